package com.vivo.assistant.datachannel.notification.newsuperx;

/**
 * Capsule field keys, all nested under the NewObrivikBaseKeys.CAPSULE prefix, so both strings must
 * change together.
 */
public interface CapsuleKeys {
    String STATE = "notification.obrivik.capsule.state"; // 0：不显示，1：显示
    String ICON= "notification.obrivik.capsule.icon";
    String CONTENT = "notification.obrivik.capsule.content";
    String CLICKRESP = "notification.obrivik.capsule.clickResp";
    String SHOWTIME = "notification.obrivik.capsule.showTime";
    String BGCOLOR = "notification.obrivik.capsule.bgColor";
    String CONTENTCOLOR = "notification.obrivik.capsule.contentColor";
}
