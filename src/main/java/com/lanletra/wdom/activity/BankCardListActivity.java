/*
 * Shows the user's saved payment cards in a list, marks the one whose id came in with the
 * launching Intent, and returns the tapped card to the caller as a result. BaseActivity drives the
 * setup: initValue reads the extras, initView builds the title bar and RecyclerView, initListener
 * wires the two header buttons, and loadData asks the server for the card list through the
 * Presenter. The server's list is copied into cardList, the same list instance the adapter
 * renders, so every refresh must change that list in place and then notify the adapter. The plus
 * button opens AddCardActivity, and a successful return from it reloads the list.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.CardInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * @Desc 银行卡
 */
public class BankCardListActivity extends BaseActivity {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mRightImageButton)
    ImageButton mRightImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created with this activity as context; every request started by loadData is registered on it
     * through addSubscription.
     */
    private Presenter mPresenter = new Presenter(this);
    private BaseQuickAdapter mAdapter;
    /**
     * Backing list shared with BankListAdapter, which is built over this exact instance; it is
     * only cleared and refilled, never reassigned, so the adapter always renders the current data.
     */
    private List<CardInfo> cardList = new ArrayList<>();
    //选择银行卡时ID 用于判断选中,选中时需要将其返回
    private String cardID;
    private String cardType;

    /**
     * Intent extra keys: CARDID and CARDTYPE are read from the launching Intent, and CARDINFO
     * carries the chosen CardInfo back in the result Intent.
     */
    public final static String CARDID = "cardID";
    public final static String CARDTYPE = "cardType";
    public final static String CARDINFO = "cardInfo";

    /**
     * Request code for AddCardActivity; onActivityResult reloads the list only when this code
     * comes back with RESULT_OK.
     */
    public final static int ADDBANK = 1;

    @Override
    protected boolean initValue() {
        //将选中时的cardId字段传递过来
        cardID = getIntent().getStringExtra(CARDID);
        cardType = getIntent().getStringExtra(CARDTYPE);

        // Returning false tells BaseActivity.onCreate to go on with initView, initListener and
        // loadData instead of finishing.
        return false;
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, mRightImageButton);
    }

    @Override
    protected void initView(boolean transStatusBar, int statusBarHeight) {
        // With a transparent status bar the content is laid out under it, so the root view is
        // pushed down by the status bar height.
        if (transStatusBar) {
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }
        mTitleText.setText("选择卡片");
        // The header's right button becomes a plus button that opens the add-card screen, see
        // onViewClick.
        mRightImageButton.setVisibility(View.VISIBLE);
        mRightImageButton.setImageResource(R.mipmap.icon_plus);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BankListAdapter();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row ends the picker: the CardInfo at that position in cardList, which
                // matches the adapter's row order, is returned under CARDINFO with RESULT_OK.
                Intent data = new Intent();
                data.putExtra(CARDINFO, cardList.get(position));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        // Fetches the card list from the server through the Presenter; it runs at startup and
        // again after a card is added, and each run replaces the list contents.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<CardInfo>>() {

            @Override
            public Observable<List<CardInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(BankCardListActivity.this)
                        .getCardList();
            }

            @Override
            public void onNext(List<CardInfo> cardInfos) {

                // Cleared and refilled in place because the adapter holds this list instance; a
                // reload after adding a card therefore shows only the fresh server list, without
                // duplicates.
                cardList.clear();
                cardList.addAll(cardInfos);
                //遍历所有的银行卡找到当前被选中的银行卡

                for (int i = 0; i < cardList.size(); i++) {
                    // Only the first card whose cardId equals the id passed in is flagged, and the
                    // loop stops there; if none match, no row shows the tick.
                    if (cardID.equals(cardList.get(i).cardId)) {
                        cardList.get(i).isCheck = true;
                        break;
                    }
                }
                mAdapter.notifyDataSetChanged();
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
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.mRightImageButton:
                // Opens the add-card screen with request code ADDBANK so its result arrives in
                // onActivityResult.
                startActivityForResult(new Intent(this, AddCardActivity.class), ADDBANK);
                break;
        }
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
    protected int getLayoutRes() {
        return R.layout.activity_bank_card_list;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only after a successful add; a cancelled add screen or any other request leaves
        // the list as it is.
        if (requestCode == ADDBANK && resultCode == RESULT_OK) {
            loadData();
        }
    }

    /**
     * Binds each CardInfo to an item_bank_card row: the tick for the selected card, then name,
     * number text and icon depending on cardType.
     */
    private class BankListAdapter extends BaseQuickAdapter<CardInfo, BaseViewHolder> {

        public BankListAdapter() {
            // Passes cardList itself, not a copy, which is why loadData refreshes it in place.
            super(R.layout.item_bank_card, cardList);
        }

        @Override
        protected void convert(BaseViewHolder helper, CardInfo item) {
            ImageView ivChoose = helper.getView(R.id.ivChoose);
            ImageView ivIcon = helper.getView(R.id.ivIcon);
            TextView tvCardType = helper.getView(R.id.tvCardType);
            TextView tvCardNo = helper.getView(R.id.tvCardNo);

            //在已选中时需要显示打钩标识
            if (item.isCheck) {
                ivChoose.setVisibility(View.VISIBLE);
            } else {
                ivChoose.setVisibility(View.GONE);
            }

            // Only the cardType values "bank", "wechat" and "alipay" are handled; for any other
            // value this call sets neither the texts nor the icon.
            if (item.cardType.equals("bank")) {
                tvCardType.setText(item.bankName);
                //将抽出来的cardNo值截取出来
                if (TextUtils.isEmpty(item.cardNo)) {
                    tvCardNo.setText("尾号储蓄卡");
                } else if (item.cardNo.length() > 4) {
                    // Shows only the last four characters: for cardNo "9876543210" (length 10)
                    // substring(6, 10) gives "3210", so the row reads 尾号3210储蓄卡; a number of four
                    // or fewer characters is shown whole, and an empty one leaves just the label.
                    tvCardNo.setText("尾号" + item.cardNo.substring(item.cardNo.length() - 4, item.cardNo.length()) + "储蓄卡");
                } else {
                    tvCardNo.setText("尾号" + item.cardNo + "储蓄卡");
                }
                // The icon comes from the first bank-name substring that matches, checked in this
                // order, with icon_card_9 as the fallback for any other bank name.
                if (item.bankName.contains("中国银行")) {
                    ivIcon.setImageResource(R.mipmap.icon_card_1);
                } else if (item.bankName.contains("农业银行")) {
                    ivIcon.setImageResource(R.mipmap.icon_card_2);
                } else if (item.bankName.contains("兴业银行")) {
                    ivIcon.setImageResource(R.mipmap.icon_card_3);
                } else if (item.bankName.contains("邮政储蓄银行")) {
                    ivIcon.setImageResource(R.mipmap.icon_card_4);
                } else if (item.bankName.contains("建设银行")) {
                    ivIcon.setImageResource(R.mipmap.icon_card_5);
                } else if (item.bankName.contains("工商银行")) {
                    ivIcon.setImageResource(R.mipmap.icon_card_6);
                } else if (item.bankName.contains("招商银行")) {
                    ivIcon.setImageResource(R.mipmap.icon_card_7);
                } else if (item.bankName.contains("交通银行")) {
                    ivIcon.setImageResource(R.mipmap.icon_card_8);
                } else {
                    ivIcon.setImageResource(R.mipmap.icon_card_9);
                }
            } else if (item.cardType.equals("wechat")) {
                // The two non-bank types use a fixed label and icon and show cardNo unchanged,
                // without the four-character masking used for bank cards.
                tvCardType.setText("微信");
                ivIcon.setImageResource(R.mipmap.icon_card_wechat);
                tvCardNo.setText(item.cardNo);
            } else if (item.cardType.equals("alipay")) {
                tvCardType.setText("支付宝");
                tvCardNo.setText(item.cardNo);
                ivIcon.setImageResource(R.mipmap.icon_card_alipay);
            }
        }
    }
}
