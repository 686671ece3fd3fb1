/*
 * Displays one of a fixed set of documents in a web view, chosen by the integer "agreement" extra.
 * initValue maps that number to a title and a URL. For number 8 it instead builds an article URL
 * from the "articleId" extra and takes the title from the page once the page has loaded. A custom
 * WebViewClient keeps followed links inside the same view, the root padding adapts to a
 * translucent status bar, and the back button finishes the activity.
 */
package com.lanletra.wdom.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanletra.wdom.R;
import com.lanletra.wdom.common.AppConstant;
import com.lanletra.wdom.widget.LollipopFixedWebView;

/**
 * Shows agreements, licences and articles in a web view, chosen by the "agreement" extra.
 */
public class AgreementActivity extends BaseActivity {
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.mWebView)
    LollipopFixedWebView mWebView;


    /**
     * Intent extra keys: AGREEMENT carries the document number, and ARTICLEID is read only when
     * that number is 8.
     */
    public static final String AGREEMENT = "agreement";
    public static final String ARTICLEID = "articleId";

    /**
     * Kept in a field because the page-finished callback checks it again after loading.
     */
    private int agreement;
    private String articleId;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected boolean initValue() {
        // A missing extra yields 0, which matches no branch, so nothing is loaded and the title
        // keeps whatever the layout shows.
        agreement = getIntent().getIntExtra(AGREEMENT, 0);

        if (agreement == 1) {
            mTitleText.setText("用户协议");
            mWebView.loadUrl("https://client.shop.example/YongHuXieYi.html");

        } else if (agreement == 2) {
            mTitleText.setText("隐私政策");
            mWebView.loadUrl("https://client.shop.example/YinSiZhengCe.html");

        } else if (agreement == 3) {
            mTitleText.setText("营业执照");
            mWebView.loadUrl("https://client.shop.example/YingYeZhiZhao.html");

        } else if (agreement == 4) {
            mTitleText.setText("食品经营许可证");
            mWebView.loadUrl("https://client.shop.example/ShiPinJingYingXuKeZheng.html");

        } else if (agreement == 5) {
            mTitleText.setText("品牌授权");
            mWebView.loadUrl("https://client.shop.example/PinPaiShouQuan.html");
        } else if (agreement == 9) {
            mTitleText.setText("商标授权");
            mWebView.loadUrl("https://client.shop.example/ShangBiaoShouQuan.html");
        } else if (agreement == 10) {
            mTitleText.setText("会员管理规范");
            mWebView.loadUrl("https://client.shop.example/HuiYuanGuanLiGuiFan.html");
        } else if (agreement == 11) {
            mTitleText.setText("推广行为规范");
            mWebView.loadUrl("https://client.shop.example/TuiGuangXingWeiGuiFan.html");
        } else if (agreement == 6) {
            mTitleText.setText("发布协议");
            mWebView.loadUrl("https://client.shop.example/publicationAgreement.html");
        } else if (agreement == 7) {
            mTitleText.setText("SHOPAPP账号注销须知");
            mWebView.loadUrl("https://client.shop.example/AccountCancellation.html");

        } else if (agreement == 8) {
            // For example, articleId "42" gives BASE_URL followed by
            // H5Page/getArticlesPage?articleId=42; no title is set here because onPageFinished
            // copies it from the page.
            articleId = getIntent().getStringExtra(ARTICLEID);
            mWebView.loadUrl(AppConstant.BASE_URL + "H5Page/getArticlesPage?articleId=" + articleId);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            // Loading the URL in this view and returning true keeps link navigation inside the
            // activity instead of handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // articles take their title from the loaded page
                if (agreement == 8) {
                    mTitleText.setText(view.getTitle());
                }

            }
        });
        return false;
    }

    @Override
    protected void initView(boolean isTranslucent, int statusBarHeight) {
        if (isTranslucent) {
            // With a translucent status bar the content would sit under the bar, so the root is
            // pushed down by the bar's height.
            rootView.setPadding(0, statusBarHeight, 0, 0);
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
    protected void initListener() {
        setOnClickListener(mBackImageButton);
    }

    @Override
    public void onViewClick(View view) {
        // Only the back button is registered in initListener, so its id is the only case handled.
        switch (view.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
        }
    }
}
