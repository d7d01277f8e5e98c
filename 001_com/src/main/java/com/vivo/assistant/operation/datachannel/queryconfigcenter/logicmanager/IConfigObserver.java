/*
 * Receives one module's configuration JSON text, delivered by the config center under the key the
 * observer subscribed with.
 */
package com.vivo.assistant.operation.datachannel.queryconfigcenter.logicmanager;

public interface IConfigObserver {
    /**
     * 注册到配置中心的模块名
     */
    String getModuleName();

    /**
     * 有服务下发配置内容
     */
    void updateConfig(String content);
}
