/*
 * Robolectric tests for the money screens: the account summary, the bond balance and its detail,
 * the income, bond and pending lists, and the market fee. Each test registers canned replies in
 * Screens.answers and opens screens with the start helper from MoneyWithdrawalTest. It then checks
 * the formatted figures, the recorded request bodies and paths, and the Intent each tap launches,
 * read back with started. setUp signs in as MoneyWithdrawalTest.USER and tearDown stops Screens,
 * so state does not carry between tests.
 */
package com.lanletra.wdom.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanletra.wdom.R;
import com.lanletra.wdom.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.math.BigDecimal;

import static com.lanletra.wdom.activity.MoneyWithdrawalTest.OPEN;
import static com.lanletra.wdom.activity.MoneyWithdrawalTest.USER;
import static com.lanletra.wdom.activity.MoneyWithdrawalTest.intent;
import static com.lanletra.wdom.activity.MoneyWithdrawalTest.body;
import static com.lanletra.wdom.Screens.row;
import static com.lanletra.wdom.activity.MoneyWithdrawalTest.start;
import static com.lanletra.wdom.activity.MoneyWithdrawalTest.started;
import static com.lanletra.wdom.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Money: the account, the balance, income and the market fee. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MoneyBalanceTest {

    /**
     * Shared reply for the three list endpoints: one positive and one negative amount, to check
     * how each list shows sign, currency and grouping.
     */
    static final String BILLS = "[{\"title\":\"订单服务费\",\"time\":\"2026-12-11 09:30:00\",\"amount\":1234.5},"
            + "{\"title\":\"提现\",\"time\":\"2026-12-10 08:00:00\",\"amount\":-200}]";

    @Before
    public void setUp() throws Exception {
        Screens.start();
        Screens.signIn(USER);
    }

    @After
    public void tearDown() throws Exception {
        Screens.stop();
    }

    @Test
    public void accountShowsItsFiguresAndLinksOn() {
        // realNameState 1 here lets the profit withdrawal go straight to the withdrawal screen.
        Screens.answers.put("dimAccount/getInitData", "{\"profit\":800,\"cumulativeProfit\":5600,\"awatingProfit\":120,\"monthCashProfit\":300,"
                + "\"cash\":4800,\"cashOnWay\":60,\"bond\":1000,\"monthCashBond\":0,\"realNameState\":1}");
        AccountActivity account = start(AccountActivity.class);
        // Amounts are shown with "¥" and two decimals: profit 800 is shown as "¥800.00".
        assertEquals("¥800.00", account.tvRewardCash.getText().toString());
        assertEquals("¥1000.00", account.tvMarginAmount.getText().toString());

        account.tvProfitWithdrawal.performClick();
        Intent withdraw = started(account, ProfitWithdrawalActivity.class);
        // The withdrawal screen receives the amount as a BigDecimal "money" extra, and "type"
        // tells it which balance is being withdrawn.
        assertEquals(new BigDecimal("800"), withdraw.getSerializableExtra("money"));
        assertEquals("profitCash", withdraw.getStringExtra("type"));
        // Screens.settle runs between each tap and the next, and started reads the Intent each tap
        // launched.
        Screens.settle();
        account.tvIncomeDetail.performClick();
        started(account, IncomeDetailActivity.class);
        Screens.settle();
        account.tvBondBill.performClick();
        started(account, BondBillActivity.class);
        Screens.settle();
        account.tvWithdrawalRecord.performClick();
        assertEquals("profitCash", started(account, WithdrawalRecordActivity.class).getStringExtra("type"));
    }

    @Test
    public void balanceWithdrawsTheBondAndItsDetailOpensTheOrder() throws Exception {
        // With realNameState 2 the withdraw tap sends the user to real-name verification instead
        // of the withdrawal screen.
        Screens.answers.put("dimAccount/getPointAccountInfo", "{\"points\":35,\"bond\":1000,\"awatingBond\":200,\"bondCashed\":3000,\"realNameState\":2}");
        BalanceActivity balance = start(BalanceActivity.class);
        assertEquals("¥1000.00", balance.tvBond.getText().toString());
        assertEquals("¥3000.00", balance.tvBondCashed.getText().toString());
        // Not yet verified: real-name first.
        balance.tvWithdrawal.performClick();
        started(balance, RealNameActivity.class);

        // The reply is swapped to the verified state before the result arrives, because an OK
        // result from RealNameActivity makes the balance reload its account info.
        Screens.answers.put("dimAccount/getPointAccountInfo", "{\"points\":35,\"bond\":1000,\"awatingBond\":200,\"bondCashed\":3000,\"realNameState\":1}");
        shadowOf(balance).receiveResult(new Intent(balance, RealNameActivity.class), Activity.RESULT_OK, new Intent());
        Screens.settle();
        balance.tvWithdrawal.performClick();
        Intent withdraw = started(balance, ProfitWithdrawalActivity.class);
        // The bond amount 1000, not points or awaiting bond, is what is offered for withdrawal,
        // with type "bondCash".
        assertEquals(new BigDecimal("1000"), withdraw.getSerializableExtra("money"));
        assertEquals("bondCash", withdraw.getStringExtra("type"));

        Screens.answers.put("dimAccount/getBalanceDetail", "[{\"orderId\":\"o7\",\"orderCode\":\"SO2026121107\",\"orderDisplayState\":\"已完成\","
                + "\"billList\":[{\"state\":\"success\",\"title\":\"余额支付\",\"amount\":-58.5},{\"state\":\"fail\",\"title\":\"退款\",\"amount\":20}]}]");
        BalanceDetailActivity detail = start(BalanceDetailActivity.class);
        // The balance detail asks for its first page with a page size of 15.
        assertEquals("{\"pageSize\":15,\"pageNo\":1}", MoneyWithdrawalTest.bodies("dimAccount/getBalanceDetail").get(0));
        View order = row(detail.mRecyclerView, 0);
        assertEquals("订单编号：SO2026121107", text(order, R.id.tvOrderCode));
        // Each order row holds its own nested list of bills.
        RecyclerView bills = order.findViewById(R.id.mRecyclerView);
        // A bill of -58.5 is shown as "¥58.50": the sign is dropped and two decimals are kept.
        assertEquals("¥58.50", text(row(bills, 0), R.id.tvPrice));
        order.performClick();
        // Tapping the order row opens the order detail with the row's orderId.
        Intent open = started(detail, OrderDetailActivity.class);
        assertEquals("o7", open.getStringExtra("orderId"));
    }

    @Test
    public void incomeBondAndPendingListsShowTheirEntries() throws Exception {
        Screens.answers.put("dimAccount/getProfitDetailList", BILLS);
        Screens.answers.put("dimAccount/getBondDetailList", BILLS);
        Screens.answers.put("dimAccount/getCashOnWayDetailList", BILLS);

        IncomeDetailActivity income = start(IncomeDetailActivity.class);
        // The income list shows a sign, the currency and thousands grouping: 1234.5 becomes
        // "+¥1,234.50" and -200 becomes "-¥200.00".
        assertEquals("+¥1,234.50", text(row(income.mRecyclerView, 0), R.id.tvAmount));
        assertEquals("-¥200.00", text(row(income.mRecyclerView, 1), R.id.tvAmount));
        // The income and pending lists both ask for page 1 with page size 20.
        assertEquals("{\"pageNo\":1,\"pageSize\":20}", MoneyWithdrawalTest.bodies("dimAccount/getProfitDetailList").get(0));

        BondBillActivity bond = start(BondBillActivity.class);
        assertEquals("提现", text(row(bond.mRecyclerView, 1), R.id.tvTitle));
        assertEquals("-¥200.00", text(row(bond.mRecyclerView, 1), R.id.tvAmount));

        CashOnWayActivity onWay = start(CashOnWayActivity.class);
        // The pending list shows the amount with grouping but with no sign or currency.
        assertEquals("1,234.50", text(row(onWay.mRecyclerView, 0), R.id.tvAmount));
        assertEquals("{\"pageNo\":1,\"pageSize\":20}", body("dimAccount/getCashOnWayDetailList"));
    }

    @Test
    public void marketFeeIsAppliedForThenWithdrawnForThePickedMonth() throws Exception {
        Screens.answers.put("bimUserWithdrawalAccount/cashRangeLimit", OPEN);
        // With currentMonth "1" and no fee yet, the action button offers to apply for the fee.
        Screens.answers.put("marketFee/getMarketInfo", "{\"currentMonth\":\"1\",\"marketFee\":0,\"applyMarketList\":[]}");
        Screens.answers.put("marketFee/getMarketCashInfo", "{\"availableMarketFee\":0,\"cashMarketList\":[],\"deductMarketFeeList\":[]}");
        Screens.answers.put("marketFee/calculationMarketFee", "{\"currentMonth\":\"1\",\"marketFee\":25000,\"applyMarketList\":[{\"totalFee\":25000,\"applyTime\":\"2026-12-11 09:30:00\"}]}");
        MarketActivity market = start(MarketActivity.class);
        assertEquals("申请市场费用", market.tvEstimatedAmount.getText().toString());
        // Applying calls calculationMarketFee, and its reply replaces the shown total and list.
        market.tvEstimatedAmount.performClick();
        Screens.settle();
        assertEquals("¥25000.00", market.tvTotalFee.getText().toString());
        // The applied entry is found in row 1 of the list and shows its totalFee in the same
        // format.
        assertEquals("¥25000.00", text(row(market.mRecyclerView, 1), R.id.tvTotalFee));

        // Another month, whose fee can be withdrawn.
        Screens.answers.put("marketFee/getMarketInfo", "{\"currentMonth\":\"0\",\"marketFee\":25000,\"applyMarketList\":[]}");
        Screens.answers.put("marketFee/getMarketCashInfo", "{\"availableMarketFee\":15000,\"sourceAccountId\":\"a1\",\"realNameState\":1,"
                + "\"cashMarketList\":[{\"withdrawCashAmount\":10000,\"applyTime\":\"2026-11-11 09:30:00\"}],\"deductMarketFeeList\":[]}");
        market.tvChooseTime.performClick();
        Intent pick = started(market, ChangeTimeActivity.class);
        // The month picker returns two extras: "time" is shown on the button and "times" is sent
        // as the yearMonth query parameter.
        shadowOf(market).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("time", "2026-11").putExtra("times", "202611"));
        Screens.settle();
        assertEquals("/appapi/marketFee/getMarketCashInfo?yearMonth=202611", Screens.request("marketFee/getMarketCashInfo").getPath());
        assertEquals("2026-11", market.tvChooseTime.getText().toString());
        // For a month that is not the current one, the withdrawal record block is shown and the
        // account record block is hidden.
        assertEquals(View.VISIBLE, market.findViewById(R.id.llRecord).getVisibility());
        assertEquals(View.GONE, market.findViewById(R.id.llAccountRecord).getVisibility());

        market.tvEstimatedAmount.performClick();
        // In a withdrawable month the same button opens the withdrawal screen. It passes
        // availableMarketFee as "money", the reply's sourceAccountId, and type "marketCash".
        Intent withdraw = started(market, ProfitWithdrawalActivity.class);
        assertEquals(new BigDecimal("15000"), withdraw.getSerializableExtra("money"));
        assertEquals("a1", withdraw.getStringExtra("sourceAccountId"));
        assertEquals("marketCash", withdraw.getStringExtra("type"));
    }
}
