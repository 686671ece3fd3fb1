/*
 * Shows a share card for one product SKU and sends it to Weibo, a WeChat chat, WeChat Moments, or
 * the device gallery. Intent extras supply the SKU id, product id and product detail. initView
 * fills the card from the checked SKU, and loadData fetches a mini-program QR code that depends on
 * the coupons chosen in CouponActivity. Each share action first gets a token from the app backend,
 * then sends the etTitle text to a WeChat content-check call, and goes on only when the reply's
 * errcode is not 87014. couponStr is shared state: onActivityResult sets it, and both the QR
 * request and the mini-program path carry it.
 */
package com.lanletra.wdom.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.switfpass.pay.utils.Util;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.api.RequestServices;
import com.lanletra.wdom.bean.ContentInfo;
import com.lanletra.wdom.bean.GetAccessTokenInfo;
import com.lanletra.wdom.bean.GoodsDetailInfo;
import com.lanletra.wdom.bean.UserInfo;
import com.lanletra.wdom.bean.WeChatCodeReq;
import com.lanletra.wdom.common.AppConstant;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.ImageUtils;
import com.lanletra.wdom.utils.SPUtils;
import com.lanletra.wdom.utils.StringUtils;
import com.lanletra.wdom.utils.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;

/**
 * 描述 分享
 */

