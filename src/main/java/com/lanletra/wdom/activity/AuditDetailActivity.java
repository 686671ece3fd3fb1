/*
 * Shows one approval item for the auditCode and businessId passed in the launching Intent: the
 * business fields under review and the chain of approval nodes, and lets the current user approve
 * or reject when they hold the active node. loadData refills two shared lists in place,
 * businessList behind the header's AuditTopAdapter and auditMemberList behind AuditMemberAdapter,
 * then notifies both adapters. The approve and reject buttons open a bottom dialog. Its confirm
 * button posts an AuditReq carrying the businessAuditLogId captured by loadData, then calls
 * loadData again on success. loadData's callback reads userInfo and both adapters, so it relies on
 * initValue and initView having run first.
 */
package com.lanletra.wdom.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.AuditDetailNewInfo;
import com.lanletra.wdom.bean.AuditReq;
import com.lanletra.wdom.bean.UserInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.SPUtils;
import com.lanletra.wdom.utils.StringUtils;
import com.lanletra.wdom.utils.ToastUtils;
import com.lanletra.wdom.widget.CircleTransformation;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class AuditDetailActivity extends BaseActivity {
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvAudtiSuccess)
    TextView tvAudtiSuccess;
    @BindView(R.id.tvAudtiRefuse)
    TextView tvAudtiRefuse;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    /**
     * Both lists are the exact instances handed to their adapters, so they are cleared and
     * refilled rather than replaced; a new list would not reach the adapter.
     */
    private List<AuditDetailNewInfo.AuditFlow> auditMemberList = new ArrayList<>();
    private List<AuditDetailNewInfo.BusinessInfo> businessList = new ArrayList<>();

    private String auditCode; // 审核唯一标识
    private String businessId; // 审核业务单据ID
    /**
     * Intent extra keys that callers use to pass auditCode and businessId; initValue reads both.
     */
    public static final String AUDITCODE = "auditCode";
    public static final String BUSINESSID = "businessId";
    private UserInfo userInfo;
    /**
     * Not bound by annotation: initView looks it up inside the inflated header view.
     */
    RecyclerView mTopRecyclerView;
    @BindView(R.id.llAudit)
    LinearLayout llAudit;
    private Presenter mPresenter = new Presenter(this);//presenter
    private AlertDialog mDialog;
    //成员适配器
    private BaseQuickAdapter adapter;
    //顶部适配器
    private BaseQuickAdapter auditTopAdapter;
    //营业执照适配器
    private BaseQuickAdapter licenseAdapter;
    /**
     * Log id of the active node assigned to the current user. loadData sets it only when such a
     * node is found, so otherwise it keeps its earlier value, which is null at first. It is sent
     * with each AuditReq.
     */
    private String businessAuditLogId; // businessAuditLogId

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_audit_detail;
    }

    @Override
    protected boolean initValue() {
        // Requires the launching Intent to carry extras holding both keys.
        auditCode = getIntent().getExtras().getString(AUDITCODE);
        businessId = getIntent().getExtras().getString(BUSINESSID);
        // The logged-in user is stored as JSON under "user" in the "ccs" preferences; its userId
        // is matched against flow nodes and sent with each audit.
        String user = SPUtils.newInstance(this, "ccs").getString("user", "");
        Gson gson = new Gson();
        userInfo = gson.fromJson(user, UserInfo.class);//用户信息

        return false;
    }

    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, tvAudtiRefuse, tvAudtiSuccess);

    }

    @Override
    protected void initView(boolean immersionBarEnabled, int barHeight) {
        // In immersive mode the content would sit under the status bar, so the root is padded down
        // by its height.
        if (immersionBarEnabled) {
            rootView.setPadding(0, barHeight, 0, 0);
        }
        mTitleText.setText("审核详情");
        //成员
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AuditMemberAdapter();
        mRecyclerView.setAdapter(adapter);
        //审核详情
        View headerView = getLayoutInflater().inflate(R.layout.headerview_audit_detail, null);
        getLayoutInflater().inflate(R.layout.foot_audit_detail, null);
        mTopRecyclerView = headerView.findViewById(R.id.mTopRecyclerView);
        mTopRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        auditTopAdapter = new AuditTopAdapter();
        mTopRecyclerView.setAdapter(auditTopAdapter);
        // The header takes adapter position 0, which shifts every member row down by one;
        // AuditMemberAdapter's position checks depend on this.
        adapter.addHeaderView(headerView);
    }

    @Override
    protected void loadData() {
        // The request runs through the presenter and its subscription is registered there; onNext
        // replaces both lists with the response.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<AuditDetailNewInfo>() {
            @Override
            public Observable<AuditDetailNewInfo> apiServer() {
                return ApiManager.getInstance().getDataService(AuditDetailActivity.this).getCommonBusinessAduitInfo(auditCode, businessId);
            }

            @Override
            public void onNext(AuditDetailNewInfo commonBean) {
                auditMemberList.clear();
                auditMemberList.addAll(commonBean.auditFlow);
                // Each node examined sets llAudit's visibility. The loop stops at the first
                // "activation" node whose userId matches the current user, leaving the bar
                // visible. Otherwise the last node examined hides it. Example: [success,
                // activation by another user] hides it; [activation by me, pending] shows it and
                // stops. An empty flow leaves visibility unchanged.
                for (int i = 0; i < auditMemberList.size(); i++) {
                    if (auditMemberList.get(i).nodeState.equals("activation")) {
                        if (auditMemberList.get(i).userId.equals(userInfo.getUserId())) {
                            llAudit.setVisibility(View.VISIBLE);
                            //拿到businessAuditLogId
                            businessAuditLogId = auditMemberList.get(i).businessAuditLogId;
                            break;
                        } else {
                            llAudit.setVisibility(View.GONE);
                        }
                    } else {
                        llAudit.setVisibility(View.GONE);
                    }
                }
                adapter.notifyDataSetChanged();

                //要审核的内容
                businessList.clear();
                businessList.addAll(commonBean.businessInfo);
                auditTopAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {

            }

            // Errors are ignored, so the lists and the audit bar keep whatever they showed before.
            @Override
            public void onError(Throwable e, String s) {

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
    public void onViewClick(View v) {
        // These clicks are registered in initListener. The result string passed here, "success" or
        // "fail", becomes the dialog's mode and the AuditReq's auditResult.
        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvAudtiSuccess:
                showDialog("success");
                break;
            case R.id.tvAudtiRefuse:
                showDialog("fail");
                break;
        }
    }

    /**
     * Renders each BusinessInfo either as a titled two-column photo grid (type "imgs") or as a
     * key/value text row. The runtime type of value follows type: a list of URLs for "imgs", a
     * Double for "money", and a String otherwise; the casts below rely on this.
     */
    private class AuditTopAdapter extends BaseQuickAdapter<AuditDetailNewInfo.BusinessInfo, BaseViewHolder> {

        public AuditTopAdapter() {
            super(R.layout.item_audit_message_detail, businessList);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final AuditDetailNewInfo.BusinessInfo messageNoticeBean) {
            LinearLayout llPhoto = helper.getView(R.id.llPhoto);
            LinearLayout llStr = helper.getView(R.id.llStr);

            if (messageNoticeBean.type.equals("imgs")) {
                llPhoto.setVisibility(View.VISIBLE);
                llStr.setVisibility(View.GONE);
                helper.setText(R.id.tvPhotoTitle, messageNoticeBean.key);
                RecyclerView mPhotoRecyclerView = helper.getView(R.id.mPhotoRecyclerView);
                // A fresh layout manager and PhotoAdapter are built on every bind, so a recycled
                // row never shows the previous item's photos.
                mPhotoRecyclerView.setLayoutManager(new GridLayoutManager(AuditDetailActivity.this, 2));
                PhotoAdapter photoAdapter = new PhotoAdapter((ArrayList<String>) messageNoticeBean.value);
                mPhotoRecyclerView.setAdapter(photoAdapter);
                //点击图片放大
                photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                        // Opens the pager on the full URL list of this field, starting at the
                        // tapped photo.
                        Intent intent = new Intent(AuditDetailActivity.this,
                                ImagePagerActivity.class);
                        intent.putStringArrayListExtra(
                                "image_urls",
                                (ArrayList<String>) messageNoticeBean.value);
                        intent.putExtra("image_index", position);
                        intent.putExtra("come_from", true);
                        startActivity(intent);
                    }
                });
            } else {
                llPhoto.setVisibility(View.GONE);
                llStr.setVisibility(View.VISIBLE);
                helper.setText(R.id.tvKey, messageNoticeBean.key);
                if (messageNoticeBean.type.equals("money")) {
                    // The Double is wrapped in a BigDecimal and formatted by StringUtils.format,
                    // then shown with a yuan sign in front.
                    helper.setText(R.id.tvValue, "¥" + StringUtils.format(new BigDecimal((Double) messageNoticeBean.value)));
                } else {
                    try {
                        // Other values are URL-encoded text. A null or empty value shows blank,
                        // and anything else is decoded, so "a%2Fb" shows as "a/b".
                        if (TextUtils.isEmpty((String) messageNoticeBean.value)) {
                            helper.setText(R.id.tvValue, "");
                        } else {
                            String url1 = URLDecoder.decode((String) messageNoticeBean.value, "utf-8");
                            helper.setText(R.id.tvValue, url1);
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

            }

        }
    }


    /**
     * Builds a full-width dialog anchored to the bottom. In "fail" mode it shows the remark box
     * and requires a non-empty reason. In any other mode the box is INVISIBLE, so it keeps its
     * space.
     */
    public void showDialog(final String auditResult) {
        mDialog = new AlertDialog.Builder(this).create();
        // The content is set on the window after show(), which replaces the default alert layout
        // with dialog_audit_detail.
        mDialog.show();
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.location_popwindow_anim_style);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // AlertDialog's window can carry FLAG_ALT_FOCUSABLE_IM, which keeps the soft keyboard
            // away from its EditText; clearing it lets the remark field be typed into.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setAttributes(wl);
            window.setGravity(Gravity.BOTTOM);
            // A ColorDrawable with its default colour is transparent, so only the custom layout's
            // own background shows.
            window.setBackgroundDrawable(new ColorDrawable());
            window.setContentView(R.layout.dialog_audit_detail);
            TextView tvSure = window.findViewById(R.id.tvSure);
            final TextView tvTitle = window.findViewById(R.id.tvTitle);
            final TextView tvNum = window.findViewById(R.id.tvNum);
            final EditText etRemark = window.findViewById(R.id.etRemark);
            final LinearLayout llRemark = window.findViewById(R.id.llRemark);
            ImageView ivClose = window.findViewById(R.id.ivClose);
            if (auditResult.equals("fail")) {
                llRemark.setVisibility(View.VISIBLE);
                tvTitle.setText("请填写拒绝原因");
            } else {
                llRemark.setVisibility(View.INVISIBLE);
                tvTitle.setText("审核通过");

            }
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            // Keeps the character counter current, for example 7 characters shows "7/100".
            etRemark.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (TextUtils.isEmpty(s.toString())) {
                        tvNum.setText("0/100");
                    } else {
                        tvNum.setText(s.toString().length() + "/100");
                    }
                }
            });
            tvSure.setOnClickListener(new View.OnClickListener() {// 确定按钮
                @Override
                public void onClick(View view) {
                    // The request is built from the text at the moment of the tap. A rejection
                    // with an empty reason only shows a toast and leaves the dialog open.
                    final String auditRemark = etRemark.getText().toString();
                    final AuditReq auditReq = new AuditReq();
                    auditReq.auditResult = auditResult;
                    auditReq.userId = userInfo.getUserId();
                    auditReq.businessAuditLogId = businessAuditLogId;
                    auditReq.auditRemark = auditRemark;
                    if (auditResult.equals("fail") && TextUtils.isEmpty(auditRemark)) {
                        ToastUtils.showShortToast(AuditDetailActivity.this, "请输入拒绝原因");
                    } else {
                        //审核
                        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<String>() {
                            @Override
                            public Observable<String> apiServer() {
                                return ApiManager.getInstance().getDataService(AuditDetailActivity.this).auditHandle(auditReq);
                            }

                            @Override
                            public void onNext(String o) {
                                //重新请求数据
                                loadData();
                            }

                            @Override
                            public void onCompleted() {
                                // The dialog is dismissed only on completion, so a failed request
                                // leaves it open; errors are otherwise ignored.
                                mDialog.dismiss();
                            }

                            @Override
                            public void onError(Throwable e, String s) {

                            }

                        }));
                    }
                }
            });
        }
    }

    /**
     * One centre-cropped image per URL in the grid of an "imgs" field.
     */
    private class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PhotoAdapter(List<String> datas) {
            super(R.layout.item_audit_photo, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView ivCover = helper.getView(R.id.ivCover);
            Glide.with(AuditDetailActivity.this).load(item).centerCrop().into(ivCover);
        }
    }

    /**
     * Draws the approval timeline: avatar, status icon, time, and a connector line to the next
     * node.
     */
    private class AuditMemberAdapter extends BaseQuickAdapter<AuditDetailNewInfo.AuditFlow, BaseViewHolder> {

        public AuditMemberAdapter() {
            super(R.layout.item_audit_member, auditMemberList);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final AuditDetailNewInfo.AuditFlow item) {
            View viewLine = helper.getView(R.id.viewLine);
            ImageView ivHead = helper.getView(R.id.ivHead);
            ImageView ivStatus = helper.getView(R.id.ivStatus);
            TextView tvApplyName = helper.getView(R.id.tvApplyName);
            TextView tvName = helper.getView(R.id.tvName);
            // The status icon appears only once a node has a final result of "success" or "fail".
            if (item.auditResult.equals("success") || item.auditResult.equals("fail")) {
                ivStatus.setVisibility(View.VISIBLE);
                if (item.auditResult.equals("success")) {
                    ivStatus.setImageResource(R.mipmap.icon_adopt);
                } else {
                    ivStatus.setImageResource(R.mipmap.icon_refult);
                }
            } else {
                ivStatus.setVisibility(View.GONE);
                ivStatus.setImageResource(R.mipmap.icon_refult);
            }
            // The header holds position 0, so the applicant (the first member) sits at 1.
            if (helper.getAdapterPosition() == 1) {
                // 申请人
                tvApplyName.setText("发起申请");
                // Names arrive URL-encoded and are decoded before display; the applicant row shows
                // the name under the fixed "发起申请" label.
                try {
                    if (TextUtils.isEmpty(item.name)) {
                        tvName.setText("");
                    } else {
                        String url1 = URLDecoder.decode(item.name, "utf-8");
                        tvName.setText(url1);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                // A node in the "invalid" state shows the bare name. Every other node gets a
                // suffix from its auditResult: agreed, refused or pending.
                if (item.nodeState.equals("invalid")) { //无效
                    try {
                        tvApplyName.setText(URLDecoder.decode(item.name, "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (item.auditResult.equals("success")) {
                        try {
                            tvApplyName.setText(URLDecoder.decode(item.name, "utf-8") + "(已同意)");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else if (item.auditResult.equals("fail")) {
                        try {
                            tvApplyName.setText(URLDecoder.decode(item.name, "utf-8") + "(已拒绝)");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            tvApplyName.setText(URLDecoder.decode(item.name, "utf-8") + "(待审核)");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Below each approver the remark is shown, or blank when there is none.
                tvName.setText(!TextUtils.isEmpty(item.auditRemark) ? item.auditRemark : "");
            }
            helper.setText(R.id.tvTime, OATimeUtils.getTime(item.logTime, "MM.dd HH:mm"));
            // The avatar is cropped to a circle, and the app logo is shown if the image fails to
            // load.
            Glide.with(AuditDetailActivity.this).load(item.headUrl).error(R.mipmap.icon_logo_home).centerCrop().bitmapTransform(new CircleTransformation(AuditDetailActivity.this)).into(ivHead);
            // Because the header is at 0, the last member is at position size; with 3 members at
            // positions 1 to 3, position 3 hides the connector line.
            if (helper.getAdapterPosition() == auditMemberList.size()) {
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }
        }
    }
}
