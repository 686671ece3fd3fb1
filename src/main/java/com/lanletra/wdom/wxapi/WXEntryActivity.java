/*
 * Receives WeChat SDK callbacks and turns a successful login authorization into a broadcast inside
 * the app. onCreate builds the SDK handle and passes it the launching intent. onNewIntent does the
 * same for intents that arrive while the activity is alive. In both cases the SDK calls back
 * onResp. A successful login broadcasts the authorization code under WX_LOGIN_ACTION and then
 * closes, while a failed login or a share response just closes.
 */
package com.lanletra.wdom.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final String WX_LOGIN_ACTION = "WX_LOGIN_ACTION";
    /**
     * Extra key for the authorization code, built from WXPayEntryActivity's class name, so
     * receivers must read it through this constant.
     */
    public static final String RESULT_LOGIN = WXPayEntryActivity.class.getName() + ".RESULT_LOGIN";
    /**
     * Set in onCreate and reused by onNewIntent, which therefore depends on onCreate having run
     * first.
     */
    private IWXAPI wxapi;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() returning the newest intent instead of the launching one.
        setIntent(intent);
        wxapi.handleIntent(intent, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxapi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
        wxapi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendAuth.Resp) {
            int errCode = baseResp.errCode;
            if (errCode == BaseResp.ErrCode.ERR_OK) {
                SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                String code = resp.code;
                Intent intent = new Intent();
                intent.setAction(WX_LOGIN_ACTION);
                // Limiting the broadcast to this package keeps the code within this app.
                intent.setPackage(getPackageName());
                intent.putExtra(RESULT_LOGIN, code);
                sendBroadcast(intent);
                finish();
            } else {
                finish();
            }
        } else {
            // Type 2 is a share (send message) response
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    if (baseResp.getType() == 2) {
                        finish();
                    }
                    break;
                default:
                    // Response types other than 2 leave the activity open in both branches.
                    if (baseResp.getType() == 2) {
                        finish();
                    }
                    break;
            }
        }
    }
}
