/*
 * Shows the user's saved cards in two lists, bank cards and all other cards, and keeps them in
 * step with the server. loadData fetches the full list through the Presenter, splits it by
 * cardType into bankList and wechatList, and notifies the two adapters, which initView built over
 * those same list objects. Tapping a card opens CardDetailActivity and the plus button opens
 * AddCardActivity, both with REQUEST_CARD. When either returns RESULT_OK, onActivityResult calls
 * loadData again so edits and additions appear. initView must run before loadData, since onNext
 * uses the adapters and llBank.
 */
package com.lanletra.wdom.activity;

import android.app.Activity;
import android.content.Intent;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class CardListActivity extends BaseActivity {

    /**
     * Request code shared by the detail and add-card screens, so a single check in
     * onActivityResult covers both.
     */
    public static final int REQUEST_CARD = 1;

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.mRightImageButton)
    ImageButton mRightImageButton;
    @BindView(R.id.mBankRecyclerView)
    RecyclerView mBankRecyclerView;
    private CardListAdapter bankAdapter;
    @BindView(R.id.mWeChatRecyclerView)
    RecyclerView mWeChatRecyclerView;
    private CardListAdapter weChatAdapter;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.llBank)
    LinearLayout llBank;

    /**
     * Backing lists owned by this activity and handed by reference to bankAdapter and
     * weChatAdapter; they are cleared and refilled in place rather than reassigned, so the
     * adapters keep seeing the current contents.
     */
    private List<CardInfo> bankList = new ArrayList<>();
    private List<CardInfo> wechatList = new ArrayList<>();

    private Presenter mPresenter = new Presenter(this);


    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initView(boolean setImmersiveStateBar, int bgImageId) {
        if (setImmersiveStateBar) {
            // The second parameter is applied as top padding here, which pushes the content below
            // the status bar when the window draws under it.
            rootView.setPadding(0, bgImageId, 0, 0);
        }
        mTitleText.setText("卡包");

        mRightImageButton.setVisibility(View.VISIBLE);
        mRightImageButton.setImageResource(R.mipmap.icon_plus);

        mBankRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        bankAdapter = new CardListAdapter(bankList);
        mBankRecyclerView.setAdapter(bankAdapter);
        // position indexes bankList directly because this adapter renders exactly that list; the
        // chosen card travels as a Serializable extra under the key cardInfo.
        bankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CardListActivity.this, CardDetailActivity.class);
                intent.putExtra("cardInfo", (Serializable) bankList.get(position));
                startActivityForResult(intent, REQUEST_CARD);
            }
        });

        mWeChatRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        weChatAdapter = new CardListAdapter(wechatList);
        mWeChatRecyclerView.setAdapter(weChatAdapter);
        // Same flow as the bank list, but the position is looked up in wechatList.
        weChatAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CardListActivity.this, CardDetailActivity.class);
                intent.putExtra("cardInfo", (Serializable) wechatList.get(position));
                startActivityForResult(intent, REQUEST_CARD);
            }
        });

    }

    @Override
    protected void initListener() {
        // Routes both header buttons to onViewClick.
        setOnClickListener(mBackImageButton, mRightImageButton);
    }


    @Override
    protected void loadData() {
        // The subscription is registered with the Presenter, which runs the call from apiServer
        // and delivers the result to onNext; onError and onCompleted do nothing, so a failed load
        // leaves the lists as they were.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<CardInfo>>() {
            @Override
            public Observable<List<CardInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(CardListActivity.this).getCardList();
            }

            @Override
            public void onNext(List<CardInfo> list) {
                // Clearing first means a repeat load after onActivityResult replaces cards instead
                // of duplicating them, and a null or empty response leaves both lists empty.
                bankList.clear();
                wechatList.clear();
                if (list != null && list.size() != 0) {

                    for (int i = 0; i < list.size(); i++) {
                        // Only cardType equal to bank goes to the bank list; every other value
                        // lands in wechatList. Example: types bank, wechat, bank give two bank
                        // cards and one other card.
                        if (list.get(i).cardType.equals("bank")) {
                            bankList.add(list.get(i));
                        } else {
                            wechatList.add(list.get(i));
                        }
                    }
                }
                // The bank section container is hidden when there are no bank cards and shown
                // otherwise.
                if (bankList == null || bankList.size() == 0) {
                    llBank.setVisibility(View.GONE);
                } else {
                    llBank.setVisibility(View.VISIBLE);
                }
                // Both adapters are refreshed because either list may have changed.
                bankAdapter.notifyDataSetChanged();
                weChatAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String code) {

            }
        }));

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_card_list;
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
            case R.id.mRightImageButton:
                // Starts the add-card screen with the same request code, so a successful add
                // triggers a reload.
                startActivityForResult(new Intent(this, AddCardActivity.class), REQUEST_CARD);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result, such as the user backing out, leaves the lists untouched.
        if (requestCode == REQUEST_CARD && resultCode == Activity.RESULT_OK) {
            loadData();
        }
    }


    /**
     * Renders one card row; as an inner class it can call hideCardNo on the activity.
     */
    private class CardListAdapter extends BaseQuickAdapter<CardInfo, BaseViewHolder> {


        public CardListAdapter(List<CardInfo> data) {
            super(R.layout.item_card_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CardInfo item) {

            helper.setText(R.id.tvBankName, item.bankName);
            ImageView ivBank = helper.getView(R.id.ivBank);
            if (item.cardType.equals("bank")) {
                // Bank numbers longer than four characters are masked by hideCardNo; numbers of
                // four or fewer characters are shown as they are.
                helper.setText(R.id.tvCardNo, item.cardNo.length() > 4 ? hideCardNo(item.cardNo) : item.cardNo);
                // The icon comes from the first bank-name substring that matches, tested in the
                // order written; a name matching none of them gets the generic bank icon.
                if (item.bankName.contains("中国银行")) {
                    ivBank.setImageResource(R.mipmap.icon_zh_bank);
                } else if (item.bankName.contains("农业银行")) {
                    ivBank.setImageResource(R.mipmap.icon_nongye_bank);
                } else if (item.bankName.contains("建设银行")) {
                    ivBank.setImageResource(R.mipmap.icon_jianshe_bank);
                } else if (item.bankName.contains("工商银行")) {
                    ivBank.setImageResource(R.mipmap.icon_gongshang_bank);
                } else if (item.bankName.contains("招商银行")) {
                    ivBank.setImageResource(R.mipmap.icon_zhaoshang_bank);
                } else if (item.bankName.contains("交通银行")) {
                    ivBank.setImageResource(R.mipmap.icon_jiaotong_bank);
                } else {
                    ivBank.setImageResource(R.mipmap.icon_qita_bank);
                }
            } else {
                ivBank.setImageResource(R.mipmap.icon_wechat_card);
                // Masks the middle of each run of eleven digits. For example, 12345678901 matches
                // as 123, 4567 and 8901 and becomes 123****8901. A number with no such run is
                // shown unchanged.
                helper.setText(R.id.tvCardNo, item.cardNo.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            }
        }
    }

    /**
     * Replaces every character except the last four with an asterisk and keeps the length.
     * Example: 6222001234 has length 10, so indices 0 to 5 become stars and the result is
     * ******1234. A string of four characters or fewer comes back unchanged.
     */
    public String hideCardNo(String cardNo) {
        int len = cardNo.length();// 截取卡号的长度；
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < len; i++) {
            if (i < len - 4) { // 只显示最后4位
                sb.append("*");
            } else {
                sb.append(cardNo.charAt(i));
            }
        }
        return sb.toString();
    }
}
