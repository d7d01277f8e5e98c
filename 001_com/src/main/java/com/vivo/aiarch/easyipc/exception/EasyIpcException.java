package com.vivo.aiarch.easyipc.exception;

/**
 * A remote call that could not be made or answered. The code says why (the CODE_ constants), and
 * travels back to the caller in IpcResponse.
 */
public class EasyIpcException extends Exception {
    public static final int CODE_NOT_CONNECTED = 1;
    public static final int CODE_REMOTE = 2;
    public static final int CODE_NO_OBJECT = 3;
    public static final int CODE_NO_METHOD = 4;
    public static final int CODE_INVOKE = 5;
    public static final int CODE_INTERCEPTED = 6;
    public static final int CODE_BAD_COMMAND = 7;

    private final int errorCode;

    public EasyIpcException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public EasyIpcException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
