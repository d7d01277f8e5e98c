/*
 * Field keys for the island's right info area, covering icon, content, wave, progress, capsule,
 * loading and click settings.
 */
package com.vivo.assistant.datachannel.notification.newsuperx.island.core.right;

public interface RightInfoItemKeys {
    String ICON = "island.obrivik.rightInfo.icon";
    String CONTENT = "island.obrivik.rightInfo.content";

    String WAVECOLOR = "island.obrivik.rightInfo.waveColor";
    String WAVESTATE = "island.obrivik.rightInfo.waveState";
    String PROGRESSBGCOLOR = "island.obrivik.rightInfo.progressBgColor";
    String PROGRESSCOLOR = "island.obrivik.rightInfo.progressColor";
    String PROGRESSVALUE = "island.obrivik.rightInfo.progressValue";
    String CLICKRESP = "island.obrivik.rightInfo.clickResp";
    String CAPSULECONTENT = "island.obrivik.rightInfo.capsuleContent";
    String CAPSULEBGCOLOR = "island.obrivik.rightInfo.capsuleBgColor";
    /**
     * LOADINGCOLOR and PROGRESSSTATE reuse CardBaseInfoKeys suffixes but sit under rightInfo, so
     * they are separate fields.
     */
    public String LOADINGCOLOR = "island.obrivik.rightInfo.loadingColor";

    public String PROGRESSSTATE = "island.obrivik.rightInfo.progressState";


}
