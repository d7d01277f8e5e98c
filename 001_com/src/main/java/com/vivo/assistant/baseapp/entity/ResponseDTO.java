/*
 * Carries one response as an Android Parcelable: an error code and message, service id, action,
 * response id and package, schema, a generic data payload, a generic extra value and a response
 * time. Objects are made through the nested Builder, copied field by field in the Builder
 * constructor, or rebuilt from a Parcel via CREATOR and the Parcel constructor. Both data and
 * extra travel behind a tag telling the reader whether a String or a Parcelable follows.
 * writeToParcel and the Parcel constructor must visit every field in the same order. Only code,
 * msg, data, extra, responseTime and serviceId have setters.
 */
package com.vivo.assistant.baseapp.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.UUID;

@Keep
public class ResponseDTO<DTO, E> extends BaseDTO {

    /**
     * Tags are written before data and before extra. The reader tests only for WRITE_DATA_JSON, so
     * any other value is read as a Parcelable.
     */
    private static final int WRITE_DATA_JSON = 0;
    private static final int WRITE_DATA_PARCELABLE = 1;

    // 错误码
    private int code;
    // 错误信息
    private String msg;
    // service id，代表功能类型
    private int serviceId;
    // 接口
    private String action;
    // 响应源id
    private String responseId;
    // 响应源包名
    private String responsePkg;
    // schema地址
    private String schema;
    // 响应携带的数据
    private DTO data;
    // 扩展数据
    private E extra;
    // 响应时间
    private long responseTime;

    /**
     * Copies every Builder field, so unset Builder values carry over as their defaults.
     */
    public ResponseDTO(Builder<DTO, E> builder) {
        super(null);
        this.serviceId = builder.serviceId;
        this.code = builder.code;
        this.msg = builder.msg;
        this.action = builder.action;
        this.responseId = builder.responseId;
        this.responsePkg = builder.responsePkg;
        this.schema = builder.schema;
        this.data = builder.data;
        this.extra = builder.extra;
        this.responseTime = builder.responseTime;
    }

    /**
     * Joins the package name and a random UUID with an underscore, for example com.example.app_
     * followed by the 36 UUID characters.
     */
    public static String randomId(Context context) {
        return context.getPackageName() + "_" + UUID.randomUUID().toString();
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no special objects such as file descriptors.
        return 0;
    }

    public String getAction() {
        return action;
    }

    public int getCode() {
        return code;
    }

    public DTO getData() {
        return data;
    }

    public E getExtra() {
        return extra;
    }

    public String getMsg() {
        return msg;
    }

    public String getResponseId() {
        return responseId;
    }

