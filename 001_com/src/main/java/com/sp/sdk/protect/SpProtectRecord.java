/*
 * Describes one protected process, identified by package name, process name and uid, with
 * protection levels, a timeout in minutes, pull-up data and optional extras, and can be written to
 * and rebuilt from an Android Parcel. Construction records the current uptime, and getReTime
 * subtracts the whole minutes elapsed since then from the timeout. writeToParcel puts a version
 * number ahead of the fields, and readFromParcel must read them back in exactly that order.
 * Equality and hashing use only the three identifying fields, so records that differ in levels or
 * timeout still compare equal.
 */
package com.sp.sdk.protect;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import utils.ParcelUtils;

import java.util.Objects;

public class SpProtectRecord implements Parcelable {
    public String pkgName;
    public String procName;
    public int uid;
    public int memoryProtectLevel; // 内存占用的保护级别
    public int speedUpProtectLevel; // 加速时保护的级别
    public int pemProtectLevel; // 耗电管理保护的级别
    public int timeout; // 持续时间，单位分钟
    public int pullUp; // 是否检测到拉活的标记
    public int pullLevel; // 拉活强度
    public String cls;
    public String action;
    public Bundle extra;

    /**
     * Uptime in milliseconds when the record was built; it is not part of the parcel, so a record
     * read from a parcel keeps 0 here and getReTime then counts from uptime zero.
     */
    private long lastTime;

    public SpProtectRecord(String pkgName, String procName, int uid, int memoryProtectLevel,
                           int speedUpProtectLevel, int pemProtectLevel, int timeout,
                           int pullUp, int pullLevel, String cls, String action, Bundle extra) {
        this.pkgName = pkgName;
        this.procName = procName;
        this.uid = uid;
        this.memoryProtectLevel = memoryProtectLevel;
        this.speedUpProtectLevel = speedUpProtectLevel;
        this.pemProtectLevel = pemProtectLevel;
        // Caps the timeout at 12 * 60 = 720 minutes and maps non-positive values to that cap: 0 or
        // 800 become 720, while 30 stays 30.
        this.timeout = (timeout <= 0 || timeout >= 12 * 60) ? 12 * 60 : timeout;
        this.lastTime = SystemClock.uptimeMillis();
        this.pullUp = pullUp;
        this.pullLevel = pullLevel;
        this.cls = cls;
        this.action = action;
        this.extra = extra;
    }

    public SpProtectRecord(String pkgName, String procName, int uid, int memoryProtectLevel,
                           int speedUpProtectLevel, int pemProtectLevel, int timeout, Bundle extra) {
        this.pkgName = pkgName;
        this.procName = procName;
        this.uid = uid;
        this.memoryProtectLevel = memoryProtectLevel;
        this.speedUpProtectLevel = speedUpProtectLevel;
        this.pemProtectLevel = pemProtectLevel;
        this.timeout = (timeout <= 0 || timeout >= 12 * 60) ? 12 * 60 : timeout;
        this.lastTime = SystemClock.uptimeMillis();
        // Without pull-up arguments the record gets pullUp 0 and pullLevel 2, with no class or
        // action.
        this.pullUp = 0;
        this.pullLevel = 2;
        this.cls = null;
        this.action = null;
        this.extra = extra;
    }

    public SpProtectRecord(Parcel in) {
        readFromParcel(in);
    }

    public int getReTime() {
        long time = SystemClock.uptimeMillis() - lastTime;
        // Integer division drops partial minutes: 125000 ms elapsed gives 2, so a 30-minute
        // timeout leaves 28; the result turns negative once the timeout has passed.
        int ret = (int) (time / 1000 / 60);
        return timeout - ret;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == null || !(obj instanceof SpProtectRecord)) return false;
        SpProtectRecord proto = (SpProtectRecord) obj;
        // Objects.equals lets two null names match each other.
        return uid == proto.uid && Objects.equals(pkgName, proto.pkgName)
                && Objects.equals(procName, proto.procName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(pkgName, procName, uid);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing the version first lets readFromParcel stop when it reads a value below 1.
        dest.writeInt(1); // version
        ParcelUtils.writeString(dest, pkgName);
        ParcelUtils.writeString(dest, procName);
        dest.writeInt(uid);
        dest.writeInt(memoryProtectLevel);
        dest.writeInt(speedUpProtectLevel);
        dest.writeInt(pemProtectLevel);
        dest.writeInt(timeout);
        dest.writeInt(pullUp);
        dest.writeInt(pullLevel);
        ParcelUtils.writeString(dest, cls);
        ParcelUtils.writeString(dest, action);
        dest.writeBundle(extra);
    }

    public void readFromParcel(Parcel source) {
        int version = source.readInt();
        // A version below 1 leaves every field as it was; when reading goes on, timeout takes the
        // parceled value without the constructor's cap.
        if(version < 1) return;
        pkgName = ParcelUtils.readString(source);
        procName = ParcelUtils.readString(source);
        uid = source.readInt();
        memoryProtectLevel = source.readInt();
        speedUpProtectLevel = source.readInt();
        pemProtectLevel = source.readInt();
        timeout = source.readInt();
        pullUp = source.readInt();
        pullLevel = source.readInt();
        cls = ParcelUtils.readString(source);
        action = ParcelUtils.readString(source);
        extra = source.readBundle();
    }

    @Override
    public String toString() {
        return "pkgName: " + pkgName + ", " + "procName: " + procName + ", " + "uid: " + uid + ", "
                + "memoryProtectLevel: " + memoryProtectLevel + ", "
                + "speedUpProtectLevel: " + speedUpProtectLevel + ", "
                + "pemProtectLevel: " + pemProtectLevel + ", "
                + "timeout: " + timeout + ", "
                + "pullUp: " + (pullUp != 0) + ", "
                + "pullUp level: " + pullLevel + ", "
                + "class: " + cls + ", "
                + "action: " + action + ", "
                + "extra: " + (extra != null ? extra.toString() : "");
    }

    public static final Parcelable.Creator<SpProtectRecord> CREATOR = new Parcelable.Creator<SpProtectRecord>() {
        @Override
        public SpProtectRecord createFromParcel(Parcel in) {
            return new SpProtectRecord(in);
        }

        @Override
        public SpProtectRecord[] newArray(int size) {
            return new SpProtectRecord[size];
        }
    };
}
