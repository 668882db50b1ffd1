/*
 * Takes the WeChat SDK's callback when a payment ends. onCreate and onNewIntent pass the
 * delivering Intent to one IWXAPI, which calls back onReq or onResp, and an Intent it does not
 * handle closes the screen at once.
 */
package com.prisatra.yiyuanqiangbao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * The screen the WeChat app returns to after a payment. A paid answer (errCode 0) is broadcast as
 * ACTION_PAY_RESULT; the screen then closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final String ACTION_PAY_RESULT = "com.prisatra.yiyuanqiangbao.WX_PAY_RESULT";

    /**
     * Made in onCreate and reused by onNewIntent, which counts on onCreate having run first.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest callback rather than the Intent the screen
        // opened with.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // A cancelled or failed payment, or any other response type, sends no broadcast but still
        // closes the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == 0) {
            sendBroadcast(new Intent(ACTION_PAY_RESULT));
        }
        finish();
    }
}
