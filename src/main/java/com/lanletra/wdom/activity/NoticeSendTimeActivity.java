/*
 * Lets the user choose when a notice is sent and returns the choice as an activity result. The
 * incoming NOTICETIME extra sets the first display: the send-immediately label shows the check
 * mark, and any other value is shown as the time text. Tapping the immediate row returns that
 * label with ISDEFAULTTIME set to "1". Tapping the timed row opens a date-time picker, and a
 * choice later than now comes back as epoch milliseconds with ISDEFAULTTIME empty.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.lanletra.wdom.R;
import com.lanletra.wdom.utils.ToastUtils;

import java.util.Date;

public class NoticeSendTimeActivity extends BaseActivity {
    public static final String NOTICETIME = "notice_time";
    public static final String ISDEFAULTTIME = "isDefaultTime";
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.rlRightNow)
    RelativeLayout rlRightNow;
    @BindView(R.id.rlSendTime)
    RelativeLayout rlSendTime;
    @BindView(R.id.ivChoose)
    ImageView ivChoose;
    @BindView(R.id.tvSendTime)
    TextView tvSendTime;
    private String noticeTime = "";

    @Override
    protected boolean initValue() {
        noticeTime = getIntent().getExtras().getString(NOTICETIME);
        return false;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_send_time;
    }

    @Override
    protected void initView(boolean b, int i) {
        if (b) {
            rootView.setPadding(0, i, 0, 0);
        }
        // "立即发送" (send immediately) is the marker for the immediate option. It is the same string
        // written into the result below, so passing it back in restores the check mark.
        if(noticeTime.equals("立即发送")){
            ivChoose.setVisibility(View.VISIBLE);
            tvSendTime.setText("");
        }else{
            ivChoose.setVisibility(View.GONE);
            // Any other value is shown exactly as received, with no date formatting.
            tvSendTime.setText(noticeTime);
        }
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, rlRightNow, rlSendTime);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.rlRightNow:
                Intent intent = new Intent();
                intent.putExtra(NOTICETIME, "立即发送");
                intent.putExtra(ISDEFAULTTIME, "1");
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.rlSendTime:
                // The picker is built with all six fields, year through second, turned on by the
                // boolean array passed to setType.
                new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {/*选中事件回调*/
                        // Only a time strictly after the current clock is accepted. Choosing now
                        // or an earlier time keeps this screen open and shows a toast instead.
                        if(date.getTime() > System.currentTimeMillis()){
                            Intent intent = new Intent();
                            // The time goes back as a decimal string of epoch milliseconds, and an
                            // empty ISDEFAULTTIME marks it as a scheduled send.
                            intent.putExtra(NOTICETIME, "" + date.getTime());
                            intent.putExtra(ISDEFAULTTIME, "");
                            setResult(RESULT_OK, intent);
                            finish();
                        }else{
                            ToastUtils.showShortToast(NoticeSendTimeActivity.this,"请选择正确的发送时间");
                        }

                    }

                })
                        .setType(new boolean[]{true, true, true, true, true, true})
                        .build()
                        .show();
                break;
        }
    }
}
