/*
 * Response body for trip queries: a code type plus the trip list, serialized to JSON for type 2
 * requests.
 */
package com.vivo.assistant.services.scene.cpmap;

import com.vivo.assistant.vbs.beans.scene.cpmap.TripMapInfo;

import java.util.ArrayList;

public class QuestTripMapInfo {
    public int codeType;
    public ArrayList<TripMapInfo> tripMapInfoArrayList;
}
