package com.lanletra.wdom.utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送：别名、恢复推送
 */
public class JPushUtils {

    // JPush matches each alias call to its callback by this number; only one call is ever made.
    private static final int ALIAS_SEQUENCE = 1;

    private final Context context;

    public JPushUtils(Context context) {
        this.context = context;
    }

    public void setAlias(String alias) {
        JPushInterface.setAlias(context, ALIAS_SEQUENCE, alias);
    }

    public void resumePush() {
        JPushInterface.resumePush(context);
    }
}
