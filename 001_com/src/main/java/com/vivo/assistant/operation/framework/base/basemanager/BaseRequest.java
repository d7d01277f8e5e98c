/*
 * Base for HTTP requests: holds the Context, a target URL, a parameter map and a method that
 * starts as GET. The addParam helpers convert typed values to strings before storing them and skip
 * null keys, so every value they add to mDataParams is a String. The three request fields are
 * marked @Expose with serialize and deserialize off, which keeps them out of Gson output whenever
 * only exposed fields are included.
 */
package com.vivo.assistant.operation.framework.base.basemanager;

import android.content.Context;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import app.log3.JoviLog;

public abstract class BaseRequest implements Serializable {
    public static final String HTTP_GET = "GET";
    public static final String HTTP_POST = "POST";
    private static final String TAG = "BaseRequest";
    public Context mContext;
    @Expose(deserialize = false, serialize = false)
    protected String mUrl;
    @Expose(deserialize = false, serialize = false)
    protected Map<String, Object> mDataParams;
    @Expose(deserialize = false, serialize = false)
    protected String mRequestMethod;

    /**
     * Starts with an empty parameter map and GET; subclasses switch the method through
     * setmRequestMethod.
     */
    public BaseRequest(Context context) {
        this.mContext = context;
        this.mDataParams = new HashMap();
        this.mRequestMethod = "GET";
    }

    public void setmDataParams(Map<String, String> dataParams) {
    }

    /**
     * Both key and value must be non-null, otherwise the call does nothing; a repeated key
     * overwrites the earlier value.
     */
    public void addParamStringValue(String key, String value) {
        if (key != null && value != null) {
            this.mDataParams.put(key, value);
        }
    }

    /**
     * Stores the decimal text, for example 42 becomes "42".
     */
    public void addParamIntValue(String key, int value) {
        if (key != null) {
            this.mDataParams.put(key, Integer.valueOf(value).toString());
        }
    }

    /**
     * Uses Double.toString, so 0.5 becomes "0.5" but 10000000.0 becomes "1.0E7".
     */
    public void addParamDoubleValue(String key, double value) {
        if (key != null) {
            this.mDataParams.put(key, Double.toString(value));
        }
    }

    public void addParamBoolValue(String key, boolean value) {
        if (key != null) {
            this.mDataParams.put(key, Boolean.toString(value));
        }
    }

    public void addParamLongValue(String key, Long value) {
        if (key != null) {
            this.mDataParams.put(key, value.toString());
        }
    }

    /**
     * Copies every entry, replacing values for keys already present; a null map is ignored.
     */
    public void addParamMapValue(Map<String, String> dataParams) {
        if (dataParams != null) {
            try {
                this.mDataParams.putAll(dataParams);
            } catch (UnsupportedOperationException e) {
                JoviLog.errorWithThrowable(TAG, "addParamMapValue,UnsupportedOperationException:", e);
            }
        }
    }

    public String getUrl() {
        return this.mUrl;
    }

    /**
     * Returns the live map, so changes made by a caller alter this request's parameters.
     */
    public Map<String, Object> getmDataParams() {
        return this.mDataParams;
    }

    public String getmRequestMethod() {
        return this.mRequestMethod;
    }

    public void setmRequestMethod(String mRequestMethod) {
        this.mRequestMethod = mRequestMethod;
    }
}
