/*
 * Drives the after-sales list and detail screens under Robolectric against canned server answers
 * keyed by request path, then checks both the JSON bodies the screens send and what they display.
 * Every test starts and stops the Screens harness, and Screens.settle runs pending work so
 * requests and their replies land before the asserts. The list tests cover paging, the two filter
 * sheets and the reload after an order is handled. detail() walks from a one-row list into the
 * detail screen, where refunds and rejections are checked for their required text and their
 * request bodies.
 */
package com.lanletra.wdom.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanletra.wdom.R;
import com.lanletra.wdom.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import com.google.gson.JsonElement;

import static com.lanletra.wdom.activity.OrderScreensTest.bodies;
import static com.lanletra.wdom.activity.OrderScreensTest.json;
import static com.lanletra.wdom.Screens.row;
import static com.lanletra.wdom.activity.SalesScreensTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AfterSalesTest {

    /**
     * One after-sales row; %1$d is the row number, so row 1 has orderAfterId a1 and orderCode SO1.
     * Two items at 61.7 (123.40) plus transport 6 give the 129.40 the refund sheet starts from,
     * and orderType wmp is what the detail shows as 小程序.
     */
    static final String ROW = "{\"orderAfterId\":\"a%1$d\",\"orderCode\":\"SO%1$d\",\"afterTypeStr\":\"退货退款\",\"orderStateStr\":\"已收货\","
            + "\"handleState\":\"processing\",\"recipientName\":\"李红\",\"recipientPhoneNum\":\"13900000001\",\"transportNo\":\"SF%1$d\","
            + "\"orderType\":\"wmp\",\"transportAmount\":6,\"orderAfterGoodsList\":[{\"goodsName\":\"鲜牛奶\",\"num\":2,\"paymentPrice\":61.7}]}";

    @Before
    public void setUp() throws Exception {
        Screens.start();
    }

    @After
    public void tearDown() throws Exception {
        Screens.stop();
    }

    /**
     * Picks a row in the latest bottom sheet. The looper is idled first so that the sheet opened
     * by the preceding click is shown and its list laid out. Settling afterwards lets the reload
     * triggered by the choice finish.
     */
    static void choose(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        row((RecyclerView) sheet.findViewById(R.id.mStatusRecycle), position).performClick();
        Screens.settle();
    }

    @Test
    public void afterSalesPageByStateAndTypeAndReloadAfterAHandledOrder() {
        Screens.answers.put("afterSale/listAfterSalePage", rows(1, 10, ROW));
        Screens.answers.put("bimEnum/listByType/NOTICE_TYPE", "[{\"name\":\"退货\",\"value\":\"return\"},{\"name\":\"换货\",\"value\":\"exchange\"}]");
        SalesOutAuditActivity activity = Robolectric.buildActivity(SalesOutAuditActivity.class).setup().get();
        Screens.settle();
        // The first page asks for size 10, state processing and an empty notice type, which are
        // the values before any filter is picked.
        assertEquals(json("{\"pageNo\":1,\"pageSize\":10,\"handleState\":\"processing\",\"noticeType\":\"\"}"), bodies("afterSale/listAfterSalePage").get(0));

        // The next answer holds two rows numbered from 11, so the list should end at 12 items.
        // Scrolling to 9 reaches the end of page one and fires the load-more, and the two scrolls
        // together must send exactly one more request.
        Screens.answers.put("afterSale/listAfterSalePage", rows(11, 2, ROW));
        activity.mRecyclerView.scrollToPosition(9);
        Screens.settle();
        activity.mRecyclerView.scrollToPosition(11);
        Screens.settle();
        List<JsonElement> sent = bodies("afterSale/listAfterSalePage");
        assertEquals(sent.toString(), 2, sent.size());
        assertEquals(json("{\"pageNo\":2,\"pageSize\":10,\"handleState\":\"processing\",\"noticeType\":\"\"}"), sent.get(1));
        assertEquals(12, activity.mRecyclerView.getAdapter().getItemCount());

        // Status position 1 reads 已通过 and is sent as handleState finish. The type sheet has three
        // rows for the two enum entries, and position 2 sends value exchange. A changed filter
        // restarts at page 1.
        activity.tvNoticeStatus.performClick();
        choose(1);
        assertEquals("已通过", activity.tvNoticeStatus.getText().toString());
        activity.tvNoticeType.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.mStatusRecycle)).getAdapter().getItemCount());
        choose(2);
        sent = bodies("afterSale/listAfterSalePage");
        assertEquals(json("{\"pageNo\":1,\"pageSize\":10,\"handleState\":\"finish\",\"noticeType\":\"exchange\"}"), sent.get(sent.size() - 1));

        // Row 1 opens the detail. Feeding RESULT_OK back must add exactly one request, for page 1,
        // so the list reloads from the top.
        row(activity.mRecyclerView, 1).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(SalesOutOrderDetailActivity.class.getName(), open.getComponent().getClassName());
        int before = bodies("afterSale/listAfterSalePage").size();
        shadowOf(activity).receiveResult(open, Activity.RESULT_OK, null);
        Screens.settle();
        sent = bodies("afterSale/listAfterSalePage");
        assertEquals(before + 1, sent.size());
        assertEquals(1, sent.get(before).getAsJsonObject().get("pageNo").getAsInt());
    }

    @Test
    public void aFailedNextPageIsAskedForAgain() {
        Screens.answers.put("afterSale/listAfterSalePage", rows(1, 10, ROW));
        SalesOutAuditActivity activity = Robolectric.buildActivity(SalesOutAuditActivity.class).setup().get();
        Screens.settle();
        // With no answer for the path, the page-2 request fails while page one stays shown.
        Screens.answers.remove("afterSale/listAfterSalePage");
        activity.mRecyclerView.scrollToPosition(9);
        Screens.settle();

        // The last row bound again asks for the page that failed.
        Screens.answers.put("afterSale/listAfterSalePage", rows(11, 2, ROW));
        // The count is three: page 1, the failed page 2 and the retried page 2. After the retry
        // the list holds 10 + 2 = 12 rows.
        activity.mRecyclerView.getAdapter().notifyDataSetChanged();
        Screens.settle();
        List<JsonElement> sent = bodies("afterSale/listAfterSalePage");
        assertEquals(sent.toString(), 3, sent.size());
        assertEquals(2, sent.get(2).getAsJsonObject().get("pageNo").getAsInt());
        assertEquals(12, activity.mRecyclerView.getAdapter().getItemCount());
    }

    /**
     * Builds a list with a single row and the afterHandle answer ready, taps that row and starts
     * the detail from the intent the list fired, so each detail test begins on order a1.
     */
    static SalesOutOrderDetailActivity detail() {
        Screens.answers.put("afterSale/listAfterSalePage", rows(1, 1, ROW));
        Screens.answers.put("afterSale/afterHandle", "ok");
        SalesOutAuditActivity list = Robolectric.buildActivity(SalesOutAuditActivity.class).setup().get();
        Screens.settle();
        row(list.mRecyclerView, 0).performClick();
        SalesOutOrderDetailActivity activity = Robolectric.buildActivity(SalesOutOrderDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        Screens.settle();
        return activity;
    }

    @Test
    public void aRefundNeedsARemarkAndReturnsOk() {
        SalesOutOrderDetailActivity activity = detail();
        assertEquals("SO1", activity.tvOrderNum.getText().toString());
        // The phone is masked to its first three and last four digits.
        assertEquals("139****0001", activity.tvPhone.getText().toString());
        assertEquals("小程序", activity.tvOrderOrgin.getText().toString());

        // mSecondRightText opens the refund sheet prefilled with 129.40, and a reduction of 9.4
        // leaves 120.00.
        activity.mSecondRightText.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("129.40", ((TextView) sheet.findViewById(R.id.tvBackMoney)).getText().toString());
        ((EditText) sheet.findViewById(R.id.etMoney)).setText("9.4");
        assertEquals("120.00", ((TextView) sheet.findViewById(R.id.tvBackMoney)).getText().toString());
        // With etRemark empty, the sheet only toasts and sends nothing.
        sheet.findViewById(R.id.tvSure).performClick();
        Screens.settle();
        assertEquals("请填写备注", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.request("afterSale/afterHandle"));

        ((EditText) sheet.findViewById(R.id.etRemark)).setText(" 少发一瓶 ");
        sheet.findViewById(R.id.tvSure).performClick();
        Screens.settle();
        // The remark is sent trimmed, together with the reduction, the remaining total,
        // handleState finish and recourseFlag 1. Success then sets RESULT_OK and finishes the
        // screen.
        assertEquals(json("{\"orderAfterId\":\"a1\",\"handleState\":\"finish\",\"handleReduceAmount\":9.4,\"handleTotalAmount\":120.00,"
                + "\"remark\":\"少发一瓶\",\"recourseFlag\":\"1\"}"), bodies("afterSale/afterHandle").get(0));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRejectionNeedsAReasonAndReturnsOk() {
        SalesOutOrderDetailActivity activity = detail();
        // mRightText opens the rejection sheet. Its tvBack button refuses to send while etRemark
        // is empty, and then sends handleState closed with the reason.
        activity.mRightText.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tvBack).performClick();
        Screens.settle();
        assertEquals("请输入驳回原因", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.request("afterSale/afterHandle"));

        ((EditText) sheet.findViewById(R.id.etRemark)).setText("已超售后期");
        sheet.findViewById(R.id.tvBack).performClick();
        Screens.settle();
        assertEquals(json("{\"orderAfterId\":\"a1\",\"handleState\":\"closed\",\"remark\":\"已超售后期\"}"), bodies("afterSale/afterHandle").get(0));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
