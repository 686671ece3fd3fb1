/*
 * Looks up a record by serial number and shows its dealer and product details, with past keywords
 * offered as tappable tags. The keyword history is held twice: historyList drives the tags, and
 * historyStr is its comma-joined form, newest first, saved under "history" in the "ccs" preference
 * store. initView loads both from storage once. The search tap updates both, saves the string and
 * then searches, while a tag tap only reorders the list. The scan button opens a capture screen
 * whose result fills the keyword field.
 */
package com.lanletra.wdom.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.SequenceInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.KeyboardUtils;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.SPUtils;
import com.lanletra.wdom.utils.StringUtils;
import com.lanletra.wdom.utils.XPermissionUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 序列管理
 */
public class SequenceActivity extends BaseActivity {
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.mRightImageButton)
    ImageButton mRightImageButton;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.mFlowLayout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.etKeyWord)
    EditText etKeyWord;
    @BindView(R.id.llHistory)
    LinearLayout llHistory;
    @BindView(R.id.rlResult)
    RelativeLayout rlResult;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvChannelName)
    TextView tvChannelName;
    @BindView(R.id.tvSkuBatch)
    TextView tvSkuBatch;
    @BindView(R.id.tvSkuCode)
    TextView tvSkuCode;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.tvSkuProductionDate)
    TextView tvSkuProductionDate;
    @BindView(R.id.tvSkuShelfLife)
    TextView tvSkuShelfLife;
    @BindView(R.id.tvSkuSupplier)
    TextView tvSkuSupplier;
    /**
     * The newest keyword is at index 0; the tags show only the first five entries.
     */
    private List<String> historyList = new ArrayList<>();
    private Presenter mPresenter = new Presenter(this);
    /**
     * Comma-joined history, in the same order as historyList after loading and after each search
     * tap; this is the value that gets persisted.
     */
    private String historyStr = "";
    private TagAdapter tagAdapter = null;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initView(boolean hasStatusBar, int statusBarHeight) {
        if (hasStatusBar) {
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }

        mTitleText.setText("序列管理");
        // The right button becomes the scan button, which onViewClick handles.
        mRightImageButton.setVisibility(View.VISIBLE);
        mRightImageButton.setImageResource(R.mipmap.icon_scan_code);

        // Read once when the screen is set up; later changes are written back by the search tap.
        historyStr = SPUtils.newInstance(SequenceActivity.this, "ccs").getString("history", "");
        if (TextUtils.isEmpty(historyStr)) {
            llHistory.setVisibility(View.GONE);
        } else {
            llHistory.setVisibility(View.VISIBLE);
            // Empty pieces are skipped, as a stored string may hold them, e.g. "a,,b".
            for (String item : historyStr.split(",")) {
                if (!TextUtils.isEmpty(item)) {
                    historyList.add(item);
                }
            }
        }
        tagAdapter = new TagAdapter<String>(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(SequenceActivity.this).inflate(R.layout.item_history, null);
                TextView tvHistory = view.findViewById(R.id.tvHistory);
                tvHistory.setText(s);
                return view;
            }

            @Override
            public int getCount() {
                // Caps the tag count at five: with eight saved keywords, only the first five, the
                // newest, are drawn.
                if (super.getCount() <= 5) {
                    return super.getCount();
                } else {
                    return 5;
                }
            }
        };
        mFlowLayout.setAdapter(tagAdapter);
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tag positions match historyList indices because getCount only cuts off the tail.
                // The tapped keyword moves to the front of the in-memory list only; historyStr and
                // the stored string keep their order until the next search tap.
                String history = historyList.get(position);
                historyList.remove(history);
                historyList.add(0, history);
                etKeyWord.setText(history);
                // Puts the cursor after the last character before the keyboard is shown.
                etKeyWord.setSelection(history.length());
                KeyboardUtils.showSoftInput(SequenceActivity.this, etKeyWord);
                tagAdapter.notifyDataChanged();

                // Searches at once instead of going through the search tap, so this keyword is not
                // saved again.
                search(history);

                return true;
            }
        });
    }

    /**
     * 查找
     */
    private void search(String serialNumber) {
        // Queries one record by serial number, then replaces the history panel with either the
        // empty message or the result panel.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<SequenceInfo>() {
            @Override
            public Observable<SequenceInfo> apiServer() {
                return ApiManager.getInstance().getDataService(SequenceActivity.this).findBySerialNumber(serialNumber);
            }

            @Override
            public void onNext(SequenceInfo info) {
                llHistory.setVisibility(View.GONE);
                // An empty dealerSerialInfoId means "not found", even though the call itself
                // succeeded.
                if (TextUtils.isEmpty(info.dealerSerialInfoId)) {
                    tvEmpty.setVisibility(View.VISIBLE);
                    rlResult.setVisibility(View.GONE);
                } else {
                    rlResult.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                    // Every text field falls back to "" when its value is empty, so values from an
                    // earlier result never linger.
                    tvAccount.setText(TextUtils.isEmpty(info.dealerAccount) ? "" : info.dealerAccount);
                    tvName.setText(TextUtils.isEmpty(info.dealerName) ? "" : info.dealerName);
                    // createTime is reformatted through OATimeUtils as "yyyy-MM-dd HH:mm:ss"; the
                    // count and the price go through StringUtils.formatInt, and the price gets a
                    // "¥" prefix.
                    tvTime.setText(TextUtils.isEmpty(info.createTime) ? "" : OATimeUtils.getTime(info.createTime, "yyyy-MM-dd HH:mm:ss"));
                    tvCount.setText(StringUtils.formatInt(info.serialNum));
                    tvRemark.setText(TextUtils.isEmpty(info.remark) ? "" : info.remark);
                    tvMoney.setText("¥" + StringUtils.formatInt(info.shipmentPrice));
                    tvChannelName.setText(TextUtils.isEmpty(info.channelName) ? "" : info.channelName);
                    tvSkuBatch.setText(TextUtils.isEmpty(info.skuBatch) ? "" : info.skuBatch);
                    tvSkuCode.setText(TextUtils.isEmpty(info.skuCode) ? "" : info.skuCode);
                    tvSkuName.setText(TextUtils.isEmpty(info.skuName) ? "" : info.skuName);
                    tvSkuProductionDate.setText(TextUtils.isEmpty(info.skuProductionDate) ? "" : info.skuProductionDate);
                    tvSkuShelfLife.setText(TextUtils.isEmpty(info.skuShelfLife) ? "" : info.skuShelfLife);
                    tvSkuSupplier.setText(TextUtils.isEmpty(info.skuSupplier) ? "" : info.skuSupplier);
                }
            }

            @Override
            public void onError(Throwable throwable, String message) {
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, tvSearch, mRightImageButton);

        etKeyWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field returns to the history view and hides both result states.
                // Typing text changes nothing on screen until a search runs.
                if (TextUtils.isEmpty(s)) {
                    llHistory.setVisibility(View.VISIBLE);
                    rlResult.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvSearch:
                String keyWord = etKeyWord.getText().toString().trim();
                // A blank or whitespace-only keyword does nothing at all: nothing is saved and no
                // search runs.
                if (TextUtils.isEmpty(keyWord)) {
                    return;
                }

                // When history exists, the keyword goes to the front. Example: with history "b,a"
                // and keyword "a", "a" is removed from the list and the string, leaving "b", and
                // the result is "a,b" with the list [a, b]. A new keyword "c" turns "b,a" into
                // "c,b,a".
                if (historyList.size() != 0) {
                    boolean isRep = false;
                    for (int i = 0; i < historyList.size(); i++) {
                        if (historyList.get(i).equals(keyWord)) {
                            // Only the first match is removed before the loop stops; the rebuild
                            // below drops every equal piece from the string.
                            historyList.remove(historyList.get(i));
                            isRep = true;
                            break;
                        }
                    }
                    if (isRep) {
                        List<String> stored = new ArrayList<>();
                        for (String item : historyStr.split(",")) {
                            if (!item.equals(keyWord)) {
                                stored.add(item);
                            }
                        }
                        historyStr = TextUtils.join(",", stored);
                    }
                    // If the repeated keyword was the only entry, the filtered string is "" and
                    // this line yields "a,"; initView skips that empty piece on the next load.
                    historyStr = keyWord + "," + historyStr;

                    historyList.add(0, keyWord);
                } else {
                    //第一次输入，直接保存
                    historyStr = keyWord;

                    historyList.add(keyWord);
                }

                // Saved before the search runs, so the history is kept even if the lookup fails.
                SPUtils.newInstance(SequenceActivity.this, "ccs").putString("history", historyStr);
                // Refreshes the tags from historyList, which now matches historyStr.
                tagAdapter.notifyDataChanged();

                search(keyWord);
                break;
            case R.id.mRightImageButton:
                //低于23版本的直接开启扫描页面
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The listener opens the scanner once the camera is granted. Scanner request
                    // code 10 matches onActivityResult.
                    XPermissionUtils.requestPermissions(SequenceActivity.this, 50, new String[]{Manifest.permission.CAMERA}, new XPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            // Runs only once the camera permission, requested with code 50, is
                            // granted; if it is denied, the screen stays as it was.
                            Intent intent = new Intent(SequenceActivity.this, WeChatCaptureActivity.class);
                            startActivityForResult(intent, 10);
                        }

                        @Override
                        public void onPermissionDenied(final String[] deniedPermissions, boolean alwaysDenied) {
                        }
                    });
                } else {
                    Intent intent = new Intent(SequenceActivity.this, WeChatCaptureActivity.class);
                    startActivityForResult(intent, 10);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Uses only results from the scanner started with code 10 and confirmed with RESULT_OK.
        // The scanned "result" fills the keyword field but does not search; the user still taps
        // search, which also records it in history.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            String referrerCode = data.getExtras().getString("result");
            etKeyWord.setText(referrerCode);
        }
    }

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void loadData() {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_sequence;
    }
}
