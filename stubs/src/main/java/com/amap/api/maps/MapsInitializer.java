// Stand-in for the map vendor's SDK class (com.amap.api, not served): global map settings.
package com.amap.api.maps;

public final class MapsInitializer {

    public static final int HTTP = 1;
    public static final int HTTPS = 2;

    private static volatile int protocol = HTTP;

    private MapsInitializer() {
    }

    public static void setProtocol(int value) {
        protocol = value;
    }

    public static int getProtocol() {
        return protocol;
    }
}
