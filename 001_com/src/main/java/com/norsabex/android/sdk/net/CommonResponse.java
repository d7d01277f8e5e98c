package com.norsabex.android.sdk.net;

/**
 * Envelope of every "native" POST answer: the gateway's own status (code, msg) and, in presp, the
 * operation's result with its own error code and message.
 */
public class CommonResponse<T> {
    public int code;
    public String msg;
    public Presp<T> presp;

    /** The gateway took the request; presp.perrcode still tells whether the operation succeeded. */
    public boolean success() {
        return code == 0;
    }

    /**
     * The operation's part of the answer: its error code (0 for success), message and data.
     */
    public static class Presp<T> {
        public int perrcode;
        public String perrmsg;
        public T pdata;
    }
}
