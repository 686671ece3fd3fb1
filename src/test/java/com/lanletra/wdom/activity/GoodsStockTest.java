/*
 * Robolectric tests drive the stock screens: the SKU table with its filter screen and per-SKU
 * batch list, then the SPU list, SPU detail, state picker and save. Each test seeds
 * Screens.answers with canned JSON per endpoint path, builds an activity, and calls Screens.settle
 * so the requests and their replies finish before views or Screens.request(path) are checked. A
 * screen opened by the activity under test is not started by Robolectric, so the test takes the
 * recorded intent, builds the next activity from it, and hands that activity's result intent back
 * with receiveResult. The order of build, settle and receiveResult therefore follows the real
 * navigation.
 */
package com.lanletra.wdom.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lanletra.wdom.R;
import com.lanletra.wdom.Screens;
import com.lanletra.wdom.bean.SkuInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.lanletra.wdom.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * LazyApplication ON lets Robolectric defer creating the Application until a test first touches
 * it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GoodsStockTest {

    @Before
    public void setUp() throws Exception {
        // Start comes before signIn, and tearDown stops the fixture after every test, so each test
        // begins with its own answers and recorded requests.
        Screens.start();
        // A sys_admin user is signed in for both tests.
        Screens.signIn("{\"userId\":\"u1\",\"userName\":\"Tom\",\"role\":\"sys_admin\"}");
    }

    @After
    public void tearDown() throws Exception {
        Screens.stop();
    }

    private static String body(String path) {
        // readUtf8 drains an okio Buffer, so reading a clone leaves the recorded body readable
        // again, as the saveState check needs when it reads the same body twice.
        return Screens.request(path).getBody().clone().readUtf8();
    }

    @Test
    public void skuTableFiltersAndOpensBatchesWithTheirFilter() throws Exception {
        // Two SKUs are returned, so the left list must hold exactly 2 rows after the first load.
        Screens.answers.put("whmSku/queryBySku", "[{\"skuId\":\"s1\",\"skuCode\":\"SKU001\",\"skuName\":\"全脂牛奶1L\",\"actualNum\":120,\"availableNum\":100,\"lockNum\":20,\"reservedNum\":0},"
                + "{\"skuId\":\"s2\",\"skuCode\":\"SKU002\",\"skuName\":\"酸奶\",\"actualNum\":5,\"availableNum\":5,\"lockNum\":0,\"reservedNum\":0}]");
        // The type tree is three levels deep, t1 then t11 then the leaves t111 and t112, which the
        // filter's dialogs walk one level per pick.
        Screens.answers.put("whmTingType/queryToHierarchy", "[{\"thingTypeId\":\"t1\",\"thingTypeName\":\"乳品\",\"childs\":[{\"thingTypeId\":\"t11\",\"thingTypeName\":\"液态奶\","
                + "\"childs\":[{\"thingTypeId\":\"t111\",\"thingTypeName\":\"全脂\",\"childs\":[]},{\"thingTypeId\":\"t112\",\"thingTypeName\":\"脱脂\",\"childs\":[]}]}]}]");
        // warningNum 1 feeds the warning text checked on the detail screen, and the single batch
        // gives a one-row list.
        Screens.answers.put("whmInventory/querySkuAndInvPage", "{\"warningNum\":1,\"soldOutNum\":0,\"inventoryVOList\":[{\"purchaseBatchCode\":\"B001\",\"actualNum\":120,\"availableNum\":100,\"lockNum\":20}]}");
        SkuActivity sku = Robolectric.buildActivity(SkuActivity.class).setup().get();
        // setup() runs create, start and resume, and settle then lets the first queryBySku reply
        // arrive and fill the table.
        Screens.settle();
        // The first load asks for page 1 with 15 rows per page.
        assertTrue(body("whmSku/queryBySku").contains("\"pageNo\":1,\"pageSize\":15"));
        assertEquals(2, sku.leftListView.getAdapter().getCount());

        // The filter screen: name, code and a three-level type.
        sku.tvSave.performClick();
        Intent toFilter = shadowOf(sku).getNextStartedActivityForResult().intent;
        // Building from the captured intent gives the filter screen the same extras the SKU screen
        // sent.
        SkuScreenActivity filter = Robolectric.buildActivity(SkuScreenActivity.class, toFilter).setup().get();
        Screens.settle();
        filter.etName.setText("牛奶");
        filter.llType.performClick();
        // Picks go level by level: item 0 takes t1, item 0 takes t11, and item 1 takes the second
        // leaf, t112, whose name becomes the field's text.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("脱脂", filter.tvType.getText().toString());
        Thread.sleep(310); // the screen drops taps closer than 300 ms
        filter.tvSave.performClick();
        // Feeding the filter's result back makes the SKU screen query again, and the new body must
        // carry the name, the leaf type id and a reset to page 1.
        shadowOf(sku).receiveResult(toFilter, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        Screens.settle();
        String filtered = body("whmSku/queryBySku");
        assertTrue(filtered, filtered.contains("\"skuName\":\"牛奶\"") && filtered.contains("\"thingTypeId\":\"t112\"") && filtered.contains("\"pageNo\":1"));

        // A row opens its batches.
        sku.leftListView.performItemClick(null, 0, 0);
        Intent toDetail = shadowOf(sku).getNextStartedActivity();
        // The batch screen gets the whole SkuInfo as the serializable extra "info".
        assertEquals("s1", ((SkuInfo) toDetail.getSerializableExtra("info")).skuId);
        SkuDetailActivity detail = Robolectric.buildActivity(SkuDetailActivity.class, toDetail).setup().get();
        Screens.settle();
        // The batch list is fetched by the skuId taken from that extra.
        assertTrue(body("whmInventory/querySkuAndInvPage").contains("\"skuId\":\"s1\""));
        assertEquals(1, detail.leftListView.getAdapter().getCount());
        // The warning count from warningNum leads the summary text.
        assertTrue(detail.tvName.getText().toString().startsWith("库存预警：1"));

        detail.tvSave.performClick();
        Intent toBatchFilter = shadowOf(detail).getNextStartedActivityForResult().intent;
        SkuDetailScreenActivity batchFilter = Robolectric.buildActivity(SkuDetailScreenActivity.class, toBatchFilter).setup().get();
        batchFilter.etName.setText("B001");
        batchFilter.tvSave.performClick();
        shadowOf(detail).receiveResult(toBatchFilter, Activity.RESULT_OK, shadowOf(batchFilter).getResultIntent());
        Screens.settle();
        String batches = body("whmInventory/querySkuAndInvPage");
        // The filtered batch request keeps the SKU id beside the batch code, so the filter narrows
        // within the SKU.
        assertTrue(batches, batches.contains("\"purchaseBatchCode\":\"B001\"") && batches.contains("\"skuId\":\"s1\""));
    }

    @Test
    public void spuListDetailStateAndSave() throws Exception {
        // One SPU in the list, its detail with one goods row, and a plain success reply for the
        // state save.
        Screens.answers.put("goodsSpu/queryByNameOrCode", "[{\"spuId\":\"p1\",\"spuName\":\"全脂牛奶\",\"spuCode\":\"SPU001\",\"spuState\":\"normal\"}]");
        Screens.answers.put("goodsSpu/findSpuToGoodsById", "{\"spuId\":\"p1\",\"spuName\":\"全脂牛奶\",\"spuCode\":\"SPU001\",\"spuState\":\"normal\","
                + "\"goodsList\":[{\"goodsId\":\"g1\",\"cnName\":\"全脂牛奶 1L\",\"goodsCode\":\"G001\",\"goodsState\":\"normal\",\"availableNum\":100,\"actualSale\":30,\"virtualSale\":10}]}");
        Screens.answers.put("goodsSpu/saveState", "{\"code\":200,\"msg\":\"ok\"}");
        SPUManagementActivity list = Robolectric.buildActivity(SPUManagementActivity.class).setup().get();
        Screens.settle();
        // The SPU list's first request is page 1 of 10.
        assertTrue(body("goodsSpu/queryByNameOrCode").contains("\"pageSize\":10,\"pageNo\":1"));
        // row() gives the laid-out view at position 0; clicking it opens the detail for a result
        // with the spuId extra.
        row(list.mRecyclerView, 0).performClick();
        Intent toDetail = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals("p1", toDetail.getStringExtra("spuId"));

        SPUDetailActivity detail = Robolectric.buildActivity(SPUDetailActivity.class, toDetail).setup().get();
        Screens.settle();
        // Checking the full path pins both the /appapi/ prefix and spuId sent as a query
        // parameter.
        assertEquals("/appapi/goodsSpu/findSpuToGoodsById?spuId=p1", Screens.request("goodsSpu/findSpuToGoodsById").getPath());
        assertEquals("正常", detail.tvSpuState.getText().toString());
        // The goods row shows cnName after a fixed label.
        assertEquals("商品名称：全脂牛奶 1L", ((TextView) row(detail.mRecyclerView, 0).findViewById(R.id.tvGoodsName)).getText().toString());
        row(detail.mRecyclerView, 0).performClick();
        Intent toGoods = shadowOf(detail).getNextStartedActivityForResult().intent;
        // A goods row opens the system goods detail screen for a result, with its goodsId.
        assertEquals(SystemGoodsDetailActivity.class.getName(), toGoods.getComponent().getClassName());
        assertEquals("g1", toGoods.getStringExtra("goodsId"));

        detail.tvSpuState.performClick();
        Intent toStatus = shadowOf(detail).getNextStartedActivityForResult().intent;
        // The state field opens StatusActivity, titled for an SPU.
        StatusActivity status = Robolectric.buildActivity(StatusActivity.class, toStatus).setup().get();
        assertEquals("SPU状态", status.mTitleText.getText().toString());
        status.rlSellOut.performClick();
        // Returning the picked state updates the field at once with no request, so no settle is
        // needed before the check.
        shadowOf(detail).receiveResult(toStatus, Activity.RESULT_OK, shadowOf(status).getResultIntent());
        assertEquals("售罄", detail.tvSpuState.getText().toString());

        Thread.sleep(350); // BaseActivity takes one click in 300 ms
        detail.tvSave.performClick();
        Screens.settle();
        // The save body carries the SPU id and the code of the picked state, sell_out.
        assertTrue(body("goodsSpu/saveState").contains("\"spuId\":\"p1\"") && body("goodsSpu/saveState").contains("\"spuState\":\"sell_out\""));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The detail reports RESULT_OK so the list knows to reload.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // With null data the list still reloads, giving two list requests in all: the first load
        // and this one.
        shadowOf(list).receiveResult(toDetail, Activity.RESULT_OK, null);
        Screens.settle();
        assertEquals(2, Screens.requests.stream().filter(r -> r.getPath().endsWith("goodsSpu/queryByNameOrCode")).count());

        // Left while the list is asked for, the screen takes no answer.
        List<Throwable> crashes = Screens.crashes(() -> Robolectric.buildActivity(SPUManagementActivity.class).setup().pause().stop().destroy());
        // The crash list's text is the failure message, so any throwable caught after teardown is
        // shown.
        assertTrue(crashes.toString(), crashes.isEmpty());
    }
}
