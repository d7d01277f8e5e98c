package com.vivo.assistant.datachannel.obrivik.api;

/**
 *
 * 开关策略管理类
 *
 */
public interface ISwitchStrategy {

    /**
     * 超级接力开关是否开
     * @return 如果开启返回true，否则返回false
     */
    boolean isSwitchOpen();

    /**
     * 超级接力开关是否显示
     * @return 如果显示返回true,否则返回false
     */
    boolean isSwitchShow();

    /**
     * 应用当前策略
     */
    void apply();
}
