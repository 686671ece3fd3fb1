/*
 * Shows a list of goods taken from a ConsumptionHistoryInfo passed in the fragment arguments, one
 * row per cart view entry, with picture, name, status and last viewing time. initValue reads the
 * object, initView copies its cartViewList into the list the adapter wraps, and the inner adapter
 * renders each row. No network call is made; the data is whatever the caller put into the
 * arguments.
 */
package com.lanletra.wdom.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.bean.ConsumptionHistoryInfo;
import com.lanletra.wdom.utils.OATimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MaybeLikeFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Argument key under which the caller must store a Serializable ConsumptionHistoryInfo before
     * the fragment is created.
     */
    public static final String INfO = "info";
    private ConsumptionHistoryInfo consumptionHistoryInfo;
    private BaseQuickAdapter adapter;
    private List<ConsumptionHistoryInfo.CartViewInfo> cartViewInfos = new ArrayList<>();

    public MaybeLikeFragment() {
    }

    @Override
    protected boolean initValue() {
        // Requires arguments to be set with this key; without them getArguments() returns null and
        // this line throws.
        consumptionHistoryInfo = (ConsumptionHistoryInfo) getArguments().getSerializable(INfO);
        return false;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    protected void loadData() {


    }

    @Override
    protected void initView(boolean isFirstLoad, int layoutStatus) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Clearing before adding keeps rows from doubling if initView runs again on the same
        // fragment instance; it also relies on initValue having already filled
        // consumptionHistoryInfo.
        cartViewInfos.clear();
        cartViewInfos.addAll(consumptionHistoryInfo.cartViewList);
        adapter = new ConsumptionAdapter();
        mRecyclerView.setAdapter(adapter);

        // Shown by the adapter in place of rows when cartViewList was empty.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null, false);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Renders each CartViewInfo; it holds the fragment's cartViewInfos list itself, so changes to
     * that list are its data.
     */
    private class ConsumptionAdapter extends BaseQuickAdapter<ConsumptionHistoryInfo.CartViewInfo, BaseViewHolder> {

        public ConsumptionAdapter() {
            super(R.layout.item_consumption_history, cartViewInfos);
        }

        @Override
        protected void convert(BaseViewHolder helper, ConsumptionHistoryInfo.CartViewInfo item) {
            TextView tvPosition = helper.getView(R.id.tvPosition);
            TextView tvName = helper.getView(R.id.tvName);
            TextView tvState = helper.getView(R.id.tvState);
            TextView tvCount = helper.getView(R.id.tvCount);
            TextView tvLastTime = helper.getView(R.id.tvLastTime);
            ImageView ivCover = helper.getView(R.id.ivCover);

            // Falls back to the default head icon when the picture URL fails to load.
            Glide.with(getActivity()).load(item.pictureUrl).error(R.mipmap.icon_default_head).centerCrop().into(ivCover);

            // Adapter position is zero-based, so the first row would read "1"; the number is
            // hidden on the next line.
            tvPosition.setText(helper.getAdapterPosition() + 1 + "");
            tvPosition.setVisibility(View.GONE);

            tvName.setText(item.goodsName);

            tvState.setText("商品状态：");
            tvCount.setText(item.status);
            // A status containing this word gets the ff333333 colour, any other status the ff3b3b
            // colour; status must not be null or contains throws.
            if (item.status.contains("浏览")) {
                tvCount.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff333333));
            } else {
                tvCount.setTextColor(ContextCompat.getColor(getActivity(), R.color.ffff3b3b));
            }
            // lastTime goes through OATimeUtils.getTime with a full date and seconds pattern,
            // shown after the "last viewed" label.
            tvLastTime.setText("最后一次查看：" + OATimeUtils.getTime(item.lastTime, "yyyy-MM-dd HH:mm:ss"));


        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_consumption;
    }

}
