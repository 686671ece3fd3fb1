/*
 * Shows one audit request in detail and lets the logged-in approver accept or reject it. initValue
 * parses the request passed in the launching Intent as JSON into an AuditInfo and reads the stored
 * user from shared preferences. loadData then fetches the audit detail by code and business id and
 * fills the approval-flow list, the photo grids and the fields that depend on the audit code; it
 * also sends a separate request marking the linked message as read. While scanning the flow,
 * onNext records the businessAuditLogId that showDialog later submits, so a decision is only
 * meaningful after a detail response has been handled. A successful submission calls loadData
 * again to refresh the screen.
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
import com.lanletra.wdom.bean.AuditDetailInfo;
import com.lanletra.wdom.bean.AuditInfo;
import com.lanletra.wdom.bean.AuditReq;
import com.lanletra.wdom.bean.MessageNoticeBean;
import com.lanletra.wdom.bean.UserInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.SPUtils;
import com.lanletra.wdom.utils.StringUtils;
import com.lanletra.wdom.utils.ToastUtils;
import com.lanletra.wdom.widget.CircleTransformation;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class AuditMessageDetailActivity extends BaseActivity {
    /**
     * Backing list of AuditMemberAdapter; onNext clears and refills this same instance, so the
     * adapter only needs to be notified, not replaced.
     */
    private List<AuditDetailInfo.AuditFlow> auditMemberList = new ArrayList<>();
    /**
     * Shared by the photo grid and, on click, by ImagePagerActivity, so a tapped position indexes
     * the same URL in both.
     */
    private ArrayList<String> photoList = new ArrayList<>();
    /**
     * Holds at most one URL, the company license, and is filled only in the S001 branch of onNext.
     */
    private ArrayList<String> licenseList = new ArrayList<>();
    private BaseQuickAdapter adapter, photoAdapter, licenseAdapter;
    /**
     * Every server call in this activity is registered through addSubscription on this presenter.
     */
    private Presenter mPresenter = new Presenter(this);
    private AlertDialog mDialog;
    private UserInfo userInfo;
    /**
     * businessAuditLogId stays null until onNext finds an activation entry belonging to the
     * current user; userMailRelaId comes from the Intent and names the message marked read.
     */
    private String businessAuditLogId, userMailRelaId;
    private AuditInfo auditInfo;
    private String content;
    /**
     * Intent extra keys; initValue reads both values from the launching Intent's extras.
     */
    public final static String AUDITCONTENT = "auditContent";
    public final static String USERMAILRELAID = "userMailRelaId";

    @Override
    protected boolean initValue() {
        // content is the JSON of an AuditInfo, whose auditCode and businessId become the query
        // arguments in loadData.
        content = getIntent().getExtras().getString(AUDITCONTENT);
        userMailRelaId = getIntent().getExtras().getString(USERMAILRELAID);

        auditInfo = new Gson().fromJson(content, AuditInfo.class);

        // The user JSON stored under "user" in the "ccs" preferences; its user id decides whether
        // the audit bar is shown and is sent as the approver id.
        String userJson = SPUtils.newInstance(this, "ccs").getString("user", "");
        userInfo = new Gson().fromJson(userJson, UserInfo.class);
        return false;
    }

    /**
     * Key/value pairs for the transfer account section; only the S001 branch shows them, hiding
     * each pair whose value is empty.
     */
    @BindView(R.id.tvpersonalAccountNameKey)
    TextView tvpersonalAccountNameKey;
    @BindView(R.id.tvpersonalAccountNameValue)
    TextView tvpersonalAccountNameValue;
    @BindView(R.id.tvpersonalAccountNoKey)
    TextView tvpersonalAccountNoKey;
    @BindView(R.id.tvpersonalAccountNoValue)
    TextView tvpersonalAccountNoValue;
    @BindView(R.id.tvpersonalBankKey)
    TextView tvpersonalBankKey;
    @BindView(R.id.tvpersonalBankValue)
    TextView tvpersonalBankValue;
    @BindView(R.id.tvcompanyAccountNameKey)
    TextView tvcompanyAccountNameKey;
    @BindView(R.id.tvcompanyAccountNameValue)
    TextView tvcompanyAccountNameValue;
    @BindView(R.id.tvcompanyAccountNoKey)
    TextView tvcompanyAccountNoKey;
    @BindView(R.id.tvcompanyAccountNoValue)
    TextView tvcompanyAccountNoValue;
    @BindView(R.id.tvcompanyBankKey)
    TextView tvcompanyBankKey;
    @BindView(R.id.tvcompanyBankValue)
    TextView tvcompanyBankValue;
    /**
     * Three generic key/value rows reused by every audit code; each branch of onNext rewrites the
     * keys and hides the rows it does not use.
     */
    @BindView(R.id.tvLevel3Key)
    TextView tvLevel3Key;
    @BindView(R.id.tvLevel3Value)
    TextView tvLevel3Value;
    @BindView(R.id.tvLevel4Key)
    TextView tvLevel4Key;
    @BindView(R.id.tvLevel4Value)
    TextView tvLevel4Value;
    @BindView(R.id.tvLevel5Key)
    TextView tvLevel5Key;
    @BindView(R.id.tvLevel5Value)
    TextView tvLevel5Value;
    @BindView(R.id.tvPhotoTitle)
    TextView tvPhotoTitle;
    @BindView(R.id.llTransKey)
    LinearLayout llTransKey;
    @BindView(R.id.llTransValue)
    LinearLayout llTransValue;

    @Override
    protected void initView(boolean isPaddingTopbar, int paddingTop) {
        // When the base class asks for top-bar padding, the whole root is pushed down by the given
        // amount.
        if (isPaddingTopbar) {
            rootView.setPadding(0, paddingTop, 0, 0);
        }
        mTitleText.setText("审核详情");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds auditMemberList by reference, so a refill in onNext followed by
        // notifyDataSetChanged is enough to redraw it.
        adapter = new AuditMemberAdapter();
        mRecyclerView.setAdapter(adapter);

        // Both image grids use two columns and the same PhotoAdapter type, each over its own list.
        licenseAdapter = new PhotoAdapter(licenseList);
        mLicenseRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mLicenseRecyclerView.setAdapter(licenseAdapter);

        mPhotoRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        photoAdapter = new PhotoAdapter(photoList);
        mPhotoRecyclerView.setAdapter(photoAdapter);
        // Tapping a photo opens the pager at that position over the full photoList, not just the
        // tapped image.
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AuditMessageDetailActivity.this, ImagePagerActivity.class);
                intent.putStringArrayListExtra("image_urls", photoList);
                intent.putExtra("image_index", position);
                intent.putExtra("come_from", true);
                startActivity(intent);
            }
        });
        licenseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AuditMessageDetailActivity.this, ImagePagerActivity.class);
                intent.putStringArrayListExtra("image_urls", licenseList);
                intent.putExtra("image_index", position);
                intent.putExtra("come_from", true);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initListener() {
        // The back button and both decision buttons are routed to onViewClick.
        setOnClickListener(mBackImageButton, tvAudtiRefuse, tvAudtiSuccess);
    }

    @Override
    protected void loadData() {
        // First request: the audit detail. The mark-as-read request below is built and added right
        // after this one, not from its callbacks, so neither depends on the other's result.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<AuditDetailInfo>() {
            @Override
            public Observable<AuditDetailInfo> apiServer() {
                return ApiManager.getInstance().getDataService(AuditMessageDetailActivity.this)
                        .getBusinessAduitInfo(auditInfo.auditCode, auditInfo.businessId);
            }

            @Override
            public void onNext(AuditDetailInfo o) {
                // Clearing before addAll keeps a reload after a submitted decision from
                // duplicating rows; licenseList is cleared separately in the S001 branch.
                auditMemberList.clear();
                photoList.clear();

                auditMemberList.addAll(o.auditFlow);
                adapter.notifyDataSetChanged();

                try {
                    // applyName arrives URL-encoded as UTF-8, so "A%20B" becomes "A B"; the
                    // account follows after six spaces.
                    tvApplyName.setText(URLDecoder.decode(o.businessInfo.applyName, "utf-8") + "      " + o.businessInfo.applyAccount);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // The photo section is hidden when the list is null or empty; photoList was
                // already cleared above, so it stays empty in that case.
                if (o.businessInfo.photo != null && o.businessInfo.photo.size() != 0) {
                    llPhoto.setVisibility(View.VISIBLE);
                    photoList.addAll(o.businessInfo.photo);
                    photoAdapter.notifyDataSetChanged();
                } else {
                    llPhoto.setVisibility(View.GONE);
                }
                // Branches on the auditCode in the response. Each branch sets the type label and
                // explicitly sets visibility of the rows, transfer section and license grid,
                // because the same views are reused when loadData runs again; a code matching no
                // branch leaves them as laid out or as last set.
                if (o.businessInfo.auditCode.equals("B001")) {
                    tvAuditType.setText("实名");
                    tvLevel3Key.setText("姓名");
                    tvLevel4Key.setText("身份证号");
                    tvLevel3Value.setText(o.businessInfo.name);
                    tvLevel4Value.setText(o.businessInfo.certificateNo);
                    tvLevel5Key.setVisibility(View.GONE);
                    tvLevel5Value.setVisibility(View.GONE);
                    tvPhotoTitle.setText("身份凭证");
                    llTransKey.setVisibility(View.GONE);
                    llTransValue.setVisibility(View.GONE);
                    llLicensePhoto.setVisibility(View.GONE);
                } else if (o.businessInfo.auditCode.equals("B003")) {
                    tvAuditType.setText("修改联盟名称");
                    tvLevel3Key.setText("联盟修改名称");
                    try {
                        tvLevel3Value.setText((URLDecoder.decode(o.businessInfo.newAllianceName, "utf-8")));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    tvLevel4Key.setVisibility(View.GONE);
                    tvLevel4Value.setVisibility(View.GONE);
                    tvLevel5Key.setVisibility(View.GONE);
                    tvLevel5Value.setVisibility(View.GONE);
                    llTransKey.setVisibility(View.GONE);
                    llTransValue.setVisibility(View.GONE);
                    llLicensePhoto.setVisibility(View.GONE);
                } else if (o.businessInfo.auditCode.equals("D001") || o.businessInfo.auditCode.equals("B001")) {
                    // A withdrawCashType of "bondCash" selects the bond-balance labels; any other
                    // value selects the service-fee labels. Both variants show the third row with
                    // the available amount.
                    if (o.businessInfo.withdrawCashType.equals("bondCash")) {
                        tvAuditType.setText("提现");
                        tvLevel3Key.setText("提现类型");
                        tvLevel5Key.setText("可提现保证金");
                        tvLevel3Value.setText("余额提现");
                    } else {
                        tvAuditType.setText("提现");
                        tvLevel3Key.setText("提现类型");
                        tvLevel5Key.setText("可提现服务费");
                        tvLevel3Value.setText("服务费提现");
                    }
                    tvLevel5Key.setVisibility(View.VISIBLE);
                    tvLevel5Value.setVisibility(View.VISIBLE);
                    tvLevel4Key.setText("提现金额");
                    // Amounts are formatted by StringUtils.format and prefixed with "¥".
                    tvLevel4Value.setText("¥" + StringUtils.format(o.businessInfo.withdrawCashAmount));
                    tvLevel5Value.setText("¥" + StringUtils.format(o.businessInfo.availableAmount));
                    llTransKey.setVisibility(View.GONE);
                    llTransValue.setVisibility(View.GONE);
                    llLicensePhoto.setVisibility(View.GONE);
                } else if (o.businessInfo.auditCode.equals("S001")) {
                    tvAuditType.setText("转账");
                    tvPhotoTitle.setText("转账凭证");
                    tvLevel3Key.setText("订单编号");
                    tvLevel4Key.setText("订单金额");
                    tvLevel3Value.setText(o.businessInfo.orderCode);
                    tvLevel4Value.setText("¥" + StringUtils.format(o.businessInfo.amount));
                    tvLevel5Key.setVisibility(View.GONE);
                    tvLevel5Value.setVisibility(View.GONE);
                    llTransKey.setVisibility(View.VISIBLE);
                    llTransValue.setVisibility(View.VISIBLE);

                    // TextUtils.isEmpty treats both null and "" as empty, so a missing field hides
                    // its key together with its value.
                    if (TextUtils.isEmpty(o.businessInfo.personalAccountName)) {
                        tvpersonalAccountNameKey.setVisibility(View.GONE);
                        tvpersonalAccountNameValue.setVisibility(View.GONE);
                    } else {
                        tvpersonalAccountNameKey.setVisibility(View.VISIBLE);
                        tvpersonalAccountNameValue.setVisibility(View.VISIBLE);
                        tvpersonalAccountNameValue.setText(o.businessInfo.personalAccountName);
                    }
                    if (TextUtils.isEmpty(o.businessInfo.personalAccountNo)) {
                        tvpersonalAccountNoKey.setVisibility(View.GONE);
                        tvpersonalAccountNoValue.setVisibility(View.GONE);
                    } else {
                        tvpersonalAccountNoKey.setVisibility(View.VISIBLE);
                        tvpersonalAccountNoValue.setVisibility(View.VISIBLE);
                        tvpersonalAccountNoValue.setText(o.businessInfo.personalAccountNo);
                    }
                    if (TextUtils.isEmpty(o.businessInfo.personalBank)) {
                        tvpersonalBankKey.setVisibility(View.GONE);
                        tvpersonalBankValue.setVisibility(View.GONE);
                    } else {
                        tvpersonalBankKey.setVisibility(View.VISIBLE);
                        tvpersonalBankValue.setVisibility(View.VISIBLE);
                        tvpersonalBankValue.setText(o.businessInfo.personalBank);
                    }

                    if (TextUtils.isEmpty(o.businessInfo.companyAccountName)) {
                        tvcompanyAccountNameKey.setVisibility(View.GONE);
                        tvcompanyAccountNameValue.setVisibility(View.GONE);
                    } else {
                        tvcompanyAccountNameKey.setVisibility(View.VISIBLE);
                        tvcompanyAccountNameValue.setVisibility(View.VISIBLE);
                        tvcompanyAccountNameValue.setText(o.businessInfo.companyAccountName);
                    }
                    if (TextUtils.isEmpty(o.businessInfo.companyAccountNo)) {
                        tvcompanyAccountNoKey.setVisibility(View.GONE);
                        tvcompanyAccountNoValue.setVisibility(View.GONE);
                    } else {
                        tvcompanyAccountNoKey.setVisibility(View.VISIBLE);
                        tvcompanyAccountNoValue.setVisibility(View.VISIBLE);
                        tvcompanyAccountNoValue.setText(o.businessInfo.companyAccountNo);
                    }
                    if (TextUtils.isEmpty(o.businessInfo.companyBank)) {
                        tvcompanyBankKey.setVisibility(View.GONE);
                        tvcompanyBankValue.setVisibility(View.GONE);
                    } else {
                        tvcompanyBankKey.setVisibility(View.VISIBLE);
                        tvcompanyBankValue.setVisibility(View.VISIBLE);
                        tvcompanyBankValue.setText(o.businessInfo.companyBank);
                    }
                    // The license grid is shown only for a non-empty URL; clearing first keeps the
                    // list at a single entry across reloads.
                    if (!TextUtils.isEmpty(o.businessInfo.companyLicenseUrl)) {
                        llLicensePhoto.setVisibility(View.VISIBLE);
                        licenseList.clear();
                        licenseList.add(o.businessInfo.companyLicenseUrl);
                        licenseAdapter.notifyDataSetChanged();
                    } else {
                        llLicensePhoto.setVisibility(View.GONE);
                    }
                }

                // The bar is shown only for an entry whose node state is "activation" and whose
                // user is the logged-in user; the break keeps a later entry from hiding it again.
                // That entry's businessAuditLogId is what a later approve or reject submits.
                for (int i = 0; i < auditMemberList.size(); i++) {
                    // If auditMemberList is empty the loop body never runs and llAudit keeps
                    // whatever visibility it had before.
                    if (auditMemberList.get(i).nodeState.equals("activation")) {
                        if (auditMemberList.get(i).userId.equals(userInfo.getUserId())) {
                            llAudit.setVisibility(View.VISIBLE);
                            businessAuditLogId = auditMemberList.get(i).businessAuditLogId;
                            break;
                        } else {
                            llAudit.setVisibility(View.GONE);
                        }
                    } else {
                        llAudit.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String msg) {

            }
        }));
        // Marks the message given by userMailRelaId as read; every callback of this request is
        // empty, so its result does not affect the screen.
        MessageNoticeBean messageNoticeBean = new MessageNoticeBean();
        messageNoticeBean.setUserMailRelaId(userMailRelaId);
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<String>() {
            @Override
            public Observable<String> apiServer() {
                return ApiManager.getInstance().getDataService(AuditMessageDetailActivity.this)
                        .markSingleAsRead(messageNoticeBean);
            }

            @Override
            public void onNext(String o) {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e, String msg) {

            }
        }));
    }

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvApplyName)
    TextView tvApplyName;
    @BindView(R.id.tvAuditType)
    TextView tvAuditType;
    @BindView(R.id.tvAudtiRefuse)
    TextView tvAudtiRefuse;
    @BindView(R.id.tvAudtiSuccess)
    TextView tvAudtiSuccess;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mLicenseRecyclerView)
    RecyclerView mLicenseRecyclerView;
    @BindView(R.id.mPhotoRecyclerView)
    RecyclerView mPhotoRecyclerView;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.llPhoto)
    LinearLayout llPhoto;
    @BindView(R.id.llLicensePhoto)
    LinearLayout llLicensePhoto;
    @BindView(R.id.llAudit)
    LinearLayout llAudit;

    /**
     * Both decision buttons open the same dialog, passing "fail" or "success", and that string is
     * submitted unchanged as auditResult.
     */
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvAudtiRefuse:
                showDialog("fail");
                break;
            case R.id.tvAudtiSuccess:
                showDialog("success");
                break;
            default:
                break;
        }
    }

    /**
     * Renders each flow entry as a timeline row: avatar, state icon, name line, remark and time,
     * with a connector line to the next row.
     */
    private class AuditMemberAdapter extends BaseQuickAdapter<AuditDetailInfo.AuditFlow, BaseViewHolder> {
        public AuditMemberAdapter() {
            super(R.layout.item_audit_member, auditMemberList);
        }

        @Override
        protected void convert(BaseViewHolder helper, AuditDetailInfo.AuditFlow item) {
            View viewLine = helper.getView(R.id.viewLine);
            ImageView ivHead = helper.getView(R.id.ivHead);
            ImageView ivStatus = helper.getView(R.id.ivStatus);
            TextView tvItemApplyName = helper.getView(R.id.tvApplyName);
            TextView tvItemName = helper.getView(R.id.tvName);

            // The state icon appears only for "success" or "fail"; any other result hides it.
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

            // Position 0 is treated as the applicant: a fixed label on the first line and the
            // decoded name on the second. Later rows put the name on the first line and the remark
            // on the second.
            if (helper.getAdapterPosition() == 0) {
                tvItemApplyName.setText("发起申请");
                try {
                    tvItemName.setText(URLDecoder.decode(item.name, "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                // Entries whose nodeState is "invalid" show the bare name with no result suffix.
                if (item.nodeState.equals("invalid")) {
                    try {
                        tvItemApplyName.setText(URLDecoder.decode(item.name, "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any result other than "success" or "fail" gets the pending suffix.
                    if (item.auditResult.equals("success")) {
                        try {
                            tvItemApplyName.setText(URLDecoder.decode(item.name, "utf-8") + "(已同意)");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else if (item.auditResult.equals("fail")) {
                        try {
                            tvItemApplyName.setText(URLDecoder.decode(item.name, "utf-8") + "(已拒绝)");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            tvItemApplyName.setText(URLDecoder.decode(item.name, "utf-8") + "(待审核)");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // A null or empty remark becomes "" so a recycled row does not keep the previous
                // item's text.
                tvItemName.setText(TextUtils.isEmpty(item.auditRemark) ? "" : item.auditRemark);
            }
            // logTime is formatted by OATimeUtils as month.day hour:minute.
            helper.setText(R.id.tvTime, OATimeUtils.getTime(item.logTime, "MM.dd HH:mm"));

            // The avatar is center-cropped and drawn as a circle; if loading fails, the app logo
            // is shown instead.
            Glide.with(AuditMessageDetailActivity.this)
                    .load(item.headUrl)
                    .error(R.mipmap.icon_logo_home)
                    .centerCrop()
                    .bitmapTransform(new CircleTransformation(AuditMessageDetailActivity.this))
                    .into(ivHead);
            // The connector line is hidden only on the last row; with three entries, position 2
            // has no line.
            if (helper.getAdapterPosition() == auditMemberList.size() - 1) {
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Shows one center-cropped image per URL; used for both the photo grid and the license grid.
     */
    private class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public PhotoAdapter(List<String> mList) {
            super(R.layout.item_audit_photo, mList);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView ivCover = helper.getView(R.id.ivCover);
            Glide.with(AuditMessageDetailActivity.this).load(item).centerCrop().into(ivCover);
        }
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_audit_message_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Builds a new bottom-anchored dialog on each call and stores it in mDialog, which the close
     * button and the submit callbacks dismiss.
     */
    public void showDialog(final String auditResult) {
        mDialog = new AlertDialog.Builder(this).create();
        mDialog.show();
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.location_popwindow_anim_style);
            WindowManager.LayoutParams wl = window.getAttributes();
            // -1 and -2 are the layout values for match-parent width and wrap-content height.
            wl.width = -1;
            wl.height = -2;
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the remark EditText inside this AlertDialog
            // bring up the soft keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setAttributes(wl);
            window.setGravity(Gravity.BOTTOM);
            // A blank ColorDrawable replaces the dialog's default window background.
            window.setBackgroundDrawable(new ColorDrawable());
            window.setContentView(R.layout.dialog_audit_detail);

            final TextView tvSure = window.findViewById(R.id.tvSure);
            final TextView tvDialogTitle = window.findViewById(R.id.tvTitle);
            final TextView tvNum = window.findViewById(R.id.tvNum);
            final EditText etRemark = window.findViewById(R.id.etRemark);
            LinearLayout llRemark = window.findViewById(R.id.llRemark);
            ImageView ivClose = window.findViewById(R.id.ivClose);
            // Only a rejection shows the remark box; for approval it is INVISIBLE, so it keeps its
            // space but cannot be filled in.
            if (auditResult.equals("fail")) {
                llRemark.setVisibility(View.VISIBLE);
                tvDialogTitle.setText("请填写拒绝原因");
            } else {
                llRemark.setVisibility(View.INVISIBLE);
                tvDialogTitle.setText("审核通过");
            }
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            etRemark.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The counter shows the current length out of 100; typing "abc" shows 3/100.
                    // This listener only updates the count and does not cut the text.
                    if (TextUtils.isEmpty(s.toString())) {
                        tvNum.setText("0/100");
                    } else {
                        tvNum.setText(s.toString().length() + "/100");
                    }
                }
            });

            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String str = etRemark.getText().toString();

                    // The request uses the businessAuditLogId found by the last detail response
                    // and the stored user's id as the approver.
                    final AuditReq auditReq = new AuditReq();
                    auditReq.auditResult = auditResult;
                    auditReq.userId = userInfo.getUserId();
                    auditReq.businessAuditLogId = businessAuditLogId;
                    auditReq.auditRemark = str;

                    // A rejection needs a non-empty reason, otherwise only a toast is shown and
                    // nothing is sent; an approval is sent with whatever the remark holds.
                    if (auditResult.equals("fail") && TextUtils.isEmpty(str)) {
                        ToastUtils.showShortToast(AuditMessageDetailActivity.this, "请输入拒绝原因");
                    } else {
                        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<String>() {
                            @Override
                            public Observable<String> apiServer() {
                                return ApiManager.getInstance().getDataService(AuditMessageDetailActivity.this).auditHandle(auditReq);
                            }

                            @Override
                            public void onNext(String o) {
                                // On success the whole detail is reloaded, so the flow rows and
                                // the audit bar show the new state; the dialog is dismissed when
                                // the call completes, and it stays open on error.
                                loadData();
                            }

                            @Override
                            public void onCompleted() {
                                mDialog.dismiss();
                            }

                            @Override
                            public void onError(Throwable e, String msg) {

                            }
                        }));
                    }
                }
            });
        }
    }
}
