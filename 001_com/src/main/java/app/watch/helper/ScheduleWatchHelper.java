package app.watch.helper;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.vivo.assistant.ui.schedule.ScheduleAllActivity;
import com.vivo.assistant.vipc.watch.WatchDataManager;
import com.vivo.vipc.livedata.LiveData;

import org.json.JSONArray;
import org.json.JSONObject;

import app.log3.JoviLog;
import app.permission.PermissionVipcServer;

/**
 * Schedule side of the watch schema: the schedule cards and switches sent to the watch, and the
 * page opened when a card is tapped on the watch.
 */
public class ScheduleWatchHelper {
    private static final String TAG = "ScheduleWatchHelper";

    /**
     * {"retcode":200,"data":[cards]} with the cards WatchDataManager collected, or retcode 400 and
     * no data when there are none.
     */
    public static LiveData queryAllWatchData(Context context, WatchDataManager watchDataManager) {
        return buildArrayResult(watchDataManager.getWatchJsonArray());
    }

    // {"retcode":200,"data":{"cmd_type":110001,"switch_status":{...}}}
    public static LiveData querySchedulePermission(Context context) {
        JSONObject result = new JSONObject();
        try {
            result.put("retcode", 200);
            result.put("data", PermissionVipcServer.getInstance(context).getScheduleSwitchContent());
            result.put("extradata", "");
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "querySchedulePermission Exception:", e);
        }
        LiveData liveData = LiveData.obtain();
        liveData.setData(result);
        return liveData;
    }

    /**
     * Opens the schedule list of the tapped card's type (jovi_type as the watch data sets it:
     * 0 flight, 1 train, 2 hotel, 3 meeting, 4 film, 5 schedule); any other type opens all
     * schedules.
     */
    public static void handleScheduleJump(Context context, ContentValues contentValues, int joviType) {
        Intent intent = new Intent(context, ScheduleAllActivity.class);
        intent.putExtra("ai_notification_param", typeKeyOf(joviType));
        intent.putExtra("enter_from", "watch");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        JoviLog.debug(TAG, "handleScheduleJump joviType=" + joviType + ", values=" + contentValues);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "handleScheduleJump Exception:", e);
        }
    }

    public static String typeKeyOf(int joviType) {
        switch (joviType) {
            case 0:
                return "FLIGHT";
            case 1:
                return "TRAIN";
            case 2:
                return "HOTEL";
            case 3:
                return "MEETING";
            case 4:
                return "FILM";
            default:
                return "SCHEDULE";
        }
    }

    public static LiveData buildArrayResult(JSONArray array) {
        JSONObject result = new JSONObject();
        try {
            if (array == null || array.length() == 0) {
                result.put("retcode", 400);
            } else {
                result.put("retcode", 200);
                result.put("data", array);
            }
            result.put("extradata", "");
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "buildArrayResult Exception:", e);
        }
        LiveData liveData = LiveData.obtain();
        liveData.setData(result);
        JoviLog.debug(TAG, "buildArrayResult " + result);
        return liveData;
    }
}
