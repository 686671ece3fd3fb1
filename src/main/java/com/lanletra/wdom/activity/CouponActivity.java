/*
 * Shows the coupons that apply to one goods item and returns the ones the user ticks. initValue
 * reads the goods id from the launching intent, initView puts it in goodsIdList and builds the
 * list, and loadData sends that list to queryInShareCoupon. The activity and its CouponAdapter
 * share one couponList, so filling or toggling entries and then calling notifyDataSetChanged is
 * enough to redraw. Tapping tvSure gathers the couponId of every checked entry into an ArrayList,
 * returns it under SELECT with RESULT_OK, and closes the screen.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.CouponInfo;
import com.lanletra.wdom.bean.CouponReq;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class CouponActivity extends BaseActivity {
    /**
     * SELECT is the result extra key for the chosen coupon ids. GOODSID is the key under which the
     * caller must put the goods id in the launching intent's extras.
     */
    public static final String SELECT = "select";
    public static final String GOODSID = "goodsId";
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * This same list instance is handed to CouponAdapter, so it must be changed in place and never
     * replaced by a new list.
     */
    private List<CouponInfo> couponList = new ArrayList<>();
    private CouponAdapter mCouponAdapter = null;
    /**
     * Request payload for loadData; it holds only the one goodsId read in initValue.
     */
    private List<String> goodsIdList = new ArrayList<>();
    private String goodsId;
    private Presenter mPresenter = new Presenter(this);
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initView(boolean isOpen, int height) {
        // When isOpen is true, the root is pushed down by height pixels of top padding.
        if (isOpen){
            rootView.setPadding(0,height,0,0);
        }
        mTitleText.setText("选择优惠券");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCouponAdapter = new CouponAdapter();
        mRecyclerView.setAdapter(mCouponAdapter);
        mCouponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the in-memory flag is flipped; convert reads isCheck to set the checkbox,
                // and tvSure later reads it to pick the ids.
                couponList.get(position).isCheck = !couponList.get(position).isCheck;
                mCouponAdapter.notifyDataSetChanged();
            }
        });
        // This depends on goodsId already having been set by initValue, otherwise whatever goodsId
        // holds at this point is added.
        goodsIdList.add(goodsId);

        // The adapter shows this layout whenever couponList is empty, including before the request
        // returns.
        View empty = LayoutInflater.from(this).inflate(R.layout.empty_coupon, null, false);
        mCouponAdapter.setEmptyView(empty);
    }

    @Override
    protected void loadData() {
        final CouponReq couponReq = new CouponReq();
        couponReq.goodsIdList = goodsIdList;
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<CouponInfo>>() {
            @Override
            public Observable<List<CouponInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(CouponActivity.this).queryInShareCoupon(couponReq);
            }

            @Override
            public void onNext(List<CouponInfo> couponInfos) {
                // Clears and refills in place rather than reassigning, because the adapter holds a
                // reference to this exact list.
                couponList.clear();
                couponList.addAll(couponInfos);
                mCouponAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable, String code) {

            }
        }));

    }

    @Override
    protected boolean initValue() {
        // Reads the goods id from the launching intent's extras; this call reaches into
        // getExtras(), so the caller must supply extras.
        goodsId = getIntent().getExtras().getString(GOODSID);
        return false;
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, tvSure);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;

            case R.id.tvSure:
                List<String> id = new ArrayList<>();
                // Walks the list in display order, so the returned ids keep that order; if nothing
                // is checked, an empty list is still returned with RESULT_OK.
                for (int i=0;i<couponList.size();i++){
                    if (couponList.get(i).isCheck){
                        id.add(couponList.get(i).couponId);
                    }
                }
                Intent intent = new Intent();
                // The cast makes putExtra store the list as a Serializable; the caller reads it
                // back under SELECT.
                intent.putExtra(SELECT,(Serializable) id);
                setResult(RESULT_OK,intent);
                finish();
                break;

        }
    }



    @Override
    public int getLayoutRes() {
        return R.layout.activity_coupon;
    }

    private class CouponAdapter extends BaseQuickAdapter<CouponInfo, BaseViewHolder> {

        public CouponAdapter() {
            // Passing couponList makes the adapter's data the activity's own list, not a copy.
            super(R.layout.item_coupon, couponList);
        }

        @Override
        protected void convert(BaseViewHolder helper, CouponInfo item) {
            TextView tvType = helper.getView(R.id.tvType);
            TextView tvTitle = helper.getView(R.id.tvTitle);
            TextView tvNote = helper.getView(R.id.tvNote);
            TextView tvTime = helper.getView(R.id.tvTime);
            CheckBox cbCheck = helper.getView(R.id.cbCheck);

            cbCheck.setChecked(item.isCheck);

            // The three known couponType codes each map to a fixed label; an empty or unrecognised
            // type shows nothing.
            if (TextUtils.isEmpty(item.couponType)) {
                tvType.setText("");
            } else {
                if (item.couponType.equals("full_reduction")) {
                    tvType.setText("满减券");
                } else if (item.couponType.equals("full_reduction_coupon")) {
                    tvType.setText("现金券");
                } else if (item.couponType.equals("full_discount_coupon")) {
                    tvType.setText("折扣券");
                } else {
                    tvType.setText("");
                }
            }
            tvTitle.setText(TextUtils.isEmpty(item.title) ? "" : item.title);
            tvNote.setText(TextUtils.isEmpty(item.note) ? "" : item.note);
            // Each date is formatted as yyyy-MM-dd and an empty side stays blank, so an item with
            // neither time shows just "~".
            String time = (TextUtils.isEmpty(item.beginTime) ? "" : OATimeUtils.getTime(item.beginTime, "yyyy-MM-dd"))
                        + "~" +
                        (TextUtils.isEmpty(item.endTime) ? "" : OATimeUtils.getTime(item.endTime, "yyyy-MM-dd"));
            tvTime.setText(time);
        }
    }

}
