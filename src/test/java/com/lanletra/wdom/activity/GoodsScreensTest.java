/*
 * Robolectric tests for the goods screens. They cover the category list and its share sheet and
 * posters, the two goods detail screens, the share-poster screen with its coupon picker, the video
 * screen and the recruitment screen. Screens answers each endpoint with canned JSON and records
 * the requests, and the tests read screen state through public view fields. wx() swaps a screen's
 * WeChat api for a recording proxy, so a test can tell whether a share reached sendReq. Every test
 * signs in a distributor before it runs and stops Screens afterwards.
 */
package com.lanletra.wdom.activity;

import android.app.Activity;
import android.app.Dialog;
import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.widget.FrameLayout;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanletra.wdom.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanletra.wdom.Screens;
import com.lanletra.wdom.bean.GoodsDetailInfo;
import com.lanletra.wdom.bean.NewGoods;
import com.lanletra.wdom.common.AppConstant;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.lanletra.wdom.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GoodsScreensTest {

    /**
     * The first category holds two goods, one normal and one sold out. The second category has no
     * goodsList, so its goods are loaded only when it is tapped.
     */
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
        // getDeclaredField only finds a field declared on the activity's own class. If the api
        // field were inherited, this would throw NoSuchFieldException.
        Field field = activity.getClass().getDeclaredField("api");
        field.setAccessible(true);
        IWXAPI real = (IWXAPI) field.get(activity);
        // The proxy records only sendReq arguments and then forwards every call to the real api,
        // so the screen's own handling of the result still runs.
        field.set(activity, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class}, (p, m, args) -> {
            if (m.getName().equals("sendReq")) {
                sent.add((BaseReq) args[0]);
            }
            return m.invoke(real, args);
        }));
        return sent;
    }

    @Test
    public void goodsListsCategoriesOpensDetailAndShares() throws Exception {
        Screens.answers.put("goodsShelf/listActivityAndFirstContent", MENU);
        Screens.answers.put("goodsShelf/getActivityContent/a2", "[{\"goodsId\":\"g3\",\"goodsName\":\"年卡A\",\"displayMode\":\"2\",\"state\":\"normal\",\"retailPrice\":999}]");
        // The share code and picture URL come back empty, and the token call returns a fixed
        // token.
        Screens.answers.put("share/onWmpCode", "{\"shareCode\":\"\",\"sharePicUrl\":\"\"}");
        Screens.answers.put("share/getWechatAccessToken", "{\"tokenContent\":\"tk\"}");
        GoodsActivity activity = Robolectric.buildActivity(GoodsActivity.class).setup().get();
        Screens.settle();
        // The product-count view sits in the row after the two goods rows. The same view is read
        // again after each category change.
        TextView count = row(activity.mRecyclerView, 2).findViewById(R.id.tvPruductNum);
        assertEquals("当前产品2个", count.getText().toString());
        assertEquals("全脂牛奶", ((TextView) row(activity.mRecyclerView, 0).findViewById(R.id.tvName)).getText().toString());

        // The second category has no goods yet: a tap loads them.
        row(activity.mMenuRecyclerView, 1).performClick();
        Screens.settle();
        // Loading the second category's single goods updates the count to 1.
        assertEquals("当前产品1个", count.getText().toString());
        row(activity.mMenuRecyclerView, 0).performClick();
        // Going back to the first category shows its two goods again without waiting for a settle,
        // because that list is already held.
        assertEquals("当前产品2个", count.getText().toString());

        // A sold-out row opens nothing; a normal one opens the detail with the list.
        row(activity.mRecyclerView, 1).performClick();
        // The sold-out goods at row 1 starts no activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        row(activity.mRecyclerView, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("g1", detail.getStringExtra("goodsId"));
        // The detail screen gets the tapped goods id, its index 0 and the whole two-item list, so
        // it can move among the siblings.
        assertEquals(0, detail.getIntExtra("currentPosition", -1));
        assertEquals(2, ((List<?>) detail.getSerializableExtra("list")).size());

        // Share to a chat: the code image is asked for, the title goes to the token then to WeChat's check,
        // unreachable here, so nothing is sent.
        List<BaseReq> sent = wx(activity);
        row(activity.mRecyclerView, 0).findViewById(R.id.tvToShare).performClick();
        Screens.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The share sheet asks for the code with the goods id, and its title field starts with the
        // goods name.
        assertTrue(Screens.request("share/onWmpCode").getBody().readUtf8().contains("\"goodsId\":\"g1\""));
        assertEquals("全脂牛奶", ((TextView) sheet.findViewById(R.id.etShareTitle)).getText().toString());
        sheet.findViewById(R.id.tvFirend).performClick();
        Screens.settle();
        // Tapping the friend option closes the sheet before the token request is made.
        assertFalse(sheet.isShowing());
        assertEquals("POST", Screens.request("share/getWechatAccessToken").getMethod());
        assertTrue(sent.isEmpty());

        // The Moments poster, as the check's success opens it, goes to WeChat's timeline as an image.
        activity.showGoodsDialog("全脂牛奶", 0, new BigDecimal("59.9"), new BigDecimal("69.9"));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog poster = ShadowDialog.getLatestDialog();
        // The marking price is printed with two decimals, so 69.9 becomes ¥69.90.
        assertEquals("¥69.90", ((TextView) poster.findViewById(R.id.tvOrginPrice)).getText().toString());
        poster.findViewById(R.id.tvShare).performClick();
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertTrue(req.message.mediaObject instanceof WXImageObject);
        // The request carries a non-empty thumbnail as well as the image object.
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

    @Test
    public void goodsDetailNewShowsPicturesSkusSiblingsAndOpensShare() {
        Screens.answers.put("goodsShelf/detail", "{\"goodsId\":\"g1\",\"goodsName\":\"全脂牛奶\",\"retailPrice\":59.9,\"markingPrice\":69.9,"
                + "\"rotationList\":[\"http://img/1.png\",\"http://img/2.png\"],\"position4List\":[{\"content\":\"新西兰进口\"},{\"content\":\"冷链到家\"}],"
                + "\"skuList\":[{\"skuGoodsId\":\"k1\",\"skuGoodsName\":\"全脂牛奶 1L\",\"spec\":\"1L\",\"retailPrice\":59.9,\"state\":\"normal\"},"
                + "{\"skuGoodsId\":\"k2\",\"skuGoodsName\":\"全脂牛奶 250ml\",\"spec\":\"250ml\",\"retailPrice\":19.9,\"markingPrice\":25,\"state\":\"normal\"}]}");
        // The sibling list holds two goods with different display modes, so tapping the second one
        // later asks for mode 2.
        ArrayList<NewGoods.GoodsListBean> list = new Gson().fromJson("[{\"goodsId\":\"g1\",\"displayMode\":\"1\",\"state\":\"normal\"},"
                + "{\"goodsId\":\"g2\",\"displayMode\":\"2\",\"state\":\"normal\"}]", new TypeToken<ArrayList<NewGoods.GoodsListBean>>() {
        }.getType());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailNewActivity.class).putExtra("goodsId", "g1")
                .putExtra("displayMode", "1").putExtra("currentPosition", 0).putExtra("list", list);
        GoodsDetailNewActivity activity = Robolectric.buildActivity(GoodsDetailNewActivity.class, intent).setup().get();
        Screens.settle();
        // The query takes mode from the displayMode extra and the id from goodsId.
        assertEquals("/appapi/goodsShelf/detail?mode=1&goodsId=g1", Screens.request("goodsShelf/detail").getPath());
        assertEquals("全脂牛奶", activity.tvGoodsName.getText().toString());
        // Two rotation images give "1/2" on the first page and two pager items.
        assertEquals("1/2", activity.tvNum.getText().toString());
        assertEquals(2, activity.mViewPager.getAdapter().getCount());
        assertEquals("新西兰进口", ((TextView) activity.mAttrBulletinView.findViewById(R.id.tvTitle)).getText().toString());
        // The bulletin shows its items in turn.
        int shown = activity.mAttrBulletinView.getDisplayedChild();
        // With two items, the displayed child flips after three seconds of looper time, from 0 to
        // 1 or from 1 to 0, which is why the expected value is 1 - shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1 - shown, activity.mAttrBulletinView.getDisplayedChild());
        // No SKU is chosen yet, so the label still asks for one.
        assertEquals("选择规格", activity.tvChooseSpec.getText().toString());

        // Picking the second SKU shows its name and price, and the share carries it.
        row(activity.specRecyclerView, 1).performClick();
        assertEquals("全脂牛奶 250ml", activity.tvTitle.getText().toString());
        // The second SKU's retail price 19.9 is shown with two decimals as ¥19.90.
        assertEquals("¥19.90", activity.tvSpecPrice.getText().toString());
        activity.rlShare.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share screen gets the picked SKU id k2 and the goods id g1, plus the whole detail
        // object.
        assertEquals("k2", share.getStringExtra("skuGoodsId"));
        assertEquals("g1", share.getStringExtra("goodsId"));
        assertEquals("全脂牛奶", ((GoodsDetailInfo) share.getSerializableExtra("goodsListBean")).goodsName);

        // A sibling goods in the strip loads its own detail.
        row(activity.mGoodsRecyclerView, 1).findViewById(R.id.llPicture).performClick();
        Screens.settle();
        // Tapping the second sibling loads its own detail with mode=2. Screens.request now returns
        // this later request for the same key.
        assertEquals("/appapi/goodsShelf/detail?mode=2&goodsId=g2", Screens.request("goodsShelf/detail").getPath());
    }

    @Test
    public void theVideoScreenHasNoGoodsSoShareOpensNothing() {
        // Built without extras, the video screen has no goods, so its share button shows no
        // dialog.
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class).setup().get();
        activity.tvShare.performClick();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void goodsDetailPagesVideosThenImagesAndDownloadsThem() {
        String media = AppConstant.BASE_URL + "media/";
        // The served goods has one video, two photos of type sow and one of type detail. Only the
        // video and the two sow photos have stubbed bodies.
        Screens.answers.put("pimGoods/fetchAll/g1", "{\"goodsId\":\"g1\",\"cnName\":\"全脂牛奶\",\"initPrice\":59.9,\"shareProfit\":5,\"saleCount\":12,"
                + "\"videos\":[{\"videoUrl\":\"" + media + "v1.mp4\"}],\"photoAlbums\":[{\"photoUrl\":\"" + media + "p1.jpg\",\"photoType\":\"sow\"},"
                + "{\"photoUrl\":\"" + media + "p2.jpg\",\"photoType\":\"sow\"},{\"photoUrl\":\"" + media + "d1.jpg\",\"photoType\":\"detail\"}]}");
        Screens.answers.put("media/v1.mp4", "video");
        Screens.answers.put("media/p1.jpg", "image1");
        Screens.answers.put("media/p2.jpg", "image2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goodsId", "g1");
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        Screens.settle();
        assertEquals("全脂牛奶", activity.tvGoodsName.getText().toString());
        // One video plus two sow photos makes three pager pages, so the label reads "1/3". The
        // single detail photo is the one item in the photo list.
        assertEquals("1/3", activity.tvNum.getText().toString());
        assertEquals(1, activity.mPhotoRecyclerView.getAdapter().getItemCount());
        // The video comes first, then the images.
        View page0 = (View) activity.mViewPager.getAdapter().instantiateItem(new FrameLayout(activity), 0);
        View page1 = (View) activity.mViewPager.getAdapter().instantiateItem(new FrameLayout(activity), 1);
        assertEquals(View.VISIBLE, page0.findViewById(R.id.videoplayer).getVisibility());
        assertEquals(View.GONE, page0.findViewById(R.id.pagerImage).getVisibility());
        assertEquals(View.GONE, page1.findViewById(R.id.videoplayer).getVisibility());
        assertEquals(View.VISIBLE, page1.findViewById(R.id.pagerImage).getVisibility());

        // Storage permissions are granted before downloading, so the three files can be written.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.tvDown.performClick();
        Screens.settle();
        assertEquals("图片已下载到相册", ShadowToast.getTextOfLatestToast());
        // The ccs folder on external storage ends up with three files, one for each pager page.
        assertEquals(3, new File(Environment.getExternalStorageDirectory(), "ccs").list().length);
    }

    @Test
    public void sharePosterTakesTheServerCodeAndCouponsAndChecksTheTitleFirst() throws Exception {
        // This body is served as the QR code image. The test checks only that a drawable was set
        // from it.
        String png = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
        Screens.answers.put("share/getWmpQRCode", png);
        // Two coupons are served, and row 1 holds c2, the one picked below.
        Screens.answers.put("coupon/queryInShareCoupon", "[{\"couponId\":\"c1\",\"title\":\"满100减10\",\"couponType\":\"full_reduction\",\"beginTime\":\"1700000000000\",\"endTime\":\"1710000000000\"},"
                + "{\"couponId\":\"c2\",\"title\":\"9折\",\"couponType\":\"full_discount_coupon\",\"beginTime\":\"1700000000000\",\"endTime\":\"1710000000000\"}]");
        Screens.answers.put("share/getWechatAccessToken", "{\"tokenContent\":\"tk\"}");
        // A single SKU is already marked as checked, so the poster starts with its name and
        // marking price.
        GoodsDetailInfo goods = new Gson().fromJson("{\"goodsId\":\"g1\",\"goodsName\":\"全脂牛奶\",\"mainColor\":\"#2060c0\",\"skuList\":[{\"skuGoodsId\":\"k1\","
                + "\"skuGoodsName\":\"全脂牛奶 1L\",\"retailPrice\":59.9,\"markingPrice\":69.9,\"isCheck\":true}]}", GoodsDetailInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("skuGoodsId", "k1").putExtra("goodsId", "g1").putExtra("goodsListBean", goods);
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        Screens.settle();
        String qr = Screens.request("share/getWmpQRCode").getBody().readUtf8();
        // Before any coupon is chosen, the code request sends an empty coupons value. goodsId
        // carries the SKU id k1 and spuId the goods id g1.
        assertTrue(qr, qr.contains("\"coupons\":\"\"") && qr.contains("\"goodsId\":\"k1\"") && qr.contains("\"spuId\":\"g1\""));
        assertTrue(activity.ivCode.getDrawable() != null);
        assertEquals("全脂牛奶 1L", activity.tvName.getText().toString());
        assertEquals("¥69.90", activity.tvOrginPrice.getText().toString());

        // Coupons picked in CouponActivity go into a new code.
        activity.rlCoupon.performClick();
        // The coupon screen is started for a result, so the intent is read through
        // getNextStartedActivityForResult. That same intent is needed for receiveResult below.
        Intent toCoupons = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("k1", toCoupons.getStringExtra("goodsId"));
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, toCoupons).setup().get();
        Screens.settle();
        // The coupon screen asks for coupons that match the SKU id it got in goodsId.
        assertTrue(Screens.request("coupon/queryInShareCoupon").getBody().readUtf8().contains("\"goodsIdList\":[\"k1\"]"));
        row(coupons.mRecyclerView, 1).performClick();
        coupons.tvSure.performClick();
        // The coupon screen's result intent is passed back to the share screen, which then counts
        // one coupon, marks the name and asks for a new code carrying c2.
        shadowOf(activity).receiveResult(toCoupons, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        Screens.settle();
        assertEquals("已选1张券", activity.tvCount.getText().toString());
        assertEquals("全脂牛奶（含优惠券）", activity.tvName.getText().toString());
        assertTrue(Screens.request("share/getWmpQRCode").getBody().readUtf8().contains("\"coupons\":\"c2\""));

        // The title is shown on the poster; sharing asks the token, then WeChat's check (unreachable here), and sends nothing.
        activity.etTitle.setText("鲜奶好物推荐");
        // The six-character title is broken after its fourth character for the poster.
        assertEquals("鲜奶好物\n推荐", activity.tvResult.getText().toString());
        List<BaseReq> sent = wx(activity);
        // The wait gets past the 300 ms tap guard that follows the coupon tap. The same reason
        // applies to the wait before the second share button.
        Thread.sleep(350);
        activity.ivWeChat.performClick();
        Screens.settle();
        assertEquals("POST", Screens.request("share/getWechatAccessToken").getMethod());
        assertTrue(sent.isEmpty());
        Thread.sleep(350);
        activity.ivWebo.performClick();
        // With no app installed to take the share, the second button only shows a toast.
        assertEquals("您还没有安装微博应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recruitmentShowsTheGoodsBannerAndFiguresAndSharesTheShownGoods() throws Exception {
        // Eight invites, a profit of 1234.5 and one shareable goods feed the figures and the
        // banner.
        Screens.answers.put("dimTeam/getCanvassInfo", "{\"inviteNum\":8,\"inviteProfit\":1234.5,\"goodsList\":[{\"goodsId\":\"g1\",\"goodsName\":\"全脂牛奶\","
                + "\"goodsDescribe\":\"新西兰进口\",\"initPrice\":59.9,\"markingPrice\":69.9,\"shareable\":1}]}");
        Screens.answers.put("share/onWmpCode", "{\"shareCode\":\"\",\"sharePicUrl\":\"\"}");
        Screens.answers.put("share/getWechatAccessToken", "{\"tokenContent\":\"tk\"}");
        AttractInvestmentActivity activity = Robolectric.buildActivity(AttractInvestmentActivity.class).setup().get();
        Screens.settle();
        assertEquals("您已成功邀请8位会员", activity.tvInvitationMember.getText().toString());
        // The profit is printed with a thousands separator and two decimals, so 1234.5 becomes
        // ¥1,234.50.
        assertEquals("累计为您获得  ¥1,234.50   元服务费", activity.tvMakeMoney.getText().toString());
        assertEquals("全脂牛奶", ((TextView) activity.xbanner.findViewById(R.id.tvName)).getText().toString());
        assertTrue(activity.tvshare.isEnabled());

        List<BaseReq> sent = wx(activity);
        // Sharing from this screen takes the goods shown in the banner. It prefills that goods'
        // name and asks for its code, and like the category list it sends nothing to WeChat while
        // the check is out of reach.
        activity.tvshare.performClick();
        Screens.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("全脂牛奶", ((TextView) sheet.findViewById(R.id.etShareTitle)).getText().toString());
        assertTrue(Screens.request("share/onWmpCode").getBody().readUtf8().contains("\"goodsId\":\"g1\""));
        sheet.findViewById(R.id.tvFirend).performClick();
        Screens.settle();
        assertEquals("POST", Screens.request("share/getWechatAccessToken").getMethod());
        assertTrue(sent.isEmpty());
    }
}
