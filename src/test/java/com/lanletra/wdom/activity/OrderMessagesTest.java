/*
 * Robolectric tests for the order-message list, its keyword search, and the batch and order detail
 * screens, each run against canned server answers. A test registers a body per API path in
 * Screens.answers, builds the activity, then calls Screens.settle so that requests and responses
 * are processed before it asserts. The checks cover rendered text, the JSON bodies each screen
 * sent (read back through bodies and json from OrderScreensTest), and the intents that taps start.
 * Screens.start and Screens.stop run around every test. The tap helper finds the link over a piece
 * of text, clicks it, and returns the screen it opened.
 */
package com.lanletra.wdom.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanletra.wdom.R;
import com.lanletra.wdom.Screens;
import com.lanletra.wdom.bean.NoticeBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.util.Arrays;

import static com.lanletra.wdom.activity.OrderScreensTest.bodies;
import static com.lanletra.wdom.activity.OrderScreensTest.json;
import static com.lanletra.wdom.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OrderMessagesTest {

    // A message as the server sends it: URL-encoded, a time stamp first, then tagged keys and values.
    static String messages() throws Exception {
        // The stamp leads the message. The member, details and batch tags each wrap a key, which
        // is the text shown, and a value, which is the id a tap passes on. The recipient is a bare
        // tagged name with no key or value.
        String mail = "2024-03-05 10:20:30 会员<member><key>张晓</key><value>m7</value></member>下单"
                + "<details><key>SO1001</key><value>o1</value></details>，批次<batch><key>PC88</key><value>b9</value></batch>"
                + "，收件人<recipient>李红</recipient>";
        // The mail is URL-encoded as UTF-8 inside a one-item page, so the rows checked below must
        // show decoded text. The total of 3 is what the count label reports, even though the list
        // holds a single item.
        return "{\"total\":3,\"hasNextPage\":false,\"list\":[{\"mailContent\":\"" + URLEncoder.encode(mail, "utf-8") + "\"}]}";
    }

    @Before
    public void setUp() throws Exception {
        Screens.start();
    }

    @After
    public void tearDown() throws Exception {
        Screens.stop();
    }

    /**
     * Reads the message text view of one row, found through Screens.row.
     */
    static TextView content(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.tvNoticeContent);
    }

    // Taps the link over the given text and returns the screen it opens.
    static Intent tap(android.app.Activity activity, TextView view, String linkText) {
        // The cast only holds when the screen set a Spanned, since that is how the links are
        // carried.
        Spanned text = (Spanned) view.getText();
        // indexOf finds the first occurrence, so the span range is taken from wherever the link
        // text first appears in the message.
        int at = text.toString().indexOf(linkText);
        ClickableSpan[] spans = text.getSpans(at, at + linkText.length(), ClickableSpan.class);
        // Exactly one ClickableSpan must cover the text. The link text is the assertion message,
        // so a failure names the link.
        assertEquals(linkText, 1, spans.length);
        spans[0].onClick(view);
        // getNextStartedActivity removes the intent from Robolectric's queue, so each tap reads
        // only the screen that this tap started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void orderMessagesPageLinkFilterAndMask() throws Exception {
        // The same message answers both page requests checked below, which is why the list ends
        // with two rows.
        Screens.answers.put("bimUserMail/searchOrderMailInfoList", messages());
        Screens.answers.put("bimUserMail/rela/markAllAsRead", "ok");
        // Gson fills NoticeBean straight from JSON. The category name becomes the title, and the
        // type becomes mailCategoryType in every request.
        NoticeBean notice = new Gson().fromJson("{\"categoryType\":\"userOrder\",\"categoryName\":\"订单消息\"}", NoticeBean.class);
        OrderNoticeActivity activity = Robolectric.buildActivity(OrderNoticeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderNoticeActivity.class).putExtra("notice", notice)).setup().get();
        Screens.settle();

        assertEquals("订单消息", activity.mTitleText.getText().toString());
        // Opening the screen sends exactly two searches, page 1 then page 2. Both use the default
        // today date filter and empty fixed and search filters, and they are compared in order.
        assertEquals(Arrays.asList(json("{\"dateFilter\":\"today\",\"fixedFilter\":\"\",\"mailCategoryType\":\"userOrder\",\"pageNo\":1,\"searchFilter\":\"\"}"),
                json("{\"dateFilter\":\"today\",\"fixedFilter\":\"\",\"mailCategoryType\":\"userOrder\",\"pageNo\":2,\"searchFilter\":\"\"}")),
                bodies("bimUserMail/searchOrderMailInfoList"));
        // Opening the screen also marks the category as read, sending the same mailCategoryType.
        assertEquals("userOrder", bodies("bimUserMail/rela/markAllAsRead").get(0).getAsJsonObject().get("mailCategoryType").getAsString());
        assertEquals("当前通知3个", activity.tvNoticeCount.getText().toString());
        assertEquals(2, activity.rvOrderNotice.getAdapter().getItemCount());
        TextView first = content(activity.rvOrderNotice, 0);
        // Tags are stripped down to their key text, and under the today filter the stamp is cut to
        // hours and minutes. So the tagged member name renders as plain 张晓 after a bare 10:20.
        assertEquals("10:20 会员张晓下单SO1001，批次PC88，收件人李红", first.getText().toString());

        // Each tagged key is a link. 张晓 opens member detail with its value m7 as id, SO1001 opens
        // the order detail with o1, and PC88 opens the batch detail with b9. The from extras
        // checked are 4 and 1.
        Intent member = tap(activity, first, "张晓");
        assertEquals(MemberDetailActivity.class.getName(), member.getComponent().getClassName());
        assertEquals("m7", member.getStringExtra("id"));
        assertEquals(4, member.getIntExtra("from", 0));
        Intent order = tap(activity, first, "SO1001");
        assertEquals(OrderNoticeDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("o1", order.getStringExtra("orderId"));
        assertEquals(1, order.getIntExtra("from", 0));
        Intent batch = tap(activity, first, "PC88");
        assertEquals(BatchOrderDetailActivity.class.getName(), batch.getComponent().getClassName());
        assertEquals("b9", batch.getStringExtra("orderId"));

        // Unchecking cbEyes and settling re-renders the row with the member and recipient names
        // replaced by **. The order and batch codes stay visible.
        activity.cbEyes.setChecked(false);
        Screens.settle();
        assertEquals("10:20 会员**下单SO1001，批次PC88，收件人**", content(activity.rvOrderNotice, 0).getText().toString());

        // The date filter opens a dialog. Choosing rlAll resends page 1 with dateFilter all and
        // relabels the filter.
        activity.tvDateFilter.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rlAll).performClick();
        Screens.settle();
        assertTrue(bodies("bimUserMail/searchOrderMailInfoList").contains(
                json("{\"dateFilter\":\"all\",\"fixedFilter\":\"\",\"mailCategoryType\":\"userOrder\",\"pageNo\":1,\"searchFilter\":\"\"}")));
        assertEquals("全部", activity.tvDateFilter.getText().toString());
        // Under the all filter, the stamp keeps its date and drops only the seconds, unlike the
        // today view above.
        assertEquals("2024-03-05 10:20 会员**下单SO1001，批次PC88，收件人**", content(activity.rvOrderNotice, 0).getText().toString());

        // Picking the member row of the fixed filter dialog sends fixedFilter 会员 and keeps the all
        // date filter chosen before, so the two filters combine.
        activity.tvFixedFilter.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rlMember).performClick();
        Screens.settle();
        assertTrue(bodies("bimUserMail/searchOrderMailInfoList").contains(
                json("{\"dateFilter\":\"all\",\"fixedFilter\":\"会员\",\"mailCategoryType\":\"userOrder\",\"pageNo\":1,\"searchFilter\":\"\"}")));
        assertEquals("仅会员", activity.tvFixedFilter.getText().toString());

        // The right title button opens SearchOrderActivity.
        activity.mRightImageButton.performClick();
        assertEquals(SearchOrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchOrderSearchesAllDatesAndLinksABatch() throws Exception {
        Screens.answers.put("bimUserMail/searchOrderMailInfoList", messages());
        SearchOrderActivity activity = Robolectric.buildActivity(SearchOrderActivity.class).setup().get();
        // The keyword is padded with spaces on both sides. The clear button shows as soon as any
        // text is present, and the request below carries the keyword trimmed.
        activity.etKeyWord.setText(" PC88 ");
        assertEquals(View.VISIBLE, activity.ivClear.getVisibility());
        activity.tvSearch.performClick();
        Screens.settle();

        // The search is sent with dateFilter all and the trimmed keyword, and it is the first
        // request recorded for this path, so opening the screen sends nothing there before it.
        assertEquals(json("{\"dateFilter\":\"all\",\"fixedFilter\":\"\",\"mailCategoryType\":\"userOrder\",\"pageNo\":1,\"searchFilter\":\"PC88\"}"),
                bodies("bimUserMail/searchOrderMailInfoList").get(0));
        TextView first = content(activity.mRecyclerView, 0);
        // Search results show the full stamp with its date, and the names are unmasked.
        assertEquals("2024-03-05 10:20 会员张晓下单SO1001，批次PC88，收件人李红", first.getText().toString());
        Intent batch = tap(activity, first, "PC88");
        assertEquals(BatchOrderDetailActivity.class.getName(), batch.getComponent().getClassName());
        assertEquals("b9", batch.getStringExtra("orderId"));
    }

    @Test
    public void batchDetailShowsTheBatch() {
        // queryBatch takes in its path the batch id b9, which is the value a PC88 tap passes on.
        Screens.answers.put("somOrder/queryBatch/b9", "{\"batchCode\":\"PC88\",\"insertOrderCount\":\"12\",\"orderStageStr\":\"已支付\","
                + "\"totalAmount\":1300,\"goodsAmount\":1280,\"transportAmount\":20,\"createTime\":\"2024-03-05 10:20:30\"}");
        BatchOrderDetailActivity activity = Robolectric.buildActivity(BatchOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BatchOrderDetailActivity.class).putExtra("orderId", "b9")).setup().get();
        Screens.settle();

        // insertOrderCount 12 fills the count sentence. totalAmount 1300 shows as ¥1300.00, with
        // two decimals and no grouping, and the dashes in createTime become dots.
        assertEquals("该批次包含12个订单", activity.tvGoodsInfo.getText().toString());
        assertEquals("PC88", activity.tvOrderCode.getText().toString());
        assertEquals("¥1300.00", activity.tvAmount.getText().toString());
        assertEquals("¥20.00", activity.tvTransAmount.getText().toString());
        assertEquals("2024.03.05 10:20:30", activity.tvTime.getText().toString());
    }

    /**
     * One order with two packages and 20 units of one good. goodsRetailAmount 130,
     * goodsPaymentAmount 120 and a zero transportAmount drive the discount and freight labels
     * checked below.
     */
    static final String ORDER = "{\"orderCode\":\"SO1001\",\"orderPatternStr\":\"普通订单\",\"orderStageStr\":\"已发货\",\"recipientName\":\"李红\","
            + "\"recipientPhoneNum\":\"13900000001\",\"recipientProvince\":\"北京\",\"recipientCity\":\"北京市\",\"recipientCounty\":\"朝阳区\","
            + "\"goodsRetailAmount\":130,\"goodsPaymentAmount\":120,\"totalAmount\":120,\"transportAmount\":0,\"createTime\":\"2024-03-05 10:20:30\","
            + "\"goodsList\":[{\"goodsName\":\"鲜牛奶\",\"retailPrice\":6.5,\"num\":20,\"transportStateStr\":\"已发货\"}],"
            + "\"packageList\":[{\"packageContent\":\"鲜牛奶x10\",\"transportNo\":\"SF1\",\"transportCompany\":\"SF\"},"
            + "{\"packageContent\":\"鲜牛奶x10\",\"transportNo\":\"YT2\",\"transportCompany\":\"YTO\"}]}";

    @Test
    public void orderNoticeDetailShowsTheOrderAndItsPackagesTraces() {
        Screens.answers.put("somOrder/query/o1", ORDER);
        Screens.answers.put("somOrder/getPackageTrack", "{\"expName\":\"顺丰\",\"expNumber\":\"SF1\",\"traceList\":[{\"time\":\"2024-03-06 08:00\",\"description\":\"已揽收\"}]}");
        OrderNoticeDetailActivity activity = Robolectric.buildActivity(OrderNoticeDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderNoticeDetailActivity.class).putExtra("orderId", "o1").putExtra("from", 1)).setup().get();
        Screens.settle();

        assertEquals("商品订单详情", activity.mTitleText.getText().toString());
        // The package count of 2 comes from packageList. The phone number keeps its first three
        // and last four digits, so 13900000001 becomes 139****0001.
        assertEquals("商品已分2个包裹出库", activity.tvGoodsInfo.getText().toString());
        assertEquals("139****0001", activity.tvPhone.getText().toString());
        // The discount reads -10.00, which is the 120 paid minus the 130 retail. A zero
        // transportAmount shows a label instead of an amount.
        assertEquals("¥-10.00", activity.tvOrderDiscount.getText().toString());
        assertEquals("免基础运费", activity.tvTransAmount.getText().toString());
        assertEquals("20件商品", ((TextView) row(activity.mRecyclerView, 0).findViewById(R.id.tvNum)).getText().toString());

        // Tapping the transport info queries the first package's trace, with its transportNo and
        // transportCompany as query parameters.
        activity.tvTransInfo.performClick();
        Screens.settle();
        assertEquals("/appapi/somOrder/getPackageTrack?transportNo=SF1&transportCompany=SF", Screens.request("somOrder/getPackageTrack").getPath());
        // The trace opens as a dialog. Its header joins expName and expNumber, and its list shows
        // each trace description.
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("顺丰运单号:SF1", ((TextView) sheet.findViewById(R.id.tvTransCompany)).getText().toString());
        RecyclerView traces = sheet.findViewById(R.id.mRecyclerView);
        assertEquals("已揽收", ((TextView) row(traces, 0).findViewById(R.id.tvDesc)).getText().toString());
        // The copy button puts the shown waybill number on the clipboard.
        sheet.findViewById(R.id.tvCopyCode).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Tapping the second package row in the sheet queries again with that package's number and
        // company.
        row((RecyclerView) sheet.findViewById(R.id.mPackgeRecyclerView), 1).performClick();
        Screens.settle();
        assertEquals("/appapi/somOrder/getPackageTrack?transportNo=YT2&transportCompany=YTO", Screens.request("somOrder/getPackageTrack").getPath());
    }

    @Test
    public void anOverviewHidesTheOrderCode() {
        // Same order, but from 2 gives a summary screen: a different title, the order code masked
        // as six asterisks, and the transport info and goods list hidden.
        Screens.answers.put("somOrder/query/o1", ORDER);
        OrderNoticeDetailActivity activity = Robolectric.buildActivity(OrderNoticeDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderNoticeDetailActivity.class).putExtra("orderId", "o1").putExtra("from", 2)).setup().get();
        Screens.settle();

        assertEquals("商品订单摘要", activity.mTitleText.getText().toString());
        assertEquals("******", activity.tvOrderCode.getText().toString());
        assertEquals(View.GONE, activity.tvTransInfo.getVisibility());
        assertEquals(View.GONE, activity.mRecyclerView.getVisibility());
    }
}
