/*
 * Request payload moved through Storage as a parcel: a header map, optional raw bytes and an
 * optional Bundle. ClientCallProxy builds it with obtain and marshals it. The Parcel constructor
 * rebuilds it by reading the fields in the exact order writeToParcel wrote them.
 */
package com.vivo.vipc.databus.request;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.ArgumentChecker;
import utils.ParcelUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 通过data bus 传输的请求参数定义，包含headers、data和bundle
 */
public class Param implements Parcelable {
    public static final String KEY_VERSION = "version";

    private Map<String, String> headers;

    // 需要传输的数据
    private byte[] data;
    // 附加项
    private Bundle bundle;

    private Param(Map<String, String> headers, byte[] data, Bundle bundle) {
        this.headers = headers;
        this.data = data;
        this.bundle = bundle;
    }


    /**
     * Reads the header count, then that many key/value string pairs, then the byte array and the
     * Bundle, mirroring writeToParcel; a count of 0 gives an empty map.
     */
    public Param(Parcel in) {
        int size = in.readInt();
        headers = new HashMap<>(size);
        for (int index = 0; index < size; index++) {
            String key = in.readString();
            String value = in.readString();
            headers.put(key, value);
        }
        data = in.createByteArray();
        bundle = in.readBundle();
    }

    /**
     * Headers must not be null, since writeToParcel calls headers.size(); data and the Bundle may
     * be null.
     */
    public static Param obtain(@NonNull Map<String, String> headers, @Nullable byte[] data, Bundle requestArgs) {
        ArgumentChecker.checkNotNull(headers, "headers can not be null");
        return new Param(headers, data, requestArgs);
    }


    public Bundle getBundle() {
        return bundle;
    }

    @Nullable
    public byte[] getData() {
        return data;
    }

    @NonNull
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Nullable
    public Parcelable getParcelData(@NonNull Class cls) {
        ArgumentChecker.checkNotNull(cls, "Class can not be null");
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
     * Drops all three references. After this, writeToParcel would fail on the null headers, so a
     * Param must not be marshalled after recycle.
     */
    public void recycle() {
        headers = null;
        data = null;
        bundle = null;
    }

    public void setBundle(Bundle mBundle) {
        this.bundle = mBundle;
    }

    @Override
    public String toString() {
        // The byte array is printed as an array reference, not as its contents.
        return "{headers=" + headers + ", data=" + data + ", bundle="
                + bundle + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(headers.size());
        for (Map.Entry<String, String> param: headers.entrySet()) {
            dest.writeString(param.getKey());
            dest.writeString(param.getValue());
        }

        // writeByteArray also encodes a null array, so createByteArray returns null on the reading
        // side.
        dest.writeByteArray(data);
        dest.writeBundle(bundle);
    }

    public static final Creator<Param> CREATOR = new Creator<Param>() {
        @Override
        public Param createFromParcel(Parcel in) {
            return new Param(in);
        }

        @Override
        public Param[] newArray(int size) {
            return new Param[size];
        }
    };
}
