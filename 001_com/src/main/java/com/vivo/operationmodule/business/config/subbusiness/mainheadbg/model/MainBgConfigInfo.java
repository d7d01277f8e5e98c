package com.vivo.operationmodule.business.config.subbusiness.mainheadbg.model;

import com.vivo.operationmodule.business.config.control.configcenter.model.BaseConfigInfo;

/**
 * 主背景业务对应的配置类
 */
public class MainBgConfigInfo extends BaseConfigInfo {

}
