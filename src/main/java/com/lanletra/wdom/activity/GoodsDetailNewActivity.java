/*
 * Shows a goods detail screen with an image pager, name, labels, prices, specifications and share
 * buttons, plus a horizontal strip of sibling goods handed in by the launching Intent. initValue
 * reads the goods id, display mode, list and selected position from the Intent, initView wires the
 * adapters and pager, and loadData requests detail for the current goods id and display mode and
 * fills the views in onNext. Tapping a sibling rewrites goodsId and displayMode and calls loadData
 * again, so each response is checked against those fields before use. The selected SKU drives
 * setTime, which runs one TimeDownTimer at a time to write a countdown into both share labels.
 */
package com.lanletra.wdom.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.adapter.GoodsDetailPagerAdapter;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.GoodsDetailInfo;
import com.lanletra.wdom.bean.GoodsInfo;
import com.lanletra.wdom.bean.NewGoods;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.DisplayUtils;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.StringUtils;
import com.lanletra.wdom.viewpagerswitch.DefaultTransformer;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.library.adapter.BulletinAdapter;
import me.bakumon.library.view.BulletinView;

import rx.Observable;

public class GoodsDetailNewActivity extends BaseActivity {
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mAttrBulletinView)
    BulletinView mAttrBulletinView;
    @BindView(R.id.mBulletinView)
    BulletinView mBulletinView;
    @BindView(R.id.more)
    RelativeLayout more;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.rlShare)
    RelativeLayout rlShare;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvOriginArea)
    TextView tvOriginArea;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvProduceDesc)
    TextView tvProduceDesc;
    @BindView(R.id.tvOrginPrice)
    TextView tvOrginPrice;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvSpecOrginPrice)
    TextView tvSpecOrginPrice;
    @BindView(R.id.tvSpecPrice)
    TextView tvSpecPrice;
    @BindView(R.id.specRecyclerView)
    RecyclerView specRecyclerView;
    @BindView(R.id.llSpec)
    LinearLayout llSpec;
    @BindView(R.id.lineSpec)
    View lineSpec;
    @BindView(R.id.tvChooseSpec)
    TextView tvChooseSpec;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.mGoodsRecyclerView)
    RecyclerView mGoodsRecyclerView;
    @BindView(R.id.rlTitle)
    LinearLayout rlTitle;
    @BindView(R.id.tabContainerSv)
    FrameLayout tabContainerSv;
    @BindView(R.id.tabContainerFixed)
    FrameLayout tabContainerFixed;
    @BindView(R.id.rootView)
    FrameLayout rootView;
    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvNum)
    TextView tvNum;


    /**
     * Declared and filled nowhere in this class; the pager is fed from data instead.
     */
    private List<GoodsInfo.PimGoodsPictureListBean> photo = new ArrayList<>();

    private Presenter mPresenter = new Presenter(this);
    private GoodsDetailPagerAdapter myPagerAdapter;


    /**
     * Strings taken from the response's rotationList; the same list instance is handed to
     * GoodsDetailPagerAdapter and sizes the "n/total" counter.
     */
    private List<String> data = new ArrayList<>();
    /**
     * This exact list instance is the backing data of SpecAdapter, so it is cleared and refilled
     * in place and followed by notifyDataSetChanged rather than replaced.
     */
    private List<GoodsDetailInfo.SkuListBean> specList = new ArrayList<>();

    private GoodsAdapter goodsAdapter;
    private GoodsAdapter goodsAdapter1;

    private SpecAdapter specAdapter;

    /**
     * Shared by reference with GoodsAdapter, whose rows read and write each item's isCheck flag to
     * mark the goods whose detail is shown.
     */
    private ArrayList<NewGoods.GoodsListBean> goodsListBeans;
    private int currentPosition = -1;


    /**
     * Together with goodsId, these are the request keys for loadData; a sibling click overwrites
     * both, and loadData's callbacks compare their captured copies against them.
     */
    private String displayMode;
    private String goodsId;


    /**
     * SKU id sent to ShareActivity; set from the first SKU on load or from a spec tap, and cleared
     * on a failed load so both share paths return early.
     */
    private String specGoodsId;
    private GoodsDetailInfo mGoodsDetailInfo = null;


    @Override
    public int getLayoutRes() {
        return R.layout.activity_goods_detail_new;
    }

    @Override
    protected boolean initValue() {
        // All four values are read under the key constants declared below, which callers must use
        // when building the Intent.
        goodsId = getIntent().getStringExtra(GOODSID);
        displayMode = getIntent().getStringExtra(DISPLAYMODE);
        goodsListBeans = (ArrayList<NewGoods.GoodsListBean>) getIntent().getSerializableExtra(LIST);

        currentPosition = getIntent().getIntExtra(CURRENTPOSITION, 0);
        // Marks the starting item so GoodsAdapter draws it with the top cover; when no position
        // extra is given the index defaults to 0.
        goodsListBeans.get(currentPosition).isCheck = true;

        return false;
    }

    @Override
    protected void initView(boolean savedInstanceState, int layoutResID) {
        // Both horizontal lists get their own LinearLayoutManager, since one manager cannot serve
        // two RecyclerViews; llm is reused only as a variable.
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mGoodsRecyclerView.setLayoutManager(llm);
        goodsAdapter = new GoodsAdapter();
        mGoodsRecyclerView.setAdapter(goodsAdapter);


        llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        specRecyclerView.setLayoutManager(llm);
        specAdapter = new SpecAdapter();
        specRecyclerView.setAdapter(specAdapter);

        // A spec tap makes the tapped SKU the only checked one, makes it the share target and
        // repaints the spec price, title and countdown from it.
        specAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < specList.size(); i++) {
                    specList.get(i).isCheck = false;
                }
                specList.get(position).isCheck = true;
                specGoodsId = specList.get(position).skuGoodsId;
                tvSpecPrice.setText("¥" + StringUtils.format(specList.get(position).retailPrice));
                // With no marking price only the retail price shows, in one color; otherwise the
                // marking price shows struck through and the retail price takes the other color.
                if (specList.get(position).markingPrice == null) {
                    tvSpecOrginPrice.setVisibility(View.GONE);
                    tvSpecPrice.setTextColor(ContextCompat.getColor(GoodsDetailNewActivity.this, R.color.ff333333));
                } else {
                    tvSpecOrginPrice.setVisibility(View.VISIBLE);
                    tvSpecPrice.setTextColor(ContextCompat.getColor(GoodsDetailNewActivity.this, R.color.ffD60000));
                    tvSpecOrginPrice.setText("¥" + StringUtils.format(specList.get(position).markingPrice));
                    tvSpecOrginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
                tvTitle.setText(specList.get(position).skuGoodsName);
                // Redraws every row, since the previously checked row also has to lose its cover
                // and line.
                specAdapter.notifyDataSetChanged();
                // Restarts the countdown for the new SKU; setTime cancels any running timer first.
                setTime(specList.get(position));
                rlShare.setEnabled(true);
                rlShare.setBackgroundColor(ContextCompat.getColor(GoodsDetailNewActivity.this, R.color.ffFF3C3C));
            }
        });


        mViewPager.setPageTransformer(true, new DefaultTransformer());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based and hidden for a single image; for example selecting
                // position 2 of 5 pages shows "3/5".
                if (data.size() == 1) {
                    tvNum.setVisibility(View.GONE);
                    tvNum.setText((position + 1) + "/" + data.size());
                } else {
                    tvNum.setVisibility(View.VISIBLE);
                    tvNum.setText((position + 1) + "/" + data.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Intent extra keys read in initValue; LIST must carry an ArrayList of NewGoods.GoodsListBean.
     */
    public static final String LIST = "list";
    public static final String DISPLAYMODE = "displayMode";
    public static final String GOODSID = "goodsId";
    public static final String CURRENTPOSITION = "currentPosition";

    @Override
    protected void loadData() {
        // Copies taken at request time, because a sibling click can change goodsId and displayMode
        // before this request answers.
        final String requestDisplayMode = displayMode;
        final String requestGoodsId = goodsId;

        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GoodsDetailInfo>() {
            @Override
            public Observable<GoodsDetailInfo> apiServer() {
                return ApiManager.getInstance().getDataService(GoodsDetailNewActivity.this).goodsShelfDetail(requestDisplayMode, requestGoodsId);
            }

            @Override
            public void onNext(GoodsDetailInfo response) {
                // Drops the response when the user has since switched to another goods, so a slow
                // earlier reply cannot overwrite the screen for the newer one.
                if (!TextUtils.equals(requestGoodsId, goodsId) || !TextUtils.equals(requestDisplayMode, displayMode)) {
                    return;
                }
                mGoodsDetailInfo = response;
                // Both lists are refilled in place because the adapters hold these same instances.
                specList.clear();
                data.clear();
                if (response.skuList != null && response.skuList.size() != 0) {
                    specList.addAll(response.skuList);
                }
                if (specList != null && specList.size() != 0) {
                    // A single SKU needs no spec picker, so its row and divider are hidden and its
                    // countdown starts at once.
                    if (specList.size() == 1) {
                        llSpec.setVisibility(View.GONE);
                        lineSpec.setVisibility(View.GONE);
                        rlShare.setVisibility(View.VISIBLE);
                        setTime(specList.get(0));


                    } else {
                        // With several SKUs no countdown runs until one is tapped; the old timer
                        // is stopped and the choose label is set to the text that onViewClick
                        // tests to scroll instead of share.
                        if (mTimeDownTimer != null) {
                            mTimeDownTimer.cancel();
                        }
                        tvChooseSpec.setText("选择规格");
                        rlShare.setVisibility(View.VISIBLE);
                        llSpec.setVisibility(View.VISIBLE);
                        lineSpec.setVisibility(View.VISIBLE);
                    }
                    // The first SKU is preselected as the share target and its prices and name are
                    // shown, whether or not the picker is visible.
                    specList.get(0).isCheck = true;
                    if (specList.get(0).markingPrice == null) {
                        tvSpecOrginPrice.setVisibility(View.GONE);
                        tvSpecPrice.setTextColor(ContextCompat.getColor(GoodsDetailNewActivity.this, R.color.ff333333));
                    } else {
                        tvSpecPrice.setTextColor(ContextCompat.getColor(GoodsDetailNewActivity.this, R.color.ffD60000));
                        tvSpecOrginPrice.setVisibility(View.VISIBLE);
                        tvSpecOrginPrice.setText("¥" + StringUtils.format(specList.get(0).markingPrice));
                        tvSpecOrginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    tvSpecPrice.setText("¥" + StringUtils.format(specList.get(0).retailPrice));
                    tvTitle.setText(specList.get(0).skuGoodsName);
                    specGoodsId = specList.get(0).skuGoodsId;
                }
                specAdapter.notifyDataSetChanged();


                if (response.rotationList != null && response.rotationList.size() != 0) {
                    data.addAll(response.rotationList);
                }

                // The counter starts at "1/n" because a freshly set adapter shows page 0; with one
                // image it stays hidden.
                if (data != null && data.size() > 0) {
                    if (data.size() == 1) {
                        tvNum.setVisibility(View.GONE);
                        tvNum.setText(1 + "/" + data.size());
                    } else {
                        tvNum.setVisibility(View.VISIBLE);
                        tvNum.setText(1 + "/" + data.size());
                    }
                }
                // A new adapter is built on each load, so the pager resets to its first page for
                // the newly loaded goods.
                myPagerAdapter = new GoodsDetailPagerAdapter(data, GoodsDetailNewActivity.this);
                mViewPager.setAdapter(myPagerAdapter);

                tvGoodsName.setText(response.goodsName);


                // position1 content is matched against three exact star tokens, each shown as a
                // background icon with no text; any other non-empty content is shown as plain text
                // with the background cleared.
                if (response.position1 != null) {
                    if (TextUtils.isEmpty(response.position1.content)) {
                        tvOriginArea.setText("");
                    } else {
                        if (response.position1.content.equals("star_#DBA110")) {
                            tvOriginArea.setText("");
                            tvOriginArea.setBackgroundResource(R.mipmap.icon_gold_star);
                        } else if (response.position1.content.equals("star_#999999")) {
                            tvOriginArea.setText("");
                            tvOriginArea.setBackgroundResource(R.mipmap.icon_silve_star);
                        } else if (response.position1.content.equals("star_#333333")) {
                            tvOriginArea.setText("");
                            tvOriginArea.setBackgroundResource(R.mipmap.icon_black_star);
                        } else {
                            tvOriginArea.setBackgroundResource(0);
                            tvOriginArea.setText(response.position1.content);
                        }
                    }
                } else {
                    tvOriginArea.setText("");
                }
                if (response.position3 != null) {
                    if (TextUtils.isEmpty(response.position3.content)) {
                        tvContent.setText("");
                    } else {
                        tvContent.setText(response.position3.content);
                    }
                } else {
                    tvContent.setText("");
                }
                if (response.position2 != null) {
                    if (TextUtils.isEmpty(response.position2.content)) {
                        tvProduceDesc.setText("");
                    } else {
                        tvProduceDesc.setText(response.position2.content);
                    }
                } else {
                    tvProduceDesc.setText("");
                }
                // The goods-level prices follow the same rule as the SKU prices: the
                // struck-through marking price shows only when present and the retail price color
                // changes with it.
                if (response.markingPrice == null) {
                    tvOrginPrice.setVisibility(View.GONE);
                    tvPrice.setTextColor(ContextCompat.getColor(GoodsDetailNewActivity.this, R.color.ff333333));
                } else {
                    tvOrginPrice.setVisibility(View.VISIBLE);
                    tvPrice.setTextColor(ContextCompat.getColor(GoodsDetailNewActivity.this, R.color.ffD60000));
                    tvOrginPrice.setText("¥" + StringUtils.format(response.markingPrice));
                    tvOrginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }

                if (response.position6 != null) {
                    // position6 content is rendered as HTML markup, not as plain text.
                    tvDesc.setText(Html.fromHtml(response.position6.content));
                } else {
                    tvDesc.setText("");
                }

                tvPrice.setText("¥" + StringUtils.format(response.retailPrice));

                // An empty or missing list clears the bulletin by setting a null adapter, so items
                // from a previously viewed goods do not linger.
                if (response.position4List != null && response.position4List.size() != 0) {
                    mAttrBulletinView.setAdapter(new AttrAdapter(GoodsDetailNewActivity.this, response.position4List));
                } else {
                    mAttrBulletinView.setAdapter(null);
                }

                if (response.position5List != null && response.position5List.size() != 0) {
                    mBulletinView.setAdapter(new DistriAdapter(GoodsDetailNewActivity.this, response.position5List));
                } else {
                    mBulletinView.setAdapter(null);
                }


            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String message) {
                // Only a failure for the goods still on screen clears the share target; a late
                // failure for an abandoned request leaves the current state alone.
                if (TextUtils.equals(requestGoodsId, goodsId) && TextUtils.equals(requestDisplayMode, displayMode)) {
                    specGoodsId = null;
                }
            }
        }));
    }

    /**
     * At most one timer is kept here; setTime and the multi-SKU branch cancel it before replacing
     * it.
     */
    private TimeDownTimer mTimeDownTimer;
    /**
     * Tells onTick which suffix to write: true counts down to failureTime, false to effectiveTime.
     */
    private boolean isOff = false;

    /**
     * Picks a countdown from the SKU's millisecond timestamps. Before effectiveTime it counts down
     * to it with isOff false, whatever the distance. Between the two times, or with only
     * failureTime and before it, it counts down to failureTime with isOff true, but only when
     * 86,400,000 ms (24 hours) or less remain; otherwise, and in all expired or empty cases, both
     * labels show the plain share text. For example failureTime 7,200,000 ms away gives a two-hour
     * countdown, while 30 hours away shows no timer.
     */
    private void setTime(GoodsDetailInfo.SkuListBean bean) {
        if (mTimeDownTimer != null) {
            mTimeDownTimer.cancel();
        }

        // Both times empty means no schedule; this sets the plain share text, and the final else
        // below sets it again.
        if (TextUtils.isEmpty(bean.effectiveTime) && TextUtils.isEmpty(bean.failureTime)) {
            tvChooseSpec.setText("立即分享");
            tvShare.setText("立即分享");
        }

        if (!TextUtils.isEmpty(bean.effectiveTime) && !TextUtils.isEmpty(bean.failureTime)) {
            if (System.currentTimeMillis() > Long.valueOf(bean.failureTime)) {
                tvChooseSpec.setText("立即分享");
                tvShare.setText("立即分享");
            } else if (System.currentTimeMillis() < Long.valueOf(bean.failureTime) && System.currentTimeMillis() > Long.valueOf(bean.effectiveTime)) {
                isOff = true;
                // Remaining time until removal; compared against one day in milliseconds, 1000 ×
                // 60 × 60 × 24 = 86,400,000.
                long aLong = Long.valueOf(bean.failureTime) - System.currentTimeMillis();
                if (aLong <= 1000 * 60 * 60 * 24) {
                    mTimeDownTimer = new TimeDownTimer(aLong, 1000);
                    mTimeDownTimer.start();
                } else {
                    tvChooseSpec.setText("立即分享");
                    tvShare.setText("立即分享");
                }
            } else if (System.currentTimeMillis() < Long.valueOf(bean.effectiveTime)) {
                isOff = false;
                // Counting down to the start has no one-day cap, unlike the removal countdowns.
                mTimeDownTimer = new TimeDownTimer(Long.valueOf(bean.effectiveTime) - System.currentTimeMillis(), 1000);
                mTimeDownTimer.start();
            }
        } else if (!TextUtils.isEmpty(bean.effectiveTime) && TextUtils.isEmpty(bean.failureTime)) {
            if (System.currentTimeMillis() < Long.valueOf(bean.effectiveTime)) {
                isOff = false;
                mTimeDownTimer = new TimeDownTimer(Long.valueOf(bean.effectiveTime) - System.currentTimeMillis(), 1000);
                mTimeDownTimer.start();
            } else {
                tvChooseSpec.setText("立即分享");
                tvShare.setText("立即分享");
            }
        } else if (TextUtils.isEmpty(bean.effectiveTime) && !TextUtils.isEmpty(bean.failureTime)) {
            if (System.currentTimeMillis() < Long.valueOf(bean.failureTime)) {
                isOff = true;
                long aLong = Long.valueOf(bean.failureTime) - System.currentTimeMillis();
                if (aLong <= 1000 * 60 * 60 * 24) {
                    mTimeDownTimer = new TimeDownTimer(aLong, 1000);
                    mTimeDownTimer.start();
                } else {
                    tvChooseSpec.setText("立即分享");
                    tvShare.setText("立即分享");
                }

            } else {
                tvChooseSpec.setText("立即分享");
                tvShare.setText("立即分享");
            }
        } else {
            tvChooseSpec.setText("立即分享");
            tvShare.setText("立即分享");
        }
        // Whichever branch ran, both share controls end enabled and painted with the same
        // background color.
        more.setEnabled(true);
        rlShare.setEnabled(true);
        more.setBackgroundColor(ContextCompat.getColor(GoodsDetailNewActivity.this, R.color.ffFF3C3C));
        rlShare.setBackgroundColor(ContextCompat.getColor(GoodsDetailNewActivity.this, R.color.ffFF3C3C));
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
    protected void initListener() {
        setOnClickListener(rlShare, more, ivClose);
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // releaseAt is the scroll offset where the pager's bottom reaches the title bar;
                // for a 600 px pager and 100 px title it is 500.
                int releaseAt = mViewPager.getHeight() - rlTitle.getHeight();
                ViewParent parentView = mGoodsRecyclerView.getParent();
                if (scrollY < releaseAt) {
                    // Alpha grows twice as fast as the scroll, so the title is fully opaque at
                    // half of releaseAt; with releaseAt 500, scrollY 125 gives 0.5.
                    rlTitle.setAlpha((scrollY * 2f / releaseAt));
                    //移动分享按钮
                    more.setTranslationY(Math.min(scrollY / 2, more.getHeight() * 2));
                    // Above releaseAt the goods strip lives inside the scrolling content; it must
                    // be removed from its current parent before addView, since a view can have
                    // only one parent.
                    if (parentView != tabContainerSv) {
                        ((FrameLayout) parentView).removeView(mGoodsRecyclerView);
                        tabContainerSv.addView(mGoodsRecyclerView);
                    }

                } else {
                    // Past releaseAt the strip moves into the fixed container so it stays pinned
                    // while the content keeps scrolling; both containers are FrameLayouts, which
                    // the cast relies on.
                    if (parentView != tabContainerFixed) {
                        ((FrameLayout) parentView).removeView(mGoodsRecyclerView);
                        tabContainerFixed.addView(mGoodsRecyclerView);
                    }
                    rlTitle.setAlpha(1);
                }
            }
        });


        // Touches on emptyView are replayed to the pager so it can be swiped through this overlay.
        emptyView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // On press the parent is asked not to intercept, so the scroll view does
                        // not take over a horizontal swipe meant for the pager.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false); //将事件交付给父节点处理
                        break;
                }
                // Every event, not only down and up, is forwarded, and returning true keeps the
                // gesture with emptyView so the rest of the sequence arrives here.
                mViewPager.onTouchEvent(event);
                return true;
            }
        });
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.more:
                // The label text decides the action: while it reads the choose-spec text the
                // screen scrolls toward the spec picker, otherwise it opens sharing like rlShare.
                if (tvChooseSpec.getText().equals("选择规格")) {
                    int top = more.getTop();
                    int top1 = rlShare.getTop();
                    // Target offset is the gap between the two buttons' tops plus twice a 48 dp
                    // height converted to pixels.
                    scrollView.smoothScrollTo(0, top - top1 + DisplayUtils.dip2px(48) * 2);
                } else {
                    // specGoodsId is empty until a load succeeds, so sharing is refused until then
                    // or after an error for the current goods.
                    if (TextUtils.isEmpty(specGoodsId)) {
                        return;
                    }
                    Intent intent = new Intent(this, ShareActivity.class);
                    intent.putExtra("skuGoodsId", specGoodsId);
                    intent.putExtra("goodsId", goodsId);
                    // The whole last detail response travels to ShareActivity along with the SKU
                    // and goods ids.
                    intent.putExtra("goodsListBean", mGoodsDetailInfo);
                    startActivity(intent);
                }
                break;
            case R.id.rlShare:
                if (TextUtils.isEmpty(specGoodsId)) {
                    return;
                }
                Intent intent = new Intent(this, ShareActivity.class);
                intent.putExtra("skuGoodsId", specGoodsId);
                intent.putExtra("goodsId", goodsId);
                intent.putExtra("goodsListBean", mGoodsDetailInfo);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops a running countdown so it does not keep ticking after the screen is gone.
        if (mTimeDownTimer != null) {
            mTimeDownTimer.cancel();
        }
    }

    /**
     * Bulletin rows for position4List, each showing one entry's content in item_view_flipper.
     */
    private class AttrAdapter extends BulletinAdapter<GoodsDetailInfo.Position4ListBean> {
        public AttrAdapter(Context context, List<GoodsDetailInfo.Position4ListBean> data) {
            super(context, data);
        }

        @Override
        public View getView(int position) {
            View view = getRootView(R.layout.item_view_flipper);
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            tvTitle.setText(mData.get(position).content);
            return view;
        }
    }


    /**
     * Same row layout as AttrAdapter, fed from position5List instead.
     */
    private class DistriAdapter extends BulletinAdapter<GoodsDetailInfo.Position5ListBean> {
        public DistriAdapter(Context context, List<GoodsDetailInfo.Position5ListBean> data) {
            super(context, data);
        }

        @Override
        public View getView(int position) {
            View view = getRootView(R.layout.item_view_flipper);
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            tvTitle.setText(mData.get(position).content);
            return view;
        }
    }


    /**
     * Spec rows draw from specList; the checked row shows its cover and underline, and also the
     * sold-out overlay when its state is not "normal".
     */
    private class SpecAdapter extends BaseQuickAdapter<GoodsDetailInfo.SkuListBean, BaseViewHolder> {

        public SpecAdapter() {
            super(R.layout.item_spec, specList);
        }

        @Override
        protected void convert(BaseViewHolder holder, GoodsDetailInfo.SkuListBean photoBean) {

            ImageView ivCover = (ImageView) holder.getView(R.id.ivCover);
            RelativeLayout rlSaleOut = (RelativeLayout) holder.getView(R.id.rlSaleOut);
            TextView tvSpec = (TextView) holder.getView(R.id.tvSpec);
            View viewLine = (View) holder.getView(R.id.viewLine);

            if (photoBean.isCheck) {
                ivCover.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
                if (photoBean.state.equals("normal")) {
                    rlSaleOut.setVisibility(View.INVISIBLE);
                } else {
                    rlSaleOut.setVisibility(View.VISIBLE);
                }
                tvSpec.setTextColor(ContextCompat.getColor(GoodsDetailNewActivity.this, R.color.ff333333));
            } else {
                ivCover.setVisibility(View.INVISIBLE);
                viewLine.setVisibility(View.INVISIBLE);
                rlSaleOut.setVisibility(View.INVISIBLE);
                tvSpec.setTextColor(ContextCompat.getColor(GoodsDetailNewActivity.this, R.color.ff999999));
            }

            tvSpec.setText(photoBean.spec);

            // The image loads into ivCover even when the row hides it, so it appears as soon as
            // the row is checked.
            Glide.with(GoodsDetailNewActivity.this).load(photoBean.picUrl).centerCrop().into(ivCover);
        }
    }


    /**
     * Sibling goods strip over goodsListBeans; the checked item shows ivTopCover and hides
     * ivCover, all others the reverse.
     */
    private class GoodsAdapter extends BaseQuickAdapter<NewGoods.GoodsListBean, BaseViewHolder> {

        public GoodsAdapter() {
            super(R.layout.item_detail_goods, goodsListBeans);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, NewGoods.GoodsListBean photoBean) {
            ImageView ivCover = (ImageView) baseViewHolder.getView(R.id.ivCover);
            ImageView ivTopCover = (ImageView) baseViewHolder.getView(R.id.ivTopCover);
            LinearLayout llPicture = (LinearLayout) baseViewHolder.getView(R.id.llPicture);
            Glide.with(GoodsDetailNewActivity.this).load(photoBean.getPicUrl()).centerCrop().into(ivCover);
            Glide.with(GoodsDetailNewActivity.this).load(photoBean.getPicUrl()).centerCrop().into(ivTopCover);
            if (photoBean.isCheck) {
                ivTopCover.setVisibility(View.VISIBLE);
                ivCover.setVisibility(View.GONE);
            } else {
                ivTopCover.setVisibility(View.GONE);
                ivCover.setVisibility(View.VISIBLE);
            }

            // A tap makes this item the only checked one, switches goodsId and displayMode to it
            // and reloads, so the screen shows this goods.
            llPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < goodsListBeans.size(); i++) {
                        goodsListBeans.get(i).isCheck = false;
                    }
                    photoBean.isCheck = true;
                    displayMode = photoBean.getDisplayMode();
                    goodsId = photoBean.getGoodsId();
                    currentPosition = baseViewHolder.getAdapterPosition();

                    // loadData runs after the fields are updated because its request and stale
                    // check both read them.
                    loadData();
                    notifyDataSetChanged();
                }
            });
        }
    }


    /**
     * Counts down once per second as driven by setTime, writing the same text into both share
     * labels.
     */
    private class TimeDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        private TimeDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Clearing the shared field lets a later setTime or load skip cancelling a timer that
            // has already finished.
            if (mTimeDownTimer != null) {
                mTimeDownTimer.cancel();
                mTimeDownTimer = null;
            }
            // The null checks guard against views that may no longer be bound when the timer
            // fires.
            if (tvShare != null) {
                tvShare.setText("立即分享");
            }
            if (tvChooseSpec != null) {
                tvChooseSpec.setText("立即分享");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {

            if (tvShare != null && tvChooseSpec != null) {
                // Whole hours left, by integer division of 3,600,000; for example 5,400,000 ms
                // gives hour 1.
                int hour = (int) (millisUntilFinished / (1000 * 60 * 60));
                // the remaining time is shifted by a fixed offset before only its minutes and seconds are formatted
                if (hour < 10) {
                    // Hours under 10 get a leading zero, so 5,400,000 ms starts with "01:"
                    // followed by the formatted minutes and seconds; isOff picks the removal
                    // suffix, otherwise the listing one.
                    if (isOff) {
                        tvChooseSpec.setText("立即分享          0" + hour + ":" +
                                OATimeUtils.getTime(millisUntilFinished + 631123200000L, "mm:ss") + "后下架");
                        tvShare.setText("立即分享          0" + hour + ":" +
                                OATimeUtils.getTime(millisUntilFinished + 631123200000L, "mm:ss") + "后下架");
                    } else {
                        tvChooseSpec.setText("立即分享          0" + hour + ":" +
                                OATimeUtils.getTime(millisUntilFinished + 631123200000L, "mm:ss") + "后上架");
                        tvShare.setText("立即分享          0" + hour + ":" +
                                OATimeUtils.getTime(millisUntilFinished + 631123200000L, "mm:ss") + "后上架");
                    }
                } else {
                    // From 10 hours up the hour is written as is; only the start-time countdown
                    // can reach this, since removal countdowns are capped at one day.
                    if (isOff) {
                        tvChooseSpec.setText("立即分享          " + hour + ":" +
                                OATimeUtils.getTime(millisUntilFinished + 631123200000L, "mm:ss") + "后下架");
                        tvShare.setText("立即分享          " + hour + ":" +
                                OATimeUtils.getTime(millisUntilFinished + 631123200000L, "mm:ss") + "后下架");
                    } else {
                        tvChooseSpec.setText("立即分享          " + hour + ":" +
                                OATimeUtils.getTime(millisUntilFinished + 631123200000L, "mm:ss") + "后上架");
                        tvShare.setText("立即分享          " + hour + ":" +
                                OATimeUtils.getTime(millisUntilFinished + 631123200000L, "mm:ss") + "后上架");
                    }

                }
            }


        }
    }
}
