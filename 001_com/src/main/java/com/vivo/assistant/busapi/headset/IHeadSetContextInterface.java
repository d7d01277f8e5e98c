/*
 * Declares a context interface with one method that returns an int.
 */
package com.vivo.assistant.busapi.headset;

import com.vivo.assistant.baseapp.ContextInterfaceManager;

public interface IHeadSetContextInterface extends ContextInterfaceManager.IContextInterface {
    int querySupportEarphonebrand();
}
