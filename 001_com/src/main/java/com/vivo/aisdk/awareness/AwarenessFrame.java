package com.vivo.aisdk.awareness;

import android.util.Log;

import com.vivo.aisdk.awareness.api.ResponseResult;
import com.vivo.aisdk.awareness.internal.CommApiCallBack;
import com.vivo.aisdk.awareness.ipc.IPCConnListener;
import com.vivo.aisdk.router.IFrame;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the phone's awareness engine service, which this build does not have. It keeps
 * the ability registrations and connection listeners of the callers; a synchronous request, which
 * only the engine can answer, is refused with RESULT_UNAVAILABLE.
 */
public class AwarenessFrame implements IFrame {
    private static final String TAG = "AwarenessFrame";

    public static final int RESULT_OK = 200;
    public static final int RESULT_PARAMS_ERROR = 400;
    public static final int RESULT_UNAVAILABLE = 503;

    private final Map<String, CommApiCallBack> mRegistered = new HashMap<>();
    private final List<IPCConnListener> mConnListeners = new CopyOnWriteArrayList<>();

    /**
     * Params: {"abilities":[{"abilityId":..}, ..]}. Each ability is bound to the callback.
     */
    public ResponseResult register(String params, CommApiCallBack callBack) {
        if (callBack == null) {
            return new ResponseResult(RESULT_PARAMS_ERROR, "callback is null", null);
        }
        List<String> ids = parseAbilityIds(params);
        if (ids == null) {
            return new ResponseResult(RESULT_PARAMS_ERROR, "invalid params", null);
        }
        synchronized (mRegistered) {
            for (String id : ids) {
                mRegistered.put(id, callBack);
            }
        }
        Log.d(TAG, "register " + ids);
        return new ResponseResult(RESULT_OK, "success", null);
    }

    /** Drops the abilities of params that are bound to this callback. */
    public ResponseResult unRegister(String params, CommApiCallBack callBack) {
        List<String> ids = parseAbilityIds(params);
        if (ids == null) {
            return new ResponseResult(RESULT_PARAMS_ERROR, "invalid params", null);
        }
        synchronized (mRegistered) {
            for (String id : ids) {
                if (mRegistered.get(id) == callBack) {
                    mRegistered.remove(id);
                }
            }
        }
        Log.d(TAG, "unRegister " + ids);
        return new ResponseResult(RESULT_OK, "success", null);
    }

    public boolean isRegistered(String abilityId) {
        synchronized (mRegistered) {
            return mRegistered.containsKey(abilityId);
        }
    }

    /**
     * Params: {"abilityId":..,"params":{..}}. Only the engine can answer, so a well-formed request
     * gets RESULT_UNAVAILABLE.
     */
    public ResponseResult syncRequest(String params) {
        try {
            String abilityId = new JSONObject(params).optString("abilityId");
            Log.d(TAG, "syncRequest " + abilityId + ": no awareness service");
            return new ResponseResult(RESULT_UNAVAILABLE, "awareness service unavailable", null);
        } catch (JSONException | NullPointerException e) {
            return new ResponseResult(RESULT_PARAMS_ERROR, "invalid params", null);
        }
    }

    public void addIpcConnListener(IPCConnListener listener) {
        if (listener != null && !mConnListeners.contains(listener)) {
            mConnListeners.add(listener);
        }
    }

    public void removeIpcConnListener(IPCConnListener listener) {
        mConnListeners.remove(listener);
    }

    /** Null when params is no JSON or has no abilities. */
    private static List<String> parseAbilityIds(String params) {
        try {
            JSONArray abilities = new JSONObject(params).getJSONArray("abilities");
            List<String> ids = new CopyOnWriteArrayList<>();
            for (int i = 0; i < abilities.length(); i++) {
                String id = abilities.getJSONObject(i).optString("abilityId");
                if (!id.isEmpty()) {
                    ids.add(id);
                }
            }
            return ids.isEmpty() ? null : ids;
        } catch (JSONException | NullPointerException e) {
            Log.w(TAG, "parse params error " + e.getMessage());
            return null;
        }
    }

    /** Forgets every registration and listener. */
    @Override
    public void clearTasks() {
        synchronized (mRegistered) {
            mRegistered.clear();
        }
        mConnListeners.clear();
    }
}
