package com.lanletra.wdom.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanletra.wdom.R;
import com.lanletra.wdom.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static com.lanletra.wdom.activity.MoneyWithdrawalTest.USER;
import static com.lanletra.wdom.activity.MoneyWithdrawalTest.body;
import static com.lanletra.wdom.activity.MoneyWithdrawalTest.row;
import static com.lanletra.wdom.activity.MoneyWithdrawalTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Money: promotion value and coupons. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MoneyPromotionTest {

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

    private static PromotionValueActivity promotion() {
        PromotionValueActivity activity = Robolectric.buildActivity(PromotionValueActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PromotionValueActivity.class)).setup().get();
        Screens.settle();
        return activity;
    }

    @Test
    public void promotionValueInvitesCreatesAndRenamesTheAlliance() {
        Screens.answers.put("myNewContacts/getPromotionInfo", SUMMARY + "\"myAllianceState\":\"prepare\",\"remainCount\":2}");
        Screens.answers.put("share/getByScene", "[{\"goodsId\":\"g1\",\"title\":\"邀请有礼\",\"picUrl\":\"\"}]");
        PromotionValueActivity prepare = promotion();
        assertEquals(View.GONE, prepare.tvTodayMoney.getVisibility());
        assertEquals("¥1200.00", prepare.tvMonthMoney.getText().toString());
        assertEquals("星光联盟(5)", prepare.tvUnionName.getText().toString());
        assertEquals("三金成盟(还有两位空席）", prepare.tvEstimatedAmount.getText().toString());
        prepare.rlSure.performClick();
        Screens.settle();
        assertEquals("/appapi/share/getByScene?scene=wmp_user_invite", Screens.request("share/getByScene").getPath());
        Intent invite = shadowOf(prepare).getNextStartedActivity();
        assertEquals(CardVPActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals(1, ((List<?>) invite.getSerializableExtra("list")).size());
        prepare.tvDetail.performClick();
        assertEquals(PromotionValueDetailActivity.class.getName(), shadowOf(prepare).getNextStartedActivity().getComponent().getClassName());

        Screens.answers.put("myNewContacts/getPromotionInfo", SUMMARY + "\"myAllianceState\":\"ready\",\"remainCount\":0}");
        Screens.answers.put("myNewContacts/createMyDefaultAlliance", "ok");
        PromotionValueActivity ready = promotion();
        assertEquals("创建联盟", ready.tvEstimatedAmount.getText().toString());
        Screens.answers.put("myNewContacts/getPromotionInfo", SUMMARY + "\"myAllianceState\":\"done\",\"myAllianceName\":\"%E6%99%93%E6%98%8E%E8%81%94%E7%9B%9F\",\"myAllianceCount\":\"3\",\"remainCount\":0}");
        ready.rlSure.performClick();
        Screens.settle();
        assertEquals("联盟更名", ready.tvEstimatedAmount.getText().toString());
        assertEquals("晓明联盟(3)", ready.tvMyUnionName.getText().toString());
        ready.rlSure.performClick();
        assertEquals(CreateUnionActivity.class.getName(), shadowOf(ready).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void promotionDetailTakesTheMonthFiltersMasksAndOpensTheMember() {
        Screens.answers.put("myNewContacts/findPromotionInfoList", "["
                + "{\"distributorId\":\"d1\",\"name\":\"%E6%9D%8E%E5%9B%9B\",\"nickName\":\"xiaosi\",\"value\":3000,\"allianceFlag\":\"1\",\"allianceName\":\"星光联盟\",\"allianceMemberCount\":5},"
                + "{\"distributorId\":\"d2\",\"name\":\"%E7%8E%8B%E4%BA%94\",\"value\":100,\"allianceFlag\":\"0\",\"allianceMemberCount\":0}]");
        PromotionValueDetailActivity activity = Robolectric.buildActivity(PromotionValueDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PromotionValueDetailActivity.class)).setup().get();
        Screens.settle();
        assertEquals("预备盟主(0)", text(row(activity.mRecyclerView, 1), R.id.tvMember));

        activity.tvDateFilter.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangeTimeActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("time", "2026-11").putExtra("times", "202611"));
        Screens.settle();
        assertEquals("/appapi/myNewContacts/findPromotionInfoList?yearMonth=202611", Screens.request("myNewContacts/findPromotionInfoList").getPath());
        assertEquals("2026-11", activity.tvDateFilter.getText().toString());

        activity.tvFixedFilter.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rlLevel2).performClick();
        activity.cbEyes.performClick();
        View member = row(activity.mRecyclerView, 0);
        assertEquals("当前用户1人", ((TextView) activity.findViewById(R.id.tvPruductNum)).getText().toString());
        assertEquals("**", text(member, R.id.tvName));
        assertEquals("(******)", text(member, R.id.tvNickName));
        assertEquals("**联盟(5)", text(member, R.id.tvMember));
        member.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("d1", detail.getStringExtra("id"));
    }

    @Test
    public void couponsForTheGoodsReturnTheTickedIds() {
        Screens.answers.put("coupon/queryInShareCoupon", "[{\"couponId\":\"cp1\",\"title\":\"满100减10\",\"couponType\":\"full_reduction\",\"beginTime\":\"2026-12-01\",\"endTime\":\"2026-12-31\"},"
                + "{\"couponId\":\"cp2\",\"title\":\"9折券\",\"couponType\":\"full_discount_coupon\"}]");
        // As ShareActivity starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class).putExtra("goodsId", "g1");
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class, intent).setup().get();
        Screens.settle();
        assertEquals("{\"goodsIdList\":[\"g1\"]}", body("coupon/queryInShareCoupon"));
        assertEquals("满减券", text(row(activity.mRecyclerView, 0), R.id.tvType));
        assertEquals("2026-12-01~2026-12-31", text(row(activity.mRecyclerView, 0), R.id.tvTime));

        row(activity.mRecyclerView, 1).performClick();
        assertTrue(((CheckBox) row(activity.mRecyclerView, 1).findViewById(R.id.cbCheck)).isChecked());
        activity.tvSure.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList("cp2"), shadowOf(activity).getResultIntent().getSerializableExtra("select"));
    }
}
