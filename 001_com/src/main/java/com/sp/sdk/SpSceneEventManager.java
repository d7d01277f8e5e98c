package com.sp.sdk;

/**
 * Tells the system performance service about scene events of the app. ManagerFactory hands out the
 * one instance.
 */
public interface SpSceneEventManager {
}
