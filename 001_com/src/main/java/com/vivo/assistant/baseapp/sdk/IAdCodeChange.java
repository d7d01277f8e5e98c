/*
 * Listener given both the previous and the new AdCode when the code changes.
 */
package com.vivo.assistant.baseapp.sdk;

public interface IAdCodeChange {
    void onAdCodeChange(AdCode oldAdCode, AdCode newAdCode);
}
