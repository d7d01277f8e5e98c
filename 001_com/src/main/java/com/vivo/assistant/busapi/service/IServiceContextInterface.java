package com.vivo.assistant.busapi.service;

import com.vivo.assistant.baseapp.ContextInterfaceManager;

/**
 * What the suggestion service asks of the app, registered with ContextInterfaceManager.
 */
public interface IServiceContextInterface extends ContextInterfaceManager.IContextInterface {

    /**
     * Looks up why a service may be reduced; the answer comes through the callback, possibly
     * later on another thread.
     */
    void queryServiceReduceReason(String serviceId, ServiceCallback callback);
}
