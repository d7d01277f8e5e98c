/*
 * SDK service contract for a heartbeat that can be switched on or off, with listeners added or
 * removed with a boolean result, and runnables posted as heartbeat tasks.
 */
package com.vivo.assistant.baseapp.heartbeat;

import com.vivo.assistant.baseapp.sdk.ISDKService;

public interface IHeartBeat extends ISDKService {
    //添加心跳监听
    boolean addHeartBeatListener(HeartBeatListener heartBeatListener);
    //注销监听
    boolean removeHeartBeatListener(HeartBeatListener heartBeatListener);

    void setEnabled(boolean enable);
    boolean postHeartTask(Runnable runnable);
}
