/*
 * Status codes for recommendation results: 2xx and 4xx base codes, 50x service errors, a 55x group
 * for privacy and connection failures, and 101 for a decision error. A RecStatus instance holds a
 * single code and starts at SUCCESS (200) when built with no argument.
 */
package com.vivo.intentionkit.action.rec.entity;

public class RecStatus {
    /**
     * 基础返回码
     */
    public static final int SUCCESS = 200;

    public static final int BAD_REQUEST = 400;

    public static final int NOT_FOUND = 404;

    public static final int UNAUTHORIZED = 405;

    public static final int ASYNC_REQUEST_NOT_ALLOWED = 406;
    /**
     * 服务异常返回码
     */
    public static final int COMMON_INNER_ERROR = 500;

    public static final int SERVER_NOT_STARTED = 501;

    public static final int BIZ_EXECUTE_TIMEOUT = 502;

    public static final int BIZ_RESPONSE_ERROR = 503;

    public static final int EASY_DECISION_ERROR = 101;
    /**
     * 隐私相关
     */
    public static final int AIE_PRIVACY_SWITCH_OFF = 550;

    public static final int CONNECT_SERVER_FAIL = 551;

    public static final int SERVER_RESPONSE_NULL = 552;

    private int status;

    public RecStatus() {
        this.status = SUCCESS;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "recStatus{" + "status=" + status + '}';
    }

    public RecStatus(int status) {
        this.status = status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
