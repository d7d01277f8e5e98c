/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.vivo.nuwaengine.exception;

import android.util.AndroidRuntimeException;

public class ResolverException extends AndroidRuntimeException {
    public ResolverException(String message) {
        super(message);
    }
}
