/*
 * Field keys for an enhance card's image, core info and description.
 */
package com.vivo.assistant.datachannel.notification.newsuperx.enhance;

/**
 * Keys nested under the NewObrivikBaseKeys.INFOS prefix.
 */
public interface EnhanceInfosKeys {
    String IMAGE = "notification.obrivik.infos.image";
    String COREINFO = "notification.obrivik.infos.coreInfo";
    String DESCRIBE = "notification.obrivik.infos.describe";
    /**
     * This is distinct from EnhanceShortInfosKeys.IMAGECLICKRESP, which sits under shortInfos.
     */
    String IMAGECLICKRESP = "notification.obrivik.infos.imageClickResp";
}
