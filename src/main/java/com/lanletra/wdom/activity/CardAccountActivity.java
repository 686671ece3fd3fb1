/*
 * Shows the signed-in account's card holders as a list with four summary counts above it, and lets
 * the user filter, sort, mask names and open a holder's details. Two server calls feed the screen:
 * loadContactsStatisticsInfo fills the count labels, and loadData keeps the unfiltered holders in
 * allAardAccountList. The list shown is rebuilt by getFixedFilterList from the fixedFilter and
 * dateFilter strings. The bottom dialogs change those strings and refill cardAccountList in place,
 * because UserAdapter is built over that same list. The footer text shows how many holders are
 * left after filtering.
 */
package com.lanletra.wdom.activity;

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
import com.lanletra.wdom.bean.CardContactsInfo;
import com.lanletra.wdom.bean.NewUserContactInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;

public class CardAccountActivity extends BaseActivity {

    /**
     * The rows shown, in display order. The adapter is created over this exact list, so it must be
     * cleared and refilled, never reassigned, followed by notifyDataSetChanged.
     */
    private List<CardContactsInfo> cardAccountList = new ArrayList<>();
    /**
     * The unfiltered holders from the last successful list response. Every filter or sort change
     * starts from this list, so earlier filters never shrink it.
     */
    private List<CardContactsInfo> allAardAccountList = new ArrayList<>();
    /**
     * Selects the sort order in getFixedFilterList: "all", "effective" or "invalid". It starts as
     * "invalid", so the first list is ordered by ascending endTime.
     */
    private String dateFilter = "invalid";
    /**
     * Selects which holders getFixedFilterList keeps: "all", "multiple" or "single". Any other
     * value would leave the list empty.
     */
    private String fixedFilter = "all";
    private UserAdapter userAdapter;
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.mSearchImageButton)
    ImageButton mSearchImageButton;
    @BindView(R.id.tvDateFilter)
    TextView tvDateFilter;
    @BindView(R.id.tvFixedFilter)
    TextView tvFixedFilter;
    /**
     * Found in the footer view during initView rather than bound by annotation, because the footer
     * is inflated separately from the activity layout.
     */
    private TextView tvPruductNum;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvLevel1)
    TextView tvLevel1;
    @BindView(R.id.tvLevel2)
    TextView tvLevel2;
    @BindView(R.id.tvLevel3)
    TextView tvLevel3;
    @BindView(R.id.tvLevel4)
    TextView tvLevel4;
    @BindView(R.id.cbEyes)
    CheckBox cbEyes;
    private Presenter mPresenter = new Presenter(this);
    /**
     * Whether convert shows decoded names or asterisks. It starts true, so names are visible until
     * the checkbox reports unchecked.
     */
    private Boolean isCheck = true;

    @Override
    protected void initListener() {
        // The base class routes clicks on these four views to onViewClick.
        setOnClickListener(mBackImageButton, mSearchImageButton, tvDateFilter, tvFixedFilter);
        // userAdapter is dereferenced here, so this method only works after initView has created
        // the adapter.
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CardAccountActivity.this, MemberDetailActivity.class);
                // position indexes cardAccountList, the filtered and sorted list, so it picks the
                // holder the user actually tapped.
                intent.putExtra("id", cardAccountList.get(position).distributorId);
                intent.putExtra("from", 1);
                startActivity(intent);
            }
        });
        //是否显示用户姓名。
        cbEyes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheck = isChecked;
                // Rebinding every row re-runs convert, which reads isCheck to decide between real
                // and masked names.
                userAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_card_account;
    }

    @Override
    protected void initView(boolean isSetStatusBarColor, int mStatusBarHeight) {
        if (isSetStatusBarColor) {
            rootView.setPadding(0, mStatusBarHeight, 0, 0);
        }
        // The adapter gets a footer holding the holder count and an empty view for when
        // cardAccountList has nothing in it.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        userAdapter = new UserAdapter();
        mRecyclerView.setAdapter(userAdapter);
        View footView = getLayoutInflater().inflate(R.layout.footview, null);
        tvPruductNum = footView.findViewById(R.id.tvPruductNum);
        userAdapter.addFooterView(footView);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
        userAdapter.setEmptyView(emptyView);
        mTitleText.setText("卡户");
        // Only the summary counts are requested here; the list itself comes from loadData.
        loadContactsStatisticsInfo();
    }

    //加载数据统计
    private void loadContactsStatisticsInfo() {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<NewUserContactInfo>() {
            @Override
            public Observable<NewUserContactInfo> apiServer() {
                return ApiManager.getInstance().getDataService(CardAccountActivity.this)
                        .getCardContactsStatisticsInfo();
            }

            @Override
            public void onNext(NewUserContactInfo info) {
                // Each count goes through StringUtils.formatInt before being put after its label.
                tvLevel1.setText("奶卡卡户(人):" + StringUtils.formatInt(info.cardUserCount));
                tvLevel2.setText("全部奶卡(张):" + StringUtils.formatInt(info.allCardCount));
                tvLevel3.setText("有效奶卡(张):" + StringUtils.formatInt(info.validCardCount));
                tvLevel4.setText("临期奶卡(张):" + StringUtils.formatInt(info.impendingCardCount));
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String message) {

            }
        }));
    }

    @Override
    protected void loadData() {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<CardContactsInfo>>() {
            @Override
            public Observable<List<CardContactsInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(CardAccountActivity.this)
                        .getCardContactsList();
            }

            @Override
            public void onNext(List<CardContactsInfo> data) {
                // Both lists are replaced, but the current fixedFilter and dateFilter are kept, so
                // a reload shows the data with the user's last choices applied.
                cardAccountList.clear();
                allAardAccountList.clear();
                allAardAccountList.addAll(data);
                cardAccountList.addAll(getFixedFilterList(allAardAccountList));
                userAdapter.notifyDataSetChanged();
                // The footer counts the holders left after fixedFilter, as the card-count dialog
                // does.
                tvPruductNum.setText("当前卡户" + cardAccountList.size() + "人");
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String message) {

            }
        }));
    }

    /**
     * Returns a new list: first filtered by card count, then sorted by dateFilter. For example,
     * holders with allCardCount 3, 1 and 2 become 3 and 2 under "multiple", and 3, 2, 1 under the
     * "all" sort.
     */
    private List<CardContactsInfo> getFixedFilterList(List<CardContactsInfo> list) {
        List<CardContactsInfo> fixList = new ArrayList<>();
        List<CardContactsInfo> dataList = new ArrayList<>();
        // An unknown fixedFilter matches none of these branches and yields an empty list.
        if (fixedFilter.equals("all")) {
            fixList.addAll(list);
        } else if (fixedFilter.equals("multiple")) {
            for (int i = 0; i < list.size(); i++) {
               // "multiple" keeps holders with two or more cards. "single" keeps exactly one, so a
               // holder with zero cards is shown only under "all".
               if( list.get(i).allCardCount>1){
                   fixList.add(list.get(i));
               }
            }
        } else if (fixedFilter.equals("single")) {
            for (int i = 0; i < list.size(); i++) {
                if( list.get(i).allCardCount==1){
                    fixList.add(list.get(i));
                }
            }
        }
        // Collections.sort is stable, so holders with equal keys stay in the order they arrived
        // from the server.
        if (dateFilter.equals("all")) {
            Collections.sort(fixList, new Comparator<CardContactsInfo>() {
                @Override
                public int compare(CardContactsInfo o1, CardContactsInfo o2) {
                    // Descending by total cards: the comparator returns a positive value when o2
                    // has more cards, which puts o2 first.
                    return o2.allCardCount - o1.allCardCount;
                }
            });
        } else if (dateFilter.equals("effective")) {
            Collections.sort(fixList, new Comparator<CardContactsInfo>() {
                @Override
                public int compare(CardContactsInfo o1, CardContactsInfo o2) {
                    // Descending by valid card count, following the same pattern as the
                    // total-count sort.
                    return o2.validCardCount - o1.validCardCount;
                }
            });
        } else if (dateFilter.equals("invalid")) {
            Collections.sort(fixList, new Comparator<CardContactsInfo>() {
                @Override
                public int compare(CardContactsInfo o1, CardContactsInfo o2) {
                    // Ascending endTime, so the holder whose cards end soonest comes first.
                    // Long.compare is used here because endTime is a long.
                    return Long.compare(o1.endTime, o2.endTime);
                }
            });
        }
        // The sorted list is copied once more, so the caller receives a list it can add from
        // freely.
        dataList.addAll(fixList);
        return dataList;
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
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.mSearchImageButton:
                startActivity(new Intent(this, SearchUserActivity.class));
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
     * Created on the first tap and then reused, so the check marks and colours chosen in it stay
     * there between openings.
     */
    private AlertDialog mDateDialog;

    public void showDateFalterDialog() {
        if (null == mDateDialog) {
            mDateDialog = new AlertDialog.Builder(this).create();
            // show() runs before the window is set up, and setContentView below then replaces what
            // the dialog put in place when shown.
            mDateDialog.show();
            mDateDialog.setCancelable(true);
            mDateDialog.setCanceledOnTouchOutside(true);
            Window dialogWindow = mDateDialog.getWindow();
            if (null != dialogWindow) {
                dialogWindow.setWindowAnimations(R.style.location_popwindow_anim_style);
                WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
                // Full width, content height, pinned to the bottom and given a plain ColorDrawable
                // background, so the layout sits as a bottom sheet.
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialogWindow.setAttributes(layoutParams);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setBackgroundDrawable(new ColorDrawable());
                dialogWindow.setContentView(R.layout.dialog_date_filter_card);
                TextView tvChooseTime = dialogWindow.findViewById(R.id.tvChooseUser);
                TextView tvPackUp = dialogWindow.findViewById(R.id.tvPackUp);
                TextView tvInvalid = dialogWindow.findViewById(R.id.tvInvalid);
                TextView tvEffective = dialogWindow.findViewById(R.id.tvEffective);
                TextView tvAll = dialogWindow.findViewById(R.id.tvAll);
                RelativeLayout rlAll = dialogWindow.findViewById(R.id.rlAll);
                RelativeLayout rlInvalid = dialogWindow.findViewById(R.id.rlInvalid);
                RelativeLayout rlEffective = dialogWindow.findViewById(R.id.rlEffective);
                ImageView ivAll = dialogWindow.findViewById(R.id.ivAll);
                ImageView ivInvalid = dialogWindow.findViewById(R.id.ivInvalid);
                ImageView ivEffective = dialogWindow.findViewById(R.id.ivEffective);
                tvPackUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDateDialog.dismiss();
                    }
                });
                // Sort by total cards. Sorting changes only the order, not which holders are kept,
                // so the footer count is left as it is.
                rlAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ivAll.setVisibility(View.VISIBLE);
                        ivInvalid.setVisibility(View.GONE);
                        ivEffective.setVisibility(View.GONE);
                        tvAll.setTextColor(ContextCompat.getColor(CardAccountActivity.this, R.color.ffff3333));
                        tvEffective.setTextColor(ContextCompat.getColor(CardAccountActivity.this, R.color.ff999999));
                        tvInvalid.setTextColor(ContextCompat.getColor(CardAccountActivity.this, R.color.ff999999));
                        dateFilter = "all";
                        cardAccountList.clear();
                        cardAccountList.addAll(getFixedFilterList(allAardAccountList));
                        userAdapter.notifyDataSetChanged();
                        tvChooseTime.setText("全部奶卡数");
                        tvDateFilter.setText("全部奶卡数");
                        mDateDialog.dismiss();
                    }
                });
                // Unlike the other two options, this one refetches from the server instead of
                // re-sorting locally. The list and footer are refreshed only when the response
                // arrives, and loadData's onNext applies the new dateFilter.
                rlEffective.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ivEffective.setVisibility(View.VISIBLE);
                        ivInvalid.setVisibility(View.GONE);
                        ivAll.setVisibility(View.GONE);
                        tvEffective.setTextColor(ContextCompat.getColor(CardAccountActivity.this, R.color.ffff3333));
                        tvAll.setTextColor(ContextCompat.getColor(CardAccountActivity.this, R.color.ff999999));
                        tvInvalid.setTextColor(ContextCompat.getColor(CardAccountActivity.this, R.color.ff999999));
                        dateFilter = "effective";
                        loadData();
                        tvChooseTime.setText("有效奶卡数");
                        tvDateFilter.setText("有效奶卡数");
                        mDateDialog.dismiss();
                    }
                });
                rlInvalid.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The highlight here is done inline, while the fixed-filter dialog uses
                        // change() for the same job.
                        ivInvalid.setVisibility(View.VISIBLE);
                        ivEffective.setVisibility(View.GONE);
                        ivAll.setVisibility(View.GONE);
                        tvInvalid.setTextColor(ContextCompat.getColor(CardAccountActivity.this, R.color.ffff3333));
                        tvAll.setTextColor(ContextCompat.getColor(CardAccountActivity.this, R.color.ff999999));
                        tvEffective.setTextColor(ContextCompat.getColor(CardAccountActivity.this, R.color.ff999999));
                        // Sort by soonest endTime. This is the same order the screen starts in.
                        dateFilter = "invalid";
                        cardAccountList.clear();
                        cardAccountList.addAll(getFixedFilterList(allAardAccountList));
                        userAdapter.notifyDataSetChanged();
                        tvChooseTime.setText("奶卡失效期");
                        tvDateFilter.setText("奶卡失效期");
                        mDateDialog.dismiss();
                    }
                });
            }
        } else {
            // Only shown again; the listeners set up on first creation still hold their captured
            // views.
            mDateDialog.show();
        }
    }

    /**
     * The card-count filter dialog, built once on first tap just like mDateDialog.
     */
    private AlertDialog mFixDialog;

    public void showFixFalterDialog() {
        if (null == mFixDialog) {
            mFixDialog = new AlertDialog.Builder(this).create();
            mFixDialog.show();
            mFixDialog.setCancelable(true);
            mFixDialog.setCanceledOnTouchOutside(true);
            Window dialogWindow = mFixDialog.getWindow();
            if (null != dialogWindow) {
                dialogWindow.setWindowAnimations(R.style.location_popwindow_anim_style);
                WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialogWindow.setAttributes(layoutParams);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setBackgroundDrawable(new ColorDrawable());
                dialogWindow.setContentView(R.layout.dialog_fix_filter_card);
                TextView tvChooseUser = dialogWindow.findViewById(R.id.tvChooseUser);
                TextView tvPackUp = dialogWindow.findViewById(R.id.tvPackUp);
                // These locals hide the activity's bound tvLevel1 to tvLevel3 fields, so the code
                // below styles the dialog rows and not the summary labels.
                TextView tvLevel1 = dialogWindow.findViewById(R.id.tvLevel1);
                TextView tvLevel2 = dialogWindow.findViewById(R.id.tvLevel2);
                TextView tvLevel3 = dialogWindow.findViewById(R.id.tvLevel3);
                RelativeLayout rlLevel1 = dialogWindow.findViewById(R.id.rlLevel1);
                RelativeLayout rlLevel2 = dialogWindow.findViewById(R.id.rlLevel2);
                RelativeLayout rlLevel3 = dialogWindow.findViewById(R.id.rlLevel3);
                ImageView ivLevel1 = dialogWindow.findViewById(R.id.ivLevel1);
                ImageView ivLevel2 = dialogWindow.findViewById(R.id.ivLevel2);
                ImageView ivLevel3 = dialogWindow.findViewById(R.id.ivLevel3);
                tvPackUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mFixDialog.dismiss();
                    }
                });
                // Each option highlights its own row, sets fixedFilter, re-filters from the full
                // list using the current sort, and updates the footer, since filtering changes how
                // many holders remain.
                rlLevel1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        change(tvLevel1, tvLevel2, tvLevel3, ivLevel1, ivLevel2, ivLevel3);
                        fixedFilter = "all";
                        cardAccountList.clear();
                        cardAccountList.addAll(getFixedFilterList(allAardAccountList));
                        userAdapter.notifyDataSetChanged();
                        // Like the footer text set in loadData, this counts only the holders
                        // left after filtering.
                        tvPruductNum.setText("当前卡户"+cardAccountList.size()+"人");
                        tvChooseUser.setText("默认全部");
                        tvFixedFilter.setText("默认全部");
                        mFixDialog.dismiss();
                    }
                });
                rlLevel2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // change() always highlights its first text and image argument, so the
                        // chosen row's views are passed first.
                        change(tvLevel2, tvLevel1, tvLevel3, ivLevel2, ivLevel1, ivLevel3);
                        fixedFilter = "multiple";
                        cardAccountList.clear();
                        cardAccountList.addAll(getFixedFilterList(allAardAccountList));
                        userAdapter.notifyDataSetChanged();
                        tvPruductNum.setText("当前卡户"+cardAccountList.size()+"人");
                        tvChooseUser.setText("仅多张奶卡");
                        tvFixedFilter.setText("仅多张奶卡");
                        mFixDialog.dismiss();
                    }
                });
                rlLevel3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        change(tvLevel3, tvLevel2, tvLevel1, ivLevel3, ivLevel2, ivLevel1);
                        fixedFilter = "single";
                        cardAccountList.clear();
                        cardAccountList.addAll(getFixedFilterList(allAardAccountList));
                        userAdapter.notifyDataSetChanged();
                        tvPruductNum.setText("当前卡户"+cardAccountList.size()+"人");
                        tvChooseUser.setText("仅单张奶卡");
                        tvFixedFilter.setText("仅单张奶卡");
                        mFixDialog.dismiss();
                    }
                });
            }
        } else {
            mFixDialog.show();
        }
    }

    /**
     * Highlights tv1 and shows iv1, and dims and hides the other two. The caller decides which row
     * is chosen by the argument order.
     */
    private void change(TextView tv1, TextView tv2, TextView tv3, ImageView iv1, ImageView iv2, ImageView iv3) {
        tv1.setTextColor(ContextCompat.getColor(this, R.color.ffff3333));
        tv2.setTextColor(ContextCompat.getColor(this, R.color.ff999999));
        tv3.setTextColor(ContextCompat.getColor(this, R.color.ff999999));
        iv1.setVisibility(View.VISIBLE);
        iv2.setVisibility(View.GONE);
        iv3.setVisibility(View.GONE);
    }

    /**
     * Each row shows one CardContactsInfo. Its data list is cardAccountList itself, which is why
     * the activity updates that list in place.
     */
    private class UserAdapter extends BaseQuickAdapter<CardContactsInfo, BaseViewHolder> {
        public UserAdapter() {
            super(R.layout.item_user, cardAccountList);
        }

        @Override
        protected void convert(BaseViewHolder help, CardContactsInfo user) {
            TextView tvName = help.getView(R.id.tvName);
            TextView tvNickName = help.getView(R.id.tvNickName);
            View viewUpdate = help.getView(R.id.viewUpdate);
            TextView tvMember = help.getView(R.id.tvMember);
            TextView tvMoney = help.getView(R.id.tvMoney);
            TextView tvRanking = help.getView(R.id.tvRanking);
            ImageView ivHead = help.getView(R.id.ivHead);
            ImageView ivLevel = help.getView(R.id.ivLevel);
            // The level icon and update marker from the shared item layout are always hidden on
            // this screen.
            ivLevel.setVisibility(View.GONE);
            viewUpdate.setVisibility(View.GONE);
            tvRanking.setText("全部奶卡:" + user.allCardCount);
            tvMoney.setText("有效奶卡:" + user.validCardCount);
            // The end time is shown as year and month only, followed by a suffix, so times in the
            // same month look the same.
            tvMember.setText(OATimeUtils.getTime(user.endTime, "yyyy-MM") + "止");
            // If the head image fails to load, Glide puts the default head icon in its place.
            Glide.with(CardAccountActivity.this).load(user.headImgUrl).error(R.mipmap.icon_default_head).centerCrop().into(ivHead);
            try {
                // Names are URL-decoded before use. When masked, each decoded character becomes
                // one asterisk, so "Tom" shows as "***" and the length of the real name can still
                // be seen.
                if (!TextUtils.isEmpty(user.name)) {
                    if (isCheck) {
                        tvName.setText(URLDecoder.decode(user.name, "utf-8"));
                    } else {
                        String name = URLDecoder.decode(user.name, "utf-8");
                        StringBuffer s2 = new StringBuffer();
                        for (int i = 0; i < name.length(); i++) {
                            s2.append("*");
                        }
                        tvName.setText(s2);
                    }
                } else {
                    tvName.setText("");
                }
                // The nickname gets the same decoding and masking, but wrapped in parentheses. An
                // empty nickname still shows "()".
                if (!TextUtils.isEmpty(user.nickName)) {
                    if (isCheck) {
                        tvNickName.setText("(" + URLDecoder.decode(user.nickName, "utf-8") + ")");
                    } else {
                        String nickName = URLDecoder.decode(user.nickName, "utf-8");
                        StringBuffer s2 = new StringBuffer();
                        for (int i = 0; i < nickName.length(); i++) {
                            s2.append("*");
                        }
                        tvNickName.setText("(" + s2 + ")");
                    }
                } else {
                    tvNickName.setText("()");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // setFlags replaces every paint flag, including anti-aliasing, so anti-aliasing has to
            // be turned back on in the next line.
            tvName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            tvName.getPaint().setAntiAlias(true);
        }
    }
}
