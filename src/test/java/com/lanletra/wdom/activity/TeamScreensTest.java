/*
 * Covers the team screens of a signed-in member: new-team counts, ranking pages, member detail and
 * both contact searches. Tests load canned answers into Screens.answers and build the activities.
 * They then check the query each screen sent and how it filters, sorts, masks or opens rows on the
 * device. The ranking pages are TeamFragment instances told apart by their STATUS argument. The
 * sort choice reaches them through EventBus events posted from a popup, so a page must unregister
 * once its views are gone. asked and names are shared helpers: asked matches a full recorded path
 * with its query, and names reads a ranking page's backing data in order.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanletra.wdom.R;
import com.lanletra.wdom.Screens;
import com.lanletra.wdom.bean.TeamInfo;
import com.lanletra.wdom.fragment.TeamFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.lanletra.wdom.Screens.row;
import static com.lanletra.wdom.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs on Robolectric's Android runtime with the application loaded lazily; unlike the admin
 * tests, setUp signs no one in.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TeamScreensTest {

    /**
     * Three members in server order with toilForMe 9, 8, 7, already highest first; two of the
     * three phones start with 13811, which the search test relies on.
     */
    static final String TEAM_RANK = "{\"beginTime\":\"2024-05-20 00:00:00\",\"teamContactsRankList\":["
            + "{\"distributorId\":\"3\",\"name\":\"张三\",\"tel\":\"13811110003\",\"level\":\"g0\",\"relaProp\":\"direct\",\"toilForMe\":9},"
            + "{\"distributorId\":\"1\",\"name\":\"李四\",\"tel\":\"13811110001\",\"level\":\"g1\",\"relaProp\":\"Indirect\",\"toilForMe\":8},"
            + "{\"distributorId\":\"2\",\"name\":\"王五\",\"tel\":\"13922220002\",\"level\":\"g0\",\"relaProp\":\"direct\",\"toilForMe\":7}]}";

    @Before
    public void setUp() throws Exception {
        Screens.start();
    }

    @After
    public void tearDown() throws Exception {
        Screens.stop();
    }

    /**
     * Scans every recorded request, not just one, and needs an exact match of the /appapi/ path
     * plus its query, so parameter order and spelling must match.
     */
    static boolean asked(String pathAndQuery) {
        for (okhttp3.mockwebserver.RecordedRequest request : Screens.requests) {
            if (request.getPath().equals("/appapi/" + pathAndQuery)) {
                return true;
            }
        }
        return false;
    }

    /** Names shown by a ranking page, in order. */
    static List<String> names(Fragment page) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's data list, which holds what the page keeps after sorting or
        // filtering; each item is cast to TeamInfo.MemberListBean.
        for (Object item : ((BaseQuickAdapter) ((RecyclerView) page.getView().findViewById(R.id.rvOrder)).getAdapter()).getData()) {
            names.add(((TeamInfo.MemberListBean) item).getName());
        }
        return names;
    }

    @Test
    public void newTeamSendsTheDateFiltersLevelsOnTheDeviceMasksNamesAndOpensAMember() {
        Screens.answers.put("myNewContacts/getNewTeamContactsStatisticsInfo", "{\"teamG1Count\":3,\"teamG0Count\":5,\"teamG1IndirectCount\":1,\"teamG0IndirectCount\":2}");
        Screens.answers.put("myNewContacts/findNewTeamContactsList", "{\"teamContactsList\":["
                + "{\"distributorId\":\"1\",\"name\":\"李娜\",\"level\":\"g1\",\"relaProp\":\"direct\",\"toilForMe\":128.5},"
                + "{\"distributorId\":\"2\",\"name\":\"张伟\",\"nickName\":\"伟\",\"level\":\"g1\",\"relaProp\":\"Indirect\",\"toilForMe\":56},"
                + "{\"distributorId\":\"3\",\"name\":\"陈静\",\"level\":\"g0\",\"relaProp\":\"direct\",\"toilForMe\":12,\"relaBreak\":true}]}");
        NewTeamActivity activity = Robolectric.buildActivity(NewTeamActivity.class).setup().get();
        Screens.settle();
        // Level row 1 shows teamG1Count 3 and level row 4 shows teamG0IndirectCount 2 from the
        // statistics answer.
        assertEquals("银星会员(人):3", activity.tvLevel1.getText().toString());
        assertEquals("Ta普标(人):2", activity.tvLevel4.getText().toString());
        // The first load asks for the day range.
        assertEquals("/appapi/myNewContacts/findNewTeamContactsList?title=day", Screens.request("myNewContacts/findNewTeamContactsList").getPath());

        activity.tvDateFilter.performClick();
        // The week row of the date dialog reloads with title=week and relabels the filter.
        ShadowDialog.getLatestDialog().findViewById(R.id.rlWeek).performClick();
        Screens.settle();
        assertEquals("/appapi/myNewContacts/findNewTeamContactsList?title=week", Screens.request("myNewContacts/findNewTeamContactsList").getPath());
        assertEquals("仅本周", activity.tvDateFilter.getText().toString());

        // Row 5 keeps the indirect silver members, and its label says so.
        activity.tvFixedFilter.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rlLevel5).performClick();
        assertEquals("仅Ta银星会员", activity.tvFixedFilter.getText().toString());
        // Only 张伟 is a g1 Indirect member; the adapter also counts a footer, hence the minus one.
        assertEquals(1, activity.mRecyclerView.getAdapter().getItemCount() - 1); // the footer
        View row = row(activity.mRecyclerView, 0);
        assertEquals("张伟", text(row, R.id.tvName));
        // 张伟 is second in the server list, and the week range labels the rank 周排名.
        assertEquals("周排名:2", text(row, R.id.tvRanking));
        assertEquals("Ta银星会员", text(row, R.id.tvMember));

        // Unchecking the eye masks each character with a star, so 张伟 becomes ** and the nickName 伟
        // becomes (*).
        activity.cbEyes.setChecked(false);
        row = row(activity.mRecyclerView, 0);
        assertEquals("**", text(row, R.id.tvName));
        assertEquals("(*)", text(row, R.id.tvNickName));

        row.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The tapped row's distributorId is passed as the id extra.
        assertEquals("2", detail.getStringExtra("id"));

        // A member who left the team is not opened.
        Screens.settle();
        activity.tvFixedFilter.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rlLevel3).performClick();
        row(activity.mRecyclerView, 0).performClick();
        assertEquals("无权限查看", ShadowToast.getTextOfLatestToast());
        // The earlier start was already taken off at the last getNextStartedActivity, so null here
        // proves this tap started nothing.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void teamRankingTabsSortByTheEventTheirPopupPostsAndLetGoOfItWhenGone() throws Exception {
        Screens.answers.put("myContacts/getTeamContactsStatisticsInfo", "{\"teamCount\":8,\"teamG1Count\":3,\"teamG0Count\":5,\"teamG1IndirectCount\":1,\"teamG0IndirectCount\":2}");
        Screens.answers.put("myContacts/findTeamContactsRank", TEAM_RANK);
        // The controller is kept so the activity can be destroyed at the end of the test.
        ActivityController<TeamActivity> controller = Robolectric.buildActivity(TeamActivity.class).setup();
        TeamActivity activity = controller.get();
        Screens.settle();
        assertEquals("8", activity.tvTeamMember.getText().toString());
        // From the statistics answer, silver direct is 3 minus 1 indirect = 2 and standard direct
        // is 5 minus 2 indirect = 3.
        assertEquals("银星会员含直属2人，非直属1人；普标会员含直属3人，非直属2人。", activity.tvDesc.getText().toString());

        // The first fragment is the today page, confirmed by its STATUS argument rather than
        // assumed from its position.
        Fragment today = activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals("today", today.getArguments().getString(TeamFragment.STATUS));
        assertTrue(asked("myContacts/findTeamContactsRank?title=today"));
        List<String> serverOrder = names(today);
        assertEquals(3, serverOrder.size());

        activity.rlSort.performClick();
        // The sort popup is found through the application's shadow because it is shown as a
        // PopupWindow, not a dialog.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.rlNickName).performClick();
        assertEquals("按首字母排序", activity.tvSortType.getText().toString());
        List<String> letters = new ArrayList<>();
        letters.add("李四");
        letters.add("王五");
        letters.add("张三");
        // The initial-letter sort puts 李四, 王五, 张三 in that order, unlike the server order 张三, 李四,
        // 王五.
        assertEquals(letters, names(today));

        Thread.sleep(310); // the screen drops taps closer than 300 ms
        activity.rlSort.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rlExtensionFee).performClick();
        // The extension-fee sort orders by toilForMe 9, 8, 7, which gives back the server order.
        assertEquals(serverOrder, names(today));

        // Pages whose views are gone no longer take the sort events.
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(today));
        // The post goes out after destroy; nothing may handle it, and the test fails if the post
        // throws.
        EventBus.getDefault().post("teamLetter");
    }

    @Test
    public void theMemberFilterOfTheAllRankingKeepsSilverAndGoldMembers() {
        // Levels g0, g1 and g2, one member each, so the filter's effect shows by who remains.
        Screens.answers.put("myContacts/findTeamContactsRank", "{\"teamContactsRankList\":["
                + "{\"distributorId\":\"3\",\"name\":\"张三\",\"level\":\"g0\",\"relaProp\":\"direct\",\"toilForMe\":9},"
                + "{\"distributorId\":\"1\",\"name\":\"李四\",\"level\":\"g1\",\"relaProp\":\"direct\",\"toilForMe\":8},"
                + "{\"distributorId\":\"2\",\"name\":\"王五\",\"level\":\"g2\",\"relaProp\":\"direct\",\"toilForMe\":7}]}");
        TeamActivity activity = Robolectric.buildActivity(TeamActivity.class).setup().get();
        // Moving to page 6 makes the all page exist; it is then found by its STATUS argument.
        activity.mViewPager.setCurrentItem(6);
        Screens.settle();
        Fragment all = null;
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if ("all".equals(page.getArguments().getString(TeamFragment.STATUS))) {
                all = page;
            }
        }
        all.getView().findViewById(R.id.rlSortUser).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rlMember).performClick();
        Screens.settle();
        // The member filter drops the g0 member 张三 and keeps g1 李四 and g2 王五 in server order.
        assertEquals("[李四, 王五]", names(all).toString());
    }

    @Test
    public void memberDetailLoadsTheMemberEachCallerNamesAndItsRelationChainOpensAnother() {
        Screens.answers.put("myNewContacts/getRelaLink", "[{\"distributorId\":\"10001\",\"name\":\"王晓明\"},{\"distributorId\":\"1\",\"name\":\"李娜\"}]");
        Screens.answers.put("myNewContacts/getNewContactsOverview", "["
                + "{\"name\":\"李娜\",\"tel\":\"13811110001\",\"joinTime\":\"2023-03-02 09:12:00\",\"level\":\"g1\",\"relaProp\":\"direct\",\"relaUserName\":\"王晓明\",\"g0Count\":\"4\",\"g1Count\":\"1\","
                + "\"traceLog\":[{\"showDate\":\"2023-03-02\",\"traceLogContent\":\"成为银星会员\",\"traceLogLevel\":\"key\"},{\"showDate\":\"2023-02-15\",\"traceLogContent\":\"首次下单\",\"traceLogLevel\":\"point\"}]},"
                + "{\"name\":\"李娜\",\"endTime\":\"2025-03-01\",\"validCardCount\":1,\"groupCardList\":[{\"name\":\"鲜奶月卡\",\"mainFlag\":1,\"recipientName\":\"李娜\",\"validState\":\"1\",\"usedCount\":3}],\"traceLog\":[]}]");

        // The ranking pages pass the row itself, with from=1 (team) reversing the pages.
        TeamInfo.MemberListBean member = new TeamInfo.MemberListBean();
        // Only distributorId is set, since the detail screen reads the id from the passed bean.
        member.setDistributorId("1");
        Intent fromRanking = new Intent(RuntimeEnvironment.getApplication(), MemberDetailActivity.class).putExtra("info", member).putExtra("from", 1);
        MemberDetailActivity activity = Robolectric.buildActivity(MemberDetailActivity.class, fromRanking).setup().get();
        Screens.settle();
        // Both calls take userId from the bean's distributorId 1.
        assertEquals("/appapi/myNewContacts/getRelaLink?userId=1", Screens.request("myNewContacts/getRelaLink").getPath());
        assertEquals("/appapi/myNewContacts/getNewContactsOverview?userId=1", Screens.request("myNewContacts/getNewContactsOverview").getPath());
        assertEquals("会员详情", activity.mTitleText.getText().toString());
        assertEquals(2, activity.llPoint.getChildCount());

        // With from=1, page 0 is the card page; usedCount 3 is shown as 第3期.
        View cards = activity.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("有效奶卡", text(cards, R.id.tvLevelTitle1));
        assertEquals("第3期", text(row((RecyclerView) cards.findViewById(R.id.mCardRecyclerView), 0), R.id.tvNum));
        // Page 1 holds the level and trace log from the first overview entry; row 1 of its log is
        // the second entry, 首次下单.
        View level = activity.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals("权益起始", text(level, R.id.tvLevelTitle1));
        assertEquals("银星会员", text(level, R.id.tvMember));
        assertEquals(View.VISIBLE, level.findViewById(R.id.llLevel2).getVisibility());
        assertEquals("首次下单", text(row((RecyclerView) level.findViewById(R.id.mRecyclerView), 1), R.id.tvContent));

        // llUser opens the drawer that lists the relation chain from getRelaLink.
        level.findViewById(R.id.llUser).performClick();
        Screens.settle();
        // Nothing draws here, so the drawer's slide is stepped by hand.
        activity.mDrawerLayout.computeScroll();
        Screens.settle();
        assertTrue(activity.mDrawerLayout.isDrawerOpen(activity.llDraw));
        row(activity.mUserRecyclerView, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberDetailActivity.class.getName(), next.getComponent().getClassName());
        // Row 0 of the chain is the first getRelaLink entry, so its distributorId 10001 is passed
        // as id.
        assertEquals("10001", next.getStringExtra("id"));

        // The contact lists and the chain pass the id itself.
        Robolectric.buildActivity(MemberDetailActivity.class, next).setup();
        Screens.settle();
        assertEquals("/appapi/myNewContacts/getNewContactsOverview?userId=10001", Screens.request("myNewContacts/getNewContactsOverview").getPath());
    }

    @Test
    public void searchUserAsksTheServerAndSearchAllFiltersTheChosenListByNameOrPhone() {
        Screens.answers.put("myNewContacts/searchContract", "[{\"distributorId\":\"1\",\"name\":\"李娜\",\"tel\":\"13811110001\",\"level\":\"g1\",\"relaProp\":\"direct\"}]");
        SearchUserActivity search = Robolectric.buildActivity(SearchUserActivity.class).setup().get();
        search.etKeyWord.setText("李娜");
        search.tvSearch.performClick();
        Screens.settle();
        // The keyword goes out as the searchKey query parameter.
        assertEquals("李娜", Screens.request("myNewContacts/searchContract").getRequestUrl().queryParameter("searchKey"));
        row(search.mRecyclerView, 0).performClick();
        // A result row opens a member with its distributorId as the id extra.
        assertEquals("1", shadowOf(search).getNextStartedActivity().getStringExtra("id"));

        // from=2 is the team list (TeamActivity's search).
        Screens.answers.put("myContacts/findTeamContactsRank", TEAM_RANK);
        SearchAllActivity all = Robolectric.buildActivity(SearchAllActivity.class, new Intent().putExtra("from", 2)).setup().get();
        Screens.settle();
        // In team mode the search screen first loads the whole ranking with title=all, then
        // filters it on the device.
        assertEquals("all", Screens.request("myContacts/findTeamContactsRank").getRequestUrl().queryParameter("title"));
        all.etKeyWord.setText("13811");
        all.tvSearch.performClick();
        // Checked before settle: the filter needs no request, and 13811 matches the phones of 张三
        // and 李四.
        assertEquals(2, all.mRecyclerView.getAdapter().getItemCount());
        Screens.settle();
        all.etKeyWord.setText("李");
        all.tvSearch.performClick();
        // 李 matches only 李四 by name, so one row remains.
        assertEquals(1, all.mRecyclerView.getAdapter().getItemCount());
        assertTrue(text(row(all.mRecyclerView, 0), R.id.tvMemberName).startsWith("李"));
    }
}
