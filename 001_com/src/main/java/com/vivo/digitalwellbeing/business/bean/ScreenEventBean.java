package com.vivo.digitalwellbeing.business.bean;

/**
 * One screen event: the screen turned on (interactive) or off at a time.
 */
public class ScreenEventBean {
    private final long time;
    private final boolean interactive;

    public ScreenEventBean(long time, boolean interactive) {
        this.time = time;
        this.interactive = interactive;
    }

    public long getTime() {
        return time;
    }

    public boolean isInteractive() {
        return interactive;
    }

    @Override
    public String toString() {
        return "ScreenEventBean{time=" + time + ", interactive=" + interactive + '}';
    }
}
