/*
 * Drives the system-admin screens under Robolectric against canned server answers, each test
 * signed in as a sys_admin user. Every test puts JSON answers into Screens.answers keyed by
 * request path, then opens a list screen and taps its first row. It feeds the Intent that the list
 * started into the next screen, then checks the text shown and the path or body of the recorded
 * request. The goods test also round-trips through two picker screens with returnTo before saving,
 * so the detail screen must keep both picked values. Screens.start and Screens.stop bracket every
 * test, and open settles pending work after each screen is built.
 */
package com.lanletra.wdom.activity;

import android.app.Activity;
import android.content.Intent;

import com.lanletra.wdom.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static com.lanletra.wdom.activity.NoticeScreensTest.body;
import static com.lanletra.wdom.activity.NoticeScreensTest.click;
import static com.lanletra.wdom.activity.NoticeScreensTest.returnTo;
import static com.lanletra.wdom.activity.NoticeScreensTest.tapDialogRow;
import static com.lanletra.wdom.activity.NoticeScreensTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs on Robolectric's Android runtime with the application loaded lazily, so views can be built
 * and clicked without a device.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SystemAdminScreensTest {

    /**
     * Each test here needs the admin role, so the sign-in with role sys_admin happens after start
     * and before any screen is built.
     */
    @Before
    public void setUp() throws Exception {
        Screens.start();
        Screens.signIn("{\"token\":\"tok\",\"userId\":\"1\",\"role\":\"sys_admin\"}");
    }

    /**
     * Pairs with Screens.start in setUp so each test ends the state that start began.
     */
    @After
    public void tearDown() throws Exception {
        Screens.stop();
    }

    /**
     * setup() takes the activity through create, start and resume, and settle then lets queued
     * work run, so callers can assert on loaded data right away.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Screens.settle();
        return activity;
    }

    @Test
    public void goodsDetailSavesStatusAndVirtualSale() throws Exception {
        // The list answer gives one row, whose goodsId g1 must match the detail answer and the id
        // checked in the saved body.
        Screens.answers.put("goods/queryByNameOrCode", "[{\"goodsId\":\"g1\",\"cnName\":\"纯牛奶250ml\",\"goodsCode\":\"MILK250\",\"availableNum\":500,\"actualSale\":120,\"virtualSale\":30,\"goodsState\":\"normal\"}]");
        Screens.answers.put("goods/findByGoodsId", "{\"goodsId\":\"g1\",\"cnName\":\"纯牛奶250ml\",\"goodsCode\":\"MILK250\",\"availableNum\":500,\"actualSale\":120,\"virtualSale\":30,\"referenceValueStock\":450,\"goodsState\":\"normal\",\"priceLevel\":[{\"levelName\":\"标准价\",\"l0CostPrice\":5.5,\"l1CostPrice\":5,\"l2CostPrice\":4.8,\"l3CostPrice\":4.5,\"achievement\":1,\"initPrice\":6}]}");
        Screens.answers.put("goods/saveGoods", "{\"code\":200,\"msg\":\"ok\"}");
        SystemGoodsActivity list = open(SystemGoodsActivity.class, new Intent());
        tapRow(list.mRecyclerView, 0);
        // The detail screen is built from the very Intent the list started on the row tap, so the
        // extras the list puts in are what the detail reads.
        SystemGoodsDetailActivity detail = open(SystemGoodsDetailActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("纯牛奶250ml", detail.tvGoodsName.getText().toString());
        // goodsState normal is shown as 正常, and the later sell-out choice changes this same label.
        assertEquals("正常", detail.tvGoodsStatus.getText().toString());
        // The screen scrolls: the price level shows under the goods.
        assertEquals(1, detail.mRecyclerView.getChildCount());
        // The detail is fetched with the tapped row's goodsId as a query parameter.
        assertTrue(Screens.request("goods/findByGoodsId").getPath().endsWith("?goodsId=g1"));

        // The status picker is opened from the status label, its sell-out row is chosen, and
        // returnTo hands its result back to the detail.
        click(detail.tvGoodsStatus);
        Intent started = shadowOf(detail).getNextStartedActivity();
        StatusActivity status = open(StatusActivity.class, started);
        click(status.rlSellOut);
        returnTo(detail, started, status);
        click(detail.tvGoodsVirtualSale);
        started = shadowOf(detail).getNextStartedActivity();
        VirtualSaleActivity sale = open(VirtualSaleActivity.class, started);
        // The virtual-sale screen starts prefilled with the current virtualSale of 30 from the
        // detail answer.
        assertEquals("30", sale.etNum.getText().toString());
        sale.etNum.setText("80");
        click(sale.tvSave);
        returnTo(detail, started, sale);
        // This is checked after the second round trip, which shows the status picked first
        // survived the virtual-sale result.
        assertEquals("售罄", detail.tvGoodsStatus.getText().toString());

        click(detail.tvSave);
        String saved = body("goods/saveGoods");
        // virtualSale is sent as the string "80", the typed text, while goodsState carries the
        // code sell_out rather than its label.
        assertTrue(saved, saved.contains("\"goodsId\":\"g1\"") && saved.contains("\"goodsState\":\"sell_out\"") && saved.contains("\"virtualSale\":\"80\""));
        // A successful save ends the detail with RESULT_OK for whatever opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void memberDetailDrawerOpensALinkedDistributor() throws Exception {
        Screens.answers.put("distributor/listDistributorPage", "[{\"userId\":\"u7\",\"fullName\":\"%E6%9D%8E%E5%9B%9B\",\"userAccount\":\"13800000007\",\"roleStr\":\"银星\"}]");
        Screens.answers.put("distributor/queryDetails", "{\"userId\":\"u7\",\"fullName\":\"%E6%9D%8E%E5%9B%9B\",\"nickName\":\"xiaoli\",\"tel\":\"13800000007\",\"userState\":\"normal\",\"level\":\"g1\",\"profits\":12.5,"
                + "\"availableMarketFee\":0,\"alreadyMarketFee\":0,\"confirmAllianceFee\":0,\"confirmEgalitarianFee\":0,\"confirmTotalFee\":0,\"historicalWithdrawProfits\":0,\"cumulativeCommissionProfit\":0,\"cumulativeSaleProfits\":0,\"historicalWithdrawBond\":0,\"bond\":0,\"point\":0,\"cumulativePoints\":0}");
        Screens.answers.put("distributionRela/queryByDistributorInChain", "[{\"distributorId\":\"u3\",\"distributorName\":\"%E5%BC%A0%E4%B8%89\",\"distributorLevel\":\"g2\",\"distributorRelation\":\"recommend\"}]");
        // from=1 sets the member list's mode, and the row tap must then open
        // SystemMemberDetailActivity.
        SystemMemberActivity list = open(SystemMemberActivity.class, new Intent().putExtra("from", 1));
        tapRow(list.mRecyclerView, 0);
        SystemMemberDetailActivity detail = open(SystemMemberDetailActivity.class, shadowOf(list).getNextStartedActivity());
        // The name is shown with the nickName xiaoli in parentheses after it.
        assertEquals("李四(xiaoli)", detail.tvName.getText().toString());
        // profits 12.5 is shown with a ¥ sign and two decimals.
        assertEquals("¥12.50", detail.tvProfits.getText().toString());
        // roleStr 银星 gets 会员 appended for the role label.
        assertEquals("银星会员", detail.tvRole.getText().toString());
        // The two calls pass the member id differently: the details call sends userId u7 in a JSON
        // body, and the chain call sends distributorId u7 as a query parameter.
        assertTrue(body("distributor/queryDetails").contains("\"userId\":\"u7\""));
        assertTrue(Screens.request("distributionRela/queryByDistributorInChain").getPath().endsWith("?distributorId=u7"));

        // llInvite fills mUserRecyclerView from the chain answer, which has a single linked
        // distributor.
        click(detail.llInvite);
        assertEquals(1, detail.mUserRecyclerView.getAdapter().getItemCount());
        tapRow(detail.mUserRecyclerView, 0);
        Intent linked = shadowOf(detail).getNextStartedActivity();
        // A linked row opens another member detail, with the linked distributor's id u3 passed as
        // user_id.
        assertEquals(SystemMemberDetailActivity.class.getName(), linked.getComponent().getClassName());
        assertEquals("u3", linked.getStringExtra("user_id"));
    }

    @Test
    public void milkCardsFilterByKindAndShowACardsDeliveries() throws Exception {
        Screens.answers.put("yearCard/yearCardManagerPage", "[{\"virtualPackageId\":\"v1\",\"mainFlag\":1,\"recipientName\":\"赵六\",\"totalCount\":12}]");
        Screens.answers.put("yearCard/getVirtualPackageByParam", "{\"virtualPackageId\":\"v1\",\"mainFlag\":1,\"recipientName\":\"赵六\",\"recipientPhoneNum\":\"13700000006\",\"updateMax\":3,\"totalCount\":12,"
                + "\"orderList\":[{\"orderCode\":\"SO1001\",\"firstOrderPackageTransNo\":\"SF123\",\"orderState\":1,\"goodsName\":\"鲜牛奶\"}]}");
        SystemMilkCardActivity list = open(SystemMilkCardActivity.class, new Intent());
        // The status filter opens a dialog, and choosing its row 1 sends mainFlag as the string
        // "1" in the page request.
        click(list.tvNoticeStatus);
        tapDialogRow(1);
        assertTrue(body("yearCard/yearCardManagerPage").contains("\"mainFlag\":\"1\""));
        tapRow(list.mRecyclerView, 0);
        SystemMilkCardInfoActivity info = open(SystemMilkCardInfoActivity.class, shadowOf(list).getNextStartedActivity());
        assertTrue(Screens.request("yearCard/getVirtualPackageByParam").getPath().endsWith("?virtualPackageId=v1"));
        assertEquals("赵六", info.tvName.getText().toString());
        // mainFlag 1 is shown as the 礼包奶卡 card type.
        assertEquals("奶卡类型：礼包奶卡", info.tvMilkType.getText().toString());
        // The order code comes from the single entry in orderList, which also makes the one
        // delivery row checked below.
        assertEquals("SO1001", info.tvOrderCode.getText().toString());
        assertEquals(1, info.mRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void ordersOpenTheirDetail() throws Exception {
        Screens.answers.put("somOrder/listOrderPage", "[{\"orderId\":\"o1\",\"orderCode\":\"SO2001\",\"transportNo\":\"SF9\",\"recipientName\":\"钱七\",\"recipientPhoneNum\":\"13600000008\"}]");
        // The order detail path carries the row's orderId o1 in the path itself, not as a query
        // parameter.
        Screens.answers.put("somOrder/query/o1", "{\"orderCode\":\"SO2001\",\"recipientName\":\"钱七\",\"recipientPhoneNum\":\"13600000008\",\"recipientProvince\":\"浙江省\",\"recipientCity\":\"杭州市\",\"recipientCounty\":\"西湖区\","
                + "\"totalAmount\":59,\"transportAmount\":0,\"goodsRetailAmount\":59,\"goodsPaymentAmount\":49,\"goodsList\":[{\"goodsName\":\"酸奶\",\"num\":2,\"paymentPrice\":24.5}]}");
        SystemOrderActivity list = open(SystemOrderActivity.class, new Intent());
        // The first list request asks for pageNo 1.
        assertTrue(body("somOrder/listOrderPage").contains("\"pageNo\":1"));
        tapRow(list.mRecyclerView, 0);
        SystemOrderDetailActivity detail = open(SystemOrderDetailActivity.class, shadowOf(list).getNextStartedActivity());
        // The phone keeps its first three and last four digits, so 13600000008 is shown as
        // 136****0008.
        assertEquals("136****0008", detail.tvPhone.getText().toString());
        // Province, city and county are joined with no separator.
        assertEquals("浙江省杭州市西湖区", detail.tvProvice.getText().toString());
        // Retail and total amounts are both 59 and the payment amount is 49, so the discount of 10
        // is shown negative with two decimals.
        assertEquals("¥-10.00", detail.tvOrderDiscount.getText().toString());
        assertEquals(1, detail.mRecyclerView.getAdapter().getItemCount());
    }
}
