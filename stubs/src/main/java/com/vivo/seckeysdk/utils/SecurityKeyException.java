// Stand-in for the phone maker's key-management SDK (com.vivo.seckeysdk, not served): an error of the cipher, with its code.
package com.vivo.seckeysdk.utils;

public class SecurityKeyException extends Exception {

    private final int errorCode;

    public SecurityKeyException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public SecurityKeyException(String message, int errorCode, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
