/*
 * Shows a screen whose only behaviour is a fixed title and a back button that closes it; the
 * lifecycle and data hooks it must override are empty or only call super.
 */
package com.lanletra.wdom.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanletra.wdom.R;

public class AddAuthorityManagementActivity extends BaseActivity {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_add_auth_manament;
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
    protected void loadData() {

    }

    @Override
    protected void initView(boolean isTransprent, int topSpaceHeight) {
        // When isTransprent is set, the top padding becomes topSpaceHeight and the other three
        // sides are forced to zero, replacing any padding set in the layout.
        if (isTransprent) {
            rootView.setPadding(0, topSpaceHeight, 0, 0);
        }

        mTitleText.setText("添加会员权限");
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton);
    }

    @Override
    public void onViewClick(View v) {
        // Only the back button is registered in initListener, so it is the only id handled here.
        int i = v.getId();
        if (i == R.id.mBackImageButton) {
            finish();

        }
    }
}
