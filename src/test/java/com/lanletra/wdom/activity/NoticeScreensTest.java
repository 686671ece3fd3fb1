package com.lanletra.wdom.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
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

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NoticeScreensTest {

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
        for (int i = 0; i < 300 && Screens.request(path) == null; i++) {
            Thread.sleep(10);
        }
        Thread.sleep(100);
        Screens.answers.put(path, "[]");
        controller.start().postCreate(null).resume().visible();
        Screens.settle();
        return controller.get();
    }

    @Test
    public void messageListPagesCategoryMarksReadAndSettingsMuteAndPin() throws Exception {
        NoticeBean category = new Gson().fromJson("{\"categoryType\":\"4\",\"categoryName\":\"系统通知\",\"userName\":\"王经理\",\"userTel\":\"13900000000\"}", NoticeBean.class);
        Screens.answers.put("bimUserMail/userMailInfo", "[{\"mailId\":\"m1\",\"mailTitle\":\"系统升级\",\"mailContent\":\"今晚十点升级\",\"createTime\":1700000000000}]");
        Screens.answers.put("bimUserMail/rela/markAllAsRead", "ok");
        NoticeListActivity list = open(NoticeListActivity.class, new Intent().putExtra("notice", category), "bimUserMail/userMailInfo");

        assertEquals("系统通知", list.mTitleText.getText().toString());
        assertEquals(1, list.rvNotice.getAdapter().getItemCount());
        assertTrue(Screens.request("bimUserMail/userMailInfo").getPath().endsWith("?mailCategoryType=4&pageNo=2"));
        RecordedRequest read = Screens.request("bimUserMail/rela/markAllAsRead");
        assertEquals("PUT", read.getMethod());
        assertTrue(read.getBody().readUtf8().startsWith("{\"mailCategoryType\":\"4\""));

        click(list.mRightImageButton);
        Intent settings = shadowOf(list).getNextStartedActivity();
        assertEquals(NoticeSettingActivity.class.getName(), settings.getComponent().getClassName());
        Screens.answers.put("bimUserMailCategory/updateMessageFree", "ok");
        Screens.answers.put("bimUserMailCategory/updateIsTop", "ok");
        NoticeSettingActivity setting = Robolectric.buildActivity(NoticeSettingActivity.class, settings).setup().get();
        assertEquals(View.VISIBLE, setting.rlCall.getVisibility());
        click(setting.cbMessage);
        click(setting.cbTop);

        assertTrue(Screens.request("bimUserMailCategory/updateMessageFree").getBody().readUtf8().contains("\"messageFree\":1"));
        assertTrue(Screens.request("bimUserMailCategory/updateIsTop").getBody().readUtf8().contains("\"isTop\":1"));
        NoticeBean back = (NoticeBean) shadowOf(setting).getResultIntent().getSerializableExtra("notice");
        assertEquals(1, back.getMessageFree());
        assertEquals(1, back.getIsTop());
    }
}
