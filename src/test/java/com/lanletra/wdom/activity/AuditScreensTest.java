/*
 * Exercises the approval screens under Robolectric: audit message lists, their detail screens, and
 * the work-menu audits with their filter chain. The tests check the request paths and bodies sent
 * to a canned server as well as what the screens display. setUp signs in user u1 and makes
 * IO-scheduled Rx work run at once, and tearDown undoes that hook before stopping the harness.
 * Shared helpers build launch intents, tap views past the double-tap guard, find recorded requests
 * and supply a three-node approval flow in which u1 holds the active node. Each test builds one
 * screen, settles it and asserts, then builds the next screen from the intent the previous one
 * started, feeding results back by hand with receiveResult.
 */
package com.lanletra.wdom.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static com.lanletra.wdom.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AuditScreensTest {

    @Before
    public void setUp() throws Exception {
        Screens.start();
        // Requests run at once, so a list's first page is fetched before a test swaps the answer
        // that its load-more asks for.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        // User u1 is the approver of the active node in flow(), so the audit bar shows for this
        // user and decisions carry that node's log id log1.
        Screens.signIn("{\"userId\":\"u1\",\"userName\":\"管理员\",\"role\":\"sys_admin\",\"authState\":\"normal\"}");
    }

    @After
    public void tearDown() throws Exception {
        // The hook is reset before the harness stops, so that later tests get the normal IO
        // scheduler again.
        RxJavaHooks.reset();
        Screens.stop();
    }

    /**
     * categoryType is the mail category the list sends as mailCategoryType, and categoryName
     * becomes the screen title.
     */
    private static Intent notice(Class<?> screen, String type) {
        NoticeBean bean = new Gson().fromJson("{\"categoryType\":\"" + type + "\",\"categoryName\":\"审核消息\"}", NoticeBean.class);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("notice", bean);
    }

    /**
     * Only rows already laid out have a view holder. For any other position
     * findViewHolderForAdapterPosition returns null, and this throws.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    // Taps closer than 300 ms apart (wall clock) are dropped by BaseActivity.
    private static void tap(View view) throws InterruptedException {
        // 310 ms clears the 300 ms guard with 10 ms to spare. The idle then runs any main-looper
        // work queued during the sleep.
        Thread.sleep(310);
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    // The first request to a path (Screens.request gives the last).
    private static String firstPath(String path) {
        // Matching the prefix plus ? counts only requests with a query string. It also keeps
        // userMailInfo from matching userMailInfoList. The method returns null when no such
        // request was sent.
        for (RecordedRequest request : Screens.requests) {
            if (request.getPath().startsWith("/appapi/" + path + "?")) {
                return request.getPath();
            }
        }
        return null;
    }

    /**
     * The UTF-8 body of the last request to the path. It throws if that path was never requested,
     * since Screens.request then gives null.
     */
    private static String body(String path) {
        return Screens.request(path).getBody().readUtf8();
    }

    /**
     * One approval-flow node. Names are percent-encoded, and the screens are expected to show them
     * decoded.
     */
    private static final String FLOW_ITEM = "{\"nodeState\":\"%s\",\"userId\":\"%s\",\"name\":\"%s\",\"auditResult\":\"%s\",\"businessAuditLogId\":\"%s\",\"logTime\":\"1700000000000\"}";

    /**
     * The three nodes in order are: finished (u7); active for u1 with log id log1 and result
     * awaiting; then waiting (u3, log2).
     */
    private static String flow() {
        return "[" + String.format(FLOW_ITEM, "finish", "u7", "%E6%9D%8E%E5%9B%9B", "", "l0") + ","
                + String.format(FLOW_ITEM, "activation", "u1", "%E7%8E%8B%E4%BA%94", "awaiting", "log1") + ","
                + String.format(FLOW_ITEM, "wait", "u3", "%E8%B5%B5%E5%85%AD", "awaiting", "log2") + "]";
    }

    @Test
    public void auditMessagesOpenADetailThatIsMarkedReadAndRejectedWithAReason() throws Exception {
        // mailContent is itself JSON carried as a string, so its quotes are escaped once for the
        // mail JSON and once more for Java. readFlag 0 in the mail marks it unread.
        String content = "{\\\"auditCode\\\":\\\"B001\\\",\\\"businessId\\\":\\\"b1\\\",\\\"applyName\\\":\\\"%E6%9D%8E%E5%9B%9B\\\",\\\"applyAccount\\\":\\\"13800000001\\\",\\\"name\\\":\\\"李四\\\",\\\"certificateNo\\\":\\\"110101199001011234\\\"}";
        Screens.answers.put("bimUserMail/userMailInfo", "[{\"userMailRelaId\":\"m1\",\"readFlag\":\"0\",\"createTime\":1700000000000,\"mailContent\":\"" + content + "\"}]");
        AuditMessageActivity list = Robolectric.buildActivity(AuditMessageActivity.class, notice(AuditMessageActivity.class, "audit")).setup().get();
        // The answer is swapped right after setup, so only the first page holds the mail and any
        // further page comes back empty.
        Screens.answers.put("bimUserMail/userMailInfo", "[]");
        Screens.settle();

        assertEquals("/appapi/bimUserMail/userMailInfo?mailCategoryType=audit&pageNo=1", firstPath("bimUserMail/userMailInfo"));
        assertEquals("审核消息", list.mTitleText.getText().toString());
        View row = row(list.rvNotice, 0);
        // The sponsor line joins the name and the account with six spaces.
        assertEquals("李四      13800000001", text(row, R.id.tvSponsor));
        assertEquals("110101199001011234", text(row, R.id.tvLevel4Value));
        assertEquals(View.VISIBLE, row.findViewById(R.id.viewRed).getVisibility());

        // Tapping the unread row clears its red dot and opens the detail, which later sends the
        // mail id m1 to markSingleAsRead.
        tap(row);
        Screens.settle();
        assertEquals(View.INVISIBLE, row(list.rvNotice, 0).findViewById(R.id.viewRed).getVisibility());
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(AuditMessageDetailActivity.class.getName(), opened.getComponent().getClassName());

        Screens.answers.put("bimAudit/getBusinessAduitInfo", "{\"businessInfo\":{\"auditCode\":\"B001\",\"applyName\":\"%E6%9D%8E%E5%9B%9B\",\"applyAccount\":\"13800000001\",\"name\":\"李四\",\"certificateNo\":\"110101199001011234\"},\"auditFlow\":" + flow() + "}");
        Screens.answers.put("bimUserMail/rela/markSingleAsRead", "ok");
        Screens.answers.put("bimAudit/auditHandle", "ok");
        AuditMessageDetailActivity detail = Robolectric.buildActivity(AuditMessageDetailActivity.class, opened).setup().get();
        Screens.settle();

        // auditCode and businessId in the query come from the mail content.
        assertEquals("/appapi/bimAudit/getBusinessAduitInfo?auditCode=B001&businessId=b1", Screens.request("bimAudit/getBusinessAduitInfo").getPath());
        assertTrue(body("bimUserMail/rela/markSingleAsRead").contains("\"userMailRelaId\":\"m1\""));
        assertEquals("实名", detail.tvAuditType.getText().toString());
        assertEquals("李四", detail.tvLevel3Value.getText().toString());
        // The screen scrolls: each node of the approval timeline shows.
        assertEquals(3, detail.mRecyclerView.getChildCount());
        // The user's node is active although a later node waits: the bar shows.
        assertEquals(View.VISIBLE, detail.llAudit.getVisibility());

        // The reason check runs on click with no settling: an empty etRemark only toasts and sends
        // nothing.
        tap(detail.tvAudtiRefuse);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvSure).performClick();
        assertEquals("请输入拒绝原因", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.request("bimAudit/auditHandle"));

        ((EditText) dialog.findViewById(R.id.etRemark)).setText("证件不清晰");
        dialog.findViewById(R.id.tvSure).performClick();
        Screens.settle();
        String sent = body("bimAudit/auditHandle");
        // The refusal carries fail, the active node's log1 and the reason, and it dismisses the
        // dialog.
        assertTrue(sent, sent.contains("\"auditResult\":\"fail\"") && sent.contains("\"businessAuditLogId\":\"log1\"") && sent.contains("\"auditRemark\":\"证件不清晰\""));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void auditListOpensADetailWithTheApplicantFirstThatTheApproverApproves() throws Exception {
        // Each entry has a key, a type and a value. The two param entries only feed the detail
        // request, so the inner list shows just the str and money entries, with money 12.5 shown
        // as ¥12.50.
        String content = "[{\\\"key\\\":\\\"auditCode\\\",\\\"type\\\":\\\"param\\\",\\\"value\\\":\\\"B001\\\"},{\\\"key\\\":\\\"businessId\\\",\\\"type\\\":\\\"param\\\",\\\"value\\\":\\\"b7\\\"},"
                + "{\\\"key\\\":\\\"申请人\\\",\\\"type\\\":\\\"str\\\",\\\"value\\\":\\\"%E6%9D%8E%E5%9B%9B\\\"},{\\\"key\\\":\\\"金额\\\",\\\"type\\\":\\\"money\\\",\\\"value\\\":12.5}]";
        Screens.answers.put("bimUserMail/userMailInfoList", "[{\"auditState\":\"awaiting\",\"createTime\":1700000000000,\"mailContent\":\"" + content + "\"}]");
        AuditActivity list = Robolectric.buildActivity(AuditActivity.class, notice(AuditActivity.class, "audit_B001")).setup().get();
        // Further pages are empty, as in the message test.
        Screens.answers.put("bimUserMail/userMailInfoList", "[]");
        Screens.settle();

        assertEquals("/appapi/bimUserMail/userMailInfoList?mailCategoryType=audit_B001&pageNo=1", firstPath("bimUserMail/userMailInfoList"));
        RecyclerView inner = row(list.rvNotice, 0).findViewById(R.id.mRecyclerView);
        assertEquals(2, inner.getAdapter().getItemCount());
        assertEquals("李四", text(row(inner, 0), R.id.tvValue));
        assertEquals("¥12.50", text(row(inner, 1), R.id.tvValue));

        // A tap on an inner row opens the detail for that mail, with auditCode B001 and businessId
        // b7 taken from its param entries.
        tap(row(inner, 0));
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(AuditDetailActivity.class.getName(), opened.getComponent().getClassName());

        Screens.answers.put("bimAudit/getCommonBusinessAduitInfo", "{\"businessInfo\":[{\"type\":\"str\",\"key\":\"姓名\",\"value\":\"%E6%9D%8E%E5%9B%9B\"}],\"auditFlow\":" + flow() + "}");
        Screens.answers.put("bimAudit/auditHandle", "ok");
        AuditDetailActivity detail = Robolectric.buildActivity(AuditDetailActivity.class, opened).setup().get();
        Screens.settle();

        assertEquals("/appapi/bimAudit/getCommonBusinessAduitInfo?auditCode=B001&businessId=b7", Screens.request("bimAudit/getCommonBusinessAduitInfo").getPath());
        // mTopRecyclerView lists businessInfo, while mRecyclerView is built from auditFlow.
        assertEquals("李四", text(row(detail.mTopRecyclerView, 0), R.id.tvValue));
        // Position 0 is the header: the applicant is the first member, then the approvers.
        assertEquals("发起申请", text(row(detail.mRecyclerView, 1), R.id.tvApplyName));
        assertEquals("李四", text(row(detail.mRecyclerView, 1), R.id.tvName));
        // The active node's name is followed by (待审核) while its result is awaiting.
        assertEquals("王五(待审核)", text(row(detail.mRecyclerView, 2), R.id.tvApplyName));
        assertEquals(View.VISIBLE, detail.llAudit.getVisibility());

        // Approval asks for confirmation in a dialog, then sends success with log1 and the
        // signed-in user u1.
        tap(detail.tvAudtiSuccess);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        Screens.settle();
        String sent = body("bimAudit/auditHandle");
        assertTrue(sent, sent.contains("\"auditResult\":\"success\"") && sent.contains("\"businessAuditLogId\":\"log1\"") && sent.contains("\"userId\":\"u1\""));
        // The detail reloads after the decision.
        int loads = 0;
        for (RecordedRequest request : Screens.requests) {
            loads += request.getPath().contains("getCommonBusinessAduitInfo") ? 1 : 0;
        }
        assertEquals(2, loads);
    }

    /**
     * Starts the common detail directly. The configuration code picks which actions the screen
     * offers, as the B001, W001, S002 and S003 tests show.
     */
    private static Intent commonDetail(String code) {
        return new Intent(RuntimeEnvironment.getApplication(), CommonAuditDetailActivity.class)
                .putExtra("businessAuditLogId", "a1").putExtra("businessId", "bz1")
                .putExtra("auditConfigurationCode", code).putExtra("title", "审核");
    }

    /**
     * An awaiting detail: list1 gives the header rows, list2 one group of goods titled by
     * list2Value, and list3 is empty.
     */
    private static final String COMMON_DETAIL = "{\"auditState\":\"awaiting\",\"list1\":[{\"key\":\"订单编号\",\"type\":\"str\",\"value\":\"SO1\"}],"
            + "\"list2\":[[{\"key\":\"纯牛奶\",\"type\":\"num\",\"value\":\"2\"}]],\"list2Value\":\"商品\",\"list3\":[]}";

    @Test
    public void workMenuAuditsAreFilteredByStatusAndOpenTheirDetail() throws Exception {
        // The money value 30 arrives as a string and shows as ¥30.00. Each value is joined to its
        // key with a full-width colon.
        Screens.answers.put("auditShow/queryAuditsByCode", "[{\"auditId\":\"a1\",\"businessId\":\"bz1\",\"auditState\":\"awaiting\",\"list1\":[{\"key\":\"订单编号\",\"type\":\"str\",\"value\":\"SO1\"},{\"key\":\"金额\",\"type\":\"money\",\"value\":\"30\"}]}]");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CommonAduitActivity.class)
                .putExtra("auditConfigurationCode", "S003").putExtra("title", "售后审核");
        CommonAduitActivity list = Robolectric.buildActivity(CommonAduitActivity.class, start).setup().get();
        Screens.settle();

        assertEquals("售后审核", list.mTitleText.getText().toString());
        View row = row(list.mRecyclerView, 0);
        assertEquals("待审核", text(row, R.id.tvState));
        RecyclerView child = row.findViewById(R.id.mChildRecyclerView);
        assertEquals("订单编号：SO1", text(row(child, 0), R.id.tvValue));
        assertEquals("金额：¥30.00", text(row(child, 1), R.id.tvValue));
        // The first list request pages from 1 in tens and carries the configuration code from the
        // intent.
        String first = body("auditShow/queryAuditsByCode");
        assertTrue(first, first.contains("\"pageNo\":1") && first.contains("\"pageSize\":10") && first.contains("\"auditConfigurationCode\":\"S003\""));

        // 筛选: status from its chooser, back through the filter screen to the list.
        tap(list.tvSave);
        // Each screen in this chain is started for a result. Its intent is taken from the shadow,
        // and its result is passed back with receiveResult.
        Intent toFilter = shadowOf(list).getNextStartedActivityForResult().intent;
        ScreenAuditStatusActivity filter = Robolectric.buildActivity(ScreenAuditStatusActivity.class, toFilter).setup().get();
        tap(filter.llMemberType);
        Intent toChooser = shadowOf(filter).getNextStartedActivityForResult().intent;
        ChooseAuditStatusActivity chooser = Robolectric.buildActivity(ChooseAuditStatusActivity.class, toChooser).setup().get();
        Screens.settle();
        // Position 2 of the status chooser returns success, which the filter screen shows as 已通过.
        tap(row(chooser.mRecyclerView, 2));
        assertEquals("success", shadowOf(chooser).getResultIntent().getStringExtra("status"));
        shadowOf(filter).receiveResult(toChooser, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        assertEquals("已通过", filter.tvMemberType.getText().toString());
        tap(filter.tvSave);
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        shadowOf(list).receiveResult(toFilter, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        Screens.settle();
        // The reloaded list sends the chosen status as auditResult and an empty beginTime, since
        // no date was picked.
        String filtered = body("auditShow/queryAuditsByCode");
        assertTrue(filtered, filtered.contains("\"auditResult\":\"success\"") && filtered.contains("\"beginTime\":\"\""));

        // A row opens the detail for a result. It passes the row's auditId as businessAuditLogId,
        // its businessId, and the list's configuration code.
        tap(row(list.mRecyclerView, 0));
        Intent opened = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(CommonAuditDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("a1", opened.getStringExtra("businessAuditLogId"));
        assertEquals("bz1", opened.getStringExtra("businessId"));
        assertEquals("S003", opened.getStringExtra("auditConfigurationCode"));
    }

    @Test
    public void aCommonAuditIsRejectedOnlyWithAReasonAndApprovedWithAConfirmation() throws Exception {
        // With code B001, tvSave is the reject action. Its dialog's tvBack needs a reason before
        // it sends fail with the log id a1 from the intent.
        Screens.answers.put("auditShow/findAuditDetailsById", COMMON_DETAIL);
        Screens.answers.put("bimAudit/auditHandle", "ok");
        CommonAuditDetailActivity detail = Robolectric.buildActivity(CommonAuditDetailActivity.class, commonDetail("B001")).setup().get();
        Screens.settle();

        assertEquals("审核详情", detail.mTitleText.getText().toString());
        assertEquals("订单编号", text(row(detail.mRecyclerView, 0), R.id.tvKey));
        assertEquals("商品", text(row(detail.mRecyclerView, 0), R.id.tvTitleValue));
        assertEquals("2", text(row((RecyclerView) row(detail.mRecyclerView, 1).findViewById(R.id.mChildRecyclerView), 0), R.id.tvValue));
        assertEquals(View.VISIBLE, detail.tvSave.getVisibility());

        tap(detail.tvSave);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvBack).performClick();
        assertEquals("请输入驳回原因", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.request("bimAudit/auditHandle"));
        ((EditText) dialog.findViewById(R.id.etRemark)).setText("资料不全");
        dialog.findViewById(R.id.tvBack).performClick();
        Screens.settle();
        String sent = body("bimAudit/auditHandle");
        assertTrue(sent, sent.contains("\"auditResult\":\"fail\"") && sent.contains("\"businessAuditLogId\":\"a1\"") && sent.contains("\"auditRemark\":\"资料不全\""));
        // A sent decision sets RESULT_OK and finishes the detail.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());

        // With W001, mRightTextClose approves only after the confirmation dialog's tvDialogSure is
        // clicked.
        CommonAuditDetailActivity other = Robolectric.buildActivity(CommonAuditDetailActivity.class, commonDetail("W001")).setup().get();
        Screens.settle();
        tap(other.mRightTextClose);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogSure).performClick();
        Screens.settle();
        assertTrue(body("bimAudit/auditHandle").contains("\"auditResult\":\"success\""));
        assertEquals(Activity.RESULT_OK, shadowOf(other).getResultCode());
    }

    @Test
    public void aRefundMayNotExceedTheAppliedAmount() throws Exception {
        Screens.answers.put("auditShow/findAuditDetailsById", COMMON_DETAIL);
        // applyMoney 50 is the ceiling for the refund, and afterMoney 40 is the prefilled amount.
        Screens.answers.put("somOrder/refundAuditByInfo/bz1", "{\"applyMoney\":50,\"afterMoney\":40}");
        Screens.answers.put("bimAudit/auditHandle", "ok");
        CommonAuditDetailActivity detail = Robolectric.buildActivity(CommonAuditDetailActivity.class, commonDetail("S002")).setup().get();
        Screens.settle();

        assertEquals("操作退款", detail.mRightTextClose.getText().toString());
        tap(detail.mRightTextClose);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText money = dialog.findViewById(R.id.etBackMoney);
        assertEquals("40.00", money.getText().toString());
        // 60 is over the applied 50, so only the toast appears. Later 45 passes even though it is
        // above the 40 prefill, so the check is against applyMoney.
        money.setText("60");
        dialog.findViewById(R.id.tvSure).performClick();
        assertEquals("【实际退款金额】超过【售后申请总金额】，请重新编辑。", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.request("bimAudit/auditHandle"));

        money.setText("45");
        dialog.findViewById(R.id.tvSure).performClick();
        Screens.settle();
        // The entered 45 is sent as auditInMoney, with afterInMoney 40 beside it.
        String sent = body("bimAudit/auditHandle");
        assertTrue(sent, sent.contains("\"auditInMoney\":45") && sent.contains("\"afterInMoney\":40") && sent.contains("\"auditResult\":\"success\""));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void aReductionNeedsARemarkAndSendsTheRemainingTotal() throws Exception {
        Screens.answers.put("auditShow/findAuditDetailsById", COMMON_DETAIL);
        // The total of 100 minus an entered reduction of 30 shows 70.00 straight away.
        Screens.answers.put("afterSale/getAfterTotalMoney/bz1", "{\"totalAmount\":100}");
        Screens.answers.put("bimAudit/auditHandle", "ok");
        CommonAuditDetailActivity detail = Robolectric.buildActivity(CommonAuditDetailActivity.class, commonDetail("S003")).setup().get();
        Screens.settle();

        tap(detail.mRightTextClose);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etMoney)).setText("30");
        // The dialog's content view serves as the root the text helper searches.
        assertEquals("70.00", text(dialog.findViewById(android.R.id.content), R.id.tvBackMoney));
        dialog.findViewById(R.id.tvSure).performClick();
        // A reduction without a remark is refused before any request is made.
        assertEquals("请填写备注", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.request("bimAudit/auditHandle"));

        ((EditText) dialog.findViewById(R.id.etRemark)).setText("破损减免");
        dialog.findViewById(R.id.tvSure).performClick();
        Screens.settle();
        String sent = body("bimAudit/auditHandle");
        // The body carries the reduction 30, the remaining 70 and the remark, and success sets
        // RESULT_OK.
        assertTrue(sent, sent.contains("\"reduceAmount\":30") && sent.contains("\"totalAmount\":70") && sent.contains("\"auditRemark\":\"破损减免\""));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }
}
