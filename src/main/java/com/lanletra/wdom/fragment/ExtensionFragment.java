/*
 * Shows a ranked list of sales contacts for one period, fetched from the server and reordered on
 * the device. The period (orderState) and the initial sort mode (extensionSort) come from
 * arguments. loadData calls findSaleContactsRank and rebuilds saleContacts, the list behind
 * TeamAdapter, from two copies of the response: sortSaleContacts in server order and
 * letterSaleContacts in letter order. EventBus messages switch the sort mode without a new
 * request, or reload after a member detail screen returns. For the "all" period a popup further
 * narrows the list to members, users or everyone.
 */
package com.lanletra.wdom.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lanletra.wdom.bean.SaleContacts;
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

public class ExtensionFragment extends BaseFragment {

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
    @BindView(R.id.tvTime)
    TextView tvTime;
    /**
     * Argument keys: SORT gives the initial sort mode, STATUS the period sent to the server and
     * used to choose labels.
     */
    public static final String SORT = "sort";
    public static final String STATUS = "status";
    private String orderState;
    /**
     * Adapter data; every change to it is followed by notifyDataSetChanged, and item clicks index
     * into it by position.
     */
    private List<SaleContacts.SaleContactsBean> saleContacts = new ArrayList<>();
    /**
     * memberContacts and userContacts are scratch partitions by relaProp, rebuilt each time the
     * "all" period is filtered.
     */
    private List<SaleContacts.SaleContactsBean> memberContacts = new ArrayList<>();
    private List<SaleContacts.SaleContactsBean> userContacts = new ArrayList<>();
    /**
     * Copy of the last response that is sorted by name when letter mode is chosen; in default mode
     * it stays in server order.
     */
    private List<SaleContacts.SaleContactsBean> letterSaleContacts = new ArrayList<>();
    /**
     * Copy of the last response kept in server order, used to restore the default sort without a
     * new request.
     */
    private List<SaleContacts.SaleContactsBean> sortSaleContacts = new ArrayList<>();
    /**
     * Who to show for the "all" period: "all", "extensionMember", or, for any other value, the
     * user partition.
     */
    private String extensionSortUser = "all";
    /**
     * Sort mode, either "extensionDefault" (server order) or, for any other value, letter order;
     * updated by EventBus messages.
     */
    private String extensionSort;
    private BaseQuickAdapter adapter;
    private PopupWindow mUserPopupWindow;

    private Presenter mPresenter = new Presenter(getActivity());

