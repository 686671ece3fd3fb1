/*
 * Receives WeChat payment results and passes the result code to the rest of the app as a broadcast
 * limited to its own package. onCreate shows a layout with no title and hands the launching intent
 * to a newly created SDK handle. onNewIntent creates another handle for each new intent. Either
 * path ends with the SDK calling onResp, which forwards only pay responses and then finishes.
 */
package com.lanletra.wdom.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanletra.wdom.R;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final String WX_PAY_ACTION = "com.lanletra.wdom.wxapi.WX_PAY_ACTION";
    public static final String RESULT_PAY = WXPayEntryActivity.class.getName() + ".RESULT_PAY";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or the platform rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_wx_pay_entry);
        IWXAPI api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER").handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Responses of any other type are ignored and the activity stays open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent();
            intent.setAction(WX_PAY_ACTION);
            intent.setPackage(getPackageName());
            // The raw errCode is sent unchanged, so the receiver compares it with the
            // BaseResp.ErrCode values.
            intent.putExtra(RESULT_PAY, baseResp.errCode);
            sendBroadcast(intent);
            finish();
        }
    }
}
