package com.vivo.assistant.share.weibo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.sina.weibo.sdk.share.WbShareCallback;
import com.vivo.assistant.share.ShareCallback;
import com.vivo.assistant.share.ShareInfo;
import com.vivo.common.log.CommonLogger;

/**
 * Weibo client of the share page: hands the text and link of a ShareInfo to the Weibo app. When
 * Weibo comes back to the page (handleIntent), the pending share is reported to the
 * WbShareCallback as done.
 */
public class WeiboRegisterSDK {
    private static final String TAG = "WeiboRegisterSDK";
    private static final String PACKAGE_WEIBO = "com.sina.weibo";

    private Activity activity;
    private WbShareCallback wbShareCallback;
    private boolean sharePending;

    public WeiboRegisterSDK(Activity activity, WbShareCallback wbShareCallback) {
        this.activity = activity;
        this.wbShareCallback = wbShareCallback;
    }

    public void share(ShareInfo info, ShareCallback callback) {
        if (activity == null) {
            callback.callBackShareFail(-1, "released");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(PACKAGE_WEIBO);
        String text = TextUtils.isEmpty(info.url) ? info.extra
                : (TextUtils.isEmpty(info.title) ? info.url : info.title + " " + info.url);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            activity.startActivity(intent);
            sharePending = true;
            callback.callBackShareSuccess();
        } catch (ActivityNotFoundException e) {
            CommonLogger.d(TAG, "share: weibo not installed");
            callback.callBackShareFail(-1, "weibo not installed");
        }
    }

    /** Weibo came back to the page: a pending share is done. */
    public void handleIntent(Intent intent) {
        if (sharePending && wbShareCallback != null) {
            sharePending = false;
            wbShareCallback.onWbShareSuccess();
        }
    }

    public void unregister() {
        activity = null;
        wbShareCallback = null;
    }
}
