package com.lanletra.wdom.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanletra.wdom.R;
import com.lanletra.wdom.Screens;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GoodsScreensTest {

    static final String MENU = "[{\"activityId\":\"a1\",\"activityName\":\"新品上架\",\"goodsList\":["
            + "{\"goodsId\":\"g1\",\"goodsName\":\"全脂牛奶\",\"displayMode\":\"1\",\"state\":\"normal\",\"retailPrice\":59.9,\"markingPrice\":69.9},"
            + "{\"goodsId\":\"g2\",\"goodsName\":\"脱脂牛奶\",\"displayMode\":\"1\",\"state\":\"sell_out\",\"retailPrice\":49.9}]},"
            + "{\"activityId\":\"a2\",\"activityName\":\"年卡\"}]";

    @Before
    public void setUp() throws Exception {
        Screens.start();
        Screens.signIn("{\"userId\":\"u1\",\"userName\":\"Tom\",\"role\":\"distributor_first\"}");
    }

    @After
    public void tearDown() throws Exception {
        Screens.stop();
    }

    /** Puts a recorder in front of the screen's WeChat api (the real OpenSDK, no WeChat installed). */
    static List<BaseReq> wx(Activity activity) throws Exception {
        List<BaseReq> sent = new ArrayList<>();
        Field field = activity.getClass().getDeclaredField("api");
        field.setAccessible(true);
        IWXAPI real = (IWXAPI) field.get(activity);
        field.set(activity, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class}, (p, m, args) -> {
            if (m.getName().equals("sendReq")) {
                sent.add((BaseReq) args[0]);
            }
            return m.invoke(real, args);
        }));
        return sent;
    }

    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void goodsListsCategoriesOpensDetailAndShares() throws Exception {
        Screens.answers.put("goodsShelf/listActivityAndFirstContent", MENU);
        Screens.answers.put("goodsShelf/getActivityContent/a2", "[{\"goodsId\":\"g3\",\"goodsName\":\"年卡A\",\"displayMode\":\"2\",\"state\":\"normal\",\"retailPrice\":999}]");
        Screens.answers.put("share/onWmpCode", "{\"shareCode\":\"\",\"sharePicUrl\":\"\"}");
        Screens.answers.put("share/getWechatAccessToken", "{\"tokenContent\":\"tk\"}");
        GoodsActivity activity = Robolectric.buildActivity(GoodsActivity.class).setup().get();
        Screens.settle();
        TextView count = row(activity.mRecyclerView, 2).findViewById(R.id.tvPruductNum);
        assertEquals("当前产品2个", count.getText().toString());
        assertEquals("全脂牛奶", ((TextView) row(activity.mRecyclerView, 0).findViewById(R.id.tvName)).getText().toString());

        // The second category has no goods yet: a tap loads them.
        row(activity.mMenuRecyclerView, 1).performClick();
        Screens.settle();
        assertEquals("当前产品1个", count.getText().toString());
        row(activity.mMenuRecyclerView, 0).performClick();
        assertEquals("当前产品2个", count.getText().toString());

        // A sold-out row opens nothing; a normal one opens the detail with the list.
        row(activity.mRecyclerView, 1).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        row(activity.mRecyclerView, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("g1", detail.getStringExtra("goodsId"));
        assertEquals(0, detail.getIntExtra("currentPosition", -1));
        assertEquals(2, ((List<?>) detail.getSerializableExtra("list")).size());

        // Share to a chat: the code image is asked for, the title goes to the token then to WeChat's check,
        // unreachable here, so nothing is sent.
        List<BaseReq> sent = wx(activity);
        row(activity.mRecyclerView, 0).findViewById(R.id.tvToShare).performClick();
        Screens.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(Screens.request("share/onWmpCode").getBody().readUtf8().contains("\"goodsId\":\"g1\""));
        assertEquals("全脂牛奶", ((TextView) sheet.findViewById(R.id.etShareTitle)).getText().toString());
        sheet.findViewById(R.id.tvFirend).performClick();
        Screens.settle();
        assertFalse(sheet.isShowing());
        assertEquals("POST", Screens.request("share/getWechatAccessToken").getMethod());
        assertTrue(sent.isEmpty());

        // The Moments poster, as the check's success opens it, goes to WeChat's timeline as an image.
        activity.showGoodsDialog("全脂牛奶", 0, new BigDecimal("59.9"), new BigDecimal("69.9"));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog poster = ShadowDialog.getLatestDialog();
        assertEquals("¥69.90", ((TextView) poster.findViewById(R.id.tvOrginPrice)).getText().toString());
        poster.findViewById(R.id.tvShare).performClick();
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertTrue(req.message.mediaObject instanceof WXImageObject);
        assertTrue(req.message.thumbData.length > 0);
        assertFalse(poster.isShowing());

        // The Weibo poster goes to the Weibo handler, not to WeChat.
        activity.showGoodsDialog("全脂牛奶", 1, new BigDecimal("59.9"), null);
        shadowOf(Looper.getMainLooper()).idle();
        poster = ShadowDialog.getLatestDialog();
        poster.findViewById(R.id.tvShare).performClick();
        assertFalse(poster.isShowing());
        assertEquals(1, sent.size());
    }
}
