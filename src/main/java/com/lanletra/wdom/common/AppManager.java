/*
 * Keeps one shared stack of open activities that callers add to and remove from. finishAllActivity
 * finishes each activity not already finishing, then empties the stack so no finished activity
 * stays referenced.
 */
package com.lanletra.wdom.common;

import android.app.Activity;

import java.util.Stack;

/**
 * 管理所有打开的activity
 */
public class AppManager {

    private static AppManager instance;

    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes the first matching entry; an activity that was never added is ignored.
        activityStack.remove(activity);
    }

    /**
     * 结束所有activity
     */
    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
