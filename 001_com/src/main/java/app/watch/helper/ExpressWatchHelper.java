package app.watch.helper;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.vivo.assistant.express.ui.ExpressActivity;
import com.vivo.assistant.vipc.watch.WatchDataManager;
import com.vivo.vipc.livedata.LiveData;

import app.log3.JoviLog;

/**
 * Express side of the watch schema: the signed parcels sent to the watch, and the express page
 * opened when one is tapped on the watch.
 */
public class ExpressWatchHelper {
    private static final String TAG = "ExpressWatchHelper";
    // Meta-data of the health app (which serves the watch) that says it shows express cards.
    private static final String HEALTH_PACKAGE = "com.vivo.health";
    private static final String EXPRESS_SUPPORT_KEY = "com.vivo.assistant.device.schedule";

    /**
     * True when the health app declares a positive support version for express on the watch.
     */
    public static boolean isScheduleSupported(Context context, WatchDataManager watchDataManager) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(HEALTH_PACKAGE, PackageManager.GET_META_DATA).metaData;
            int version = metaData == null ? 0 : metaData.getInt(EXPRESS_SUPPORT_KEY, 0);
            JoviLog.debug(TAG, "isScheduleSupported version=" + version);
            return version > 0;
        } catch (PackageManager.NameNotFoundException e) {
            JoviLog.warn(TAG, "isScheduleSupported:" + e.getMessage());
            return false;
        }
    }

    public static LiveData queryAllWatchData(WatchDataManager watchDataManager) {
        return ScheduleWatchHelper.buildArrayResult(watchDataManager.getExpressJsonArray());
    }

    public static void jumpToExpress(Context context, ContentValues contentValues) {
        Intent intent = new Intent(context, ExpressActivity.class);
        intent.putExtra("enter_from", "watch");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        JoviLog.debug(TAG, "jumpToExpress values=" + contentValues);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "jumpToExpress Exception:", e);
        }
    }
}
