/*
 * Lets the user hand a card over to another phone number. The card id arrives in the launching
 * intent, and both phone fields must be filled and must match. The confirm area then sends the
 * number and the id to the server and closes the screen on success. TextWatchers on both fields
 * keep the confirm area grey, disabled and without its check icon while either field is empty, and
 * turn it red and clickable otherwise. Focus listeners swap each field's hint for a label shown
 * above it.
 */
package com.lanletra.wdom.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.TransCardInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.ToastUtils;

import rx.Observable;

public class TransformCardActivity extends BaseActivity {

    /**
     * Extra key under which the launching intent must carry the card id that initValue reads.
     */
    public static final String CARDID = "cardID";

    /**
     * Presenter bound to this activity; each server call made here is registered with it through
     * addSubscription.
     */
    private Presenter mPresenter = new Presenter(this);
    private String virtualPackageId;//虚拟卡ID

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etComfirmPhone)
    EditText etComfirmPhone;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvComfirmPhone)
    TextView tvComfirmPhone;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.bgTitleBar)
    RelativeLayout bgTitleBar;
    @BindView(R.id.rlSure)
    RelativeLayout rlSure;
    @BindView(R.id.ivFinish)
    ImageView ivFinish;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_transform_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before initData, because initData sets text on mTitleText, which stays
        // null until bound.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void loadData() {

    }


    @Override
    protected boolean initValue() {
        Bundle mBundle = getIntent().getExtras();
        // Kept for the transfer request that onViewClick builds.
        virtualPackageId = mBundle.getString(CARDID);
        return false;
    }

    @Override
    protected void initListener() {
        // Only the back button and the confirm area get click listeners; onViewClick switches on
        // their ids.
        setOnClickListener(mBackImageButton,rlSure);

        // Watching only one field would miss edits to the other, so each field has its own watcher
        // running the same check.
        etComfirmPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Example: with a phone number typed but the confirm field still empty, the area
                // is grey, the icon is hidden and taps are disabled. Once both fields hold any
                // text, the area turns red and can be tapped even before the numbers match, since
                // matching is checked only on click.
                if (TextUtils.isEmpty(etPhone.getText().toString()) || TextUtils.isEmpty(etComfirmPhone.getText().toString())) {
                    rlSure.setBackgroundColor(ContextCompat.getColor(TransformCardActivity.this, R.color.ff999999));
                    ivFinish.setVisibility(View.GONE);
                    rlSure.setEnabled(false);
                } else {
                    rlSure.setBackgroundColor(ContextCompat.getColor(TransformCardActivity.this, R.color.ffff3b3b));
                    ivFinish.setVisibility(View.VISIBLE);
                    rlSure.setEnabled(true);
                }

            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (TextUtils.isEmpty(etPhone.getText().toString()) || TextUtils.isEmpty(etComfirmPhone.getText().toString())) {
                    rlSure.setBackgroundColor(ContextCompat.getColor(TransformCardActivity.this, R.color.ff999999));
                    ivFinish.setVisibility(View.GONE);
                    rlSure.setEnabled(false);
                } else {
                    rlSure.setBackgroundColor(ContextCompat.getColor(TransformCardActivity.this, R.color.ffff3b3b));
                    ivFinish.setVisibility(View.VISIBLE);
                    rlSure.setEnabled(true);
                }

            }
        });
        // While focused, the label is shown and the hint cleared. On losing focus, an empty field
        // gets its hint back and hides the label, while a filled one keeps the label.
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                if (isFocus) {
                    tvPhone.setVisibility(View.VISIBLE);
                    etPhone.setHint("");
                } else {
                    if (TextUtils.isEmpty(etPhone.getText().toString())) {
                        tvPhone.setVisibility(View.GONE);
                        etPhone.setHint("转让至手机号");
                    } else {
                        tvPhone.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        etComfirmPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                if (isFocus) {
                    tvComfirmPhone.setVisibility(View.VISIBLE);
                    etComfirmPhone.setHint("");
                } else {
                    if (TextUtils.isEmpty(etComfirmPhone.getText().toString())) {
                        tvComfirmPhone.setVisibility(View.GONE);
                        etComfirmPhone.setHint("再次确认手机号");
                    } else {
                        tvComfirmPhone.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    protected void initView(boolean isFullScreen, int statusBarHeight) {
        if (isFullScreen) {
            // In full-screen mode the top padding keeps content below the status bar.
            rootView.setPadding(0, statusBarHeight, 0, 0);
        }
        bgTitleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.ffF7F5F6));

        // Starts disabled because both fields start empty and the watchers only run after the
        // first edit.
        rlSure.setEnabled(false);
    }

    private void initData() {
        mTitleText.setText("转让奶卡");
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
            case R.id.rlSure:

                TransCardInfo transCardInfo = new TransCardInfo();
                // This is an exact string comparison, so "123" and "123 " count as different. On a
                // mismatch a toast is shown and no request is sent.
                if (!etPhone.getText().toString().equals(etComfirmPhone.getText().toString())) {
                    ToastUtils.showShortToast(this, "两次输入的号码不一致");
                    return;

                }
                // The number sent is the first field's text; after the check above it equals the
                // confirm field's text.
                transCardInfo.tel = etPhone.getText().toString();
                transCardInfo.virtualPackageId = virtualPackageId;
                mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e, String msg) {

                    }

                    @Override
                    public Observable<String> apiServer() {
                        // Builds the request observable from the filled-in TransCardInfo for the
                        // presenter to subscribe to.
                        return ApiManager.getInstance().getDataService(TransformCardActivity.this).transCardCustomer(transCardInfo);
                    }

                    // Only a successful response closes the screen; onError and onCompleted do
                    // nothing here.
                    @Override
                    public void onNext(String list) {
                        finish();
                    }
                }));
                break;
                default:
                    break;
        }
    }
}
