package com.vivo.assistant.busapi.operation.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One entry of the online function configs: a key, its value (often JSON) and the version of the
 * value. Gson fills it from the server's config array, so the field names are those of the JSON.
 */
@Keep
public class ConfigModel implements Serializable {
    private String key;
    private String value;
    private String version;

    public ConfigModel() {
    }

    public ConfigModel(String key, String value, String version) {
        this.key = key;
        this.value = value;
        this.version = version;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "ConfigModel{key='" + key + "', value='" + value + "', version='" + version + "'}";
    }
}
