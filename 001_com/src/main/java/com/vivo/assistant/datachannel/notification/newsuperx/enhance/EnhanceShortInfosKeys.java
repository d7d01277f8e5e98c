package com.vivo.assistant.datachannel.notification.newsuperx.enhance;

/**
 * Keys under NewObrivikBaseKeys.SHORTINFOS. ORIGINBIMAGE keeps its capital O, and key lookups are
 * case-sensitive.
 */
public interface EnhanceShortInfosKeys {
    String IMAGE = "notification.obrivik.shortInfos.image";
    String ORIGINBIMAGE = "notification.obrivik.shortInfos.OriginBImage";
    String COREINFOSHORT = "notification.obrivik.shortInfos.coreInfoShort";
    String DESCRIBESHORT = "notification.obrivik.shortInfos.describeShort";
    String ICON = "notification.obrivik.shortInfos.icon";
    String IMAGECLICKRESP = "notification.obrivik.shortInfos.imageClickResp";

}
