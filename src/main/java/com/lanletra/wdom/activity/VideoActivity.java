/*
 * Shows a media detail screen: a ViewPager of five hard-coded media URLs with a page counter, and
 * a title bar that fades in as the NestedScrollView scrolls. initView fills the data list and sets
 * up the adapters, the Weibo and WeChat share handlers and the video release hooks. initListener
 * waits for the first layout to measure the pager and set the fade height that onScrollChange
 * uses. Clicks go through onViewClick. The download button saves every URL in data. The share
 * button, when goodsInfo is present, opens a bottom dialog whose three buttons store the typed
 * title in a persisted history. One of them then sends a WeChat mini-program card, and the other
 * two open a second poster dialog for WeChat or Weibo.
 */
package com.lanletra.wdom.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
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
import com.lanletra.wdom.bean.GoodsInfo;
import com.lanletra.wdom.bean.WXCodeInfo;
import com.lanletra.wdom.bean.WechatBindInfo;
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
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;

import rx.Observable;

/**
 * Implements WbShareCallback so that Weibo share results, passed to shareHandler in
 * onActivityResult, arrive in the three onWbShare methods. Implements OnScrollChangeListener so
 * the activity can register itself on scrollView once the fade height is known.
 */
public class VideoActivity extends BaseActivity implements WbShareCallback, NestedScrollView.OnScrollChangeListener {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.mPhotoRecyclerView)
    RecyclerView mPhotoRecyclerView;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.tvDown)
    TextView tvDown;
    @BindView(R.id.bgTitleBar)
    RelativeLayout bgTitleBar;
    @BindView(R.id.topViewPager)
    View topViewPager;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tvStatusHeight)
    View tvStatusHeight;
    @BindView(R.id.tvGoodsPrice)
    TextView tvGoodsPrice;
    @BindView(R.id.tvSalesVolume)
    TextView tvSalesVolume;
    @BindView(R.id.tvOriginalPrice)
    TextView tvOriginalPrice;
    @BindView(R.id.rootView)
    RelativeLayout rootView;

    /**
     * Read only in the tvShare case of onViewClick; the local variable of the same name inside
     * initView's loop shadows this field and does not assign it.
     */
    private GoodsInfo goodsInfo;
    private BaseQuickAdapter photoAdapter;
    private WbShareHandler shareHandler;

    /**
     * Share titles, most recent first. Reloaded from the "share_histore" preference each time
     * showDialog runs. HistoryAdapter uses this same list instance, so edits here and deletions in
     * the adapter act on what is displayed.
     */
    private ArrayList<String> historyList = new ArrayList<String>();
    /**
     * The share-picker dialog from the latest showDialog call; the tvFirend handler dismisses
     * whatever this field holds at click time.
     */
    private AlertDialog mDialog;

    private String shareHistore;
    private MyPagerAdapter myPagerAdapter;

    /**
     * Pager items in display order. Pager position i is data index i, and the page counter and the
     * download list are both derived from this list.
     */
    private List<GoodsInfo.PimGoodsPictureListBean> data = new ArrayList<>();
    private List<GoodsInfo.PimGoodsPictureListBean> photo = new ArrayList<>();
    private BaseQuickAdapter mAdapter;

    /**
     * Last text read from etShareTitle by any of the three share buttons; the asynchronous WeChat
     * image callback reads it later to build the card title.
     */
    private String title;
    private Presenter mPresenter = new Presenter(this);
    /**
     * Loaded from the "ccs" preferences, or from getWechatBindInfo when those are empty. An empty
     * value hides the sign row, drops the nickname prefix from the card title and hides the
     * "shared by" line on the goods poster.
     */
    private String bindWechatUserId;
    private String bindWechatUserNickName;
    private IWXAPI api;
    private Bitmap bitmap;
    private CheckBox cbClause;
    private ProgressDialog mProgressDialog;
    /**
     * Created as a field, so it is built on the thread that constructs the activity and handles
     * its messages there. saveImage's worker thread posts what 1 for success or what 0 for failure
     * to it.
     */
    private SaveImageHandler mSaveImageHandler = new SaveImageHandler(this);
    private String sharePicUrl;
    /**
     * Groups thousands and keeps exactly two decimals; for example 1234.5 formats as "1,234.50"
     * and 0 as "0.00".
     */
    DecimalFormat df = new DecimalFormat("#,##0.00");
    private float downX;
    private float downY;
    /**
     * Downsampled copy of the share picture, used as the thumbnail of the WeChat mini-program
     * card.
     */
    private Bitmap bitmapShare;

    @Override
    public int getLayoutRes() {

        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initView(boolean isKitKat, int statusBarHeight) {
        // The status-bar spacer is resized only when isKitKat is true; otherwise it keeps its
        // height from the layout.
        if (isKitKat) {
            tvStatusHeight.getLayoutParams().height = statusBarHeight;
        }
        // Builds exactly five items, and indices 0 to 4 each get one fixed URL. The switch has no
        // default, so raising the loop bound without adding cases would add items with no URL.
        for (int i = 0; i < 5; i++) {
            GoodsInfo.PimGoodsPictureListBean goodsInfo = new GoodsInfo.PimGoodsPictureListBean();
            switch (i) {
                case 0:
                    goodsInfo.setPhotoUrl("http://jzvd.nathen.cn/4f965ad507ef4194a60a943a34cfe147/32af151ea132471f92c9ced2cff785ea-5287d2089db37e62345123a1be272f8b.mp4");
                    break;
                case 1:
                    goodsInfo.setPhotoUrl("http://jzvd.nathen.cn/35b3dc97fbc240219961bd1fccc6400b/8d9b76ab5a584bce84a8afce012b72d3-5287d2089db37e62345123a1be272f8b.mp4");
                    break;
                case 2:
                    goodsInfo.setPhotoUrl("https://pics6.baidu.com/feed/8ad4b31c8701a18b43d34d94d2af9d0e2938febc.jpeg?token=7694dd06843cee5df019d1f7b2bb6e99");
                    break;
                case 3:
                    goodsInfo.setPhotoUrl("https://pics4.baidu.com/feed/83025aafa40f4bfba8ba1ccf4dcfe2f6f636184d.jpeg?token=159a9ac824f9ae96e0f11d31da3e5235");
                    break;
                case 4:
                    goodsInfo.setPhotoUrl("https://pics1.baidu.com/feed/902397dda144ad348d9d00879d2296f231ad8513.jpeg?token=1e2533983de4f257a9d72a00c9885f81");
                    break;
            }
            data.add(goodsInfo);
        }
        mTitleText.setVisibility(View.GONE);
        // Registered before any share is attempted; onActivityResult hands every result to this
        // handler, and it reports back through the onWbShare callbacks.
        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();
        // The same app id is used to create and to register the API; every WeChat sendReq in this
        // class goes through this instance.
        api = WXAPIFactory.createWXAPI(VideoActivity.this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        // Set up here but dismissed only by saveImage and SaveImageHandler; a touch outside it
        // does not cancel it.
        mProgressDialog = new ProgressDialog(VideoActivity.this);
        mProgressDialog.setMessage("正在保存");
        mProgressDialog.setCanceledOnTouchOutside(false);
        mPhotoRecyclerView.setLayoutManager(new LinearLayoutManager(VideoActivity.this));
        // The adapter is assigned to photoAdapter inside the call so the activity keeps a
        // reference to it.
        mPhotoRecyclerView.setAdapter(photoAdapter = new PhotoAdapter());
        myPagerAdapter = new MyPagerAdapter(data, this);
        mViewPager.setAdapter(myPagerAdapter);
        // The true argument asks ViewPager to draw child pages in reverse order while
        // DefaultTransformer animates them.
        mViewPager.setPageTransformer(true, new DefaultTransformer());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Turns the zero-based position into a one-based label; for example, position 2 of
                // five items shows "3/5".
                tvNum.setText((i + 1) + "/" + data.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Fires when the ViewPager itself leaves the window. It releases playback only if the
        // globally current player is playing a URL held by the player inside the pager and is not
        // in full screen, so a full-screen video keeps playing.
        mViewPager.addOnAttachStateChangeListener(new ViewPager.OnAttachStateChangeListener() {

            @Override
            public void onViewDetachedFromWindow(View v) {
                MyJzvdStd jzvdStd = (MyJzvdStd) v.findViewById(R.id.videoplayer);
                if (jzvdStd != null) {
                    if (Jzvd.CURRENT_JZVD != null && jzvdStd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            }

            @Override
            public void onViewAttachedToWindow(View v) {
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress gets the press first; when it reports the press as handled, the activity
        // neither finishes nor calls super.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every video player whenever the activity leaves the foreground,
        // whatever screen mode it is in.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected boolean initValue() {

        return false;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        // Clicks on these three views are routed to onViewClick.
        setOnClickListener(mBackImageButton, tvShare, tvDown);
        // Runs after the layout pass, when mViewPager has a real height; before that, getHeight
        // returns 0.
        mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes the listener on its first call, so the height is measured only once.
                // bgTitleBar and mViewPager are attached to the same window, so they share this
                // observer.
                bgTitleBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Fade distance is the pager height minus the status spacer; for example, 900 - 60
                // = 840, so the title appears once the scroll passes 420.
                height = mViewPager.getHeight() - tvStatusHeight.getHeight();
                // The scroll listener is registered only after height has been set, so
                // onScrollChange does not run while height is still 0.
                scrollView.setOnScrollChangeListener(VideoActivity.this);
            }
        });
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvShare:
                // goodsInfo is never set on this screen, so there is nothing to share.
                if (goodsInfo != null)
                    showDialog(goodsInfo.getCnName(), goodsInfo.getGoodsId(), goodsInfo.getInitPrice().toString(), goodsInfo.getSharePictureUrl());
                break;
            case R.id.tvDown:
                // Collects the URL of every item in data, in pager order, including the video
                // entries.
                final List<String> picList = new ArrayList<>();
                for (int g = 0; g < data.size(); g++) {
                    picList.add(data.get(g).getPhotoUrl());
                }
                // On API 23 and above, storage access must be granted at run time (request code
                // 50). If it is denied, nothing happens. Below API 23 it is granted at install, so
                // the download starts at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    XPermissionUtils.requestPermissions(VideoActivity.this, 50, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new XPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            DonwloadSaveImgUtil.donwloadImg(VideoActivity.this, picList, 0);
                        }

                        @Override
                        public void onPermissionDenied(String[] deniedPermissions, boolean neverAskAgain) {
                        }
                    });
                } else {
                    DonwloadSaveImgUtil.donwloadImg(VideoActivity.this, picList, 0);
                }
                break;
        }
    }

    /**
     * future.get blocks until Glide has finished, so the copy runs on a new thread. The file is
     * named with the current millisecond time and goes into a "ccs" folder under external storage.
     * After the copy, the media-scanner broadcast makes the file visible to gallery apps, and
     * message 1 is posted to SaveImageHandler. A null future is handled on the calling thread: the
     * progress dialog is dismissed and a failure toast is shown.
     */
    private void saveImage(final FutureTarget<File> future) {
        if (future != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File sdCardDir = new File(Environment.getExternalStorageDirectory(), "ccs");
                    // mkdir creates only this last folder level; the external storage root must
                    // already exist.
                    if (!sdCardDir.exists()) {
                        sdCardDir.mkdir();
                    }
                    String fileName = System.currentTimeMillis() + ".jpg";
                    File destFile = new File(sdCardDir, fileName);
                    File cacheFile = null;
                    try {
                        cacheFile = future.get();
                    } catch (InterruptedException e) {
                        // A failed or interrupted load posts message 0, which dismisses the
                        // progress dialog and shows the save-failed toast.
                        mSaveImageHandler.sendMessage(mSaveImageHandler.obtainMessage(0));
                        Log.e("WebActivity", e.getMessage());
                    } catch (ExecutionException e) {
                        mSaveImageHandler.sendMessage(mSaveImageHandler.obtainMessage(0));
                        Log.e("WebActivity", e.getMessage());
                    }
                    CopySdcardFile(cacheFile, destFile);
                    Uri uri = Uri.fromFile(destFile);
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    mSaveImageHandler.sendMessage(mSaveImageHandler.obtainMessage(1));
                }
            }).start();
        } else {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            ToastUtils.showLongToast(VideoActivity.this, "图片下载失败");
        }
    }

    //复制文件
    public int CopySdcardFile(File fromFile, File toFile) {

        // Copies in 1024-byte chunks until read reports end of stream. Returns 0 on success and -1
        // if any exception is thrown, for example when the source file is absent.
        try {
            InputStream fosfrom = new FileInputStream(fromFile);
            OutputStream fosto = new FileOutputStream(toFile);
            byte bt[] = new byte[1024];
            int c;
            while ((c = fosfrom.read(bt)) > 0) {
                fosto.write(bt, 0, c);
            }
            fosfrom.close();
            fosto.close();
            return 0;

        } catch (Exception ex) {
            return -1;
        }
    }

    /**
     * Builds the bottom share sheet and wires its three buttons. goodId and price go into the
     * share request and the poster dialogs. An empty goodId makes the two poster buttons use
     * showShop instead of showGoodsDialog. Storing cbClause here is what lets the later dialogs
     * and callbacks read its state.
     */
    public void showDialog(final String content, final String goodId, final String price, final String url) {
        final EditText etShareTitle;
        final LinearLayout llAddSign;
        mDialog = new AlertDialog.Builder(VideoActivity.this).create();
        // The dialog is shown before its window is configured; the window.setContentView call
        // below then replaces the content AlertDialog creates when shown.
        mDialog.show();
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.location_popwindow_anim_style);
            final WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // By default an AlertDialog window is not focusable for the soft keyboard; clearing
            // this flag lets etShareTitle bring up the keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
            // An empty ColorDrawable is transparent, so only the layout's own background is drawn,
            // without the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable());
            window.setContentView(R.layout.dialog_share_shop);
            etShareTitle = (EditText) window.findViewById(R.id.etShareTitle);
            llAddSign = (LinearLayout) window.findViewById(R.id.llAddSign);
            etShareTitle.setText(content);
            cbClause = (CheckBox) window.findViewById(R.id.cbClause);
            RecyclerView mRecyclerView = (RecyclerView) window.findViewById(R.id.mRecyclerView);
            bindWechatUserId = SPUtils.newInstance(VideoActivity.this, "ccs").getString("bindWechatUserId");
            bindWechatUserNickName = SPUtils.newInstance(VideoActivity.this, "ccs").getString("bindWechatUserNickName");
            // With no cached binding, the server is asked. The sign row stays in its layout state
            // until the answer arrives, and an error leaves it unchanged.
            if (TextUtils.isEmpty(bindWechatUserId)) {
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<WechatBindInfo>() {
                    @Override
                    public Observable<WechatBindInfo> apiServer() {
                        return ApiManager.getInstance().getDataService(VideoActivity.this).getWechatBindInfo();
                    }

                    @Override
                    public void onNext(WechatBindInfo bindInfo) {
                        // A bindFlag of 0 hides the sign row and leaves the id and nickname empty.
                        // Any other value shows the row and caches both in "ccs", so the next
                        // dialog skips this request.
                        if (bindInfo.bindFlag == 0) {
                            llAddSign.setVisibility(View.GONE);
                        } else {
                            llAddSign.setVisibility(View.VISIBLE);
                            bindWechatUserId = bindInfo.bindWechatUserId;
                            bindWechatUserNickName = bindInfo.nickName;
                            SPUtils.newInstance(VideoActivity.this, "ccs").putString("bindWechatUserId", bindInfo.bindWechatUserId);
                            SPUtils.newInstance(VideoActivity.this, "ccs").putString("bindWechatUserNickName", bindInfo.nickName);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e, String msg) {

                    }
                }));
            } else {
                bindWechatUserNickName = SPUtils.newInstance(VideoActivity.this, "ccs").getString("bindWechatUserNickName");
                llAddSign.setVisibility(View.VISIBLE);
            }
            // Any parse failure is caught, whether the stored value is not a JSON array or an
            // element is not a string. The list is then left empty, or holds only the elements
            // read before the failure.
            shareHistore = SPUtils.newInstance(VideoActivity.this, "ccs").getString("share_histore");
            historyList.clear();
            try {
                JSONArray jsonArray = new JSONArray(shareHistore);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String info = (String) jsonArray.get(i);
                    historyList.add(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The history list is attached only when there are saved titles; tapping one copies it
            // into etShareTitle.
            if (historyList.size() > 0) {
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                mRecyclerView.setAdapter(mAdapter = new HistoryAdapter());
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        etShareTitle.setText(historyList.get(position));
                    }
                });
            }
            window.findViewById(R.id.tvFirend).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves the title to the front of the history. For example, [A, B, C] with B
                    // becomes [B, A, C], and a new title D gives [D, A, B, C]. An empty title
                    // leaves the list as it is, but the list is still saved.
                    title = etShareTitle.getText().toString();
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
                    SPUtils.newInstance(VideoActivity.this, "ccs").putString("share_histore", new Gson().toJson(historyList));
                    final WxCodeReq wxCodeReq = new WxCodeReq();
                    wxCodeReq.goodsId = goodId;
                    // Asks the server for a share URL and picture for goodId. The sheet is
                    // dismissed right after the request starts, and the WeChat card is sent later,
                    // from the image callback.
                    mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<WXCodeInfo>() {
                        @Override
                        public Observable<WXCodeInfo> apiServer() {
                            return ApiManager.getInstance().getDataService(VideoActivity.this).createShareUrl(wxCodeReq);
                        }

                        @Override
                        public void onNext(WXCodeInfo success) {
                            // Glide loads the share picture as a Bitmap and calls onResourceReady
                            // on the main thread. A null resource sends nothing and leaves the
                            // activity open.
                            Glide.with(VideoActivity.this).load(success.sharePicUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    // Every image reaches the ladder
                                    // below. The ratio is integer division, and its limits 4, 9,
                                    // 16, 25, 36 and 49 are the squares of the sample sizes 2 to
                                    // 7. For example, a 1,000,000-byte bitmap gives 1,000,000 /
                                    // 131,072 = 7, which is below 9, so the sample size is 2.
                                    if (resource != null) {
                                        if (resource.getByteCount() / (128 * 1024) < 4) {
                                            bitmapShare = ImageUtils.compressBySampleSize(resource, 1, false);
                                        } else if (resource.getByteCount() / (128 * 1024) < 9) {
                                            bitmapShare = ImageUtils.compressBySampleSize(resource, 2, false);
                                        } else if (resource.getByteCount() / (128 * 1024) < 16) {
                                            bitmapShare = ImageUtils.compressBySampleSize(resource, 3, false);
                                        } else if (resource.getByteCount() / (128 * 1024) < 25) {
                                            bitmapShare = ImageUtils.compressBySampleSize(resource, 4, false);
                                        } else if (resource.getByteCount() / (128 * 1024) < 36) {
                                            bitmapShare = ImageUtils.compressBySampleSize(resource, 5, false);
                                        } else if (resource.getByteCount() / (128 * 1024) < 49) {
                                            bitmapShare = ImageUtils.compressBySampleSize(resource, 6, false);
                                        } else {
                                            // Past the ladder, the sample size is the floor of the
                                            // square root of the ratio; for example, a ratio of 64
                                            // gives 8.
                                            bitmapShare = ImageUtils.compressBySampleSize(resource, (int) Math.sqrt(resource.getByteCount() / (128 * 1024)), false);
                                        }

                                        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
                                        miniProgramObject.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
                                        miniProgramObject.miniprogramType = AppConstant.WEIXINTYPE;// 正式版:0，测试版:1，体验版:2
                                        miniProgramObject.userName = AppConstant.ORGINID;     // 小程序原始id
                                        // The mini-program page receives the server's shareUrl as
                                        // the shareUrl query parameter.
                                        miniProgramObject.path = "pages/home/home?shareUrl=" + success.shareUrl;            //小程序页面路径
                                        WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
                                        // An empty title always gives the default store name. The
                                        // nickname is put in front, inside corner brackets, only
                                        // when an account is bound and cbClause is checked; for
                                        // example, nickname "nick" and title "Tea" give 「nick」Tea.
                                        if (TextUtils.isEmpty(bindWechatUserId)) {
                                            msg.title = TextUtils.isEmpty(title) ? "WDOMSHOP商城" : title;
                                        } else {
                                            if (cbClause.isChecked()) {
                                                msg.title = TextUtils.isEmpty(title) ? "WDOMSHOP商城" : "「" + bindWechatUserNickName + "」" + title + "";
                                            } else {
                                                msg.title = TextUtils.isEmpty(title) ? "WDOMSHOP商城" : title;
                                            }

                                        }
                                        msg.description = "desc";              // 小程序消息desc
                                        msg.thumbData = Util.bmpToByteArray(bitmapShare, true);   //小程序消息封面图片，小于128k
                                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                                        req.transaction = "miniProgram";
                                        req.message = msg;
                                        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前只支持会话
                                        api.sendReq(req);
                                        // The activity closes right after the request is handed to
                                        // WeChat; the share result is not waited for.
                                        finish();
                                    }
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
                    mDialog.dismiss();
                }
            });
            // Stores the title in the history the same way as the tvFirend button, then opens a
            // poster with from = 0, which sends it to WeChat as an image.
            window.findViewById(R.id.tvFriendCircle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    title = etShareTitle.getText().toString();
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
                    SPUtils.newInstance(VideoActivity.this, "ccs").putString("share_histore", new Gson().toJson(historyList));
                    if (TextUtils.isEmpty(goodId)) {
                        showShop(title, 0);
                    } else {
                        showGoodsDialog(title, 0, price, url);
                    }
                }
            });
            // Stores the title in the history the same way as the tvFirend button, then opens a
            // poster with from = 1, which sends it to Weibo.
            window.findViewById(R.id.tvWeiBo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    title = etShareTitle.getText().toString();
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
                    SPUtils.newInstance(VideoActivity.this, "ccs").putString("share_histore", new Gson().toJson(historyList));
                    if (TextUtils.isEmpty(goodId)) {
                        showShop(title, 1);
                    } else {
                        showGoodsDialog(title, 1, price, url);
                    }
                }
            });
        }
    }

    /**
     * Opens a full-width shop poster dialog. An empty content falls back to the default store
     * text. Tapping share captures llShare as a bitmap and sends it, as a WeChat image when from
     * is 0 and to Weibo with the poster text otherwise, then finishes the activity.
     */
    public void showShop(String content, final int from) {
        AlertDialog mDialog = new AlertDialog.Builder(VideoActivity.this).create();
        mDialog.show();
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        if (window != null) {
            final WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setContentView(R.layout.dialog_goods);
            ImageView ivCode = (ImageView) window.findViewById(R.id.ivCode);
            ImageView ivCover = (ImageView) window.findViewById(R.id.ivCover);
            TextView tvShare = (TextView) window.findViewById(R.id.tvShare);
            TextView tvContent = (TextView) window.findViewById(R.id.tvContent);
            tvContent.setText(TextUtils.isEmpty(content) ? "WDOMSHOP 渥康官方小程序商城" : content);
            LinearLayout llShare = (LinearLayout) window.findViewById(R.id.llShare);
            ivCode.setImageBitmap(bitmap);
            Glide.with(VideoActivity.this).load(sharePicUrl).into(ivCover);
            tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The drawing cache is built only for this snapshot, and the Bitmap is created
                    // from it before the cache is destroyed.
                    llShare.buildDrawingCache();
                    Bitmap bitmap = Bitmap.createBitmap(llShare.getDrawingCache());
                    llShare.destroyDrawingCache();
                    if (from == 0) {
                        WXImageObject imageObject = new WXImageObject(bitmap);
                        WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = imageObject;
                        // The 50x50 thumbnail is scaled before bitmap.recycle, because a recycled
                        // bitmap can no longer be read.
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 50, 50, true);
                        bitmap.recycle();
                        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "img";
                        req.message = msg;
                        req.scene = 1;
                        api.sendReq(req);
                    } else {
                        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                        TextObject textObject = new TextObject();
                        ImageObject imageObject = new ImageObject();
                        imageObject.setImageObject(bitmap);
                        weiboMessage.imageObject = imageObject;
                        textObject.text = tvContent.getText().toString();
                        weiboMessage.textObject = textObject;
                        shareHandler.shareMessage(weiboMessage, true);
                    }
                    finish();
                }
            });
        }
    }

    /**
     * Same flow as showShop, but the poster shows the product name, a formatted price and the
     * picture at picUrl. After sharing, only this dialog is dismissed; the activity stays open. It
     * reads cbClause, so showDialog must have run first.
     */
    public void showGoodsDialog(String content, final int from, String price, String picUrl) {
        AlertDialog mDialog = new AlertDialog.Builder(VideoActivity.this).create();
        mDialog.show();
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        if (window != null) {
            final WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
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
            TextView tvGoodsName = (TextView) window.findViewById(R.id.tvGoodsName);
            // price must parse as a double; a null or non-numeric string throws here, before the
            // dialog is filled in. For example, "59.9" shows as ¥59.90.
            tvGoodsPrice.setText("¥" + df.format(Double.parseDouble(price)));
            tvGoodsName.setText(content);
            Glide.with(VideoActivity.this).load(picUrl).into(ivCover);
            LinearLayout llShare = (LinearLayout) window.findViewById(R.id.llShare);
            ivCode.setImageBitmap(bitmap);
            // The "shared by" line uses the same rule as the nickname prefix on the WeChat card:
            // it appears only when an account is bound and cbClause is checked.
            if (TextUtils.isEmpty(bindWechatUserId)) {
                tvShareWhere.setVisibility(View.GONE);
            } else {
                if (cbClause.isChecked()) {
                    tvShareWhere.setVisibility(View.VISIBLE);
                } else {
                    tvShareWhere.setVisibility(View.GONE);
                }
            }
            tvShareWhere.setText("来自@" + bindWechatUserNickName + "的分享");
            tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llShare.buildDrawingCache();
                    Bitmap bitmap = Bitmap.createBitmap(llShare.getDrawingCache());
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
                        req.scene = 1;
                        api.sendReq(req);
                    } else {
                        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                        TextObject textObject = new TextObject();
                        ImageObject imageObject = new ImageObject();
                        imageObject.setImageObject(bitmap);
                        weiboMessage.imageObject = imageObject;
                        // Uses the content argument directly as the Weibo text, while the image is
                        // the captured poster.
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
        // Every result is passed to the Weibo handler, whatever the request code; the handler
        // reports through onWbShareSuccess, onWbShareFail or onWbShareCancel.
        shareHandler.doResultIntent(data, VideoActivity.this);
    }

    //实现回调接口
    @Override
    public void onWbShareSuccess() {
        ToastUtils.showShortToast(VideoActivity.this, "分享成功");
    }

    @Override
    public void onWbShareFail() {
        ToastUtils.showShortToast(VideoActivity.this, "分享失败");

    }

    @Override
    public void onWbShareCancel() {
        ToastUtils.showShortToast(VideoActivity.this, "取消分享");

    }

    /**
     * Renders the share-title history. Its delete icon removes the first entry equal to the row's
     * text, saves the shortened list as JSON under "share_histore" and redraws the list.
     */
    private class HistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public HistoryAdapter() {
            super(R.layout.item_share_history, historyList);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            if (!TextUtils.isEmpty(item)) {
                helper.setText(R.id.tvShareTitle, item);
            }
            helper.getView(R.id.ivDel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    historyList.remove(item);
                    SPUtils.newInstance(VideoActivity.this, "ccs").putString("share_histore", new Gson().toJson(historyList));
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Loads each picture URL into the row's ivCover with Glide; its backing list is the photo
     * field.
     */
    private class PhotoAdapter extends BaseQuickAdapter<GoodsInfo.PimGoodsPictureListBean, BaseViewHolder> {
        public PhotoAdapter() {
            super(R.layout.item_goods_photo, photo);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsInfo.PimGoodsPictureListBean item) {
            ImageView ivCover = helper.getView(R.id.ivCover);
            Glide.with(VideoActivity.this).load(item.getPhotoUrl()).into(ivCover);
        }
    }

    private int height;

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        // Three bands, for example with height 840 and a bar 120 tall. Up to 420 the bar is
        // transparent and the title hidden. From 421 to 720 the title shows and alpha is 255 ×
        // scrollY / 840, so 630 gives 191. Above 720 the bar is opaque. The alpha jumps from 0 to
        // about 127 when the scroll crosses 420.
        if (scrollY <= height / 2) {
            mTitleText.setVisibility(View.GONE);
            bgTitleBar.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
            tvStatusHeight.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
        } else if (scrollY > height / 2 && scrollY <= (height - bgTitleBar.getHeight())) {
            mTitleText.setVisibility(View.VISIBLE);
            float scale = (float) scrollY / height;
            float alpha = (255 * scale);
            bgTitleBar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            tvStatusHeight.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
        } else {
            mTitleText.setVisibility(View.VISIBLE);
            bgTitleBar.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
            tvStatusHeight.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
        }
    }

    private class SaveImageHandler extends Handler {
        private WeakReference<Activity> mActivity;

        private SaveImageHandler(Activity activity) {
            mActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after the referenced activity has been collected are dropped;
            // what values other than 0 and 1 are ignored.
            Activity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        ToastUtils.showLongToast(VideoActivity.this, "图片已下载到相册");
                        break;
                    case 0:
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        ToastUtils.showLongToast(activity, "图片保存失败");
                        break;
                }
            }
        }
    }

}
