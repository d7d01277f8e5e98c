package com.vivo.operationmodule.business.config.subbusiness.card.model;

import com.vivo.operationmodule.business.config.control.configcenter.model.BaseConfigInfo;

/**
 * 卡片业务对应的配置类
 */
public class CardsConfigInfo extends BaseConfigInfo {

}
