/*
 * Shows one card's summary and its list of numbered entries, and lets the user open a screen to
 * change the delivery address. The card passed in the launching intent supplies the package id
 * that loadData uses for two server requests. The card response replaces mGetMyYearCardInfo and
 * fills the header through setYearCardData. The list response is reordered into the shared
 * yearList that YearCardAdapter draws. Returning with RESULT_OK from the change screen runs both
 * requests again, and each card response becomes this screen's result.
 */
package com.lanletra.wdom.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.GetMyYearCardInfo;
import com.lanletra.wdom.bean.YearCardDetailInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class YearCarDetailActivity extends BaseActivity {


    /**
     * Request code for the change screen; onActivityResult reloads only when this code comes back
     * together with RESULT_OK.
     */
    public static final int REQUEST_ADDR = 1;

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvChangeAddr)
    TextView tvChangeAddr;
    @BindView(R.id.tvUserTime)
    TextView tvUserTime;
    @BindView(R.id.tvReceiverName)
    TextView tvReceiverName;
    @BindView(R.id.tvGoodsInfo)
    TextView tvGoodsInfo;
    @BindView(R.id.tvTel)
    TextView tvTel;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.tvAddr)
    TextView tvAddr;
    @BindView(R.id.tvAddrDetail)
    TextView tvAddrDetail;
    @BindView(R.id.tvProcess)
    TextView tvProcess;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.pbProcess)
    ProgressBar pbProcess;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Extra key used both to read the card from the launching intent and to return the reloaded
     * card as this screen's result.
     */
    public static final String GETMYYEARINFO = "getMyYearCardInfo";
    /**
     * Card on screen: the copy from the intent at first, then each successful card response. Its
     * package id keys both requests, and every adapter row reads its total count.
     */
    private GetMyYearCardInfo mGetMyYearCardInfo;
    private Presenter mPresenter = new Presenter(this);
    private YearCardAdapter adapter;

    /**
     * The adapter is built on this list, so rows change only by mutating it in place and then
     * notifying the adapter.
     */
    private List<YearCardDetailInfo> yearList = new ArrayList<>();


    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.ivGoods)
    ImageView ivGoods;


    /**
     * Draws each entry in one of three styles, chosen by whether it has an order id and whether it
     * sits at adapter position 0.
     */
    private class YearCardAdapter extends BaseQuickAdapter<YearCardDetailInfo, BaseViewHolder> {

        public YearCardAdapter() {
            super(R.layout.item_year_card, yearList);
        }

        @Override
        protected void convert(BaseViewHolder helper, YearCardDetailInfo item) {
            RelativeLayout rlCardBg = helper.getView(R.id.rlCardBg);
            RelativeLayout rlInfo = helper.getView(R.id.rlInfo);
            TextView tvCount = helper.getView(R.id.tvCount);
            TextView tvReceiverInfo = helper.getView(R.id.tvReceiverInfo);
            TextView tvData = helper.getView(R.id.tvData);
            TextView tvReceiverName = helper.getView(R.id.tvReceiverName);
            TextView tvReceiverAddr = helper.getView(R.id.tvReceiverAddr);
            TextView tvDetailAddr = helper.getView(R.id.tvDetailAddr);
            TextView tvStatus = helper.getView(R.id.tvStatus);


            // The total comes from the card, not from the entry; for example, entry num 3 with a
            // card total of 12 shows "3/12" plus the suffix.
            tvCount.setText(item.getNum() + "/" + mGetMyYearCardInfo.getTotalCount() + "期");
            tvData.setText("发货日" + item.getShipDateStr());

            // After the reorder in loadData, position 0 holds the last entry with an order, so it
            // alone gets the highlighted background and white text; other ordered rows use grey.
            if (!TextUtils.isEmpty(item.getOrderId())) {
                if (helper.getAdapterPosition() == 0) {
                    rlCardBg.setBackgroundResource(R.drawable.ef7272_6_bg);
                    tvCount.setTextColor(ContextCompat.getColor(YearCarDetailActivity.this, R.color.white));
                    tvData.setTextColor(ContextCompat.getColor(YearCarDetailActivity.this, R.color.white));
                    tvReceiverName.setTextColor(ContextCompat.getColor(YearCarDetailActivity.this, R.color.white));
                    tvReceiverAddr.setTextColor(ContextCompat.getColor(YearCarDetailActivity.this, R.color.white));
                    tvDetailAddr.setTextColor(ContextCompat.getColor(YearCarDetailActivity.this, R.color.white));
                    tvStatus.setTextColor(ContextCompat.getColor(YearCarDetailActivity.this, R.color.white));
                    tvReceiverInfo.setTextColor(ContextCompat.getColor(YearCarDetailActivity.this, R.color.white));

                    tvCount.setVisibility(View.VISIBLE);
                    tvData.setVisibility(View.VISIBLE);
                    tvReceiverName.setVisibility(View.VISIBLE);
                    tvReceiverAddr.setVisibility(View.VISIBLE);
                    tvDetailAddr.setVisibility(View.VISIBLE);
                    tvStatus.setVisibility(View.VISIBLE);
                    tvReceiverInfo.setVisibility(View.VISIBLE);


                    tvReceiverName.setText("" + item.getRecipientName());
                    tvReceiverAddr.setText(item.getRecipientProvince() + item.getRecipientCity() + item.getRecipientCounty());
                    tvDetailAddr.setText("" + item.getRecipientAddressDetail());
                    tvStatus.setText(item.getOrderStageStr());

                } else {
                    // Each branch sets background, colors and visibility again because row views
                    // are recycled; a view reused from position 0 would otherwise keep its white
                    // text.
                    rlCardBg.setBackgroundResource(R.drawable.login_bg_input);
                    tvCount.setTextColor(ContextCompat.getColor(YearCarDetailActivity.this, R.color.ff999999));
                    tvData.setTextColor(ContextCompat.getColor(YearCarDetailActivity.this, R.color.ff999999));
                    tvReceiverName.setTextColor(ContextCompat.getColor(YearCarDetailActivity.this, R.color.ff999999));
                    tvReceiverAddr.setTextColor(ContextCompat.getColor(YearCarDetailActivity.this, R.color.ff999999));
                    tvDetailAddr.setTextColor(ContextCompat.getColor(YearCarDetailActivity.this, R.color.ff999999));
                    tvStatus.setTextColor(ContextCompat.getColor(YearCarDetailActivity.this, R.color.ff999999));
                    tvReceiverInfo.setTextColor(ContextCompat.getColor(YearCarDetailActivity.this, R.color.ff999999));

                    tvCount.setVisibility(View.VISIBLE);
                    tvData.setVisibility(View.VISIBLE);
                    tvReceiverName.setVisibility(View.VISIBLE);
                    tvReceiverAddr.setVisibility(View.VISIBLE);
                    tvDetailAddr.setVisibility(View.VISIBLE);
                    tvStatus.setVisibility(View.VISIBLE);
                    tvReceiverInfo.setVisibility(View.VISIBLE);

                    tvReceiverName.setText("" + item.getRecipientName());
                    tvReceiverAddr.setText(item.getRecipientProvince() + item.getRecipientCity() + item.getRecipientCounty());
                    tvDetailAddr.setText("" + item.getRecipientAddressDetail());
                    tvStatus.setText(item.getOrderStageStr());
                }
            } else {
                // An entry without an order has no recipient data, so only its count and date stay
                // visible, in a lighter grey.
                rlCardBg.setBackgroundResource(R.drawable.login_bg_input);
                tvCount.setVisibility(View.VISIBLE);
                tvData.setVisibility(View.VISIBLE);

                tvReceiverName.setVisibility(View.GONE);
                tvReceiverAddr.setVisibility(View.GONE);
                tvDetailAddr.setVisibility(View.GONE);
                tvStatus.setVisibility(View.GONE);
                tvReceiverInfo.setVisibility(View.GONE);

                tvCount.setTextColor(ContextCompat.getColor(YearCarDetailActivity.this, R.color.ff87999999));
                tvData.setTextColor(ContextCompat.getColor(YearCarDetailActivity.this, R.color.ff87999999));
            }


            // The detail panel opens only for an entry that has an order and is expanded; if no
            // entry has an order, entry 0 is expanded but its panel stays closed.
            if (item.isClick) {
                if (item.isExpand) {
                    rlInfo.setVisibility(View.VISIBLE);
                } else {
                    rlInfo.setVisibility(View.GONE);
                }
            } else {
                rlInfo.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_year_card_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected boolean initValue() {
        // The launching intent must carry the card under GETMYYEARINFO; with no extras,
        // getExtras() returns null and this line throws.
        mGetMyYearCardInfo = (GetMyYearCardInfo) getIntent().getExtras().getSerializable(GETMYYEARINFO);

        return false;
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, tvChangeAddr);
    }

    @Override
    protected void initView(boolean useStatusBar, int statusHeight) {// 第一个参数：是否开启沉浸式状态栏   第二参数：由于是自定义标题栏，此处传递进去的就是布局中允许的状态栏高度
        if (useStatusBar) {
            rootView.setPadding(0, statusHeight, 0, 0);
        }
        getMyYearCard();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new YearCardAdapter();
        mRecyclerView.setAdapter(adapter);
        // Works as an accordion: at most one detail panel is open at a time.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Only entries marked clickable in loadData react. A click collapses every row and
                // expands this one, and clicking the open row leaves it open.
                if (yearList.get(position).isClick) {
                    for (int i = 0; i < yearList.size(); i++) {
                        yearList.get(i).isExpand = false;
                    }
                    yearList.get(position).isExpand = true;
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Fills the header from one card response; it runs again each time the card is reloaded.
     */
    private void setYearCardData(GetMyYearCardInfo myYearCardInfo) {
        // The tip row is hidden when the tip is null or empty.
        if (TextUtils.isEmpty(myYearCardInfo.tip)) {
            tvTip.setVisibility(View.GONE);
        } else {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(myYearCardInfo.tip);
        }
        Glide.with(this)
                .load(myYearCardInfo.getAppointGoodsPicUrl())
                .centerCrop()
                .into(ivGoods);

        tvGoodsInfo.setText("" + myYearCardInfo.getAppointGoodsName());
        tvReceiverName.setText("" + myYearCardInfo.getRecipientName());
        tvTel.setText(myYearCardInfo.getRecipientPhoneNum());
        tvAddr.setText(myYearCardInfo.getRecipientProvince() + myYearCardInfo.getRecipientCity() + myYearCardInfo.getRecipientCounty());
        tvAddrDetail.setText(myYearCardInfo.getRecipientAddressDetail());
        tvTime.setText("每月" + myYearCardInfo.getAppointShippingDay() + "日");

        tvProcess.setText(myYearCardInfo.getUsedCount() + "/" + myYearCardInfo.getTotalCount() + "期");
        // Integer percent; for example, used 3 of 12 gives 300 / 12 = 25. The animator's first
        // update puts the bar back to 0 and then moves it up to 25 over 1000 ms.
        int per = myYearCardInfo.getUsedCount() * 100 / myYearCardInfo.getTotalCount();
        pbProcess.setProgress(per);
        ValueAnimator v = ValueAnimator.ofInt(0, per).setDuration(1000);

        // Remaining changes are updateMax minus updateCount, shown as at least 0. With updateMax
        // 2: count 0 or 1 leaves the button enabled, and count 2 or more disables it and greys it
        // out.
        if (myYearCardInfo.getUpdateCount() == 0) {
            tvUserTime.setText("剩余修改次数" + myYearCardInfo.getUpdateMax() + "次");
            tvChangeAddr.setEnabled(true);
            tvChangeAddr.setTextColor(ContextCompat.getColor(YearCarDetailActivity.this, R.color.ffEF7272));
            tvChangeAddr.setBackgroundResource(R.drawable.f9_bg);
        } else {
            if (myYearCardInfo.getUpdateCount() >= myYearCardInfo.getUpdateMax()) {
                tvUserTime.setText("已修改" + myYearCardInfo.getUpdateCount() + "次，剩余修改次数0次");
            } else {
                tvUserTime.setText("已修改" + myYearCardInfo.getUpdateCount() + "次，剩余修改次数" + (myYearCardInfo.getUpdateMax() - myYearCardInfo.getUpdateCount()) + "次");
            }
            if (myYearCardInfo.getUpdateCount() >= myYearCardInfo.getUpdateMax()) {
                tvChangeAddr.setEnabled(false);
                tvChangeAddr.setTextColor(ContextCompat.getColor(YearCarDetailActivity.this, R.color.ffDADADA));
                tvChangeAddr.setBackgroundResource(R.drawable.eeee_bg);
            } else {
                tvChangeAddr.setEnabled(true);
                tvChangeAddr.setTextColor(ContextCompat.getColor(YearCarDetailActivity.this, R.color.ffEF7272));
                tvChangeAddr.setBackgroundResource(R.drawable.f9_bg);
            }
        }
        v.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                pbProcess.setProgress((int) animation.getAnimatedValue());
            }
        });
        v.start();
    }

    private void initData() {
        mTitleText.setText("奶卡详情");
    }

    private void getMyYearCard() {
    }

    @Override
    protected void loadData() {
        // The two requests are registered separately and may answer in either order. Both read the
        // package id, so initValue must already have set mGetMyYearCardInfo. If the list answers
        // first, its rows show the total from the intent's copy of the card.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetMyYearCardInfo>() {
            @Override
            public Observable<GetMyYearCardInfo> apiServer() {
                return ApiManager.getInstance().getDataService(YearCarDetailActivity.this).getMyYearCard(mGetMyYearCardInfo.getVirtualPackageId());
            }

            @Override
            public void onNext(GetMyYearCardInfo o) {
                // The card is replaced before rendering, so adapter rows and later clicks use the
                // fresh copy.
                mGetMyYearCardInfo = o;
                setYearCardData(o);
                // The caller gets the card as last loaded, also after a change.
                setResult(RESULT_OK, new Intent().putExtra(GETMYYEARINFO, o));
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String msg) {

            }
        }));
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<YearCardDetailInfo>>() {
            @Override
            public Observable<List<YearCardDetailInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(YearCarDetailActivity.this).listContentOrder(mGetMyYearCardInfo.getVirtualPackageId());
            }

            @Override
            public void onNext(List<YearCardDetailInfo> o) {
                // The list is cleared first so that a reload replaces the entries instead of
                // adding to them.
                yearList.clear();
                // the last entry with an order is moved to the top
                int index = 0;
                // Marks every entry that has an order as clickable and leaves index on the last
                // such entry. For example, with orders at 1 and 3, the list [0,1,2,3,4] becomes
                // [3,0,1,2,4]. With no order, or an order only at 0, index stays 0 and nothing
                // moves.
                for (int i = 0; i < o.size(); i++) {
                    if (!TextUtils.isEmpty(o.get(i).getOrderId())) {
                        o.get(i).isClick = true;
                        index = i;
                    }
                }

                if (index != 0) {
                    YearCardDetailInfo yearCardDetailInfo = o.get(index);
                    o.remove(index);
                    o.add(0, yearCardDetailInfo);
                }
                yearList.addAll(o);
                // The first entry starts expanded, so its panel is open whenever that entry has an
                // order.
                if (!yearList.isEmpty()) {
                    yearList.get(0).isExpand = true;
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String msg) {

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
    public void onViewClick(View view) {
        // Back closes the screen. The change button opens ChangeCardInfoActivity with the card's
        // package id and waits for a result under REQUEST_ADDR.
        switch (view.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvChangeAddr:
                Intent intent = new Intent(this, ChangeCardInfoActivity.class);
                intent.putExtra("virtualPackageId", mGetMyYearCardInfo.getVirtualPackageId());
                startActivityForResult(intent, REQUEST_ADDR);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful change both requests are reloaded; the reloaded card becomes the
        // result for the screen that opened this one.
        if (requestCode == REQUEST_ADDR && resultCode == RESULT_OK) {
            // The responses arrive later and notify the adapter themselves; this call redraws the
            // rows from the list as it is now.
            loadData();
            adapter.notifyDataSetChanged();
        }
    }
}
