/*
 * A contract for reading function configs, either as a whole map keyed by config key or as one
 * entry by name, and for registering observers that are told when the config changes.
 */
package com.vivo.assistant.operation.business.configs.logicmanager;

import android.util.ArrayMap;

import com.vivo.assistant.busapi.operation.IFunctionConfigModuleServiceObserver;
import com.vivo.assistant.busapi.operation.model.ConfigModel;
import com.vivo.assistant.operation.framework.base.basemanager.IBaseManager;

public interface IFunctionConfigsManager extends IBaseManager {
    void addFunctionConfigsObserver(IFunctionConfigModuleServiceObserver iFunctionConfigModuleServiceObserver);

    ArrayMap<String, ConfigModel> loadFunctionConfig();

    ConfigModel loadFunctionConfig(String str);

    void removeFunctionConfigsObserver(IFunctionConfigModuleServiceObserver iFunctionConfigModuleServiceObserver);
}
