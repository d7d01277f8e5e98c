/*
 * Describes a request envelope carrying an action identifier, a list of permissions and an extra
 * field. These sit on top of the BaseData fields shown in toString, such as pkgName, paramsType,
 * kitVersion, pfd and dataLength. The class moves as a Parcelable and writes its three fields
 * after BaseData's. readFromParcel and the Parcel constructor read them back in the same order.
 */
package com.vivo.healthservice.kit.bean.dbOperation;

import android.os.Parcel;
import android.os.Parcelable;

import com.vivo.healthservice.kit.bean.Permission;

import java.util.ArrayList;

public final class RequestData extends BaseData {
    private static final String TAG = "RequestData";

    private String action; // 接口标识
    private ArrayList<Permission> permissions;
    private String extraField; // 扩展字段

    public String getAction() {
        return action;
    }

    public String getExtraField() {
        return extraField;
    }

    public ArrayList<Permission> getPermissions() {
        return permissions;
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        this.action = in.readString();
        // A null permission list is written by writeTypedList as a -1 count, and
        // createTypedArrayList turns that back into null, so null survives the round trip.
        this.permissions = in.createTypedArrayList(Permission.CREATOR);
        this.extraField = in.readString();
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setExtraField(String extraField) {
        this.extraField = extraField;
    }

    public void setPermissions(ArrayList<Permission> permissions) {
        this.permissions = permissions;
    }

    @Override
    public String toString() {
        // Reads BaseData's pfd, dataLength, pkgName, paramsType and kitVersion directly, so those
        // fields must stay visible to this subclass.
        return "RequestData{" +
                "pfd=" + pfd +
                ", dataLength=" + dataLength +
                ", action='" + action + '\'' +
                ", pkgName='" + pkgName + '\'' +
                ", paramsType=" + paramsType +
                ", kitVersion=" + kitVersion +
                ", permissions=" + permissions +
                ", extraField=" + extraField +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields come first because the Parcel constructor calls super(in) before it reads
        // action, permissions and the extra field.
        super.writeToParcel(dest, flags);
        dest.writeString(this.action);
        dest.writeTypedList(this.permissions);
        dest.writeString(this.extraField);
    }

    public RequestData() {
    }

    public RequestData(Parcel in) {
        super(in);
        this.action = in.readString();
        this.permissions = in.createTypedArrayList(Permission.CREATOR);
        this.extraField = in.readString();
    }

    public static final Parcelable.Creator<RequestData> CREATOR = new Parcelable.Creator<RequestData>() {
        @Override
        public RequestData createFromParcel(Parcel source) {
            return new RequestData(source);
        }

        @Override
        public RequestData[] newArray(int size) {
            return new RequestData[size];
        }
    };
}
