/*
 * Declares a callback with no arguments that signals that configs changed, without saying which
 * ones.
 */
package com.vivo.assistant.busapi.operation;

public interface IFunctionConfigModuleServiceObserver {
    void onConfigChange();
}
