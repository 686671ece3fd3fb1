/*
 * Confirmation screen shown after a successful password reset; its only action, tapping tvSure,
 * finishes it.
 */
package com.lanletra.wdom.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanletra.wdom.R;

public class ResetPwdSuccessActivity extends BaseActivity {

    /**
     * The confirm button; onViewClick finishes the screen when it is tapped.
     */
    @BindView(R.id.tvSure)
    TextView tvSure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_reset_pwd_success;
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView(boolean haveLoad, int contentId) {
    }

    @Override
    protected void initListener() {
        setOnClickListener(tvSure);
    }

    private void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Matches tvSure by id, the one view registered in initListener.
     */
    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.tvSure) {
            finish();
        }
    }
}
