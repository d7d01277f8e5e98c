/*
 * Declares a module service that receives two change callbacks, one carrying a boolean and one a
 * status string.
 */
package com.vivo.assistant.busapi.heightservice;

import com.vivo.assistant.baseapp.api.IModuleService;

public interface IHeightModuleService extends IModuleService {
    void onMelriLixStatusChange(boolean agree);

    void onSportStatusChange(String status);
}