    public String getResponsePkg() {
        return responsePkg;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public String getSchema() {
        return schema;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DTO data) {
        this.data = data;
    }

    public void setExtra(E extra) {
        this.extra = extra;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    @Override
    public String toString() {
        // data is left out of this text, while extra is printed through its own toString.
        return "ResponseDTO{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", serviceId=" + serviceId +
                ", action='" + action + '\'' +
                ", responseId='" + responseId + '\'' +
                ", responsePkg='" + responsePkg + '\'' +
                ", schema='" + schema + '\'' +
                ", extra=" + extra +
                ", responseTime=" + responseTime +
                '}';
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // code and msg come first, ahead of serviceId, and the Parcel constructor must read them
        // in this same order.
        out.writeInt(code);
        out.writeString(msg);
        out.writeInt(serviceId);
        out.writeString(action);
        out.writeString(responseId);
        out.writeString(responsePkg);
        out.writeString(schema);

        // Only String or Parcelable data is kept; anything else is written as a null String. Each
        // is preceded by its tag.
        if (data instanceof String) {
            out.writeInt(WRITE_DATA_JSON);
            out.writeString((String) data);
        } else if (data instanceof Parcelable) {
            out.writeInt(WRITE_DATA_PARCELABLE);
            out.writeParcelable((Parcelable) this.data, i);
        } else {
            out.writeInt(WRITE_DATA_JSON);
            out.writeString(null);
        }

        // Example: an Integer extra is neither String nor Parcelable. Tag 0 and a null String are
        // written, and the reader gets extra as null.
        if (extra instanceof String) {
            out.writeInt(WRITE_DATA_JSON);
            out.writeString((String) extra);
        } else if (extra instanceof Parcelable) {
            out.writeInt(WRITE_DATA_PARCELABLE);
            out.writeParcelable((Parcelable) this.extra, i);
        } else {
            out.writeInt(WRITE_DATA_JSON);
            out.writeString(null);
        }

        // Last field; the Parcel constructor reads it only after both tagged values.
        out.writeLong(responseTime);
    }

    public ResponseDTO(Parcel in) {
        // super(in) runs first, then the fields follow in writeToParcel's order.
        super(in);
        this.code = in.readInt();
        this.msg = in.readString();
        this.serviceId = in.readInt();
        this.action = in.readString();
        this.responseId = in.readString();
        this.responsePkg = in.readString();
        this.schema = in.readString();

        // Tag 0 means a String follows, which also covers the null String written for unsupported
        // types.
        if (in.readInt() == WRITE_DATA_JSON) {
            this.data = (DTO) in.readString();
        } else {
            this.data = in.readParcelable(ResponseDTO.class.getClassLoader());
        }

        if (in.readInt() == WRITE_DATA_JSON) {
            // The cast is unchecked: a String is stored even if E names another type, and a
            // mismatch shows only where extra is used.
            this.extra = (E) in.readString();
        } else {
            // Resolved with ResponseDTO's class loader, as for data.
            this.extra = in.readParcelable(ResponseDTO.class.getClassLoader());
        }

        this.responseTime = in.readLong();
    }

    /**
     * Android's required static creator, which rebuilds each instance through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ResponseDTO> CREATOR = new Parcelable.Creator<ResponseDTO>() {
        @Override
        public ResponseDTO createFromParcel(Parcel in) {
            return new ResponseDTO(in);
        }

        @Override
        public ResponseDTO[] newArray(int size) {
            return new ResponseDTO[size];
        }
    };

    /**
     * Holds values until build. Unset fields keep Java defaults, except serviceId, which starts at
     * -404.
     */
    public static class Builder<DTO, E> {

        // service id，代表功能类型
        private int serviceId = -404;
        // 错误码
        private int code;
        // 错误信息
        private String msg;
        private String action;
        // response package name
        private String responsePkg;
        // response id
        private String responseId;
        // schema
        private String schema;
        // 响应数据
        private DTO data;
        // 扩展数据
        private E extra;
        // 响应时间
        private long responseTime;

        public Builder<DTO, E> setAction(String action) {
            this.action = action;
            return this;
        }

        public Builder<DTO, E> setCode(int code) {
            this.code = code;
            return this;
        }

        public Builder<DTO, E> setData(DTO data) {
            this.data = data;
            return this;
        }

        public Builder<DTO, E> setExtra(E extra) {
            this.extra = extra;
            return this;
        }

        public Builder<DTO, E> setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder<DTO, E> setResponseId(String responseId) {
            this.responseId = responseId;
            return this;
        }

        public Builder<DTO, E> setResponsePkg(String responsePkg) {
            this.responsePkg = responsePkg;
            return this;
        }

        public Builder<DTO, E> setResponseTime(long responseTime) {
            this.responseTime = responseTime;
            return this;
        }

        public Builder<DTO, E> setSchema(String schema) {
            this.schema = schema;
            return this;
        }

        public Builder<DTO, E> setServiceId(int serviceId) {
            this.serviceId = serviceId;
            return this;
        }

        /**
         * Each call returns a new ResponseDTO; data and extra are shared by reference with the
         * builder.
         */
        public ResponseDTO<DTO, E> build() {
            ResponseDTO<DTO, E> model = new ResponseDTO<>(this);
            return model;
        }
    }
}
