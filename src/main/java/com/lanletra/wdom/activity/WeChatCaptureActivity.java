// Stand-in for the camera code scanner (a device): the code is typed in and returned as "result".
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lanletra.wdom.R;

public class WeChatCaptureActivity extends BaseActivity {

    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvSure)
    TextView tvSure;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_we_chat_capture;
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initView(boolean isUseStatus, int statusBarHeight) {
    }

    @Override
    protected void initListener() {
        setOnClickListener(tvSure);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.tvSure) {
            Intent intent = new Intent();
            intent.putExtra("result", etCode.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
