/*
 * Shows the partner contacts the server returns for a chosen date range, lets the user narrow them
 * by membership level on the device, and can mask their names. loadData fetches for the current
 * dateFilter, stores the full reply in allUserList, and copies the level-matching subset into
 * userList. The adapter renders userList. The date dialog changes dateFilter and fetches again,
 * while the level dialog only filters allUserList again without a request. The eye checkbox flips
 * isCheck and redraws, so rows show either decoded names or asterisks. initView must run before
 * initListener, because initListener registers on userAdapter, which initView creates.
 */
package com.lanletra.wdom.fragment;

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
import android.widget.ImageView;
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
import com.lanletra.wdom.activity.MemberDetailActivity;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.NewParterOneInfo;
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
 * Two filter states live in plain fields and are read at different times: dateFilter when a
 * request is built and when a row is bound, and fixedFilter whenever the visible list is rebuilt.
 */
public class ParterOneFragment extends BaseFragment {

    @BindView(R.id.tvDateFilter)
    TextView tvDateFilter;
    @BindView(R.id.tvFixedFilter)
    TextView tvFixedFilter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Lives in the footer inflated in initView, so it is null until initView runs; every path that
     * changes userList also rewrites its count text.
     */
    private TextView tvPruductNum;
    private UserAdapter userAdapter;
    /**
     * The very list object handed to UserAdapter's constructor, so its contents are what the
     * RecyclerView shows; it is always changed in place with clear/addAll, since assigning a new
     * list here would leave the adapter on the old one.
     */
    private List<NewParterOneInfo.PartnerContactsBean> userList = new ArrayList<>();
    /**
     * The unfiltered last server reply, kept so a level change can be applied again locally; it
     * stays empty until the first successful response.
     */
    private List<NewParterOneInfo.PartnerContactsBean> allUserList = new ArrayList<>();

    /**
     * Each dialog is built on its first open and then reused, so its views, listeners and check
     * marks persist between openings.
     */
    private AlertDialog mDateDialog;//日期筛选的dialog
    private AlertDialog mFixDialog;//固定筛选的dialog
    /**
     * Sent as the request parameter and also chooses the score and ranking labels in convert; the
     * date dialog sets it to "all", "day", "week", "month" or "year", and it starts as "day".
     */
    private String dateFilter = "day";
    /**
     * Only values that match a branch of getFixedFilterList select anything; any other value
     * produces an empty list.
     */
    private String fixedFilter = "all";//全部：all 普通用户：normal, 会员：member  G0：g0  G1：g1  G2：g2
    private String searchFilter = "";//搜索条件

