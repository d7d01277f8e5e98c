/*
 * Declares a context interface whose three methods all take a Context: one boolean check, then a
 * start and stop pair for a service.
 */
package com.vivo.assistant.busapi.heightservice;

import android.content.Context;

import com.vivo.assistant.baseapp.ContextInterfaceManager;

public interface IHeightContextInterface extends ContextInterfaceManager.IContextInterface {
    boolean isSportInstalled(Context context);

    void startHeightService(Context context);

    void stopHeightService(Context context);
}
