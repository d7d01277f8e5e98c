/*
 * Result handed to a subscriber's onResponse: a status code, an optional byte payload, a message
 * and an optional Bundle. Factories build success responses from a Parcelable or a String, error
 * responses with a code, and Bundle-only responses. ClientCallProxy gets them by unmarshalling
 * stored bytes through CREATOR or by wrapping a stored Bundle. It also creates local errors with
 * codes -1, -5 and -7. The parcel order is code, data, message, Bundle, read back in the same
 * order.
 */
package com.vivo.vipc.databus.request;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.brivirel.card.sdk.utils.LogUtils;
import utils.ParcelUtils;
import body.ParcelableBodyFactory;
import body.BodyFactory;
import api.DbKeyProvider;
import util.ArgumentChecker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * response响应数据进行封装
 */
public class Response implements Parcelable {
    private static final String TAG = "Response";

    /**
     * Zero means success and every failure code is negative; -5 and -7 are raised on the client
     * side when reading from or writing to storage fails.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Code
    {
        int TIME_OUT = -6;
        int PUT_DATA_ERROR = -7;
        // 成功
        int SUCCESS = 0;
        // 找不到目标App
        int UNKNOW_TARGET_APP = -1;
        // Server端返回错误
        int SERVER_UNKNOW_ERROR = -2;
        int UNKNOW_ERROR = -3;
        // Client端和Server端版本不统一
        int ERROR_VERSION = -4;
        // 取不到传送过来的数据
        int TAKE_DATA_ERROR = -5;

    }

    // 状态码
    private int code;
    // 携带的数据信息
    private byte[] data;
    // 携带的异常信息
    private String message;
    //携带的复杂数据信息
    private Bundle complexData;

    private Response(int code, byte[] data, String message) {
        this.code = code;
        this.data = data;
        this.message = message;
    }

    public Response(Parcel in) {
        code = in.readInt();
        data = in.createByteArray();
        message = in.readString();
        // Uses the app class loader to read the bundle.
        complexData = in.readBundle(Response.class.getClassLoader());
    }

    /**
     * Leaves code at 0, which is SUCCESS, with data and message null, so a Bundle-only reply
     * counts as successful.
     */
    private Response(Bundle bundle) {
        this.complexData = bundle;
    }

    /**
     * 创建自定义数据模型包装的response的Bundle数据体
     */
    public static Response obtainComplexResp(Bundle bundle) {
        return new Response(bundle);
    }

    /**
     * 创建自定义数据模型包装的response的parcel
     */
    public static Response obtainData(Parcelable result) {
        // A null result still yields a success response, with null data and an empty message.
        if (result == null) {
            return new Response(Code.SUCCESS, null, "");
        }
        DbKeyProvider dataWrapper = ParcelableBodyFactory.create(result);
        byte[] data = dataWrapper.data();
        return new Response(Code.SUCCESS, data, "");
    }

    /**
     * 创建String数据包装的response
     */
    public static Response obtainData(String result) {
        // The string is sent as the SUCCESS payload, not as the message.
        byte[] data = null;
        if (result != null) {
            DbKeyProvider dataWrapper =  BodyFactory.create(result);
            data = dataWrapper.data();
        }
        return new Response(Code.SUCCESS, data, "");
    }

    /**
     * 创建指定错误码的错误response
     */
    public static Response obtainError(@Code int code, String err) {
        return new Response(code, null, err);
    }

    /**
     * 服务端处理异常的错误信息提示
     */
    public static Response obtainError(String serverError) {
        // The single-argument form fixes the code at SERVER_UNKNOW_ERROR (-2).
        return new Response(Code.SERVER_UNKNOW_ERROR, null, serverError);
    }

    /**
     * 数据封装
     */
    public Response body(@Nullable DbKeyProvider result) {
        // Replaces the payload; a null provider clears it.
        data = result == null ? null : result.data();
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCode() {
        return code;
    }

    /**
     * 获取复杂数据信息体
     */
    public Bundle getComplexData() {
        return complexData;
    }

    @Nullable
    public byte[] getData() {
        return data;
    }

    /**
     * 获取错误消息
     */
    public String getMessage() {
        return message;
    }

    @Nullable
    public Parcelable getParcelData(@NonNull Class cls) {
        ArgumentChecker.checkNotNull(cls, "Class can not be null");
        // Unmarshals data into the given Parcelable class; a Bundle-only response has null data
        // here.
        return ParcelUtils.unmarshall(cls, data);
    }

    @Nullable
    public String getStringData() {
        if (data == null) {
            return null;
        }
        // Decodes with the platform default charset.
        return new String(data);
    }


    /**
     * 判断响应是否成功
     */
    public boolean isSuccess() {
        // Only code 0 succeeds; any other code logs the full response before returning false.
        if (code == Code.SUCCESS) {
            return true;
        }
        LogUtils.d(TAG, toString());
        return false;
    }

    /**
     * 设置提示信息
     */
    public Response message(String message) {
        this.message = message;
        return this;
    }

    /**
     * 设置响应码
     */
    @Deprecated
    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "{" +
                "code=" + code +
                ", data='" + data + "'" +
                ", message='" + message + "'" +
                ", complexData='" + complexData + "'" +
                "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match Response(Parcel), which reads code, data, message and
        // then the Bundle.
        dest.writeInt(code);
        dest.writeByteArray(data);
        dest.writeString(message);
        dest.writeBundle(complexData);
    }

    public static final Creator<Response> CREATOR = new Creator<Response>() {
        @Override
        public Response createFromParcel(Parcel in) {
            return new Response(in);
        }

        @Override
        public Response[] newArray(int size) {
            return new Response[size];
        }
    };
}
