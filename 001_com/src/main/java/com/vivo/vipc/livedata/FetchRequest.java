package com.vivo.vipc.livedata;

import android.content.ContentValues;

/**
 * A consumer's request for the live data of one command of a producer's schema.
 */
public class FetchRequest {
    /** Fetches not answered within this time end with a timeout. */
    public static final long DEFAULT_TIMEOUT_MILLIS = 5000L;

    private final String schema;
    private final int cmd;
    private ContentValues params;
    private long timeoutMillis = DEFAULT_TIMEOUT_MILLIS;

    public FetchRequest(String schema, int cmd) {
        this.schema = schema;
        this.cmd = cmd;
    }

    public String getSchema() {
        return schema;
    }

    public int getCmd() {
        return cmd;
    }

    public ContentValues getParams() {
        return params;
    }

    public void setParmas(ContentValues params) {
        this.params = params;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }
}
