// Stand-in for the phone maker's security SDK (com.vivo.security, not served): an error of the security SDK, with its code.
package com.vivo.security;

public class JVQException extends Exception {

    private final int errorCode;

    public JVQException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public JVQException(String message, int errorCode, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
