/*
 * Collects filter input for the SKU inventory table: a batch code, a bill code and an optional
 * start and end time chosen from date-time pickers. Each picker callback stores both a millisecond
 * value, used only for the range check, and a formatted string, which is what gets returned.
 * Confirming reads both text fields, packs all four values into the result intent under the public
 * key constants and finishes with RESULT_OK. Leaving by the back button returns no data.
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
import com.lanletra.wdom.R;
import com.lanletra.wdom.utils.KeyboardUtils;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.ToastUtils;

import java.util.Date;

public class SkuDetailScreenActivity extends BaseActivity {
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
     * Formatted times start empty, and an untouched picker sends an empty string back to the
     * caller.
     */
    private String openTime = "";
    private String endTime = "";
    private String purchaseBatchCode = "";
    private String billCode = "";

    /**
     * A value of 0 marks a bound as not yet picked, which lets the range check skip it.
     */
    private long startTimeLong = 0;//搜索开始时间
    private long endTimeLong = 0;//搜索结束时间

    /**
     * Keys for the result intent. Note that NAME carries the batch code typed into etName, and
     * CODE carries the bill code from etCode.
     */
    public static final String NAME = "purchaseBatchCode";
    public static final String CODE = "billCode";

    public static final String OPENTIME = "openTime";
    public static final String ENDTIME = "endTime";

    @Override
    protected boolean initValue() {
        return false;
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
    protected void initView(boolean hasTopPadding, int topPadding) {
        if (hasTopPadding) {
            rootView.setPadding(0, topPadding, 0, 0);
        }
        mTitleText.setText("筛选");
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText("确认筛选");
    }


    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton,tvSave, llStartTime, llEndTime);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.llStartTime://开始時間
                // The keyboard is hidden first so it does not stay over the picker.
                KeyboardUtils.hideSoftInput(this);
                new TimePickerBuilder(SkuDetailScreenActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // Keeps the raw millisecond value for the range check on confirm, while
                        // the formatted string is what the caller receives.
                        startTimeLong = date.getTime();
                        openTime = OATimeUtils.getTime(date.getTime(), "yyyy-MM-dd HH:mm:ss");
                        tvStartTime.setText(OATimeUtils.getTime(date.getTime(), "yyyy-MM-dd HH:mm:ss"));
                    }
                }).setType(new boolean[]{true, true, true, true, true, true})
                        .build().show();
                break;
            case R.id.llEndTime://结束時間
                KeyboardUtils.hideSoftInput(this);
                // Mirrors the start picker but fills the end fields and label.
                new TimePickerBuilder(SkuDetailScreenActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        endTimeLong = date.getTime();
                        endTime = OATimeUtils.getTime(date.getTime(), "yyyy-MM-dd HH:mm:ss");
                        tvEndTime.setText(OATimeUtils.getTime(date.getTime(), "yyyy-MM-dd HH:mm:ss"));
                    }
                }).setType(new boolean[]{true, true, true, true, true, true})
                        .build().show();
                break;
            case R.id.mBackImageButton:
                // No result is set on this path, so the caller sees a cancelled result and keeps
                // its current filter.
                finish();
                break;
            case R.id.tvSave:
                // A start later than or equal to the end is rejected. For example, 10:00 to
                // 09:00 is refused, while a single chosen bound passes.
                if (startTimeLong != 0 && endTimeLong != 0 && startTimeLong >= endTimeLong) {
                    ToastUtils.showShortToast(this,"统计结束时间不能早于等于统计开始时间！请重新选择！");
                    return;
                }
                // The text fields are read only at confirm time, so edits made after a picker
                // choice are still picked up.
                billCode = etCode.getText().toString();
                purchaseBatchCode = etName.getText().toString();
                Intent intent = new Intent();
                intent.putExtra(NAME, purchaseBatchCode);
                intent.putExtra(CODE, billCode);
                intent.putExtra(OPENTIME, openTime);
                intent.putExtra(ENDTIME, endTime);
                // Setting the result before finish is what delivers these extras to the caller's
                // onActivityResult.
                setResult(RESULT_OK, intent);
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_sku_detail_screen;
    }
}
