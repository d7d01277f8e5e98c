/*
 * Static helpers decide whether offline card support is available and read ability versions from
 * registered business wrappers. isOfflineSupported combines the assistant ability version with a
 * metadata flag read from an installed package. Both version getters return 0.0 when no wrapper or
 * listener is registered, which leaves the 15.0 threshold unmet.
 */
package assistant.card;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.business.BusinessWrapperFactory2;
import app.business.DefaultBusinessWrapper2;
import app.util5.Logger;

import com.dorrelix.trainsdk.common.BusinessType;

import train.sdk.api.ScheduleController;

public class AssistantCardUtils2 {
    /**
     * 判断是否支持HiBoard离线能力
     */
    public static boolean isMiraFenOfflineSupported(Context context) {
        // The flag counts as set when the package's metadata holds an int of 1 or more under the
        // key: 2 gives true, while a missing key or missing metadata reads as 0 and gives false. A
        // package that is not installed is caught and also yields false.
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo("com.vivo.mirafen",
                PackageManager.GET_META_DATA);
            // 未配置 metaData 时视为不支持
            int result = info.metaData == null ? 0
                : info.metaData.getInt("mirafen_support_guotie_offline", 0);
            boolean miraFenIsSupportGtOffline = result >= 1;
            Logger.logDebug("AssistantCardUtils", "miraFenIsSupportGtOffline=" + miraFenIsSupportGtOffline);
            return miraFenIsSupportGtOffline;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logErrorThrowable("AssistantCardUtils", "miraFenIsSupportGtOffline NameNotFoundException:", e);
            return false;
        }
    }

    /**
     * 判断是否支持离线能力
     *
     * @param context context
     */
    public static boolean isOfflineSupported(Context context) {
        // The || short-circuits, so the package lookup runs only when the version is below 15.0.
        return getAssistantAbilityVersion() >= 15.0F ||
            isMiraFenOfflineSupported(context);
    }

    /**
     * 行程助手小助手的版本信息
     */
    public static float getAssistantAbilityVersion() {
        // Gives the same result as getAbilityVersion(BusinessType.ASSISTANT), and the value comes
        // from the listener's getFontScale.
        DefaultBusinessWrapper2 businessWrapper = BusinessWrapperFactory2.get(BusinessType.ASSISTANT);
        if (businessWrapper != null) {
            ScheduleController scheduleController = businessWrapper.getListener();
            if (scheduleController != null) {
                return scheduleController.getFontScale();
            }
        }
        Logger.logDebug("AssistantCardUtils", "businessWrapper or  devAbility is null");
        return 0.0f;
    }


    /**
     * 获取对应api的版本信息
     *
     * @param type 业务类型
     */
    public static float getAbilityVersion(BusinessType type) {
        DefaultBusinessWrapper2 businessWrapper = BusinessWrapperFactory2.get(type);
        if (businessWrapper != null) {
            ScheduleController scheduleController = businessWrapper.getListener();
            if (scheduleController != null) {
                return scheduleController.getFontScale();
            }
        }
        Logger.logDebug("AssistantCardUtils", "businessWrapper or  devAbility is null");
        return 0.0f;
    }
}
