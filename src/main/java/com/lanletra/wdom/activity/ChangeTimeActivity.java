/*
 * Lets the user pick a year and month no later than the current moment, and returns it to the
 * caller without contacting the server. Two fields hold the same choice in two formats: time as
 * "yyyy-MM" for display and the TIME extra, times as "yyyyMM" for the TIMES extra. initView seeds
 * both with the current month, the picker callback replaces both, and save returns both with
 * RESULT_OK.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.lanletra.wdom.R;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.ToastUtils;

import java.util.Date;

/**
 * 修改日期
 */

public class ChangeTimeActivity extends BaseActivity {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    private Presenter mPresenter = new Presenter(this);
    public static final String TIME = "time";
    public static final String TIMES = "times";
    private String time;
    /**
     * Written together with time each time, so the two extras describe the same month.
     */
    private String times;

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_change_birthday;
    }

    @Override
    protected boolean initValue() {


        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        initData();
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, tvBirthday, tvSave);
    }

    @Override
    protected void initView(boolean isRefresh, int useableHeight) {
        if (isRefresh) {
            //如果使用沉浸式导航栏 则需重新设置状态栏高度
            rootView.setPadding(0, useableHeight, 0, 0);
        }
        // Seeds the default, so saving without opening the picker returns the current month.
        time = OATimeUtils.getTime(System.currentTimeMillis(), "yyyy-MM");
        tvBirthday.setText(time);
        times = OATimeUtils.getTime(System.currentTimeMillis(), "yyyyMM");
    }

    private void initData() {
        mTitleText.setText("选择时间");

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
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvBirthday:
                //时间选择器

                TimePickerBuilder pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // A date after the current instant is refused with a toast and keeps the
                        // previous choice; an earlier or equal date overwrites both formats and
                        // the label.
                        if (date.getTime() <= System.currentTimeMillis()) {

                            time = OATimeUtils.getTime(date.getTime(), "yyyy-MM");
                            times = OATimeUtils.getTime(date.getTime(), "yyyyMM");
                            tvBirthday.setText(time);

                        } else {
                            ToastUtils.showShortToast(ChangeTimeActivity.this, "请选择正确的时间");
                        }


                    }
                });
                // The picker reads these flags as year, month, day, hour, minute, second, so only
                // the year and month wheels are shown.
                boolean[] boo = {true, true, false, false, false, false};
                pvTime.setType(boo);
                pvTime.build().show();
                break;
            case R.id.tvSave:
                Intent intent = new Intent();
                // No server call here: the caller receives both formats and decides what to do
                // with them.
                intent.putExtra(TIME, time);
                intent.putExtra(TIMES, times);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }

    }


}
