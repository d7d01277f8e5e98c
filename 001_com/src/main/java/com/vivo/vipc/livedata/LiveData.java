package com.vivo.vipc.livedata;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One piece of live data passed between a producer and its consumers: the data (a JSON object,
 * Nuwa content or a string) or, on failure, an error code and message.
 */
public class LiveData<T> {
    public static final int SUCCESS = 0;

    private int errorCode = SUCCESS;
    private String errorMessage;
    private T data;
    /** Data as received from another process, kept as text. */
    private String dataString;
    private String nuwaLayoutPath;

    /** Called with the result of a fetch; data carries the error when success is false. */
    public interface GetListener {
        void onGet(boolean success, LiveData data);
    }

    /** Called when a producer announces new data for a schema the consumer listens to. */
    public interface ChangedListener {
        void onChanged(int cmd, LiveData liveData);
    }

    public static <T> LiveData<T> obtain() {
        return new LiveData<>();
    }

    public static <T> LiveData<T> obtain(int errorCode, String errorMessage) {
        LiveData<T> liveData = new LiveData<>();
        liveData.errorCode = errorCode;
        liveData.errorMessage = errorMessage;
        return liveData;
    }

    /** Rebuilds live data that came as text from another process. */
    public static LiveData<String> fromString(int errorCode, String errorMessage, String data, String nuwaLayoutPath) {
        LiveData<String> liveData = obtain(errorCode, errorMessage);
        liveData.dataString = data;
        liveData.nuwaLayoutPath = nuwaLayoutPath;
        return liveData;
    }

    public void setData(T data) {
        this.data = data;
        this.dataString = null;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return errorCode == SUCCESS;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getNuwaLayoutPath() {
        return nuwaLayoutPath;
    }

    public void setNuwaLayoutPath(String nuwaLayoutPath) {
        this.nuwaLayoutPath = nuwaLayoutPath;
    }

    /** The data as text (JSON for JSON objects and Nuwa content); null when there is none. */
    public String getDataAsString() {
        if (data != null) {
            return data instanceof String ? (String) data : data.toString();
        }
        return dataString;
    }

    /** The data as a JSON object; null when there is none or it is not a JSON object. */
    public JSONObject getDataAsJSONObject() {
        if (data instanceof JSONObject) {
            return (JSONObject) data;
        }
        String text = getDataAsString();
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "LiveData{errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", data=" + getDataAsString() + "}";
    }
}
