/*
 * Robolectric tests for the milk-card and wallet screens. Each test registers canned server
 * replies in Screens.answers, keyed by endpoint path, then builds an activity and calls
 * Screens.settle before reading views or the recorded requests. Screens to screen hand-offs are
 * followed by taking the next started Intent from the shadow and building the target activity from
 * it. Results coming back are simulated with receiveResult. setUp and tearDown bracket every test
 * with Screens.start and Screens.stop, and setUp signs in a second-level distributor.
 */
package com.lanletra.wdom.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanletra.wdom.R;
import com.lanletra.wdom.Screens;
import com.lanletra.wdom.bean.CardInfo;
import com.lanletra.wdom.bean.SceneInfo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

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

import java.util.ArrayList;

import static com.lanletra.wdom.Screens.row;
import static com.lanletra.wdom.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MilkCardScreensTest {

    @Before
    public void setUp() throws Exception {
        Screens.start();
        // The sign-in payload is JSON; the role decides which screens and options the activities
        // show, and one test in a sibling class re-signs in as another role.
        Screens.signIn("{\"userId\":\"u-7\",\"role\":\"distributor_second\",\"authState\":\"normal\"}");
    }

    @After
    public void tearDown() throws Exception {
        Screens.stop();
    }

    /**
     * Reads a view from whichever dialog Robolectric saw last, so it must be called right after
     * the click that opens that dialog. An earlier dialog would otherwise be searched.
     */
    static View dialogView(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().findViewById(id);
    }

    @Test
    public void theWalletListsBankAndWeChatCardsAndADetailEditsAndDeletesOne() {
        // The bank and wallet entries are told apart by cardType, which decides the RecyclerView
        // each one lands in.
        Screens.answers.put("bimUserWithdrawalAccount/getCardList", "[{\"cardId\":\"c-1\",\"cardNo\":\"6222021202041234567\",\"bankName\":\"中国工商银行\",\"cardType\":\"bank\",\"subbranch\":\"西湖支行\",\"accountName\":\"王晓明\"},"
                + "{\"cardId\":\"c-2\",\"cardNo\":\"13800001234\",\"bankName\":\"微信零钱\",\"cardType\":\"wechat\",\"accountName\":\"王晓明\"}]");
        CardListActivity list = Robolectric.buildActivity(CardListActivity.class).setup().get();
        Screens.settle();
        // A bank number keeps only its last four digits: the 19-digit number becomes 15 asterisks
        // plus "4567". The 11-digit WeChat account keeps its first three and last four digits with
        // four asterisks between.
        assertEquals("***************4567", text(row(list.mBankRecyclerView, 0), R.id.tvCardNo));
        assertEquals("138****1234", text(row(list.mWeChatRecyclerView, 0), R.id.tvCardNo));
        row(list.mBankRecyclerView, 0).performClick();
        // Tapping a bank row starts the detail screen; this Intent is kept and later reused as the
        // request Intent when the result returns to the list.
        Intent open = shadowOf(list).getNextStartedActivity();

        CardDetailActivity detail = Robolectric.buildActivity(CardDetailActivity.class, open).setup().get();
        // The title joins the bank name with the card's last four digits in parentheses.
        assertEquals("中国工商银行(4567)", detail.tvBankName.getText().toString());
        detail.tvEditCard.performClick();
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(AddCardActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen gets the whole CardInfo as a Serializable extra; changing the copy here
        // and sending it back simulates saving on the edit screen.
        CardInfo edited = (CardInfo) edit.getSerializableExtra("cardInfo");
        edited.subbranch = "文三路支行";
        // An OK result carrying "cardInfo" makes the detail redraw from the returned card, so the
        // branch field shows the new subbranch without a reload.
        shadowOf(detail).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("cardInfo", edited));
        assertEquals("文三路支行", detail.tvOpenBank.getText().toString());

        Screens.answers.put("bimUserWithdrawalAccount/deleteBankCard", "success");
        Screens.settle();
        detail.tvDelCard.performClick();
        // The delete tap only opens a confirmation dialog; the request is sent after its confirm
        // button is tapped.
        dialogView(R.id.tvDialogSure).performClick();
        Screens.settle();
        // The delete body is JSON that names the card by cardId.
        assertTrue(Screens.request("bimUserWithdrawalAccount/deleteBankCard").getBody().readUtf8().contains("\"cardId\":\"c-1\""));
        // After deleting, the detail finishes with RESULT_OK. This is the signal the wallet uses
        // to reload.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());

        // Back in the wallet an OK result reloads the cards.
        Screens.requests.clear();
        shadowOf(list).receiveResult(open, Activity.RESULT_OK, null);
        Screens.settle();
        assertEquals("GET", Screens.request("bimUserWithdrawalAccount/getCardList").getMethod());
    }

    @Test
    public void cardInfoShowsPackagesAndTheirTraceCopiesTheNumberAndOpensChangeAndTransfer() {
        Screens.answers.put("yearCard/getVirtualCardInfo", "{\"virtualPackageId\":\"VP1\",\"totalCount\":12,\"recipientName\":\"李红\",\"recipientPhoneNum\":\"13900001111\","
                + "\"recipientProvince\":\"浙江省\",\"recipientCity\":\"杭州市\",\"recipientCounty\":\"西湖区\",\"validState\":\"1\",\"transState\":\"0\","
                + "\"packageList\":[{\"packageContent\":\"纯牛奶,酸奶\",\"transportCompany\":\"SF\",\"transportNo\":\"SF123\"},{\"packageContent\":\"纯牛奶\"}]}");
        Screens.answers.put("somOrder/getPackageTrack", "{\"expName\":\"顺丰\",\"expNumber\":\"SF123\",\"traceList\":[{\"time\":\"11-07 14:20\",\"description\":\"已签收\"}]}");
        // The card screen reads the package id from the "cardID" extra and sends it as the
        // virtualPackageId query parameter.
        CardInfoActivity activity = Robolectric.buildActivity(CardInfoActivity.class, new Intent().putExtra("cardID", "VP1")).setup().get();
        Screens.settle();

        assertEquals("/appapi/yearCard/getVirtualCardInfo?virtualPackageId=VP1", Screens.request("yearCard/getVirtualCardInfo").getPath());
        assertEquals("李红", activity.tvName.getText().toString());
        // Province, city and county are joined with no separator.
        assertEquals("浙江省杭州市西湖区", activity.tvProvice.getText().toString());
        // packageContent is split on commas, one item per line: "纯牛奶,酸奶" becomes two lines.
        assertEquals("纯牛奶\n酸奶", activity.tvGoodsName.getText().toString());
        // The trace is fetched for the first package, using its transportNo and transportCompany
        // as query parameters.
        assertEquals("/appapi/somOrder/getPackageTrack?transportNo=SF123&transportCompany=SF", Screens.request("somOrder/getPackageTrack").getPath());
        // The waybill line is expName followed by "运单号:" and expNumber.
        assertEquals("顺丰运单号:SF123", activity.tvTransCompany.getText().toString());
        // The screen scrolls: each package shows.
        assertEquals(activity.mPackgeRecyclerView.getAdapter().getItemCount(), activity.mPackgeRecyclerView.getChildCount());
        assertEquals("已签收", text(row(activity.mRecyclerView, 0), R.id.tvDesc));
        // Each package row is labelled with its position counted from one over totalCount, so row
        // 1 with totalCount 12 reads "2/12期".
        assertEquals("2/12期", ((TextView) row(activity.mPackgeRecyclerView, 1).findViewById(R.id.cbPageck)).getText().toString());

        // The copy button puts the current waybill number on the system clipboard.
        activity.tvCopyCode.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The second package has no waybill: its trace is cleared.
        row(activity.mPackgeRecyclerView, 1).performClick();
        assertEquals("", activity.tvTransCompany.getText().toString());
        assertTrue(activity.traceListBeanList.isEmpty());

        Screens.settle();
        activity.llChangeCard.performClick();
        // The change-card screen receives the package id under the "virtualPackageId" key.
        assertEquals("VP1", shadowOf(activity).getNextStartedActivity().getStringExtra("virtualPackageId"));
        Screens.settle();
        activity.rlTrans.performClick();
        Intent transfer = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransformCardActivity.class.getName(), transfer.getComponent().getClassName());

        TransformCardActivity transform = Robolectric.buildActivity(TransformCardActivity.class, transfer).setup().get();
        // The two phone fields must match before anything is sent; here they differ in the last
        // digit.
        transform.etPhone.setText("13911112222");
        transform.etComfirmPhone.setText("13911112223");
        transform.rlSure.performClick();
        assertEquals("两次输入的号码不一致", ShadowToast.getTextOfLatestToast());
        // request returns null when no call to that endpoint was recorded, so this proves the
        // mismatch stopped the transfer.
        assertNull(Screens.request("yearCard/transCardCustomer"));
        Screens.answers.put("yearCard/transCardCustomer", "success");
        transform.etComfirmPhone.setText("13911112222");
        Screens.settle();
        transform.rlSure.performClick();
        Screens.settle();
        // The pattern accepts tel and virtualPackageId in either order, since the JSON key order
        // of the body is not fixed.
        assertTrue(Screens.request("yearCard/transCardCustomer").getBody().readUtf8().matches(".*\"tel\":\"13911112222\".*\"virtualPackageId\":\"VP1\".*|.*\"virtualPackageId\":\"VP1\".*\"tel\":\"13911112222\".*"));
        assertTrue(transform.isFinishing());
    }

    @Test
    public void changeCardInfoLoadsTheCardAndSavesAChangedAddressAfterConfirming() {
        // MemberRightsTest.CARD is the shared card reply. The update reply is the same card with
        // the county swapped.
        Screens.answers.put("yearCard/getMyYearCard", MemberRightsTest.CARD);
        Screens.answers.put("bimArea/getAddrAnalysis", "{\"name\":\"李红\",\"tel\":\"13900001111\",\"province\":\"浙江省\",\"city\":\"杭州市\",\"region\":\"拱墅区\",\"addrStr\":\"湖墅南路 12 号\"}");
        Screens.answers.put("yearCard/updateYearCard", MemberRightsTest.CARD.replace("西湖区", "拱墅区"));
        ChangeCardInfoActivity activity = Robolectric.buildActivity(ChangeCardInfoActivity.class, new Intent().putExtra("virtualPackageId", "VP1")).setup().get();
        Screens.settle();
        assertEquals("李红", activity.etName.getText().toString());
        // The appointed shipping day 5 is shown as "每月5日". It is sent back as appointShippingDay 5
        // on save.
        assertEquals("每月5日", activity.tvTime.getText().toString());
        // The confirm button carries the number of changes still allowed.
        assertEquals("确认( 剩余修改次数2次)", activity.tvSave.getText().toString());

        activity.etAllInfo.setText("李红 13900001111 浙江省杭州市拱墅区湖墅南路 12 号");
        // tvAuto sends the pasted text to getAddrAnalysis. The parsed province, city and region
        // fill the area field joined with no separator.
        activity.tvAuto.performClick();
        Screens.settle();
        assertEquals("浙江省杭州市拱墅区", activity.tvChooseArea.getText().toString());

        // Same shipping day, another address: the latest-shipment notice asks first.
        activity.rlSure.performClick();
        // The notice text is read from the dialog the save tap opened.
        assertEquals("您修改的信息将在最近一次发货中生效，是否确认修改？", ((TextView) dialogView(R.id.tvContent)).getText().toString());
        dialogView(R.id.tvDialogCancel).performClick();
        Screens.settle();
        // The update body carries the new county, the package id from the start Intent and the
        // unchanged shipping day.
        String body = Screens.request("yearCard/updateYearCard").getBody().readUtf8();
        assertTrue(body, body.contains("\"recipientCounty\":\"拱墅区\"") && body.contains("\"virtualPackageId\":\"VP1\"") && body.contains("\"appointShippingDay\":5"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickingTodayAsShippingDayTakesEffectNextMonth() {
        // The replacement adds lastOrderTime at the start of every JSON object in the card reply,
        // nested ones included.
        Screens.answers.put("yearCard/getMyYearCard", MemberRightsTest.CARD.replace("{", "{\"lastOrderTime\":\"2020-01-05 08:00:00\","));
        ChangeCardInfoActivity activity = Robolectric.buildActivity(ChangeCardInfoActivity.class, new Intent().putExtra("virtualPackageId", "VP1")).setup().get();
        Screens.settle();
        activity.tvTime.performClick();
        // Today's day of month is read from the shadowed system clock through the app's own
        // formatter, so the picked day matches what the screen compares against.
        int today = Integer.parseInt(com.lanletra.wdom.utils.OATimeUtils.getTime(org.robolectric.shadows.ShadowSystem.currentTimeMillis(), "dd"));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker lists days from 1 with item index day minus one, capped at 28: day 12 is
        // index 11, and days 29 to 31 all pick index 27.
        shadowOf(picker).clickOnItem(Math.min(today, 28) - 1);
        assertTrue(((TextView) dialogView(R.id.tvContent)).getText().toString().contains("下月发货时生效"));
    }

    @Test
    public void cardHoldersShowStatisticsFilterSortMaskAndOpenTheMember() {
        // The statistics reply fills the header figures; allCardCount 5 is shown as "全部奶卡(张):5".
        Screens.answers.put("myNewContacts/getCardContactsStatisticsInfo", "{\"cardUserCount\":3,\"allCardCount\":5,\"validCardCount\":4,\"impendingCardCount\":1}");
        // Names arrive percent-encoded and the list shows them decoded. Two holders share endTime
        // 1000 and one has 3000.
        Screens.answers.put("myNewContacts/getCardContactsList", "[{\"name\":\"%E6%9D%8E%E7%BA%A2\",\"distributorId\":\"d-1\",\"endTime\":3000,\"allCardCount\":2,\"validCardCount\":1},"
                + "{\"name\":\"%E5%BC%A0%E4%BC%9F\",\"distributorId\":\"d-2\",\"endTime\":1000,\"allCardCount\":1,\"validCardCount\":1},"
                + "{\"name\":\"%E9%99%88%E9%9D%99\",\"distributorId\":\"d-3\",\"endTime\":1000,\"allCardCount\":3,\"validCardCount\":3}]");
        CardAccountActivity activity = Robolectric.buildActivity(CardAccountActivity.class).setup().get();
        Screens.settle();
        assertEquals("全部奶卡(张):5", activity.tvLevel2.getText().toString());
        // Default order: earliest end first.
        assertEquals("李红", text(row(activity.mRecyclerView, 2), R.id.tvName));

        activity.tvDateFilter.performClick();
        // The date-filter dialog's rlAll option re-sorts the list, changing which holder is in row
        // 0.
        dialogView(R.id.rlAll).performClick();
        assertEquals("陈静", text(row(activity.mRecyclerView, 0), R.id.tvName));
        Screens.settle();
        activity.tvFixedFilter.performClick();
        dialogView(R.id.rlLevel2).performClick();
        // The adapter holds one row beyond the holders, so the count minus one gives the two
        // holders left after the rlLevel2 filter.
        assertEquals(2, activity.mRecyclerView.getAdapter().getItemCount() - 1);
        // The eye starts open: the first tap masks the names.
        activity.cbEyes.performClick();
        // Masking replaces each character of a name with one asterisk: a two-character name
        // becomes "**".
        assertEquals("**", text(row(activity.mRecyclerView, 1), R.id.tvName));

        row(activity.mRecyclerView, 1).performClick();
        Intent member = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberDetailActivity.class.getName(), member.getComponent().getClassName());
        // The member screen gets the holder's distributorId as "id", and "from" set to 1 marks
        // this list as the caller.
        assertEquals("d-1", member.getStringExtra("id"));
        assertEquals(1, member.getIntExtra("from", 0));
    }

    @Test
    public void inviteCardsPageAndTheCurrentOneIsSharedToMomentsWithItsCode() throws Exception {
        // MemberRightsTest.installWeChat makes WeChat appear installed, so sharing builds a WeChat
        // Intent instead of stopping early.
        MemberRightsTest.installWeChat();
        // Canned base64 reply used as the QR image that is shared.
        Screens.answers.put("share/getWmpQRCode", "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNgAAAAAgABSK+kcQAAAABJRU5ErkJggg==");
        // Each SceneInfo becomes one ViewPager page. The list is passed as a Serializable "list"
        // extra, as the promotion screen does.
        ArrayList<SceneInfo> scenes = new ArrayList<>();
        for (String id : new String[]{"g-1", "g-2"}) {
            SceneInfo scene = new SceneInfo();
            scene.goodsId = id;
            scene.title = "邀请 " + id;
            scene.retailPrice = new java.math.BigDecimal("99");
            scene.markingPrice = new java.math.BigDecimal("128");
            scenes.add(scene);
        }
        CardVPActivity activity = Robolectric.buildActivity(CardVPActivity.class, new Intent().putExtra("list", scenes)).setup().get();
        assertEquals(2, activity.mViewPager.getAdapter().getCount());
        // Moving to page 1 makes the share use the second scene, so the QR request must carry
        // goodsId g-2.
        activity.mViewPager.setCurrentItem(1);
        activity.rlFriendCircle.performClick();
        Screens.settle();

        String body = Screens.request("share/getWmpQRCode").getBody().readUtf8();
        // The QR request names the scene's goods and the mini-program page the code opens.
        assertTrue(body, body.contains("\"goodsId\":\"g-2\"") && body.contains("\"page\":\"pages/recruit/recruit-show/recruit-show\""));
        // The share Intent is started from the application, not the activity, so it is read from
        // the application's shadow.
        Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Req.fromBundle rebuilds the SDK request from the Intent extras so its scene and message
        // can be checked.
        req.fromBundle(toWeChat.getExtras());
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // WXSceneTimeline is the SDK's moments scene. The message carries an image object built
        // from the QR reply.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertTrue(req.message.mediaObject instanceof WXImageObject);
    }
}
