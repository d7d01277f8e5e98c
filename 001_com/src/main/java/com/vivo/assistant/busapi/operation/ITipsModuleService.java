/*
 * Declares a module service type that adds nothing to the base module service.
 */
package com.vivo.assistant.busapi.operation;

import com.vivo.assistant.baseapp.api.IModuleService;

public interface ITipsModuleService extends IModuleService {
}
