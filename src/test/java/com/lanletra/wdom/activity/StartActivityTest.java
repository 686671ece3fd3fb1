/*
 * Robolectric tests for app start-up: the area list AppController fetches, and StartActivity's
 * agreement dialog, network check, version check and routing to LoginActivity or MainActivity.
 * State passes through the "ccs" preferences: is_read marks the agreement as accepted, Token
 * selects MainActivity over LoginActivity, and versionNo and province hold the area list. The
 * storage permissions are granted before each StartActivity is built, and the answer on
 * bimVersionInfo/check decides whether an update dialog appears and whether it can be skipped.
 */
package com.lanletra.wdom.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartActivityTest {

    @Before
    public void setUp() throws Exception {
        Screens.start();
    }

    @After
    public void tearDown() throws Exception {
        Screens.stop();
    }

    // The user grants the storage permissions StartActivity asks for.
    private void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE; "ccs" is the preferences file the app's code reads and
        // writes.
        return RuntimeEnvironment.getApplication().getSharedPreferences("ccs", 0);
    }

    @Test
    public void appControllerStoresANonEmptyAreaListAndRaisesItsVersion() {
        // The area request path ends with the stored version number, which is 0 while nothing is
        // stored.
        Screens.answers.put("bimArea/allAreaList/0", "[{\"areaName\":\"北京\"}]");
        // With lazy loading on, this first getApplication call is what creates the application and
        // runs its area request.
        RuntimeEnvironment.getApplication();
        Screens.settle();
        // A non-empty list is stored under province and versionNo goes from 0 to 1.
        assertEquals(1, prefs().getInt("versionNo", 0));
        assertEquals("[{\"areaName\":\"北京\"}]", prefs().getString("province", ""));

        // Asked again with version 1, an empty answer leaves both as they are.
        Screens.answers.put("bimArea/allAreaList/1", "[]");
        ((com.lanletra.wdom.common.AppController) RuntimeEnvironment.getApplication()).onCreate();
        // A second onCreate asks again, this time with version 1 in the path.
        Screens.settle();
        assertEquals(1, prefs().getInt("versionNo", 0));
        assertEquals("[{\"areaName\":\"北京\"}]", prefs().getString("province", ""));
    }

    @Test
    public void firstRunAgreementThenNoNewVersionOpensLogin() throws Exception {
        // The answered version equals the current 1.0.0, so no update dialog appears.
        Screens.answers.put("bimVersionInfo/check", "{\"versionNum\":\"1.0.0\",\"forceUpdate\":\"0\"}");
        grant();
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Without is_read, the agreement dialog is shown before any version check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tvDialogSure).performClick();
        Screens.settle();

        // Agreeing stores is_read and then runs the version check.
        assertTrue(prefs().getBoolean("is_read", false));
        // The current version and type android are sent as query parameters.
        assertEquals("/appapi/bimVersionInfo/check?currVersion=1.0.0&type=android", Screens.request("bimVersionInfo/check").getPath());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withATokenAnOptionalUpdateCanBeSkippedToMain() {
        // A stored is_read skips the agreement dialog, and a stored Token sends the user to
        // MainActivity rather than LoginActivity.
        prefs().edit().putBoolean("is_read", true).putString("Token", "tok").commit();
        Screens.answers.put("bimVersionInfo/check", "{\"versionNum\":\"2.0.0\",\"forceUpdate\":\"0\",\"explanation\":\"修复\"}");
        grant();
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        Screens.settle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog title adds a "V" prefix to the answered versionNum.
        assertEquals("发现新版本 V2.0.0", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.cancel).performClick();

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aForcedUpdateCannotBeSkipped() {
        prefs().edit().putBoolean("is_read", true).commit();
        // forceUpdate "1" makes the cancel button close the app instead of moving on.
        Screens.answers.put("bimVersionInfo/check", "{\"versionNum\":\"2.0.0\",\"forceUpdate\":\"1\"}");
        grant();
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        Screens.settle();

        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();

        assertTrue(activity.isFinishing());
        // A forced update that is cancelled finishes the activity and starts no other screen.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutANetworkTheCheckRunsAgainAfterTheSettingsAndCancelLeaves() {
        prefs().edit().putBoolean("is_read", true).commit();
        Screens.answers.put("bimVersionInfo/check", "{\"versionNum\":\"1.0.0\",\"forceUpdate\":\"0\"}");
        grant();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online NetworkInfo is kept so it can be restored later; setting it to null makes the
        // app see no network.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity activity = controller.get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("当前无网络，请前往设置", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        dialog.findViewById(R.id.tvDialogSure).performClick();
        // Confirming the no-network dialog opens the system settings screen.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // Back from the settings with the network on.
        shadowOf(network).setActiveNetworkInfo(online);
        // Pausing and then resuming acts as the return from settings; with the network restored,
        // the version check runs and, with no Token, LoginActivity opens.
        controller.pause().resume();
        Screens.settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        shadowOf(network).setActiveNetworkInfo(null);
        StartActivity offline = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogCancel).performClick();
        // Cancelling the no-network dialog finishes the start screen.
        assertTrue(offline.isFinishing());
    }
}
