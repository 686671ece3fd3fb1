/*
 * Runs the app under Robolectric from a plain main method: main runs the Walk test through JUnit
 * and exits with its outcome. walk builds the first activity from system properties and then
 * loops. Each round runs the main looper, prints the screen, and follows any activity that the
 * screen or the application has started. Only when no activity is pending does it apply the next
 * step from -Dsteps, and it stops when the steps run out.
 */
package com.lanletra.wdom;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanletra.wdom.common.AppConstant;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under its host, Robolectric (README: the start command). Points
 * AppConstant.BASE_URL at -Dserver (the stand-in server), lets Robolectric create AppController,
 * starts StartActivity (or -Dactivity=Name with -Dextras=key=value,key=int:1,key=bool:true),
 * follows the activities each screen starts and prints each screen: its class, and the id, text
 * and visibility of its views. -Dsteps="id;id=text;id@2;..." clicks a view, types into it or taps
 * row 2 of a list, in order, on the dialog or popup shown or else on the current screen.
 */
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Walk.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit code, 0 on success and 1 otherwise, tells a calling script how the walk went;
        // failure traces are printed before it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public static class Walk {

        @Test
        public void walk() throws Exception {
            AppConstant.BASE_URL = System.getProperty("server", "http://127.0.0.1:8080/appapi/");
            Application app = RuntimeEnvironment.getApplication();
            // The user grants every permission the app asks for.
            shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
            String name = System.getProperty("activity", "StartActivity");
            // A name with no dot is taken as a class in the app's activity package, so
            // LoginActivity becomes com.lanletra.wdom.activity.LoginActivity.
            Intent intent = new Intent(app, Class.forName(name.contains(".") ? name : "com.lanletra.wdom.activity." + name));
            // Each comma-separated key=value becomes one extra. id=int:7 is put as the int 7,
            // id=bool:true as a boolean, and a value with neither prefix as a string. An entry
            // without = is skipped.
            for (String extra : System.getProperty("extras", "").split(",")) {
                if (extra.contains("=")) {
                    String key = extra.substring(0, extra.indexOf('='));
                    String value = extra.substring(extra.indexOf('=') + 1);
                    if (value.startsWith("int:")) {
                        intent.putExtra(key, Integer.parseInt(value.substring(4)));
                    } else if (value.startsWith("bool:")) {
                        intent.putExtra(key, Boolean.parseBoolean(value.substring(5)));
                    } else {
                        intent.putExtra(key, value);
                    }
                }
            }
            Deque<String> steps = new ArrayDeque<>();
            for (String step : System.getProperty("steps", "").split(";")) {
                if (!step.trim().isEmpty()) {
                    steps.add(step.trim());
                }
            }
            Activity activity = start(intent);
            while (true) {
                settle();
                print(activity);
                // Checks the activity first and then the application, since a screen may start the
                // next one through either context.
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    next = shadowOf(app).getNextStartedActivity();
                }
                // A started activity is built and becomes the current screen. The loop then
                // settles and prints it before taking any further step, so steps act on the newest
                // screen.
                if (next != null && next.getComponent() != null) {
                    activity = start(next);
                    continue;
                }
                if (steps.isEmpty()) {
                    break;
                }
                String step = steps.poll();
                // The id is the text before = for typing, or before @ for a row tap; etName=Ann
                // gives etName, and list@2 gives list.
                String id = step.contains("=") ? step.substring(0, step.indexOf('=')) : step.replaceFirst("@.*", "");
                Dialog dialog = ShadowDialog.getLatestDialog();
                PopupWindow popup = shadowOf(app).getLatestPopupWindow();
                // A showing dialog wins over a showing popup, which wins over the activity, so the
                // step goes to the topmost window.
                View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                        : popup != null && popup.isShowing() ? popup.getContentView() : activity.getWindow().getDecorView();
                View view = root.findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName()));
                System.out.println(">> " + step + (view == null ? "  (no such view here)" : ""));
                if (view != null && step.contains("=")) {
                    ((TextView) view).setText(step.substring(step.indexOf('=') + 1));
                } else if (view instanceof RecyclerView && step.contains("@")) {
                    // Only a row the list has laid out has a view holder; a row that is off screen
                    // gives null, and the step then does nothing.
                    RecyclerView.ViewHolder row = ((RecyclerView) view).findViewHolderForAdapterPosition(Integer.parseInt(step.substring(step.indexOf('@') + 1)));
                    if (row != null) {
                        row.itemView.performClick();
                    }
                } else if (view != null) {
                    view.performClick();
                }
                // The pause gives background work time to run before the next settle picks up its
                // results.
                Thread.sleep(350);
            }
        }

        private static Activity start(Intent intent) throws ClassNotFoundException {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        }

        private static void settle() throws InterruptedException {
            // Twenty rounds move the looper's clock 10 s in all, running delayed tasks, while the
            // 50 ms sleeps give other threads time to post their results.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                Thread.sleep(50);
            }
        }

        private static void print(Activity activity) {
            System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
            print(activity.getWindow().getDecorView(), 1);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("   -- dialog");
                print(dialog.getWindow().getDecorView(), 2);
            }
        }

        private static void print(View view, int depth) {
            // Only ids whose top byte is 0x7f, the app's own resource package, are looked up by
            // name; framework ids and generated ids are left unnamed.
            String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : null;
            CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
            if (id != null || (text != null && text.length() > 0)) {
                char[] indent = new char[depth * 2];
                Arrays.fill(indent, ' ');
                System.out.println(new String(indent) + view.getClass().getSimpleName() + (id == null ? "" : " #" + id)
                        + (text == null || text.length() == 0 ? "" : " \"" + text.toString().replace('\n', ' ') + "\"")
                        + (view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " [gone]" : " [invisible]"));
            }
            // The children of a group that is gone or invisible are not printed, so the listing
            // keeps to what can show on screen.
            if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i), depth + 1);
                }
            }
        }
    }
}
