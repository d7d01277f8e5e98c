/*
 * One key/value entry with operation and version text, readable only through getters; every field
 * starts as an empty string rather than null.
 */
package com.vivo.assistant.services.scene.tips.tipsmodel;

public class Config {
    private String value = "";
    private String operation = "";
    private String version = "";
    private String key = "";

    public Config() {
    }

    public String getValue() {
        return this.value;
    }

    public String getOperation() {
        return this.operation;
    }

    public String getVersion() {
        return this.version;
    }

    public String getKey() {
        return this.key;
    }
}
