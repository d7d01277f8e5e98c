/*
 * Callback taking a target object and a throwable, returning a boolean.
 */
package com.vivo.assistant.util.crash.hookactivity;

public interface InstrumentationException {
    boolean onException(Object target, Throwable throwable);
}
