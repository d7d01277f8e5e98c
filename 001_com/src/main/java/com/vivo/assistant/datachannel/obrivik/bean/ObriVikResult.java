/*
 * Holds the outcome of a request: an int code, a message and an optional list of ObriVik entries.
 * The code constants put success at 0 and each listed failure at a negative value, so code < 0
 * covers ERROR, NOT_SUPPORT and REFUSE.
 */
package com.vivo.assistant.datachannel.obrivik.bean;

import androidx.annotation.Keep;

import com.vivo.assistant.baseapp.obrivik.bean.ObriVik;

import java.util.List;

import copilot.ObriVikControlCenter;

/**
 * 超级接力请求返回对象
 *
 */
@Keep
public class ObriVikResult {
    /**
     * 操作成功
     */
    public static final int SUCCESS = 0;

    /**
     * 错误返回
     */
    public static final int ERROR = -1;

    /**
     * 当前schema不支持
     */
    public static final int NOT_SUPPORT = -2;

    /**
     * 拒绝响应
     */
    public static final int REFUSE = -3;
    /**
     * 返回码
     */
    private int code;
    /**
     * 返回描述信息
     */
    private String msg;
    /**
     * 真实执行结果的对象
     */
    private List<ObriVik> list;
    /**
     * 对象返回时间
     */
    private long timestamp;

    /**
     * Every result is stamped with ObriVikControlCenter.currentTime() at creation. list stays null
     * until setList is called.
     */
    public ObriVikResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
        timestamp = ObriVikControlCenter.currentTime();
    }

    /**
     * Always code SUCCESS with the message "success". Each call builds a new instance, so its
     * timestamp is the time of that call.
     */
    public static ObriVikResult obtainOK() {
        return new ObriVikResult(SUCCESS, "success");
    }

    /**
     * Does not check code against the constants. For example, passing SUCCESS yields a success
     * result that carries a custom message.
     */
    public static ObriVikResult obtainError(int code, String msg) {
        return new ObriVikResult(code, msg);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Replaces the time stamped at construction.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public List<ObriVik> getList() {
        return list;
    }

    /**
     * Keeps the given reference, so later changes to that list show through getList.
     */
    public void setList(List<ObriVik> list) {
        this.list = list;
    }
}
