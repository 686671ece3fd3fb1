/*
 * Shows consumption data fetched for userId in a tabbed pager, with the title and tab set chosen
 * by the integer from extra. initValue reads userId and from, and initView sets the title and tab
 * titles from that value. loadData fetches the data once and only then builds the pager adapter
 * and attaches the tabs, so the pager stays empty until the request succeeds. A failed request
 * shows its message in a toast.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.lanletra.wdom.R;
import com.lanletra.wdom.adapter.ConsumptionHistoryAdapter;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.ConsumptionHistoryInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;

import rx.Observable;

public class ConsumptionHistoryActivity extends BaseActivity {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.bgTitleBar)
    RelativeLayout bgTitleBar;

    /**
     * Tab titles: two when from is 0, one otherwise; set in initView and handed to the pager
     * adapter.
     */
    private String[] mTabTitles;
    private String userId;

    public static final String USERID = "userId";
    public static final String FROM = "from";
    private Presenter mPresenter = new Presenter(this);
    /**
     * 0 selects the two-tab layout and any other value the single-tab one.
     */
    private int from;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_consumption_history;
    }

    @Override
    protected void initView(boolean needApplyChanges, int statusHeight) {
        if (needApplyChanges) {
            rootView.setPadding(0, statusHeight, 0, 0);
        }
        bgTitleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.ffF7F5F6));

        // Depends on from having been read in initValue before this runs.
        if (from == 0) {
            mTitleText.setText("消费统计");
            mTabTitles = new String[]{"消费历史", "可能喜欢"};
        }else {
            mTitleText.setText("可能喜欢");
            mTabTitles = new String[]{"可能喜欢"};
        }

    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton);
    }

    @Override
    protected void loadData() {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<ConsumptionHistoryInfo>() {

            @Override
            public Observable<ConsumptionHistoryInfo> apiServer() {
                return ApiManager.getInstance().getDataService(ConsumptionHistoryActivity.this).getViewerConsumeData(userId);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String message) {
                // Shows the message passed to onError; the pager stays without an adapter.
                Toast.makeText(ConsumptionHistoryActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(ConsumptionHistoryInfo consumptionHistoryInfo) {

                // Both branches build the same adapter from the fragment manager, titles, fetched
                // data and from; the single-tab case also hides the tab strip.
                if (from == 0) {
                    mTabLayout.setVisibility(View.VISIBLE);
                    ConsumptionHistoryAdapter mAdapter = new ConsumptionHistoryAdapter(getSupportFragmentManager(), mTabTitles, consumptionHistoryInfo, from);
                    mViewPager.setAdapter(mAdapter);
                    mTabLayout.setupWithViewPager(mViewPager);
                }else{
                    mTabLayout.setVisibility(View.GONE);
                    ConsumptionHistoryAdapter mAdapter = new ConsumptionHistoryAdapter(getSupportFragmentManager(), mTabTitles, consumptionHistoryInfo, from);
                    mViewPager.setAdapter(mAdapter);
                    mTabLayout.setupWithViewPager(mViewPager);
                }
            }
        }));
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
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
        }
    }

    @Override
    protected boolean initValue() {
        // getExtras() must be non-null; a missing userId yields null, which is passed on to the
        // request as it is.
        userId = getIntent().getExtras().getString(USERID);

        // getInt returns 0 when FROM is absent, which selects the two-tab layout.
        from = getIntent().getExtras().getInt(FROM);
        return false;
    }


}
