package com.vivo.operationmodule.business.config.subbusiness.tips.model;

import com.vivo.operationmodule.business.config.control.configcenter.model.BaseConfigInfo;

/**
 * 温馨提示业务对应的配置类
 */
public class TipsConfigInfo extends BaseConfigInfo {

}
