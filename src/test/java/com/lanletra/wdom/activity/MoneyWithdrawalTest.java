/*
 * Tests the bank card list, adding a card, withdrawing and withdrawal records in Robolectric, and
 * holds the static fixtures and helpers MoneyServiceFeeTest imports. A test puts canned answers
 * per API path into Screens.answers, starts a screen with start(), then taps views and settles. It
 * checks the recorded request bodies, toasts and dialogs, and the result or the next intent the
 * screen started. body reads the last request to a path; bodies reads every request to it in
 * order, which shows paging.
 */
package com.lanletra.wdom.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanletra.wdom.R;
import com.lanletra.wdom.Screens;
import com.lanletra.wdom.bean.CardInfo;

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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import static com.lanletra.wdom.Screens.row;
import static com.lanletra.wdom.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Money: bank cards and withdrawals. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MoneyWithdrawalTest {

    /**
     * A first-level distributor in normal auth state, signed in before every test here and in
     * MoneyServiceFeeTest.
     */
    static final String USER = "{\"userId\":\"10001\",\"role\":\"distributor_first\",\"authState\":\"normal\"}";
    /**
     * c1 comes first, so a screen without a chosen card shows c1; the withdrawal screen shows
     * 尾号5678.
     */
    static final String CARDS = "[{\"cardId\":\"c1\",\"cardNo\":\"6222020012345678\",\"bankName\":\"中国工商银行\",\"cardType\":\"bank\"},"
            + "{\"cardId\":\"c2\",\"cardNo\":\"6217000011112222\",\"bankName\":\"中国建设银行\",\"cardType\":\"bank\"}]";
    /**
     * nowTime lies between cashStartTime and cashEndTime, so the cash window is open.
     */
    static final String OPEN = "{\"cashStartTime\":1765296000000,\"nowTime\":1765416600000,\"cashEndTime\":1765555200000}";

    @Before
    public void setUp() throws Exception {
        Screens.start();
        Screens.signIn(USER);
    }

    @After
    public void tearDown() throws Exception {
        Screens.stop();
    }

    static Intent intent(Class<?> screen) {
        // Targets the application context with the screen class, the same form the screens' own
        // explicit intents take.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs create through resume and visible. settle then lets the first network loads
        // finish, so callers assert on loaded data.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Screens.settle();
        return activity;
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, intent(screen));
    }

    /** The next screen the activity started, which must be the given one. */
    static Intent started(Activity activity, Class<?> screen) {
        // Robolectric removes the intent it returns, so successive calls walk the started screens
        // in order. If nothing was started, the null intent throws before the assert.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The body of the last request to a path. */
    static String body(String path) {
        // Reading drains an okio Buffer, so a clone is read to leave the recorded body intact for
        // later reads.
        return Screens.request(path).getBody().clone().readUtf8();
    }

    /** The bodies of the requests to a path, in order. */
    static List<String> bodies(String path) {
        List<String> found = new ArrayList<>();
        for (RecordedRequest request : Screens.requests) {
            // The query string is removed and /appapi/ is prepended, so both "path" and "path?x=1"
            // match a bare path key.
            if (request.getPath().replaceFirst("\\?.*", "").equals("/appapi/" + path)) {
                found.add(request.getBody().clone().readUtf8());
            }
        }
        return found;
    }

    @Test
    public void cardListTicksTheCurrentCardAndHandsTheChosenOneBack() {
        Screens.answers.put("bimUserWithdrawalAccount/getCardList", CARDS);
        // cardID marks c2 as the current card, so only the second row shows the tick.
        Intent intent = intent(BankCardListActivity.class).putExtra("cardID", "c2");
        BankCardListActivity activity = start(BankCardListActivity.class, intent);

        View first = row(activity.mRecyclerView, 0);
        // Only the last four digits are shown: 6222020012345678 becomes 尾号5678 with the debit-card
        // label.
        assertEquals("尾号5678储蓄卡", text(first, R.id.tvCardNo));
        assertEquals(View.GONE, first.findViewById(R.id.ivChoose).getVisibility());
        assertEquals(View.VISIBLE, row(activity.mRecyclerView, 1).findViewById(R.id.ivChoose).getVisibility());

        // Tapping a row returns RESULT_OK with that row's CardInfo, here c1, not the ticked c2.
        first.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("c1", ((CardInfo) shadowOf(activity).getResultIntent().getSerializableExtra("cardInfo")).cardId);
    }

    @Test
    public void addCardLooksTheBankUpAndSavesOnlyAValidCard() throws Exception {
        Screens.answers.put("bimUserWithdrawalAccount/validateAndCacheCardInfo", "{\"bankName\":\"招商银行\"}");
        Screens.answers.put("bimUserWithdrawalAccount/editBankCard", "{\"cardId\":\"c3\",\"cardNo\":\"6225880012345678\",\"bankName\":\"招商银行\",\"cardType\":\"bank\"}");
        // Built without start(), so no settle runs after setup; the screen needs no answer to
        // open.
        AddCardActivity activity = Robolectric.buildActivity(AddCardActivity.class).setup().get();

        activity.etBankNo.requestFocus();
        activity.etBankNo.setText("6225 8800 1234 5678");
        // Moving focus away from the card number sends the lookup, with the number as typed
        // (spaces kept) and isCheck false. The returned bankName fills the bank field.
        activity.etName.requestFocus();
        Screens.settle();
        assertEquals("{\"cardNo\":\"6225 8800 1234 5678\",\"isCheck\":false}", body("bimUserWithdrawalAccount/validateAndCacheCardInfo"));
        assertEquals("招商银行", activity.etBankName.getText().toString());

        activity.etName.setText("王晓明");
        activity.etOpenBank.setText("北京分行");
        // A Latin-letter bank name is refused with a toast before any save request.
        activity.etBankName.setText("CMB");
        activity.tvSubmit.performClick();
        assertEquals("银行名称格式不正确", ShadowToast.getTextOfLatestToast());
        activity.etBankName.setText("招商银行");
        activity.etBankNo.setText("");
        Screens.settle();
        activity.tvSubmit.performClick();
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.request("bimUserWithdrawalAccount/editBankCard"));

        activity.etBankNo.setText("6225 8800 1234 5678");
        Screens.settle();
        activity.tvSubmit.performClick();
        Screens.settle();
        // The saved cardNo has its spaces stripped: "6225 8800 1234 5678" becomes
        // 6225880012345678. On success the screen returns the saved card, c3.
        assertEquals("{\"cardNo\":\"6225880012345678\",\"bankName\":\"招商银行\",\"subbranch\":\"北京分行\",\"accountName\":\"王晓明\",\"isCheck\":false}",
                body("bimUserWithdrawalAccount/editBankCard"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("c3", ((CardInfo) shadowOf(activity).getResultIntent().getSerializableExtra("cardInfo")).cardId);
    }

    private ProfitWithdrawalActivity withdrawal() {
        Screens.answers.put("bimUserWithdrawalAccount/getCardList", CARDS);
        // As ServiceChargeActivity starts it.
        Intent intent = intent(ProfitWithdrawalActivity.class)
                .putExtra("money", new BigDecimal("500.00")).putExtra("type", "profitCash");
        // CARDS is answered before start so the screen opens with c1 chosen.
        ProfitWithdrawalActivity activity = start(ProfitWithdrawalActivity.class, intent);
        return activity;
    }

    @Test
    public void withdrawalToAChangedCardSubmitsDoCashAndShowsSuccess() throws Exception {
        Screens.answers.put("bimUserWithdrawalAccount/cashRangeLimit", OPEN);
        Screens.answers.put("bimUserWithdrawalAccount/doCash", "ok");
        ProfitWithdrawalActivity activity = withdrawal();
        assertEquals("尾号5678储蓄卡", activity.tvCardNo.getText().toString());

        // The picker opens with the current card c1 as cardID, so it can tick it.
        activity.rlCard.performClick();
        Intent pick = started(activity, BankCardListActivity.class);
        assertEquals("c1", pick.getStringExtra("cardID"));
        CardInfo second = new CardInfo();
        second.cardId = "c2";
        second.cardNo = "6217000011112222";
        second.bankName = "中国建设银行";
        second.cardType = "bank";
        // Hands back c2 as if the card list had returned it; the screen shows 尾号2222.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("cardInfo", second));
        assertEquals("尾号2222储蓄卡", activity.tvCardNo.getText().toString());

        activity.etAmount.setText("120.5");
        Screens.settle();
        activity.tvSure.performClick();
        Screens.settle();

        // doCash carries the amount as the typed string, not a number, and the newly chosen cardId
        // c2.
        assertEquals("{\"type\":\"profitCash\",\"amount\":\"120.5\",\"cardId\":\"c2\"}", body("bimUserWithdrawalAccount/doCash"));
        // On success the screen starts the success screen, returns RESULT_OK and finishes.
        started(activity, WithdrawalSuccessActivity.class);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void amountsOutsideTheRulesOrTheWindowAreRefused() {
        ProfitWithdrawalActivity activity = withdrawal();

        // At most two decimals, typed one key at a time.
        activity.etAmount.setText("12.34");
        // Appending a third decimal is refused by the field, so the text stays 12.34.
        activity.etAmount.getText().append("5");
        assertEquals("12.34", activity.etAmount.getText().toString());

        // More than the balance.
        activity.etAmount.setText("500.01");
        assertEquals("超过可提现余额", activity.tvBalance.getText().toString());
        assertFalse(activity.tvSure.isEnabled());

        // Below ¥1: refused before asking the server.
        activity.etAmount.setText("0.5");
        activity.tvSure.performClick();
        assertEquals("最低可提现金额为¥1", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.request("bimUserWithdrawalAccount/cashRangeLimit"));

        // Outside the cash window: the notice, and no doCash.
        Screens.answers.put("bimUserWithdrawalAccount/cashRangeLimit", "{\"cashStartTime\":1765296000000,\"nowTime\":1765555300000,\"cashEndTime\":1765555200000}");
        activity.etAmount.setText("500");
        Screens.settle();
        activity.tvSure.performClick();
        Screens.settle();
        // The notice dialog appears instead of a doCash request.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("提现申请于每月10日零点开放至当月13日零点。", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        assertNull(Screens.request("bimUserWithdrawalAccount/doCash"));
    }

    @Test
    public void withdrawalRecordsPageForTheirType() throws Exception {
        // The second record is still in apply state, shown as under review. 1000 is formatted with
        // a thousands separator as ¥1,000.00.
        Screens.answers.put("bimUserWithdrawalAccount/findCashList", "[{\"withdrawCashCode\":\"W2026120001\",\"applyTime\":\"2026-12-11 09:30:00\",\"withdrawCashState\":\"success\",\"withdrawCashAmount\":120.5,\"symbol\":1},"
                + "{\"withdrawCashCode\":\"W2026120002\",\"applyTime\":\"2026-12-12 10:00:00\",\"withdrawCashState\":\"apply\",\"withdrawCashAmount\":1000}]");
        // The type extra bondCash is copied into every page request, along with state all.
        Intent intent = intent(WithdrawalRecordActivity.class).putExtra("type", "bondCash");
        WithdrawalRecordActivity activity = start(WithdrawalRecordActivity.class, intent);

        View second = row(activity.mRecyclerView, 1);
        assertEquals("流水号:W2026120002", text(second, R.id.tvTitle));
        assertEquals("状态：审核中", text(second, R.id.tvStatus));
        assertEquals("金额: ¥1,000.00", text(second, R.id.tvAmount));
        // Page 1, then page 2 once the last row shows.
        List<String> pages = bodies("bimUserWithdrawalAccount/findCashList");
        assertEquals("{\"pageNo\":1,\"pageSize\":20,\"state\":\"all\",\"type\":\"bondCash\"}", pages.get(0));
        assertEquals("{\"pageNo\":2,\"pageSize\":20,\"state\":\"all\",\"type\":\"bondCash\"}", pages.get(1));
    }
}
