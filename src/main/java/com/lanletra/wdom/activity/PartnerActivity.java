/*
 * Shows the contact users returned by the server as a ranked list with a footer count, plus four
 * level totals fetched once from a separate statistics call. Two filters shape the list: a date
 * range held in dateFilter and sent with the request, and a level filter held in fixedFilter and
 * applied on the device. Each list response replaces allUserList, and getFixedFilterList copies
 * the matching rows into userList, which the adapter draws. So a level change only refilters,
 * while a date change fetches again. Both filters are picked in bottom sheets built once and
 * reused, whose click handlers update the field, the rows and the filter labels together.
 */
package com.lanletra.wdom.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class PartnerActivity extends BaseActivity {
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.mSearchImageButton)
    ImageButton mSearchImageButton;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.tvDateFilter)
    TextView tvDateFilter;
    @BindView(R.id.tvFixedFilter)
    TextView tvFixedFilter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Rows the adapter draws. The adapter is built on this exact list object, so every update
     * clears and refills it in place instead of assigning a new list.
     */
    private List<UserContactInfo.AllUserContactsListBean> userList = new ArrayList<>();
    /**
     * Full response for the current date range, kept so a level change can refilter without a new
     * request.
     */
    private List<UserContactInfo.AllUserContactsListBean> allUserList = new ArrayList<>();
    @BindView(R.id.tvLevel1)
    TextView tvLevel1;
    @BindView(R.id.tvLevel2)
    TextView tvLevel2;
    @BindView(R.id.tvLevel3)
    TextView tvLevel3;
    @BindView(R.id.tvLevel4)
    TextView tvLevel4;

    /**
     * Created in initView. initListener calls setOnItemClickListener on it, so it must be non-null
     * by then.
     */
    private UserAdapter userAdapter;
    /**
     * Count label inside the adapter's footer view, rewritten with userList's size after each
     * change to the rows.
     */
    private TextView tvPruductNum;
    private AlertDialog mDateDialog;

    /**
     * Date range sent to findNewUserContactsList and read by convert to pick the score and rank
     * prefix. The date sheet sets it to day, week, month, year or all.
     */
    private String dateFilter = "day";
    /**
     * Level filter read by getFixedFilterList: all, normal, member, g0, g1 or g2.
     */
    private String fixedFilter = "all";
    private String searchFilter = "";
    private AlertDialog mFixDialog;
    /**
     * Created during field initialization with this activity, and both listeners are run through
     * it.
     */
    private Presenter mPresenter=new Presenter(this);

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
        setOnClickListener(mBackImageButton, mSearchImageButton, tvDateFilter, tvFixedFilter);
        // position indexes userList, the filtered rows, so it matches the tapped row even while a
        // level filter hides some entries.
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(PartnerActivity.this, MemberDetailActivity.class);
                intent.putExtra("id", userList.get(position).distributorId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView(boolean hadStatus, int statusHeight) {
        // When hadStatus is true, the root is padded down by statusHeight so its content starts
        // below that strip.
        if (hadStatus)
            rootView.setPadding(0, statusHeight, 0, 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        userAdapter = new UserAdapter();
        mRecyclerView.setAdapter(userAdapter);

        // The footer is added once here and afterwards only its count text, tvPruductNum, is
        // changed.
        View footView = getLayoutInflater().inflate(R.layout.footview, null);
        tvPruductNum = footView.findViewById(R.id.tvPruductNum);
        userAdapter.addFooterView(footView);
        // Inflated without a parent and handed to the adapter, which shows it while userList is
        // empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
        userAdapter.setEmptyView(emptyView);


        mTitleText.setText("用户");


        // The level totals are requested only here. Neither filter refreshes them.
        loadContactsStatisticsInfo();
    }
    /**
     * Fills the four level totals at the top of the screen. Errors and completion are ignored, so
     * on failure the labels keep their layout text.
     */
    PresenterListener<NewUserContactInfo> statisticsInfo = new PresenterListener<NewUserContactInfo>() {
        @Override
        public void onError(Throwable e, String errorMsg) {
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public Observable<NewUserContactInfo> apiServer() {
            return ApiManager.getInstance()
                    .getDataService(PartnerActivity.this).getNewUserContactsStatisticsInfo();
        }

        @Override
        public void onNext(NewUserContactInfo newUserContactInfo) {
            // 联系人统计
            tvLevel1.setText("普通用户(人):" + StringUtils.formatInt(newUserContactInfo.customerCount));
            tvLevel2.setText("普标会员(人):" + StringUtils.formatInt(newUserContactInfo.g0MemberCount));
            tvLevel3.setText("银星会员(人):" + StringUtils.formatInt(newUserContactInfo.g1MemberCount));
            tvLevel4.setText("金星会员(人):" + StringUtils.formatInt(newUserContactInfo.g2MemberCount));
        }
    };

    private void loadContactsStatisticsInfo() {
        mPresenter.addSubscription(  mPresenter.callServerApi(statisticsInfo));

    }

    /**
     * Loads the contact list for the current dateFilter. onNext replaces both lists, and onError
     * clears them.
     */
    PresenterListener<UserContactInfo> listener = new PresenterListener<UserContactInfo>() {
        // A failed request empties the rows, so no other range's rows show under the chosen one.
        @Override
        public void onError(Throwable e, String errorMsg) {
            userList.clear();
            allUserList.clear();
            userAdapter.notifyDataSetChanged();
            // With both lists empty, the footer count reads 0.
            tvPruductNum.setText("当前用户"+userList.size()+"人");
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public Observable<UserContactInfo> apiServer() {
            // dateFilter is read when the request is built, so callers must set it before calling
            // loadData.
            return ApiManager.getInstance()
                    .getDataService(PartnerActivity.this).findNewUserContactsList(dateFilter);
        }

        @Override
        public void onNext(UserContactInfo responses) {
            userList.clear();
            allUserList.clear();
            // Keeps the whole response, then reapplies the current level filter, so a level chosen
            // earlier survives a date change. Example: 10 rows, 3 of them with level g1, and
            // fixedFilter g1 give 3 rows and a footer count of 3.
            allUserList.addAll(responses.allUserContactsList);
            userList.addAll(getFixedFilterList(allUserList));
            // The list was changed without the adapter knowing, so a full refresh is needed before
            // the new rows appear.
            userAdapter.notifyDataSetChanged();
            tvPruductNum.setText("当前用户"+userList.size()+"人");
        }

    };

    @Override
    protected void loadData() {
        // Fetches the list for the current dateFilter. The date sheet also calls this after
        // changing the range.
        mPresenter.addSubscription(  mPresenter.callServerApi(listener));


    }

    /**
     * Returns a new list with the rows of list that match fixedFilter, in their original order,
     * and leaves list untouched. A fixedFilter value outside the six handled ones returns an empty
     * list.
     */
    private List<UserContactInfo.AllUserContactsListBean> getFixedFilterList(List<UserContactInfo.AllUserContactsListBean> list) {
        List<UserContactInfo.AllUserContactsListBean> fixedFilterList = new ArrayList<>();
        // Example with levels null, "g0", "g2" and "": all keeps 4, normal keeps the null and
        // empty ones (2), member keeps g0 and g2 (2), and g2 keeps 1.
        if (fixedFilter.equals("all")) {
            fixedFilterList.addAll(list);
        } else if (fixedFilter.equals("g0")) {
            for (int i = 0; i < list.size(); i++) {
                // Calling equals on the constant keeps a null level from throwing. Such a row just
                // fails the match.
                if ("g0".equals(list.get(i).level)) {
                    fixedFilterList.add(list.get(i));
                }
            }
        } else if (fixedFilter.equals("g1")) {
            for (int i = 0; i < list.size(); i++) {
                if ("g1".equals(list.get(i).level)) {
                    fixedFilterList.add(list.get(i));
                }
            }
        } else if (fixedFilter.equals("g2")) {
            for (int i = 0; i < list.size(); i++) {
                if ("g2".equals(list.get(i).level)) {
                    fixedFilterList.add(list.get(i));
                }
            }
        } else if (fixedFilter.equals("normal")) {
            for (int i = 0; i < list.size(); i++) {
                // A null or empty level counts as a plain user.
                if (TextUtils.isEmpty(list.get(i).level)) {
                    fixedFilterList.add(list.get(i));
                }
            }
        } else if (fixedFilter.equals("member")) {
            for (int i = 0; i < list.size(); i++) {
                // Any non-empty level counts here, including values other than g0, g1 and g2.
                if (!TextUtils.isEmpty(list.get(i).level)) {
                    fixedFilterList.add(list.get(i));
                }
            }
        }
        return fixedFilterList;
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
        // Only the four views registered in initListener reach this switch.
        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.mSearchImageButton:
                // The search screen is started with no extras, so the current filters are not
                // passed on.
                startActivity(new Intent(this, SearchUserActivity.class));
                break;
            case R.id.tvDateFilter:
                showDateFalterDialog();
                break;
            case R.id.tvFixedFilter:
                showFixFalterDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the date-range sheet on the first call and keeps it in mDateDialog. Later calls only
     * show it again, so the check mark and colors from the previous pick persist.
     */
    public void showDateFalterDialog() {
        if (mDateDialog == null) {
            mDateDialog = new AlertDialog.Builder(this).create();
            // show() comes before the window setup so the custom layout set below replaces the
            // dialog's own content instead of being replaced by it.
            mDateDialog.show();
            mDateDialog.setCancelable(true);
            mDateDialog.setCanceledOnTouchOutside(true);
            Window window = mDateDialog.getWindow();
            // Returns early if the dialog has no window, because the rest of the setup needs it.
            if (window == null) return;
            window.setWindowAnimations(R.style.location_popwindow_anim_style);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full width, content height, gravity at the bottom and a plain ColorDrawable
            // background make the dialog show as a bottom sheet with the
            // location_popwindow_anim_style animation.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = (int) WindowManager.LayoutParams.WRAP_CONTENT;
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setContentView(R.layout.dialog_date_filter_user);
            // The views are looked up on the window after setContentView. The click handler below
            // captures them as effectively final locals.
            TextView tvChooseTime = (TextView) window.findViewById(R.id.tvChooseTime);
            TextView tvPackUp = (TextView) window.findViewById(R.id.tvPackUp);
            TextView tvDay = (TextView) window.findViewById(R.id.tvDay);
            TextView tvMonth = (TextView) window.findViewById(R.id.tvMonth);
            TextView tvWeek = (TextView) window.findViewById(R.id.tvWeek);
            TextView tvYear = (TextView) window.findViewById(R.id.tvYear);
            TextView tvAll = (TextView) window.findViewById(R.id.tvAll);

            RelativeLayout rlAll = (RelativeLayout) window.findViewById(R.id.rlAll);
            RelativeLayout rlDay = (RelativeLayout) window.findViewById(R.id.rlDay);
            RelativeLayout rlMonth = (RelativeLayout) window.findViewById(R.id.rlMonth);
            RelativeLayout rlWeek = (RelativeLayout) window.findViewById(R.id.rlWeek);
            RelativeLayout rlYear = (RelativeLayout) window.findViewById(R.id.rlYear);

            ImageView ivAll = (ImageView) window.findViewById(R.id.ivAll);
            ImageView ivDay = (ImageView) window.findViewById(R.id.ivDay);
            ImageView ivMonth = (ImageView) window.findViewById(R.id.ivMonth);
            ImageView ivWeek = (ImageView) window.findViewById(R.id.ivWeek);
            ImageView ivYear = (ImageView) window.findViewById(R.id.ivYear);
            // Collapses the sheet without changing the range.
            tvPackUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDateDialog.dismiss();
                }
            });


            // Shared by the five range rows. Each case shows its own check icon with ffff3333
            // text, hides the other four icons with ff999999 text, sets dateFilter, reloads and
            // updates both range labels.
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

                            tvAll.setTextColor(ContextCompat.getColor(PartnerActivity.this, R.color.ffff3333));
                            tvDay.setTextColor(ContextCompat.getColor(PartnerActivity.this, R.color.ff999999));
                            tvYear.setTextColor(ContextCompat.getColor(PartnerActivity.this, R.color.ff999999));
                            tvMonth.setTextColor(ContextCompat.getColor(PartnerActivity.this, R.color.ff999999));
                            tvWeek.setTextColor(ContextCompat.getColor(PartnerActivity.this, R.color.ff999999));
                            // dateFilter is set before loadData because apiServer reads it when
                            // the request is built. The level filter stays as it was and is
                            // reapplied to the new response.
                            dateFilter = "all";
                            loadData();
                            tvChooseTime.setText("全部");
                            tvDateFilter.setText("全部");
                            break;
                        case R.id.rlDay:
                            ivYear.setVisibility(View.GONE);
                            ivAll.setVisibility(View.GONE);
                            ivMonth.setVisibility(View.GONE);
                            ivWeek.setVisibility(View.GONE);
                            ivDay.setVisibility(View.VISIBLE);

                            tvAll.setTextColor(ContextCompat.getColor(PartnerActivity.this, R.color.ff999999));
                            tvDay.setTextColor(ContextCompat.getColor(PartnerActivity.this, R.color.ffff3333));
                            tvYear.setTextColor(ContextCompat.getColor(PartnerActivity.this, R.color.ff999999));
                            tvMonth.setTextColor(ContextCompat.getColor(PartnerActivity.this, R.color.ff999999));
                            tvWeek.setTextColor(ContextCompat.getColor(PartnerActivity.this, R.color.ff999999));
                            dateFilter = "day";
                            loadData();
                            tvChooseTime.setText("仅今日");
                            tvDateFilter.setText("仅今日");
                            break;
                        case R.id.rlMonth:
                            ivYear.setVisibility(View.GONE);
                            ivAll.setVisibility(View.GONE);
                            ivMonth.setVisibility(View.VISIBLE);
                            ivWeek.setVisibility(View.GONE);
                            ivDay.setVisibility(View.GONE);

                            tvAll.setTextColor(ContextCompat.getColor(PartnerActivity.this, R.color.ff999999));
                            tvDay.setTextColor(ContextCompat.getColor(PartnerActivity.this, R.color.ff999999));
                            tvYear.setTextColor(ContextCompat.getColor(PartnerActivity.this, R.color.ff999999));
                            tvMonth.setTextColor(ContextCompat.getColor(PartnerActivity.this, R.color.ffff3333));
                            tvWeek.setTextColor(ContextCompat.getColor(PartnerActivity.this, R.color.ff999999));
                            dateFilter = "month";
                            loadData();
                            tvChooseTime.setText("仅本月");
                            tvDateFilter.setText("仅本月");
                            break;
                        case R.id.rlWeek:
                            ivYear.setVisibility(View.GONE);
                            ivAll.setVisibility(View.GONE);
                            ivMonth.setVisibility(View.GONE);
                            ivWeek.setVisibility(View.VISIBLE);
                            ivDay.setVisibility(View.GONE);

                            tvAll.setTextColor(ContextCompat.getColor(PartnerActivity.this, R.color.ff999999));
                            tvDay.setTextColor(ContextCompat.getColor(PartnerActivity.this, R.color.ff999999));
                            tvYear.setTextColor(ContextCompat.getColor(PartnerActivity.this, R.color.ff999999));
                            tvMonth.setTextColor(ContextCompat.getColor(PartnerActivity.this, R.color.ff999999));
                            tvWeek.setTextColor(ContextCompat.getColor(PartnerActivity.this, R.color.ffff3333));
                            dateFilter = "week";
                            loadData();
                            tvChooseTime.setText("仅本周");
                            tvDateFilter.setText("仅本周");
                            break;
                        case R.id.rlYear:
                            ivYear.setVisibility(View.VISIBLE);
                            ivAll.setVisibility(View.GONE);
                            ivMonth.setVisibility(View.GONE);
                            ivWeek.setVisibility(View.GONE);
                            ivDay.setVisibility(View.GONE);

                            tvAll.setTextColor(ContextCompat.getColor(PartnerActivity.this, R.color.ff999999));
                            tvDay.setTextColor(ContextCompat.getColor(PartnerActivity.this, R.color.ff999999));
                            tvYear.setTextColor(ContextCompat.getColor(PartnerActivity.this, R.color.ffff3333));
                            tvMonth.setTextColor(ContextCompat.getColor(PartnerActivity.this, R.color.ff999999));
                            tvWeek.setTextColor(ContextCompat.getColor(PartnerActivity.this, R.color.ff999999));
                            dateFilter = "year";
                            loadData();
                            tvChooseTime.setText("仅本年");
                            tvDateFilter.setText("仅本年");
                            break;
                    }
                    // Every pick closes the sheet. Picking the row already chosen still triggers a
                    // reload.
                    mDateDialog.dismiss();
                }
            };
            rlAll.setOnClickListener(onClickListener);
            rlDay.setOnClickListener(onClickListener);
            rlWeek.setOnClickListener(onClickListener);
            rlMonth.setOnClickListener(onClickListener);
            rlYear.setOnClickListener(onClickListener);


        } else {
            // Reopens the existing sheet with its last selection still marked.
            mDateDialog.show();
        }
    }

    /**
     * Builds the level-filter sheet once, in the same way as the date sheet, and afterwards only
     * shows it again.
     */
    public void showFixFalterDialog() {
        if (mFixDialog == null) {
            mFixDialog = new AlertDialog.Builder(this).create();
            mFixDialog.show();
            mFixDialog.setCancelable(true);
            mFixDialog.setCanceledOnTouchOutside(true);
            Window window = mFixDialog.getWindow();
            if (window == null) return;
            window.setWindowAnimations(R.style.location_popwindow_anim_style);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = (int) WindowManager.LayoutParams.WRAP_CONTENT;
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setContentView(R.layout.dialog_fix_filter_user);
            TextView tvChooseUser = (TextView) window.findViewById(R.id.tvChooseUser);
            TextView tvPackUp = (TextView) window.findViewById(R.id.tvPackUp);
            // These locals shadow the activity fields tvLevel1 to tvLevel4 that hold the
            // statistics. Inside this method those names refer to the sheet's rows.
            TextView tvLevel1 = (TextView) window.findViewById(R.id.tvLevel1);
            TextView tvLevel2 = (TextView) window.findViewById(R.id.tvLevel2);
            TextView tvLevel3 = (TextView) window.findViewById(R.id.tvLevel3);
            TextView tvLevel4 = (TextView) window.findViewById(R.id.tvLevel4);
            TextView tvLevel5 = (TextView) window.findViewById(R.id.tvLevel5);
            TextView tvLevel6 = (TextView) window.findViewById(R.id.tvLevel6);

            RelativeLayout rlLevel1 = (RelativeLayout) window.findViewById(R.id.rlLevel1);
            RelativeLayout rlLevel2 = (RelativeLayout) window.findViewById(R.id.rlLevel2);
            RelativeLayout rlLevel3 = (RelativeLayout) window.findViewById(R.id.rlLevel3);
            RelativeLayout rlLevel4 = (RelativeLayout) window.findViewById(R.id.rlLevel4);
            RelativeLayout rlLevel5 = (RelativeLayout) window.findViewById(R.id.rlLevel5);
            RelativeLayout rlLevel6 = (RelativeLayout) window.findViewById(R.id.rlLevel6);

            ImageView ivLevel1 = (ImageView) window.findViewById(R.id.ivLevel1);
            ImageView ivLevel2 = (ImageView) window.findViewById(R.id.ivLevel2);
            ImageView ivLevel3 = (ImageView) window.findViewById(R.id.ivLevel3);
            ImageView ivLevel4 = (ImageView) window.findViewById(R.id.ivLevel4);
            ImageView ivLevel5 = (ImageView) window.findViewById(R.id.ivLevel5);
            ImageView ivLevel6 = (ImageView) window.findViewById(R.id.ivLevel6);
            tvPackUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFixDialog.dismiss();
                }
            });


            // Rows map to filters as follows: rlLevel1 all, rlLevel2 normal, rlLevel3 member,
            // rlLevel4 g2, rlLevel5 g1, rlLevel6 g0. Each case refilters allUserList with no
            // request, then updates the footer count and both labels.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.rlLevel1:
                            // change highlights its first text and icon and dims the rest, so each
                            // case passes its own row first and swaps the displaced row into its
                            // slot.
                            change(tvLevel1, tvLevel2, tvLevel3, tvLevel4, tvLevel5, tvLevel6, ivLevel1, ivLevel2, ivLevel3, ivLevel4, ivLevel5, ivLevel6);
                            fixedFilter = "all";
                            userList.clear();
                            // Refilters from allUserList rather than userList, so widening the
                            // filter brings back rows a narrower one removed. Example: going from
                            // g2 (1 of 4 rows) back to all restores all 4.
                            userList.addAll(getFixedFilterList(allUserList));
                            userAdapter.notifyDataSetChanged();
                            tvPruductNum.setText("当前用户"+userList.size()+"人");

                            tvChooseUser.setText("全部");
                            tvFixedFilter.setText("全部");
                            break;
                        case R.id.rlLevel2:
                            change(tvLevel2, tvLevel1, tvLevel3, tvLevel4, tvLevel5, tvLevel6, ivLevel2, ivLevel1, ivLevel3, ivLevel4, ivLevel5, ivLevel6);
                            fixedFilter = "normal";
                            userList.clear();
                            userList.addAll(getFixedFilterList(allUserList));
                            userAdapter.notifyDataSetChanged();
                            tvPruductNum.setText("当前用户"+userList.size()+"人");

                            tvChooseUser.setText("仅普通用户");
                            tvFixedFilter.setText("仅普通用户");
                            break;
                        case R.id.rlLevel3:
                            change(tvLevel3, tvLevel2, tvLevel1, tvLevel4, tvLevel5, tvLevel6, ivLevel3, ivLevel2, ivLevel1, ivLevel4, ivLevel5, ivLevel6);
                            fixedFilter = "member";
                            userList.clear();
                            userList.addAll(getFixedFilterList(allUserList));
                            userAdapter.notifyDataSetChanged();
                            tvPruductNum.setText("当前用户"+userList.size()+"人");

                            tvChooseUser.setText("仅会员");
                            tvFixedFilter.setText("仅会员");
                            break;
                        case R.id.rlLevel4:
                            change(tvLevel4, tvLevel2, tvLevel3, tvLevel1, tvLevel5, tvLevel6, ivLevel4, ivLevel2, ivLevel3, ivLevel1, ivLevel5, ivLevel6);
                            fixedFilter = "g2";
                            userList.clear();
                            userList.addAll(getFixedFilterList(allUserList));
                            userAdapter.notifyDataSetChanged();
                            tvPruductNum.setText("当前用户"+userList.size()+"人");

                            tvChooseUser.setText("仅金星会员");
                            tvFixedFilter.setText("仅金星会员");
                            break;
                        case R.id.rlLevel5:
                            change(tvLevel5, tvLevel2, tvLevel3, tvLevel4, tvLevel1, tvLevel6, ivLevel5, ivLevel2, ivLevel3, ivLevel4, ivLevel1, ivLevel6);
                            fixedFilter = "g1";
                            userList.clear();
                            userList.addAll(getFixedFilterList(allUserList));
                            userAdapter.notifyDataSetChanged();
                            tvPruductNum.setText("当前用户"+userList.size()+"人");

                            tvChooseUser.setText("仅银星会员");
                            tvFixedFilter.setText("仅银星会员");
                            break;
                        case R.id.rlLevel6:
                            change(tvLevel6, tvLevel2, tvLevel3, tvLevel4, tvLevel5, tvLevel1, ivLevel6, ivLevel2, ivLevel3, ivLevel4, ivLevel5, ivLevel1);
                            fixedFilter = "g0";
                            userList.clear();
                            userList.addAll(getFixedFilterList(allUserList));
                            userAdapter.notifyDataSetChanged();
                            tvPruductNum.setText("当前用户"+userList.size()+"人");

                            tvChooseUser.setText("仅普标会员");
                            tvFixedFilter.setText("仅普标会员");
                            break;
                    }
                    // Closes the sheet after any pick, including picking the current row again.
                    mFixDialog.dismiss();
                }
            };
            rlLevel1.setOnClickListener(onClickListener);
            rlLevel2.setOnClickListener(onClickListener);
            rlLevel3.setOnClickListener(onClickListener);
            rlLevel4.setOnClickListener(onClickListener);
            rlLevel5.setOnClickListener(onClickListener);
            rlLevel6.setOnClickListener(onClickListener);
        } else {

            mFixDialog.show();
        }
    }
    /**
     * Marks one row of the level sheet as chosen. The first TextView gets ffff3333 and the first
     * ImageView is shown, while the other five of each get ff999999 and are hidden. Parameter
     * numbers do not follow row numbers, because callers pass the chosen row first.
     */
    private void change(TextView tvLevel1, TextView tvLevel2, TextView tvLevel3, TextView tvLevel4, TextView tvLevel5, TextView tvLevel6,
                        ImageView ivLevel1, ImageView ivLevel2, ImageView ivLevel3, ImageView ivLevel4, ImageView ivLevel5, ImageView ivLevel6) {
        tvLevel1.setTextColor(ContextCompat.getColor(PartnerActivity.this, R.color.ffff3333));
        tvLevel2.setTextColor(ContextCompat.getColor(PartnerActivity.this, R.color.ff999999));
        tvLevel3.setTextColor(ContextCompat.getColor(PartnerActivity.this, R.color.ff999999));
        tvLevel4.setTextColor(ContextCompat.getColor(PartnerActivity.this, R.color.ff999999));
        tvLevel5.setTextColor(ContextCompat.getColor(PartnerActivity.this, R.color.ff999999));
        tvLevel6.setTextColor(ContextCompat.getColor(PartnerActivity.this, R.color.ff999999));
        ivLevel1.setVisibility(View.VISIBLE);
        ivLevel2.setVisibility(View.GONE);
        ivLevel3.setVisibility(View.GONE);
        ivLevel4.setVisibility(View.GONE);
        ivLevel5.setVisibility(View.GONE);
        ivLevel6.setVisibility(View.GONE);
    }
    /**
     * Passing userList to the base constructor makes the adapter read that same list, which is why
     * the activity only ever changes it in place.
     */
    private class UserAdapter extends BaseQuickAdapter<UserContactInfo.AllUserContactsListBean, BaseViewHolder> {
        public UserAdapter() {
            super(R.layout.item_user, userList);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserContactInfo.AllUserContactsListBean allUserContactsListBean) {
            TextView tvName = helper.getView(R.id.tvName);
            TextView tvMember = helper.getView(R.id.tvMember);
            TextView tvMoney = helper.getView(R.id.tvMoney);
            TextView tvRanking = helper.getView(R.id.tvRanking);
            ImageView ivHead = helper.getView(R.id.ivHead);
            ImageView ivLevel = helper.getView(R.id.ivLevel);
            // The prefix follows the current dateFilter. The rank is the row's position in the
            // shown list plus one, not a server value, so if a level filter keeps 3 rows they rank
            // 1, 2 and 3.
            if (dateFilter.equals("day")) {
                tvMoney.setText("日成绩:¥" + StringUtils.format(allUserContactsListBean.toilForMe));
                tvRanking.setText("日排名:" + (helper.getAdapterPosition() + 1));
            } else if (dateFilter.equals("week")) {
                tvMoney.setText("周成绩:¥" + StringUtils.format(allUserContactsListBean.toilForMe));
                tvRanking.setText("周排名:" + (helper.getAdapterPosition() + 1));
            } else if (dateFilter.equals("month")) {
                tvMoney.setText("月成绩:¥" + StringUtils.format(allUserContactsListBean.toilForMe));
                tvRanking.setText("月排名:" + (helper.getAdapterPosition() + 1));
            } else if (dateFilter.equals("year")) {
                tvMoney.setText("年成绩:¥" + StringUtils.format(allUserContactsListBean.toilForMe));
                tvRanking.setText("年排名:" + (helper.getAdapterPosition() + 1));
            } else if (dateFilter.equals("all")) {
                tvMoney.setText("总成绩:¥" + StringUtils.format(allUserContactsListBean.toilForMe));
                tvRanking.setText("总排名:" + (helper.getAdapterPosition() + 1));
            }
            // Every branch sets both the icon and the label because row views are reused. Image
            // resource 0 clears a star left from a previous row.
            if (TextUtils.isEmpty(allUserContactsListBean.level)) {
                ivLevel.setImageResource(0);
                tvMember.setText("普通用户");
            } else {
                if (allUserContactsListBean.level.equals("g0")) {
                    ivLevel.setImageResource(R.mipmap.icon_team_black_star);
                    tvMember.setText("普标会员");
                } else if (allUserContactsListBean.level.equals("g1")) {
                    ivLevel.setImageResource(R.mipmap.icon_team_silver_star);
                    tvMember.setText("银星会员");
                } else if (allUserContactsListBean.level.equals("g2")) {
                    ivLevel.setImageResource(R.mipmap.icon_team_gold_star);
                    tvMember.setText("金星会员");
                } else {
                    // A level outside g0, g1 and g2 is drawn like a plain user here, while
                    // getFixedFilterList counts it under member.
                    ivLevel.setImageResource(0);
                    tvMember.setText("普通用户");
                }
            }

            // Glide loads the avatar into the reused ImageView, center-cropped.
            Glide.with(PartnerActivity.this).load(allUserContactsListBean.headImgUrl).centerCrop().into(ivHead);
            // name and nickName are joined before URL-decoding, so the text is name(nickName),
            // (nickName) when only the nickname exists, the bare name, or empty. Decoding turns
            // percent escapes and plus signs in either part into characters: name A%20B with
            // nickname C shows A B(C).
            try {
                if (!TextUtils.isEmpty(allUserContactsListBean.nickName)) {
                    if (!TextUtils.isEmpty(allUserContactsListBean.name)) {
                        tvName.setText(URLDecoder.decode(allUserContactsListBean.name + "(" + allUserContactsListBean.nickName + ")", "utf-8"));
                    } else {
                        tvName.setText(URLDecoder.decode("(" + allUserContactsListBean.nickName + ")", "utf-8"));
                    }
                } else {
                    if (!TextUtils.isEmpty(allUserContactsListBean.name)) {
                        tvName.setText(URLDecoder.decode(allUserContactsListBean.name, "utf-8"));
                    } else {
                        tvName.setText("");
                    }
                }
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform supports, so this only satisfies the
                // checked exception. If it ever ran, tvName would keep its earlier text.
                e.printStackTrace();
            }
        }
    }
}
