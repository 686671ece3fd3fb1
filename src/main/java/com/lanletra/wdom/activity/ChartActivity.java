/*
 * Shows sales analysis for the logged-in user as a line chart above a list of per-date rows. Both
 * reload when the user picks a role-dependent category tab or a time-range tab. initView reads the
 * stored user's role to decide which category tabs exist, then wires listeners, sets up the popup
 * and chart, and makes the first self-data request. The self and team loaders refill the shared
 * values, values2 and xValue lists; the union loader builds its own list and reuses only xValue.
 * Each loader also refills analysisList for the adapter. currentPosition, set by the category
 * listener, decides which labels the header, popup and rows show.
 */
package com.lanletra.wdom.activity;

import android.graphics.DashPathEffect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lanletra.wdom.R;
import com.lanletra.wdom.api.ApiManager;
import com.lanletra.wdom.bean.HomeAnalysisInfo;
import com.lanletra.wdom.bean.UserInfo;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.DisplayUtils;
import com.lanletra.wdom.utils.SPUtils;
import com.lanletra.wdom.utils.StringUtils;
import com.lanletra.wdom.widget.MyLineChart;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ChartActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.tvDay)
    TextView tvDay;
    @BindView(R.id.tvOrderAmout)
    TextView tvOrderAmout;
    @BindView(R.id.tvAmout)
    TextView tvAmout;
    @BindView(R.id.tvAmount)
    TextView tvAmount;//图表上总额
    @BindView(R.id.tvProfit)
    TextView tvProfit;
    @BindView(R.id.tvUnionDay)
    TextView tvUnionDay;
    @BindView(R.id.tvUnionAmount)
    TextView tvUnionAmount;
    /**
     * The same list object is handed to AnalysisAdapter in its constructor; loaders and
     * showLoadError clear and refill it in place and then notify that adapter, so no new list is
     * ever passed in.
     */
    private List<HomeAnalysisInfo> analysisList = new ArrayList<>();
    private BaseQuickAdapter adapter;

    @BindView(R.id.mLineChar)
    MyLineChart mLineChar;

    @BindView(R.id.mDayTabLayout)
    TabLayout mDayTabLayout;
    @BindView(R.id.line)
    View line;
    /**
     * Built once in initScreenPopupWindow before the chart is set up; the chart gesture listener
     * shows it and the value-selected listener writes into tvCount and tvTime.
     */
    private PopupWindow mPopupWindow;
    private TextView tvCount;
    private TextView tvTime;

    @BindView(R.id.rootView)
    LinearLayout rootView;

    private Presenter mPresenter = new Presenter(this);

    @BindView(R.id.mTitleText)
    TextView mTitleText;

    /**
     * Query argument sent by every loader. The default "week" matches the first day tab, which
     * becomes selected when it is added; its listener is attached afterwards, so no reload fires
     * until the user changes range.
     */
    private String timeRange = "week";
    private UserInfo userInfo;

    @Override
    protected boolean initValue() {
        String userJson = SPUtils.newInstance(this, "ccs").getString("user", "");
        // Parsed once here; every role check in initView and the chart listener reads this object.
        userInfo = new Gson().fromJson(userJson, UserInfo.class);
        return false;
    }

    @Override
    protected void initView(boolean isFullScreen, int statusBarHeight) {
        if (isFullScreen) {
            rootView.setPadding(0,statusBarHeight,0,0);
        }
        initScreenPopupWindow();
        // Roles are matched by substring in this order and the first match wins. A role containing
        // both "distributor_first" and "sys_admin" therefore hides the tabs. A role matching none
        // of the four branches gets no category tabs added.
        if (userInfo.getRole().contains("distributor_first")) {
            mTabLayout.setVisibility(View.GONE);
        } else if (userInfo.getRole().contains("distributor_second")) {
            mTabLayout.setVisibility(View.VISIBLE);
            mTabLayout.addTab(mTabLayout.newTab().setText("推广分析"));
            mTabLayout.addTab(mTabLayout.newTab().setText("团队分析"));
        } else if (userInfo.getRole().contains("distributor_third")) {
            mTabLayout.setVisibility(View.VISIBLE);
            mTabLayout.addTab(mTabLayout.newTab().setText("推广分析"));
            mTabLayout.addTab(mTabLayout.newTab().setText("团队分析"));
            mTabLayout.addTab(mTabLayout.newTab().setText("联盟分析"));
        } else if (userInfo.getRole().contains("sys_admin") || userInfo.getRole().contains("shop_admin")) {
            mTabLayout.setVisibility(View.VISIBLE);
            mTabLayout.addTab(mTabLayout.newTab().setText("订单数据"));
            mTabLayout.addTab(mTabLayout.newTab().setText("访客数据"));
            mTabLayout.addTab(mTabLayout.newTab().setText("转化率数据"));
            mTabLayout.addTab(mTabLayout.newTab().setText("客单价数据"));
        }
        // Handles only labels and currentPosition; the actual reload for a category tab happens in
        // the second listener registered further down.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mRecyclerView.scrollToPosition(0);
                // admin tabs keep the header as it is
                if (userInfo.getRole().contains("sys_admin") || userInfo.getRole().contains("shop_admin")) {
                    // Admins have four tabs but only three layouts. Math.min folds index 3 into 2,
                    // so the fourth tab uses the single-series union layout in the popup and rows;
                    // the header labels are left untouched.
                    currentPosition = Math.min(tab.getPosition(), 2);
                    return;
                }
                if (tab.getPosition() == 0) {
                    currentPosition = 0;
                    tvDay.setVisibility(View.VISIBLE);
                    tvOrderAmout.setVisibility(View.VISIBLE);
                    tvAmout.setVisibility(View.VISIBLE);

                    tvUnionDay.setVisibility(View.GONE);
                    tvUnionAmount.setVisibility(View.GONE);

                    tvDay.setText("日期");
                    tvOrderAmout.setText("推广总额");
                    tvAmout.setText("预计推广服务费");
                    tvProfit.setText("预计推广服务费");
                    tvAmount.setText("推广总额");
                    tvProfit.setVisibility(View.VISIBLE);

                } else if (tab.getPosition() == 1) {
                    currentPosition = 1;
                    tvDay.setVisibility(View.VISIBLE);
                    tvOrderAmout.setVisibility(View.VISIBLE);
                    tvAmout.setVisibility(View.VISIBLE);

                    tvUnionDay.setVisibility(View.GONE);
                    tvUnionAmount.setVisibility(View.GONE);

                    tvDay.setText("日期");
                    tvOrderAmout.setText("团队总额");
                    tvAmout.setText("预计团队服务费");
                    tvProfit.setText("预计团队服务费");
                    tvAmount.setText("团队总额");
                    tvProfit.setVisibility(View.VISIBLE);
                } else {
                    // Any position other than 0 or 1 lands here. It swaps the date and amount
                    // header columns for the union columns and hides tvProfit, because union data
                    // has a single amount.
                    currentPosition = 2;
                    tvDay.setVisibility(View.GONE);
                    tvOrderAmout.setVisibility(View.GONE);
                    tvAmout.setVisibility(View.GONE);

                    tvUnionDay.setVisibility(View.VISIBLE);
                    tvUnionAmount.setVisibility(View.VISIBLE);

                    tvDay.setText("日期");
                    tvOrderAmout.setText("团队总额");
                    tvAmout.setText("预计团队服务费");
                    tvProfit.setText("预计团队服务费");
                    tvProfit.setVisibility(View.GONE);
                    tvAmount.setText("联盟业绩");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mDayTabLayout.setVisibility(View.VISIBLE);
        mDayTabLayout.addTab(mDayTabLayout.newTab().setText("仅本周"));
        mDayTabLayout.addTab(mDayTabLayout.newTab().setText("仅本月"));
        mDayTabLayout.addTab(mDayTabLayout.newTab().setText("仅本年"));
        mDayTabLayout.addTab(mDayTabLayout.newTab().setText("全部"));
        // Maps day tab positions 0 to 3 to the range keyword; any other position leaves timeRange
        // unchanged. It then reloads whatever the category tab currently shows, with the new
        // range.
        mDayTabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    timeRange = "week";
                } else if (tab.getPosition() == 1) {
                    timeRange = "month";
                } else if (tab.getPosition() == 2) {
                    timeRange = "year";
                } else if (tab.getPosition() == 3) {
                    timeRange = "all";
                }
                // When category tabs are hidden, for example for the "distributor_first" role,
                // only self data exists, so that is what gets reloaded.
                if (mTabLayout.getVisibility() == View.VISIBLE) {
                    if (mTabLayout.getSelectedTabPosition() == 0) {
                        loadSelfData();
                    } else if (mTabLayout.getSelectedTabPosition() == 1) {
                        loadTeamData();
                    } else {
                        loadUnionData();
                    }
                } else {
                    loadSelfData();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Positions 2 and above load union data, so an admin's third and fourth tabs both request
        // the union endpoint.
        mTabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    loadSelfData();
                } else if (tab.getPosition() == 1) {
                    loadTeamData();
                } else {
                    loadUnionData();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mTitleText.setText("业绩分析");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AnalysisAdapter();
        mRecyclerView.setAdapter(adapter);
        // initChart must run before any response arrives, because every onNext writes a formatter
        // into xAxis. The adapter is created above for the same reason, since onNext notifies it.
        initChart();
        loadSelfData();
    }


    /**
     * Assigned in initChart; the loaders replace its label formatter on every response.
     */
    private XAxis xAxis;

    private void initChart() {
        mLineChar.setDrawBorders(false);
        mLineChar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mLineChar.setDrawGridBackground(false);
        // h.getX() is cast to an index into values, values2 and xValue. This works because every
        // loader gives entry i the x value i, in the same order as xValue. Example: with three
        // data items, selecting x = 2 reads the entry built from data.get(0) and that item's date.
        // Both role branches produce the same text for each position.
        mLineChar.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (!userInfo.getRole().contains("sys_admin") && !userInfo.getRole().contains("shop_admin")) {
                    if (currentPosition == 0) {
                        tvCount.setText("推广总额：¥" + StringUtils.format(new BigDecimal(values.get((int) h.getX()).getY())) + "  预计推广服务费：¥" + StringUtils.format(new BigDecimal(values2.get((int) h.getX()).getY())));
                    } else if (currentPosition == 1) {
                        tvCount.setText("团队总额：¥" + StringUtils.format(new BigDecimal(values.get((int) h.getX()).getY())) + "  预计团队服务费：¥" + StringUtils.format(new BigDecimal(values2.get((int) h.getX()).getY())));
                    } else {
                        // Union mode reads the touched entry directly. The union loader does not
                        // refill the values and values2 fields, so they may still hold self or
                        // team numbers.
                        tvCount.setText("联盟业绩：¥" + StringUtils.format(new BigDecimal(e.getY())));
                    }
                } else {
                    if (currentPosition == 0) {
                        tvCount.setText("推广总额：¥" + StringUtils.format(new BigDecimal(values.get((int) h.getX()).getY())) + "  预计推广服务费：¥" + StringUtils.format(new BigDecimal(values2.get((int) h.getX()).getY())));
                    } else if (currentPosition == 1) {
                        tvCount.setText("团队总额：¥" + StringUtils.format(new BigDecimal(values.get((int) h.getX()).getY())) + "  预计团队服务费：¥" + StringUtils.format(new BigDecimal(values2.get((int) h.getX()).getY())));
                    } else if (currentPosition == 2) {
                        tvCount.setText("联盟业绩：¥" + StringUtils.format(new BigDecimal(e.getY())));
                    } else {
                        tvCount.setText("联盟业绩：¥" + StringUtils.format(new BigDecimal(e.getY())));
                    }
                }
                tvTime.setText(xValue.get((int) h.getX()) + "");
            }

            @Override
            public void onNothingSelected() {

            }
        });
        mLineChar.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // The popup drops down right under the divider view whenever a touch gesture
                // starts on the chart; the other gesture callbacks do nothing.
                mPopupWindow.showAsDropDown(line, 0, 0);
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        });
        mLineChar.setDrawGridBackground(false);
        mLineChar.getDescription().setEnabled(false);
        // enable touch
        mLineChar.setTouchEnabled(true);
        mLineChar.setDoubleTapToZoomEnabled(false);

        xAxis = mLineChar.getXAxis();
        // MPAndroidChart raises a label count below 2 to 2, so with forcing on only two labels are
        // drawn, at the axis ends; avoid-first-last-clipping keeps them inside the view.
        xAxis.setLabelCount(0, true);//设置x轴标签个数
        xAxis.setSpaceMin(0);
        // Matches the first entry's x value of 0 set by every loader, so the line starts at the
        // left edge.
        xAxis.setAxisMinimum(0);
        xAxis.setGranularity(0);
        xAxis.setAvoidFirstLastClipping(true);
        YAxis yAxis = mLineChar.getAxisLeft();
        yAxis.setLabelCount(5, true);
        // Amounts are plotted from zero, with five forced gridlines on a dashed grid.
        yAxis.setAxisMinimum(0);
        yAxis.enableGridDashedLine(10f, 10f, 0);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mLineChar.getAxisRight().setEnabled(false);
        mLineChar.getLegend().setEnabled(false);
        mLineChar.getAxisLeft().setDrawAxisLine(false);
    }

    /**
     * The popup is full width, 50 dp high and focusable. The empty ColorDrawable background plus
     * setOutsideTouchable lets a touch outside the popup dismiss it.
     */
    private void initScreenPopupWindow() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.popwindow_analysis, null);
        tvCount = inflate.findViewById(R.id.tvCount);
        tvTime = inflate.findViewById(R.id.tvTime);
        mPopupWindow = new PopupWindow(inflate, LinearLayout.LayoutParams.MATCH_PARENT
                , DisplayUtils.dip2px(50), true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
    }

    /**
     * Kept as fields so the loaders can push their lists into the data sets right after setData.
     * set2 is not reassigned when setData gets a null second list, so it keeps the set from the
     * last two-series load.
     */
    private LineDataSet set1;
    private LineDataSet set2;

    private void setData(ArrayList<Entry> values, ArrayList<Entry> values2) {
        // Drops whatever the chart showed before, so the old series never mix with the new ones.
        mLineChar.clear();
        if (mLineChar.getData() != null &&
                ((LineData) mLineChar.getData()).getDataSetCount() > 0) {
            set1 = (LineDataSet) ((LineData) mLineChar.getData()).getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            if (values2 != null) {
                set2 = (LineDataSet) ((LineData) mLineChar.getData()).getDataSetByIndex(1);
                set2.setValues(values2);
                set2.notifyDataSetChanged();
                ((LineData) mLineChar.getData()).notifyDataChanged();
                mLineChar.notifyDataSetChanged();
            }
        } else {
            // create a dataset
            set1 = new LineDataSet(values, "订单数");
            set1.setColor(ContextCompat.getColor(this, R.color.ffEF7272));
            set1.setCircleColor(ContextCompat.getColor(this, R.color.ffEF7272));
            set1.setLineWidth(2f);
            set1.setCircleRadius(1f);
            set1.setDrawCircleHole(false);
            set1.setValueTextSize(9f);
            set1.setDrawFilled(true);
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);
            set1.setDrawFilled(false);
            set1.setDrawValues(false);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            // A null second list, as passed by the union loader, produces a chart with one series
            // only.
            if (values2 != null) {
                set2 = new LineDataSet(values2, "订单数");
                set2.setColor(ContextCompat.getColor(this, R.color.ffF5AA15));
                set2.setCircleColor(ContextCompat.getColor(this, R.color.ffF5AA15));
                set2.setLineWidth(2f);
                set2.setCircleRadius(1f);
                set2.setDrawCircleHole(false);
                set2.setValueTextSize(9f);
                set2.setDrawFilled(true);
                set2.setFormLineWidth(1f);
                set2.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
                set2.setFormSize(15.f);
                set2.setDrawFilled(false);
                set2.setDrawValues(false);
                LineData data = new LineData(set1, set2);
                mLineChar.setData(data);
            } else {
                LineData data = new LineData(set1);
                mLineChar.setData(data);
            }

        }
    }

    /**
     * 0 means self layout, 1 team, 2 union. The chart selection listener and the adapter read it;
     * only the category tab listener writes it, so changing the day tab keeps the current layout.
     */
    private int currentPosition = 0;

    private void loadSelfData() {
        // The subscription is registered with the presenter, and the request uses whatever
        // timeRange holds when apiServer is called.
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<HomeAnalysisInfo>>() {

            @Override
            public Observable<List<HomeAnalysisInfo>> apiServer() {
                return ApiManager.getInstance()
                        .getDataService(ChartActivity.this)
                        .getDataForSelf(timeRange);
            }

            @Override
            public void onNext(List<HomeAnalysisInfo> data) {
                // All three lists are emptied first, so an empty response leaves an empty chart
                // rather than stale points.
                values.clear();
                values2.clear();
                xValue.clear();
                // The loop runs over the response from last to first, and x = size - i - 1. For
                // items [A, B, C], C gets x 0, B x 1 and A x 2, and xValue becomes [C, B, A]
                // dates. Null amounts become 0 so that every index has an entry and the three
                // lists stay the same length.
                for (int i = data.size() - 1; i >= 0; i--) {
                    xValue.add(data.get(i).getDate());
                    if (data.get(i).getOrderAmount() == null) {
                        values.add(new Entry(data.size() - i - 1, 0));
                    } else {
                        values.add(new Entry(data.size() - i - 1, data.get(i).getOrderAmount().floatValue()));
                    }

                    if (data.get(i).getProfit() == null) {
                        values2.add(new Entry(data.size() - i - 1, 0));
                    } else {
                        values2.add(new Entry(data.size() - i - 1, data.get(i).getProfit().floatValue()));
                    }
                }
                // The formatter turns each integer x into the date string at that index of xValue.
                xAxis.setValueFormatter(new IndexAxisValueFormatter(xValue));
                setData(values, values2);
                // The lists are pushed into the sets just built, the chart is told its data
                // changed, and then it animates along x over 300 ms.
                set1.setValues(values);
                set2.setValues(values2);
                ((LineData) mLineChar.getData()).notifyDataChanged();
                mLineChar.notifyDataSetChanged();
                mLineChar.animateX(300);
                mLineChar.invalidate();

                analysisList.clear();
                // Rows keep the server's order, so the list runs opposite to the chart's
                // left-to-right order.
                analysisList.addAll(data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e, String errorMsg) {
                showLoadError(errorMsg);
            }

            @Override
            public void onCompleted() {

            }

        }));
    }

    /**
     * Shared by the self and team loaders and read by index in the chart selection listener;
     * xValue is also refilled by the union loader.
     */
    ArrayList<Entry> values = new ArrayList<>();
    ArrayList<Entry> values2 = new ArrayList<>();
    List<String> xValue = new ArrayList<>();

    /**
     * Same flow as loadSelfData, but it calls the team endpoint; order amount and profit feed the
     * two series.
     */
    private void loadTeamData() {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<HomeAnalysisInfo>>() {

            @Override
            public Observable<List<HomeAnalysisInfo>> apiServer() {
                return ApiManager.getInstance()
                        .getDataService(ChartActivity.this)
                        .getDataForTeam(timeRange);
            }

            @Override
            public void onNext(List<HomeAnalysisInfo> data) {
                values.clear();
                values2.clear();
                xValue.clear();
                for (int i = data.size() - 1; i >= 0; i--) {
                    xValue.add(data.get(i).getDate());
                    if (data.get(i).getOrderAmount() == null) {
                        values.add(new Entry(data.size() - i - 1, 0));
                    } else {
                        values.add(new Entry(data.size() - i - 1, data.get(i).getOrderAmount().floatValue()));
                    }

                    if (data.get(i).getProfit() == null) {
                        values2.add(new Entry(data.size() - i - 1, 0));
                    } else {
                        values2.add(new Entry(data.size() - i - 1, data.get(i).getProfit().floatValue()));
                    }
                }
                xAxis.setValueFormatter(new IndexAxisValueFormatter(xValue));

                setData(values, values2);
                set1.setValues(values);
                set2.setValues(values2);
                ((LineData) mLineChar.getData()).notifyDataChanged();
                mLineChar.notifyDataSetChanged();
                mLineChar.animateX(300);
                mLineChar.invalidate();

                analysisList.clear();
                analysisList.addAll(data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e, String errorMsg) {
                showLoadError(errorMsg);
            }

            @Override
            public void onCompleted() {

            }

        }));
    }

    /**
     * Plots one series from the alliance amount and leaves the promotion and profit series out.
     */
    private void loadUnionData() {
        mPresenter.addSubscription(mPresenter.callServerApi(new PresenterListener<List<HomeAnalysisInfo>>() {

            @Override
            public Observable<List<HomeAnalysisInfo>> apiServer() {
                return ApiManager.getInstance()
                        .getDataService(ChartActivity.this)
                        .getDataForUnion(timeRange);
            }

            @Override
            public void onNext(List<HomeAnalysisInfo> data) {
                // This local list shadows the field, so the values field keeps the numbers from
                // the last self or team load.
                ArrayList<Entry> values = new ArrayList<>();
                xValue.clear();
                for (int i = data.size() - 1; i >= 0; i--) {
                    xValue.add(data.get(i).getDate());

                    if (data.get(i).getAllianceAmount() == null) {
                        values.add(new Entry(data.size() - i - 1, 0));
                    } else {
                        values.add(new Entry(data.size() - i - 1, data.get(i).getAllianceAmount().floatValue()));
                    }

                }
                xAxis.setValueFormatter(new IndexAxisValueFormatter(xValue));
                setData(values, null);
                // Only set1 is refreshed; the chart data was built from set1 alone, so set2 is not
                // drawn.
                set1.setValues(values);
                ((LineData) mLineChar.getData()).notifyDataChanged();
                mLineChar.notifyDataSetChanged();
                mLineChar.animateX(300);
                mLineChar.invalidate();

                analysisList.clear();
                analysisList.addAll(data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e, String errorMsg) {
                showLoadError(errorMsg);
            }

            @Override
            public void onCompleted() {

            }

        }));
    }

    /**
     * Chart and rows are emptied on failure, but xValue, values and values2 keep their last
     * contents; the server's message is shown in a toast.
     */
    private void showLoadError(String errorMsg) {
        mLineChar.clear();
        analysisList.clear();
        adapter.notifyDataSetChanged();
        Toast.makeText(ChartActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Each row picks its columns from currentPosition at bind time. Rows change layout only when a
     * loader calls notifyDataSetChanged, which happens on every response and error.
     */
    private class AnalysisAdapter extends BaseQuickAdapter<HomeAnalysisInfo, BaseViewHolder> {

        public AnalysisAdapter() {
            super(R.layout.item_analysis, analysisList);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeAnalysisInfo item) {
            TextView tvUnionDay = helper.getView(R.id.tvUnionDay);
            TextView tvDate = helper.getView(R.id.tvDate);
            TextView tvUnionAmount = helper.getView(R.id.tvUnionAmount);
            TextView tvAmount = helper.getView(R.id.tvAmount);
            TextView tvProfit = helper.getView(R.id.tvProfit);
            if (currentPosition == 2) {
                tvUnionDay.setVisibility(View.VISIBLE);
                tvUnionAmount.setVisibility(View.VISIBLE);

                tvDate.setVisibility(View.GONE);
                tvAmount.setVisibility(View.GONE);
                tvProfit.setVisibility(View.GONE);
                tvUnionDay.setText(item.getDate());
                // A missing amount shows "¥0.00" instead of formatting a null.
                tvUnionAmount.setText(item.getAllianceAmount() != null ? "¥" + df.format(item.getAllianceAmount()) : "¥0.00");
            } else {
                tvUnionDay.setVisibility(View.GONE);
                tvUnionAmount.setVisibility(View.GONE);

                tvDate.setVisibility(View.VISIBLE);
                tvAmount.setVisibility(View.VISIBLE);
                tvProfit.setVisibility(View.VISIBLE);
                tvDate.setText(item.getDate());
                tvProfit.setText(item.getProfit() == null ? "¥0.00" : "¥" + df.format(item.getProfit()));
                tvAmount.setText(item.getOrderAmount() != null ? "¥" + df.format(item.getOrderAmount()) : "¥0.00");
            }
        }
    }

    /**
     * Groups thousands and always keeps two decimals, so 1234.5 shows as "1,234.50" and 0 shows as
     * "0.00".
     */
    DecimalFormat df = new DecimalFormat("#,##0.00");

    @Override
    protected void initListener() {
        // The back button is the only view registered for clicks, and onViewClick closes the
        // screen for it.
        setOnClickListener(mBackImageButton);
    }

    @Override
    protected void onViewClick(View view) {
        if (view.getId() == R.id.mBackImageButton) {
            finish();
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_chart;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
