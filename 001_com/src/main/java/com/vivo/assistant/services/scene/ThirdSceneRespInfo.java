/*
 * Describes a response to show for a third-party scene and turns it into either a toast or a
 * short-lived notification. Type 0 (RESP_TOAST) posts a toast to the given Handler; any other type
 * calls notificationThirdResp, which prefixes the title with the app label, shows a notification,
 * blocks the calling thread for five seconds and then cancels it. The list form of
 * dispatchRespNotify picks an entry by notifyType; the single form dispatches any entry that has a
 * package name.
 */
package com.vivo.assistant.services.scene;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.assistant.controller.notification.NotificationHelper;
import org.brivirel.card.sdk.utils.LogUtils;

import java.util.ArrayList;

public class ThirdSceneRespInfo {
    /**
     * The CARD_ codes share their values with the notify types; the list dispatch's log reads
     * notifyType 0 as card created and 1 as creation failed.
     */
    public static final int CARD_CREATED_OK = 0;
    public static final int CARD_CREAT_FAIL = 1;
    public static final int RESP_NOTIFY = 1;
    public static final int RESP_TOAST = 0;
    private static final String TAG = "ThirdSceneRespInfo";
    private String info;
    private int notifyType;
    private String packageName;
    private String title;
    private int type;

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return this.info;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNotifyType() {
        return this.notifyType;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    @Override
    public String toString() {
        return "ThirdSceneRespInfo{title='" + this.title + '\'' + ", info='" + this.info + '\'' + ", notifyType='" + this.notifyType + '\'' + ", packageName='" + this.packageName + '\'' + ", type=" + this.type + '}';
    }

    public static void dispatchRespNotify(final Context context, Handler handler, int notifyType, ArrayList<ThirdSceneRespInfo> arrayList) {
        if (arrayList != null) {
            // An entry without a package name stops the dispatch; only the first entry with a matching notify type is handled.
            for(final ThirdSceneRespInfo thirdSceneRespInfo : arrayList) {
                if (TextUtils.isEmpty(thirdSceneRespInfo.getPackageName())) {
                    return;
                }
                LogUtils.debug(TAG, "notifyType:" + notifyType + "  0 mean create ok,1 mean create fail");
                // Example: notifyType 1 with entries (notify 0, then notify 1 with type 0) skips
                // the first and toasts the second.
                if (thirdSceneRespInfo.getNotifyType() == notifyType) {
                    if (thirdSceneRespInfo.getType() == 0) {
                        // The toast runs on the Handler's thread, while notificationThirdResp
                        // below runs on the caller's thread and blocks it for five seconds.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                LogUtils.debug(ThirdSceneRespInfo.TAG, "make the toast:" + thirdSceneRespInfo.getInfo().toString());
                                // Duration 1 is Toast.LENGTH_LONG.
                                Toast.makeText(context, thirdSceneRespInfo.getInfo().toString(), 1).show();
                                LogUtils.debug(ThirdSceneRespInfo.TAG, "Toast end");
                            }
                        });
                    } else {
                        notificationThirdResp(context, thirdSceneRespInfo);
                    }
                    break;
                }
            }
        }
    }

    /**
     * A null info or empty package name does nothing; otherwise both notifyType branches act
     * alike, toasting for type 0 and notifying for any other type.
     */
    public static void dispatchRespNotify(final Context context, Handler handler, final ThirdSceneRespInfo thirdSceneRespInfo) {
        if (!(thirdSceneRespInfo == null || TextUtils.isEmpty(thirdSceneRespInfo.getPackageName()))) {
            if (thirdSceneRespInfo.getNotifyType() == 1) {
                if (thirdSceneRespInfo.getType() == 0) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, thirdSceneRespInfo.getInfo(), 1).show();
                        }
                    });
                } else {
                    notificationThirdResp(context, thirdSceneRespInfo);
                }
            } else if (thirdSceneRespInfo.getType() == 0) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, thirdSceneRespInfo.getInfo(), 1).show();
                    }
                });
            } else {
                notificationThirdResp(context, thirdSceneRespInfo);
            }
        }
    }

    private static void notificationThirdResp(Context context, ThirdSceneRespInfo info) {
        String title = info.getTitle();
        if (!TextUtils.isEmpty(info.getPackageName())) {
            // An unknown package gives an empty label, so the title becomes "[]" followed by the
            // title.
            title = "[" + getProgramNameByPackageName(context, info.getPackageName()) + "]" + title;
        }
        // The same tag "ThirdPart" and id 0 are passed to cancelNotification after the wait,
        // pairing this show with that cancel.
        NotificationHelper.showNotification("ThirdPart", 0, NotificationHelper.NotificationBuilder.build(context, title, info.getInfo()));
        try {
            // The caller blocks for 5000 ms; an interrupt is logged and ends the wait early, so
            // the notification is cancelled sooner.
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            LogUtils.error(TAG, "notificationThirdResp", e);
        }
        NotificationHelper.cancelNotification("ThirdPart", 0);
    }

    public static String getProgramNameByPackageName(Context context, String packageName) {
        String name = "";
        PackageManager pm = context.getPackageManager();
        try {
            // Flag 128 is PackageManager.GET_META_DATA; a package that is not installed is logged
            // and yields the empty name.
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 128)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.error(TAG, "getProgramNameByPackageName", e);
            return name;
        }
    }
}
