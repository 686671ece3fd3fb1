/*
 * Checks the alliance screens: the ranking tabs with the inviter, leader and members, the month
 * picker and renaming, and creation with its name rules. Each test loads canned answers, builds
 * the activity and settles. It then checks the text shown, the requests recorded, and whether the
 * screen finishes. Results from ChangeTimeActivity and ChangeUnionNameActivity are fed back by
 * hand with receiveResult. Those result Intents decide the next query, and any result from the
 * rename screen triggers a reload.
 */
package com.lanletra.wdom.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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
import org.robolectric.shadows.ShadowToast;

import static com.lanletra.wdom.activity.TeamScreensTest.asked;
import static com.lanletra.wdom.Screens.row;
import static com.lanletra.wdom.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs on Robolectric's Android runtime with the application loaded lazily; no sign-in is needed
 * here.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UnionScreensTest {

    @Before
    public void setUp() throws Exception {
        Screens.start();
    }

    @After
    public void tearDown() throws Exception {
        Screens.stop();
    }

    @Test
    public void myUnionShowsRankingTabsInviterLeaderAndMembers() {
        // Key/value pairs: the recommender fills the invite list, while the leader and member
        // entries fill mRecyclerView, making its two rows.
        Screens.answers.put("dimTeam/getAllianceInfo", "[{\"key\":\"recommender\",\"value\":\"赵刚\"},{\"key\":\"allianceLeader\",\"value\":\"王晓明\"},{\"key\":\"allianceMember\",\"value\":\"李娜\"}]");
        // The period sits in the path, so this answer serves the day page only.
        Screens.answers.put("dimTeam/getAllianceAchievementStatistics/day", "{\"allStatistics\":1580,\"selfTeamStatistics\":980,\"otherTeamStatistics\":600,"
                + "\"teamContactsRankList\":[{\"distributorId\":\"1\",\"name\":\"李娜\",\"tel\":\"13811110001\",\"toilForMe\":600}]}");
        MyUnionActivity activity = Robolectric.buildActivity(MyUnionActivity.class).setup().get();
        Screens.settle();
        // The ranking has six tabs.
        assertEquals(6, activity.mTabLayout.getTabCount());
        assertEquals("我的邀请人", text(row(activity.mInviteRecyclerView, 0), R.id.tvTeamLeader));
        assertEquals("赵刚", text(row(activity.mInviteRecyclerView, 0), R.id.tvLeaderName));
        assertEquals(2, activity.mRecyclerView.getAdapter().getItemCount());
        assertEquals("联盟长", text(row(activity.mRecyclerView, 0), R.id.tvTeamLeader));

        View day = activity.getSupportFragmentManager().getFragments().get(0).getView();
        // allStatistics 1580 is shown with a thousands separator and two decimals, as ¥1,580.00.
        assertEquals("本日联盟总业绩：¥1,580.00", ((TextView) day.findViewById(R.id.tvSelfTeamStatistics)).getText().toString());
        View member = row((RecyclerView) day.findViewById(R.id.rvOrder), 0);
        assertEquals("日产生联盟业绩：¥600.00", text(member, R.id.tvPrice));
        // A tapped member opens MemberDetailActivity; building it confirms that the id passed
        // leads to an overview request for userId=1.
        member.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        Robolectric.buildActivity(MemberDetailActivity.class, detail).setup();
        Screens.settle();
        assertTrue(asked("myNewContacts/getNewContactsOverview?userId=1"));
    }

    @Test
    public void unionTakesTheMonthFromChangeTimeAndRenamesThroughChangeUnionName() {
        Screens.answers.put("myContacts/getAllianceContactsStatisticsInfo", "{\"allianceName\":\"晓明团\",\"myAllianceName\":\"晓明团\",\"myAllianceInfo\":{\"auditState\":\"success\",\"newAllianceName\":\"晓明团\"}}");
        Screens.answers.put("myContacts/findAllianceContactsList", "{\"myAllianceStatistics\":1580,\"allianceList\":[{\"name\":\"李娜\",\"tel\":\"1\",\"toilForMe\":600}]}");
        Screens.answers.put("myContacts/applyAllianceName", "\"ok\"");
        UnionActivity activity = Robolectric.buildActivity(UnionActivity.class).setup().get();
        Screens.settle();
        assertEquals("晓明团", activity.tvMyUnionName.getText().toString());
        // The contribution row shows the member's toilForMe of 600.
        assertEquals("联盟业绩：¥600.00", text(row(activity.mRecyclerView, 0), R.id.tvContribution));

        activity.tvChooseTime.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // The month is saved without choosing one, so whatever the picker starts on is used.
        ChangeTimeActivity time = Robolectric.buildActivity(ChangeTimeActivity.class, pick).setup().get();
        time.findViewById(R.id.tvSave).performClick();
        Intent month = shadowOf(time).getResultIntent();
        // receiveResult hands the picker's result to the union screen, which then reloads for that
        // month.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, month);
        Screens.settle();
        assertEquals(month.getStringExtra("time"), activity.tvChooseTime.getText().toString());
        // The label uses the result's time extra, while the query's yearMonth uses its times
        // extra.
        assertTrue(asked("myContacts/findAllianceContactsList?yearMonth=" + month.getStringExtra("times")));

        Screens.settle();
        activity.rlChangeUnionName.performClick();
        Intent rename = shadowOf(activity).getNextStartedActivity();
        ChangeUnionNameActivity change = Robolectric.buildActivity(ChangeUnionNameActivity.class, rename).setup().get();
        // The rename screen starts with the current alliance name.
        assertEquals("晓明团", change.etNickName.getText().toString());
        change.etNickName.setText("晓明之家");
        change.tvSave.performClick();
        Screens.settle();
        // The body holds only newAllianceName, sent in the exact encoded form asserted here.
        assertEquals("{\"newAllianceName\":\"%E6%99%93%E6%98%8E%E4%B9%8B%E5%AE%B6\"}", Screens.request("myContacts/applyAllianceName").getBody().readUtf8());
        assertTrue(change.isFinishing());
        // The count is taken first so the request made after the result can be found by index.
        int before = Screens.requests.size();
        shadowOf(activity).receiveResult(rename, Activity.RESULT_CANCELED, null);
        Screens.settle();
        // Even a cancelled rename result reloads the statistics first.
        assertEquals("/appapi/myContacts/getAllianceContactsStatisticsInfo", Screens.requests.get(before).getPath());
    }

    @Test
    public void createUnionRefusesADuplicateNameSpacesOrTheWordAlliance() {
        Screens.answers.put("myNewContacts/getAllianceAuthInfo", "{\"auditState\":\"success\",\"oldAllianceName\":\"晓明团\",\"newAllianceName\":\"晓明团\"}");
        Screens.answers.put("myContacts/applyAllianceName", "\"ok\"");
        CreateUnionActivity activity = Robolectric.buildActivity(CreateUnionActivity.class).setup().get();
        Screens.settle();
        assertEquals("确认", activity.tvSave.getText().toString());
        // Each pair is a name and the toast it must raise: one already taken, one with a space,
        // and one containing 联盟.
        String[][] refused = {{"晓明团", "联盟名称已被占用，请重新编辑"}, {"晓明 之家", "联盟名称中不能包含空格！请重新输入！"}, {"晓明联盟", "联盟名称中不能包含《联盟》二字！请重新输入！"}};
        for (String[] name : refused) {
            activity.etNickName.setText(name[0]);
            activity.tvSave.performClick();
            assertEquals(name[1], ShadowToast.getTextOfLatestToast());
            // Settles between attempts so each toast is read for its own click.
            Screens.settle();
        }
        // No refused name reaches the server, and the screen stays open.
        assertEquals(null, Screens.request("myContacts/applyAllianceName"));
        assertFalse(activity.isFinishing());

        activity.etNickName.setText("晓明之家");
        activity.tvSave.performClick();
        Screens.settle();
        assertEquals("POST", Screens.request("myContacts/applyAllianceName").getMethod());
        // A valid name is posted and the screen finishes.
        assertTrue(activity.isFinishing());

        // While a rename waits for its audit the screen is locked.
        Screens.answers.put("myNewContacts/getAllianceAuthInfo", "{\"auditState\":\"awaiting\",\"newAllianceName\":\"晓明之家\"}");
        CreateUnionActivity waiting = Robolectric.buildActivity(CreateUnionActivity.class).setup().get();
        Screens.settle();
        // With auditState awaiting, the button reads 待审核 and the name field is disabled.
        assertEquals("待审核", waiting.tvSave.getText().toString());
        assertFalse(waiting.etNickName.isEnabled());
    }
}
