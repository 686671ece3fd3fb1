/*
 * Robolectric tests for the profile screen, its nickname, sex, birthday and avatar editors, and
 * the settings screen. setUp signs a user in and answers the profile and update paths. Each test
 * builds a screen, opens editors from taps with open, and feeds their results back with handBack,
 * after which the profile's follow-up requests are checked. tap waits out the double-tap guard,
 * count tallies requests by path ignoring query strings, and picked writes a real image file for
 * the avatar flow.
 */
package com.lanletra.wdom.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;

import com.lanletra.wdom.R;
import com.lanletra.wdom.Screens;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile, its editors, the avatar and the settings screen. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ProfileScreensTest {

    /**
     * The signed-in user; its userId 10001 appears in every update body checked below.
     */
    static final String USER = "{\"userId\":\"10001\",\"userName\":\"王晓明\",\"userAccount\":\"13800000000\",\"role\":\"distributor_first\"}";
    /**
     * nickName arrives percent-encoded and sex arrives as a code. The profile shows the name
     * decoded and renders sex 2 as 女.
     */
    static final String PROFILE = "{\"userAccount\":\"13800000000\",\"nickName\":\"%E6%99%93%E6%98%8E\",\"headImageUrl\":\"https://img.shop.example/h.jpg\",\"sex\":\"2\",\"birthday\":\"1990-05-12\"}";

    @Before
    public void setUp() throws Exception {
        Screens.start();
        Screens.signIn(USER);
        Screens.answers.put("bimUser/getUserInfo", PROFILE);
        Screens.answers.put("bimUser/updateUserInfo", "{\"code\":200}");
    }

    @After
    public void tearDown() throws Exception {
        Screens.stop();
    }

    /** Taps a view the way a user does, past BaseActivity's 300 ms guard against double taps. */
    static void tap(View view) throws InterruptedException {
        // Idling the main looper first runs any pending tasks, so the wait starts from a quiet
        // state.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(310);
        view.performClick();
    }

    /** Opens the screen a tap started, with the intent it was started with. */
    static <T extends Activity> T open(Class<T> type, Activity from) {
        // Takes the intent the last tap started. Asserting its class fails fast when the tap
        // opened something else.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building the activity with the captured intent passes on its extras, as a real launch
        // would.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Screens.settle();
        return activity;
    }

    /** Hands the finished screen's result back to the screen that started it for result. */
    static void handBack(Activity caller, Activity finished) {
        // Only a finished screen has a result to hand back, so the helper refuses a screen that is
        // still running.
        assertTrue(finished.isFinishing());
        // Replays the result on the caller using the finished screen's own intent, result code and
        // result data.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        Screens.settle();
    }

    static int count(String path) {
        int n = 0;
        for (okhttp3.mockwebserver.RecordedRequest request : Screens.requests) {
            // The query string is cut off first, so requests with and without parameters count
            // under one path, unlike bodies in OrderScreensTest.
            if (request.getPath().replaceFirst("\\?.*", "").equals("/appapi/" + path)) {
                n++;
            }
        }
        return n;
    }

    /** A picked photo: a real JPEG file of the given size, as the picker hands it over. */
    static LocalMedia picked(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // ImageIO writes an all-black JPEG of the given size, so decoding the file reports real
        // dimensions.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // The same path is set as the Android Q path too, so whichever path the screen reads
        // resolves to the file.
        media.setAndroidQToPath(file.getPath());
        return media;
    }

    @Test
    public void profileShowsTheUserAndTheNicknameEditorSavesAnEncodedName() throws Exception {
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        Screens.settle();
        assertEquals("晓明", info.tvNickName.getText().toString());
        assertEquals("女", info.tvSex.getText().toString());
        assertEquals("1990-05-12", info.tvBirthday.getText().toString());
        assertEquals("13800000000", info.tvAccount.getText().toString());

        tap(info.rlNick);
        ChangeNickActivity nick = open(ChangeNickActivity.class, info);
        assertEquals("晓明", nick.etNickName.getText().toString());
        // An empty nickname is refused with a toast, and no update request is sent.
        nick.etNickName.setText("");
        tap(nick.tvSave);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.request("bimUser/updateUserInfo"));

        nick.etNickName.setText("小明 2");
        tap(nick.tvSave);
        Screens.settle();
        // The body carries the name percent-encoded as UTF-8, with the space as %20. The result
        // intent returns the same encoded text.
        assertEquals("{\"userId\":\"10001\",\"nickName\":\"%E5%B0%8F%E6%98%8E%202\"}", Screens.request("bimUser/updateUserInfo").getBody().readUtf8());
        assertEquals("%E5%B0%8F%E6%98%8E%202", shadowOf(nick).getResultIntent().getStringExtra("nickName"));

        handBack(info, nick);
        // The profile reloads after the result, making two getUserInfo calls in total, and sets
        // its own result to OK.
        assertEquals(2, count("bimUser/getUserInfo"));
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
    }

    @Test
    public void sexAndBirthdayEditorsSaveTheirChoiceAndRefuseAFutureBirthday() throws Exception {
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        Screens.settle();

        tap(info.rlSex);
        ChangeSexActivity sex = open(ChangeSexActivity.class, info);
        // The stored sex 2 preselects the woman row; choosing the man row saves 1.
        assertEquals(View.VISIBLE, sex.ivWoman.getVisibility());
        tap(sex.rlMan);
        tap(sex.tvSave);
        Screens.settle();
        assertEquals("{\"userId\":\"10001\",\"sex\":\"1\"}", Screens.request("bimUser/updateUserInfo").getBody().readUtf8());
        assertEquals("1", shadowOf(sex).getResultIntent().getStringExtra("sex"));
        handBack(info, sex);

        tap(info.rlBirthday);
        ChangeBirthdayActivity birthday = open(ChangeBirthdayActivity.class, info);
        assertEquals("1990-05-12", birthday.tvBirthday.getText().toString());
        tap(birthday.tvBirthday);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) shadowOf(picker).getView()).updateDate(2999, 0, 1);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertEquals("请选择正确的出生日期", ShadowToast.getTextOfLatestToast());
        assertEquals("1990-05-12", birthday.tvBirthday.getText().toString());

        tap(birthday.tvBirthday);
        picker = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) shadowOf(picker).getView()).updateDate(1991, 1, 3);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertEquals("1991-02-03", birthday.tvBirthday.getText().toString());
        tap(birthday.tvSave);
        Screens.settle();
        assertEquals("{\"userId\":\"10001\",\"birthday\":\"1991-02-03\"}", Screens.request("bimUser/updateUserInfo").getBody().readUtf8());
        assertEquals("1991-02-03", shadowOf(birthday).getResultIntent().getStringExtra("birthday"));
        handBack(info, birthday);
        // One initial load plus one reload for each handed-back editor gives three getUserInfo
        // calls.
        assertEquals(3, count("bimUser/getUserInfo"));
    }

    @Test
    public void aPickedAvatarIsCroppedUploadedAndSaved() throws Exception {
        Screens.answers.put("ioProgress/upload", "{\"objectUrl\":\"https://img.shop.example/a.jpg\"}");
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        Screens.settle();

        tap(info.ivHead);
        assertEquals(PictureSelectorActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        // The picker activity is never run; calling the static result listener delivers the picked
        // file directly.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picked("photo.jpg", 300, 200)));

        ClipPictureActivity clip = open(ClipPictureActivity.class, info);
        BitmapDrawable cropped = (BitmapDrawable) clip.ivPicture.getDrawable();
        // A 300 by 200 photo opens cropped to 200 by 200, the length of its shorter edge.
        assertEquals(200, cropped.getBitmap().getWidth());
        assertEquals(200, cropped.getBitmap().getHeight());
        tap(clip.tvSure);
        Screens.settle();
        // Confirming uploads the crop with module headerImg as a query parameter and returns the
        // uploaded objectUrl as the img extra.
        assertEquals("/appapi/ioProgress/upload?module=headerImg", Screens.request("ioProgress/upload").getPath());
        assertEquals("https://img.shop.example/a.jpg", shadowOf(clip).getResultIntent().getStringExtra("img"));

        handBack(info, clip);
        // The profile, not the crop screen, saves the new headImageUrl once the result is handed
        // back.
        assertEquals("{\"userId\":\"10001\",\"headImageUrl\":\"https://img.shop.example/a.jpg\"}", Screens.request("bimUser/updateUserInfo").getBody().readUtf8());
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
    }

    @Test
    public void settingsRowsOpenTheirScreensAndLogoutBlanksTheToken() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Screens.settle();
        assertEquals("晓明", setting.tvNickName.getText().toString());
        assertEquals("13800000000", setting.tvAccount.getText().toString());
        // The password row is hidden for this signed-in user.
        assertEquals(View.GONE, setting.tvSettingPwd.getVisibility());

        // rows and screens are parallel arrays: each row tap must start the screen at the same
        // index.
        View[] rows = {setting.rlPerson, setting.tvAboutUs, setting.tvAccountSale, setting.tvMemberEquity, setting.tvHelp};
        Class<?>[] screens = {PersonInfoActivity.class, AboutUsActivity.class, AccountSaleActivity.class, MemberEquityActivity.class, HelpActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(rows[i]);
            assertEquals(screens[i].getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        }

        tap(setting.tvLoginOut);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvDialogSure).performClick();
        // Reading with a null default tells a blank token from a removed one. Logout leaves the
        // Token key in the ccs preferences set to the empty string.
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("ccs", 0).getString("Token", null));
        // Confirming logout opens the login screen and finishes the settings screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setting.isFinishing());
    }
}
