/*
 * Declares a context interface with three boolean-returning methods: one switch query and two bind
 * updates.
 */
package com.vivo.assistant.busapi.operation.appinterface;

import com.vivo.assistant.baseapp.ContextInterfaceManager;

public interface IOSTipsBindInterface extends ContextInterfaceManager.IContextInterface {
    boolean isLifeSwitchOpen();

    boolean updateCtripBind();

    boolean updateTongChengBind();
}
