/*
 * Shows a help screen: it sets its title, can push its root layout below the status bar, and
 * closes when the back button is tapped. onCreate binds the views with ButterKnife. initValue
 * reads the saved user record as JSON into userInfo. The remaining hooks are BaseActivity
 * overrides that add nothing here.
 */
package com.lanletra.wdom.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lanletra.wdom.R;
import com.lanletra.wdom.bean.UserInfo;
import com.lanletra.wdom.utils.SPUtils;

public class HelpUnionActivity extends BaseActivity {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    private UserInfo userInfo;       //登录用户实体类

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_help_union;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected boolean initValue() {

        //获取用户基本信息
        SPUtils sharePresUtils = SPUtils.newInstance(this, "ccs");
        // Reads the JSON kept under key "user" in the "ccs" store, with an empty-string default
        // when nothing is saved. Gson then turns it into a UserInfo.
        String userString = sharePresUtils.getString("user", "");
        Gson gson = new Gson();
        userInfo = gson.fromJson(userString, UserInfo.class);

        return false;
    }

    @Override
    protected void initListener() {

        setOnClickListener(mBackImageButton);

    }

    @Override
    protected void initView(boolean applyTopPaddingForFullWidthImage, int statusBarHeight) {

        // When the flag is set, top padding equal to the status bar height keeps the content from
        // being drawn under the status bar.
        if(applyTopPaddingForFullWidthImage)
        {
            rootView.setPadding(0,statusBarHeight,0,0);
        }

        mTitleText.setText("帮助");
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
    public void onViewClick(View view) {
        if (view.getId() == R.id.mBackImageButton)
        {
            finish();
        }
    }

    private void initData() {

    }

}
