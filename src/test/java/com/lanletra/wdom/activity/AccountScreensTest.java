/*
 * Drives the password, account-security, real-name, account-type and cancellation screens under
 * Robolectric against the Screens mock server. Each test signs in as a shop admin, answers the
 * paths a screen needs, builds or opens the activity and taps its views. It then checks toasts,
 * request paths, methods and JSON bodies, and the screens that follow. setUp must call
 * Screens.start before putting any answers, because start clears them. tearDown shuts the server
 * down after each test.
 */
package com.lanletra.wdom.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanletra.wdom.R;
import com.lanletra.wdom.Screens;
import com.lanletra.wdom.bean.CardInfo;
import com.luck.picture.lib.config.PictureSelectionConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.lanletra.wdom.activity.ProfileScreensTest.count;
import static com.lanletra.wdom.activity.ProfileScreensTest.handBack;
import static com.lanletra.wdom.activity.ProfileScreensTest.open;
import static com.lanletra.wdom.activity.ProfileScreensTest.picked;
import static com.lanletra.wdom.activity.ProfileScreensTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password, account security, real name, account type and cancellation. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AccountScreensTest {

    /**
     * A code 200 answer, used wherever a test only needs a call to succeed.
     */
    static final String OK = "{\"code\":200,\"msg\":\"success\"}";

    @Before
    public void setUp() throws Exception {
        Screens.start();
        // The nickname is stored percent-encoded, and the account-security test expects the screen
        // to show it as 晓明.
        Screens.signIn("{\"userId\":\"10001\",\"userAccount\":\"13800000000\",\"role\":\"shop_admin\",\"wechatNickname\":\"%E6%99%93%E6%98%8E\"}");
        // Every test gets ProfileScreensTest's profile answer, so any screen that loads the user
        // finds one.
        Screens.answers.put("bimUser/getUserInfo", ProfileScreensTest.PROFILE);
    }

    @After
    public void tearDown() throws Exception {
        Screens.stop();
    }

    /** The texts of the shown TextViews under root, in order. */
    static List<String> texts(View root) {
        // Walks depth-first, so texts come in layout order; a view that is not visible drops its
        // whole subtree, TextView children included.
        List<String> found = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (root instanceof TextView) {
            found.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }

    static String body(String path) {
        // Reads the body of the last request to path; if the path was never requested, request
        // returns null and this throws, failing the test.
        return Screens.request(path).getBody().readUtf8();
    }

    @Test
    public void anAdminSetsANewPasswordWithTheCodeSentToTheAccountPhone() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Screens.settle();
        tap(setting.tvSettingPwd);
        SettingPwdActivity pwd = open(SettingPwdActivity.class, setting);
        // The phone field holds the signed-in account and is locked, so the code can only go to
        // that number.
        assertEquals("13800000000", pwd.etPhone.getText().toString());
        assertFalse(pwd.etPhone.isEnabled());

        Screens.answers.put("login/sendUpdatePwdSms", OK);
        tap(pwd.tvGetCode);
        Screens.settle();
        assertEquals("/appapi/login/sendUpdatePwdSms?phoneNum=13800000000&telAreaCode=86", Screens.request("login/sendUpdatePwdSms").getPath());
        // After a code is sent, the get-code button stays disabled.
        assertFalse(pwd.tvGetCode.isEnabled());

        pwd.etCode.setText("482913");
        pwd.etPwd.setText("abc12345");
        pwd.etConfirmPwd.setText("abc12346");
        tap(pwd.tvSave);
        // Mismatched passwords are caught on the screen with a toast.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());

        // A wrong code stops before the password is sent.
        pwd.etConfirmPwd.setText("abc12345");
        Screens.answers.put("login/checkUpdatePwdSms", "{\"code\":500,\"msg\":\"验证码错误\"}");
        tap(pwd.tvSave);
        Screens.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.request("login/smsUpdatePwd"));

        Screens.answers.put("login/checkUpdatePwdSms", OK);
        Screens.answers.put("login/smsUpdatePwd", OK);
        tap(pwd.tvSave);
        Screens.settle();
        // Screens.request keeps the last call per path, so these assertions check the third save.
        // Its code was checked in the query, and the password then went by PUT with the area code,
        // code and phone in the body.
        assertEquals("/appapi/login/checkUpdatePwdSms?phoneNum=13800000000&sms=482913&telAreaCode=86", Screens.request("login/checkUpdatePwdSms").getPath());
        assertEquals("PUT", Screens.request("login/smsUpdatePwd").getMethod());
        assertEquals("{\"userType\":\"platform\",\"newPwd\":\"abc12345\",\"telAreaCode\":\"86\",\"sms\":\"482913\",\"phoneNum\":\"13800000000\"}", body("login/smsUpdatePwd"));
        // A successful change opens the success screen and finishes the form; the success screen's
        // confirm button then closes it as well.
        SettingPwdSuccessActivity success = open(SettingPwdSuccessActivity.class, pwd);
        assertTrue(pwd.isFinishing());
        tap(success.tvSure);
        assertTrue(success.isFinishing());
    }

    @Test
    public void accountSecurityShowsTheWechatNameOpensItsScreensAndListsBoundAccounts() throws Exception {
        AccountSaleActivity sale = Robolectric.buildActivity(AccountSaleActivity.class).setup().get();
        assertEquals("晓明", sale.tvName.getText().toString());
        // Rows and screens are paired by index, so the two arrays must stay in the same order.
        View[] rows = {sale.tvCancelAccount, sale.tvCardList, sale.tvRealName, sale.tvSettingPwd, sale.tvAccountType};
        Class<?>[] screens = {AccountCancellationActivity.class, CardListActivity.class, RealNameActivity.class, SettingPwdActivity.class, AccountTypeActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(rows[i]);
            assertEquals(screens[i].getName(), shadowOf(sale).getNextStartedActivity().getComponent().getClassName());
        }

        // Three bound accounts are answered. In o1's name the %20 must appear as a space. o2 is
        // expected with the 更换 button. o3 has an end time, so its period shows as a range, and its
        // empty name leaves nothing after the label.
        Screens.answers.put("bimUser/getWxBindList", "[{\"nickName\":\"a%20b\",\"beginTime\":\"2021-03-08\",\"openId\":\"o1\"},"
                + "{\"nickName\":\"%E6%99%93%E6%98%8E\",\"beginTime\":\"2023-09-01\",\"openId\":\"o2\"},"
                + "{\"nickName\":\"\",\"beginTime\":\"2021-03-08\",\"endTime\":\"2023-09-01\",\"openId\":\"o3\"}]");
        tap(sale.rlBingedWechat);
        BindedWechatActivity wechat = open(BindedWechatActivity.class, sale);
        // texts lists each row's shown texts in order, so a missing label or an extra button
        // shifts every later entry and fails the comparison.
        assertEquals(java.util.Arrays.asList(
                "Open ID：o1", "注册时间：2021-03-08", "微信账号：a b",
                "更换", "Open ID：o2", "绑定时间：2023-09-01", "微信账号：晓明",
                "Open ID：o3", "绑定时间：2021-03-08~2023-09-01", "微信账号："), texts(wechat.mBindedRecyclerView));
    }

    @Test
    public void realNameIsSubmittedWithBothUploadedPhotos() throws Exception {
        Screens.answers.put("bimUser/authInfo", "{\"authState\":0}");
        Screens.answers.put("bimEnum/listByType/CERTIFICATE_TYPE", "[{\"name\":\"身份证\",\"value\":\"1\"},{\"name\":\"护照\",\"value\":\"2\"}]");
        Screens.answers.put("bimUser/authApply", OK);
        RealNameActivity real = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        Screens.settle();
        // The first certificate type in the enum answer is preselected, and its value 1 reaches
        // the submitted body.
        assertEquals("身份证", real.tvChooseType.getText().toString());

        real.etName.setText("王晓明");
        // A 17-character number is rejected; the 18-character one below gets past the number check
        // to the photo check.
        real.etCardNo.setText("11010519900512123");
        tap(real.tvSubmit);
        assertEquals("请输入正确证件号", ShadowToast.getTextOfLatestToast());
        real.etCardNo.setText("110105199005121234");
        tap(real.tvSubmit);
        // Photos are checked after the number, the front side first.
        assertEquals("请上传身份证正面", ShadowToast.getTextOfLatestToast());

        Screens.answers.put("ioProgress/upload", "{\"objectUrl\":\"https://img.shop.example/front.jpg\"}");
        tap(real.ivFront);
        // Delivers the chosen file through the picture library's static result listener, which the
        // screen set when the photo view was tapped.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picked("front.jpg", 40, 30)));
        Screens.settle();
        // The upload goes under module idcardImg; the answer is switched before the back photo, so
        // each side gets its own URL.
        assertEquals("/appapi/ioProgress/upload?module=idcardImg", Screens.request("ioProgress/upload").getPath());
        Screens.answers.put("ioProgress/upload", "{\"objectUrl\":\"https://img.shop.example/back.jpg\"}");
        tap(real.ivBack);
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picked("back.jpg", 40, 30)));
        Screens.settle();

        tap(real.tvSubmit);
        Screens.settle();
        // The body must put each uploaded URL in the right field, together with type 1 and the
        // authState 0 from the load.
        assertEquals("{\"authState\":0,\"certificateType\":\"1\",\"certificateNo\":\"110105199005121234\",\"frontPhotoUrl\":\"https://img.shop.example/front.jpg\",\"name\":\"王晓明\",\"contraryPhotoUrl\":\"https://img.shop.example/back.jpg\"}",
                body("bimUser/authApply"));
        // On success the screen returns RESULT_OK to its caller and closes.
        assertEquals(Activity.RESULT_OK, shadowOf(real).getResultCode());
        assertTrue(real.isFinishing());
    }

    @Test
    public void realNameShowsItsReviewStateAndLocksTheForm() {
        // Indexed by authState; index 0 is unused because only states 1 and 2 are tried.
        String[] labels = {"", "审核中", "审核通过"};
        for (int state = 1; state <= 2; state++) {
            Screens.answers.put("bimUser/authInfo", "{\"authState\":" + state + ",\"name\":\"王晓明\",\"certificateNo\":\"110105199005121234\"}");
            RealNameActivity real = Robolectric.buildActivity(RealNameActivity.class).setup().get();
            Screens.settle();
            assertEquals(labels[state], real.tvSubmit.getText().toString());
            // In both review states the submit button and the form fields are disabled.
            assertFalse(real.tvSubmit.isEnabled());
            assertFalse(real.etName.isEnabled());
        }
    }

    @Test
    public void accountTypeShowsThePayoutAccountAndTheCompanyApplicationIsSubmitted() throws Exception {
        // A personal account with authState 1 is expected to show its payout details and a visible
        // change button.
        Screens.answers.put("bimUser/bizInfo", "{\"userType\":\"personal\",\"authState\":\"1\",\"personalBank\":\"建设银行朝阳支行\",\"personalAccountName\":\"王晓明\","
                + "\"personalAccountNo\":\"6217000010001234567\",\"operatorName\":\"王晓明\",\"bindPhoneNum\":\"13800000000\"}");
        AccountTypeActivity type = Robolectric.buildActivity(AccountTypeActivity.class).setup().get();
        Screens.settle();
        assertEquals("个人账户", type.tvAccountType.getText().toString());
        assertEquals("6217000010001234567", type.tvAccount.getText().toString());
        assertEquals("建设银行朝阳支行", type.tvOpenBank.getText().toString());
        assertEquals("13800000000", type.tvPhone.getText().toString());
        assertEquals(View.VISIBLE, type.tvChangeAccount.getVisibility());

        tap(type.tvChangeAccount);
        ApplyAccountTypeActivity apply = open(ApplyAccountTypeActivity.class, type);
        apply.etCompanyName.setText("北京晓明商贸有限公司");
        apply.etCompanyTax.setText("91110105MA01ABCD1X");
        apply.etAccountName.setText("北京晓明商贸");
        apply.etAccount.setText("11050163360000000123");
        apply.etOpenBank.setText("建设银行朝阳支行");
        tap(apply.tvApply);
        // The company name must equal the account name before the licence is checked.
        assertEquals("公司名称和账户名称必须一致", ShadowToast.getTextOfLatestToast());
        apply.etAccountName.setText("北京晓明商贸有限公司");
        tap(apply.tvApply);
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());

        Screens.answers.put("ioProgress/upload", "{\"objectUrl\":\"https://img.shop.example/licence.jpg\"}");
        tap(apply.ivBusinessLicense);
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picked("licence.jpg", 40, 30)));
        Screens.settle();
        // The licence goes up under the same idcardImg module as the ID photos.
        assertEquals("/appapi/ioProgress/upload?module=idcardImg", Screens.request("ioProgress/upload").getPath());

        Screens.answers.put("bimUser/updateBizInfoApply", OK);
        tap(apply.tvApply);
        // Applying raises a confirmation dialog, and its confirm button sends the application.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogSure).performClick();
        Screens.settle();
        // The body holds userType company with the company fields and licence URL only; the exact
        // match proves no personal field is sent.
        assertEquals("{\"userType\":\"company\",\"companyBank\":\"建设银行朝阳支行\",\"companyAccountNo\":\"11050163360000000123\",\"companyAccountName\":\"北京晓明商贸有限公司\","
                + "\"companyLicenseUrl\":\"https://img.shop.example/licence.jpg\",\"companyLicenseNo\":\"91110105MA01ABCD1X\"}", body("bimUser/updateBizInfoApply"));

        // The answer is switched before handing back, so the screen's reload shows a company
        // account in state 2: 审核中 on a disabled change button.
        Screens.answers.put("bimUser/bizInfo", "{\"userType\":\"company\",\"authState\":\"2\",\"companyAccountName\":\"北京晓明商贸有限公司\",\"companyAccountNo\":\"11050163360000000123\"}");
        handBack(type, apply);
        assertEquals("公司账户", type.tvAccountType.getText().toString());
        assertEquals("审核中", type.tvChangeAccount.getText().toString());
        assertFalse(type.tvChangeAccount.isEnabled());
    }

    @Test
    public void eachFeeLinePicksItsCardAndTheCancellationNeedsTheClause() throws Exception {
        // Only the primary fee line has a card, card-1; the balance line is expected to show 未设置.
        Screens.answers.put("dimWriteOff/findByUser", "{\"writeOffId\":\"wo-1\",\"userName\":\"王晓明\",\"auditState\":\"normal\",\"balance\":35.2,\"primaryFee\":86,\"allianceFee\":120.5,\"enterPrimaryFee\":42,"
                + "\"primaryFeeBankType\":\"储蓄卡\",\"primaryFeeBank\":\"6217000010001234567\",\"primaryFeeBankId\":\"card-1\",\"authBeginTime\":\"2023-01-01\",\"authEndTime\":\"2027-12-31\"}");
        Screens.answers.put("bimUserWithdrawalAccount/getCardList", "[{\"cardId\":\"card-1\",\"cardNo\":\"6217000010001234567\",\"bankName\":\"中国建设银行\",\"cardType\":\"bank\"},"
                + "{\"cardId\":\"card-2\",\"cardNo\":\"晓明\",\"cardType\":\"wechat\"}]");
        Screens.answers.put("dimWriteOff/save", OK);
        AccountCancellationActivity cancel = Robolectric.buildActivity(AccountCancellationActivity.class).setup().get();
        Screens.settle();
        assertEquals("会员权益：2023-01-01～2027-12-31", cancel.tvEndTime.getText().toString());
        // The balance 35.2 is shown with two decimals, and auditState normal as 正常.
        assertEquals("¥ 35.20", cancel.tvBalance.getText().toString());
        assertEquals("会员状态：正常", cancel.tvOrderStatus.getText().toString());
        assertEquals("提现账户(未设置)", cancel.tvBalanceBank.getText().toString());

        // The primary line's current card is ticked in the picker; the wechat account is picked.
        tap(cancel.tvPrimaryFeeBank);
        BankCardListActivity cards = open(BankCardListActivity.class, cancel);
        // The list is laid out by hand so that its rows exist as children to inspect and click.
        cards.mRecyclerView.measure(0, 0);
        cards.mRecyclerView.layout(0, 0, 1080, 1920);
        assertEquals(View.VISIBLE, cards.mRecyclerView.getChildAt(0).findViewById(R.id.ivChoose).getVisibility());
        assertEquals(View.GONE, cards.mRecyclerView.getChildAt(1).findViewById(R.id.ivChoose).getVisibility());
        cards.mRecyclerView.getChildAt(1).performClick();
        handBack(cancel, cards);
        // A pick is saved at once for that line alone: the body holds only the primary fields and
        // the write-off id, with wechat shown as 微信.
        assertEquals("{\"primaryFeeBank\":\"晓明\",\"primaryFeeBankType\":\"微信\",\"primaryFeeBankId\":\"card-2\",\"writeOffId\":\"wo-1\"}", body("dimWriteOff/save"));
        assertEquals("提现账户:微信（晓明）", cancel.tvPrimaryFeeBank.getText().toString());

        // The balance and alliance lines open the picker too, each under its own request code.
        int[] codes = {30, 20};
        View[] lines = {cancel.tvBalanceBank, cancel.tvAllianceBank};
        for (int i = 0; i < lines.length; i++) {
            tap(lines[i]);
            ShadowActivity.IntentForResult picker = shadowOf(cancel).getNextStartedActivityForResult();
            assertEquals(codes[i], picker.requestCode);
            // Neither line has a saved card yet, so the picker opens with an empty cardID.
            assertEquals("", picker.intent.getStringExtra("cardID"));
            CardInfo card = new CardInfo();
            card.cardId = "card-1";
            card.cardNo = "6217000010001234567";
            card.cardType = "bank";
            // Returns card-1 as the result under the picker's own request code, which is how the
            // screen tells the lines apart.
            shadowOf(cancel).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("cardInfo", card));
            Screens.settle();
        }
        // body reads the last save, the alliance line's, with the bank type 储蓄卡.
        assertEquals("{\"allianceFeeBank\":\"6217000010001234567\",\"allianceFeeBankType\":\"储蓄卡\",\"allianceFeeBankId\":\"card-1\",\"writeOffId\":\"wo-1\"}", body("dimWriteOff/save"));
        // The balance line shows the card returned for request code 30.
        assertEquals("提现账户:储蓄卡（6217000010001234567）", cancel.tvBalanceBank.getText().toString());
        // The picker opened again for the primary line ticks the card saved for it above.
        tap(cancel.tvPrimaryFeeBank);
        assertEquals("card-2", shadowOf(cancel).getNextStartedActivityForResult().intent.getStringExtra("cardID"));

        Screens.answers.put("dimWriteOff/applyWriteOff", OK);
        tap(cancel.tvCancel);
        // Without the clause ticked, the cancellation is not sent.
        assertEquals("请阅读并勾选《我已阅读并了解》", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.request("dimWriteOff/applyWriteOff"));
        cancel.cbClause.setChecked(true);
        tap(cancel.tvCancel);
        Screens.settle();
        assertEquals("GET", Screens.request("dimWriteOff/applyWriteOff").getMethod());
        // The whole flow loads the write-off info exactly twice, so the three card saves do not
        // each reload it.
        assertEquals(2, count("dimWriteOff/findByUser"));
    }

    @Test
    public void cancellationServiceNeedsAPayoutCardForTheBalanceThenCancels() throws Exception {
        // Every check passes except the balance, which is waiting, so cancelling stays blocked
        // until a payout card is chosen for the 35.20 cash.
        Screens.answers.put("bimUser/cancelPreCheckMap", "{\"validState\":\"passed\",\"validAuditEvent\":\"passed\",\"validBalance\":\"waiting\",\"validCompleteOrder\":\"passed\","
                + "\"validDispute\":\"passed\",\"validOrderAfter\":\"passed\",\"cancelCash\":\"35.20\"}");
        Screens.answers.put("bimUser/userCancel", OK);
        CancellationAccountsActivity service = Robolectric.buildActivity(CancellationAccountsActivity.class).setup().get();
        Screens.settle();
        assertTrue(service.tvDescribe.getText().toString().contains("¥35.20"));
        assertFalse(service.tvCancel.isEnabled());

        Spanned describe = (Spanned) service.tvDescribe.getText();
        // The first clickable span in the description opens the card picker for a result.
        describe.getSpans(0, describe.length(), ClickableSpan.class)[0].onClick(service.tvDescribe);
        ShadowActivity.IntentForResult picker = shadowOf(service).getNextStartedActivityForResult();
        assertEquals(BankCardListActivity.class.getName(), picker.intent.getComponent().getClassName());
        CardInfo card = new CardInfo();
        card.cardId = "card-1";
        card.cardNo = "6217000010001234567";
        card.cardType = "bank";
        shadowOf(service).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("cardInfo", card));
        // The chosen card's last four digits appear in the description, and the cancel button is
        // unlocked.
        assertTrue(service.tvDescribe.getText().toString().contains("尾号4567"));
        assertTrue(service.tvCancel.isEnabled());

        tap(service.tvCancel);
        // The clause is checked before the confirmation dialog appears.
        assertEquals("请先阅读《WDOM账号注销须知》", ShadowToast.getTextOfLatestToast());
        service.cbClause.setChecked(true);
        tap(service.tvCancel);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvDialogSure).performClick();
        Screens.settle();
        // The chosen card's id is sent as finalCashCardId, and the screen then goes to login.
        assertEquals("{\"finalCashCardId\":\"card-1\"}", body("bimUser/userCancel"));
        assertEquals(LoginActivity.class.getName(), shadowOf(service).getNextStartedActivity().getComponent().getClassName());
    }
}
