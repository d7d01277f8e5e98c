/*
 * Declares a context interface with a single boolean query method and nothing else.
 */
package com.vivo.assistant.busapi.operation.appinterface;

import com.vivo.assistant.baseapp.ContextInterfaceManager;

public interface IOperationModeContextInterface extends ContextInterfaceManager.IContextInterface {
    boolean isCancelLocker();
}
