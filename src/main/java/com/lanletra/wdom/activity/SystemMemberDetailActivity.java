/*
 * Shows one member's account details and their distributor chain, keyed by the user id passed in
 * the launching Intent. initValue reads that id, initView sets up the chain list and its click
 * handling, and loadData starts two separate server calls through the shared Presenter. The first
 * call fills the profile, money and level views. The second refills userLinkList, which the list
 * adapter reads directly. Tapping the invite row opens an end-side drawer; tapping a chain entry
 * launches another instance of this screen for that distributor and closes the drawer.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.MemberDetailReq;
import com.lanletra.wdom.bean.SystemMemberDetail;
import com.lanletra.wdom.bean.SystemUserLinkInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SystemMemberDetailActivity extends BaseActivity {

    /**
     * Intent extra key for the member id; the chain item click below also uses it when reopening
     * this screen for another member.
     */
    public static final String USER_ID = "user_id";

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;

    @BindView(R.id.tvReferences)
    TextView tvReferences;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvRole)
    TextView tvRole;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.tvAvailableMarketFee)
    TextView tvAvailableMarketFee;
    @BindView(R.id.tvAlreadyMarketFee)
    TextView tvAlreadyMarketFee;
    @BindView(R.id.tvConfirmAllianceFee)
    TextView tvConfirmAllianceFee;
    @BindView(R.id.tvConfirmEgalitarianFee)
    TextView tvConfirmEgalitarianFee;
    @BindView(R.id.tvConfirmTotalFee)
    TextView tvConfirmTotalFee;
    @BindView(R.id.tvProfits)
    TextView tvProfits;
    @BindView(R.id.tvHistoricalWithdrawProfits)
    TextView tvHistoricalWithdrawProfits;
    @BindView(R.id.tvCumulativeCommissionProfit)
    TextView tvCumulativeCommissionProfit;
    @BindView(R.id.tvCumulativeSaleProfits)
    TextView tvCumulativeSaleProfits;
    @BindView(R.id.tvHistoricalWithdrawBond)
    TextView tvHistoricalWithdrawBond;
    @BindView(R.id.tvG2)
    TextView tvG2;
    @BindView(R.id.tvG1)
    TextView tvG1;
    @BindView(R.id.tvG0)
    TextView tvG0;
    @BindView(R.id.tvBond)
    TextView tvBond;
    @BindView(R.id.tvPoint)
    TextView tvPoint;
    @BindView(R.id.tvCumulativePoints)
    TextView tvCumulativePoints;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.llInvite)
    RelativeLayout llInvite;
    @BindView(R.id.mUserRecyclerView)
    RecyclerView mUserRecyclerView;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.mDrawerLayout)
    DrawerLayout mDrawerLayout;

    /**
     * Member id sent to both server calls in loadData, so it must be set from the Intent before
     * loadData runs.
     */
    private String userId = "";
    private Presenter mPresenter = new Presenter(this);
    private SystemMemberDetail mSystemMemberDetail;
    /**
     * Backing list for UserLinkAdapter. The adapter is built over this exact object, so updates
     * change it in place (clear then addAll) rather than assigning a new list. Item clicks and the
     * last-row check index into it.
     */
    private List<SystemUserLinkInfo> userLinkList = new ArrayList<>();
    private UserLinkAdapter userLinkAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_system_member_detail;
    }

    @Override
    protected boolean initValue() {
        // Every launch shown in this file puts USER_ID on the Intent, including the chain item
        // click below.
        userId = getIntent().getExtras().getString(USER_ID);
        return false;
    }

    @Override
    protected void initView(boolean hasTopInset, int topInsetHeight) {
        // When the window draws under the status bar, pads the root by the inset height so the
        // title bar sits below it.
        if (hasTopInset) {
            rootView.setPadding(0, topInsetHeight, 0, 0);
        }
        mTitleText.setText("会员详情");
        mUserRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        userLinkAdapter = new UserLinkAdapter();
        mUserRecyclerView.setAdapter(userLinkAdapter);
        // Each tapped chain entry opens a fresh SystemMemberDetailActivity for that entry's
        // distributorId. The drawer is closed so it is not still open when the user comes back to
        // this screen.
        userLinkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SystemMemberDetailActivity.this, SystemMemberDetailActivity.class);
                intent.putExtra(USER_ID, userLinkList.get(position).distributorId);
                startActivity(intent);
                closeDraw();
            }
        });
    }

    @Override
    protected void initListener() {
        // Only these two views are registered here, which is why onViewClick switches on just
        // their ids.
        setOnClickListener(mBackImageButton, llInvite);

    }

    @Override
    protected void loadData() {
        // The two requests below are each registered with the Presenter and do not depend on each
        // other: the first fills the profile views, the second the chain list.
        MemberDetailReq memberDetailReq = new MemberDetailReq();
        memberDetailReq.userId = userId;
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<SystemMemberDetail>() {
            @Override
            public Observable<SystemMemberDetail> apiServer() {
                return ApiManager.getInstance().getDataService(SystemMemberDetailActivity.this).queryDetails(memberDetailReq);
            }

            @Override
            public void onNext(SystemMemberDetail systemMemberDetail) {
                // Loads the avatar, falling back to the default head icon when the image fails to
                // load.
                Glide.with(SystemMemberDetailActivity.this)
                        .load(systemMemberDetail.userHeadImg)
                        .error(R.mipmap.icon_default_head)
                        .centerCrop()
                        .into(ivHead);
                // Names arrive URL-encoded and are decoded as UTF-8, so a value like "a+b%21"
                // shows as "a b!". A company name takes the place of the full name when present,
                // and the nickname always follows in parentheses. For example, full name "A",
                // nickname "B" and no company gives "A(B)".
                try {
                    String fullName = TextUtils.isEmpty(systemMemberDetail.fullName) ? "" : URLDecoder.decode(systemMemberDetail.fullName, "utf-8");
                    String nickName = TextUtils.isEmpty(systemMemberDetail.nickName) ? "" : URLDecoder.decode(systemMemberDetail.nickName, "utf-8");
                    if (TextUtils.isEmpty(systemMemberDetail.companyName)) {
                        tvName.setText(fullName + "(" + nickName + ")");
                    } else {
                        tvName.setText(systemMemberDetail.companyName + "(" + nickName + ")");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                tvAccount.setText(TextUtils.isEmpty(systemMemberDetail.tel) ? "" : systemMemberDetail.tel);
                // Maps the state code to a label: "normal" to the normal label, "sell_out" to the
                // expired label, and an empty or unknown code to blank text.
                if (TextUtils.isEmpty(systemMemberDetail.userState)) {
                    tvStatus.setText("");
                } else if (systemMemberDetail.userState.equals("normal")) {
                    tvStatus.setText("正常");
                } else if (systemMemberDetail.userState.equals("sell_out")) {
                    tvStatus.setText("失效 ");
                } else {
                    tvStatus.setText("");
                }
                // Each amount is formatted by StringUtils.format and prefixed with the yuan sign.
                tvAvailableMarketFee.setText("¥" + com.lanletra.wdom.utils.StringUtils.format(systemMemberDetail.availableMarketFee));
                tvAlreadyMarketFee.setText("¥" + com.lanletra.wdom.utils.StringUtils.format(systemMemberDetail.alreadyMarketFee));
                tvConfirmAllianceFee.setText("¥" + com.lanletra.wdom.utils.StringUtils.format(systemMemberDetail.confirmAllianceFee));
                tvConfirmEgalitarianFee.setText("¥" + com.lanletra.wdom.utils.StringUtils.format(systemMemberDetail.confirmEgalitarianFee));
                tvConfirmTotalFee.setText("¥" + com.lanletra.wdom.utils.StringUtils.format(systemMemberDetail.confirmTotalFee));
                tvProfits.setText("¥" + com.lanletra.wdom.utils.StringUtils.format(systemMemberDetail.profits));
                tvHistoricalWithdrawProfits.setText("¥" + com.lanletra.wdom.utils.StringUtils.format(systemMemberDetail.historicalWithdrawProfits));
                tvCumulativeCommissionProfit.setText("¥" + com.lanletra.wdom.utils.StringUtils.format(systemMemberDetail.cumulativeCommissionProfit));
                tvCumulativeSaleProfits.setText("¥" + com.lanletra.wdom.utils.StringUtils.format(systemMemberDetail.cumulativeSaleProfits));
                tvHistoricalWithdrawBond.setText("¥" + com.lanletra.wdom.utils.StringUtils.format(systemMemberDetail.historicalWithdrawBond));
                tvBond.setText("¥" + com.lanletra.wdom.utils.StringUtils.format(systemMemberDetail.bond));
                tvPoint.setText("¥" + com.lanletra.wdom.utils.StringUtils.format(systemMemberDetail.point));
                tvCumulativePoints.setText("¥" + com.lanletra.wdom.utils.StringUtils.format(systemMemberDetail.cumulativePoints));
                if (TextUtils.isEmpty(systemMemberDetail.recommendName)) {
                    tvReferences.setText("");
                } else {
                    try {
                        tvReferences.setText("" + URLDecoder.decode(systemMemberDetail.recommendName, "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                // The year card end time is converted by OATimeUtils into a yyyy-MM-dd date; an
                // empty value leaves the field blank.
                tvEndTime.setText(TextUtils.isEmpty(systemMemberDetail.yearCardEndTime) ? "" : OATimeUtils.getTime(systemMemberDetail.yearCardEndTime, "yyyy-MM-dd"));
                // The account type depends only on whether companyName is present: present means
                // company account, empty means personal account.
                tvCompany.setText(TextUtils.isEmpty(systemMemberDetail.companyName) ? "个人账号" : "公司账号");
                // The level sets the role label and how many tier counters show, and the counters
                // add up level by level: g0 shows tvG0, g1 adds tvG1, and g2 adds tvG2. Empty or
                // unrecognised levels fall back to the ordinary user label with all three counters
                // hidden.
                if (TextUtils.isEmpty(systemMemberDetail.level)) {
                    tvRole.setText("普通用户");
                    tvG2.setVisibility(View.GONE);
                    tvG1.setVisibility(View.GONE);
                    tvG0.setVisibility(View.GONE);
                } else if (systemMemberDetail.level.equals("g0")) {
                    tvRole.setText("普标会员");
                    tvG2.setVisibility(View.GONE);
                    tvG1.setVisibility(View.GONE);
                    tvG0.setVisibility(View.VISIBLE);
                    tvG2.setText(systemMemberDetail.hierarchicalG2Number);
                    tvG1.setText(systemMemberDetail.hierarchicalG1Number);
                    tvG0.setText(systemMemberDetail.hierarchicalG0Number);
                } else if (systemMemberDetail.level.equals("g1")) {
                    tvRole.setText("银星会员");
                    tvG2.setVisibility(View.GONE);
                    tvG1.setVisibility(View.VISIBLE);
                    tvG0.setVisibility(View.VISIBLE);
                    tvG2.setText(systemMemberDetail.hierarchicalG2Number);
                    tvG1.setText(systemMemberDetail.hierarchicalG1Number);
                    tvG0.setText(systemMemberDetail.hierarchicalG0Number);
                } else if (systemMemberDetail.level.equals("g2")) {
                    tvRole.setText("金星会员");
                    tvG2.setVisibility(View.VISIBLE);
                    tvG1.setVisibility(View.VISIBLE);
                    tvG0.setVisibility(View.VISIBLE);
                    tvG2.setText(systemMemberDetail.hierarchicalG2Number);
                    tvG1.setText(systemMemberDetail.hierarchicalG1Number);
                    tvG0.setText(systemMemberDetail.hierarchicalG0Number);
                } else {
                    tvRole.setText("普通用户");
                    tvG2.setVisibility(View.GONE);
                    tvG1.setVisibility(View.GONE);
                    tvG0.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e, String msg) {
            }

            @Override
            public void onCompleted() {

            }
        }));

        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<SystemUserLinkInfo>>() {
            @Override
            public Observable<List<SystemUserLinkInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(SystemMemberDetailActivity.this).queryByDistributorInChain(userId);
            }

            @Override
            public void onNext(List<SystemUserLinkInfo> systemUserLinkInfos) {
                // Clears before adding so a reload replaces the chain rather than appending a
                // second copy. It then tells the adapter that the whole data set changed.
                userLinkList.clear();
                userLinkList.addAll(systemUserLinkInfos);
                userLinkAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e, String msg) {
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.llInvite:
                openDraw();
                break;
        }
    }

    /**
     * Opens the drawer on the end edge (the right edge in left-to-right layouts), where closeDraw
     * also acts.
     */
    public void openDraw() {
        mDrawerLayout.openDrawer(Gravity.END);
    }

    /**
     * Called after a chain entry is tapped, so the drawer is shut when the new screen is stacked
     * on top.
     */
    public void closeDraw() {
        mDrawerLayout.closeDrawer(Gravity.END);
    }

    /**
     * Renders each SystemUserLinkInfo as a chain row from userLinkList. It is an inner class so it
     * can reach that list and use the activity as Glide's context.
     */
    private class UserLinkAdapter extends BaseQuickAdapter<SystemUserLinkInfo, BaseViewHolder> {
        public UserLinkAdapter() {
            super(R.layout.item_system_user_link, userLinkList);
        }

        @Override
        protected void convert(BaseViewHolder helper, SystemUserLinkInfo item) {

            View viewBottom = ((View) helper.getView(R.id.viewBottom));
            ImageView ivHead = ((ImageView) helper.getView(R.id.ivHead));
            ImageView ivLevel = ((ImageView) helper.getView(R.id.ivLevel));
            TextView tvName = ((TextView) helper.getView(R.id.tvName));
            TextView tvRelation = ((TextView) helper.getView(R.id.tvRelation));

            // The relation code is a comma-separated list of role words. Each known word becomes
            // its bracketed label and each comma a line break; for example, "recommend,me" becomes
            // the inviter label, a newline, then the self label. "recommend" is replaced before
            // "me" because it contains "me", and swapping that order would split it.
            if (TextUtils.isEmpty(item.distributorRelation)) {
                tvRelation.setText("");
            } else {
                tvRelation.setText(item.distributorRelation
                        .replaceAll("recommend", "（邀请人）")
                        .replaceAll("hierarchical", "（上级）")
                        .replaceAll("firstGold", "（首金）")
                        .replaceAll("me", "（我）")
                        .replaceAll(",", "\n"));
            }


            // Picks the star badge for g2, g1 or g0. Resource id 0 clears the image for empty or
            // other levels, so a recycled row does not keep a previous badge.
            if (TextUtils.isEmpty(item.distributorLevel)) {
                ivLevel.setImageResource(0);
            } else if (item.distributorLevel.equals("g2")) {//金星
                ivLevel.setImageResource(R.mipmap.icon_team_gold_star);
            } else if (item.distributorLevel.equals("g1")) {//银星
                ivLevel.setImageResource(R.mipmap.icon_team_silver_star);
            } else if (item.distributorLevel.equals("g0")) {//普星
                ivLevel.setImageResource(R.mipmap.icon_team_black_star);
            } else {
                ivLevel.setImageResource(0);
            }

            Glide.with(SystemMemberDetailActivity.this).load(item.distributorHeadImg).error(R.mipmap.icon_default_head).into(ivHead);

            // The name is URL-decoded. An empty name is set to blank explicitly so a recycled row
            // does not show the previous member's name.
            try {
                if (!TextUtils.isEmpty(item.distributorName)) {
                    tvName.setText(URLDecoder.decode(item.distributorName, "utf-8"));
                } else {
                    tvName.setText("");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // setFlags replaces all paint flags, so anti-aliasing is switched back on right after
            // the underline is set.
            tvName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            tvName.getPaint().setAntiAlias(true);

            // Hides the divider under the last row only; for example, with 3 entries that is the
            // row at position 2. INVISIBLE keeps the divider's space, so the last row has the same
            // height as the others.
            if (helper.getAdapterPosition() == userLinkList.size() - 1) {
                viewBottom.setVisibility(View.INVISIBLE);
            } else {
                viewBottom.setVisibility(View.VISIBLE);
            }

        }

    }
}
