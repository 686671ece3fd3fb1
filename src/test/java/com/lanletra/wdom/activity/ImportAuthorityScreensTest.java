/*
 * Robolectric tests cover the import-authorization screens: the two-tab import list, the
 * application form in read-only and create modes, the import review list, and the authority list
 * with its detail. Like the other screen tests, each one seeds Screens.answers, builds an
 * activity, settles, and checks recorded request bodies, list rows and started intents. setUp
 * makes RxJava's io scheduler run at once, and tearDown resets those hooks. tap waits past the
 * click guard and drains the main looper before each click. pick accepts the date dialog and then
 * sets the hour in the time dialog that follows it.
 */
package com.lanletra.wdom.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanletra.wdom.R;
import com.lanletra.wdom.Screens;
import com.lanletra.wdom.fragment.ImportBatchFragment;
import com.lanletra.wdom.fragment.OpenApplyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static com.lanletra.wdom.Screens.row;
import static com.lanletra.wdom.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ImportAuthorityScreensTest {

    @Before
    public void setUp() throws Exception {
        Screens.start();
        // Requests run at once, so a list's first page is fetched before a test swaps the answer
        // that its load-more asks for.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        // A first-level distributor with a normal auth state can reach every screen here.
        Screens.signIn("{\"userId\":\"u1\",\"role\":\"distributor_first\",\"authState\":\"normal\"}");
    }

    @After
    public void tearDown() throws Exception {
        // RxJavaHooks.reset clears every hook, so the immediate io scheduler does not carry into
        // other test classes run in the same JVM.
        RxJavaHooks.reset();
        Screens.stop();
    }

    // Taps closer than 300 ms apart (wall clock) are dropped by BaseActivity.
    private static void tap(View view) throws InterruptedException {
        // 310 ms clears the 300 ms guard with a small margin.
        Thread.sleep(310);
        // Idling the main looper runs posted work, such as showing a dialog or binding a list,
        // before the click lands.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static String body(String path) {
        // There is no clone here, so the read drains the recorded body; each test reads each
        // path's body only once.
        return Screens.request(path).getBody().readUtf8();
    }

    /**
     * One pending application with two goods; the same JSON serves as a list row in one test and
     * as the detail reply in another.
     */
    private static final String APPLY = "{\"authorizationId\":\"au1\",\"auditState\":\"待审核\",\"operationField\":\"抖音\",\"createTime\":\"2024-03-01 09:30:00\","
            + "\"beginTime\":\"1709258400000\",\"endTime\":\"1709262000000\",\"goodsInfo\":[{\"goodsName\":\"纯牛奶\",\"price\":59.9,\"count\":100},{\"goodsName\":\"酸奶\",\"price\":39,\"count\":50}]}";

    @Test
    public void importTabsPageTheApplicationsAndTheBatches() throws Exception {
        Screens.answers.put("bimImportAuth/importApplyPage", "[" + APPLY + "]");
        Screens.answers.put("bimImportAuth/importLogPage", "[{\"batchCode\":\"PC20240301\",\"detailImportCount\":\"12\",\"successCount\":\"11\",\"failCount\":\"1\",\"batchOrderPayState\":\"1\",\"createTime\":\"1709258400000\"}]");
        ImportActivity activity = Robolectric.buildActivity(ImportActivity.class).setup().get();
        // The batch answer is swapped to empty after the first page has been fetched, so the
        // load-more that follows returns nothing and leaves one batch row.
        Screens.answers.put("bimImportAuth/importLogPage", "[]");
        Screens.settle();

        assertEquals("导入批次", activity.mTabLayout.getTabAt(1).getText().toString());
        Fragment apply = null;
        Fragment batch = null;
        // Both tabs' fragments live in the activity's fragment manager, so they are picked out by
        // type.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OpenApplyFragment) apply = fragment;
            if (fragment instanceof ImportBatchFragment) batch = fragment;
        }
        String sent = body("bimImportAuth/importApplyPage");
        assertTrue(sent, sent.contains("\"pageNo\":1") && sent.contains("\"pageSize\":10"));
        // Both fragments use the same rvNotice id for their lists.
        View applyRow = row((RecyclerView) apply.getView().findViewById(R.id.rvNotice), 0);
        assertEquals("申请渠道：抖音", text(applyRow, R.id.tvChannel));
        assertEquals("纯牛奶", text(applyRow, R.id.tvGoodsName));
        // The row shows the first goods name, and ivMore is visible for this application with two
        // goods.
        assertEquals(View.VISIBLE, applyRow.findViewById(R.id.ivMore).getVisibility());
        View batchRow = row((RecyclerView) batch.getView().findViewById(R.id.rvNotice), 0);
        assertEquals("批次号：PC20240301", text(batchRow, R.id.tvBatchCode));
        // The pay state code "1" is rendered as the state label checked here.
        assertEquals("已支付", text(batchRow, R.id.tvState));

        tap(applyRow);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddImportApplyActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("au1", opened.getStringExtra("authorizationId"));
        tap(apply.getView().findViewById(R.id.ivAddApply));
        // The add button opens the same form with an empty authorizationId, which is the create
        // mode used in a later test.
        assertEquals("", shadowOf(activity).getNextStartedActivity().getStringExtra("authorizationId"));
    }

    @Test
    public void aPendingApplicationIsShownReadOnlyAndCancelled() throws Exception {
        // The detail endpoint takes the application id as a path segment.
        Screens.answers.put("bimImportAuth/importApplyDetail/au1", APPLY);
        Screens.answers.put("bimImportAuth/cancleApply", "{\"code\":200,\"msg\":\"ok\"}");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AddImportApplyActivity.class).putExtra("authorizationId", "au1");
        AddImportApplyActivity activity = Robolectric.buildActivity(AddImportApplyActivity.class, start).setup().get();
        Screens.settle();

        assertEquals("申请详情", activity.mTitleText.getText().toString());
        assertEquals("抖音", activity.etChannel.getText().toString());
        // A pending application is shown read-only: the channel is disabled, the add button is
        // hidden, price 59.9 is shown with two decimals, and the save button becomes a cancel
        // button.
        assertFalse(activity.etChannel.isEnabled());
        assertEquals(View.GONE, activity.tvAdd.getVisibility());
        assertEquals("¥59.90", text(row(activity.mRecyclerView, 0), R.id.tvPrice));
        assertEquals("取消申请", activity.tvSave.getText().toString());

        tap(activity.tvSave);
        // The cancel asks for confirmation first; only the dialog's sure button sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogSure).performClick();
        Screens.settle();
        assertTrue(body("bimImportAuth/cancleApply").contains("\"authorizationId\":\"au1\""));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // After a successful cancel the form returns RESULT_OK and finishes.
        assertTrue(activity.isFinishing());
    }

    // Picks today at hour:00 in the picker's date and time dialogs.
    private static void pick(View field, int hour) throws InterruptedException {
        tap(field);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog time = (AlertDialog) ShadowDialog.getLatestDialog();
        // The shadow's getView returns the dialog's custom view, which here is the TimePicker.
        TimePicker picker = (TimePicker) shadowOf(time).getView();
        picker.setHour(hour);
        picker.setMinute(0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anApplicationIsCreatedWithGoodsAndAnEndAfterItsStart() throws Exception {
        Screens.answers.put("bimImportAuth/createImportApply", "{\"code\":200,\"msg\":\"ok\"}");
        // An empty id puts the form in create mode, with the confirm label on the save button.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AddImportApplyActivity.class).putExtra("authorizationId", "");
        AddImportApplyActivity activity = Robolectric.buildActivity(AddImportApplyActivity.class, start).setup().get();
        Screens.settle();
        assertEquals("确认申请", activity.tvSave.getText().toString());

        tap(activity.tvAdd);
        Dialog goods = ShadowDialog.getLatestDialog();
        ((EditText) goods.findViewById(R.id.etName)).setText("纯牛奶");
        ((EditText) goods.findViewById(R.id.etPrice)).setText("59.9");
        ((EditText) goods.findViewById(R.id.etNum)).setText("100");
        // The goods dialog's sure button adds one row built from the name, price and count.
        goods.findViewById(R.id.tvSure).performClick();
        Screens.settle();
        assertEquals("纯牛奶", text(row(activity.mRecyclerView, 0), R.id.tvGoodsName));
        activity.etChannel.setText("抖音");

        pick(activity.tvStartTime, 10);
        pick(activity.tvEndTime, 10);
        tap(activity.tvSave);
        // Start and end both set to 10:00 are equal, so save is refused with a toast and no create
        // request is recorded.
        assertEquals("结束时间不能早于等于开始时间！请重新选择！", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.request("bimImportAuth/createImportApply"));

        // Moving only the end to 12:00 puts it after the start, so the next save goes through.
        pick(activity.tvEndTime, 12);
        tap(activity.tvSave);
        Screens.settle();
        String sent = body("bimImportAuth/createImportApply");
        // The price is sent as the number 59.9, not as a string.
        assertTrue(sent, sent.contains("\"operationField\":\"抖音\"") && sent.contains("\"goodsName\":\"纯牛奶\"") && sent.contains("\"price\":59.9"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void importReviewPagesTheSpusAndOpensOne() throws Exception {
        // The 18-digit id is beyond exact double precision (2^53 is about 9.0e15), so matching it
        // exactly in the extra shows it stayed text.
        Screens.answers.put("goodsSpu/queryByNameOrCode", "[{\"spuId\":\"944218972948492288\"}]");
        ImportAduitActivity activity = Robolectric.buildActivity(ImportAduitActivity.class).setup().get();
        Screens.settle();

        assertEquals("批量导入审核", activity.mTitleText.getText().toString());
        String sent = body("goodsSpu/queryByNameOrCode");
        // The review list asks for page 1 of 10.
        assertTrue(sent, sent.contains("\"pageNo\":1") && sent.contains("\"pageSize\":10"));
        tap(row(activity.mRecyclerView, 0));
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SPUDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("944218972948492288", opened.getStringExtra("spuId"));
    }

    @Test
    public void authorityListRefreshesAddsAndOpensARecord() throws Exception {
        Screens.answers.put("bimUserNotice/pageQueryNotice", "[{\"noticeId\":\"n1\",\"noticeTitle\":\"会员权限\"}]");
        AuthorityManagementActivity activity = Robolectric.buildActivity(AuthorityManagementActivity.class).setup().get();
        Screens.settle();

        assertEquals("权限管理", activity.mTitleText.getText().toString());
        String sent = body("bimUserNotice/pageQueryNotice");
        assertTrue(sent, sent.contains("\"pageNo\":1") && sent.contains("\"pageSize\":10"));
        assertEquals(1, activity.mRecyclerView.getAdapter().getItemCount());

        // Pull-to-refresh asks for the first page again.
        java.lang.reflect.Field listener = activity.mSwipeRefreshLayout.getClass().getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(activity.mSwipeRefreshLayout)).onRefresh();
        Screens.settle();
        // Two list requests: the first load and the refresh.
        assertEquals(2, Screens.requests.stream().filter(r -> r.getPath().endsWith("pageQueryNotice")).count());

        // The title bar's right text opens the add screen for a result.
        tap(activity.mRightText);
        assertEquals(AddAuthorityManagementActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        tap(row(activity.mRecyclerView, 0));
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AuthorityManagementDetailActivity.class.getName(), opened.getComponent().getClassName());

        // The detail is built from the row's intent and settled before its single entry is
        // counted.
        AuthorityManagementDetailActivity detail = Robolectric.buildActivity(AuthorityManagementDetailActivity.class, opened).setup().get();
        Screens.settle();
        assertEquals(1, detail.mRecyclerView.getAdapter().getItemCount());
    }
}
