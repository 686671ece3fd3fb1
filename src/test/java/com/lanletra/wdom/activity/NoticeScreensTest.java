/*
 * Tests the admin notice screens in Robolectric: the mail list of one category and its settings,
 * the in-app notice list and detail with revoke, and the notice editor with its type, receiver,
 * send-time and picture pickers. An admin is signed in before every test. Each picker screen is
 * built by hand from the intent the editor started, and its result is handed back with returnTo,
 * so the editor's result handling runs as on a device. click sleeps before each tap because the
 * screens ignore taps closer together than 300 ms. open delays showing a paged list until its
 * first page has been requested.
 */
package com.lanletra.wdom.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;

import android.app.AlertDialog;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.Collections;

import okhttp3.mockwebserver.RecordedRequest;

import static com.lanletra.wdom.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NoticeScreensTest {

    /**
     * A sys_admin user, whose role the notice screens require.
     */
    private static final String ADMIN = "{\"token\":\"tok\",\"userId\":\"1\",\"role\":\"sys_admin\",\"userName\":\"admin\"}";

    @Before
    public void setUp() throws Exception {
        Screens.start();
        Screens.signIn(ADMIN);
    }

    @After
    public void tearDown() throws Exception {
        Screens.stop();
    }

    /**
     * Settles after each tap so the requests and screen changes it causes are done before the next
     * step.
     */
    static void click(View view) throws InterruptedException {
        Thread.sleep(310); // the screens drop taps closer than 300 ms
        view.performClick();
        Screens.settle();
    }

    /**
     * Creates the screen, waits for its first page from path, answers later pages with an empty
     * list, and only then shows the screen (its list asks for the next page once laid out).
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent, String path) throws InterruptedException {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).create();
        // Polls every 10 ms for at most 300 tries (about 3 s). If the first request never arrives,
        // the method still goes on.
        for (int i = 0; i < 300 && Screens.request(path) == null; i++) {
            Thread.sleep(10);
        }
        Thread.sleep(100);
        // From here on the path answers an empty list, so the next-page load triggered by layout
        // ends the paging.
        Screens.answers.put(path, "[]");
        // Runs the rest of the lifecycle that setup() would have run, now that the first page is
        // in.
        controller.start().postCreate(null).resume().visible();
        Screens.settle();
        return controller.get();
    }

    /** Taps row position of a list (laid out first, as a shown screen or dialog would be). */
    static void tapRow(RecyclerView list, int position) {
        // row lays the list out first, so the row exists even in a list that was never shown.
        row(list, position).performClick();
        Screens.settle();
    }

    /** Taps row position of the list in the latest dialog. */
    static void tapDialogRow(int position) {
        tapRow((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.mStatusRecycle), position);
    }

    static String body(String path) {
        // Reads the recorded body directly, so each request body can be read here once.
        return Screens.request(path).getBody().readUtf8();
    }

    @Test
    public void messageListPagesCategoryMarksReadAndSettingsMuteAndPin() throws Exception {
        // A category of type 4 built with Gson, as the list screen receives it in the notice
        // extra.
        NoticeBean category = new Gson().fromJson("{\"categoryType\":\"4\",\"categoryName\":\"系统通知\",\"userName\":\"王经理\",\"userTel\":\"13900000000\"}", NoticeBean.class);
        Screens.answers.put("bimUserMail/userMailInfo", "[{\"mailId\":\"m1\",\"mailTitle\":\"系统升级\",\"mailContent\":\"今晚十点升级\",\"createTime\":1700000000000}]");
        Screens.answers.put("bimUserMail/rela/markAllAsRead", "ok");
        // open builds the screen from the class, so the intent needs only the extra.
        NoticeListActivity list = open(NoticeListActivity.class, new Intent().putExtra("notice", category), "bimUserMail/userMailInfo");

        assertEquals("系统通知", list.mTitleText.getText().toString());
        assertEquals(1, list.rvNotice.getAdapter().getItemCount());
        // The last request is page 2 with the category, which shows the list asked for the next
        // page after the first.
        assertTrue(Screens.request("bimUserMail/userMailInfo").getPath().endsWith("?mailCategoryType=4&pageNo=2"));
        RecordedRequest read = Screens.request("bimUserMail/rela/markAllAsRead");
        // Opening the category marks all its mail read with a PUT whose body starts with the
        // category type.
        assertEquals("PUT", read.getMethod());
        assertTrue(read.getBody().readUtf8().startsWith("{\"mailCategoryType\":\"4\""));

        click(list.mRightImageButton);
        Intent settings = shadowOf(list).getNextStartedActivity();
        assertEquals(NoticeSettingActivity.class.getName(), settings.getComponent().getClassName());
        Screens.answers.put("bimUserMailCategory/updateMessageFree", "ok");
        Screens.answers.put("bimUserMailCategory/updateIsTop", "ok");
        NoticeSettingActivity setting = Robolectric.buildActivity(NoticeSettingActivity.class, settings).setup().get();
        assertEquals(View.VISIBLE, setting.rlCall.getVisibility());
        // Each checkbox tap sends its own update with value 1. The screen's result carries the
        // bean with both flags set.
        click(setting.cbMessage);
        click(setting.cbTop);

        assertTrue(Screens.request("bimUserMailCategory/updateMessageFree").getBody().readUtf8().contains("\"messageFree\":1"));
        assertTrue(Screens.request("bimUserMailCategory/updateIsTop").getBody().readUtf8().contains("\"isTop\":1"));
        NoticeBean back = (NoticeBean) shadowOf(setting).getResultIntent().getSerializableExtra("notice");
        assertEquals(1, back.getMessageFree());
        assertEquals(1, back.getIsTop());
    }

    @Test
    public void inAppNoticesFilterByStateAndTypeAndAnUnsentOneIsRevoked() throws Exception {
        // The type list comes from the NOTICE_TYPE enum; the single notice is unsent (state 0).
        Screens.answers.put("bimEnum/listByType/NOTICE_TYPE", "[{\"name\":\"系统通知\",\"value\":\"system_notice\"},{\"name\":\"活动通知\",\"value\":\"activity_notice\"}]");
        Screens.answers.put("bimUserNotice/pageQueryNotice", "[{\"noticeId\":\"n1\",\"noticeTitle\":\"五一放假\",\"noticeTypeStr\":\"系统通知\",\"noticeState\":\"0\",\"sendTime\":\"2024-04-28 09:00:00\"}]");
        SystemNoticeListActivity list = Robolectric.buildActivity(SystemNoticeListActivity.class).setup().get();
        Screens.settle();
        assertEquals(1, list.mRecyclerView.getAdapter().getItemCount());

        click(list.tvNoticeStatus);
        // Dialog row 2 selects the sent state: the label changes and the query sends noticeState
        // "1".
        tapDialogRow(2);
        assertEquals("已发送", list.tvNoticeStatus.getText().toString());
        assertTrue(body("bimUserNotice/pageQueryNotice").contains("\"noticeState\":\"1\""));
        click(list.tvNoticeType);
        // Choosing a type keeps the state filter and restarts paging at pageNo 1.
        tapDialogRow(1);
        String query = body("bimUserNotice/pageQueryNotice");
        assertTrue(query, query.contains("\"noticeType\":\"system_notice\"") && query.contains("\"noticeState\":\"1\"") && query.contains("\"pageNo\":1"));

        // Tapping a row opens the detail with its noticeId.
        tapRow(list.mRecyclerView, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("n1", open.getStringExtra("noticeId"));
        // recipient distributor_all is shown as all users and state 0 as unsent; only an unsent
        // notice offers revoke.
        Screens.answers.put("bimUserNotice/queryDetails/n1", "{\"noticeId\":\"n1\",\"noticeTitle\":\"五一放假\",\"noticeContent\":\"五月一日至五日放假\",\"noticeTypeStr\":\"系统通知\",\"recipient\":\"distributor_all\",\"noticeState\":\"0\",\"picList\":[]}");
        Screens.answers.put("bimUserNotice/revokeNotice", "ok");
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, open).setup().get();
        Screens.settle();
        assertEquals("五一放假", detail.tvTitle.getText().toString());
        assertEquals("全部用户", detail.tvAccount.getText().toString());
        assertEquals("未发送", detail.tvStatus.getText().toString());
        click(detail.mRightText);
        // Revoking waits for the confirm button. It sends the noticeId with the empty picList,
        // then returns RESULT_OK and finishes.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogSure));
        assertEquals("{\"noticeId\":\"n1\",\"picList\":[]}", body("bimUserNotice/revokeNotice"));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());
    }

    /** Hands the result of picker back to screen, which started it with started. */
    static void returnTo(Activity screen, Intent started, Activity picker) {
        // The picker must have finished before its result code and intent are delivered to the
        // screen that started it.
        assertTrue(picker.isFinishing());
        shadowOf(screen).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Picks a day (and keeps the time) in the time picker just opened. */
    static void pickDay(int year, int month, int day) {
        AlertDialog date = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) shadowOf(date).getView()).updateDate(year, month, day);
        date.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the time dialog open after the date is confirmed. Confirming
        // that dialog unchanged keeps the current time.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anUnsentNoticeIsEditedWithItsPickersAndPicturesThenSent() throws Exception {
        // An unsent notice with one existing picture and isDefaultTime "1".
        Screens.answers.put("bimUserNotice/queryDetails/n2", "{\"noticeId\":\"n2\",\"noticeTitle\":\"旧标题\",\"noticeContent\":\"旧内容\",\"noticeType\":\"system_notice\",\"noticeTypeStr\":\"系统通知\",\"recipient\":\"distributor_all\",\"noticeState\":\"0\",\"isDefaultTime\":\"1\",\"picList\":[{\"picUrl\":\"http://img.example.com/a.jpg\"}]}");
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, new Intent().putExtra("noticeId", "n2")).setup().get();
        Screens.settle();
        // Editing asks for confirmation first; the editor then opens prefilled from the detail.
        click(detail.mSecondRightText);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogSure));
        EditNoticeActivity edit = Robolectric.buildActivity(EditNoticeActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("旧标题", edit.etTitle.getText().toString());
        assertEquals("全部用户", edit.tvReceiver.getText().toString());

        // An empty title is refused with a toast, and nothing is saved.
        edit.etTitle.setText("");
        click(edit.mRightText);
        assertEquals("请输入通知标题", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.request("bimUserNotice/saveOrUpdateAndSendNotice"));
        edit.etTitle.setText("门店盘点");
        edit.etContent.setText("周五下午盘点库存");

        Screens.answers.put("bimEnum/listByType/NOTICE_TYPE", "[{\"name\":\"系统通知\",\"value\":\"system_notice\"},{\"name\":\"活动通知\",\"value\":\"activity_notice\"}]");
        // The type picker reads NOTICE_TYPE, so the enum answer is set before the tap. In this
        // list, row 1 is the second value, activity_notice.
        click(edit.tvNoticeType);
        Intent started = shadowOf(edit).getNextStartedActivity();
        NoticeTypeActivity type = Robolectric.buildActivity(NoticeTypeActivity.class, started).setup().get();
        Screens.settle();
        tapRow(type.mRecyclerView, 1);
        returnTo(edit, started, type);
        assertEquals("活动通知", edit.tvNoticeType.getText().toString());

        click(edit.tvReceiver);
        started = shadowOf(edit).getNextStartedActivity();
        NoticeReceivedUserActivity receivers = Robolectric.buildActivity(NoticeReceivedUserActivity.class, started).setup().get();
        // After choosing row 0, the send-user button opens the member picker with from=3.
        tapRow(receivers.mRecyclerView, 0);
        click(receivers.findViewById(R.id.tvSengUser));
        Intent pickMember = shadowOf(receivers).getNextStartedActivity();
        assertEquals(3, pickMember.getIntExtra("from", 0));
        // The member's name arrives percent-encoded; the receiver saved is the userAccount.
        Screens.answers.put("distributor/listDistributorPage", "[{\"userId\":\"u7\",\"fullName\":\"%E6%9D%8E%E5%9B%9B\",\"userAccount\":\"13800000007\",\"roleStr\":\"银星\"}]");
        SystemMemberActivity members = Robolectric.buildActivity(SystemMemberActivity.class, pickMember).setup().get();
        Screens.settle();
        tapRow(members.mRecyclerView, 0);
        // Results chain back in order: the member picker to the receivers screen, then the
        // receivers screen to the editor, which shows the account.
        returnTo(receivers, pickMember, members);
        returnTo(edit, started, receivers);
        assertEquals("13800000007", edit.tvReceiver.getText().toString());

        click(edit.tvSendTime);
        started = shadowOf(edit).getNextStartedActivity();
        NoticeSendTimeActivity time = Robolectric.buildActivity(NoticeSendTimeActivity.class, started).setup().get();
        click(time.rlSendTime);
        // A day in 2099 is always in the future. The field starts with 2099-01-02 followed by the
        // kept time.
        pickDay(2099, 0, 2);
        returnTo(edit, started, time);
        assertTrue(edit.tvSendTime.getText().toString().startsWith("2099-01-02 "));

        // An empty temp file stands in as a picked image; both paths point to it.
        File photo = File.createTempFile("shelf", ".jpg");
        LocalMedia media = new LocalMedia();
        media.setAndroidQToPath(photo.getPath());
        media.setPath(photo.getPath());
        // Tapping the picture slot at position 1 opens the picture selector. Its static listener
        // is then fed the media as if the user had picked it.
        click(edit.mRecyclerView.getLayoutManager().findViewByPosition(1).findViewById(R.id.ivPicture));
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        // After the pick, the picture list holds three items.
        assertEquals(3, edit.mRecyclerView.getAdapter().getItemCount());

        Screens.answers.put("ioProgress/uploadMultiple", "[\"http://img.example.com/b.jpg\"]");
        Screens.answers.put("bimUserNotice/saveOrUpdateAndSendNotice", "ok");
        click(edit.mRightText);
        // Sending first uploads the new picture with module=noticeImg, then saves the notice.
        assertTrue(Screens.request("ioProgress/uploadMultiple").getPath().endsWith("?module=noticeImg"));
        String sent = body("bimUserNotice/saveOrUpdateAndSendNotice");
        // The saved body carries the edited fields. isDefaultTime is now empty after a time was
        // picked, and picList keeps the old picture followed by the uploaded one, in that order.
        for (String part : new String[]{"\"noticeId\":\"n2\"", "\"noticeTitle\":\"门店盘点\"", "\"noticeContent\":\"周五下午盘点库存\"",
                "\"noticeType\":\"activity_notice\"", "\"recipient\":\"13800000007\"", "\"isDefaultTime\":\"\"",
                "{\"picUrl\":\"http://img.example.com/a.jpg\"},{\"picUrl\":\"http://img.example.com/b.jpg\"}"}) {
            assertTrue(sent, sent.contains(part));
        }
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }
}
