/*
 * Lists contacts from findBreakContactsList, showing each one's URL-decoded name and two formatted
 * amounts. loadData fetches through the Presenter and appends the result to the list the nested
 * adapter was built on; there is no paging and no pull-to-refresh. initValue also parses the
 * "user" JSON from preferences into userInfo.
 */
package com.lanletra.wdom.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.FindBreakContactsInfo;
import com.lanletra.wdom.bean.UserInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.SPUtils;
import com.lanletra.wdom.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class UpgradedFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private BaseQuickAdapter adapter;
    public static final String STATUS = "status";
    /**
     * The same list instance backs RelevantAdapter; onNext appends to it without clearing, so each
     * call to loadData adds its whole response after what is already there.
     */
    private List<FindBreakContactsInfo> findBreakContactsInfos = new ArrayList<>();
    private UserInfo userInfo;
    private Presenter mPresenter = new Presenter(getActivity());

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected boolean initValue() {
        // Reads the "user" entry, defaulting to an empty string when nothing is stored, and parses
        // it with Gson.
        String userStr = SPUtils.newInstance(getActivity(), "ccs").getString("user", "");
        userInfo = new Gson().fromJson(userStr, UserInfo.class);
        return false;
    }

    @Override
    protected void initView(boolean isRestoreState, int savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RelevantAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        setOnClickListener();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more ends immediately, so every row comes from loadData responses.
                adapter.loadMoreEnd();
            }
        }, mRecyclerView);
    }

    @Override
    protected void loadData() {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<FindBreakContactsInfo>>() {
            @Override
            public Observable<List<FindBreakContactsInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(getActivity()).findBreakContactsList();
            }

            @Override
            public void onNext(List<FindBreakContactsInfo> list) {
                findBreakContactsInfos.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
            }

            // Failures are ignored: the list keeps whatever it held before.
            @Override
            public void onError(Throwable e, String message) {

            }
        }));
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
        return R.layout.fragment_upgraded;
    }

    private class RelevantAdapter extends BaseQuickAdapter<FindBreakContactsInfo, BaseViewHolder> {
        public RelevantAdapter() {
            super(R.layout.item_upgraded, findBreakContactsInfos);
        }

        @Override
        protected void convert(BaseViewHolder helper, FindBreakContactsInfo item) {
            TextView tvName = helper.getView(R.id.tvName);
            try {
                // An empty name is set to blank explicitly so a recycled row does not keep the
                // previous contact's name.
                if (TextUtils.isEmpty(item.name)) {
                    tvName.setText("");
                } else {
                    tvName.setText(URLDecoder.decode(item.name, "utf-8"));
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            TextView tvTel = helper.getView(R.id.tvTel);
            // The phone is bound to the row but kept hidden.
            tvTel.setVisibility(View.GONE);
            tvTel.setText(item.tel);
            helper.setText(R.id.tvPartnerProfit, "伙伴团队推广额：¥ " + StringUtils.format(item.saleRetailAmount));
            helper.setText(R.id.tvTeamProfits, "团队服务费产出：¥ " + StringUtils.format(item.toilForOther));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests still running would answer views that are gone.
        mPresenter.unSubscribe();
    }
}
