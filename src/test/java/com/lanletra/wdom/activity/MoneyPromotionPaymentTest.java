/*
 * Robolectric tests for the promotion-value screens, the share coupon picker and the payment
 * management tabs. Canned replies go into Screens.answers before each screen is opened with
 * MoneyWithdrawalTest.start. The tests then check the shown text, the request bodies and paths,
 * and the Intents or results that taps produce. The payment tabs are fragments inside
 * PayManagementActivity's ViewPager, so the page and list helpers look them up by class in the
 * fragment manager before any row is read.
 */
package com.lanletra.wdom.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanletra.wdom.R;
import com.lanletra.wdom.Screens;
import com.lanletra.wdom.fragment.BankPayFragment;
import com.lanletra.wdom.fragment.PayHistoryFragment;
import com.lanletra.wdom.fragment.WeChatPayFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.lanletra.wdom.activity.MoneyWithdrawalTest.USER;
import static com.lanletra.wdom.activity.MoneyWithdrawalTest.bodies;
import static com.lanletra.wdom.activity.MoneyWithdrawalTest.intent;
import static com.lanletra.wdom.activity.MoneyWithdrawalTest.body;
import static com.lanletra.wdom.Screens.row;
import static com.lanletra.wdom.activity.MoneyWithdrawalTest.start;
import static com.lanletra.wdom.activity.MoneyWithdrawalTest.started;
import static com.lanletra.wdom.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Money: promotion value, coupons and payment management. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MoneyPromotionPaymentTest {

    /**
     * SUMMARY is an unterminated JSON prefix. Each test appends myAllianceState, remainCount and
     * the closing brace to build the variant it needs. The alliance name is percent-encoded and
     * shown decoded.
     */
    static final String SUMMARY = "{\"dayPromotionValue\":0,\"monthPromotionValue\":1200,\"lastMonthPromotionValue\":800,\"yearPromotionValue\":9000,"
            + "\"allPromotionValue\":12000,\"belongAllianceName\":\"%E6%98%9F%E5%85%89%E8%81%94%E7%9B%9F\",\"belongAllianceCount\":\"5\",";

    @Before
    public void setUp() throws Exception {
        Screens.start();
        Screens.signIn(USER);
    }

    @After
    public void tearDown() throws Exception {
        Screens.stop();
    }

    /**
     * Opens a fresh promotion screen each time, so a changed reply is read by a new instance.
     */
    private static PromotionValueActivity promotion() {
        PromotionValueActivity activity = start(PromotionValueActivity.class);
        return activity;
    }

    @Test
    public void promotionValueInvitesCreatesAndRenamesTheAlliance() {
        Screens.answers.put("myNewContacts/getPromotionInfo", SUMMARY + "\"myAllianceState\":\"prepare\",\"remainCount\":2}");
        Screens.answers.put("share/getByScene", "[{\"goodsId\":\"g1\",\"title\":\"邀请有礼\",\"picUrl\":\"\"}]");
        PromotionValueActivity prepare = promotion();
        // Today's figure is hidden in this reply while the month figure 1200 is shown as
        // "¥1200.00".
        assertEquals(View.GONE, prepare.tvTodayMoney.getVisibility());
        assertEquals("¥1200.00", prepare.tvMonthMoney.getText().toString());
        // The decoded alliance name is followed by belongAllianceCount in parentheses.
        assertEquals("星光联盟(5)", prepare.tvUnionName.getText().toString());
        // In the "prepare" state the button text depends on remainCount: 2 gives the
        // two-empty-seats wording.
        assertEquals("三金成盟(还有两位空席）", prepare.tvEstimatedAmount.getText().toString());
        prepare.rlSure.performClick();
        Screens.settle();
        // In the prepare state the button loads the invite scenes with scene wmp_user_invite and
        // passes them to the card pager.
        assertEquals("/appapi/share/getByScene?scene=wmp_user_invite", Screens.request("share/getByScene").getPath());
        Intent invite = started(prepare, CardVPActivity.class);
        assertEquals(1, ((List<?>) invite.getSerializableExtra("list")).size());
        prepare.tvDetail.performClick();
        started(prepare, PromotionValueDetailActivity.class);

        Screens.answers.put("myNewContacts/getPromotionInfo", SUMMARY + "\"myAllianceState\":\"ready\",\"remainCount\":0}");
        Screens.answers.put("myNewContacts/createMyDefaultAlliance", "ok");
        PromotionValueActivity ready = promotion();
        // In the "ready" state the same button creates the alliance.
        assertEquals("创建联盟", ready.tvEstimatedAmount.getText().toString());
        // The reply is switched to "done" before the tap, because a successful create reloads the
        // promotion info and the screen redraws from this reply.
        Screens.answers.put("myNewContacts/getPromotionInfo", SUMMARY + "\"myAllianceState\":\"done\",\"myAllianceName\":\"%E6%99%93%E6%98%8E%E8%81%94%E7%9B%9F\",\"myAllianceCount\":\"3\",\"remainCount\":0}");
        ready.rlSure.performClick();
        Screens.settle();
        assertEquals("联盟更名", ready.tvEstimatedAmount.getText().toString());
        assertEquals("晓明联盟(3)", ready.tvMyUnionName.getText().toString());
        // Once done, the button opens the rename screen, CreateUnionActivity.
        ready.rlSure.performClick();
        started(ready, CreateUnionActivity.class);
    }

    @Test
    public void promotionDetailTakesTheMonthFiltersMasksAndOpensTheMember() {
        Screens.answers.put("myNewContacts/findPromotionInfoList", "["
                + "{\"distributorId\":\"d1\",\"name\":\"%E6%9D%8E%E5%9B%9B\",\"nickName\":\"xiaosi\",\"value\":3000,\"allianceFlag\":\"1\",\"allianceName\":\"星光联盟\",\"allianceMemberCount\":5},"
                + "{\"distributorId\":\"d2\",\"name\":\"%E7%8E%8B%E4%BA%94\",\"value\":100,\"allianceFlag\":\"0\",\"allianceMemberCount\":0}]");
        PromotionValueDetailActivity activity = start(PromotionValueDetailActivity.class);
        // A member with allianceFlag "0" and no members is labelled "预备盟主(0)".
        assertEquals("预备盟主(0)", text(row(activity.mRecyclerView, 1), R.id.tvMember));

        activity.tvDateFilter.performClick();
        Intent pick = started(activity, ChangeTimeActivity.class);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("time", "2026-11").putExtra("times", "202611"));
        Screens.settle();
        // The picked month's "times" extra becomes the yearMonth query parameter, and "time"
        // replaces the filter label.
        assertEquals("/appapi/myNewContacts/findPromotionInfoList?yearMonth=202611", Screens.request("myNewContacts/findPromotionInfoList").getPath());
        assertEquals("2026-11", activity.tvDateFilter.getText().toString());

        activity.tvFixedFilter.performClick();
        // The rlLevel2 option of the fixed filter leaves one member, as the count line confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.rlLevel2).performClick();
        activity.cbEyes.performClick();
        View member = row(activity.mRecyclerView, 0);
        assertEquals("当前用户1人", ((TextView) activity.findViewById(R.id.tvPruductNum)).getText().toString());
        // Masking puts one asterisk per character: a two-character name gives "**", a six-letter
        // nickname gives "(******)". The alliance label keeps the "联盟" suffix and the count.
        assertEquals("**", text(member, R.id.tvName));
        assertEquals("(******)", text(member, R.id.tvNickName));
        assertEquals("**联盟(5)", text(member, R.id.tvMember));
        member.performClick();
        // Tapping a member opens its detail with the distributorId as "id".
        Intent detail = started(activity, MemberDetailActivity.class);
        assertEquals("d1", detail.getStringExtra("id"));
    }

    @Test
    public void couponsForTheGoodsReturnTheTickedIds() {
        Screens.answers.put("coupon/queryInShareCoupon", "[{\"couponId\":\"cp1\",\"title\":\"满100减10\",\"couponType\":\"full_reduction\",\"beginTime\":\"2026-12-01\",\"endTime\":\"2026-12-31\"},"
                + "{\"couponId\":\"cp2\",\"title\":\"9折券\",\"couponType\":\"full_discount_coupon\"}]");
        // As ShareActivity starts it.
        Intent intent = intent(CouponActivity.class).putExtra("goodsId", "g1");
        CouponActivity activity = start(CouponActivity.class, intent);
        // The goodsId extra is sent inside a one-element goodsIdList.
        assertEquals("{\"goodsIdList\":[\"g1\"]}", body("coupon/queryInShareCoupon"));
        // couponType "full_reduction" is shown as "满减券", and the validity shows beginTime and
        // endTime joined with "~".
        assertEquals("满减券", text(row(activity.mRecyclerView, 0), R.id.tvType));
        assertEquals("2026-12-01~2026-12-31", text(row(activity.mRecyclerView, 0), R.id.tvTime));

        // Tapping a row ticks its checkbox. Confirming returns only the ticked couponIds.
        row(activity.mRecyclerView, 1).performClick();
        assertTrue(((CheckBox) row(activity.mRecyclerView, 1).findViewById(R.id.cbCheck)).isChecked());
        activity.tvSure.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result carries the ticked ids as a Serializable list under "select".
        assertEquals(Arrays.asList("cp2"), shadowOf(activity).getResultIntent().getSerializableExtra("select"));
    }

    /**
     * Returns the root view of the first fragment that is an instance of the tab class. It fails
     * with an AssertionError when that tab has no fragment, so a missing tab shows up as a clear
     * failure and not as a null view.
     */
    private static View page(PayManagementActivity activity, Class<? extends Fragment> tab) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(tab.getSimpleName() + " not shown");
    }

    /**
     * Each payment tab keeps its rows in a RecyclerView with the id rvNotice.
     */
    private static RecyclerView list(PayManagementActivity activity, Class<? extends Fragment> tab) {
        return page(activity, tab).findViewById(R.id.rvNotice);
    }

    @Test
    public void wechatAndBankTabsPayTheirRowsAndHistoryListsAll() {
        // Signing in again as sys_admin replaces the USER sign-in from setUp for this test.
        Screens.signIn("{\"userId\":\"1\",\"role\":\"sys_admin\",\"authState\":\"normal\"}");
        Screens.answers.put("dimWithdrawCash/findWithdrawCashLogPage", "[{\"dimWithdrawCashId\":\"p1\",\"distributorName\":\"%E5%BC%A0%E4%B8%89\",\"distributorAccount\":\"13900000001\","
                + "\"withdrawCashType\":\"marketCash\",\"withdrawCashAmount\":300,\"handleState\":\"unhandle\"}]");
        Screens.answers.put("dimWithdrawCash/doWechatCashById/p1", "{\"return_code\":\"success\"}");
        Screens.answers.put("dimWithdrawCash/updateHandleState", "{\"code\":200,\"msg\":\"成功\"}");
        PayManagementActivity activity = start(PayManagementActivity.class);

        // Both the WeChat and bank tabs load on start. Their bodies differ only in
        // withdrawCashWay, so each is matched as a whole string.
        List<String> asked = bodies("dimWithdrawCash/findWithdrawCashLogPage");
        assertTrue(asked.contains("{\"pageSize\":10,\"handleState\":\"unhandle\",\"state\":\"1\",\"pageNo\":1,\"withdrawCashWay\":\"wechat\",\"withdrawCashState\":\"success\"}"));
        assertTrue(asked.contains("{\"pageSize\":10,\"handleState\":\"unhandle\",\"state\":\"1\",\"pageNo\":1,\"withdrawCashWay\":\"bank\",\"withdrawCashState\":\"success\"}"));

        View wechat = row(list(activity, WeChatPayFragment.class), 0);
        // withdrawCashType "marketCash" is labelled "次服务费提现". The member name arrives
        // percent-encoded and is shown decoded.
        assertEquals("提现类型：次服务费提现", text(wechat, R.id.tvPayType));
        assertEquals("会员姓名：张三", text(wechat, R.id.tvMemberName));
        wechat.findViewById(R.id.tvPay).performClick();
        Screens.settle();
        // Paying a WeChat row POSTs to a path that ends with its dimWithdrawCashId.
        assertEquals("POST", Screens.request("dimWithdrawCash/doWechatCashById/p1").getMethod());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

        View fragmentView = page(activity, BankPayFragment.class);
        // Ticking a bank row adds its amount to the tab total: one row of 300 gives "¥300.00".
        row(list(activity, BankPayFragment.class), 0).findViewById(R.id.cbClause).performClick();
        assertEquals("总金额：¥300.00", ((TextView) fragmentView.findViewById(R.id.tvAmount)).getText().toString());
        fragmentView.findViewById(R.id.tvPay).performClick();
        Screens.settle();
        // Bank payment marks the ticked ids as handled through the ids query parameter.
        assertEquals("/appapi/dimWithdrawCash/updateHandleState?ids=p1", Screens.request("dimWithdrawCash/updateHandleState").getPath());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // Reloaded unticked: no total left over.
        assertEquals("", ((TextView) fragmentView.findViewById(R.id.tvAmount)).getText().toString());

        // Tab 2 is the history. It asks for both handle states, sorts by handleTime descending,
        // and leaves withdrawCashWay empty so both ways are listed.
        activity.mViewPager.setCurrentItem(2);
        Screens.settle();
        assertTrue(bodies("dimWithdrawCash/findWithdrawCashLogPage").contains("{\"pageSize\":10,\"sort\":\"handleTime:desc;\",\"handleState\":\"unhandle,handle\",\"state\":\"1\",\"pageNo\":1,\"withdrawCashWay\":\"\",\"withdrawCashState\":\"success\"}"));
        assertEquals("提现类型：次服务费提现", text(row(list(activity, PayHistoryFragment.class), 0), R.id.tvPayType));
    }
}
