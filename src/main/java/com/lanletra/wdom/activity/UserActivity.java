/*
 * Shows a ranked list of user contacts, each with a score for a chosen period, plus headcount
 * totals per member level. initView builds the adapter and footer and fetches the totals once.
 * loadData fetches the contact list for the current dateFilter, numbers each entry by its server
 * order, then narrows it by fixedFilter into userList, which the adapter displays. Two bottom
 * dialogs, each built on first open and reused afterwards, change these filters: a date change
 * refetches from the server, while a level change only re-filters the cached allUserList. The eye
 * checkbox toggles isCheck, which the adapter reads to show or mask names.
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
import com.lanletra.wdom.bean.NewUserContactInfo;
import com.lanletra.wdom.bean.UserContactInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.StringUtils;
import com.lanletra.wdom.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 用户
 */
public class UserActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.mSearchImageButton)
    ImageButton mSearchImageButton;
    private UserAdapter userAdapter;
    /**
     * Rows currently shown, and the list the adapter was built on. It is only ever cleared and
     * refilled in place, never reassigned, because every refresh calls notifyDataSetChanged and
     * relies on the adapter seeing these same changes.
     */
    private List<UserContactInfo.AllUserContactsListBean> userList = new ArrayList<>();
    /**
     * Full, unfiltered response from the last successful load, with ranks already assigned. Level
     * filter changes rebuild userList from here without a network call, so it must stay populated
     * between loads.
     */
    private List<UserContactInfo.AllUserContactsListBean> allUserList = new ArrayList<>();
    @BindView(R.id.tvDateFilter)
    TextView tvDateFilter;
    @BindView(R.id.tvFixedFilter)
    TextView tvFixedFilter;
    @BindView(R.id.tvLevel1)
    TextView tvLevel1;
    @BindView(R.id.tvLevel2)
    TextView tvLevel2;
    @BindView(R.id.tvLevel3)
    TextView tvLevel3;
    @BindView(R.id.tvLevel4)
    TextView tvLevel4;
    /**
     * Toggles whether contact names and nicknames are shown in full or masked with asterisks; its
     * listener mirrors the state into isCheck.
     */
    @BindView(R.id.cbEyes)
    CheckBox cbEyes;
    /**
     * Count label in the list footer; it is looked up from the inflated footer view in initView
     * rather than bound, since the footer is not part of the activity layout.
     */
    private TextView tvPruductNum;
    /**
     * Period sent to the server and used by the adapter to pick the score and rank labels; one of
     * "day", "week", "month", "year" or "all". It starts at "day", so the first load covers today
     * only.
     */
    private String dateFilter = "day";
    /**
     * Level filter applied locally by getFixedFilterList; one of "all", "normal", "member", "g0",
     * "g1" or "g2". It starts at "all", so nothing is hidden at first.
     */
    private String fixedFilter = "all";
    private String searchFilter = "";
    private Presenter mPresenter = new Presenter(this);
    /**
     * True shows decoded names as they are; false makes the adapter replace every character with
     * an asterisk.
     */
    private Boolean isCheck = true;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_user;
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initListener() {
        // The shared handler onViewClick dispatches on the view id of each of these four views.
        setOnClickListener(mBackImageButton, mSearchImageButton, tvDateFilter, tvFixedFilter);
        // userAdapter is created in initView, so this method depends on initView having already
        // run; otherwise this call dereferences null.
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes userList, the filtered list the adapter shows, not allUserList.
                // Contacts marked relaBreak get a toast instead of the detail screen.
                if (!userList.get(position).relaBreak) {
                    Intent intent = new Intent(UserActivity.this, MemberDetailActivity.class);
                    // The detail screen receives the contact's distributorId under the "id" key.
                    intent.putExtra("id", userList.get(position).distributorId);
                    startActivity(intent);
                } else {
                    ToastUtils.showLongToast(UserActivity.this, "无权限查看");
                }

            }
        });

        cbEyes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isCheck = b;
                // Names are only rewritten when rows are bound, so every row is rebound to apply
                // the new masking state immediately.
                userAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initView(boolean hasStatusBar, int statusBarHeight) {
        //如果有状态栏 view设置一个状态栏高度的pandding值
        if (hasStatusBar) {
            // Pushes the content below a translucent status bar so the title row is not drawn
            // under it.
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created here rather than at field declaration, and before initListener
        // attaches its click listener.
        userAdapter = new UserAdapter();
        mRecyclerView.setAdapter(userAdapter);
        View footView = getLayoutInflater().inflate(R.layout.footview, null);
        tvPruductNum = footView.findViewById(R.id.tvPruductNum);
        // The footer stays visible below the rows and carries the count set after each load or
        // filter change.
        userAdapter.addFooterView(footView);
        View contentView = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
        // The empty view appears when userList has no rows, for example after a failed load or
        // when the level filter matches nobody.
        userAdapter.setEmptyView(contentView);

        mTitleText.setText("用户");
        // The level totals are fetched once here; they do not depend on dateFilter or fixedFilter,
        // so the filter dialogs never refresh them.
        loadContactsStatisticsInfo();
    }

    /**
     * 获取用户统计信息
     */
    private void loadContactsStatisticsInfo() {
        // Fetches the four headcounts shown above the list. On error nothing is changed, so the
        // labels keep whatever text the layout gives them.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<NewUserContactInfo>() {
            @Override
            public Observable<NewUserContactInfo> apiServer() {
                return ApiManager.getInstance().getDataService(UserActivity.this).getNewUserContactsStatisticsInfo();
            }

            @Override
            public void onNext(NewUserContactInfo contactInfo) {
                // Each label is a fixed caption followed by the server count, formatted by
                // StringUtils.formatInt.
                tvLevel1.setText("普通用户(人):" + StringUtils.formatInt(contactInfo.customerCount));
                tvLevel2.setText("全部普标(人):" + StringUtils.formatInt(contactInfo.g0MemberCount));
                tvLevel3.setText("全部银星(人):" + StringUtils.formatInt(contactInfo.g1MemberCount));
                tvLevel4.setText("全部金星(人):" + StringUtils.formatInt(contactInfo.g2MemberCount));
            }

            @Override
            public void onError(Throwable e, String s) {
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    protected void loadData() {
        // Fetches contacts for the current period, called again by each date option in the date
        // dialog. dateFilter is read inside apiServer, so a caller must set it before calling this
        // method.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<UserContactInfo>() {
            @Override
            public Observable<UserContactInfo> apiServer() {
                return ApiManager.getInstance().getDataService(UserActivity.this).findNewUserContactsList(dateFilter);
            }

            @Override
            public void onNext(UserContactInfo contactInfo) {
                // Both lists are refilled together on each response. On error both are cleared,
                // so no rows from an earlier range stay on screen.
                userList.clear();
                allUserList.clear();
                allUserList.addAll(contactInfo.allUserContactsList);

                for (int i = 0; i < allUserList.size(); i++) {
                    // Ranks are 1-based positions in the full server list, assigned before level
                    // filtering. A contact that is third overall still shows rank 3 when only gold
                    // members are listed, so the shown ranks can skip numbers.
                    allUserList.get(i).rank = i + 1;
                }

                // The current level filter is reapplied, so a period change keeps the level choice
                // made earlier.
                userList.addAll(getFixedFilterList(allUserList));
                userAdapter.notifyDataSetChanged();
                // The footer counts only the filtered rows, not the full response.
                tvPruductNum.setText("当前用户" + userList.size() + "人");


            }

            @Override
            public void onError(Throwable e, String s) {
                // Clearing allUserList too means a later level change cannot bring back rows from
                // a previous period.
                userList.clear();
                allUserList.clear();
                userAdapter.notifyDataSetChanged();
                tvPruductNum.setText("当前用户" + userList.size() + "人");
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * Builds a new list holding the entries of mLists that match fixedFilter, in their original
     * order, and never modifies mLists. A missing level, null or empty, counts as an ordinary
     * user: for levels [null, "g1", "g2", ""], "normal" keeps the first and last, "member" keeps
     * the middle two, and "g1" keeps one. A fixedFilter value outside the six handled ones yields
     * an empty list.
     */
    private List<UserContactInfo.AllUserContactsListBean> getFixedFilterList(List<UserContactInfo.AllUserContactsListBean> mLists) {
        List<UserContactInfo.AllUserContactsListBean> mList = new ArrayList<>();
        if (fixedFilter.equals("all")) {
            // "all" copies every entry rather than returning mLists itself, so callers may clear
            // userList without touching the source list.
            mList.addAll(mLists);
        } else if (fixedFilter.equals("g0")) {
            for (int i = 0; i < mLists.size(); i++) {
                if ("g0".equals(mLists.get(i).level)) {
                    mList.add(mLists.get(i));
                }
            }
        } else if (fixedFilter.equals("g1")) {

            for (int i = 0; i < mLists.size(); i++) {
                if ("g1".equals(mLists.get(i).level)) {
                    mList.add(mLists.get(i));
                }
            }
        } else if (fixedFilter.equals("g2")) {
            for (int i = 0; i < mLists.size(); i++) {
                if ("g2".equals(mLists.get(i).level)) {
                    mList.add(mLists.get(i));
                }
            }
        } else if (fixedFilter.equals("normal")) {
            for (int i = 0; i < mLists.size(); i++) {
                if (TextUtils.isEmpty(mLists.get(i).level)) {
                    mList.add(mLists.get(i));
                }
            }
        } else if (fixedFilter.equals("member")) {
            for (int i = 0; i < mLists.size(); i++) {
                if (!TextUtils.isEmpty(mLists.get(i).level)) {
                    mList.add(mLists.get(i));
                }
            }
        }

        return mList;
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
        // Only the four views registered in initListener reach this handler; any other id falls
        // through and does nothing.
        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.mSearchImageButton:
                // Search opens a separate screen; this screen's filters and searchFilter are not
                // passed to it.
                Intent intent = new Intent(this, SearchUserActivity.class);
                startActivity(intent);
                break;
            case R.id.tvDateFilter:
                showDateFalterDialog();
                break;
            case R.id.tvFixedFilter:
                showFixFalterDialog();
                break;
        }
    }

    private AlertDialog mDateDialog;

    /**
     * Builds the period picker on the first call and keeps it in mDateDialog, so later calls only
     * show it again with the highlight and labels left by the last choice. The dialog is shown
     * before its window is configured because an AlertDialog installs its own layout when first
     * shown; setting the content view afterwards replaces that layout with the custom one.
     */
    public void showDateFalterDialog() {
        if (mDateDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            mDateDialog = builder.create();
            mDateDialog.show();
            mDateDialog.setCancelable(true);
            mDateDialog.setCanceledOnTouchOutside(true);
            Window window = mDateDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.location_popwindow_anim_style);
                android.view.WindowManager.LayoutParams lp = window.getAttributes();
                // Full width and content height, together with bottom gravity below, make the
                // dialog appear as a sheet along the bottom edge.
                lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setAttributes(lp);
                //设置显示位置
                window.setGravity(Gravity.BOTTOM);
                //去掉dialog默认的padding
                window.setBackgroundDrawable(new ColorDrawable());
                // All the lookups below search this layout, so this call must come before them.
                window.setContentView(R.layout.dialog_date_filter_user);

                // These locals are captured by the option listeners and stay tied to this single
                // dialog instance for the life of the activity.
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
                    public void onClick(View view) {
                        // Collapsing keeps the current period; only the option rows change
                        // dateFilter.
                        mDateDialog.dismiss();
                    }
                });
                // Each option row follows the same pattern: show only its own check mark, color
                // only its own text, store its period in dateFilter, reload, update both the
                // dialog caption and the screen's filter label, then dismiss.
                rlAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ivYear.setVisibility(View.GONE);
                        ivAll.setVisibility(View.VISIBLE);
                        ivMonth.setVisibility(View.GONE);
                        ivWeek.setVisibility(View.GONE);
                        ivDay.setVisibility(View.GONE);

                        tvAll.setTextColor(ContextCompat.getColor(UserActivity.this, R.color.ffff3333));
                        tvDay.setTextColor(ContextCompat.getColor(UserActivity.this, R.color.ff999999));
                        tvYear.setTextColor(ContextCompat.getColor(UserActivity.this, R.color.ff999999));
                        tvMonth.setTextColor(ContextCompat.getColor(UserActivity.this, R.color.ff999999));
                        tvWeek.setTextColor(ContextCompat.getColor(UserActivity.this, R.color.ff999999));
                        // Must be set before loadData, which reads it when building the request.
                        dateFilter = "all";
                        // The reload runs asynchronously, so the list still holds the previous
                        // period's rows until the response arrives.
                        loadData();
                        tvChooseTime.setText("全部");
                        tvDateFilter.setText("全部");
                        mDateDialog.dismiss();
                    }
                });
                rlDay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ivYear.setVisibility(View.GONE);
                        ivAll.setVisibility(View.GONE);
                        ivMonth.setVisibility(View.GONE);
                        ivWeek.setVisibility(View.GONE);
                        ivDay.setVisibility(View.VISIBLE);

                        tvAll.setTextColor(ContextCompat.getColor(UserActivity.this, R.color.ff999999));
                        tvDay.setTextColor(ContextCompat.getColor(UserActivity.this, R.color.ffff3333));
                        tvYear.setTextColor(ContextCompat.getColor(UserActivity.this, R.color.ff999999));
                        tvMonth.setTextColor(ContextCompat.getColor(UserActivity.this, R.color.ff999999));
                        tvWeek.setTextColor(ContextCompat.getColor(UserActivity.this, R.color.ff999999));
                        // "day" is also the initial period, so choosing it first just reloads the
                        // same range.
                        dateFilter = "day";
                        loadData();
                        tvChooseTime.setText("仅今日");
                        tvDateFilter.setText("仅今日");
                        mDateDialog.dismiss();
                    }
                });
                rlMonth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ivYear.setVisibility(View.GONE);
                        ivAll.setVisibility(View.GONE);
                        ivMonth.setVisibility(View.VISIBLE);
                        ivWeek.setVisibility(View.GONE);
                        ivDay.setVisibility(View.GONE);

                        tvAll.setTextColor(ContextCompat.getColor(UserActivity.this, R.color.ff999999));
                        tvDay.setTextColor(ContextCompat.getColor(UserActivity.this, R.color.ff999999));
                        tvYear.setTextColor(ContextCompat.getColor(UserActivity.this, R.color.ff999999));
                        tvMonth.setTextColor(ContextCompat.getColor(UserActivity.this, R.color.ffff3333));
                        tvWeek.setTextColor(ContextCompat.getColor(UserActivity.this, R.color.ff999999));
                        dateFilter = "month";
                        loadData();

                        tvChooseTime.setText("仅本月");
                        tvDateFilter.setText("仅本月");
                        mDateDialog.dismiss();
                    }
                });
                rlWeek.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ivYear.setVisibility(View.GONE);
                        ivAll.setVisibility(View.GONE);
                        ivMonth.setVisibility(View.GONE);
                        ivWeek.setVisibility(View.VISIBLE);
                        ivDay.setVisibility(View.GONE);

                        tvAll.setTextColor(ContextCompat.getColor(UserActivity.this, R.color.ff999999));
                        tvDay.setTextColor(ContextCompat.getColor(UserActivity.this, R.color.ff999999));
                        tvYear.setTextColor(ContextCompat.getColor(UserActivity.this, R.color.ff999999));
                        tvMonth.setTextColor(ContextCompat.getColor(UserActivity.this, R.color.ff999999));
                        tvWeek.setTextColor(ContextCompat.getColor(UserActivity.this, R.color.ffff3333));
                        dateFilter = "week";
                        loadData();

                        tvChooseTime.setText("仅本周");
                        tvDateFilter.setText("仅本周");
                        mDateDialog.dismiss();
                    }
                });
                rlYear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ivYear.setVisibility(View.VISIBLE);
                        ivAll.setVisibility(View.GONE);
                        ivMonth.setVisibility(View.GONE);
                        ivWeek.setVisibility(View.GONE);
                        ivDay.setVisibility(View.GONE);

                        tvAll.setTextColor(ContextCompat.getColor(UserActivity.this, R.color.ff999999));
                        tvDay.setTextColor(ContextCompat.getColor(UserActivity.this, R.color.ff999999));
                        tvYear.setTextColor(ContextCompat.getColor(UserActivity.this, R.color.ffff3333));
                        tvMonth.setTextColor(ContextCompat.getColor(UserActivity.this, R.color.ff999999));
                        tvWeek.setTextColor(ContextCompat.getColor(UserActivity.this, R.color.ff999999));
                        dateFilter = "year";
                        loadData();

                        tvChooseTime.setText("仅本年");
                        tvDateFilter.setText("仅本年");
                        mDateDialog.dismiss();
                    }
                });

            }

        } else {
            mDateDialog.show();
        }

    }

    private AlertDialog mFixDialog;

    /**
     * Builds the level picker on the first call and reuses it like the period dialog. Unlike that
     * dialog, its options never contact the server: each one sets fixedFilter and rebuilds
     * userList from the cached allUserList, so it works only on the data of the last successful
     * load.
     */
    public void showFixFalterDialog() {
        if (mFixDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            mFixDialog = builder.create();
            mFixDialog.show();
            mFixDialog.setCancelable(true);
            mFixDialog.setCanceledOnTouchOutside(true);
            Window window = mFixDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.location_popwindow_anim_style);
                android.view.WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setAttributes(lp);
                //设置显示位置
                window.setGravity(Gravity.BOTTOM);
                //去掉dialog默认的padding
                window.setBackgroundDrawable(new ColorDrawable());
                window.setContentView(R.layout.dialog_fix_filter_user);

                TextView tvChooseUser = window.findViewById(R.id.tvChooseUser);
                TextView tvPackUp = window.findViewById(R.id.tvPackUp);
                // These locals hide the activity's tvLevel1 to tvLevel4 fields inside this method;
                // here the names refer to the rows of the dialog layout, not the headcount labels
                // on the screen.
                TextView tvLevel1 = window.findViewById(R.id.tvLevel1);
                TextView tvLevel2 = window.findViewById(R.id.tvLevel2);
                TextView tvLevel3 = window.findViewById(R.id.tvLevel3);
                TextView tvLevel4 = window.findViewById(R.id.tvLevel4);
                TextView tvLevel5 = window.findViewById(R.id.tvLevel5);
                TextView tvLevel6 = window.findViewById(R.id.tvLevel6);
                RelativeLayout rlLevel1 = window.findViewById(R.id.rlLevel1);
                RelativeLayout rlLevel2 = window.findViewById(R.id.rlLevel2);
                RelativeLayout rlLevel3 = window.findViewById(R.id.rlLevel3);
                RelativeLayout rlLevel4 = window.findViewById(R.id.rlLevel4);
                RelativeLayout rlLevel5 = window.findViewById(R.id.rlLevel5);
                RelativeLayout rlLevel6 = window.findViewById(R.id.rlLevel6);
                ImageView ivLevel1 = window.findViewById(R.id.ivLevel1);
                ImageView ivLevel2 = window.findViewById(R.id.ivLevel2);
                ImageView ivLevel3 = window.findViewById(R.id.ivLevel3);
                ImageView ivLevel4 = window.findViewById(R.id.ivLevel4);
                ImageView ivLevel5 = window.findViewById(R.id.ivLevel5);
                ImageView ivLevel6 = window.findViewById(R.id.ivLevel6);

                tvPackUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mFixDialog.dismiss();
                    }
                });
                // Row order in the dialog maps to filters as: 1 "all", 2 "normal", 3 "member", 4
                // "g2", 5 "g1", 6 "g0". Each listener passes its own text and icon first to
                // change, so only that row is highlighted.
                rlLevel1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        change(tvLevel1, tvLevel2, tvLevel3, tvLevel4, tvLevel5, tvLevel6,
                                ivLevel1, ivLevel2, ivLevel3, ivLevel4, ivLevel5, ivLevel6);
                        fixedFilter = "all";
                        // Rebuilding in place keeps the adapter's backing list the same object;
                        // ranks are untouched because they were assigned in loadData.
                        userList.clear();
                        userList.addAll(getFixedFilterList(allUserList));
                        userAdapter.notifyDataSetChanged();
                        // The footer is updated here because no server response follows a level
                        // change.
                        tvPruductNum.setText("当前用户" + userList.size() + "人");

                        tvChooseUser.setText("全部");
                        tvFixedFilter.setText("全部");
                        mFixDialog.dismiss();
                    }
                });
                rlLevel2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        change(tvLevel2, tvLevel1, tvLevel3, tvLevel4, tvLevel5, tvLevel6,
                                ivLevel2, ivLevel1, ivLevel3, ivLevel4, ivLevel5, ivLevel6);
                        fixedFilter = "normal";
                        userList.clear();
                        userList.addAll(getFixedFilterList(allUserList));
                        userAdapter.notifyDataSetChanged();
                        tvPruductNum.setText("当前用户" + userList.size() + "人");

                        tvChooseUser.setText("仅普通用户");
                        tvFixedFilter.setText("仅普通用户");
                        mFixDialog.dismiss();
                    }
                });
                rlLevel3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        change(tvLevel3, tvLevel2, tvLevel1, tvLevel4, tvLevel5, tvLevel6,
                                ivLevel3, ivLevel2, ivLevel1, ivLevel4, ivLevel5, ivLevel6);
                        fixedFilter = "member";
                        userList.clear();
                        userList.addAll(getFixedFilterList(allUserList));
                        userAdapter.notifyDataSetChanged();
                        tvPruductNum.setText("当前用户" + userList.size() + "人");

                        tvChooseUser.setText("仅会员");
                        tvFixedFilter.setText("仅会员");
                        mFixDialog.dismiss();
                    }
                });
                rlLevel4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        change(tvLevel4, tvLevel2, tvLevel3, tvLevel1, tvLevel5, tvLevel6,
                                ivLevel4, ivLevel2, ivLevel3, ivLevel1, ivLevel5, ivLevel6);
                        // Row 4 maps to "g2", the level the adapter shows with the gold star icon.
                        fixedFilter = "g2";
                        userList.clear();
                        userList.addAll(getFixedFilterList(allUserList));
                        userAdapter.notifyDataSetChanged();
                        tvPruductNum.setText("当前用户" + userList.size() + "人");

                        tvChooseUser.setText("仅全部金星");
                        tvFixedFilter.setText("仅全部金星");
                        mFixDialog.dismiss();
                    }
                });
                rlLevel5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        change(tvLevel5, tvLevel2, tvLevel3, tvLevel4, tvLevel1, tvLevel6,
                                ivLevel5, ivLevel2, ivLevel3, ivLevel4, ivLevel1, ivLevel6);
                        // Row 5 maps to "g1", shown with the silver star icon.
                        fixedFilter = "g1";
                        userList.clear();
                        userList.addAll(getFixedFilterList(allUserList));
                        userAdapter.notifyDataSetChanged();
                        tvPruductNum.setText("当前用户" + userList.size() + "人");

                        tvChooseUser.setText("仅全部银星");
                        tvFixedFilter.setText("仅全部银星");
                        mFixDialog.dismiss();
                    }
                });
                rlLevel6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        change(tvLevel6, tvLevel2, tvLevel3, tvLevel4, tvLevel5, tvLevel1,
                                ivLevel6, ivLevel2, ivLevel3, ivLevel4, ivLevel5, ivLevel1);
                        // Row 6 maps to "g0", shown with the black star icon.
                        fixedFilter = "g0";
                        userList.clear();
                        userList.addAll(getFixedFilterList(allUserList));
                        userAdapter.notifyDataSetChanged();
                        tvPruductNum.setText("当前用户" + userList.size() + "人");

                        tvChooseUser.setText("仅全部普标");
                        tvFixedFilter.setText("仅全部普标");
                        mFixDialog.dismiss();
                    }
                });

            }

        } else {
            mFixDialog.show();
        }

    }


    /**
     * Marks one dialog row as selected: the first text and icon are highlighted and shown, the
     * other five are dimmed and hidden. Only the first position of each group matters; the order
     * of the other five makes no difference.
     */
    private void change(TextView tv, TextView tvOne, TextView tvTwo, TextView tvThree, TextView tvFour, TextView tvFive,
                        ImageView iv, ImageView ivOne, ImageView ivTwo, ImageView ivThree, ImageView ivFour, ImageView ivFive) {

        tv.setTextColor(ContextCompat.getColor(UserActivity.this, R.color.ffff3333));
        tvOne.setTextColor(ContextCompat.getColor(UserActivity.this, R.color.ff999999));
        tvTwo.setTextColor(ContextCompat.getColor(UserActivity.this, R.color.ff999999));
        tvThree.setTextColor(ContextCompat.getColor(UserActivity.this, R.color.ff999999));
        tvFour.setTextColor(ContextCompat.getColor(UserActivity.this, R.color.ff999999));
        tvFive.setTextColor(ContextCompat.getColor(UserActivity.this, R.color.ff999999));

        iv.setVisibility(View.VISIBLE);
        ivOne.setVisibility(View.GONE);
        ivTwo.setVisibility(View.GONE);
        ivThree.setVisibility(View.GONE);
        ivFour.setVisibility(View.GONE);
        ivFive.setVisibility(View.GONE);
    }

    /**
     * Binds one contact per row of item_user from userList. It reads the activity's dateFilter and
     * isCheck while binding, so any change to those needs notifyDataSetChanged before rows reflect
     * it.
     */
    private class UserAdapter extends BaseQuickAdapter<UserContactInfo.AllUserContactsListBean, BaseViewHolder> {

        public UserAdapter() {
            // The adapter is handed userList itself, which is why the rest of the activity only
            // refills that list and never replaces it.
            super(R.layout.item_user, userList);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserContactInfo.AllUserContactsListBean item) {
            TextView tvName = helper.getView(R.id.tvName);
            View viewUpdate = helper.getView(R.id.viewUpdate);
            TextView tvNickName = helper.getView(R.id.tvNickName);
            TextView tvAuthState = helper.getView(R.id.tvAuthState);
            TextView tvMember = helper.getView(R.id.tvMember);
            TextView tvMoney = helper.getView(R.id.tvMoney);
            TextView tvRanking = helper.getView(R.id.tvRanking);
            ImageView ivHead = helper.getView(R.id.ivHead);
            ImageView ivLevel = helper.getView(R.id.ivLevel);
            RelativeLayout rlBg = helper.getView(R.id.rlBg);

            // Contacts marked relaBreak always get the red name, the viewUpdate marker and the
            // "detached" tag, and their authState is ignored. Clicking such a row shows a toast
            // instead of opening details.
            if (item.relaBreak) {
                viewUpdate.setVisibility(View.VISIBLE);
                tvAuthState.setText("(已脱离)");
                tvName.setTextColor(ContextCompat.getColor(UserActivity.this, R.color.ffff3b3b));
            } else {
                tvName.setTextColor(ContextCompat.getColor(UserActivity.this, R.color.ff333333));
                // Every branch sets both the name color and marker visibility, so a recycled row
                // never keeps a previous contact's red styling.
                viewUpdate.setVisibility(View.GONE);

                // Only "freeze", "expires" and "expires_heap" produce a tag; empty, "normal" and
                // unknown states clear it, so a recycled row never keeps an old tag.
                if (TextUtils.isEmpty(item.authState)) {
                    tvAuthState.setText("");
                } else if (item.authState.equals("normal")) {
                    tvAuthState.setText("");
                } else if (item.authState.equals("freeze")) {
                    tvAuthState.setText("(已注销 )");
                } else if (item.authState.equals("expires")) {
                    tvAuthState.setText("(已过期)");
                } else if (item.authState.equals("expires_heap")) {
                    tvAuthState.setText("(已过期)");
                } else {
                    tvAuthState.setText("");
                }
            }
            // The label prefix follows the period used for the last request; the score and rank
            // values come from the same response. If dateFilter matched none of these values, the
            // texts would be left as they were.
            if (dateFilter.equals("day")) {
                tvMoney.setText("日成绩:¥" + StringUtils.format(item.toilForMe));
                tvRanking.setText("日排名:" + item.rank);
            } else if (dateFilter.equals("week")) {
                tvMoney.setText("周成绩:¥" + StringUtils.format(item.toilForMe));
                tvRanking.setText("周排名:" + item.rank);
            } else if (dateFilter.equals("month")) {
                tvMoney.setText("月成绩:¥" + StringUtils.format(item.toilForMe));
                tvRanking.setText("月排名:" + item.rank);
            } else if (dateFilter.equals("year")) {
                tvMoney.setText("年成绩:¥" + StringUtils.format(item.toilForMe));
                tvRanking.setText("年排名:" + item.rank);
            } else if (dateFilter.equals("all")) {
                tvMoney.setText("总成绩:¥" + StringUtils.format(item.toilForMe));
                tvRanking.setText("总排名:" + item.rank);
            }

            // An empty level means an ordinary user with no icon; setImageResource(0) clears any
            // star left on a recycled row. Known levels get a star icon, and an "Indirect"
            // relation adds a "Ta" prefix to the member label.
            if (TextUtils.isEmpty(item.level)) {
                ivLevel.setImageResource(0);
                tvMember.setText("普通用户");
            } else if (item.level.equals("g0")) {
                ivLevel.setImageResource(R.mipmap.icon_team_black_star);
                if (item.relaProp.equals("Indirect")) {
                    tvMember.setText("Ta普标会员");
                } else {
                    tvMember.setText("普标会员");
                }
            } else if (item.level.equals("g1")) {
                ivLevel.setImageResource(R.mipmap.icon_team_silver_star);
                if (item.relaProp.equals("Indirect")) {
                    tvMember.setText("Ta银星会员");
                } else {
                    tvMember.setText("银星会员");
                }
            } else if (item.level.equals("g2")) {
                ivLevel.setImageResource(R.mipmap.icon_team_gold_star);
                if (item.relaProp.equals("Indirect")) {
                    tvMember.setText("Ta金星会员");
                } else {
                    tvMember.setText("金星会员");
                }
            } else {
                ivLevel.setImageResource(0);
                tvMember.setText("普通用户");
            }

            // Loads the avatar from headImgUrl, cropped to fill the view, with the default head
            // image shown if loading fails.
            Glide.with(UserActivity.this)
                    .load(item.headImgUrl)
                    .error(R.mipmap.icon_default_head)
                    .centerCrop()
                    .into(ivHead);

            try {
                if (!TextUtils.isEmpty(item.name)) {
                    if (isCheck) {
                        // Names arrive URL-encoded and are decoded as UTF-8 before display.
                        tvName.setText(URLDecoder.decode(item.name, "utf-8"));
                    } else {
                        // Masking uses the decoded length, so one asterisk stands for each
                        // displayed character: "Tom%20Li" decodes to "Tom Li" and becomes
                        // "******", six asterisks rather than eight.
                        String str = URLDecoder.decode(item.name, "utf-8");
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < str.length(); i++) {
                            sb.append("*");
                        }
                        tvName.setText(sb + "");
                    }
                } else {
                    tvName.setText("");
                }
                if (!TextUtils.isEmpty(item.nickName)) {
                    if (isCheck) {
                        // Nicknames are wrapped in parentheses in every case, so an empty nickname
                        // still shows "()".
                        tvNickName.setText("(" + URLDecoder.decode(item.nickName, "utf-8") + ")");
                    } else {
                        String str = URLDecoder.decode(item.nickName, "utf-8");
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < str.length(); i++) {
                            sb.append("*");
                        }
                        tvNickName.setText("(" + sb + ")");
                    }
                } else {
                    tvNickName.setText("()");
                }

            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this branch is not
                // expected to run; if it did, any text not yet set would keep the recycled row's
                // old value.
                e.printStackTrace();
            }
            // setFlags replaces every paint flag with underline alone, which drops anti-aliasing,
            // so anti-aliasing has to be turned back on after it and not before.
            tvName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvName.getPaint().setAntiAlias(true);
        }
    }
}
