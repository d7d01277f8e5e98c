/*
 * Declares the connectivity and time-change callbacks, the offset sentinels they exchange, and an
 * HTTP timeout in milliseconds.
 */
package com.vivo.assistant.sdkimp.impl.time;

public interface ITimeStateChange {
    public static final long STATUS_NO_DATE_CHANGE = 0;
    public static final long STATUS_NO_NET = -1;

    //网络超时（毫秒）
    static final int TIME_OUT = 20000;

    void connectionChanged(boolean changed);

    void timeStateChange();
}
