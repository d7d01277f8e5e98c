/*
 * Holds one task request and moves it between processes as a Parcelable. The public constructor
 * gives each new request a random UUID as its id. The Parcel constructor restores the sender's id
 * instead, so a request keeps its id across Binder. writeToParcel and the Parcel constructor must
 * keep the same field order. The Builder fills one instance field by field and returns it from
 * build.
 */
package com.vivo.ai.gptagent.taskmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * One request to the GPT agent's task service: who sends it (from) to which module (to), the
 * operation (op), the body, header and data parameters, and the interceptors the service runs on
 * it. Each request has its own unique id, which its responses carry back.
 */
public class TaskRequest implements Parcelable {
    private String uniqueID;
    private String from;
    private String to;
    private String op;
    private String body;
    private String interceptorList;
    /**
     * Both maps start empty and are never replaced, so the getters and the Builder always work on
     * the same live instances.
     */
    private HashMap<String, String> extendHeadParams = new HashMap<>();
    private HashMap<String, Object> extendDataParams = new HashMap<>();

    public TaskRequest() {
        uniqueID = UUID.randomUUID().toString();
    }

    /**
     * Called through CREATOR. The id comes from the Parcel, so no new UUID is made.
     */
    protected TaskRequest(Parcel in) {
        uniqueID = in.readString();
        from = in.readString();
        to = in.readString();
        op = in.readString();
        body = in.readString();
        interceptorList = in.readString();
        // readMap adds into the maps created by the field initializers; the class loader lets
        // custom Parcelable values in the maps be rebuilt.
        in.readMap(extendHeadParams, getClass().getClassLoader());
        in.readMap(extendDataParams, getClass().getClassLoader());
    }

    public static final Creator<TaskRequest> CREATOR = new Creator<TaskRequest>() {
        @Override
        public TaskRequest createFromParcel(Parcel in) {
            return new TaskRequest(in);
        }

        @Override
        public TaskRequest[] newArray(int size) {
            return new TaskRequest[size];
        }
    };

    /**
     * Values in extendDataParams go through Parcel.writeValue, so each must be a type Parcel can
     * write, or writing fails with a runtime exception.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uniqueID);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeString(op);
        dest.writeString(body);
        dest.writeString(interceptorList);
        dest.writeMap(extendHeadParams);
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

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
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

    /** Names of the interceptors, comma separated; empty when none. */
    public String getInterceptorList() {
        // Null becomes an empty string so callers and addInterceptor can split it without a null
        // check.
        return interceptorList == null ? "" : interceptorList;
    }

    public void setInterceptorList(String interceptorList) {
        this.interceptorList = interceptorList;
    }

    public HashMap<String, String> getExtendHeadParams() {
        return extendHeadParams;
    }

    public HashMap<String, Object> getExtendDataParams() {
        return extendDataParams;
    }

    @Override
    public String toString() {
        return "TaskRequest{uniqueID=" + uniqueID + ", from=" + from + ", to=" + to + ", op=" + op
                + ", interceptors=" + interceptorList + ", head=" + extendHeadParams + "}";
    }

    public static class Builder {
        /**
         * One request per Builder: build returns this same instance, so calling setters after
         * build still changes it.
         */
        private final TaskRequest request = new TaskRequest();

        public Builder uniqueID(String uniqueID) {
            request.uniqueID = uniqueID;
            return this;
        }

        public Builder from(String from) {
            request.from = from;
            return this;
        }

        public Builder to(String to) {
            request.to = to;
            return this;
        }

        public Builder op(String op) {
            request.op = op;
            return this;
        }

        public Builder body(String body) {
            request.body = body;
            return this;
        }

        public Builder addHeadParams(String key, String value) {
            request.extendHeadParams.put(key, value);
            return this;
        }

        /**
         * A null map is ignored; existing keys are overwritten by the new values.
         */
        public Builder addHeadParams(Map<String, String> params) {
            if (params != null) {
                request.extendHeadParams.putAll(params);
            }
            return this;
        }

        public Builder addDataParams(String key, Object value) {
            request.extendDataParams.put(key, value);
            return this;
        }

        /** Adds an interceptor once; the order of adding is kept. */
        public Builder addInterceptor(String interceptor) {
            if (TextUtils.isEmpty(interceptor)) {
                return this;
            }
            // Worked example: an empty list plus "a" gives "a"; then "b" gives "a,b"; adding "a"
            // again finds it in the split and leaves "a,b". An empty list splits to one empty
            // name, which never equals a non-empty interceptor.
            String list = request.getInterceptorList();
            for (String name : list.split(",")) {
                if (name.equals(interceptor)) {
                    return this;
                }
            }
            request.interceptorList = list.isEmpty() ? interceptor : list + "," + interceptor;
            return this;
        }

        public TaskRequest build() {
            return request;
        }
    }
}
