/*
 * Requests Android runtime permissions and reports the outcome to one listener. requestPermissions
 * finds the missing permissions and answers at once if there are none. Otherwise it stores the
 * request code and listener in static fields before asking the system. onRequestPermissionsResult
 * must then be called with the activity's result; it matches the code, clears the stored state,
 * and reports either a grant or the denied permissions.
 */
package com.lanletra.wdom.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请
 */
public class XPermissionUtils {

    /**
     * Only one request is pending at a time: a new request replaces the stored code and listener,
     * and -1 means none is pending.
     */
    private static int mRequestCode = -1;
    private static OnPermissionListener mListener;

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied);
    }

    /**
     * Grants at once when every permission is already held; otherwise asks for the missing ones.
     * The answer arrives in onRequestPermissionsResult, which BaseActivity forwards here.
     */
    public static void requestPermissions(Activity activity, int requestCode, String[] permissions, OnPermissionListener listener) {
        List<String> denied = getDeniedPermissions(activity, permissions);
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        mRequestCode = requestCode;
        mListener = listener;
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != mRequestCode || mListener == null) {
            return;
        }
        // The listener is cleared before it is called, so a repeated or late result with the same
        // code is ignored.
        OnPermissionListener listener = mListener;
        mListener = null;
        mRequestCode = -1;
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        // "Always denied": the system no longer shows its dialog for one of them
        // ("don't ask again"), so only the settings screen can grant it.
        boolean alwaysDenied = false;
        for (String permission : denied) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                alwaysDenied = true;
                break;
            }
        }
        listener.onPermissionDenied(denied.toArray(new String[0]), alwaysDenied);
    }

    private static List<String> getDeniedPermissions(Activity activity, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Permissions already granted are left out, so the system dialog asks only for the
            // rest.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
