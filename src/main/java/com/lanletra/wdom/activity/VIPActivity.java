/*
 * Lists VIP members fetched from the server and opens a detail screen for the one tapped. vipList
 * is the single data store: the adapter is built over it, the network callback appends to it, and
 * the click handler reads from it by position, so all three must keep using the same list
 * instance. loadData subscribes through the Presenter, which also tracks the subscription.
 * initView must have created the adapter before a result arrives, since onNext notifies it.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.VIPInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * VIP列表
 */
public class VIPActivity extends BaseActivity {
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    /**
     * Tracks the subscriptions this screen starts, which are handed to it through addSubscription.
     */
    private Presenter mPresenter = new Presenter(this);
    private List<VIPInfo> vipList = new ArrayList<>();
    private VIPAdapter adapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_vip;
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton);
    }

    @Override
    protected void initView(boolean settingIsFullScreen, int top) {
        if (settingIsFullScreen) {
            rootView.setPadding(0, top, 0, 0);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VIPAdapter();
        mRecyclerView.setAdapter(adapter);
        // position indexes vipList directly, which works because the adapter displays that same
        // list in the same order.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(VIPActivity.this, VIPDetailActivity.class);
                // The cast requires VIPInfo to be Serializable; VIPDetailActivity reads it back
                // under the same INFO key.
                intent.putExtra(VIPDetailActivity.INFO, (Serializable) vipList.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<VIPInfo>>() {
            @Override
            public Observable<List<VIPInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(VIPActivity.this).getTheVipData();
            }

            @Override
            public void onNext(List<VIPInfo> vipInfos) {
                // Results are appended rather than replacing existing rows, so each call adds its
                // items after those already shown.
                vipList.addAll(vipInfos);
                adapter.notifyDataSetChanged();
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
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.mBackImageButton) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding here makes mTitleText available before initData sets the title.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mTitleText.setText("VIP列表");
    }

    /**
     * Renders one row per VIPInfo from item_vip; it holds no list of its own and shows vipList.
     */
    private class VIPAdapter extends BaseQuickAdapter<VIPInfo, BaseViewHolder> {

        public VIPAdapter() {
            super(R.layout.item_vip, vipList);
        }

        @Override
        protected void convert(BaseViewHolder helper, VIPInfo item) {
            helper.setText(R.id.tvName, item.name);
            helper.setText(R.id.tvTel, item.phoneNum);

            TextView tvAboutExpireCount = helper.getView(R.id.tvAboutExpireCount);
            helper.setText(R.id.tvEffectiveCount, "奶卡生效中：" + item.effectiveCount);
            // The expiring count is compared as text, so only the exact string "0" hides the line;
            // for example "3" shows it with its label.
            if (item.aboutExpireCount.equals("0")) {
                tvAboutExpireCount.setVisibility(View.GONE);
                // Clearing the text as well keeps a recycled row from carrying an earlier item's
                // label.
                helper.setText(R.id.tvAboutExpireCount, "");
            } else {
                tvAboutExpireCount.setVisibility(View.VISIBLE);
                helper.setText(R.id.tvAboutExpireCount, "奶卡即将失效：" + item.aboutExpireCount);
            }
        }
    }
}
