/*
 * Supplies one module's config descriptors, which are sent in the config center request body.
 */
package com.vivo.assistant.operation.datachannel.queryconfigcenter.logicmanager;

import com.vivo.assistant.operation.datachannel.queryconfigcenter.model.BaseConfigInfo;

import java.util.List;

public interface IBizConfigInfo {

    /**
     * 加载业务的对应配置信息
     */
    List<BaseConfigInfo> loadBaseConfigInfo();

}
