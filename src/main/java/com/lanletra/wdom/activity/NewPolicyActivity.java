/*
 * Shows a notice that must be accepted before the app can be used. The title, content and notice
 * id come from intent extras. A ten-second countdown keeps the agree button disabled and then
 * enables it. Agreeing sends confirmNotice with the notice id and, on code 200, returns RESULT_OK
 * and closes the screen. Refusing opens a two-step dialog whose second step leads to the account
 * cancellation screen. Key presses are swallowed, so a successful agree is the only path shown
 * that finishes this screen.
 */
package com.lanletra.wdom.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.BaseInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.ToastUtils;

import rx.Observable;

public class NewPolicyActivity extends BaseActivity {
    private Presenter mPresenter = new Presenter(this);
    private TimeDownTimer mTimeDownTimer;
    private String noticeId = "";
    private String noticeTitle = "";
    private String content;
    /**
     * These are the extra keys a caller uses to pass the notice content, id and title to
     * initValue.
     */
    public static final String CONTENT = "content";
    public static final String NOTICE = "noticeId";
    public static final String TITLE = "title";
    @BindView(R.id.tvAgree)
    TextView tvAgree;
    @BindView(R.id.tvunAgree)
    TextView tvunAgree;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    @Override
    protected boolean initValue() {
        // The starting intent must carry an extras bundle, or getExtras() returns null and this
        // line throws; a missing key gives an empty string.
        content = getIntent().getExtras().getString(CONTENT, "");
        noticeId = getIntent().getExtras().getString(NOTICE, "");
        noticeTitle = getIntent().getExtras().getString(TITLE, "");
        return false;
    }

    @Override
    protected void initListener() {
        setOnClickListener(tvAgree, tvunAgree);
    }

    @Override
    protected void initView(boolean fitsSystemWindows, int statusHeight) {
        if (fitsSystemWindows) {
            rootView.setPadding(0, statusHeight, 0, 0);
        }
        tvContent.setText(content);
        // Counts down 10,000 ms in 1,000 ms steps; onTick keeps the agree button disabled, and
        // onFinish enables it.
        mTimeDownTimer = new TimeDownTimer(10000, 1000);
        mTimeDownTimer.start();
        tvTitle.setText(noticeTitle);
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
    protected int getLayoutRes() {
        return R.layout.activity_new_policy;
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tvAgree:
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<BaseInfo>() {

                    @Override
                    public Observable<BaseInfo> apiServer() {
                        return ApiManager.getInstance().getDataService(NewPolicyActivity.this).confirmNotice(noticeId);
                    }

                    @Override
                    public void onNext(BaseInfo data) {
                        // Only code 200 counts as accepted; any other code keeps the screen open
                        // and shows the server's message.
                        if (data.code == 200) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showShortToast(NewPolicyActivity.this, data.msg);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // Shows the failure message and leaves the screen open, so the user can tap
                    // agree again.
                    @Override
                    public void onError(Throwable error, String msg) {
                        ToastUtils.showShortToast(NewPolicyActivity.this, msg);
                    }
                }));
                break;
            case R.id.tvunAgree:
                showRefuseDialog(1);
                break;
        }
    }


    /**
     * Its callbacks reach the activity's tvAgree directly and null-check it, so a tick that
     * arrives after the views are unbound does nothing.
     */
    private class TimeDownTimer extends CountDownTimer {

        private TimeDownTimer(long millisInFuture, long countDownInterval) {

            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Clearing the field means onDestroy has no timer left to cancel once the countdown
            // has ended.
            if (mTimeDownTimer != null) {
                mTimeDownTimer.cancel();
                mTimeDownTimer = null;
            }
            if (tvAgree != null) {
                tvAgree.setText("同意");
                tvAgree.setEnabled(true);
                tvAgree.setTextColor(ContextCompat.getColor(NewPolicyActivity.this, R.color.white));
            }
        }


        @Override
        public void onTick(long millisUntilFinished) {
            // Seconds are truncated: 9,600 ms left shows 9S.
            String time = millisUntilFinished / 1000 + "S";
            if (tvAgree != null) {
                tvAgree.setText("同意（" + time + ")");
                tvAgree.setTextColor(ContextCompat.getColor(NewPolicyActivity.this, R.color.white));
                // The button is disabled again on every tick, so it cannot be tapped before
                // onFinish.
                tvAgree.setEnabled(false);
            }
        }
    }


    /**
     * Builds a blocking refusal dialog. A from of 1 is the first step, whose cancel button opens
     * step 2. Any other value is the final step, whose cancel button starts the account
     * cancellation screen. In both steps the confirm button only dismisses the dialog and returns
     * the user to the notice.
     */
    public void showRefuseDialog(final int from) {
        final AlertDialog mDialog = new AlertDialog.Builder(this).create();
        mDialog.show();
        // Neither the back key nor a tap outside closes it, so only its two buttons do.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        if (window == null) {
            return;
        }
        // The no-argument ColorDrawable is transparent, so only the custom layout's own background
        // shows.
        window.setBackgroundDrawable(new ColorDrawable());
        // The layout is set after show(), because the dialog installs its default content when
        // first shown and would replace a layout set earlier.
        window.setContentView(R.layout.dialog_refuse);
        TextView tvContent = window.findViewById(R.id.tvContent);
        TextView tvDialogSure = window.findViewById(R.id.tvDialogSure);
        TextView tvDialogCancel = window.findViewById(R.id.tvDialogCancel);
        if (from == 1) {
            tvContent.setText("您需要同意本通知内容才能继续使用WDOM，若您不同意本通知内容，很遗憾我们将无法继续为您提供服务。");
            tvDialogSure.setText("查看政策");
            tvDialogCancel.setText("仍不同意");
        } else {
            tvContent.setText("十分抱歉，若您不同意本通知内容，我们将无法继续为您提供服务。");
            tvDialogSure.setText("我再想想");
            tvDialogCancel.setText("注销账户");
        }
        tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each dialog is dismissed before the next step opens, so step 2 never stacks on
                // top of step 1.
                mDialog.dismiss();
                if (from == 1) {
                    showRefuseDialog(2);
                } else {
                    // This screen is not finished here; it stays beneath the cancellation screen.
                    Intent intent = new Intent(NewPolicyActivity.this, AccountCancellationActivity.class);
                    startActivity(intent);
                }
            }
        });
        tvDialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any pending ticks so they stop arriving after destruction; the field is already
        // null if the countdown finished.
        if (mTimeDownTimer != null) {
            mTimeDownTimer.cancel();
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * Returns true for every key, back included, so no key press can leave the notice.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }
}
