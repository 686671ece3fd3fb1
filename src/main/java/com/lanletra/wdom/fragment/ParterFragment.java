/*
 * Shows a ranking of partner contacts for one period, with the period and the starting sort taken
 * from the fragment arguments. loadData fetches the whole list in one request and fills a
 * server-order copy and a letter-sorted copy. It then rebuilds saleContacts, the adapter's list,
 * with upgraded members moved ahead of the rest. EventBus String messages switch between the two
 * orders without a new request, or trigger a reload on "focus", which is posted on return from the
 * member detail screen. A popup lets the user pick the member or user view and reloads.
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
import android.widget.LinearLayout;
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
import com.lanletra.wdom.bean.ParterInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.StringUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class ParterFragment extends BaseFragment {


    public static final String STATUS = "status";
    /**
     * Argument key for the starting sort: "parterDefault" keeps server order, any other value
     * sorts by letter.
     */
    public static final String SORT = "sort";
    @BindView(R.id.rvOrder)
    RecyclerView rvOrder;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.tvSortUser)
    TextView tvSortUser;
    @BindView(R.id.rlSortUser)
    RelativeLayout rlSortUser;
    @BindView(R.id.tvTime)
    TextView tvTime;
    private BaseQuickAdapter adapter;

    /**
     * The list the adapter displays. It is rebuilt from one of the two copies below and then split
     * so upgraded entries come first.
     */
    private List<ParterInfo.MemberListBean> saleContacts = new ArrayList<>();
    //字母排序
    private List<ParterInfo.MemberListBean> letterSaleContacts = new ArrayList<>();
    /**
     * Entries in the order the server sent them, kept so the default order can be restored without
     * a new request.
     */
    private List<ParterInfo.MemberListBean> sortSaleContacts = new ArrayList<>();
    /**
     * upgradeList and unUpgradeList are scratch lists for splitting saleContacts by whether
     * upgradeTime is set; both are cleared before each use.
     */
    private List<ParterInfo.MemberListBean> upgradeList = new ArrayList<>();
    private List<ParterInfo.MemberListBean> unUpgradeList = new ArrayList<>();
    private Presenter mPresenter = new Presenter(getActivity());
    private String orderState;
    /**
     * Current sort choice, first read from the arguments and later replaced by onReceiveMsg.
     */
    private String extensionSort;
    /**
     * Choice made in the sort popup, set by its two rows just before each reloads.
     */
    private String extensionSortUser="extensionMember";
    private PopupWindow mUserPopupWindow;


    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rlSortUser:
                // The popup is built in initView, so it exists before this click can arrive; it
                // opens directly under the sort row with no offset.
                mUserPopupWindow.showAsDropDown(rlSortUser, 0, 0);
                break;
            default:
        }
    }

    @Override
    protected boolean initValue() {
        orderState = getArguments().getString(STATUS);
        extensionSort = getArguments().getString(SORT);
        // Lets onReceiveMsg receive posted Strings. EventBus throws if an already registered
        // subscriber registers again, so each call must be matched by the unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);
        return false;
    }

    private class RelevantAdapter extends BaseQuickAdapter<ParterInfo.MemberListBean, BaseViewHolder> {

        public RelevantAdapter() {
            super(R.layout.item_relevant, saleContacts);
        }

        @Override
        protected void convert(BaseViewHolder helper, ParterInfo.MemberListBean item) {
            LinearLayout topLayout= helper.getView(R.id.llPartnerBg);
            try {
                // The name arrives URL-encoded and is decoded as UTF-8 before display.
                helper.setText(R.id.tvName, "" + URLDecoder.decode(item.name, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Both branches set a background because rows are recycled and would otherwise keep a
            // previous row's look.
            if (item.relaBreak) {
                topLayout.setBackgroundResource(R.drawable.shape_cancel);
            } else {
                topLayout.setBackgroundResource(R.drawable.login_bg_input);
            }

            TextView tvProfits = helper.getView(R.id.tvEgalitarianProfits);
            // Level "g2" hides the missed team-fee line and every other level shows it; setting
            // visibility both ways also guards against recycled rows.
            if (item.level.equals("g2")) {
                tvProfits.setVisibility(View.GONE);
            } else {
                tvProfits.setVisibility(View.VISIBLE);
            }
            helper.setText(R.id.tvLevel, item.level);
            helper.setText(R.id.tvCommissionProfit, "伙伴团队推广额：¥" + StringUtils.format(item.saleRetailAmount));
            tvProfits.setText("团队服务费（已错失）¥：" + StringUtils.format(item.toilForOther));
        }
    }

    @Override
    protected void initView(boolean isSetUserVisibleHint, int page) {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.fff90000);
        rvOrder.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new RelevantAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row with an upgradeTime shows a congratulation dialog; any other row opens the
                // member detail screen.
                if (!TextUtils.isEmpty(saleContacts.get(position).upgradeTime)) {
                    String levelStr = "";
                    // Upgrade levels g1, g2 and g0 map to display labels. An empty or unknown
                    // level leaves levelStr empty, so the message appears without a level label.
                    if (!TextUtils.isEmpty(saleContacts.get(position).upgradeLevel)) {
                        if (saleContacts.get(position).upgradeLevel.equals("g1")) {
                            levelStr = "银星";
                        } else if (saleContacts.get(position).upgradeLevel.equals("g2")) {
                            levelStr = "金星";
                        } else if (saleContacts.get(position).upgradeLevel.equals("g0")) {
                            levelStr = "普标";
                        }
                    }
                    // The catch covers both the name decoding and the time formatting; if either
                    // fails, no dialog is shown.
                    try {
                        showUpgradeDialog("您的小伙伴" + URLDecoder.decode(saleContacts.get(position).name, "utf-8") + "已于"
                                + OATimeUtils.getTime(saleContacts.get(position).upgradeTime, "yyyy年MM月dd日 HH时mm分") + "成为" + levelStr + "会员，" + "祝贺Ta平步青云。赶快成为"
                                + levelStr + "会员解锁更多会员权益吧。");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Intent intent = new Intent(getActivity(), MemberDetailActivity.class);
                    intent.putExtra("info", (Serializable) saleContacts.get(position));
                    intent.putExtra("from", 3);
                    // Request code 10 is matched in onActivityResult, which triggers the reload.
                    startActivityForResult(intent, 10);
                }
            }
        });
        rvOrder.setAdapter(adapter);

        // Built here so that onViewClick always finds a popup to show.
        initUserPopupWindow();
    }

    private void initUserPopupWindow() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_sort_user, null);
        //设置pop的长宽
        mUserPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable together with outside-touchable lets a touch outside close the
        // popup; the constructor's last argument makes it focusable.
        mUserPopupWindow.setBackgroundDrawable(new ColorDrawable());
        //设置pop的PopupWindow的特性
        mUserPopupWindow.setOutsideTouchable(true);
        mUserPopupWindow.update();
        mUserPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
            }
        });

        final ImageView ivUser = view.findViewById(R.id.ivUser);
        final ImageView ivMember = view.findViewById(R.id.ivMember);
        View rlMember = view.findViewById(R.id.rlMember);
        View rlUser = view.findViewById(R.id.rlUser);
        // Each row switches the check mark to itself, stores its choice, closes the popup, updates
        // the label and reloads; the user row below mirrors this one.
        rlMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivMember.setVisibility(View.VISIBLE);
                ivUser.setVisibility(View.GONE);
                extensionSortUser = "extensionMember";
                mUserPopupWindow.dismiss();
                tvSortUser.setText("会员");
                loadData();
            }
        });
        rlUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivMember.setVisibility(View.GONE);
                ivUser.setVisibility(View.VISIBLE);
                extensionSortUser = "extensionUser";
                mUserPopupWindow.dismiss();
                tvSortUser.setText("用户");
                loadData();
            }
        });
    }


    @Override
    protected void initListener() {
        setOnClickListener(rlSortUser);
        // The whole list arrives in one response, so a load-more request ends the list at once.
        // This needs the adapter that initView created.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                adapter.loadMoreEnd();
            }
        }, rvOrder);
        //刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no paging state, a refresh simply fetches the full list again.
                loadData();
            }
        });

    }

    @Override
    protected void loadData() {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<ParterInfo>() {
            @Override
            public Observable<ParterInfo> apiServer() {
                // Only the period is sent; the response carries the full ranking for it.
                return ApiManager.getInstance().getDataService(getActivity())
                        .findPartnerContactsRank(orderState);
            }

            @Override
            public void onNext(ParterInfo result) {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // orderState must not be null here. Example: "week" shows beginTime to endTime,
                // "day" or "today" shows only beginTime, and any other value hides the time line.
                if (orderState.equals("day") || orderState.equals("today")) {
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText("时间：" + OATimeUtils.getTime(result.beginTime, "yyyy-MM-dd"));
                } else if (orderState.equals("week") || orderState.equals("month") || orderState.equals("year")) {
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText("时间：" + OATimeUtils.getTime(result.beginTime, "yyyy-MM-dd") + " 至 " + OATimeUtils.getTime(result.endTime, "yyyy-MM-dd"));
                } else {
                    tvTime.setVisibility(View.GONE);
                }
                saleContacts.clear();
                sortSaleContacts.clear();
                letterSaleContacts.clear();
                // Both copies come from the same response, so the two sort modes always hold the
                // same entries.
                sortSaleContacts.addAll(result.partnerContactsRankList);
                letterSaleContacts.addAll(result.partnerContactsRankList);
                // The letter copy is sorted only on this branch, which is why onReceiveMsg sorts
                // it again before using it.
                if (extensionSort.equals("parterDefault")) {//默认排序
                    saleContacts.addAll(sortSaleContacts);
                } else {//字母排序
                    // Uses the bean's natural ordering; Collections.sort is stable, so equal
                    // entries keep their server order.
                    Collections.sort(letterSaleContacts);
                    saleContacts.addAll(letterSaleContacts);
                }

                upgradeList.clear();
                unUpgradeList.clear();
                // Splits the list without reordering within each group. Example: [A, B*, C, D*],
                // with * marking a set upgradeTime, becomes [B*, D*, A, C].
                for (int i = 0; i < saleContacts.size(); i++) {
                    if (!TextUtils.isEmpty(saleContacts.get(i).upgradeTime)) {
                        upgradeList.add(saleContacts.get(i));
                    } else {
                        unUpgradeList.add(saleContacts.get(i));
                    }
                }
                saleContacts.clear();
                saleContacts.addAll(upgradeList);
                saleContacts.addAll(unUpgradeList);

                // The whole list was replaced, so a full notify is used.
                adapter.notifyDataSetChanged();
            }


            @Override
            public void onError(Throwable e, String errorMsg) {
                // On failure the list is left as it was and only the refresh spinner stops.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_extension;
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
        mPresenter.unSubscribe();
        // Registered in initValue, which runs with each new view.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Delivered on the main thread because the handler edits the adapter's list and notifies it.
     * "parterDefault" rebuilds from the server-order copy and "parterLetter" rebuilds from the
     * sorted copy. Both then split upgraded entries to the front without a request. "focus"
     * reloads, and any other String is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(String msg) {
        if (msg.equals("parterLetter") || msg.equals("parterDefault")) {
            extensionSort = msg;
            if (msg.equals("parterDefault")) {//默认排序
                saleContacts.clear();
                saleContacts.addAll(sortSaleContacts);
                upgradeList.clear();
                unUpgradeList.clear();
                for (int i = 0; i < saleContacts.size(); i++) {
                    if (!TextUtils.isEmpty(saleContacts.get(i).upgradeTime)) {
                        upgradeList.add(saleContacts.get(i));
                    } else {
                        unUpgradeList.add(saleContacts.get(i));
                    }
                }
                saleContacts.clear();
                saleContacts.addAll(upgradeList);
                saleContacts.addAll(unUpgradeList);
                adapter.notifyDataSetChanged();
            } else {//字母排序
                // Sorted here too: loadData sorts this copy only when it opens in letter order.
                Collections.sort(letterSaleContacts);
                saleContacts.clear();
                saleContacts.addAll(letterSaleContacts);
                upgradeList.clear();
                unUpgradeList.clear();
                for (int i = 0; i < saleContacts.size(); i++) {
                    if (!TextUtils.isEmpty(saleContacts.get(i).upgradeTime)) {
                        upgradeList.add(saleContacts.get(i));
                    } else {
                        unUpgradeList.add(saleContacts.get(i));
                    }
                }
                saleContacts.clear();
                saleContacts.addAll(upgradeList);
                saleContacts.addAll(unUpgradeList);

                adapter.notifyDataSetChanged();
            }
        } else if (msg.equals("focus")) {
            // A reload here reaches the server again, unlike the sort switches above.
            loadData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts to any result code, including a cancelled return. The post reaches every String
        // subscriber, including each registered instance of this fragment, not only this one.
        if (requestCode == 10) {
            EventBus.getDefault().post("focus");
        }
    }

    /**
     * Shows the tip in a dialog with a single confirm button; the dialog cannot be cancelled, so
     * confirm is the only way to close it.
     */
    public void showUpgradeDialog(String tip) {
        final AlertDialog mDialog = new AlertDialog.Builder(getActivity()).create();
        // show() comes before setContentView because AlertDialog installs its own content on first
        // show, which would replace a layout set earlier.
        mDialog.show();
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable());
            window.setContentView(R.layout.dialog_common_dec);
            TextView tvContent = (TextView) window.findViewById(R.id.tvContent);
            TextView tvTitle = (TextView) window.findViewById(R.id.tvTitle);
            TextView tvDialogSure = (TextView) window.findViewById(R.id.tvDialogSure);
            TextView tvDialogCancel = (TextView) window.findViewById(R.id.tvDialogCancel);
            tvTitle.setVisibility(View.VISIBLE);
            tvContent.setText(tip);
            tvDialogSure.setText("确认");
            tvDialogSure.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff333333));
            // The cancel button is hidden, so its listener below cannot be reached by the user.
            tvDialogCancel.setVisibility(View.GONE);

            //取消事件
            tvDialogCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                }
            });

            //确认事件
            tvDialogSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
        }
    }

}
