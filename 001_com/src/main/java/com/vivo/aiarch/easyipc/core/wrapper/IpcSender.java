/*
 * Describes the caller of a remote call and crosses Binder as a Parcelable inside the command.
 * Package, interface and timestamp are fixed at construction. Pid and uid stay mutable so that
 * setCaller can overwrite the values the caller reported about itself. The parcel constructor
 * reads fields in the order writeToParcel writes them.
 */
package com.vivo.aiarch.easyipc.core.wrapper;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Who makes a remote call: the calling package, its process and user ids and the interface it
 * uses. The serving side replaces pid and uid with what Binder reports for the call.
 */
public class IpcSender implements Parcelable {
    private final String packageName;
    private final String interfaceName;
    /**
     * Wall-clock milliseconds at which SenderFactory created this sender.
     */
    private final long timestamp;
    /**
     * Not final, because setCaller replaces the self-reported ids after the sender arrives.
     */
    private int pid;
    private int uid;

    public IpcSender(String packageName, String interfaceName, int pid, int uid, long timestamp) {
        this.packageName = packageName;
        this.interfaceName = interfaceName;
        this.pid = pid;
        this.uid = uid;
        this.timestamp = timestamp;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getPid() {
        return pid;
    }

    public int getUid() {
        return uid;
    }

    /**
     * Overwrites both ids in one call, so the stored pair always comes from the same source.
     */
    public void setCaller(int pid, int uid) {
        this.pid = pid;
        this.uid = uid;
    }

    protected IpcSender(Parcel in) {
        packageName = in.readString();
        interfaceName = in.readString();
        // Timestamp is read before pid and uid, which matches writeToParcel rather than the
        // constructor's argument order.
        timestamp = in.readLong();
        pid = in.readInt();
        uid = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(interfaceName);
        dest.writeLong(timestamp);
        dest.writeInt(pid);
        dest.writeInt(uid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "IpcSender{" + packageName + ", pid=" + pid + ", uid=" + uid + ", " + interfaceName + "}";
    }

    public static final Creator<IpcSender> CREATOR = new Creator<IpcSender>() {
        @Override
        public IpcSender createFromParcel(Parcel in) {
            return new IpcSender(in);
        }

        @Override
        public IpcSender[] newArray(int size) {
            return new IpcSender[size];
        }
    };
}
