/*
 * Receives commute and trip info strings, which ModuleMapService broadcasts to bound clients.
 */
package com.vivo.assistant.services.scene.cpmap;

public interface IModuleMapServiceListener {
    void sendCommuteMapInfo(String info);

    void sendTripMapInfo(String info);
}
