/*
 * Declares registering and unregistering services, either one by int or all at once.
 */
package com.vivo.assistant.services;

public interface ManagerService {
    void registerAllService();

    void registerService(int i);

    void unregisterAllService();

    void unregisterService(int i);
}
