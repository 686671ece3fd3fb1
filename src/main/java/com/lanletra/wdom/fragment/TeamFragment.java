/*
 * Shows a ranked list of team members for one time range, fetched from the server and then
 * rearranged on the device. The fragment arguments fix the range (STATUS) and the starting order
 * (SORT). loadData fetches the list and keeps two copies of it: one in server order and one sorted
 * by the spelling of each name. It rebuilds saleContacts from whichever copy is active. For the
 * "all" range a popup filter narrows saleContacts by level or relation, and every rebuild moves
 * members that have an upgrade time ahead of the rest. EventBus strings either switch the order
 * using the cached copies or trigger a fresh request, and TeamAdapter renders saleContacts
 * directly, so each rebuild ends with notifyDataSetChanged.
 */
package com.lanletra.wdom.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.activity.MemberDetailActivity;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.TeamInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.StringUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * All list state lives in the fields below and is shared by loadData, onReceiveMsg and the click
 * listener. Positions that the adapter reports always index saleContacts.
 */
public class TeamFragment extends BaseFragment {
    /**
     * Argument key for the time range. The values the code compares against are "all", "day",
     * "today", "week", "month" and "year"; the adapter also checks "focus" and "error".
     */
    public static final String STATUS = "status";
    /**
     * Argument key for the starting order. "teamDefault" keeps server order and any other value
     * uses name order. Later EventBus messages set it to "teamDefault" or "teamLetter".
     */
    public static final String SORT = "sort";
    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rvOrder)
    RecyclerView rvOrder;
    @BindView(R.id.tvSortUser)
    TextView tvSortUser;
    @BindView(R.id.rlSortUser)
    RelativeLayout rlSortUser;
    @BindView(R.id.tvChooseSortUser)
    TextView tvChooseSortUser;
    @BindView(R.id.tvTime)
    TextView tvTime;
    private BaseQuickAdapter adapter;
    private String orderState;
    private String teamSort;
    /**
     * Collects the request subscriptions made in loadData, so that onDestroyView can drop them all
     * with unSubscribe.
     */
    private Presenter mPresenter = new Presenter(getActivity());
    private PopupWindow mUserPopupWindow;
    /**
     * The current popup filter: "all", "g0", "g1", "direct" or "Indirect". It is read only when
     * orderState is "all". It starts at "all", so the first load shows every member.
     */
    private String teamSortUser = "all";
    /**
     * The list the adapter displays. TeamAdapter is constructed on this same list object, so the
     * code only clears and refills it, and each refill must be followed by notifyDataSetChanged.
     */
    private List<TeamInfo.MemberListBean> saleContacts = new ArrayList<>();
    /**
     * Scratch list for the members that have an upgrade time while saleContacts is being split
     * into two groups.
     */
    private List<TeamInfo.MemberListBean> upgradeList = new ArrayList<>();
    /**
     * Scratch list for the members that have no upgrade time during the same split.
     */
    private List<TeamInfo.MemberListBean> unUpgradeList = new ArrayList<>();
    /**
     * Copy of the server list that gets sorted by name spelling. It is used whenever teamSort is
     * not "teamDefault".
     */
    private List<TeamInfo.MemberListBean> letterSaleContacts = new ArrayList<>();
    /**
     * Copy of the server list that is never sorted, so the default order can be restored without a
     * new request.
     */
    private List<TeamInfo.MemberListBean> sortSaleContacts = new ArrayList<>();

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_team;
    }

    @Override
    protected void onViewClick(View view) {
        // The only click handled here is the filter row. It opens the popup built in initView, so
        // initView must have run before this row can be clicked.
        switch (view.getId()) {
            case R.id.rlSortUser:
                mUserPopupWindow.showAsDropDown(rlSortUser, 0, 0);
                break;
        }
    }

    @Override
    protected boolean initValue() {
        // Both arguments must be present. orderState is dereferenced a few lines below, and
        // teamSort is dereferenced in onNext.
        orderState = getArguments().getString(STATUS);
        teamSort = getArguments().getString(SORT);
        // Registration must happen before any "teamLetter", "teamDefault" or "focus" post is meant
        // to reach this fragment.
        EventBus.getDefault().register(this);
        // The filter row is shown only for the "all" range, because teamSortUser is applied only
        // in the "all" branches of onNext and onReceiveMsg.
        if (orderState.equals("all")) {
            rlSortUser.setVisibility(View.VISIBLE);
        } else {
            rlSortUser.setVisibility(View.GONE);
        }

        return false;
    }

    @Override
    protected void initView(boolean isVisibleToUser, int position) {

        mSwipeRefreshLayout.setColorSchemeResources(R.color.fff90000);
        rvOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built on saleContacts, so the click listener below can index saleContacts
        // with the clicked position.
        adapter = new TeamAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A member with an upgrade time gets a congratulation dialog instead of the detail
                // screen. Because every rebuild puts those members first, they occupy the top
                // rows.
                if (!TextUtils.isEmpty(saleContacts.get(position).getUpgradeTime())){
                    String s="";
                    // s stays empty when the level is empty or is not g0, g1 or g2. The message is
                    // then built with an empty level name.
                    if (!TextUtils.isEmpty(saleContacts.get(position).upgradeLevel)){
                        if (saleContacts.get(position).upgradeLevel.equals("g1")){
                            s="银星";
                        }else if (saleContacts.get(position).upgradeLevel.equals("g2")){
                            s="金星";
                        }else if (saleContacts.get(position).upgradeLevel.equals("g0")){
                            s= "普标";
                        }
                    }
                    String message = null;
                    try {
                        // The name is URL-decoded as UTF-8 and the upgrade time is formatted to
                        // minutes. Any exception from either step is printed and no dialog is
                        // shown.
                        message = "您的小伙伴"+ URLDecoder.decode(saleContacts.get(position).getName(), "utf-8") + "已于" + OATimeUtils.getTime(saleContacts.get(position).getUpgradeTime(), "yyyy年MM月dd日 HH时mm分")+"成为"+s+"会员，祝贺Ta平步青云。赶快成为"+s+"会员解锁更多会员权益吧。";
                        showUpgradeDialog(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                else {
                    Intent intent = new Intent(getActivity(), MemberDetailActivity.class);
                    // The cast requires MemberListBean to implement Serializable; otherwise it
                    // throws ClassCastException before the activity starts.
                    intent.putExtra("info", (Serializable) saleContacts.get(position));
                    intent.putExtra("from", 1);
                    // Request code 10 is matched in onActivityResult, which posts "focus" so the
                    // list reloads when the detail screen closes.
                    startActivityForResult(intent, 10);
                }

            }
        });

        rvOrder.setAdapter(adapter);
        initUserPopupWindow();
    }

    /**
     * Builds the filter popup. Each of the five rows shows only its own check mark, stores its
     * filter value in teamSortUser, updates the label, dismisses the popup and fetches the list
     * again.
     */
    private void initUserPopupWindow() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_sort_member, null);
        mUserPopupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable together with setOutsideTouchable lets a touch outside the popup
        // dismiss it.
        mUserPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mUserPopupWindow.setOutsideTouchable(true);
        mUserPopupWindow.update();
        mUserPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });

        // The check-mark views are captured by every row listener below. Which mark is visible
        // before the first choice depends on the layout alone.
        ImageView ivUser = (ImageView) view.findViewById(R.id.ivUser);
        ImageView ivAll = (ImageView) view.findViewById(R.id.ivAll);
        ImageView ivMember = (ImageView) view.findViewById(R.id.ivMember);
        ImageView ivDirectlyMember = (ImageView) view.findViewById(R.id.ivDirectlyMember);
        ImageView ivUnDirectlyMember = (ImageView) view.findViewById(R.id.ivUnDirectlyMember);
        view.findViewById(R.id.rlMember).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivMember.setVisibility(View.VISIBLE);
                ivUser.setVisibility(View.GONE);
                ivDirectlyMember.setVisibility(View.GONE);
                ivUnDirectlyMember.setVisibility(View.GONE);
                ivAll.setVisibility(View.GONE);
                // This option keeps the silver ("g1") and gold ("g2") members.
                teamSortUser = "g1";
                mUserPopupWindow.dismiss();
                tvSortUser.setText("会员");
                // The rows fetch from the server again rather than re-filtering the cached copies,
                // so a filter change also picks up fresh data.
                loadData();
            }
        });
        view.findViewById(R.id.rlAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivMember.setVisibility(View.GONE);
                ivAll.setVisibility(View.VISIBLE);
                ivUser.setVisibility(View.GONE);
                ivDirectlyMember.setVisibility(View.GONE);
                ivUnDirectlyMember.setVisibility(View.GONE);
                teamSortUser = "all";
                mUserPopupWindow.dismiss();
                tvSortUser.setText("全部");
                loadData();
            }
        });
        view.findViewById(R.id.rlUser).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivMember.setVisibility(View.GONE);
                ivUser.setVisibility(View.VISIBLE);
                ivDirectlyMember.setVisibility(View.GONE);
                ivUnDirectlyMember.setVisibility(View.GONE);
                ivAll.setVisibility(View.GONE);
                // Keeps only members whose level is exactly "g0".
                teamSortUser = "g0";
                mUserPopupWindow.dismiss();
                tvSortUser.setText("普标");
                loadData();

            }
        });
        view.findViewById(R.id.rlDirect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivMember.setVisibility(View.GONE);
                ivUser.setVisibility(View.GONE);
                ivDirectlyMember.setVisibility(View.VISIBLE);
                ivUnDirectlyMember.setVisibility(View.GONE);
                ivAll.setVisibility(View.GONE);
                // Matched against getRelaProp. A member with an empty relation is dropped by both
                // this filter and the "Indirect" one, and is shown only under the "all", "g0" and
                // "g1" filters.
                teamSortUser = "direct";
                mUserPopupWindow.dismiss();
                tvSortUser.setText("直属会员");
                loadData();
            }
        });
        view.findViewById(R.id.rlIndirect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivMember.setVisibility(View.GONE);
                ivUser.setVisibility(View.GONE);
                ivDirectlyMember.setVisibility(View.GONE);
                ivUnDirectlyMember.setVisibility(View.VISIBLE);
                ivAll.setVisibility(View.GONE);
                // The match is case-sensitive, so the relation value must be exactly "Indirect".
                teamSortUser = "Indirect";
                mUserPopupWindow.dismiss();
                tvSortUser.setText("非直属会员");
                loadData();
            }
        });
    }
    @Override
    protected void initListener() {
        setOnClickListener(rlSortUser);
        // Load-more is ended at once, because the whole team list arrives in a single response and
        // no further page is ever requested.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                adapter.loadMoreEnd();
            }
        }, rvOrder);
        // Pull-to-refresh fetches the list again. The spinner is stopped in onNext or onError,
        // whichever comes back.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        // The request is registered with the presenter, so onDestroyView can drop it. The
        // callbacks then update the time label and rebuild saleContacts.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<TeamInfo>() {
            @Override
            public Observable<TeamInfo> apiServer() {
                return ApiManager.getInstance().getDataService(getActivity()).findTeamContactsRank(orderState);
            }

            @Override
            public void onError(Throwable throwable, String errorMessage) {
                // On error only the spinner is stopped. The lists and the adapter keep what the
                // previous load produced.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(TeamInfo bean) {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // Single-day ranges show only the begin date, multi-day ranges show begin to end,
                // and any other range hides the label.
                if (orderState.equals("day") || orderState.equals("today")){
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText("时间："+OATimeUtils.getTime(bean.getBeginTime(),"yyyy-MM-dd"));
                }else if (orderState.equals("week")||orderState.equals("month")||orderState.equals("year")){
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText("时间："+OATimeUtils.getTime(bean.getBeginTime(),"yyyy-MM-dd")+" 至 "+OATimeUtils.getTime(bean.getEndTime(),"yyyy-MM-dd"));
                }else {
                    tvTime.setVisibility(View.GONE);
                }
                // All three lists are cleared before refilling, so repeated loads never duplicate
                // members.
                saleContacts.clear();
                sortSaleContacts.clear();
                letterSaleContacts.clear();
                // Both copies get the same members in server order; only letterSaleContacts is
                // sorted afterwards.
                sortSaleContacts.addAll(bean.getTeamContactsRankList());
                letterSaleContacts.addAll(bean.getTeamContactsRankList());
                if (teamSort.equals("teamDefault")) {
                    saleContacts.addAll(sortSaleContacts);
                } else {
                    // The comparator decodes each name, turns it into its first-letter spelling
                    // with StringUtils, and compares the results with an English Collator.
                    // Collections.sort is stable, so names with equal keys keep their server
                    // order.
                    Collections.sort(letterSaleContacts, new Comparator<TeamInfo.MemberListBean>() {
                        @Override
                        public int compare(TeamInfo.MemberListBean o1, TeamInfo.MemberListBean o2) {
                            String preSpell = StringUtils.converterToFirstSpell(StringUtils.decodeName(o1.getName()));
                            String behindSpell = StringUtils.converterToFirstSpell(StringUtils.decodeName(o2.getName()));
                            return Collator.getInstance(Locale.ENGLISH).compare(preSpell, behindSpell);
                        }
                    });
                    saleContacts.addAll(letterSaleContacts);
                }
                // For the "all" range the fill above is discarded and rebuilt through
                // teamSortUser. For other ranges it is kept and only split by upgrade time.
                if (orderState.equals("all")) {
                    saleContacts.clear();
                    if (teamSort.equals("teamDefault")){
                        // Example: with filter "g1" and server levels [g0, g2, g1], the loop at
                        // the "g1" branch keeps the second and third members, in that order.
                        if (teamSortUser.equals("all")) {
                            saleContacts.addAll(sortSaleContacts);
                        } else if (teamSortUser.equals("g0")) {
                            for (int i = 0; i < sortSaleContacts.size(); i++) {
                                // equals is called on getLevel() directly, so every member must
                                // carry a level. The member option keeps "g1" and "g2" alike.
                                if (sortSaleContacts.get(i).getLevel().equals("g0")) {
                                    saleContacts.add(sortSaleContacts.get(i));
                                }
                            }
                        } else if (teamSortUser.equals("g1")) {
                            for (int i = 0; i < sortSaleContacts.size(); i++) {
                                if (sortSaleContacts.get(i).getLevel().equals("g1") || sortSaleContacts.get(i).getLevel().equals("g2")) {
                                    saleContacts.add(sortSaleContacts.get(i));
                                }
                            }
                        } else if (teamSortUser.equals("direct")){
                            for (int i = 0; i < sortSaleContacts.size(); i++) {
                                if (!TextUtils.isEmpty(sortSaleContacts.get(i).getRelaProp())){
                                    if (sortSaleContacts.get(i).getRelaProp().equals("direct")){
                                        saleContacts.add(sortSaleContacts.get(i));
                                    }
                                }

                            }
                        } else if (teamSortUser.equals("Indirect")){
                            for (int i = 0; i < sortSaleContacts.size(); i++) {
                                if (!TextUtils.isEmpty(sortSaleContacts.get(i).getRelaProp())){
                                    if (sortSaleContacts.get(i).getRelaProp().equals("Indirect")){
                                        saleContacts.add(sortSaleContacts.get(i));
                                    }
                                }
                            }
                        }
                        // Split example: [A no time, B time, C no time, D time] becomes [B, D, A,
                        // C]. Each group keeps its relative order, so the ranking within a group
                        // still follows the source list.
                        upgradeList.clear();
                        unUpgradeList.clear();
                        for (int i = 0; i < saleContacts.size(); i++) {
                            if (!TextUtils.isEmpty(saleContacts.get(i).getUpgradeTime())){
                                upgradeList.add(saleContacts.get(i));
                            }else {
                                unUpgradeList.add(saleContacts.get(i));
                            }
                        }
                        saleContacts.clear();
                        saleContacts.addAll(upgradeList);
                        saleContacts.addAll(unUpgradeList);

                        // Needed because the adapter reads saleContacts in place and is not told
                        // about the refill otherwise.
                        adapter.notifyDataSetChanged();

                    }else {
                        // Same filters as the default branch, but taken from the name-sorted copy,
                        // so the filtered list keeps name order.
                        if (teamSortUser.equals("all")) {
                            saleContacts.addAll(letterSaleContacts);
                        } else if (teamSortUser.equals("g0")) {
                            for (int i = 0; i < letterSaleContacts.size(); i++) {
                                if (letterSaleContacts.get(i).getLevel().equals("g0")) {
                                    saleContacts.add(letterSaleContacts.get(i));
                                }
                            }
                        } else if (teamSortUser.equals("g1")) {
                            for (int i = 0; i < letterSaleContacts.size(); i++) {
                                if (letterSaleContacts.get(i).getLevel().equals("g1") || letterSaleContacts.get(i).getLevel().equals("g2")) {
                                    saleContacts.add(letterSaleContacts.get(i));
                                }
                            }
                        } else if (teamSortUser.equals("direct")){
                            for (int i = 0; i < letterSaleContacts.size(); i++) {
                                if (!TextUtils.isEmpty(letterSaleContacts.get(i).getRelaProp())){
                                    if (letterSaleContacts.get(i).getRelaProp().equals("direct")){
                                        saleContacts.add(letterSaleContacts.get(i));
                                    }
                                }

                            }
                        } else if (teamSortUser.equals("Indirect")){
                            for (int i = 0; i < letterSaleContacts.size(); i++) {
                                if (!TextUtils.isEmpty(letterSaleContacts.get(i).getRelaProp())){
                                    if (letterSaleContacts.get(i).getRelaProp().equals("Indirect")){
                                        saleContacts.add(letterSaleContacts.get(i));
                                    }
                                }
                            }
                        }
                        upgradeList.clear();
                        unUpgradeList.clear();
                        for (int i = 0; i < saleContacts.size(); i++) {
                            if (!TextUtils.isEmpty(saleContacts.get(i).getUpgradeTime())){
                                upgradeList.add(saleContacts.get(i));
                            }else {
                                unUpgradeList.add(saleContacts.get(i));
                            }
                        }
                        saleContacts.clear();
                        saleContacts.addAll(upgradeList);
                        saleContacts.addAll(unUpgradeList);

                        adapter.notifyDataSetChanged();

                    }



                } else {
                    // Outside the "all" range no filter applies; saleContacts keeps the order
                    // chosen above and is only split by upgrade time.
                    upgradeList.clear();
                    unUpgradeList.clear();
                    for (int i = 0; i < saleContacts.size(); i++) {
                        if (!TextUtils.isEmpty(saleContacts.get(i).getUpgradeTime())){
                            upgradeList.add(saleContacts.get(i));
                        }else {
                            unUpgradeList.add(saleContacts.get(i));
                        }
                    }
                    saleContacts.clear();
                    saleContacts.addAll(upgradeList);
                    saleContacts.addAll(unUpgradeList);

                    adapter.notifyDataSetChanged();
                }

            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the subscriptions added by loadData.
        mPresenter.unSubscribe();
        // Registered in initValue, which runs with each new view.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for every String posted on the default EventBus. "teamLetter" and
     * "teamDefault" rebuild the list from the cached copies without a request, "focus" fetches
     * again, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(String result) {
        if (result.equals("teamLetter") || result.equals("teamDefault")) {
            // Stored so that the next loadData keeps the order chosen here.
            this.teamSort = result;
            if (result.equals("teamDefault")) {
                // This plain fill stands for ranges other than "all"; the "all" branch clears it
                // again and applies teamSortUser.
                saleContacts.clear();
                saleContacts.addAll(sortSaleContacts);
                if (orderState.equals("all")) {
                        saleContacts.clear();
                        if (teamSortUser.equals("all")) {
                            saleContacts.addAll(sortSaleContacts);
                        } else if (teamSortUser.equals("g0")) {
                            for (int i = 0; i < sortSaleContacts.size(); i++) {
                                if (sortSaleContacts.get(i).getLevel().equals("g0")) {
                                    saleContacts.add(sortSaleContacts.get(i));
                                }
                            }
                        } else if (teamSortUser.equals("g1")) {
                            for (int i = 0; i < sortSaleContacts.size(); i++) {
                                if (sortSaleContacts.get(i).getLevel().equals("g1") || sortSaleContacts.get(i).getLevel().equals("g2")) {
                                    saleContacts.add(sortSaleContacts.get(i));
                                }
                            }
                        } else if (teamSortUser.equals("direct")){
                            for (int i = 0; i < sortSaleContacts.size(); i++) {
                                if (!TextUtils.isEmpty(sortSaleContacts.get(i).getRelaProp())){
                                    if (sortSaleContacts.get(i).getRelaProp().equals("direct")){
                                        saleContacts.add(sortSaleContacts.get(i));
                                    }
                                }

                            }

                        } else if (teamSortUser.equals("Indirect")){
                            for (int i = 0; i < sortSaleContacts.size(); i++) {
                                if (!TextUtils.isEmpty(sortSaleContacts.get(i).getRelaProp())){
                                    if (sortSaleContacts.get(i).getRelaProp().equals("Indirect")){
                                        saleContacts.add(sortSaleContacts.get(i));
                                    }
                                }
                            }

                        }
                        upgradeList.clear();
                        unUpgradeList.clear();
                        for (int i = 0; i < saleContacts.size(); i++) {
                            if (!TextUtils.isEmpty(saleContacts.get(i).getUpgradeTime())){
                                upgradeList.add(saleContacts.get(i));
                            }else {
                                unUpgradeList.add(saleContacts.get(i));
                            }
                        }
                        saleContacts.clear();
                        saleContacts.addAll(upgradeList);
                        saleContacts.addAll(unUpgradeList);

                        adapter.notifyDataSetChanged();

                } else {
                    upgradeList.clear();
                    unUpgradeList.clear();
                    for (int i = 0; i < saleContacts.size(); i++) {
                        if (!TextUtils.isEmpty(saleContacts.get(i).getUpgradeTime())){
                            upgradeList.add(saleContacts.get(i));
                        }else {
                            unUpgradeList.add(saleContacts.get(i));
                        }
                    }
                    saleContacts.clear();
                    saleContacts.addAll(upgradeList);
                    saleContacts.addAll(unUpgradeList);

                    adapter.notifyDataSetChanged();

                }
            } else {
                // letterSaleContacts is sorted in place each time. Sorting an already sorted list
                // again gives the same order.
                saleContacts.clear();
                //使用工具类排序
                Collections.sort(letterSaleContacts, new Comparator<TeamInfo.MemberListBean>() {
                    @Override
                    public int compare(TeamInfo.MemberListBean o1, TeamInfo.MemberListBean o2) {
                        String preSpell = StringUtils.converterToFirstSpell(StringUtils.decodeName(o1.getName()));
                        String behindSpell = StringUtils.converterToFirstSpell(StringUtils.decodeName(o2.getName()));
                        return Collator.getInstance(Locale.ENGLISH).compare(preSpell, behindSpell);
                    }
                });
                saleContacts.addAll(letterSaleContacts);
                // Mirrors the letter branch of onNext, so a switch of order gives the same result
                // a fresh load with that order would.
                if (orderState.equals("all")) {
                        saleContacts.clear();
                        if (teamSortUser.equals("all")) {
                            saleContacts.addAll(letterSaleContacts);
                        } else if (teamSortUser.equals("g0")) {
                            for (int i = 0; i < letterSaleContacts.size(); i++) {
                                if (letterSaleContacts.get(i).getLevel().equals("g0")) {
                                    saleContacts.add(letterSaleContacts.get(i));
                                }
                            }
                        } else if (teamSortUser.equals("g1")) {
                            for (int i = 0; i < letterSaleContacts.size(); i++) {
                                if (letterSaleContacts.get(i).getLevel().equals("g1") || letterSaleContacts.get(i).getLevel().equals("g2")) {
                                    saleContacts.add(letterSaleContacts.get(i));
                                }
                            }
                        } else if (teamSortUser.equals("direct")){
                            for (int i = 0; i < letterSaleContacts.size(); i++) {
                                if (!TextUtils.isEmpty(letterSaleContacts.get(i).getRelaProp())){
                                    if (letterSaleContacts.get(i).getRelaProp().equals("direct")){
                                        saleContacts.add(letterSaleContacts.get(i));
                                    }
                                }

                            }
                        } else if (teamSortUser.equals("Indirect")){
                            for (int i = 0; i < letterSaleContacts.size(); i++) {
                                if (!TextUtils.isEmpty(letterSaleContacts.get(i).getRelaProp())){
                                    if (letterSaleContacts.get(i).getRelaProp().equals("Indirect")){
                                        saleContacts.add(letterSaleContacts.get(i));
                                    }
                                }
                            }
                        }
                        upgradeList.clear();
                        unUpgradeList.clear();
                        for (int i = 0; i < saleContacts.size(); i++) {
                            if (!TextUtils.isEmpty(saleContacts.get(i).getUpgradeTime())){
                                upgradeList.add(saleContacts.get(i));
                            }else {
                                unUpgradeList.add(saleContacts.get(i));
                            }
                        }
                        saleContacts.clear();
                        saleContacts.addAll(upgradeList);
                        saleContacts.addAll(unUpgradeList);

                        adapter.notifyDataSetChanged();

                } else {
                    upgradeList.clear();
                    unUpgradeList.clear();
                    for (int i = 0; i < saleContacts.size(); i++) {
                        if (!TextUtils.isEmpty(saleContacts.get(i).getUpgradeTime())){
                            upgradeList.add(saleContacts.get(i));
                        }else {
                            unUpgradeList.add(saleContacts.get(i));
                        }
                    }
                    saleContacts.clear();
                    saleContacts.addAll(upgradeList);
                    saleContacts.addAll(unUpgradeList);

                    adapter.notifyDataSetChanged();
                }
            }
        }else if (result.equals("focus")){
            // Fetches the whole list again, for example after returning from the member detail
            // screen.
            loadData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the detail request started from the item click uses code 10. The result code is not
        // checked, so the reload happens however that screen closed. Posting instead of calling
        // loadData makes every registered subscriber reload.
        if (requestCode == 10) {
            //刷新数据
            EventBus.getDefault().post("focus");
        }
    }



    /**
     * Row renderer bound to saleContacts. Each row shows the decoded name, its rank, a level label
     * and the fee for the current range.
     */
    private class TeamAdapter extends BaseQuickAdapter<TeamInfo.MemberListBean, BaseViewHolder> {

        public TeamAdapter() {
            super(R.layout.item_team, saleContacts);
        }

        @Override
        protected void convert(BaseViewHolder helper, TeamInfo.MemberListBean item) {
            try {
                // Names arrive URL-encoded and are decoded as UTF-8 before display, as in the
                // upgrade dialog.
                helper.setText(R.id.tvMemberName, URLDecoder.decode(item.getName(), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            TextView tvRanking = helper.getView(R.id.tvRanking);
            RelativeLayout rlTeamBg = helper.getView(R.id.rlTeamBg);
            View line = helper.getView(R.id.line);
            // Members with relaBreak set get a different row background and a white divider
            // instead of the grey one.
            if (item.relaBreak){
                rlTeamBg.setBackgroundResource(R.drawable.shape_cancel);
                line.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
            }else {
                rlTeamBg.setBackgroundResource(R.drawable.login_bg_input);
                line.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.ffDADADA));
            }
            // The rank is the display position plus one, so the first row shows "1". Filtering and
            // the upgrade split therefore renumber the rows.
            tvRanking.setText(helper.getAdapterPosition() + 1 + "");
            TextView tvPrice = helper.getView(R.id.tvPrice);
            TextView tvOrderPatternStr = helper.getView(R.id.tvOrderPatternStr);
            // An empty relation and "direct" show the level name alone; any other relation adds a
            // prefix before the level name.
            if (TextUtils.isEmpty(item.getRelaProp())){
                if(item.getLevel().equals("g0")){
                    tvOrderPatternStr.setText("普标");
                }else if (item.getLevel().equals("g1")){
                    tvOrderPatternStr.setText("银星");
                }else if (item.getLevel().equals("g2")){
                    tvOrderPatternStr.setText("金星");
                }
            }else if (item.getRelaProp().equals("direct")){
                if(item.getLevel().equals("g0")){
                    tvOrderPatternStr.setText("普标");
                }else if (item.getLevel().equals("g1")){
                    tvOrderPatternStr.setText("银星");
                }else if (item.getLevel().equals("g2")){
                    tvOrderPatternStr.setText("金星");
                }
            }else {
                if(item.getLevel().equals("g0")){
                    tvOrderPatternStr.setText("非直属  "+"普标");
                }else if (item.getLevel().equals("g1")){
                    tvOrderPatternStr.setText("非直属  "+"银星");
                }else if (item.getLevel().equals("g2")){
                    tvOrderPatternStr.setText("非直属  "+"金星");
                }
            }

            // The label prefix depends on the range. "today" and "focus" share one label, and
            // "all" and "error" share another. The amount always comes from getToilForMe,
            // formatted by StringUtils.
            if (orderState.equals("today")) {
                tvPrice.setText("产生团队服务费：" + "¥" + StringUtils.format(item.getToilForMe()));
            } else if (orderState.equals("focus")) {
                tvPrice.setText("产生团队服务费：" + "¥" + StringUtils.format(item.getToilForMe()));
            } else if (orderState.equals("day")) {
                tvPrice.setText("日产生团队服务费：" + "¥" + StringUtils.format(item.getToilForMe()));
            } else if (orderState.equals("week")) {
                tvPrice.setText("周产生团队服务费：" + "¥" + StringUtils.format(item.getToilForMe()));
            } else if (orderState.equals("month")) {
                tvPrice.setText("月产生团队服务费：" + "¥" + StringUtils.format(item.getToilForMe()));
            } else if (orderState.equals("year")) {
                tvPrice.setText("年产生团队服务费：" + "¥" + StringUtils.format(item.getToilForMe()));
            } else if (orderState.equals("all")) {
                tvPrice.setText("总产生团队服务费：" + "¥" + StringUtils.format(item.getToilForMe()));
            } else if (orderState.equals("error")) {
                tvPrice.setText("总产生团队服务费：" + "¥" + StringUtils.format(item.getToilForMe()));
            }

        }
    }

    /**
     * Shows a dialog with a title, the given message and a single confirm button that closes it.
     */
    public void showUpgradeDialog(String message) {
        final AlertDialog mDialog = new AlertDialog.Builder(getActivity()).create();
        // The dialog is shown first so that its window exists when setContentView replaces the
        // default content below.
        mDialog.show();
        //点击空白处,点击返回键不可取消
        mDialog.setCancelable(false);
        //点击空白处不可取消
        mDialog.setCanceledOnTouchOutside(false);
        // The views below are looked up only when the window is present; otherwise the dialog
        // stays shown with its default content.
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable());
            window.setContentView(R.layout.dialog_common_dec);
            final TextView tvContent = (TextView) window.findViewById(R.id.tvContent);
            final TextView tvTitle = (TextView) window.findViewById(R.id.tvTitle);
            final TextView tvDialogSure = (TextView) window.findViewById(R.id.tvDialogSure);
            final TextView tvDialogCancel = (TextView) window.findViewById(R.id.tvDialogCancel);
            tvTitle.setVisibility(View.VISIBLE);
            tvContent.setText(message);
            tvDialogSure.setText("确认");
            // With the cancel button hidden and cancelling disabled above, the confirm button is
            // the only way to close the dialog.
            tvDialogCancel.setVisibility(View.GONE);
            tvDialogSure.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff333333));
            //实现取消监听
            tvDialogCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();

                }
            });
            //实现确认监听
            tvDialogSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();

                }
            });
        }
    }
}
