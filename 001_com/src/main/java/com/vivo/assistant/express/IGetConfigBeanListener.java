/*
 * Callback that receives a scene bean once its configuration has been fetched.
 */
package com.vivo.assistant.express;

/**
 * 获取配置完成的回调
 */
public interface IGetConfigBeanListener {
    void getConfigBeanFinish(Object sceneBean);
}
