/*
 * Top-level field keys of a notification payload, each a distinct string under
 * notification.obrivik. Nested key interfaces such as CapsuleKeys, CardBaseInfoKeys and
 * EnhanceInfosKeys spell out their strings as CAPSULE, BASEINFOS or INFOS plus a suffix.
 */
package com.vivo.assistant.datachannel.notification.newsuperx;

/**
 * Top-level keys under the notification.obrivik prefix. Several strings reappear verbatim in
 * IslandCoreItemKeys, so a change here must be mirrored there.
 */
public interface NewObrivikBaseKeys {
    String SHOWNOTIFY = "notification.obrivik.showNotify";
    String ISLANDNOTIFY = "notification.obrivik.islandNotify";
    String EVENTINFO = "notification.obrivik.eventInfo";
    String SCENE = "notification.obrivik.scene";
    String DISPLAYS ="notification.obrivik.displays";
    String OPERATION = "notification.obrivik.operation";
    String DISMISSWHENKILL = "notification.obrivik.dismissWhenKill";
    String SOUND = "notification.obrivik.sound";
    String CHANGEDRECORD = "notification.obrivik.changedRecord";
    String CUSTOMSUPERX = "notification.obrivik.customObrivik";

    /**
     * ISLAND is the notification-side island field, while the island's own sub-keys in
     * IslandItemKeys use the separate island.obrivik prefix.
     */
    String ISLAND = "notification.obrivik.island";
    String CAPSULE = "notification.obrivik.capsule";
    String CARDBGCOLOR = "notification.obrivik.cardBgColor";
    String KEEPDURATION = "notification.obrivik.keepDuration";
    /**
     * This differs from CapsuleKeys.CLICKRESP and IslandItemKeys.CLICKRESP, which carry other
     * prefixes.
     */
    String CLICKRESP = "notification.obrivik.clickResp";
    String TEMPLATE = "notification.obrivik.template";
    String INFOS = "notification.obrivik.infos";
    String SHORTINFOS = "notification.obrivik.shortInfos";
    String NEWNODE = "notification.obrivik.newNode";
    String BASEINFOS = "notification.obrivik.baseInfos";

}
