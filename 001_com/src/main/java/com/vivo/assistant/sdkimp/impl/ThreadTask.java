/*
 * Maps each IThread post method onto the matching TaskRunner call (CPU, IO or single) and holds no
 * state; SdkShareImpl uses postCpuTask for view sharing.
 */
package com.vivo.assistant.sdkimp.impl;

import com.vivo.assistant.annotations.SDKServiceInit;
import com.vivo.assistant.baseapp.sdk.IThread;

import task.async.TaskRunner;

@SDKServiceInit
class ThreadTask implements IThread {

    public ThreadTask() {
    }

    @Override
    public void postCpuTask(Runnable run) {
        TaskRunner.runOnCpu(run);
    }

    @Override
    public void postIoTask(Runnable run) {
        TaskRunner.runOnIo(run);
    }

    @Override
    public void postSingleTask(Runnable run) {
        TaskRunner.runOnSingle(run);

    }
}
