/*
 * Holds the measurements of one remote call, which RemoteCaller builds after each attempt, and can
 * cross Binder as a Parcelable. The parcel constructor reads the fields in the same order
 * writeToParcel writes them. toString shows the error code only for failed calls.
 */
package com.vivo.aiarch.easyipc.core.wrapper;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * What one remote call did: where it went, which method, when, how long it took and whether it
 * succeeded (with the error code when not).
 */
public class IpcCallRecord implements Parcelable {
    private final String processName;
    private final String method;
    /**
     * Wall-clock milliseconds at the start of the call, taken from System.currentTimeMillis in
     * RemoteCaller.
     */
    private final long startTime;
    /**
     * Milliseconds measured with elapsedRealtime, so a clock change during the call does not
     * distort the value.
     */
    private final long duration;
    private final boolean success;
    /**
     * Is 0 for successful calls and for one-way calls, which carry no response.
     */
    private final int errorCode;

    public IpcCallRecord(String processName, String method, long startTime, long duration,
                         boolean success, int errorCode) {
        this.processName = processName;
        this.method = method;
        this.startTime = startTime;
        this.duration = duration;
        this.success = success;
        this.errorCode = errorCode;
    }

    public String getProcessName() {
        return processName;
    }

    public String getMethod() {
        return method;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Must match writeToParcel field by field. A string written as null reads back as null.
     */
    protected IpcCallRecord(Parcel in) {
        processName = in.readString();
        method = in.readString();
        startTime = in.readLong();
        duration = in.readLong();
        // The boolean travels as an int; any nonzero value reads as true, which matches the 1 or 0
        // that is written.
        success = in.readInt() != 0;
        errorCode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(processName);
        dest.writeString(method);
        dest.writeLong(startTime);
        dest.writeLong(duration);
        dest.writeInt(success ? 1 : 0);
        dest.writeInt(errorCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        // For example, a failed handshake prints as IpcCallRecord{proc, handshake, 12ms,
        // success=false, code=2}.
        return "IpcCallRecord{" + processName + ", " + method + ", " + duration + "ms, success=" + success
                + (success ? "" : ", code=" + errorCode) + "}";
    }

    public static final Creator<IpcCallRecord> CREATOR = new Creator<IpcCallRecord>() {
        @Override
        public IpcCallRecord createFromParcel(Parcel in) {
            return new IpcCallRecord(in);
        }

        @Override
        public IpcCallRecord[] newArray(int size) {
            return new IpcCallRecord[size];
        }
    };
}
