/*
 * Drives a recruitment screen that loads a list of goods into a banner carousel and lets the user
 * share the selected one to WeChat or Weibo. loadData fills the shared data list, and the current
 * banner item decides whether the share button is enabled and which goods showDialog opens with.
 * showDialog fetches a mini-program code image, reloads the saved title history and wires three
 * share buttons. Each button first gets a token from the app server, then sends the title to the
 * WeChat content-check endpoint. If the check passes, it saves the title to the history and either
 * sends a mini-program message directly or opens showShop or showGoodsDialog to snapshot a share
 * card. State passes between these steps through fields (title, bitmap, sharePicUrl, historyList,
 * cbClause), so later steps read whatever the earlier asynchronous calls last stored.
 */
package com.lanletra.wdom.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.stx.xhb.xbanner.XBanner;
import com.switfpass.pay.utils.Util;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanletra.wdom.R;
import com.lanletra.wdom.adapter.AttractInvestmentAdapter;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.api.RequestServices;
import com.lanletra.wdom.bean.AttractInverstmentInfo;
import com.lanletra.wdom.bean.ContentInfo;
import com.lanletra.wdom.bean.GetAccessTokenInfo;
import com.lanletra.wdom.bean.UserInfo;
import com.lanletra.wdom.bean.WXCodeInfo;
import com.lanletra.wdom.bean.WxCodeReq;
import com.lanletra.wdom.common.AppConstant;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.DisplayUtils;
import com.lanletra.wdom.utils.ImageUtils;
import com.lanletra.wdom.utils.SPUtils;
import com.lanletra.wdom.utils.ToastUtils;
import com.lanletra.wdom.widget.GlideRoundTransform;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;

/**
 * Implements WbShareCallback so the Weibo SDK can report the share outcome back through the
 * onWbShare* methods, after onActivityResult forwards the result intent to shareHandler.
 */
