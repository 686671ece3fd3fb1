/*
 * Shows a partner screen with two tabs whose titles carry counts fetched from the server. initView
 * pads the root view and sets the title; loadData then asks for contact statistics through the
 * presenter. The pager adapter and tabs are attached only when that response arrives, so the pager
 * stays empty until then and also on error, when a toast shows the message instead. The back
 * button finishes the activity and the search button opens SearchUserActivity.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.lanletra.wdom.R;
import com.lanletra.wdom.adapter.RelevantPagerAdapter;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.NewUserContactInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.StringUtils;

import rx.Observable;

public class ParterActivity extends BaseActivity {

    /**
     * The presenter is created with this activity when the field is initialised. loadData
     * registers its request through addSubscription.
     */
    private Presenter mPresenter=new Presenter(this);

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.mSearchImageButton)
    ImageButton mSearchImageButton;

    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_partner;
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initView(boolean isInitRoot, int statusBarHeight) {
        // Only when isInitRoot is true does the root get top padding equal to statusBarHeight,
        // which keeps content from drawing under the status bar.
        if (isInitRoot)
            rootView.setPadding(0,statusBarHeight,0,0);

        mTitleText.setText("伙伴");
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton,mSearchImageButton);
    }

    @Override
    protected void loadData() {


        // The presenter subscribes to the Observable returned by apiServer and reports the outcome
        // through onNext or onError. The latter also receives a message string.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<NewUserContactInfo>(){
            @Override
            public Observable<NewUserContactInfo> apiServer() {
                return ApiManager.getInstance().getDataService(ParterActivity.this).getNewPartnerContactsStatisticsInfo();
            }

            @Override
            public void onNext(NewUserContactInfo obj) {
                // The counts obj.partnerCount and obj.breakCount are formatted with
                // StringUtils.formatInt and appended to fixed labels. The order of this array sets
                // the order of the two tabs.
                String[] titles = {"平分秋色(人):"+ StringUtils.formatInt(obj.partnerCount),
                        "平步青云(人):"+ StringUtils.formatInt(obj.breakCount)};
                // Each successful response builds a new RelevantPagerAdapter, which replaces any
                // adapter set before.
                mViewPager.setAdapter(new RelevantPagerAdapter(getSupportFragmentManager(),titles));
                // setupWithViewPager is called after the adapter is set, so the tabs are created
                // from that adapter's pages.
                mTabLayout.setupWithViewPager(mViewPager);
                mTabLayout.setTabMode(TabLayout.MODE_FIXED);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String errorMessage) {
                // On failure, only the server or error message is shown, and the pager is left
                // without an adapter.
                Toast.makeText(ParterActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        }));


    }


    @Override
    public void onViewClick(View v) {
        // Handles clicks from the two buttons that initListener registered. Any other id falls
        // through and does nothing.
        switch (v.getId()){
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.mSearchImageButton:
                startActivity(new Intent(this, SearchUserActivity.class));
                break;
        }
    }


}
