/*
 * Shows a member's renewal page: it loads account data once, then fills a header, a renew button,
 * an achievement bar, a timeline of the authorization period and, for expired accounts, a fee and
 * retention section. loadData asks the Presenter for an AccountInfo and does all drawing in its
 * onNext callback. Every bar width there comes from view sizes and positions, so the drawing is
 * only correct once the layout has been measured. onNext stores the account in mAccountInfo and
 * initValue stores the saved user in userInfo. onViewClick needs both before it will start the
 * renewal mini program; its other clicks open one reused explanation dialog.
 */
package com.lanletra.wdom.activity;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.AccountInfo;
import com.lanletra.wdom.bean.UserInfo;
import com.lanletra.wdom.common.AppConstant;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.DisplayUtil;
import com.lanletra.wdom.utils.DisplayUtils;
import com.lanletra.wdom.utils.OATimeUtils;
import com.lanletra.wdom.utils.SPUtils;
import com.lanletra.wdom.utils.StringUtils;
import com.lanletra.wdom.widget.GlideRadiusTransform;

import java.math.BigDecimal;

import rx.Observable;

import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

public class RenewActivity extends BaseActivity {

    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;

    @BindView(R.id.mTitleText)
    TextView mTitleText;

    @BindView(R.id.rootView)
    LinearLayout rootView;

    @BindView(R.id.rlTopBg)
    RelativeLayout rlTopBg;

