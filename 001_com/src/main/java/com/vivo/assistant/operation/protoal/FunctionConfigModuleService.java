/*
 * Exposes loading of function configs and registration of their observers by handing each call to
 * the shared manager from LogicManagers.getFunctionConfigsManager(). This class keeps no state of
 * its own.
 */
package com.vivo.assistant.operation.protoal;

import android.content.Context;
import android.util.ArrayMap;

import com.vivo.assistant.busapi.operation.IFunctionConfigModuleService;
import com.vivo.assistant.busapi.operation.IFunctionConfigModuleServiceObserver;
import com.vivo.assistant.busapi.operation.model.ConfigModel;

import logicmanager.LogicManagers;

public class FunctionConfigModuleService implements IFunctionConfigModuleService {
    public String packageName() {
        return "com.vivo.assistant.operation.functionconfig";
    }

    /**
     * Start and stop do no work and return false. The delegating methods below never check whether
     * either one was called.
     */
    public boolean startModuleWork(Context context) {
        return false;
    }

    public boolean stopModuleWork(Context context) {
        return false;
    }

    public void addFunctionConfigsObserver(IFunctionConfigModuleServiceObserver observer) {
        LogicManagers.getFunctionConfigsManager().addFunctionConfigsObserver(observer);
    }

    public void removeFunctionConfigsObserver(IFunctionConfigModuleServiceObserver observer) {
        LogicManagers.getFunctionConfigsManager().removeFunctionConfigsObserver(observer);
    }

    /**
     * Returns whatever map the manager's loadFunctionConfig produces, unchanged.
     */
    public ArrayMap<String, ConfigModel> loadFunctionConfigs() {
        return LogicManagers.getFunctionConfigsManager().loadFunctionConfig();
    }
}
