/*
 * Contract for a source that can be registered and unregistered.
 */
package com.vivo.assistant.superxtaxi.source;

public interface ITaxiModule {
    void register();

    void unRegister();
}
