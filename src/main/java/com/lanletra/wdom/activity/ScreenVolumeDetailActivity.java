/*
 * A filter screen where the user picks a start and an end date-time from picker dialogs and types
 * a name and a code. Confirming hands all four values back to the calling screen as the result
 * intent. Each pick stores two values: a millisecond time, used only for the order check, and a
 * formatted string, which is what gets returned. Back finishes without calling setResult, so under
 * Android's default the caller sees a cancelled result.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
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

public class ScreenVolumeDetailActivity extends BaseActivity {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;

    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.llStartTime)
    LinearLayout llStartTime;
    @BindView(R.id.llEndTime)
    LinearLayout llEndTime;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etCode)
    EditText etCode;

    /**
     * Empty until a picker sets it, so an unpicked side is returned as an empty string.
     */
    private String openTime = "";
    private String endTime = "";
    private String goodsName = "";
    private String goodsCode = "";
    /**
     * Zero means that side has not been picked, and the order check on confirm relies on that.
     */
    private long startTimeLong =0;
    private long endTimeLong =0;


    /**
     * Extra keys used by this screen to write the result and by the caller to read it back.
     */
    public final static String OPENTIME = "openTime";
    public final static String ENDTIME = "endTime";
    public final static String NAME = "goodsName";
    public final static String CODE = "goodsCode";

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_screen_volume_detail;
    }


    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initView(boolean hasTopPadding, int topPadding) {
        // Adds top padding to the root so the content sits below the area the base class reports.
        if (hasTopPadding) {
            rootView.setPadding(0, topPadding, 0, 0);
        }
        mTitleText.setText("筛选");
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText("确认筛选");
    }

    @Override
    protected void initListener() {
        // Clicks on these four views are routed to onViewClick.
        setOnClickListener(mBackImageButton, tvSave, llStartTime, llEndTime);
    }

    @Override
    protected void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.llStartTime:
                KeyboardUtils.hideSoftInput(ScreenVolumeDetailActivity.this);
                // A new picker is built on each tap, and the six true flags show every field from
                // year down to second.
                TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The raw millisecond value is kept for comparing against the end time,
                        // separate from the display string.
                        startTimeLong = date.getTime();
                        // The same pattern string is sent back to the caller and shown in the row.
                        openTime =OATimeUtils.getTime(date.getTime(), "yyyy-MM-dd HH:mm:ss");
                        tvStartTime.setText(OATimeUtils.getTime(date.getTime(), "yyyy-MM-dd HH:mm:ss"));
                    }
                }).setType(new boolean[]{true, true, true, true, true, true})
                        .build();
                pvTime.show();
                break;
            case R.id.llEndTime:
                KeyboardUtils.hideSoftInput(ScreenVolumeDetailActivity.this);
                TimePickerView pvTime2 = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Mirrors the start picker: milliseconds for the comparison, a formatted
                        // string for the result and the label.
                        endTimeLong = date.getTime();
                        endTime =OATimeUtils.getTime(date.getTime(), "yyyy-MM-dd HH:mm:ss");
                        tvEndTime.setText(OATimeUtils.getTime(date.getTime(), "yyyy-MM-dd HH:mm:ss"));
                    }
                }).setType(new boolean[]{true, true, true, true, true, true})
                        .build();
                pvTime2.show();
                break;
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvSave:

                // Runs only when both times are picked, so setting one side alone always passes.
                // Equal times are rejected too, because the test is greater-than-or-equal.
                if (startTimeLong!=0&&endTimeLong!=0&&startTimeLong>=endTimeLong) {
                    ToastUtils.showShortToast(ScreenVolumeDetailActivity.this, "统计结束时间不能早于等于统计开始时间！请重新选择！");
                    return;
                }
                // The text fields are read only at confirm time, so they always carry their latest
                // content.
                goodsCode = etCode.getText().toString();
                goodsName = etName.getText().toString();
                // This intent has no target and only carries extras back through setResult.
                Intent intent = new Intent();
                intent.putExtra(NAME, goodsName);
                intent.putExtra(CODE,goodsCode);
                intent.putExtra(OPENTIME, openTime);
                intent.putExtra(ENDTIME, endTime);
                // setResult must come before finish for the caller to receive RESULT_OK and these
                // extras.
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void loadData() {

    }
}
