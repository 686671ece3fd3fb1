/*
 * Feedback screen: the user types text into one field and taps submit, which only checks that the
 * field is non-empty, shows a toast and closes the screen. Views are injected through @BindView.
 * The base-class hooks supply the layout, register clicks on the back and submit views, and pad
 * the root for the status bar.
 */
package com.lanletra.wdom.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanletra.wdom.R;
import com.lanletra.wdom.utils.ToastUtils;

public class HelpActivity extends BaseActivity {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, tvSubmit);
    }

    @Override
    protected void initView(boolean hasStatusBar, int statusHeigh) {
        // Top padding equal to statusHeigh moves the content below the status bar when one is
        // reported; otherwise the layout's padding is left as it is.
        if (hasStatusBar) {
            rootView.setPadding(0, statusHeigh, 0, 0);
        }
        mTitleText.setText("意见反馈");
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvSubmit:
                // isEmpty rejects only a zero-length string, so input made only of spaces passes.
                // On empty input the early return keeps the screen open.
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    ToastUtils.showLongToast(this, "内容不可为空");
                    return;
                }
                ToastUtils.showLongToast(this, "提交成功");
                finish();
                break;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_help;
    }

}
