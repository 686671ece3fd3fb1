/*
 * Shows a paged table of SKU stock records as two side-by-side ListViews: codes in the left one,
 * name, level and quantities in the right one. Both adapters and both click handlers read from the
 * same saleList, so row positions match across the columns. loadData() sends pageNo, pageSize and
 * the three filter fields through the Presenter. A footer pull fetches the next page, and the
 * filter button opens SkuScreenActivity with request code 10, whose result resets to page 1 and
 * reloads.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lanletra.wdom.R;
import com.lanletra.wdom.adapter.AbsCommonAdapter;
import com.lanletra.wdom.adapter.AbsViewHolder;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.SalesReq;
import com.lanletra.wdom.bean.SkuInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.StringUtils;
import com.lanletra.wdom.widget.SyncHorizontalScrollView;
import com.lanletra.wdom.widget.pullrefresh.AbPullToRefreshView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SkuActivity extends BaseActivity {
  @BindView(R.id.mBackImageButton)
  ImageButton mBackImageButton;
  @BindView(R.id.mTitleText)
  TextView mTitleText;
  @BindView(R.id.tvSave)
  TextView tvSave;
  @BindView(R.id.tv_table_title_left)
  TextView tv_table_title_left;
  @BindView(R.id.content_horsv)
  SyncHorizontalScrollView titleHorScv;
  @BindView(R.id.title_horsv)
  SyncHorizontalScrollView contentHorScv;
  @BindView(R.id.pulltorefreshview)
  AbPullToRefreshView pulltorefreshview;
  @BindView(R.id.left_container_listview)
  ListView leftListView;
  @BindView(R.id.right_container_listview)
  ListView rightListView;
  @BindView(R.id.right_title_container)
  LinearLayout right_title_container;
  @BindView(R.id.rootView)
  LinearLayout rootView;

  /**
   * Accumulates every row received since the last page-1 load. Clicks index into it by list
   * position, so it must stay aligned with what both adapters show.
   */
  private List<SkuInfo> saleList = new ArrayList<>();
  private AbsCommonAdapter<SkuInfo> mLeftAdapter;
  private AbsCommonAdapter<SkuInfo> mRightAdapter;

  private Presenter mPresenter = new Presenter(this);

  /**
   * pageNo starts at 1 and counts up one per footer load. A reply shorter than pageSize marks the
   * last page.
   */
  private int pageNo = 1;
  private int pageSize = 15;
  /**
   * Filter values stay empty until a filter result sets them; each request sends them unchanged.
   */
  private String skuCode = "";
  private String skuName = "";
  private String thingTypeId = "";

  @Override
  protected int getLayoutRes() {
    return R.layout.activity_sku;
  }

  @Override
  protected boolean initValue() {
    return false;
  }

  @Override
  protected void initListener() {
    setOnClickListener(mBackImageButton, tvSave);

    pulltorefreshview.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
      @Override
      public void onFooterLoad(AbPullToRefreshView view) {
        // pageNo moves forward before the request is sent; onError moves it back if this page
        // fails.
        pageNo++;
        loadData();
      }
    });
  }

  @Override
  protected void initView(boolean needBannerPadding, int padingVal) {
    if (needBannerPadding) {
      rootView.setPadding(0, padingVal, 0, 0);
    }
    mTitleText.setText("库品管理");
    tvSave.setVisibility(View.VISIBLE);
    tvSave.setText("筛选");

    // Only footer loading is used; the pull-down refresh gesture is turned off.
    pulltorefreshview.setPullRefreshEnable(false);

    // Inflates the column header row into the right-hand title container so it sits above the
    // right list.
    getLayoutInflater().inflate(R.layout.sku_right_title, right_title_container);
    // Each scroll view is linked to the other, so a horizontal scroll on either one moves both
    // together.
    titleHorScv.setScrollView(contentHorScv);
    contentHorScv.setScrollView(titleHorScv);

    initTableView();
  }

  public void initTableView() {

    // The left column shows only skuCode, with an empty cell when it is null or empty.
    mLeftAdapter = new AbsCommonAdapter<SkuInfo>(this, R.layout.sku_left_item) {
      @Override
      public void convert(AbsViewHolder holder, SkuInfo item, int position) {
        ((TextView) holder.getView(R.id.tv_table_content_item_left))
                .setText(TextUtils.isEmpty(item.skuCode) ? "" : item.skuCode);
      }
    };

    mRightAdapter = new AbsCommonAdapter<SkuInfo>(this, R.layout.sku_right_item) {

      @Override
      public void convert(AbsViewHolder holder, SkuInfo item, int position) {
        // Text fields fall back to an empty string, and the four quantity fields go through
        // StringUtils.formatInt.
        holder.setText(R.id.tvGoodsName, TextUtils.isEmpty(item.skuName) ? "" : item.skuName)
                .setText(R.id.tvStockProductsType, !TextUtils.isEmpty(item.skuLevel) ? item.skuLevel : "")
                .setText(R.id.tvTotalNum, StringUtils.formatInt(item.actualNum))
                .setText(R.id.tvLockNum, StringUtils.formatInt(item.lockNum))
                .setText(R.id.tvAvailableNum, StringUtils.formatInt(item.availableNum))
                .setText(R.id.tvReserveNum, StringUtils.formatInt(item.reservedNum));
      }
    };

    leftListView.setAdapter(mLeftAdapter);
    rightListView.setAdapter(mRightAdapter);

    leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(SkuActivity.this,SkuDetailActivity.class);
        // The cast needs SkuInfo to implement Serializable, or a ClassCastException is thrown on
        // click. Whichever list is tapped, the same saleList element is sent.
        intent.putExtra("info",(Serializable) saleList.get(position));
        startActivity(intent);
      }
    });
    rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(SkuActivity.this,SkuDetailActivity.class);
        intent.putExtra("info",(Serializable) saleList.get(position));
        startActivity(intent);
      }
    });
  }

  @Override
  protected void loadData() {
    // The request captures pageNo when it is sent. Later changes to pageNo do not alter it, and
    // the callbacks below compare against that value.
    SalesReq salesReq = new SalesReq();
    salesReq.pageNo = pageNo;
    salesReq.pageSize = pageSize;
    salesReq.skuCode = skuCode;
    salesReq.skuName = skuName;
    salesReq.thingTypeId = thingTypeId;

    mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<SkuInfo>>() {
      @Override
      public Observable<List<SkuInfo>> apiServer() {
        return ApiManager.getInstance().getDataService(SkuActivity.this).queryBySku(salesReq);
      }

      @Override
      public void onNext(List<SkuInfo> result) {
        // Only a page-1 reply clears saleList and both adapters, so a new filter result replaces
        // the old rows while later pages append.
        if (salesReq.pageNo == 1) {
          saleList.clear();
          mLeftAdapter.clearData(true);
          mRightAdapter.clearData(true);
        }
        pulltorefreshview.onFooterLoadFinish();
        // With pageSize 15, a reply of 9 rows turns further loading off. A last page of exactly 15
        // leaves it on until the next request returns fewer.
        if (result.size() < pageSize) {
          pulltorefreshview.setLoadMoreEnable(false);
        }
        saleList.addAll(result);
        mLeftAdapter.addData(saleList, false);
        mRightAdapter.addData(saleList, false);
      }

      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e, String errorMsg) {
        pulltorefreshview.onFooterLoadFinish();
        // The rollback applies only if this failed request is for the current page and that page
        // is past 1. For example, page 3 failing sets pageNo back to 2, so the next footer pull
        // asks for page 3 again.
        if (salesReq.pageNo == pageNo && pageNo > 1) {
          pageNo--;
        }
        Toast.makeText(SkuActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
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
      case R.id.tvSave:
        // The request code 10 must match the check in onActivityResult, or the filter result is
        // ignored.
        startActivityForResult(new Intent(this, SkuScreenActivity.class), 10);
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The result Intent is expected to carry extras; a result with RESULT_OK but no extras would
    // throw on getExtras().
    if (requestCode == 10 && resultCode == RESULT_OK) {
      pageNo = 1;
      // Loading more is turned back on because an earlier short page may have turned it off for
      // the previous filter.
      pulltorefreshview.setLoadMoreEnable(true);
      skuName = data.getExtras().getString("skuName", "");
      skuCode = data.getExtras().getString("skuCode", "");
      thingTypeId = data.getExtras().getString("thingTypeId", "");
      loadData();
    }
  }
}
