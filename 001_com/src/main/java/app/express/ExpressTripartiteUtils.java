/*
 * Answers capability questions about companion packages by reading package manager data, and
 * builds the launcher intent for the vtouch scheme. Each check catches every exception, logs it
 * and returns false, so a missing package or an absent meta-data bundle counts as unsupported and
 * does not fail the caller. The send check combines two separate package probes into one decision.
 * canResolveActivity can test any intent, including one from the builder, before it is started.
 */
package app.express;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import app.mirafen.MiraFenVersion;
import app.log3.JoviLog;

import java.util.List;

public class ExpressTripartiteUtils {
    private static final String TAG = "Express_TripartiteUtils";

    /**
     * 判断是否能跳转
     */
    public static boolean canResolveActivity(Context context, Intent intent) {

        boolean result = false;
        try {
            // MATCH_ALL makes the lookup consider every matching component, not only
            // default-category ones; any exception leaves result false.
            ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_ALL);
            if (resolveInfo != null) {
                result = true;
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "checkActivityResolve Exception");
        }
        JoviLog.debug(TAG, "checkActivityResolve result = " + result);
        return result;
    }

    /**
     * Only id is always added; every other string parameter is skipped when null or empty, so the
     * receiver sees only keys that carry values.
     */
    public static Intent buildVTouchLauncherIntent(String id, String business, String default_mode, List<String> mode_list, String picture_path, String ext_only_parse, String ext_tips, String ext_photos, boolean useVTouchPackage) {
        Uri.Builder builder = Uri.parse("vtouch://vivo.vtouch.com/launcher").buildUpon()
                .appendQueryParameter("id", id);
        if (!TextUtils.isEmpty(business)) {
            builder.appendQueryParameter("business", business);
        }
        if (!TextUtils.isEmpty(default_mode)) {
            builder.appendQueryParameter("default_mode", default_mode);
        }
        // Each mode is appended under the same key, so a list of a and b gives
        // mode_list=a&mode_list=b; a null or empty list adds nothing.
        if (mode_list != null && mode_list.size() > 0) {
            for (String mode : mode_list) {
                builder.appendQueryParameter("mode_list", mode);
            }
        }
        if (!TextUtils.isEmpty(picture_path)) {
            builder.appendQueryParameter("picture_path", picture_path);
        }
        if (!TextUtils.isEmpty(ext_only_parse)) {
            builder.appendQueryParameter("ext_only_parse", ext_only_parse);
        }
        if (!TextUtils.isEmpty(ext_tips)) {
            builder.appendQueryParameter("ext_tips", ext_tips);
        }
        if (!TextUtils.isEmpty(ext_photos)) {
            builder.appendQueryParameter("ext_photos", ext_photos);
        }
        Intent intent = new Intent();
        intent.setAction("vivo.intent.action.vtouch.launcher");
        intent.setData(builder.build());
        // The flag only picks which of the two package names the intent is bound to; the action
        // and data are the same either way.
        if (useVTouchPackage) {
            intent.setPackage("com.vivo.vtouch");
        } else {
            intent.setPackage("com.vivo.base.vtouch");
        }
        return intent;
    }

    /**
     * 判断是否支持发送快递
     *
     * @param type 卡片类型
     */
    public static boolean isExpressSendSupported(Context context, int type) {
        // Send support comes from a boolean meta-data flag, and the version check decides whether
        // that flag matters at all; both values are logged with the type for diagnosis.
        boolean isHbSupportSend = isMirafenSendSupported(context);
        boolean isHbSupportVipc = MiraFenVersion.isNewVersion(context);
        JoviLog.debug(TAG, "Express_Send expType = " + type + " isHbSupportSend = " + isHbSupportSend + " isHbSupportVipc = " + isHbSupportVipc);
        // Returns false only when MiraFen is the new version, lacks send support, and the card
        // type is 1. Any other type is always allowed.
        return !isHbSupportVipc
                || isHbSupportSend
                || type != 1;
    }

    /**
     * 判断HB卡片是否支持新版溯源消失
     */
    public static boolean isMirafenNewDisappearSupported(Context context) {
        try {
            PackageManager pkgManager = context.getApplicationContext().getPackageManager();
            ApplicationInfo info = pkgManager.getApplicationInfo("com.vivo.mirafen", PackageManager.GET_META_DATA);
            // A missing key yields 0, so only a positive value counts as support; if the package
            // has no meta-data, the null bundle throws into the catch and the result is false.
            int cardDisappearValue = info.metaData.getInt("vivo.mirafen.support.express.carddisappeartime", 0);   //是否支持新版溯源消失
            JoviLog.debug(TAG, "isHbSupportNewDisappear cardDisappearValue = " + cardDisappearValue);
            return cardDisappearValue > 0;
        } catch (Exception e) {
            JoviLog.error(TAG, "isHbSupportNewDisappear exception = " + e);
        }
        return false;
    }

    /**
     * 判断HB卡片是否支持发件操作
     */
    public static boolean isMirafenSendSupported(Context context) {
        try {
            PackageManager pkgManager = context.getApplicationContext().getPackageManager();
            ApplicationInfo info = pkgManager.getApplicationInfo("com.vivo.mirafen", PackageManager.GET_META_DATA);
            // Bundle.getBoolean returns false when the key is absent; a package that is not
            // installed throws NameNotFoundException, which the catch turns into false.
            return info.metaData.getBoolean("vivo.mirafen.jovicard.support_express_send");   //是否支持发件
        } catch (Exception e) {
            JoviLog.warn(TAG, "isHbSupportSend Exception");
            return false;
        }
    }


    /**
     * 判断 com.vivo.base.vtouch 是否已安装
     */
    public static boolean isVTouchBaseInstalled(Context context) {
        boolean isSupport = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            // Flag 0 skips meta-data; an uninstalled package throws NameNotFoundException instead
            // of returning null, so the catch is what yields false in that case.
            ApplicationInfo vTouchBaseInfo = packageManager.getApplicationInfo("com.vivo.base.vtouch", 0);
            if (vTouchBaseInfo != null) {
                isSupport = true;
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "isVTouchBaseVisionSupport Exception");
        }
        JoviLog.debug(TAG, "isVTouchBaseVisionSupport isSupport = " + isSupport);
        return isSupport;
    }

    /**
     * 判断 com.vivo.vtouch 是否支持视觉能力，元数据值不小于 4 时支持
     */
    public static boolean isVTouchVisionSupported(Context context) {
        boolean isSupport = false;

        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo vTouchDxaInfo = packageManager.getApplicationInfo("com.vivo.vtouch", PackageManager.GET_META_DATA);
            // getInt defaults to 0 when the key is missing, which is below the threshold; a null
            // meta-data bundle throws and is caught, leaving false.
            int vision = vTouchDxaInfo.metaData.getInt("vivo.vtouch.launcher.support.vision");
            if (vision >= 4) {
                isSupport = true;
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "isVTouchVisionSupport Exception");
        }
        JoviLog.debug(TAG, "isVTouchVisionSupport isSupport = " + isSupport);
        return isSupport;
    }
}
