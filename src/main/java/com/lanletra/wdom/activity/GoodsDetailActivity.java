/*
 * Shows one product's detail page. loadData runs two independent requests: one returns a
 * share-code image and a picture URL, the other returns the goods record. The goods record fills a
 * swipeable pager with videos followed by "sow" photos, and a vertical list with "detail" photos.
 * The title bar fades in as the page scrolls. The share button opens a bottom sheet: each target
 * gets a token, sends the typed title to msg_sec_check, and on success moves the title to the
 * front of a stored history before sending a mini-program card or opening a poster dialog. Both
 * poster dialogs read the bitmap and URLs that loadData stores, and showGoodsDialog also reads the
 * cbClause box, which only showDialog assigns.
 */
package com.lanletra.wdom.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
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
import com.lanletra.wdom.adapter.MyPagerAdapter;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.api.RequestServices;
import com.lanletra.wdom.bean.ContentInfo;
import com.lanletra.wdom.bean.GetAccessTokenInfo;
import com.lanletra.wdom.bean.GoodsInfo;
import com.lanletra.wdom.bean.UserInfo;
import com.lanletra.wdom.bean.WXCodeInfo;
import com.lanletra.wdom.bean.WxCodeReq;
import com.lanletra.wdom.common.AppConstant;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.DonwloadSaveImgUtil;
import com.lanletra.wdom.utils.ImageUtils;
import com.lanletra.wdom.utils.SPUtils;
import com.lanletra.wdom.utils.ToastUtils;
import com.lanletra.wdom.utils.XPermissionUtils;
import com.lanletra.wdom.viewpagerswitch.DefaultTransformer;
import com.lanletra.wdom.widget.MyJzvdStd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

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
 * 商品详情
 */
public class GoodsDetailActivity extends BaseActivity implements WbShareCallback, NestedScrollView.OnScrollChangeListener {

