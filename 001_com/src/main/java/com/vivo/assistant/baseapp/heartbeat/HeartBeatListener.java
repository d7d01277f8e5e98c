/*
 * Callbacks told when the heartbeat task starts and stops.
 */
package com.vivo.assistant.baseapp.heartbeat;

public interface HeartBeatListener {
    //開始執行心跳任務
    void onHeartBeatStart();
    //停止執行心跳任務
    void onHeartBeatStop();
}
