package com.vivo.operationmodule.framework.base.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;

import app.log3.SystemUtil2;
import app.sysprop.SystemPropertyUtils;

/**
 * Device facts the operation (server configuration) requests send, and whether the phone uses the
 * newer settings style, where the explanation of a switch is its summary instead of a separate
 * message category.
 */
public class OperationChecker {

    private OperationChecker() {
    }

    /** The newer settings style comes with ROM 9 and later. */
    public static boolean isNewStyle() {
        return SystemUtil2.isRomAtLeast9();
    }

    /** Whether the operation (newer) settings style is on. */
    public static boolean isEnabled() {
        return isNewStyle();
    }

    /** Same as isEnabled; the sport settings ask under this name. */
    public static boolean isOperationMode() {
        return isNewStyle();
    }

    public static String getImei() {
        Context context = VivoAssistantApplication.getAppContext();
        return context == null ? "" : VivoAssistantApplication.getImei(context);
    }

    public static String getEmmcId() {
        return SystemPropertyUtils.getEmmcId();
    }

    /** The product model; the build model when the phone reports none. */
    public static String getModel() {
        String model = SystemPropertyUtils.productModel;
        return TextUtils.isEmpty(model) ? Build.MODEL : model;
    }

    /** The product (OS) version. */
    public static String getSysVersion() {
        return SystemPropertyUtils.productVersion;
    }

    public static String getRomVersion() {
        return SystemPropertyUtils.romVersion;
    }

    /** The device form (phone, tablet, fold) as the phone's internet name tells it. */
    public static String getPd() {
        return SystemUtil2.getRawInternetName();
    }

    /** Version code of an installed package, 0 when it is not installed. */
    public static int getAppVersionCode(String packageName) {
        Context context = VivoAssistantApplication.getAppContext();
        return context == null ? 0 : SystemUtil2.getVersionCode(context, packageName);
    }
}
