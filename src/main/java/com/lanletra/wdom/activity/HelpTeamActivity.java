/*
 * Help screen describing team membership and service fees for the stored user's tier. initValue
 * reads the saved user JSON from the "ccs" store into userInfo, and initView uses its role to fill
 * tvDesc, so initView depends on initValue having run first. onCreate binds the views and calls
 * initData, which does nothing. The back button closes the screen.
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

public class HelpTeamActivity extends BaseActivity {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    private UserInfo userInfo;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_help_team;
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
        // A missing entry falls back to the default "".
        String userJson= SPUtils.newInstance(this,"ccs").getString("user","");
        userInfo=new Gson().fromJson(userJson,UserInfo.class);
        return false;
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton);
    }

    @Override
    protected void initView(boolean hasStatusBar, int statusHeigh) {
        if (hasStatusBar){
            rootView.setPadding(0,statusHeigh,0,0);
        }
        mTitleText.setText("帮助");
        // first-level distributors get no team description
        if (!userInfo.getRole().contains("distributor_first")){
            // A role containing "distributor_first" skips both branches even if it also contains
            // "distributor_second" or "distributor_third". Otherwise the second tier is tested
            // before the third, so a role containing both gets the second-tier text. A role
            // containing neither keeps the layout's text in tvDesc.
            if (userInfo.getRole().contains("distributor_second")){
                tvDesc.setText("团队会员：您直接邀请注册的普标会员（直属会员）+直属普标会员邀请的普标会员（非直属会员）。\n" +
                        "团队服务费：您的团队会员达成推广后，您获得的服务费。\n" +
                        "\n" +
                        "注意： 直属会员升至银星会员，该直属会员离开「团队」移动至「伙伴」-「平分秋色」，其带来的非直属会员离开您的「团队」；\n" +
                        "直属会员升至金星会员，该直属会员离开「团队」移动至「伙伴」-「平步青云」，其带来的非直属会员离开您的「团队」。您24内升至金星会员，其留在您的「伙伴」-「平分秋色」中。");
            }else if (userInfo.getRole().contains("distributor_third")){
                tvDesc.setText("团队会员：您直接邀请注册的银星会员、普标会员（直属会员）+直属银星会员邀请的银星会员、直属普标会员邀请的普标会员（非直属会员）。\n" +
                        "团队服务费：您的团队会员达成推广后，您获得的服务费。\n" +
                        "\n" +
                        "注意： 直属会员升至金星会员，该直属会员离开「团队」移动至「伙伴」-「平分秋色」，其带来的非直属会员离开您的「团队」。");
            }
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
    public void onViewClick(View view) {
        switch (view.getId()){
            case R.id.mBackImageButton:
                finish();
                break;
        }
    }

    private void initData() {

    }
}
