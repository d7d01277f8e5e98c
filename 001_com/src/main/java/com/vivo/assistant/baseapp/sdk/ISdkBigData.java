/*
 * SDK service contract for key-value events: notifyBigDataEvent sends a key and value across
 * processes, and callbacks registered in this process receive them through onChange.
 */
package com.vivo.assistant.baseapp.sdk;

public interface ISdkBigData extends ISDKService {
    interface OnBigDataEventCallBack {
        void onChange(String key, String value);
    }

    //进程间通信
    void notifyBigDataEvent(String key, String value);

    //本进程注册
    void registerBigDataEvent(OnBigDataEventCallBack callBack);
    //本进程注销
    void unRegisterBigDataEvent(OnBigDataEventCallBack callBack);
}