    @BindView(R.id.ivHead)
    ImageView ivHead;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvLevel)
    TextView tvLevel;

    @BindView(R.id.tvEndTime)
    TextView tvEndTime;

    @BindView(R.id.tvAccount)
    TextView tvAccount;

    @BindView(R.id.tvRenew)
    TextView tvRenew;

    @BindView(R.id.tvDegradedOperation)
    TextView tvDegradedOperation;

    @BindView(R.id.viewEndTime)
    View viewEndTime;

    @BindView(R.id.viewRenewalTime)
    View viewRenewalTime;

    @BindView(R.id.viewStartTime)
    View viewStartTime;

    /**
     * Marker shown only in the general mid-period timeline case while isExpires is 0; every other
     * timeline case hides it.
     */
    @BindView(R.id.viewCurrentPosition)
    View viewCurrentPosition;

    @BindView(R.id.viewBg)
    View viewBg;

    /**
     * Achievement fill bar: its width is set from totalGrade relative to disTarget, or to nearly
     * the full track once the target is met.
     */
    @BindView(R.id.viewTarget)
    View viewTarget;

    @BindView(R.id.tvTarget)
    TextView tvTarget;

    @BindView(R.id.ivDesc)
    ImageView ivDesc;

    /**
     * Timeline fill bar whose width tracks how far the current time has moved through the
     * authorization dates.
     */
    @BindView(R.id.viewRenew)
    View viewRenew;

    @BindView(R.id.ivDetail)
    ImageView ivDetail;

    @BindView(R.id.tvAuthBeginTime)
    TextView tvAuthBeginTime;

    @BindView(R.id.tvAuthEndTime)
    TextView tvAuthEndTime;

    @BindView(R.id.tvRenewalTime)
    TextView tvRenewalTime;

    @BindView(R.id.tvResult)
    TextView tvResult;

    @BindView(R.id.lineTarget)
    View lineTarget;

    @BindView(R.id.lineTargetTop)
    View lineTargetTop;

    @BindView(R.id.viewTargetPositon)
    View viewTargetPositon;

    @BindView(R.id.ivTargetPositon)
    View ivTargetPositon;

    @BindView(R.id.tvContent)
    TextView tvContent;

    @BindView(R.id.ivServiceFee)
    ImageView ivServiceFee;


    @BindView(R.id.viewErrorBg)
    View viewErrorBg;

    @BindView(R.id.viewErrorStartTime)
    View viewErrorStartTime;

    @BindView(R.id.viewErrorTime)
    View viewErrorTime;

    /**
     * Fill bar of the expired-account timeline, sized from the time elapsed in the auto-renewal
     * and clean-up windows.
     */
    @BindView(R.id.viewError)
    View viewError;

    @BindView(R.id.tvErrorTime)
    TextView tvErrorTime;

    @BindView(R.id.llTemporary)
    LinearLayout llTemporary;

    @BindView(R.id.tvTempMainCharge)
    TextView tvTempMainCharge;

    @BindView(R.id.tvTempSecoCharge)
    TextView tvTempSecoCharge;

    @BindView(R.id.tvTemporaryTime)
    TextView tvTemporaryTime;

    @BindView(R.id.tvErrorStartTime)
    TextView tvErrorStartTime;

    @BindView(R.id.tvErrorEndTime)
    TextView tvErrorEndTime;

    @BindView(R.id.llMiss)
    LinearLayout llMiss;


    @BindView(R.id.tvMissMainCharge)
    TextView tvMissMainCharge;

    @BindView(R.id.tvMissSecoCharge)
    TextView tvMissSecoCharge;

    @BindView(R.id.tvMissTime)
    TextView tvMissTime;

    @BindView(R.id.ivMissFee)
    ImageView ivMissFee;

    @BindView(R.id.ivError)
    ImageView ivError;

    @BindView(R.id.llError)
    LinearLayout llError;

    /**
     * Created together with the activity, so loadData can hand its request to this presenter
     * without any extra setup.
     */
    private Presenter mPresenter = new Presenter(this);

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Marks the result as RESULT_OK before the default back handling closes the screen, matching
     * the on-screen back button, so the caller gets the same result either way.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pads rootView's top by the given height when the base class reports one, then sets the fixed
     * title and the long rules text.
     */
    @Override
    protected void initView(boolean hasHeight, int height) {
        if (hasHeight) {
            rootView.setPadding(0, height, 0, 0);
        }

        mTitleText.setText("续费");

        tvContent.setText("【续费时间】\n" +
                "会员续费通道将于会员权益截止日前三天开启，续费通道未开启，不支持会员以其它方式操 作续费。\n\n" +
                "【续费方式】\n" +
                "方式1:「会员年度成就值已达标」会员于续费通道，以当前级别会员折扣价支付一张奶卡，当前级别会员权益续期一年；\n" +
                "方式2:「会员年度成就值未达标」会员于续费通道，以当前级别会员礼包价值等额充值会员余额，当前级别会员权益续期一年；\n" +
                "方式3:「会员年度成就值未达标」会员于续费通道，以低一级别会员折扣价支付一张奶卡，低一级别会员权益续期一年（降级后会员原伙伴关系解绑，重新升级后无法找回，请谨慎操作）。\n\n" +
                "【延时续费】\n" +
                "如会员未能在规定时间完成续费，会员权益截止后，我们将为您保留账号45天，您仍可以在保留期间操作续费，保留期间所有服务费不计算，续费后服务费无法追回。45天后仍未操作续费账户将自动完成账户结算、退款及注销。\n");
    }

    /**
     * Makes one server call for the account and draws the whole page in onNext. Nothing is drawn
     * on error or on completion, so a failed request leaves the layout's default views in place.
     */
    @Override
    protected void loadData() {
        // The subscription is registered with the presenter, and callServerApi is given the
        // request to make through apiServer.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<AccountInfo>() {
            @Override
            public Observable<AccountInfo> apiServer() {
                return ApiManager.getInstance().getDataService(RenewActivity.this).accountByDisId();
            }

            @Override
            public void onNext(AccountInfo result) {

                // Kept for onViewClick, which refuses to start a renewal until this is non-null.
                mAccountInfo = result;

                // Loads the avatar with a rounded-corner transform whose radius argument is 6.
                Glide.with(RenewActivity.this)   //加载图片
                        .load(result.headImg)
                        .transform(new GlideRadiusTransform(RenewActivity.this, 6))
                        .into(ivHead);
                tvName.setText(TextUtils.isEmpty(result.nickName) ? "" : result.nickName);
                tvAccount.setText(TextUtils.isEmpty(result.account) ? "" : result.account);
                tvEndTime.setText("权益至:" + OATimeUtils.getTime(result.authEndTime, "yyyy-MM-dd HH:mm:ss"));
                // Maps three level codes to labels and header colours. An empty or unrecognised
                // level gets the bare prefix text and the ff333333 background, the same colour as
                // distributor_first.
                if (TextUtils.isEmpty(result.level)) {
                    tvLevel.setText("您当前会员级别为");
                    rlTopBg.setBackgroundColor(ContextCompat.getColor(RenewActivity.this, R.color.ff333333));
                } else if (result.level.equals("distributor_third")) {
                    tvLevel.setText("您当前会员级别为金星会员");
                    rlTopBg.setBackgroundColor(ContextCompat.getColor(RenewActivity.this, R.color.ffffc13f));
                } else if (result.level.equals("distributor_second")) {
                    tvLevel.setText("您当前会员级别为银星会员");
                    rlTopBg.setBackgroundColor(ContextCompat.getColor(RenewActivity.this, R.color.ff999999));
                } else if (result.level.equals("distributor_first")) {
                    tvLevel.setText("您当前会员级别为普标会员");
                    rlTopBg.setBackgroundColor(ContextCompat.getColor(RenewActivity.this, R.color.ff333333));
                } else {
                    tvLevel.setText("您当前会员级别为");
                    rlTopBg.setBackgroundColor(ContextCompat.getColor(RenewActivity.this, R.color.ff333333));
                }

                // isRenewal is dereferenced here, so it must not be null. Only the exact string
                // "1" enables the button; anything else shows the grey, disabled waiting state and
                // hides the downgrade option.
                if (result.isRenewal.equals("1")) {
                    tvRenew.setBackgroundColor(ContextCompat.getColor(RenewActivity.this, R.color.ffff3b3b));
                    tvRenew.setEnabled(true);
                    // An account that has met its target pays renewMoney and gets no downgrade
                    // option. One that has not sees peersMoney and the tvDegradedOperation button,
                    // which leads to the same mini program as tvRenew.
                    if (result.isStandard.equals("1")) {

                        tvRenew.setText("立即续费" + StringUtils.formatInt(result.renewMoney) + "元");
                        tvDegradedOperation.setVisibility(View.GONE);
                    } else {

                        tvRenew.setText("全额续费" + StringUtils.formatInt(result.peersMoney) + "元");
                        tvDegradedOperation.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvRenew.setBackgroundColor(ContextCompat.getColor(RenewActivity.this, R.color.ffC4C4C4));
                    tvRenew.setEnabled(false);
                    tvRenew.setText("等待开启续费");
                    tvDegradedOperation.setVisibility(View.GONE);
                }

                // Target met: the achievement bar is drawn nearly full, the moving marker is
                // hidden, and the endpoint marker becomes the current-position icon. isExpires of
                // 0 picks red styling, and any other value picks grey.
                if (result.isStandard.equals("1")) {
                    if (result.isExpires == 0) {
                        lineTarget.setBackgroundColor(ContextCompat.getColor(RenewActivity.this, R.color.ffff3b3b));
                    } else {
                        lineTarget.setBackgroundColor(ContextCompat.getColor(RenewActivity.this, R.color.ffC4C4C4));
                    }
                    lineTargetTop.setBackgroundColor(ContextCompat.getColor(RenewActivity.this, R.color.ffff3b3b));
                    ivTargetPositon.setVisibility(View.GONE);
                    // Fills the bar to viewBg's width minus 2dp instead of using the grade ratio,
                    // because a total above the target would otherwise overflow the track.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewTarget.getLayoutParams();
                    layoutParams.width = viewBg.getWidth() - DisplayUtil.dip2px(RenewActivity.this, 2);
                    viewTarget.setLayoutParams(layoutParams);
                    if (result.isExpires == 0) {
                        viewTarget.setBackgroundResource(R.drawable.standard);
                    } else {
                        viewTarget.setBackgroundResource(R.color.ff999999);
                    }
                    // The 12dp size and 14dp right margin are set only in the active case; in the
                    // expired case the marker keeps its existing size and only its background
                    // changes.
                    if (result.isExpires == 0) {
                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) viewTargetPositon.getLayoutParams();
                        layoutParams1.width = DisplayUtils.dip2px(12);
                        layoutParams1.height = DisplayUtils.dip2px(12);
                        layoutParams1.rightMargin = DisplayUtils.dip2px(14);
                        viewTargetPositon.setLayoutParams(layoutParams1);
                        viewTargetPositon.setBackgroundResource(R.mipmap.icon_current_position);
                    } else {
                        viewTargetPositon.setBackgroundResource(R.drawable.circle_999);
                    }

                    // Builds the sentence from separately coloured pieces: grey text, the score in
                    // red (or grey when expired), then grey text.
                    SpannableStringBuilder first = new SpannableStringBuilder("您当前成就值为 ");
                    ForegroundColorSpan span1 = new ForegroundColorSpan(ContextCompat.getColor(RenewActivity.this, R.color.ff666666));
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps each colour from spreading over text appended
                    // at its edges, so the pieces keep separate colours after they are joined.
                    first.setSpan(span1, 0, first.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
                    String totalGrade = StringUtils.format(result.totalGrade);
                    SpannableStringBuilder second = new SpannableStringBuilder(totalGrade);
                    if (result.isExpires == 0) {
                        ForegroundColorSpan span2 = new ForegroundColorSpan(ContextCompat.getColor(RenewActivity.this, R.color.ffff3b3b));
                        second.setSpan(span2, 0, totalGrade.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        ForegroundColorSpan span2 = new ForegroundColorSpan(ContextCompat.getColor(RenewActivity.this, R.color.ff999999));
                        second.setSpan(span2, 0, totalGrade.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    SpannableStringBuilder third = new SpannableStringBuilder(" ，已达标");
                    ForegroundColorSpan span3 = new ForegroundColorSpan(ContextCompat.getColor(RenewActivity.this, R.color.ff666666));
                    // The end index 5 covers the whole of " ，已达标", which is five characters.
                    third.setSpan(span3, 0, 5, SPAN_EXCLUSIVE_EXCLUSIVE);

                    tvResult.setText(first.append(second).append(third));
                } else {
                    // Target not met: both lines are grey, and the bar width is the achievement
                    // ratio of the usable track.
                    lineTarget.setBackgroundColor(ContextCompat.getColor(RenewActivity.this, R.color.ffC4C4C4));
                    lineTargetTop.setBackgroundColor(ContextCompat.getColor(RenewActivity.this, R.color.ffC4C4C4));
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewTarget.getLayoutParams();
                    // disTarget must be non-zero, because BigDecimal.divide throws
                    // ArithmeticException on a zero divisor. The ratio is rounded up to three
                    // places and then scaled. For example, 3000/10000 = 0.300; with viewBg 1080px
                    // wide and dip2px(24) giving 72, 0.300 × 1008 = 302.4, which intValue
                    // truncates to 302px.
                    layoutParams.width = result.totalGrade.divide(result.disTarget, 3, BigDecimal.ROUND_UP)
                            .multiply(new BigDecimal(viewBg.getWidth() - DisplayUtils.dip2px(24))).intValue();
                    viewTarget.setLayoutParams(layoutParams);
                    // The moving position icon is shown only while the account is active; the
                    // endpoint marker becomes a small grey dot.
                    if (result.isExpires == 0) {
                        viewTarget.setBackgroundResource(R.drawable.standard);
                        ivTargetPositon.setVisibility(View.VISIBLE);

                    } else {
                        viewTarget.setBackgroundResource(R.color.ff999999);
                        ivTargetPositon.setVisibility(View.GONE);
                    }
                    if (result.isExpires == 0) {
                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) viewTargetPositon.getLayoutParams();
                        layoutParams1.width = DisplayUtils.dip2px(8);
                        layoutParams1.height = DisplayUtils.dip2px(8);
                        layoutParams1.rightMargin = DisplayUtils.dip2px(15);
                        viewTargetPositon.setLayoutParams(layoutParams1);
                        viewTargetPositon.setBackgroundResource(R.drawable.circle_c4c4c4);
                    } else {
                        viewTargetPositon.setBackgroundResource(R.drawable.circle_999);
                    }

                    SpannableStringBuilder desc1 = new SpannableStringBuilder("您当前成就值为 ");

                    ForegroundColorSpan span1 = new ForegroundColorSpan(ContextCompat.getColor(RenewActivity.this, R.color.ff666666));
                    desc1.setSpan(span1, 0, desc1.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
                    String totalGrade = StringUtils.format(result.totalGrade);
                    SpannableStringBuilder desc2 = new SpannableStringBuilder(totalGrade);
                    if (result.isExpires == 0) {
                        ForegroundColorSpan span2 = new ForegroundColorSpan(ContextCompat.getColor(RenewActivity.this, R.color.ffff3b3b));
                        desc2.setSpan(span2, 0, totalGrade.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        ForegroundColorSpan span2 = new ForegroundColorSpan(ContextCompat.getColor(RenewActivity.this, R.color.ff999999));
                        desc2.setSpan(span2, 0, totalGrade.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // The end index 6 spans all of "，据目标还有". The remaining amount targetIn comes
                    // from the server and is not computed here.
                    SpannableStringBuilder desc3 = new SpannableStringBuilder("，据目标还有");

                    ForegroundColorSpan span3 = new ForegroundColorSpan(ContextCompat.getColor(RenewActivity.this, R.color.ff666666));
                    desc3.setSpan(span3, 0, 6, SPAN_EXCLUSIVE_EXCLUSIVE);
                    String result1 = StringUtils.format(result.targetIn);
                    SpannableStringBuilder desc4 = new SpannableStringBuilder(result1);
                    if (result.isExpires == 0) {
                        ForegroundColorSpan span4 = new ForegroundColorSpan(ContextCompat.getColor(RenewActivity.this, R.color.ffff3b3b));
                        desc4.setSpan(span4, 0, desc4.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        ForegroundColorSpan span4 = new ForegroundColorSpan(ContextCompat.getColor(RenewActivity.this, R.color.ff999999));
                        desc4.setSpan(span4, 0, desc4.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    SpannableStringBuilder desc5 = new SpannableStringBuilder(" ，请继续努力");

                    ForegroundColorSpan span5 = new ForegroundColorSpan(ContextCompat.getColor(RenewActivity.this, R.color.ff666666));
                    desc5.setSpan(span5, 0, desc5.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvResult.setText(desc1.append(desc2).append(desc3).append(desc4).append(desc5));
                }
                // The target number follows the same red-or-grey rule as the rest of the page.
                if (result.isExpires == 0) {
                    tvTarget.setTextColor(ContextCompat.getColor(RenewActivity.this, R.color.ffff3b3b));
                } else {
                    tvTarget.setTextColor(ContextCompat.getColor(RenewActivity.this, R.color.ff999999));
                }
                // The three dates appear under the timeline markers. The branches below pick which
                // segment is filled and which marker carries the current-position icon.
                tvTarget.setText(StringUtils.formatInt(result.disTarget));
                tvAuthBeginTime.setText(OATimeUtils.getTime(result.authBeginTime, "yyyy-MM-dd") + "\n权益开始");
                tvAuthEndTime.setText(OATimeUtils.getTime(result.authEndTime, "yyyy-MM-dd") + "\n权益截止");
                tvRenewalTime.setText(OATimeUtils.getTime(result.inRenewalTime, "yyyy-MM-dd") + "\n开启续费");
                // Branches are checked in this order and the first match wins. Same calendar day
                // as authBeginTime gives an empty bar, and same day as inRenewalTime fills up to
                // the renewal marker. Reaching or passing authEndTime fills the whole track. Every
                // other moment gets a proportional fill. Because the checks compare day strings
                // formatted with one pattern, a begin and renewal date on the same day take the
                // first branch.
                if (OATimeUtils.getTime(System.currentTimeMillis(), "yyyy-MM-dd").equals(OATimeUtils.getTime(result.authBeginTime, "yyyy-MM-dd"))) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewRenew.getLayoutParams();
                    layoutParams.width = 0;
                    viewRenew.setLayoutParams(layoutParams);
                    if (result.isExpires == 0) {
                        viewRenew.setBackgroundResource(R.drawable.standard);
                    } else {
                        viewRenew.setBackgroundResource(R.color.ff999999);
                    }
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) viewStartTime.getLayoutParams();
                    layoutParams1.width = DisplayUtils.dip2px(12);
                    layoutParams1.height = DisplayUtils.dip2px(12);
                    viewStartTime.setLayoutParams(layoutParams1);
                    if (result.isExpires == 0) {
                        viewStartTime.setBackgroundResource(R.mipmap.icon_current_position);
                        viewEndTime.setBackgroundResource(R.drawable.circle_c4c4c4);
                    } else {
                        viewStartTime.setBackgroundResource(R.drawable.circle_999);
                        viewEndTime.setBackgroundResource(R.drawable.circle_999);
                    }
                    viewCurrentPosition.setVisibility(View.GONE);
                } else if (OATimeUtils.getTime(System.currentTimeMillis(), "yyyy-MM-dd").equals(OATimeUtils.getTime(result.inRenewalTime, "yyyy-MM-dd"))) {
                    // On the renewal-opening day the fill reaches exactly from the start marker to
                    // the renewal marker; getX values are laid-out positions, so they are 0 before
                    // the first layout.
                    int width = (int) (viewRenewalTime.getX() - viewStartTime.getX());
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewRenew.getLayoutParams();
                    layoutParams.width = width;
                    viewRenew.setLayoutParams(layoutParams);
                    if (result.isExpires == 0) {
                        viewRenew.setBackgroundResource(R.drawable.standard);
                    } else {
                        viewRenew.setBackgroundResource(R.color.ff999999);
                    }

                    if (result.isExpires == 0) {
                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) viewRenewalTime.getLayoutParams();
                        layoutParams1.width = DisplayUtils.dip2px(12);
                        layoutParams1.height = DisplayUtils.dip2px(12);
                        viewRenewalTime.setLayoutParams(layoutParams1);
                        viewRenewalTime.setBackgroundResource(R.mipmap.icon_current_position);
                        viewStartTime.setBackgroundResource(R.drawable.circle_red);
                        viewEndTime.setBackgroundResource(R.drawable.circle_c4c4c4);
                    } else {
                        viewRenewalTime.setBackgroundResource(R.drawable.circle_999);
                        viewStartTime.setBackgroundResource(R.drawable.circle_999);
                        viewEndTime.setBackgroundResource(R.drawable.circle_999);
                    }
                    viewCurrentPosition.setVisibility(View.GONE);

                } else if (System.currentTimeMillis() >= result.authEndTime || OATimeUtils.getTime(System.currentTimeMillis(), "yyyy-MM-dd").equals(OATimeUtils.getTime(result.authEndTime, "yyyy-MM-dd"))) {
                    // At or past the end the fill covers the full track, the earlier markers are
                    // marked as passed, and the end marker gets the enlarged current-position icon
                    // while the account is active.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewRenew.getLayoutParams();
                    layoutParams.width = viewBg.getWidth();
                    viewRenew.setLayoutParams(layoutParams);
                    if (result.isExpires == 0) {
                        viewRenew.setBackgroundResource(R.drawable.standard);
                        viewStartTime.setBackgroundResource(R.drawable.circle_red);
                    } else {
                        viewRenew.setBackgroundResource(R.color.ff999999);
                        viewStartTime.setBackgroundResource(R.drawable.circle_999);
                    }
                    if (result.isExpires == 0) {
                        viewRenewalTime.setBackgroundResource(R.drawable.circle_red);
                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) viewEndTime.getLayoutParams();
                        layoutParams1.width = DisplayUtils.dip2px(12);
                        layoutParams1.height = DisplayUtils.dip2px(12);
                        viewEndTime.setLayoutParams(layoutParams1);
                        viewEndTime.setBackgroundResource(R.mipmap.icon_current_position);
                    } else {
                        viewRenewalTime.setBackgroundResource(R.drawable.circle_999);
                        viewEndTime.setBackgroundResource(R.drawable.circle_999);
                    }
                    viewCurrentPosition.setVisibility(View.GONE);
                } else {
                    // Before the renewal date the fill is scaled against the start-to-renewal
                    // marker gap; after it, against the whole start-to-end gap. This keeps the bar
                    // aligned with whichever marker lies ahead.
                    if (System.currentTimeMillis() < result.inRenewalTime) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewRenew.getLayoutParams();
                        // Fraction of begin..renewal elapsed times the marker gap. For example,
                        // with markers 600px apart, the renewal date 362 days after begin and now
                        // 181 days in, 600 × 0.5 = 300px.
                        layoutParams.width = (int) ((viewRenewalTime.getX() - viewStartTime.getX()) * ((float) (System.currentTimeMillis() - result.authBeginTime) / (float) (result.inRenewalTime - result.authBeginTime)));
                        viewRenew.setLayoutParams(layoutParams);
                        if (result.isExpires == 0) {
                            viewRenew.setBackgroundResource(R.drawable.standard);
                            viewStartTime.setBackgroundResource(R.drawable.circle_red);
                        } else {
                            viewRenew.setBackgroundResource(R.color.ff999999);
                            viewStartTime.setBackgroundResource(R.drawable.circle_999);
                        }
                    } else {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewRenew.getLayoutParams();
                        // The same proportion over the full period. For example, with an 800px
                        // start-to-end gap, a 365-day period and now 292 days in, 800 × 0.8 =
                        // 640px.
                        layoutParams.width = (int) ((viewEndTime.getX() - viewStartTime.getX()) * ((float) (System.currentTimeMillis() - result.authBeginTime) / (float) (result.authEndTime - result.authBeginTime)));
                        viewRenew.setLayoutParams(layoutParams);
                        if (result.isExpires == 0) {
                            viewRenew.setBackgroundResource(R.drawable.standard);
                            viewStartTime.setBackgroundResource(R.drawable.circle_red);
                        } else {
                            viewRenew.setBackgroundResource(R.color.ff999999);
                            viewStartTime.setBackgroundResource(R.drawable.circle_999);
                        }
                        if (result.isExpires == 0) {
                            viewRenewalTime.setBackgroundResource(R.drawable.circle_red);
                        } else {
                            viewRenewalTime.setBackgroundResource(R.drawable.circle_999);
                        }
                    }
                    // The floating position marker is shown only in this in-between case and only
                    // for active accounts.
                    if (result.isExpires == 0) {
                        viewCurrentPosition.setVisibility(View.VISIBLE);
                    } else {
                        viewCurrentPosition.setVisibility(View.GONE);
                    }
                }

                // These labels are filled for every account, although their section is visible
                // only when isExpires is 1.
                tvErrorStartTime.setText(OATimeUtils.getTime(result.autoRenewalTime, "yyyy-MM-dd") + "\n自动续期开启");
                tvErrorTime.setText(OATimeUtils.getTime(result.autoRenewalEndTime, "yyyy-MM-dd") + "\n自动续期截止");
                tvErrorEndTime.setText(OATimeUtils.getTime(result.autoRenewalCleanTime, "yyyy-MM-dd") + "\n账户结算、退款");
                tvTemporaryTime.setText("(" + OATimeUtils.getTime(result.autoRenewalTime, "yyyy-MM-dd") + "-" + OATimeUtils.getTime(result.autoRenewalEndTime, "yyyy-MM-dd") + ")");

                // Only isExpires exactly 1 opens the expired section; 0 and any other value hide
                // it, even though the red/grey checks above treat every non-zero value as expired.
                if (result.isExpires == 1) {
                    llError.setVisibility(View.VISIBLE);

                    // The missed fee amounts are red; the labels around them are dark grey.
                    String missSecoCharge = StringUtils.format(result.missSecoCharge);
                    SpannableStringBuilder desc1 = new SpannableStringBuilder(missSecoCharge);
                    ForegroundColorSpan span1 = new ForegroundColorSpan(ContextCompat.getColor(RenewActivity.this, R.color.ffff3b3b));
                    desc1.setSpan(span1, 0, missSecoCharge.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
                    String missMainCharge = StringUtils.format(result.missMainCharge);
                    SpannableStringBuilder desc2 = new SpannableStringBuilder(missMainCharge);
                    ForegroundColorSpan span2 = new ForegroundColorSpan(ContextCompat.getColor(RenewActivity.this, R.color.ffff3b3b));
                    desc2.setSpan(span2, 0, missMainCharge.length(), SPAN_EXCLUSIVE_EXCLUSIVE);


                    // Index 7 covers "主服务费" plus its three spaces. In "   元" below, index 4 covers
                    // the whole string.
                    SpannableStringBuilder desc3 = new SpannableStringBuilder("主服务费   ");
                    ForegroundColorSpan span3 = new ForegroundColorSpan(ContextCompat.getColor(RenewActivity.this, R.color.ff333333));
                    desc3.setSpan(span3, 0, 7, SPAN_EXCLUSIVE_EXCLUSIVE);


                    SpannableStringBuilder desc4 = new SpannableStringBuilder("   元");
                    ForegroundColorSpan span4 = new ForegroundColorSpan(ContextCompat.getColor(RenewActivity.this, R.color.ff333333));
                    desc4.setSpan(span4, 0, 4, SPAN_EXCLUSIVE_EXCLUSIVE);
                    SpannableStringBuilder tempSeco = new SpannableStringBuilder("次服务费   ");
                    ForegroundColorSpan span5 = new ForegroundColorSpan(ContextCompat.getColor(RenewActivity.this, R.color.ff333333));
                    tempSeco.setSpan(span5, 0, 7, SPAN_EXCLUSIVE_EXCLUSIVE);

                    SpannableStringBuilder desc5 = new SpannableStringBuilder("主服务费   ");
                    ForegroundColorSpan span6 = new ForegroundColorSpan(ContextCompat.getColor(RenewActivity.this, R.color.ff333333));
                    desc5.setSpan(span6, 0, 7, SPAN_EXCLUSIVE_EXCLUSIVE);

                    SpannableStringBuilder desc6 = new SpannableStringBuilder("次服务费   ");
                    ForegroundColorSpan span7 = new ForegroundColorSpan(ContextCompat.getColor(RenewActivity.this, R.color.ff333333));
                    desc6.setSpan(span7, 0, 7, SPAN_EXCLUSIVE_EXCLUSIVE);

                    // append copies desc4's text and span into each target, so the same "元" piece
                    // can be reused in all four fee lines.
                    tvMissMainCharge.setText(desc5.append(desc2).append(desc4));
                    tvMissSecoCharge.setText(desc6.append(desc1).append(desc4));
                    // Target-met accounts get a temporary period with its own fees and a middle
                    // marker. Other accounts go straight to the retention window, and that middle
                    // marker is hidden.
                    if (result.isStandard.equals("1")) {
                        llTemporary.setVisibility(View.VISIBLE);
                        String tempSecoCharge = StringUtils.format(result.tempSecoCharge);
                        SpannableStringBuilder descs1 = new SpannableStringBuilder(tempSecoCharge);
                        ForegroundColorSpan spans1 = new ForegroundColorSpan(ContextCompat.getColor(RenewActivity.this, R.color.ffff3b3b));
                        descs1.setSpan(spans1, 0, tempSecoCharge.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
                        String tempMainCharge = StringUtils.format(result.tempMainCharge);
                        SpannableStringBuilder descs2 = new SpannableStringBuilder(tempMainCharge);
                        ForegroundColorSpan spans2 = new ForegroundColorSpan(ContextCompat.getColor(RenewActivity.this, R.color.ffff3b3b));
                        descs2.setSpan(spans2, 0, tempMainCharge.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvTempMainCharge.setText(desc3.append(descs2).append(desc4));
                        tvTempSecoCharge.setText(tempSeco.append(descs1).append(desc4));
                        tvErrorTime.setVisibility(View.VISIBLE);
                        viewErrorTime.setVisibility(View.VISIBLE);
                        // Inside the open interval autoRenewalTime..autoRenewalEndTime the
                        // temporary fees are shown and the bar runs toward the middle marker.
                        // Every other moment, including the exact bounds, shows the missed-fee
                        // block instead.
                        if (System.currentTimeMillis() > result.autoRenewalTime && System.currentTimeMillis() < result.autoRenewalEndTime) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewError.getLayoutParams();
                            // Elapsed share of the temporary window times the marker gap. For
                            // example, with a 240px gap, a 3-day window and 1 day elapsed, 240 ×
                            // 1/3 = 80px.
                            layoutParams.width = (int) ((viewErrorTime.getX() - viewErrorStartTime.getX()) * ((float) (System.currentTimeMillis() - result.autoRenewalTime) / (float) (result.autoRenewalEndTime - result.autoRenewalTime)));
                            viewError.setLayoutParams(layoutParams);
                            llMiss.setVisibility(View.GONE);
                        } else {
                            // The missed-fee period shown here starts at autoRenewalEndTime,
                            // because the temporary window came first.
                            llMiss.setVisibility(View.VISIBLE);
                            tvMissTime.setText("(" + OATimeUtils.getTime(result.autoRenewalEndTime, "yyyy-MM-dd") + "-" + OATimeUtils.getTime(result.autoRenewalCleanTime, "yyyy-MM-dd") + ")");
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewError.getLayoutParams();
                            // After the temporary period, the bar covers the full temporary
                            // segment (the marker gap) plus the rest of the viewBg width times the
                            // fraction of autoRenewalEndTime..autoRenewalCleanTime elapsed. For
                            // example, 240px + (900 - 240) × 9/45 = 372px.
                            layoutParams.width = (int) ((viewBg.getWidth() - (viewErrorTime.getX() - viewErrorStartTime.getX())) * ((float) (System.currentTimeMillis() - result.autoRenewalEndTime) / (float) (result.autoRenewalCleanTime - result.autoRenewalEndTime))) + (int) (viewErrorTime.getX() - viewErrorStartTime.getX());
                            viewError.setLayoutParams(layoutParams);
                        }
                    } else {
                        // Without a temporary period the retention window runs from
                        // autoRenewalTime to autoRenewalCleanTime, and the middle marker and its
                        // label are hidden.
                        llTemporary.setVisibility(View.GONE);
                        llMiss.setVisibility(View.VISIBLE);
                        tvErrorTime.setVisibility(View.GONE);
                        viewErrorTime.setVisibility(View.GONE);
                        tvMissTime.setText("(" + OATimeUtils.getTime(result.autoRenewalTime, "yyyy-MM-dd") + "-" + OATimeUtils.getTime(result.autoRenewalCleanTime, "yyyy-MM-dd") + ")");
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewError.getLayoutParams();
                        // Elapsed share of the whole window times the full track. For example,
                        // with a 900px track, a 45-day window and 30 days elapsed, 900 × 30/45 =
                        // 600px.
                        layoutParams.width = (int) (viewBg.getWidth() * ((float) (System.currentTimeMillis() - result.autoRenewalTime) / (float) (result.autoRenewalCleanTime - result.autoRenewalTime)));
                        viewError.setLayoutParams(layoutParams);
                    }
                } else {
                    llError.setVisibility(View.GONE);
                }


            }

            @Override
            public void onError(Throwable e, String errorMsg) {

            }

            @Override
            public void onCompleted() {

            }
        }));
    }


    /**
     * Set by loadData's onNext; the renew click is ignored while it is null.
     */
    private AccountInfo mAccountInfo;
    /**
     * Filled from the stored "user" JSON in initValue; its user id is passed to the renewal page.
     */
    private UserInfo userInfo = null;

    /**
     * Reads the saved user JSON from the "ccs" preferences. Gson returns null for a null string,
     * so with no saved user this stays null and the renew buttons do nothing. The false return
     * goes back to BaseActivity unchanged.
     */
    @Override
    protected boolean initValue() {
        String userInfos = SPUtils.newInstance(this, "ccs").getString("user");
        Gson gson = new Gson();
        userInfo = gson.fromJson(userInfos, UserInfo.class);

        return false;
    }

    /**
     * Registers the eight tappable views whose clicks onViewClick handles.
     */
    @Override
    protected void initListener() {
        setOnClickListener(mBackImageButton, tvRenew, tvDegradedOperation, ivDetail, ivDesc, ivServiceFee, ivMissFee, ivError);
    }

    @Override
    protected void onViewClick(View v) {
        // Back closes the screen with RESULT_OK. The info icons each open the shared dialog with
        // their own fixed text, and both renew buttons start the same mini program.
        switch (v.getId()) {
            case R.id.mBackImageButton:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.ivDetail:
                showDialog("成就值=会员订单金额+推广商品金额*会员折扣");
                break;
            case R.id.ivDesc:
                showDialog("以会员注册日期起每一年（例：2020-09-08～2021-09-07）为一个年度成就统计时间，该期间所有成就累计为当前年度成就。下一年度成就将于上一年度完全结束后重新统计。");
                break;
            case R.id.ivServiceFee:
                showDialog("成就已达标会员未在规定时间续费，默认延续会员会员权益3天。延长期间，所有服务费暂计，续费后正常发放。");
                break;
            case R.id.ivMissFee:
                showDialog("会员未在规定时间续费，自动保留账户至会员过期后45天，保留期间，因会员账号过期，不累计服务费，且会员续费后无法追回。");
                break;
            case R.id.ivError:
                showDialog("会员未在规定时间续费，自动保留账户至过期后45天，保留期间，未操作续费，账户自动结算并注销。");
                break;
            case R.id.tvRenew:
            case R.id.tvDegradedOperation:
                // Both checks are needed: the account shows that loading finished, and the user
                // supplies the id in the page path.
                if (mAccountInfo != null && userInfo != null) {

                    // Builds the launch request from AppConstant.ORGINID, the renewal page path
                    // and AppConstant.MINITYPE, and hands it to the WeChat SDK.
                    IWXAPI api = WXAPIFactory.createWXAPI(RenewActivity.this, "YOUR_WECHAT_APP_ID");
                    // 打开小程序
                    WXLaunchMiniProgram.Req launchMiniProgramReq = new WXLaunchMiniProgram.Req();
                    launchMiniProgramReq.userName = AppConstant.ORGINID; // 填小程序原始id
                    launchMiniProgramReq.path = "pages/renew/renew?myUserId=" + userInfo.getUserId();  // 拉起小程序页面的可带参路径
                    launchMiniProgramReq.miniprogramType = AppConstant.MINITYPE;// 可选打开 开发版，体验版和正式版
                    api.sendReq(launchMiniProgramReq);

                }
                break;
        }
    }

    /**
     * Shows text in one reused, non-cancelable dialog; it can be closed only through its confirm
     * button.
     */
    public void showDialog(String content) {
        // The dialog is shown before its window content is set, because AlertDialog installs its
        // own content on first show and would replace a layout set earlier.
        if (mDialog == null) {
            mDialog = new AlertDialog.Builder(this).create();
            mDialog.show();
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
        } else {
            mDialog.show();
        }

        // The custom layout is set again on every call, so each call refreshes the text and
        // listeners on fresh views.
        Window window = mDialog.getWindow();
        // 使用自定义布局作为对话框内容
        if (window != null) {
            // An empty ColorDrawable replaces the default dialog background, so only the custom
            // layout's own drawing is visible.
            window.setBackgroundDrawable(new ColorDrawable());
            window.setContentView(R.layout.dialog_common_dec);
            TextView tvContent = window.findViewById(R.id.tvContent);
            TextView tvTitle = window.findViewById(R.id.tvTitle);
            TextView tvSure = window.findViewById(R.id.tvDialogSure);
            TextView tvCancel = window.findViewById(R.id.tvDialogCancel);
            // The title and cancel button both end up hidden, leaving only the content and the
            // confirm button.
            tvTitle.setVisibility(View.VISIBLE);
            tvContent.setText(content);
            tvSure.setText("确认");
            tvTitle.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            // Dismissing keeps mDialog, so the next showDialog reuses the same instance.
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_renew;
    }
}
