/*
 * Serves as the callback activity for the Tencent open SDK. onCreate builds an IWXAPI and passes
 * the launching intent to it, with this activity as the handler. Requests are ignored. Every
 * response is logged with its errCode, and then the activity closes.
 */
package com.vivo.assistant.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vivo.common.log.CommonLogger;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        CommonLogger.d("WXEntryActivity", "onResp errCode =" + resp.errCode);
        // The switch has only a default branch, so every errCode takes the same path.
        switch (resp.errCode) {
            default:
                break;
        }
        // finish runs after every response, whatever its errCode.
        finish();
    }
}
