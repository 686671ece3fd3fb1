package com.lanletra.wdom.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanletra.wdom.R;

/**
 * 修改虚拟销量
 */
public class VirtualSaleActivity extends BaseActivity {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.etNum)
    EditText etNum;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    /**
     * Same key is used to receive the current number and to return the edited one.
     */
    public static final String NUM = "num";

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_virtual_sale;
    }

    @Override
    protected boolean initValue() {
        etNum.setText(getIntent().getStringExtra(NUM));
        return false;
    }

    @Override
    protected void initView(boolean isUseStatus, int statusBarHeight) {
        if (isUseStatus) {
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }
        mTitleText.setText("虚拟销量");
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, tvSave);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvSave:
                Intent intent = new Intent();
                intent.putExtra(NUM, etNum.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
