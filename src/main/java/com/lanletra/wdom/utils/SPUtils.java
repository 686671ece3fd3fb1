/*
 * Wraps one private SharedPreferences file, named at creation, with typed getters and setters.
 * Writes use apply, which updates memory at once and saves to disk in the background, so a read
 * right after a put already sees the new value.
 */
package com.lanletra.wdom.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写
 */
public class SPUtils {

    private final SharedPreferences sp;

    private SPUtils(Context context, String fileName) {
        // MODE_PRIVATE keeps the file readable only by this app.
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static SPUtils newInstance(Context context, String fileName) {
        return new SPUtils(context, fileName);
    }

    /**
     * A missing key gives "".
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
