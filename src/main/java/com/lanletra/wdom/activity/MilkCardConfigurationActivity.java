/*
 * Shows a paged, pull-to-refresh list of milk card configurations, lets the user delete one
 * through a confirmation dialog, and opens screens to add a card type or to configure a listed
 * one. loadData() drives every list change: it sends the current pageNo and pageSize, and its
 * callbacks rewrite milkCardList, which the adapter shares, then notify the adapter. Refresh, a
 * RESULT_OK return from the add-type screen and a successful delete each reset pageNo to 1 and
 * reload, while load-more advances it. initView() must run before initListener(), because the
 * listeners are set on the adapter that initView() creates.
 */
package com.lanletra.wdom.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.BaseInfo;
import com.lanletra.wdom.bean.MilkConfigurationInfo;
import com.lanletra.wdom.bean.MilkConfigurationReq;
import com.lanletra.wdom.bean.MilkGoodsInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MilkCardConfigurationActivity extends BaseActivity {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Backing list passed to the adapter's constructor, so changes made here show after
     * notifyDataSetChanged() without handing over a new list.
     */
    private List<MilkConfigurationInfo> milkCardList = new ArrayList<>();
    private MilkCardConfigurationAdapter milkCardConfigurationAdapter = null;
    private Presenter mPresenter = new Presenter(this);
    /**
     * Page of the next request, starting at 1; onError steps it back when a later page fails.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, tvSave);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting from the first page makes onNext clear the list instead of appending
                // to it.
                pageNo = 1;
                loadData();
            }
        });

        milkCardConfigurationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only open the configuration screen when this card type is not configured yet
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<MilkGoodsInfo>() {
                    @Override
                    public Observable<MilkGoodsInfo> apiServer() {
                        // The request uses the cardConfigId of the row at the tapped position in
                        // milkCardList.
                        return ApiManager.getInstance().getDataService(MilkCardConfigurationActivity.this).getByCardGoodsId(milkCardList.get(position).cardConfigId);
                    }

                    @Override
                    public void onNext(MilkGoodsInfo t) {
                        // An empty cardConfigId in the reply opens
                        // AddMilkCardConfigurationActivity with the row's name and ids; any other
                        // value only shows a toast.
                        if (TextUtils.isEmpty(t.cardConfigId)) {
                            Intent intent = new Intent(MilkCardConfigurationActivity.this, AddMilkCardConfigurationActivity.class);
                            intent.putExtra("name", milkCardList.get(position).cardGoodsName);
                            intent.putExtra("goodsId", milkCardList.get(position).cardConfigId);
                            intent.putExtra("cardGoodsId", milkCardList.get(position).cardGoodsId);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShortToast(MilkCardConfigurationActivity.this, "奶卡类型已存在，请勿重复添加！");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e, String msg) {

                    }
                }));
            }
        });
        milkCardConfigurationAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances to the next page before loading; onError undoes the step if that page
                // fails.
                pageNo++;
                loadData();
            }
        }, mRecyclerView);

        // Inflated without a parent; the adapter shows it whenever milkCardList is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
        milkCardConfigurationAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void initView(boolean isFullScreen, int statusBarHeight) {
        if (isFullScreen) {
            // In full-screen mode the content starts under the status bar, so the root is pushed
            // down by its height.
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }
        mTitleText.setText("奶卡配置");
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText("增加奶卡类型");
        mSwipeRefreshLayout.setColorSchemeResources(R.color.fff90000);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created here rather than at field initialization; initListener() dereferences it and
        // would fail on a null adapter if it ran first.
        milkCardConfigurationAdapter = new MilkCardConfigurationAdapter();
        mRecyclerView.setAdapter(milkCardConfigurationAdapter);
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void loadData() {
        // The request keeps the page this call asked for; the callbacks test that value because
        // pageNo can change while the call is in flight.
        final MilkConfigurationReq milkConfigurationReq = new MilkConfigurationReq();
        milkConfigurationReq.pageNo = pageNo;
        milkConfigurationReq.pageSize = pageSize;
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<MilkConfigurationInfo>>() {
            @Override
            public Observable<List<MilkConfigurationInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(MilkCardConfigurationActivity.this).queryByInfoAtPage(milkConfigurationReq);
            }

            @Override
            public void onNext(List<MilkConfigurationInfo> t) {
                // The load-more indicator always ends first. Page 1 replaces the list, while an
                // empty or null later page marks the end so no further pages are requested; for
                // example, page 3 returning an empty list calls loadMoreEnd() and leaves the list
                // as it was.
                milkCardConfigurationAdapter.loadMoreComplete();
                if (milkConfigurationReq.pageNo == 1) {
                    milkCardList.clear();
                } else {
                    if (t == null || t.size() == 0) {
                        milkCardConfigurationAdapter.loadMoreEnd();
                    }
                }
                // A null reply adds nothing; on page 1 that leaves the list empty and the empty
                // view showing.
                if (t != null) {
                    milkCardList.addAll(t);
                }
                milkCardConfigurationAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable e, String msg) {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // Only a failed later page is rolled back, and only while pageNo still equals it.
                // For example, page 3 failing moves pageNo from 3 to 2, so the next load-more asks
                // for page 3 again; if a refresh has already set pageNo to 1, it is left alone. A
                // failed first page only stops the spinner.
                if (milkConfigurationReq.pageNo > 1) {
                    if (pageNo == milkConfigurationReq.pageNo) {
                        pageNo--;
                    }
                    milkCardConfigurationAdapter.loadMoreFail();
                }
            }
        }));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_milk_card_configuration;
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
    public void onViewClick(View view) {
        switch (view.getId()){
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvSave:
                // Request code 10 must match the check in onActivityResult for the list to reload
                // after a type is added.
                startActivityForResult(new Intent(this, AddMilkCardTypeActivity.class),10);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the add-type screen reloads from page 1; any other result
        // leaves the list untouched.
        if (requestCode ==10 && resultCode == RESULT_OK) {
            pageNo = 1;
            loadData();
        }
    }

    private class MilkCardConfigurationAdapter extends BaseQuickAdapter<MilkConfigurationInfo, BaseViewHolder> {

        public MilkCardConfigurationAdapter() {
            super(R.layout.item_milk_card_configuration, milkCardList);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MilkConfigurationInfo item) {
            // A missing or empty name is shown as empty text.
            helper.setText(R.id.tvTitle, TextUtils.isEmpty(item.cardGoodsName) ? "" : item.cardGoodsName);
            ImageView ivDel = (ImageView) helper.getView(R.id.ivDel);
            ivDel.setVisibility(View.VISIBLE);
            // The listener is set again on every bind, so a recycled row deletes the item it
            // currently shows rather than one it showed before.
            ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDelDialog(item.cardConfigId);
                }
            });
        }
    }

    public void showDelDialog(final String cardConfigId) {
        // The dialog is shown before its window content is replaced, because showing an
        // AlertDialog installs its own layout, which would cover content set earlier.
        final AlertDialog mDialog = new AlertDialog.Builder(this).create();
        mDialog.show();
        // Back presses and outside taps are turned off, so the two buttons are the intended ways
        // to close the dialog.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        if (window == null) {
            return;
        }
        // A ColorDrawable with no color set replaces the dialog's default background, leaving the
        // look to dialog_common_dec.
        window.setBackgroundDrawable(new ColorDrawable());
        window.setContentView(R.layout.dialog_common_dec);

        final TextView tvContent = (TextView) window
                .findViewById(R.id.tvContent);
        final TextView tvTitle = (TextView) window
                .findViewById(R.id.tvTitle);
        final TextView tvDialogSure = (TextView) window
                .findViewById(R.id.tvDialogSure);
        final TextView tvDialogCancel = (TextView) window
                .findViewById(R.id.tvDialogCancel);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("温馨提示");
        tvContent.setText("确认删除奶卡?");

        tvDialogCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        tvDialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request is sent, so it is gone whatever the
                // outcome.
                mDialog.dismiss();
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<BaseInfo>() {
                    @Override
                    public Observable<BaseInfo> apiServer() {
                        return ApiManager.getInstance().getDataService(MilkCardConfigurationActivity.this).delById(cardConfigId);
                    }

                    @Override
                    public void onNext(BaseInfo t) {
                        // Success is code 200 in the reply body and reloads from page 1 so the
                        // deleted row disappears; any other code shows the server's msg and keeps
                        // the list as it is.
                        if (t.code == 200) {
                            ToastUtils.showShortToast(MilkCardConfigurationActivity.this, "删除成功");
                            pageNo = 1;
                            loadData();
                        } else {
                            ToastUtils.showShortToast(MilkCardConfigurationActivity.this, t.msg);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e, String msg) {

                    }
                }));
            }
        });

    }
}
