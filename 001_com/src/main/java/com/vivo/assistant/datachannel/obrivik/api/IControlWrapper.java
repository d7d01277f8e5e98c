package com.vivo.assistant.datachannel.obrivik.api;

import com.vivo.assistant.baseapp.sdk.ISDKService;

/**
 * 控制外界调用超级接力接口的控制类
 *
 */
public interface IControlWrapper extends ISDKService {

    /**
     * 设置实现
     * 外界实现IControl后，将实现传递给超级接力，才可以调用到真实需要调用的地方
     */
    void setIControl(IControl ic);
}
