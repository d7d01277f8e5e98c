/*
 * Carries one permission request across processes as a Parcel: a data type name and an int access
 * code, written and read back in that same order. It is a mutable bean, filled through the no-arg
 * constructor and the setters.
 */
package com.vivo.healthservice.kit.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A permission asked of the health service: the data type and the access wanted (read, write).
 */
public class Permission implements Parcelable {
    private String dataTypeName;
    /**
     * Kept as a raw int with no range check; it is 0 until set.
     */
    private int userPermission;

    public Permission() {
    }

    protected Permission(Parcel in) {
        // Reads must mirror writeToParcel, string first and then int; if the order differed on one
        // side, both fields would be read wrong.
        dataTypeName = in.readString();
        userPermission = in.readInt();
    }

    public String getDataTypeName() {
        return dataTypeName;
    }

    public void setDataTypeName(String dataTypeName) {
        this.dataTypeName = dataTypeName;
    }

    public int getUserPermission() {
        return userPermission;
    }

    public void setUserPermission(int userPermission) {
        this.userPermission = userPermission;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dataTypeName);
        dest.writeInt(userPermission);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Permission> CREATOR = new Creator<Permission>() {
        @Override
        public Permission createFromParcel(Parcel in) {
            return new Permission(in);
        }

        @Override
        public Permission[] newArray(int size) {
            return new Permission[size];
        }
    };

    @Override
    public String toString() {
        return "Permission{dataTypeName=" + dataTypeName + ", userPermission=" + userPermission + "}";
    }
}
