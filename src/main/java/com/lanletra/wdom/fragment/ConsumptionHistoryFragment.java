/*
 * Shows a list of consumption history entries handed to the fragment as a Serializable argument.
 * initValue reads the ConsumptionHistoryInfo, initView copies its consumeHistoryList into the list
 * that backs ConsumptionAdapter, and convert fills one row per entry. No data is fetched here:
 * loadData and the listeners are empty, so the list stays as it was given when the fragment was
 * created.
 */
package com.lanletra.wdom.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.bean.ConsumptionHistoryInfo;
import com.lanletra.wdom.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ConsumptionHistoryFragment extends BaseFragment {
    /**
     * Argument key under which the caller must put the ConsumptionHistoryInfo; initValue reads it
     * with getSerializable.
     */
    public static final String INfO = "info";
    private ConsumptionHistoryInfo consumptionHistoryInfo;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Backing list for ConsumptionAdapter, which is given this same list in its constructor.
     */
    private List<ConsumptionHistoryInfo.ConsumeHistoryInfo> consumeHistoryInfos = new ArrayList<>();
    private BaseQuickAdapter adapter;

    @Override
    protected boolean initValue() {
        consumptionHistoryInfo = (ConsumptionHistoryInfo) getArguments().getSerializable(INfO);
        return false;
    }

    @Override
    protected void initView(boolean isRestoreInstance, int layoutRes) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // consumeHistoryList must not be null, since addAll is called on it directly; an empty
        // list leaves the empty view showing.
        consumeHistoryInfos.addAll(consumptionHistoryInfo.consumeHistoryList);
        adapter = new ConsumptionAdapter();
        mRecyclerView.setAdapter(adapter);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null, false);
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    protected void loadData() {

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
    public int getLayoutRes() {
        return R.layout.fragment_consumption;
    }

    private class ConsumptionAdapter extends BaseQuickAdapter<ConsumptionHistoryInfo.ConsumeHistoryInfo, BaseViewHolder> {

        public ConsumptionAdapter() {
            super(R.layout.item_consumption_history, consumeHistoryInfos);
        }

        @Override
        protected void convert(BaseViewHolder helper, ConsumptionHistoryInfo.ConsumeHistoryInfo data) {
            TextView tvPosition = helper.getView(R.id.tvPosition);
            TextView tvName = helper.getView(R.id.tvName);
            TextView tvState = helper.getView(R.id.tvState);
            TextView tvCount = helper.getView(R.id.tvCount);
            TextView tvLastTime = helper.getView(R.id.tvLastTime);
            ImageView ivCover = helper.getView(R.id.ivCover);

            // Falls back to the default head icon if the picture fails to load; the image is
            // center-cropped into ivCover.
            Glide.with(getActivity()).load(data.pictureUrl).error(R.mipmap.icon_default_head).centerCrop().into(ivCover);
            // Ranks rows from 1: the row at adapter position 0 shows "1".
            tvPosition.setText(helper.getAdapterPosition() + 1 + "");
            tvName.setText(data.goodsName);
            tvState.setText("消费次数：");
            tvCount.setText(data.totalCount);
            // The amount goes through StringUtils.format before the label is prepended.
            tvLastTime.setText("消费总额：" + StringUtils.format(data.totalAmount));
        }
    }
}
