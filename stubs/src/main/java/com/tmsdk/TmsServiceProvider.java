// Stand-in for the Wi-Fi security SDK (com.tmsdk, not served): hands out the SDK's services once it is started.
package com.tmsdk;

import com.tmsdk.module.wificonnect.WifiChecker;

public final class TmsServiceProvider {

    private static WifiChecker wifiChecker;

    private TmsServiceProvider() {
    }

    /** The service of the class, or null before TMSDKContext.init or for an unknown service. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> serviceClass) {
        if (!TMSDKContext.isInitialized()) {
            return null;
        }
        if (serviceClass == WifiChecker.class) {
            if (wifiChecker == null) {
                wifiChecker = new WifiChecker();
            }
            return (T) wifiChecker;
        }
        return null;
    }
}
