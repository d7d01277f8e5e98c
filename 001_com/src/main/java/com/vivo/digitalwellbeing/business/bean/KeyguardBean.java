package com.vivo.digitalwellbeing.business.bean;

/**
 * One keyguard event: the lock screen was shown (locked) or hidden (unlocked) at a time.
 */
public class KeyguardBean {
    private final long time;
    private final boolean locked;

    public KeyguardBean(long time, boolean locked) {
        this.time = time;
        this.locked = locked;
    }

    public long getTime() {
        return time;
    }

    public boolean isLocked() {
        return locked;
    }

    @Override
    public String toString() {
        return "KeyguardBean{time=" + time + ", locked=" + locked + '}';
    }
}
