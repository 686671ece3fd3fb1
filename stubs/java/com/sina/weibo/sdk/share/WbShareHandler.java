// Stand-in for the Weibo SDK 4.x WbShareHandler: there is no Weibo app here, so it reports not installed and shares nothing.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        return true;
    }

    public boolean isWbAppInstalled() {
        return false;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
    }

    /** No share is ever sent to a Weibo app, so no result of one can come back. */
    public void doResultIntent(Intent data, WbShareCallback callback) {
    }
}
