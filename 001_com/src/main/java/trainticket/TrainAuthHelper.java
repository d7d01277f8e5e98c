package trainticket;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.datachannel.notification.AuthGuideNotificationManager;

import account.AccountManager2;
import app.log3.JoviLog;
import app.notification5.NotificationUtils;
import app.service2.SdkServiceRegistry;

/**
 * The railway (GT) service went offline: an account whose trips came through it and that has not
 * authorized 12306 is told so (AuthGuideNotificationManager.sendGtOfflineNotification decides
 * whether it may be told again).
 */
public class TrainAuthHelper {
    private static final String TAG = "TrainModule--TrainAuthHelper";
    /** Business type and id of the offline notice (the guide's id plus one). */
    private static final String NOTICE_BUSINESS = "AUTH_GUIDE";
    private static final int NOTICE_ID = 1002;

    public static void checkAuthorization(Context context, String openId) {
        if (context == null || TextUtils.isEmpty(openId)) {
            JoviLog.d(TAG, "checkAuthorization,context or openId is empty");
            return;
        }
        boolean sent = AuthGuideNotificationManager.getInstance(context).sendGtOfflineNotification(openId);
        JoviLog.d(TAG, "checkAuthorization,sent = " + sent);
    }

    public static void onAccountLogin() {
        checkAuthorization(getContext(), AccountManager2.getInstance().getOpenId());
    }

    /** The notice was for the account that left, so it goes. */
    public static void onAccountLogout() {
        new NotificationUtils(getContext()).cancelNotification(NOTICE_BUSINESS, NOTICE_ID);
    }

    private static Context getContext() {
        return SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
    }
}
