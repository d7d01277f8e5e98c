/*
 * Callbacks for pushing commute info and for adding, updating or deleting trip entries, each list
 * tagged with a type code.
 */
package com.vivo.assistant.services.scene.cpmap;

import java.util.ArrayList;

public interface TripMapInfoInterface {
    void deleteTripInfo(ArrayList<Object> tripInfoList, int type);

    void notifyCommuteInfo(CommuteMapInfo commuteMapInfo);

    void notifyTripInfo(ArrayList<Object> tripInfoList, int type);

    void notifyUpdateTripInfo(ArrayList<Object> tripInfoList, int type);
}
