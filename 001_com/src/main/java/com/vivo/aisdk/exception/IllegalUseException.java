package com.vivo.aisdk.exception;

/**
 * Thrown when the SDK is used against its contract (missing callback, no init ...).
 */
public class IllegalUseException extends RuntimeException {
    public IllegalUseException(String message) {
        super(message);
    }
}
