/*
 * Wraps quick-app launching: a platform presence check is available on its own, and a launch
 * reports a back-entry event only when the start call returns true.
 */
package app.express;

import android.content.Context;

import androidx.annotation.NonNull;

import app.express4.ExpressInfo2;
import app.express4.ExpressReport;
import app.log3.QuickAppsHelper;

public class ExpressTrackHelper {

    /**
     * 检测快应用平台是否安装
     */
    public static boolean isFeatureSupported(Context context) {
        return QuickAppsHelper.isHybridPlatformInstalled(context);
    }

    /**
     * 启动快应用，成功后上报埋点
     */
    public static boolean reportIfSupported(Context context, @NonNull String reportId, @NonNull String btn, @NonNull String quickAppCode, @NonNull String quickAppRoute, String cardId, boolean isMiraFen, ExpressInfo2 expressInfo, String quickAppSource, String entranceKey) {
        boolean ret = QuickAppsHelper.startQuickAppWithSource(context, quickAppCode, quickAppRoute, quickAppSource);
        if (ret) {
            // The unit id puts 3# in front of the quick-app code, e.g. code abc gives 3#abc;
            // expressInfo must be non-null at this point because its latest info is read.
            String unitId = "3#" + quickAppCode;
            ExpressReport.reportDataBackEntry(expressInfo, unitId, isMiraFen, entranceKey, ExpressReport.getCpCodeName(expressInfo.getLatestInfo()));
        }
        return ret;
    }
}
