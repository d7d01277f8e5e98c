package com.vivo.assistant.util;

/**
 * Arguments of one queued work request, carried as a message's obj. Instances come from a small
 * pool: take one with obtain(), and give it back with recycle() once the message is handled; it
 * must not be used after that.
 */
public final class PooledWorkArgs {

    private static final int MAX_POOL_SIZE = 10;
    private static final Object POOL_LOCK = new Object();
    private static PooledWorkArgs sPool;
    private static int sPoolSize;

    private PooledWorkArgs next;
    private boolean inPool;

    public int token;
    public Object callback;
    public int cpType;
    public int type;
    public Object couponId;
    public Object cpCouponId;
    public int syncNetwork;

    private PooledWorkArgs() {
    }

    public static PooledWorkArgs obtain() {
        synchronized (POOL_LOCK) {
            if (sPool != null) {
                PooledWorkArgs args = sPool;
                sPool = args.next;
                args.next = null;
                args.inPool = false;
                sPoolSize--;
                return args;
            }
        }
        return new PooledWorkArgs();
    }

    /** Clears the fields and returns the instance to the pool; a second call is an error. */
    public void recycle() {
        if (inPool) {
            throw new IllegalStateException("Already recycled.");
        }
        token = 0;
        callback = null;
        cpType = 0;
        type = 0;
        couponId = null;
        cpCouponId = null;
        syncNetwork = 0;
        synchronized (POOL_LOCK) {
            if (sPoolSize < MAX_POOL_SIZE) {
                next = sPool;
                sPool = this;
                inPool = true;
                sPoolSize++;
            }
        }
    }
}
