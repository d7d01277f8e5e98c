/*
 * Declares a module service type that adds no methods to the base module service interface.
 */
package com.vivo.assistant.busapi.flight.norsabex;

import com.vivo.assistant.baseapp.api.IModuleService;

public interface INorsabexModuleService extends IModuleService {
}
