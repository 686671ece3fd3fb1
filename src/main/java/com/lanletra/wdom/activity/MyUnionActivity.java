/*
 * Shows the user's alliance screen: a tabbed pager of ranking lists, plus two vertical lists
 * filled from one server call. The pager adapter is built from the tab titles and status codes,
 * and the tab strip is tied to that pager. loadData asks the presenter to run getAllianceInfo.
 * onNext splits the returned entries by key into the invite list and the team list, which the two
 * MyUnionAdapter instances read in place, and then refreshes both adapters. The back button
 * finishes the screen, and the right button, hidden at setup, opens the help screen.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.lanletra.wdom.R;
import com.lanletra.wdom.adapter.UnionListPagerAdapter;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.TeamCensusInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MyUnionActivity extends BaseActivity {
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mRightImageButton)
    ImageButton mRightImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mInviteRecyclerView)
    RecyclerView mInviteRecyclerView;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    /**
     * Each adapter is given one of the two lists below and reads it in place, so rows appear only
     * after the list is appended to and that adapter is notified.
     */
    private MyUnionAdapter adapter,inviteAdapter;
    //选项卡标题
    private String[] mTabTitles = {"日榜", "周榜", "月榜", "年榜", "总榜", "异常"};
    //各选项卡列表的状态请求码
    private String[] mStatus = {"day", "week", "month", "year", "all", "error"};
    private Presenter mPresenter = new Presenter(this);
    /**
     * Holds the entries whose key is not recommender; only onNext in loadData fills these lists,
     * and the shown code never clears them.
     */
    private List<TeamCensusInfo> teamCensusList = new ArrayList<>();
    private List<TeamCensusInfo> inviteCensusList = new ArrayList<>();



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initView(boolean fitsSystemWindows, int statusHeight) {
        if (fitsSystemWindows) {
            rootView.setPadding(0, statusHeight, 0, 0);
        }
        mTitleText.setText("我的联盟");
        // The button is hidden from the start, so its help click below can run only if something
        // makes it visible again.
        mRightImageButton.setVisibility(View.GONE);
        mRightImageButton.setImageResource(R.mipmap.icon_question);
        // Titles and status codes both have six entries in the same order, so tab i goes with
        // status i; for example, the fifth title goes with all.
        mViewPager.setAdapter(
            new UnionListPagerAdapter(getSupportFragmentManager(), mTabTitles, mStatus));
        mTabLayout.setupWithViewPager(mViewPager);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyUnionAdapter(teamCensusList);
        mRecyclerView.setAdapter(adapter);
        mInviteRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        inviteAdapter = new MyUnionAdapter(inviteCensusList);
        mInviteRecyclerView.setAdapter(inviteAdapter);
    }

    @Override
    protected void loadData() {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<TeamCensusInfo>>() {
            @Override
            public Observable<List<TeamCensusInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(MyUnionActivity.this).getAllianceInfo();
            }

            @Override
            public void onNext(List<TeamCensusInfo> data) {
                // Entries keyed recommender go to the invite list and all others to the team list.
                // For keys recommender, allianceLeader and allianceMember, the invite list gains
                // one row and the team list gains two. Every key must be non-null, because equals
                // is called on it.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getKey().equals("recommender")) {
                        inviteCensusList.add(data.get(i));
                    } else {
                        teamCensusList.add(data.get(i));
                    }
                }
                // Both adapters are refreshed once, after the whole split, rather than once per
                // entry.
                inviteAdapter.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
            }

            // A failed call changes nothing here, so both lists stay as they were.
            @Override
            public void onError(Throwable error, String msg) {

            }
        }));
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton,mRightImageButton);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()){
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.mRightImageButton:
                Intent helpIntent = new Intent(this, HelpUnionActivity.class);
                startActivity(helpIntent);
                break;
        }
    }

    /**
     * Binds one TeamCensusInfo to an item_team_census row: the key picks a fixed role label, and
     * the URL-encoded value becomes the name.
     */
    private class MyUnionAdapter extends BaseQuickAdapter<TeamCensusInfo, BaseViewHolder> {

        public MyUnionAdapter(List<TeamCensusInfo> data) {
            super(R.layout.item_team_census, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TeamCensusInfo item) {
            TextView tvTeamLeader = helper.getView(R.id.tvTeamLeader);
            // Only the three known keys get a label; any other key sets an empty label, so a
            // recycled row keeps no earlier text.
            if (item.getKey().equals("recommender")) {
                tvTeamLeader.setText("我的邀请人");
            } else if (item.getKey().equals("allianceLeader")) {
                tvTeamLeader.setText("联盟长");
            } else if (item.getKey().equals("allianceMember")) {
                tvTeamLeader.setText("联盟成员");
            } else {
                tvTeamLeader.setText("");
            }
            try {
                // A null or empty value gives a blank name. Otherwise the value is URL-decoded as
                // UTF-8, so a%20b and a+b both show as a b.
                if (TextUtils.isEmpty(item.getValue())) {
                    helper.setText(R.id.tvLeaderName, "");
                } else {
                    helper.setText(R.id.tvLeaderName, URLDecoder.decode(item.getValue(), "utf-8"));
                }
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this branch is not expected to run.
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_myunion;
    }
}
