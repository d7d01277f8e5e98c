/*
 * Abstract base for requests that holds a URL, an HTTP method defaulting to GET and a mutable
 * parameter map, which typed helpers fill with string values. These three fields are marked
 * @Expose with serialize and deserialize off, so Gson with exposure filtering leaves them out of
 * JSON built from a subclass. Subclasses may override getUrl and getmDataParams to supply their
 * own values.
 */
package com.vivo.operationmodule.framework.base.basemanager;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 所有请求的BaseRequest基类
 */
public abstract class BaseRequest implements Serializable {

    // 请求方法
    public static final String HTTP_GET = "GET";
    public static final String HTTP_POST = "POST";

    /**
     * http请求url（此项字段不需要序列化）
     */
    @Expose(deserialize = false, serialize = false)
    protected String mUrl;
    @Expose(deserialize = false, serialize = false)
    protected Map<String, Object> mDataParams = new HashMap<>();
    // 请求方法
    @Expose(deserialize = false, serialize = false)
    protected String mRequestMethod = HTTP_GET;

    public String getUrl() {
        return mUrl;
    }

    public String getmRequestMethod() {
        return mRequestMethod;
    }

    public void setmRequestMethod(String mRequestMethod) {
        this.mRequestMethod = mRequestMethod;
    }

    /**
     * Returns the live map, not a copy, so callers see later additions.
     */
    public Map<String, Object> getmDataParams() {
        return mDataParams;
    }

    public void setmDataParams(Map<String, String> dataParams) {
    }

    /**
     * A null key or a null value is ignored, so no null entry is stored.
     */
    public void addParamStringValue(String key, String value) {
        if (null == key || null == value) {
            return;
        }
        mDataParams.put(key, value);
    }

    /**
     * The number and boolean helpers store text, e.g. 42 becomes "42" and true becomes "true";
     * they ignore only a null key.
     */
    public void addParamIntValue(String key, int value) {
        if (null == key) {
            return;
        }
        mDataParams.put(key, Integer.valueOf(value).toString());
    }

    public void addParamLongValue(String key, Long value) {
        if (null == key) {
            return;
        }
        mDataParams.put(key, value.toString());
    }

    public void addParamDoubleValue(String key, double value) {
        if (null == key) {
            return;
        }
        mDataParams.put(key, Double.toString(value));
    }

    public void addParamBoolValue(String key, boolean value) {
        if (null == key) {
            return;
        }
        mDataParams.put(key, Boolean.toString(value));
    }

    /**
     * Copies every entry, replacing earlier values under the same keys; a null map is ignored.
     */
    public void addParamMapValue(Map<String, String> value) {
        if (null == value) {
            return;
        }

        try {
            mDataParams.putAll(value);
        } catch (UnsupportedOperationException ex) {
            ex.printStackTrace();
        }
    }
}
