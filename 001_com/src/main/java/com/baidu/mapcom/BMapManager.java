package com.baidu.mapcom;

import android.content.Context;

/**
 * Access to the context the map package was set up with (see SDKInitializer).
 */
public final class BMapManager {

    private BMapManager() {
    }

    /**
     * Null before SDKInitializer.initialize.
     */
    public static Context getContext() {
        return SDKInitializer.getContext();
    }
}
