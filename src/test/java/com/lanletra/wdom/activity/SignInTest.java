/*
 * Robolectric tests for LoginActivity's account, SMS and WeChat sign-in paths against canned
 * answers. setUp puts the same USER answer on all three login endpoints and an ok answer on the
 * SMS sender, then builds the login screen. Each test fills in fields, taps through click, and
 * checks the path or body of the request Screens recorded. assertSignedIn checks the shared
 * outcome: the token and the raw user JSON are stored in the "ccs" preferences, MainActivity is
 * started and the login screen is finishing.
 */
package com.lanletra.wdom.activity;

import android.content.Intent;
import android.view.View;

import com.lanletra.wdom.Screens;
import com.lanletra.wdom.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SignInTest {

    /**
     * The token field is what must end up under "Token" in preferences, while the whole string
     * must be stored unchanged under "user".
     */
    private static final String USER = "{\"token\":\"tok-9\",\"userId\":\"9\",\"role\":\"distributor_first\"}";

    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        Screens.start();
        Screens.answers.put("login/loginByAccount", USER);
        Screens.answers.put("login/loginBySms", USER);
        Screens.answers.put("login/loginByWechat", USER);
        Screens.answers.put("login/sendLoginSms", "{\"code\":200}");
        // The screen is built only after the answers are in place, so anything it requests while
        // starting is already answered.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        Screens.stop();
    }

    private void assertSignedIn() {
        assertEquals("tok-9", RuntimeEnvironment.getApplication().getSharedPreferences("ccs", 0).getString("Token", ""));
        assertEquals(USER, RuntimeEnvironment.getApplication().getSharedPreferences("ccs", 0).getString("user", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    private void click(View view) throws InterruptedException {
        // The existing comment explains the wait; settling afterwards lets any request and its
        // answer be handled before the caller asserts.
        Thread.sleep(310); // the screen drops taps closer than 300 ms
        view.performClick();
        Screens.settle();
    }

    @Test
    public void accountAndPassword() throws Exception {
        login.etPhone.setText("13800000000");
        login.etPwd.setText("secret");
        login.cbClause.setChecked(true);
        click(login.tvLogin);

        // Account, password and the fixed userType platform are sent as query parameters.
        assertEquals("/appapi/login/loginByAccount?userAccount=13800000000&accountPassword=secret&userType=platform",
                Screens.request("login/loginByAccount").getPath());
        assertSignedIn();
    }

    @Test
    public void emptyPasswordOrUncheckedClauseSendsNothing() throws Exception {
        login.etPhone.setText("13800000000");
        click(login.tvLogin);
        // With the password empty, the tap leaves the password label reading 输入密码 and sends
        // nothing.
        assertEquals("输入密码", login.tvPwd.getText().toString());

        login.etPwd.setText("secret");
        click(login.tvLogin);
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        // Screens.request returns null here, as no login request was made while the clause was
        // unchecked.
        assertNull(Screens.request("login/loginByAccount"));
    }

    @Test
    public void smsCodeWithTheChosenAreaCode() throws Exception {
        click(login.tvCodeLogin);
        // 香港 is the third entry of the country wheel.
        shadowOf(login.mMyWheelView).getOnValueChangeListener().onValueChange(login.mMyWheelView, 0, 2);
        login.etCodePhone.setText("61234567");
        click(login.tvGetCode);
        // The area code chosen on the wheel, 852, goes out with the SMS request.
        assertEquals("/appapi/login/sendLoginSms?phoneNum=61234567&telAreaCode=852", Screens.request("login/sendLoginSms").getPath());

        login.etCodePwd.setText("1234");
        login.cbClause.setChecked(true);
        click(login.tvLogin);

        // The same area code is sent again on login, together with the code and userType platform.
        assertEquals("/appapi/login/loginBySms?phoneNum=61234567&sms=1234&userType=platform&telAreaCode=852",
                Screens.request("login/loginBySms").getPath());
        assertSignedIn();
    }

    @Test
    public void aRefusedSmsCodeIsShown() throws Exception {
        Screens.answers.put("global/learnMode", "{\"learnMode\":0}");
        // Removing the loginBySms answer makes that request fail; the screen shows the failure
        // text "not found" in its warning bar.
        Screens.answers.remove("login/loginBySms");
        // The screen is built again so that its start-up requests use the changed answers.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.settle();
        click(login.tvCodeLogin);
        login.etCodePhone.setText("61234567");
        login.etCodePwd.setText("1234");
        login.cbClause.setChecked(true);
        click(login.tvLogin);

        assertEquals(View.VISIBLE, login.llWarning.getVisibility());
        assertEquals("not found", login.tvWarning.getText().toString());
    }

    @Test
    public void weChatCodeFromWXEntryActivitySignsIn() throws Exception {
        login.cbClause.setChecked(true);
        click(login.tvWechatLogin);

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code-1";
        // An ERR_OK SendAuth response carrying a code stands in for the WeChat app's reply to the
        // login request.
        entry.onResp(resp);
        Screens.settle();

        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The most recent broadcast is taken; it must be WX_LOGIN_ACTION, limited to this app's
        // package and carrying the code under RESULT_LOGIN.
        Intent broadcast = sent.get(sent.size() - 1);
        assertEquals("WX_LOGIN_ACTION", broadcast.getAction());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), broadcast.getPackage());
        assertEquals("wx-code-1", broadcast.getStringExtra(WXEntryActivity.RESULT_LOGIN));
        assertTrue(entry.isFinishing());

        // The login screen sends the code as a JSON body, unlike the query parameters used for
        // account and SMS login.
        assertEquals("{\"code\":\"wx-code-1\"}", Screens.request("login/loginByWechat").getBody().readUtf8());
        assertSignedIn();
    }
}
