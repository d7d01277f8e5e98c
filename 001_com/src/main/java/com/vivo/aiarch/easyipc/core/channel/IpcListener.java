package com.vivo.aiarch.easyipc.core.channel;

/**
 * Told when the connection to a process's service comes up or goes away; called on
 * EasyIpc.getIpcListenerHandler()'s thread, or the main thread when none was given.
 */
public interface IpcListener {
    void onConnected(String processName, Class<? extends IpcService> serviceClz);

    void onDisconnected(String processName, Class<? extends IpcService> serviceClz);
}
