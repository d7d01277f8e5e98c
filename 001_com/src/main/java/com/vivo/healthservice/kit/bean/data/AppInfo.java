/*
 * Wraps a package name so it can cross process boundaries in a Parcel; the name is fixed at
 * construction and is only read afterwards.
 */
package com.vivo.healthservice.kit.bean.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An app that wrote health data, by package name; queries can be limited to some apps.
 */
public class AppInfo implements Parcelable {
    private final String packageName;

    public AppInfo(String packageName) {
        this.packageName = packageName;
    }

    protected AppInfo(Parcel in) {
        // This reads back the one string that writeToParcel writes, so both sides must stay a
        // single readString/writeString pair.
        packageName = in.readString();
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel in) {
            return new AppInfo(in);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };

    @Override
    public String toString() {
        return "AppInfo{packageName=" + packageName + "}";
    }
}
