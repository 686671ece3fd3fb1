/*
 * Checks the admin search screens, where a keyword or mode given by the caller picks the server
 * call and the rows shown. SystemSearchActivity keeps one keyword across three tabs, and each tab
 * calls its own search path and gives its rows their own view type in one RecyclerView.
 * SearchSystemOrderActivity takes a from extra. With 0 it searches orders and opens an order
 * detail, and with 3 it searches members and returns the picked account as its result. Because the
 * tab searches page on their own, firstPageOnly holds back later pages so each tab shows exactly
 * its first answer.
 */
package com.lanletra.wdom.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lanletra.wdom.R;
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
import static com.lanletra.wdom.activity.NoticeScreensTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs on Robolectric's Android runtime with the application loaded lazily.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SystemSearchScreensTest {

    /**
     * Both tests call admin endpoints, so a sys_admin sign-in follows start.
     */
    @Before
    public void setUp() throws Exception {
        Screens.start();
        Screens.signIn("{\"token\":\"tok\",\"userId\":\"1\",\"role\":\"sys_admin\"}");
    }

    @After
    public void tearDown() throws Exception {
        Screens.stop();
    }

    /** Waits for the first page from path, answers later pages with an empty list, then settles. */
    private static void firstPageOnly(String path) throws InterruptedException {
        // Polls every 10 ms, up to 300 times (about 3 s), and stops as soon as the first request
        // to path has been recorded.
        for (int i = 0; i < 300 && Screens.request(path) == null; i++) {
            Thread.sleep(10);
        }
        // The extra wait lets the first request take its full answer before the answer is swapped;
        // swapping too early would make the first page empty too.
        Thread.sleep(100);
        Screens.answers.put(path, "[]");
        Screens.settle();
    }

    @Test
    public void searchFindsOrdersGoodsAndCustomersByKeyword() throws Exception {
        Screens.answers.put("search/searchOrder", "[{\"orderCode\":\"SO3001\",\"recipientName\":\"孙八\",\"recipientPhoneNum\":\"13500000009\",\"orderStageStr\":\"已发货\",\"totalAmount\":39.9}]");
        Screens.answers.put("search/searchGoods", "[{\"cnName\":\"高钙奶\",\"initPrice\":6,\"saleCount\":88,\"goodsStateStr\":\"在售\"}]");
        Screens.answers.put("search/searchUser", "[{\"nickName\":\"sunba\",\"fullName\":\"%E5%AD%99%E5%85%AB\",\"userAccount\":\"13500000009\"}]");
        // Built with no Intent: this screen needs no extras to start.
        SystemSearchActivity search = Robolectric.buildActivity(SystemSearchActivity.class).setup().get();
        Screens.settle();
        EditText keyWord = search.findViewById(R.id.etKeyWord);
        RecyclerView results = search.findViewById(R.id.mRecyclerView);
        keyWord.setText("孙八");
        // The search runs from the keyboard's search action, not from a button.
        keyWord.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        firstPageOnly("search/searchOrder");
        assertTrue(body("search/searchOrder").contains("\"keyWord\":\"孙八\""));
        assertEquals(1, results.getAdapter().getItemCount());
        // View type 0 marks order rows; goods rows are type 1 and user rows type 2 in the same
        // adapter.
        assertEquals(0, results.getAdapter().getItemViewType(0));

        TabLayout tabs = search.findViewById(R.id.mTabLayout);
        // Selecting another tab searches again with the same keyword, so each tab's first page
        // must be waited for before asserting.
        tabs.getTabAt(1).select();
        firstPageOnly("search/searchGoods");
        assertEquals(1, results.getAdapter().getItemViewType(0));
        tabs.getTabAt(2).select();
        firstPageOnly("search/searchUser");
        assertTrue(body("search/searchUser").contains("\"keyWord\":\"孙八\""));
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals(2, results.getAdapter().getItemViewType(0));
    }

    @Test
    public void adminSearchWorksInTheModeItsCallerGives() throws Exception {
        Screens.answers.put("somOrder/listOrderPage", "[{\"orderId\":\"o1\",\"orderCode\":\"SO2001\",\"transportNo\":\"SF9\",\"recipientName\":\"钱七\",\"recipientPhoneNum\":\"13600000008\"}]");
        // from=0 puts the screen in order-search mode.
        SearchSystemOrderActivity orders = Robolectric.buildActivity(SearchSystemOrderActivity.class, new Intent().putExtra("from", 0)).setup().get();
        // Spaces around the keyword are trimmed, so the request's searchKey is SO2001.
        orders.etKeyWord.setText(" SO2001 ");
        click(orders.tvSearch);
        assertTrue(body("somOrder/listOrderPage").contains("\"searchKey\":\"SO2001\""));
        tapRow(orders.mRecyclerView, 0);
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(SystemOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail gets the row's orderId o1 as its orderId extra.
        assertEquals("o1", detail.getStringExtra("orderId"));

        Screens.answers.put("distributor/listDistributorPage", "[{\"userId\":\"u7\",\"fullName\":\"%E6%9D%8E%E5%9B%9B\",\"userAccount\":\"13800000007\",\"roleStr\":\"银星\"}]");
        // from=3 puts the screen in member-search mode, which calls the distributor list and names
        // the field keyWord instead of searchKey.
        SearchSystemOrderActivity members = Robolectric.buildActivity(SearchSystemOrderActivity.class, new Intent().putExtra("from", 3)).setup().get();
        members.etKeyWord.setText("李四");
        click(members.tvSearch);
        assertTrue(body("distributor/listDistributorPage").contains("\"keyWord\":\"李四\""));
        tapRow(members.mRecyclerView, 0);
        // In this mode a row tap opens nothing; it sets RESULT_OK with the row's userAccount as
        // notice_receiver_value.
        assertEquals(Activity.RESULT_OK, shadowOf(members).getResultCode());
        assertEquals("13800000007", shadowOf(members).getResultIntent().getStringExtra("notice_receiver_value"));
    }
}
