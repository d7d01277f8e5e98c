/*
 * Declares an empty context interface that adds no methods to the base context interface it
 * extends.
 */
package com.vivo.assistant.busapi.flight.norsabex;

import com.vivo.assistant.baseapp.ContextInterfaceManager;

public interface INorsabexContextInterface extends ContextInterfaceManager.IContextInterface {
}
