/*
 * Callbacks for geocode answers; GeoCoder's reverseGeoCode delivers to onGetReverseGeoCodeResult.
 */
package com.baidu.mapcom.search.geocode;

public interface OnGetGeoCoderResultListener {

    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
