/*
 * Robolectric screen tests for the contact, partner, VIP and ranking screens. Each test stores
 * canned JSON in Screens.answers, keyed by endpoint path, then builds an activity and calls
 * Screens.settle() before reading the screen. It then works the date and level dialogs, sort
 * popups and rows, and checks the rendered text, the requests recorded (checked through asked) and
 * the intents the screens start. setUp and tearDown wrap every test in Screens.start() and
 * Screens.stop(), so canned answers and recorded requests belong to one test at a time.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanletra.wdom.R;
import com.lanletra.wdom.Screens;
import com.lanletra.wdom.bean.ParterInfo;
import com.lanletra.wdom.bean.SaleContacts;
import com.lanletra.wdom.fragment.ExtensionFragment;
import com.lanletra.wdom.fragment.InvitedFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.lanletra.wdom.activity.TeamScreensTest.asked;
import static com.lanletra.wdom.Screens.row;
import static com.lanletra.wdom.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric runs these activities on the JVM; lazy loading delays creating the Application until
 * something first uses it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ContactScreensTest {

    /**
     * Three contact records joined by commas with no brackets, so each test can wrap them in its
     * own list key. Their levels are g0, g1 and empty, their toilForMe values are 35, 88 and 3,
     * and only the first has a nickName. The level filters below pick out exactly one of them.
     */
    static final String PEOPLE = "{\"name\":\"孙丽\",\"nickName\":\"丽丽\",\"distributorId\":\"5\",\"level\":\"g0\",\"relaProp\":\"direct\",\"toilForMe\":35},"
            + "{\"name\":\"周强\",\"distributorId\":\"6\",\"level\":\"g1\",\"relaProp\":\"direct\",\"toilForMe\":88},"
            + "{\"name\":\"吴敏\",\"distributorId\":\"7\",\"level\":\"\",\"relaProp\":\"direct\",\"toilForMe\":3}";

    @Before
    public void setUp() throws Exception {
        Screens.start();
    }

    @After
    public void tearDown() throws Exception {
        Screens.stop();
    }

    /**
     * Returns the root view of the fragment at this position in the activity's fragment list; an
     * index past the end throws.
     */
    private static View page(androidx.fragment.app.FragmentActivity activity, int index) {
        return activity.getSupportFragmentManager().getFragments().get(index).getView();
    }

    @Test
    public void usersAndPartnersAskByDateFilterByLevelMaskNamesAndVipsOpenTheirCards() throws Exception {
        // customerCount 15 is what the first level label must show below.
        Screens.answers.put("myNewContacts/getNewUserContactsStatisticsInfo", "{\"customerCount\":15,\"g0MemberCount\":6,\"g1MemberCount\":2,\"g2MemberCount\":0}");
        Screens.answers.put("myNewContacts/findNewUserContactsList", "{\"allUserContactsList\":[" + PEOPLE + "]}");
        UserActivity users = Robolectric.buildActivity(UserActivity.class).setup().get();
        // Lets the canned answers reach the screen before any label is read.
        Screens.settle();
        assertEquals("普通用户(人):15", users.tvLevel1.getText().toString());
        users.tvDateFilter.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rlMonth).performClick();
        Screens.settle();
        // Picking the month row must reload the list with title=month.
        assertTrue(asked("myNewContacts/findNewUserContactsList?title=month"));
        users.tvFixedFilter.performClick();
        // The rlLevel5 row keeps only the g1 record, and the button takes the filter's label. No
        // settle follows, so the filter works on the rows already loaded.
        ShadowDialog.getLatestDialog().findViewById(R.id.rlLevel5).performClick();
        assertEquals("仅全部银星", users.tvFixedFilter.getText().toString());
        assertEquals("周强", text(row(users.mRecyclerView, 0), R.id.tvName));
        // Unchecking the eye box masks names as "**"; the row is fetched again because the list
        // rebinds its views.
        users.cbEyes.setChecked(false);
        View row = row(users.mRecyclerView, 0);
        assertEquals("**", text(row, R.id.tvName));
        row.performClick();
        // The tapped row opens a screen with the record's distributorId, 6, as the "id" extra.
        assertEquals("6", shadowOf(users).getNextStartedActivity().getStringExtra("id"));

        // PartnerActivity is the same list; its search icon opens the contact search.
        PartnerActivity partners = Robolectric.buildActivity(PartnerActivity.class).setup().get();
        Screens.settle();
        partners.tvFixedFilter.performClick();
        // rlLevel2 keeps only the record whose level is empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.rlLevel2).performClick();
        assertEquals("吴敏", text(row(partners.mRecyclerView, 0), R.id.tvName));
        Thread.sleep(310); // the screen drops taps closer than 300 ms
        partners.mSearchImageButton.performClick();
        assertEquals(SearchUserActivity.class.getName(), shadowOf(partners).getNextStartedActivity().getComponent().getClassName());

        // One VIP holder with one year card. usedCount 13 of totalCount 52 becomes "13/52", and
        // the address is province, city and county joined with no separators. aboutExpireCount "0"
        // hides the expiry count.
        Screens.answers.put("yearCard/getTheVipData", "[{\"name\":\"李娜\",\"phoneNum\":\"13811110001\",\"effectiveCount\":\"2\",\"aboutExpireCount\":\"0\",\"yearCardList\":["
                + "{\"recipientName\":\"李娜\",\"recipientProvince\":\"北京\",\"recipientCity\":\"北京市\",\"recipientCounty\":\"朝阳区\",\"appointShippingDay\":15,\"totalCount\":52,\"usedCount\":13}]}]");
        VIPActivity vips = Robolectric.buildActivity(VIPActivity.class).setup().get();
        Screens.settle();
        row(vips.mRecyclerView, 0).performClick();
        Intent detail = shadowOf(vips).getNextStartedActivity();
        // The list's own intent builds the detail screen, so the card shows only what the list put
        // into the extras.
        VIPDetailActivity card = Robolectric.buildActivity(VIPDetailActivity.class, detail).setup().get();
        assertEquals("李娜", card.tvName.getText().toString());
        assertEquals(View.GONE, card.tvAboutExpireCount.getVisibility());
        View cardRow = row(card.mRecyclerView, 0);
        assertEquals("已进行至：13/52期", text(cardRow, R.id.tvProcess));
        assertEquals("当前收件地址：北京北京市朝阳区", text(cardRow, R.id.tvAddr));
    }

    /**
     * After a failed reload the list must be empty rather than still showing the previous range.
     */
    @Test
    public void aFailedRangeShowsNoRowsOfTheRangeBefore() {
        Screens.answers.put("myNewContacts/findNewUserContactsList", "{\"allUserContactsList\":[" + PEOPLE + "]}");
        PartnerActivity partners = Robolectric.buildActivity(PartnerActivity.class).setup().get();
        Screens.settle();
        assertEquals(3, ((BaseQuickAdapter) partners.mRecyclerView.getAdapter()).getData().size());
        // With no canned answer left, the next load fails.
        Screens.answers.remove("myNewContacts/findNewUserContactsList");
        partners.tvDateFilter.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rlWeek).performClick();
        Screens.settle();
        // The date label still changes to the chosen week range even though the load failed.
        assertEquals("仅本周", partners.tvDateFilter.getText().toString());
        assertEquals(0, ((BaseQuickAdapter) partners.mRecyclerView.getAdapter()).getData().size());
    }

    @Test
    public void promotionRankingHasSevenTabsSortsByEventAndFiltersMembersOnAll() {
        // customerCount 15 feeds the tvUserMember figure checked below.
        Screens.answers.put("myContacts/getSaleContactsStatisticsInfo", "{\"g2MemberCount\":0,\"g1MemberCount\":2,\"g0MemberCount\":6,\"customerCount\":15,\"customer2MemberCount\":3,\"todayMemberCount\":1}");
        // Three ranked contacts with one member and two users. The third name is percent-encoded
        // and must sort last by letter.
        Screens.answers.put("myContacts/findSaleContactsRank", "{\"saleContactsRank\":["
                + "{\"distributorId\":\"5\",\"name\":\"Sun\",\"tel\":\"1\",\"toilForMe\":35,\"relaProp\":\"member\"},"
                + "{\"distributorId\":\"6\",\"name\":\"Bai\",\"tel\":\"2\",\"toilForMe\":8,\"relaProp\":\"user\"},"
                + "{\"distributorId\":\"7\",\"name\":\"%E5%BC%A0\",\"tel\":\"3\",\"toilForMe\":1,\"relaProp\":\"user\"}]}");
        ExtensionActivity activity = Robolectric.buildActivity(ExtensionActivity.class).setup().get();
        Screens.settle();
        assertEquals(7, activity.mTabLayout.getTabCount());
        assertEquals("15", activity.tvUserMember.getText().toString());

        // Tab 6 is the last of the seven and has status "all"; moving to it must fetch the ranking
        // with title=all.
        activity.mViewPager.setCurrentItem(6);
        Screens.settle();
        assertTrue(asked("myContacts/findSaleContactsRank?title=all"));
        Fragment all = null;
        // The page is found by its "status" argument, not by its position. If no page matches, all
        // stays null and the next lookups throw.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if ("all".equals(page.getArguments().getString("status"))) {
                all = page;
            }
        }
        // The activity-level sort popup orders the "all" page by name, giving the order in
        // letters.
        activity.rlSort.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rlNickName).performClick();
        List<String> letters = new ArrayList<>();
        letters.add("Bai");
        letters.add("Sun");
        letters.add("%E5%BC%A0"); // 张, sorted as Z
        assertEquals(letters, names(all));

        // The page's own user popup narrows the list to relaProp member, leaving only Sun.
        all.getView().findViewById(R.id.rlSortUser).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rlMember).performClick();
        Screens.settle();
        assertEquals("[Sun]", names(all).toString());
        row((RecyclerView) all.getView().findViewById(R.id.rvOrder), 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // The detail intent carries the whole clicked bean as the serializable "info" extra.
        assertEquals("5", ((SaleContacts.SaleContactsBean) detail.getSerializableExtra("info")).distributorId);
    }

    @Test
    public void partnerRankingOpenedByPromotionSwitchesToLetterOrder() {
        // Server order follows saleRetailAmount 9, 8, 7, and the first page shows the rows in that
        // order before any sort.
        Screens.answers.put("myContacts/findPartnerContactsRank", "{\"beginTime\":\"2024-05-20 00:00:00\",\"partnerContactsRankList\":["
                + "{\"distributorId\":\"3\",\"name\":\"张三\",\"level\":\"g1\",\"saleRetailAmount\":9,\"toilForOther\":1},"
                + "{\"distributorId\":\"1\",\"name\":\"李四\",\"level\":\"g1\",\"saleRetailAmount\":8,\"toilForOther\":1},"
                + "{\"distributorId\":\"2\",\"name\":\"王五\",\"level\":\"g0\",\"saleRetailAmount\":7,\"toilForOther\":1}]}");
        TeamActivity host = Robolectric.buildActivity(TeamActivity.class).setup().get();
        // The fragment is attached straight to the host's content view. commitNow builds its view
        // and child pages at once, before settle runs.
        InvitedFragment invited = new InvitedFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, invited).commitNow();
        Screens.settle();
        // The first child page holds the initial ranking checked here.
        Fragment today = invited.getChildFragmentManager().getFragments().get(0);
        assertEquals("[张三, 李四, 王五]", partnerNames(today).toString());

        // The sort control belongs to the InvitedFragment's view but reorders its child page.
        // Sorting by name gives pinyin initial order L, W, Z.
        invited.getView().findViewById(R.id.rlSort).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rlNickName).performClick();
        assertEquals("[李四, 王五, 张三]", partnerNames(today).toString());
    }

    /**
     * Reads the adapter's data, not the rendered rows, as ParterInfo.MemberListBean; a page
     * holding other beans throws ClassCastException.
     */
    private static List<String> partnerNames(Fragment page) {
        List<String> names = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter) ((RecyclerView) page.getView().findViewById(R.id.rvOrder)).getAdapter()).getData()) {
            names.add(((ParterInfo.MemberListBean) item).name);
        }
        return names;
    }

    /**
     * Same as partnerNames but for pages backed by SaleContacts.SaleContactsBean.
     */
    private static List<String> names(Fragment page) {
        List<String> names = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter) ((RecyclerView) page.getView().findViewById(R.id.rvOrder)).getAdapter()).getData()) {
            names.add(((SaleContacts.SaleContactsBean) item).name);
        }
        return names;
    }

    @Test
    public void partnersShowTwoTabsFilterTheFirstAndTheSecondClearsTheCrossDot() {
        // partnerCount 4 and breakCount 1 become the counts in the two tab titles.
        Screens.answers.put("myNewContacts/getNewPartnerContactsStatisticsInfo", "{\"partnerCount\":4,\"breakCount\":1}");
        Screens.answers.put("myNewContacts/findNewPartnerContactsList", "{\"partnerContactsList\":[" + PEOPLE + "]}");
        Screens.answers.put("myNewContacts/findNewBreakContactsList", "[{\"name\":\"冯雪\",\"distributorId\":\"9\",\"level\":\"g1\",\"relaProp\":\"Indirect\",\"toilForMe\":150,\"relaBreak\":true}]");
        ParterActivity parter = Robolectric.buildActivity(ParterActivity.class).setup().get();
        Screens.settle();
        assertEquals("平分秋色(人):4", parter.mTabLayout.getTabAt(0).getText().toString());
        assertEquals("平步青云(人):1", parter.mTabLayout.getTabAt(1).getText().toString());
        // The first tab loads with title=day before any date is picked.
        assertTrue(asked("myNewContacts/findNewPartnerContactsList?title=day"));

        // Page 0 is the first tab; its controls are reached through its view because they are not
        // activity fields.
        View one = page(parter, 0);
        one.findViewById(R.id.tvDateFilter).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rlYear).performClick();
        Screens.settle();
        assertTrue(asked("myNewContacts/findNewPartnerContactsList?title=year"));
        one.findViewById(R.id.tvFixedFilter).performClick();
        // rlLevel6 keeps only the g0 record, 孙丽.
        ShadowDialog.getLatestDialog().findViewById(R.id.rlLevel6).performClick();
        RecyclerView list = one.findViewById(R.id.mRecyclerView);
        assertEquals("仅普标会员", ((TextView) one.findViewById(R.id.tvFixedFilter)).getText().toString());
        assertEquals("孙丽", text(row(list, 0), R.id.tvName));
        ((android.widget.CheckBox) one.findViewById(R.id.cbEyes)).setChecked(false);
        assertEquals("**", text(row(list, 0), R.id.tvName));
        // toilForMe 35 shows with two decimals after the prefix: "¥35.00".
        assertEquals("团队年成绩:¥35.00", text(row(list, 0), R.id.tvMoney));

        // crossFlag true shows the unread dot. Selecting the second tab must POST setCrossFlagRead
        // and then hide the dot.
        Screens.answers.put("relatedInfo/getCrossFlag", "{\"crossFlag\":true}");
        Screens.answers.put("relatedInfo/setCrossFlagRead", "\"ok\"");
        Screens.answers.put("myContacts/getPartnerContactsStatisticsInfo", "{\"partnerCount\":4,\"memberCount\":9,\"breakCount\":1}");
        RelevantActivity relevant = Robolectric.buildActivity(RelevantActivity.class).setup().get();
        Screens.settle();
        // memberCount 9 from the statistics answer fills tvMemberCount.
        assertEquals("9", relevant.tvMemberCount.getText().toString());
        assertEquals(View.VISIBLE, relevant.unRead.getVisibility());
        relevant.mTabLayout.getTabAt(1).select();
        Screens.settle();
        assertEquals("POST", Screens.request("relatedInfo/setCrossFlagRead").getMethod());
        assertEquals(View.GONE, relevant.unRead.getVisibility());
    }
}
