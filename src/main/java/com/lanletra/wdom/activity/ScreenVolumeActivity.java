/*
 * Filter screen for sales volume that collects a start time, an end time, a level code, a name and
 * an account, and returns them to the caller as result extras. The time rows open a picker whose
 * callback keeps both the milliseconds and a formatted string. The level row starts
 * ChooseMemberTypeActivity with request code 10, and onActivityResult stores the returned code and
 * shows a label. On confirm, the times are compared, the two text fields are read at that moment,
 * and five strings go back with RESULT_OK.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
 * 销量统计筛选界面
 */

public class ScreenVolumeActivity extends BaseActivity {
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
    TextView tvMemberType;//会员类型
    @BindView(R.id.llStartTime)
    LinearLayout llStartTime;

    @BindView(R.id.llEndTime)
    LinearLayout llEndTime;

    @BindView(R.id.llMemberType)
    LinearLayout llMemberType;

    @BindView(R.id.rootView)
    LinearLayout rootView;

    /**
     * Free-text inputs, read only when confirm is pressed, not on each edit.
     */
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etAccount)
    EditText etAccount;

    /**
     * Filter values returned to the caller. They start empty, and an empty extra means that filter
     * was not set.
     */
    private String openTime = "";
    private String endTime = "";
    private String distributorLevel = "";
    /**
     * Extra keys for the result. The level is sent under "distributorLevel", while the exchange
     * with the chooser uses "status".
     */
    public static final String OPENTIME = "openTime";
    public static final String ENDTIME = "endTime";
    public static final String LEVEL = "distributorLevel";
    public static final String NAME = "distributorName";
    public static final String ACCOUNT = "distributorAccount";
    private String distributorName = "";
    private String distributorAccount = "";

    /**
     * Millisecond times of the picked start and end. 0 means unpicked, and it turns off the order
     * check on confirm.
     */
    private long startTimeLong = 0l;

    private long endTimeLong = 0l;

    @Override
    protected void initView(boolean transparencyBar, int navigationBarColor) {
        if (transparencyBar) {
            // The parameter named navigationBarColor is used as a top padding in pixels, so
            // content sits below a transparent bar.
            rootView.setPadding(0, navigationBarColor, 0, 0);
        }


        mTitleText.setText("筛选");
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText("确认筛选");
    }

    @Override
    protected void initListener() {
        // etName and etAccount get no click listener; the confirm branch reads them directly.
        setOnClickListener(mBackImageButton, tvSave, llStartTime, llEndTime, llMemberType);
    }

    @Override
    protected void onViewClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.mBackImageButton:
                // Finishes without setResult, so the caller gets RESULT_CANCELED and none of the
                // filter extras.
                finish();
                break;
            case R.id.llStartTime:
                KeyboardUtils.hideSoftInput(this);
                KeyboardUtils.hideSoftInput(this);
                TimePickerView pvTime1 = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // Example: picking a start makes startTimeLong non-zero. If the end picked
                        // earlier is the same moment or earlier, confirm then shows the toast and
                        // returns without a result.
                        startTimeLong = date.getTime();
                        openTime = OATimeUtils.getTime(date.getTime(), "yyyy-MM-dd HH:mm:ss");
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
                intent = new Intent(this, ChooseMemberTypeActivity.class);
                // Passes the current level code so the chooser can show it. The chosen code
                // returns through onActivityResult with request code 10.
                intent.putExtra("status", distributorLevel);
                startActivityForResult(intent, 10);
                break;
            case R.id.tvSave:
                // Compared only when both times were picked, and equal times are refused. An
                // unpicked side is returned as an empty string.
                if (startTimeLong != 0l && endTimeLong != 0l && startTimeLong >= endTimeLong) {
                    ToastUtils.showShortToast(this, "统计结束时间不能早于等于统计开始时间！请重新选择！");
                    return;
                }
                // Text is taken as typed, without trimming, so input of only spaces is returned as
                // it is.
                distributorAccount = etAccount.getText().toString();
                distributorName = etName.getText().toString();
                intent = new Intent();
                intent.putExtra(LEVEL, distributorLevel);
                intent.putExtra(NAME, distributorName);
                intent.putExtra(ACCOUNT, distributorAccount);
                intent.putExtra(OPENTIME, openTime);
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
        return R.layout.activity_screen_volume;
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

        if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                // A missing "status" extra yields an empty string, which the isEmpty branch below
                // handles.
                distributorLevel = data.getExtras().getString("status", "");
                if (TextUtils.isEmpty(distributorLevel)) {
                    tvMemberType.setText("全部");
                } else {
                    // The known codes are "g2", "g1" and "g0". An unknown code is still kept and
                    // returned, but it is shown with the same label as an empty one.
                    if (distributorLevel.equals("g2")) {
                        tvMemberType.setText("金星");
                    } else if (distributorLevel.equals("g1")) {
                        tvMemberType.setText("银星");
                    } else if (distributorLevel.equals("g0")) {
                        tvMemberType.setText("普标");
                    } else {
                        tvMemberType.setText("全部");
                    }
                }
            }
        }


    }


}
