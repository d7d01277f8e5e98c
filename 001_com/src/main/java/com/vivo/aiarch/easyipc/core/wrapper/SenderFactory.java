package com.vivo.aiarch.easyipc.core.wrapper;

import android.os.Process;

import androidx.annotation.NonNull;

import com.vivo.aiarch.easyipc.core.sender.RemoteCaller;

/**
 * Everything a proxy of one interface needs to describe its calls: the interface, the calling
 * package, the time it was made and its state (0 until the handshake with the serving process
 * passed, 1 after).
 */
public class SenderFactory {
    /** The kind of RemoteCaller proxies use: a blocking call. */
    public static final int TYPE = RemoteCaller.TYPE_SYNC;

    public static final int STATE_CREATED = 0;
    public static final int STATE_READY = 1;

    private final Class<?> interfaceClass;
    private final String packageName;
    private final long timestamp;
    private volatile int state;

    public SenderFactory(@NonNull Class<?> interfaceClass, String packageName, int state) {
        this.interfaceClass = interfaceClass;
        this.packageName = packageName;
        this.state = state;
        this.timestamp = System.nanoTime();
    }

    public Class<?> getInterfaceClass() {
        return interfaceClass;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isReady() {
        return state == STATE_READY;
    }

    public IpcSender createSender() {
        return new IpcSender(packageName, interfaceClass.getName(), Process.myPid(), Process.myUid(),
                System.currentTimeMillis());
    }

    @NonNull
    @Override
    public String toString() {
        return "SenderFactory{" + interfaceClass.getName() + ", state=" + state + "}";
    }
}
