/*
 * Launches the offline-notice page through an implicit intent limited to the app's own package,
 * then finishes the calling Activity.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.deeplink.base.BaseDeepLink;
import app.log3.JoviLog;

/**
 * GT离线提醒H5跳转
 */
public class GtOfflineDeepLink extends BaseDeepLink {

    private static final String TAG = "DeepLinkForGtOfflineJumpH5";

    public static boolean jumpToOfflineH5(Context context) {
        JoviLog.debug(TAG, "jumpToH5");
        try {
            Intent intent = new Intent();
            intent.setAction("com.vivo.assistant.gt.offline.notice");
            intent.setPackage("com.vivo.assistant");
            // NEW_TASK with CLEAR_TASK starts the target in a fresh task. A failed launch is only
            // logged, and the method still finishes the caller and returns true.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "jumpToH5", e);
        }
        ((Activity) context).finish();
        return true;
    }

}
