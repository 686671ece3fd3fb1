/*
 * Shows the user's alliance summary and a month-filtered list of alliance entries. Two independent
 * server calls feed it. loadData fetches the statistics that fill the two alliance-name labels and
 * are kept for the rename screen. refreshData fetches, for the month in yearMonth, the total
 * amount and the list rows. initView sets yearMonth to the current month and triggers the first
 * list load; picking a month in ChangeTimeActivity replaces yearMonth and reloads the list, and
 * returning from ChangeUnionNameActivity reloads the statistics.
 */
package com.lanletra.wdom.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.FindAllianceContactsInfo;
import com.lanletra.wdom.bean.GetAllianceContactsStatisticsInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class UnionActivity extends BaseActivity {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mRightImageButton)
    ImageButton mRightImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvChooseTime)
    TextView tvChooseTime;
    @BindView(R.id.tvBelongUnion)
    TextView tvBelongUnion;
    @BindView(R.id.tvMyUnionName)
    TextView tvMyUnionName;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rlChangeUnionName)
    RelativeLayout rlChangeUnionName;
    private String yearMonth;//时间

    /**
     * The same instance is handed to UnionAdapter's constructor, so replacing this field with a
     * new list would leave the adapter showing the old one.
     */
    private List<FindAllianceContactsInfo.MyAllianceInfo> myAllianceInfos = new ArrayList<>();
    private UnionAdapter unionAdapter;
    /**
     * Null until the first statistics response arrives; passed to the rename screen only once set.
     */
    private GetAllianceContactsStatisticsInfo mGetAllianceContactsStatisticsInfo;
    private Presenter mPresenter = new Presenter(this);

    /** 初始化监听事件. */
    @Override
    protected void initListener() {
        // Clicks on these four views are dispatched by id in onViewClick.
        setOnClickListener(mBackImageButton, rlChangeUnionName, tvChooseTime,  mRightImageButton);
    }

    /** 初始化视图. */
    @Override
    protected void initView(boolean isFullScreen, int statusBarHeight) {
        if (isFullScreen) {
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }
        mTitleText.setText("联盟");
        mRightImageButton.setVisibility(View.VISIBLE);
        mRightImageButton.setImageResource(R.mipmap.icon_search);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Must exist before refreshData runs, because its response calls notifyDataSetChanged on
        // the adapter.
        unionAdapter = new UnionAdapter();
        mRecyclerView.setAdapter(unionAdapter);

        // Formats the current time as a six-digit year-then-month string. This is the value passed
        // to findAllianceContactsList until the month picker returns a new one.
        yearMonth = OATimeUtils.getTime(System.currentTimeMillis(), "yyyyMM");
        refreshData();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_union;
    }

    @Override
    protected void loadData() {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetAllianceContactsStatisticsInfo>() {
            @Override
            public Observable<GetAllianceContactsStatisticsInfo> apiServer() {
                return ApiManager.getInstance().getDataService(UnionActivity.this).getAllianceContactsStatisticsInfo();
            }

            @Override
            public void onNext(GetAllianceContactsStatisticsInfo list) {
                // Stored before the names are shown, so the rename screen receives the whole
                // response.
                mGetAllianceContactsStatisticsInfo = list;
                // The try is needed because URLDecoder.decode with a charset name declares
                // UnsupportedEncodingException, although UTF-8 is available on every Java
                // platform.
                try {
                    // Names are URL-decoded as UTF-8, so "a+b" shows as "a b". An empty or null
                    // name shows as blank text.
                    if (TextUtils.isEmpty(list.allianceName)) {
                        tvBelongUnion.setText("");
                    } else {
                        tvBelongUnion.setText(URLDecoder.decode(list.allianceName, "utf-8"));
                    }
                    if (TextUtils.isEmpty(list.myAllianceName)) {
                        tvMyUnionName.setText("");
                    } else {
                        tvMyUnionName.setText(URLDecoder.decode(list.myAllianceName, "utf-8"));
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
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
    protected boolean initValue() {
        return false;
    }

    protected void refreshData() {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<FindAllianceContactsInfo>() {
            @Override
            public Observable<FindAllianceContactsInfo> apiServer() {
                return ApiManager.getInstance().getDataService(UnionActivity.this).findAllianceContactsList(yearMonth);
            }

            @Override
            public void onNext(FindAllianceContactsInfo list) {
                // The total is passed through StringUtils.format and shown after a ¥ sign.
                tvMoney.setText("¥" + StringUtils.format(list.myAllianceStatistics));
                // Clearing and refilling the shared list, rather than assigning a new one, keeps
                // the adapter's data and this field the same object.
                myAllianceInfos.clear();
                myAllianceInfos.addAll(list.allianceList);
                unionAdapter.notifyDataSetChanged();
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
            case R.id.tvChooseTime:
                Intent sIntent = new Intent(this, ChangeTimeActivity.class);
                // Request code 10 is matched in onActivityResult to apply the chosen month.
                startActivityForResult(sIntent, 10);
                break;
            case R.id.mRightImageButton:
                Intent mIntent = new Intent(this, SearchAllActivity.class);
                mIntent.putExtra("from", 4);
                startActivity(mIntent);
                break;
            case R.id.rlChangeUnionName:
                Intent rlIntent = new Intent(this, ChangeUnionNameActivity.class);
                if (mGetAllianceContactsStatisticsInfo != null) {
                    rlIntent.putExtra("unioninfo", mGetAllianceContactsStatisticsInfo);
                }
                // Request code 20 makes onActivityResult reload the statistics however the rename
                // screen ends.
                startActivityForResult(rlIntent, 20);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            if (resultCode == Activity.RESULT_OK) {
                // "time" holds the text for the month label and "times" holds the new yearMonth
                // value. The list reloads only for RESULT_OK.
                String typeName = data.getExtras().getString("time");
                yearMonth = data.getExtras().getString("times");
                tvChooseTime.setText(typeName);
                refreshData();
            }
        }
        if (requestCode == 20) {
            loadData();
        }
    }

    /**
     * Binds each alliance entry to item_union: the decoded name after a fixed label, and its
     * toilForMe amount after a ¥ label.
     */
    private class UnionAdapter extends BaseQuickAdapter<FindAllianceContactsInfo.MyAllianceInfo, BaseViewHolder> {

        public UnionAdapter() {
            super(R.layout.item_union, UnionActivity.this.myAllianceInfos);
        }

        @Override
        protected void convert(BaseViewHolder helper, FindAllianceContactsInfo.MyAllianceInfo item) {
            try {
                if (TextUtils.isEmpty(item.name)) {
                    // An empty or null name leaves just the label.
                    helper.setText(R.id.tvUnionName, "联盟名称：");
                } else {
                    helper.setText(R.id.tvUnionName, "联盟名称：" + URLDecoder.decode(item.name, "utf-8"));
                }
            }catch (Exception e) {

            }
            helper.setText(R.id.tvContribution, "联盟业绩：¥" + StringUtils.format(item.toilForMe));
        }
    }
}
