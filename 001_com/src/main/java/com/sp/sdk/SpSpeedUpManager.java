package com.sp.sdk;

/**
 * Speeds up the given processes through the system performance service. ManagerFactory hands out
 * the one instance.
 */
public interface SpSpeedUpManager {
}
