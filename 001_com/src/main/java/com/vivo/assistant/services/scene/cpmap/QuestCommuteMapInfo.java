/*
 * Response body for commute queries: a code type paired with the CommuteMapInfo, serialized to
 * JSON by ModuleMapService.
 */
package com.vivo.assistant.services.scene.cpmap;

public class QuestCommuteMapInfo {
    public int codeType;
    public CommuteMapInfo commuteMapInfo;

    public QuestCommuteMapInfo() {
        new QuestCommuteMapInfo(codeType, commuteMapInfo);
    }

    public QuestCommuteMapInfo(int codeType, CommuteMapInfo commuteMapInfo) {
        this.codeType = codeType;
        this.commuteMapInfo = commuteMapInfo;
    }
}
