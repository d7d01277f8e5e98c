package com.vivo.health.sport.compat.bean;

/**
 * A GPS status as reported to the sport listeners; it tells whether a new report differs from
 * the one seen before.
 */
public interface GpsStatusListener {
    /**
     * @param last the status reported before, null when there was none
     * @param now  the status just reported
     * @return true when the status changed
     */
    boolean isChanged(GpsStatusListener last, GpsStatusListener now);
}
