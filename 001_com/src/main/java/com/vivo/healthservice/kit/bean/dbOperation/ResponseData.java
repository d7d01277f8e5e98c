/*
 * Carries a service reply made of a status code and its message, on top of the BaseData fields. It
 * is written after BaseData's fields as an int then a string, and readFromParcel and the Parcel
 * constructor read them back in that order.
 */
package com.vivo.healthservice.kit.bean.dbOperation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述: 返回数据实体类
 */
public final class ResponseData extends BaseData {
    /**
     * Zero until setCode is called or a Parcel is read, since nothing else assigns it.
     */
    private int code; // 接口状态码
    private String msg; // 状态码说明

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        this.code = in.readInt();
        this.msg = in.readString();
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "ResponseData{" +
                "pfd=" + pfd +
                ", dataLength=" + dataLength +
                ", code=" + code +
                ", msg=" + msg +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order matters because readers call super first, then read code, then msg. Reordering
        // these writes would swap the values' positions.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.code);
        dest.writeString(this.msg);
    }

    public ResponseData() {
    }

    public ResponseData(Parcel in) {
        super(in);
        this.code = in.readInt();
        this.msg = in.readString();
    }

    public static final Parcelable.Creator<ResponseData> CREATOR = new Parcelable.Creator<ResponseData>() {
        @Override
        public ResponseData createFromParcel(Parcel source) {
            return new ResponseData(source);
        }

        @Override
        public ResponseData[] newArray(int size) {
            return new ResponseData[size];
        }
    };
}
