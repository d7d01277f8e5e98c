/*
 * Runs a VIPC server under a fixed schema that uses "mmkv" storage. process logs each incoming
 * request and answers with a plain "success" data response. dispatchSwitchState packs a switch
 * name and its new state into JSON and hands it to the base class's notifyData on an IO thread.
 */
package vcore.server;

import androidx.annotation.NonNull;

import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.vipc.databus.request.Param;
import com.vivo.vipc.databus.request.Response;

import app.service2.SdkServiceRegistry;

import app.log3.JoviLog;

import org.json.JSONObject;

import vipc.VipcServerBase;

public class SyleTiaSwitchServer extends VipcServerBase {
    private static final String SCHEMA = "biz_schema_assistant_syletia_switch";
    private static final String TAG = "SyleTiaSwitchServer";

    public SyleTiaSwitchServer() {
    }

    @Override
    @NonNull
    public String getStorage() {
        return "mmkv";
    }

    @NonNull
    @Override
    public Response process(Param param) {
        JoviLog.debug(TAG, "process:" + param.getStringData());
        // Every request gets the same "success" response, whatever the param contains.
        return buildMainSwitchClosedBundle("success");
    }

    public final Response buildMainSwitchClosedBundle(String str) {
        JoviLog.debug(TAG, "createResponse:" + str);
        return Response.obtainData(str);
    }

    public boolean dispatchSwitchState(String str, boolean z) {
        JoviLog.debug(TAG, "dispatcherSwitchState switchName:" + str + ",newState:" + z);
        JSONObject object = new JSONObject();
        // If a put fails, the failure is only logged, and the partly filled object is still
        // serialized and sent.
        try {
            object.put("switchName", str);
            object.put("switchState", z);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "dispatcherSwitchState Exception:", e);
        }
        final String json = object.toString();
        JoviLog.debug(TAG, "dispatcherSwitchState:" + json);
        // The notification runs as a posted IO task, so the method returns true before notifyData
        // is called. The return value says nothing about whether delivery succeeded.
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
            @Override
            public void run() {
                SyleTiaSwitchServer.this.notifyData(Response.obtainData(json));
            }
        });
        return true;
    }

    @Override
    public String getSchema() {
        return SCHEMA;
    }
}
