/*
 * Builds a home dashboard whose sections depend on the role string of a user stored as JSON under
 * "user" in the "ccs" preferences. initValue reads that user and switches between the admin layout
 * and the member layout. loadData then starts several server calls through the shared Presenter,
 * and each one fills its own part of the screen, with most of them clearing the swipe-refresh
 * spinner on success or error. onViewClick checks the account's auth state and often asks the
 * server whether to open an intro screen or a detail screen. onResume and onHiddenChanged both run
 * initValue and then loadData, and onDestroyView cancels the requests, the EventBus registration
 * and the view bindings.
 */
package com.lanletra.wdom.fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.stx.xhb.xbanner.XBanner;
import com.lanletra.wdom.R;
import com.lanletra.wdom.activity.CardAccountActivity;
import com.lanletra.wdom.activity.CardVPActivity;
import com.lanletra.wdom.activity.ChangeCardInfoActivity;
import com.lanletra.wdom.activity.ChartActivity;
import com.lanletra.wdom.activity.MemberEquityActivity;
import com.lanletra.wdom.activity.NewTeamActivity;
import com.lanletra.wdom.activity.ParterActivity;
import com.lanletra.wdom.activity.PromotionValueActivity;
import com.lanletra.wdom.activity.ServiceChargeActivity;
import com.lanletra.wdom.activity.SettingActivity;
import com.lanletra.wdom.activity.SplashActivity;
import com.lanletra.wdom.activity.SplashGiftBagActivity;
import com.lanletra.wdom.activity.SplashMilkActivity;
import com.lanletra.wdom.activity.SplashUserActivity;
import com.lanletra.wdom.activity.SystemMemberActivity;
import com.lanletra.wdom.activity.TodayVisitorsActivity;
import com.lanletra.wdom.activity.YearCarDetailActivity;
import com.lanletra.wdom.adapter.DailyAdapter;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.CardContactsInfo;
import com.lanletra.wdom.bean.GetAboutInfo;
import com.lanletra.wdom.bean.GetMonthDataInfo;
import com.lanletra.wdom.bean.GetMyAccountInfo;
import com.lanletra.wdom.bean.GetMyYearCardInfo;
import com.lanletra.wdom.bean.GetProfitAccountInfo;
import com.lanletra.wdom.bean.GetTodayDataForShopInfo;
import com.lanletra.wdom.bean.NewTeamInfo;
import com.lanletra.wdom.bean.NewUserContactInfo;
import com.lanletra.wdom.bean.ProfitAccountInfo;
import com.lanletra.wdom.bean.SceneInfo;
import com.lanletra.wdom.bean.SysLogInfo;
import com.lanletra.wdom.bean.UserInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.DisplayUtils;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.SPUtils;
import com.lanletra.wdom.utils.StringUtils;
import com.lanletra.wdom.utils.ToastUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 首页
 */
