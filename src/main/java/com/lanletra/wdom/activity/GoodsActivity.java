/*
 * Runs a two-pane goods screen: a left menu of activity entries (goodMenuList) and a right list of
 * goods (goodList) for the chosen entry, with a footer showing the goods count. loadData fills the
 * menu and the first entry's goods from one request, and choosing another entry either reuses the
 * goods list cached on that entry or fetches it with loadGoods. A goods row's share button opens
 * showDialog, which fetches a code image, keeps a history of share titles in shared preferences,
 * and for each channel first sends the typed title to the WeChat content check. After the check
 * passes, the chat channel sends a mini-program card, while the timeline and Weibo channels open a
 * poster from showShop or showGoodsDialog. Those poster dialogs read the bitmap, sharePicUrl,
 * title and cbClause fields that showDialog sets, so showDialog has to run first. Weibo results
 * return through onActivityResult to the three WbShareCallback methods.
 */
package com.lanletra.wdom.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.lanletra.wdom.bean.NewGoods;
import com.lanletra.wdom.bean.UserInfo;
import com.lanletra.wdom.bean.WXCodeInfo;
import com.lanletra.wdom.bean.WxCodeReq;
import com.lanletra.wdom.common.AppConstant;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.ImageUtils;
import com.lanletra.wdom.utils.SPUtils;
import com.lanletra.wdom.utils.StringUtils;
import com.lanletra.wdom.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;

/**
 * 商品页
 */