    @Override
    protected boolean initValue() {
        // Both arguments must be present, as equals is called on orderState here and on
        // extensionSort in loadData.
        orderState = getArguments().getString(STATUS);
        extensionSort = getArguments().getString(SORT);
        // Registration lets onReceiveMsg receive sort-mode and reload messages posted anywhere in
        // the app.
        EventBus.getDefault().register(this);
        // The user filter control only appears for the "all" period, the only one whose results
        // are split into members and users.
        if (orderState.equals("all")) {
            rlSortUser.setVisibility(View.VISIBLE);
        } else {
            rlSortUser.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    protected void initView(boolean isRestoreInstance, int layoutRes) {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.fff90000);
        rvOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TeamAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent memberDetail = new Intent(getActivity(), MemberDetailActivity.class);
                // position indexes saleContacts, which is the adapter's list, so it picks the
                // contact shown in the tapped row.
                memberDetail.putExtra("info", (Serializable) saleContacts.get(position));
                // Request code 10 is matched in onActivityResult to trigger a reload when the
                // detail screen returns.
                memberDetail.putExtra("from", 2);
                startActivityForResult(memberDetail, 10);
            }
        });
        rvOrder.setAdapter(adapter);
        // The popup is built once per view here and reused by each tap on rlSortUser.
        initUserPopupWindow();
    }


    private class TeamAdapter extends BaseQuickAdapter<SaleContacts.SaleContactsBean, BaseViewHolder> {
        public TeamAdapter() {
            super(R.layout.item_extension, saleContacts);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaleContacts.SaleContactsBean data) {
            RelativeLayout rlExtensionBg = helper.getView(R.id.rlExtensionBg);
            View viewLine = helper.getView(R.id.viewLine);
            // Rows for a broken relation or any relation other than "user" get the cancelled
            // background and a white divider; the rest get the input background and a grey
            // divider.
            if(data.relaBreak || !data.relaProp.equals("user")){
                rlExtensionBg.setBackgroundResource(R.drawable.shape_cancel);
                viewLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
            }else {
                rlExtensionBg.setBackgroundResource(R.drawable.login_bg_input);
                viewLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.ffDADADA));
            }
            // Rank number starts at 1 for the first row.
            helper.setText(R.id.tvRanking, (helper.getAdapterPosition() + 1) + "");
            try {
                // Names arrive URL-encoded and are decoded as UTF-8; UTF-8 is always available in
                // Java, so the catch is not reached in practice.
                helper.setText(R.id.tvName, URLDecoder.decode(data.name, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            helper.setText(R.id.tvOrderPatternStr, data.levelStr);
            // orderState only picks the label prefix (total, daily, weekly, monthly, yearly or
            // plain); in every branch the amount is toilForMe formatted by StringUtils.format.
            if (orderState.equals("today")) {
                helper.setText(R.id.tvPrice, "产生推广服务费：¥ " + StringUtils.format(data.toilForMe));
            } else if (orderState.equals("focus")) {
                helper.setText(R.id.tvPrice, "产生推广服务费：¥ " + StringUtils.format(data.toilForMe));
            } else if (orderState.equals("all")) {
                helper.setText(R.id.tvPrice, "总产生推广服务费：¥ " + StringUtils.format(data.toilForMe));
            }  else if (orderState.equals("day")) {
                helper.setText(R.id.tvPrice, "日产生推广服务费：¥ " + StringUtils.format(data.toilForMe));
            } else if (orderState.equals("week")) {
                helper.setText(R.id.tvPrice, "周产生推广服务费：¥ " + StringUtils.format(data.toilForMe));
            } else if (orderState.equals("month")) {
                helper.setText(R.id.tvPrice, "月产生推广服务费：¥ " + StringUtils.format(data.toilForMe));
            } else if (orderState.equals("year")) {
                helper.setText(R.id.tvPrice, "年产生推广服务费：¥ " + StringUtils.format(data.toilForMe));
            } else if (orderState.equals("error")) {
                helper.setText(R.id.tvPrice, "产生推广服务费：¥ " + StringUtils.format(data.toilForMe));
            }

        }
    }

    private void initUserPopupWindow() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_sort_user, null);
        // Focusable popup; with a background drawable set and outside touches enabled, a tap
        // outside it dismisses it.
        mUserPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mUserPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mUserPopupWindow.setOutsideTouchable(true);
        mUserPopupWindow.update();
        mUserPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        final ImageView ivUser = (ImageView) view.findViewById(R.id.ivUser);
        final ImageView ivMember = (ImageView) view.findViewById(R.id.ivMember);
        final ImageView ivAll = (ImageView) view.findViewById(R.id.ivAll);
        View rlAll = view.findViewById(R.id.rlAll);
        View rlUser = view.findViewById(R.id.rlUser);
        View rlMember = view.findViewById(R.id.rlMember);
        // Each option shows only its own check mark, stores the filter in extensionSortUser,
        // closes the popup, updates the label and reloads from the server so onNext applies the
        // new filter.
        rlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivAll.setVisibility(View.VISIBLE);
                ivMember.setVisibility(View.GONE);
                ivUser.setVisibility(View.GONE);
                extensionSortUser = "all";
                mUserPopupWindow.dismiss();
                tvSortUser.setText("全部");
                loadData();
            }
        });
        rlMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivMember.setVisibility(View.VISIBLE);
                ivUser.setVisibility(View.GONE);
                ivAll.setVisibility(View.GONE);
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
                ivAll.setVisibility(View.GONE);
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
        // The whole ranking arrives in one response, so a load-more request just ends loading at
        // once.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                adapter.loadMoreEnd();
            }
        }, rvOrder);

        // Pull to refresh re-runs the full request; onNext and onError both stop the spinner.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        // The subscription is added to mPresenter so onDestroyView can release it through
        // unSubscribe.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<SaleContacts>() {
            @Override
            public Observable<SaleContacts> apiServer() {
                // Only the period is sent; sorting and member/user filtering happen locally on the
                // response.
                return ApiManager.getInstance().getDataService(getActivity()).findSaleContactsRank(orderState);
            }

            @Override
            public void onNext(SaleContacts data) {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // Single-day periods show beginTime alone; week, month and year show a range from
                // beginTime to endTime, both formatted yyyy-MM-dd; other periods hide the time
                // line.
                if (orderState.equals("day") || orderState.equals("today")) {
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText("时间：" + OATimeUtils.getTime(data.beginTime, "yyyy-MM-dd"));
                } else if (orderState.equals("week") || orderState.equals("month")|| orderState.equals("year")) {
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText("时间：" + OATimeUtils.getTime(data.beginTime, "yyyy-MM-dd") + " 至 " + OATimeUtils.getTime(data.endTime, "yyyy-MM-dd"));
                } else {
                    tvTime.setVisibility(View.GONE);
                }
                // All three lists are cleared before refilling, so a refresh replaces rather than
                // appends; both copies receive the whole response.
                saleContacts.clear();
                sortSaleContacts.clear();
                letterSaleContacts.clear();
                sortSaleContacts.addAll(data.saleContactsRank);
                letterSaleContacts.addAll(data.saleContactsRank);
                // Default mode keeps server order; any other mode sorts letterSaleContacts and
                // shows that.
                if (extensionSort.equals("extensionDefault")) {
                    saleContacts.addAll(sortSaleContacts);
                } else {
                    // Each name is passed through StringUtils.decodeName and then
                    // StringUtils.converterToFirstSpell, and the two results are compared with a
                    // Collator for Locale.ENGLISH, so results "ab" and "b" order "ab" first. A
                    // Collator is fetched on every comparison.
                    Collections.sort(letterSaleContacts, new Comparator<SaleContacts.SaleContactsBean>() {
                        @Override
                        public int compare(SaleContacts.SaleContactsBean saleContactsBean, SaleContacts.SaleContactsBean t1) {
                            String pinyin1 = StringUtils.converterToFirstSpell(StringUtils.decodeName(saleContactsBean.name));
                            String pinyin2 = StringUtils.converterToFirstSpell(StringUtils.decodeName(t1.name));
                            return Collator.getInstance(Locale.ENGLISH).compare(pinyin1, pinyin2);
                        }
                    });
                    saleContacts.addAll(letterSaleContacts);
                }
                // For the "all" period, the list built above is replaced by a filter over
                // letterSaleContacts, which is in the chosen order.
                if (orderState.equals("all")) {
                    saleContacts.clear();
                    memberContacts.clear();
                    userContacts.clear();
                    for (int i = 0; i < letterSaleContacts.size(); i++) {
                        // Any relaProp other than "member" lands in userContacts, including values
                        // other than "user".
                        if (letterSaleContacts.get(i).relaProp.equals("member")) {
                            memberContacts.add(letterSaleContacts.get(i));
                        } else {
                            userContacts.add(letterSaleContacts.get(i));
                        }
                    }
                    // Only "all" and "extensionMember" are checked by name; every other filter
                    // value shows userContacts.
                    if (extensionSortUser.equals("all")) {
                        saleContacts.addAll(letterSaleContacts);
                    } else if (extensionSortUser.equals("extensionMember")) {
                        saleContacts.addAll(memberContacts);
                    } else {
                        saleContacts.addAll(userContacts);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e, String errorMsg) {
                // On failure the spinner stops and the list keeps its previous contents.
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
        // Releases the subscriptions collected by mPresenter.addSubscription in loadData.
        mPresenter.unSubscribe();
        // Registered in initValue, which runs with each new view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onViewClick(View view) {
        // Only rlSortUser is registered for clicks (in initListener); it opens the filter popup
        // directly below itself with no offset.
        switch (view.getId()) {
            case R.id.rlSortUser:
                mUserPopupWindow.showAsDropDown(rlSortUser, 0, 0);
                break;
        }
    }



    /**
     * Runs on the main thread because it changes adapter data. "extensionLetter" and
     * "extensionDefault" switch the sort mode using the stored copies, without a request; "focus"
     * reloads from the server; other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(String msg) {
        if (msg.equals("extensionLetter") || msg.equals("extensionDefault")) {
            extensionSort = msg;
            if (msg.equals("extensionDefault")) {
                // Default mode restores server order from sortSaleContacts; letterSaleContacts is
                // left as it is and is only re-sorted when letter mode is chosen again.
                saleContacts.clear();
                saleContacts.addAll(sortSaleContacts);
                // For the "all" period the same member/user split as in onNext is redone over
                // sortSaleContacts, so the current filter survives the sort change.
                if (orderState.equals("all")) {
                    saleContacts.clear();
                    memberContacts.clear();
                    userContacts.clear();
                    for (int i = 0; i < sortSaleContacts.size(); i++) {
                        if (sortSaleContacts.get(i).relaProp.equals("member")) {
                            memberContacts.add(sortSaleContacts.get(i));
                        } else {
                            userContacts.add(sortSaleContacts.get(i));
                        }
                    }
                    if (extensionSortUser.equals("all")) {
                        saleContacts.addAll(sortSaleContacts);
                    } else if (extensionSortUser.equals("extensionMember")) {
                        saleContacts.addAll(memberContacts);
                    } else {
                        saleContacts.addAll(userContacts);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else {
                saleContacts.clear();
                // Letter mode re-sorts letterSaleContacts with the same comparison as onNext, then
                // applies the member/user filter for the "all" period.
                Collections.sort(letterSaleContacts, new Comparator<SaleContacts.SaleContactsBean>() {
                    @Override
                    public int compare(SaleContacts.SaleContactsBean saleContactsBean, SaleContacts.SaleContactsBean t1) {
                        String pinyin1 = StringUtils.converterToFirstSpell(StringUtils.decodeName(saleContactsBean.name));
                        String pinyin2 = StringUtils.converterToFirstSpell(StringUtils.decodeName(t1.name));
                        return Collator.getInstance(Locale.ENGLISH).compare(pinyin1, pinyin2);
                    }
                });
                saleContacts.addAll(letterSaleContacts);
                if (orderState.equals("all")) {
                    saleContacts.clear();
                    memberContacts.clear();
                    userContacts.clear();
                    for (int i = 0; i < letterSaleContacts.size(); i++) {
                        if (letterSaleContacts.get(i).relaProp.equals("member")) {
                            memberContacts.add(letterSaleContacts.get(i));
                        } else {
                            userContacts.add(letterSaleContacts.get(i));
                        }
                    }
                    if (extensionSortUser.equals("all")) {
                        saleContacts.addAll(letterSaleContacts);
                    } else if (extensionSortUser.equals("extensionMember")) {
                        saleContacts.addAll(memberContacts);
                    } else {
                        saleContacts.addAll(userContacts);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (msg.equals("focus")) {
            // "focus" is also posted by onActivityResult, so returning from the member detail
            // screen reloads the ranking.
            loadData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads through an EventBus post rather than a direct call, whatever the result code;
        // every registered subscriber that handles "focus" gets it, including this fragment.
        if (requestCode == 10) {
            EventBus.getDefault().post("focus");
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_extension;
    }
}
