/*
 * Field keys for a card's base information: icon, title and content, plus sub-info, progress and
 * loading settings, each addressed by its full dotted string.
 */
package com.vivo.assistant.datachannel.notification.newsuperx.base;

/**
 * Keys nested under the NewObrivikBaseKeys.BASEINFOS prefix; renaming that prefix means renaming
 * every string here.
 */
public interface CardBaseInfoKeys {

    String ICON = "notification.obrivik.baseInfos.icon";
    String TITLE = "notification.obrivik.baseInfos.title";
    String CONTENT = "notification.obrivik.baseInfos.content";

    /**
     * The sub-prefixed keys describe one secondary element. SUBIMAGELIST and SUBINFOCLICKRESPLIST
     * are separate strings from SUBIMAGE and SUBINFOCLICKRESP, so a lookup of one never returns
     * the other.
     */
    public String SUBTEXT = "notification.obrivik.baseInfos.subText";
    public String SUBTEXTCOLOR = "notification.obrivik.baseInfos.subTextColor";
    public String SUBIMAGE = "notification.obrivik.baseInfos.subImage";
    public String SUBIMAGELIST = "notification.obrivik.baseInfos.subImageList";
    public String SUBCAPSULEBGCOLOR = "notification.obrivik.baseInfos.subCapsuleBgColor";
    public String SUBPROGRESS = "notification.obrivik.baseInfos.subProgress";
    public String SUBPROGRESSCOLOR = "notification.obrivik.baseInfos.subProgressColor";
    public String SUBPROGRESSBGCOLOR = "notification.obrivik.baseInfos.subProgressBgColor";
    public String SUBINFO =  "notification.obrivik.baseInfos.subInfo";
    public String SUBINFOCLICKRESP =  "notification.obrivik.baseInfos.subInfoClickResp";
    public String SUBINFOCLICKRESPLIST = "notification.obrivik.baseInfos.subInfoClickRespList";
    /**
     * PROGRESSSTATE and LOADINGCOLOR share suffixes with RightInfoItemKeys but sit under
     * baseInfos, so they are different fields.
     */
    public String PROGRESSSTATE = "notification.obrivik.baseInfos.progressState";
    public String PROGRESSCONTENT = "notification.obrivik.baseInfos.progressContent";
    public String LOADINGCOLOR = "notification.obrivik.baseInfos.loadingColor";

}
