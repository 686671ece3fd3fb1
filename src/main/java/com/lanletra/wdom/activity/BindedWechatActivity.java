/*
 * Shows the user's bound WeChat accounts in three stacked lists and lets the user start a rebind
 * by sharing a WeChat mini-program card. initView inflates a header holding the register list and
 * a footer holding the history list. It attaches both to the adapter of the main bound list, so
 * all three appear inside one scrolling RecyclerView. loadData requests the account list and
 * splits it by position: the first item goes to the header list, the second to the main list, and
 * the rest to the footer list. Each WechatAdapter gets a code from 1 to 3 that picks its row
 * labels and whether the change button shows. That button opens showDialog, whose confirm button
 * sends the card through the WeChat SDK.
 */
package com.lanletra.wdom.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.switfpass.pay.utils.Util;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.BindedWechatInfo;
import com.lanletra.wdom.bean.UserInfo;
import com.lanletra.wdom.common.AppConstant;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.SPUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class BindedWechatActivity extends BaseActivity {

    /**
     * The main list; its adapter also carries the header and footer views that hold the other two
     * lists.
     */
    @BindView(R.id.mBindedRecyclerView)
    RecyclerView mBindedRecyclerView;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    /**
     * Not bound by ButterKnife: both lists live inside the inflated footer and header and are
     * looked up in initView.
     */
    RecyclerView mHistoryRecyclerView;
    RecyclerView mRegisterRecyclerView;

    /**
     * Adapter number matches list number and row code: 1 is the register list, 2 is the bound
     * list, 3 is the history list.
     */
    private WechatAdapter wechatAdapter1;
    private WechatAdapter wechatAdapter2;
    private WechatAdapter wechatAdapter3;
    private Presenter mPresenter = new Presenter(this);
    @BindView(R.id.rootView)
    LinearLayout rootView;
    /**
     * Each adapter shows one of these lists directly; onNext only appends to them and never
     * clears, so repeated loads add rows again.
     */
    private List<BindedWechatInfo> bindedWechatInfoArrayList1 = new ArrayList<>();
    private List<BindedWechatInfo> bindedWechatInfoArrayList2 = new ArrayList<>();
    private List<BindedWechatInfo> bindedWechatInfoArrayList3 = new ArrayList<>();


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
        return R.layout.activity_binded_wechat;
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initView(boolean isKITKAT, int statusBarHeight) {
        // On that flag, the top padding equal to the status bar height keeps the content below the
        // bar.
        if (isKITKAT){
            rootView.setPadding(0,statusBarHeight,0,0);
        }
        mTitleText.setText("绑定微信");
        // Inflated with no parent because they become the adapter's header and footer rather than
        // children of the activity layout.
        View view = getLayoutInflater().inflate(R.layout.header_wechat, null);
        View footerView = getLayoutInflater().inflate(R.layout.footer_wechat, null);
        mRegisterRecyclerView = view.findViewById(R.id.mRegisterRecyclerView);
        mHistoryRecyclerView = footerView.findViewById(R.id.mHistoryRecyclerView);

        mRegisterRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        wechatAdapter1 = new WechatAdapter(bindedWechatInfoArrayList1,1);
        mRegisterRecyclerView.setAdapter(wechatAdapter1);

        mBindedRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        wechatAdapter2 = new WechatAdapter(bindedWechatInfoArrayList2,2);
        mBindedRecyclerView.setAdapter(wechatAdapter2);

        mHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        wechatAdapter3 = new WechatAdapter(bindedWechatInfoArrayList3,3);
        mHistoryRecyclerView.setAdapter(wechatAdapter3);

        // Placing the header and footer on adapter2 puts the register list above the bound row and
        // the history list below it.
        wechatAdapter2.addHeaderView(view);
        wechatAdapter2.addFooterView(footerView);
    }

    @Override
    protected void loadData() {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<BindedWechatInfo>>() {
            @Override
            public Observable<List<BindedWechatInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(BindedWechatActivity.this).getWxBindList();
            }

            @Override
            public void onNext(List<BindedWechatInfo> res) {
                // A null or empty result changes nothing; with 4 items, item 0 goes to list 1,
                // item 1 to list 2, and items 2 and 3 to list 3.
                if (res != null) {
                    if (res.size() != 0) {
                        bindedWechatInfoArrayList1.add(res.get(0));
                        wechatAdapter1.notifyDataSetChanged();
                    }
                    if (res.size() > 1) {
                        bindedWechatInfoArrayList2.add(res.get(1));
                        wechatAdapter2.notifyDataSetChanged();
                    }
                    if (res.size() > 2) {
                        // subList is a view of res; addAll copies its elements into list 3.
                        bindedWechatInfoArrayList3.addAll(res.subList(2, res.size()));
                        wechatAdapter3.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable e, String msg) {

            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    protected void initListener() {
        // Only the back button is routed to onViewClick.
        setOnClickListener(mBackImageButton);
    }

    @Override
    protected void onViewClick(View v) {
        if (v.getId() == R.id.mBackImageButton) {
            this.finish();
        }
    }

    /**
     * Uses one row layout for all three lists; the from code chooses the time label and whether
     * the change button is shown.
     */
    private class WechatAdapter extends BaseQuickAdapter<BindedWechatInfo, BaseViewHolder> {
        public WechatAdapter(@Nullable List<BindedWechatInfo> data,int from) {
            super(R.layout.item_binded_wechat, data);
            this.from = from;
        }
        /**
         * 1 means register row, 2 means bound row, and any other value means history row.
         */
        private int from;

        @Override
        protected void convert(BaseViewHolder helper, BindedWechatInfo item) {
            TextView tvChange = (TextView) helper.getView(R.id.tvChange);
            TextView tvOpenID = (TextView) helper.getView(R.id.tvOpenID);
            TextView tvTime = (TextView) helper.getView(R.id.tvTime);
            TextView tvNickName = (TextView) helper.getView(R.id.tvNickName);
            ImageView ivHead = (ImageView) helper.getView(R.id.ivHead);

            tvOpenID.setText("Open ID："+item.openId);
            try {
                // The nickname arrives URL-encoded and is decoded as UTF-8; an empty nickname
                // shows the label alone, and if decoding throws, the row's nickname text is left
                // unchanged.
                if (TextUtils.isEmpty(item.nickName)){
                    tvNickName.setText("微信账号：");
                }else {
                    tvNickName.setText("微信账号："+URLDecoder.decode(item.nickName,"utf-8"));
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String begin = item.beginTime;
            String end = item.endTime;
            // Register rows show only the begin time, bound rows show it with the change button,
            // and history rows show a range such as begin~end.
            if (from == 1){
                tvChange.setVisibility(View.GONE);
                tvTime.setText("注册时间："+begin);
            } else if (from == 2){
                tvChange.setVisibility(View.VISIBLE);
                tvTime.setText("绑定时间："+begin);
            } else {
                tvChange.setVisibility(View.GONE);
                tvTime.setText("绑定时间："+begin+"~"+end);
            }
            // Glide loads the avatar tied to this activity's lifecycle and center-crops it into
            // the image view.
            Glide.with(BindedWechatActivity.this)
                    .load(item.headImageUrl)
                    .centerCrop()
                    .into(ivHead);
            // The listener is set on every row, but the button is only visible on bound rows (code
            // 2).
            tvChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog();
                }
            });
        }
    }

    /**
     * Opens a non-cancelable confirm dialog for switching the bound account. Confirming sends a
     * mini-program share to WeChat, and cancelling just closes the dialog.
     */
    public void showDialog(){
        final AlertDialog mDialog = new AlertDialog.Builder(this).create();
        mDialog.show();
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        if (window != null) {
            // A ColorDrawable with no color is transparent, so only the custom layout's own
            // background is visible.
            window.setBackgroundDrawable(new ColorDrawable());
            // The content is set after show(), so this custom layout replaces the one the
            // AlertDialog installs when it is first shown.
            window.setContentView(R.layout.dialog_binded_wechat);
            TextView tvContent = (TextView) window.findViewById(R.id.tvContent);
            TextView tvTitle = (TextView) window.findViewById(R.id.tvTitle);
            TextView tvSure = (TextView) window.findViewById(R.id.tvDialogSure);
            TextView tvCancle = (TextView) window.findViewById(R.id.tvDialogCancel);

            tvTitle.setVisibility(View.VISIBLE);
            tvCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });

            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The logged-in user is read as JSON from the "ccs" preferences under "user"
                    // and parsed into UserInfo to build the mini-program path.
                    String userStr = SPUtils.newInstance(BindedWechatActivity.this, "ccs").getString("user");
                    UserInfo userInfo = new Gson().fromJson(userStr,UserInfo.class);
                    IWXAPI api = WXAPIFactory.createWXAPI(BindedWechatActivity.this, "YOUR_WECHAT_APP_ID");
                    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                    miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
                    miniProgramObj.miniprogramType = AppConstant.WEIXINTYPE;// 正式版:0，测试版:1，体验版:2
                    miniProgramObj.userName = AppConstant.ORGINID;     // 小程序原始id
                    // For example, userId 7 and account abc give
                    // pages/bind_wechat/bind_wechat?userId=7&userAccount=abc.
                    miniProgramObj.path = "pages/bind_wechat/bind_wechat?userId=" + userInfo.getUserId()+"&userAccount="+userInfo.getUserAccount();

                    WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                    msg.title = "换绑微信";
                    msg.description = "desc";

                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_share_min_bind);
                    msg.thumbData = Util.bmpToByteArray(bmp, true);  // 小程序消息封面图片，小于128k

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "miniProgram";
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前支持会话
                  // The request is handed to WeChat and the dialog closes at once, without waiting
                  // for any result.
                  api.sendReq(req);
                    mDialog.dismiss();
                }
            });

        }

    };
}
