/*
 * Shows the signed-in user's membership screen. The header is styled by role from the cached user
 * JSON, and below it sit three tabs and a year card block. initValue parses the cached "user"
 * string and the starting tab, and initView relies on that parsed userInfo for the end date and
 * role. loadData sends two independent requests: one fills the name, account and avatar, and the
 * other shows the first year card. The card block is refreshed again when the year card detail
 * screen returns RESULT_OK with an updated card.
 */
package com.lanletra.wdom.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lanletra.wdom.R;
import com.lanletra.wdom.adapter.MemberPagerAdapter;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.GetMyYearCardInfo;
import com.lanletra.wdom.bean.GetUserInfo;
import com.lanletra.wdom.bean.UserInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.SPUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import rx.Observable;

/**
 * @Describe 会员权益
 */
public class MemberEquityActivity extends BaseActivity {

    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvRenew)
    TextView tvRenew;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.llLevel)
    LinearLayout llLevel;
    @BindView(R.id.ivStar)
    ImageView ivStar;
    @BindView(R.id.ivWenhao)
    ImageView ivWenhao;

    @BindView(R.id.llYearCard)
    LinearLayout llYearCard;

    @BindView(R.id.tvReceiverName)
    TextView tvReceiverName;
    @BindView(R.id.tvTel)
    TextView tvTel;
    @BindView(R.id.tvAddr)
    TextView tvAddr;
    @BindView(R.id.tvAddrDetail)
    TextView tvAddrDetail;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.pbProcess)
    ProgressBar pbProcess;
    @BindView(R.id.tvProcess)
    TextView tvProcess;


    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Parsed with Gson from the string SPUtils holds under "user"; initView reads its end date and
     * role.
     */
    private UserInfo userInfo;
    private Presenter mPresenter = new Presenter(this);
    /**
     * Three tab titles, handed to the pager adapter and shown as tabs through setupWithViewPager.
     */
    private String[] mTabTitles = {"渥康会员", "会员订单", "会员预存款"};
    /**
     * Starting tab index, taken from CURRENT_POSITION with a default of 0.
     */
    private int position=0;
    public static final String CURRENT_POSITION="current_position";

    /**
     * The card shown in the block and sent to the detail screen; it stays null until the list
     * request returns at least one card.
     */
    private GetMyYearCardInfo mGetMyYearCardInfo;

    @Override
    protected boolean initValue() {
        String userJson = SPUtils.newInstance(this, "ccs").getString("user", "");
        userInfo = new Gson().fromJson(userJson, UserInfo.class);

        // Without extras, the first tab is shown.
        if(getIntent()!=null&&getIntent().getExtras()!=null){
            position=getIntent().getExtras().getInt(CURRENT_POSITION,0);
        }
        return false;
    }

    @Override
    protected void initListener() {
        // These four views route their clicks to onViewClick.
        setOnClickListener(ivClose, llYearCard, llLevel, tvRenew);
    }

    @Override
    protected void initView(boolean useStatusBar, int statusHeight) {
        if (useStatusBar) {
            rootView.setPadding(0, statusHeight, 0, 0);
        }

        // Turns the renew text into an underlined, link-like label; anti-aliasing is re-enabled
        // because setFlags replaced all paint flags.
        tvRenew.setText("续费");
        tvRenew.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvRenew.getPaint().setAntiAlias(true);//抗锯齿

        // The end date is formatted with the pattern yyyy-MM-dd.
        tvEndTime.setText("权益期至：" + OATimeUtils.getTime(userInfo.getAuthEndDate(), "yyyy-MM-dd"));

        // Roles are tested with contains, in the order first, second, third, so a role string
        // holding more than one of them takes the first match. If none matches, the layout's own
        // styling stays. Only the first level disables llLevel, which blocks the help screen; all
        // three levels hide the question mark.
        if (userInfo.getRole().contains("distributor_first")) {
            tvLevel.setText("普标会员");
            ivStar.setImageResource(R.mipmap.icon_black_star_member);
            rootView.setBackgroundColor(ContextCompat.getColor(this, R.color.ff333333));
            tvName.setTextColor(ContextCompat.getColor(this, R.color.white));
            tvAccount.setTextColor(ContextCompat.getColor(this, R.color.white));
            tvLevel.setTextColor(ContextCompat.getColor(this, R.color.white));
            tvEndTime.setTextColor(ContextCompat.getColor(this, R.color.white));

            ivWenhao.setVisibility(View.GONE);
            llLevel.setEnabled(false);
        } else if (userInfo.getRole().contains("distributor_second")) {
            tvLevel.setText("银星会员");
            ivStar.setImageResource(R.mipmap.icon_gred_member_star);
            rootView.setBackgroundColor(ContextCompat.getColor(this, R.color.ff999999));
            tvName.setTextColor(ContextCompat.getColor(this, R.color.white));
            tvAccount.setTextColor(ContextCompat.getColor(this, R.color.white));
            tvLevel.setTextColor(ContextCompat.getColor(this, R.color.white));
            tvEndTime.setTextColor(ContextCompat.getColor(this, R.color.white));

            llLevel.setEnabled(true);
            ivWenhao.setVisibility(View.GONE);
        } else if (userInfo.getRole().contains("distributor_third")) {
            tvLevel.setText("金星会员");
            ivStar.setImageResource(R.mipmap.icon_glod_member_star);
            rootView.setBackgroundColor(ContextCompat.getColor(this, R.color.ffffc13f));
            tvName.setTextColor(ContextCompat.getColor(this, R.color.white));
            tvAccount.setTextColor(ContextCompat.getColor(this, R.color.white));
            tvLevel.setTextColor(ContextCompat.getColor(this, R.color.white));
            tvEndTime.setTextColor(ContextCompat.getColor(this, R.color.white));

            ivWenhao.setVisibility(View.GONE);
            llLevel.setEnabled(true);
        }

        MemberPagerAdapter mAdapter = new MemberPagerAdapter(getSupportFragmentManager(), mTabTitles);

        mViewPager.setAdapter(mAdapter);
        // A limit of 3 with three pages keeps every tab's page alive once created.
        mViewPager.setOffscreenPageLimit(3);
        // The page is chosen before setupWithViewPager, so the tabs open with that page already
        // selected.
        mViewPager.setCurrentItem(position);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void loadData() {
        // User-info request. Errors are ignored, leaving the header as initView set it.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetUserInfo>() {

            @Override
            public Observable<GetUserInfo> apiServer() {
                return ApiManager.getInstance().getDataService(MemberEquityActivity.this).getUserInfo();
            }

            @Override
            public void onNext(GetUserInfo data) {
                tvAccount.setText(data.getUserAccount());
                // Full name is preferred over nickname, each URL-decoded as UTF-8; with neither,
                // the name is cleared.
                if (!TextUtils.isEmpty(data.getFullName())) {
                    try {
                        tvName.setText(URLDecoder.decode(data.getFullName(), "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else if (!TextUtils.isEmpty(data.getNickName())) {
                    try {
                        tvName.setText(URLDecoder.decode(data.getNickName(), "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    tvName.setText("");
                }

                // The avatar is center-cropped into the header image, with no fallback image on
                // error.
                Glide.with(MemberEquityActivity.this)
                        .load(data.getHeadImageUrl())
                        .centerCrop()
                        .into(ivHead);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String message) {
            }

        }));

        // The first of the user's year cards fills the block, which stays hidden without one; the
        // detail screen opens with it.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<GetMyYearCardInfo>>() {

            @Override
            public Observable<List<GetMyYearCardInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(MemberEquityActivity.this).getMyYearCardList();
            }

            @Override
            public void onNext(List<GetMyYearCardInfo> list) {
                // A null or empty list leaves the block as it was.
                if (list != null && !list.isEmpty()) {
                    mGetMyYearCardInfo = list.get(0);
                    llYearCard.setVisibility(View.VISIBLE);
                    setYearCardData(mGetMyYearCardInfo);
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

    /**
     * Filled from the first year card on load, then from the card the year card screen returns.
     */
    private void setYearCardData(GetMyYearCardInfo getMyYearCardInfo) {
        // The labels are joined directly with the card's fields; the address line joins province,
        // city and county with no separators.
        tvReceiverName.setText("当前收件人："+getMyYearCardInfo.getRecipientName());
        tvTel.setText(getMyYearCardInfo.getRecipientPhoneNum());
        tvAddr.setText("当前收件地址："+getMyYearCardInfo.getRecipientProvince() + getMyYearCardInfo.getRecipientCity() + getMyYearCardInfo.getRecipientCounty());
        tvTime.setText("当前发货时间：每月"+getMyYearCardInfo.getAppointShippingDay() + "日");
        tvAddrDetail.setText(getMyYearCardInfo.getRecipientAddressDetail());
        tvProcess.setText("已进行至：" + getMyYearCardInfo.getUsedCount() + "/" + getMyYearCardInfo.getTotalCount() + "期");


        // The percentage is computed with multiplication before division so integer division keeps
        // it: 5 used of 12 gives 500 / 12 = 41, while 5 / 12 * 100 would give 0. The total must be
        // non-zero.
        int value = getMyYearCardInfo.getUsedCount() * 100 / getMyYearCardInfo.getTotalCount();
        // Sets the final value at once, and the animator then replays the progress from 0 up to it
        // over 1000 ms.
        pbProcess.setProgress(value);

        ValueAnimator animator = ValueAnimator.ofInt(0, value).setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int mProgress = (int) animation.getAnimatedValue();
                // Guards against the bound field being cleared while the animation is still
                // running.
                if(pbProcess!=null){
                    pbProcess.setProgress(mProgress);
                }
            }
        });
        animator.start();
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
    protected int getLayoutRes() {
        return R.layout.activity_member_equity;
    }

    @Override
    public void onViewClick(View v) {
        // Close finishes the screen. The level row opens the help screen, the year card block
        // opens its detail screen for a result, and renew opens the renew screen.
        switch (v.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.llLevel://帮助提升会员等介绍
                startActivity(new Intent(MemberEquityActivity.this, HelpMemberActivity.class));
                break;
            case R.id.llYearCard://跳转到年卡详情
                // Sends the current card under "getMyYearCardInfo" and waits for the result under
                // REQUEST_YEARCARD.
                Intent intent = new Intent(this, YearCarDetailActivity.class);
                intent.putExtra("getMyYearCardInfo", mGetMyYearCardInfo);
                startActivityForResult(intent, REQUEST_YEARCARD);
                break;
            case R.id.tvRenew://续费
                startActivity(new Intent(MemberEquityActivity.this, RenewActivity.class));
                break;
        }
    }

    /**
     * Request code that onActivityResult matches to the year card detail screen.
     */
    public static final int REQUEST_YEARCARD=1;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_YEARCARD) {
            // Only RESULT_OK is handled. The result carries the card under the key
            // "getMyYearCardInfo".
            if(resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                // The returned card replaces the stored one, so the next open of the detail screen
                // sends the updated card.
                mGetMyYearCardInfo = (GetMyYearCardInfo) bundle.getSerializable("getMyYearCardInfo");
                setYearCardData(mGetMyYearCardInfo);
            }
        }
    }
}
