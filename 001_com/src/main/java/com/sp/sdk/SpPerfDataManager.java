package com.sp.sdk;

/**
 * Reads performance data (frame and load records) from the system performance service.
 * ManagerFactory hands out the one instance.
 */
public interface SpPerfDataManager {
}
