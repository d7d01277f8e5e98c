/*
 * Contract for looking up a module service by its class, returned typed as that class, and for
 * clearing the one held for a class.
 */
package com.vivo.assistant.baseapp.frame.model;

import com.vivo.assistant.baseapp.api.IModuleService;

public interface IModuleServiceManager {

    <T extends IModuleService> T findService(Class<T> serviceClass);

    void clearService(Class<? extends  IModuleService> serviceClass);
}
