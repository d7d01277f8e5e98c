/*
 * Holds one answer of the task service and carries it over Binder as a Parcelable, the payload of
 * both callback and observer calls. Unlike a request, it gets no id of its own: uniqueID stays
 * null and code stays 0 until set. writeToParcel and the Parcel constructor write and read the
 * fields in the same order, which both ends must keep.
 */
package com.vivo.ai.gptagent.taskmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * One answer of the GPT agent's task service to a request (same unique id): the code (200 is
 * success), the sending module (from), the operation (op), the body and extra data.
 */
public class TaskResponse implements Parcelable {
    private String uniqueID;
    private int code;
    private String from;
    private String op;
    private String body;
    private HashMap<String, Object> extendDataParams = new HashMap<>();

    public TaskResponse() {
    }

    protected TaskResponse(Parcel in) {
        uniqueID = in.readString();
        code = in.readInt();
        from = in.readString();
        op = in.readString();
        body = in.readString();
        // Fills the map made by the field initializer; the class loader is needed to rebuild
        // Parcelable values in it.
        in.readMap(extendDataParams, getClass().getClassLoader());
    }

    public static final Creator<TaskResponse> CREATOR = new Creator<TaskResponse>() {
        @Override
        public TaskResponse createFromParcel(Parcel in) {
            return new TaskResponse(in);
        }

        @Override
        public TaskResponse[] newArray(int size) {
            return new TaskResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uniqueID);
        dest.writeInt(code);
        dest.writeString(from);
        dest.writeString(op);
        dest.writeString(body);
        // Each value must be a type Parcel.writeValue accepts, or writing the response fails.
        dest.writeMap(extendDataParams);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUniqueID() {
        return uniqueID;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public HashMap<String, Object> getExtendDataParams() {
        return extendDataParams;
    }

    @Override
    public String toString() {
        return "TaskResponse{uniqueID=" + uniqueID + ", code=" + code + ", from=" + from + ", op=" + op
                + ", body=" + body + "}";
    }

    public static class Builder {
        /**
         * build hands out this one instance; from and op have no builder method and are set
         * through the setters.
         */
        private final TaskResponse response = new TaskResponse();

        public Builder uniqueID(String uniqueID) {
            response.uniqueID = uniqueID;
            return this;
        }

        /**
         * No check is made, so any int is stored; a code never set reads as 0, not as the success
         * code 200.
         */
        public Builder code(int code) {
            response.code = code;
            return this;
        }

        public Builder body(String body) {
            response.body = body;
            return this;
        }

        public TaskResponse build() {
            return response;
        }
    }
}