    @BindView(R.id.tvStatusHeight)
    View tvStatusHeight;
    @BindView(R.id.topViewPager)
    View topViewPager;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvSalesVolume)
    TextView tvSalesVolume;
    @BindView(R.id.tvGoodsPrice)
    TextView tvGoodsPrice;
    @BindView(R.id.tvShareProfit)
    TextView tvShareProfit;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.mPhotoRecyclerView)
    RecyclerView mPhotoRecyclerView;
    @BindView(R.id.tvOriginalPrice)
    TextView tvOriginalPrice;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.tvDown)
    TextView tvDown;
    @BindView(R.id.bgTitleBar)
    RelativeLayout bgTitleBar;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    /**
     * Scroll distance at which the title bar becomes fully opaque. It is set once, after the first
     * layout, to the pager height minus the status bar spacer, and stays zero until then.
     */
    private int height;
    /**
     * Intent extra key that initValue reads to learn which goods item to load.
     */
    public static final String GOODSID = "goodsId";

    /**
     * Items for the top pager: first one entry per video, whose photoUrl holds the video URL, then
     * every album photo typed "sow". MyPagerAdapter is built on this same list object, so it is
     * only ever filled in place, never reassigned.
     */
    private List<GoodsInfo.PimGoodsPictureListBean> data = new ArrayList<>();
    /**
     * Album photos typed "detail", shown in the vertical list. PhotoAdapter wraps this exact list,
     * so additions only need a notify.
     */
    private List<GoodsInfo.PimGoodsPictureListBean> photo = new ArrayList<>();
    private MyPagerAdapter myPagerAdapter;
    private String goodsId;
    private Presenter mPresenter = new Presenter(this);
    /**
     * Money format with thousands grouping and exactly two decimals: 1234.5 becomes "1,234.50" and
     * 0 becomes "0.00".
     */
    DecimalFormat df = new DecimalFormat("#,##0.00");
    private AlertDialog mDialog;
    private WbShareHandler shareHandler;
    private IWXAPI api;
    private String title;
    private UserInfo userInfo;
    /**
     * Both are copied from the share-code response. url supplies the cover image in
     * showGoodsDialog, and sharePicUrl supplies the cover in showShop.
     */
    private String url, sharePicUrl;
    /**
     * bitmap holds the share code decoded from Base64 in loadData, and both poster dialogs show it
     * as the code image. It stays null until that request succeeds.
     */
    private Bitmap bitmap, bitmapShare;
    private BaseQuickAdapter mAdapter;
    /**
     * Clause checkbox inside the share sheet, reassigned each time showDialog builds the sheet.
     * The chat share and showGoodsDialog read its checked state later, so they rely on showDialog
     * having run first.
     */
    private CheckBox cbClause;
    private BaseQuickAdapter photoAdapter;
    /**
     * Touch-down position on the pager overlay. The touch listener compares later move events
     * against it to pick horizontal or vertical handling.
     */
    private float downX;
    private float downY;
    /**
     * Last loaded goods record. It is null until the detail request succeeds, and onViewClick
     * checks it so the share button does nothing before then.
     */
    private GoodsInfo goodsInfo;

    @Override
    protected boolean initValue() {
        // Reads the goods id from the launching intent. Also reads the user record, stored as JSON
        // under "user" in the "ccs" preferences, whose name later appears in share titles and
        // poster captions.
        goodsId = getIntent().getStringExtra(GOODSID);
        String s = SPUtils.newInstance(this, "ccs").getString("user");
        userInfo = new Gson().fromJson(s, UserInfo.class);
        return false;
    }

    @Override
    protected void initView(boolean isSetStatusBar, int statusBarHeight) {
        // The spacer takes the status bar height only when the base class reports drawing under
        // the status bar. Otherwise the layout's own height is kept.
        if (isSetStatusBar)
            tvStatusHeight.getLayoutParams().height = statusBarHeight;

        // The title stays hidden until onScrollChange sees the page scrolled past half of height.
        mTitleText.setVisibility(View.GONE);

        //初始化分享对象
        shareHandler = new WbShareHandler(this);
        // The Weibo handler and the WeChat API object are set up here, before any click can open a
        // share path that uses shareHandler or api.
        shareHandler.registerApp();
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", true);
        api.registerApp("WECHAT_APP_ID");

        // Progress dialog used by the image-saving path. saveImage and SaveImageHandler dismiss it
        // when a save ends, whether it succeeds or fails.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("正在保存");
        mProgressDialog.setCanceledOnTouchOutside(false);

        mPhotoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        photoAdapter = new PhotoAdapter();
        mPhotoRecyclerView.setAdapter(photoAdapter);

        // The pager adapter is built on data itself, so items that loadData appends later appear
        // after notifyDataSetChanged without creating a new adapter.
        myPagerAdapter = new MyPagerAdapter(data, this);
        mViewPager.setAdapter(myPagerAdapter);
        mViewPager.setPageTransformer(true, new DefaultTransformer());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based against the full pager list. With 1 video and 3 photos,
                // selecting the last page shows "4/4".
                tvNum.setText((position + 1) + "/" + data.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void loadData() {
        //获取Base64位图片
        WxCodeReq wxCodeReq = new WxCodeReq();
        wxCodeReq.goodsId = goodsId;
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<WXCodeInfo>() {
            @Override
            public Observable<WXCodeInfo> apiServer() {
                return ApiManager.getInstance().getDataService(GoodsDetailActivity.this).getwxacode(wxCodeReq);
            }

            @Override
            public void onNext(WXCodeInfo m) {
                // url is stored before decoding starts, so it is kept even if decoding throws. A
                // failed decode is only logged, and bitmap and sharePicUrl keep their previous
                // values.
                url = m.sharePicUrl;
                try {
                    //Base64解码方式
                    byte[] decodedString = Base64.decode(m.shareCode, Base64.DEFAULT);
                    bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    sharePicUrl = m.sharePicUrl;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String msg) {
            }
        }));

        // Goods detail request. onNext stores the record for the share button, fills the text
        // views, and builds both picture lists.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GoodsInfo>() {
            @Override
            public Observable<GoodsInfo> apiServer() {
                return ApiManager.getInstance().getDataService(GoodsDetailActivity.this).fetchAllGood(goodsId);
            }

            @Override
            public void onNext(GoodsInfo goodsInfo) {
                GoodsDetailActivity.this.goodsInfo = goodsInfo;
                tvGoodsName.setText(goodsInfo.getCnName());
                mTitleText.setText(goodsInfo.getCnName());
                if (goodsInfo.getPromotionFlag() == 1) {
                    tvGoodsPrice.setText("¥" + df.format(goodsInfo.getInitPrice()));
                } else {
                    tvGoodsPrice.setText("¥" + df.format(goodsInfo.getInitPrice()));
                }

                tvShareProfit.setText("分享赚  ¥" + df.format(goodsInfo.getShareProfit()));
                tvSalesVolume.setText("销量：" + goodsInfo.getSaleCount());

                // The marking price is optional. A null value hides the original-price view; any
                // other value is formatted with df and drawn struck through.
                if (goodsInfo.getMarkingPrice() == null) {
                    tvOriginalPrice.setVisibility(View.GONE);
                } else {
                    tvOriginalPrice.setVisibility(View.VISIBLE);
                    tvOriginalPrice.setText("¥" + df.format(goodsInfo.getMarkingPrice()));
                    tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }


                // Videos are added to data before any photo, so the pager always opens on the
                // videos.
                if (goodsInfo.getVideos() != null && goodsInfo.getVideos().size() != 0) {
                    for (int i = 0; i < goodsInfo.getVideos().size(); i++) {
                        GoodsInfo.PimGoodsPictureListBean bean = new GoodsInfo.PimGoodsPictureListBean();
                        bean.setPhotoUrl(goodsInfo.getVideos().get(i).getVideoUrl());
                        data.add(bean);
                    }
                }

                //晒单图
                List<GoodsInfo.PimGoodsPictureListBean> demoList = new ArrayList<>();
                // Album entries are split by photoType. "sow" entries go to the pager and "detail"
                // entries go to the vertical list; entries of any other type are not shown.
                for (int i = 0; i < goodsInfo.getPhotoAlbums().size(); i++) {
                    if (goodsInfo.getPhotoAlbums().get(i).getPhotoType().equals("sow")) {
                        demoList.add(goodsInfo.getPhotoAlbums().get(i));
                    }
                }
                //商品详情
                List<GoodsInfo.PimGoodsPictureListBean> detailList = new ArrayList<>();
                for (int i = 0; i < goodsInfo.getPhotoAlbums().size(); i++) {
                    if (goodsInfo.getPhotoAlbums().get(i).getPhotoType().equals("detail")) {
                        detailList.add(goodsInfo.getPhotoAlbums().get(i));
                    }
                }
                // The video count is taken before photos are appended, so it counts videos only.
                // With 2 videos and 3 "sow" photos the adapter is told 2, and data ends with 5
                // items.
                myPagerAdapter.setVideoCount(data.size());
                data.addAll(demoList);
                photo.addAll(detailList);
                tvNum.setText("1/" + data.size());
                // Both adapters hold references to photo and data, so notifying them after the
                // in-place additions is enough to refresh the pager and the list.
                photoAdapter.notifyDataSetChanged();
                myPagerAdapter.notifyDataSetChanged();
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
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initListener() {
        // Clicks on back, share and download are all routed to onViewClick.
        setOnClickListener(mBackImageButton, tvShare, tvDown);

        ViewTreeObserver vto = mViewPager.getViewTreeObserver();
        bgTitleBar.setBackgroundColor(ContextCompat.getColor(GoodsDetailActivity.this, R.color.ff00000000));
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so it runs only after the first layout. For
                // example, a pager of 900 px and a status spacer of 60 px give height 840. The
                // scroll listener is attached only here, so onScrollChange never compares against
                // an unset height of zero.
                bgTitleBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = mViewPager.getHeight() - tvStatusHeight.getHeight();
                scrollView.setOnScrollChangeListener(GoodsDetailActivity.this);
            }
        });

        topViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // On touch-down the parent is told not to intercept, so the pager always
                        // receives the start of a gesture before its direction is known.
                        downX = event.getX();
                        downY = event.getY();
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;

                    //当手指在移动的时候
                    case MotionEvent.ACTION_MOVE:
                        float moveY = event.getY();
                        float moveX = event.getX();
                        // Mostly horizontal movement keeps the gesture for the pager; mostly
                        // vertical movement lets the scroll view take over. For example, dx 40 and
                        // dy 15 keeps it for the pager, while dx 10 and dy 30 releases it.
                        if (Math.abs(moveX - downX) > Math.abs(moveY - downY)) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        break;

                    //当手指从屏幕上抬起的时候
                    case MotionEvent.ACTION_UP:
                        //这一步是为了让ViewPager还原当前Item的拦截方式，如果不还原，滑动就只会变成禁止拦截的状态
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Every event is forwarded to mViewPager by hand and then consumed, so the overlay
                // only routes touches and never handles them itself.
                mViewPager.dispatchTouchEvent(event);
                return true;
            }
        });


        // ViewPager 脱离窗口时，若当前视频不是全屏播放则释放
        mViewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                MyJzvdStd jzVideoPlayerStandard = v.findViewById(R.id.videoplayer);
                // Acts only when the player inside the detached view holds the URL that the global
                // Jzvd instance is currently playing. Other players, and a detach with nothing
                // playing, are left alone.
                if (jzVideoPlayerStandard != null && Jzvd.CURRENT_JZVD != null && jzVideoPlayerStandard.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    // 1 表示全屏
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvShare:
                // The share sheet opens only after the goods record has loaded; before that, a tap
                // does nothing.
                if (goodsInfo != null)
                    showDialog(goodsInfo.getCnName(), goodsInfo.getGoodsId(),goodsInfo.getInitPrice(),goodsInfo.getMarkingPrice());
                break;

            case R.id.mBackImageButton:
                finish();
                break;

            case R.id.tvDown:
                // Collects every pager URL in pager order, video URLs included, and passes the
                // list to the downloader.
                List<String> picList = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    picList.add(data.get(i).getPhotoUrl());
                }

                //6.0需要获取写存储的权限
                if (Build.VERSION.SDK_INT >= 23) {
                    // On API 23 and later the download starts only after both storage permissions
                    // are granted. A denial, including a permanent one, does nothing. Older
                    // versions download directly.
                    XPermissionUtils.requestPermissions(this, 50,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                            new XPermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    DonwloadSaveImgUtil.donwloadImg(GoodsDetailActivity.this, picList, 0);
                                }

                                @Override
                                public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {

                                }
                            });
                } else {
                    DonwloadSaveImgUtil.donwloadImg(GoodsDetailActivity.this, picList, 0);
                }
                break;
        }
    }

    private ProgressDialog mProgressDialog;
    /**
     * Created while the activity is constructed on the main thread. Messages sent from the worker
     * thread in saveImage are therefore handled on the UI thread, where the dialog and toasts are
     * touched.
     */
    private SaveImageHandler mSaveImageHandler = new SaveImageHandler(this);

    /**
     * Blocks on the Glide future in a new thread and copies the downloaded file into a "ccs"
     * folder under external storage. The file name is the current millisecond time plus ".jpg". It
     * then asks the media scanner to index the copy. Results go to SaveImageHandler: message 0
     * when the download is interrupted or fails, message 1 after the copy and broadcast. A null
     * future fails at once on the calling thread with a toast.
     */
    private void saveImage(final FutureTarget<File> future) {
        if (future != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File targetFile = new File(Environment.getExternalStorageDirectory(), "ccs");
                    //判断文件夹是否存在,如果不存在则创建文件夹
                    if (!targetFile.exists()) {
                        targetFile.mkdir();
                    }

                    String fileName = System.currentTimeMillis() + ".jpg";
                    targetFile = new File(targetFile, fileName);
                    File getFile = null;
                    try {
                        getFile = future.get();
                    } catch (InterruptedException e) {
                        mSaveImageHandler.sendMessage(mSaveImageHandler.obtainMessage(0));
                        Log.e("WebActivity", e.getMessage());
                    } catch (ExecutionException e) {
                        mSaveImageHandler.sendMessage(mSaveImageHandler.obtainMessage(0));
                        Log.e("WebActivity", e.getMessage());
                    }
                    CopySdcardFile(getFile, targetFile);
                    // The scan broadcast with the file URI adds the new image to the media store,
                    // so gallery apps list it.
                    Uri localUri = Uri.fromFile(targetFile);
                    Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            localUri);
                    sendBroadcast(localIntent);
                    mSaveImageHandler.sendMessage(mSaveImageHandler.obtainMessage(1));
                }
            }).start();
        } else {
            if (mProgressDialog != null && mProgressDialog.isShowing())
                mProgressDialog.dismiss();
            ToastUtils.showLongToast(this, "图片下载失败");
        }
    }

    /**
     * Copies getFIle into targetFile in 1024-byte chunks. Returns 0 on success and -1 on any
     * exception, including a null or unreadable source.
     */
    public int CopySdcardFile(File getFIle, File targetFile) {
        try {
            InputStream fosfrom = new FileInputStream(getFIle);
            OutputStream fosto = new FileOutputStream(targetFile);
            byte bt[] = new byte[1024];
            int c;
            // read returns -1 at the end of the stream, which ends the loop. The guard is > 0
            // rather than != -1.
            while ((c = fosfrom.read(bt)) > 0) {
                fosto.write(bt, 0, c); //将内容写到新文件当中
            }
            fosfrom.close();
            fosto.close();
            return 0;

        } catch (Exception ex) {
            return -1;
        }
    }

    /**
     * Builds the bottom share sheet for one goods item, with title s prefilled and the recent
     * titles read from preferences. Each of its three targets re-reads the title and gets a token
     * from the app server. It then checks the title with msg_sec_check, and continues only when
     * errcode is not 87014; 87014 shows a toast asking the user to revise the text. price and
     * orginPrice are only passed on to showGoodsDialog.
     */
    public void showDialog(final String s, final String goodId, final BigDecimal price, final BigDecimal orginPrice) {
        mDialog =
                new AlertDialog.Builder(GoodsDetailActivity.this)
                        .create();
        // The window is set up after show(), so the custom layout and full-width, bottom-aligned
        // params take the place of the default AlertDialog content.
        mDialog.show();
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.location_popwindow_anim_style);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;                    // 设置宽度全屏
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the title EditText inside the dialog bring up
            // the soft keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setContentView(R.layout.dialog_share_shop);

            final EditText etShareTitle = (EditText) window.findViewById(R.id.etShareTitle);
            final LinearLayout llAddSign = (LinearLayout) window.findViewById(R.id.llAddSign);
            View ivClose = window.findViewById(R.id.ivClose);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });

            etShareTitle.setText(s);
            cbClause = (CheckBox) window.findViewById(R.id.cbClause);
            RecyclerView mRecyclerView = (RecyclerView) window.findViewById(R.id.mRecyclerView);
            bindWechatUserId = SPUtils.newInstance(this, "ccs").getString("bindWechatUserId");
            bindWechatUserNickName = SPUtils.newInstance(this, "ccs").getString("bindWechatUserNickName");
            // historyList is cleared and refilled rather than replaced, because HistoryAdapter is
            // built on this same list object.
            historyList.clear();
            shareHistore = SPUtils.newInstance(this, "ccs").getString("share_histore");
            try {
                // History is stored as a JSON array of strings. Any exception while parsing stops
                // the loop and leaves only the entries added so far, which is none when no history
                // was saved.
                JSONArray jsonArray = new JSONArray(shareHistore);
                for (int i = 0; i < jsonArray.length(); i++) {
                    historyList.add((String) jsonArray.get(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            // A fresh adapter is made for each sheet but bound to the shared historyList. Its
            // getItemCount limits the display to three rows.
            mAdapter = new HistoryAdapter();
            mRecyclerView.setAdapter(mAdapter);

            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping a history row copies it into the title field, where the share
                    // buttons read it on their next tap.
                    etShareTitle.setText(historyList.get(position));
                }
            });

            View tvFirend = window.findViewById(R.id.tvFirend);
            tvFirend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The title is stored in a field because the async callbacks below read it
                    // later. An empty title skips the whole chain, and the sheet just closes.
                    title = etShareTitle.getText().toString();
                    if (!TextUtils.isEmpty(title)) {
                        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetAccessTokenInfo>() {
                            @Override
                            public Observable<GetAccessTokenInfo> apiServer() {
                                return ApiManager.getInstance().getDataService(GoodsDetailActivity.this).queryTokenContentByCode();
                            }

                            @Override
                            public void onNext(GetAccessTokenInfo getAccessTokenInfo) {
                                // A separate Retrofit client is built on each tap for the
                                // content-check call. The token from the app server is sent along
                                // with a ContentInfo carrying the title.
                                Retrofit retrofit = new Retrofit.Builder()
                                        .baseUrl("https://api.weixin.qq.com/")
                                        .addConverterFactory(ScalarsConverterFactory.create())
                                        .addConverterFactory(GsonConverterFactory.create())
                                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                                        .build();
                                RequestServices service = retrofit.create(RequestServices.class);
                                ContentInfo contentInfo = new ContentInfo();
                                contentInfo.content = title;
                                service.msg_sec_check(getAccessTokenInfo.tokenContent, contentInfo).enqueue(new Callback<GetAccessTokenInfo>() {
                                    @Override
                                    public void onResponse(Call<GetAccessTokenInfo> call, Response<GetAccessTokenInfo> response) {
                                        // A missing body ends the flow silently, as a network
                                        // failure in onFailure does.
                                        if (response.body() == null) return;
                                        if (response.body().errcode != 87014) {

                                            if (!TextUtils.isEmpty(title)) {
                                                // Moves the title to the front of the history:
                                                // ["a","b"] with "b" becomes ["b","a"], and with "c"
                                                // becomes ["c","a","b"]. An existing copy is removed
                                                // first, so repeated shares of one title do not add
                                                // it twice.
                                                if (historyList.size() > 0) {
                                                    if (!historyList.contains(title)) {
                                                        historyList.add(0, title);//在集合的第一个位置插入数据
                                                    } else {
                                                        historyList.remove(title);
                                                        historyList.add(0, title);
                                                    }
                                                } else {
                                                    historyList.add(0, title);//在集合的第一个位置插入数据
                                                }
                                            }
                                            mAdapter.notifyDataSetChanged();
                                            // The whole list is saved, even though the adapter
                                            // shows only the first three entries.
                                            SPUtils.newInstance(GoodsDetailActivity.this, "ccs").putString("share_histore", new Gson().toJson(historyList));


                                            WxCodeReq wxCodeReq = new WxCodeReq();
                                            wxCodeReq.goodsId = goodId;
                                            // A second server call creates the share data for
                                            // goodId. Its shareCode becomes the query parameter of
                                            // the mini-program page path, and its sharePicUrl
                                            // becomes the thumbnail.
                                            mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<WXCodeInfo>() {
                                                @Override
                                                public Observable<WXCodeInfo> apiServer() {
                                                    return ApiManager.getInstance().getDataService(GoodsDetailActivity.this).createShareUrl(wxCodeReq);
                                                }

                                                @Override
                                                public void onNext(final WXCodeInfo success) {
                                                    Glide.with(GoodsDetailActivity.this).load(success.sharePicUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                                                        @Override
                                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                            // The loaded picture is compressed toward 120 × 1024
                                                            // = 122,880 bytes to serve as the card thumbnail.
                                                            byte[] bmpByte = ImageUtils.compressByQuality(resource, (long) (120 * 1024), true, 1);
                                                            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                                                            miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
                                                            miniProgramObj.miniprogramType = AppConstant.WEIXINTYPE;// 正式版:0，测试版:1，体验版:2
                                                            miniProgramObj.userName = AppConstant.ORGINID;// 小程序原始id
                                                            miniProgramObj.path = "pages/index/index?shareCode=" + success.shareCode;//小程序页面路径

                                                            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);

                                                            // With the clause box checked, the title becomes the
                                                            // URL-decoded user name in 「」 followed by the title:
                                                            // name "user" and title "Soap" give "「user」Soap".
                                                            // Unchecked, the title is sent as typed.
                                                            if (cbClause.isChecked()) {
                                                                try {
                                                                    msg.title = !TextUtils.isEmpty(title)
                                                                            ? "「" + URLDecoder.decode(userInfo.getUserName(), "utf-8") + "」" + title
                                                                            : "ExampleShop商城";
                                                                } catch (UnsupportedEncodingException e) {
                                                                    e.printStackTrace();
                                                                }

                                                            } else {
                                                                msg.title = !TextUtils.isEmpty(title) ? title : "ExampleShop商城";
                                                            }

                                                            msg.description = "desc";
                                                            msg.thumbData = bmpByte;
                                                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                                                            req.transaction = "miniProgram";
                                                            req.message = msg;
                                                            // The card goes to a chat session, and the whole
                                                            // activity then finishes.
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
                                                public void onError(Throwable e, String msg) {
                                                }
                                            }));
                                        } else {
                                            ToastUtils.showShortToast(GoodsDetailActivity.this, "经检测，您编辑的内容中含有敏感词汇，请您调整后重新提交，感谢配合。");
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
                            public void onError(Throwable e, String msg) {
                            }
                        }));
                    }
                    // The sheet closes right after the tap, before the async chain finishes. The
                    // chain still reads cbClause and title later.
                    mDialog.dismiss();
                }
            });
            View tvFriendCircle = window.findViewById(R.id.tvFriendCircle);
            tvFriendCircle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Timeline path: the same empty-title guard, check and history update, then a
                    // poster dialog with from = 0. An empty goodId selects the shop poster;
                    // otherwise the goods poster with prices is shown. Unlike the chat path, the
                    // sheet stays open.
                    title = etShareTitle.getText().toString();
                    if (!TextUtils.isEmpty(title)) {
                        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetAccessTokenInfo>() {
                            @Override
                            public Observable<GetAccessTokenInfo> apiServer() {
                                return ApiManager.getInstance().getDataService(GoodsDetailActivity.this).queryTokenContentByCode();
                            }

                            @Override
                            public void onNext(GetAccessTokenInfo getAccessTokenInfo) {
                                Retrofit retrofit = new Retrofit.Builder()
                                        .baseUrl("https://api.weixin.qq.com/")
                                        .addConverterFactory(ScalarsConverterFactory.create())
                                        .addConverterFactory(GsonConverterFactory.create())
                                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                                        .build();
                                RequestServices service = retrofit.create(RequestServices.class);
                                ContentInfo contentInfo = new ContentInfo();
                                contentInfo.content = title;
                                service.msg_sec_check(getAccessTokenInfo.tokenContent, contentInfo).enqueue(new Callback<GetAccessTokenInfo>() {
                                    @Override
                                    public void onResponse(Call<GetAccessTokenInfo> call, Response<GetAccessTokenInfo> response) {
                                        if (response.body() == null) return;
                                        if (response.body().errcode != 87014) {

                                            if (!TextUtils.isEmpty(title)) {
                                                if (historyList.size() > 0) {
                                                    if (!historyList.contains(title)) {
                                                        historyList.add(0, title);//在集合的第一个位置插入数据
                                                    } else {
                                                        historyList.remove(title);
                                                        historyList.add(0, title);
                                                    }
                                                } else {
                                                    historyList.add(0, title);//在集合的第一个位置插入数据
                                                }
                                            }
                                            mAdapter.notifyDataSetChanged();
                                            SPUtils.newInstance(GoodsDetailActivity.this, "ccs").putString("share_histore", new Gson().toJson(historyList));
                                            if (TextUtils.isEmpty(goodId)) {
                                                showShop(title, 0);
                                            } else {
                                                showGoodsDialog(title, 0,price,orginPrice);
                                            }
                                        } else {
                                            ToastUtils.showShortToast(GoodsDetailActivity.this, "经检测，您编辑的内容中含有敏感词汇，请您调整后重新提交，感谢配合。");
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
                            public void onError(Throwable e, String msg) {
                            }
                        }));
                    }
                }
            });
            View tvWeiBo = window.findViewById(R.id.tvWeiBo);
            tvWeiBo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Weibo path: there is no empty-title guard here, so any title, even an empty
                    // one, is sent for checking. On success the same posters open with from = 1.
                    title = etShareTitle.getText().toString();
                    mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetAccessTokenInfo>() {
                        @Override
                        public Observable<GetAccessTokenInfo> apiServer() {
                            return ApiManager.getInstance().getDataService(GoodsDetailActivity.this).queryTokenContentByCode();
                        }

                        @Override
                        public void onNext(GetAccessTokenInfo getAccessTokenInfo) {
                            Retrofit retrofit = new Retrofit.Builder()
                                    .baseUrl("https://api.weixin.qq.com/")
                                    .addConverterFactory(ScalarsConverterFactory.create())
                                    .addConverterFactory(GsonConverterFactory.create())
                                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                                    .build();
                            RequestServices service = retrofit.create(RequestServices.class);
                            ContentInfo contentInfo = new ContentInfo();
                            contentInfo.content = title;
                            service.msg_sec_check(getAccessTokenInfo.tokenContent, contentInfo).enqueue(new Callback<GetAccessTokenInfo>() {
                                @Override
                                public void onResponse(Call<GetAccessTokenInfo> call, Response<GetAccessTokenInfo> response) {
                                    if (response.body() == null) return;
                                    if (response.body().errcode != 87014) {

                                        if (!TextUtils.isEmpty(title)) {
                                            if (historyList.size() > 0) {
                                                if (!historyList.contains(title)) {
                                                    historyList.add(0, title);//在集合的第一个位置插入数据
                                                } else {
                                                    historyList.remove(title);
                                                    historyList.add(0, title);
                                                }
                                            } else {
                                                historyList.add(0, title);//在集合的第一个位置插入数据
                                            }
                                        }
                                        mAdapter.notifyDataSetChanged();
                                        SPUtils.newInstance(GoodsDetailActivity.this, "ccs").putString("share_histore", new Gson().toJson(historyList));
                                        if (TextUtils.isEmpty(goodId)) {
                                            showShop(title, 1);
                                        } else {
                                            showGoodsDialog(title, 1,price,orginPrice);
                                        }
                                    } else {
                                        ToastUtils.showShortToast(GoodsDetailActivity.this, "经检测，您编辑的内容中含有敏感词汇，请您调整后重新提交，感谢配合。");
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
                        public void onError(Throwable e, String msg) {
                        }
                    }));
                }
            });
        }
    }

    /**
     * Poster dialog showing the caption content, or a default caption when content is empty,
     * together with the share-code bitmap and a cover loaded from sharePicUrl. Its share button
     * snapshots the poster layout. from 0 sends the snapshot to the WeChat timeline; any other
     * value sends it to Weibo. Either way the activity then finishes.
     */
    public void showShop(String content, final int from) {
        final AlertDialog dialog =
                new AlertDialog.Builder(GoodsDetailActivity.this)
                        .create();
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;                    // 设置宽度全屏
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setContentView(R.layout.dialog_goods);

            ImageView ivCode = (ImageView) window.findViewById(R.id.ivCode);
            ImageView ivCover = (ImageView) window.findViewById(R.id.ivCover);
            final TextView tvShare = (TextView) window.findViewById(R.id.tvShare);
            final TextView tvContent = (TextView) window.findViewById(R.id.tvContent);
            tvContent.setText(TextUtils.isEmpty(content) ? "ExampleShop 官方小程序商城" : content);
            final LinearLayout llShare = (LinearLayout) window.findViewById(R.id.llShare);
            ivCode.setImageBitmap(bitmap);
            Glide.with(GoodsDetailActivity.this).load(sharePicUrl).into(ivCover);
            tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The drawing cache of llShare is copied before destroyDrawingCache, so the
                    // snapshot stays usable after the cache is released.
                    llShare.buildDrawingCache();
                    Bitmap bitmap = llShare.getDrawingCache();
                    bitmap = Bitmap.createBitmap(bitmap);
                    llShare.destroyDrawingCache();
                    if (from == 0) {
                        WXImageObject imageObject = new WXImageObject(bitmap);

                        WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = imageObject;

                        // A 50×50 scaled copy becomes the WeChat thumbnail. The full bitmap is
                        // recycled only after the image object and the thumbnail have been made
                        // from it.
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 50, 50, true);
                        bitmap.recycle();
                        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "img";
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        api.sendReq(req);
                    } else {
                        // 1. 初始化微博的分享消息
                        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                        TextObject textObject = new TextObject();

                        ImageObject imageObject = new ImageObject();
                        imageObject.setImageObject(bitmap);

                        weiboMessage.imageObject = imageObject;
                        // The Weibo text is the caption as displayed, so the default caption is
                        // used when content was empty.
                        textObject.text = tvContent.getText().toString();
                        weiboMessage.textObject = textObject;

                        // The Weibo result comes back through onActivityResult and doResultIntent
                        // to the onWbShare callbacks below.
                        shareHandler.shareMessage(weiboMessage, true);
                    }
                    finish();
                }
            });
        }
    }


    /**
     * Goods poster: shows the current price, the original price struck through when present,
     * content as the name, a cover from url and the share-code bitmap. The "shared by" line
     * appears only when cbClause is checked, so showDialog must have built the sheet first. The
     * local mDialog hides the field of the same name; it closes after sharing, and the activity
     * stays open.
     */
    public void showGoodsDialog(String content, final int from,BigDecimal currentPrice,BigDecimal orginPrice) {
        AlertDialog mDialog =
                new AlertDialog.Builder(GoodsDetailActivity.this)
                        .create();
        mDialog.show();
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;                    // 设置宽度全屏
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setContentView(R.layout.dialog_goods_list);

            ImageView ivCode = (ImageView) window.findViewById(R.id.ivCode);
            ImageView ivCover = (ImageView) window.findViewById(R.id.ivCover);
            TextView tvShare = (TextView) window.findViewById(R.id.tvShare);
            TextView tvShareWhere = (TextView) window.findViewById(R.id.tvShareWhere);
            TextView tvGoodsPrice = (TextView) window.findViewById(R.id.tvGoodsPrice);
            TextView tvOrginPrice = (TextView) window.findViewById(R.id.tvOrginPrice);
            TextView tvGoodsName = (TextView) window.findViewById(R.id.tvGoodsName);
            TextView tvDesc = (TextView) window.findViewById(R.id.tvDesc);


            tvGoodsPrice.setText("¥" + df.format(currentPrice));
            if (orginPrice == null) {
                tvOrginPrice.setVisibility(View.GONE);
            } else {
                tvOrginPrice.setVisibility(View.VISIBLE);
                tvOrginPrice.setText("¥" + df.format(orginPrice));
                tvOrginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
            tvGoodsName.setText(content);
            Glide.with(GoodsDetailActivity.this).load(url).into(ivCover);

            final LinearLayout llShare = (LinearLayout) window.findViewById(R.id.llShare);
            ivCode.setImageBitmap(bitmap);

            //判断是否勾选
            if (cbClause.isChecked()) {
                tvShareWhere.setVisibility(View.VISIBLE);
            } else {
                tvShareWhere.setVisibility(View.GONE);
            }

            // from 1 marks the Weibo path and selects the first instruction text; every other
            // value selects the second.
            if (from == 1) {
                tvDesc.setText("1.保存图片到相册\n2.使用VX识别图中小程序码");
            } else {
                tvDesc.setText("1.保存图片到相册\n2.使用微信识别图中小程序码");
            }

            try {
                // The user name is URL-decoded as UTF-8 before display, so "a%20b" is shown as "a
                // b". If decoding throws, the line keeps its layout text.
                tvShareWhere.setText("来自@" + URLDecoder.decode(userInfo.getUserName(), "utf-8") + "的分享");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llShare.buildDrawingCache();
                    Bitmap bitmap = llShare.getDrawingCache();
                    bitmap = Bitmap.createBitmap(bitmap);
                    llShare.destroyDrawingCache();
                    if (from == 0) {
                        WXImageObject imageObject = new WXImageObject(bitmap);

                        WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = imageObject;
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 50, 50, true);
                        bitmap.recycle();
                        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "img";
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        api.sendReq(req);
                    } else {
                        // 1. 初始化微博的分享消息
                        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                        TextObject textObject = new TextObject();

                        ImageObject imageObject = new ImageObject();
                        imageObject.setImageObject(bitmap);

                        weiboMessage.imageObject = imageObject;
                        // The Weibo text here is the raw content argument, unlike showShop, which
                        // sends the displayed caption.
                        textObject.text = content;
                        weiboMessage.textObject = textObject;

                        shareHandler.shareMessage(weiboMessage, true);
                    }
                    mDialog.dismiss();
                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to the Weibo handler, which reports through
        // onWbShareSuccess, onWbShareFail or onWbShareCancel.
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

    /**
     * Three bands, for example with height 800 and a title bar 100 px tall. Up to 400 the bar is
     * transparent and the title hidden. From 401 to 700 the alpha is 255 × scrollY / height:
     * scrollY 600 gives 191.25, truncated to 191. Above 700 the bar is fully opaque. The status
     * spacer always gets the same alpha as the bar.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY <= height / 2) {
            mTitleText.setVisibility(View.GONE);
            bgTitleBar.setBackgroundColor(Color.argb(0, 255, 255, 255));
            tvStatusHeight.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
        } else if (scrollY > height / 2 && scrollY <= height - bgTitleBar.getHeight()) {
            mTitleText.setVisibility(View.VISIBLE);
            float scale = (float) scrollY / height;
            float alpha = 255 * scale;
            bgTitleBar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            tvStatusHeight.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
        } else {
            mTitleText.setVisibility(View.VISIBLE);
            bgTitleBar.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
            tvStatusHeight.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
        }
    }

    /**
     * Vertical list of "detail" photos. It is built on the shared photo list and loads each
     * photoUrl into the row's ImageView with Glide.
     */
    private class PhotoAdapter extends BaseQuickAdapter<GoodsInfo.PimGoodsPictureListBean, BaseViewHolder> {

        public PhotoAdapter() {
            super(R.layout.item_goods_photo, photo);
        }

        @Override
        protected void convert(BaseViewHolder holder, GoodsInfo.PimGoodsPictureListBean pimGoodsPictureListBean) {
            ImageView ivCover = holder.getView(R.id.ivCover);
            Glide.with(GoodsDetailActivity.this).load(pimGoodsPictureListBean.getPhotoUrl()).into(ivCover);
        }
    }

    /**
     * Shows the outcome of saveImage on the UI thread: what 0 dismisses the progress dialog and
     * reports failure, what 1 dismisses it and reports success. The weak reference lets a finished
     * activity be collected; queued messages are then ignored.
     */
    private class SaveImageHandler extends Handler {
        private WeakReference<Activity> mActivity;

        private SaveImageHandler(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case 0:
                        if (mProgressDialog != null && mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        ToastUtils.showLongToast(activity, "图片保存失败");
                        break;
                    case 1:
                        if (mProgressDialog != null && mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        ToastUtils.showLongToast(GoodsDetailActivity.this, "图片已下载到相册");

                        break;
                    default:
                        break;
                }
            }
        }
    }

    private String bindWechatUserId;
    private String bindWechatUserNickName;
    /**
     * Recent share titles, newest first, saved as JSON under "share_histore". HistoryAdapter is
     * built on this exact list, so it is only changed in place.
     */
    private ArrayList<String> historyList = new ArrayList<>();
    private String shareHistore;

    /**
     * Rows of recent titles for the share sheet. Tapping a row fills the title field, and each
     * row's delete icon removes that title from the shared list and from preferences.
     */
    private class HistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


        public HistoryAdapter() {
            super(R.layout.item_share_history, historyList);
        }

        @Override
        public int getItemCount() {
            // Shows at most three rows: with five saved titles only the first three, the newest,
            // appear. With three or fewer, the base adapter's count is used.
            return historyList.size() <= 3 ? super.getItemCount() : 3;
        }

        @Override
        protected void convert(BaseViewHolder holder, final String s) {
            if (!TextUtils.isEmpty(s))
                holder.setText(R.id.tvShareTitle, s);

            // Removes the first entry equal to s, saves the remaining list, and refreshes the
            // rows. A fourth saved title then moves into view.
            holder.getView(R.id.ivDel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    historyList.remove(s);
                    SPUtils.newInstance(GoodsDetailActivity.this, "ccs").putString("share_histore", new Gson().toJson(historyList));
                    notifyDataSetChanged();
                }
            });
        }
    }
    @Override
    public int getLayoutRes() {
        return R.layout.activity_goods_detail;
    }

}
