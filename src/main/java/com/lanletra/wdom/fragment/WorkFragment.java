/*
 * Shows a work dashboard of shortcut views and, in onViewClick, opens a screen for each tap. Some
 * shortcuts open their activity at once. Others first call the server through the shared
 * mPresenter, then open an intro activity when the result is empty or zero and the full screen
 * otherwise. Every such subscription is held by mPresenter, and onDestroyView drops them all.
 * initValue parses the user JSON stored in the "ccs" preferences and sets the team, union, balance
 * and empty views by role; it runs on each onResume and each time the fragment becomes unhidden.
 * Views are bound in onCreateView and unbound in onDestroyView.
 */
package com.lanletra.wdom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lanletra.wdom.R;
import com.lanletra.wdom.activity.BalanceActivity;
import com.lanletra.wdom.activity.CardAccountActivity;
import com.lanletra.wdom.activity.GoodsActivity;
import com.lanletra.wdom.activity.GoodsDetailNewActivity;
import com.lanletra.wdom.activity.ImportActivity;
import com.lanletra.wdom.activity.MemberEquityActivity;
import com.lanletra.wdom.activity.NewTeamActivity;
import com.lanletra.wdom.activity.OrderActivity;
import com.lanletra.wdom.activity.ParterActivity;
import com.lanletra.wdom.activity.PromotionValueActivity;
import com.lanletra.wdom.activity.ServiceChargeActivity;
import com.lanletra.wdom.activity.ServiceChargeListActivity;
import com.lanletra.wdom.activity.SettingActivity;
import com.lanletra.wdom.activity.SplashActivity;
import com.lanletra.wdom.activity.SplashGiftBagActivity;
import com.lanletra.wdom.activity.SplashMilkActivity;
import com.lanletra.wdom.activity.SplashUserActivity;
import com.lanletra.wdom.activity.UserActivity;
import com.lanletra.wdom.activity.VIPActivity;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.CardContactsInfo;
import com.lanletra.wdom.bean.GetProfitAccountInfo;
import com.lanletra.wdom.bean.MarketFeeInfo;
import com.lanletra.wdom.bean.NewGoods;
import com.lanletra.wdom.bean.NewTeamInfo;
import com.lanletra.wdom.bean.NewUserContactInfo;
import com.lanletra.wdom.bean.ProfitAccountInfo;
import com.lanletra.wdom.bean.UserContactInfo;
import com.lanletra.wdom.bean.UserInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.SPUtils;
import com.lanletra.wdom.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class WorkFragment extends BaseFragment {
    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.tvUser)
    TextView tvUser;
    @BindView(R.id.tvData)
    TextView tvData;
    @BindView(R.id.tvOrder)
    TextView tvOrder;
    @BindView(R.id.tvRelevant)
    TextView tvRelevant;
    @BindView(R.id.tvVIP)
    TextView tvVIP;
    @BindView(R.id.tvUnion)
    TextView tvUnion;
    @BindView(R.id.tvGoods)
    TextView tvGoods;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.tvTeam)
    TextView tvTeam;
    @BindView(R.id.tvPartner)
    TextView tvPartner;
    @BindView(R.id.tvServiceFee)
    TextView tvServiceFee;
    @BindView(R.id.tvSetting)
    TextView tvSetting;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.tvInvite)
    TextView tvInvite;
    @BindView(R.id.tvMember)
    TextView tvMember;
    @BindView(R.id.llCompanyFee)
    LinearLayout llCompanyFee;
    @BindView(R.id.tvImport)
    TextView tvImport;
    @BindView(R.id.tvMarket)
    TextView tvMarket;
    /**
     * Holds the binding made in onCreateView; unbind in onDestroyView nulls every bound view
     * field, so no view may be touched after that.
     */
    Unbinder unbinder;

    /**
     * Parsed anew from preferences on every initValue call; only its role string is read here.
     */
    private UserInfo userInfo;
    /**
     * Shared by every server call in onViewClick, so onDestroyView can cancel them all with one
     * unSubscribe.
     */
    private Presenter mPresenter = new Presenter(getActivity());

    @Override
    public int getLayoutRes() {
        // This layout must contain every id that WorkFragment_ViewBinding looks up, since each
        // lookup there is required.
        return R.layout.fragment_work;
    }

    @Override
    protected void onViewClick(View v) {
        // Shortcuts come in three kinds: direct launches, first-use checks on a preference flag,
        // and server checks that pick between an intro activity and the real screen once onNext
        // delivers a result.
        switch (v.getId()) {
            // On first use the GOODS flag in "ccs" is still false, so SplashActivity opens with
            // from=0 and the flag is set; every later tap goes straight to GoodsActivity.
            case R.id.tvGoods:
                //产品
                if (!SPUtils.newInstance(getActivity(), "ccs").getBoolean("GOODS", false)) {
                    Intent intent = new Intent(getActivity(), SplashActivity.class);
                    intent.putExtra("from", 0);
                    startActivity(intent);
                    // The flag is written right after launching, so the intro shows only once even
                    // if the user leaves it at once.
                    SPUtils.newInstance(getActivity(), "ccs").putBoolean("GOODS", true);
                } else {
                    Intent intent = new Intent(getActivity(), GoodsActivity.class);
                    startActivity(intent);
                }
                break;
            // Loads the team contact list with the "all" filter; an empty list opens
            // SplashGiftBagActivity, any member opens NewTeamActivity.
            case R.id.tvTeam:
                //团队
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<NewTeamInfo>() {
                    @Override
                    public Observable<NewTeamInfo> apiServer() {
                        return ApiManager.getInstance().getDataService(getActivity()).findNewTeamContactsList("all");
                    }

                    @Override
                    public void onNext(NewTeamInfo newTeamInfo) {
                        // Only the size is tested, so teamContactsList must be non-null in the
                        // reply.
                        if (newTeamInfo.teamContactsList.size() == 0) {
                            Intent intent = new Intent(getActivity(), SplashGiftBagActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), NewTeamActivity.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Throwable e, String status) {
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));

                break;
            case R.id.tvBalance:
                //收益
                Intent intent_balance = new Intent(getActivity(), BalanceActivity.class);
                startActivity(intent_balance);
                break;
            // Opens SplashUserActivity only when totalProfit, profitCashed and awaitingProfit all
            // format to "0.00"; if any one of them formats to anything else, ServiceChargeActivity
            // opens instead.
            case R.id.tvServiceFee:
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<ProfitAccountInfo>() {
                    @Override
                    public Observable<ProfitAccountInfo> apiServer() {
                        return ApiManager.getInstance().getDataService(getActivity()).getProfitAccountInfo();
                    }

                    @Override
                    public void onNext(ProfitAccountInfo profitAccountInfo) {
                        if (StringUtils.format(profitAccountInfo.totalProfit).equals("0.00")
                                && StringUtils.format(profitAccountInfo.profitCashed).equals("0.00")
                                && StringUtils.format(profitAccountInfo.awaitingProfit).equals("0.00")
                                ) {

                            Intent intent = new Intent(getActivity(), SplashUserActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), ServiceChargeActivity.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Throwable e, String status) {
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
                break;
            // An empty card contact list opens SplashMilkActivity; one or more entries open
            // CardAccountActivity.
            case R.id.tvData:
                //数据
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<CardContactsInfo>>() {
                    @Override
                    public Observable<List<CardContactsInfo>> apiServer() {
                        return ApiManager.getInstance().getDataService(getActivity()).getCardContactsList();
                    }

                    @Override
                    public void onNext(List<CardContactsInfo> cardContactsInfos) {
                        if (cardContactsInfos.size() == 0) {
                            Intent intent = new Intent(getActivity(), SplashMilkActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), CardAccountActivity.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Throwable e, String status) {
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
                break;
            // signum() is -1, 0 or 1, so any non-zero allPromotionValue, negative included, opens
            // PromotionValueActivity, and only zero opens SplashUserActivity.
            case R.id.tvUnion:
                //联盟值
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetProfitAccountInfo>() {
                    @Override
                    public Observable<GetProfitAccountInfo> apiServer() {
                        return ApiManager.getInstance().getDataService(getActivity()).getPromotionInfo();
                    }

                    @Override
                    public void onNext(GetProfitAccountInfo getProfitAccountInfo) {
                        if (getProfitAccountInfo.allPromotionValue.signum() != 0) {
                            Intent intent_union = new Intent(getActivity(), PromotionValueActivity.class);
                            startActivity(intent_union);
                        } else {
                            Intent intent = new Intent(getActivity(), SplashUserActivity.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Throwable e, String status) {
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
                break;
            // The VIP, member, order, setting and import shortcuts launch their activity with no
            // server call or flag check.
            case R.id.tvVIP:
                //VIP
                Intent intent_vip = new Intent(getActivity(), VIPActivity.class);
                startActivity(intent_vip);
                break;
            case R.id.tvMember:
                //会员权益
                Intent intent_member = new Intent(getActivity(), MemberEquityActivity.class);
                startActivity(intent_member);
                break;
            case R.id.tvOrder:
                //订单
                Intent intent_order = new Intent(getActivity(), OrderActivity.class);
                startActivity(intent_order);
                break;
            case R.id.tvSetting:
                //设置
                Intent intent_setting = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent_setting);
                break;
            // The partner data counts as empty only when both partnerCount and breakCount are
            // zero; for example, partnerCount 0 with breakCount 2 still opens ParterActivity.
            case R.id.tvPartner:
                //搭档
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<NewUserContactInfo>() {
                    @Override
                    public Observable<NewUserContactInfo> apiServer() {
                        return ApiManager.getInstance().getDataService(getActivity()).getNewPartnerContactsStatisticsInfo();
                    }

                    @Override
                    public void onNext(NewUserContactInfo newUserContactInfo) {
                        if (newUserContactInfo.partnerCount.signum() == 0 && newUserContactInfo.breakCount.signum() == 0) {
                            Intent intent = new Intent(getActivity(), SplashGiftBagActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), ParterActivity.class);
                            startActivity(intent);
                        }

                    }

                    @Override
                    public void onError(Throwable e, String status) {
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));

                break;
            // Loads all user contacts; an empty allUserContactsList opens SplashUserActivity,
            // otherwise UserActivity opens.
            case R.id.tvUser:
                //用户
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<UserContactInfo>() {
                    @Override
                    public Observable<UserContactInfo> apiServer() {
                        return ApiManager.getInstance().getDataService(getActivity()).findNewUserContactsList("all");
                    }

                    @Override
                    public void onNext(UserContactInfo userContactInfo) {
                        if (userContactInfo.allUserContactsList.size() == 0) {
                            Intent intent = new Intent(getActivity(), SplashUserActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), UserActivity.class);
                            startActivity(intent);
                        }

                    }

                    @Override
                    public void onError(Throwable e, String status) {
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));

                break;
            // There are two gates here. The INVITE flag picks between the SplashActivity intro
            // (from=1) and the server call, and the server reply then leads to a screen only when
            // the recruit list has items.
            case R.id.tvInvite:
                //邀请得现金
                if (!SPUtils.newInstance(getActivity(), "ccs").getBoolean("INVITE", false)) {
                    Intent intent = new Intent(getActivity(), SplashActivity.class);
                    intent.putExtra("from", 1);
                    startActivity(intent);
                    SPUtils.newInstance(getActivity(), "ccs").putBoolean("INVITE", true);
                } else {
                    mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<ArrayList<NewGoods.GoodsListBean>>() {
                        @Override
                        public Observable<ArrayList<NewGoods.GoodsListBean>> apiServer() {
                            return ApiManager.getInstance().getDataService(getActivity()).getRecruitActivity();
                        }

                        @Override
                        public void onNext(ArrayList<NewGoods.GoodsListBean> goodsListBeans) {
                            // A null or empty recruit list opens nothing and leaves the user on
                            // this screen.
                            if (goodsListBeans != null && goodsListBeans.size() != 0) {
                                Intent intent = new Intent(getActivity(), GoodsDetailNewActivity.class);
                                // Opens the first recruit item. It passes the whole list with
                                // currentPosition 0, so the detail screen can index into the same
                                // list. The ArrayList goes through the Serializable overload of
                                // putExtra, so every GoodsListBean must be serializable for the
                                // intent to be delivered.
                                intent.putExtra("goodsId", goodsListBeans.get(0).getGoodsId());
                                intent.putExtra("displayMode", goodsListBeans.get(0).getDisplayMode());
                                intent.putExtra("currentPosition", 0);
                                intent.putExtra("list", goodsListBeans);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onError(Throwable e, String status) {
                        }

                        @Override
                        public void onCompleted() {

                        }
                    }));
                }
                break;
            case R.id.tvImport:
                // 导入
                Intent intent_import = new Intent(getActivity(), ImportActivity.class);
                startActivity(intent_import);
                break;
            // A null or empty market fee list opens SplashGiftBagActivity; any entry opens
            // ServiceChargeListActivity.
            case R.id.tvMarket:
                //市场服务费
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<MarketFeeInfo>>() {
                    @Override
                    public Observable<List<MarketFeeInfo>> apiServer() {
                        return ApiManager.getInstance().getDataService(getActivity()).findMarketFeeList();
                    }

                    @Override
                    public void onNext(List<MarketFeeInfo> list) {
                        if (list == null || list.size() == 0) {
                            Intent intent_balance = new Intent(getActivity(), SplashGiftBagActivity.class);
                            startActivity(intent_balance);
                        } else {
                            Intent intent = new Intent(getActivity(), ServiceChargeListActivity.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Throwable e, String status) {
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
                break;
        }
    }

    /**
     * The role checks use contains and run in the order first, second, third. A role string that
     * holds more than one of these keys takes the first match. A role matching none leaves every
     * visibility as it was, and tvBalance ends INVISIBLE for each matched role.
     */
    @Override
    protected boolean initValue() {
        String user = SPUtils.newInstance(getActivity(), "ccs").getString("user", "");
        userInfo = new Gson().fromJson(user, UserInfo.class);
        // Example: role "distributor_second" sets tvEmpty to GONE, shows tvTeam, and keeps tvUnion
        // and tvBalance INVISIBLE so their space stays in the layout.
        if (userInfo.getRole().contains("distributor_first")) {
            //初级
            tvEmpty.setVisibility(View.INVISIBLE);
            // At the first level tvTeam is GONE and frees its space, while tvEmpty, tvUnion and
            // tvBalance are only INVISIBLE and keep their slots.
            tvTeam.setVisibility(View.GONE);
            tvUnion.setVisibility(View.INVISIBLE);
            tvBalance.setVisibility(View.INVISIBLE);
        } else if (userInfo.getRole().contains("distributor_second")) {
            //中级
            tvEmpty.setVisibility(View.GONE);
            tvTeam.setVisibility(View.VISIBLE);
            tvUnion.setVisibility(View.INVISIBLE);
            tvBalance.setVisibility(View.INVISIBLE);
        } else if (userInfo.getRole().contains("distributor_third")) {
            //高级
            tvEmpty.setVisibility(View.GONE);
            tvTeam.setVisibility(View.VISIBLE);
            tvUnion.setVisibility(View.VISIBLE);
            tvBalance.setVisibility(View.INVISIBLE);
        }
        return false;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(boolean is_changed_status_bar, int statusBarHeight) {
        if (is_changed_status_bar) {
            // The top padding equals the status bar height, which pushes the content below the
            // bar; the other three paddings are set to 0.
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    @Override
    protected void initListener() {
        // Registers exactly the views whose ids onViewClick switches on; rootView, tvEmpty and
        // llCompanyFee are not registered.
        setOnClickListener(tvGoods, tvRelevant, tvTeam, tvBalance, tvServiceFee, tvData, tvInvite, tvMember, tvOrder, tvPartner, tvSetting, tvUnion, tvVIP, tvUser, tvMarket, tvImport);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the user each time the fragment resumes, so a role written to preferences after
        // the last read is applied on return.
        initValue();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view inflated by super.onCreateView, so the view fields are valid only
        // from here until onDestroyView.
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending server calls are unsubscribed before unbinding, so their replies are no longer
        // delivered once the view is gone.
        mPresenter.unSubscribe();
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // With show/hide switching onResume is not called again, so the role check is repeated
        // here each time the fragment becomes visible.
        if (!hidden) {
            initValue();
        }
    }
}
