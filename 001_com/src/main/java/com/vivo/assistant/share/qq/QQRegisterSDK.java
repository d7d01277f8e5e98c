/*
 * Starts QQ with a plain-text send intent built from a ShareInfo and reports to the ShareCallback
 * at once. It reports success once the activity starts, and failure when QQ cannot be started or
 * after unregister has dropped the activity. No result comes back from QQ.
 */
package com.vivo.assistant.share.qq;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.vivo.assistant.share.ShareCallback;
import com.vivo.assistant.share.ShareInfo;
import com.vivo.common.log.CommonLogger;

/**
 * QQ client of the share page: hands the text and link of a ShareInfo to the QQ app (toWhere 0 a
 * chat, 1 the QQ zone, which QQ offers among its own targets).
 */
public class QQRegisterSDK {
    private static final String TAG = "QQRegisterSDK";
    private static final String PACKAGE_QQ = "com.tencent.mobileqq";

    private Activity activity;

    public QQRegisterSDK(Activity activity) {
        this.activity = activity;
    }

    public void share(ShareInfo info, ShareCallback callback) {
        // unregister nulls the activity, so any share after it fails at once.
        if (activity == null) {
            callback.callBackShareFail(-1, "released");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(PACKAGE_QQ);
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(info.title)) {
            text.append(info.title);
        }
        if (!TextUtils.isEmpty(info.url)) {
            // A newline joins title and url only when both are present: title "A" and url "u" give
            // "A\nu".
            text.append(text.length() > 0 ? "\n" : "").append(info.url);
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, info.title);
        // With neither title nor url, extra is sent as the text.
        intent.putExtra(Intent.EXTRA_TEXT, text.length() > 0 ? text.toString() : info.extra);
        try {
            activity.startActivity(intent);
            // Success here means only that QQ was started.
            callback.callBackShareSuccess();
        } catch (ActivityNotFoundException e) {
            CommonLogger.d(TAG, "share: qq not installed");
            callback.callBackShareFail(-1, "qq not installed");
        }
    }

    public void unregister() {
        activity = null;
    }
}
