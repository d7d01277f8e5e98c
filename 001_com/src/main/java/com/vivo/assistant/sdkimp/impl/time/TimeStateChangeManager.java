/*
 * A process-wide singleton that forwards time and connectivity events to a single replaceable
 * proxy. It also holds the enable flag that gates time queries. While no proxy is set, both
 * forwards drop their events.
 */
package com.vivo.assistant.sdkimp.impl.time;

public class TimeStateChangeManager implements ITimeStateChange {
    private static TimeStateChangeManager manager = new TimeStateChangeManager();
    /**
     * Starts false; until setEnable(true), SdkTimeService skips recomputing, and TimeManager
     * returns local time.
     */
    private boolean enable = false;
    private ITimeStateChange proxyStateChange;

    private TimeStateChangeManager() {
    }

    public static TimeStateChangeManager getManager() {
        return manager;
    }

    public void connectionChanged(boolean changed) {
        if (proxyStateChange != null) {
            proxyStateChange.connectionChanged(changed);
        }
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setTimeStateChange(ITimeStateChange proxyStateChange) {
        this.proxyStateChange = proxyStateChange;
    }

    public void timeStateChange() {
        if (proxyStateChange != null) {
            proxyStateChange.timeStateChange();
        }
    }
}
