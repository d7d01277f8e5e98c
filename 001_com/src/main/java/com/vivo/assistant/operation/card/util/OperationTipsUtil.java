/*
 * Looks up an installed package's PackageInfo with no extra flags, returning null after logging if
 * the lookup fails for any reason.
 */
package com.vivo.assistant.operation.card.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import app.log3.JoviLog;

public class OperationTipsUtil {
    private static final String TAG = "OperationTipsUtil";

    public static PackageInfo getPackageInfo(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "getPackageInfo,Exception:" , e);
        }
        return packageInfo;
    }
}
