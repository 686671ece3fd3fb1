/*
 * Shows one milk card's details: the recipient, the card's packages as a horizontal strip, and the
 * courier trace of the selected package. onResume calls onReLoadData, so the card is fetched again
 * each time the screen returns to the front. The response fills transList and selects the first
 * package. Selecting a package, on load or by tap, either clears the trace or starts loadLogisics
 * for its tracking number. That request's reply is shown only if the same package is still
 * selected, and mMilkCardInfo and mLogisticsInfo keep the latest replies for the click handlers.
 */
package com.lanletra.wdom.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.GetMyYearCardInfo;
import com.lanletra.wdom.bean.LogisticsInfo;
import com.lanletra.wdom.bean.MilkCardInfo;
import com.lanletra.wdom.bean.UserInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.SPUtils;
import com.lanletra.wdom.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class CardInfoActivity extends BaseActivity {
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mPackgeRecyclerView)
    RecyclerView mPackgeRecyclerView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.tvAddr)
    TextView tvAddr;
    @BindView(R.id.tvProvice)
    TextView tvProvice;
    @BindView(R.id.tvCopyCode)
    TextView tvCopyCode;
    @BindView(R.id.tvGoodsInfo)
    TextView tvGoodsInfo;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTransCard)
    TextView tvTransCard;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvTransCompany)
    TextView tvTransCompany;
    @BindView(R.id.ivTrans)
    ImageView ivTrans;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.llChangeCard)
    LinearLayout llChangeCard;
    @BindView(R.id.rlTrans)
    RelativeLayout rlTrans;

    /**
     * Intent extra key for the card id this screen reads in initValue.
     */
    public static final String CARDID = "cardID";

    /**
     * Card id taken from the launching intent and sent with every card-info request.
     */
    private String virtualPackageId;
    private PackgeAdapter adapter;
    private TransAdapter transAdapter;
    /**
     * Latest card response, null until the first onReLoadData reply arrives; the click handlers
     * and PackgeAdapter read it.
     */
    private MilkCardInfo mMilkCardInfo;
    private Presenter mPresenter = new Presenter(this);
    /**
     * Backing list handed to PackgeAdapter, so it is changed in place and then followed by
     * notifyDataSetChanged rather than replaced. The entry whose isCheck is true is the selected
     * package.
     */
    private List<MilkCardInfo.SomOrderPackageVO> transList = new ArrayList<>();
    /**
     * Backing list of TransAdapter, cleared and refilled in place for the same reason as
     * transList.
     */
    List<LogisticsInfo.TraceListBean> traceListBeanList = new ArrayList<>();
    /**
     * Last logistics reply accepted for the selected package; tvCopyCode copies its tracking
     * number.
     */
    private LogisticsInfo mLogisticsInfo;


    @Override
    protected boolean initValue() {
        // Reads the card id stored under CARDID by whoever started this screen.
        Bundle extras = getIntent().getExtras();
        virtualPackageId = extras.getString(CARDID);
        return false;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_card_info;
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton,llChangeCard,rlTrans,tvCopyCode);
    }

    @Override
    protected void initView(boolean isSetStatusBar, int statusBarHeight) {
        // When the base class draws under the status bar, the root is pushed down by its height so
        // the content is not covered.
        if (isSetStatusBar)
            rootView.setPadding(0, statusBarHeight, 0, 0);
        mTitleText.setText("奶卡信息");
        // The package strip scrolls horizontally, and the trace list below uses a default vertical
        // layout.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPackgeRecyclerView.setLayoutManager(layoutManager);
        adapter = new PackgeAdapter(transList);
        mPackgeRecyclerView.setAdapter(adapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager2);
        transAdapter = new TransAdapter(traceListBeanList);
        mRecyclerView.setAdapter(transAdapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Commas in the package content become line breaks, so "A,B" is shown on two
                // lines.
                if (TextUtils.isEmpty(transList.get(position).packageContent)) {
                    tvGoodsName.setText("");
                } else {
                    String s = transList.get(position).packageContent.replace(",", "\n");
                    tvGoodsName.setText(s);
                }

                // Without both a tracking number and a courier company no trace can be requested,
                // so the old trace is wiped instead of left over from another package.
                if (TextUtils.isEmpty(transList.get(position).transportNo) || TextUtils.isEmpty(transList.get(position).transportCompany)) {
                    tvTransCompany.setText("");
                    traceListBeanList.clear();
                    transAdapter.notifyDataSetChanged();
                } else {
                    loadLogisics(transList.get(position).transportNo, transList.get(position).transportCompany);
                }
                // Clears every flag before setting the tapped one, so at most one package is
                // checked; loadLogisics relies on this to find the selection.
                for (int i = 0; i < transList.size(); i++) {
                    transList.get(i).isCheck = false;
                }
                transList.get(position).isCheck = true;
                adapter.notifyDataSetChanged();
            }
        });

    }


    private void onReLoadData() {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<MilkCardInfo>() {

            @Override
            public Observable<MilkCardInfo> apiServer() {
                return ApiManager.getInstance().getDataService(CardInfoActivity.this).getVirtualCardInfo(virtualPackageId);
            }

            @Override
            public void onCompleted() {


            }

            @Override
            public void onError(Throwable e, String msg) {


            }

            @Override
            public void onNext(MilkCardInfo data) {
                // Cleared first so a reload does not append the same packages a second time.
                transList.clear();
                mMilkCardInfo = data;
                if (TextUtils.isEmpty(data.tip)) {
                    tvTip.setVisibility(View.GONE);
                } else {
                    tvTip.setVisibility(View.VISIBLE);
                    tvTip.setText(data.tip);
                }
                tvName.setText(TextUtils.isEmpty(data.recipientName) ? "" : data.recipientName);
                tvPhone.setText(data.recipientPhoneNum);
                tvAddr.setText(data.recipientAddressDetail);
                tvProvice.setText(data.recipientProvince + data.recipientCity + data.recipientCounty);
                tvGoodsInfo.setText(data.appointGoodsName);
                // The first package is selected by default, and its content and trace are shown
                // the same way a tap would show them.
                if (data.packageList != null && mMilkCardInfo.packageList.size() != 0) {
                    transList.addAll(data.packageList);
                    String s = TextUtils.isEmpty(transList.get(0).packageContent) ? "" : transList.get(0).packageContent.replace(",", "\n");//替换一下
                    tvGoodsName.setText(s);
                    transList.get(0).isCheck = true;
                    if (TextUtils.isEmpty(transList.get(0).transportNo) || TextUtils.isEmpty(transList.get(0).transportCompany)) {
                        tvTransCompany.setText("");
                        traceListBeanList.clear();
                        transAdapter.notifyDataSetChanged();
                    } else {
                        loadLogisics(transList.get(0).transportNo, transList.get(0).transportCompany);
                    }
                    adapter.notifyDataSetChanged();
                }

                String string = SPUtils.newInstance(CardInfoActivity.this, "ccs").getString("user");
                Gson gson = new Gson();
                UserInfo userInfo = gson.fromJson(string, UserInfo.class);
                // The change-card row is disabled only when validState is "0"; an empty or any
                // other value leaves it enabled.
                if (TextUtils.isEmpty(data.validState)){
                    llChangeCard.setEnabled(true);
                }else {
                    if (data.validState.equals("0")) {
                        llChangeCard.setEnabled(false);
                    } else {
                        llChangeCard.setEnabled(true);
                    }
                }
                // A transState of "0" offers the transfer action, and "1" shows it as already
                // transferred and not clickable. Any other value hides the row but keeps its
                // space, because INVISIBLE is used rather than GONE.
                if ("0".equals(data.transState)) {
                    tvTransCard.setText("转让奶卡");
                    tvTransCard.setEnabled(true);
                    rlTrans.setEnabled(true);
                    ivArrow.setVisibility(View.VISIBLE);
                    rlTrans.setVisibility(View.VISIBLE);
                } else if ("1".equals(data.transState)) {
                    tvTransCard.setText(" 已转出");
                    tvTransCard.setEnabled(false);
                    rlTrans.setEnabled(false);
                    rlTrans.setVisibility(View.VISIBLE);
                    ivArrow.setVisibility(View.GONE);
                } else {
                    tvTransCard.setText("");
                    tvTransCard.setEnabled(false);
                    rlTrans.setVisibility(View.INVISIBLE);
                    ivArrow.setVisibility(View.GONE);
                }

            }
        }));
    }


    /**
     * 物流信息
     *
     * @param transportCompany
     * @param transportNo
     */
    private void loadLogisics(String transportNo, String transportCompany) {
        // The reply can come back after the user has tapped another package, so onNext checks it
        // against the current selection before showing it.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<LogisticsInfo>() {

            @Override
            public Observable<LogisticsInfo> apiServer() {
                return ApiManager.getInstance().getDataService(CardInfoActivity.this).getPackageTrack(transportNo, transportCompany);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String msg) {

            }

            @Override
            public void onNext(LogisticsInfo data) {
                // Finds the package that is checked now, not the one that was checked when the
                // request was sent.
                MilkCardInfo.SomOrderPackageVO selected = null;
                for (MilkCardInfo.SomOrderPackageVO p : transList) {
                    if (p.isCheck) selected = p;
                }
                // A reply whose tracking number or company differs from the selected package is
                // dropped, so a slow reply cannot overwrite a newer one.
                if (selected == null || !transportNo.equals(selected.transportNo) || !transportCompany.equals(selected.transportCompany)) {
                    return;
                }
                mLogisticsInfo = data;
                // Builds the header as courier name plus "运单号:" plus the tracking number, with a
                // missing part shown as empty.
                tvTransCompany.setText((TextUtils.isEmpty(data.getExpName()) ? "" : data.getExpName()) + "运单号:" +
                        (TextUtils.isEmpty(data.getExpNumber()) ? "" : data.getExpNumber()));
                Glide.with(CardInfoActivity.this).load(data.getExpLogo()).centerCrop().into(ivTrans);
                traceListBeanList.clear();
                traceListBeanList.addAll(data.getTraceList());
                transAdapter.notifyDataSetChanged();
            }
        }));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also refreshes the card after returning from the change or transfer
        // screens.
        onReLoadData();
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.llChangeCard:
                // Clicks before the first card reply arrives do nothing.
                if (mMilkCardInfo == null) {
                    break;
                }
                GetMyYearCardInfo data = new GetMyYearCardInfo();
                data.setEndTime(mMilkCardInfo.endTime);
                data.setVirtualPackageId(mMilkCardInfo.virtualPackageId);
                data.setUsedCount(mMilkCardInfo.usedCount);
                data.setRecipientName(mMilkCardInfo.recipientName);
                data.setAppointShippingDay(mMilkCardInfo.appointShippingDay);
                data.setUpdateCount(mMilkCardInfo.updateCount);
                data.setUpdateMax(mMilkCardInfo.updateMax);
                data.setRecipientPhoneNum(mMilkCardInfo.recipientPhoneNum);
                data.setRecipientProvince(mMilkCardInfo.recipientProvince);
                data.setRecipientCity(mMilkCardInfo.recipientCity);
                data.setRecipientCounty(mMilkCardInfo.recipientCounty);
                data.setRecipientAddressDetail(mMilkCardInfo.recipientAddressDetail);
                data.setPackageState(mMilkCardInfo.packageState);
                data.setAppointGoodsPicUrl(mMilkCardInfo.appointGoodsPicUrl);
                data.setAppointGoodsName(mMilkCardInfo.appointGoodsName);
                data.setAppointGoodsId(mMilkCardInfo.appointGoodsId);
                data.setGoodsId(mMilkCardInfo.goodsId);
                // Only the card id reaches the next screen, under "virtualPackageId"; the filled
                // GetMyYearCardInfo object is not passed along.
                startActivity(new Intent(CardInfoActivity.this, ChangeCardInfoActivity.class).putExtra("virtualPackageId", data.getVirtualPackageId()));
                break;
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.rlTrans:
                if (mMilkCardInfo == null) {
                    break;
                }
                Intent intent = new Intent(CardInfoActivity.this, TransformCardActivity.class);
                // Passes the card id under "cardID", the same key as CARDID.
                intent.putExtra("cardID", mMilkCardInfo.virtualPackageId);
                startActivity(intent);
                break;
            case R.id.tvCopyCode:

                // Nothing is copied until a logistics reply for the selected package has been
                // accepted.
                if (mLogisticsInfo != null) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    if (cm != null) {
                        ClipData mClipData = ClipData.newPlainText("Label", mLogisticsInfo.getExpNumber());
                        cm.setPrimaryClip(mClipData);
                        ToastUtils.showLongToast(this, "复制成功");
                    }
                }
                break;
        }
    }

    /**
     * 包裹适配器
     */
    private class PackgeAdapter extends BaseQuickAdapter<MilkCardInfo.SomOrderPackageVO, BaseViewHolder> {

        public PackgeAdapter(List<MilkCardInfo.SomOrderPackageVO> data) {
            super(R.layout.item_packge, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MilkCardInfo.SomOrderPackageVO item) {
            CheckBox item1 = helper.getView(R.id.cbPageck);
            // Labels each package by issue, for example position 0 with totalCount 12 gives
            // "1/12期". mMilkCardInfo is set before this adapter is notified in onReLoadData.
            item1.setText((helper.getAdapterPosition() + 1) + "/" + mMilkCardInfo.totalCount + "期");
            item1.setChecked(item.isCheck);
        }
    }

    /**
     * 物流列表
     */
    private class TransAdapter extends BaseQuickAdapter<LogisticsInfo.TraceListBean, BaseViewHolder> {

        public TransAdapter(List<LogisticsInfo.TraceListBean> data) {
            super(R.layout.item_logistics, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LogisticsInfo.TraceListBean item) {
            // Empty or missing description and time are shown as empty text.
            helper.setText(R.id.tvDesc, TextUtils.isEmpty(item.getDescription()) ? "" : item.getDescription());
            helper.setText(R.id.tvTime, TextUtils.isEmpty(item.getTime()) ? "" : item.getTime());
        }
    }
}
