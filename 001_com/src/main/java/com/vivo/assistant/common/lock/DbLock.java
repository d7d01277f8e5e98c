package com.vivo.assistant.common.lock;

/**
 * Process-wide monitor held while the travel tickets are read or written, so a query and the
 * insert that follows it are not interleaved with another scene's writes.
 */
public final class DbLock {
    public static final Object LOCK = new Object();

    private DbLock() {
    }
}
