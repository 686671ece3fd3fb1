/*
 * Shows the account-security screen. It sets the title, shows the bound WeChat nickname read from
 * stored preferences, and sends taps on its entries to other activities. onCreate binds the views
 * with ButterKnife before initData, because initData writes to the bound text views. The
 * overridden hooks register click targets and apply status-bar padding, and onViewClick maps each
 * clicked view id to an action. No server data is loaded here; loadData is empty.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lanletra.wdom.R;
import com.lanletra.wdom.bean.UserInfo;
import com.lanletra.wdom.utils.SPUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class AccountSaleActivity extends BaseActivity {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvCancelAccount)
    TextView tvCancelAccount;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCardList)
    TextView tvCardList;
    @BindView(R.id.tvRealName)
    TextView tvRealName;
    @BindView(R.id.tvSettingPwd)
    TextView tvSettingPwd;
    @BindView(R.id.tvAccountType)
    TextView tvAccountType;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.rlBingedWechat)
    RelativeLayout rlBingedWechat;
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_account_sale;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initListener() {
        // Registers the back button and six entry rows with one shared listener; a view left out
        // of this list never reaches onViewClick.
        setOnClickListener(mBackImageButton,tvCancelAccount,tvCardList
                ,tvRealName,tvSettingPwd,tvAccountType,rlBingedWechat);
    }

    @Override
    protected void initView(boolean isSetStatusBar, int statusBarHeight) {
        // Pads the root by the status-bar height only when asked, so the content starts below the
        // status bar; with false the layout is left as inflated.
        if(isSetStatusBar){
            rootView.setPadding(0,statusBarHeight,0,0);
        }
    }

    private void initData() {
        mTitleText.setText("账户安全");
        SPUtils sp = SPUtils.newInstance(this, "ccs");
        // The cached user is stored as JSON in the "ccs" preferences under "user"; if it parses to
        // null, the null check below blanks the name.
        String userStr =sp.getString("user","");
        Gson gson = new Gson();
        UserInfo user = gson.fromJson(userStr, UserInfo.class);
        try {
            if (user == null || TextUtils.isEmpty(user.getWechatNickname())){//如果未绑定微信
                tvName.setText("");
            }else {//如果已绑定微信
                // The nickname is URL-decoded as UTF-8 before display, so "a%20b" shows as "a b";
                // a '+' also becomes a space.
                tvName.setText(URLDecoder.decode(user.getWechatNickname(),"utf-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void loadData() {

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

        // The back button finishes this activity; every other case opens one screen with a plain
        // Intent and no extras. Ids not listed are ignored.
        switch (v.getId()){
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvCancelAccount:
                startActivity(new Intent(this,AccountCancellationActivity.class));
                break;
            case R.id.tvCardList:
                startActivity(new Intent(this,CardListActivity.class));
                break;
            case R.id.tvRealName:
                startActivity(new Intent(this,RealNameActivity.class));
                break;
            case R.id.tvSettingPwd:
                startActivity(new Intent(this,SettingPwdActivity.class));
                break;
            case R.id.tvAccountType:
                startActivity(new Intent(this,AccountTypeActivity.class));
                break;
            case R.id.rlBingedWechat:
                startActivity(new Intent(this,BindedWechatActivity.class));
                break;
        }
    }
}