public class SurveyFragment extends BaseFragment {
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.ivPaoPao)
    ImageView ivPaoPao;
    @BindView(R.id.ivHomeLogo)
    ImageView ivHomeLogo;
    @BindView(R.id.xbanner)
    XBanner xbanner;
    @BindView(R.id.llVisitors)
    LinearLayout llVisitors;
    @BindView(R.id.tvUpSysTime)
    TextView tvUpSysTime;
    @BindView(R.id.tvSystemRate)
    TextView tvSystemRate;
    @BindView(R.id.tvYesterdayRate)
    TextView tvYesterdayRate;
    @BindView(R.id.ivRate)
    ImageView ivRate;
    @BindView(R.id.llToday)
    LinearLayout llToday;
    @BindView(R.id.tvTab1)
    TextView tvTab1;
    @BindView(R.id.tvTab1Desc)
    TextView tvTab1Desc;
    @BindView(R.id.tvTab2)
    TextView tvTab2;

    @BindView(R.id.tvMonthMoney)
    TextView tvMonthMoney;
    @BindView(R.id.tvTab2Desc)
    TextView tvTab2Desc;
    @BindView(R.id.tvTab3)
    TextView tvTab3;
    @BindView(R.id.tvTab3Desc)
    TextView tvTab3Desc;
    @BindView(R.id.tvTab4)
    TextView tvTab4;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvUpTime)
    TextView tvUpTime;
    @BindView(R.id.tvTodayViews)
    TextView tvTodayViews;
    @BindView(R.id.llNormal)
    LinearLayout llNormal;
    @BindView(R.id.llAdmin)
    LinearLayout llAdmin;

    @BindView(R.id.llSystem)
    LinearLayout llSystem;
    @BindView(R.id.llLog)
    LinearLayout llLog;
    @BindView(R.id.tvTodayPaymentRate)
    TextView tvTodayPaymentRate;
    @BindView(R.id.tvYesterdayPaymentRate)
    TextView tvYesterdayPaymentRate;
    @BindView(R.id.ivMonthIcon)
    ImageView ivMonthIcon;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tvVIP)
    TextView tvVIP;
    @BindView(R.id.llVIP)
    LinearLayout llVIP;
    @BindView(R.id.tvVipContent)
    TextView tvVipContent;


    //门店
    @BindView(R.id.tvTodayCount)
    TextView tvTodayCount;
    @BindView(R.id.tvTodayAmount)
    TextView tvTodayAmount;
    @BindView(R.id.tvTodayNewViews)
    TextView tvTodayNewViews;

    @BindView(R.id.llMember)
    LinearLayout llMember;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.rlBalance)
    RelativeLayout rlBalance;
    @BindView(R.id.rlAnalysis)
    RelativeLayout rlAnalysis;
    @BindView(R.id.tvUpdateTime)
    TextView tvUpdateTime;
    @BindView(R.id.tvUpdateTimeMember)
    TextView tvUpdateTimeMember;
    @BindView(R.id.rlMemberAnalysis)
    RelativeLayout rlMemberAnalysis;
    @BindView(R.id.tvUnionName)
    TextView tvUnionName;
    @BindView(R.id.llPromotion)
    LinearLayout llPromotion;

    //服务费
    @BindView(R.id.mServiceBanner)
    XBanner mServiceBanner;
    /**
     * Set in onCreateView and used once in onDestroyView to release all bound views.
     */
    Unbinder unbinder;
    /**
     * Parsed again on every initValue call, so role and auth-state checks in click handlers and
     * loadData always see the most recently stored user JSON.
     */
    private UserInfo userInfo;
    /**
     * Collects every request subscription this fragment starts, including those from banner and
     * click callbacks; onDestroyView cancels them all through unSubscribe.
     */
    private Presenter mPresenter = new Presenter(getActivity());
    /**
     * Grouped two-decimal money format, for example 12345.6 becomes "12,345.60" and 0.5 becomes
     * "0.50"; used only for the shop today amount and the monthly expected revenue.
     */
    DecimalFormat df = new DecimalFormat("#,##0.00");
    /**
     * Built once in initView and reused; it is shown below ivPaoPao on each permitted tap.
     */
    private PopupWindow mPopupWindow;

    /**
     * Backing list handed to DailyAdapter in initView; the log callback clears and refills this
     * same instance, which is why the adapter only needs notifyDataSetChanged rather than a new
     * list.
     */
    private List<MultiItemEntity> multiItemEntityList = new ArrayList<>();
    private DailyAdapter adapter;

    /**
     * Kept in step with the card banner's data, so the banner click listener can look up the
     * tapped card by its position.
     */
    private List<GetMyYearCardInfo> getMyYearCardList = new ArrayList<>();
    /**
     * Always holds one GetAboutInfo twice after a load, giving the service-fee banner exactly two
     * pages, a daily page and a monthly page, that read different fields of the same object.
     */
    private List<GetAboutInfo> getAboutInfoList = new ArrayList<>();

    /**
     * Role matching uses String.contains, so a role string such as "sys_admin,other" still counts
     * as admin. Admins get the log and system sections and the member-list wording; everyone else
     * gets the normal and member sections, with the promotion entry shown only for
     * "distributor_third".
     */
    @Override
    protected boolean initValue() {
        String userJson = SPUtils.newInstance(getActivity(), "ccs").getString("user", "");
        userInfo = new Gson().fromJson(userJson, UserInfo.class);

        if (userInfo.getRole().contains("sys_admin") || userInfo.getRole().contains("shop_admin")) {
            llLog.setVisibility(View.VISIBLE);
            llSystem.setVisibility(View.VISIBLE);
            llNormal.setVisibility(View.GONE);
            tvVIP.setText("会员列表");
            tvVipContent.setText("进入会员列表");
            llAdmin.setVisibility(View.VISIBLE);
            llMember.setVisibility(View.GONE);
        } else {
            if (userInfo.getRole().contains("distributor_third")) {
                llPromotion.setVisibility(View.VISIBLE);
            } else {
                llPromotion.setVisibility(View.GONE);

            }
            llLog.setVisibility(View.GONE);
            llSystem.setVisibility(View.GONE);
            llNormal.setVisibility(View.VISIBLE);
            tvVIP.setText("卡户维护");
            tvVipContent.setText("进入卡户列表");
            llAdmin.setVisibility(View.GONE);
            llMember.setVisibility(View.VISIBLE);

        }
        // Masks the middle four of any eleven consecutive digits, for example "13812345678"
        // becomes "138****5678"; an account with no run of eleven digits is shown unchanged.
        tvAccount.setText(userInfo.getUserAccount().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_survey;
    }

    @Override
    protected void initView(boolean hasTopInset, int topInset) {
        if (hasTopInset) {
            rootView.setPadding(0, topInset, 0, 0);
        }
        initScreenPopupWindow();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.fff90000);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DailyAdapter(multiItemEntityList);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            loadMilkCard();
        }
    }

    /**
     * The popup is full width and 50dp tall and is focusable; it gets an empty ColorDrawable
     * background together with outside-touchable so that a tap outside closes it.
     */
    private void initScreenPopupWindow() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_home_paopao, null);
        mPopupWindow = new PopupWindow(inflate, RelativeLayout.LayoutParams.MATCH_PARENT,
                DisplayUtils.dip2px(50), true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
    }

    private float downX;
    private float downY;

    @Override
    protected void initListener() {
        setOnClickListener(rlAnalysis, llVIP, ivHomeLogo, ivPaoPao, llVisitors, tvTab1, tvTab2, tvTab3, tvTab4, rlBalance,rlMemberAnalysis
        ,llPromotion);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Refresh is enabled only while the scroll view sits at its very top, so a
                // downward drag in the middle of the page scrolls the content instead of starting
                // a reload.
                mSwipeRefreshLayout.setEnabled(mScrollView.getScrollY() == 0);
            }
        });
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            // Both analysis rows open the same chart screen.
            case R.id.rlMemberAnalysis:
            case R.id.rlAnalysis:
                if (!TextUtils.isEmpty(userInfo.getAuthState()) && !userInfo.getAuthState().equals("normal")) {
                    ToastUtils.showShortToast(getActivity(), "过期或注销账户，暂不支持查看或使用该功能");
                } else {
                    Intent intent = new Intent(getActivity(), ChartActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rlBalance:
                if (!TextUtils.isEmpty(userInfo.getAuthState()) && !userInfo.getAuthState().equals("normal")) {
                    ToastUtils.showShortToast(getActivity(), "过期或注销账户，暂不支持查看或使用该功能");
                } else {
                    Intent intent1 = new Intent(getActivity(), MemberEquityActivity.class);
                    // Passes 2 as the starting position to the equity screen.
                    intent1.putExtra("current_position", 2);
                    startActivity(intent1);
                }
                break;
            case R.id.llPromotion:
                //推广信息
                if (!TextUtils.isEmpty(userInfo.getAuthState()) && !userInfo.getAuthState().equals("normal")) {
                    ToastUtils.showShortToast(getActivity(), "过期或注销账户，暂不支持查看或使用该功能");
                } else {
                    // A non-zero allPromotionValue opens the promotion-value screen, and zero
                    // (compared as a double, so 0.00 also counts) opens the user intro screen
                    // instead. Errors are ignored, so a failed call leaves the user on this
                    // screen.
                    mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetProfitAccountInfo>() {
                        @Override
                        public Observable<GetProfitAccountInfo> apiServer() {
                            return ApiManager.getInstance().getDataService(getActivity()).getPromotionInfo();
                        }

                        @Override
                        public void onNext(GetProfitAccountInfo getProfitAccountInfo) {
                            if (getProfitAccountInfo.allPromotionValue.doubleValue()!= 0) {
                                Intent intent2 = new Intent(getActivity(), PromotionValueActivity.class);
                                startActivity(intent2);
                            } else {
                                Intent intent = new Intent(getActivity(), SplashUserActivity.class);
                                startActivity(intent);
                            }

                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e, String message) {

                        }
                    }));
                }
            break;
            case R.id.tvTab1:
                if (!TextUtils.isEmpty(userInfo.getAuthState()) && !userInfo.getAuthState().equals("normal")) {
                    ToastUtils.showShortToast(getActivity(), "过期或注销账户，暂不支持查看或使用该功能");
                } else {
                    // An empty contact list sends the user to the milk-card intro screen, and any
                    // contacts open the card-account list; llVIP uses the same rule for non-admin
                    // users.
                    mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<CardContactsInfo>>() {
                        @Override
                        public Observable<List<CardContactsInfo>> apiServer() {
                            return ApiManager.getInstance().getDataService(getActivity()).getCardContactsList();
                        }

                        @Override
                        public void onNext(List<CardContactsInfo> cardContactsInfoList) {
                            if (cardContactsInfoList.size() == 0) {
                                Intent intent = new Intent(getActivity(), SplashMilkActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), CardAccountActivity.class);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e, String message) {

                        }
                    }));
                }
                break;
            case R.id.tvTab2:
                if (!TextUtils.isEmpty(userInfo.getAuthState()) && !userInfo.getAuthState().equals("normal")) {
                    ToastUtils.showShortToast(getActivity(), "过期或注销账户，暂不支持查看或使用该功能");
                } else {
                    // Requests the "all" team contacts; an empty teamContactsList opens the
                    // gift-bag intro, otherwise the team screen.
                    mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<NewTeamInfo>() {
                        @Override
                        public Observable<NewTeamInfo> apiServer() {
                            return ApiManager.getInstance().getDataService(getActivity()).findNewTeamContactsList("all");
                        }

                        @Override
                        public void onNext(NewTeamInfo baseEntity) {
                            if (baseEntity.teamContactsList.size() == 0) {
                                Intent intent1 = new Intent(getActivity(), SplashGiftBagActivity.class);
                                startActivity(intent1);
                            } else {
                                Intent intent = new Intent(getActivity(), NewTeamActivity.class);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e, String message) {

                        }
                    }));
                }

                break;
            case R.id.tvTab3:
                if (!TextUtils.isEmpty(userInfo.getAuthState()) && !userInfo.getAuthState().equals("normal")) {
                    ToastUtils.showShortToast(getActivity(), "过期或注销账户，暂不支持查看或使用该功能");
                } else {
                    //新合伙人
                    mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<NewUserContactInfo>() {
                        @Override
                        public Observable<NewUserContactInfo> apiServer() {
                            return ApiManager.getInstance().getDataService(getActivity()).getNewPartnerContactsStatisticsInfo();
                        }

                        @Override
                        public void onNext(NewUserContactInfo newUserContactInfo) {
                            // signum is used so that zero counts whatever its scale; only when
                            // both the partner count and the break count are zero does the
                            // gift-bag intro open, otherwise the partner screen.
                            if (newUserContactInfo.partnerCount.signum()==0&&newUserContactInfo.breakCount.signum()==0) {
                                Intent intent = new Intent(getActivity(), SplashGiftBagActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), ParterActivity.class);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e, String message) {

                        }
                    }));
                }
                break;
            case R.id.tvTab4:
                if (!TextUtils.isEmpty(userInfo.getAuthState()) && !userInfo.getAuthState().equals("normal")) {
                    ToastUtils.showShortToast(getActivity(), "过期或注销账户，暂不支持查看或使用该功能");
                } else {
                    // The persisted "INVITE" flag makes the first tap show the intro
                    // SplashActivity with from=1 and then set the flag, so every later tap fetches
                    // the "wmp_user_invite" scenes instead.
                    boolean aBoolean = SPUtils.newInstance(getActivity(), "ccs").getBoolean("INVITE", false);
                    if (!aBoolean) {
                        //splash
                        Intent intent = new Intent(getActivity(), SplashActivity.class);
                        intent.putExtra("from", 1);
                        startActivity(intent);
                        SPUtils.newInstance(getActivity(), "ccs").putBoolean("INVITE", true);
                    } else {
                        //用户邀请有礼
                        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<ArrayList<SceneInfo>>() {
                            @Override
                            public Observable<ArrayList<SceneInfo>> apiServer() {
                                return ApiManager.getInstance().getDataService(getActivity()).getByScene("wmp_user_invite");
                            }

                            @Override
                            public void onNext(ArrayList<SceneInfo> sceneInfoList) {
                                // A null or empty scene list does nothing; otherwise the whole
                                // list is passed to CardVPActivity under "list".
                                if (sceneInfoList != null && sceneInfoList.size() != 0) {
                                    Intent intent = new Intent(getActivity(), CardVPActivity.class);
                                    intent.putExtra("list", sceneInfoList);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e, String message) {

                            }
                        }));
                    }
                }

                break;
            case R.id.ivHomeLogo:
                // Opening settings is the one action that skips the auth-state check.
                Intent intent1 = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent1);
                break;

            case R.id.ivPaoPao:
                if (!TextUtils.isEmpty(userInfo.getAuthState()) && !userInfo.getAuthState().equals("normal")) {
                    ToastUtils.showShortToast(getActivity(), "过期或注销账户，暂不支持查看或使用该功能");
                } else {
                    // Anchors the popup directly under the bubble icon with no offset.
                    mPopupWindow.showAsDropDown(ivPaoPao, 0, 0);
                }
                break;

            case R.id.llVisitors:
                if (!TextUtils.isEmpty(userInfo.getAuthState()) && !userInfo.getAuthState().equals("normal")) {
                    ToastUtils.showShortToast(getActivity(), "过期或注销账户，暂不支持查看或使用该功能");
                } else {
                    if (userInfo.getRole().contains("sys_admin") || userInfo.getRole().contains("shop_admin")) {

                    } else {
                        Intent intent = new Intent(getActivity(), TodayVisitorsActivity.class);
                        startActivity(intent);
                    }
                }

                break;
            case R.id.llVIP:
                if (!TextUtils.isEmpty(userInfo.getAuthState()) && !userInfo.getAuthState().equals("normal")) {
                    ToastUtils.showShortToast(getActivity(), "过期或注销账户，暂不支持查看或使用该功能");
                } else {
                    // Admins open the system member list with from=1; other users follow the same
                    // contact-list rule as tvTab1.
                    if (userInfo.getRole().contains("sys_admin") || userInfo.getRole().contains("shop_admin")) {
                        Intent systemMemberIntent = new Intent(getActivity(), SystemMemberActivity.class);
                        systemMemberIntent.putExtra("from", 1);
                        startActivity(systemMemberIntent);
                    } else {
                        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<CardContactsInfo>>() {
                            @Override
                            public Observable<List<CardContactsInfo>> apiServer() {
                                return ApiManager.getInstance().getDataService(getActivity()).getCardContactsList();
                            }

                            @Override
                            public void onNext(List<CardContactsInfo> cardContactsInfoList) {
                                if (cardContactsInfoList.size() == 0) {
                                    Intent intent = new Intent(getActivity(), SplashMilkActivity.class);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getActivity(), CardAccountActivity.class);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e, String message) {

                            }
                        }));
                    }
                }
                break;
        }
    }

    @Override
    protected void loadData() {

        if (userInfo.getRole().contains("sys_admin") || userInfo.getRole().contains("shop_admin")) {
            mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetTodayDataForShopInfo>() {
                @Override
                public Observable<GetTodayDataForShopInfo> apiServer() {
                    return ApiManager.getInstance().getDataService(getActivity()).getTodayDataForShop();
                }

                @Override
                public void onNext(GetTodayDataForShopInfo getTodayDataForShopInfo) {
                    // Shop admins see llToday with a fixed 90dp width and weight 0 so it no longer
                    // stretches; these layout params stay on the shared view until another branch
                    // sets them again.
                    llToday.setVisibility(View.VISIBLE);
                    tvTab2Desc.setText("成交单量");
                    tvTodayAmount.setText(getTodayDataForShopInfo.getTodayCount());

                    tvTab1Desc.setText("成交金额");
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llToday.getLayoutParams();
                    lp.width = DisplayUtils.dip2px(90);
                    lp.weight = 0.0f;
                    llToday.setLayoutParams(lp);
                    // A null amount shows "¥0.00"; otherwise df formats it, for example 1234.5
                    // becomes "¥1,234.50".
                    tvTodayCount.setText(getTodayDataForShopInfo.getTodayAmount() == null ? "¥0.00" : "¥" + df.format(getTodayDataForShopInfo.getTodayAmount()));

                    tvTab3Desc.setText("访问量");
                    tvTodayNewViews.setText(getTodayDataForShopInfo.getTodayVisits());
                    tvTodayViews.setText(getTodayDataForShopInfo.getTodayVisits());
                    tvSystemRate.setText(getTodayDataForShopInfo.getTodayPaymentRate() + "%");
                    // The update date is the device's current local date, not a time sent by the
                    // server.
                    tvUpSysTime.setText("更新日期：" + OATimeUtils.getTime(System.currentTimeMillis(), "yyyy.MM.dd"));
                    tvYesterdayRate.setText("上月 " + getTodayDataForShopInfo.getYesterdayPaymentRate() + "%");
                    // The rates arrive as strings and are parsed as floats; only a strictly higher
                    // today rate gives the red icon, so equal rates show green.
                    if (Float.valueOf(getTodayDataForShopInfo.getTodayPaymentRate()) > Float.valueOf(getTodayDataForShopInfo.getYesterdayPaymentRate())) {
                        ivRate.setImageResource(R.mipmap.icon_red);
                    } else {
                        ivRate.setImageResource(R.mipmap.icon_green);
                    }

                    // The spinner is cleared only if it is running, because loads started by
                    // onResume or onHiddenChanged never showed it.
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e, String message) {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
            }));
            mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<SysLogInfo>>() {
                @Override
                public Observable<List<SysLogInfo>> apiServer() {
                    return ApiManager.getInstance().getDataService(getActivity()).getSysLog();
                }

                @Override
                public void onNext(List<SysLogInfo> logInfoList) {

                    // Flattens the groups for the expandable adapter: each group with a non-empty
                    // log list gets those entries as sub-items and is added, and empty groups are
                    // left out. For example, groups with 3, 0 and 2 entries give two headers and
                    // five children.
                    multiItemEntityList.clear();
                    for (int i = 0; i < logInfoList.size(); i++) {
                        if (logInfoList.get(i).getLogList().size() != 0) {

                            for (int j = 0; j < logInfoList.get(i).getLogList().size(); j++) {
                                logInfoList.get(i).addSubItem(logInfoList.get(i).getLogList().get(j));
                            }
                            multiItemEntityList.add(logInfoList.get(i));
                        }
                    }

                    // expandAll follows the data notification so the newly attached sub-items show
                    // without the user having to tap each header.
                    adapter.notifyDataSetChanged();
                    adapter.expandAll();

                    // Posted so that it runs after the next layout pass, when the RecyclerView has
                    // measured its new content; the line is then stretched to the list's height.
                    line.post(new Runnable() {
                        @Override
                        public void run() {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) line.getLayoutParams();
                            layoutParams.height = mRecyclerView.getHeight();
                            line.setLayoutParams(layoutParams);
                        }
                    });
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e, String message) {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
            }));

        } else {
            // Only third-level distributors fetch promotion info, which fills the alliance name
            // and the monthly promotion amount shown in llPromotion.
            if (userInfo.getRole().contains("distributor_third")){
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetProfitAccountInfo>() {
                    @Override
                    public Observable<GetProfitAccountInfo> apiServer() {
                        return ApiManager.getInstance().getDataService(getActivity()).getPromotionInfo();
                    }

                    @Override
                    public void onNext(GetProfitAccountInfo getProfitAccountInfo) {
                        if (!TextUtils.isEmpty(getProfitAccountInfo.myAllianceName)) {
                            try {
                                // The alliance name arrives URL-encoded and is decoded as UTF-8,
                                // which also turns '+' into a space; an empty name shows the
                                // not-yet-in-alliance text instead.
                                String name = URLDecoder.decode(getProfitAccountInfo.myAllianceName, "utf-8");
                                tvUnionName.setText(name);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        } else {
                            tvUnionName.setText("未成盟");
                        }
                        tvMonthMoney.setText("¥"+ StringUtils.format(getProfitAccountInfo.monthPromotionValue));
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e, String message) {

                    }
                }));


            }
            // The about-info response feeds both the two-page service-fee banner and the
            // role-specific tab labels below.
            mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetAboutInfo>() {
                @Override
                public Observable<GetAboutInfo> apiServer() {
                    return ApiManager.getInstance().getDataService(getActivity()).getAboutInfo();
                }

                @Override
                public void onNext(GetAboutInfo mGetAboutInfo) {
                    getAboutInfoList.clear();
                    getAboutInfoList.add(mGetAboutInfo);
                    getAboutInfoList.add(mGetAboutInfo);

                    mServiceBanner.setBannerData(R.layout.item_home_service_fee, getAboutInfoList);

                    // The page position picks the fields: page 0 shows the daily sale and
                    // commission profit, and page 1 shows the monthly ones, both from the same
                    // object.
                    mServiceBanner.loadImage(new XBanner.XBannerAdapter() {
                        @Override
                        public void loadBanner(XBanner banner, Object model, View view, int position) {
                            TextView tvTitle = view.findViewById(R.id.tvTitle);
                            TextView tvExtension = view.findViewById(R.id.tvExtension);
                            TextView tvTeam = view.findViewById(R.id.tvTeam);
                            GetAboutInfo getAboutInfo = (GetAboutInfo) model;
                            if (position == 0) {
                                tvTitle.setText("主服务费（本日）");
                                tvExtension.setText("¥" + StringUtils.format(getAboutInfo.saleProfit));
                                tvTeam.setText("¥" + StringUtils.format(getAboutInfo.commissionProfit));
                            } else {
                                tvTitle.setText("主服务费（本月）");
                                tvExtension.setText("¥" + StringUtils.format(getAboutInfo.saleMonthProfit));
                                tvTeam.setText("¥" + StringUtils.format(getAboutInfo.commissionMonthProfit));
                            }
                        }
                    });

                    // Tapping either banner page does the same thing. It checks the auth state,
                    // fetches the profit account, and opens the user intro only when total, cashed
                    // and awaiting profit all format to exactly "0.00"; otherwise it opens the
                    // service-charge screen.
                    mServiceBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                        @Override
                        public void onItemClick(XBanner banner, Object model, View view, int position) {
                            if (!TextUtils.isEmpty(userInfo.getAuthState()) && !userInfo.getAuthState().equals("normal")) {
                                ToastUtils.showShortToast(getActivity(), "过期或注销账户，暂不支持查看或使用该功能");
                            } else {
                                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<ProfitAccountInfo>() {
                                    @Override
                                    public Observable<ProfitAccountInfo> apiServer() {
                                        return ApiManager.getInstance().getDataService(getActivity()).getProfitAccountInfo();
                                    }

                                    @Override
                                    public void onNext(ProfitAccountInfo mProfitAccountInfo) {
                                        if (StringUtils.format(mProfitAccountInfo.totalProfit).equals("0.00") && StringUtils.format(mProfitAccountInfo.profitCashed).equals("0.00") && StringUtils.format(mProfitAccountInfo.awaitingProfit).equals("0.00")) {
                                            Intent intent = new Intent(getActivity(), SplashUserActivity.class);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(getActivity(), ServiceChargeActivity.class);
                                            startActivity(intent);
                                        }
                                    }

                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e, String message) {

                                    }
                                }));
                            }
                        }
                    });

                    // The checks go from first to third level and the first match wins. Every
                    // distributor level hides the bubble icon, while other roles leave it as it
                    // was; first level also hides llToday, second level gives it a fixed 90dp
                    // width, and third level gives it weight 1 and width 0 so it fills the
                    // remaining space.
                    if (userInfo.getRole().contains("distributor_first")) {
                        ivPaoPao.setVisibility(View.GONE);

                        tvTab1Desc.setText("推广服务费");
                        tvTodayCount.setText("¥" + StringUtils.format(mGetAboutInfo.saleProfit));
                        llToday.setVisibility(View.GONE);

                        tvTab3Desc.setText("访客人次");
                        tvTodayNewViews.setText(StringUtils.formatInt(mGetAboutInfo.todayVisits));
                        tvTodayViews.setText(StringUtils.formatInt(mGetAboutInfo.todayVisits));

                    } else if (userInfo.getRole().contains("distributor_second")) {
                        ivPaoPao.setVisibility(View.GONE);

                        tvTab1Desc.setText("推广服务费");
                        tvTodayCount.setText("¥" + StringUtils.format(mGetAboutInfo.saleProfit));

                        tvTab2Desc.setText("团队服务费");
                        tvTodayAmount.setText("¥" + StringUtils.format(mGetAboutInfo.commissionProfit));

                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llToday.getLayoutParams();
                        lp.width = DisplayUtils.dip2px(90);
                        lp.weight = 0.0f;
                        llToday.setLayoutParams(lp);

                        llToday.setVisibility(View.VISIBLE);

                        tvTab3Desc.setText("访客人次");
                        tvTodayNewViews.setText(StringUtils.formatInt(mGetAboutInfo.todayVisits));
                        tvTodayViews.setText(StringUtils.formatInt(mGetAboutInfo.todayVisits));

                    } else if (userInfo.getRole().contains("distributor_third")) {
                        ivPaoPao.setVisibility(View.GONE);

                        tvTab1Desc.setText("推广服务费");
                        tvTodayCount.setText("¥" + StringUtils.format(mGetAboutInfo.saleProfit));

                        tvTab2Desc.setText("团队服务费");
                        tvTodayAmount.setText("¥" + StringUtils.format(mGetAboutInfo.commissionProfit));

                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llToday.getLayoutParams();
                        lp.width = 0;
                        lp.weight = 1.0f;
                        llToday.setLayoutParams(lp);

                        llToday.setVisibility(View.VISIBLE);

                        tvTab3Desc.setText("访客人次");
                        tvTodayNewViews.setText(StringUtils.formatInt(mGetAboutInfo.todayVisits));
                        tvTodayViews.setText(StringUtils.formatInt(mGetAboutInfo.todayVisits));

                    }
                    // Clearing the spinner here and in onError covers both ways this request can
                    // end.
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onError(Throwable e, String msg) {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onCompleted() {

                }
            }));
            mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetMonthDataInfo>() {
                @Override
                public Observable<GetMonthDataInfo> apiServer() {
                    return ApiManager.getInstance().getDataService(getActivity()).getMonthData();
                }

                @Override
                public void onNext(GetMonthDataInfo monthDataInfo) {
                    // Only users who are not admins get this monthly block. A null expected
                    // revenue shows "¥0.00", and a varianceMark of exactly 1 shows the red icon,
                    // with any other mark showing green.
                    tvUpTime.setText("更新日期：" + OATimeUtils.getTime(System.currentTimeMillis(), "yyyy.MM.dd"));
                    tvTodayPaymentRate.setText(monthDataInfo.getMonthExpectsRevenue() == null ? "¥0.00" : "¥" + df.format(monthDataInfo.getMonthExpectsRevenue()));
                    tvYesterdayPaymentRate.setText(monthDataInfo.getVariance() + "%");
                    if (monthDataInfo.getVarianceMark() == 1) {
                        ivMonthIcon.setImageResource(R.mipmap.icon_red);
                    } else {
                        ivMonthIcon.setImageResource(R.mipmap.icon_green);
                    }

                }

                @Override
                public void onError(Throwable e, String message) {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onCompleted() {

                }
            }));
            mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetMyAccountInfo>() {
                @Override
                public Observable<GetMyAccountInfo> apiServer() {
                    return ApiManager.getInstance().getDataService(getActivity()).getMyAccount();
                }

                @Override
                public void onNext(GetMyAccountInfo getMyAccountInfo) {
                    // The balance request also clears the spinner, because it may be the last of
                    // the parallel calls to return.
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    tvBalance.setText("¥" + StringUtils.format(getMyAccountInfo.getBalance()));
                }

                @Override
                public void onError(Throwable e, String message) {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onCompleted() {

                }
            }));
        }
        // Runs for every role, so the card banner is always reloaded together with the rest of the
        // dashboard.
        loadMilkCard();

        // Both labels show the device time at the moment loadData starts, not when the responses
        // arrive.
        tvUpdateTime.setText("更新时间：" + OATimeUtils.getTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        tvUpdateTimeMember.setText("更新时间：" + OATimeUtils.getTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * Used both by loadData and by onActivityResult after a card screen returns OK. The shared
     * card list is always cleared first; a non-empty response refills it and shows the banner, and
     * a null or empty response hides the banner.
     */
    private void loadMilkCard() {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<GetMyYearCardInfo>>() {
            @Override
            public Observable<List<GetMyYearCardInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(getActivity()).getMyYearCardList();
            }

            @Override
            public void onNext(List<GetMyYearCardInfo> getMyYearCardInfoList) {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                getMyYearCardList.clear();
                if (getMyYearCardInfoList != null && getMyYearCardInfoList.size() != 0) {
                    xbanner.setVisibility(View.VISIBLE);
                    getMyYearCardList.addAll(getMyYearCardInfoList);
                    xbanner.setBannerData(R.layout.item_milk_card, getMyYearCardList);
                    xbanner.loadImage(new XBanner.XBannerAdapter() {
                        @Override
                        public void loadBanner(XBanner banner, Object model, View view, int position) {
                            GetMyYearCardInfo userPresent = (GetMyYearCardInfo) model;
                            TextView tvTel = view.findViewById(R.id.tvTel);
                            ImageView ivCover = view.findViewById(R.id.ivCover);
                            TextView tvName = view.findViewById(R.id.tvName);
                            TextView tvAppointDay = view.findViewById(R.id.tvAppointDay);
                            TextView tvEndTime = view.findViewById(R.id.tvEndTime);
                            TextView tvReceiverName = view.findViewById(R.id.tvReceiverName);
                            TextView tvAddrDetail = view.findViewById(R.id.tvAddrDetail);
                            TextView tvAddr = view.findViewById(R.id.tvAddr);
                            TextView tvProcess = view.findViewById(R.id.tvProcess);
                            ProgressBar pbProcess = view.findViewById(R.id.pbProcess);

                            // Cards are numbered from 1 by banner position, so the first page
                            // reads 奶卡1.
                            tvName.setText("我的礼包（奶卡" + (position + 1) + "）");

                            // Glide shows the empty-card icon whenever the cover image fails to
                            // load.
                            Glide.with(getActivity()).load(userPresent.getAppointGoodsPicUrl()).error(R.mipmap.icon_empty_milk).into(ivCover);
                            // A card with no recipient name counts as incomplete: the shipping day
                            // is made INVISIBLE (it still takes up space) and the status asks for
                            // the details to be completed. Clicking such a card opens the edit
                            // screen.
                            if (TextUtils.isEmpty(userPresent.getRecipientName())) {
                                tvAppointDay.setText("当前发货时间：");
                                tvAppointDay.setVisibility(View.INVISIBLE);
                                tvProcess.setText("待完善信息");
                            } else {
                                tvAppointDay.setVisibility(View.VISIBLE);
                                tvAppointDay.setText("当前发货时间：每月" + userPresent.getAppointShippingDay() + "日");
                                tvProcess.setText("已进行至：" + userPresent.getUsedCount() + "/" + userPresent.getTotalCount() + "期");

                                // Multiplying before dividing keeps the integer percentage: 3 of
                                // 12 periods gives 300 / 12 = 25, whereas 3 / 12 * 100 would
                                // truncate to 0.
                                int process = userPresent.getUsedCount() * 100 / userPresent.getTotalCount();
                                pbProcess.setProgress(process);
                                // The final value is set first, and then a one-second animation
                                // redraws the bar from 0 up to it each time the page is bound.
                                ValueAnimator shoppingCarProgressAnimation = ValueAnimator.ofInt(0, process).setDuration(1000);
                                shoppingCarProgressAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        Integer value = (Integer) animation.getAnimatedValue();
                                        pbProcess.setProgress(value);
                                    }
                                });
                                shoppingCarProgressAnimation.start();
                            }
                        }
                    });
                    xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                        @Override
                        public void onItemClick(XBanner banner, Object model, View view, int position) {
                            // Indexes the shared card list, which is the same list given to
                            // setBannerData, so the position matches the tapped page. Both targets
                            // use request code 10 so that onActivityResult reloads the cards.
                            if (TextUtils.isEmpty(getMyYearCardList.get(position).getRecipientName())) {
                                Intent intent = new Intent(getActivity(), ChangeCardInfoActivity.class);
                                intent.putExtra("virtualPackageId", getMyYearCardList.get(position).getVirtualPackageId());
                                startActivityForResult(intent, 10);
                            } else {
                                Intent intent = new Intent(getActivity(), YearCarDetailActivity.class);
                                // The card object itself is passed as a Serializable extra.
                                intent.putExtra("getMyYearCardInfo", (Serializable) getMyYearCardList.get(position));
                                startActivityForResult(intent, 10);
                            }
                        }
                    });
                } else {
                    xbanner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e, String message) {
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
        initValue();
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates the view, ButterKnife binds the fields to it, and then the
        // fragment registers for EventBus messages; the matching unregister and unbind happen in
        // onDestroyView, which keeps the registration paired with the view's lifetime.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Pending requests are cancelled before the views are unbound, so callbacks that write to
        // bound views stop together with the view.
        super.onDestroyView();
        mPresenter.unSubscribe();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initValue();
            loadData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Delivered on the main thread for String events posted to the default EventBus while the view
     * exists, and scrolls the dashboard back to its top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(String msg) {
        if (msg.equals(msg)) {
            mScrollView.scrollTo(0, 0);
        }

    }
}
