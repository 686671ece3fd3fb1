/*
 * Shows a list of main service fee entries fetched from the server. The list is narrowed by a date
 * range on the server and by entry type on the device. loadData requests the current dateFilter,
 * keeps the full response in allMainProfitsDetailBeanList, then copies the entries that match
 * fixedFilter into mainProfitsDetailBeanList, which is the list the adapter renders. The date
 * dialog changes dateFilter and fetches again, while the type dialog only re-filters the stored
 * full response. A checkbox sets isCheck, which decides on every rebind whether user names show in
 * clear or as asterisks, and a footer shows how many entries are listed.
 */
package com.lanletra.wdom.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.MainProfitsDetailBean;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Screen for the main service fee detail list. The base class supplies the layout through
 * getLayoutRes and calls initView, initListener and loadData, and it routes clicks registered
 * through setOnClickListener to onViewClick.
 */
public class MainProfitsDetailActivity extends BaseActivity {
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    /**
     * Holds the subscriptions for server calls made by loadData; it is built with this activity
     * when the field is initialised.
     */
    private Presenter mPresenter = new Presenter(this);
    @BindView(R.id.cbEyes)
    CheckBox cbEyes;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in initView, so it is null until then; every refresh path calls notifyDataSetChanged
     * on it after the shown list changes.
     */
    private MainProfitsDetailAdapter adapter;
    @BindView(R.id.tvDateFilter)
    TextView tvDateFilter;
    @BindView(R.id.tvFixedFilter)
    TextView tvFixedFilter;
    /**
     * Rows currently shown. The adapter is built on this same list instance, so the code only
     * clears and refills it in place and never reassigns it, which keeps the adapter in step with
     * it.
     */
    private List<MainProfitsDetailBean> mainProfitsDetailBeanList = new ArrayList<>();
    /**
     * Full server response for the current date range, before any type filter. The type dialog
     * filters from this list so that switching type needs no new request.
     */
    private List<MainProfitsDetailBean> allMainProfitsDetailBeanList = new ArrayList<>();
    /**
     * Range sent to the server. The date dialog sets it to "all", "day", "week", "month" or
     * "year". It starts as "day", so the first load asks for today only.
     */
    private String dateFilter = "day";
    /**
     * Entry type filter used by getFixedFilterList: "all", "order" or "cashLog".
     */
    private String fixedFilter = "all";
    /**
     * True shows user names decoded in clear, false masks them. It is read inside convert, so a
     * change only shows after the adapter rebinds.
     */
    private Boolean isCheck = true;
    /**
     * Count label inside the footer view. It is looked up in initView, so it must not be used
     * before that runs.
     */
    private TextView tvPruductNum;
    @BindView(R.id.rootView)
    LinearLayout rootView;



