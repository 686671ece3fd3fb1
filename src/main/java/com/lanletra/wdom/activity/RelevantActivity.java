package com.lanletra.wdom.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.lanletra.wdom.R;
import com.lanletra.wdom.adapter.RelevantPagerAdapter;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.ErrorCodeInfo;
import com.lanletra.wdom.bean.GetPartnerContactsStatisticsInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.StringUtils;

import rx.Observable;

public class RelevantActivity extends BaseActivity {


    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mRightImageButton)
    ImageButton mRightImageButton;
    @BindView(R.id.mSecondRightImageButton)
    ImageButton mSecondRightImageButton;
    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * Every request in this screen is registered with this presenter through addSubscription.
     */
    private Presenter mPresenter=new Presenter(this);
    @BindView(R.id.tvMemberCount)
    TextView tvMemberCount;
    @BindView(R.id.tvPartnerCount)
    TextView tvPartnerCount;
    @BindView(R.id.tvBreakCount)
    TextView tvBreakCount;
    @BindView(R.id.unRead)
    View unRead;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    /**
     * Order matters: onTabSelected treats position 1 as the second entry here. The same array is
     * handed to the pager adapter.
     */
    private String[] mTabTitles  ={"平分秋色","平步青云"};
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_relevant;
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initView(boolean isPad, int padStatusBarHeight) {
        // On a pad, the content is pushed down by the status bar height passed in.
        if (isPad) {
            rootView.setPadding(0, padStatusBarHeight, 0, 0);
        }
        mTitleText.setText("我的伙伴");
        mRightImageButton.setVisibility(View.VISIBLE);
        mRightImageButton.setImageResource(R.mipmap.icon_search);
        mSecondRightImageButton.setVisibility(View.VISIBLE);
        mSecondRightImageButton.setImageResource(R.mipmap.icon_question);
        mViewPager.setAdapter(new RelevantPagerAdapter(getSupportFragmentManager(),mTabTitles));
        // Must follow setAdapter, so the tabs are built from the adapter set on the previous line.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Added after setupWithViewPager has already selected the first tab, so only later
        // selections reach this listener.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only the second tab clears the unread marker. It is hidden locally before the
                // request, so it stays hidden even when the call fails, because onError does
                // nothing.
                if(tab.getPosition()==1){
                    unRead.setVisibility(View.GONE);
                    mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<String>() {
                        @Override
                        public Observable<String> apiServer() {
                            return ApiManager.getInstance().getDataService(RelevantActivity.this).setCrossFlagRead();
                        }

                        @Override
                        public void onNext(String s) {
                            unRead.setVisibility(View.GONE);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e, String errorMsg) {

                        }
                    }));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    protected void initListener() {
        // One handler serves all three buttons. onViewClick tells them apart by view id.
        setOnClickListener(mBackImageButton,mSecondRightImageButton,
                mRightImageButton);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.mRightImageButton:
                Intent intentSearch = new Intent(RelevantActivity.this, SearchAllActivity.class);
                intentSearch.putExtra("from",3);
                startActivity(intentSearch);
                break;
            case R.id.mSecondRightImageButton:
                startActivity(new Intent(RelevantActivity.this,HelpReventActivity.class));
                break;
            // Any other id is ignored.
            default:
                break;
        }
    }

    @Override
    protected void loadData() {
        // Two independent requests start here. Their results may arrive in either order, and each
        // updates only its own views.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<ErrorCodeInfo>() {
            @Override
            public Observable<ErrorCodeInfo> apiServer() {
                return ApiManager.getInstance().getDataService(RelevantActivity.this).getCrossFlag();
            }

            @Override
            public void onNext(ErrorCodeInfo errorCodeInfo) {
                if(errorCodeInfo.crossFlag){
                    unRead.setVisibility(View.VISIBLE);
                }else{
                    unRead.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String errorMsg) {

            }
        }));
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetPartnerContactsStatisticsInfo>() {
            @Override
            public Observable<GetPartnerContactsStatisticsInfo> apiServer() {
                return ApiManager.getInstance().getDataService(RelevantActivity.this).getPartnerContactsStatisticsInfo();
            }

            @Override
            public void onNext(GetPartnerContactsStatisticsInfo getPartnerContactsStatisticsInfo) {
                // All three counters come from one response and pass through StringUtils.formatInt
                // before display.
                tvMemberCount.setText(StringUtils.formatInt(getPartnerContactsStatisticsInfo.memberCount));
                tvPartnerCount.setText(StringUtils.formatInt(getPartnerContactsStatisticsInfo.partnerCount));
                tvBreakCount.setText(StringUtils.formatInt(getPartnerContactsStatisticsInfo.breakCount));
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String errorMsg) {

            }
        }));
    }
}
