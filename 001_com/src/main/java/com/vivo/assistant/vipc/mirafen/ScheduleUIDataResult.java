/*
 * Only constants: five string keys and five integer status values, with no fields or behavior.
 */
package com.vivo.assistant.vipc.mirafen;

import androidx.annotation.Keep;

@Keep
public class ScheduleUIDataResult {
    public static final String ACTION = "action";
    public static final String CODE = "code";
    public static final String MSG = "msg";
    public static final String SCHEDULE_ARRAY = "scheduleArray";
    public static final String SWITCH_STATUS = "switchStatus";
    /**
     * OK (0) and QUERY_SUCCESS (1) are different values, so a success check must name which one it
     * means.
     */
    public static final int OK = 0;
    public static final int ERROR = -1;
    public static final int QUERY_SUCCESS = 1;
    public static final int UNAUTHORIZED = 2;
    public static final int CLOSED = 3;
}
