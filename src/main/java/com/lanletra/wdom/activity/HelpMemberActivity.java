/*
 * Help screen that shows a membership-retention rule chosen by the stored user's role. initValue
 * parses the user JSON kept under key "user" in the "ccs" store into userInfo. initView then reads
 * that role, so initValue must have run before initView. The back button is the only click target,
 * and it closes the screen.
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

public class HelpMemberActivity extends BaseActivity {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.tvMemberDesc)
    TextView tvMemberDesc;

    private UserInfo userInfo;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_help_member;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields against this activity, then calls initData, which does
        // nothing.
        ButterKnife.bind(this);

        initData();
    }

    @Override
    protected boolean initValue() {
        // The default "" is used when no user has been saved.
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

        // Roles are matched by substring, and the second-tier check comes first. A role string
        // containing both "distributor_second" and "distributor_third" gets the first text. A role
        // containing neither leaves tvMemberDesc with whatever the layout sets.
        if (userInfo.getRole().contains("distributor_second")){
            tvMemberDesc.setText("自成为银星会员起，每12个自然月内，须消费5张奶卡，以完成保级要求。");
        }else if (userInfo.getRole().contains("distributor_third")){
            tvMemberDesc.setText("自成为金星会员起，每12个自然月内，须消费10张奶卡，以完成保级要求。");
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
