/*
 * Screen for creating an import application or viewing an existing one, chosen by the
 * authorization id in the intent extras: an empty id means create mode, any other value means
 * detail mode. initValue reads the id, initView sets the title, enabled fields and list adapter
 * for that mode, and loadData fetches the existing record only in detail mode. In create mode the
 * user picks start and end times, types a channel and builds a goods list through a bottom dialog,
 * and the save button then validates and submits. In detail mode the same button can offer
 * cancellation, confirmed through a separate dialog. All goods rows live in applyList, which the
 * adapter displays and every dialog edits.
 */
package com.lanletra.wdom.activity;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.BaseInfo;
import com.lanletra.wdom.bean.ImportApplyBean;
import com.lanletra.wdom.bean.SystemCommonNotice;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.KeyboardUtils;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.StringUtils;
import com.lanletra.wdom.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;

public class AddImportApplyActivity extends BaseActivity {
    /**
     * Extra key under which callers pass the authorization id; leaving it out or passing an empty
     * value opens the screen in create mode.
     */
    public static final String AUTHID = "authorizationId";

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.etChannel)
    EditText etChannel;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    private Presenter mPresenter = new Presenter(this);
    /**
     * Created in initView over applyList; it must exist before any dialog or row removal calls
     * notifyDataSetChanged.
     */
    private ApplyAdapter adapter;
    /**
     * Goods rows shown by the list and sent as goodsInfo on submit; refilled by loadData in detail
     * mode and edited by showDialog and the row close buttons.
     */
    private List<ImportApplyBean.GoodsBean> applyList = new ArrayList<>();
    /**
     * An empty string, not null, stands for create mode; every mode check uses TextUtils.isEmpty
     * on this field.
     */
    private String authorizationId = "";
    /**
     * Chosen start time as epoch milliseconds in decimal text, filled only by the start picker;
     * empty means not chosen, which blocks submission.
     */
    private String displayTimeStart = "";
    /**
     * Chosen end time in the same millisecond text form; set directly by the end picker, or to
     * start plus one hour by the start picker.
     */
    private String displayTimeEnd = "";

    @Override
    protected boolean initValue() {
        Bundle bundle = getIntent().getExtras();
        // getString falls back to an empty id when the key is absent, which selects create mode.
        authorizationId = bundle.getString(AUTHID, "");
        return false;
    }

    @Override
    protected void initListener() {
        // Clicks on these five views are routed to onViewClick.
        setOnClickListener(mBackImageButton, tvSave, tvAdd, tvStartTime, tvEndTime);
    }

    @Override
    protected void initView(boolean needPadding, int paddingTop) {
        if (needPadding) {
            rootView.setPadding(0, paddingTop, 0, 0);
        }
        // In detail mode the time fields and channel are disabled so they can't open pickers or be
        // edited, and the add button is hidden; the save button's label and visibility are left to
        // loadData once the record's audit state is known.
        if (TextUtils.isEmpty(authorizationId)) {
            //新增申请
            mTitleText.setText("新增申请");
            tvAdd.setVisibility(View.VISIBLE);
            tvEndTime.setEnabled(true);
            tvStartTime.setEnabled(true);
            etChannel.setEnabled(true);
            tvSave.setVisibility(View.VISIBLE);
            tvSave.setText("确认申请");
            tvSave.setBackgroundColor(ContextCompat.getColor(this, R.color.ff333333));
        } else {
            mTitleText.setText("申请详情");
            tvAdd.setVisibility(View.GONE);
            tvEndTime.setEnabled(false);
            tvStartTime.setEnabled(false);
            etChannel.setEnabled(false);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ApplyAdapter();
        mRecyclerView.setAdapter(adapter);
        // Tapping a row reopens the goods dialog prefilled with that row, but only in create mode;
        // in detail mode the list is read-only.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (TextUtils.isEmpty(authorizationId)) {
                    showDialog(applyList.get(position));
                }
            }
        });
    }


    @Override
    protected void loadData() {
        // Nothing is fetched in create mode, so the screen starts with empty fields and an empty
        // list.
        if (!TextUtils.isEmpty(authorizationId)) {
            mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<ImportApplyBean>() {
                @Override
                public Observable<ImportApplyBean> apiServer() {
                    return ApiManager.getInstance().getDataService(AddImportApplyActivity.this).importApplyDetail(authorizationId);
                }

                @Override
                public void onNext(ImportApplyBean item) {
                    //新增进入还是查看进入
                    if (TextUtils.isEmpty(authorizationId)) {
                        tvSave.setVisibility(View.VISIBLE);
                        tvSave.setText("确认申请");
                        tvSave.setBackgroundColor(ContextCompat.getColor(AddImportApplyActivity.this, R.color.ff333333));
                    } else {
                        // Only a record whose audit state equals the pending value gets the red
                        // cancel button; any other or missing state hides the save button.
                        if (!TextUtils.isEmpty(item.auditState) && item.auditState.equals("待审核")) {
                            tvSave.setVisibility(View.VISIBLE);
                            tvSave.setText("取消申请");
                            tvSave.setBackgroundColor(ContextCompat.getColor(AddImportApplyActivity.this, R.color.ffff3b3b));
                        } else {
                            tvSave.setVisibility(View.GONE);
                        }
                    }
                    // Times arrive as strings handed to OATimeUtils for display, and an empty
                    // value shows a blank field; displayTimeStart and displayTimeEnd are left
                    // empty because they only feed submission in create mode.
                    tvStartTime.setText(TextUtils.isEmpty(item.beginTime) ? "" : OATimeUtils.getTime(item.beginTime, "yyyy-MM-dd HH:mm"));
                    tvEndTime.setText(TextUtils.isEmpty(item.endTime) ? "" : OATimeUtils.getTime(item.endTime, "yyyy-MM-dd HH:mm"));
                    etChannel.setText(!TextUtils.isEmpty(item.operationField) ? item.operationField : "");
                    // Clear then addAll keeps the same list instance the adapter was built on, so
                    // notifyDataSetChanged shows the fetched goods.
                    applyList.clear();
                    applyList.addAll(item.goodsInfo);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e, String onError) {

                }
            }));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_add_import_apply;
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvAdd:
                // The keyboard is hidden first so it doesn't sit over the bottom dialog.
                KeyboardUtils.hideSoftInput(this);
                showDialog(null);
                break;
            case R.id.tvEndTime: {
                KeyboardUtils.hideSoftInput(this);
                // The picker has year, month, day, hour and minute columns but no seconds; a
                // choice here overrides the one-hour default set by the start picker.
                TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        displayTimeEnd = date.getTime() + "";
                        tvEndTime.setText(OATimeUtils.getTime(date.getTime(), "yyyy-MM-dd HH:mm"));
                    }
                })
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .build();
                pvTime.show();
            }
            break;
            case R.id.tvSave:
                // The branch follows the button's current label: initView sets the confirm label
                // in create mode and loadData sets the cancel label in detail mode, so any label
                // other than confirm leads to the cancel dialog.
                if (tvSave.getText().toString().equals("确认申请")) {
                    // 确认申请接口
                    String channel = etChannel.getText().toString().trim();
                    if (TextUtils.isEmpty(displayTimeStart)) {
                        ToastUtils.showShortToast(this, "请选择开始时间！");
                        return;
                    }
                    if (TextUtils.isEmpty(displayTimeEnd)) {
                        ToastUtils.showShortToast(this, "请选择结束时间！");
                        return;
                    }
                    // Both times are millisecond strings compared as longs; equal values are
                    // refused as well, e.g. picking the same minute for start and end fails just
                    // like an earlier end.
                    if (Long.valueOf(displayTimeStart) >= Long.valueOf(displayTimeEnd)) {
                        ToastUtils.showShortToast(this, "结束时间不能早于等于开始时间！请重新选择！");
                        return;
                    }
                    // Checks run in a fixed order (start, end, ordering, channel, then at least
                    // one goods row), so each tap reports only the first problem found.
                    if (TextUtils.isEmpty(channel)) {
                        ToastUtils.showShortToast(this, "请输入渠道名称");
                        return;
                    }

                    if (applyList == null || applyList.size() == 0) {
                        ToastUtils.showShortToast(this, "请先添加商品");
                        return;
                    }
                    ImportApplyBean importApplyBean = new ImportApplyBean();
                    importApplyBean.beginTime = displayTimeStart;
                    importApplyBean.endTime = displayTimeEnd;
                    importApplyBean.operationField = channel;
                    // The bean carries applyList itself plus the raw millisecond strings as begin
                    // and end times.
                    importApplyBean.goodsInfo = applyList;
                    mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<BaseInfo>() {
                        @Override
                        public Observable<BaseInfo> apiServer() {
                            return ApiManager.getInstance().getDataService(AddImportApplyActivity.this).createImportApply(importApplyBean);
                        }

                        @Override
                        public void onNext(BaseInfo item) {
                            // Code 200 counts as success: the caller gets RESULT_OK and the screen
                            // closes; any other code shows the server message and keeps the
                            // entered data for another try.
                            if (item.code == 200) {
                                ToastUtils.showShortToast(AddImportApplyActivity.this, "申请成功");
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastUtils.showShortToast(AddImportApplyActivity.this, item.msg);
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e, String onError) {

                        }
                    }));
                } else {
                    //取消申请
                    showCloseDialog();
                }
                break;
            case R.id.tvStartTime: {
                KeyboardUtils.hideSoftInput(this);
                TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        //开始时间和结束时间绑定
                        displayTimeStart = date.getTime() + "";
                        // Picking a start resets the end to exactly one hour later (60 * 60 * 1000
                        // = 3,600,000 ms), e.g. 09:30 gives 10:30, so an earlier end choice is
                        // overwritten and the ordering check passes unless the user then picks an
                        // earlier end.
                        displayTimeEnd = (date.getTime() + 60 * 60 * 1000) + "";
                        tvStartTime.setText(OATimeUtils.getTime(date.getTime(), "yyyy-MM-dd HH:mm"));
                        tvEndTime.setText(OATimeUtils.getTime(displayTimeEnd, "yyyy-MM-dd HH:mm"));
                    }
                })
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .build();
                pvTime.show();
            }
            break;
        }
    }

    /**
     * Asks for confirmation before cancelling the current application; only the dialog's own
     * buttons close it, since back and outside touches are disabled.
     */
    public void showCloseDialog() {
        final AlertDialog mDialog = new AlertDialog.Builder(this).create();
        // show() runs before setContentView on the window so the custom layout replaces the
        // default AlertDialog content instead of being replaced by it when the dialog first shows.
        mDialog.show();
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        if (null != window) {
            //设置window背景
            window.setBackgroundDrawable(new ColorDrawable());
            //设置显示内容
            window.setContentView(R.layout.dialog_common_dec);
            final TextView tvContent = (TextView) window.findViewById(R.id.tvContent);
            final TextView tvTitle = (TextView) window.findViewById(R.id.tvTitle);
            final TextView tvDialogSure = (TextView) window.findViewById(R.id.tvDialogSure);
            final TextView tvDialogCancel = (TextView) window.findViewById(R.id.tvDialogCancel);
            tvTitle.setVisibility(View.VISIBLE);
            tvContent.setText("是否确认取消申请?");
            tvDialogSure.setText("确认");
            tvDialogSure.setTextColor(ContextCompat.getColor(this, R.color.ff333333));
            tvDialogCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            //确认取消申请
            tvDialogSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SystemCommonNotice systemCommonNoticeClose = new SystemCommonNotice();
                    systemCommonNoticeClose.authorizationId = authorizationId;
                    // Sends the cancellation keyed by authorizationId; on code 200 the caller gets
                    // RESULT_OK and the screen finishes, otherwise the server message is shown.
                    mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<BaseInfo>() {
                        @Override
                        public Observable<BaseInfo> apiServer() {
                            return ApiManager.getInstance().getDataService(AddImportApplyActivity.this).cancleApply(systemCommonNoticeClose);
                        }

                        @Override
                        public void onNext(BaseInfo item) {
                            if (item.code == 200) {
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastUtils.showShortToast(AddImportApplyActivity.this, item.msg);
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e, String onError) {

                        }
                    }));
                    // The dialog closes as soon as the request is started, not when the response
                    // arrives.
                    mDialog.dismiss();
                }
            });
        }
    }

    /**
     * 添加商品
     */
    public void showDialog(ImportApplyBean.GoodsBean goodsBean) {

        // A null goodsBean adds a new row; a non-null one is a row already in applyList, prefilled
        // and then updated in place. The dialog is a full-width sheet at the bottom that back or
        // an outside touch can close.
        final AlertDialog mFixDialog = new AlertDialog.Builder(this).create();
        mFixDialog.show();
        mFixDialog.setCancelable(true);
        mFixDialog.setCanceledOnTouchOutside(true);

        Window window = mFixDialog.getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.location_popwindow_anim_style);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the price, name and count fields in the custom
            // layout bring up the soft keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.BOTTOM);
            //设置window背景
            window.setBackgroundDrawable(new ColorDrawable());
            //设置显示内容
            window.setContentView(R.layout.dialog_add_apply);

            final ImageButton btnClose = (ImageButton) window.findViewById(R.id.mClose);
            final TextView tvSure = (TextView) window.findViewById(R.id.tvSure);
            final EditText etMoney = (EditText) window.findViewById(R.id.etPrice);
            final EditText etName = (EditText) window.findViewById(R.id.etName);
            final EditText etNum = (EditText) window.findViewById(R.id.etNum);
            if (goodsBean != null) {
                // Prefilled from the tapped row, so saving writes back into the same object.
                etNum.setText("" + goodsBean.count);
                etName.setText("" + goodsBean.goodsName);
                etMoney.setText(goodsBean.price.toString());
            }
            // Limits the price field to two digits after a decimal separator while typing.
            etMoney.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
            btnClose.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    mFixDialog.dismiss();
                }
            });
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String name = etName.getText().toString().trim();
                    String money = etMoney.getText().toString().trim();
                    String count = etNum.getText().toString().trim();
                    // Empty checks come first and parsing follows; text such as "." passes the
                    // price filter but isn't a number, so it gets the same prompt as an empty
                    // field.
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.showShortToast(AddImportApplyActivity.this, "请输入商品名称");
                        return;
                    }
                    if (TextUtils.isEmpty(money)) {
                        ToastUtils.showShortToast(AddImportApplyActivity.this, "请输入到手价格");
                        return;
                    }
                    if (TextUtils.isEmpty(count)) {
                        ToastUtils.showShortToast(AddImportApplyActivity.this, "请输入预计数量");
                        return;
                    }

                    BigDecimal priceValue;
                    try {
                        priceValue = new BigDecimal(money);
                    } catch (NumberFormatException e) {
                        ToastUtils.showShortToast(AddImportApplyActivity.this, "请输入到手价格");
                        return;
                    }
                    BigDecimal countValue;
                    try {
                        // Count is parsed as BigDecimal like the price, so a fractional value such
                        // as 1.5 is accepted here.
                        countValue = new BigDecimal(count);
                    } catch (NumberFormatException e) {
                        ToastUtils.showShortToast(AddImportApplyActivity.this, "请输入预计数量");
                        return;
                    }

                    // Editing changes the bean already held in applyList; adding appends at the
                    // end, so a new row takes the next number.
                    if (goodsBean != null) {
                        goodsBean.goodsName = name;
                        goodsBean.count = countValue;
                        goodsBean.price = priceValue;
                    } else {
                        ImportApplyBean.GoodsBean goodsBean1 = new ImportApplyBean.GoodsBean();
                        goodsBean1.goodsName = name;
                        goodsBean1.count = countValue;
                        goodsBean1.price = priceValue;
                        applyList.add(goodsBean1);
                    }
                    adapter.notifyDataSetChanged();
                    mFixDialog.dismiss();
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }


    /**
     * Adapter over the shared applyList, binding each goods bean to one item_apply row.
     */
    private class ApplyAdapter extends BaseQuickAdapter<ImportApplyBean.GoodsBean, BaseViewHolder> {

        public ApplyAdapter() {
            super(R.layout.item_apply, applyList);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ImportApplyBean.GoodsBean goodsBean) {
            ImageButton btnClose = baseViewHolder.getView(R.id.mClose);
            TextView tvGoodsName = baseViewHolder.getView(R.id.tvGoodsName);
            TextView tvPrice = baseViewHolder.getView(R.id.tvPrice);
            TextView tvCount = baseViewHolder.getView(R.id.tvCount);
            // Row numbers are 1-based positions, e.g. the third row shows 3; every list change
            // calls notifyDataSetChanged, so numbers re-sequence after a removal.
            baseViewHolder.setText(R.id.tvNum, baseViewHolder.getAdapterPosition() + 1 + "");
            // In detail mode the delete button is INVISIBLE, which still reserves its space in the
            // row.
            if (TextUtils.isEmpty(authorizationId)) {
                btnClose.setVisibility(View.VISIBLE);
            } else {
                btnClose.setVisibility(View.INVISIBLE);
            }
            // The position is read at click time, not bind time, so after earlier removals the
            // tapped row is still the one removed.
            baseViewHolder.getView(R.id.mClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //删除
                    applyList.remove(baseViewHolder.getAdapterPosition());
                    notifyDataSetChanged();
                }
            });
            tvGoodsName.setText(goodsBean.goodsName);
            // Price gets a yuan sign and goes through StringUtils.format; count goes through
            // StringUtils.formatInt.
            tvPrice.setText("¥" + StringUtils.format(goodsBean.price));
            tvCount.setText(StringUtils.formatInt(goodsBean.count));
        }
    }

    //限制输入小数点后的位数
    public class DecimalDigitsInputFilter implements InputFilter {

        /**
         * Most digits allowed after the separator; 2 for the price field.
         */
        private final int decimalDigits;

        /**
         * Constructor. 在构造函数中，我们传递此过滤器将允许的小数位数
         *
         * @param decimalDigits Maximum decimal digits
         */
        public DecimalDigitsInputFilter(int decimalDigits) {
            this.decimalDigits = decimalDigits;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Finds the first '.' or ',' in the existing text; the inserted text is not scanned,
            // so only dest decides whether a separator already exists.
            int dotPos = -1;
            int len = dest.length();
            for (int i = 0; i < len; i++) {
                char c = dest.charAt(i);
                if (c == '.' || c == ',') {
                    dotPos = i;
                    break;
                }
            }
            // With a separator present, a second one typed alone is dropped and edits ending at or
            // before the separator are always allowed.
            if (dotPos >= 0) {

                // protects against many dots
                if (source.equals(".") || source.equals(",")) {
                    return "";
                }
                // If the cursor is in the integer part of the number, accept the text.
                if (dend <= dotPos) {
                    return null;
                }
                // 小数位数
                if (len - dotPos > decimalDigits) {
                    return "";
                }
            }
            // Returning null keeps the typed text as is; returning "" discards it.
            return null;
        }

    }


}
