/*
 * SDK service contract that provides one shared global HandlerThread and creates or destroys
 * business HandlerThreads by local tag. The two-argument create leaves out the thread priority,
 * and destroy takes only the local tag.
 */
package com.vivo.assistant.baseapp.sdk;

import android.os.HandlerThread;

public interface IHandlerThread extends ISDKService {
    HandlerThread getGlobalHandlerThread();

    HandlerThread generateBusinessHandlerThread(String localThreadTag, String businessThreadTag, int threadPriority);
    HandlerThread generateBusinessHandlerThread(String localThreadTag, String businessThreadTag);
    boolean destroyBusinessHandlerThread(String localThreadTag);
}
