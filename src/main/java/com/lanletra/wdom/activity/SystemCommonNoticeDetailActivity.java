/*
 * Lets a user create a new notice or edit an existing one, depending on whether a customerNoticeId
 * extra arrives, and can also close an existing notice. When an id is present, loadData fetches
 * the notice and copies its fields into the activity's string fields. Those fields also change
 * when ChooseNoticeTypeActivity returns a choice through onActivityResult. Save reads the same
 * fields, validates them in a fixed order and posts them through customerNoticeSave. The notice
 * type must be chosen before the title, content and location can be edited, because the type sets
 * the content length limit and which location picker opens.
 */
package com.lanletra.wdom.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.BaseInfo;
import com.lanletra.wdom.bean.SystemCommonNotice;
import com.lanletra.wdom.bean.SystemCommonNoticeDetailInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.KeyboardUtils;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.ToastUtils;

import java.util.Date;

import rx.Observable;

public class SystemCommonNoticeDetailActivity extends BaseActivity {
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mRightTextClose)
    TextView mRightTextClose;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tvNoticeType)
    TextView tvNoticeType;
    @BindView(R.id.tvVisibleType)
    TextView tvVisibleType;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.etNoticeTitle)
    EditText etNoticeTitle;
    @BindView(R.id.etNoticeDetail)
    EditText etNoticeDetail;
    @BindView(R.id.tvTitleNum)
    TextView tvTitleNum;
    @BindView(R.id.tvContentNum)
    TextView tvContentNum;
    @BindView(R.id.rlStartTime)
    RelativeLayout rlStartTime;
    @BindView(R.id.rlEndTime)
    RelativeLayout rlEndTime;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    /**
     * Intent extra key under which callers pass the notice id; an empty or absent value puts the
     * screen in create mode.
     */
    public static final String CUSTOMERNOTICEID = "customerNoticeId";
    /**
     * Empty in create mode; when non-empty it is copied into the save and close requests so the
     * server updates that notice.
     */
    private String customerNoticeId;
    /**
     * Runs every server call in this screen; each call is registered with addSubscription.
     */
    private Presenter mPresenter = new Presenter(this);
    /**
     * Trimmed title text, captured from etNoticeTitle only when Save is pressed.
     */
    private String outline = "";
    private String noticeContent = "";
    /**
     * Display window bounds as strings; the pickers store epoch milliseconds, and Save parses both
     * with Long.valueOf to compare them.
     */
    private String displayTimeStart = "";
    private String displayTimeEnd = "";
    /**
     * Selected notice type code; "1", "2" and "3" select content limits of 2000, 10000 and 200
     * characters, and an empty value blocks title, content and location input.
     */
    private String noticeType = "";
    /**
     * Comma-separated role codes returned by the role picker or loaded from the server, shown with
     * Chinese labels.
     */
    private String noticeAuth = "";
    /**
     * Comma-separated display position digits, for example "5,1", which are rendered as readable
     * labels.
     */
    private String displayPosition = "";

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_system_common_notice_detail;
    }

    @Override
    protected boolean initValue() {
        // Reads the id once, before the views and data are set up; loadData and initView both
        // branch on whether it is empty.
        customerNoticeId = getIntent().getExtras().getString(CUSTOMERNOTICEID, "");
        return false;
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, tvSave, rlStartTime, rlEndTime, tvNoticeType, tvLocation, mRightTextClose,tvVisibleType);
        // If the title field gains focus while no type is chosen, focus and the keyboard are taken
        // away again, so the user cannot type before a type exists.
        etNoticeTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (TextUtils.isEmpty(noticeType)) {
                        ToastUtils.showShortToast(SystemCommonNoticeDetailActivity.this, "请先选择通知类型");
                        etNoticeTitle.clearFocus();
                        KeyboardUtils.hideSoftInput(SystemCommonNoticeDetailActivity.this, etNoticeTitle);
                    }
                }

            }
        });
        etNoticeTitle.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against the 50-character cap set in initView, for
                // example "abc" gives "3/50".
                tvTitleNum.setText((TextUtils.isEmpty(etNoticeTitle.getText().toString()) ? "0" : etNoticeTitle.getText().toString().length()) + "/50");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        // Applies the same type-first rule as the title field, because the content limit is
        // unknown until a type is chosen.
        etNoticeDetail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (TextUtils.isEmpty(noticeType)) {
                        ToastUtils.showShortToast(SystemCommonNoticeDetailActivity.this, "请先选择通知类型");
                        etNoticeDetail.clearFocus();
                        KeyboardUtils.hideSoftInput(SystemCommonNoticeDetailActivity.this, etNoticeDetail);
                    }
                }

            }
        });
        etNoticeDetail.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // Only refreshes the counter, and the denominator follows the current type. The
                // length cap itself comes from the InputFilter set when the type is loaded or
                // picked. For any type other than "1", "2" or "3", the counter keeps its last
                // text.
                if (noticeType.equals("1")) {
                    tvContentNum.setText((TextUtils.isEmpty(etNoticeDetail.getText().toString()) ? 0 : etNoticeDetail.getText().toString().length()) + "/2000");
                } else if (noticeType.equals("2")) {
                    tvContentNum.setText((TextUtils.isEmpty(etNoticeDetail.getText().toString()) ? 0 : etNoticeDetail.getText().toString().length()) + "/10000");
                } else if (noticeType.equals("3")) {
                    tvContentNum.setText((TextUtils.isEmpty(etNoticeDetail.getText().toString()) ? 0 : etNoticeDetail.getText().toString().length()) + "/200");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView(boolean isAddStatusBarView, int statusbarHeight) {
        // Pushes content below a status bar that the base class may have added, so the title row
        // is not covered.
        if (isAddStatusBarView) {
            rootView.setPadding(0, statusbarHeight, 0, 0);
        }
        // Create mode hides the close action, because closing needs an existing id to send.
        if (TextUtils.isEmpty(customerNoticeId)) {
            mTitleText.setText("新增通知");
            mRightTextClose.setVisibility(View.GONE);
        } else {
            mTitleText.setText(" 修改通知");
            mRightTextClose.setVisibility(View.VISIBLE);
        }
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText("保存确认");
        // Reuses the right-hand title slot as a red "close notice" button; the actual click
        // handling is in showCloseDialog.
        mRightTextClose.setBackgroundColor(ContextCompat.getColor(this, R.color.ffff3b3b));
        mRightTextClose.setText("关闭通知");
        // Caps the title at 50 characters, matching the "/50" counters.
        etNoticeTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
    }

    @Override
    protected void loadData() {
        // Only edit mode fetches; in create mode every field starts empty and is filled through
        // the pickers and text fields.
        if (!TextUtils.isEmpty(customerNoticeId)) {

            mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<SystemCommonNoticeDetailInfo>() {
                @Override
                public Observable<SystemCommonNoticeDetailInfo> apiServer() {
                    return ApiManager.getInstance().getDataService(SystemCommonNoticeDetailActivity.this).customerNoticeDetail(customerNoticeId);
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onNext(SystemCommonNoticeDetailInfo systemCommonNoticeDetailInfo) {
                    // Copies the server values into the fields before any view is filled.
                    // noticeType in particular must be set before etNoticeDetail.setText, so the
                    // content watcher that fires then already uses the right limit.
                    displayTimeEnd = systemCommonNoticeDetailInfo.displayTimeEnd;
                    displayTimeStart = systemCommonNoticeDetailInfo.displayTimeStart;
                    noticeType = systemCommonNoticeDetailInfo.noticeType;
                    displayPosition = systemCommonNoticeDetailInfo.displayPosition;
                    noticeAuth = systemCommonNoticeDetailInfo.noticeAuth;
                    etNoticeTitle.setText(TextUtils.isEmpty(systemCommonNoticeDetailInfo.outline) ? "" : systemCommonNoticeDetailInfo.outline);
                    etNoticeDetail.setText(TextUtils.isEmpty(systemCommonNoticeDetailInfo.noticeContent) ? "" : systemCommonNoticeDetailInfo.noticeContent);
                    // Server timestamps are formatted for display only; the raw strings stay in
                    // the fields so Save can send them back unchanged.
                    tvStartTime.setText(TextUtils.isEmpty(systemCommonNoticeDetailInfo.displayTimeStart) ? "" : OATimeUtils.getTime(systemCommonNoticeDetailInfo.displayTimeStart, "yyyy-MM-dd HH:mm"));
                    tvEndTime.setText(TextUtils.isEmpty(systemCommonNoticeDetailInfo.displayTimeEnd) ? "" : OATimeUtils.getTime(systemCommonNoticeDetailInfo.displayTimeEnd, "yyyy-MM-dd HH:mm"));
                    if (TextUtils.isEmpty(systemCommonNoticeDetailInfo.noticeType)) {
                        tvNoticeType.setText("");
                    } else {
                        // Counters are only made visible once a type is known, mirroring the
                        // type-first rule for editing.
                        tvTitleNum.setVisibility(View.VISIBLE);
                        tvContentNum.setVisibility(View.VISIBLE);
                        tvTitleNum.setText((TextUtils.isEmpty(etNoticeTitle.getText().toString()) ? 0 : etNoticeTitle.getText().toString().length()) + "/50");
                        // Sets both the content length filter and the counter for the loaded type;
                        // for example, type "3" with a 40-character body shows "40/200".
                        if (systemCommonNoticeDetailInfo.noticeType.equals("1")) {
                            tvNoticeType.setText("横幅通知");
                            etNoticeDetail.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});
                            tvContentNum.setText((TextUtils.isEmpty(etNoticeDetail.getText().toString()) ? 0 : etNoticeDetail.getText().toString().length()) + "/2000");
                        } else if (systemCommonNoticeDetailInfo.noticeType.equals("2")) {
                            tvNoticeType.setText("弹窗类型一");
                            etNoticeDetail.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10000)});
                            tvContentNum.setText((TextUtils.isEmpty(etNoticeDetail.getText().toString()) ? 0 : etNoticeDetail.getText().toString().length()) + "/10000");
                        } else if (systemCommonNoticeDetailInfo.noticeType.equals("3")) {
                            tvNoticeType.setText("弹窗类型二");
                            etNoticeDetail.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                            tvContentNum.setText((TextUtils.isEmpty(etNoticeDetail.getText().toString()) ? 0 : etNoticeDetail.getText().toString().length()) + "/200");
                        } else {
                            tvNoticeType.setText("");
                        }
                    }

                    if (TextUtils.isEmpty(systemCommonNoticeDetailInfo.noticeAuth)) {
                        tvVisibleType.setText("");
                    } else {
                        // Turns role codes into labels and the comma into a full-width comma, for
                        // example "consumer,distributor_second" becomes "普通用户，银星". The longer
                        // distributor codes share no text with "consumer", so the order of
                        // replacement does not mix them up.
                        tvVisibleType.setText(systemCommonNoticeDetailInfo.noticeAuth
                                .replaceAll("consumer", "普通用户")
                                .replaceAll("distributor_first", "普标")
                                .replaceAll("distributor_second", "银星")
                                .replaceAll("distributor_third", "金星")
                                .replaceAll(",", "，"));
                    }
                    // An empty position is shown as the App home page label, the same fallback
                    // used when the location picker returns nothing under request code 40.
                    if (TextUtils.isEmpty(systemCommonNoticeDetailInfo.displayPosition)) {
                        tvLocation.setText("展示位置：App首页");
                    } else {
                        // Replaces each digit with its page label and commas with "、", for example
                        // "5,1" becomes "App首页、小程序商品详情". None of the labels contain digits, so
                        // later replacements never touch earlier output.
                        tvLocation.setText(systemCommonNoticeDetailInfo.displayPosition
                                .replaceAll("5", "App首页")
                                .replaceAll("0", "小程序首页")
                                .replaceAll("6", "后台首页")
                                .replaceAll("1", "小程序商品详情")
                                .replaceAll("2", "小程序活动详情")
                                .replaceAll("3", "小程序结算页")
                                .replaceAll("4", "小程序商城页")
                                .replaceAll(",", "、"));
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e, String message) {

                }
            }));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                displayPosition = data.getExtras().getString("status");
                if (TextUtils.isEmpty(displayPosition)) {
                    tvLocation.setText("首页");
                } else {
                    tvLocation.setText(
                            displayPosition.replaceAll("0", "首页")
                                    .replaceAll("1", "商品详情")
                                    .replaceAll("2", "活动详情")
                                    .replaceAll("3", "结算页")
                                    .replaceAll("4", "商品列表")
                                    .replaceAll(",", "/")
                    );
                }
            }
        }
        // Result of the location picker opened from tvLocation. It stores the chosen digits and
        // renders them with the same mapping that loadData uses.
        if (requestCode == 40) {
            if (resultCode == RESULT_OK) {
                displayPosition = data.getExtras().getString("status");
                if (TextUtils.isEmpty(displayPosition)) {
                    tvLocation.setText("App首页");
                } else {
                    tvLocation.setText(
                            displayPosition
                                    .replaceAll("5", "App首页")
                                    .replaceAll("0", "小程序首页")
                                    .replaceAll("6", "后台首页")
                                    .replaceAll("1", "小程序商品详情")
                                    .replaceAll("2", "小程序活动详情")
                                    .replaceAll("3", "小程序结算页")
                                    .replaceAll("4", "小程序商城页")
                                    .replaceAll(",", "、"));
                }
            }
        }
        // Result of the role picker opened from tvVisibleType; an empty selection is shown as "all
        // members" but leaves noticeAuth empty, so Save still rejects it.
        if (requestCode == 30) {
            if (resultCode == RESULT_OK) {
                noticeAuth = data.getExtras().getString("status");
                if (TextUtils.isEmpty(noticeAuth)) {
                    tvVisibleType.setText("全部会员");
                } else {
                    tvVisibleType.setText(
                            noticeAuth
                                    .replaceAll("distributor_third", "金星")
                                    .replaceAll("distributor_second", "银星")
                                    .replaceAll("distributor_first", "普标")
                                    .replaceAll("consumer", "普通用户")
                                    .replaceAll(",", "，")
                    );
                }
            }
        }

        // Result of the type picker opened from tvNoticeType. It stores the code, shows the
        // counters and installs the matching content length filter, the same way loadData does.
        if (requestCode == 50) {
            if (resultCode == RESULT_OK) {
                noticeType = data.getExtras().getString("status");
                if (TextUtils.isEmpty(noticeType)) {
                    tvNoticeType.setText("");
                } else {
                    tvTitleNum.setVisibility(View.VISIBLE);
                    tvContentNum.setVisibility(View.VISIBLE);
                    tvTitleNum.setText((TextUtils.isEmpty(etNoticeTitle.getText().toString()) ? "0" : etNoticeTitle.getText().toString().length()) + "/50");
                    // Text already in the content field is not trimmed here; the new filter only
                    // limits later edits, and the counter shows the current length against the new
                    // cap.
                    if (noticeType.equals("1")) {
                        tvNoticeType.setText("横幅通知");
                        etNoticeDetail.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});
                        tvContentNum.setText((TextUtils.isEmpty(etNoticeDetail.getText().toString()) ? "0" : etNoticeDetail.getText().toString().length()) + "/2000");
                    } else if (noticeType.equals("2")) {
                        tvNoticeType.setText("弹窗类型一");
                        etNoticeDetail.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10000)});
                        tvContentNum.setText((TextUtils.isEmpty(etNoticeDetail.getText().toString()) ? "0" : etNoticeDetail.getText().toString().length()) + "/10000");
                    } else if (noticeType.equals("3")) {
                        tvNoticeType.setText("弹窗类型二");
                        etNoticeDetail.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                        tvContentNum.setText((TextUtils.isEmpty(etNoticeDetail.getText().toString()) ? "0" : etNoticeDetail.getText().toString().length()) + "/200");
                    } else {
                        tvNoticeType.setText("");
                    }
                }
            }
        }
        if (requestCode == 20) {
            if (resultCode == RESULT_OK) {
                //通知类型：0弹窗 1横幅
                String newNoticeType = data.getExtras().getString("status");
                if (!newNoticeType.equals(noticeType)) {
                    if (newNoticeType.equals("0")) {
                        displayPosition = "0";
                        tvLocation.setText("首页");
                    } else {
                        displayPosition = "4";
                        tvLocation.setText("商品列表");
                    }
                }
                noticeType = newNoticeType;
                if (TextUtils.isEmpty(noticeType)) {
                    tvNoticeType.setText("弹窗通知");
                } else {
                    if (noticeType.equals("0")) {
                        tvNoticeType.setText("弹窗通知");
                    } else if (noticeType.equals("1")) {
                        tvNoticeType.setText("横幅通知");
                    } else {
                        tvNoticeType.setText("弹窗通知");
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.mRightTextClose:
                showCloseDialog();
                break;
            case R.id.rlEndTime:
                KeyboardUtils.hideSoftInput(SystemCommonNoticeDetailActivity.this);
                // Shows year, month, day, hour and minute but no seconds (the library's flag order
                // ends with seconds). The choice is stored as epoch milliseconds for the server
                // and shown as formatted text.
                TimePickerView pvTimeEnd = new TimePickerBuilder(SystemCommonNoticeDetailActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        displayTimeEnd = date.getTime() + "";
                        tvEndTime.setText(OATimeUtils.getTime(date.getTime(), "yyyy-MM-dd HH:mm"));
                    }
                })
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .build();
                pvTimeEnd.show();
                break;
            case R.id.rlStartTime:
                KeyboardUtils.hideSoftInput(SystemCommonNoticeDetailActivity.this);
                // Start time uses the same picker setup; the order of start and end is only
                // checked at Save time.
                TimePickerView pvTimeStart = new TimePickerBuilder(SystemCommonNoticeDetailActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        displayTimeStart = date.getTime() + "";
                        tvStartTime.setText(OATimeUtils.getTime(date.getTime(), "yyyy-MM-dd HH:mm"));
                    }
                })
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .build();
                pvTimeStart.show();
                break;
            case R.id.tvLocation:
                KeyboardUtils.hideSoftInput(SystemCommonNoticeDetailActivity.this);
                // The location picker variant depends on the type, so the picker is not opened
                // until a type is chosen.
                if (TextUtils.isEmpty(noticeType)) {
                    ToastUtils.showShortToast(SystemCommonNoticeDetailActivity.this, "请先选择通知类型");
                    return;
                }
                Intent intent = new Intent(SystemCommonNoticeDetailActivity.this, ChooseNoticeTypeActivity.class);
                // Passes the current selection under "status"; the picker returns its result under
                // the same key, which is handled by the request code 40 branch.
                intent.putExtra("status", displayPosition);
                // Type "1" opens variant 7, type "2" variant 8 and type "3" variant 5. Any other
                // type sends no "from" extra.
                if (noticeType.equals("1")) {
                    intent.putExtra("from", 7);
                } else if (noticeType.equals("2")) {
                    intent.putExtra("from", 8);
                } else if (noticeType.equals("3")) {
                    intent.putExtra("from", 5);
                }
                startActivityForResult(intent, 40);
                break;
            case R.id.tvNoticeType:
                KeyboardUtils.hideSoftInput(SystemCommonNoticeDetailActivity.this);
                // Variant 6 of the shared chooser lists notice types; its result comes back on
                // request code 50.
                Intent intent6 = new Intent(SystemCommonNoticeDetailActivity.this, ChooseNoticeTypeActivity.class);
                intent6.putExtra("from", 6);
                intent6.putExtra("status", noticeType);
                startActivityForResult(intent6, 50);
                break;
            case R.id.tvSave:
                // Text is captured and trimmed only here, so text made only of spaces counts as
                // empty in the checks below.
                outline = etNoticeTitle.getText().toString().trim();
                noticeContent = etNoticeDetail.getText().toString().trim();
                // The checks run in a fixed order and stop at the first failure with a toast:
                // role, type, position, start, end, time order, title and then content.
                if (TextUtils.isEmpty(noticeAuth)) {
                    ToastUtils.showShortToast(this, "请选择可见角色！");
                    return;
                }
                if (TextUtils.isEmpty(noticeType)) {
                    ToastUtils.showShortToast(this, "请选择通知类型！");
                    return;
                }
                if (TextUtils.isEmpty(displayPosition)) {
                    ToastUtils.showShortToast(this, "请选择可见位置！");
                    return;
                }
                if (TextUtils.isEmpty(displayTimeStart)) {
                    ToastUtils.showShortToast(this, "请选择开始时间！");
                    return;
                }
                if (TextUtils.isEmpty(displayTimeEnd)) {
                    ToastUtils.showShortToast(this, "请选择结束时间！");
                    return;
                }
                // Both times must parse as numbers, which holds for picker values and loaded
                // values. Equal times are rejected too: a start of "1000" and an end of "1000"
                // fails.
                if (Long.valueOf(displayTimeStart) >= Long.valueOf(displayTimeEnd)) {
                    ToastUtils.showShortToast(this, "结束时间不能早于等于开始时间！请重新选择！");
                    return;
                }
                if (TextUtils.isEmpty(outline)) {
                    ToastUtils.showShortToast(this, "请输入通知简述内容！");
                    return;
                }
                if (TextUtils.isEmpty(noticeContent)) {
                    ToastUtils.showShortToast(this, "请输入通知详情内容！");
                    return;
                }
                // One request object serves both create and update; only the presence of
                // customerNoticeId tells them apart.
                final SystemCommonNotice systemCommonNotice = new SystemCommonNotice();
                if (!TextUtils.isEmpty(customerNoticeId)) {
                    systemCommonNotice.customerNoticeId = customerNoticeId;
                }
                systemCommonNotice.outline = outline;
                // Saving always marks the notice as displayed ("1"); the close dialog sends "0"
                // through the same endpoint.
                systemCommonNotice.displayState="1";
                systemCommonNotice.noticeContent = noticeContent;
                systemCommonNotice.noticeType = noticeType;
                systemCommonNotice.displayPosition = displayPosition;
                systemCommonNotice.noticeAuth = noticeAuth;
                systemCommonNotice.displayTimeStart = displayTimeStart;
                systemCommonNotice.displayTimeEnd = displayTimeEnd;
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<BaseInfo>() {
                    @Override
                    public Observable<BaseInfo> apiServer() {
                        return ApiManager.getInstance().getDataService(SystemCommonNoticeDetailActivity.this).customerNoticeSave(systemCommonNotice);
                    }

                    @Override
                    public void onNext(BaseInfo info) {
                        // Only code 200 counts as success; it returns RESULT_OK to the caller and
                        // ends the screen, while any other code shows the server message and keeps
                        // the form open.
                        if (info.code == 200) {
                            ToastUtils.showShortToast(SystemCommonNoticeDetailActivity.this, "保存成功");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showShortToast(SystemCommonNoticeDetailActivity.this, info.msg);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e, String message) {

                    }
                }));
                break;
            case R.id.tvVisibleType:
                KeyboardUtils.hideSoftInput(SystemCommonNoticeDetailActivity.this);
                Intent intent2 = new Intent(SystemCommonNoticeDetailActivity.this, ChooseNoticeTypeActivity.class);
                // Variant 4 of the shared chooser lists viewer roles; its result comes back on
                // request code 30.
                intent2.putExtra("from", 4);
                intent2.putExtra("status", noticeAuth);
                startActivityForResult(intent2, 30);
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation, then sends a close request that carries only the id and displayState
     * "0"; none of the form fields are sent.
     */
    public void showCloseDialog() {
        final AlertDialog mDialog = new AlertDialog.Builder(this).create();
        // The custom layout is installed on the window after show(), so it replaces the default
        // AlertDialog content; the empty ColorDrawable makes the window background transparent.
        mDialog.show();
        // Not cancelable by back press or outside touch, so only the two buttons dismiss it.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable());
            window.setContentView(R.layout.dialog_common_dec);
            TextView content = (TextView) window.findViewById(R.id.tvContent);
            TextView title = (TextView) window.findViewById(R.id.tvTitle);
            TextView sure = (TextView) window.findViewById(R.id.tvDialogSure);
            TextView cancel = (TextView) window.findViewById(R.id.tvDialogCancel);
            title.setVisibility(View.VISIBLE);
            content.setText("是否确认关闭该通知?");
            sure.setText("确认");
            sure.setTextColor(ContextCompat.getColor(this, R.color.ff333333));
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                }
            });
            // The confirm action reuses customerNoticeSave with a nearly empty notice. It is
            // reachable only in edit mode, because initView hides the close button when there is
            // no id.
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final SystemCommonNotice systemCommonNoticeClose = new SystemCommonNotice();
                    if (!TextUtils.isEmpty(customerNoticeId)) {
                        systemCommonNoticeClose.customerNoticeId = customerNoticeId;
                    }
                    systemCommonNoticeClose.displayState="0";
                    mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<BaseInfo>() {
                        @Override
                        public Observable<BaseInfo> apiServer() {
                            return ApiManager.getInstance().getDataService(SystemCommonNoticeDetailActivity.this).customerNoticeSave(systemCommonNoticeClose);
                        }

                        @Override
                        public void onNext(BaseInfo info) {
                            // On success the screen finishes with RESULT_OK and no toast; on
                            // failure the server message is shown while the screen stays open.
                            if (info.code == 200) {
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastUtils.showShortToast(SystemCommonNoticeDetailActivity.this, info.msg);
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e, String message) {

                        }
                    }));
                    // The dialog closes right after the request is submitted, without waiting for
                    // the response.
                    mDialog.dismiss();
                }
            });
        }
    }
}
