/*
 * Filter screen that gathers a start time, an end time and an audit status, and hands them back to
 * the calling activity as result extras. A click on a time row opens a time picker, and its
 * callback stores both the millisecond value and a formatted string. The status row starts
 * ChooseAuditStatusActivity with request code 10, and onActivityResult stores the returned code
 * and shows a label for it. The confirm button checks the two millisecond values, then returns the
 * three strings under BEGINTIME, ENDTIME and AUDITRESULT with RESULT_OK.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lanletra.wdom.R;
import com.lanletra.wdom.utils.KeyboardUtils;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.ToastUtils;

import java.util.Date;

/**
 * 审核状态筛选界面
 */

public class ScreenAuditStatusActivity extends BaseActivity {
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;//结束时间
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;//开始的时间
    @BindView(R.id.tvMemberType)
    TextView tvMemberType;//审核状态
    @BindView(R.id.llStartTime)
    LinearLayout llStartTime;

    @BindView(R.id.llEndTime)
    LinearLayout llEndTime;

    @BindView(R.id.llMemberType)
    LinearLayout llMemberType;

    @BindView(R.id.rootView)
    LinearLayout rootView;

    /**
     * Strings returned to the caller. Each stays empty until the user picks a value, so an empty
     * extra means that filter was not set.
     */
    private String beginTime = "";
    private String endTime = "";
    private String auditResult = "";

    /**
     * Millisecond time of the picked start. 0 means not picked, which the confirm check relies on.
     */
    private long startTimeLong = 0l;
    /**
     * Extra keys under which the caller reads the result.
     */
    public static final String BEGINTIME = "beginTime";
    public static final String ENDTIME = "endTime";
    public static final String AUDITRESULT = "auditResult";

    private long endTimeLong = 0l;

    @Override
    protected void initView(boolean transparencyBar, int navigationBarColor) {
        if (transparencyBar) {
            // The parameter named navigationBarColor is used as a top padding in pixels, pushing
            // content below a transparent bar.
            rootView.setPadding(0, navigationBarColor, 0, 0);
        }


        mTitleText.setText("筛选");
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText("确认筛选");
    }

    @Override
    protected void initListener() {
        // Only these five views get click handling, and they are the only ids onViewClick acts on.
        setOnClickListener(mBackImageButton, tvSave, llStartTime, llEndTime, llMemberType);
    }

    @Override
    protected void onViewClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.llStartTime:
                KeyboardUtils.hideSoftInput(this);
                KeyboardUtils.hideSoftInput(this);
                // A new picker is built on every click. All six type flags are true, and the
                // stored string keeps the time down to seconds.
                TimePickerView pvTime1 = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // The millisecond value feeds the confirm comparison, while the formatted
                        // string is what gets returned. Both are set from the same Date, so they
                        // always describe the same moment.
                        startTimeLong = date.getTime();
                        beginTime = OATimeUtils.getTime(date.getTime(), "yyyy-MM-dd HH:mm:ss");
                        tvStartTime.setText(OATimeUtils.getTime(date.getTime(), "yyyy-MM-dd HH:mm:ss"));
                    }
                }).setType(new boolean[]{true, true, true, true, true, true})// 默认全部显示
                        .build();
                pvTime1.show();
                break;
            case R.id.llEndTime:
                KeyboardUtils.hideSoftInput(this);
                TimePickerView pvTime2 = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        endTimeLong = date.getTime();
                        endTime = OATimeUtils.getTime(date.getTime(), "yyyy-MM-dd HH:mm:ss");
                        tvEndTime.setText(OATimeUtils.getTime(date.getTime(), "yyyy-MM-dd HH:mm:ss"));
                    }
                }).setType(new boolean[]{true, true, true, true, true, true})// 默认全部显示
                        .build();
                pvTime2.show();
                break;
            case R.id.llMemberType:
                KeyboardUtils.hideSoftInput(this);
                intent = new Intent(this, ChooseAuditStatusActivity.class);
                // Passes the current code so the chooser can start from it. The reply comes back
                // through onActivityResult with request code 10.
                intent.putExtra("status", auditResult);
                startActivityForResult(intent, 10);
                break;
            case R.id.tvSave:
                // The check runs only when both times were picked, and equal times are refused. If
                // one side is unpicked, it is sent as an empty string.
                if (startTimeLong != 0l && endTimeLong != 0l && startTimeLong >= endTimeLong) {
                    ToastUtils.showShortToast(this, "结束时间不能早于等于开始时间！请重新选择！");
                    return;
                }
                // A fresh Intent carries only the three filter extras. The back button finishes
                // without setResult, so the caller then gets RESULT_CANCELED and no extras.
                intent = new Intent();
                intent.putExtra(AUDITRESULT, auditResult);
                intent.putExtra(BEGINTIME, beginTime);
                intent.putExtra(ENDTIME, endTime);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_audit_screen;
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
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 10 matches the one used for the status chooser. A cancelled chooser leaves
        // the previous auditResult and label unchanged.
        if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                // A missing "status" extra yields an empty string rather than null, so the isEmpty
                // branch covers it.
                auditResult = data.getExtras().getString("status", "");
                if (TextUtils.isEmpty(auditResult)) {
                    tvMemberType.setText("全部");
                } else {
                    // The recognised codes are "success", "awaiting" and "fail". Any other value
                    // is still stored and returned, but it is shown with the same label as an
                    // empty code.
                    if (auditResult.equals("success")) {
                        tvMemberType.setText("已通过");
                    } else if (auditResult.equals("awaiting")) {
                        tvMemberType.setText("待审核");
                    } else if (auditResult.equals("fail")) {
                        tvMemberType.setText("已驳回");
                    } else {
                        tvMemberType.setText("全部");
                    }
                }
            }
        }


    }


}
