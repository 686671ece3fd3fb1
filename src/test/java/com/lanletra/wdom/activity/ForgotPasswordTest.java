/*
 * Robolectric tests that walk the forgotten-password flow one screen at a time. Each test builds
 * an activity, types into its public fields and taps through click(). It then checks the requests
 * recorded by Screens and the intents and results the screens produce. The chain test gives each
 * started intent to the next screen's builder, so the phone number carries from the first screen
 * to the last. It then feeds RESULT_OK back up the chain. setUp and tearDown start and stop
 * Screens around every test.
 */
package com.lanletra.wdom.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanletra.wdom.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ForgotPasswordTest {

    @Before
    public void setUp() throws Exception {
        // Screens must be started before any answers are added or any activity is built, since
        // every screen below goes through it.
        Screens.start();
        // All three calls of the flow answer code 200. Without these answers the screens would
        // never get the success they need to move to the next step.
        Screens.answers.put("login/sendUpdatePwdSms", "{\"code\":200}");
        Screens.answers.put("login/checkUpdatePwdSms", "{\"code\":200}");
        Screens.answers.put("login/smsUpdatePwd", "{\"code\":200}");
    }

    @After
    public void tearDown() throws Exception {
        Screens.stop();
    }

    private static void click(View view) throws InterruptedException {
        Thread.sleep(310); // the screens drop taps closer than 300 ms
        view.performClick();
        // Settling after each tap lets the request the tap started finish, so the assertions that
        // follow can read its result.
        Screens.settle();
    }

    @Test
    public void codeThenNewPasswordThenSuccessClosesTheChain() throws Exception {
        // setup() takes the activity through create, start and resume, so its views are laid out
        // and can be clicked.
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        forget.etPhone.setText("13800000000");
        click(forget.tvNext);
        // Only the phone number was typed, yet the query also carries telAreaCode=86, so the
        // screen adds that area code itself.
        assertEquals("/appapi/login/sendUpdatePwdSms?phoneNum=13800000000&telAreaCode=86", Screens.request("login/sendUpdatePwdSms").getPath());

        // getNextStartedActivity removes the intent from the queue. Building the next screen from
        // it keeps the extras the real flow would pass, including the phone number.
        Intent toCode = shadowOf(forget).getNextStartedActivity();
        VerificationCodeActivity verify = Robolectric.buildActivity(VerificationCodeActivity.class, toCode).setup().get();
        verify.etCode.setText("4321");
        click(verify.tvNext);
        // The phone number comes from the intent extras and the code from this screen. Both appear
        // in the query, along with the same area code.
        assertEquals("/appapi/login/checkUpdatePwdSms?phoneNum=13800000000&sms=4321&telAreaCode=86", Screens.request("login/checkUpdatePwdSms").getPath());

        Intent toReset = shadowOf(verify).getNextStartedActivity();
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, toReset).setup().get();
        reset.etPwd.setText("new-pass1");
        reset.etConfirmPwd.setText("new-pass1");
        click(reset.tvLogin);

        // The last step uses PUT, not the GET-style query of the earlier steps, and its JSON body
        // still holds the phone number typed two screens back.
        assertEquals("PUT", Screens.request("login/smsUpdatePwd").getMethod());
        assertTrue(Screens.request("login/smsUpdatePwd").getBody().readUtf8().contains("\"phoneNum\":\"13800000000\""));
        assertEquals(ResetPwdSuccessActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
        // The reset screen sets RESULT_OK before it opens the success screen. The next lines
        // depend on that result to close the earlier screens.
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());

        // Giving each earlier screen the OK result for the intent it started makes it finish.
        // Verification is checked first, then the first screen.
        shadowOf(verify).receiveResult(toReset, Activity.RESULT_OK, null);
        assertTrue(verify.isFinishing());
        shadowOf(forget).receiveResult(toCode, Activity.RESULT_OK, null);
        assertTrue(forget.isFinishing());
    }

    @Test
    public void twoDifferentNewPasswordsAreRefused() throws Exception {
        // The reset screen is built on its own, so the phone number it would get from the previous
        // step is put in the extra by hand.
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class,
                new Intent().putExtra("phoneNum", "13800000000")).setup().get();
        reset.etPwd.setText("new-pass1");
        reset.etConfirmPwd.setText("new-pass2");
        click(reset.tvLogin);

        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // A null request means the mismatch stopped the screen before it made any network call.
        assertNull(Screens.request("login/smsUpdatePwd"));
    }
}
