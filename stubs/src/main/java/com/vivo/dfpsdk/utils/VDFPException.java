// Stand-in for com.vivo.dfpsdk.utils.VDFPException: the phone maker's device-fingerprint SDK (com.vivo.dfpsdk, not served).
// An error of the fingerprint SDK with its code and the task it belongs to.
package com.vivo.dfpsdk.utils;

public class VDFPException extends Exception {

    private final int errorCode;
    private String taskId;

    public VDFPException(int errorCode) {
        super("dfp error " + errorCode);
        this.errorCode = errorCode;
    }

    public VDFPException(int errorCode, Throwable cause) {
        super("dfp error " + errorCode, cause);
        this.errorCode = errorCode;
    }

    public VDFPException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getTaskID() {
        return taskId;
    }

    public void setTaskID(String taskId) {
        this.taskId = taskId;
    }
}
