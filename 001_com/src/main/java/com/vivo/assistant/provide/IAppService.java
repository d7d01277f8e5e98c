/*
 * Extends the module service contract with app context access, authorization and a status-bar
 * setting check.
 */
package com.vivo.assistant.provide;

import android.content.Context;

import com.vivo.assistant.baseapp.api.IModuleService;

public interface IAppService extends IModuleService {

    Context getAppContext();

    boolean isAuthorized();

    boolean isJoviOpen();
}
