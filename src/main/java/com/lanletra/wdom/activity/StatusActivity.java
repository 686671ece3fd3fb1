/*
 * Lets the user pick one of two statuses, "normal" or "sell_out", and returns the choice to the
 * screen that launched this one. initValue reads STATUS and FROM from the launching intent.
 * initView uses FROM to choose the title and STATUS to mark which row is currently selected.
 * Tapping a row finishes with RESULT_OK and the choice under STATUS. The back button finishes
 * without setting a result, so the caller receives RESULT_CANCELED.
 */
package com.lanletra.wdom.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanletra.wdom.R;

public class StatusActivity extends BaseActivity {
    @BindView(R.id.rlNormal)
    RelativeLayout rlNormal;
    @BindView(R.id.rlSellOut)
    RelativeLayout rlSellOut;
    @BindView(R.id.ivNormal)
    ImageView ivNormal;
    @BindView(R.id.ivSellOut)
    ImageView ivSellOut;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvSave)
    TextView tvSave;
    /**
     * The preselected status; null, empty or any value other than the two known ones leaves both
     * rows unmarked.
     */
    private String status;
    /**
     * A value of 1 selects the "SPU状态" title; any other value, including the default 0 when the
     * extra is absent, selects "商品状态".
     */
    private int from;
    public static final String STATUS = "status";
    public static final String FROM = "from";

    @Override
    protected boolean initValue() {
        // The launching intent must carry extras, because getExtras() returns null when it has
        // none and this line would then throw.
        status = getIntent().getExtras().getString(STATUS);
        from = getIntent().getExtras().getInt(FROM, 0);
        return false;
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, tvSave, rlNormal, rlSellOut);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_status;
    }

    @Override
    protected void initView(boolean fitStatusBar, int statusBarHeight) {
        if (fitStatusBar) {
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }
        if (from == 1) {
            mTitleText.setText("SPU状态");
        } else {
            mTitleText.setText("商品状态");
        }
        // The save button stays hidden because tapping a row returns the choice at once.
        tvSave.setVisibility(View.GONE);
        if (TextUtils.isEmpty(status)) {
            ivNormal.setImageResource(R.mipmap.icon_unchoosed);
            ivSellOut.setImageResource(R.mipmap.icon_unchoosed);
        } else {
            if (status.equals("normal")) {
                ivNormal.setImageResource(R.mipmap.icon_choosed);
                ivSellOut.setImageResource(R.mipmap.icon_unchoosed);
            } else if (status.equals("sell_out")) {
                ivNormal.setImageResource(R.mipmap.icon_unchoosed);
                ivSellOut.setImageResource(R.mipmap.icon_choosed);
            } else {
                ivNormal.setImageResource(R.mipmap.icon_unchoosed);
                ivSellOut.setImageResource(R.mipmap.icon_unchoosed);
            }
        }
    }

    @Override
    protected void loadData() {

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
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.rlNormal://正常
                // The result uses the same STATUS key the caller uses to pass in the current
                // status.
                Intent intent = new Intent();
                intent.putExtra(STATUS, "normal");
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.rlSellOut://售罄
                intent = new Intent();
                intent.putExtra(STATUS, "sell_out");
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }
}
