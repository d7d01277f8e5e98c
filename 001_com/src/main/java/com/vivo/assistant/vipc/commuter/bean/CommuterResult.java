/*
 * Top-level reply for a commute query. It pairs a status code with car or bus detail and card
 * fields. obtainOK and obtainError are the factory entry points, and each sets only code.
 */
package com.vivo.assistant.vipc.commuter.bean;

import androidx.annotation.Keep;

@Keep
public class CommuterResult {
    public CommuterBusResult commuterBusResult;
    public CommuterCarResult commuterCarResult;
    public int commuterType;
    public int jumpApp;
    public int cardId;
    public int code;
    public int notifyType;
    public String schema;
    public int cardType;

    public CommuterResult() {
    }

    public static CommuterResult obtainError(int code) {
        return new CommuterResult(code);
    }

    public static CommuterResult obtainOK() {
        // Success is code 200; every other field keeps its default (null or 0) until the caller
        // fills it.
        return new CommuterResult(200);
    }

    public String toString() {
        return "CommuterResult{code=" + this.code + ", schema='" + this.schema + '\'' + ", cardId=" + this.cardId + ", notifyType=" + this.notifyType + ", commuterType=" + this.commuterType + ", commuterCarResult=" + this.commuterCarResult + ", commuterBusResult=" + this.commuterBusResult + '}';
    }

    public CommuterResult(int code) {
        this.code = code;
    }
}
