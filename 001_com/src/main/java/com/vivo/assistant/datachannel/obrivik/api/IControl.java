package com.vivo.assistant.datachannel.obrivik.api;

import com.vivo.vipc.databus.request.Response;

/**
 * 提供给超级接力调用的接口
 *
 */
public interface IControl {

    /**
     * 调用超级接力执行请求
     */
    Response control(String schema);
}
