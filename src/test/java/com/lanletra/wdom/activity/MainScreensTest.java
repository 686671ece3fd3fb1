/*
 * Drives MainActivity under Robolectric against the canned endpoint answers and recorded requests
 * kept in Screens. It covers the dashboard fragment for two roles, tab switching and the
 * unread-message dot, the message category list, the chained reminders and the home popup. Each
 * test signs in with one of the two session strings and answers the endpoints it needs. It then
 * builds the activity and calls Screens.settle before asserting on views, started intents and
 * recorded requests. Every test runs between Screens.start in setUp and Screens.stop in tearDown.
 */
package com.lanletra.wdom.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanletra.wdom.R;
import com.lanletra.wdom.Screens;
import com.lanletra.wdom.bean.GetMyYearCardInfo;
import com.lanletra.wdom.bean.NoticeBean;
import com.lanletra.wdom.fragment.SurveyFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.lanletra.wdom.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric runs the activities on the JVM, and LazyApplication ON holds off creating the
 * Application until something first asks for it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainScreensTest {

    /**
     * Distributor session for Screens.signIn: with it the dashboard skips the shop figures and
     * hides the log timeline. Its userAccount is what tvAccount shows masked, so 13800000000
     * becomes 138****0000.
     */
    static final String DISTRIBUTOR = "{\"token\":\"tok\",\"userId\":\"10001\",\"userAccount\":\"13800000000\",\"role\":\"distributor_first\",\"authState\":\"normal\"}";
    /**
     * Session for the shop_admin role, which the admin test expects to load the shop's own figures
     * and the log timeline in place of the profit summary.
     */
    static final String ADMIN = "{\"token\":\"tok\",\"userId\":\"1\",\"userAccount\":\"13900000000\",\"role\":\"shop_admin\",\"authState\":\"normal\"}";

    @Before
    public void setUp() throws Exception {
        Screens.start();
    }

    @After
    public void tearDown() throws Exception {
        Screens.stop();
    }

    /**
     * Answers each dashboard request: profit summary, month data, balance, and two year cards. The
     * first card is filled, with a recipient and one order; the second has only its id and total.
     * Popup flag "0" and an empty reminder list leave the dashboard tests without a popup unless a
     * test overrides one of them.
     */
    private static void putDashboard() {
        Screens.answers.put("bimHome/getAboutInfo", "{\"saleProfit\":128.5,\"saleMonthProfit\":2356.8,\"commissionProfit\":36.2,\"commissionMonthProfit\":612.4,\"todayVisits\":23}");
        Screens.answers.put("bimHome/getMonthData", "{\"monthExpectsRevenue\":15820,\"variance\":\"12.5\",\"varianceMark\":1}");
        Screens.answers.put("bimHome/getMyAccount", "{\"balance\":3260.75}");
        Screens.answers.put("yearCard/getMyYearCardList", "[{\"virtualPackageId\":\"vp1\",\"totalCount\":12,\"usedCount\":5,\"appointShippingDay\":8,\"recipientName\":\"王晓明\","
                + "\"orderList\":[{\"orderCode\":\"DD1\",\"goodsName\":\"鲜牛奶\"}]},{\"virtualPackageId\":\"vp2\",\"totalCount\":6}]");
        Screens.answers.put("bimHome/getHomePopup", "{\"flagPop\":\"0\"}");
        Screens.answers.put("bimHome/isPopup", "[]");
    }

    /**
     * Builds MainActivity through create, start and resume with position 0, which these tests
     * expect to land on the dashboard tab, then settles so the dashboard's requests are answered
     * before any assertion.
     */
    private static MainActivity main() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("position", 0)).setup().get();
        Screens.settle();
        return activity;
    }

    /**
     * Fragments are looked up by tag, as the tab test also does for CommonWorkFragment and
     * NoticeFragment.
     */
    private static SurveyFragment survey(MainActivity activity) {
        return (SurveyFragment) activity.getSupportFragmentManager().findFragmentByTag("SurveyFragment");
    }

    @Test
    public void distributorDashboardShowsItsFiguresAndCards() throws Exception {
        Screens.signIn(DISTRIBUTOR);
        putDashboard();
        MainActivity activity = main();
        View view = survey(activity).getView();

        // For a distributor the headline holds saleProfit with two decimals (128.5 gives ¥128.50);
        // in the admin test the same view holds the shop's todayAmount instead.
        assertEquals("¥128.50", text(view, R.id.tvTodayCount));
        assertEquals("推广服务费", text(view, R.id.tvTab1Desc));
        assertEquals("23", text(view, R.id.tvTodayViews));
        // monthExpectsRevenue 15820 gets a thousands separator and two decimals, while the balance
        // two lines below is shown without a separator (3260.75 stays ¥3260.75).
        assertEquals("¥15,820.00", text(view, R.id.tvTodayPaymentRate));
        assertEquals("12.5%", text(view, R.id.tvYesterdayPaymentRate));
        assertEquals("¥3260.75", text(view, R.id.tvBalance));
        assertEquals("138****0000", text(view, R.id.tvAccount));
        assertEquals(View.GONE, view.findViewById(R.id.llLog).getVisibility());
        // The role decides the requests: a distributor asks for the home popup and never for the
        // shop's daily figures.
        assertNotNull(Screens.request("bimHome/getHomePopup"));
        assertNull(Screens.request("bimHome/getTodayDataForShop"));

        // Two year cards: the filled one shows its progress, the other asks for its details.
        View cards = view.findViewById(R.id.xbanner);
        assertEquals(View.VISIBLE, cards.getVisibility());
        // The banner's first child is its ViewPager; the page count of 2 matches the two cards in
        // the answered list.
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) ((android.view.ViewGroup) cards).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());

        // The filled card opens its detail with the card (and its orders) as a Serializable extra.
        View page = pager.getChildAt(0);
        // usedCount 5 over totalCount 12 of the filled card.
        assertEquals("已进行至：5/12期", text(page, R.id.tvProcess));
        page.performClick();
        ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(YearCarDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        // Writing the intent into a Parcel and reading it back checks that the extra really
        // serializes, nested order list included, instead of only passing the in-memory object
        // along.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        detail.intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        assertEquals("DD1", ((GetMyYearCardInfo) copy.getSerializableExtra("getMyYearCardInfo")).orderList.get(0).orderCode);

        // The one without a recipient opens the card editor.
        pager.getChildAt(1).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ChangeCardInfoActivity.class.getName(), edit.getComponent().getClassName());
        // The editor gets the second card's virtualPackageId so it edits that card.
        assertEquals("vp2", edit.getStringExtra("virtualPackageId"));
    }

    @Test
    public void adminDashboardShowsShopFiguresAndTheLogTimeline() {
        Screens.signIn(ADMIN);
        putDashboard();
        Screens.answers.put("bimHome/getTodayDataForShop", "{\"todayAmount\":12345.6,\"todayCount\":\"17\",\"todayVisits\":\"230\",\"todayPaymentRate\":\"7.4\",\"yesterdayPaymentRate\":\"6.1\"}");
        Screens.answers.put("bimUserLog/getSysLog", "[{\"date\":1765157400000,\"logList\":[{\"content\":\"张三 下单 2 件\",\"time\":\"1765157400000\"},{\"content\":\"李四 注册\",\"time\":\"1765157500000\"}]},"
                + "{\"date\":1765070000000,\"logList\":[]}]");
        MainActivity activity = main();
        View view = survey(activity).getView();

        // The shop's todayAmount 12345.6 is formatted as ¥12,345.60 in the same headline view the
        // distributor sees.
        assertEquals("¥12,345.60", text(view, R.id.tvTodayCount));
        assertEquals("17", text(view, R.id.tvTodayAmount));
        assertEquals("7.4%", text(view, R.id.tvSystemRate));
        // yesterdayPaymentRate is labelled as last month's rate, prefix included.
        assertEquals("上月 6.1%", text(view, R.id.tvYesterdayRate));
        assertEquals(View.VISIBLE, view.findViewById(R.id.llLog).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.llPromotion).getVisibility());
        // The log timeline is fetched with POST.
        assertEquals("POST", Screens.request("bimUserLog/getSysLog").getMethod());
        // The empty day is left out: one day header and its two entries.
        assertEquals(3, ((RecyclerView) view.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
        // An admin never asks for the distributor profit summary.
        assertNull(Screens.request("bimHome/getAboutInfo"));
    }

    @Test
    public void loginSuccessEventReturnsTheDashboardToTheTop() {
        Screens.signIn(DISTRIBUTOR);
        putDashboard();
        MainActivity activity = main();
        android.widget.ScrollView scroll = survey(activity).getView().findViewById(R.id.mScrollView);
        // Scrolls 300 px down so the reset to 0 below is visible.
        scroll.scrollTo(0, 300);

        // Login success is signalled by posting the plain string "LoginSuccess" on the default
        // EventBus; only live subscribers get it, so it is posted while the activity is running.
        EventBus.getDefault().post("LoginSuccess");

        assertEquals(0, scroll.getScrollY());
        activity.finish();
    }

    @Test
    public void tabsSwitchFragmentsAndTheUnreadDotFollowsTheCategories() {
        Screens.signIn(DISTRIBUTOR);
        putDashboard();
        Screens.answers.put("menu/getMenuTree", "[{\"menuPlateTitle\":\"常用功能\",\"menus\":[{\"menuName\":\"卡户\",\"menuCode\":\"d0102\"}]}]");
        Screens.answers.put("bimUserMailCategory/listAppUserMailCategory", "[{\"categoryType\":\"userOrder\",\"categoryName\":\"订单通知\",\"recentContent\":\"新订单\",\"unreadCount\":2},"
                + "{\"categoryType\":\"system\",\"categoryName\":\"系统动态\",\"unreadCount\":0}]");
        MainActivity activity = main();
        // Two unread order messages turn the bell to the unread icon; the check reads which
        // drawable resource the shadow says the image was created from.
        assertEquals(R.mipmap.icon_notice_unread, shadowOf(activity.ivNotice.getDrawable()).getCreatedFromResId());

        activity.tab2.performClick();
        Screens.settle();
        // Tabs show and hide fragments rather than replace them, so the dashboard fragment stays
        // in the manager and is only hidden.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("CommonWorkFragment").isVisible());
        assertTrue(survey(activity).isHidden());
        // The work tab loads the menu tree when it is shown.
        assertNotNull(Screens.request("menu/getMenuTree"));

        activity.tab3.performClick();
        Screens.settle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("NoticeFragment").isVisible());
        // On the message tab the dot is off.
        assertEquals(R.mipmap.icon_notice_normal, shadowOf(activity.ivNotice.getDrawable()).getCreatedFromResId());

        // Everything read: the dot stays off when going back to the dashboard, which reloads.
        Screens.answers.put("bimUserMailCategory/listAppUserMailCategory", "[{\"categoryType\":\"userOrder\",\"unreadCount\":0}]");
        // Cleared so the request check below sees only what the tab round trip triggered.
        Screens.requests.clear();
        // The trip dashboard, messages, dashboard reloads the categories with every count now at 0
        // and ends on the dashboard, whose own reload is checked below.
        activity.tab1.performClick();
        Screens.settle();
        activity.tab3.performClick();
        Screens.settle();
        activity.tab1.performClick();
        Screens.settle();
        assertTrue(survey(activity).isVisible());
        assertNotNull(Screens.request("bimHome/getAboutInfo"));
        assertEquals(R.mipmap.icon_notice_normal, shadowOf(activity.ivNotice.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void messageCategoryOpensItsListAndReloadsOnReturn() {
        Screens.signIn(DISTRIBUTOR);
        putDashboard();
        Screens.answers.put("bimUserMailCategory/listAppUserMailCategory", "[{\"categoryType\":\"userOrder\",\"categoryName\":\"订单通知\",\"recentContent\":\"新订单\",\"unreadCount\":2},"
                + "{\"categoryType\":\"system\",\"categoryName\":\"系统动态\",\"unreadCount\":0}]");
        MainActivity activity = main();
        activity.tab3.performClick();
        Screens.settle();
        RecyclerView list = activity.getSupportFragmentManager().findFragmentByTag("NoticeFragment").getView().findViewById(R.id.rvNotice);
        assertEquals(2, list.getAdapter().getItemCount());
        // A category with unread messages shows a red dot, with or without a number.
        View dot = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvUnRead);
        assertEquals(View.VISIBLE, dot.getVisibility());
        // A non-zero size shows the dot is actually laid out, not just flagged visible.
        assertTrue(dot.getWidth() > 0 && dot.getHeight() > 0);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("系统动态", text(second, R.id.tvName));
        // With no recentContent the row falls back to a fixed line in place of the latest message.
        assertEquals("商城没有新的系统动态", text(second, R.id.tvContent));

        // The userOrder category opens the order notice screen; the system category opens the
        // generic list, carrying the category as a Serializable extra.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent order = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(OrderNoticeActivity.class.getName(), order.getComponent().getClassName());
        second.performClick();
        Intent system = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(NoticeListActivity.class.getName(), system.getComponent().getClassName());
        assertEquals("system", ((NoticeBean) system.getSerializableExtra("notice")).getCategoryType());

        Screens.requests.clear();
        // Even a cancelled return from the list reloads the categories.
        shadowOf(activity).receiveResult(system, android.app.Activity.RESULT_CANCELED, null);
        Screens.settle();
        assertNotNull(Screens.request("bimUserMailCategory/listAppUserMailCategory"));
    }

    @Test
    public void policyNoticeAndRenewReminderChainFromIsPopup() {
        Screens.signIn(DISTRIBUTOR);
        putDashboard();
        // Reminders (isRemind 1) come up in the server's order: the membership one, then the policy.
        Screens.answers.put("bimHome/isPopup", "[{\"isRemind\":1,\"noticeType\":\"3\",\"businessNo\":\"memberExpired\",\"content\":\"会员即将到期\"},"
                + "{\"isRemind\":0,\"noticeType\":\"3\",\"content\":\"不提醒\"},"
                + "{\"isRemind\":1,\"noticeType\":\"2\",\"noticeId\":\"n9\",\"title\":\"隐私政策更新\",\"content\":\"新政策\"}]");
        MainActivity activity = main();

        // Only entries with isRemind 1 come up, and the membership reminder is shown first, in a
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("会员即将到期", text(dialog.getWindow().getDecorView(), R.id.tvContent));
        dialog.findViewById(R.id.tvDialogSure).performClick();
        assertFalse(dialog.isShowing());

        // Confirming the dialog goes on to the policy notice, opened with request code 90 and its
        // noticeId and title; getNextStartedActivityForResult hands back the latest start first.
        ShadowActivity.IntentForResult policy = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(NewPolicyActivity.class.getName(), policy.intent.getComponent().getClassName());
        assertEquals(90, policy.requestCode);
        assertEquals("n9", policy.intent.getStringExtra("noticeId"));
        assertEquals("隐私政策更新", policy.intent.getStringExtra("title"));
        // (started before it, the latest first)
        assertEquals(RenewActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Agreed: the chain is done.
        shadowOf(activity).receiveResult(policy.intent, android.app.Activity.RESULT_OK, new Intent());
        // Returning RESULT_OK from the policy screen starts nothing more and leaves no dialog
        // showing.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void homePopupShowsItsPageUntilAgreed() {
        Screens.signIn(DISTRIBUTOR);
        putDashboard();
        // flagPop "1" with a page url makes the dashboard open the popup.
        Screens.answers.put("bimHome/getHomePopup", "{\"flagPop\":\"1\",\"url\":\"https://example.com/notice.html\"}");
        // Built without a position extra; the controller is kept so the activity can be paused and
        // resumed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((android.widget.CheckBox) dialog.findViewById(R.id.cbClause)).setChecked(true);
        dialog.findViewById(R.id.tvDialogSure).performClick();
        assertFalse(dialog.isShowing());

        // Agreed once: coming back asks no more.
        Screens.requests.clear();
        // Pausing and resuming gives the activity a chance to ask again; no request afterwards,
        // together with the read flag in the ccs preferences, shows the agreement is remembered.
        controller.pause().resume();
        Screens.settle();
        assertNull(Screens.request("bimHome/getHomePopup"));
        assertTrue(controller.get().getSharedPreferences("ccs", 0).getBoolean("read", false));
    }
}
