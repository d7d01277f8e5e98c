package com.vivo.assistant.common;

/**
 * Constants shared across the assistant's scene services.
 */
public final class Constants {

    private Constants() {
    }

    /** The monitors scene services synchronize on; the same objects as in {@link com.vivo.assistant.common.Locks}. */
    public static final class Locks {
        public static final Object MOVIE_LOCK = com.vivo.assistant.common.Locks.MOVIE_LOCK;
        public static final Object CARD_LOCK = com.vivo.assistant.common.Locks.CardLock.lock;

        private Locks() {
        }
    }
}
