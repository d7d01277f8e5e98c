package com.vivo.assistant.common;

/**
 * Process-wide monitors shared by scene services that touch the same cards or tables from
 * different threads.
 */
public final class Locks {

    private Locks() {
    }

    /** Held while a card is created, replaced or removed, so two scenes never race on one card id. */
    public static final class CardLock {
        public static final Object lock = new Object();

        private CardLock() {
        }
    }

    /** Held while the movie tickets are read or written. */
    public static final Object MOVIE_LOCK = new Object();
}