    /**
     * Holds the request subscriptions that loadData adds, so onDestroyView can cancel them
     * together.
     */
    private Presenter mPresenter = new Presenter(getActivity());
    @BindView(R.id.cbEyes)
    CheckBox cbEyes;
    /**
     * Read by convert at bind time: true shows decoded names, false shows asterisks; it starts
     * true and only the eye checkbox changes it.
     */
    private Boolean isCheck = true;

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initListener() {
        // Both filter labels go through the shared click wiring; onViewClick below tells them
        // apart by view id.
        setOnClickListener(tvDateFilter, tvFixedFilter);
        // position is used directly as an index into userList, which is the adapter's data list,
        // so the two stay aligned as long as userList is only changed in place before notifying.
        userAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A contact whose relaBreak is true cannot be opened; the user gets a long toast
            // instead of the detail screen.
            if (!userList.get(position).relaBreak){
                Intent intent = new Intent(getActivity(), MemberDetailActivity.class);
                String distributorId = userList.get(position).distributorId;
                // The detail screen receives the contact's distributorId under the key "id".
                intent.putExtra("id", distributorId);
                startActivity(intent);
            }else {
                ToastUtils.showLongToast(getActivity(),"无权限查看");
            }
        });
        // Only the display changes, not the data: convert reads isCheck on every bind, so a full
        // redraw switches all rows between real and masked names at once.
        cbEyes.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isCheck = isChecked;
            userAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void initView(boolean isVisibleToUser, int position) {
        // The adapter is created here and bound to userList before the footer and empty view are
        // attached, so initListener and loadData can rely on userAdapter and tvPruductNum
        // existing.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        userAdapter = new UserAdapter();
        mRecyclerView.setAdapter(userAdapter);
        // The footer holds the contact count label, which onNext and the level dialog rewrite
        // after every change to userList.
        View inflate = getLayoutInflater().inflate(R.layout.footview, null);
        tvPruductNum = inflate.findViewById(R.id.tvPruductNum);
        userAdapter.addFooterView(inflate);
        // The adapter shows this view in place of rows when userList is empty, for example before
        // the first reply or when no contact matches the chosen level.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null, false);
        userAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void loadData() {
        // Each call starts a new request for whatever dateFilter holds at that moment and
        // registers its subscription with the presenter so it can be cancelled.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<NewParterOneInfo>() {
            @Override
            public Observable<NewParterOneInfo> apiServer() {
                // dateFilter is read here when the request is built, which is why the date dialog
                // assigns the field before calling loadData.
                return ApiManager.getInstance().getDataService(getActivity()).findNewPartnerContactsList(dateFilter);
            }

            @Override
            public void onNext(NewParterOneInfo newParterOneInfo) {
                // Both lists are emptied and refilled from the reply, and the current level filter
                // is applied to the new data, so a chosen level survives a date change. For
                // example, with five contacts of which two have level "g1" and fixedFilter "g1",
                // userList gets two rows and the footer count reads 2.
                userList.clear();
                allUserList.clear();
                allUserList.addAll(newParterOneInfo.partnerContactsList);
                userList.addAll(getFixedFilterList(allUserList));
                userAdapter.notifyDataSetChanged();
                tvPruductNum.setText("当前用户" + userList.size() + "人");
            }

            // Nothing happens on failure; the lists are cleared only in onNext, so the previous
            // results stay on screen.
            @Override
            public void onError(Throwable e, String msg) {

            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    //根据固定筛选走
    private List<NewParterOneInfo.PartnerContactsBean> getFixedFilterList(List<NewParterOneInfo.PartnerContactsBean> allUserList) {
        // Returns a new list and never changes its argument, which shadows the allUserList field.
        // With levels [null, "g0", "", "g2", "x"], "normal" keeps two, "member" keeps three, "g0"
        // keeps one and "all" keeps five.
        List<NewParterOneInfo.PartnerContactsBean> list = new ArrayList<>();
        // fixedFilter is only ever assigned string literals, so calling equals on it cannot hit
        // null.
        if (fixedFilter.equals("all")) {
            list.addAll(allUserList);
        } else if (fixedFilter.equals("g0")) {
            for (int i = 0; i < allUserList.size(); i++) {
                if ("g0".equals(allUserList.get(i).level)) {
                    list.add(allUserList.get(i));
                }
            }
        } else if (fixedFilter.equals("g1")) {
            for (int i = 0; i < allUserList.size(); i++) {
                if ("g1".equals(allUserList.get(i).level)) {
                    list.add(allUserList.get(i));
                }
            }
        } else if (fixedFilter.equals("g2")) {
            for (int i = 0; i < allUserList.size(); i++) {
                if ("g2".equals(allUserList.get(i).level)) {
                    list.add(allUserList.get(i));
                }
            }
        } else if (fixedFilter.equals("normal")) {
            for (int i = 0; i < allUserList.size(); i++) {
                // TextUtils.isEmpty counts both null and "" as having no level, which is what
                // "normal" selects.
                if (TextUtils.isEmpty(allUserList.get(i).level)) {
                    list.add(allUserList.get(i));
                }
            }
        } else if (fixedFilter.equals("member")) {
            for (int i = 0; i < allUserList.size(); i++) {
                // "member" is the complement of "normal": it keeps any non-empty level, not only
                // "g0", "g1" and "g2".
                if (!TextUtils.isEmpty(allUserList.get(i).level)) {
                    list.add(allUserList.get(i));
                }
            }
        }
        // When no branch matches, the list comes back empty.
        return list;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_parter_one;
    }

    @Override
    public void onViewClick(View v) {
        // Dispatches on view id; each branch opens its dialog, creating it on first use.
        int id = v.getId();
        if (id == R.id.tvDateFilter) {
            showDateFalterDialog();

        } else if (id == R.id.tvFixedFilter) {
            showFixFalterDialog();
        }
    }

    //显示数据筛选的TYPE
    public void showDateFalterDialog() {
        // show() is called before the window is set up: the custom layout is then set on the shown
        // dialog's window, replacing the content the AlertDialog placed there.
        if (mDateDialog == null) {
            mDateDialog = new AlertDialog.Builder(getActivity()).create();
            mDateDialog.show();
            mDateDialog.setCancelable(true);
            mDateDialog.setCanceledOnTouchOutside(true);
            Window window = mDateDialog.getWindow();
            // If the window is null the dialog is still shown, but no layout or listeners are
            // installed, and later opens reuse that same empty dialog.
            if (window != null) {
                window.setWindowAnimations(R.style.location_popwindow_anim_style); // 添加动画
                WindowManager.LayoutParams lp = window.getAttributes();
                // Full width, height fitted to the content and gravity at the bottom make the
                // dialog sit as a sheet along the bottom edge.
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // Clearing this flag lets the dialog window interact with the soft keyboard.
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setAttributes(lp);
                window.setGravity(Gravity.BOTTOM);
                // A ColorDrawable built with no color is transparent, so only the layout's own
                // background is drawn rather than the default dialog frame.
                ColorDrawable dw = new ColorDrawable();
                window.setBackgroundDrawable(dw);

                window.setContentView(R.layout.dialog_date_filter_user);
                // These views are found once, and the click handlers below capture them, so they
                // update the same dialog each time it is reused.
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
                // Closing only hides the dialog; the selection and dateFilter are left as they
                // were.
                tvPackUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDateDialog.dismiss();
                    }
                });
                // Each row handler follows the same order: show only its own check mark, color its
                // text with the highlight color and the other four with the dimmed color, set
                // dateFilter, fetch again, update both labels, then dismiss.
                rlAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ivYear.setVisibility(View.GONE);
                        ivAll.setVisibility(View.VISIBLE);
                        ivMonth.setVisibility(View.GONE);
                        ivWeek.setVisibility(View.GONE);
                        ivDay.setVisibility(View.GONE);
                        tvAll.setTextColor(ContextCompat.getColor(getActivity(), R.color.ffff3333));
                        tvDay.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                        tvYear.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                        tvMonth.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                        tvWeek.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                        dateFilter = "all";
                        // Must follow the dateFilter assignment, because the request reads the
                        // field when it is built.
                        loadData();
                        tvChooseTime.setText("全部");
                        tvDateFilter.setText("全部");
                        mDateDialog.dismiss();
                    }
                });
                // Picks "day", the same value dateFilter starts with, so choosing it requests the
                // same range as the first load.
                rlDay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ivYear.setVisibility(View.GONE);
                        ivAll.setVisibility(View.GONE);
                        ivMonth.setVisibility(View.GONE);
                        ivWeek.setVisibility(View.GONE);
                        ivDay.setVisibility(View.VISIBLE);
                        tvAll.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                        tvDay.setTextColor(ContextCompat.getColor(getActivity(), R.color.ffff3333));
                        tvYear.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                        tvMonth.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                        tvWeek.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                        dateFilter = "day";
                        loadData();
                        tvChooseTime.setText("仅今日");
                        tvDateFilter.setText("仅今日");
                        mDateDialog.dismiss();
                    }
                });
                // Selects "month"; rows are bound with the month score and ranking labels once the
                // new reply arrives.
                rlMonth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ivYear.setVisibility(View.GONE);
                        ivAll.setVisibility(View.GONE);
                        ivMonth.setVisibility(View.VISIBLE);
                        ivWeek.setVisibility(View.GONE);
                        ivDay.setVisibility(View.GONE);
                        tvAll.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                        tvDay.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                        tvYear.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                        tvMonth.setTextColor(ContextCompat.getColor(getActivity(), R.color.ffff3333));
                        tvWeek.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                        dateFilter = "month";
                        loadData();
                        tvChooseTime.setText("仅本月");
                        tvDateFilter.setText("仅本月");
                        mDateDialog.dismiss();
                    }
                });
                // Selects "week"; as in the other rows, the date labels change right away while
                // the list updates only when the response comes.
                rlWeek.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ivYear.setVisibility(View.GONE);
                        ivAll.setVisibility(View.GONE);
                        ivMonth.setVisibility(View.GONE);
                        ivWeek.setVisibility(View.VISIBLE);
                        ivDay.setVisibility(View.GONE);
                        tvAll.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                        tvDay.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                        tvYear.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                        tvMonth.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                        tvWeek.setTextColor(ContextCompat.getColor(getActivity(), R.color.ffff3333));
                        dateFilter = "week";
                        loadData();
                        tvChooseTime.setText("仅本周");
                        tvDateFilter.setText("仅本周");
                        mDateDialog.dismiss();
                    }
                });
                // Selects "year"; the last of the five rows, each of which sets exactly one mark
                // visible and the other four gone.
                rlYear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ivYear.setVisibility(View.VISIBLE);
                        ivAll.setVisibility(View.GONE);
                        ivMonth.setVisibility(View.GONE);
                        ivWeek.setVisibility(View.GONE);
                        ivDay.setVisibility(View.GONE);
                        tvAll.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                        tvDay.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                        tvYear.setTextColor(ContextCompat.getColor(getActivity(), R.color.ffff3333));
                        tvMonth.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                        tvWeek.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
                        dateFilter = "year";
                        loadData();
                        tvChooseTime.setText("仅本年");
                        tvDateFilter.setText("仅本年");
                        mDateDialog.dismiss();
                    }
                });
            }
        } else {
            // A reused dialog keeps its check marks and colors from the last choice, because its
            // views are never rebuilt.
            mDateDialog.show();
        }
    }

    //显示固定筛选的TYPE
    public void showFixFalterDialog() {
        // Built and laid out the same way as the date dialog, but its row handlers never call
        // loadData; they filter the already fetched allUserList again.
        if (mFixDialog == null) {
            mFixDialog = new AlertDialog.Builder(getActivity()).create();
            mFixDialog.show();
            mFixDialog.setCancelable(true);
            mFixDialog.setCanceledOnTouchOutside(true);
            Window window = mFixDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.location_popwindow_anim_style); // 添加动画
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setAttributes(lp);
                window.setGravity(Gravity.BOTTOM);
                ColorDrawable dw = new ColorDrawable();
                window.setBackgroundDrawable(dw);
                window.setContentView(R.layout.dialog_fix_filter_user);
                TextView tvChooseUser = window.findViewById(R.id.tvChooseUser);
                TextView tvPackUp = window.findViewById(R.id.tvPackUp);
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

                // Only hides the dialog; fixedFilter and the list stay unchanged.
                tvPackUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mFixDialog.dismiss();
                    }
                });
                // Rows map to filters as: first "all", second "normal", third "member", fourth
                // "g2", fifth "g1", sixth "g0". Each handler passes its own text and image to
                // change first.
                rlLevel1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        change(tvLevel1, tvLevel2, tvLevel3, tvLevel4, tvLevel5, tvLevel6, ivLevel1, ivLevel2, ivLevel3, ivLevel4, ivLevel5, ivLevel6);
                        fixedFilter = "all";
                        // Rebuilds the visible list from the stored full reply; if nothing has
                        // been fetched yet, allUserList is empty and the count becomes 0.
                        userList.clear();
                        userList.addAll(getFixedFilterList(allUserList));
                        userAdapter.notifyDataSetChanged();
                        tvPruductNum.setText("当前用户" + userList.size() + "人");
                        tvChooseUser.setText("全部");
                        tvFixedFilter.setText("全部");
                        mFixDialog.dismiss();
                    }
                });
                rlLevel2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Like the other level rows: rebuild userList in place, notify the
                        // adapter, update the count, then set both labels and dismiss.
                        change(tvLevel2, tvLevel1, tvLevel3, tvLevel4, tvLevel5, tvLevel6, ivLevel2, ivLevel1, ivLevel3, ivLevel4, ivLevel5, ivLevel6);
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
                    public void onClick(View v) {
                        // "member" keeps every contact with any non-empty level code.
                        change(tvLevel3, tvLevel2, tvLevel1, tvLevel4, tvLevel5, tvLevel6, ivLevel3, ivLevel2, ivLevel1, ivLevel4, ivLevel5, ivLevel6);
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
                    public void onClick(View v) {
                        // "g2" keeps only contacts whose level equals "g2" exactly.
                        change(tvLevel4, tvLevel2, tvLevel3, tvLevel1, tvLevel5, tvLevel6, ivLevel4, ivLevel2, ivLevel3, ivLevel1, ivLevel5, ivLevel6);
                        fixedFilter = "g2";
                        userList.clear();
                        userList.addAll(getFixedFilterList(allUserList));
                        userAdapter.notifyDataSetChanged();
                        tvPruductNum.setText("当前用户" + userList.size() + "人");
                        tvChooseUser.setText("仅金星会员");
                        tvFixedFilter.setText("仅金星会员");
                        mFixDialog.dismiss();
                    }
                });
                rlLevel5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "g1" keeps only contacts whose level equals "g1" exactly.
                        change(tvLevel5, tvLevel2, tvLevel3, tvLevel4, tvLevel1, tvLevel6, ivLevel5, ivLevel2, ivLevel3, ivLevel4, ivLevel1, ivLevel6);
                        fixedFilter = "g1";
                        userList.clear();
                        userList.addAll(getFixedFilterList(allUserList));
                        userAdapter.notifyDataSetChanged();
                        tvPruductNum.setText("当前用户" + userList.size() + "人");
                        tvChooseUser.setText("仅银星会员");
                        tvFixedFilter.setText("仅银星会员");
                        mFixDialog.dismiss();
                    }
                });
                rlLevel6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "g0" keeps only contacts whose level equals "g0" exactly.
                        change(tvLevel6, tvLevel2, tvLevel3, tvLevel4, tvLevel5, tvLevel1, ivLevel6, ivLevel2, ivLevel3, ivLevel4, ivLevel5, ivLevel1);
                        fixedFilter = "g0";
                        userList.clear();
                        userList.addAll(getFixedFilterList(allUserList));
                        userAdapter.notifyDataSetChanged();
                        tvPruductNum.setText("当前用户" + userList.size() + "人");
                        tvChooseUser.setText("仅普标会员");
                        tvFixedFilter.setText("仅普标会员");
                        mFixDialog.dismiss();
                    }
                });
            }
        } else {
            // Shows the dialog again with its earlier selection still marked.
            mFixDialog.show();
        }
    }

    /**
     * Marks one choice: the first text and image passed are highlighted and made visible, the
     * other five are dimmed and hidden. Callers pass the selected row first and the remaining five
     * in any order.
     */
    private void change(TextView textView, TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, ImageView iv, ImageView iv1, ImageView iv2, ImageView iv3, ImageView iv4, ImageView iv5) {
        textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.ffff3333));
        textView1.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
        textView2.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
        textView3.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
        textView4.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));
        textView5.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff999999));

        iv.setVisibility(View.VISIBLE);
        iv1.setVisibility(View.GONE);
        iv2.setVisibility(View.GONE);
        iv3.setVisibility(View.GONE);
        iv4.setVisibility(View.GONE);
        iv5.setVisibility(View.GONE);
    }

    private class UserAdapter extends BaseQuickAdapter<NewParterOneInfo.PartnerContactsBean, BaseViewHolder> {

        public UserAdapter() {
            // The adapter holds userList itself, which is why the fragment always changes that
            // list in place and then notifies.
            super(R.layout.item_user, userList);
        }

        /**
         * Called for each visible row, including recycled ones, so every branch below sets each
         * view's text, color, visibility or image in full rather than relying on defaults.
         */
        @Override
        protected void convert(BaseViewHolder baseViewHolder, NewParterOneInfo.PartnerContactsBean item) {
            TextView tvName = baseViewHolder.getView(R.id.tvName);
            TextView tvNickName = baseViewHolder.getView(R.id.tvNickName);
            TextView tvAuthState = baseViewHolder.getView(R.id.tvAuthState);
            View viewUpdate = baseViewHolder.getView(R.id.viewUpdate);
            TextView tvMember = baseViewHolder.getView(R.id.tvMember);
            TextView tvMoney = baseViewHolder.getView(R.id.tvMoney);
            TextView tvRanking = baseViewHolder.getView(R.id.tvRanking);
            ImageView ivHead = baseViewHolder.getView(R.id.ivHead);
            ImageView ivLevel = baseViewHolder.getView(R.id.ivLevel);
            RelativeLayout rlBg = baseViewHolder.getView(R.id.rlBg);

            // A detached contact gets the detached tag, a red name and a visible indicator view,
            // and its authState is not shown at all.
            if (item.relaBreak){
                tvAuthState.setText("(已脱离)");
                viewUpdate.setVisibility(View.VISIBLE);
                tvName.setTextColor(ContextCompat.getColor(getActivity(), R.color.ffff3b3b));
            }else {
                tvName.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff333333));
                viewUpdate.setVisibility(View.GONE);
                // authState becomes a status tag: "freeze" gives the cancelled tag, while
                // "expires" and "expires_heap" both give the expired tag. Empty, "normal" or any
                // other value clears the tag so a recycled row keeps no old text.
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

            // The ranking view is hidden on every bind, even though its text is still filled in
            // below.
            tvRanking.setVisibility(View.GONE);


            // The label follows the current dateFilter. The rank is the adapter position plus one,
            // so it counts rows in userList after level filtering: the third visible row reads 3.
            if (dateFilter.equals("day")) {
                tvMoney.setText("团队日成绩:¥" + StringUtils.format(item.toilForMe));
                tvRanking.setText("日排名:" + (baseViewHolder.getAdapterPosition() + 1));
            } else if (dateFilter.equals("week")) {
                tvMoney.setText("团队周成绩:¥" + StringUtils.format(item.toilForMe));
                tvRanking.setText("周排名:" + (baseViewHolder.getAdapterPosition() + 1));
            } else if (dateFilter.equals("month")) {
                tvMoney.setText("团队月成绩:¥" + StringUtils.format(item.toilForMe));
                tvRanking.setText("月排名:" + (baseViewHolder.getAdapterPosition() + 1));
            } else if (dateFilter.equals("year")) {
                tvMoney.setText("团队年成绩:¥" + StringUtils.format(item.toilForMe));
                tvRanking.setText("年排名:" + (baseViewHolder.getAdapterPosition() + 1));
            } else if (dateFilter.equals("all")) {
                tvMoney.setText("团队总成绩:¥" + StringUtils.format(item.toilForMe));
                tvRanking.setText("总排名:" + (baseViewHolder.getAdapterPosition() + 1));
            }

            // Maps the level to an icon and label; empty or unrecognized codes get the plain-user
            // label. setImageResource(0) clears any icon left on a recycled row.
            if (TextUtils.isEmpty(item.level)) {
                ivLevel.setImageResource(0);
                tvMember.setText("普通用户");
            } else if (item.level.equals("g0")) {
                ivLevel.setImageResource(R.mipmap.icon_team_black_star);
                tvMember.setText("普标会员");
            } else if (item.level.equals("g1")) {
                ivLevel.setImageResource(R.mipmap.icon_team_silver_star);
                tvMember.setText("银星会员");
            } else if (item.level.equals("g2")) {
                ivLevel.setImageResource(R.mipmap.icon_team_gold_star);
                tvMember.setText("金星会员");
            } else {
                ivLevel.setImageResource(0);
                tvMember.setText("普通用户");
            }
            // Loads the avatar from item.headImgUrl, center-cropped, and shows the default head
            // image if loading fails.
            Glide.with(getActivity())
                    .load(item.headImgUrl)
                    .error(R.mipmap.icon_default_head)
                    .centerCrop()
                    .into(ivHead);
            // Names are URL-decoded as UTF-8. When masked, each char of the decoded string becomes
            // one asterisk, so the length is kept: a 3-char name shows as "***". The nickname is
            // masked the same way and always wrapped in brackets, which stay even when it is
            // empty.
            try {
                if (!TextUtils.isEmpty(item.name)) {
                    if (isCheck) {
                        tvName.setText(URLDecoder.decode(item.name, "utf-8"));
                    } else {
                        String nameStr = URLDecoder.decode(item.name, "utf-8");
                        StringBuffer nameBuffer = new StringBuffer();
                        for (int i = 0; i < nameStr.length(); i++) {
                            nameBuffer.append("*");
                        }
                        tvName.setText(nameBuffer);
                    }
                } else {
                    tvName.setText("");
                }
                if (!TextUtils.isEmpty(item.nickName)) {
                    if (isCheck) {
                        tvNickName.setText("(" + URLDecoder.decode(item.nickName, "utf-8") + ")");
                    } else {
                        String nickNameStr = URLDecoder.decode(item.nickName, "utf-8");
                        StringBuffer nickNameBuffer = new StringBuffer();
                        for (int i = 0; i < nickNameStr.length(); i++) {
                            nickNameBuffer.append("*");
                        }
                        tvNickName.setText("(" + nickNameBuffer + ")");
                    }
                } else {
                    tvNickName.setText("()");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // setFlags replaces every paint flag with the underline flag alone, so anti-aliasing
            // is turned back on in the next step.
            tvName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            tvName.getPaint().setAntiAlias(true);//抗锯齿
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests still running would answer views that are gone.
        mPresenter.unSubscribe();
    }
}
