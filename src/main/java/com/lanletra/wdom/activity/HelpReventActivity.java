/*
 * Help screen explaining partner terms, with the text picked by the stored user's role from three
 * tiers. initValue decodes the saved user JSON into userInfo. The role text is set in initData
 * rather than initView. onCreate calls initData right after super.onCreate and ButterKnife.bind,
 * so userInfo and tvDesc must already be filled by that point. initView only handles the
 * status-bar padding and the title.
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

public class HelpReventActivity extends BaseActivity {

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
        return R.layout.activity_help_revent;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding here, before initData, assigns tvDesc before it is written to.
        ButterKnife.bind(this);

        initData();
    }

    @Override
    protected boolean initValue() {
        // This is the same lookup as in the other help screens: the "user" entry in the "ccs"
        // store, defaulting to "" when absent.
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
    }

    private void initData() {
        // The checks run first, second, then third tier by substring, and the first match wins.
        // For a role such as "distributor_first,distributor_third" only the first-tier text is
        // shown. With no match, tvDesc keeps its layout text.
        if (userInfo.getRole().contains("distributor_first")){
            tvDesc.setText("平分秋色：您直接邀请注册的普标会员。\n平步青云：您直接邀请注册的普标会员，升至银星后24小时内您未升至银星或升至金星后您未升至金星，其进入平步青云，离开您的伙伴。\n伙伴团队推广额：您的普标伙伴会员其团队达成的推广额（普标会员无团队，仅为个人推广额）。\n\n注意：您的普标伙伴会员在您升至银星会员、金星会员前，其团队服务费贡献至其他银星会员、金星会员。");
        }else if (userInfo.getRole().contains("distributor_second")){
            tvDesc.setText("平分秋色：您直接邀请注册的银星会员+您直接邀请注册的普标会员升至的银星会员。\n平步青云：您直接邀请注册的银星会员、普标会员，升至金星后24小时内您未升至金星，其进入平步青云，离开您的团队、伙伴。\n伙伴团队推广额：您的银星伙伴会员其团队达成的推广额。\n\n注意：您的银星伙伴会员在您升至金星会员前，其团队服务费贡献至其他金星会员。");
        }else if (userInfo.getRole().contains("distributor_third")){
            tvDesc.setText("平分秋色：您直接邀请注册的金星会员+您直接邀请注册的银星会员、普标会员升至的金星会员。\n伙伴团队推广额：您的金星伙伴会员其团队达成的推广额。");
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
}
