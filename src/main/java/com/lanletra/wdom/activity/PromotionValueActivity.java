/*
 * Shows the user's promotion earnings and alliance status, and offers one action button whose
 * meaning depends on that status. loadData fetches the account info through the presenter and
 * stores it in mProfitAccountInfo. From that object it redraws each amount row, both alliance rows
 * and the button label. onViewClick reads the stored object, so the detail link and the action
 * button do nothing until the first response has arrived. Choosing the "ready" action calls the
 * server and then runs loadData again, so the screen is redrawn from the new status.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.GetProfitAccountInfo;
import com.lanletra.wdom.bean.SceneInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.StringUtils;
import com.lanletra.wdom.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import rx.Observable;

/**
 * 推广价值
 */
public class PromotionValueActivity extends BaseActivity {
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.tvToday)
    TextView tvToday;
    @BindView(R.id.tvMonth)
    TextView tvMonth;
    @BindView(R.id.tvLastMonth)
    TextView tvLastMonth;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvUnion)
    TextView tvUnion;
    @BindView(R.id.tvMyUnion)
    TextView tvMyUnion;
    @BindView(R.id.tvTodayMoney)
    TextView tvTodayMoney;
    @BindView(R.id.tvMonthMoney)
    TextView tvMonthMoney;
    @BindView(R.id.tvLastMonthMoney)
    TextView tvLastMonthMoney;
    @BindView(R.id.tvYearMoney)
    TextView tvYearMoney;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tvUnionName)
    TextView tvUnionName;
    @BindView(R.id.tvMyUnionName)
    TextView tvMyUnionName;
    @BindView(R.id.tvEstimatedAmount)
    TextView tvEstimatedAmount;
    @BindView(R.id.rlSure)
    RelativeLayout rlSure;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.llMyUnion)
    LinearLayout llMyUnion;
    @BindView(R.id.llUnion)
    LinearLayout llUnion;
    @BindView(R.id.lineUnion)
    View lineUnion;
    @BindView(R.id.viewUnion)
    View viewUnion;

    /**
     * Null until the first successful fetch and replaced on each later loadData; both click
     * branches that use it check for null first.
     */
    private GetProfitAccountInfo mProfitAccountInfo; //账户信息

    /**
     * Presenter bound to this activity; each server call below is registered through its
     * addSubscription.
     */
    private Presenter mPresenter = new Presenter(this);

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
    protected void initView(boolean savedInstanceState, int resId) {
        // When the boolean parameter is true, the int parameter is applied as the root view's top
        // padding in pixels; otherwise the layout's padding stays.
        if (savedInstanceState) rootView.setPadding(0, resId, 0, 0);
        mTitleText.setText("推广价值");
    }

    @Override
    protected void loadData() {

        // Used both for the first load and for the refresh after creating an alliance; each call
        // registers a new subscription.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<GetProfitAccountInfo>() {

            @Override
            public Observable<GetProfitAccountInfo> apiServer() {
                return ApiManager.getInstance().getDataService(PromotionValueActivity.this).getPromotionInfo();
            }

            @Override
            public void onNext(GetProfitAccountInfo getProfitAccountInfo) {
                mProfitAccountInfo = getProfitAccountInfo;
                // The five amount rows share one rule. If the formatted value is exactly the
                // string "0.00", the money text is hidden and the label is centred vertically.
                // Otherwise the value is shown with a ¥ prefix and the label moves to the bottom.
                // For example, a formatted value of "12.50" shows "¥12.50".
                if (StringUtils.format(getProfitAccountInfo.dayPromotionValue).equals("0.00")) {
                    tvTodayMoney.setVisibility(View.GONE);
                    tvToday.setGravity(Gravity.CENTER_VERTICAL);
                } else {
                    tvTodayMoney.setVisibility(View.VISIBLE);
                    tvTodayMoney.setText("¥" + StringUtils.format(getProfitAccountInfo.dayPromotionValue));
                    tvToday.setGravity(Gravity.BOTTOM);
                }

                if (StringUtils.format(getProfitAccountInfo.monthPromotionValue).equals("0.00")) {
                    tvMonthMoney.setVisibility(View.GONE);
                    tvMonth.setGravity(Gravity.CENTER_VERTICAL);
                } else {
                    tvMonthMoney.setVisibility(View.VISIBLE);
                    tvMonthMoney.setText("¥" + StringUtils.format(getProfitAccountInfo.monthPromotionValue));
                    tvMonth.setGravity(Gravity.BOTTOM);
                }
                if (StringUtils.format(getProfitAccountInfo.lastMonthPromotionValue).equals("0.00")) {
                    tvLastMonthMoney.setVisibility(View.GONE);
                    tvLastMonth.setGravity(Gravity.CENTER_VERTICAL);
                } else {
                    tvLastMonthMoney.setVisibility(View.VISIBLE);
                    tvLastMonthMoney.setText("¥" + StringUtils.format(getProfitAccountInfo.lastMonthPromotionValue));
                    tvLastMonth.setGravity(Gravity.BOTTOM);
                }
                if (StringUtils.format(getProfitAccountInfo.yearPromotionValue).equals("0.00")) {
                    tvYearMoney.setVisibility(View.GONE);
                    tvYear.setGravity(Gravity.CENTER_VERTICAL);
                } else {
                    tvYearMoney.setVisibility(View.VISIBLE);
                    tvYearMoney.setText("¥" + StringUtils.format(getProfitAccountInfo.yearPromotionValue));
                    tvYear.setGravity(Gravity.BOTTOM);
                }
                if (StringUtils.format(getProfitAccountInfo.allPromotionValue).equals("0.00")) {
                    tvTotalMoney.setVisibility(View.GONE);
                    tvTotal.setGravity(Gravity.CENTER_VERTICAL);
                } else {
                    tvTotalMoney.setVisibility(View.VISIBLE);
                    tvTotalMoney.setText("¥" + StringUtils.format(getProfitAccountInfo.allPromotionValue));
                    tvTotal.setGravity(Gravity.BOTTOM);
                }
                // Without an alliance name, the alliance row, its divider and the name text are
                // hidden together. Otherwise all three are made visible again, since an earlier
                // load may have hidden them.
                if (TextUtils.isEmpty(getProfitAccountInfo.belongAllianceName)) {
                    llUnion.setVisibility(View.GONE);
                    viewUnion.setVisibility(View.GONE);
                    tvUnionName.setVisibility(View.GONE);
                    tvUnion.setGravity(Gravity.CENTER_VERTICAL);
                } else {
                    llUnion.setVisibility(View.VISIBLE);
                    viewUnion.setVisibility(View.VISIBLE);
                    tvUnionName.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(getProfitAccountInfo.belongAllianceName)) {
                        try {
                            // The name arrives URL-encoded and is decoded as UTF-8, then shown
                            // with the count in parentheses. For example, "a%20b" with count 3
                            // shows "a b(3)". If decoding throws, the stack trace is printed and
                            // the previous text stays.
                            String name = URLDecoder.decode(getProfitAccountInfo.belongAllianceName, "utf-8");
                            tvUnionName.setText(name + "(" + getProfitAccountInfo.belongAllianceCount + ")");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    tvUnion.setGravity(Gravity.BOTTOM);
                }
                // The user's own alliance row and its divider are shown only in state "done"; an
                // empty state or any other value hides both.
                if (TextUtils.isEmpty(getProfitAccountInfo.myAllianceState)) {
                    llMyUnion.setVisibility(View.GONE);
                    lineUnion.setVisibility(View.GONE);
                    tvMyUnion.setGravity(Gravity.CENTER_VERTICAL);
                } else if (getProfitAccountInfo.myAllianceState.equals("done")) {
                    llMyUnion.setVisibility(View.VISIBLE);
                    lineUnion.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(getProfitAccountInfo.myAllianceName)) {
                        try {
                            String name = URLDecoder.decode(getProfitAccountInfo.myAllianceName, "utf-8");
                            // Same decoding and "name(count)" format as for the joined alliance
                            // above.
                            tvMyUnionName.setText(name + "(" + getProfitAccountInfo.myAllianceCount + ")");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    tvMyUnion.setGravity(Gravity.BOTTOM);
                } else {
                    llMyUnion.setVisibility(View.GONE);
                    lineUnion.setVisibility(View.GONE);
                    tvMyUnion.setGravity(Gravity.CENTER_VERTICAL);
                }
                // Sets the action button label. In "prepare" it states how many seats are still
                // empty, in "ready" it offers to create the alliance, and in "done" it offers
                // renaming. A remainCount outside 1 to 3, or any other state, leaves the label
                // from the layout or from an earlier load.
                if (!TextUtils.isEmpty(getProfitAccountInfo.myAllianceState)) {
                    if (getProfitAccountInfo.myAllianceState.equals("prepare")) {
                        if (getProfitAccountInfo.remainCount == 1) {
                            // The three texts differ only in the seat count, so remainCount 2
                            // selects the two-seat text.
                            tvEstimatedAmount.setText("三金成盟(还有一位空席）");
                        } else if (getProfitAccountInfo.remainCount == 2) {
                            tvEstimatedAmount.setText("三金成盟(还有两位空席）");
                        } else if (getProfitAccountInfo.remainCount == 3) {
                            tvEstimatedAmount.setText("三金成盟(还有三位空席）");
                        }
                    } else if (getProfitAccountInfo.myAllianceState.equals("ready")) {
                        tvEstimatedAmount.setText("创建联盟");
                    } else if (getProfitAccountInfo.myAllianceState.equals("done")) {
                        tvEstimatedAmount.setText("联盟更名");
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, String content) {

            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    protected void initListener() {
        // These three views are the ones onViewClick handles by id.
        setOnClickListener(mBackImageButton, tvDetail, rlSure);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mBackImageButton:
                finish();
                break;
            case R.id.tvDetail:
                // Before data arrives the tap is ignored. A remainCount below 3 opens the detail
                // screen, and 3 or more shows a toast instead: with 2 the detail opens, with 3 the
                // toast appears.
                if (mProfitAccountInfo != null) {
                    if (mProfitAccountInfo.remainCount < 3) {
                        startActivity(new Intent(PromotionValueActivity.this, PromotionValueDetailActivity.class));
                    } else {
                        ToastUtils.showLongToast(this, "邀请金星伙伴，查看联盟成员明细");
                    }
                }
                break;
            case R.id.rlSure:
                // Without loaded data, or with an empty state, the tap does nothing.
                if (mProfitAccountInfo == null || TextUtils.isEmpty(mProfitAccountInfo.myAllianceState)) break;
                if (mProfitAccountInfo.myAllianceState.equals("prepare")) {
                    // In "prepare", the scene list for "wmp_user_invite" is fetched and handed to
                    // the card screen.
                    mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<ArrayList<SceneInfo>>() {
                        @Override
                        public Observable<ArrayList<SceneInfo>> apiServer() {
                            return ApiManager.getInstance().getDataService(PromotionValueActivity.this)
                                    .getByScene("wmp_user_invite");
                        }

                        @Override
                        public void onNext(ArrayList<SceneInfo> list) {
                            // A null or empty list opens nothing, so the tap has no visible
                            // effect.
                            if (list == null || list.size() == 0) return;

                            Intent intent = new Intent(PromotionValueActivity.this, CardVPActivity.class);
                            // ArrayList is Serializable, so the list travels under key "list"
                            // through the Serializable overload of putExtra.
                            intent.putExtra("list", list);
                            startActivity(intent);
                        }

                        @Override
                        public void onError(Throwable throwable, String content) {

                        }

                        @Override
                        public void onCompleted() {

                        }
                    }));
                } else if (mProfitAccountInfo.myAllianceState.equals("ready")) {
                    // In "ready", the server call createMyDefaultAlliance runs, and its returned
                    // string is ignored.
                    mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<String>() {
                        @Override
                        public Observable<String> apiServer() {
                            return ApiManager.getInstance().getDataService(PromotionValueActivity.this)
                                    .createMyDefaultAlliance();
                        }

                        @Override
                        public void onNext(String s) {
                            // Reloading fetches the new state, which redraws the rows and the
                            // button label.
                            loadData();
                        }

                        @Override
                        public void onError(Throwable throwable, String content) {

                        }

                        @Override
                        public void onCompleted() {

                        }
                    }));
                } else if (mProfitAccountInfo.myAllianceState.equals("done")) {
                    // "done" and any unrecognised state both open CreateUnionActivity.
                    startActivity(new Intent(PromotionValueActivity.this, CreateUnionActivity.class));
                } else {
                    startActivity(new Intent(PromotionValueActivity.this, CreateUnionActivity.class));
                }
                break;
        }
    }

    @Override
    public int getLayoutRes() {
        // The layout inflated for this screen; it must contain every id that the binding class
        // looks up.
        return R.layout.activity_promotion_value;
    }
}
