/*
 * Answers data requests for the "biz_permission" schema as a LiveDataProducer. produce() handles
 * only command 110000 and returns null for any other code. For that command it wraps a JSON reply
 * in a LiveData: retcode 200 and a data object carrying the command code and the AI switch state
 * from UiUtils. JSON errors are logged, and a LiveData is still returned with whatever keys were
 * set before the failure.
 */
package app.permission;

import android.content.ContentValues;
import android.content.Context;

import com.vivo.assistant.ui.UiUtils;
import com.vivo.vipc.livedata.LiveData;
import com.vivo.vipc.livedata.LiveDataProducer;

import app.log3.JoviLog;

import org.json.JSONObject;

/**
 * =======================================================
 * <p>
 * description:数据生产者
 * =======================================================
 */
public class PermissionDataVipcProducer extends LiveDataProducer {
    private static final String TAG = "PermissionDataVipcProducer";
    @Override
    public String getSchema() {
        return "biz_permission";
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public LiveData produce(Context context, int cmd, ContentValues contentValues) {
        JoviLog.debug(TAG, "produce E cmd=" + cmd);
        // Any command other than 110000 gets null, so the caller receives no LiveData for it.
        return cmd == 110000 ?
                buildAllDataResponse(context) : null;

    }

    private LiveData buildAllDataResponse(Context context) {
        JoviLog.debug(TAG, "queryAllData E");
        JSONObject queryAllObject = new JSONObject();
        try {
            //retcode
            queryAllObject.put("retcode", 200);
            queryAllObject.put("data", buildPermissionContent(context));
            // With org.json, putting null removes the key, so this reply has no extradata key at
            // all, where PermissionVipcServer sends an empty string.
            queryAllObject.put("extradata", null);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "queryAllData Exception:", e);
        }
        // The JSONObject itself is set as the data, not its string form as PermissionVipcServer
        // sends.
        LiveData liveData = LiveData.obtain();
        liveData.setData(queryAllObject);
        JoviLog.debug(TAG, "queryAllData X generalDataObject=" + queryAllObject.toString());
        return liveData;
    }

    private JSONObject buildPermissionContent(Context context) {
        JSONObject generalPermission = new JSONObject();
        try {
            generalPermission.put("cmd_type", 110000);
            generalPermission.put("assistant_permission_switch",
                    UiUtils.getAiSwitchState());
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "buildDataContent Exception:", e);
        }
        return generalPermission;
    }
}
