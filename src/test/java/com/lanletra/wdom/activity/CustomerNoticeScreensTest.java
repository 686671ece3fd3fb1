/*
 * Robolectric tests for the admin screens that list, edit, create and close customer notices.
 * setUp signs in with the sys_admin role and gives customerNotice/save a canned success. Each
 * filter change reposts customerNotice/list, whose last body is read through body(). Type,
 * position and role values come from ChooseNoticeTypeActivity; choose() builds that picker from
 * the detail's started intent, ticks rows, saves and hands the result back through returnTo. The
 * tests then check the JSON posted to customerNotice/save.
 */
package com.lanletra.wdom.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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

import static com.lanletra.wdom.activity.NoticeScreensTest.body;
import static com.lanletra.wdom.activity.NoticeScreensTest.click;
import static com.lanletra.wdom.activity.NoticeScreensTest.pickDay;
import static com.lanletra.wdom.activity.NoticeScreensTest.returnTo;
import static com.lanletra.wdom.Screens.row;
import static com.lanletra.wdom.activity.NoticeScreensTest.tapDialogRow;
import static com.lanletra.wdom.activity.NoticeScreensTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CustomerNoticeScreensTest {

    @Before
    public void setUp() throws Exception {
        Screens.start();
        // Every test runs signed in with the admin role.
        Screens.signIn("{\"token\":\"tok\",\"userId\":\"1\",\"role\":\"sys_admin\"}");
        Screens.answers.put("customerNotice/save", "{\"code\":200,\"msg\":\"ok\"}");
    }

    @After
    public void tearDown() throws Exception {
        Screens.stop();
    }

    /**
     * True when the given row's chCheck box is ticked.
     */
    private static boolean ticked(RecyclerView list, int row) {
        return ((CheckBox) row(list, row).findViewById(R.id.chCheck)).isChecked();
    }

    /** Opens a ChooseNoticeTypeActivity the detail started, ticks rows, saves, hands the result back. */
    private static ChooseNoticeTypeActivity choose(Activity detail, int... rows) throws Exception {
        // getNextStartedActivity consumes the pending intent. A test that only peeked at it
        // earlier still builds this chooser from the same intent.
        Intent started = shadowOf(detail).getNextStartedActivity();
        ChooseNoticeTypeActivity chooser = Robolectric.buildActivity(ChooseNoticeTypeActivity.class, started).setup().get();
        for (int row : rows) {
            tapRow(chooser.mRecyclerView, row);
        }
        click(chooser.tvSave);
        // Hands the chooser's result back to the detail so its labels and saved fields update.
        returnTo(detail, started, chooser);
        return chooser;
    }

    @Test
    public void listFiltersByStateAndTypeAndAnEditKeepsTheSavedRolesTicked() throws Exception {
        // One notice visible to distributor_first and consumer, at display position 4 and display
        // state 1.
        Screens.answers.put("customerNotice/list", "[{\"customerNoticeId\":\"c1\",\"outline\":\"新品上市\",\"noticeType\":\"1\",\"noticeAuth\":\"distributor_first,consumer\",\"displayPosition\":\"4\",\"displayState\":\"1\"}]");
        SystemCommonNoticeListActivity list = Robolectric.buildActivity(SystemCommonNoticeListActivity.class).setup().get();
        Screens.settle();
        assertEquals(1, list.mRecyclerView.getAdapter().getItemCount());
        click(list.tvNoticeStatus);
        // The status dialog lists three states; its row 1 reposts the list with displayState "1".
        assertEquals(3, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.mStatusRecycle)).getAdapter().getItemCount());
        tapDialogRow(1);
        assertTrue(body("customerNotice/list").contains("\"displayState\":\"1\""));
        click(list.tvNoticeType);
        tapDialogRow(1);
        String query = body("customerNotice/list");
        // Adding a type filter keeps the state filter, so both must be in the same request body.
        assertTrue(query, query.contains("\"noticeType\":\"1\"") && query.contains("\"displayState\":\"1\""));

        tapRow(list.mRecyclerView, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("c1", open.getStringExtra("customerNoticeId"));
        // The detail shows noticeAuth as two role labels joined by "，", and noticeType "1" as
        // 横幅通知.
        Screens.answers.put("customerNotice/detail/c1", "{\"outline\":\"新品上市\",\"noticeContent\":\"新口味酸奶上市\",\"noticeType\":\"1\",\"noticeAuth\":\"distributor_first,consumer\",\"displayPosition\":\"4\",\"displayTimeStart\":\"4070908800000\",\"displayTimeEnd\":\"4071513600000\"}");
        SystemCommonNoticeDetailActivity detail = Robolectric.buildActivity(SystemCommonNoticeDetailActivity.class, open).setup().get();
        Screens.settle();
        assertEquals("普标，普通用户", detail.tvVisibleType.getText().toString());
        assertEquals("横幅通知", detail.tvNoticeType.getText().toString());

        click(detail.tvVisibleType);
        Intent roles = shadowOf(detail).peekNextStartedActivity();
        ChooseNoticeTypeActivity chooser = Robolectric.buildActivity(ChooseNoticeTypeActivity.class, roles).setup().get();
        // The saved roles tick rows 2 and 3 of the role picker and leave rows 0 and 1 unticked.
        assertFalse(ticked(chooser.mRecyclerView, 0) || ticked(chooser.mRecyclerView, 1));
        assertTrue(ticked(chooser.mRecyclerView, 2) && ticked(chooser.mRecyclerView, 3));
        // Ticking row 0 as well adds distributor_third ahead of the two saved roles, so the label
        // then starts with 金星.
        choose(detail, 0);
        assertTrue(detail.tvVisibleType.getText().toString().startsWith("金星"));

        click(detail.tvSave);
        String saved = body("customerNotice/save");
        // An edit sends the id, the state and the unchanged fields as well as the new role list.
        for (String part : new String[]{"\"customerNoticeId\":\"c1\"", "\"displayState\":\"1\"", "\"noticeAuth\":\"distributor_third,distributor_first,consumer\"",
                "\"noticeType\":\"1\"", "\"displayPosition\":\"4\"", "\"displayTimeStart\":\"4070908800000\""}) {
            assertTrue(saved, saved.contains(part));
        }
        // A successful save returns RESULT_OK to the list.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void aNewNoticeTakesItsPickersAndAnOldOneIsClosed() throws Exception {
        // An empty id opens a blank editor; the later save body carries no customerNoticeId.
        SystemCommonNoticeDetailActivity detail = Robolectric.buildActivity(SystemCommonNoticeDetailActivity.class,
                new Intent().putExtra("customerNoticeId", "")).setup().get();
        click(detail.tvNoticeType);
        ChooseNoticeTypeActivity types = Robolectric.buildActivity(ChooseNoticeTypeActivity.class, shadowOf(detail).peekNextStartedActivity()).setup().get();
        // The example link on type row 1 opens a preview dialog with five pages.
        row(types.mRecyclerView, 1).findViewById(R.id.tvExample).performClick();
        assertEquals(5, ((ViewPager) ShadowDialog.getLatestDialog().findViewById(R.id.mViewPager)).getAdapter().getCount());
        // Type row 2 sets 横幅通知, saved as noticeType "1".
        choose(detail, 2);
        assertEquals("横幅通知", detail.tvNoticeType.getText().toString());
        click(detail.tvLocation);
        // The position picker is started with from=7; its row 0 saves as displayPosition "4".
        assertEquals(7, shadowOf(detail).peekNextStartedActivity().getIntExtra("from", 0));
        choose(detail, 0);
        click(detail.tvVisibleType);
        Intent started = shadowOf(detail).getNextStartedActivity();
        ChooseNoticeTypeActivity roles = Robolectric.buildActivity(ChooseNoticeTypeActivity.class, started).setup().get();
        // rlAll ticks every role, so noticeAuth lists all four.
        click(roles.rlAll);
        click(roles.tvSave);
        returnTo(detail, started, roles);
        click(detail.rlStartTime);
        pickDay(2099, 0, 2);
        click(detail.rlEndTime);
        pickDay(2099, 0, 9);
        detail.etNoticeTitle.setText("夏季促销");
        detail.etNoticeDetail.setText("全场八折");
        click(detail.tvSave);
        String saved = body("customerNotice/save");
        assertFalse(saved, saved.contains("customerNoticeId"));
        for (String part : new String[]{"\"outline\":\"夏季促销\"", "\"noticeContent\":\"全场八折\"", "\"displayState\":\"1\"", "\"noticeType\":\"1\"",
                "\"displayPosition\":\"4\"", "\"noticeAuth\":\"distributor_third,distributor_second,distributor_first,consumer\""}) {
            assertTrue(saved, saved.contains(part));
        }
        // After a new notice is saved, the editor closes itself.
        assertTrue(detail.isFinishing());

        Screens.answers.put("customerNotice/detail/c2", "{\"outline\":\"旧通知\",\"noticeType\":\"2\"}");
        SystemCommonNoticeDetailActivity old = Robolectric.buildActivity(SystemCommonNoticeDetailActivity.class,
                new Intent().putExtra("customerNoticeId", "c2")).setup().get();
        Screens.settle();
        // Closing an existing notice needs a confirm dialog. The save then carries only the id and
        // displayState "0", not the rest of the notice.
        click(old.mRightTextClose);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogSure));
        assertEquals("{\"customerNoticeId\":\"c2\",\"displayState\":\"0\"}", body("customerNotice/save"));
        assertEquals(Activity.RESULT_OK, shadowOf(old).getResultCode());
    }
}
