/*
 * Shows one audit record and lets the user reject or approve it. initValue reads the logged-in
 * user from shared preferences and reads the audit code, title and log id from the launching
 * intent; for S002 and S003 it also reads a business id. initView labels the two action buttons
 * and builds one outer list with three parts: a header backed by list1, a grouped body backed by
 * list2, and a photo-grid footer backed by photoList. loadData fetches the detail, refills those
 * three lists in place and shows or hides the actions by audit state; for S002 and S003 it also
 * fetches a ReturnMoney amount. Each action opens a dialog whose confirm builds an AuditReq, posts
 * it through auditHandle and, on success, finishes with RESULT_OK.
 */
package com.lanletra.wdom.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.AuditReq;
import com.lanletra.wdom.bean.AuditShowReq;
import com.lanletra.wdom.bean.CommonAuditBean;
import com.lanletra.wdom.bean.ReturnMoney;
import com.lanletra.wdom.bean.UserInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.AppUtils;
import com.lanletra.wdom.utils.KeyboardStateObserver;
import com.lanletra.wdom.utils.SPUtils;
import com.lanletra.wdom.utils.StringUtils;
import com.lanletra.wdom.utils.ToastUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class CommonAuditDetailActivity extends BaseActivity {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.mRightTextClose)
    TextView mRightTextClose;
    @BindView(R.id.tvSave)
    TextView tvSave;
    /**
     * Every request in this class is created by callServerApi and passed to this presenter's
     * addSubscription.
     */
    private Presenter mPresenter = new Presenter(this);
    private HeaderAdapter headerAdapter;
    private GroupAdapter groupAdapter;
    /**
     * Rows of the header list. HeaderAdapter holds this exact instance, so onNext clears and
     * refills it rather than assigning a new list, then notifies the adapter.
     */
    private List<CommonAuditBean.ListBean> list1 = new ArrayList<>();
    /**
     * Groups of rows for the outer list. GroupAdapter is constructed over this exact list, so it
     * too must only be changed in place.
     */
    private List<List<CommonAuditBean.ListBean>> list2 = new ArrayList<>();
    private TextView tvTitleValue;
    private View viewTitle;
    /**
     * Sent with every request as the id of the audit log entry being shown or decided.
     */
    private String businessAuditLogId = "";
    private BaseQuickAdapter photoAdapter;
    /**
     * Image URLs taken from the response's list3. PhotoAdapter shares this list, and the whole
     * list is passed to ImagePagerActivity when a photo is tapped.
     */
    private ArrayList<String> photoList = new ArrayList<>();
    private TextView tvFooterTitleValue;
    /**
     * Intent extra keys a caller sets. BUSINESSID is read only when the audit code is S002 or
     * S003.
     */
    public static final String BUSINESSAUDITLOGID = "businessAuditLogId";
    public static final String TITLE = "title";
    public static final String BUSINESSID = "businessId";
    public static final String AUDITCOONFIGURATIONCODE = "auditConfigurationCode";
    /**
     * Filled only for S002 and S003, and read only by their ReturnMoney requests.
     */
    private String businessId = "";
    /**
     * Parsed with Gson from the "user" entry of the "ccs" preferences. Its user id goes into every
     * AuditReq this screen sends.
     */
    private UserInfo userInfo = null;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_common_audit;
    }

    /**
     * Filled asynchronously by loadData for S002 and S003 only. It stays null until that call
     * succeeds, and while it is null the approve button does nothing for those two codes.
     */
    private ReturnMoney returnMoney = null;
    private String auditConfigurationCode = "";
    private String title = "";
    /**
     * Reads every value from getIntent().getExtras(), so the activity must be started with an
     * extras bundle; missing string keys fall back to "".
     */
    @Override
    protected boolean initValue() {
        String userInfoStr = SPUtils.newInstance(CommonAuditDetailActivity.this, "ccs").getString("user", "");
        Gson gson = new Gson();
        userInfo = gson.fromJson(userInfoStr, UserInfo.class);

        auditConfigurationCode = getIntent().getExtras().getString(AUDITCOONFIGURATIONCODE, "");
        title = getIntent().getExtras().getString(TITLE, "");
        // businessId is read only for the two codes whose approve dialogs need a ReturnMoney
        // amount.
        if (auditConfigurationCode.equals("S002")||auditConfigurationCode.equals("S003")) {
            businessId = getIntent().getExtras().getString(BUSINESSID, "");
        }
        businessAuditLogId = getIntent().getExtras().getString(BUSINESSAUDITLOGID, "");
        return false;
    }

    /**
     * All three buttons route their clicks to onViewClick, which switches on the view id.
     */
    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, mRightTextClose, tvSave);
    }

    /**
     * Reads title and auditConfigurationCode, so initValue must have filled them before this runs.
     * When b is true, the root view is padded down by systemHeight.
     */
    @Override
    protected void initView(boolean b, int systemHeight) {
        if (b) {
            rootView.setPadding(0, systemHeight, 0, 0);
        }
        mTitleText.setText(title + "详情");

        // S002 gets its own pair of labels. Every other listed code gets the same reject/approve
        // pair, and a code not listed here keeps the labels from the layout.
        if (auditConfigurationCode.equals("S002")) {
            tvSave.setText("驳回");
            mRightTextClose.setText("操作退款");
        } else if (auditConfigurationCode.equals("A001")) {
            tvSave.setText("审核拒绝");
            mRightTextClose.setText("审核通过");
        } else if (auditConfigurationCode.equals("B001")) {
            tvSave.setText("审核拒绝");
            mRightTextClose.setText("审核通过");
        } else if (auditConfigurationCode.equals("B003")) {
            tvSave.setText("审核拒绝");
            mRightTextClose.setText("审核通过");
        } else if (auditConfigurationCode.equals("D001")) {
            tvSave.setText("审核拒绝");
            mRightTextClose.setText("审核通过");
        } else if (auditConfigurationCode.equals("S001")) {
            tvSave.setText("审核拒绝");
            mRightTextClose.setText("审核通过");
        } else if (auditConfigurationCode.equals("S003")) {
            tvSave.setText("审核拒绝");
            mRightTextClose.setText("审核通过");
        } else if (auditConfigurationCode.equals("W001")) {
            tvSave.setText("审核拒绝");
            mRightTextClose.setText("审核通过");
        }
        // The colors are applied for every code, regardless of which label branch ran above.
        tvSave.setBackgroundColor(ContextCompat.getColor(CommonAuditDetailActivity.this, R.color.ffff3b3b));
        mRightTextClose.setBackgroundColor(ContextCompat.getColor(CommonAuditDetailActivity.this, R.color.ff333333));


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        groupAdapter = new GroupAdapter();
        mRecyclerView.setAdapter(groupAdapter);


        // The header is inflated with no parent. It holds its own vertical list over list1, plus a
        // title and a divider that onNext shows only when list2 has entries.
        View viewHeader = LayoutInflater.from(this).inflate(R.layout.header_common_audit, null, false);
        RecyclerView mHeadRecyclerView = viewHeader.findViewById(R.id.mHeadRecyclerView);
        tvTitleValue = viewHeader.findViewById(R.id.tvTitleValue);
        viewTitle = viewHeader.findViewById(R.id.viewTitle);

        mHeadRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        headerAdapter = new HeaderAdapter(list1);
        mHeadRecyclerView.setAdapter(headerAdapter);

        View viewFooter = LayoutInflater.from(this).inflate(R.layout.footer_common_audit, null, false);

        tvFooterTitleValue = viewFooter.findViewById(R.id.tvFooterTitleValue);

        RecyclerView mFooterRecyclerView = viewFooter.findViewById(R.id.mFooterRecyclerView);
        // Photos are laid out in a two-column grid.
        mFooterRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        photoAdapter = new PhotoAdapter(photoList);
        mFooterRecyclerView.setAdapter(photoAdapter);
        // Tapping a photo opens the pager over the full photoList, starting at the tapped
        // position.
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CommonAuditDetailActivity.this, ImagePagerActivity.class);
                intent.putStringArrayListExtra("image_urls", photoList);
                intent.putExtra("image_index", position);
                intent.putExtra("come_from", true);
                startActivity(intent);
            }
        });


        // The header and footer are attached to groupAdapter, so they scroll together with the
        // grouped rows in the single outer list.
        groupAdapter.addHeaderView(viewHeader);
        groupAdapter.addFooterView(viewFooter);

    }

    /**
     * The detail request and the ReturnMoney request are started independently and may finish in
     * either order. Only returnMoney depends on the second request.
     */
    @Override
    protected void loadData() {

        AuditShowReq auditShowReq = new AuditShowReq();
        auditShowReq.businessAuditLogId = businessAuditLogId;
        auditShowReq.auditConfigurationCode = auditConfigurationCode;
        mPresenter.addSubscription(mPresenter
            .callServerApi(new PresenterListener<CommonAuditBean>() {
                @Override
                public Observable<CommonAuditBean> apiServer() {
                    return ApiManager.getInstance().getDataService(CommonAuditDetailActivity.this)
                        .findAuditDetailsById(auditShowReq);
                }

                @Override
                public void onNext(CommonAuditBean o) {
                    // The lists are cleared and refilled in place because each adapter holds a
                    // reference to these same lists. A null part of the response leaves its list
                    // empty.
                    list1.clear();
                    list2.clear();
                    photoList.clear();
                    if (o.list1 != null) {
                        list1.addAll(o.list1);
                    }
                    if (o.list2 != null) {
                        list2.addAll(o.list2);
                    }
                    if (o.list3 != null) {
                        photoList.addAll(o.list3);
                    }
                    photoAdapter.notifyDataSetChanged();
                    headerAdapter.notifyDataSetChanged();
                    groupAdapter.notifyDataSetChanged();
                    // A null or empty caption is shown as empty text.
                    tvTitleValue.setText(TextUtils.isEmpty(o.list2Value)?"":o.list2Value);
                    tvFooterTitleValue.setText(TextUtils.isEmpty(o.list3Value)?"":o.list3Value);
                    // The group title and its divider appear only when list2 is non-empty. The
                    // footer title appears only when list3 is non-empty.
                    if (o.list2 != null && o.list2.size() > 0) {
                        tvTitleValue.setVisibility(View.VISIBLE);
                        viewTitle.setVisibility(View.VISIBLE);
                    } else {
                        tvTitleValue.setVisibility(View.GONE);
                        viewTitle.setVisibility(View.GONE);
                    }
                    if (o.list3 != null && o.list3.size() > 0) {
                        tvFooterTitleValue.setVisibility(View.VISIBLE);
                    } else {
                        tvFooterTitleValue.setVisibility(View.GONE);
                    }

                    // In state "awaiting", both actions are shown. In state "awaiting_close", only
                    // W001 shows them, with the approve button greyed out and disabled so that
                    // only reject can be used. Any other state leaves the buttons' visibility
                    // unchanged.
                    if(o.auditState.equals("awaiting")){
                        tvSave.setVisibility(View.VISIBLE);
                        mRightTextClose.setVisibility(View.VISIBLE);
                    }else if(o.auditState.equals("awaiting_close")){
                        if(auditConfigurationCode.equals("W001")){
                            tvSave.setVisibility(View.VISIBLE);
                            mRightTextClose.setVisibility(View.VISIBLE);
                            mRightTextClose.setBackgroundColor(ContextCompat.getColor(CommonAuditDetailActivity.this, R.color.ff999999));
                            mRightTextClose.setEnabled(false);
                        }

                    }
                }

                @Override
                public void onError(Throwable e, String msg) {

                }

                @Override
                public void onCompleted() {

                }
            }));

        // S002 and S003 fetch from different endpoints into the same returnMoney field. The S002
        // dialog reads applyMoney and afterMoney from it; the S003 dialog reads totalAmount.
        if (auditConfigurationCode.equals("S002")) {
            mPresenter.addSubscription(mPresenter
                .callServerApi(new PresenterListener<ReturnMoney>() {
                    @Override
                    public Observable<ReturnMoney> apiServer() {
                        return ApiManager.getInstance().getDataService(CommonAuditDetailActivity.this).refundAuditByInfo(businessId);
                    }

                    @Override
                    public void onNext(ReturnMoney returnMoneyReturn) {
                        returnMoney = returnMoneyReturn;
                    }

                    @Override
                    public void onError(Throwable e, String msg) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
        } else if (auditConfigurationCode.equals("S003")) {
            mPresenter.addSubscription(mPresenter
                .callServerApi(new PresenterListener<ReturnMoney>() {
                    @Override
                    public Observable<ReturnMoney> apiServer() {
                        return ApiManager.getInstance().getDataService(CommonAuditDetailActivity.this).getAfterTotalMoney(businessId);
                    }

                    @Override
                    public void onNext(ReturnMoney returnMoneyReturn) {
                        returnMoney = returnMoneyReturn;
                    }

                    @Override
                    public void onError(Throwable e, String msg) {

                    }

                    @Override
                    public void onCompleted() {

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
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvSave:  //驳回
                // Every code that initView labels opens the same reject dialog. Any other code
                // ignores the click.
                if (auditConfigurationCode.equals("S002")||auditConfigurationCode.equals("W001")) {
                    showBackDialog();
                } else if (auditConfigurationCode.equals("A001")) {  //审核不通过
                    showBackDialog();
                } else if (auditConfigurationCode.equals("B001")) {  //驳回
                    showBackDialog();
                } else if (auditConfigurationCode.equals("B003")) {  //审核不通过
                    showBackDialog();
                } else if (auditConfigurationCode.equals("D001")) {  //审核不通过
                    showBackDialog();
                } else if (auditConfigurationCode.equals("S001")) {  //审核不通过
                    showBackDialog();
                } else if (auditConfigurationCode.equals("S003")) {  //审核不通过
                    showBackDialog();
                }
                break;
            case R.id.mRightTextClose://通过
                // S002 and S003 open amount-entry dialogs only after returnMoney has loaded, so a
                // tap before that fetch returns is ignored. The other listed codes get a plain
                // confirm dialog.
                if (auditConfigurationCode.equals("S002")) {
                    if (returnMoney != null) {
                        showDialog();
                    }
                } else if (auditConfigurationCode.equals("A001")) {
                    showSuccessDialog();   //审核通过
                } else if (auditConfigurationCode.equals("B001")) {
                    showSuccessDialog();  //审核通过
                } else if (auditConfigurationCode.equals("B003")) {
                    showSuccessDialog();  //审核通过
                } else if (auditConfigurationCode.equals("D001")) {
                    showSuccessDialog();  //审核通过
                } else if (auditConfigurationCode.equals("S001")) {  //审核通过
                    showSuccessDialog();
                } else if (auditConfigurationCode.equals("W001")) {
                    showSuccessDialog();
                } else if (auditConfigurationCode.equals("S003")) {  //审核通过
                    if (returnMoney != null) {
                        showAfterOutDialog();
                    }
                }
                break;
        }
    }

    /**
     * Binds one key/value row per item of list1. Each item layout has two rows, llCommon and
     * llText. Only the "text" type uses llText; every other type, including a missing type, uses
     * llCommon. The value is written to both TextViews, so whichever row is visible shows it.
     */
    private class HeaderAdapter extends BaseQuickAdapter<CommonAuditBean.ListBean, BaseViewHolder> {

        public HeaderAdapter(@Nullable List<CommonAuditBean.ListBean> data) {
            super(R.layout.item_common_audit, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommonAuditBean.ListBean item) {
            TextView tvKey = helper.getView(R.id.tvKey);
            TextView tvValue = helper.getView(R.id.tvValue);
            TextView tvTextKey = helper.getView(R.id.tvTextKey);
            TextView tvTextValue = helper.getView(R.id.tvTextValue);
            LinearLayout llCommon = helper.getView(R.id.llCommon);
            LinearLayout llText = helper.getView(R.id.llText);


            tvKey.setText(TextUtils.isEmpty(item.key) ? "" : item.key);
            tvTextKey.setText(TextUtils.isEmpty(item.key) ? "" : item.key);
            if (TextUtils.isEmpty(item.type)) {
                llCommon.setVisibility(View.VISIBLE);
                llText.setVisibility(View.GONE);
                tvValue.setText("");
                tvTextValue.setText("");
            } else {
                // For "money", a value such as "12.5" becomes new BigDecimal("12.5"), is passed
                // through StringUtils.format and is prefixed with "¥". For "num", the value goes
                // through formatInt instead. An unknown type shows an empty value.
                if (item.type.equals("money")) {
                    llCommon.setVisibility(View.VISIBLE);
                    llText.setVisibility(View.GONE);
                    tvValue.setText(TextUtils.isEmpty(item.value) ? "" : "¥" + StringUtils.format(new BigDecimal(item.value)));
                    tvTextValue.setText(TextUtils.isEmpty(item.value) ? "" : "¥" + StringUtils.format(new BigDecimal(item.value)));
                } else if (item.type.equals("num")) {
                    llCommon.setVisibility(View.VISIBLE);
                    llText.setVisibility(View.GONE);
                    tvValue.setText(TextUtils.isEmpty(item.value) ? "" : StringUtils.formatInt(new BigDecimal(item.value)));
                    tvTextValue.setText(TextUtils.isEmpty(item.value) ? "" : StringUtils.formatInt(new BigDecimal(item.value)));
                } else if (item.type.equals("text")) {
                    llCommon.setVisibility(View.GONE);
                    llText.setVisibility(View.VISIBLE);
                    tvValue.setText(TextUtils.isEmpty(item.value) ? "" : item.value);
                    tvTextValue.setText(TextUtils.isEmpty(item.value) ? "" : item.value);
                } else if (item.type.equals("str")) {
                    llCommon.setVisibility(View.VISIBLE);
                    llText.setVisibility(View.GONE);
                    tvValue.setText(TextUtils.isEmpty(item.value) ? "" : item.value);
                    tvTextValue.setText(TextUtils.isEmpty(item.value) ? "" : item.value);
                } else {
                    llCommon.setVisibility(View.VISIBLE);
                    llText.setVisibility(View.GONE);
                    tvValue.setText("");
                    tvTextValue.setText("");
                }
            }


        }
    }

    /**
     * Backed directly by list2, with one outer row per group. Each bind creates a fresh
     * LinearLayoutManager and a fresh ChildAdapter for that group's rows inside the row's nested
     * list.
     */
    private class GroupAdapter extends BaseQuickAdapter<List<CommonAuditBean.ListBean>, BaseViewHolder> {

        public GroupAdapter() {
            super(R.layout.item_common_audit_group, list2);
        }

        @Override
        protected void convert(BaseViewHolder helper, List<CommonAuditBean.ListBean> item) {
            RecyclerView mChildRecyclerView = helper.getView(R.id.mChildRecyclerView);
            mChildRecyclerView.setLayoutManager(new LinearLayoutManager(CommonAuditDetailActivity.this));
            ChildAdapter childAdapter = new ChildAdapter(item);
            mChildRecyclerView.setAdapter(childAdapter);
        }
    }

    /**
     * Formats values the same way HeaderAdapter does, with one row per item. It has no "text"
     * branch, so an item of type "text" shows an empty value here.
     */
    private class ChildAdapter extends BaseQuickAdapter<CommonAuditBean.ListBean, BaseViewHolder> {

        public ChildAdapter(@Nullable List<CommonAuditBean.ListBean> data) {
            super(R.layout.item_common_audit_child, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommonAuditBean.ListBean item) {
            TextView tvKey = helper.getView(R.id.tvKey);
            TextView tvValue = helper.getView(R.id.tvValue);
            tvKey.setText(TextUtils.isEmpty(item.key) ? "" : item.key);

            if (TextUtils.isEmpty(item.type)) {
                tvValue.setText("");
            } else {
                if (item.type.equals("money")) {
                    tvValue.setText(TextUtils.isEmpty(item.value) ? "" : "¥" + StringUtils.format(new BigDecimal(item.value)));
                } else if (item.type.equals("num")) {
                    tvValue.setText(TextUtils.isEmpty(item.value) ? "" : StringUtils.formatInt(new BigDecimal(item.value)));
                } else if (item.type.equals("str")) {
                    tvValue.setText(TextUtils.isEmpty(item.value) ? "" : item.value);
                } else {
                    tvValue.setText("");
                }
            }


        }
    }

    /**
     * Loads each URL with Glide, center-cropped into its grid cell.
     */
    private class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PhotoAdapter(@Nullable List<String> data) {
            super(R.layout.item_audit_photo, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView ivCover = helper.getView(R.id.ivCover);
            Glide.with(CommonAuditDetailActivity.this).load(item).centerCrop().into(ivCover);
        }
    }

    /**
     * Reject flow shared by every code. Shows a full-width bottom dialog; the remark is required
     * and is sent as auditRemark together with auditResult "fail". The dialog closes and the
     * activity finishes only when auditHandle emits a result.
     */
    public void showBackDialog() {
        final AlertDialog mFixDialog = new AlertDialog.Builder(CommonAuditDetailActivity.this).create();
        mFixDialog.show();
        mFixDialog.setCancelable(true);
        mFixDialog.setCanceledOnTouchOutside(true);
        Window window = mFixDialog.getWindow();
        // All the layout work below needs the dialog's window, which is read only after show().
        if (window == null) {
            return;
        }
        window.setWindowAnimations(R.style.location_popwindow_anim_style);
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when it is built without an input view, which
        // keeps the soft keyboard from opening for the custom EditText. Clearing the flag lets the
        // keyboard appear.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setAttributes(attrs);
        window.setGravity(Gravity.BOTTOM);
        // A transparent ColorDrawable replaces the default dialog frame, so the layout's own
        // background fills the window.
        window.setBackgroundDrawable(new ColorDrawable());
        window.setContentView(R.layout.dialog_sales_out_order_back);
        TextView tvBack = window.findViewById(R.id.tvBack);
        EditText etRemark = window.findViewById(R.id.etRemark);

        // For S003 only the hint text changes; the flow is otherwise the same.
        if (auditConfigurationCode.equals("S003")) {
            etRemark.setHint("填写后将同步至下单人订单详情，请谨慎填写");
        }

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remark is sent untrimmed; only a completely empty field is refused.
                String text = etRemark.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showShortToast(CommonAuditDetailActivity.this, "请输入驳回原因");
                    return;
                }

                AuditReq auditReq = new AuditReq();
                auditReq.auditResult = "fail";
                auditReq.userId = userInfo.getUserId();
                auditReq.businessAuditLogId = businessAuditLogId;
                auditReq.auditRemark = text;

                AppUtils.getBrageCount(CommonAuditDetailActivity.this);

                mPresenter.addSubscription(mPresenter
                    .callServerApi(new PresenterListener<String>() {
                        @Override
                        public Observable<String> apiServer() {
                            return ApiManager.getInstance().getDataService(CommonAuditDetailActivity.this).auditHandle(auditReq);
                        }

                        @Override
                        public void onNext(String s) {
                            mFixDialog.dismiss();
                            setResult(Activity.RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onError(Throwable e, String msg) {

                        }

                        @Override
                        public void onCompleted() {

                        }
                    }));
            }
        });
    }

    /**
     * Approve flow for S002. Prefills the editable refund amount with afterMoney and shows
     * applyMoney and afterMoney as read-only text. Confirm sends auditResult "success" with
     * auditInMoney set to the entered amount, afterInMoney set to afterMoney, the trimmed remark
     * (which may be empty) and an operateState taken from the checkbox.
     */
    public void showDialog() {
        final AlertDialog mFixDialog = new AlertDialog.Builder(CommonAuditDetailActivity.this).create();
        mFixDialog.show();
        mFixDialog.setCancelable(true);
        mFixDialog.setCanceledOnTouchOutside(true);
        Window window = mFixDialog.getWindow();
        if (window == null) {
            return;
        }
        window.setWindowAnimations(R.style.location_popwindow_anim_style);
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setAttributes(attrs);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable());
        window.setContentView(R.layout.dialog_common_audit);
        EditText etBackMoney = window.findViewById(R.id.etBackMoney);
        CheckBox cbClause = window.findViewById(R.id.cbClause);
        final EditText etRemark = window.findViewById(R.id.etRemark);
        TextView tvSure = window.findViewById(R.id.tvSure);
        TextView tvApplyMoney = window.findViewById(R.id.tvApplyMoney);
        TextView tvAfterMoney = window.findViewById(R.id.tvAfterMoney);

        if (returnMoney != null) {
            etBackMoney.setText(StringUtils.format(returnMoney.afterMoney));  //实际退款金额
            tvApplyMoney.setText(StringUtils.format(returnMoney.applyMoney));
            tvAfterMoney.setText(StringUtils.format(returnMoney.afterMoney));
        }


        // The filter allows at most two digits after the decimal point.
        etBackMoney.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});


        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String etBackMoneyValue = etBackMoney.getText().toString();
                String text = etRemark.getText().toString().trim();

                if (TextUtils.isEmpty(etBackMoneyValue)) {
                    ToastUtils.showShortToast(CommonAuditDetailActivity.this, "请填写实际退款金额。");
                    return;
                }
                if (!TextUtils.isEmpty(etBackMoneyValue)) {
                    try {
                        Double doubleMoney = null;
                        // The text is parsed with a default-locale DecimalFormat and then
                        // re-formatted without grouping, so the result can be fed to the
                        // BigDecimal constructor. Example: "120.5" parses to 120.5 and formats
                        // back to "120.5"; with applyMoney 100, compareTo returns 1 and the toast
                        // stops the request, while "80" passes.
                        DecimalFormat df = new DecimalFormat();
                        doubleMoney = df.parse(etBackMoneyValue).doubleValue();
                        NumberFormat nf = NumberFormat.getNumberInstance();
                        nf.setGroupingUsed(false);
                        String s = String.valueOf(nf.format(doubleMoney));
                        if (new BigDecimal(s).compareTo(returnMoney.applyMoney) == 1) {
                            ToastUtils.showShortToast(CommonAuditDetailActivity.this, "【实际退款金额】超过【售后申请总金额】，请重新编辑。");
                            return;
                        }
                        AuditReq auditReq = new AuditReq();
                        auditReq.auditResult = "success";
                        auditReq.userId = userInfo.getUserId();
                        auditReq.businessAuditLogId = businessAuditLogId;
                        auditReq.auditInMoney = new BigDecimal(s);
                        auditReq.afterInMoney = returnMoney.afterMoney;
                        auditReq.auditRemark = text;
                        // operateState defaults to "1" and is then set from the checkbox: "1" when
                        // checked, "0" when unchecked.
                        auditReq.operateState = "1";
                        if (cbClause.isChecked()) {
                            auditReq.operateState = "1";
                        } else {
                            auditReq.operateState = "0";
                        }

                        mPresenter.addSubscription(mPresenter
                            .callServerApi(new PresenterListener<String>() {
                                @Override
                                public Observable<String> apiServer() {
                                    return ApiManager.getInstance().getDataService(CommonAuditDetailActivity.this).auditHandle(auditReq);
                                }

                                @Override
                                public void onNext(String s) {
                                    mFixDialog.dismiss();
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                }

                                @Override
                                public void onError(Throwable e, String msg) {

                                }

                                @Override
                                public void onCompleted() {

                                }
                            }));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Plain confirm dialog for the codes that need no amounts. Back and outside taps cannot close
     * it; only its two buttons can. Confirm sends auditResult "success" with no remark and no
     * amounts.
     */
    public void showSuccessDialog() {
        final AlertDialog mDialog = new AlertDialog.Builder(CommonAuditDetailActivity.this).create();
        mDialog.show();
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable());
        window.setContentView(R.layout.dialog_common_dec);
        TextView tvContent = window.findViewById(R.id.tvContent);
        TextView tvTitle = window.findViewById(R.id.tvTitle);
        TextView tvDialogSure = window.findViewById(R.id.tvDialogSure);
        TextView tvDialogCancel = window.findViewById(R.id.tvDialogCancel);
        tvTitle.setVisibility(View.VISIBLE);
        tvContent.setText("通过审核?");
        tvDialogSure.setText("确认");
        tvDialogSure.setTextColor(ContextCompat.getColor(CommonAuditDetailActivity.this, R.color.ff333333));


        tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });


        tvDialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the request is sent, so if the request fails nothing
                // remains on screen and approve can be tapped again.
                mDialog.dismiss();

                AuditReq auditReq = new AuditReq();
                auditReq.auditResult = "success";
                auditReq.userId = userInfo.getUserId();
                auditReq.businessAuditLogId = businessAuditLogId;

                AppUtils.getBrageCount(CommonAuditDetailActivity.this);

                mPresenter.addSubscription(mPresenter
                    .callServerApi(new PresenterListener<String>() {
                        @Override
                        public Observable<String> apiServer() {
                            return ApiManager.getInstance().getDataService(CommonAuditDetailActivity.this).auditHandle(auditReq);
                        }

                        @Override
                        public void onNext(String s) {
                            mDialog.dismiss();
                            setResult(Activity.RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onError(Throwable e, String msg) {

                        }

                        @Override
                        public void onCompleted() {

                        }
                    }));
            }
        });
    }

    /**
     * Limits how many digits may follow the decimal point in an EditText. Returning null accepts
     * the edit unchanged, and returning "" drops it.
     */
    public class DecimalDigitsInputFilter implements InputFilter {
        private final int decimalDigits;

        /**
         * Constructor.
         *
         * @param decimalDigits 小数点后的自定义位数
         */
        public DecimalDigitsInputFilter(int decimalDigits) {
            this.decimalDigits = decimalDigits;
        }

        /**
         * @param source 新输入的字符串
         * @param start  新输入的字符串起始下标
         * @param end    新输入的字符串终点下标
         * @param dest   输入之前文本框内容
         * @param dstart 原内容中被替换部分的起始坐标
         * @param dend   原内容中被替换部分的终点坐标
         * @return 输入内容
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Finds the first dot in the text as it was before this edit.
            int dotPos = -1;
            int len = dest.length();
            for (int i = 0; i < len; i++) {
                char c = dest.charAt(i);
                if (c == '.') {
                    dotPos = i;
                    break;
                }
            }
            // Once the text has a dot, three rules apply: a second "." is dropped, edits that end
            // at or before the dot are always accepted, and edits after the dot pass only while
            // fewer than decimalDigits digits follow it.
            if (dotPos >= 0) {
                // 已有小数点，不允许再输入小数点
                if (source.equals(".")) {
                    return "";
                }
                // 在小数点之前输入，不做限制
                if (dend <= dotPos) {
                    return null;
                }
                //控制小数点后位数
                int decimalPart = (len - dotPos);
                // len - dotPos counts the dot plus the digits after it. With decimalDigits 2, dest
                // "1.2" gives 3 - 1 = 2, which is not above 2, so a second decimal digit is
                // accepted. Dest "1.23" gives 4 - 1 = 3, so a third digit is refused.
                if (decimalPart > this.decimalDigits) {
                    return "";
                }
                return null;
            } else {
                // Text without a dot accepts any edit, including the first ".".
                return null;
            }
        }
    }

    /**
     * Approve flow for S003. Shows totalAmount as the amount. The user may enter a reduction,
     * which is subtracted from the shown amount as they type, and a remark is required. Confirm
     * sends reduceAmount, totalAmount minus that reduction, the remark and operateState "1".
     */
    public void showAfterOutDialog() {
        final AlertDialog mFixDialog = new AlertDialog.Builder(CommonAuditDetailActivity.this).create();
        mFixDialog.show();
        mFixDialog.setCancelable(true);
        mFixDialog.setCanceledOnTouchOutside(true);
        Window window = mFixDialog.getWindow();
        if (window == null) {
            return;
        }
        window.setWindowAnimations(R.style.location_popwindow_anim_style);
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setAttributes(attrs);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable());
        window.setContentView(R.layout.dialog_sales_out_order);

        final TextView tvBackMoney = window.findViewById(R.id.tvBackMoney);
        final EditText etRemark = window.findViewById(R.id.etRemark);
        TextView tvSure = window.findViewById(R.id.tvSure);
        final EditText etMoney = window.findViewById(R.id.etMoney);

        // The cursor starts hidden. The keyboard observer shows it when the keyboard opens and
        // hides it again when the keyboard closes.
        etMoney.setCursorVisible(false);


        KeyboardStateObserver.getKeyboardStateObserver(this).setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
            @Override
            public void onKeyboardShow() {
                etMoney.setCursorVisible(true);
            }

            @Override
            public void onKeyboardHide() {
                etMoney.setCursorVisible(false);
            }
        });

        if (returnMoney != null) {
            tvBackMoney.setText(StringUtils.format(returnMoney.totalAmount));
        }


        etMoney.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});

        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Live preview of the remaining amount. Example with totalAmount 50: input "20"
                // shows 30 formatted; input "60" exceeds the total, so "0.00" is shown. Text that
                // BigDecimal cannot parse, such as ".", counts as zero and shows the full total,
                // as does an empty field.
                if (!TextUtils.isEmpty(s)) {
                    BigDecimal reduce;
                    try {
                        reduce = new BigDecimal(s.toString().trim());
                    } catch (NumberFormatException e) {
                        reduce = BigDecimal.ZERO;
                    }
                    if (returnMoney.totalAmount.compareTo(reduce) < 0) { //售后订单减免总金额小于当前填写的金额
                        tvBackMoney.setText("0.00");
                    } else {
                        tvBackMoney.setText(StringUtils.format(returnMoney.totalAmount.subtract(reduce)));
                    }
                } else {
                    tvBackMoney.setText(StringUtils.format(returnMoney.totalAmount));
                }

            }
        });


        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String etMoneyValue = etMoney.getText().toString();
                String text = etRemark.getText().toString().trim();

                // An entry above totalAmount is refused. compareTo returns 1 only when the entry
                // is larger, so an entry equal to the total passes and sends a total of zero.
                if (!TextUtils.isEmpty(etMoneyValue)) {
                    if (new BigDecimal(etMoneyValue).compareTo(returnMoney.totalAmount) == 1) {
                        ToastUtils.showShortToast(CommonAuditDetailActivity.this, "取消金额不能大于退款金额");
                        return;
                    }
                }

                // Unlike the S002 dialog, this one requires a remark.
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showShortToast(CommonAuditDetailActivity.this, "请填写备注");
                    return;
                }

                AuditReq auditReq = new AuditReq();
                auditReq.auditResult = "success";
                auditReq.userId = userInfo.getUserId();
                auditReq.businessAuditLogId = businessAuditLogId;


                auditReq.auditRemark = text;

                // An empty field sends a zero reduction and the unchanged total. Example: total 50
                // with entry "20" sends reduceAmount 20 and totalAmount 30.
                if (!TextUtils.isEmpty(etMoneyValue)) {
                    auditReq.reduceAmount = new BigDecimal(etMoneyValue);
                    auditReq.totalAmount = returnMoney.totalAmount.subtract(new BigDecimal(etMoneyValue));
                } else {
                    auditReq.reduceAmount = new BigDecimal(0);
                    auditReq.totalAmount = returnMoney.totalAmount;
                }

                auditReq.operateState = "1";

                AppUtils.getBrageCount(CommonAuditDetailActivity.this);

                mPresenter.addSubscription(mPresenter
                    .callServerApi(new PresenterListener<String>() {
                        @Override
                        public Observable<String> apiServer() {
                            return ApiManager.getInstance().getDataService(CommonAuditDetailActivity.this).auditHandle(auditReq);
                        }

                        @Override
                        public void onNext(String s) {
                            // On success the dialog is dismissed, RESULT_OK is reported and this
                            // screen closes. On error the dialog stays open.
                            mFixDialog.dismiss();
                            setResult(Activity.RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onError(Throwable e, String msg) {

                        }

                        @Override
                        public void onCompleted() {

                        }
                    }));
            }
        });
    }
}
