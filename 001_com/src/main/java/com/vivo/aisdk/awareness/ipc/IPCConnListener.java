package com.vivo.aisdk.awareness.ipc;

/**
 * Told when the connection to an awareness service comes up or goes down.
 */
public interface IPCConnListener {
    void onServiceConnected(String serviceName);

    void onServiceDisconnected(String serviceName);
}
