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

import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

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
        Screens.signIn("{\"userId\":\"u1\",\"userName\":\"管理员\",\"role\":\"sys_admin\",\"authState\":\"normal\"}");
    }

    @After
    public void tearDown() throws Exception {
        RxJavaHooks.reset();
        Screens.stop();
    }

    private static Intent notice(Class<?> screen, String type) {
        NoticeBean bean = new Gson().fromJson("{\"categoryType\":\"" + type + "\",\"categoryName\":\"审核消息\"}", NoticeBean.class);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("notice", bean);
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    // Taps closer than 300 ms apart are dropped by BaseActivity.
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        view.performClick();
    }

    // The first request to a path (Screens.request gives the last).
    private static String firstPath(String path) {
        for (RecordedRequest request : Screens.requests) {
            if (request.getPath().startsWith("/appapi/" + path + "?")) {
                return request.getPath();
            }
        }
        return null;
    }

    private static String body(String path) {
        return Screens.request(path).getBody().readUtf8();
    }

    private static final String FLOW_ITEM = "{\"nodeState\":\"%s\",\"userId\":\"%s\",\"name\":\"%s\",\"auditResult\":\"%s\",\"businessAuditLogId\":\"%s\",\"logTime\":\"1700000000000\"}";

    private static String flow() {
        return "[" + String.format(FLOW_ITEM, "finish", "u7", "%E6%9D%8E%E5%9B%9B", "", "l0") + ","
                + String.format(FLOW_ITEM, "activation", "u1", "%E7%8E%8B%E4%BA%94", "awaiting", "log1") + ","
                + String.format(FLOW_ITEM, "wait", "u3", "%E8%B5%B5%E5%85%AD", "awaiting", "log2") + "]";
    }

    @Test
    public void auditMessagesOpenADetailThatIsMarkedReadAndRejectedWithAReason() {
        String content = "{\\\"auditCode\\\":\\\"B001\\\",\\\"businessId\\\":\\\"b1\\\",\\\"applyName\\\":\\\"%E6%9D%8E%E5%9B%9B\\\",\\\"applyAccount\\\":\\\"13800000001\\\",\\\"name\\\":\\\"李四\\\",\\\"certificateNo\\\":\\\"110101199001011234\\\"}";
        Screens.answers.put("bimUserMail/userMailInfo", "[{\"userMailRelaId\":\"m1\",\"readFlag\":\"0\",\"createTime\":1700000000000,\"mailContent\":\"" + content + "\"}]");
        AuditMessageActivity list = Robolectric.buildActivity(AuditMessageActivity.class, notice(AuditMessageActivity.class, "audit")).setup().get();
        Screens.answers.put("bimUserMail/userMailInfo", "[]");
        Screens.settle();

        assertEquals("/appapi/bimUserMail/userMailInfo?mailCategoryType=audit&pageNo=1", firstPath("bimUserMail/userMailInfo"));
        assertEquals("审核消息", list.mTitleText.getText().toString());
        View row = row(list.rvNotice, 0);
        assertEquals("李四      13800000001", text(row, R.id.tvSponsor));
        assertEquals("110101199001011234", text(row, R.id.tvLevel4Value));
        assertEquals(View.VISIBLE, row.findViewById(R.id.viewRed).getVisibility());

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

        assertEquals("/appapi/bimAudit/getBusinessAduitInfo?auditCode=B001&businessId=b1", Screens.request("bimAudit/getBusinessAduitInfo").getPath());
        assertTrue(body("bimUserMail/rela/markSingleAsRead").contains("\"userMailRelaId\":\"m1\""));
        assertEquals("实名", detail.tvAuditType.getText().toString());
        assertEquals("李四", detail.tvLevel3Value.getText().toString());
        // The user's node is active although a later node waits: the bar shows.
        assertEquals(View.VISIBLE, detail.llAudit.getVisibility());

        tap(detail.tvAudtiRefuse);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvSure).performClick();
        assertEquals("请输入拒绝原因", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.request("bimAudit/auditHandle"));

        ((EditText) dialog.findViewById(R.id.etRemark)).setText("证件不清晰");
        dialog.findViewById(R.id.tvSure).performClick();
        Screens.settle();
        String sent = body("bimAudit/auditHandle");
        assertTrue(sent, sent.contains("\"auditResult\":\"fail\"") && sent.contains("\"businessAuditLogId\":\"log1\"") && sent.contains("\"auditRemark\":\"证件不清晰\""));
        assertTrue(!dialog.isShowing());
    }
}
