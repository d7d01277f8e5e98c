/*
 * Declares a module service that hands out function configs as a map from string key to
 * ConfigModel, and lets observers register and unregister for config changes.
 */
package com.vivo.assistant.busapi.operation;

import android.util.ArrayMap;

import com.vivo.assistant.baseapp.api.IModuleService;
import com.vivo.assistant.busapi.operation.model.ConfigModel;

public interface IFunctionConfigModuleService extends IModuleService {
    void addFunctionConfigsObserver(IFunctionConfigModuleServiceObserver observer);

    ArrayMap<String, ConfigModel> loadFunctionConfigs();

    void removeFunctionConfigsObserver(IFunctionConfigModuleServiceObserver observer);
}
