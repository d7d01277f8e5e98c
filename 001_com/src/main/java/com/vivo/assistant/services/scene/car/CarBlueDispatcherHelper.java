/*
 * Sends a car connection event (type, state, name, address) to SettingsVipcServer as JSON whose
 * "blueType" value is the Gson text of a shared CarBlueVipcBean.
 */
package com.vivo.assistant.services.scene.car;

import android.content.Context;

import com.vivo.assistant.component.utils.sdk.utils.GsonTool;

import app.log3.JoviLog;

import settings.vipc.SettingsVipcServer;

import org.json.JSONException;
import org.json.JSONObject;

public class CarBlueDispatcherHelper {
    private static final String DATA_KEY = "blueType";
    private static final String TAG = "CarBlueDispatcherHelper";
    /**
     * The same bean is refilled on each call, so its fields always hold the latest event's values.
     */
    private static CarBlueVipcBean sCarBlueVipcBean = new CarBlueVipcBean();

    public static void dispatcher(Context context, String type, boolean state, String name, String addr) {
        sCarBlueVipcBean.setType(type);
        sCarBlueVipcBean.setState(state);
        sCarBlueVipcBean.setName(name);
        sCarBlueVipcBean.setAddr(addr);
        try {
            JSONObject data = new JSONObject();
            // The value is a JSON string, not a nested object, e.g. {"blueType":"{...}"}.
            data.put(DATA_KEY, GsonTool.toJson(sCarBlueVipcBean));
            SettingsVipcServer.getInstance(context).dispatchJson(data);
        } catch (JSONException e) {
            JoviLog.debug(TAG, "dispatcher e:" + e.getMessage());
        }
    }
}