public class ShareActivity extends BaseActivity implements WbShareCallback {
    /**
     * Root container; initView may add top padding to it.
     */
    @BindView(R.id.rootView)
    RelativeLayout  rootView;
    @BindView(R.id.ivWebo)
    ImageView ivWebo;
    @BindView(R.id.ivWeChat)
    ImageView ivWeChat;
    @BindView(R.id.ivFriendCircle)
    ImageView ivFriendCircle;
    @BindView(R.id.ivDown)
    ImageView ivDown;
    /**
     * Receives the QR bitmap decoded in loadData.
     */
    @BindView(R.id.ivCode)
    ImageView ivCode;
    /**
     * Shows the etTitle text broken into lines of four characters by the watcher set in
     * initListener.
     */
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvOrginPrice)
    TextView tvOrginPrice;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    /**
     * Its background must be a GradientDrawable, since initView casts it to recolor it.
     */
    @BindView(R.id.viewCircle)
    View viewCircle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    /**
     * Card layout whose drawing cache is captured as the image for Weibo, Moments and gallery
     * saving.
     */
    @BindView(R.id.llShare)
    LinearLayout llShare;
    /**
     * Visible only while etTitle holds text.
     */
    @BindView(R.id.viewLine)
    View viewLine;
    /**
     * Shows how many coupons are chosen, and is cleared when none are.
     */
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.rlCoupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.ivClose)
    ImageView ivClose;

    /**
     * SKU id from the intent; it is sent as goodsId in the QR request and the mini-program path,
     * and passed on to CouponActivity.
     */
    private String skuGoodsId;
    /**
     * Product id from the intent; it is sent as spuId in the QR request and the mini-program path.
     */
    private  String goodsId;
    /**
     * Each backend request here goes through callServerApi, and its result is handed to
     * addSubscription.
     */
    private Presenter mPresenter = new Presenter(this);
    /**
     * Created and registered in initView; onActivityResult also routes results through it, so it
     * must exist before any result arrives.
     */
    private WbShareHandler shareHandler;
    /**
     * Intent extra keys read in initValue; GOODSID is also the key under which the SKU id goes to
     * CouponActivity.
     */
    public static final String SKUGOODSID = "skuGoodsId";
    /**
     * Parsed from the JSON stored under "user" in the "ccs" preferences; its user id becomes
     * shareGate in the mini-program path.
     */
    private UserInfo userInfo;
    public static final String GOODSID = "goodsId";
    public static final String GOODSBEAN = "goodsListBean";

    /**
     * 商品
     */
    private GoodsDetailInfo mGoodsDetailInfo = null;
    /**
     * Comma-joined ids of the chosen coupons, or empty when none are chosen; it starts empty, so
     * the first QR request carries no coupons.
     */
    private String couponStr = "";

    /**
     * WeChat API handle, created in initView and used by both WeChat share paths.
     */
    private IWXAPI api;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_share;
    }

    @Override
    protected boolean initValue() {
        // All three values come from the starting intent's extras bundle, which must be present.
        skuGoodsId = getIntent().getExtras().getString(ShareActivity.SKUGOODSID);
        mGoodsDetailInfo = (GoodsDetailInfo) getIntent().getExtras().getSerializable(ShareActivity.GOODSBEAN);
        goodsId = getIntent().getExtras().getString(ShareActivity.GOODSID);

        // Reads the saved user JSON so Gson can map it onto UserInfo.
        String user = SPUtils.newInstance(this, "ccs").getString("user", "");
        userInfo = new Gson().fromJson(user, UserInfo.class);
        return false;
    }

    @Override
    protected void initView(boolean b, int i) {
        // When the flag is set, the root is pushed down by i pixels of top padding.
        if (b) {
            rootView.setPadding(0, i , 0, 0);
        }


        // The WeChat API must be created and registered with the same app id before sendReq is
        // called in the share paths.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
        api.registerApp("WX_APP_ID_PLACEHOLDER");


        // registerApp runs here, before shareMessage and doResultIntent are used later.
        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();

        GradientDrawable drawable = (GradientDrawable) viewCircle.getBackground();


        // Any failure to parse mainColor, whether the value is malformed or missing, falls back to
        // the fixed color in the catch.
        try {
            drawable.setColor(Color.parseColor(mGoodsDetailInfo.mainColor));
        } catch (Exception e) {
            drawable.setColor(Color.parseColor("#16d328"));
        }
        // Fills the card from every SKU whose isCheck is set; when several are checked, the last
        // one's values stay on screen.
        for (int index = 0; index < mGoodsDetailInfo.skuList.size(); index++) {
            if (mGoodsDetailInfo.skuList.get(index).isCheck) {
                Glide.with(this).load(mGoodsDetailInfo.skuList.get(index).picUrl).centerCrop().into(ivCover);
                // A null or empty SKU name shows as blank text.
                tvName.setText(TextUtils.isEmpty(mGoodsDetailInfo.skuList.get(index).skuGoodsName) ? "" : mGoodsDetailInfo.skuList.get(index).skuGoodsName);
                tvPrice.setText("¥" + StringUtils.format(mGoodsDetailInfo.skuList.get(index).retailPrice));

                // With no marking price, only the retail price shows. Otherwise the marking price
                // appears struck through and the retail price takes the other color.
                if (mGoodsDetailInfo.skuList.get(index).markingPrice == null) {
                    tvOrginPrice.setVisibility(View.GONE);
                    tvPrice.setTextColor(ContextCompat.getColor(this,R.color.ff333333));
                } else {
                    tvOrginPrice.setVisibility(View.VISIBLE);
                    tvPrice.setTextColor(ContextCompat.getColor(this,R.color.ffff3b3b));
                    tvOrginPrice.setText("¥" + StringUtils.format(mGoodsDetailInfo.skuList.get(index).markingPrice));
                    tvOrginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }
        }
    }

    /**
     * Requests the mini-program QR code for the current SKU, product and coupons, and decodes the
     * Base64 reply into a bitmap for ivCode. onActivityResult calls it again after coupons are
     * chosen, so the code reflects couponStr.
     */
    @Override
    protected void loadData() {
        final WeChatCodeReq weChatCodeReq = new WeChatCodeReq();
        weChatCodeReq.coupons = couponStr;
        weChatCodeReq.goodsId = skuGoodsId;
        weChatCodeReq.spuId = goodsId;
        // This is the same page path that the WeChat chat share's mini-program path begins with.
        weChatCodeReq.page = "pages/mall-detail/mall-detail";

        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<String>() {
            @Override
            public Observable<String> apiServer() {
                return ApiManager.getInstance().getDataService(ShareActivity.this).getWmpQRCode(weChatCodeReq);
            }

            @Override
            public void onNext(String result) {
                // Base64.decode throws IllegalArgumentException on malformed input, which is
                // caught below; bytes that are not an image make decodeByteArray return null, and
                // that clears ivCode.
                try {
                    byte[] decode = Base64.decode(result, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                    ivCode.setImageBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCompleted() {
            }

            // Errors are ignored, which leaves ivCode unchanged.
            @Override
            public void onError(Throwable e, String errorCode) {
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
    protected void initListener() {
        // Routes taps on these six views to onViewClick.
        setOnClickListener(ivDown, ivWebo, ivWeChat, ivFriendCircle, ivClose, rlCoupon);
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text clears the preview and hides the divider.
                if (TextUtils.isEmpty(s.toString())) {
                    tvResult.setText("");
                    viewLine.setVisibility(View.GONE);
                } else {
                    viewLine.setVisibility(View.VISIBLE);
                    // 每4个字符换一行，最多三行
                    StringBuilder builder = new StringBuilder("");
                    // Example: "abcdefghij" (10 chars) takes the last branch and becomes
                    // "abcd\nefgh\nij". One to four chars stay on one line, five to eight split
                    // after the fourth, and from nine on everything past the eighth goes on the
                    // third line, however long it is.
                    if (s.toString().length() >0  && s.toString().length() < 5) {
                        builder.append(s.toString());
                    } else if (s.toString().length() > 4 && s.toString().length() < 9) {
                        builder.append(s.toString().substring(0, 4));
                        builder.append("\n");
                        builder.append(s.toString().substring(4, s.toString().length()));
                    } else {
                        builder.append(s.toString().substring(0, 4));
                        builder.append("\n");
                        builder.append(s.toString().substring(4, 8));
                        builder.append("\n");
                        builder.append(s.toString().substring(8, s.toString().length()));
                    }
                    tvResult.setText(builder);
                }
            }
        });
    }


    /**
     * The four share actions follow one pattern: a backend token, then a content check of etTitle,
     * then the share itself. Close and coupon taps act at once.
     */
    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivWebo://微博

                // Without the Weibo app installed, nothing is requested and only a toast is shown.
                if (!shareHandler.isWbAppInstalled()) {
                    ToastUtils.showShortToast(ShareActivity.this, "您还没有安装微博应用");
                } else {
                    // Gets a token from the app backend; its tokenContent is passed to the content
                    // check.
                    mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetAccessTokenInfo>() {
                        @Override
                        public Observable<GetAccessTokenInfo> apiServer() {
                            return ApiManager.getInstance().getDataService(ShareActivity.this).queryTokenContentByCode();
                        }

                        @Override
                        public void onNext(final GetAccessTokenInfo result) {
                            // A separate Retrofit client for the WeChat API host is built on every
                            // tap. The scalars converter is listed before Gson, so String bodies
                            // are handled as plain text.
                            Retrofit retrofit = new Retrofit.Builder()
                                    .baseUrl("https://api.weixin.qq.com/")
                                    .addConverterFactory(ScalarsConverterFactory.create())
                                    .addConverterFactory(GsonConverterFactory.create())
                                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                                    .build();
                            RequestServices service = retrofit.create(RequestServices.class);
                            ContentInfo contentInfo = new ContentInfo();
                            // The text checked is the raw etTitle content, not the line-broken
                            // preview.
                            contentInfo.content = etTitle.getText().toString();
                            Call<GetAccessTokenInfo> getAccessTokenInfoCall = service.msg_sec_check(result.tokenContent, contentInfo);
                            getAccessTokenInfoCall.enqueue(new Callback<GetAccessTokenInfo>() {
                                @Override
                                public void onResponse(Call<GetAccessTokenInfo> call, Response<GetAccessTokenInfo> response) {
                                    // A null body, which Retrofit gives for non-2xx responses,
                                    // ends the flow silently.
                                    if (response.body() == null) return;
                                    // Only errcode 87014 blocks the share; any other value
                                    // proceeds.
                                    if (response.body().errcode != 87014) {
                                        llShare.buildDrawingCache();

                                        // 复制缓存的Bitmap图片
                                        Bitmap b = Bitmap.createBitmap(llShare.getDrawingCache());
                                        // The copy made above is needed because destroying the
                                        // cache frees the cached bitmap.
                                        llShare.destroyDrawingCache();

                                        WeiboMultiMessage message = new WeiboMultiMessage();
                                        TextObject textObject = new TextObject();

                                        ImageObject imageObject = new ImageObject();
                                        imageObject.setImageObject(b);
                                        message.imageObject = imageObject;

                                        // An empty text object, so the Weibo post carries only the
                                        // card image.
                                        textObject.text="";
                                        message.textObject = textObject;
                                        // The outcome comes back through onActivityResult,
                                        // doResultIntent and the onWbShare callbacks.
                                        shareHandler.shareMessage(message, true);
                                    } else {
                                        ToastUtils.showShortToast(ShareActivity.this, "经检测，您编辑的内容中含有敏感词汇，请您调整后重新提交，感谢配合。");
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
                        public void onError(Throwable e, String errorCode) {

                        }
                    }));
                }
                break;
            case R.id.ivWeChat://微信

                // Uses the same token and content check as Weibo, but sends a mini-program card
                // rather than a snapshot.
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetAccessTokenInfo>() {
                    @Override
                    public Observable<GetAccessTokenInfo> apiServer() {
                        return ApiManager.getInstance().getDataService(ShareActivity.this).queryTokenContentByCode();
                    }

                    @Override
                    public void onNext(final GetAccessTokenInfo result) {
                        Retrofit retrofit = new Retrofit.Builder()
                                .baseUrl("https://api.weixin.qq.com/")
                                .addConverterFactory(ScalarsConverterFactory.create())
                                .addConverterFactory(GsonConverterFactory.create())
                                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                                .build();
                        RequestServices service = retrofit.create(RequestServices.class);
                        ContentInfo contentInfo = new ContentInfo();
                        contentInfo.content = etTitle.getText().toString();
                        Call<GetAccessTokenInfo> getAccessTokenInfoCall = service.msg_sec_check(result.tokenContent, contentInfo);
                        getAccessTokenInfoCall.enqueue(new Callback<GetAccessTokenInfo>() {
                            @Override
                            public void onResponse(Call<GetAccessTokenInfo> call, Response<GetAccessTokenInfo> response) {
                                if (response.body() == null) return;
                                if (response.body().errcode != 87014) {
                                    // A Glide load and a send happen for each checked SKU.
                                    for (int i = 0; i < mGoodsDetailInfo.skuList.size(); i++) {
                                        if (mGoodsDetailInfo.skuList.get(i).isCheck) {

                                            // Loads the SKU's share picture as a bitmap; the send
                                            // runs only once Glide delivers it.
                                            Glide.with(ShareActivity.this).load(mGoodsDetailInfo.skuList.get(i).sharePicUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                    // Compresses to a bound of 120 * 1024 = 122,880
                                                    // bytes, below the 128k cover limit noted further
                                                    // down.
                                                    byte[] bytequalitySizeFilter = ImageUtils.compressByQuality(resource, 120 * 1024L, true, 1);


                                                    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                                                    miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
                                                    miniProgramObj.miniprogramType = AppConstant.WEIXINTYPE;// 正式版:0，测试版:1，体验版:2
                                                    miniProgramObj.userName = AppConstant.ORGINID;     // 小程序原始id
                                                    // Example: goodsId "12", skuGoodsId "34", user id
                                                    // "u1" and couponStr "7,9" give
                                                    // "pages/mall-detail/mall-detail?spuId=12&goodsId=34&shareGate=u1&coupons=7,9".
                                                    miniProgramObj.path = "pages/mall-detail/mall-detail?spuId=" + goodsId + "&goodsId=" + skuGoodsId + "&shareGate=" + userInfo.getUserId() + "&coupons=" + couponStr;
                                                    WXMediaMessage mediaMessage = new WXMediaMessage(miniProgramObj);
                                                    if (TextUtils.isEmpty(couponStr)) {
                                                        mediaMessage.title = tvName.getText().toString();
                                                    } else {
                                                        mediaMessage.title = tvName.getText().toString() + "（含优惠券）";
                                                    }
                                                    mediaMessage.title = tvName.getText().toString();       // 小程序消息title
                                                    mediaMessage.description = "desc";                // 小程序消息desc
                                                    mediaMessage.thumbData = bytequalitySizeFilter;                    // 小程序消息封面图片，小于128k

                                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                                    req.transaction = "miniProgram"; // 唯一标识
                                                    req.message = mediaMessage;
                                                    // WXSceneSession targets a chat; the Moments path
                                                    // uses WXSceneTimeline instead.
                                                    req.scene = SendMessageToWX.Req.WXSceneSession;
                                                    api.sendReq(req);
                                                    // Closes the screen right after handing the request
                                                    // to WeChat.
                                                    finish();
                                                }
                                            });
                                        }
                                    }
                                } else {
                                    ToastUtils.showShortToast(ShareActivity.this, "经检测，您编辑的内容中含有敏感词汇，请您调整后重新提交，感谢配合。");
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
                    public void onError(Throwable e, String errorCode) {

                    }
                }));
                break;
            // The Moments share sends the card snapshot as a plain image.
            case R.id.ivFriendCircle://朋友圈
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetAccessTokenInfo>() {
                    @Override
                    public Observable<GetAccessTokenInfo> apiServer() {
                        return ApiManager.getInstance().getDataService(ShareActivity.this).queryTokenContentByCode();
                    }

                    @Override
                    public void onNext(final GetAccessTokenInfo result) {
                        Retrofit retrofit = new Retrofit.Builder()
                                .baseUrl("https://api.weixin.qq.com/")
                                .addConverterFactory(ScalarsConverterFactory.create())
                                .addConverterFactory(GsonConverterFactory.create())
                                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                                .build();
                        RequestServices service = retrofit.create(RequestServices.class);
                        ContentInfo contentInfo = new ContentInfo();
                        contentInfo.content = etTitle.getText().toString();
                        Call<GetAccessTokenInfo> getAccessTokenInfoCall = service.msg_sec_check(result.tokenContent, contentInfo);
                        getAccessTokenInfoCall.enqueue(new Callback<GetAccessTokenInfo>() {
                            @Override
                            public void onResponse(Call<GetAccessTokenInfo> call, Response<GetAccessTokenInfo> response) {
                                if (response.body() == null) return;
                                if (response.body().errcode != 87014) {
                                    llShare.buildDrawingCache();

                                    // 复制缓存的Bitmap图片
                                    Bitmap b = Bitmap.createBitmap(llShare.getDrawingCache());
                                    llShare.destroyDrawingCache();

                                    // The image object wraps the full snapshot, and the message
                                    // also carries a separate thumbnail.
                                    WXImageObject imgObj = new WXImageObject(b);

                                    WXMediaMessage msg = new WXMediaMessage();
                                    msg.mediaObject = imgObj;

                                    // Scales to a fixed 50 by 50 thumbnail, whatever the card's
                                    // aspect ratio.
                                    Bitmap thumpBmp = Bitmap.createScaledBitmap(b, 50, 50, true);
                                    b.recycle();
                                    msg.thumbData = Util.bmpToByteArray(thumpBmp, true);

                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    // Transaction tags differ by share kind: "img" here,
                                    // "miniProgram" for the chat card.
                                    req.transaction = "img";
                                    req.message = msg;
                                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                    api.sendReq(req);
                                } else {
                                    ToastUtils.showShortToast(ShareActivity.this, "经检测，您编辑的内容中含有敏感词汇，请您调整后重新提交，感谢配合。");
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
                    public void onError(Throwable e, String errorCode) {

                    }
                }));
                break;
            case R.id.ivClose:
                finish();
                break;
            // Saving to the gallery also goes through the token and content check first.
            case R.id.ivDown:
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetAccessTokenInfo>() {
                    @Override
                    public Observable<GetAccessTokenInfo> apiServer() {
                        return ApiManager.getInstance().getDataService(ShareActivity.this).queryTokenContentByCode();
                    }

                    @Override
                    public void onNext(final GetAccessTokenInfo result) {
                        Retrofit retrofit = new Retrofit.Builder()
                                .baseUrl("https://api.weixin.qq.com/")
                                .addConverterFactory(ScalarsConverterFactory.create())
                                .addConverterFactory(GsonConverterFactory.create())
                                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                                .build();
                        RequestServices service = retrofit.create(RequestServices.class);
                        ContentInfo contentInfo = new ContentInfo();
                        contentInfo.content = etTitle.getText().toString();
                        Call<GetAccessTokenInfo> getAccessTokenInfoCall = service.msg_sec_check(result.tokenContent, contentInfo);
                        getAccessTokenInfoCall.enqueue(new Callback<GetAccessTokenInfo>() {
                            @Override
                            public void onResponse(Call<GetAccessTokenInfo> call, Response<GetAccessTokenInfo> response) {
                                if (response.body() == null) return;
                                if (response.body().errcode != 87014) {
                                    // Unlike the share paths, the cached bitmap is saved directly
                                    // without a copy, and caching is switched off afterwards.
                                    llShare.buildDrawingCache();

                                    // 获取缓存的Bitmap图片
                                    Bitmap bitmap = llShare.getDrawingCache();

                                    // 保存到相册
                                    saveImageToGallery(bitmap);
                                    llShare.setDrawingCacheEnabled(false);
                                } else {
                                    ToastUtils.showShortToast(ShareActivity.this, "经检测，您编辑的内容中含有敏感词汇，请您调整后重新提交，感谢配合。");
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
                    public void onError(Throwable e, String errorCode) {

                    }
                }));
                break;
            // Coupons are picked in CouponActivity; request code 100 is matched in
            // onActivityResult.
            case R.id.rlCoupon://优惠券
                Intent intent = new Intent(ShareActivity.this, CouponActivity.class);
                intent.putExtra(GOODSID, skuGoodsId);
                startActivityForResult(intent, 100);
                break;
            default:
                break;
        }

    }

    /**
     * Request 100 with RESULT_OK carries the chosen coupon list under "select". Every other
     * result, including a cancelled coupon pick, is handed to the Weibo handler.
     */
    @Override
    protected void onActivityResult( int requestCode, int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getExtras() != null && data.getExtras().getSerializable("select") != null) {
                List<String> getCoupon = (List<String>) data.getExtras().getSerializable("select");
                // An empty selection clears the count and the coupon string and restores the plain
                // product name.
                if (getCoupon.size() == 0) {
                    tvCount.setText("");
                    couponStr = "";
                    tvName.setText(TextUtils.isEmpty(mGoodsDetailInfo.goodsName) ? "" : mGoodsDetailInfo.goodsName);
                } else {
                    tvCount.setText("已选" + getCoupon.size() + "张券");
                    // The coupon suffix is added only when goodsName is non-empty; an empty name
                    // shows blank.
                    tvName.setText(TextUtils.isEmpty(mGoodsDetailInfo.goodsName) ? "" : mGoodsDetailInfo.goodsName + "（含优惠券）");
                    String str="";
                    // Example: ["7", "9"] builds "7,9,", and dropping the last character gives
                    // "7,9". The list is non-empty here, so str always ends with a comma to drop.
                    for (int i=0;i<getCoupon.size();i++){
                        str= str+getCoupon.get(i)+",";
                    }
                    couponStr = str.substring(0,str.length()-1);
                    Log.e("wfx",couponStr);
                    // Reloads the QR code so it carries the new couponStr; this happens only in
                    // the non-empty branch.
                    loadData();
                }
            }
        }else {
            // 该代码必须在onActivityResult中用于回调分享客户端返回后应用程序的处理结果。
            shareHandler.doResultIntent(data,this);
        }
    }

    /**
     * Called by the Weibo handler after doResultIntent.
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



    /**
     * Returns a random UUID as 32 hex characters with the hyphens removed.
     */
    private String getUUid() {
        String s = UUID.randomUUID().toString();
        s = s.replaceAll("-", "");
        return s;
    }


    /**
     * 保存图片到图库
     *
     * @return result == -1, 保存失败。 result == 2, 保存成功
     */
    public int saveImageToGallery(Bitmap bitmap) {
        int result = -1;
        String appName = "erweima16";


        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File appDir = new File(storePath,appName);

        // The folder and any missing parents are created on first use.
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        long timeStamp = System.currentTimeMillis();
        // Names the file after the current time to the second, so two saves within the same second
        // share a name and the later one overwrites the earlier.
        String sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(timeStamp));
        String fileName = sd + ".jpg";
        File file = new File(appDir, fileName);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // 发送广播通知更新相册
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath())));
            ShareActivity.this.sendBroadcast(intent);
            // Set only after writing and broadcasting both succeed, so any exception leaves -1.
            result = 2;
            ToastUtils.showShortToast(this, "保存成功");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed on every path; close failures are only logged.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The failure toast appears after cleanup, and only when result was never set.
        if (result == -1) ToastUtils.showShortToast(this, "保存失败");
        return result;
    }
}
