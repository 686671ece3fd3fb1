/*
 * Loads a menu tree from the server and shows each plate as a titled section holding a four-column
 * grid of icon entries with optional badge counts. Tapping an entry hands its menu code to
 * dealData, which checks the stored account state and then routes by exact code match: some codes
 * open a screen directly, others first make a server call whose result picks between a content
 * screen and a splash screen. Every request is registered on the one shared presenter, and the
 * list is reloaded when the fragment is shown again or an audit screen opened with request code 10
 * returns. A code with no branch shows a non-cancellable notice dialog.
 */
package com.lanletra.wdom.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lanletra.wdom.R;
import com.lanletra.wdom.activity.AccountCancellationActivity;
import com.lanletra.wdom.activity.CardAccountActivity;
import com.lanletra.wdom.activity.CardVPActivity;
import com.lanletra.wdom.activity.CommonAduitActivity;
import com.lanletra.wdom.activity.GoodsActivity;
import com.lanletra.wdom.activity.ImportActivity;
import com.lanletra.wdom.activity.MemberEquityActivity;
import com.lanletra.wdom.activity.MilkCardConfigurationActivity;
import com.lanletra.wdom.activity.NewTeamActivity;
import com.lanletra.wdom.activity.ParterActivity;
import com.lanletra.wdom.activity.PayManagementActivity;
import com.lanletra.wdom.activity.PromotionValueActivity;
import com.lanletra.wdom.activity.ResourceDownloadActivity;
import com.lanletra.wdom.activity.SPUManagementActivity;
import com.lanletra.wdom.activity.SalesStatisticsActivity;
import com.lanletra.wdom.activity.SequenceActivity;
import com.lanletra.wdom.activity.ServiceChargeActivity;
import com.lanletra.wdom.activity.ServiceChargeListActivity;
import com.lanletra.wdom.activity.SettingActivity;
import com.lanletra.wdom.activity.SkuActivity;
import com.lanletra.wdom.activity.SplashActivity;
import com.lanletra.wdom.activity.SplashGiftBagActivity;
import com.lanletra.wdom.activity.SplashMilkActivity;
import com.lanletra.wdom.activity.SplashUserActivity;
import com.lanletra.wdom.activity.SystemCommonNoticeListActivity;
import com.lanletra.wdom.activity.SystemGoodsActivity;
import com.lanletra.wdom.activity.SystemMemberActivity;
import com.lanletra.wdom.activity.SystemMilkCardActivity;
import com.lanletra.wdom.activity.SystemNoticeListActivity;
import com.lanletra.wdom.activity.SystemOrderActivity;
import com.lanletra.wdom.activity.SystemSearchActivity;
import com.lanletra.wdom.activity.UserActivity;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.CardContactsInfo;
import com.lanletra.wdom.bean.CommonWork;
import com.lanletra.wdom.bean.GetProfitAccountInfo;
import com.lanletra.wdom.bean.MarketFeeInfo;
import com.lanletra.wdom.bean.NewTeamInfo;
import com.lanletra.wdom.bean.NewUserContactInfo;
import com.lanletra.wdom.bean.ProfitAccountInfo;
import com.lanletra.wdom.bean.SceneInfo;
import com.lanletra.wdom.bean.UserContactInfo;
import com.lanletra.wdom.bean.UserInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.SPUtils;
import com.lanletra.wdom.utils.StringUtils;
import com.lanletra.wdom.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 工作台-常用功能页
 */
public class CommonWorkFragment extends BaseFragment {

    /**
     * Outer list with one row per CommonWork plate; ButterKnife fills it in onCreateView, so it is
     * null before that.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Receives the optional top padding in initView.
     */
    @BindView(R.id.rootView)
    View rootView;

    /**
     * The outer adapter is built over this very list object, so loadData must change its contents
     * in place; assigning a new list here would leave the adapter showing the old one.
     */
    private List<CommonWork> mCommonWorkList = new ArrayList<>();
    private CommonWorkAdapter commonWorkAdapter;

