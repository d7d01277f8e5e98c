/*
 * Request model holding a request id, an extra string, a timeout, a JSON object of data and a JSON
 * element of context. @Keep stops code shrinking from removing or renaming it.
 */
package com.vivo.assistant.datachannel.skill;

import androidx.annotation.Keep;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

@Keep
public class SkillRequestJson {

    private String rid;
    private String extra;
    private long timeout;
    /**
     * data must be a JSON object, while context may be any JSON element, including an array or a
     * primitive.
     */
    private JsonObject data;
    private JsonElement context;

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public JsonObject getData() {
        return data;
    }

    public void setData(JsonObject data) {
        this.data = data;
    }

    public JsonElement getContext() {
        return context;
    }

    public void setContext(JsonElement context) {
        this.context = context;
    }
}
