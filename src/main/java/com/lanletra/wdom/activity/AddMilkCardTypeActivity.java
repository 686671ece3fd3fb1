/*
 * Lists the milk card types returned by the server and starts a new configuration for the tapped
 * one. loadData fills mMilkCardTypeList, which the adapter displays by reference. A tap opens
 * AddMilkCardConfigurationActivity with the type's cnName and goodsId and an empty configuration
 * id, so that screen starts with no goods. When that screen reports a successful save, this one
 * passes RESULT_OK on to its own caller and closes.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.lanletra.wdom.bean.MilkCardTypeInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class AddMilkCardTypeActivity extends BaseActivity {
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Shared by reference with the adapter, so it is only changed in place.
     */
    private List<MilkCardTypeInfo> mMilkCardTypeList = new ArrayList<>();
    private MilkCardTypeAdapter milkCardTypeAdapter = null;
    private Presenter mPresenter = new Presenter(this);
    private int pageNo =1;
    private int pageSize = 10;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_add_milk_type;
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton);
        // The adapter is created in initView, so this method must run after it, or this call fails
        // on a null adapter.
        milkCardTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                Intent intent = new Intent(AddMilkCardTypeActivity.this,AddMilkCardConfigurationActivity.class);
                intent.putExtra(AddMilkCardConfigurationActivity.NAME,mMilkCardTypeList.get(position).cnName);
                // An empty GOODSID makes the configuration screen skip its initial load and treat
                // the card as new.
                intent.putExtra(AddMilkCardConfigurationActivity.GOODSID,"");
                intent.putExtra(AddMilkCardConfigurationActivity.CARDGOODSID,mMilkCardTypeList.get(position).goodsId);
                startActivityForResult(intent,10);
            }
        });
        // The empty view appears while the list has no items, for example before loadData returns
        // or when the server returns an empty list.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
        milkCardTypeAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from request 10 closes this screen and forwards the result; backing out
        // of the configuration screen leaves this list open.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }

    }

    @Override
    protected void initView(boolean hasStatusBar, int height) {
        if (hasStatusBar) {
            rootView.setPadding(0, height, 0, 0);
        }
        mTitleText.setText("新增奶卡类型");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        milkCardTypeAdapter = new MilkCardTypeAdapter();
        mRecyclerView.setAdapter(milkCardTypeAdapter);

    }




    @Override
    protected void loadData() {
        mPresenter.addSubscription( mPresenter. callServerApi(new PresenterListener<List<MilkCardTypeInfo>>() {
            @Override
            public Observable<List<MilkCardTypeInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(AddMilkCardTypeActivity.this).queryByGoodsToYearCard();
            }

            @Override
            public void onNext(List<MilkCardTypeInfo> list) {
                // Replaces the list contents in place so the adapter, which holds the same list,
                // sees the new rows after notifyDataSetChanged.
                milkCardTypeAdapter.loadMoreComplete();
                mMilkCardTypeList.clear();
                mMilkCardTypeList.addAll(list);
                milkCardTypeAdapter.notifyDataSetChanged();

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable, String err) {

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
        switch (view.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
        }
    }



    /**
     * Row adapter that shows each type's cnName, or blank text when the name is empty or null.
     */
    private class MilkCardTypeAdapter extends BaseQuickAdapter<MilkCardTypeInfo, BaseViewHolder> {
        public MilkCardTypeAdapter() {
            super(R.layout.item_milk_card_configuration, mMilkCardTypeList);
        }

        @Override
        protected void convert(BaseViewHolder helper, MilkCardTypeInfo item) {
            helper.setText(R.id.tvTitle, TextUtils.isEmpty(item.cnName) ? "" : item.cnName);
        }
    }
}
