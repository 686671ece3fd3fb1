/*
 * Robolectric tests for the order list and its tabs, the order detail, and the order search
 * screen, run against canned answers in Screens. Each test registers bodies by API path, builds
 * the activity and calls Screens.settle before asserting. json and bodies read back what the
 * screens sent; OrderMessagesTest imports both, so changing them affects two test classes.
 */
package com.lanletra.wdom.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lanletra.wdom.R;
import com.lanletra.wdom.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import static com.lanletra.wdom.Screens.row;
import static com.lanletra.wdom.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OrderScreensTest {

    /**
     * The answer reports pages 2 and carries one order. Each screen fetches page 2 as well, and
     * since this same answer serves both pages, the list ends with two identical rows.
     */
    static final String ORDERS = "{\"pages\":2,\"list\":[{\"orderId\":\"o1\",\"orderCode\":\"SO1001\",\"recipientName\":\"李红\","
            + "\"recipientPhoneNum\":\"13900000001\",\"orderPatternStr\":\"线上\",\"orderTypeStr\":\"零售\",\"orderStageStr\":\"待发货\"}]}";

    @Before
    public void setUp() throws Exception {
        Screens.start();
    }

    @After
    public void tearDown() throws Exception {
        Screens.stop();
    }

    /**
     * Parses text into a JSON tree, so request bodies are compared by content rather than by
     * formatting.
     */
    static JsonElement json(String text) {
        return new JsonParser().parse(text);
    }

    /** The bodies sent to this path (no query), in order, as JSON. */
    static List<JsonElement> bodies(String path) {
        List<JsonElement> bodies = new ArrayList<>();
        // Screens.requests holds the recorded requests in arrival order, and that order is kept in
        // the returned list.
        for (RecordedRequest request : Screens.requests) {
            // The path must match exactly, so a request carrying a query string is left out here.
            if (request.getPath().equals("/appapi/" + path)) {
                // The body is cloned before reading because reading an okio Buffer consumes it.
                // The clone leaves the recorded body readable for later calls.
                bodies.add(json(request.getBody().clone().readUtf8()));
            }
        }
        return bodies;
    }

    @Test
    public void orderTabsPageEachStateAndARowOpensTheDetail() {
        Screens.answers.put("somOrder/listOrderPage", ORDERS);
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        Screens.settle();

        // There are six tabs, and the sixth is the after-sales one.
        assertEquals(6, activity.mTabLayout.getTabCount());
        assertEquals("售后", activity.mTabLayout.getTabAt(5).getText().toString());
        List<JsonElement> sent = bodies("somOrder/listOrderPage");
        // Opening the screen loads pages 1 and 2 of the all state and page 1 of unPaid. The size
        // check pins the total at four, so any extra fetch fails the test.
        assertTrue(sent.toString(), sent.contains(json("{\"orderState\":\"all\",\"pageNo\":1,\"pageSize\":15}")));
        assertTrue(sent.toString(), sent.contains(json("{\"orderState\":\"all\",\"pageNo\":2,\"pageSize\":15}")));
        assertTrue(sent.toString(), sent.contains(json("{\"orderState\":\"unPaid\",\"pageNo\":1,\"pageSize\":15}")));
        assertEquals(4, sent.size());

        // Moving to the third tab loads unShipped page 1.
        activity.mViewPager.setCurrentItem(2);
        Screens.settle();
        assertTrue(bodies("somOrder/listOrderPage").contains(json("{\"orderState\":\"unShipped\",\"pageNo\":1,\"pageSize\":15}")));

        // instantiateItem hands back the fragment for position 2, so its list can be read.
        Fragment page = (Fragment) activity.mViewPager.getAdapter().instantiateItem(activity.mViewPager, 2);
        RecyclerView list = page.getView().findViewById(R.id.rvOrder);
        // Both rows hold the same order from the two pages, so the second row also opens o1.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("订单号： SO1001", text(row(list, 0), R.id.tvOrderNo));
        row(list, 1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("o1", intent.getStringExtra("orderId"));
    }

    @Test
    public void ordersThatArriveAfterTheScreenIsGoneAreDropped() {
        Screens.answers.put("somOrder/listOrderPage", ORDERS);
        // The activity is taken through its whole lifecycle to destroyed before anything settles,
        // so the answer can only arrive after the screen is gone. Screens.crashes collects what is
        // thrown meanwhile, and the test expects nothing.
        List<Throwable> crashes = Screens.crashes(() -> {
            Robolectric.buildActivity(OrderActivity.class).setup().pause().stop().destroy();
        });
        // The request was still sent, so the test covers a response that really arrives late, not
        // one that was never requested.
        assertTrue(Screens.request("somOrder/listOrderPage") != null);
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    @Test
    public void orderDetailShowsTheOrderAndCopiesCodePhoneAndTransportNo() {
        // One goods line and two packages; the second package has no transport number or company.
        Screens.answers.put("somOrder/query/o1", "{\"orderCode\":\"SO1001\",\"orderStageStr\":\"已发货\",\"goodsPaymentAmount\":1234.5,"
                + "\"totalAmount\":1244.5,\"transportAmount\":10,\"recipientName\":\"李红\",\"recipientPhoneNum\":\"13900000001\","
                + "\"recipientProvince\":\"北京\",\"recipientCity\":\"北京市\",\"recipientCounty\":\"朝阳区\",\"recipientAddressDetail\":\"建国路1号\","
                + "\"createTime\":\"2024-03-05 10:20:30\",\"goodsList\":[{\"goodsName\":\"鲜牛奶\",\"paymentPrice\":61.7,\"num\":20}],"
                + "\"packageList\":[{\"transportNo\":\"SF123\",\"transportCompany\":\"顺丰\",\"transportStateStr\":\"运输中\"},{\"transportStateStr\":\"待发货\"}]}");
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", "o1")).setup().get();
        Screens.settle();

        assertEquals("SO1001", activity.tvOrderNo.getText().toString());
        // Prices show with a space after ¥, thousands grouping and two decimals, so 1234.5 becomes
        // ¥ 1,234.50.
        assertEquals("¥ 1,234.50", activity.tvPrice.getText().toString());
        assertEquals("¥ 10.00", activity.tvTransPrice.getText().toString());
        // Province, city and county are joined by three spaces, and the address detail is not part
        // of this field.
        assertEquals("北京   北京市   朝阳区", activity.tvAddr.getText().toString());
        assertEquals("2024-03-05 10:20:30", activity.tvTime.getText().toString());
        // The answer has no remark, so the placeholder 无 is shown.
        assertEquals("无", activity.tvRemark.getText().toString());
        assertEquals("2", activity.tvNums.getText().toString());
        // A single entry in goodsList gives 1个商品.
        assertEquals("1个商品", activity.tvGoods.getText().toString());
        // The screen scrolls: both packages show.
        assertEquals(2, activity.mPageRecyclerView.getChildCount());
        assertEquals("数量： 20", text(row(activity.mRecyclerView, 0), R.id.tvGoodsNum));
        // The package with no transportNo shows a placeholder and hides its copy button.
        assertEquals("暂无信息", text(row(activity.mPageRecyclerView, 1), R.id.tvTransportNo));
        assertEquals(View.GONE, row(activity.mPageRecyclerView, 1).findViewById(R.id.tvCopyNo).getVisibility());

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each copy replaces the clipboard's primary clip and shows a toast.
        activity.tvCopyOrderCode.performClick();
        assertEquals("SO1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        Screens.settle();
        activity.tvCopyPhone.performClick();
        assertEquals("13900000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        row(activity.mPageRecyclerView, 0).findViewById(R.id.tvCopyNo).performClick();
        assertEquals("SF123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
    @Test
    public void searchSendsTheKeywordOnTheImeActionPagesAndOpensTheDetail() {
        Screens.answers.put("somOrder/listOrderPage", ORDERS);
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        Screens.settle();
        orders.mRightImageButton.performClick();
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        // Clearing the recorded requests leaves only what the search screen sends.
        Screens.requests.clear();

        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, next).setup().get();
        Screens.settle();
        // The search screen sends nothing until a keyword is submitted.
        assertTrue(Screens.requests.isEmpty());
        activity.etKeyWord.setText("李红");
        // The IME search action submits the keyword, just as the keyboard's search key would.
        activity.etKeyWord.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.settle();

        // Search sends searchKey and no orderState, again for pages 1 and 2, compared in order.
        assertEquals(Arrays.asList(json("{\"pageNo\":1,\"pageSize\":15,\"searchKey\":\"李红\"}"),
                json("{\"pageNo\":2,\"pageSize\":15,\"searchKey\":\"李红\"}")), bodies("somOrder/listOrderPage"));
        assertEquals(2, activity.rvOrder.getAdapter().getItemCount());
        row(activity.rvOrder, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("o1", intent.getStringExtra("orderId"));
    }
}
