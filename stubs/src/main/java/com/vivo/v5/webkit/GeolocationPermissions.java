// Stand-in for the phone maker's web-view kernel SDK (com.vivo.v5, not served): answers a page's request for the location.
package com.vivo.v5.webkit;

public class GeolocationPermissions {

    public interface Callback {
        void invoke(String origin, boolean allow, boolean retain);
    }
}