public class AttractInvestmentActivity extends BaseActivity implements WbShareCallback {


    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.mRightImageButton)
    ImageButton mRightImageButton;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.xbanner)
    XBanner xbanner;
    @BindView(R.id.tvInvitationMember)
    TextView tvInvitationMember;
    @BindView(R.id.tvMakeMoney)
    TextView tvMakeMoney;
    @BindView(R.id.tvshare)
    TextView tvshare;

    /**
     * The bottom share sheet built by showDialog; each call to showDialog replaces it with a new
     * dialog instance.
     */
    private AlertDialog mDialog;

    private Bitmap bitmapShare;

    private PopupWindow mPopupWindow;

    private AttractInvestmentAdapter attractInvestmentAdapter;

    /**
     * Adapter for the title-history list in the share sheet; the network callbacks call
     * notifyDataSetChanged on it after they change historyList, so it must be set by showDialog
     * before any share succeeds.
     */
    private BaseQuickAdapter mAdapter;

    /**
     * Formats prices with thousands separators and exactly two decimals, e.g. 1234.5 becomes
     * "1,234.50" and 0.5 becomes "0.50".
     */
    DecimalFormat df = new DecimalFormat("#,##0.00");

    /**
     * Every server request on this screen is made through this presenter and registered with
     * addSubscription, including the nested requests fired from share callbacks.
     */
    private Presenter mPresenter = new Presenter(this);

    @Override
    public int getLayoutRes() {
        return R.layout.activity_attract_investment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * When the status bar is translucent, top padding equal to its height keeps the layout below
     * it. The Weibo handler and the WeChat API are created here because onActivityResult and every
     * share path call them without a null check.
     */
    @Override
    protected void initView(boolean isTranslucent, int statubarHeight) {
        if (isTranslucent) {
            rootView.setPadding(0, statubarHeight, 0, 0);
        }

        mRightImageButton.setVisibility(View.VISIBLE);
        mRightImageButton.setImageResource(R.mipmap.icon_question);

        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        mTitleText.setText("招商");

        initScreenPopupWindow();

    }

    /**
     * Builds the help bubble once, at full width and 50dp tall. Setting a background drawable
     * together with setOutsideTouchable lets a touch outside the popup dismiss it.
     */
    private void initScreenPopupWindow() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.popwindow_paopao, null);
        mPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(50), true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
    }

    @Override
    protected void loadData() {

        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<AttractInverstmentInfo>() {
            @Override
            public Observable<AttractInverstmentInfo> apiServer() {
                return ApiManager.getInstance().getDataService(AttractInvestmentActivity.this).getCanvassInfo();
            }

            @Override
            public void onNext(AttractInverstmentInfo response) {
                // The share button's first state follows only the first goods item; later items
                // update it through onPageSelected. An empty goods list also disables sharing,
                // which keeps the index lookups in onViewClick unreachable.
                if (response.getGoodsList().isEmpty() || response.getGoodsList().get(0).getShareable() == 0) {
                    tvshare.setBackgroundResource(R.drawable.shape_unsubmit);
                    tvshare.setEnabled(false);
                } else {
                    tvshare.setBackgroundResource(R.drawable.member_share);
                    tvshare.setEnabled(true);
                }
                // Appends to the shared data list rather than replacing it. The banner, the page
                // listener and the share click all index into this same list.
                data.addAll(response.getGoodsList());
                attractInvestmentAdapter = new AttractInvestmentAdapter(data, AttractInvestmentActivity.this);
                xbanner.setBannerData(R.layout.item_banner, data);
                xbanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        if (data.get(position).getShareable() == 0) {
                            tvshare.setBackgroundResource(R.drawable.shape_unsubmit);
                            tvshare.setEnabled(false);
                        } else {
                            tvshare.setBackgroundResource(R.drawable.member_share);
                            tvshare.setEnabled(true);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                xbanner.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        ImageView ivBanner = view.findViewById(R.id.ivBanner);
                        TextView tvName = view.findViewById(R.id.tvName);
                        TextView tvGoodsDescribe = view.findViewById(R.id.tvGoodsDescribe);
                        TextView tvMarkingPrice = view.findViewById(R.id.tvMarkingPrice);
                        TextView tvInitPrice = view.findViewById(R.id.tvInitPrice);

                        Glide.with(AttractInvestmentActivity.this).load(data.get(position).getPictureUrl())
                                .bitmapTransform(new GlideRoundTransform(AttractInvestmentActivity.this, 6))
                                .centerCrop().into(ivBanner);
                        tvName.setText(data.get(position).getGoodsName() + "");
                        tvGoodsDescribe.setText(data.get(position).getGoodsDescribe() + "");

                        // The current price line is hidden when the goods has no initial price, so
                        // null never reaches df.format.
                        if (data.get(position).getInitPrice() != null) {
                            tvInitPrice.setVisibility(View.VISIBLE);
                            tvInitPrice.setText("¥" + df.format(data.get(position).getInitPrice()));
                        } else {
                            tvInitPrice.setVisibility(View.GONE);
                        }

                        // The marking price appears only when present and is drawn struck through,
                        // showing it as the former price beside the current one.
                        if (data.get(position % data.size()).getMarkingPrice() != null) {
                            tvMarkingPrice.setVisibility(View.VISIBLE);
                            tvMarkingPrice.setText("¥" + df.format(data.get(position).getMarkingPrice()));
                            tvMarkingPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                        } else {
                            tvMarkingPrice.setVisibility(View.GONE);
                        }
                    }
                });
                // The invite count and total earnings come straight from the response; earnings
                // use the same two-decimal format as the prices.
                tvInvitationMember.setText("您已成功邀请" + response.getInviteNum() + "位会员");
                tvMakeMoney.setText("累计为您获得  ¥" + df.format(response.getInviteProfit()) + "   元服务费");
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String errorMsg) {

            }
        }));
    }

    @Override
    protected boolean initValue() {
        String userInfoCache = (String) SPUtils.newInstance(AttractInvestmentActivity.this, "ccs").getString("user");
        userInfo = new Gson().fromJson(userInfoCache, UserInfo.class);
        return false;
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, tvshare, mRightImageButton);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvshare:
                showDialog(data.get(xbanner.getBannerCurrentItem()).getGoodsName(), data.get(xbanner.getBannerCurrentItem()).getGoodsId(),
                        data.get(xbanner.getBannerCurrentItem()).getInitPrice(), data.get(xbanner.getBannerCurrentItem()).getMarkingPrice());
                break;
            case R.id.mRightImageButton:
                // Shows the help bubble under the question button and schedules its dismissal 3000
                // ms later on the main thread through a Handler.
                mPopupWindow.showAsDropDown(mRightImageButton, 0, 0);
                //延时3000毫秒执行
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mPopupWindow.dismiss();
                    }
                }, 3000);
                break;
            default:
                break;
        }
    }

    private String bindWechatUserId;
    private String bindWechatUserNickName;

    /**
     * Opens the bottom share sheet for one goods item. The item name is prefilled as the editable
     * title, and price and orginPrice are kept for the goods card in showGoodsDialog. A null or
     * empty id makes the timeline and Weibo buttons use showShop instead of showGoodsDialog.
     */
    public void showDialog(String shareTitle, String id, final BigDecimal price, final BigDecimal orginPrice) {
        mDialog = new AlertDialog.Builder(this).create();
        // show() is called before setContentView on the window so that the dialog's own content
        // setup, done when it first shows, does not replace the custom share layout.
        mDialog.show();
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.location_popwindow_anim_style);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM); //允许弹窗中的输入框弹出软键盘
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setContentView(R.layout.dialog_share_shop);
            final EditText etShareTitle = window.findViewById(R.id.etShareTitle);
            LinearLayout llAddSign = window.findViewById(R.id.llAddSign);
            etShareTitle.setText(shareTitle);
            cbClause = window.findViewById(R.id.cbClause);
            ImageView ivClose = window.findViewById(R.id.ivClose);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            RecyclerView mRecyclerView = window.findViewById(R.id.mRecyclerView);
            // Starts loading the mini-program code for this goods as soon as the sheet opens. The
            // result only lands in the bitmap and sharePicUrl fields, so a share card opened
            // before it arrives shows whatever those fields last held.
            final WxCodeReq wxCodeReq = new WxCodeReq();
            wxCodeReq.goodsId = id;
            mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<WXCodeInfo>() {
                @Override
                public Observable<WXCodeInfo> apiServer() {
                    return ApiManager.getInstance().getDataService(AttractInvestmentActivity.this).getwxacode(wxCodeReq);
                }

                @Override
                public void onNext(WXCodeInfo response) {
                    mWXCodeInfo = response;
                    try {
                        // shareCode holds a Base64 image. A malformed string throws and is caught,
                        // leaving the earlier bitmap in place, while undecodable image bytes make
                        // decodeByteArray return null.
                        byte[] bitmapArray = Base64.decode(response.shareCode, Base64.DEFAULT);
                        bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
                        sharePicUrl = response.sharePicUrl;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e, String errorMsg) {
                    // On a failed request both fields are cleared, so the share cards show an
                    // empty code and no cover instead of another goods' image.
                    bitmap = null;
                    sharePicUrl = null;
                }
            }));
            //分享商品的话题历史
            historyList.clear();
            shareHistore = (String) SPUtils.newInstance(AttractInvestmentActivity.this, "ccs").getString("share_histore");
            try {
                JSONArray jsonArray = new JSONArray(shareHistore);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String hot = (String) jsonArray.get(i);
                    historyList.add(hot);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Tapping a history row copies that past title into the edit box; the adapter reads
            // historyList directly, so it needs no copy.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mAdapter = new HistoryAdapter();
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    etShareTitle.setText(historyList.get(position));
                }
            });
            //分享到朋友
            window.findViewById(R.id.tvFirend).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Share to chat. An empty title skips the whole request chain, and the sheet
                    // is still dismissed at the end of the click.
                    title = etShareTitle.getText().toString();
                    if (!TextUtils.isEmpty(title)) {
                        // The chain runs in order: get an access token from the app server, post
                        // the title to the WeChat msg_sec_check endpoint with that token, then
                        // request a share code and picture, then load the picture and send a
                        // mini-program message.
                        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetAccessTokenInfo>() {
                            @Override
                            public Observable<GetAccessTokenInfo> apiServer() {
                                return ApiManager.getInstance().getDataService(AttractInvestmentActivity.this).queryTokenContentByCode();
                            }

                            @Override
                            public void onNext(GetAccessTokenInfo response) {
                                //创建 retrofit 对象
                                Retrofit retrofit = new Retrofit.Builder()
                                        .baseUrl("https://api.weixin.qq.com/")
                                        .addConverterFactory(ScalarsConverterFactory.create())
                                        .addConverterFactory(GsonConverterFactory.create())
                                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                                        .build();
                                //创建访问 API 的接口
                                RequestServices requestServices = retrofit.create(RequestServices.class);
                                ContentInfo contentInfo = new ContentInfo();
                                contentInfo.content = title;
                                //调用接口中的方法，获取 Call 对象
                                Call<GetAccessTokenInfo> call = requestServices.msg_sec_check(response.tokenContent, contentInfo);
                                call.enqueue(new Callback<GetAccessTokenInfo>() {
                                    @Override
                                    public void onResponse(Call<GetAccessTokenInfo> call, retrofit2.Response<GetAccessTokenInfo> response) {
                                        //拿到解析的对象类
                                        if (response.body() == null) return;
                                        // Any errcode other than 87014 lets the share go ahead;
                                        // 87014 instead shows the toast asking the user to reword
                                        // the title.
                                        if (response.body().errcode != 87014) {
                                            if (!TextUtils.isEmpty(title)) {
                                                // Moves the title to the front without duplicates.
                                                // For example, history ["a","b"] and title "b" give
                                                // ["b","a"], and title "c" then gives ["c","b","a"].
                                                // The newest titles come first, which is what
                                                // HistoryAdapter's three-row cap keeps.
                                                if (historyList.size() > 0) {
                                                    if (!historyList.contains(title)) {
                                                        historyList.add(0, title);
                                                    } else {
                                                        historyList.remove(title);
                                                        historyList.add(0, title);
                                                    }
                                                } else {
                                                    historyList.add(0, title);
                                                }
                                            }
                                            mAdapter.notifyDataSetChanged();
                                            // Saved as a Gson JSON array string under
                                            // "share_histore", the same key and format that
                                            // showDialog parses when it reopens.
                                            SPUtils.newInstance(AttractInvestmentActivity.this, "ccs").putString("share_histore", new Gson().toJson(historyList));   //保存数据
                                            WxCodeReq wxCodeReq = new WxCodeReq();
                                            wxCodeReq.goodsId = id;
                                            // createShareUrl returns the shareCode that goes into
                                            // the mini-program page path and the sharePicUrl used
                                            // as the message cover.
                                            mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<WXCodeInfo>() {
                                                @Override
                                                public Observable<WXCodeInfo> apiServer() {
                                                    return ApiManager.getInstance().getDataService(AttractInvestmentActivity.this).createShareUrl(wxCodeReq);
                                                }

                                                @Override
                                                public void onNext(final WXCodeInfo success) {
                                                    // The cover is loaded as a Bitmap so it can be
                                                    // compressed into the message thumbnail. Nothing is
                                                    // sent if the image fails to load.
                                                    Glide.with(AttractInvestmentActivity.this).load(success.sharePicUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                                                        @Override
                                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                            // Compresses the cover to at most 120 * 1024 =
                                                            // 122,880 bytes, which keeps it below the 128k
                                                            // thumbnail limit noted at the thumbData line.
                                                            byte[] thumbData = ImageUtils.compressByQuality(resource, 120 * 1024, true, 1);   //设置压缩图片
                                                            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                                                            miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
                                                            miniProgramObj.miniprogramType = AppConstant.WEIXINTYPE;// 正式版:0，测试版:1，体验版:2
                                                            miniProgramObj.userName = AppConstant.ORGINID; // 小程序原始id
                                                            miniProgramObj.path = "pages/index/index?shareCode=" + success.shareCode;            //小程序页面路径
                                                            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                                                            // With the checkbox ticked, the URL-decoded user
                                                            // name is prefixed in corner brackets, e.g. user
                                                            // "Tom" and title "Hi" give 「Tom」Hi. If decoding
                                                            // throws, msg.title stays unset.
                                                            if (cbClause.isChecked()) {
                                                                try {
                                                                    msg.title = !TextUtils.isEmpty(title) ? "「" + URLDecoder.decode(userInfo.getUserName(), "utf-8") + "」" + title : "EXAMPLESHOP商城";                  // 小程序消息title
                                                                } catch (UnsupportedEncodingException e) {
                                                                    e.printStackTrace();
                                                                }
                                                            } else {
                                                                msg.title = !TextUtils.isEmpty(title) ? title : "EXAMPLESHOP商城";                  // 小程序消息title
                                                            }

                                                            msg.description = "desc";               // 小程序消息desc
                                                            msg.thumbData = thumbData;  // 小程序消息封面图片，小于128k
                                                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                                                            req.transaction = "miniProgram";
                                                            req.message = msg;
                                                            // Scene 0 is the SDK's chat-session value
                                                            // (WXSceneSession), unlike the timeline scene used
                                                            // by the image shares below.
                                                            req.scene = 0;
                                                            api.sendReq(req);
                                                            // The screen closes right after the request is
                                                            // handed to WeChat.
                                                            finish();
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onCompleted() {

                                                }

                                                @Override
                                                public void onError(Throwable e, String errorMsg) {

                                                }
                                            }));
                                        } else {
                                            ToastUtils.showShortToast(AttractInvestmentActivity.this, "经检测，您编辑的内容中含有敏感词汇，请您调整后重新提交，感谢配合。");
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<GetAccessTokenInfo> call, Throwable t) {
                                        ToastUtils.showShortToast(AttractInvestmentActivity.this, "分享失败");
                                    }
                                });

                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e, String errorMsg) {

                            }
                        }));
                    }
                    // This dismissal runs as soon as the click is handled, before any of the
                    // asynchronous requests above return.
                    mDialog.dismiss();
                }
            });
            //分享到朋友圈
            window.findViewById(R.id.tvFriendCircle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Share to the WeChat timeline. The same empty-title guard, content check and
                    // history update as the chat button apply, but passing the check opens an
                    // image card with code 0 instead of sending a mini-program message.
                    title = etShareTitle.getText().toString();
                    if (!TextUtils.isEmpty(title)) {
                        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetAccessTokenInfo>() {
                            @Override
                            public Observable<GetAccessTokenInfo> apiServer() {
                                return ApiManager.getInstance().getDataService(AttractInvestmentActivity.this).queryTokenContentByCode();
                            }

                            @Override
                            public void onNext(GetAccessTokenInfo response) {
                                //创建 retrofit 对象
                                Retrofit retrofit = new Retrofit.Builder()
                                        .baseUrl("https://api.weixin.qq.com/")
                                        .addConverterFactory(ScalarsConverterFactory.create())
                                        .addConverterFactory(GsonConverterFactory.create())
                                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                                        .build();
                                //创建访问 API 的接口
                                RequestServices requestServices = retrofit.create(RequestServices.class);
                                ContentInfo contentInfo = new ContentInfo();
                                contentInfo.content = title;
                                //调用接口中的方法，获取 Call 对象
                                Call<GetAccessTokenInfo> call = requestServices.msg_sec_check(response.tokenContent, contentInfo);
                                call.enqueue(new Callback<GetAccessTokenInfo>() {
                                    @Override
                                    public void onResponse(Call<GetAccessTokenInfo> call, retrofit2.Response<GetAccessTokenInfo> response) {
                                        //拿到解析的对象类
                                        if (response.body() == null) return;
                                        if (response.body().errcode != 87014) {
                                            if (!TextUtils.isEmpty(title)) {
                                                if (historyList.size() > 0) {
                                                    if (!historyList.contains(title)) {
                                                        historyList.add(0, title);
                                                    } else {
                                                        historyList.remove(title);
                                                        historyList.add(0, title);
                                                    }
                                                } else {
                                                    historyList.add(0, title);
                                                }
                                            }
                                            mAdapter.notifyDataSetChanged();
                                            SPUtils.newInstance(AttractInvestmentActivity.this, "ccs").putString("share_histore", new Gson().toJson(historyList));   //保存数据
                                            // Without a goods id the shop card is shown; otherwise
                                            // the goods card with prices is shown. Code 0 makes
                                            // either card send its snapshot to the WeChat
                                            // timeline.
                                            if (TextUtils.isEmpty(id)) {
                                                showShop(title, 0);
                                            } else {
                                                showGoodsDialog(title, 0, price, orginPrice);
                                            }
                                        } else {
                                            ToastUtils.showShortToast(AttractInvestmentActivity.this, "经检测，您编辑的内容中含有敏感词汇，请您调整后重新提交，感谢配合。");
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<GetAccessTokenInfo> call, Throwable t) {

                                    }
                                });
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e, String errorMsg) {

                            }
                        }));
                    }
                }
            });
            //分享到微博
            window.findViewById(R.id.tvWeiBo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Share to Weibo. Unlike the two WeChat buttons, this one has no empty-title
                    // guard, so the check runs even for an empty title, and the history is then
                    // left unchanged.
                    title = etShareTitle.getText().toString();
                    mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetAccessTokenInfo>() {
                        @Override
                        public Observable<GetAccessTokenInfo> apiServer() {
                            return ApiManager.getInstance().getDataService(AttractInvestmentActivity.this).queryTokenContentByCode();
                        }

                        @Override
                        public void onNext(GetAccessTokenInfo response) {
                            //创建 retrofit 对象
                            Retrofit retrofit = new Retrofit.Builder()
                                    .baseUrl("https://api.weixin.qq.com/")
                                    .addConverterFactory(ScalarsConverterFactory.create())
                                    .addConverterFactory(GsonConverterFactory.create())
                                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                                    .build();
                            //创建访问 API 的接口
                            RequestServices requestServices = retrofit.create(RequestServices.class);
                            ContentInfo contentInfo = new ContentInfo();
                            contentInfo.content = title;
                            //调用接口中的方法，获取 Call 对象
                            Call<GetAccessTokenInfo> call = requestServices.msg_sec_check(response.tokenContent, contentInfo);
                            call.enqueue(new Callback<GetAccessTokenInfo>() {
                                @Override
                                public void onResponse(Call<GetAccessTokenInfo> call, retrofit2.Response<GetAccessTokenInfo> response) {
                                    //拿到解析的对象类
                                    if (response.body() == null) return;
                                    if (response.body().errcode != 87014) {
                                        if (!TextUtils.isEmpty(title)) {
                                            if (historyList.size() > 0) {
                                                if (!historyList.contains(title)) {
                                                    historyList.add(0, title);
                                                } else {
                                                    historyList.remove(title);
                                                    historyList.add(0, title);
                                                }
                                            } else {
                                                historyList.add(0, title);
                                            }
                                        }
                                        mAdapter.notifyDataSetChanged();
                                        SPUtils.newInstance(AttractInvestmentActivity.this, "ccs").putString("share_histore", new Gson().toJson(historyList));   //保存数据
                                        // Code 1 makes the card share its snapshot through the
                                        // Weibo handler instead of WeChat.
                                        if (TextUtils.isEmpty(id)) {
                                            showShop(title, 1);
                                        } else {
                                            showGoodsDialog(title, 1, price, orginPrice);
                                        }
                                    } else {
                                        ToastUtils.showShortToast(AttractInvestmentActivity.this, "经检测，您编辑的内容中含有敏感词汇，请您调整后重新提交，感谢配合。");
                                    }
                                }

                                @Override
                                public void onFailure(Call<GetAccessTokenInfo> call, Throwable t) {
                                }
                            });

                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e, String errorMsg) {

                        }
                    }));
                }
            });
        }
    }

    /**
     * Shows a shop share card with the mini-program code and cover from the fields filled by
     * showDialog. Its share button snapshots the card and sends it to the WeChat timeline when
     * code is 0, or otherwise to Weibo, and then closes the screen.
     */
    public void showShop(String title, final int code) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        Window window = alertDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setContentView(R.layout.dialog_goods);
            ImageView ivCode = window.findViewById(R.id.ivCode);
            ImageView ivCover = window.findViewById(R.id.ivCover);
            TextView tvShare = window.findViewById(R.id.tvShare);
            TextView tvContent = window.findViewById(R.id.tvContent);
            // An empty title falls back to a default shop caption, and that caption is also the
            // text sent with a Weibo share.
            tvContent.setText(TextUtils.isEmpty(title) ? "EXAMPLESHOP 示例官方小程序商城" : title);
            LinearLayout llShare = window.findViewById(R.id.llShare);
            ivCode.setImageBitmap(bitmap);
            Glide.with(AttractInvestmentActivity.this).load(sharePicUrl).into(ivCover);
            //分享图片
            tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llShare.buildDrawingCache();
                    // createBitmap copies the drawing cache so that the snapshot stays usable
                    // after destroyDrawingCache releases the cache on the next line.
                    Bitmap bitmapShare = Bitmap.createBitmap(llShare.getDrawingCache());
                    llShare.destroyDrawingCache();
                    if (code == 0) {
                        //初始化 WXImageObject 和 WXMediaMessage 对象
                        WXImageObject imageObject = new WXImageObject(bitmapShare);
                        WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = imageObject;

                        //设置缩略图
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmapShare, 50, 50, true);
                        bitmapShare.recycle();   //回收bitmapShare 内存
                        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

                        //构造一个 Req
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "img";   //用于唯一标识一个请求
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;   //WXSceneTimeline--朋友圈  WXSceneSession--会话

                        //调用 api 接口，发送数据到微信
                        api.sendReq(req);

                    } else {
                        // The Weibo message carries both the snapshot and the caption text; the
                        // result returns through onActivityResult to the onWbShare* callbacks.
                        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();   //初始化微博的分享消息
                        //用户可以分享文本、图片、网页、音乐、视频中的一种
                        TextObject textObject = new TextObject();
                        ImageObject imageObject = new ImageObject();
                        imageObject.setImageObject(bitmapShare);
                        weiboMessage.imageObject = imageObject;
                        textObject.text = tvContent.getText().toString();
                        weiboMessage.textObject = textObject;
                        shareHandler.shareMessage(weiboMessage, true);
                    }
                    // Closes the screen for both share targets once the share request is handed
                    // off.
                    finish();
                }
            });
        }
    }


    /**
     * Mini-program code image decoded in showDialog and shown on both share cards; it keeps its
     * last value until a new response or an error replaces it.
     */
    private Bitmap bitmap;
    /**
     * The title being shared, written by each share button and read later by the asynchronous
     * callbacks, so a second click before they finish changes what they use.
     */
    private String title;
    private String sharePicUrl;
    /**
     * Raw JSON text of the saved title history as last read from preferences.
     */
    private String shareHistore;
    /**
     * Single list shared with HistoryAdapter, which was given this same instance, so changes here
     * show up after notifyDataSetChanged without rebinding.
     */
    private ArrayList<String> historyList = new ArrayList<>();
    private UserInfo userInfo;
    /**
     * Bound on each showDialog call; the mini-program title and showGoodsDialog read its checked
     * state when they run.
     */
    private CheckBox cbClause;
    private WbShareHandler shareHandler;
    private WXCodeInfo mWXCodeInfo;
    private IWXAPI api;

    /**
     * Goods shown in the banner; banner positions index into this list.
     */
    private List<AttractInverstmentInfo.GoodsListBean> data = new ArrayList<>();

    /**
     * Shows a goods share card with name, prices, cover and mini-program code. Its share button
     * snapshots the card and sends it to the WeChat timeline when code is 0, or otherwise to
     * Weibo, then dismisses only this card and leaves the screen open.
     */
    public void showGoodsDialog(String title, final int code, BigDecimal price, BigDecimal orginPrice) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        Window window = alertDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setContentView(R.layout.dialog_goods_list);
            ImageView ivCode = window.findViewById(R.id.ivCode);
            ImageView ivCover = window.findViewById(R.id.ivCover);
            TextView tvShare = window.findViewById(R.id.tvShare);
            TextView tvShareWhere = window.findViewById(R.id.tvShareWhere);
            TextView tvGoodsPrice = window.findViewById(R.id.tvGoodsPrice);
            TextView tvOrginPrice = window.findViewById(R.id.tvOrginPrice);
            TextView tvGoodsName = window.findViewById(R.id.tvGoodsName);
            TextView tvDesc = window.findViewById(R.id.tvDesc);
            // A null price leaves the price text as defined in the layout.
            if (price != null) {
                tvGoodsPrice.setText("¥" + df.format(price));
            }
            // The original price is hidden when absent, and otherwise drawn struck through,
            // matching the banner.
            if (orginPrice == null) {
                tvOrginPrice.setVisibility(View.GONE);
            } else {
                tvOrginPrice.setVisibility(View.VISIBLE);
                tvOrginPrice.setText("¥" + df.format(orginPrice));
                tvOrginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            }
            tvGoodsName.setText(title);
            Glide.with(AttractInvestmentActivity.this).load(sharePicUrl).into(ivCover);
            LinearLayout llShare = window.findViewById(R.id.llShare);
            ivCode.setImageBitmap(bitmap);
            // The "shared by" line is shown only when the user ticked the checkbox in the share
            // sheet.
            if (cbClause.isChecked()) {
                tvShareWhere.setVisibility(View.VISIBLE);
            } else {
                tvShareWhere.setVisibility(View.GONE);
            }

            // The two-step instruction text differs only by code: 1 (the Weibo path) gets the
            // wording with "VX", and 0 gets the one with "微信".
            tvDesc.setText(code == 1 ? "1.保存图片到相册\n2.使用VX识别图中小程序码" : "1.保存图片到相册\n2.使用微信识别图中小程序码");
            try {
                // The user name is stored URL-encoded and is decoded before display; an
                // unsupported-encoding exception leaves the line at its layout text.
                tvShareWhere.setText("来自@" + URLDecoder.decode(userInfo.getUserName(), "utf-8") + "的分享");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            //分享图片
            tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same snapshot steps as showShop: build the cache, copy it into a new bitmap,
                    // then free the cache.
                    llShare.buildDrawingCache();
                    Bitmap bitmapShare = Bitmap.createBitmap(llShare.getDrawingCache());
                    llShare.destroyDrawingCache();
                    if (code == 0) {
                        //初始化 WXImageObject 和 WXMediaMessage 对象
                        WXImageObject imageObject = new WXImageObject(bitmapShare);
                        WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = imageObject;

                        //设置缩略图
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmapShare, 50, 50, true);
                        bitmapShare.recycle();   //回收bitmapShare 内存
                        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

                        //构造一个 Req
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "img";   //用于唯一标识一个请求
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;   //WXSceneTimeline--朋友圈  WXSceneSession--会话

                        //调用 api 接口，发送数据到微信
                        api.sendReq(req);
                    } else {
                        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();   //初始化微博的分享消息
                        //用户可以分享文本、图片、网页、音乐、视频中的一种
                        TextObject textObject = new TextObject();
                        ImageObject imageObject = new ImageObject();
                        imageObject.setImageObject(bitmapShare);
                        weiboMessage.imageObject = imageObject;
                        // For goods, the Weibo text is the shared title rather than the on-card
                        // caption used by showShop.
                        textObject.text = title;
                        weiboMessage.textObject = textObject;
                        shareHandler.shareMessage(weiboMessage, true);
                    }
                    // Dismisses only this card, leaving the screen open.
                    alertDialog.dismiss();
                }
            });
        }
    }

    /**
     * Renders the title history from historyList, with each row offering a delete button that
     * updates both the list and the stored copy.
     */
    private class HistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public HistoryAdapter() {
            super(R.layout.item_share_history, historyList);
        }

        @Override
        public int getItemCount() {
            // Shows at most three rows. Because new titles are inserted at index 0, the three most
            // recent are the ones shown: five saved titles give three rows.
            return historyList.size() <= 3 ? super.getItemCount() : 3;
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, final String s) {
            // An empty entry leaves the row's text as it was instead of setting an empty string.
            if (!TextUtils.isEmpty(s)) {
                baseViewHolder.setText(R.id.tvShareTitle, s);
            }
            baseViewHolder.getView(R.id.ivDel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the first entry equal to this title, saves the shortened list under
                    // the same key, and refreshes the rows.
                    historyList.remove(s);
                    SPUtils.newInstance(AttractInvestmentActivity.this, "ccs").putString("share_histore", new Gson().toJson(historyList));   //保存数据
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareHandler.doResultIntent(data, this);
    }

    /**
     * Each Weibo outcome callback only shows a short toast; none of them changes any state.
     */
    @Override
    public void onWbShareSuccess() {
        ToastUtils.showShortToast(this, "分享成功");
    }

    @Override
    public void onWbShareFail() {
        ToastUtils.showShortToast(this, "分享失败");
    }

    @Override
    public void onWbShareCancel() {
        ToastUtils.showShortToast(this, "取消分享");
    }
}
