/*
 * Field keys for an island payload: type, timing, click handling, card template, and the left and
 * right side templates and infos.
 */
package com.vivo.assistant.datachannel.notification.newsuperx.island.core;

/**
 * Island keys use the island.obrivik prefix, so a notification key with the same suffix is a
 * distinct field.
 */
public interface IslandItemKeys {
    String ISLANDTYPE = "island.obrivik.islandType";
    String EVENT_INFO = "island.obrivik.eventInfo";
    String SHOWTIME = "island.obrivik.showTime";
    String ISLANDCLICK = "island.obrivik.islandClick";
    String CLICKRESP = "island.obrivik.clickResp";
    String FORCESHOW = "island.obrivik.forceShow";
    String FORCESHOWCARD = "island.obrivik.forceShowCard";
    String TEMPLATE ="island.obrivik.template";
    /**
     * These have the same suffixes as BASEINFOS and INFOS, but sit under island.obrivik.
     */
    String CARDBASEINFOS = "island.obrivik.baseInfos";
    String CARDEXPANDINFOS = "island.obrivik.infos";

    String CALLBACKINFOS = "island.obrivik.callbackInfos";

    String LEFTTEMPLATE ="island.obrivik.leftTemplate";
    String RIGHTTEMPLATE = "island.obrivik.rightTemplate";

    String LANDINGINFO = "island.obrivik.landingInfo";

    /**
     * The LeftInfoItemKeys strings begin with this value, so renaming it means renaming them.
     */
    String LEFTINFO = "island.obrivik.leftInfo";

    /**
     * The RightInfoItemKeys strings likewise begin with this value.
     */
    String RIGHTINFO = "island.obrivik.rightInfo";



}
