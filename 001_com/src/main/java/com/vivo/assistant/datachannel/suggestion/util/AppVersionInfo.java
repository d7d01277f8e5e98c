/*
 * Carries one app's uid, package name, version name, version code and system-app flag across
 * processes as a Parcelable. An instance starts empty, copies another, looks itself up by package
 * name through AppInfoManager, or is rebuilt from a Parcel through CREATOR. writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.vivo.assistant.datachannel.suggestion.util;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import app.suggestion.util.AppInfoManager;

@Keep
public class AppVersionInfo implements Parcelable {
    private static final String TAG = "AppInfo";
    public int uid;
    public String pkgName;
    public String versionName;
    public int versionCode;
    public boolean systemApp;

    public static final Creator<AppVersionInfo> CREATOR = new Creator<AppVersionInfo>() {
        @Override
        public AppVersionInfo createFromParcel(Parcel in) {
            return new AppVersionInfo(in);
        }

        @Override
        public AppVersionInfo[] newArray(int size) {
            return new AppVersionInfo[size];
        }
    };

    public AppVersionInfo() {
    }

    @Override
    public int describeContents() {
        //原生接口
        return 0;
    }

    public String getPkgName() {
        return pkgName;
    }

    public int getUid() {
        return uid;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isSystemApp() {
        return systemApp;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setSystemApp(boolean systemApp) {
        this.systemApp = systemApp;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public String toString() {
        return "AppInfo{" +
                "uid=" + uid +
                ", pkgName='" + pkgName + '\'' +
                ", versionName='" + versionName + '\'' +
                ", versionCode=" + versionCode +
                ", systemApp=" + systemApp +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is uid, pkgName, versionName, versionCode, then the flag byte; the Parcel
        // constructor reads in exactly this order, so changing one side alone shifts every later
        // field.
        dest.writeInt(uid);
        dest.writeString(pkgName);
        dest.writeString(versionName);
        dest.writeInt(versionCode);
        dest.writeByte((byte) (systemApp ? 1 : 0));
    }

    public AppVersionInfo(AppVersionInfo info) {
        // A null source leaves the defaults: uid 0, versionCode 0, null strings and false.
        if (info != null) {
            pkgName = info.getPkgName();
            uid = info.getUid();
            versionCode = info.getVersionCode();
            versionName = info.getVersionName();
            systemApp = info.isSystemApp();
        }
    }

    public AppVersionInfo(String pkgName) {
        // Whatever AppInfoManager returns goes through the copy constructor, so a null lookup
        // result yields the default fields rather than an exception.
        this(AppInfoManager.getInstance().getAppInfo(pkgName));
    }

    public  AppVersionInfo(Parcel parcel){
        uid = parcel.readInt();
        pkgName = parcel.readString();
        versionName = parcel.readString();
        versionCode = parcel.readInt();
        // Any nonzero byte reads as true, matching the 1 written for a system app.
        systemApp = parcel.readByte() !=0;
    }
}
