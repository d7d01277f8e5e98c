/*
 * Carries a reply as an int replayCode and a message, both set by the one constructor and
 * changeable later through setters.
 */
package com.vivo.assistant.recservice.suggestion.data;

import androidx.annotation.Keep;

@Keep
public class MethodResponseData {
    /**
     * The three named codes are -3, -1 and -2, all negative; the constructor accepts any int and
     * never checks against them.
     */
    public static final int DATA_LIST_NULL = -3;
    public static final int INPUT_NULL = -1;
    public static final int NOT_AUTHED = -2;
    private int replayCode;
    private String replayMsg;

    public MethodResponseData(int replayCode, String replayMsg) {
        this.replayCode = replayCode;
        this.replayMsg = replayMsg;
    }

    public int getReplayCode() {
        return this.replayCode;
    }

    public String getReplayMsg() {
        return this.replayMsg;
    }

    public void setReplayCode(int replayCode) {
        this.replayCode = replayCode;
    }

    public void setReplayMsg(String str) {
        this.replayMsg = str;
    }
}
