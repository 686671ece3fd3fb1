/*
 * Covers the member screens under Robolectric: the member equity page with its profile, tabs and
 * year card; the year card detail with its period list and address-change round trip; and the
 * renew page, whose button hands off to a WeChat mini program. setUp signs in as a
 * distributor_second user, and each test answers endpoints through Screens.answers and settles
 * before asserting. Screens are chained by building each activity from the intent the previous one
 * started and feeding results back by hand. For the renew test, installWeChat fakes an installed
 * WeChat with the expected signature and a provider that records the launch arguments.
 */
package com.lanletra.wdom.activity;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanletra.wdom.Screens;
import com.lanletra.wdom.bean.GetMyYearCardInfo;
import com.lanletra.wdom.bean.YearCardDetailInfo;
import com.lanletra.wdom.common.AppConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MemberRightsTest {

    /**
     * One complete year card, used both as the only card in the list and as the detail answer. It
     * has 3 of 12 periods used, 1 of 3 address changes made, shipping on day 5, and a recipient
     * with a full address.
     */
    static final String CARD = "{\"virtualPackageId\":\"VP1\",\"appointGoodsName\":\"纯牛奶\",\"totalCount\":12,\"usedCount\":3,"
            + "\"updateCount\":1,\"updateMax\":3,\"appointShippingDay\":5,\"recipientName\":\"李红\",\"recipientPhoneNum\":\"13900001111\","
            + "\"recipientProvince\":\"浙江省\",\"recipientCity\":\"杭州市\",\"recipientCounty\":\"西湖区\",\"recipientAddressDetail\":\"文三路 88 号\"}";

    @Before
    public void setUp() throws Exception {
        Screens.start();
        // The role distributor_second is rendered as the member level, and authEndDate is what the
        // page shows as the rights end date.
        Screens.signIn("{\"userId\":\"u-7\",\"role\":\"distributor_second\",\"authState\":\"normal\",\"authEndDate\":\"2027-12-31\"}");
    }

    @After
    public void tearDown() throws Exception {
        Screens.stop();
    }

    @Test
    public void memberEquityShowsTheMemberItsTabsAndTheYearCardAndOpensDetailAndRenew() {
        // fullName arrives percent-encoded; the name assertion below expects the page to show it
        // decoded.
        Screens.answers.put("bimUser/getUserInfo", "{\"userAccount\":\"13800000000\",\"fullName\":\"%E7%8E%8B%E6%99%93%E6%98%8E\"}");
        Screens.answers.put("yearCard/getMyYearCardList", "[" + CARD + "]");
        Screens.answers.put("dimAccount/queryDistributorAccount", "{\"totalPreferentialAmount\":268.5,\"points\":356}");
        // Inside the cash window the withdrawal button is live.
        Screens.answers.put("bimUserWithdrawalAccount/cashRangeLimit", "{\"cashStartTime\":100,\"cashEndTime\":300,\"nowTime\":200}");
        Screens.answers.put("somOrder/listMyOrderPage", "[{\"orderCode\":\"SO1\",\"orderId\":\"o1\",\"profit\":18,\"goodsPaymentAmount\":198,\"cancelStage\":\"0\",\"createTime\":\"2026-01-05 10:21:33\"}]");
        Screens.answers.put("dimAccount/getBalanceOrderDetail", "[{\"orderCode\":\"SO1\",\"orderId\":\"o1\",\"createTime\":\"2026-01-05 10:21:33\",\"balance\":-198,\"cancelStage\":\"0\"}]");
        // CURRENT_POSITION 2 opens the third of the three tabs.
        MemberEquityActivity activity = Robolectric.buildActivity(MemberEquityActivity.class,
                new Intent().putExtra(MemberEquityActivity.CURRENT_POSITION, 2)).setup().get();
        Screens.settle();

        assertEquals("王晓明", activity.tvName.getText().toString());
        assertEquals("13800000000", activity.tvAccount.getText().toString());
        assertEquals("银星会员", activity.tvLevel.getText().toString());
        assertEquals("权益期至：2027-12-31", activity.tvEndTime.getText().toString());
        assertEquals(2, activity.mViewPager.getCurrentItem());
        assertEquals(3, activity.mTabLayout.getTabCount());
        assertEquals("当前收件人：李红", activity.tvReceiverName.getText().toString());
        assertEquals("已进行至：3/12期", activity.tvProcess.getText().toString());
        assertEquals(View.VISIBLE, activity.llYearCard.getVisibility());
        // The three tabs as hosted: the own orders with the live button, the pre-deposit ledger.
        assertTrue(text(activity, com.lanletra.wdom.R.id.tvEstimatedAmount).startsWith("立即提取"));
        // The pre-deposit ledger is fetched with POST.
        assertEquals("POST", Screens.request("dimAccount/getBalanceOrderDetail").getMethod());
        // The own-orders tab asks for pages of 10.
        assertTrue(Screens.request("somOrder/listMyOrderPage").getBody().readUtf8().contains("\"pageSize\":10"));

        activity.llYearCard.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(YearCarDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the whole card as a Serializable extra.
        assertEquals("VP1", ((GetMyYearCardInfo) detail.getSerializableExtra("getMyYearCardInfo")).getVirtualPackageId());

        // Settles before pressing renew so no request from the detail click is still pending.
        Screens.settle();
        activity.tvRenew.performClick();
        assertEquals(RenewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Finds the view by id anywhere in the activity's layout, including the fragments in its
     * pager, and expects it to be a TextView; any other view type fails the cast.
     */
    private static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        return ((TextView) view).getText().toString();
    }

    @Test
    public void yearCardDetailPutsTheLatestOrderedPeriodOnTopAndHandsTheCardBack() {
        Screens.answers.put("yearCard/getMyYearCard", CARD);
        // Three periods: 1 ordered, 2 ordered with a recipient and a shipping stage, 3 with no
        // orderId yet.
        Screens.answers.put("yearCard/listContentOrder", "[{\"num\":1,\"orderId\":\"o1\",\"shipDateStr\":\"09-05\"},"
                + "{\"num\":2,\"orderId\":\"o2\",\"shipDateStr\":\"10-05\",\"recipientName\":\"李红\",\"orderStageStr\":\"运输中\"},{\"num\":3,\"shipDateStr\":\"11-05\"}]");
        Screens.answers.put("yearCard/getMyYearCardList", "[" + CARD + "]");
        // The detail is opened the way the app opens it: the equity page's card click supplies the
        // intent.
        MemberEquityActivity equity = Robolectric.buildActivity(MemberEquityActivity.class).setup().get();
        Screens.settle();
        equity.llYearCard.performClick();
        Intent open = shadowOf(equity).getNextStartedActivity();
        YearCarDetailActivity activity = Robolectric.buildActivity(YearCarDetailActivity.class, open).setup().get();
        Screens.settle();

        // The period list is requested with the card's virtualPackageId as a query parameter.
        assertEquals("/appapi/yearCard/listContentOrder?virtualPackageId=VP1", Screens.request("yearCard/listContentOrder").getPath());
        assertEquals("纯牛奶", activity.tvGoodsInfo.getText().toString());
        assertEquals("每月5日", activity.tvTime.getText().toString());
        assertEquals("3/12期", activity.tvProcess.getText().toString());
        // updateCount 1 against updateMax 3 leaves 2 changes.
        assertEquals("已修改1次，剩余修改次数2次", activity.tvUserTime.getText().toString());
        List<YearCardDetailInfo> periods = ((BaseQuickAdapter<YearCardDetailInfo, ?>) activity.mRecyclerView.getAdapter()).getData();
        // Period 2 is the latest one with an order, since 3 has none, so it moves to the top and
        // the others keep their order, giving 2, 1, 3.
        assertEquals(Arrays.asList(2, 1, 3), Arrays.asList(periods.get(0).getNum(), periods.get(1).getNum(), periods.get(2).getNum()));
        // Only the top period is expanded and clickable; period 3, with no order, is not
        // clickable.
        assertTrue(periods.get(0).isExpand && periods.get(0).isClick && !periods.get(2).isClick);
        // The screen scrolls: each period shows.
        assertEquals(3, activity.mRecyclerView.getChildCount());

        activity.tvChangeAddr.performClick();
        Intent change = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangeCardInfoActivity.class.getName(), change.getComponent().getClassName());
        assertEquals("VP1", change.getStringExtra("virtualPackageId"));

        // The change screen answers OK (with or without data): the card is reloaded and handed back.
        Screens.answers.put("yearCard/getMyYearCard", CARD.replace("西湖区", "拱墅区"));
        // RESULT_OK with null data is enough to reload the card, here answered with a changed
        // county.
        shadowOf(activity).receiveResult(change, Activity.RESULT_OK, null);
        Screens.settle();
        // The back button finishes with RESULT_OK and the reloaded card as its result intent.
        activity.mBackImageButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent back = shadowOf(activity).getResultIntent();
        // Feeding that result to the equity page rewrites its address line, which shows the
        // changed card travelled back.
        shadowOf(equity).receiveResult(open, Activity.RESULT_OK, back);
        assertEquals("当前收件地址：浙江省杭州市拱墅区", equity.tvAddr.getText().toString());
    }

    /** WeChat as the OpenSDK finds it: the package with its signature and its launch provider. */
    public static class WeChatProvider extends ContentProvider {
        /**
         * Holds the selectionArgs of the last query, from which the renew test reads the mini
         * program parameters; installWeChat resets it.
         */
        static String[] args;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            args = selectionArgs;
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Reads the private WX_APP_SIGNATURE constant by reflection so the fake com.tencent.mm package
     * carries that signature. It installs the package, clears the recorded args and registers the
     * provider under the authority the test expects the SDK to query.
     */
    static void installWeChat() throws Exception {
        Field field = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        field.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[]{new Signature((String) field.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        WeChatProvider.args = null;
        Robolectric.setupContentProvider(WeChatProvider.class, "com.tencent.mm.sdk.comm.provider");
    }

    @Test
    public void renewShowsTheAccountAndItsButtonLaunchesTheRenewMiniProgram() throws Exception {
        installWeChat();
        Screens.answers.put("dimDistributorAccount/accountByDisId", "{\"nickName\":\"晓明\",\"account\":\"13800000000\",\"level\":\"distributor_second\","
                + "\"isExpires\":1,\"isRenewal\":\"1\",\"isStandard\":\"0\",\"peersMoney\":3980,\"totalGrade\":15000,\"disTarget\":40000,\"targetIn\":25000,"
                + "\"missMainCharge\":12.5,\"missSecoCharge\":3,\"authEndTime\":1767196799000,\"autoRenewalTime\":1767196800000,\"autoRenewalCleanTime\":1771084800000}");
        RenewActivity activity = Robolectric.buildActivity(RenewActivity.class).setup().get();
        Screens.settle();

        // The account's level distributor_second is shown under the same member name as on the
        // equity page.
        assertEquals("您当前会员级别为银星会员", activity.tvLevel.getText().toString());
        // peersMoney 3980 is printed as a whole number.
        assertEquals("全额续费3980元", activity.tvRenew.getText().toString());
        // The downgrade button shows with this answer, where isRenewal is "1" and isStandard is
        // "0".
        assertEquals(View.VISIBLE, activity.tvDegradedOperation.getVisibility());
        // totalGrade 15000 and targetIn 25000 are printed with two decimals, as 15000.00 and
        // 25000.00.
        assertEquals("您当前成就值为 15000.00，据目标还有25000.00 ，请继续努力", activity.tvResult.getText().toString());
        assertEquals(View.VISIBLE, activity.llError.getVisibility());
        // missMainCharge 12.5 becomes 12.50 inside fixed spacing.
        assertEquals("主服务费   12.50   元", activity.tvMissMainCharge.getText().toString());

        activity.tvDegradedOperation.performClick();
        // Arguments 1 to 3 are the original id, the renew page path carrying the signed-in userId
        // u-7, and the mini program type as a string.
        assertEquals(Arrays.asList(AppConstant.ORGINID, "pages/renew/renew?myUserId=u-7", "" + AppConstant.MINITYPE),
                Arrays.asList(WeChatProvider.args).subList(1, 4));
    }
}
