/*
 * Shows the withdrawal result screen, which loads no data. onCreate binds the views with Butter
 * Knife and then calls initData, which is empty. initView pads the root for the status bar when
 * asked and sets the title. The back button and the confirm button both close the activity.
 */
package com.lanletra.wdom.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanletra.wdom.R;

/**
 *提现结果
 */
public class WithdrawalSuccessActivity extends BaseActivity {

    //返回按钮
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;

    //中间标题
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    //确定
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.rootView)
    LinearLayout rootView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate so the layout is already in place when the views are looked up
        // by ID.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_withdrawal_success;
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
        setOnClickListener(tvSure,mBackImageButton);
    }

    @Override
    protected void initView(boolean isNoSpacing, int top) {
        if (isNoSpacing) { //是否有状态栏
            // Adds top padding only when isNoSpacing is true, so the content sits below the status
            // bar.
            rootView.setPadding(0, top, 0, 0);
        }

        mTitleText.setText("结果详情");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    //初始化OnClick
    @Override
    public void onViewClick(View view) {
        // Both IDs fall through to the same finish call, so back and confirm behave the same way.
        switch (view.getId()) {
            case R.id.mBackImageButton:
            case R.id.tvSure:
                finish();
                break;
            default:
                break;
        }
    }

    private void initData(){

    }
}
