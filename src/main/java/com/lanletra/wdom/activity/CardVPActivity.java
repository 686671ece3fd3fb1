/*
 * Shows a pager of invitation cards passed in by the caller and shares the current card to WeChat
 * in two ways. initValue reads the saved user and the card list from the intent, initView builds
 * the pager and registers the WeChat API, and onViewClick handles the two share rows. The chat
 * share loads the card's share picture with Glide and sends a mini program message whose path
 * carries a fresh expire id, the goods id and the user id. The other share asks the server for a
 * Base64 QR code, draws it into the visible page, snapshots that page and sends the snapshot as an
 * image.
 */
package com.lanletra.wdom.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.switfpass.pay.utils.Util;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanletra.wdom.R;
import com.lanletra.wdom.adapter.ViewPagerAdapter;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.SceneInfo;
import com.lanletra.wdom.bean.UserInfo;
import com.lanletra.wdom.bean.WeChatCodeReq;
import com.lanletra.wdom.common.AppConstant;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.DisplayUtil;
import com.lanletra.wdom.utils.ImageUtils;
import com.lanletra.wdom.utils.SPUtils;
import com.lanletra.wdom.viewpagerswitch.CardTransformer;

import java.util.ArrayList;
import java.util.UUID;

import rx.Observable;

public class CardVPActivity extends BaseActivity {

    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.vp_main_pager)
    ViewPager mViewPager;
    private RelativeLayout mRelativeLayout;
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.rlWechat)
    View rlWechat;
    @BindView(R.id.rlFriendCircle)
    View rlFriendCircle;

    /**
     * Intent extra key under which callers pass the ArrayList of SceneInfo cards.
     */
    public static final String LIST = "list";
    private UserInfo userInfo;
    private ArrayList<SceneInfo> milkCardList = new ArrayList<>();
    private Presenter mPresenter = new Presenter(this);

    private IWXAPI api;
    private ViewPagerAdapter mViewPagerAdapter;

    @Override
    protected boolean initValue() {
        // The user is stored as JSON under the key user in the ccs preferences; its user id is
        // later placed in the shared mini program path.
        String user = SPUtils.newInstance(this, "ccs").getString("user", "");
        userInfo = new Gson().fromJson(user, UserInfo.class);
        // The field's initial empty list is replaced by whatever list the intent carries.
        milkCardList = (ArrayList<SceneInfo>) getIntent().getSerializableExtra(LIST);
        return false;
    }

    @Override
    protected void initView(boolean setImmersiveStateBar, int bgImageId) {
        if (setImmersiveStateBar) {
            rootView.setPadding(0, bgImageId, 0, 0);
        }

        mTitleText.setText("邀请");
        mViewPagerAdapter = new ViewPagerAdapter(this, milkCardList);
        mViewPager.setAdapter(mViewPagerAdapter);
        // The offscreen limit equals the number of cards, so every card page stays created while
        // the user pages through them.
        mViewPager.setOffscreenPageLimit(milkCardList.size());
        mViewPager.setPageTransformer(true, new CardTransformer());

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewLine.getLayoutParams();
        // The line below the pager moves down 10 dp per card: with three cards the top margin is
        // three times dip2px(this, 10).
        params.topMargin = milkCardList.size() * DisplayUtil.dip2px(this, 10);
        viewLine.setLayoutParams(params);

        // The IWXAPI instance is created and registered once here and reused by both share paths.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_card;
    }

    @Override
    protected void initListener() {
        setOnClickListener(rlWechat, rlFriendCircle, mBackImageButton);
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rlWechat:

                // The card under the current pager item supplies sharePicUrl, which is loaded as a
                // Bitmap; the message is built in onResourceReady once loading finishes.
                Glide.with(this).load(milkCardList.get(mViewPager.getCurrentItem()).sharePicUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                        // The bitmap is compressed into the bytes used as the message thumbnail,
                        // with 120 * 1024 = 122,880 passed as the size argument.
                        final byte[] bytes = ImageUtils.compressByQuality(bitmap, 120 * 1024L, true, 1);

                        WXMiniProgramObject wxMiniProgramObject = new WXMiniProgramObject();
                        wxMiniProgramObject.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
                        wxMiniProgramObject.miniprogramType = AppConstant.WEIXINTYPE;// 正式版:0，测试版:1，体验版:2
                        wxMiniProgramObject.userName = AppConstant.ORGINID;     // 小程序原始id
                        // getUUid runs for each share, so every message carries a new 32-character
                        // expireId; shareGate is the saved user's id.
                        wxMiniProgramObject.path = "pages/recruit/recruit-show/recruit-show?expireId=" + getUUid() + "&goodsId=" + milkCardList.get(mViewPager.getCurrentItem()).goodsId + "&shareGate=" + userInfo.getUserId(); //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
                        WXMediaMessage msg = new WXMediaMessage(wxMiniProgramObject);
                        msg.title = "";                    // 小程序消息title
                        msg.description = "desc";               // 小程序消息desc
                        msg.thumbData = bytes;

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "miniProgram";
                        req.message = msg;
                        // WXSceneSession sends the mini program card into a chat.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        api.sendReq(req);
                    }
                });

                break;
            case R.id.rlFriendCircle:

                // The request tells the server the goods, a new expire id and the mini program
                // page that the QR code should open.
                WeChatCodeReq weChatCodeReq = new WeChatCodeReq();
                weChatCodeReq.goodsId = milkCardList.get(mViewPager.getCurrentItem()).goodsId;
                weChatCodeReq.expireId = getUUid();
                weChatCodeReq.page = "pages/recruit/recruit-show/recruit-show";

                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<String>() {
                    @Override
                    public Observable<String> apiServer() {
                        return ApiManager.getInstance().getDataService(CardVPActivity.this).getWmpQRCode(weChatCodeReq);
                    }

                    @Override
                    public void onNext(String string) {
                        try {

                            // getPrimaryItem is the page currently shown; its ivCode image
                            // receives the QR bitmap decoded from the Base64 response.
                            final ImageView imageView = mViewPagerAdapter.getPrimaryItem().findViewById(R.id.ivCode);
                            byte[] decoded = Base64.decode(string, Base64.DEFAULT);
                            imageView.setImageBitmap(BitmapFactory.decodeByteArray(decoded, 0, decoded.length));

                            // The page is rendered into its drawing cache and copied with
                            // createBitmap, so the copy survives destroyDrawingCache on the next
                            // line.
                            mViewPagerAdapter.getPrimaryItem().buildDrawingCache();
                            Bitmap bitmap = Bitmap.createBitmap(mViewPagerAdapter.getPrimaryItem().getDrawingCache());
                            mViewPagerAdapter.getPrimaryItem().destroyDrawingCache();

                            WXImageObject imgObj = new WXImageObject(bitmap);
                            WXMediaMessage msg = new WXMediaMessage();
                            msg.mediaObject = imgObj;
                            //设置缩略图
                            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 50,50, true);
                            // The thumbnail is scaled to 50 by 50 before this recycle, because a
                            // recycled bitmap can no longer be read.
                            bitmap.recycle();
                            msg.thumbData = Util.bmpToByteArray(thumb, true);
                            //构建一个Req
                            SendMessageToWX.Req resp = new SendMessageToWX.Req();
                            resp.transaction = "img";
                            resp.message = msg;
                            // Unlike the chat share, the scene is given as the literal 1 instead
                            // of a named constant.
                            resp.scene = 1;
                            //调用api接口发送消息到微信
                            api.sendReq(resp);

                        } catch (Exception exception) {
                            // A failure while decoding, drawing or sending shows the same
                            // share-failed toast as a server error in onError.
                            exception.printStackTrace();
                            Toast.makeText(CardVPActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e, String code) {
                        Toast.makeText(CardVPActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                    }
                }));
                break;
            case R.id.mBackImageButton:
                finish();
                break;
        }
    }

    private String getUUid() {
        // A random UUID with its dashes removed, giving 32 hex characters.
        return UUID.randomUUID().toString().replaceAll("-", "");
    }
}
