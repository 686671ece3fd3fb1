package com.lanletra.wdom.activity;

import android.content.Intent;
import android.view.View;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.lanletra.wdom.activity.MoneyWithdrawalTest.bodies;
import static com.lanletra.wdom.activity.MoneyWithdrawalTest.row;
import static com.lanletra.wdom.activity.MoneyWithdrawalTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Money: payment management, its three tabs. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MoneyPaymentTest {

    @Before
    public void setUp() throws Exception {
        Screens.start();
        Screens.signIn("{\"userId\":\"1\",\"role\":\"sys_admin\",\"authState\":\"normal\"}");
    }

    @After
    public void tearDown() throws Exception {
        Screens.stop();
    }

    private static View page(PayManagementActivity activity, Class<? extends Fragment> tab) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(tab.getSimpleName() + " not shown");
    }

    private static RecyclerView list(PayManagementActivity activity, Class<? extends Fragment> tab) {
        return page(activity, tab).findViewById(R.id.rvNotice);
    }

    @Test
    public void wechatAndBankTabsPayTheirRowsAndHistoryListsAll() {
        Screens.answers.put("dimWithdrawCash/findWithdrawCashLogPage", "[{\"dimWithdrawCashId\":\"p1\",\"distributorName\":\"%E5%BC%A0%E4%B8%89\",\"distributorAccount\":\"13900000001\","
                + "\"withdrawCashType\":\"marketCash\",\"withdrawCashAmount\":300,\"handleState\":\"unhandle\"}]");
        Screens.answers.put("dimWithdrawCash/doWechatCashById/p1", "{\"return_code\":\"success\"}");
        Screens.answers.put("dimWithdrawCash/updateHandleState", "{\"code\":200,\"msg\":\"成功\"}");
        PayManagementActivity activity = Robolectric.buildActivity(PayManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayManagementActivity.class)).setup().get();
        Screens.settle();

        List<String> asked = bodies("dimWithdrawCash/findWithdrawCashLogPage");
        assertTrue(asked.contains("{\"pageSize\":10,\"handleState\":\"unhandle\",\"state\":\"1\",\"pageNo\":1,\"withdrawCashWay\":\"wechat\",\"withdrawCashState\":\"success\"}"));
        assertTrue(asked.contains("{\"pageSize\":10,\"handleState\":\"unhandle\",\"state\":\"1\",\"pageNo\":1,\"withdrawCashWay\":\"bank\",\"withdrawCashState\":\"success\"}"));

        View wechat = row(list(activity, WeChatPayFragment.class), 0);
        assertEquals("提现类型：次服务费提现", text(wechat, R.id.tvPayType));
        assertEquals("会员姓名：张三", text(wechat, R.id.tvMemberName));
        wechat.findViewById(R.id.tvPay).performClick();
        Screens.settle();
        assertEquals("POST", Screens.request("dimWithdrawCash/doWechatCashById/p1").getMethod());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

        View fragmentView = page(activity, BankPayFragment.class);
        row(list(activity, BankPayFragment.class), 0).findViewById(R.id.cbClause).performClick();
        assertEquals("总金额：¥300.00", ((TextView) fragmentView.findViewById(R.id.tvAmount)).getText().toString());
        fragmentView.findViewById(R.id.tvPay).performClick();
        Screens.settle();
        assertEquals("/appapi/dimWithdrawCash/updateHandleState?ids=p1", Screens.request("dimWithdrawCash/updateHandleState").getPath());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

        activity.mViewPager.setCurrentItem(2);
        Screens.settle();
        assertTrue(bodies("dimWithdrawCash/findWithdrawCashLogPage").contains("{\"pageSize\":10,\"sort\":\"handleTime:desc;\",\"handleState\":\"unhandle,handle\",\"state\":\"1\",\"pageNo\":1,\"withdrawCashWay\":\"\",\"withdrawCashState\":\"success\"}"));
        assertEquals("提现类型：次服务费提现", text(row(list(activity, PayHistoryFragment.class), 0), R.id.tvPayType));
    }
}
