package com.lanletra.wdom.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.BaseInfo;
import com.lanletra.wdom.bean.HomePopupInfo;
import com.lanletra.wdom.bean.NoticeBean;
import com.lanletra.wdom.bean.UserInfo;
import com.lanletra.wdom.fragment.CommonWorkFragment;
import com.lanletra.wdom.fragment.NoticeFragment;
import com.lanletra.wdom.fragment.SurveyFragment;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.SPUtils;
import com.lanletra.wdom.utils.ToastUtils;
import com.lanletra.wdom.widget.LollipopFixedWebView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MainActivity extends BaseActivity {

    @BindView(R.id.rgTab)
    RadioGroup rgTab;
    @BindView(R.id.tab1)
    RadioButton tab1;
    @BindView(R.id.tab2)
    RadioButton tab2;
    @BindView(R.id.tab3)
    RadioButton tab3;
    @BindView(R.id.ivNotice)
    ImageView ivNotice;

    //第一个tab
    private SurveyFragment surveyFragment;
    //第二个tab
    private CommonWorkFragment commonWorkFragment;
    //第三个tab
    private NoticeFragment noticeFragment;

    private static final String SURVEY_TAG = "SurveyFragment";
    public static final String SEARCH_TAG = "SystemWorkFragment";
    private static final String COMMON_WORK_TAG = "CommonWorkFragment";
    private static final String NOTICE_TAG = "NoticeFragment";

    public static final int SURVEY_POSITION = 0;
    public static final int SEARCH_POSITION = 1;
    public static final int NOTICE_POSITION = 2;
    public static final int WORK_POSITION = 3;
    public static final String POSITION = "position";

    private TextView tvSure;

    private Presenter mPresenter = new Presenter(this);
    private UserInfo userInfo;
    private boolean isAllShow = false;

    private TimeDownTimer mTimeDownTimer;

    private boolean unReadVisit;

    private boolean isSwitching;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_main;
    }


    @Override
    protected boolean initValue() {
        return false;
    }

    @Override
    protected void initView(boolean isRefresh, int containerId) {
        Log.e("wfx", "wfx" + JPushInterface.getRegistrationID(this));
        loadRenewDialog();
        switchTo(0, false);

        String user = SPUtils.newInstance(this, "ccs").getString("user");
        userInfo = new Gson().fromJson(user, UserInfo.class);
        if (userInfo.getRole().contains("sys_admin")||userInfo.getRole().contains("shop_admin")) {
            Drawable drawable =  getResources().getDrawable(R.drawable.search_selector);
            tab2.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {
            Drawable drawable =  getResources().getDrawable(R.drawable.work_selector);
            tab2.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }


    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {

        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.tab1:
                        switchTo(0, false);
                        break;

                    case R.id.tab2:
                        switchTo(3, false);
                        break;

                    case R.id.tab3:
                        switchTo(2, false);
                        refreshData();
                        break;

                    default:
                        break;
                }

                if (unReadVisit) {
                    if (tab3.isChecked()) {
                        ivNotice.setImageResource(R.mipmap.icon_notice_normal);
                    } else {
                        ivNotice.setImageResource(R.mipmap.icon_notice_unread);
                    }
                }else {
                    ivNotice.setImageResource(R.mipmap.icon_notice_normal);
                }
            }
        });
    }

    protected void refreshData() {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<NoticeBean>>() {
            @Override
            public Observable<List<NoticeBean>> apiServer() {
                return ApiManager.getInstance().getDataService(MainActivity.this).listAppUserMailCategory();
            }

            @Override
            public void onNext(List<NoticeBean> noticeBeans) {
                if (noticeBeans == null || noticeBeans.size() == 0) {
                    return;
                }
                unReadVisit = false;
                for (NoticeBean item : noticeBeans) {
                    if (item.getUnreadCount() != 0) {
                        unReadVisit = true;
                        break;
                    }
                }
                if (unReadVisit) {
                    if (tab3.isChecked()) {
                        ivNotice.setImageResource(R.mipmap.icon_notice_normal);
                    } else {
                        ivNotice.setImageResource(R.mipmap.icon_notice_unread);
                    }
                } else {
                    ivNotice.setImageResource(R.mipmap.icon_notice_normal);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String errorMsg) {

            }
        }));
    }

    public void switchTo(int position, boolean useAnimation) {
        if (isSwitching) {
            return;
        }
        isSwitching = true;
        // 开启一个Fragment事务
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // 使用动画
        if (useAnimation) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        }

        switch (position) {
            case SURVEY_POSITION:
                surveyFragment = (SurveyFragment) getSupportFragmentManager().findFragmentByTag(SURVEY_TAG);
                if (surveyFragment == null) {
                    surveyFragment = new SurveyFragment();
                    transaction.add(R.id.mFrameLayout, surveyFragment, SURVEY_TAG);
                }
                if (noticeFragment != null) {
                    transaction.hide(noticeFragment);
                }

                if (commonWorkFragment != null) {
                    transaction.hide(commonWorkFragment);
                }

                tab1.setChecked(true);
                tab2.setChecked(false);
                tab3.setChecked(false);

                transaction.show(surveyFragment);
                break;
            case SEARCH_POSITION:
                break;
            case NOTICE_POSITION:

                noticeFragment = (NoticeFragment) getSupportFragmentManager().findFragmentByTag(NOTICE_TAG);
                if (noticeFragment == null) {
                    noticeFragment = new NoticeFragment();
                    transaction.add(R.id.mFrameLayout, noticeFragment, NOTICE_TAG);
                }
                if (commonWorkFragment != null) {
                    transaction.hide(commonWorkFragment);
                }
                if (surveyFragment != null) {
                    transaction.hide(surveyFragment);
                }
                tab1.setChecked(false);
                tab2.setChecked(false);
                tab3.setChecked(true);
                transaction.show(noticeFragment);
                break;

            case WORK_POSITION:

                    commonWorkFragment = (CommonWorkFragment) getSupportFragmentManager().findFragmentByTag(COMMON_WORK_TAG);
                    if (commonWorkFragment == null) {
                        commonWorkFragment = new CommonWorkFragment();
                        transaction.add(R.id.mFrameLayout, commonWorkFragment, COMMON_WORK_TAG);
                    }
                    if (noticeFragment != null) {
                        transaction.hide(noticeFragment);
                    }
                    if (surveyFragment != null) {
                        transaction.hide(surveyFragment);
                    }
                    tab1.setChecked(false);
                    tab2.setChecked(true);
                    tab3.setChecked(false);
                    transaction.show(commonWorkFragment);

                break;
        }

        isSwitching = false;
        transaction.commit();
    }


    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            default:
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
        loadDialog();
    }


    private void loadDialog() {
        if (isAllShow)
            return;
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<HomePopupInfo>() {
            @Override
            public Observable<HomePopupInfo> apiServer() {
                return ApiManager.getInstance().getDataService(MainActivity.this).getHomePopup();
            }

            @Override
            public void onNext(HomePopupInfo homePopupInfos) {
                if (homePopupInfos.flagPop.equals("1")) {
                    boolean read = SPUtils.newInstance(MainActivity.this, "ccs").getBoolean("read", false);
                    if (SPUtils.newInstance(MainActivity.this, "ccs").getString("url", "").equals(homePopupInfos.url)) {
                        if (!read)
                            showLoginOutDialog(homePopupInfos.url);
                    } else {
                        showLoginOutDialog(homePopupInfos.url);
                    }
                }

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String errorMsg) {

            }
        }));
    }

    List<HomePopupInfo> resultShow = new ArrayList<>();
    private int resultSize = 0;

    private void loadRenewDialog() {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<HomePopupInfo>>() {
            @Override
            public Observable<List<HomePopupInfo>> apiServer() {
                return ApiManager.getInstance().getDataService(MainActivity.this).isPopup();
            }

            @Override
            public void onNext(List<HomePopupInfo> homePopupInfos) {
                if (homePopupInfos.size() == 0)
                    return;
                resultShow = new ArrayList<>();

                for (int i = homePopupInfos.size() - 1; i >= 0; i--) {
                    if (homePopupInfos.get(i).isRemind == 1) {
                        resultShow.add(homePopupInfos.get(i));
                    }
                }

                if (resultShow.size() != 0) {
                    showRenewDialog(resultShow, resultShow.size());
                }

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e, String errorMsg) {

            }
        }));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadRenewDialog();
        isAllShow = false;
        Bundle extras = intent.getExtras();
        if (extras != null) {
            int position = 0;
            if (extras.containsKey("position")) {
                position = extras.getInt("position");
            }
            switchTo(position, false);


            String user = SPUtils.newInstance(this, "ccs").getString("user");
            userInfo = new Gson().fromJson(user, UserInfo.class);
            if (userInfo.getRole().contains("sys_admin")||userInfo.getRole().contains("shop_admin")) {
                Drawable drawable =  getResources().getDrawable(R.drawable.search_selector);
                tab2.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            } else {
                Drawable drawable =  getResources().getDrawable(R.drawable.work_selector);
                tab2.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
        }

    }


    public void showLoginOutDialog(String url) {
        SPUtils.newInstance(this, "ccs").putString("url", url);
        final AlertDialog mDialog = new AlertDialog.Builder(this).create();
        mDialog.show();
        mDialog.setCancelable(false);//点击外面不消失
        mDialog.setCanceledOnTouchOutside(false);//触摸外面不消失

        Window window = mDialog.getWindow();
        if (window != null) {
            //设置的关键，对话框背景透明，不能丢
            window.setBackgroundDrawable(new ColorDrawable());
            //指定页面
            window.setContentView(R.layout.dialog_all);
            LollipopFixedWebView mWebView = window.findViewById(R.id.mWebView);
            final TextView tvSure = window.findViewById(R.id.tvDialogSure);
            final CheckBox cbClause = window.findViewById(R.id.cbClause);
            mWebView.loadUrl(url);
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cbClause.isChecked()) {
                        SPUtils.newInstance(MainActivity.this, "ccs").putBoolean("read", true);
                    }
                    isAllShow = true;
                    mDialog.dismiss();

                }
            });
        }
    }

    public void showRenewDialog(final List<HomePopupInfo> resultShow, final int size) {
        if(size==0)
            return;
        if (TextUtils.isEmpty(resultShow.get(size-1).noticeType)) {
            showRenewDialog(resultShow, size - 1);
            return;
        }
        if (resultShow.get(size-1).noticeType.equals("2")) {
            Intent intent = new Intent(MainActivity.this, NewPolicyActivity.class);
            intent.putExtra("content", resultShow.get(size-1).content);
            intent.putExtra("title", resultShow.get(size-1).title);
            intent.putExtra("noticeId", TextUtils.isEmpty(resultShow.get(size-1).noticeId) ? "" : resultShow.get(size-1).noticeId);
            startActivityForResult(intent, 90);
            resultSize = size;
            return;
        }
        if (resultShow.get(size-1).noticeType.equals("3")) {
            if (TextUtils.isEmpty(resultShow.get(size-1).businessNo)) {
                final AlertDialog mDialog = new AlertDialog.Builder(this).create();
                mDialog.show();
                mDialog.setCancelable(false);//点击外面不消失
                mDialog.setCanceledOnTouchOutside(false);//触摸外面不消失
                Window window = mDialog.getWindow();
                if (window != null) {
                    //设置的关键，对话框背景透明，不能丢
                    window.setBackgroundDrawable(new ColorDrawable());
                    //指定页面
                    window.setContentView(R.layout.dialog_notice);
                    TextView tvContent = window.findViewById(R.id.tvContent);
                    TextView tvQRcode = window.findViewById(R.id.tvNoticeTitle);
                    final CheckBox cbClause = window.findViewById(R.id.cbClause);
                    tvSure = window.findViewById(R.id.tvSure);
                    tvContent.setText(TextUtils.isEmpty(resultShow.get(size-1).content) ? "" : resultShow.get(size-1).content);
                    tvQRcode.setText(TextUtils.isEmpty(resultShow.get(size-1).title) ? "" : resultShow.get(size-1).title);
                    mTimeDownTimer = new TimeDownTimer(5000, 1000);
                    mTimeDownTimer.start();
                    tvSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (cbClause.isChecked()) {
                                if (!TextUtils.isEmpty(resultShow.get(size-1).noticeId)) {
                                    mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<BaseInfo>() {
                                        @Override
                                        public Observable<BaseInfo> apiServer() {
                                            return ApiManager.getInstance().getDataService(MainActivity.this).confirmNotice(resultShow.get(size-1).noticeId);
                                        }

                                        @Override
                                        public void onNext(BaseInfo baseInfo) {
                                            if (baseInfo.code != 200) {

                                                ToastUtils.showShortToast(MainActivity.this, baseInfo.msg);
                                            }
                                        }

                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e, String errorMsg) {

                                        }
                                    }));
                                }
                                mDialog.dismiss();
                                showRenewDialog(resultShow, size - 1);
                            } else {
                                mDialog.dismiss();
                                showRenewDialog(resultShow, size - 1);
                            }

                        }
                    });
                }
            } else {

                final AlertDialog mDialog = new AlertDialog.Builder(this).create();
                mDialog.show();
                mDialog.setCancelable(false);//点击外面不消失
                mDialog.setCanceledOnTouchOutside(false);//触摸外面不消失
                Window window = mDialog.getWindow();
                if (window != null) {
                    //设置的关键，对话框背景透明，不能丢
                    window.setBackgroundDrawable(new ColorDrawable());
                    //指定页面
                    window.setContentView(R.layout.dialog_common_dec);
                    final TextView tvContent = window.findViewById(R.id.tvContent);
                    TextView tvTitle = window.findViewById(R.id.tvTitle);
                    View mLine = window.findViewById(R.id.line);
                    final TextView tvDialogSure = window.findViewById(R.id.tvDialogSure);
                    final TextView tvDialogCancel = window.findViewById(R.id.tvDialogCancel);

                    tvTitle.setVisibility(View.VISIBLE);

                    if (resultShow.get(size-1).businessNo.equals("memberExpired") || resultShow.get(size-1).businessNo.equals("milkCardInfoOvertime")) {
                        tvDialogCancel.setVisibility(View.VISIBLE);
                        mLine.setVisibility(View.VISIBLE);
                    } else {
                        tvDialogCancel.setVisibility(View.VISIBLE);
                        mLine.setVisibility(View.VISIBLE);
                    }
                    tvTitle.setText("提示");
                    tvContent.setText(resultShow.get(size-1).content);
                    tvDialogSure.setText("查看详情");
                    tvContent.setGravity(Gravity.LEFT);
                    tvDialogSure.setTextColor(ContextCompat.getColor(this,R.color.ff333333));
                    tvDialogCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                            showRenewDialog(resultShow, size - 1);

                        }
                    });
                    tvDialogSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                            if (resultShow.get(size-1).businessNo.equals("resultsIsUp")) {
                                Intent intent = new Intent(MainActivity.this, RenewActivity.class);
                                startActivity(intent);
                                showRenewDialog(resultShow, size - 1);
                            } else if (resultShow.get(size-1).businessNo.equals("milkCardInfo")) {
                                if (!TextUtils.isEmpty(resultShow.get(size-1).businessValue)) {
                                    Intent intent = new Intent(MainActivity.this, ChangeCardInfoActivity.class);
                                    intent.putExtra("virtualPackageId", resultShow.get(size-1).businessValue);
                                    startActivity(intent);
                                }
                                showRenewDialog(resultShow, size - 1);

                            } else if (resultShow.get(size-1).businessNo.equals("memberExpired")) {
                                Intent intent = new Intent(MainActivity.this, RenewActivity.class);
                                startActivityForResult(intent, 10);
                                showRenewDialog(resultShow, size - 1);


                            } else if (resultShow.get(size-1).businessNo.equals("milkCardInfoOvertime")) {
                                Intent intent = new Intent(MainActivity.this, ChangeCardInfoActivity.class);
                                intent.putExtra("virtualPackageId", resultShow.get(size-1).businessValue);
                                startActivityForResult(intent, 10);
                                showRenewDialog(resultShow, size - 1);
                            } else if (resultShow.get(size-1).businessNo.equals("memberClearing")) {
                                Intent intent = new Intent(MainActivity.this, RenewActivity.class);
                                startActivity(intent);
                                showRenewDialog(resultShow, size - 1);
                            } else if (resultShow.get(size-1).businessNo.equals("accountWriteOff")) {
                                Intent intent = new Intent(MainActivity.this, AccountCancellationActivity.class);
                                startActivity(intent);
                                showRenewDialog(resultShow, size - 1);
                            } else {
                                showRenewDialog(resultShow, size - 1);
                            }


                        }
                    });
                }
            }
        } else {
            showRenewDialog(resultShow, size - 1);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimeDownTimer != null) {
            mTimeDownTimer.cancel();
        }
    }

    private class TimeDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    倒计时的总时长
         * @param countDownInterval 倒计时的间隔
         */
        private TimeDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

            if (mTimeDownTimer != null) {
                mTimeDownTimer.cancel();
                mTimeDownTimer = null;
            }
            if (tvSure != null) {
                tvSure.setText("同意");
                tvSure.setEnabled(true);
                tvSure.setTextColor(ContextCompat.getColor(MainActivity.this,R.color.white));
                tvSure.setBackgroundColor(ContextCompat.getColor(MainActivity.this,R.color.ffff3b3b));
            }
        }

        // millisUntilFinished 是以毫秒为单位的
        @Override
        public void onTick(long millisUntilFinished) {
            String remainTime = millisUntilFinished / 1000 + "S";
            if (tvSure != null) {
                tvSure.setText("同意（" + remainTime + ")");
                tvSure.setTextColor(ContextCompat.getColor(MainActivity.this,R.color.white));
                tvSure.setEnabled(false);
                tvSure.setBackgroundColor(ContextCompat.getColor(MainActivity.this,R.color.color_ffa6a6a6));

            }
        }
    }


    private Drawable makeDrawable(int id) {
        Drawable drawable = getApplicationContext().getResources().getDrawable(id);
        drawable.setBounds(1, 0,
                drawable.getMinimumHeight(), drawable.getMinimumWidth());
        return drawable;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 90 && resultCode == RESULT_OK) {
            showRenewDialog(resultShow, resultSize - 1);
        }
    }
}
