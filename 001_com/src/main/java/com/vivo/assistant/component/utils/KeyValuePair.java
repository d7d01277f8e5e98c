package com.vivo.assistant.component.utils;

import androidx.annotation.Keep;

/**
 * One key and its value from an operation config pushed to a module (read by Gson); the value
 * may be a string or a number.
 */
@Keep
public class KeyValuePair {
    private String key;
    private Object value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "KeyValuePair{" + key + "=" + value + "}";
    }
}
