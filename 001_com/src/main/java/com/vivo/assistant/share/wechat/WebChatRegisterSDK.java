/*
 * Wraps the WeChat open SDK for one activity. register creates and registers an IWXAPI, share
 * builds a message and sends it, and unregister releases the API. share must come after register:
 * before it, or after unregister, api is null and share fails with code -1.
 */
package com.vivo.assistant.share.wechat;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vivo.assistant.share.ShareCallback;
import com.vivo.assistant.share.ShareInfo;
import com.vivo.common.log.CommonLogger;

/**
 * WeChat client of the share page: shares a ShareInfo to a chat (toWhere 0) or to the moments
 * (toWhere 1) through the WeChat open SDK.
 */
public class WebChatRegisterSDK {
    private static final String TAG = "WebChatRegisterSDK";
    /** The app id registered with WeChat, as the other WeChat callers of the app use it. */
    private static final String APP_ID = "WECHAT_APP_ID_PLACEHOLDER";

    private final Activity activity;
    private IWXAPI api;

    public WebChatRegisterSDK(Activity activity) {
        this.activity = activity;
    }

    public WebChatRegisterSDK register() {
        // Uses the application context, so the API object does not keep the activity.
        api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), APP_ID, false);
        api.registerApp(APP_ID);
        return this;
    }

    public void unregister() {
        if (api != null) {
            api.unregisterApp();
            api.detach();
            api = null;
        }
    }

    public void share(ShareInfo info, ShareCallback callback) {
        if (api == null || !api.isWXAppInstalled()) {
            callback.callBackShareFail(-1, "wechat not installed");
            return;
        }
        WXMediaMessage message;
        // A url is sent as a web page. Otherwise a text object carries extra, or describe when
        // extra is empty.
        if (!TextUtils.isEmpty(info.url)) {
            message = new WXMediaMessage(new WXWebpageObject(info.url));
        } else {
            WXTextObject text = new WXTextObject();
            text.text = TextUtils.isEmpty(info.extra) ? info.describe : info.extra;
            message = new WXMediaMessage(text);
        }
        message.title = info.title;
        message.description = info.describe;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string comes from the current time, so each request gets a different
        // one.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        // equals is false for null and for any value but 1, so only toWhere 1 posts to the moments
        // and everything else goes to a chat.
        req.scene = Integer.valueOf(1).equals(info.toWhere)
                ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // true means WeChat accepted the request. How the share then goes inside WeChat is not
        // reported here.
        if (api.sendReq(req)) {
            callback.callBackShareSuccess();
        } else {
            CommonLogger.d(TAG, "share: request refused");
            callback.callBackShareFail(-2, "request refused");
        }
    }
}
