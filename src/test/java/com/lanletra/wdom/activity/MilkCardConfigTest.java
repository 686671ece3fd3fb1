/*
 * Exercises the milk card screens for a sys_admin user. It covers the paged configuration list,
 * adding one through the card type, configuration and goods search screens, deleting a row,
 * opening or refusing a row by its existing configuration, and the serial-number lookup with
 * scanner and history. Each step builds the next activity from the intent the previous one started
 * and hands results back with receiveResult. Requests are checked through recorded paths and
 * bodies, and dialog views through dialogView from MilkCardScreensTest.
 */
package com.lanletra.wdom.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanletra.wdom.R;
import com.lanletra.wdom.Screens;
import com.lanletra.wdom.bean.MilkGoodsInfo;
import com.lanletra.wdom.utils.SPUtils;

import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import static com.lanletra.wdom.activity.MilkCardScreensTest.dialogView;
import static com.lanletra.wdom.Screens.row;
import static com.lanletra.wdom.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MilkCardConfigTest {

    @Before
    public void setUp() throws Exception {
        Screens.start();
        Screens.signIn("{\"userId\":\"u-1\",\"role\":\"sys_admin\",\"authState\":\"normal\"}");
    }

    @After
    public void tearDown() throws Exception {
        Screens.stop();
    }

    @Test
    public void configurationsArePagedAddedWithPickedGoodsAndDeleted() throws Exception {
        Screens.answers.put("pimCardConfig/queryByInfoAtPage", "[{\"cardConfigId\":\"cc-1\",\"cardGoodsId\":\"g-300\",\"cardGoodsName\":\"年卡·纯牛奶\"}]");
        MilkCardConfigurationActivity list = Robolectric.buildActivity(MilkCardConfigurationActivity.class).setup().get();
        // The first page may come back and ask for the next one while the screen starts, so the
        // first request is looked up rather than the last.
        RecordedRequest first = null;
        // Polls up to 500 times at 10 ms, about five seconds, for the first list request; if none
        // comes, first stays null and the body read below fails.
        for (int i = 0; i < 500 && first == null; i++) {
            Thread.sleep(10);
            for (RecordedRequest request : Screens.requests) {
                if (first == null && request.getPath().startsWith("/appapi/pimCardConfig/queryByInfoAtPage")) {
                    first = request;
                }
            }
        }
        // clone() reads a copy of the body so the recorded buffer is not drained for later reads.
        String page = first.getBody().clone().readUtf8();
        assertTrue(page, page.contains("\"pageNo\":1") && page.contains("\"pageSize\":10"));
        // An empty page ends paging: nothing more is asked for after it.
        Screens.answers.put("pimCardConfig/queryByInfoAtPage", "[]");
        Screens.settle();
        assertEquals("年卡·纯牛奶", text(row(list.mRecyclerView, 0), R.id.tvTitle));
        Screens.settle();
        // A settle that adds no request shows paging has stopped after the empty page.
        int asked = Screens.requests.size();
        Screens.settle();
        assertEquals(asked, Screens.requests.size());
        String last = Screens.request("pimCardConfig/queryByInfoAtPage").getBody().clone().readUtf8();
        // The last list request is for a later page, not page 1.
        assertTrue(last, !last.contains("\"pageNo\":1,"));

        // Add: pick a card type, then goods found by search, then save.
        list.tvSave.performClick();
        Intent addType = shadowOf(list).getNextStartedActivity();
        Screens.answers.put("goods/queryByGoodsToYearCard", "[{\"cnName\":\"季卡·纯牛奶\",\"goodsId\":\"g-320\"}]");
        AddMilkCardTypeActivity types = Robolectric.buildActivity(AddMilkCardTypeActivity.class, addType).setup().get();
        Screens.settle();
        row(types.mRecyclerView, 0).performClick();
        Intent configure = shadowOf(types).getNextStartedActivity();
        AddMilkCardConfigurationActivity config = Robolectric.buildActivity(AddMilkCardConfigurationActivity.class, configure).setup().get();
        // The picked card type's name is carried into the configuration screen.
        assertEquals("季卡·纯牛奶", config.tvName.getText().toString());

        // The right-hand title text opens the goods search.
        config.mRightTextClose.performClick();
        Intent searchIntent = shadowOf(config).getNextStartedActivity();
        Screens.answers.put("goods/queryByGoodsToCommon", "[{\"goodsId\":\"g-301\",\"goodsCode\":\"SKU-MILK-24\",\"goodsState\":\"normal\"}]");
        SearchMilkCardGoodsActivity search = Robolectric.buildActivity(SearchMilkCardGoodsActivity.class, searchIntent).setup().get();
        search.etKeyWord.setText("牛奶");
        search.tvSearch.performClick();
        Screens.settle();
        // The search sends the typed keyword in its body.
        assertTrue(Screens.request("goods/queryByGoodsToCommon").getBody().readUtf8().contains("\"keyword\":\"牛奶\""));
        row(search.mRecyclerView, 0).performClick();
        // The goods picked in search come back through the result intent and are added as a row.
        shadowOf(config).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        // A newly added goods row starts in the available state.
        assertEquals("可选", text(row(config.mRecyclerView, 0), R.id.tvStatus));

        // The goods state sheet: sold out.
        row(config.mRecyclerView, 0).performClick();
        // Row 1 of the state sheet is sold out.
        row((RecyclerView) dialogView(R.id.mGoodsRecyclerView), 1).performClick();
        assertEquals("售罄", text(row(config.mRecyclerView, 0), R.id.tvStatus));

        Screens.answers.put("pimCardConfig/save", "{\"code\":200}");
        Screens.settle();
        config.tvSave.performClick();
        dialogView(R.id.tvDialogSure).performClick();
        Screens.settle();
        String body = Screens.request("pimCardConfig/save").getBody().readUtf8();
        // The saved body carries the card type's goods id g-320, the picked goods g-301 and its
        // state as sell_out.
        assertTrue(body, body.contains("\"cardGoodsId\":\"g-320\"") && body.contains("\"goodsState\":\"sell_out\"") && body.contains("\"goodsId\":\"g-301\""));
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        shadowOf(types).receiveResult(configure, Activity.RESULT_OK, null);
        // An OK from the configuration screen makes the type picker finish too.
        assertTrue(types.isFinishing());
        Screens.requests.clear();
        Screens.answers.put("pimCardConfig/queryByInfoAtPage", "[{\"cardConfigId\":\"cc-1\",\"cardGoodsName\":\"年卡·纯牛奶\"},{\"cardConfigId\":\"cc-9\",\"cardGoodsName\":\"季卡·纯牛奶\"}]");
        // An OK from the add flow reloads the list, now with the new row second.
        shadowOf(list).receiveResult(addType, Activity.RESULT_OK, null);
        Screens.settle();
        assertEquals("季卡·纯牛奶", text(row(list.mRecyclerView, 1), R.id.tvTitle));

        // Delete.
        Screens.answers.put("pimCardConfig/delById/cc-1", "{\"code\":200,\"msg\":\"成功\"}");
        row(list.mRecyclerView, 0).findViewById(R.id.ivDel).performClick();
        dialogView(R.id.tvDialogSure).performClick();
        Screens.settle();
        // Delete is a GET with the configuration id in the path, and success is reported by a
        // toast.
        assertEquals("GET", Screens.request("pimCardConfig/delById/cc-1").getMethod());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRowWithoutAConfigurationOpensItsGoodsAndAConfiguredOneIsRefused() {
        Screens.answers.put("pimCardConfig/queryByInfoAtPage", "[{\"cardConfigId\":\"cc-1\",\"cardGoodsId\":\"g-300\",\"cardGoodsName\":\"年卡\"},{\"cardConfigId\":\"cc-2\",\"cardGoodsId\":\"g-310\",\"cardGoodsName\":\"半年卡\"}]");
        // An empty object means no configuration exists yet, so that row opens; a body with a
        // cardConfigId means one does, and the row is refused.
        Screens.answers.put("pimCardConfig/getByCardGoodsId/cc-1", "{}");
        Screens.answers.put("pimCardConfig/getByCardGoodsId/cc-2", "{\"cardConfigId\":\"cc-2\"}");
        MilkCardConfigurationActivity list = Robolectric.buildActivity(MilkCardConfigurationActivity.class).setup().get();
        Screens.settle();
        row(list.mRecyclerView, 1).performClick();
        Screens.settle();
        assertEquals("奶卡类型已存在，请勿重复添加！", ShadowToast.getTextOfLatestToast());
        row(list.mRecyclerView, 0).performClick();
        Screens.settle();
        Intent open = shadowOf(list).getNextStartedActivity();
        // The row's cardConfigId is passed as the goodsId extra and its cardGoodsId under its own
        // name.
        assertEquals("cc-1", open.getStringExtra("goodsId"));
        assertEquals("g-300", open.getStringExtra("cardGoodsId"));

        Screens.answers.put("pimCardConfig/queryGoodsRelaByCardConfigId/cc-1", "[{\"goodsCode\":\"SKU-MILK-24\",\"goodsState\":\"shelves_out\"}]");
        AddMilkCardConfigurationActivity config = Robolectric.buildActivity(AddMilkCardConfigurationActivity.class, open).setup().get();
        Screens.settle();
        // The stored goods state shelves_out is shown as off shelf.
        assertEquals("下架", text(row(config.mRecyclerView, 0), R.id.tvStatus));
    }

    @Test
    public void aSerialNumberTypedOrScannedIsLookedUpAndKeptInTheHistory() {
        Screens.answers.put("dealerSerialInfo/findBySerialNumber/SN1", "{\"dealerSerialInfoId\":\"ds-1\",\"dealerName\":\"西湖经销部\",\"dealerAccount\":\"13700002222\","
                + "\"skuName\":\"纯牛奶\",\"skuBatch\":\"B1001\",\"shipmentPrice\":98,\"serialNum\":120,\"createTime\":\"2025-10-12 09:30:00\"}");
        Screens.answers.put("dealerSerialInfo/findBySerialNumber/SN9", "{}");
        SequenceActivity activity = Robolectric.buildActivity(SequenceActivity.class).setup().get();
        activity.etKeyWord.setText("SN1");
        activity.tvSearch.performClick();
        Screens.settle();
        assertEquals(View.VISIBLE, activity.rlResult.getVisibility());
        assertEquals("西湖经销部", activity.tvName.getText().toString());
        assertEquals("B1001", activity.tvSkuBatch.getText().toString());
        // shipmentPrice 98 is shown as ¥98 with no decimals.
        assertEquals("¥98", activity.tvMoney.getText().toString());

        // The scanner opens once the camera is granted, and its code fills the box.
        activity.mRightImageButton.performClick();
        // Without the camera permission the scan button first requests it.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The grant is delivered by hand with request code 50, after which the scanner starts.
        activity.onRequestPermissionsResult(50, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(WeChatCaptureActivity.class.getName(), scan.getComponent().getClassName());
        // Exactly one scanner start follows the grant.
        assertNull(shadowOf(activity).getNextStartedActivity());
        WeChatCaptureActivity scanner = Robolectric.buildActivity(WeChatCaptureActivity.class, scan).setup().get();
        scanner.etCode.setText("SN9");
        scanner.tvSure.performClick();
        shadowOf(activity).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("SN9", activity.etKeyWord.getText().toString());
        Screens.settle();
        activity.tvSearch.performClick();
        Screens.settle();
        // An empty answer for SN9 shows the empty view and hides the result block.
        assertEquals(View.VISIBLE, activity.tvEmpty.getVisibility());
        assertEquals(View.GONE, activity.rlResult.getVisibility());
        // Both searched numbers are kept in the ccs preferences, comma-separated, newest first.
        assertEquals("SN9,SN1", SPUtils.newInstance(activity, "ccs").getString("history"));
    }
}
