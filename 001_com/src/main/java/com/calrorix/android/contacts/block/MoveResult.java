/*
 * Plain holder for the outcome of moving a message: a success flag starting false and a message
 * text starting empty.
 */
package com.calrorix.android.contacts.block;

/**
 * 短信移动结果类
 */
public class MoveResult {

    private boolean isSuccess = false;
    private String resultMsg = "";

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
