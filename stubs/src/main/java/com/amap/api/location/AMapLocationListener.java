// Stand-in for the map vendor's SDK class (com.amap.api, not served): told each location result.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