    /**
     * Shared by every server call in this fragment; each call is passed to addSubscription so the
     * single unSubscribe in onDestroyView covers them all.
     */
    private Presenter mPresenter = new Presenter(getActivity());
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_commom_work;
    }

    @Override
    protected void initView(boolean needPadding, int paddingTop) {
        // Only the top edge is padded; left, right and bottom stay 0.
        if (needPadding) {
            rootView.setPadding(0, paddingTop, 0, 0);
        }

        // The outer list is vertical; each row carries its own nested grid built in convert.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        commonWorkAdapter = new CommonWorkAdapter();
        mRecyclerView.setAdapter(commonWorkAdapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onViewClick(View view) {

    }

    /**
     * Binds one plate per row: its title plus a child grid of that plate's menus.
     */
    private class CommonWorkAdapter extends BaseQuickAdapter<CommonWork, BaseViewHolder> {

        public CommonWorkAdapter() {
            super(R.layout.item_common_work, mCommonWorkList);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommonWork item) {
            // A null or empty title renders as blank text.
            helper.setText(R.id.tvMenuName, TextUtils.isEmpty(item.menuPlateTitle) ? "" : item.menuPlateTitle);

            final RecyclerView childRecyclerView = helper.getView(R.id.mChildRecyclerView);
            // Rows are recycled, so every bind installs a fresh layout manager and child adapter
            // for the current item.menus; with 4 columns, a plate of 10 menus lays out as rows of
            // 4, 4 and 2.
            final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
            childRecyclerView.setLayoutManager(layoutManager);
            final CommonWorkChildAdapter childAdapter = new CommonWorkChildAdapter(item.menus);
            childRecyclerView.setAdapter(childAdapter);

            // The position comes from the child adapter, which holds item.menus, so indexing the
            // same list yields the tapped entry; its code drives routing and its name becomes the
            // audit screen title.
            childAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    dealData(item.menus.get(position).menuCode, item.menus.get(position).menuName);
                }
            });
        }
    }

    /**
     * Exactly one branch of the chain runs, picked by exact string equality on code; name is read
     * only by the audit branches, and any unmatched code ends in showDes.
     */
    private void dealData(String code ,String name){
        // Codes d0403 and d0102 skip this gate. Every other code parses the "user" JSON from the
        // "ccs" store and stops with a toast when authState is non-empty and not "normal": "" or
        // "normal" passes, any other value blocks.
        if (!code.equals("d0403") && !code.equals("d0102")){
            String userInfoJson = SPUtils.newInstance(getActivity(), "ccs").getString("user", "");
            UserInfo userInfo = new Gson().fromJson(userInfoJson, UserInfo.class);
            if (!TextUtils.isEmpty(userInfo.getAuthState()) && !userInfo.getAuthState().equals("normal") ){
                ToastUtils.showShortToast(getActivity(),"过期或注销账户，暂不支持查看或使用该功能");
                return;
            }
        }
        // Server-backed branches share one shape: register a call on mPresenter, pick a screen in
        // onNext; onError and onCompleted are empty, so a failed call opens nothing and shows no
        // message.
        if (code.equals("d0302")){
            mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetProfitAccountInfo>() {
                @Override
                public Observable<GetProfitAccountInfo> apiServer() {
                    return ApiManager.getInstance().getDataService(getActivity()).getPromotionInfo();
                }

                @Override
                public void onNext(GetProfitAccountInfo data) {
                    // Compared as a double, so any zero amount counts as zero: 0 opens
                    // SplashUserActivity, while 12.5 opens PromotionValueActivity.
                    if (data.allPromotionValue.doubleValue() != 0){
                        Intent intent = new Intent(getActivity(), PromotionValueActivity.class);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(getActivity(), SplashUserActivity.class);
                        startActivity(intent);
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e, String errorMsg) {

                }
            }));
        }else if (code.equals("d0301")){
            mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<ProfitAccountInfo>() {
                @Override
                public Observable<ProfitAccountInfo> apiServer() {
                    return ApiManager.getInstance().getDataService(getActivity()).getProfitAccountInfo();
                }

                @Override
                public void onNext(ProfitAccountInfo info) {
                    // Splash is chosen only when all three amounts format to "0.00"; if any one
                    // differs, for example awaitingProfit formatting to "3.00",
                    // ServiceChargeActivity opens. This relies on StringUtils.format rendering a
                    // zero amount exactly as "0.00".
                    if (StringUtils.format(info.totalProfit).equals("0.00")
                            && StringUtils.format(info.profitCashed).equals("0.00")
                            && StringUtils.format(info.awaitingProfit).equals("0.00")){
                        Intent intent = new Intent(getActivity(), SplashUserActivity.class);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(getActivity(), ServiceChargeActivity.class);
                        startActivity(intent);
                    }

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e, String errorMsg) {

                }
            }));
        }else if (code.equals("d0101")){
            mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<UserContactInfo>() {
                @Override
                public Observable<UserContactInfo> apiServer() {
                    // Fetches contacts with the "all" filter; an empty list opens the splash
                    // screen, one or more opens UserActivity.
                    return ApiManager.getInstance().getDataService(getActivity()).findNewUserContactsList("all");
                }

                @Override
                public void onNext(UserContactInfo data) {
                    if (data.allUserContactsList.size() == 0){
                        Intent intent = new Intent(getActivity(), SplashUserActivity.class);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(getActivity(), UserActivity.class);
                        startActivity(intent);
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e, String errorMsg) {

                }
            }));
        }else if (code.equals("d0104")){
            mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<NewUserContactInfo>() {
                @Override
                public Observable<NewUserContactInfo> apiServer() {
                    return ApiManager.getInstance().getDataService(getActivity()).getNewPartnerContactsStatisticsInfo();
                }

                @Override
                public void onNext(NewUserContactInfo data) {
                    // Splash only when both counts are zero; a partnerCount of 0 with a breakCount
                    // of 2 still opens ParterActivity.
                    if (data.partnerCount.intValue() == 0 && data.breakCount.intValue() == 0){
                        Intent intent = new Intent(getActivity(), SplashGiftBagActivity.class);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(getActivity(), ParterActivity.class);
                        startActivity(intent);
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e, String errorMsg) {

                }
            }));
        }else if (code.equals("d0102")){
            // This code is exempt from the account-state gate at the top, so it runs even for a
            // non-normal account.
            mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<CardContactsInfo>>() {

                @Override
                public Observable<List<CardContactsInfo>> apiServer() {
                    return ApiManager.getInstance().getDataService(getActivity()).getCardContactsList();
                }

                @Override
                public void onNext(List<CardContactsInfo> bean) {
                    // An empty card contact list leads to the milk splash screen; otherwise the
                    // card account screen opens.
                    if (bean.size() == 0){
                        Intent intent = new Intent(getActivity(), SplashMilkActivity.class);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(getActivity(), CardAccountActivity.class);
                        startActivity(intent);
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e, String errorMsg) {

                }
            }));
        }else if (code.equals("d0103")){
            mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<NewTeamInfo>() {
                @Override
                public Observable<NewTeamInfo> apiServer() {
                    return ApiManager.getInstance().getDataService(getActivity()).findNewTeamContactsList("all");
                }

                @Override
                public void onNext(NewTeamInfo data) {
                    // No team contacts under the "all" filter opens the gift-bag splash; any
                    // contact opens NewTeamActivity.
                    if (data.teamContactsList.size() == 0){
                        Intent intent = new Intent(getActivity(), SplashGiftBagActivity.class);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(getActivity(), NewTeamActivity.class);
                        startActivity(intent);
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e, String errorMsg) {

                }
            }));
        }else if (code.equals("d0501")) {
            mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<MarketFeeInfo>>() {

                @Override
                public Observable<List<MarketFeeInfo>> apiServer() {
                    return ApiManager.getInstance().getDataService(getActivity()).findMarketFeeList();
                }

                @Override
                public void onNext(List<MarketFeeInfo> bean) {
                    // Unlike the other server branches, this one also treats a null list as empty.
                    if (bean == null || bean.size() == 0){
                        Intent intent = new Intent(getActivity(), SplashGiftBagActivity.class);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(getActivity(), ServiceChargeListActivity.class);
                        startActivity(intent);
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e, String errorMsg) {

                }
            }));
        }else if (code.equals("d0402")){
            // Branches without a server call launch their screen at once.
            startActivity(new Intent(getActivity(), ImportActivity.class));
        }else if (code.equals("d0401")){
            startActivity(new Intent(getActivity(), MemberEquityActivity.class));
        }else if (code.equals("d0403")){
            // Also exempt from the account-state gate, so settings stay reachable for any account
            // state.
            startActivity(new Intent(getActivity(), SettingActivity.class));
        }else if (code.equals("d0202")){
            // The first tap sees the "INVITE" flag false, opens SplashActivity with from=1 and
            // stores true; every later tap fetches "wmp_user_invite" scenes instead. The flag is
            // written right after launch, whatever the splash screen then does.
            if (SPUtils.newInstance(getActivity(), "ccs").getBoolean("INVITE", false) ){
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<ArrayList<SceneInfo>>() {
                    @Override
                    public Observable<ArrayList<SceneInfo>> apiServer() {
                        return ApiManager.getInstance().getDataService(getActivity()).getByScene("wmp_user_invite");
                    }

                    @Override
                    public void onNext(ArrayList<SceneInfo> data) {
                        // A null or empty scene list does nothing; otherwise the whole list
                        // travels to CardVPActivity under the "list" extra.
                        if (data != null && data.size() != 0){
                            Intent intent = new Intent(getActivity(), CardVPActivity.class);
                            intent.putExtra("list", data);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e, String errorMsg) {

                    }
                }));
            }else{
                Intent intent = new Intent(getActivity(), SplashActivity.class);
                intent.putExtra("from", 1);
                startActivity(intent);
                SPUtils.newInstance(getActivity(), "ccs").putBoolean("INVITE", true);
            }
        }else if (code.equals("d0201")){
            // Same first-run pattern as the invite branch, using the "GOODS" flag and from=0 for
            // the splash screen.
            if (SPUtils.newInstance(getActivity(), "ccs").getBoolean("GOODS", false) ){
                startActivity(new Intent(getActivity(), GoodsActivity.class));
            }else{
                Intent intent = new Intent(getActivity(), SplashActivity.class);
                intent.putExtra("from", 0);
                startActivity(intent);
                SPUtils.newInstance(getActivity(), "ccs").putBoolean("GOODS", true);
            }
        }else if (code.equals("a0302")){
            startActivity(new Intent(getActivity(), SystemCommonNoticeListActivity.class));
        }else if (code.equals("a0301")){
            startActivity(new Intent(getActivity(), SystemNoticeListActivity.class));
        }else if (code.equals("a0405")){
            // The audit branches differ only in auditConfigurationCode; each passes the tapped
            // menu name as "title" and uses request code 10, which onActivityResult answers by
            // reloading the menu tree.
            Intent intent = new Intent(getActivity(), CommonAduitActivity.class);
            intent.putExtra("auditConfigurationCode", "B001");
            intent.putExtra("title", name);
            // Started for a result so the return path reaches onActivityResult below.
            startActivityForResult(intent, 10);
        }else if (code.equals("a0406")){
            Intent intent = new Intent(getActivity(), CommonAduitActivity.class);
            intent.putExtra("auditConfigurationCode", "S001");
            intent.putExtra("title", name);
            startActivityForResult(intent, 10);
        }else if (code.equals("a0404")){
            Intent intent = new Intent(getActivity(), CommonAduitActivity.class);
            intent.putExtra("auditConfigurationCode", "D001");
            intent.putExtra("title", name);
            startActivityForResult(intent, 10);
        }else if (code.equals("a0401")){
            Intent intent = new Intent(getActivity(), CommonAduitActivity.class);
            intent.putExtra("auditConfigurationCode", "S003");
            intent.putExtra("title", name);
            startActivityForResult(intent, 10);
        }else if (code.equals("a0403")){
            Intent intent = new Intent(getActivity(), CommonAduitActivity.class);
            intent.putExtra("auditConfigurationCode", "A001");
            intent.putExtra("title", name);
            startActivityForResult(intent, 10);
        }else if (code.equals("a0407")){
            Intent intent = new Intent(getActivity(), CommonAduitActivity.class);
            intent.putExtra("auditConfigurationCode", "B003");
            intent.putExtra("title", name);
            startActivityForResult(intent, 10);
        }else if (code.equals("a0408")){
            Intent intent = new Intent(getActivity(), CommonAduitActivity.class);
            intent.putExtra("auditConfigurationCode", "W001");
            intent.putExtra("title", name);
            startActivityForResult(intent, 10);
        }else if (code.equals("a0402")){
            Intent intent = new Intent(getActivity(), CommonAduitActivity.class);
            intent.putExtra("auditConfigurationCode", "S002");
            intent.putExtra("title", name);
            startActivityForResult(intent, 10);
        }else if (code.equals("a0501")){
            startActivity(new Intent(getActivity(), SkuActivity.class));
        }else if (code.equals("a0503")){
            startActivity(new Intent(getActivity(), SequenceActivity.class));
        }else if (code.equals("a0502")){
            startActivity(new Intent(getActivity(), SalesStatisticsActivity.class));
        }else if (code.equals("a0201")){
            startActivity(new Intent(getActivity(), SystemGoodsActivity.class));
        }else if (code.equals("a0504")){
            startActivity(new Intent(getActivity(), SystemMilkCardActivity.class));
        }else if (code.equals("a0203")){
            startActivity(new Intent(getActivity(), SystemOrderActivity.class));
        }else if (code.equals("a0202")){
            startActivity(new Intent(getActivity(), SPUManagementActivity.class));
        }else if (code.equals("a0601")){
            startActivity(new Intent(getActivity(), PayManagementActivity.class));
        }else if (code.equals("a0102")){
            // Opens the member screen with from=1.
            Intent intent = new Intent(getActivity(), SystemMemberActivity.class);
            intent.putExtra("from", 1);
            startActivity(intent);
        }else if (code.equals("a0101")){
            startActivity(new Intent(getActivity(), SystemSearchActivity.class));
        }else if (code.equals("a0505")){
            startActivity(new Intent(getActivity(), MilkCardConfigurationActivity.class));
        }
        else if (code.equals("d0404")){
            startActivity(new Intent(getActivity(), AccountCancellationActivity.class));
        }
        else if (code.equals("d0405")){
            startActivity(new Intent(getActivity(), ResourceDownloadActivity.class));
        }
        else{
            // Reached by any code matched by no branch above, including null-safe empty ones since
            // code.equals was already called.
            showDes();
        }
    }


    /**
     * Binds one grid cell: icon loaded through Glide from menuIcon, name text and a badge.
     */
    private class CommonWorkChildAdapter extends BaseQuickAdapter<CommonWork.MenusBean, BaseViewHolder> {
        public CommonWorkChildAdapter(List<CommonWork.MenusBean> menus) {
            super(R.layout.item_common_work_child, menus);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommonWork.MenusBean item) {
            ImageView ivIcon = helper.getView(R.id.ivIcon);
            Glide.with(getActivity()).load(item.menuIcon).into(ivIcon);
            // A null or empty name renders as blank text.
            helper.setText(R.id.tvName, TextUtils.isEmpty(item.menuName) ? "" : item.menuName);
            TextView tvBadgeCount = helper.getView(R.id.tvBadgeCount);
            // Visibility is set in both branches because cells are recycled; a badge of 0 or below
            // hides it, 7 shows "7", and 150 is capped to "99+".
            if (item.badgeCount > 0) {
                tvBadgeCount.setVisibility(View.VISIBLE);
                if (item.badgeCount > 99) {
                    tvBadgeCount.setText("99+");
                } else {
                    // Appending "" turns the int into a String; passing the int alone would select
                    // the setText overload that takes a resource id.
                    tvBadgeCount.setText(item.badgeCount + "");
                }
            } else {
                tvBadgeCount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requests the menu tree and swaps it into the shared list; on error the list keeps whatever
     * it last showed.
     */
    @Override
    protected void loadData() {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<CommonWork>>() {
            @Override
            public Observable<List<CommonWork>> apiServer() {
                return ApiManager.getInstance().getDataService(getActivity()).getMenuTree();
            }

            @Override
            public void onNext(List<CommonWork> data) {
                // Clears and refills the same list object the outer adapter holds, then notifies
                // so every row rebinds.
                mCommonWorkList.clear();
                mCommonWorkList.addAll(data);
                commonWorkAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String errorMsg) {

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view; binding must follow so mRecyclerView and rootView
        // exist before they are used.
        View view = super.onCreateView(inflater,container,savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // unSubscribe is called on the presenter every request above was registered with, before
        // the ButterKnife fields are cleared by unbind.
        super.onDestroyView();
        mPresenter.unSubscribe();
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment becomes visible again, not when it is hidden, so badge
        // counts from getMenuTree are refreshed on return.
        if (!hidden) {
            loadData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10 is the request code of every audit launch; resultCode is not checked, so the menu
        // reloads even when the audit screen is cancelled.
        if (requestCode == 10) {
            loadData();
        }
    }


    /**
     * Shows a notice dialog that only its confirm button can close.
     */
    public void showDes(){
        //创建Builder
        final AlertDialog mDialog= new AlertDialog.Builder(getActivity()).create();
        // The dialog is shown before its window content is replaced, so the custom layout is
        // installed on the live window.
        mDialog.show();
        //设置Dialog不可按Back键取消
        mDialog.setCancelable(false);
        //设置Dialog点击外部无法取消
        mDialog.setCanceledOnTouchOutside(false);
        //加入数据
        Window window = mDialog.getWindow();
        if (null != window) {
            // A ColorDrawable with no color is transparent, leaving the custom layout to draw its
            // own background.
            window.setBackgroundDrawable(new ColorDrawable());
            //加载自定义的布局
            window.setContentView(R.layout.dialog_common_dec);
            //自定义区域 显示隐藏内容
            final TextView tvContent = (TextView)window.findViewById(R.id.tvContent);
            TextView tvTitle = (TextView)window.findViewById(R.id.tvTitle);
            final TextView tvDialogSure = (TextView)window.findViewById(R.id.tvDialogSure);
            TextView tvDialogCancel = (TextView)window.findViewById(R.id.tvDialogCancel);
            tvTitle.setVisibility(View.VISIBLE);
            // The cancel button is hidden, and back and outside touches are disabled above, so
            // confirm is the only way out.
            tvDialogCancel.setVisibility(View.GONE);
            // Fixed text asking the user to update to the latest version; no version check happens
            // here.
            tvContent.setText("本功能需更新至最新版本后体验");
            tvDialogSure.setText("确认");
            tvDialogCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            tvDialogSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
        }
    }



}
