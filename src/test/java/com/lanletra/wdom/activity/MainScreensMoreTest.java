/*
 * Robolectric tests cover more screens reached from the main screen: the work menu built from the
 * server's menu tree and where each entry leads, the expired-account guard, the policy screen,
 * today's visitors with their consumption and likes pages, the sales chart, and the intro pages.
 * Each test signs in with the role its screen needs, or not at all, seeds Screens.answers per
 * endpoint, builds the activity, and settles before reading views or recorded requests. next()
 * takes the next started activity off Robolectric's queue and returns its class name, so routing
 * is checked without launching the target.
 */
package com.lanletra.wdom.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.LineData;
import com.google.android.material.tabs.TabLayout;
import com.lanletra.wdom.R;
import com.lanletra.wdom.Screens;
import com.lanletra.wdom.bean.NewGoods;
import com.lanletra.wdom.bean.SceneInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static com.lanletra.wdom.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainScreensMoreTest {

    @Before
    public void setUp() throws Exception {
        // setUp does not sign in; each test signs in with the role it needs.
        Screens.start();
    }

    @After
    public void tearDown() throws Exception {
        Screens.stop();
    }

    private static String next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void workMenuListsTheServersMenuAndOpensEachEntrysScreen() {
        // The distributor account is shared with MainScreensTest.
        Screens.signIn(MainScreensTest.DISTRIBUTOR);
        // Four menus, each exercising one routing branch: a card entry, a team entry with badge
        // 150, an audit entry, and a code the app does not know.
        Screens.answers.put("menu/getMenuTree", "[{\"menuPlateTitle\":\"常用功能\",\"menus\":[{\"menuName\":\"卡户\",\"menuCode\":\"d0102\"},"
                + "{\"menuName\":\"团队\",\"menuCode\":\"d0103\",\"badgeCount\":150},{\"menuName\":\"售后审核\",\"menuCode\":\"a0402\"},{\"menuName\":\"新功能\",\"menuCode\":\"z9999\"}]}]");
        // No card contacts and one team contact decide which screen the first two entries open.
        Screens.answers.put("myNewContacts/getCardContactsList", "[]");
        Screens.answers.put("myNewContacts/findNewTeamContactsList", "{\"teamContactsList\":[{\"userId\":\"7\"}]}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The second tab shows the work fragment, found below by its tag CommonWorkFragment.
        activity.tab2.performClick();
        Screens.settle();
        View work = activity.getSupportFragmentManager().findFragmentByTag("CommonWorkFragment").getView();
        RecyclerView plates = work.findViewById(R.id.mRecyclerView);
        View plate = plates.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("常用功能", text(plate, R.id.tvMenuName));
        RecyclerView menus = plate.findViewById(R.id.mChildRecyclerView);
        assertEquals(4, menus.getAdapter().getItemCount());
        // A badge of 150 is capped and shown as 99+.
        assertEquals("99+", text(menus.findViewHolderForAdapterPosition(1).itemView, R.id.tvBadgeCount));

        // No card contacts: the milk card intro page.
        menus.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.settle();
        // With an empty card-contact list, the card entry opens the milk card intro instead of a
        // contact list.
        assertEquals(SplashMilkActivity.class.getName(), next(activity));
        // A team: the team list.
        menus.findViewHolderForAdapterPosition(1).itemView.performClick();
        Screens.settle();
        assertEquals(NewTeamActivity.class.getName(), next(activity));
        // The team entry queries team contacts with title=all before opening the team list.
        assertEquals("all", Screens.request("myNewContacts/findNewTeamContactsList").getRequestUrl().queryParameter("title"));
        // An audit entry: the audit list for its configuration code.
        menus.findViewHolderForAdapterPosition(2).itemView.performClick();
        Screens.settle();
        Intent audit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CommonAduitActivity.class.getName(), audit.getComponent().getClassName());
        // Menu code a0402 maps to configuration code S002, and the menu name is passed on as the
        // screen title.
        assertEquals("S002", audit.getStringExtra("auditConfigurationCode"));
        assertEquals("售后审核", audit.getStringExtra("title"));
        // An unknown code asks for an update.
        menus.findViewHolderForAdapterPosition(3).itemView.performClick();
        Screens.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // An unknown code opens a dialog rather than any screen.
        assertEquals("本功能需更新至最新版本后体验", text(dialog.getWindow().getDecorView(), R.id.tvContent));
    }

    @Test
    public void anExpiredAccountIsStoppedBeforeTheMenuRequest() {
        // authState expired is what triggers the guard.
        Screens.signIn("{\"userId\":\"3\",\"userAccount\":\"13700000000\",\"role\":\"distributor_first\",\"authState\":\"expired\"}");
        Screens.answers.put("menu/getMenuTree", "[{\"menuPlateTitle\":\"常用功能\",\"menus\":[{\"menuName\":\"团队\",\"menuCode\":\"d0103\"}]}]");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.tab2.performClick();
        Screens.settle();
        RecyclerView plates = activity.getSupportFragmentManager().findFragmentByTag("CommonWorkFragment").getView().findViewById(R.id.mRecyclerView);
        ((RecyclerView) plates.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mChildRecyclerView))
                .findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.settle();
        assertEquals("过期或注销账户，暂不支持查看或使用该功能", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The guard shows a toast and stops before any team-contact request is made.
        assertEquals(null, Screens.request("myNewContacts/findNewTeamContactsList"));
    }

    @Test
    public void policyAgreesAfterTheCountdownOrRefusesInTwoSteps() {
        // The confirm endpoint carries the notice id as a path segment.
        Screens.answers.put("bimHome/confirmNotice/n9", "{\"code\":200,\"msg\":\"ok\"}");
        Intent intent = new Intent().putExtra("content", "新政策").putExtra("title", "隐私政策更新").putExtra("noticeId", "n9");
        NewPolicyActivity activity = Robolectric.buildActivity(NewPolicyActivity.class, intent).setup().get();
        assertEquals("新政策", activity.tvContent.getText().toString());
        // Agree is disabled until the countdown ends.
        assertFalse(activity.tvAgree.isEnabled());

        // Refuse, refuse again: account cancellation.
        activity.tvunAgree.performClick();
        // Refusing opens a dialog, and its cancel opens a second dialog whose cancel leads to
        // account cancellation.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogCancel).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertEquals("注销账户", text(second.getWindow().getDecorView(), R.id.tvDialogCancel));
        second.findViewById(R.id.tvDialogCancel).performClick();
        assertEquals(AccountCancellationActivity.class.getName(), next(activity));

        // The test settles three times before checking that agree is enabled, so the countdown has
        // run out.
        Screens.settle();
        Screens.settle();
        Screens.settle();
        assertTrue(activity.tvAgree.isEnabled());
        activity.tvAgree.performClick();
        Screens.settle();
        // Agreeing confirms the notice, returns RESULT_OK and finishes the screen.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void visitorsPageAndOpenConsumptionOrMember() {
        // The first nickname is percent-encoded and is shown decoded; u1 has order amounts while
        // u2 has a zero total, and the tvLike label differs between them.
        Screens.answers.put("bimHome/getTodayViewerList", "[{\"userId\":\"u1\",\"wechatNickname\":\"%E5%B0%8F%E7%BA%A2\",\"viewCount\":\"3\",\"todayOrderAmount\":59.9,\"totalOrderAmount\":299},"
                + "{\"userId\":\"u2\",\"wechatNickname\":\"Tom\",\"viewCount\":\"1\",\"totalOrderAmount\":0}]");
        Screens.answers.put("bimHome/getViewerConsumeData", "{\"consumeHistoryList\":[{\"goodsName\":\"鲜牛奶\",\"totalAmount\":299,\"totalCount\":\"5\"}],"
                + "\"cartViewList\":[{\"goodsName\":\"酸奶\",\"status\":\"1\",\"lastTime\":\"2026-12-01 10:00:00\"}]}");
        TodayVisitorsActivity activity = Robolectric.buildActivity(TodayVisitorsActivity.class).setup().get();
        Screens.settle();
        // Pages 1 and 2 are requested; the same answer serves both, giving 4 rows.
        assertEquals("[1, 2]", Screens.requests.stream().filter(r -> r.getPath().contains("getTodayViewerList"))
                .map(r -> r.getRequestUrl().queryParameter("pageNo")).collect(java.util.stream.Collectors.toList()).toString());
        // With two requests to the path, request() is expected to return the latest one.
        assertEquals("2", Screens.request("bimHome/getTodayViewerList").getRequestUrl().queryParameter("pageNo"));
        // The end of the first page asked for the next, appended below it.
        assertEquals(4, activity.rvTodayVisitors.getAdapter().getItemCount());
        View spender = activity.rvTodayVisitors.findViewHolderForAdapterPosition(0).itemView;
        View browser = activity.rvTodayVisitors.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("小红", text(spender, R.id.tvName));
        assertEquals("消费统计", text(spender, R.id.tvLike));
        assertEquals("可能喜欢", text(browser, R.id.tvLike));

        spender.findViewById(R.id.tvName).performClick();
        Intent member = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberDetailActivity.class.getName(), member.getComponent().getClassName());
        assertEquals("u1", member.getStringExtra("id"));
        browser.findViewById(R.id.tvName).performClick();
        // Tapping the name of a visitor with no orders starts nothing.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        spender.findViewById(R.id.tvLike).performClick();
        Intent history = shadowOf(activity).getNextStartedActivity();
        // from=0 marks the consumption view, which has two tabs; from=1 gives the likes view with
        // a single page.
        assertEquals(0, history.getIntExtra("from", -1));
        ConsumptionHistoryActivity two = Robolectric.buildActivity(ConsumptionHistoryActivity.class, history).setup().get();
        Screens.settle();
        // The consumption page queries with the visitor's userId.
        assertEquals("u1", Screens.request("bimHome/getViewerConsumeData").getRequestUrl().queryParameter("userId"));
        assertEquals(2, two.mTabLayout.getTabCount());
        assertEquals("消费历史", two.mTabLayout.getTabAt(0).getText().toString());

        browser.findViewById(R.id.tvLike).performClick();
        Intent like = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, like.getIntExtra("from", -1));
        ConsumptionHistoryActivity one = Robolectric.buildActivity(ConsumptionHistoryActivity.class, like).setup().get();
        Screens.settle();
        assertEquals("可能喜欢", one.mTitleText.getText().toString());
        assertEquals(1, one.mViewPager.getAdapter().getCount());
    }

    @Test
    @Config(qualifiers = "h800dp") // a phone's height: room for the table below the chart
    public void chartLoadsThePeriodForSelfTeamAndUnion() {
        // A third-level distributor gets three tabs, which the test reads as self, team and union.
        Screens.signIn("{\"userId\":\"5\",\"userAccount\":\"13600000000\",\"role\":\"distributor_third\",\"authState\":\"normal\"}");
        // Days arrive newest first, and the second day has no allianceAmount.
        String days = "[{\"date\":\"12-17\",\"orderAmount\":1200.5,\"profit\":60,\"allianceAmount\":9000},{\"date\":\"12-16\",\"orderAmount\":800,\"profit\":40}]";
        Screens.answers.put("homeAnalysis/getDataForSelf", days);
        Screens.answers.put("homeAnalysis/getDataForTeam", days);
        Screens.answers.put("homeAnalysis/getDataForUnion", days);
        ChartActivity activity = Robolectric.buildActivity(ChartActivity.class).setup().get();
        Screens.settle();
        assertEquals(3, activity.mTabLayout.getTabCount());
        // The first load asks for the week range.
        assertEquals("week", Screens.request("homeAnalysis/getDataForSelf").getRequestUrl().queryParameter("timeRange"));
        LineData data = activity.mLineChar.getData();
        assertEquals(2, data.getDataSetCount());
        // The chart runs oldest first; the table keeps the server's order.
        assertEquals(800f, data.getDataSetByIndex(0).getValues().get(0).getY(), 0.01f);
        // Under the chart the screen scrolls: each row of the table shows.
        assertEquals(activity.mRecyclerView.getAdapter().getItemCount(), activity.mRecyclerView.getChildCount());
        View row = activity.mRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        // 1200.5 is shown with thousands grouping and two decimals.
        assertEquals("¥1,200.50", text(row, R.id.tvAmount));

        activity.mDayTabLayout.getTabAt(1).select();
        Screens.settle();
        // The second day tab switches the range to month.
        assertEquals("month", Screens.request("homeAnalysis/getDataForSelf").getRequestUrl().queryParameter("timeRange"));

        activity.mTabLayout.getTabAt(2).select();
        Screens.settle();
        assertEquals("month", Screens.request("homeAnalysis/getDataForUnion").getRequestUrl().queryParameter("timeRange"));
        // The union tab keeps the month range and draws one line.
        assertEquals(1, activity.mLineChar.getData().getDataSetCount());
        row = activity.mRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("¥9,000.00", text(row, R.id.tvUnionAmount));
        // A day with no allianceAmount shows ¥0.00.
        assertEquals("¥0.00", text(activity.mRecyclerView.findViewHolderForAdapterPosition(1).itemView, R.id.tvUnionAmount));
    }

    @Test
    public void introPagesRouteAsTheirCodeSays() {
        String scenes = "[{\"goodsId\":\"g1\",\"title\":\"新人券\"}]";
        // Scene list for the invite intro, and year-card goods for the milk intro.
        Screens.answers.put("share/getByScene", scenes);
        Screens.answers.put("goodsShelf/getHomeYearCardActivity", "[{\"goodsId\":\"g9\",\"displayMode\":\"2\"}]");

        // Timed: after three seconds the goods intro opens the goods list.
        SplashActivity goods = Robolectric.buildActivity(SplashActivity.class, new Intent().putExtra("from", 0)).setup().get();
        Screens.settle();
        assertEquals(GoodsActivity.class.getName(), next(goods));
        // The goods intro finishes itself after opening the list.
        assertTrue(goods.isFinishing());

        // The invite intro opens the coupon pager with the scenes it fetched.
        SplashActivity invite = Robolectric.buildActivity(SplashActivity.class, new Intent().putExtra("from", 1)).setup().get();
        Screens.settle();
        Intent cards = shadowOf(invite).getNextStartedActivity();
        assertEquals(CardVPActivity.class.getName(), cards.getComponent().getClassName());
        // The invite intro fetches scenes for scene wmp_user_invite and passes them to the pager
        // as the "list" extra.
        assertEquals("wmp_user_invite", Screens.request("share/getByScene").getRequestUrl().queryParameter("scene"));
        assertEquals("g1", ((ArrayList<SceneInfo>) cards.getSerializableExtra("list")).get(0).goodsId);

        SplashMilkActivity milk = Robolectric.buildActivity(SplashMilkActivity.class).setup().get();
        // Tapping the gif fetches the year-card goods and opens its detail with goodsId,
        // displayMode and a one-item list.
        milk.ivGif.performClick();
        Screens.settle();
        Intent detail = shadowOf(milk).getNextStartedActivity();
        assertEquals(GoodsDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("g9", detail.getStringExtra("goodsId"));
        assertEquals("2", detail.getStringExtra("displayMode"));
        assertEquals(1, ((ArrayList<NewGoods.GoodsListBean>) detail.getSerializableExtra("list")).size());

        SplashGiftBagActivity gift = Robolectric.buildActivity(SplashGiftBagActivity.class).setup().get();
        // The gift-bag intro's gif opens the coupon pager.
        gift.ivGif.performClick();
        Screens.settle();
        assertEquals(CardVPActivity.class.getName(), next(gift));

        SplashUserActivity user = Robolectric.buildActivity(SplashUserActivity.class).setup().get();
        // The user intro opens the goods list and finishes itself.
        user.viewGoods.performClick();
        assertEquals(GoodsActivity.class.getName(), next(user));
        assertTrue(user.isFinishing());
    }
}
