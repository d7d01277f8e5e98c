/*
 * Tells the user the result of a third-party scene request, either as a Toast or as a short-lived
 * notification. Both `dispatchRespNotify` overloads choose by the info's type: 0 posts a Toast to
 * the given handler's thread, and any other value calls `notificationThirdResp`.
 * `notificationThirdResp` prefixes the title with the app label from
 * `getProgramNameByPackageName`. It then shows the notification, sleeps the calling thread for
 * five seconds and cancels it.
 */
package com.vivo.assistant.services.scene;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.assistant.controller.notification.NotificationHelper;
import com.vivo.assistant.vbs.beans.sms.ThirdSceneRespInfo;

import java.util.ArrayList;

import app.log3.JoviLog;

import app.notification5.NotificationUtils;

/**
 * 支持第三方上报以及执行结果回传
 */
public class ThirdSceneRespUtils {
    private static final String TAG = "ThirdSceneRespUtils";

    /**
     * Acts on at most one entry: the first whose notifyType equals the requested one. A null list
     * does nothing.
     */
    public static void dispatchRespNotify(final Context context, Handler handler, int notifyType, ArrayList<ThirdSceneRespInfo> thirdSceneRespInfos) {
        if (thirdSceneRespInfos != null) {
            for (final ThirdSceneRespInfo thirdSceneRespInfo : thirdSceneRespInfos) {
                // Returning here ends the whole loop, so entries after one with an empty package
                // name are never checked, even if they would match.
                if (TextUtils.isEmpty(thirdSceneRespInfo.getPackageName())) {
                    JoviLog.debug(TAG, "thirdSceneRespInfo.getPackageName() is null");
                    return;
                }
                JoviLog.debug(TAG, "notifyType:" + notifyType + "  0 mean create ok,1 mean create fail");
                if (thirdSceneRespInfo.getNotifyType() == notifyType) {
                    // Type 0 shows a Toast; every other type goes through the notification path.
                    if (thirdSceneRespInfo.getType() == 0) {
                        handler.post(new Runnable() {// 在 handler 所在线程显示 Toast
                            @Override
                            public void run() {
                                JoviLog.debug(TAG, "make the toast:" + thirdSceneRespInfo.getInfo().toString());
                                // `getInfo()` must be non-null here or `toString()` throws on the
                                // handler thread.
                                Toast.makeText(context, thirdSceneRespInfo.getInfo().toString(), Toast.LENGTH_LONG).show();
                                JoviLog.debug(TAG, "Toast end");
                            }
                        });
                    } else {
                        // Runs on the caller's thread and blocks it for about five seconds.
                        notificationThirdResp(context, thirdSceneRespInfo);
                    }
                    break;//即便有两个第三方 相同 notify type 也存在只执行一个的机制
                }
            }
        }
    }

    /**
     * Returns the installed app's label, or an empty string if the package is not found, which
     * yields a title like "[]title".
     */
    private static String getProgramNameByPackageName(Context context, String packageNames) {
        PackageManager packageManager = context.getPackageManager();
        String programName = "";
        try {
            programName = packageManager.getApplicationLabel(
                    packageManager.getApplicationInfo(packageNames, PackageManager.GET_META_DATA)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            JoviLog.errorWithThrowable(TAG, "getProgramNameByPackageName NameNotFoundException:", e);
        }
        return programName;
    }

    private static void notificationThirdResp(Context context, ThirdSceneRespInfo thirdSceneRespInfo) {
        String title = thirdSceneRespInfo.getTitle();
        // Produces titles such as "[Label]Original title"; an empty package name leaves the title
        // unchanged.
        if (!TextUtils.isEmpty(thirdSceneRespInfo.getPackageName()))
            title = "[" + getProgramNameByPackageName(context, thirdSceneRespInfo.getPackageName()) + "]" + title;
        JoviLog.debug(TAG, "notificationThirdResp,title = " + title);
        NotificationUtils notificationUtils = new NotificationUtils(context);
        // Uses the tag "ThirdPart" and id 0, the same pair cancelled below.
        NotificationHelper.notifyNew(notificationUtils, 1, "ThirdPart", 0,
                NotificationHelper.NotificationBuilderHelper.buildSimpleNotification("ThirdPart", title, thirdSceneRespInfo.getInfo()), null, null);
        try {
            // The pause keeps the notification visible before removal. An interrupt only logs and
            // cancels early.
            Thread.sleep(5 * 1000);
        } catch (InterruptedException e) {
            JoviLog.errorWithThrowable(TAG, "notificationThirdResp InterruptedException:", e);
        }
        notificationUtils.cancelNotification("ThirdPart", 0);
    }

    /**
     * 不支持并发情况的第三方任务上报
     */
    public static void dispatchRespNotify(final Context context, Handler handler, ThirdSceneRespInfo thirdSceneRespInfo) {
        if (thirdSceneRespInfo == null || TextUtils.isEmpty(thirdSceneRespInfo.getPackageName())) {
            JoviLog.debug(TAG, "thirdSceneRespInfo is null or thirdSceneRespInfo.getPackageName() is null");
            return;
        }
        // Both branches of the notifyType check take the same action: a Toast for type 0,
        // otherwise a notification.
        if (thirdSceneRespInfo.getNotifyType() == 1) {
            if (thirdSceneRespInfo.getType() == 0) {
                handler.post(new Runnable() {// 在 handler 所在线程显示 Toast
                    @Override
                    public void run() {
                        Toast.makeText(context, thirdSceneRespInfo.getInfo(), Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                notificationThirdResp(context, thirdSceneRespInfo);
            }
        } else {
            if (thirdSceneRespInfo.getType() == 0) {
                handler.post(new Runnable() {// 在 handler 所在线程显示 Toast
                    @Override
                    public void run() {
                        Toast.makeText(context, thirdSceneRespInfo.getInfo(), Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                notificationThirdResp(context, thirdSceneRespInfo);
            }
        }
    }
}
