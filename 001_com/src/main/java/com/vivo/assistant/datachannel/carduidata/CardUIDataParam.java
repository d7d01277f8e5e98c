/*
 * Request parameters for card UI data: an action code, the schemas asked about, a data string and
 * a version.
 */
package com.vivo.assistant.datachannel.carduidata;

import androidx.annotation.Keep;

import java.util.Arrays;

@Keep
public class CardUIDataParam {
    public static final int ACTION_REQUEST_UPDATE = 3;
    public static final int ACTION_RESPONSE_SMS_ANALYSE = 4;
    public static final int REQUEST = 0;
    /**
     * Only version has a setter in this class; action, schemas and data are read-only here.
     */
    private int action;
    private String data;
    private String[] schemas;
    private String version;

    public int getAction() {
        return this.action;
    }

    public String getData() {
        return this.data;
    }

    public String[] getSchemas() {
        return this.schemas;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * The version is left out of this text.
     */
    public String toString() {
        return "CardUIDataParam{action=" + this.action + ", schemas=" + Arrays.toString(this.schemas) + ", data='" + this.data + '\'' + '}';
    }
}
