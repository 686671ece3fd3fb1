/*
 * Robolectric tests that drive the sales statistics list and its member detail screen against
 * canned server answers put in Screens.answers under each endpoint path. Each test builds an
 * activity, lets Screens.settle run its pending work, then checks the request bodies returned by
 * bodies(...) and the rows the left and right list views hold. A filter screen is built from the
 * intent the list started, and its result intent is handed back with receiveResult. The next
 * request body is then checked for the chosen filters and page number.
 */
package com.lanletra.wdom.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TimePicker;

import com.lanletra.wdom.Screens;
import com.lanletra.wdom.bean.SalesInfo;
import com.lanletra.wdom.widget.pullrefresh.AbPullToRefreshView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.lanletra.wdom.activity.OrderScreensTest.bodies;
import static com.lanletra.wdom.activity.OrderScreensTest.json;
import static com.lanletra.wdom.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SalesScreensTest {

    @Before
    public void setUp() throws Exception {
        // Runs before any answer is put, so the answers each test puts are already in place when
        // its activities are built.
        Screens.start();
    }

    @After
    public void tearDown() throws Exception {
        Screens.stop();
    }

    // count rows of a sales table, the first field of each row numbered from first.
    static String rows(int first, int count, String row) {
        StringBuilder json = new StringBuilder("[");
        // The row template uses the positional %1$d, so every place in one row gets the same
        // index; rows(16, 4, row) gives four rows numbered 16 to 19.
        for (int i = first; i < first + count; i++) {
            // Only rows after the first are preceded by a comma, so a count of 0 gives "[]" and a
            // count of 1 gives a single row without a comma.
            json.append(i == first ? "" : ",").append(String.format(row, i));
        }
        return json.append("]").toString();
    }

    static String members(int first, int count) {
        // The account is 13800000 followed by the index padded to three digits, so index 2 gives
        // 13800000002, which the detail test expects; level g1 and the sales figures are the same
        // on every row, and promotionSales 20.5 is what the table shows as ¥20.50.
        return rows(first, count, "{\"distributorId\":\"d%1$d\",\"distributorName\":\"会员%1$d\",\"distributorAccount\":\"13800000%1$03d\","
                + "\"distributorLevel\":\"g1\",\"distributorSales\":100,\"promotionSales\":20.5,\"teamSales\":300,\"promotionServiceFee\":1,\"teamServiceFee\":3}");
    }

    // Scrolls both halves of the table to their end and pulls the footer up.
    static void pullUp(AbPullToRefreshView view, ListView left, ListView right) {
        left.setSelection(left.getCount() - 1);
        right.setSelection(right.getCount() - 1);
        // Settling after the selections lets the scroll positions take effect before the touch
        // events arrive.
        Screens.settle();
        long t = SystemClock.uptimeMillis();
        // The drag goes from y 300 down to y 100 and ends there, an upward pull of 200 pixels;
        // event times come from uptimeMillis, the clock MotionEvent uses.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, 100, 0));
        // Settling lets the load that the pull starts finish and its rows be added before the
        // caller counts them.
        Screens.settle();
    }

    // Picks a date and then a time in the time picker that is showing.
    static void pick(int year, int month, int day, int hour) {
        // The caller has just tapped a time row, so the latest dialog is the date dialog; the
        // first child of its custom view is the DatePicker.
        AlertDialog date = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) ((ViewGroup) date.findViewById(android.R.id.custom)).getChildAt(0)).updateDate(year, month - 1, day);
        // DatePicker months are 0-based, so month - 1 turns March (3) into 2; confirming the date
        // is what brings up the time dialog fetched next.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted, so the time dialog is showing
        // before getLatestDialog is called again.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog time = (AlertDialog) ShadowDialog.getLatestDialog();
        TimePicker picker = (TimePicker) ((ViewGroup) time.findViewById(android.R.id.custom)).getChildAt(0);
        picker.setHour(hour);
        // Minutes are fixed at 0, so every picked time falls on the hour, which is why the test
        // checks for "08:00:".
        picker.setMinute(0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void salesTablePagesFiltersByLevelAndTimeAndPagesAgainAfterAFilter() throws Exception {
        // Fifteen rows match the pageSize of 15 in the request, so this first page counts as full.
        Screens.answers.put("dimDistributorAccount/queryDistributorSales", members(1, 15));
        SalesStatisticsActivity activity = Robolectric.buildActivity(SalesStatisticsActivity.class).setup().get();
        Screens.settle();
        // The first request asks for page 1 with every filter field an empty string.
        assertEquals(json("{\"pageNo\":1,\"pageSize\":15,\"distributorAccount\":\"\",\"distributorLevel\":\"\",\"distributorName\":\"\",\"endTime\":\"\",\"openTime\":\"\"}"),
                bodies("dimDistributorAccount/queryDistributorSales").get(0));
        assertEquals(15, activity.leftListView.getCount());
        assertEquals("¥20.50", ((android.widget.TextView) activity.rightListView.getAdapter().getView(0, null, activity.rightListView)
                .findViewById(com.lanletra.wdom.R.id.tvPromotionSales)).getText().toString());

        // A full page lets the footer load the next; a short one ends paging.
        Screens.answers.put("dimDistributorAccount/queryDistributorSales", members(16, 4));
        // Page 2 answers 4 rows, so one more request is sent and the left list grows from 15 to
        // 19.
        pullUp(activity.pulltorefreshview, activity.leftListView, activity.rightListView);
        assertEquals(2, bodies("dimDistributorAccount/queryDistributorSales").size());
        assertEquals(19, activity.leftListView.getCount());
        // After a short page a second pull sends nothing and the request count stays at 2.
        pullUp(activity.pulltorefreshview, activity.leftListView, activity.rightListView);
        assertEquals(2, bodies("dimDistributorAccount/queryDistributorSales").size());

        activity.tvSave.performClick();
        // The started intent is used twice: to build the filter screen and as the request intent
        // passed to receiveResult.
        Intent filter = shadowOf(activity).getNextStartedActivity();
        ScreenVolumeActivity screen = Robolectric.buildActivity(ScreenVolumeActivity.class, filter).setup().get();
        screen.llMemberType.performClick();
        Intent level = shadowOf(screen).getNextStartedActivity();
        // The level chooser is opened with an empty status while no level has been chosen yet.
        assertEquals("", level.getStringExtra("status"));
        ChooseMemberTypeActivity choose = Robolectric.buildActivity(ChooseMemberTypeActivity.class, level).setup().get();
        // Picking row 1, the second row, shows 金星 on the filter screen and is sent back as
        // distributorLevel g2.
        row(choose.mRecyclerView, 1).performClick();
        shadowOf(screen).receiveResult(level, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        assertEquals("金星", screen.tvMemberType.getText().toString());
        Thread.sleep(310); // the screen drops taps closer than 300 ms
        screen.llStartTime.performClick();
        // Start time March 1 at 08:00; the end time picked below is March 31 at 20:00.
        pick(2024, 3, 1, 8);
        Screens.settle();
        screen.llEndTime.performClick();
        pick(2024, 3, 31, 20);
        screen.etName.setText("会员");
        screen.etAccount.setText("1380000");
        Thread.sleep(310); // the screen drops taps closer than 300 ms
        screen.tvSave.performClick();
        Intent chosen = shadowOf(screen).getResultIntent();
        assertEquals("g2", chosen.getStringExtra("distributorLevel"));
        // Only the prefix up to the minutes is checked, because pick sets hour and minute but not
        // seconds.
        assertTrue(chosen.getStringExtra("openTime"), chosen.getStringExtra("openTime").startsWith("2024-03-01 08:00:"));
        // The end time is compared with what the screen displays rather than with a fixed string.
        assertEquals(screen.tvEndTime.getText().toString(), chosen.getStringExtra("endTime"));

        // A full page of rows 31 to 45 answers the filtered load.
        Screens.answers.put("dimDistributorAccount/queryDistributorSales", members(31, 15));
        shadowOf(activity).receiveResult(filter, Activity.RESULT_OK, chosen);
        Screens.settle();
        // The body taken is index 2, the third request; it carries every filter and starts again
        // at page 1.
        assertEquals(json("{\"pageNo\":1,\"pageSize\":15,\"distributorAccount\":\"1380000\",\"distributorLevel\":\"g2\",\"distributorName\":\"会员\","
                        + "\"endTime\":\"" + chosen.getStringExtra("endTime") + "\",\"openTime\":\"" + chosen.getStringExtra("openTime") + "\"}"),
                bodies("dimDistributorAccount/queryDistributorSales").get(2));
        assertEquals(15, activity.leftListView.getCount());
        pullUp(activity.pulltorefreshview, activity.leftListView, activity.rightListView);
        // A full filtered page lets paging resume, so the pull sends page 2 even though the
        // earlier short page had ended paging.
        assertEquals(2, bodies("dimDistributorAccount/queryDistributorSales").get(3).getAsJsonObject().get("pageNo").getAsInt());

        // Position 2 is the third row of the current data, which starts at 31, hence d33.
        activity.leftListView.performItemClick(null, 2, 2);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SalesStatisticsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("d33", ((SalesInfo) detail.getSerializableExtra("info")).distributorId);
    }

    @Test
    public void memberSalesDetailShowsTheMemberAndFiltersItsGoods() throws Exception {
        // Two members, d1 and d2, are enough to open the detail for the second.
        Screens.answers.put("dimDistributorAccount/queryDistributorSales", members(1, 2));
        SalesStatisticsActivity list = Robolectric.buildActivity(SalesStatisticsActivity.class).setup().get();
        Screens.settle();
        // Position 1 of the right list opens the detail for d2; the started intent is used to
        // build the detail screen below.
        list.rightListView.performItemClick(null, 1, 1);
        Intent open = shadowOf(list).getNextStartedActivity();

        String goods = "{\"goodsCode\":\"G%1$d\",\"goodsName\":\"鲜牛奶%1$d\",\"distributorNum\":3,\"distributorSales\":18,\"promotionSales\":0,\"teamSales\":0,"
                + "\"teamNum\":0,\"promotionNum\":0,\"teamServiceFee\":0,\"promotionServiceFee\":0}";
        Screens.answers.put("dimDistributorAccount/queryDistributorGoodsJoin", rows(1, 2, goods));
        SalesStatisticsDetailActivity activity = Robolectric.buildActivity(SalesStatisticsDetailActivity.class, open).setup().get();
        Screens.settle();
        // Both lines come from member d2: account 13800000002, and level g1 shown as 银星.
        assertEquals("会员账号：13800000002", activity.tvAccount.getText().toString());
        assertEquals("会员级别：银星         会员名称：会员2", activity.tvName.getText().toString());
        assertEquals("d2", bodies("dimDistributorAccount/queryDistributorGoodsJoin").get(0).getAsJsonObject().get("distributorId").getAsString());
        assertEquals(2, activity.leftListView.getCount());

        activity.tvSave.performClick();
        Intent filter = shadowOf(activity).getNextStartedActivity();
        ScreenVolumeDetailActivity screen = Robolectric.buildActivity(ScreenVolumeDetailActivity.class, filter).setup().get();
        screen.llStartTime.performClick();
        // The start is March 31 and the end March 1, so the end comes before the start.
        pick(2024, 3, 31, 8);
        Thread.sleep(310); // the screen drops taps closer than 300 ms
        screen.llEndTime.performClick();
        pick(2024, 3, 1, 8);
        Thread.sleep(310); // the screen drops taps closer than 300 ms
        screen.tvSave.performClick();
        assertEquals("统计结束时间不能早于等于统计开始时间！请重新选择！", ShadowToast.getTextOfLatestToast());
        // When the time check fails, no result intent is set.
        assertNull(shadowOf(screen).getResultIntent());
        Screens.settle();
        screen.llEndTime.performClick();
        // Only the end time changes; the start stays March 31 and the end becomes April 1, which
        // passes the check.
        pick(2024, 4, 1, 8);
        screen.etName.setText("鲜牛奶");
        screen.etCode.setText("G1");
        Thread.sleep(310); // the screen drops taps closer than 300 ms
        screen.tvSave.performClick();

        // A full page of 15 goods lets the pull below request page 2.
        Screens.answers.put("dimDistributorAccount/queryDistributorGoodsJoin", rows(1, 15, goods));
        shadowOf(activity).receiveResult(filter, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        Screens.settle();
        // The body is the second request; it keeps distributorId d2 from the detail screen and
        // adds the code, name and times, with the times read from the filter screen's text views.
        assertEquals(json("{\"pageNo\":1,\"pageSize\":15,\"distributorId\":\"d2\",\"goodsCode\":\"G1\",\"goodsName\":\"鲜牛奶\",\"endTime\":\""
                        + screen.tvEndTime.getText() + "\",\"openTime\":\"" + screen.tvStartTime.getText() + "\"}"),
                bodies("dimDistributorAccount/queryDistributorGoodsJoin").get(1));
        pullUp(activity.pulltorefreshview, activity.leftListView, activity.rightListView);
        assertEquals(2, bodies("dimDistributorAccount/queryDistributorGoodsJoin").get(2).getAsJsonObject().get("pageNo").getAsInt());
    }
}
