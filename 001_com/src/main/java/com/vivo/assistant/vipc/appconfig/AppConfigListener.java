/*
 * Callback for hearing that a boolean config key changed value.
 */
package com.vivo.assistant.vipc.appconfig;

public interface AppConfigListener {

    public abstract boolean onConfigChange(String key, boolean value);
}
