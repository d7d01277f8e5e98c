package com.vivo.aisdk.router;

/**
 * One service face of the SDK, handed out by AISdkManager.useXxx().
 */
public interface IFrame {
    /** Drops the work this frame still has pending. */
    void clearTasks();
}
