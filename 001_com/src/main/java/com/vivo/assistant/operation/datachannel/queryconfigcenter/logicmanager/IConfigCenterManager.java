/*
 * Contract for the config center. Modules and per-key observers register with it, configuration is
 * pulled over the network, and pushed configuration messages are accepted. Registered modules
 * decide which keys are requested and delivered, and observers receive the matching JSON text.
 */
package com.vivo.assistant.operation.datachannel.queryconfigcenter.logicmanager;

import com.vivo.assistant.operation.framework.base.basemanager.IBaseManager;

public interface IConfigCenterManager extends IBaseManager {

    void addConfigObserver(String key,IConfigObserver observer);
    void push(String message);
    /**
     * 注册各业务的配置数据
     */
    void registerConfigModule(String key, IBizConfigInfo bizConfigInfo);

    /**
     * 移除配置观察者
     */
    void removeConfigObserver(String key, IConfigObserver observer);


    /**
     * 拉取/触发配置中心的配置信息，同步到本地
     */
    void requestConfig(IConfigCenterCallback configCenterCallback);

    /**
     * 注销
     */
    void unregisterConfigModule(String key,IBizConfigInfo bizConfigInfo);
}