public class GoodsActivity extends BaseActivity implements WbShareCallback {
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mMenuRecyclerView)
    RecyclerView mMenuRecyclerView;
    /**
     * Root layout. initView adds top padding to it, equal to the status bar height, when the base
     * class reports that the status bar is handled.
     */
    @BindView(R.id.rootView)
    LinearLayout rootView;
    /**
     * Count label in the goods list footer, not in the activity layout. It is found in initView
     * after footview is inflated, and loadData, loadGoods and the menu click listener each update
     * it.
     */
    private TextView tvPruductNum;
    /**
     * Adapter over goodList. Code that changes the goods clears and refills that same list object
     * and then calls notifyDataSetChanged on this adapter.
     */
    private BaseQuickAdapter mGoodsAdapter;
    /**
     * History adapter of the share dialog. showDialog creates a new one each time it opens, and
     * the friend, timeline and Weibo callbacks refresh it after changing historyList.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * Presenter that runs every server call here; each call is registered with addSubscription.
     */
    private Presenter mPresenter = new Presenter(this);
    /**
     * Menu entries backing MenuAdapter. Each entry caches its own goods list, and isChoose marks
     * the selected entry; the click listener sets it on exactly one entry.
     */
    private List<NewGoods> goodMenuList = new ArrayList<>();
    /**
     * Goods shown on the right, backing GoodsAdapter. It is declared as ArrayList so the whole
     * list can go into the detail screen's intent as an extra.
     */
    private ArrayList<NewGoods.GoodsListBean> goodList = new ArrayList<>();
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Share bottom dialog built by showDialog. ivClose closes it, and so does the friend button
     * right after starting its requests.
     */
    private AlertDialog mDialog;
    /**
     * Checkbox in the share dialog. The mini-program title and showGoodsDialog read it later, so
     * it must already be set by showDialog when they run.
     */
    private CheckBox cbClause;
    private WXCodeInfo mWXCodeInfo;
    /**
     * Past share titles, newest first, backing HistoryAdapter. They are stored as a JSON array
     * under "share_histore" in the "ccs" preferences, and each share path and delete writes the
     * list back.
     */
    private ArrayList<String> historyList = new ArrayList<>();
    private String shareHistore;
    /**
     * Text of the title box taken when a share button is tapped. The check, history and poster
     * callbacks read this field when they run, not a copy.
     */
    private String title;
    /**
     * User parsed in initValue from the stored "user" JSON. Its URL-decoded user name is put into
     * share titles and into the poster's source line.
     */
    private UserInfo userInfo;
    private String bindWechatUserNickName;
    private String bindWechatUserId;
    /**
     * Cover image URL from the code response in showDialog. Both poster dialogs load it into
     * ivCover.
     */
    private String sharePicUrl;
    private IWXAPI api;
    /**
     * bitmap holds the code image decoded in showDialog and is null until that response arrives.
     * Both poster dialogs set it on ivCode.
     */
    private Bitmap bitmap, bitmapShare;
    /**
     * Weibo share handler, registered in initView. Its results arrive through onActivityResult and
     * doResultIntent.
     */
    private WbShareHandler shareHandler;
    private OkHttpClient sClient = new OkHttpClient.Builder().connectTimeout(5000L, TimeUnit.SECONDS).build();

    @Override
    public int getLayoutRes() {
        return R.layout.activity_goods;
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
     * Prepares the share SDKs and the two lists. It wires the menu and goods click handling, and
     * adds the footer that holds the count label.
     */
    @Override
    protected void initView(boolean isClickStatusBar, int statusBarHeight) {
        if (isClickStatusBar) {
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }
        // registerApp runs here, before any poster can call shareMessage on this handler.
        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();

        // The third argument of createWXAPI turns on signature checking. The same app id is
        // registered on the next line, before api.sendReq is used by any share path.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        //将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        // The menu list gets its own LinearLayoutManager, because one layout manager cannot be
        // attached to two RecyclerViews.
        mLinearLayoutManager = new LinearLayoutManager(this);
        mMenuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mGoodsAdapter = new GoodsAdapter();
        // Opens the detail screen only for goods whose state is "normal". Rows in any other state
        // show the sold-out overlay in GoodsAdapter and ignore taps. The detail screen gets the
        // goods id, display mode, tapped position and the whole current list.
        mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter finalAdapter, View view, int position) {
                if (goodList.get(position).state.equals("normal")) {
                    Intent intent = new Intent(GoodsActivity.this, GoodsDetailNewActivity.class);
                    intent.putExtra("goodsId", goodList.get(position).getGoodsId());
                    intent.putExtra("displayMode", goodList.get(position).getDisplayMode());
                    intent.putExtra("currentPosition", position);
                    intent.putExtra("list", goodList);
                    startActivity(intent);
                }
            }
        });

        // Menu adapter, stored in the field declared after this method and notified by loadData
        // and by this listener.
        adapter = new MenuAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every entry's isChoose flag before setting the tapped one, so only one
                // entry is marked.
                for (int i = 0; i < goodMenuList.size(); i++) {
                    goodMenuList.get(i).isChoose = false;
                }
                goodMenuList.get(position).isChoose = true;
                // A non-null goods list is treated as already loaded. For example, an entry
                // holding an empty list shows "暂无产品" with no request, and one holding 4 goods
                // shows "当前产品4个". A null list means the goods were never fetched, so loadGoods
                // runs instead.
                if (goodMenuList.get(position).getGoodsList() != null) {
                    goodList.clear();
                    goodList.addAll(goodMenuList.get(position).getGoodsList());
                    if (goodMenuList.get(position).getGoodsList().size() == 0) {
                        tvPruductNum.setText("暂无产品");
                    } else {
                        tvPruductNum.setText("当前产品" + goodMenuList.get(position).getGoodsList().size() + "个");
                    }
                    mGoodsAdapter.notifyDataSetChanged();
                } else {
                    // Until the response arrives, goodList and the count label still show the
                    // previously chosen entry's goods, while the highlight has already moved.
                    loadGoods(goodMenuList.get(position).getActivityId());
                }
                // Redraws the menu so the highlight line and background follow the new isChoose
                // flags.
                adapter.notifyDataSetChanged();
            }
        });
        mRecyclerView.setAdapter(mGoodsAdapter);
        // The footer is inflated without a parent and added once. tvPruductNum lives inside it, so
        // the label exists only after this point.
        View foot = getLayoutInflater().inflate(R.layout.footview, null);
        tvPruductNum = foot.findViewById(R.id.tvPruductNum);
        mGoodsAdapter.addFooterView(foot);
        mMenuRecyclerView.setAdapter(adapter);
    }

    private BaseQuickAdapter adapter;

    @Override
    protected void loadData() {
        mTitleText.setText("商品列表");
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<NewGoods>>() {
            @Override
            public Observable<List<NewGoods>> apiServer() {
                return ApiManager.getInstance().getDataService(GoodsActivity.this).listActivityAndFirstContent();
            }

            @Override
            public void onNext(List<NewGoods> list) {
                // goodList is cleared first, so a null or empty response leaves the right pane
                // empty while both adapters are still notified.
                goodList.clear();
                if (list != null && list.size() > 0) {
                    // Entries are appended to goodMenuList without clearing it first.
                    goodMenuList.addAll(list);
                    // The first entry's goods list must be non-null here, because addAll and size
                    // are called on it directly.
                    goodList.addAll(list.get(0).getGoodsList());
                    if (list.get(0).getGoodsList().size() == 0) {
                        tvPruductNum.setText("暂无产品");
                    } else {
                        tvPruductNum.setText("当前产品" + list.get(0).getGoodsList().size() + "个");
                    }
                    // Marks the first entry as chosen so the highlight matches the goods now
                    // shown.
                    goodMenuList.get(0).isChoose = true;
                }
                mGoodsAdapter.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
            }

            // Errors are ignored, so a failed load leaves both lists empty with no message.
            @Override
            public void onError(Throwable e, String s) {
            }

        }));
    }

    /**
     * Fetches the goods of one menu entry. The result is cached on the matching entry, and it
     * replaces the visible list only if that entry is still chosen.
     */
    protected void loadGoods(String activityId) {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<NewGoods.GoodsListBean>>() {
            @Override
            public Observable<List<NewGoods.GoodsListBean>> apiServer() {
                return ApiManager.getInstance().getDataService(GoodsActivity.this).getActivityContent(activityId);
            }

            @Override
            public void onNext(List<NewGoods.GoodsListBean> list) {
                for (int i = 0; i < goodMenuList.size(); i++) {
                    // The entry is found by activityId, since the response carries only goods. The
                    // response replaces goodList only when that entry is still the chosen one.
                    if (activityId.equals(goodMenuList.get(i).getActivityId())) {
                        if (goodMenuList.get(i).isChoose) {
                            goodList.clear();
                            goodList.addAll(list);
                            if (goodList.size() == 0) {
                                tvPruductNum.setText("暂无产品");
                            } else {
                                tvPruductNum.setText("当前产品" + goodList.size() + "个");
                            }
                        }
                        // The list is cached on the entry even when it is no longer chosen. For
                        // example, tap B, then tap C before B's response arrives: B's goods are
                        // stored while C's stay on screen, and a later tap on B uses the cache
                        // without a request.
                        goodMenuList.get(i).setGoodsList(list);
                        mGoodsAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onCompleted() {
            }

            // A failed fetch leaves the entry's list null, so the next tap on that entry requests
            // it again.
            @Override
            public void onError(Throwable e, String s) {
            }

        }));

    }

    @Override
    protected boolean initValue() {
        String user = SPUtils.newInstance(this, "ccs").getString("user");
        userInfo = new Gson().fromJson(user, UserInfo.class);
        return false;
    }

    @Override
    protected void initListener() {
        // Routes the back button through the base class listener into onViewClick.
        setOnClickListener(mBackImageButton);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;

        }
    }

    /**
     * Opens the share bottom sheet for one goods item. The title box is prefilled with shareTitle.
     * goodId selects the shop poster when empty or the goods poster otherwise, and price and
     * orginPrice feed the goods poster.
     */
    public void showDialog(String shareTitle, String goodId, BigDecimal price, BigDecimal orginPrice) {
        mDialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window is set up. setContentView on the window then
        // replaces the AlertDialog's own content with the share layout.
        mDialog.show();
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);// 设置点击屏幕Dialog消失
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.location_popwindow_anim_style); // 添加动画
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the title EditText inside the AlertDialog bring
            // up the soft keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            // A ColorDrawable with no color is transparent, so only the layout's own background
            // shows at the bottom edge.
            window.setBackgroundDrawable(new ColorDrawable());
            window.setContentView(R.layout.dialog_share_shop);
            EditText et = window.findViewById(R.id.etShareTitle);
            LinearLayout llAddSign = window.findViewById(R.id.llAddSign);
            et.setText(shareTitle);
            View ivClose = window.findViewById(R.id.ivClose);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            cbClause = window.findViewById(R.id.cbClause);
            RecyclerView mRecyclerView = window.findViewById(R.id.mRecyclerView);
            bindWechatUserId = SPUtils.newInstance(this, "ccs").getString("bindWechatUserId");
            bindWechatUserNickName = SPUtils.newInstance(this, "ccs").getString("bindWechatUserNickName");
            // Request for the code of this goods id. The same id is sent again with createShareUrl
            // in the friend path.
            WxCodeReq req = new WxCodeReq();
            req.goodsId = goodId;
            bitmap = null;
            sharePicUrl = null;
            // The response carries the code image as base64 in shareCode. bitmap and sharePicUrl
            // are cleared here and set again only when onNext runs, so the posters show this
            // goods' code only after the response has arrived.
            mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<WXCodeInfo>() {
                @Override
                public Observable<WXCodeInfo> apiServer() {
                    return ApiManager.getInstance().getDataService(GoodsActivity.this).getwxacode(req);
                }

                @Override
                public void onNext(WXCodeInfo success) {
                    mWXCodeInfo = success;
                    try {
                        // shareCode is decoded from Base64 and then turned into a Bitmap. A
                        // decoding exception is caught and printed, which leaves bitmap and
                        // sharePicUrl null.
                        byte[] imageArray = Base64.decode(success.shareCode, Base64.DEFAULT);
                        bitmap = BitmapFactory.decodeByteArray(imageArray, 0, imageArray.length);
                        sharePicUrl = success.sharePicUrl;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e, String s) {
                }
            }));
            // The history is reloaded from preferences each time the dialog opens. Clearing first
            // keeps entries from being doubled on a second open.
            historyList.clear();
            shareHistore = SPUtils.newInstance(this, "ccs").getString("share_histore");
            try {
                // A missing or non-JSON string throws and is caught, leaving the history empty. An
                // element that is not a String stops the loop at that element, keeping only the
                // entries added before it.
                JSONArray shareHistroreList = new JSONArray(shareHistore);
                for (int i = 0; i < shareHistroreList.length(); i++) {
                    historyList.add((String) shareHistroreList.get(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            // A new HistoryAdapter is bound to the shared historyList, which was just refilled.
            mAdapter = new HistoryAdapter();
            mRecyclerView.setAdapter(mAdapter);
            // Tapping a past title copies it into the title box.
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    et.setText(historyList.get(position));
                }
            });
            //朋友
            window.findViewById(R.id.tvFirend).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    title = et.getText().toString();
                    // With an empty title no request is made. The dialog still closes at the end
                    // of this handler, so the tap just dismisses the sheet.
                    if (!TextUtils.isEmpty(title)) {
                        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetAccessTokenInfo>() {
                            @Override
                            public Observable<GetAccessTokenInfo> apiServer() {
                                // Gets an access token from the app's server. tokenContent is
                                // passed to the WeChat content check below.
                                return ApiManager.getInstance().getDataService(GoodsActivity.this).queryTokenContentByCode();
                            }

                            @Override
                            public void onNext(GetAccessTokenInfo info) {
                                // Builds a separate Retrofit client for the WeChat API host. The
                                // scalars converter is added before Gson, so plain String bodies
                                // are handled as text before Gson is tried.
                                final Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.weixin.qq.com/")
                                        .addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create())
                                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
                                RequestServices services = retrofit.create(RequestServices.class);
                                ContentInfo info1 = new ContentInfo();
                                info1.content = title;
                                // Sends the current title, wrapped in a ContentInfo, to
                                // msg_sec_check with the token as the first argument.
                                Call<GetAccessTokenInfo> call = services.msg_sec_check(info.tokenContent, info1);
                                call.enqueue(new Callback<GetAccessTokenInfo>() {
                                    @Override
                                    public void onResponse(Call<GetAccessTokenInfo> call, Response<GetAccessTokenInfo> response) {
                                        // A null body, as Retrofit returns for a non-success
                                        // response, ends the flow silently: no toast, no history
                                        // change and no share.
                                        if (response.body() == null) return;
                                        // When errcode is 87014, a toast asks the user to revise
                                        // the text. Nothing is added to the history and nothing is
                                        // shared.
                                        if (response.body().errcode == 87014) {
                                            ToastUtils.showShortToast(GoodsActivity.this, "经检测，您编辑的内容中含有敏感词汇，请您调整后重新提交，感谢配合。");
                                        } else {
                                            if (!TextUtils.isEmpty(title)) {
                                                // All three branches leave the title at index 0 with
                                                // no second copy. For example, ["a","b","c"] with
                                                // title "b" becomes ["b","a","c"], and title "d"
                                                // gives ["d","a","b","c"].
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
                                            // Stored as a JSON array of strings, the same format
                                            // that showDialog parses when it reloads the history.
                                            SPUtils.newInstance(GoodsActivity.this, "ccs").putString("share_histore", new Gson().toJson(historyList));
                                            WxCodeReq req = new WxCodeReq();
                                            req.goodsId = goodId;
                                            // A second request, createShareUrl for the same goods
                                            // id, supplies the shareCode and sharePicUrl for the
                                            // mini-program card.
                                            mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<WXCodeInfo>() {
                                                @Override
                                                public Observable<WXCodeInfo> apiServer() {
                                                    return ApiManager.getInstance().getDataService(GoodsActivity.this).createShareUrl(req);
                                                }

                                                @Override
                                                public void onNext(final WXCodeInfo success) {
                                                    // Glide loads the cover as a Bitmap and calls
                                                    // onResourceReady with it. The card is built only
                                                    // after that image has loaded.
                                                    Glide.with(GoodsActivity.this).load(success.sharePicUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                                                        @Override
                                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                            /* 小程序分享链接 */
                                                            byte[] bitmapByte = ImageUtils.compressByQuality(resource, 120 * 1024, true, 1);
                                                            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                                                            miniProgramObj.webpageUrl = "http://www.qq.com";// 低版本微信兼容
                                                            // Type and user name of the mini program come from
                                                            // AppConstant. The path carries this response's
                                                            // shareCode as a query parameter.
                                                            miniProgramObj.miniprogramType = AppConstant.WEIXINTYPE;
                                                            miniProgramObj.userName = AppConstant.ORGINID;// 小程序原始id
                                                            miniProgramObj.path = "pages/index/index?shareCode=" + success.shareCode;
                                                            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                                                            // With the checkbox ticked, the URL-decoded user
                                                            // name is put in 「」 before the title. For example,
                                                            // the name "a%20b" and the title "Milk" give "「a
                                                            // b」Milk". If decoding throws, msg.title stays
                                                            // unset.
                                                            if (cbClause.isChecked()) {
                                                                try {
                                                                    msg.title = TextUtils.isEmpty(title) ? "WDOMSHOP商城" : "「" + URLDecoder.decode(userInfo.getUserName(), "utf-8") + "」" + title;
                                                                } catch (UnsupportedEncodingException e) {
                                                                    e.printStackTrace();
                                                                }
                                                            } else {
                                                                msg.title = TextUtils.isEmpty(title) ? "WDOMSHOP商城" : title;
                                                            }
                                                            msg.description = "desc";
                                                            msg.thumbData = bitmapByte;

                                                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                                                            req.transaction = "miniProgram";
                                                            req.message = msg;
                                                            // WXSceneSession sends the card to a chat. The
                                                            // activity finishes right after the request is
                                                            // handed to WeChat.
                                                            req.scene = SendMessageToWX.Req.WXSceneSession;
                                                            api.sendReq(req);
                                                            finish();
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onCompleted() {
                                                }

                                                @Override
                                                public void onError(Throwable e, String s) {
                                                }
                                            }));
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<GetAccessTokenInfo> call, Throwable t) {
                                        // A network failure of the content check shows the
                                        // throwable's text in a toast.
                                        ToastUtils.showShortToast(GoodsActivity.this, t.toString());
                                    }
                                });
                            }

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e, String s) {
                            }

                        }));
                    }
                    mDialog.dismiss();
                }
            });
            //朋友圈
            window.findViewById(R.id.tvFriendCircle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    title = et.getText().toString();
                    // An empty title does nothing; the sheet stays open.
                    if (!TextUtils.isEmpty(title)) {
                        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetAccessTokenInfo>() {
                            @Override
                            public Observable<GetAccessTokenInfo> apiServer() {
                                return ApiManager.getInstance().getDataService(GoodsActivity.this).queryTokenContentByCode();
                            }

                            @Override
                            public void onNext(GetAccessTokenInfo info) {
                                final Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.weixin.qq.com/")
                                        .addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create())
                                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
                                RequestServices services = retrofit.create(RequestServices.class);
                                ContentInfo info1 = new ContentInfo();
                                info1.content = title;
                                Call<GetAccessTokenInfo> call = services.msg_sec_check(info.tokenContent, info1);
                                call.enqueue(new Callback<GetAccessTokenInfo>() {
                                    @Override
                                    public void onResponse(Call<GetAccessTokenInfo> call, Response<GetAccessTokenInfo> response) {
                                        if (response.body() == null) return;
                                        if (response.body().errcode == 87014) {
                                            ToastUtils.showShortToast(GoodsActivity.this, "经检测，您编辑的内容中含有敏感词汇，请您调整后重新提交，感谢配合。");
                                        } else {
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
                                            SPUtils.newInstance(GoodsActivity.this, "ccs").putString("share_histore", new Gson().toJson(historyList));
                                            // An empty goodId opens the shop poster; any other
                                            // value opens the goods poster with the prices passed
                                            // to showDialog.
                                            if (TextUtils.isEmpty(goodId)) {
                                                showShop(title, 0);
                                            } else {
                                                showGoodsDialog(title, 0, price, orginPrice);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<GetAccessTokenInfo> call, Throwable t) {
                                        ToastUtils.showShortToast(GoodsActivity.this, t.toString());
                                    }
                                });
                            }

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e, String s) {
                            }

                        }));
                    }
                }
            });
            //微博
            window.findViewById(R.id.tvWeiBo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    title = et.getText().toString();
                    mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetAccessTokenInfo>() {
                        @Override
                        public Observable<GetAccessTokenInfo> apiServer() {
                            return ApiManager.getInstance().getDataService(GoodsActivity.this).queryTokenContentByCode();
                        }

                        @Override
                        public void onNext(GetAccessTokenInfo info) {
                            final Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.weixin.qq.com/")
                                    .addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create())
                                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
                            RequestServices services = retrofit.create(RequestServices.class);
                            ContentInfo info1 = new ContentInfo();
                            info1.content = title;
                            Call<GetAccessTokenInfo> call = services.msg_sec_check(info.tokenContent, info1);
                            call.enqueue(new Callback<GetAccessTokenInfo>() {
                                @Override
                                public void onResponse(Call<GetAccessTokenInfo> call, Response<GetAccessTokenInfo> response) {
                                    if (response.body() == null) return;
                                    if (response.body().errcode == 87014) {
                                        ToastUtils.showShortToast(GoodsActivity.this, "经检测，您编辑的内容中含有敏感词汇，请您调整后重新提交，感谢配合。");
                                    } else {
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
                                        SPUtils.newInstance(GoodsActivity.this, "ccs").putString("share_histore", new Gson().toJson(historyList));
                                        if (TextUtils.isEmpty(goodId)) {
                                            showShop(title, 1);
                                        } else {
                                            showGoodsDialog(title, 1, price, orginPrice);
                                        }
                                    }
                                }

                                // A network failure of the check is ignored here, with no toast.
                                @Override
                                public void onFailure(Call<GetAccessTokenInfo> call, Throwable t) {

                                }
                            });
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e, String s) {
                        }

                    }));
                }
            });
        }
    }


    /**
     * Lists past share titles from the shared historyList. Tapping a row fills the title box, and
     * the delete icon removes that title.
     */
    private class HistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public HistoryAdapter() {
            super(R.layout.item_share_history, historyList);
        }

        @Override
        public int getItemCount() {
            // Shows at most three rows, the newest ones. For example, five stored titles show
            // indexes 0 to 2, while two titles show both.
            return historyList.size() <= 3 ? super.getItemCount() : 3;
        }

        @Override
        protected void convert(BaseViewHolder holder, final String mUserInfo) {
            if (!TextUtils.isEmpty(mUserInfo)) {
                holder.setText(R.id.tvShareTitle, mUserInfo);
            }
            holder.getView(R.id.ivDel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the first equal string and writes the shortened list back to
                    // preferences. The dialog's list updates at once, and the next open of
                    // showDialog reloads the same data.
                    historyList.remove(mUserInfo);
                    SPUtils.newInstance(GoodsActivity.this, "ccs").putString("share_histore", new Gson().toJson(historyList));
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Shows the shop poster with the code image, cover and title. The share button then sends a
     * snapshot of the poster to the WeChat timeline when from is 0, or to Weibo otherwise. It
     * reads bitmap and sharePicUrl as showDialog left them, so the code image is empty if that
     * response had not yet arrived.
     */
    public void showShop(String title, final int from) {
        // This local dialog hides the mDialog field, so the share sheet is left untouched. The
        // share button ends by finishing the whole activity.
        AlertDialog mDialog = new AlertDialog.Builder(this).create();
        mDialog.show();
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);// 设置点击屏幕Dialog消失
        Window window = mDialog.getWindow();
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
            // Falls back to a fixed shop caption when the title is empty.
            tvContent.setText(TextUtils.isEmpty(title) ? "WDOMSHOP 渥康官方小程序商城" : title);
            LinearLayout llShare = window.findViewById(R.id.llShare);
            ivCode.setImageBitmap(bitmap);
            Glide.with(GoodsActivity.this).load(sharePicUrl).into(ivCover);
            //分享
            tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Captures llShare through its drawing cache. createBitmap copies the cache
                    // before destroyDrawingCache releases it, so bitmapShare stays usable
                    // afterwards.
                    llShare.buildDrawingCache();
                    Bitmap bitmapShare = Bitmap.createBitmap(llShare.getDrawingCache());
                    llShare.destroyDrawingCache();
                    if (from == 0) {
                        WXImageObject imgObj = new WXImageObject(bitmapShare);

                        WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = imgObj;

                        // A 50 x 50 thumbnail is scaled from the snapshot before the snapshot is
                        // recycled. The WXImageObject was already built from it one line earlier.
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmapShare, 50, 50, true);
                        bitmapShare.recycle();
                        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "img";
                        req.message = msg;
                        // WXSceneTimeline posts the image to the timeline, not to a single chat.
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        api.sendReq(req);
                    } else {
                        WeiboMultiMessage multiMessage = new WeiboMultiMessage();

                        TextObject textObject = new TextObject();

                        ImageObject imageObject = new ImageObject();
                        imageObject.setImageObject(bitmapShare);
                        multiMessage.imageObject = imageObject;
                        // The Weibo text is taken from the caption view, so it is the fallback
                        // caption when the title was empty.
                        textObject.text = tvContent.getText().toString();
                        multiMessage.textObject = textObject;
                        shareHandler.shareMessage(multiMessage, true);
                    }
                    // Finishes the activity after either channel, which also closes the poster and
                    // the share sheet.
                    finish();
                }
            });
        }

    }

    /**
     * Shows the goods poster with the code image, cover, title, formatted price, optional
     * struck-through original price, and a line naming who shared it when cbClause is ticked.
     * Sharing works as in showShop, except that it closes only this dialog. It reads cbClause,
     * bitmap and sharePicUrl, so showDialog must have run before.
     */
    public void showGoodsDialog(String title, final int from, BigDecimal price, BigDecimal orginPrice) {
        AlertDialog mDialog = new AlertDialog.Builder(this).create();
        mDialog.show();
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);// 设置点击屏幕Dialog消失
        Window window = mDialog.getWindow();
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
            // price goes through df. For example, 1234.5 shows as "¥1,234.50".
            tvGoodsPrice.setText("¥" + df.format(price));
            // A null original price hides the struck line entirely; otherwise it is formatted and
            // struck through.
            if (orginPrice == null) {
                tvOrginPrice.setVisibility(View.GONE);
            } else {
                tvOrginPrice.setVisibility(View.VISIBLE);
                tvOrginPrice.setText("¥" + df.format(orginPrice));
                //添加删除线
                tvOrginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
            tvGoodsName.setText(title);
            Glide.with(GoodsActivity.this).load(sharePicUrl).into(ivCover);
            LinearLayout llShare = window.findViewById(R.id.llShare);
            ivCode.setImageBitmap(bitmap);

            if (cbClause.isChecked()) {
                tvShareWhere.setVisibility(View.VISIBLE);
            } else {
                tvShareWhere.setVisibility(View.GONE);
            }
            // from = 1 means Weibo and picks the first instruction text; any other value picks the
            // second.
            if (from == 1) {
                tvDesc.setText("1.保存图片到相册\n2.使用VX识别图中小程序码");
            } else {
                tvDesc.setText("1.保存图片到相册\n2.使用微信识别图中小程序码");
            }
            try {
                // The source line uses the URL-decoded user name. If decoding throws, the line
                // keeps its layout text.
                tvShareWhere.setText("来自@" + URLDecoder.decode(userInfo.getUserName(), "utf-8") + "的分享");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            //分享
            tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llShare.buildDrawingCache();
                    // Same snapshot steps as showShop: the cache is copied before it is destroyed.
                    Bitmap bitmapShare = Bitmap.createBitmap(llShare.getDrawingCache());
                    llShare.destroyDrawingCache();
                    if (from == 0) {
                        WXImageObject imgObj = new WXImageObject(bitmapShare);

                        WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = imgObj;

                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmapShare, 50, 50, true);
                        bitmapShare.recycle();
                        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "img";
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        api.sendReq(req);
                    } else {
                        WeiboMultiMessage multiMessage = new WeiboMultiMessage();
                        TextObject textObject = new TextObject();
                        ImageObject imageObject = new ImageObject();
                        imageObject.setImageObject(bitmapShare);
                        multiMessage.imageObject = imageObject;
                        // The Weibo text is the title passed in, not a view's text.
                        textObject.text = title;
                        multiMessage.textObject = textObject;
                        shareHandler.shareMessage(multiMessage, true);
                    }

                    // Dismisses only this poster; the activity stays open, unlike in showShop.
                    mDialog.dismiss();
                }
            });
        }

    }

    /**
     * Grouped format with exactly two decimals. For example, 0.5 gives "0.50" and 12345.678 gives
     * "12,345.68". It is used for marking prices here and for both prices in the goods poster.
     */
    DecimalFormat df = new DecimalFormat("#,##0.00");

    /**
     * Binds one goods row. Rows with promotionFlag 1 show the promotion layout with a cover and
     * name; all other rows show the retail layout with price, sold-out overlay and share button.
     */
    private class GoodsAdapter extends BaseQuickAdapter<NewGoods.GoodsListBean, BaseViewHolder> {

        public GoodsAdapter() {
            super(R.layout.item_goods, goodList);
        }

        @Override
        protected void convert(BaseViewHolder holder, final NewGoods.GoodsListBean mGoodsInfo) {
            ImageView ivHead = holder.getView(R.id.ivHead);
            ImageView ivCover = holder.getView(R.id.ivCover);
            TextView tvName = holder.getView(R.id.tvName);
            TextView tvSalesCount = holder.getView(R.id.tvSalesCount);
            TextView tvGoodsName = holder.getView(R.id.tvGoodsName);
            TextView tvPrice = holder.getView(R.id.tvPrice);
            TextView tvOriginalPrice = holder.getView(R.id.tvOriginalPrice);
            LinearLayout llPromotion = holder.getView(R.id.llPromotion);
            RelativeLayout llRetail = holder.getView(R.id.llRetail);
            RelativeLayout rlSaleOut = holder.getView(R.id.rlSaleOut);
            // The sales count is hidden on every row.
            tvSalesCount.setVisibility(View.GONE);
            // Each branch sets the visibility of both layouts, so a recycled holder never keeps
            // the other kind's layout visible.
            if (mGoodsInfo.getPromotionFlag() == 1) {
                llPromotion.setVisibility(View.VISIBLE);
                llRetail.setVisibility(View.GONE);
                Glide.with(GoodsActivity.this).load(mGoodsInfo.getPicUrl()).centerCrop().into(ivCover);
                tvGoodsName.setText(mGoodsInfo.getGoodsName());
                //分享
                holder.getView(R.id.tvGoodsShare).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            } else {
                llPromotion.setVisibility(View.GONE);
                llRetail.setVisibility(View.VISIBLE);
                // Any state other than "normal" shows the sold-out overlay, matching the tap
                // filter in initView that opens details only for "normal" goods.
                if (mGoodsInfo.state.equals("normal")) {
                    rlSaleOut.setVisibility(View.GONE);
                } else {
                    rlSaleOut.setVisibility(View.VISIBLE);
                }
                Glide.with(GoodsActivity.this).load(mGoodsInfo.getPicUrl()).centerCrop().into(ivHead);
                tvName.setText(mGoodsInfo.getGoodsName());
                // The retail price is formatted by StringUtils.format, while the marking price
                // below uses df.
                tvPrice.setText("¥" + StringUtils.format(mGoodsInfo.getRetailPrice()));
                // Without a marking price, only the retail price shows, in one color. With one,
                // the retail price takes the other color and the marking price shows struck
                // through. Both branches set the color, so recycled rows do not keep a stale
                // color.
                if (mGoodsInfo.getMarkingPrice() == null) {//商家未设置标价
                    tvOriginalPrice.setVisibility(View.GONE);
                    tvPrice.setTextColor(ContextCompat.getColor(GoodsActivity.this, R.color.ff333333));
                } else {
                    tvPrice.setTextColor(ContextCompat.getColor(GoodsActivity.this, R.color.ffff3b3b));
                    tvOriginalPrice.setVisibility(View.VISIBLE);
                    tvOriginalPrice.setText("¥" + df.format(mGoodsInfo.getMarkingPrice()));
                    //添加删除线
                    tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
                holder.getView(R.id.tvToShare).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the share sheet with this row's name as the default title, plus
                        // its id, retail price and marking price.
                        showDialog(mGoodsInfo.getGoodsName(), mGoodsInfo.getGoodsId(), mGoodsInfo.getRetailPrice(), mGoodsInfo.getMarkingPrice());
                    }
                });
            }
        }

    }

    /**
     * Binds one menu entry: its name is split over two lines, its category icon is loaded, and its
     * highlight follows isChoose.
     */
    private class MenuAdapter extends BaseQuickAdapter<NewGoods, BaseViewHolder> {

        public MenuAdapter() {
            super(R.layout.item_goods_menu, goodMenuList);
        }

        @Override
        protected void convert(BaseViewHolder holder, final NewGoods mGoodsInfo) {
            final TextView tvNmuber = holder.getView(R.id.tvMenuName);
            ImageView ivCategory = holder.getView(R.id.ivCategory);
            View lineView = holder.getView(R.id.lineView);
            RelativeLayout rlMenuBg = holder.getView(R.id.rlMenuBg);
            // Names longer than two characters break after the second character. For example,
            // "ABCDE" shows as "AB" over "CDE", and "AB" stays on one line.
            if (mGoodsInfo.getActivityName().length() > 2) {
                tvNmuber.setText(mGoodsInfo.getActivityName().substring(0, 2) + "\n" + mGoodsInfo.getActivityName().substring(2, mGoodsInfo.getActivityName().length()));
            } else {
                tvNmuber.setText(mGoodsInfo.getActivityName());
            }
            Glide.with(GoodsActivity.this).load(mGoodsInfo.getCategoryIconUrl()).into(ivCategory);
            // The chosen entry shows the line on a white background, with the line color picked by
            // viewLevel: one color for 0 and another for any other value. Other entries hide the
            // line and use a grey background.
            if (mGoodsInfo.isChoose) {
                lineView.setVisibility(View.VISIBLE);
                if (mGoodsInfo.viewLevel == 0) {
                    lineView.setBackgroundColor(ContextCompat.getColor(GoodsActivity.this, R.color.ff333333));
                } else {
                    lineView.setBackgroundColor(ContextCompat.getColor(GoodsActivity.this, R.color.ffff3333));
                }
                rlMenuBg.setBackgroundColor(ContextCompat.getColor(GoodsActivity.this, R.color.white));

            } else {
                lineView.setVisibility(View.GONE);
                rlMenuBg.setBackgroundColor(ContextCompat.getColor(GoodsActivity.this, R.color.ffF7F5F6));
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareHandler.doResultIntent(data, this);
    }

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
