/*
 * Carries one request as an Android Parcelable: a service id, action, source package, request id,
 * interval, schema, a generic data payload, a time and an extra string. Instances are made with
 * the nested Builder, which the constructor copies field by field, or rebuilt from a Parcel
 * through CREATOR, which calls the Parcel constructor. writeToParcel and that constructor must
 * walk the fields in the same order, since a Parcel carries no field names. The payload is
 * preceded by a tag telling the reader whether a String or a Parcelable follows. Every field stays
 * mutable through setters after construction.
 */
package com.vivo.assistant.baseapp.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.UUID;

@Keep
public class RequestDTO<DTO> extends BaseDTO {
    /**
     * Tag values are written before the payload. The Parcel constructor compares only against
     * WRITE_DATA_JSON, so any other tag is read as a Parcelable.
     */
    private static final int WRITE_DATA_JSON = 0;
    private static final int WRITE_DATA_PARCELABLE = 1;

    // service id，代表功能类型
    private int serviceId;
    // 接口
    private String action;
    // 请求源包名
    private String requestPkg;
    // 请求id
    private String requestId;
    // 请求间隔
    private long requestInterval;
    // schema地址
    private String schema;
    // 请求携带的数据
    private DTO data;
    // 请求时间
    private long requestTime;
    // 扩展信息
    private String extra;

    /**
     * requestId is not among the Builder's fields, so it is null here until setRequestId is
     * called.
     */
    public RequestDTO(Builder<DTO> builder) {
        super(null);
        this.serviceId = builder.serviceId;
        this.action = builder.action;
        this.requestPkg = builder.requestPkg;
        this.requestInterval = builder.requestInterval;
        this.schema = builder.schema;
        this.data = builder.data;
        this.requestTime = builder.requestTime;
        this.extra = builder.extra;
    }

    /**
     * Joins the caller's package name and a random UUID with an underscore. For package
     * com.example.app this gives com.example.app_ followed by the 36-character UUID text.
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

    public DTO getData() {
        return data;
    }

    public String getExtra() {
        return extra;
    }

    public String getRequestId() {
        return requestId;
    }

    public long getRequestInterval() {
        return requestInterval;
    }

    public String getRequestPkg() {
        return requestPkg;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public String getSchema() {
        return schema;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setData(DTO data) {
        this.data = data;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setRequestInterval(long requestInterval) {
        this.requestInterval = requestInterval;
    }

    public void setRequestPkg(String requestPkg) {
        this.requestPkg = requestPkg;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    @Override
    public String toString() {
        return "RequestDTO{" +
                "serviceId=" + serviceId +
                ", action='" + action + '\'' +
                ", requestPkg='" + requestPkg + '\'' +
                ", requestId='" + requestId + '\'' +
                ", requestInterval=" + requestInterval +
                ", schema='" + schema + '\'' +
                ", requestTime='" + requestTime + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // Field order here must match the reads in the Parcel constructor exactly; inserting or
        // reordering one write shifts every later read.
        out.writeInt(serviceId);
        out.writeString(action);
        out.writeString(requestPkg);
        out.writeString(requestId);
        out.writeLong(requestInterval);
        out.writeString(schema);

        // String or Parcelable data is written, anything else as a null Parcelable; each is
        // preceded by its tag.
        if (data instanceof String) {
            out.writeInt(WRITE_DATA_JSON);
            out.writeString((String) data);
        } else if (data instanceof Parcelable) {
            out.writeInt(WRITE_DATA_PARCELABLE);
            out.writeParcelable((Parcelable) this.data, i);
        } else {
            out.writeInt(WRITE_DATA_PARCELABLE);
            out.writeParcelable(null, i);
        }

        // Written after the tagged payload, so the reader reaches these only once it has consumed
        // the payload in the right form.
        out.writeLong(requestTime);
        out.writeString(extra);
    }

    /**
     * super(in) runs first, then the fields are read back in the order writeToParcel wrote them.
     */
    public RequestDTO(Parcel in) {
        super(in);
        this.serviceId = in.readInt();
        this.action = in.readString();
        this.requestPkg = in.readString();
        this.requestId = in.readString();
        this.requestInterval = in.readLong();
        this.schema = in.readString();

        if (in.readInt() == WRITE_DATA_JSON) {
            // The cast is unchecked, so a mismatch with the caller's DTO type surfaces only where
            // the value is used.
            this.data = (DTO) in.readString();
        } else {
            // Loads the Parcelable's class through RequestDTO's class loader; a null written by
            // writeToParcel comes back as null.
            this.data = in.readParcelable(RequestDTO.class.getClassLoader());
        }
        this.requestTime = in.readLong();
        this.extra = in.readString();
    }

    /**
     * Android's required static creator, which rebuilds each instance through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<RequestDTO> CREATOR = new Parcelable.Creator<RequestDTO>() {
        @Override
        public RequestDTO createFromParcel(Parcel in) {
            return new RequestDTO(in);
        }

        @Override
        public RequestDTO[] newArray(int size) {
            return new RequestDTO[size];
        }
    };

    /**
     * Collects values before build. Any field left unset keeps its Java default, except serviceId,
     * which starts at -404.
     */
    public static class Builder<DTO> {

        // service id，代表功能类型
        private int serviceId = -404;
        private String action;
        // request package name
        private String requestPkg;
        // 请求间隔
        private long requestInterval;
        // schema
        private String schema;
        private DTO data;
        // 请求时间
        private long requestTime;
        // 扩展
        private String extra;

        public Builder<DTO> setAction(String action) {
            this.action = action;
            return this;
        }

        public Builder<DTO> setData(DTO data) {
            this.data = data;
            return this;
        }

        public Builder<DTO> setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder<DTO> setRequestInterval(long requestInterval) {
            this.requestInterval = requestInterval;
            return this;
        }

        public Builder<DTO> setRequestPkg(String requestPkg) {
            this.requestPkg = requestPkg;
            return this;
        }

        public Builder<DTO> setRequestTime(long requestTime) {
            this.requestTime = requestTime;
            return this;
        }

        public Builder<DTO> setSchema(String schema) {
            this.schema = schema;
            return this;
        }

        public Builder<DTO> setServiceId(int serviceId) {
            this.serviceId = serviceId;
            return this;
        }

        /**
         * Each call makes a new RequestDTO from the builder's current values; the data object
         * itself is shared by reference, not copied.
         */
        public RequestDTO<DTO> build() {
            RequestDTO<DTO> model = new RequestDTO(this);
            return model;
        }
    }
}
