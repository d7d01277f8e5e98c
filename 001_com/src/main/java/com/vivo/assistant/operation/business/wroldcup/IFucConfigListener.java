/*
 * Listener contract for config changes: one config model, or a map of function configs keyed by
 * string, plus the listener's config key.
 */
package com.vivo.assistant.operation.business.wroldcup;

import android.util.ArrayMap;

import com.vivo.assistant.busapi.operation.model.ConfigModel;

public interface IFucConfigListener {

    void onConfigChange(ConfigModel configModel);
    void onFucChange(ArrayMap<String, ConfigModel> arrayMap);
    String getConfigKey();
}
