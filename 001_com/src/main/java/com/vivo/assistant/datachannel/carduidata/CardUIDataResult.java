/*
 * Status reply for card UI data requests: a result code with a message, or a successful query.
 * Either form is turned into a Bundle of code, msg, action and an optional list.
 */
package com.vivo.assistant.datachannel.carduidata;

import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;

import java.util.List;

@Keep
public class CardUIDataResult {
    /**
     * Result codes; the JsonArray constructor always uses QUERY_SUCCESS with the message success.
     */
    public static final int CLOSED = 3;
    public static final int ERROR = -1;
    public static final int OK = 0;
    public static final int QUERY_SUCCESS = 1;
    public static final int UNAUTHORIZED = 2;
    private final int action;
    private final int code;
    private final JsonArray list;
    private final String msg;
    private String version = "1.0";

    public CardUIDataResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
        this.action = 0;
        this.list = null;
    }

    public CardUIDataResult(JsonArray list) {
        this.code = 1;
        this.msg = "success";
        this.list = list;
        this.action = 0;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * The list comes from the argument, not from the stored JsonArray, and version is not written.
     * A null argument leaves the list key out.
     */
    public Bundle toBundle(@Nullable List<Bundle> list) {
        Bundle bundle = new Bundle();
        bundle.putInt("code", this.code);
        bundle.putString("msg", this.msg);
        bundle.putInt("action", this.action);
        if (list != null) {
            bundle.putParcelableList("list", list);
        }
        return bundle;
    }
}
