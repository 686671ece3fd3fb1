/*
 * Lets the user request a new alliance name and shows the current review state. loadData fetches
 * the auth info and uses it to set up the save button, the old-name row and the edit field. A
 * TextWatcher on etNickName keeps its hint and the tvUnion label in step with its content. Tapping
 * tvSave checks the entered name, URI-encodes it and sends it with applyAllianceName, and the
 * screen closes when a response arrives. Names received from the server are URL-decoded as UTF-8
 * before they are shown.
 */
package com.lanletra.wdom.activity;

import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.UnionModel;
import com.lanletra.wdom.bean.UpdateUnionInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import rx.Observable;

public class CreateUnionActivity extends BaseActivity {
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tvNewName)
    TextView tvNewName;
    @BindView(R.id.tvUnion)
    TextView tvUnion;
    @BindView(R.id.tvOldName)
    TextView tvOldName;
    @BindView(R.id.tvOldUnionName)
    TextView tvOldUnionName;
    @BindView(R.id.etNickName)
    EditText etNickName;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    private Presenter mPresenter = new Presenter(this);
    /**
     * Keeps the last name submitted from tvSave; after the encode step it holds the encoded form,
     * not the typed text.
     */
    private String name;

    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, tvSave);

        // This watcher also fires when loadData calls setText on etNickName, so the server's name
        // sets the hint and the tvUnion visibility too.
        etNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When the field is empty, the placeholder hint comes back and tvUnion is hidden.
                // Otherwise the hint copies the typed text and tvUnion is shown.
                if (TextUtils.isEmpty(editable.toString())) {
                    etNickName.setHint("联盟名称");
                    tvUnion.setVisibility(View.GONE);
                } else {
                    etNickName.setHint(editable.toString());
                    tvUnion.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initView(boolean isOpen, int height) {
        // When isOpen is true, the root is pushed down by height pixels of top padding.
        if (isOpen) {
            rootView.setPadding(0, height, 0, 0);
        }
        mTitleText.setText("联盟更名");
    }

    @Override
    protected void loadData() {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<UnionModel>() {
            @Override
            public Observable<UnionModel> apiServer() {
                return ApiManager.getInstance().getDataService(CreateUnionActivity.this).getAllianceAuthInfo();
            }

            @Override
            public void onNext(UnionModel unionModel) {
                // "awaiting" locks both the button and the field and greys the button. Any other
                // state re-enables them with the red color. Only "success" gets the confirm label,
                // and every other value gets the rejected label.
                if (unionModel.auditState.equals("awaiting")) {
                    tvSave.setText("待审核");
                    tvSave.setEnabled(false);
                    etNickName.setEnabled(false);
                    tvSave.setBackgroundColor(ContextCompat.getColor(CreateUnionActivity.this, R.color.ff999999));
                } else {
                    tvSave.setBackgroundColor(ContextCompat.getColor(CreateUnionActivity.this, R.color.ffFF3C3C));
                    etNickName.setEnabled(true);
                    tvSave.setEnabled(true);
                    if (unionModel.auditState.equals("success")) {
                        tvSave.setText("确认");
                    } else {
                        tvSave.setText("审核被拒绝");
                    }
                }

                // The old-name line is shown only when there is an old name; tvOldName's gravity
                // changes so it lines up with or without that extra line.
                if (TextUtils.isEmpty(unionModel.oldAllianceName)) {
                    tvOldUnionName.setVisibility(View.GONE);
                    tvOldName.setGravity(Gravity.CENTER_VERTICAL);
                } else {
                    tvOldUnionName.setVisibility(View.VISIBLE);
                    tvOldName.setGravity(Gravity.BOTTOM);
                    if (!TextUtils.isEmpty(unionModel.oldAllianceName)) {
                        try {
                            tvOldUnionName.setText(URLDecoder.decode(unionModel.oldAllianceName, "utf-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // A pending new name fills the edit field after decoding. With none, the field is
                // cleared and tvUnion is hidden, so it matches the watcher's empty case.
                if (!TextUtils.isEmpty(unionModel.newAllianceName)){
                    tvNewName.setVisibility(View.VISIBLE);
                    try {
                        etNickName.setText(URLDecoder.decode(unionModel.newAllianceName, "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }else{
                    tvUnion.setVisibility(View.GONE);
                    etNickName.setText("");
                    etNickName.setHint("联盟名称");
                }

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable, String code) {

            }
        }));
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

            case R.id.tvSave:
                final UpdateUnionInfo updateUnionInfo = new UpdateUnionInfo();
                // The checks run in order and the first failure shows a toast and returns: an
                // empty name, a name equal to the text in tvOldUnionName, any space, then the word
                // for alliance anywhere in it.
                name = etNickName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShortToast(this, "请输入联盟名称");
                    return;
                }
                if (tvOldUnionName.getText().equals(name)){
                    ToastUtils.showShortToast(this,"联盟名称已被占用，请重新编辑");
                    return;
                }
                if (name.contains(" ")) {
                    ToastUtils.showShortToast(this, "联盟名称中不能包含空格！请重新输入！");
                    return;
                }
                if (name.contains("联盟")) {
                    ToastUtils.showShortToast(this, "联盟名称中不能包含《联盟》二字！请重新输入！");
                    return;
                }
                try {
                    // Uri.encode treats its second argument as characters to leave unescaped, so
                    // the characters of "UTF-8" pass through together with the unreserved set, and
                    // all other characters, including Chinese text, are percent-escaped as UTF-8.
                    name = Uri.encode(name, "UTF-8");
                    updateUnionInfo.newAllianceName = name;
                    mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<String>() {
                        @Override
                        public Observable<String> apiServer() {
                            return ApiManager.getInstance().getDataService(CreateUnionActivity.this).applyAllianceName(updateUnionInfo);
                        }

                        @Override
                        public void onNext(String s) {
                            // Any response, whatever its content, ends the screen.
                            finish();
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable, String code) {

                        }
                    }));

                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_create_union;
    }


}
