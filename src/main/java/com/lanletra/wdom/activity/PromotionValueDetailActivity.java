/*
 * Shows one month of promotion-value rows for members, fetched from the server by a yyyyMM key,
 * with a local alliance filter and a toggle that masks names. loadData stores the raw result in
 * allPromotionValueDetailList. getFixedFilterList then copies the rows matching fixedFilter into
 * promotionValueDetailList, which the inner adapter holds as its backing data and renders. The
 * month comes back from ChangeTimeActivity through onActivityResult, which triggers a reload,
 * while the alliance dialog and the eye checkbox only re-render rows already in memory. The two
 * bottom-sheet dialogs are built once on first open and reused, and a row tap opens
 * MemberDetailActivity with that row's distributorId.
 */
package com.lanletra.wdom.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.PromotionValueDetailInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class PromotionValueDetailActivity extends BaseActivity {


    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;

    @BindView(R.id.mTitleText)
    TextView mTitleText;

    @BindView(R.id.cbEyes)
    CheckBox cbEyes;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.rootView)
    LinearLayout rootView;

    @BindView(R.id.bgTitleBar)
    RelativeLayout bgTitleBar;

    /**
     * Footer label for the row count. It is not bound with BindView because it lives in the footer
     * view inflated in initView, outside the activity layout.
     */
    private TextView tvPruductNum;

    @BindView(R.id.tvDateFilter)
    TextView tvDateFilter;

    @BindView(R.id.tvFixedFilter)
    TextView tvFixedFilter;

    private PromotionValueDetailAdapter promotionValueDetailAdapter;

    /**
     * Rows currently displayed. The adapter was constructed with this exact list instance, so it
     * must be cleared and refilled in place, never reassigned, or notifyDataSetChanged would keep
     * drawing the old list.
     */
    private List<PromotionValueDetailInfo> promotionValueDetailList = new ArrayList<>();

    /**
     * Unfiltered rows of the last load. Every alliance filter change reads from here, so switching
     * between all, union and non-union needs no new request.
     */
    private List<PromotionValueDetailInfo> allPromotionValueDetailList = new ArrayList<>();

    /**
     * Created lazily on first open and kept, so later opens show the same window with the
     * selection markers left by the previous choice.
     */
    private AlertDialog mDateDialog;
    private AlertDialog mFixDialog;
    /**
     * One of "day", "week", "month", "year" or "all", written by the date dialog branches.
     */
    private String dateFilter = "day";
    /**
     * Read by getFixedFilterList: "all", "union" or "nounion"; any other value would make that
     * method return an empty list.
     */
    private String fixedFilter = "all";
    private String searchFilter = "";
    private Presenter mPresenter = new Presenter(this);
    /**
     * yearMonth is the yyyyMM request key passed to findPromotionInfoList; yearMonthText is the
     * yyyy-MM label. Both start at the current month in initView, and yearMonth is replaced from
     * the ChangeTimeActivity result.
     */
    private String yearMonth, yearMonthText;
    /**
     * Mirrors cbEyes: true shows decoded names and alliance names, false replaces them with
     * asterisks. The adapter reads it on every bind.
     */
    private Boolean isCheck = true;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_promotionvalue_detail;
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, tvDateFilter, tvFixedFilter);
        // This uses the adapter created in initView, so initView must have run before this method
        // or this call throws a NullPointerException. The position indexes
        // promotionValueDetailList, the adapter's own backing list, so it matches the filtered row
        // that was tapped.
        promotionValueDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(PromotionValueDetailActivity.this, MemberDetailActivity.class);
                intent.putExtra("id", promotionValueDetailList.get(position).distributorId);
                startActivity(intent);
            }
        });

        cbEyes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the flag changes and visible rows are rebound, so convert re-reads isCheck
                // and masks or unmasks names without any new request.
                isCheck = isChecked;
                promotionValueDetailAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initView(boolean isNeedImmersion, int laterHeight) {
        if (isNeedImmersion) {
            // In immersive mode the content would sit under the status bar, so the root is padded
            // down by the height passed in.
            rootView.setPadding(0, laterHeight, 0, 0);
        }
        bgTitleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.ffF7F5F6));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before the footer and empty view are attached below, and before
        // initListener registers its item click.
        promotionValueDetailAdapter = new PromotionValueDetailAdapter();
        mRecyclerView.setAdapter(promotionValueDetailAdapter);
        // Inflated with no parent, which is what the lint suppression covers. The adapter places
        // it below the rows, and tvPruductNum is kept so each load or filter change can rewrite
        // the count.
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.footview, null);
        tvPruductNum = view.findViewById(R.id.tvPruductNum);
        promotionValueDetailAdapter.addFooterView(view);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
        // The adapter shows this view whenever the backing list has no rows, for example after an
        // error clears both lists.
        promotionValueDetailAdapter.setEmptyView(emptyView);
        mTitleText.setText("推广价值明细");
        // "yyyyMM" gives six digits, the year then the two-digit month, which is the form loadData
        // sends. "yyyy-MM" gives the same month with a dash, and only that one is shown on the
        // filter label.
        yearMonth = OATimeUtils.getTime(System.currentTimeMillis(), "yyyyMM");
        yearMonthText = OATimeUtils.getTime(System.currentTimeMillis(), "yyyy-MM");
        tvDateFilter.setText(yearMonthText);
    }

    @Override
    protected void loadData() {
        // Only yearMonth is sent to the server. The alliance filter is applied locally to each
        // result, so the current choice survives a reload. On error, both lists are emptied, so no
        // other month's rows show under the chosen one.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<PromotionValueDetailInfo>>() {
            @Override
            public Observable<List<PromotionValueDetailInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(PromotionValueDetailActivity.this).findPromotionInfoList(yearMonth);
            }

            @Override
            public void onNext(List<PromotionValueDetailInfo> promotionValueDetailInfoList) {
                promotionValueDetailList.clear();
                allPromotionValueDetailList.clear();
                // The raw result is stored first and the display list is derived from it, so the
                // filter currently chosen in the fix dialog applies to the freshly loaded month.
                allPromotionValueDetailList.addAll(promotionValueDetailInfoList);
                promotionValueDetailList.addAll(getFixedFilterList(allPromotionValueDetailList));
                promotionValueDetailAdapter.notifyDataSetChanged();
                // The count is the filtered size, not the raw size. If 10 rows come back, 4 of
                // them with allianceFlag "1", and the filter is "union", the footer reads 当前用户4人.
                tvPruductNum.setText("当前用户" + promotionValueDetailList.size() + "人");
            }

            @Override
            public void onError(Throwable e, String errorMsg) {
                promotionValueDetailList.clear();
                allPromotionValueDetailList.clear();
                promotionValueDetailAdapter.notifyDataSetChanged();
                // After an error the footer shows a count of 0, and the empty view appears because
                // the backing list is empty.
                tvPruductNum.setText("当前用户" + promotionValueDetailList.size() + "人");
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * Builds a fresh list and never returns the input itself, so callers can clear
     * promotionValueDetailList and addAll the result safely. The two narrowing branches call
     * equals on each row's allianceFlag, so every row needs a non-null flag under them. Example
     * with flags 1, 0, 1, 2, 0: "union" keeps 2 rows, "nounion" keeps 2, and "all" keeps all 5, so
     * the row flagged 2 appears only under "all".
     */
    private List<PromotionValueDetailInfo> getFixedFilterList(List<PromotionValueDetailInfo> memberInfoList) {
        List<PromotionValueDetailInfo> promotionValueDetailInfoList = new ArrayList<>();
        if (fixedFilter.equals("all")) {
            promotionValueDetailInfoList.addAll(memberInfoList);
        } else if (fixedFilter.equals("union")) {
            for (int i = 0; i < memberInfoList.size(); i++) {
                if (memberInfoList.get(i).allianceFlag.equals("1")) {
                    promotionValueDetailInfoList.add(memberInfoList.get(i));
                }
            }
        } else if (fixedFilter.equals("nounion")) {
            for (int i = 0; i < memberInfoList.size(); i++) {
                if (memberInfoList.get(i).allianceFlag.equals("0")) {
                    promotionValueDetailInfoList.add(memberInfoList.get(i));
                }
            }
        }
        return promotionValueDetailInfoList;
    }

    @Override
    protected void onResume() {
        // Both lifecycle overrides only forward to the base class; no list or filter state is
        // saved or restored here.
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvDateFilter:
                // Request code 10 is matched in onActivityResult, where the picked month arrives
                // and triggers the reload.
                startActivityForResult(new Intent(this, ChangeTimeActivity.class), 10);
                break;
            case R.id.tvFixedFilter:
                // Opens the alliance filter sheet, which re-filters the rows already loaded
                // without a network call.
                showFixFalterDialog();
                break;
        }
    }

    /**
     * Binds one PromotionValueDetailInfo per row. It reads the activity's isCheck on every bind,
     * so any change to that flag needs notifyDataSetChanged to show up.
     */
    private class PromotionValueDetailAdapter extends BaseQuickAdapter<PromotionValueDetailInfo, BaseViewHolder> {

        public PromotionValueDetailAdapter() {
            // Hands over the activity's list instance as the adapter's data, which is why that
            // list is only ever mutated in place.
            super(R.layout.item_promotion_value_detail, promotionValueDetailList);
        }

        @Override
        protected void convert(BaseViewHolder helper, PromotionValueDetailInfo item) {
            TextView tvName = helper.getView(R.id.tvName);
            TextView tvNickName = helper.getView(R.id.tvNickName);
            TextView tvMember = helper.getView(R.id.tvMember);
            TextView tvMoney = helper.getView(R.id.tvMoney);
            TextView tvRanking = helper.getView(R.id.tvRanking);
            ImageView ivHead = helper.getView(R.id.ivHead);
            ImageView ivLevel = helper.getView(R.id.ivLevel);
            RelativeLayout rlBg = helper.getView(R.id.rlBg);
            tvMoney.setText("推广价值:\u00A5 " + StringUtils.format(item.value));
            // Rows flagged "0" always show the fixed 预备盟主 label with the member count, masked or
            // not. Any other flag shows the alliance name.
            if (item.allianceFlag.equals("0")) {
                tvMember.setText("预备盟主" + "(" + StringUtils.formatInt(item.allianceMemberCount) + ")");
            } else {
                if (isCheck) {
                    tvMember.setText(item.allianceName + "(" + StringUtils.formatInt(item.allianceMemberCount) + ")");
                } else {
                    // When hidden, a name containing 联盟 keeps that word and masks the rest: "星光联盟"
                    // has length 4, so it becomes "**联盟". The word is always appended at the end,
                    // so "联盟ABC" becomes "***联盟". A name that is exactly "联盟" has length 2 and is
                    // shown unchanged.
                    if (item.allianceName.contains("联盟")) {
                        if (item.allianceName.length() > 2) {
                            StringBuffer stringBuffer = new StringBuffer();
                            for (int j = 0; j < item.allianceName.length() - 2; j++) {
                                stringBuffer.append("*");
                            }
                            tvMember.setText(stringBuffer + "联盟" + "(" + StringUtils.formatInt(item.allianceMemberCount) + ")");
                        } else {
                            tvMember.setText(item.allianceName + "(" + StringUtils.formatInt(item.allianceMemberCount) + ")");
                        }
                    } else {
                        // A name without 联盟 becomes one asterisk per character, so "Alpha" shows
                        // as "*****" followed by the count.
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int j = 0; j < item.allianceName.length(); j++) {
                            stringBuffer.append("*");
                        }
                        tvMember.setText(stringBuffer + "(" + StringUtils.formatInt(item.allianceMemberCount) + ")");
                    }
                }
            }
            // Loads the avatar from headImgUrl, falls back to the default head icon if loading
            // fails, and center-crops it into the round or square view.
            Glide.with(PromotionValueDetailActivity.this).load(item.headImgUrl).error(R.mipmap.icon_default_head).centerCrop().into(ivHead);
            try {
                // Names arrive URL-encoded and are decoded before being shown or masked. The mask
                // therefore counts decoded characters: "a%20b" decodes to "a b" and masks to
                // "***".
                if (!TextUtils.isEmpty(item.name)) {
                    if (isCheck) {
                        tvName.setText(URLDecoder.decode(item.name, "utf-8"));
                    } else {
                        String name = URLDecoder.decode(item.name, "utf-8");
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int j = 0; j < name.length(); j++) {
                            stringBuffer.append("*");
                        }
                        tvName.setText(stringBuffer);
                    }
                } else {
                    // Empty names set an explicit empty text, so a recycled row never keeps the
                    // previous row's name.
                    tvName.setText("");
                }
                if (!TextUtils.isEmpty(item.nickName)) {
                    if (isCheck) {
                        tvNickName.setText("(" + URLDecoder.decode(item.nickName, "utf-8") + ")");
                    } else {
                        String nickName = URLDecoder.decode(item.nickName, "utf-8");
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int j = 0; j < nickName.length(); j++) {
                            stringBuffer.append("*");
                        }
                        tvNickName.setText("(" + stringBuffer + ")");
                    }

                } else {
                    // An empty nickname still shows the bare parentheses, so the layout matches
                    // rows that have one.
                    tvNickName.setText("()");
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


            // setFlags replaces the paint's whole flag set, dropping anti-aliasing, which is why
            // the next line turns it back on.
            tvName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            tvName.getPaint().setAntiAlias(true);//抗锯齿
        }


    }

    /**
     * Builds a bottom sheet with five date choices on first call and only re-shows it afterwards.
     * Each choice marks itself, stores dateFilter, calls loadData, and updates both labels.
     */
    public void showDateFalterDialog() {
        if (mDateDialog == null) {
            mDateDialog = new AlertDialog.Builder(this).create();
            // The dialog is shown before its window is configured, because AlertDialog installs
            // its own content when first shown. A custom layout set afterwards stays, while one
            // set earlier would be replaced.
            mDateDialog.show();
            mDateDialog.setCancelable(true);
            mDateDialog.setCanceledOnTouchOutside(true);//点击对话框之外的区域时可取消
            Window window = mDateDialog.getWindow();
            if (null != window) {
                window.setWindowAnimations(R.style.location_popwindow_anim_style);        //设置动画
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setAttributes(layoutParams);
                // A full-width, wrap-height window pinned to the bottom makes the dialog a bottom
                // sheet, and the style given above animates it.
                window.setGravity(Gravity.BOTTOM);
                // A ColorDrawable with no color set is transparent, so the dialog's default
                // background is removed and only the custom layout draws.
                window.setBackgroundDrawable(new ColorDrawable());
                window.setContentView(R.layout.dialog_date_filter_user);
                TextView tvChooseTime = window.findViewById(R.id.tvChooseTime);
                TextView tvPackUp = window.findViewById(R.id.tvPackUp);
                TextView tvDay = window.findViewById(R.id.tvDay);
                TextView tvMonth = window.findViewById(R.id.tvMonth);
                TextView tvWeek = window.findViewById(R.id.tvWeek);
                TextView tvYear = window.findViewById(R.id.tvYear);
                TextView tvAll = window.findViewById(R.id.tvAll);
                RelativeLayout rlAll = window.findViewById(R.id.rlAll);
                RelativeLayout rlDay = window.findViewById(R.id.rlDay);
                RelativeLayout rlMonth = window.findViewById(R.id.rlMonth);
                RelativeLayout rlWeek = window.findViewById(R.id.rlWeek);
                RelativeLayout rlYear = window.findViewById(R.id.rlYear);
                ImageView ivAll = window.findViewById(R.id.ivAll);
                ImageView ivDay = window.findViewById(R.id.ivDay);
                ImageView ivMonth = window.findViewById(R.id.ivMonth);
                ImageView ivWeek = window.findViewById(R.id.ivWeek);
                ImageView ivYear = window.findViewById(R.id.ivYear);

                tvPackUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDateDialog.dismiss();
                    }
                });

                // A single listener serves all five rows and branches on the clicked id. Each
                // branch shows only its own check image, colors its own label ffff3333 and the
                // other four ff999999, then sets dateFilter, reloads, writes the label on both the
                // sheet and the title bar, and dismisses.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.rlAll:
                                ivYear.setVisibility(View.GONE);
                                ivAll.setVisibility(View.VISIBLE);
                                ivMonth.setVisibility(View.GONE);
                                ivWeek.setVisibility(View.GONE);
                                ivDay.setVisibility(View.GONE);
                                tvAll.setTextColor(ContextCompat.getColor(PromotionValueDetailActivity.this, R.color.ffff3333));
                                tvDay.setTextColor(ContextCompat.getColor(PromotionValueDetailActivity.this, R.color.ff999999));
                                tvYear.setTextColor(ContextCompat.getColor(PromotionValueDetailActivity.this, R.color.ff999999));
                                tvMonth.setTextColor(ContextCompat.getColor(PromotionValueDetailActivity.this, R.color.ff999999));
                                tvWeek.setTextColor(ContextCompat.getColor(PromotionValueDetailActivity.this, R.color.ff999999));
                                dateFilter = "all";
                                loadData();
                                tvChooseTime.setText("全部");
                                tvDateFilter.setText("全部");
                                mDateDialog.dismiss();
                                break;
                            case R.id.rlDay:
                                ivYear.setVisibility(View.GONE);
                                ivAll.setVisibility(View.GONE);
                                ivMonth.setVisibility(View.GONE);
                                ivWeek.setVisibility(View.GONE);
                                ivDay.setVisibility(View.VISIBLE);
                                tvAll.setTextColor(ContextCompat.getColor(PromotionValueDetailActivity.this, R.color.ff999999));
                                tvDay.setTextColor(ContextCompat.getColor(PromotionValueDetailActivity.this, R.color.ffff3333));
                                tvYear.setTextColor(ContextCompat.getColor(PromotionValueDetailActivity.this, R.color.ff999999));
                                tvMonth.setTextColor(ContextCompat.getColor(PromotionValueDetailActivity.this, R.color.ff999999));
                                tvWeek.setTextColor(ContextCompat.getColor(PromotionValueDetailActivity.this, R.color.ff999999));
                                dateFilter = "day";
                                loadData();
                                tvChooseTime.setText("仅今日");
                                tvDateFilter.setText("仅今日");
                                mDateDialog.dismiss();
                                break;
                            case R.id.rlMonth:
                                ivYear.setVisibility(View.GONE);
                                ivAll.setVisibility(View.GONE);
                                ivMonth.setVisibility(View.VISIBLE);
                                ivWeek.setVisibility(View.GONE);
                                ivDay.setVisibility(View.GONE);
                                tvAll.setTextColor(ContextCompat.getColor(PromotionValueDetailActivity.this, R.color.ff999999));
                                tvDay.setTextColor(ContextCompat.getColor(PromotionValueDetailActivity.this, R.color.ff999999));
                                tvYear.setTextColor(ContextCompat.getColor(PromotionValueDetailActivity.this, R.color.ff999999));
                                tvMonth.setTextColor(ContextCompat.getColor(PromotionValueDetailActivity.this, R.color.ffff3333));
                                tvWeek.setTextColor(ContextCompat.getColor(PromotionValueDetailActivity.this, R.color.ff999999));
                                dateFilter = "month";
                                loadData();
                                tvChooseTime.setText("仅本月");
                                tvDateFilter.setText("仅本月");
                                mDateDialog.dismiss();
                                break;
                            case R.id.rlWeek:
                                ivYear.setVisibility(View.GONE);
                                ivAll.setVisibility(View.GONE);
                                ivMonth.setVisibility(View.GONE);
                                ivWeek.setVisibility(View.VISIBLE);
                                ivDay.setVisibility(View.GONE);
                                tvAll.setTextColor(ContextCompat.getColor(PromotionValueDetailActivity.this, R.color.ff999999));
                                tvDay.setTextColor(ContextCompat.getColor(PromotionValueDetailActivity.this, R.color.ff999999));
                                tvYear.setTextColor(ContextCompat.getColor(PromotionValueDetailActivity.this, R.color.ff999999));
                                tvMonth.setTextColor(ContextCompat.getColor(PromotionValueDetailActivity.this, R.color.ff999999));
                                tvWeek.setTextColor(ContextCompat.getColor(PromotionValueDetailActivity.this, R.color.ffff3333));
                                dateFilter = "week";
                                loadData();
                                tvChooseTime.setText("仅本周");
                                tvDateFilter.setText("仅本周");
                                mDateDialog.dismiss();
                                break;
                            case R.id.rlYear:
                                ivYear.setVisibility(View.VISIBLE);
                                ivAll.setVisibility(View.GONE);
                                ivMonth.setVisibility(View.GONE);
                                ivWeek.setVisibility(View.GONE);
                                ivDay.setVisibility(View.GONE);
                                tvAll.setTextColor(ContextCompat.getColor(PromotionValueDetailActivity.this, R.color.ff999999));
                                tvDay.setTextColor(ContextCompat.getColor(PromotionValueDetailActivity.this, R.color.ff999999));
                                tvYear.setTextColor(ContextCompat.getColor(PromotionValueDetailActivity.this, R.color.ffff3333));
                                tvMonth.setTextColor(ContextCompat.getColor(PromotionValueDetailActivity.this, R.color.ff999999));
                                tvWeek.setTextColor(ContextCompat.getColor(PromotionValueDetailActivity.this, R.color.ff999999));
                                dateFilter = "year";
                                loadData();
                                tvChooseTime.setText("仅本年");
                                tvDateFilter.setText("仅本年");
                                mDateDialog.dismiss();
                                break;

                        }
                    }
                };
                rlAll.setOnClickListener(onClickListener);
                rlDay.setOnClickListener(onClickListener);
                rlMonth.setOnClickListener(onClickListener);
                rlWeek.setOnClickListener(onClickListener);
                rlYear.setOnClickListener(onClickListener);


            }
        } else {
            // Reusing the dialog keeps the views and listeners bound on first creation, including
            // whichever row was marked last time.
            mDateDialog.show();

        }

    }

    /**
     * Same lazy bottom-sheet pattern as the date dialog, but with three alliance choices that
     * re-filter allPromotionValueDetailList locally and send no request.
     */
    public void showFixFalterDialog() {
        if (mFixDialog == null) {
            mFixDialog = new AlertDialog.Builder(this).create();
            mFixDialog.show();
            mFixDialog.setCancelable(true);
            mFixDialog.setCanceledOnTouchOutside(true);//点击对话框之外的区域时可取消
            Window window = mFixDialog.getWindow();
            if (null != window) {
                window.setWindowAnimations(R.style.location_popwindow_anim_style);        //设置动画
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setAttributes(layoutParams);
                window.setGravity(Gravity.BOTTOM);
                window.setBackgroundDrawable(new ColorDrawable());
                window.setContentView(R.layout.dialog_fix_filter_promotion_value);
                TextView tvChooseUser = window.findViewById(R.id.tvChooseUser);
                TextView tvPackUp = window.findViewById(R.id.tvPackUp);
                TextView tvLevel1 = window.findViewById(R.id.tvLevel1);
                TextView tvLevel2 = window.findViewById(R.id.tvLevel2);
                TextView tvLevel3 = window.findViewById(R.id.tvLevel3);
                RelativeLayout rlLevel1 = window.findViewById(R.id.rlLevel1);
                RelativeLayout rlLevel2 = window.findViewById(R.id.rlLevel2);
                RelativeLayout rlLevel3 = window.findViewById(R.id.rlLevel3);
                ImageView ivLevel1 = window.findViewById(R.id.ivLevel1);
                ImageView ivLevel2 = window.findViewById(R.id.ivLevel2);
                ImageView ivLevel3 = window.findViewById(R.id.ivLevel3);

                tvPackUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mFixDialog.dismiss();
                    }
                });

                // In each branch fixedFilter is assigned before getFixedFilterList runs, because
                // that method reads the field. The display list is then cleared and refilled in
                // place, so the adapter's backing list stays the same instance.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.rlLevel1:
                                change(tvLevel1, tvLevel2, tvLevel3, ivLevel1, ivLevel2, ivLevel3);
                                fixedFilter = "all";
                                promotionValueDetailList.clear();
                                promotionValueDetailList.addAll(getFixedFilterList(allPromotionValueDetailList));
                                promotionValueDetailAdapter.notifyDataSetChanged();
                                // The count is rewritten after filtering, so it reflects the rows
                                // now visible rather than the whole loaded month.
                                tvPruductNum.setText("当前用户" + promotionValueDetailList.size() + "人");
                                tvChooseUser.setText("全部");
                                tvFixedFilter.setText("全部");
                                mFixDialog.dismiss();
                                break;
                            case R.id.rlLevel2:
                                change(tvLevel2, tvLevel1, tvLevel3, ivLevel2, ivLevel1, ivLevel3);
                                fixedFilter = "union";
                                promotionValueDetailList.clear();
                                promotionValueDetailList.addAll(getFixedFilterList(allPromotionValueDetailList));
                                promotionValueDetailAdapter.notifyDataSetChanged();
                                tvPruductNum.setText("当前用户" + promotionValueDetailList.size() + "人");
                                tvChooseUser.setText("仅联盟");
                                tvFixedFilter.setText("仅联盟");
                                mFixDialog.dismiss();
                                break;
                            case R.id.rlLevel3:
                                change(tvLevel3, tvLevel2, tvLevel1, ivLevel3, ivLevel2, ivLevel1);
                                fixedFilter = "nounion";
                                promotionValueDetailList.clear();
                                promotionValueDetailList.addAll(getFixedFilterList(allPromotionValueDetailList));
                                promotionValueDetailAdapter.notifyDataSetChanged();
                                tvPruductNum.setText("当前用户" + promotionValueDetailList.size() + "人");
                                tvChooseUser.setText("仅非联盟");
                                tvFixedFilter.setText("仅非联盟");
                                mFixDialog.dismiss();
                                break;
                        }
                    }
                };
                rlLevel1.setOnClickListener(onClickListener);
                rlLevel2.setOnClickListener(onClickListener);
                rlLevel3.setOnClickListener(onClickListener);

            }
        } else {
            mFixDialog.show();

        }
    }

    /**
     * The first text and image are the selected pair: red text and a visible marker, while the
     * other two are greyed and hidden. Callers reorder arguments so the chosen level comes first,
     * as rlLevel3 passes tvLevel3 and ivLevel3 first.
     */
    private void change(TextView tv1, TextView tv2, TextView tv3, ImageView iv1, ImageView iv2, ImageView iv3) {
        tv1.setTextColor(ContextCompat.getColor(PromotionValueDetailActivity.this, R.color.ffff3333));
        tv2.setTextColor(ContextCompat.getColor(PromotionValueDetailActivity.this, R.color.ff999999));
        tv3.setTextColor(ContextCompat.getColor(PromotionValueDetailActivity.this, R.color.ff999999));
        iv1.setVisibility(View.VISIBLE);
        iv2.setVisibility(View.GONE);
        iv3.setVisibility(View.GONE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request started from tvDateFilter with RESULT_OK is handled, so a cancelled
        // pick leaves the month and rows unchanged. The result intent must carry extras: "time"
        // becomes the label and "times" the new request key. The reload then reapplies the current
        // alliance filter.
        if ((requestCode == 10) && (resultCode == RESULT_OK)) {
            String times = data.getExtras().getString("time");
            yearMonth = data.getExtras().getString("times");
            tvDateFilter.setText(times);
            loadData();
        }

    }
}
