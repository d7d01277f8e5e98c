/*
 * Sync processor contract: server sync, data transfer, uploads, deletion, and device binding or
 * unbinding reported through ICallBack.
 */
package com.vivo.assistant.datasync.processor;

import app.push.data.BusData;

import com.vivo.assistant.datasync.network.ICallBack;

public interface IProcessor {
    //数据同步到服务器
    void syncServer(String originOpenId);
    //数据传输
    void transfer(BusData data);

    void uploadSyncDevice();

    void uploadBatch();
    //删除数据
    void delete(String originOpenId);

    void bindDev(ICallBack callBack);

    void unBindDev(boolean isClear, ICallBack callBack);
}
