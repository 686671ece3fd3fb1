/*
 * Drives the main service fee and monthly secondary fee screens in Robolectric against canned
 * server answers, checking the amounts shown, the requests sent and the screens each tap opens.
 * Each test puts answers into Screens.answers, keyed by API path, before starting a screen. The
 * shared start helper settles right after setup, so the first load has already used those answers
 * when the asserts run. Screens.start and signIn run before every test and Screens.stop after it.
 * Screens.request returns the last request to a path, and started() checks the next intent a
 * screen launched.
 */
package com.lanletra.wdom.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanletra.wdom.R;
import com.lanletra.wdom.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import static com.lanletra.wdom.activity.MoneyWithdrawalTest.OPEN;
import static com.lanletra.wdom.activity.MoneyWithdrawalTest.USER;
import static com.lanletra.wdom.activity.MoneyWithdrawalTest.intent;
import static com.lanletra.wdom.Screens.row;
import static com.lanletra.wdom.activity.MoneyWithdrawalTest.start;
import static com.lanletra.wdom.activity.MoneyWithdrawalTest.started;
import static com.lanletra.wdom.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Money: the main and the secondary service fee. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MoneyServiceFeeTest {

    /**
     * Here nowTime is earlier than cashStartTime, so the cash window is shut. In OPEN, nowTime
     * lies between cashStartTime and cashEndTime.
     */
    static final String CLOSED = "{\"cashStartTime\":1765296000000,\"nowTime\":1765200000000,\"cashEndTime\":1765555200000}";

    @Before
    public void setUp() throws Exception {
        Screens.start();
        // Signs in with the first-level distributor in USER. The team-tab test signs in again with
        // a second-level role.
        Screens.signIn(USER);
    }

    @After
    public void tearDown() throws Exception {
        Screens.stop();
    }

    @Test
    public void mainServiceFeeShowsItsAmountsAndWithdrawsOnlyInsideTheCashWindow() {
        // Amounts are shown with ¥ and two decimals: 500 becomes ¥500.00 and 1200.5 becomes
        // ¥1200.50. With awatingProfit at 0, the awaiting label is hidden.
        Screens.answers.put("dimAccount/getProfitAccountInfo", "{\"totalProfit\":500,\"profitCashed\":1200.5,\"awaitingProfit\":0,\"realNameState\":1}");
        Screens.answers.put("bimUserWithdrawalAccount/cashRangeLimit", CLOSED);
        ServiceChargeActivity closed = start(ServiceChargeActivity.class);
        assertEquals("¥500.00", closed.tvTotalProfitWith.getText().toString());
        assertEquals("¥1200.50", closed.tvProfitCashed.getText().toString());
        assertEquals(View.GONE, closed.tvAwaitingProfit.getVisibility());
        assertFalse(closed.rlEstimatedAmount.isEnabled());

        // Swapping the answer only affects the next start. A new activity instance is built rather
        // than reusing the closed one.
        Screens.answers.put("bimUserWithdrawalAccount/cashRangeLimit", OPEN);
        ServiceChargeActivity open = start(ServiceChargeActivity.class);
        assertTrue(open.rlEstimatedAmount.isEnabled());
        assertTrue(open.tvEstimatedAmount.getText().toString().startsWith("立即提取 ("));
        open.rlEstimatedAmount.performClick();
        Intent withdraw = started(open, ProfitWithdrawalActivity.class);
        // BigDecimal.equals compares scale, so the extra must be exactly 500 at scale 0, not
        // 500.00.
        assertEquals(new BigDecimal("500"), withdraw.getSerializableExtra("money"));
        assertEquals("profitCash", withdraw.getStringExtra("type"));
    }

    @Test
    public void mainProfitsDetailFiltersByDateOnTheServerAndByTypeHereMasksNamesAndOpensTheOrderOrMember() {
        // One order row and one cashLog (withdrawal) row. The order's user name arrives
        // percent-encoded, and the row must show it decoded.
        Screens.answers.put("dimAccount/findMainProfitsDetail", "["
                + "{\"type\":\"order\",\"code\":\"SO2026121101\",\"id\":\"o1\",\"mianServiceFee\":36.8,\"state\":\"complete\",\"time\":\"2026-12-11 09:30:00\","
                + "\"orderUserId\":\"u9\",\"orderUserName\":\"%E5%BC%A0%E4%B8%89\",\"orderUserTel\":\"13912345678\",\"orderUserLevel\":\"g1\"},"
                + "{\"type\":\"cashLog\",\"code\":\"W2026120001\",\"id\":\"w1\",\"mianServiceFee\":-120,\"state\":\"success\",\"orderUserTel\":\"\"}]");
        MainProfitsDetailActivity activity = start(MainProfitsDetailActivity.class);
        // The first load asks the server for the day filter.
        assertEquals("/appapi/dimAccount/findMainProfitsDetail?title=day", Screens.request("dimAccount/findMainProfitsDetail").getPath());
        // The screen scrolls: both rows and the footer show.
        assertEquals(3, activity.mRecyclerView.getChildCount());
        View order = row(activity.mRecyclerView, 0);
        assertEquals("张三", text(order, R.id.tvOrderName));
        // The level code g1 is rendered as this label, including the trailing parenthesis the row
        // text carries.
        assertEquals("银星会员)", text(order, R.id.tvUserLevel));

        activity.tvDateFilter.performClick();
        // Choosing month in the date dialog sends a new request with title=month. settle lets that
        // request and its answer finish before the path is checked.
        ShadowDialog.getLatestDialog().findViewById(R.id.rlMonth).performClick();
        Screens.settle();
        assertEquals("/appapi/dimAccount/findMainProfitsDetail?title=month", Screens.request("dimAccount/findMainProfitsDetail").getPath());

        // The eye checkbox masks names: the two-character name shows as two asterisks.
        activity.cbEyes.performClick();
        order = row(activity.mRecyclerView, 0);
        assertEquals("**", text(order, R.id.tvOrderName));
        order.findViewById(R.id.tvOrderCode).performClick();
        Intent detail = started(activity, OrderNoticeDetailActivity.class);
        // The from extra must be 1. Its default here is 0, so a missing extra fails the assert.
        assertEquals("o1", detail.getStringExtra("orderId"));
        assertEquals(1, detail.getIntExtra("from", 0));
        order.findViewById(R.id.tvOrderName).performClick();
        Intent member = started(activity, MemberDetailActivity.class);
        assertEquals("u9", member.getStringExtra("id"));

        // The type filter sends no request and needs no settle; it filters the rows already
        // loaded.
        activity.tvFixedFilter.performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        types.findViewById(R.id.rlLevel3).performClick();
        // The adapter count includes the footer, so one is subtracted. rlLevel3 keeps only the
        // cashLog row, which is labelled with a serial-number prefix instead of an order code.
        assertEquals(1, activity.mRecyclerView.getAdapter().getItemCount() - 1);
        assertEquals("流水号:", text(row(activity.mRecyclerView, 0), R.id.tvOrder));
        assertEquals("当前明细1个", ((TextView) activity.findViewById(R.id.tvPruductNum)).getText().toString());
    }

    @Test
    public void secondaryFeeListShowsAMonthCardWithBarsAndOpensTheMonthAndStatistics() {
        // November is cashable, and its deduction equals its whole fee. December is still in apply
        // with no deduction.
        Screens.answers.put("marketFee/findMarketFeeList", "["
                + "{\"yearMonth\":\"202611\",\"state\":\"cash\",\"totalMarketFee\":700000,\"deductFee\":700000,\"sourceAccountId\":\"a1\"},"
                + "{\"yearMonth\":\"202612\",\"state\":\"apply\",\"totalMarketFee\":120000,\"deductFee\":0}]");
        ServiceChargeListActivity list = start(ServiceChargeListActivity.class);

        View november = row(list.mRecyclerView, 0);
        // yearMonth 202611 is shown as year 2026, month 11.
        assertEquals("2026年11月次服务费", text(november, R.id.tvMonth));
        assertEquals("可提取", text(november, R.id.tvCalculation));
        RecyclerView fees = november.findViewById(R.id.mRecyclerView1);
        assertEquals(3, fees.getAdapter().getItemCount());
        // The deduction splits into bars like the fee.
        RecyclerView deductions = november.findViewById(R.id.mRecyclerView3);
        assertEquals(3, deductions.getAdapter().getItemCount());
        // The third deduction bar carries ¥100000.00 of the 700000 deduction. A width above 1
        // shows the bar was sized and not left empty.
        assertEquals("¥100000.00", text(row(deductions, 2), R.id.tvNum));
        assertTrue(row(deductions, 2).findViewById(R.id.viewPro).getLayoutParams().width > 1);
        // A month with deductFee 0 hides its deduction list.
        assertEquals(View.GONE, row(list.mRecyclerView, 1).findViewById(R.id.mRecyclerView3).getVisibility());

        november.findViewById(R.id.tvCalculation).performClick();
        Intent month = started(list, MonthServiceChargeActivity.class);
        // The month screen gets the row's state and yearMonth under the lowercase key yearmonth.
        assertEquals("cash", month.getStringExtra("state"));
        assertEquals("202611", month.getStringExtra("yearmonth"));

        Screens.settle();
        list.tvStatistics.performClick();
        Intent statistics = started(list, StatisticsActivity.class);
        // The statistics title counts the two months in the list.
        assertEquals("全部统计(2个月)", statistics.getStringExtra("title"));

        Screens.answers.put("marketFee/getMarketFeeStatisticsInfo", "{\"availableMarketFee\":650000,\"marketFeeCashed\":0,\"awatingMarketFee\":120000,\"realNameState\":1,\"sourceMonth\":\"202611\"}");
        Screens.answers.put("bimUserWithdrawalAccount/cashRangeLimit", OPEN);
        // The statistics screen is started with the very intent the list built, so its title is
        // the list's title with a prefix.
        StatisticsActivity totals = start(StatisticsActivity.class, statistics);
        assertEquals("次服务费全部统计(2个月)", totals.mTitleText.getText().toString());
        assertEquals("¥650000.00", totals.tvTotalProfitWith.getText().toString());
        // Withdrawing from statistics opens the month screen for sourceMonth in cash state, not
        // the withdrawal screen directly.
        totals.rlEstimatedAmount.performClick();
        Intent apply = started(totals, MonthServiceChargeActivity.class);
        assertEquals("202611", apply.getStringExtra("yearmonth"));
        assertEquals("cash", apply.getStringExtra("state"));
    }

    /**
     * Builds the month screen for December with the given state. Answers must be in
     * Screens.answers before the call, because start settles the first load.
     */
    private MonthServiceChargeActivity month(String state) {
        Intent intent = intent(MonthServiceChargeActivity.class).putExtra("state", state).putExtra("yearmonth", "202612");
        MonthServiceChargeActivity activity = start(MonthServiceChargeActivity.class, intent);
        return activity;
    }

    @Test
    public void aMonthRecalculatesWithdrawsOrIsClosedByItsState() {
        // The month info holds one apply record. The recalculation returns two records, with the
        // new C002 first.
        Screens.answers.put("marketFee/getMonthMarketFeeInfo", "{\"availableMarketFee\":120000,\"deductFee\":0,\"marketFee\":120000,\"realNameState\":1,\"sourceAccountId\":\"a1\","
                + "\"marketList\":[{\"code\":\"C001\",\"logType\":\"apply\",\"marketFee\":120000}]}");
        Screens.answers.put("marketFee/calculationNewMarketFee", "{\"deductFee\":0,\"marketFee\":130000,"
                + "\"marketList\":[{\"code\":\"C002\",\"logType\":\"apply\",\"marketFee\":130000},{\"code\":\"C001\",\"logType\":\"apply\",\"marketFee\":120000}]}");
        MonthServiceChargeActivity apply = month("apply");
        assertEquals("2026年12月次服务费", apply.mTitleText.getText().toString());
        assertEquals("/appapi/marketFee/getMonthMarketFeeInfo?yearMonth=202612", Screens.request("marketFee/getMonthMarketFeeInfo").getPath());
        // In apply state, the button offers to recalculate. Tapping it replaces the list with the
        // calculationNewMarketFee result: C002 on top, count 2.
        assertEquals("再次测算", apply.tvEstimatedAmount.getText().toString());
        apply.rlEstimatedAmount.performClick();
        Screens.settle();
        assertEquals("C002", text(row(apply.mRecyclerView, 0), R.id.tvCodeValue));
        assertEquals("当前记录2个", ((TextView) apply.findViewById(R.id.tvPruductNum)).getText().toString());

        // In cash state the button needs the open window. It passes availableMarketFee 120000, the
        // month's sourceAccountId and type marketCash to the withdrawal screen.
        Screens.answers.put("bimUserWithdrawalAccount/cashRangeLimit", OPEN);
        MonthServiceChargeActivity cash = month("cash");
        assertTrue(cash.tvEstimatedAmount.getText().toString().startsWith("立即申请 ("));
        cash.rlEstimatedAmount.performClick();
        Intent withdraw = started(cash, ProfitWithdrawalActivity.class);
        assertEquals(new BigDecimal("120000"), withdraw.getSerializableExtra("money"));
        assertEquals("a1", withdraw.getStringExtra("sourceAccountId"));
        assertEquals("marketCash", withdraw.getStringExtra("type"));

        // In close state the button shows the closed label and is disabled.
        MonthServiceChargeActivity close = month("close");
        assertEquals("关闭申请", close.tvEstimatedAmount.getText().toString());
        assertFalse(close.rlEstimatedAmount.isEnabled());
    }

    @Test
    public void serviceFeeDetailShowsTheTeamTabForASecondLevelAndOpensTheOrder() {
        // A second-level role gets two tabs; the team tab is added for this role.
        Screens.signIn("{\"userId\":\"10001\",\"role\":\"distributor_second\",\"authState\":\"normal\"}");
        Screens.answers.put("dimAccount/getSaleProfitsDetail", "[{\"orderId\":\"o5\",\"orderCode\":\"SO2026121105\",\"orderDisplayState\":\"已完成\","
                + "\"billList\":[{\"state\":\"success\",\"title\":\"推广服务费\",\"amount\":36.8}]}]");
        Screens.answers.put("dimAccount/getCommissionProfitsDetail", "[]");
        ServiceFeeDetailActivity activity = start(ServiceFeeDetailActivity.class);
        assertEquals(2, activity.mTabLayout.getTabCount());
        // The first page is requested with pageSize 15 and pageNo 1. bodies strips the query
        // before matching the path.
        assertEquals("{\"pageSize\":15,\"pageNo\":1}", MoneyWithdrawalTest.bodies("dimAccount/getSaleProfitsDetail").get(0));

        // The list has no field on the activity, so it is found by id.
        View order = row((RecyclerView) activity.findViewById(R.id.rvServiceFee), 0);
        assertEquals("订单编号：SO2026121105", text(order, R.id.tvOrderCode));
        // Tapping the whole row opens OrderDetailActivity with the row's orderId.
        order.performClick();
        Intent detail = started(activity, OrderDetailActivity.class);
        assertEquals("o5", detail.getStringExtra("orderId"));
    }
}