    @Override
    public int getLayoutRes() {
        return R.layout.activity_mainprofits_detail;
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    /**
     * Sets up the title and the list, then attaches a footer that holds the count label. The
     * footer is inflated without a parent, and addFooterView places it after the last data row.
     */
    @Override
    protected void initView(boolean isHavePermission, int result) {
        // When isHavePermission is true, the root view's top padding becomes result pixels so the
        // content starts below that offset.
        if (isHavePermission) {
            rootView.setPadding(0, result, 0, 0);
        }
        mTitleText.setText("主服务费明细");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MainProfitsDetailAdapter();
        mRecyclerView.setAdapter(adapter);
        // Inflated with a null root, so layout params from the footer's root element are not
        // applied against a parent here; the adapter's footer container hosts it instead.
        View v = getLayoutInflater().inflate(R.layout.footview,null);
        tvPruductNum = v.findViewById(R.id.tvPruductNum);
        adapter.addFooterView(v);
    }

    /**
     * Fetches entries for the current dateFilter and refreshes the list when the response or an
     * error arrives. Callers must set dateFilter before calling this, because apiServer reads the
     * field when the request is built, not when loadData was first called.
     */
    @Override
    protected void loadData() {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<MainProfitsDetailBean>>() {
            @Override
            public Observable<List<MainProfitsDetailBean>> apiServer() {
                // Builds the request from the current dateFilter, for example "month" after the
                // user picks the month option.
                return ApiManager.getInstance().getDataService(MainProfitsDetailActivity.this).findMainProfitsDetail(dateFilter);
            }

            // Replaces both lists with the new response and applies the current type filter. For
            // example, 5 entries with 3 of type "order" and fixedFilter "order" leave 3 rows and a
            // footer reading "当前明细3个".
            @Override
            public void onNext(List<MainProfitsDetailBean> beans) {
                // Both lists are cleared before refilling, so rows from an earlier date range
                // never mix with the new ones.
                mainProfitsDetailBeanList.clear();
                allMainProfitsDetailBeanList.clear();
                allMainProfitsDetailBeanList.addAll(beans);
                mainProfitsDetailBeanList.addAll(getFixedFilterList(allMainProfitsDetailBeanList));
                adapter.notifyDataSetChanged();
                tvPruductNum.setText("当前明细"+ mainProfitsDetailBeanList.size()+"个");
            }

            @Override
            public void onCompleted() {

            }

            // On failure both lists are emptied, so the screen and the footer count (0) match the
            // failed range and do not keep rows from the previous range. A toast appears only when
            // the error message is non-empty.
            @Override
            public void onError(Throwable e, String errorMessage) {
                mainProfitsDetailBeanList.clear();
                allMainProfitsDetailBeanList.clear();
                adapter.notifyDataSetChanged();
                tvPruductNum.setText("当前明细"+ mainProfitsDetailBeanList.size()+"个");
                if (!TextUtils.isEmpty(errorMessage)) {
                    Toast.makeText(MainProfitsDetailActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }
    /**
     * Returns a new list holding the entries of all that match fixedFilter, and leaves all itself
     * unchanged. "all" copies every entry; "order" keeps entries whose type is "order". Any other
     * value, including "cashLog", keeps entries whose type is "cashLog". An empty input gives an
     * empty result.
     */
    private List<MainProfitsDetailBean> getFixedFilterList(List<MainProfitsDetailBean> all) {
        List<MainProfitsDetailBean> temp = new ArrayList<>();
        if(fixedFilter.equals("all")) {
            temp.addAll(all);
        } else if (fixedFilter.equals("order")){
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).type.equals("order")) {
                    temp.add(all.get(i));
                }
            }
        }else {
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).type.equals("cashLog")) {
                    temp.add(all.get(i));
                }
            }
        }
        return temp;
    }

    /**
     * Registers the back button and both filter labels with the base click routing. The checkbox
     * listener stores the new state and rebinds every row so names switch at once between clear
     * and masked.
     */
    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton,tvDateFilter,tvFixedFilter);
        cbEyes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheck = isChecked;
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Back closes the screen; the two filter labels open the date dialog and the type dialog.
     */
    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvDateFilter:
                showDateFalterDialog();
                break;
            case R.id.tvFixedFilter:
                showFixFalterDialog();
                break;
        }
    }
    /**
     * Date dialog, built on first use and then reused, so its highlighted option and label text
     * stay as the user last left them.
     */
    private AlertDialog mDateDialog;
    /**
     * On the first call this builds a bottom sheet style dialog with five date options; later
     * calls only show it again. Each option highlights its own row, sets dateFilter, reloads from
     * the server, updates both labels and dismisses the dialog.
     */
    public void showDateFalterDialog() {
        if(mDateDialog==null) {
            mDateDialog = new AlertDialog.Builder(this).create();
            // show() runs before the window is set up and before setContentView. The window's
            // layout params, gravity and content view are then applied to the dialog that is
            // already showing.
            mDateDialog.show();
            mDateDialog.setCancelable(true);
            mDateDialog.setCanceledOnTouchOutside(true);
            Window dialogWindow = mDateDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.location_popwindow_anim_style);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // Clearing this flag lets the dialog window take input focus in the same way as a
                // normal focusable window.
                dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialogWindow.setAttributes(lp);
                dialogWindow.setGravity(Gravity.BOTTOM);
                // A ColorDrawable created with no color replaces the default dialog background, so
                // only the inflated layout draws a background.
                dialogWindow.setBackgroundDrawable(new ColorDrawable());
                dialogWindow.setContentView(R.layout.dialog_date_filter_user);
                TextView tvChooseTime = dialogWindow.findViewById(R.id.tvChooseTime);
                TextView tvPackUp = dialogWindow.findViewById(R.id.tvPackUp);
                final TextView tvDay = dialogWindow.findViewById(R.id.tvDay);
                final TextView tvMonth = dialogWindow.findViewById(R.id.tvMonth);
                final TextView tvWeek = dialogWindow.findViewById(R.id.tvWeek);
                final TextView tvYear = dialogWindow.findViewById(R.id.tvYear);
                final TextView tvAll = dialogWindow.findViewById(R.id.tvAll);
                RelativeLayout rlAll = dialogWindow.findViewById(R.id.rlAll);
                RelativeLayout rlDay = dialogWindow.findViewById(R.id.rlDay);
                RelativeLayout rlMonth = dialogWindow.findViewById(R.id.rlMonth);
                RelativeLayout rlWeek = dialogWindow.findViewById(R.id.rlWeek);
                RelativeLayout rlYear = dialogWindow.findViewById(R.id.rlYear);
                ImageView ivAll = dialogWindow.findViewById(R.id.ivAll);
                ImageView ivDay = dialogWindow.findViewById(R.id.ivDay);
                ImageView ivMonth = dialogWindow.findViewById(R.id.ivMonth);
                ImageView ivWeek = dialogWindow.findViewById(R.id.ivWeek);
                ImageView ivYear = dialogWindow.findViewById(R.id.ivYear);
                tvPackUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDateDialog.dismiss();
                    }
                });
                // Each option handler below follows the same order. First it sets the check mark
                // and text color so that only its own row is marked. Then it sets dateFilter
                // before loadData, because loadData reads the field when it builds the request.
                // Finally it updates both labels and dismisses the dialog.
                rlAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ivYear.setVisibility(View.GONE);
                        ivAll.setVisibility(View.VISIBLE);
                        ivMonth.setVisibility(View.GONE);
                        ivWeek.setVisibility(View.GONE);
                        ivDay.setVisibility(View.GONE);
                        tvAll.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ffff3333));
                        tvDay.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff999999));
                        tvYear.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff999999));
                        tvMonth.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff999999));
                        tvWeek.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff999999));
                        // "all" is sent to the server as the range, so the server decides what the
                        // full range covers.
                        dateFilter = "all";
                        loadData();
                        tvChooseTime.setText("全部");
                        tvDateFilter.setText("全部");
                        mDateDialog.dismiss();
                    }
                });
                rlDay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ivYear.setVisibility(View.GONE);
                        ivAll.setVisibility(View.GONE);
                        ivMonth.setVisibility(View.GONE);
                        ivWeek.setVisibility(View.GONE);
                        ivDay.setVisibility(View.VISIBLE);
                        tvAll.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff999999));
                        tvDay.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ffff3333));
                        tvYear.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff999999));
                        tvMonth.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff999999));
                        tvWeek.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff999999));
                        dateFilter = "day";
                        loadData();
                        tvChooseTime.setText("仅今日");
                        tvDateFilter.setText("仅今日");
                        mDateDialog.dismiss();
                    }
                });
                rlMonth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ivYear.setVisibility(View.GONE);
                        ivAll.setVisibility(View.GONE);
                        ivMonth.setVisibility(View.VISIBLE);
                        ivWeek.setVisibility(View.GONE);
                        ivDay.setVisibility(View.GONE);
                        tvAll.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff999999));
                        tvDay.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff999999));
                        tvYear.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff999999));
                        tvMonth.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ffff3333));
                        tvWeek.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff999999));
                        dateFilter = "month";
                        loadData();
                        tvChooseTime.setText("仅本月");
                        tvDateFilter.setText("仅本月");
                        mDateDialog.dismiss();
                    }
                });
                rlWeek.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ivYear.setVisibility(View.GONE);
                        ivAll.setVisibility(View.GONE);
                        ivMonth.setVisibility(View.GONE);
                        ivWeek.setVisibility(View.VISIBLE);
                        ivDay.setVisibility(View.GONE);
                        tvAll.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff999999));
                        tvDay.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff999999));
                        tvYear.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff999999));
                        tvMonth.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff999999));
                        tvWeek.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ffff3333));
                        dateFilter = "week";
                        loadData();
                        tvChooseTime.setText("仅本周");
                        tvDateFilter.setText("仅本周");
                        mDateDialog.dismiss();
                    }
                });
                rlYear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ivYear.setVisibility(View.VISIBLE);
                        ivAll.setVisibility(View.GONE);
                        ivMonth.setVisibility(View.GONE);
                        ivWeek.setVisibility(View.GONE);
                        ivDay.setVisibility(View.GONE);
                        tvAll.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff999999));
                        tvDay.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff999999));
                        tvYear.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ffff3333));
                        tvMonth.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff999999));
                        tvWeek.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff999999));
                        dateFilter = "year";
                        loadData();
                        tvChooseTime.setText("仅本年");
                        tvDateFilter.setText("仅本年");
                        mDateDialog.dismiss();
                    }
                });
            }
        } else {
            // The dialog was already built, so it is only shown again with its previous selection
            // intact.
            mDateDialog.show();
        }
    }
    /**
     * Type filter dialog, built on first use and then reused, like the date dialog.
     */
    private AlertDialog mFixDialog;
    /**
     * Builds or reshows the type filter dialog with three options. Unlike the date options, each
     * choice re-filters the stored full response on the device and sends no new request, so it
     * works even when the last load failed, though then the list stays empty.
     */
    public void showFixFalterDialog() {
        if(mFixDialog==null) {
            mFixDialog = new AlertDialog.Builder(this).create();
            mFixDialog.show();
            mFixDialog.setCancelable(true);
            mFixDialog.setCanceledOnTouchOutside(true);
            Window dialogWindow = mFixDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.location_popwindow_anim_style);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialogWindow.setAttributes(lp);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setBackgroundDrawable(new ColorDrawable());
                dialogWindow.setContentView(R.layout.dialog_fix_filter_mainprofits);
                TextView tvChooseUser = dialogWindow.findViewById(R.id.tvChooseUser);
                TextView tvPackUp = dialogWindow.findViewById(R.id.tvPackUp);
                final TextView tvLevel1 = dialogWindow.findViewById(R.id.tvLevel1);
                final TextView tvLevel2 = dialogWindow.findViewById(R.id.tvLevel2);
                final TextView tvLevel3 = dialogWindow.findViewById(R.id.tvLevel3);
                RelativeLayout rlLevel1 = dialogWindow.findViewById(R.id.rlLevel1);
                RelativeLayout rlLevel2 = dialogWindow.findViewById(R.id.rlLevel2);
                RelativeLayout rlLevel3 = dialogWindow.findViewById(R.id.rlLevel3);
                final ImageView ivLevel1 = dialogWindow.findViewById(R.id.ivLevel1);
                final ImageView ivLevel2 = dialogWindow.findViewById(R.id.ivLevel2);
                final ImageView ivLevel3 = dialogWindow.findViewById(R.id.ivLevel3);
                tvPackUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mFixDialog.dismiss();
                    }
                });
                // First option: show every entry. fixedFilter is set before getFixedFilterList
                // runs, because that method reads the field.
                rlLevel1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row that was picked is passed first to change, which highlights only
                        // its first text and image and dims the other two.
                        change(tvLevel1, tvLevel2, tvLevel3, ivLevel1, ivLevel2, ivLevel3);
                        fixedFilter = "all";
                        // The shown list is refilled in place and not replaced, because the
                        // adapter holds this instance.
                        mainProfitsDetailBeanList.clear();
                        mainProfitsDetailBeanList.addAll(getFixedFilterList(allMainProfitsDetailBeanList));
                        adapter.notifyDataSetChanged();
                        tvPruductNum.setText("当前明细"+ mainProfitsDetailBeanList.size()+"个");
                        tvChooseUser.setText("全部");
                        tvFixedFilter.setText("全部");
                        mFixDialog.dismiss();
                    }
                });
                // Second option: show only entries whose type is "order".
                rlLevel2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        change(tvLevel2, tvLevel1, tvLevel3, ivLevel2, ivLevel1, ivLevel3);
                        fixedFilter = "order";
                        mainProfitsDetailBeanList.clear();
                        mainProfitsDetailBeanList.addAll(getFixedFilterList(allMainProfitsDetailBeanList));
                        adapter.notifyDataSetChanged();
                        tvPruductNum.setText("当前明细"+ mainProfitsDetailBeanList.size()+"个");
                        tvChooseUser.setText("仅订单");
                        tvFixedFilter.setText("仅订单");
                        mFixDialog.dismiss();
                    }
                });
                // Third option: show only entries whose type is "cashLog".
                rlLevel3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        change(tvLevel3, tvLevel2, tvLevel1, ivLevel3, ivLevel2, ivLevel1);
                        fixedFilter = "cashLog";
                        mainProfitsDetailBeanList.clear();
                        mainProfitsDetailBeanList.addAll(getFixedFilterList(allMainProfitsDetailBeanList));
                        adapter.notifyDataSetChanged();
                        tvPruductNum.setText("当前明细"+ mainProfitsDetailBeanList.size()+"个");
                        tvChooseUser.setText("仅流水");
                        tvFixedFilter.setText("仅流水");
                        mFixDialog.dismiss();
                    }
                });
            }
        } else {
            // The dialog was already built, so it is only shown again with its previous selection.
            mFixDialog.show();
        }
    }
    /**
     * Highlights the first text view with the ffff3333 color and shows its check image. The other
     * two texts are set to ff999999 and their images hidden. Argument order matters: callers pass
     * the chosen row first, then the other two in either order.
     */
    private void change(TextView tvLevel1, TextView tvLevel2, TextView tvLevel3, ImageView ivLeve1, ImageView ivLevel2, ImageView ivLevel3) {
        tvLevel1.setTextColor(ContextCompat.getColor(this, R.color.ffff3333));
        tvLevel2.setTextColor(ContextCompat.getColor(this, R.color.ff999999));
        tvLevel3.setTextColor(ContextCompat.getColor(this, R.color.ff999999));
        ivLeve1.setVisibility(View.VISIBLE);
        ivLevel2.setVisibility(View.GONE);
        ivLevel3.setVisibility(View.GONE);
    }
    /**
     * Renders one row per entry in mainProfitsDetailBeanList with the item_mainprofits_detail
     * layout. Row views are recycled, so convert sets colors, text, paint flags and visibility in
     * every branch and does not rely on any state left from an earlier row.
     */
    private class MainProfitsDetailAdapter extends BaseQuickAdapter<MainProfitsDetailBean, BaseViewHolder> {

        public MainProfitsDetailAdapter() {
            // Passes the activity's shown list, which is already created by the field initialiser
            // when initView builds this adapter.
            super(R.layout.item_mainprofits_detail, mainProfitsDetailBeanList);
        }

        /**
         * Fills one row. "order" entries show the order number, the ordering user, the user's
         * level and a link to order details. Every other type is shown as a cash log row without
         * the user line. Both kinds show amount, time and a status text picked from state.
         */
        @Override
        protected void convert(BaseViewHolder baseViewHolder, final MainProfitsDetailBean mainProfitsDetailBean) {

            final TextView tvOrderCode = baseViewHolder.getView(R.id.tvOrderCode);
            TextView tvOrder = baseViewHolder.getView(R.id.tvOrder);
            TextView tvMoney = baseViewHolder.getView(R.id.tvMoney);
            TextView tvOrderTime = baseViewHolder.getView(R.id.tvOrderTime);
            TextView tvStatus = baseViewHolder.getView(R.id.tvStatus);
            TextView tvOrderName = baseViewHolder.getView(R.id.tvOrderName);
            TextView tvTel = baseViewHolder.getView(R.id.tvTel);
            TextView tvOrderUserRelaName = baseViewHolder.getView(R.id.tvOrderUserRelaName);
            TextView tvUserLevel = baseViewHolder.getView(R.id.tvUserLevel);
            LinearLayout llOrderName = baseViewHolder.getView(R.id.llOrderName);
            TextView tvStatusNormal = baseViewHolder.getView(R.id.tvStatusNormal);
            TextView tvFee = baseViewHolder.getView(R.id.tvFee);
            TextView tvOrderNameNormal = baseViewHolder.getView(R.id.tvOrderNameNormal);
            // Orders whose state is "cancel", "expected" or "fail" have every text set to
            // ff999999. Other orders use ff333333, except the amount, which uses ffff3333.
            if (mainProfitsDetailBean.type.equals("order")) {
                if (mainProfitsDetailBean.state.equals("cancel") || mainProfitsDetailBean.state.equals("expected") || mainProfitsDetailBean.state.equals("fail")) {
                    tvOrderCode.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff999999));
                    tvOrder.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff999999));
                    tvOrderTime.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff999999));
                    tvMoney.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff999999));
                    tvStatus.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff999999));
                    tvStatusNormal.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff999999));
                    tvFee.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff999999));
                    tvTel.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff999999));
                    tvOrderUserRelaName.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff999999));
                    tvUserLevel.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff999999));
                    tvOrderNameNormal.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff999999));
                    tvOrderName.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff999999));
                } else {
                    tvOrderCode.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff333333));
                    tvOrder.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff333333));
                    tvOrderTime.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff333333));
                    tvMoney.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ffff3333));
                    tvStatus.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff333333));
                    tvStatusNormal.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff333333));
                    tvFee.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff333333));
                    tvTel.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff333333));
                    tvOrderUserRelaName.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff333333));
                    tvUserLevel.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff333333));
                    tvOrderNameNormal.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff333333));
                    tvOrderName.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff333333));
                }
                // Shown again here, because a recycled view may have been hidden while it
                // displayed a cash log row.
                llOrderName.setVisibility(View.VISIBLE);
                // The empty string concatenation turns code into a String, so a null code shows as
                // the text "null" rather than failing in setText.
                tvOrderCode.setText(""+mainProfitsDetailBean.code);
                tvOrder.setText("订单号:");
                tvMoney.setText("¥" + StringUtils.format(mainProfitsDetailBean.mianServiceFee));
                tvOrderTime.setText("订单时间:" + OATimeUtils.getTime(mainProfitsDetailBean.time, "yyyy-MM-dd HH:mm:ss"));
                // setFlags replaces all paint flags. A refunded ("cancel") amount gets
                // strike-through, and every other known state resets the flags to DITHER_FLAG,
                // which removes any strike-through left from a recycled row. A state outside these
                // six leaves the status text and flags from the previous bind.
                if (mainProfitsDetailBean.state.equals("complete")) {
                    tvStatus.setText("已入账");
                    tvMoney.getPaint().setFlags(Paint.DITHER_FLAG);
                } else if (mainProfitsDetailBean.state.equals("cancel")) {
                    tvStatus.setText("已退款");
                    tvMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else if (mainProfitsDetailBean.state.equals("expected")) {
                    tvStatus.setText("待入账");
                    tvMoney.getPaint().setFlags(Paint.DITHER_FLAG);
                } else if (mainProfitsDetailBean.state.equals("apply")) {
                    tvStatus.setText("已申请");
                    tvMoney.getPaint().setFlags(Paint.DITHER_FLAG);
                } else if (mainProfitsDetailBean.state.equals("success")) {
                    tvStatus.setText("已通过");
                    tvMoney.getPaint().setFlags(Paint.DITHER_FLAG);
                } else if (mainProfitsDetailBean.state.equals("fail")) {
                    tvStatus.setText("已驳回");
                    tvMoney.getPaint().setFlags(Paint.DITHER_FLAG);
                }
                // Names arrive URL encoded and are decoded as UTF-8. When masked, the decoded name
                // becomes one asterisk per character, so "Li%20Lei" decodes to "Li Lei" and shows
                // as "******". An empty name clears the view.
                try {
                    if (TextUtils.isEmpty(mainProfitsDetailBean.orderUserName)) {
                        tvOrderName.setText("");
                    } else {
                        if (isCheck) {
                            String name = URLDecoder.decode(mainProfitsDetailBean.orderUserName, "utf-8");
                            tvOrderName.setText(name);
                        } else {
                            String str = URLDecoder.decode(mainProfitsDetailBean.orderUserName, "utf-8");
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0; i < str.length(); i++) {
                                sb.append("*");
                            }
                            tvOrderName.setText(sb);
                        }

                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Shows at most the last four characters of the phone number and opens a
                // parenthesis that tvUserLevel closes. "12345678" becomes "(5678)(", and a number
                // of four characters or fewer is shown whole, as "123" becomes "(123)(".
                tvTel.setText("(" + (mainProfitsDetailBean.orderUserTel.length() > 4 ? mainProfitsDetailBean.orderUserTel.substring(mainProfitsDetailBean.orderUserTel.length() - 4, mainProfitsDetailBean.orderUserTel.length()) : mainProfitsDetailBean.orderUserTel) + ")(");
                // The related user's name appears only when orderUserRelaId is set. The same
                // decode and mask rule applies, so a name of three decoded characters masks to
                // "***".
                if (TextUtils.isEmpty(mainProfitsDetailBean.orderUserRelaId)) {
                    tvOrderUserRelaName.setVisibility(View.GONE);
                } else {
                    tvOrderUserRelaName.setVisibility(View.VISIBLE);
                    try {
                        if (TextUtils.isEmpty(mainProfitsDetailBean.orderUserRelaName)) {
                            tvOrderUserRelaName.setText("");
                        } else {
                            if (isCheck) {
                                String name = URLDecoder.decode(mainProfitsDetailBean.orderUserRelaName, "utf-8");
                                tvOrderUserRelaName.setText(name);
                            } else {
                                String str = URLDecoder.decode(mainProfitsDetailBean.orderUserRelaName, "utf-8");
                                StringBuffer sb = new StringBuffer();
                                for (int i = 0; i < str.length(); i++) {
                                    sb.append("*");
                                }
                                tvOrderUserRelaName.setText(sb);
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                // Picks the level label that closes the parenthesis. With no related user it names
                // the level: empty means an ordinary user, "g0" and "g1" have their own labels,
                // and any other value gets the third member label. With a related user the text
                // starts with "的" and follows the related name, such as "的会员)", and only the
                // empty-level case differs, as "的普通用户)".
                if (TextUtils.isEmpty(mainProfitsDetailBean.orderUserLevel)) {
                    if (TextUtils.isEmpty(mainProfitsDetailBean.orderUserRelaId)) {
                        tvUserLevel.setText("普通用户)");
                    } else {
                        tvUserLevel.setText("的普通用户)");
                    }

                } else if (mainProfitsDetailBean.orderUserLevel.equals("g0")) {
                    if (TextUtils.isEmpty(mainProfitsDetailBean.orderUserRelaId)) {
                        tvUserLevel.setText("普标会员)");
                    } else {
                        tvUserLevel.setText("的会员)");
                    }
                } else if (mainProfitsDetailBean.orderUserLevel.equals("g1")) {
                    if (TextUtils.isEmpty(mainProfitsDetailBean.orderUserRelaId)) {
                        tvUserLevel.setText("银星会员)");
                    } else {
                        tvUserLevel.setText("的会员)");
                    }
                } else {
                    if (TextUtils.isEmpty(mainProfitsDetailBean.orderUserRelaId)) {
                        tvUserLevel.setText("金星会员)");
                    } else {
                        tvUserLevel.setText("的会员)");
                    }
                }
            } else {
                // Cash log rows use ff333333 for every text, including the amount, and clear any
                // gray or red left from a recycled order row.
                tvOrderCode.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff333333));
                tvOrder.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff333333));
                tvOrderTime.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff333333));
                tvMoney.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff333333));
                tvStatus.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff333333));
                tvStatusNormal.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff333333));
                tvFee.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff333333));
                tvTel.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff333333));
                tvOrderUserRelaName.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff333333));
                tvUserLevel.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff333333));
                tvOrderNameNormal.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff333333));
                tvOrderName.setTextColor(ContextCompat.getColor(MainProfitsDetailActivity.this, R.color.ff333333));

                // Hides the user name line, which only order rows fill.
                llOrderName.setVisibility(View.GONE);
                // Cash log amounts never show strike-through; this reset clears it if the recycled
                // view last showed a refunded order.
                tvMoney.getPaint().setFlags(Paint.DITHER_FLAG);
                tvOrder.setText("流水号:");
                tvOrderCode.setText(mainProfitsDetailBean.code);
                tvOrderTime.setText("订单时间:" + OATimeUtils.getTime(mainProfitsDetailBean.time, "yyyy-MM-dd HH:mm:ss"));
                tvMoney.setText("¥" + StringUtils.format(mainProfitsDetailBean.mianServiceFee));
                tvOrderTime.setText("订单时间:" + OATimeUtils.getTime(mainProfitsDetailBean.time, "yyyy-MM-dd HH:mm:ss"));
                // Uses the same status texts as order rows. A state outside these six leaves the
                // previous text on a recycled view.
                if (mainProfitsDetailBean.state.equals("complete")) {
                    tvStatus.setText("已入账");
                } else if (mainProfitsDetailBean.state.equals("cancel")) {
                    tvStatus.setText("已退款");
                } else if (mainProfitsDetailBean.state.equals("expected")) {
                    tvStatus.setText("待入账");
                } else if (mainProfitsDetailBean.state.equals("apply")) {
                    tvStatus.setText("已申请");
                } else if (mainProfitsDetailBean.state.equals("success")) {
                    tvStatus.setText("已通过");
                } else if (mainProfitsDetailBean.state.equals("fail")) {
                    tvStatus.setText("已驳回");
                }
            }

            // Underlines the code and both names to mark them as tappable. Because setFlags
            // replaces all flags, including anti-aliasing, anti-aliasing is turned back on right
            // after each call.
            tvOrderCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvOrderCode.getPaint().setAntiAlias(true);
            tvOrderName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvOrderName.getPaint().setAntiAlias(true);
            tvOrderUserRelaName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvOrderUserRelaName.getPaint().setAntiAlias(true);

            // Only "order" rows open order details, and they pass the entry id as "orderId".
            // "from" is 1 when the order has no related user and 2 when it does; taps on cash log
            // codes do nothing.
            tvOrderCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mainProfitsDetailBean.type.equals("order")) {
                        if (TextUtils.isEmpty(mainProfitsDetailBean.orderUserRelaId)) {
                            Intent i = new Intent(MainProfitsDetailActivity.this, OrderNoticeDetailActivity.class);
                            i.putExtra("orderId", mainProfitsDetailBean.id);
                            i.putExtra("from", 1);
                            startActivity(i);
                        } else {
                            Intent i = new Intent(MainProfitsDetailActivity.this, OrderNoticeDetailActivity.class);
                            i.putExtra("orderId", mainProfitsDetailBean.id);
                            i.putExtra("from", 2);
                            startActivity(i);
                        }
                    }
                }
            });
            // Opens the member detail screen for the ordering user by passing orderUserId as "id".
            // It is bound on every row, including cash log rows, where the name line is hidden.
            tvOrderName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(MainProfitsDetailActivity.this, MemberDetailActivity.class);
                    i.putExtra("id", mainProfitsDetailBean.orderUserId);
                    startActivity(i);
                }
            });
            tvOrderUserRelaName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
}
