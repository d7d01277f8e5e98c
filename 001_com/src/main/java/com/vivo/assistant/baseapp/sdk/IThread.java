/*
 * SDK service contract for posting runnables as CPU, IO or single tasks.
 */
package com.vivo.assistant.baseapp.sdk;

public interface IThread extends ISDKService {
    void postCpuTask(Runnable runnable);
    void postIoTask(Runnable runnable);
    void postSingleTask(Runnable runnable);
}
