package com.vivo.assistant.baseapp.api;

import com.vivo.assistant.baseapp.api.bean.JoviConfig;

/**
 * Receives Jovi switch changes and service create and start callbacks, each with the current
 * JoviConfig.
 */
public interface IAppLifeCycle extends IBaseAppLifeCycle {

    /**
     * jovi开关状态改变时调用
     *
     * @param config 配置信息
     */
    void onJoviConfigChange(JoviConfig config);

    /**
     * jovi服务创建完成回调
     *
     * @param config 配置
     */
    void onJoviServiceCreate(JoviConfig config);

    /**
     * jovi服务启动完成后调用
     *
     * @param config 配置信息
     */
    void onJoviServiceStart(JoviConfig config);
}
