/*
 * Reports whether the installed "com.android.mms" package has a version code strictly between
 * 532000 and 540050.
 */
package com.vivo.assistant.services.info;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.vivo.VivoAssistantApplication;

import app.log3.JoviLog;

public class SmsVersionHelper {
    public static boolean isMmsVersionSupported() {
        PackageManager pkm = VivoAssistantApplication.getAppFrameApplication().getPackageManager();
        if (pkm != null) {
            try {
                PackageInfo info = pkm.getPackageInfo("com.android.mms", 0);
                if (info != null) {
                    int versionCode = info.versionCode;
                    // Both bounds are exclusive: 532000 and 540050 give false, while 532001 and
                    // 540049 give true. A null PackageManager, a missing package or null info also
                    // yields false.
                    if (versionCode > 532000 && versionCode < 540050) {
                        return true;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                JoviLog.debug("SmsVersionHelper", "NameNotFoundException:" + e.getMessage());
            }
        }
        return false;
    }
}
