/*
 * Reverse-geocodes one latitude/longitude point through the AMap search API and reports the area
 * code to a callback. convert starts an asynchronous query, and its listener fills an Adcode from
 * the returned address. On failure it calls onFail with one of two error codes. A static field
 * shared by all instances keeps the last result; it is written only when a callback was supplied,
 * and SportLocationTask also clears it.
 */
package com.vivo.assistant.services.scene.sport.location;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.services.lbs.specplace.interfaces.AieLocation;

public class AdCodeConvert {

    /**
     * Error codes passed to onFail: 0 when a successful search returns no address or an empty area
     * code, 1 for any other result code.
     */
    public static final int ERROR_ADCODE_NULL = 0;
    public static final int ERROR_ADCODE_GET_FAIL = 1;
    /**
     * Last successful result for the whole process, read through getAdCode; set to null on each
     * reported failure.
     */
    static Adcode mAdcode;
    Context mContext;
    LatLonPoint mLatLonPoint;

    public AdCodeConvert(Context context, double lat, double lon) {
        mContext = context;
        mLatLonPoint = new LatLonPoint(lat, lon);
    }

    public AdCodeConvert(Context context, AieLocation location) {
        mContext = context;
        mLatLonPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
    }

    /**
     * Returns at once; the outcome arrives later on the listener. A null callback means nothing is
     * reported and the static result is not touched.
     */
    public void convert(final AdCodeCallBack callBack) {

        GeocodeSearch search = new GeocodeSearch(VivoAssistantApplication.getInstance());

        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {

                switch (code) {

                    // Result code 1000 is treated as success here; every other code falls to the
                    // default branch.
                    case 1000:
                        if (null == regeocodeResult || null == regeocodeResult.getRegeocodeAddress()) {
                            if (callBack != null) {
                                callBack.onFail(ERROR_ADCODE_NULL);
                                mAdcode = null;
                            }
                        } else {
                            RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();

                            Adcode adcode = new Adcode();
                            // A successful search with an empty area code still counts as failure,
                            // with ERROR_ADCODE_NULL.
                            if (!TextUtils.isEmpty(address.getAdCode())) {

                                adcode.adCode = address.getAdCode();
                                adcode.priName = address.getProvince();
                                adcode.cityName = address.getCity();
                                adcode.areaName = address.getDistrict();
                                // Province code: first two digits of the area code followed by "0000".
                                if (address.getAdCode().length() >= 2) {
                                    // Example: "110105" gives "11", which becomes "110000". A
                                    // one-character code skips this, leaving priCode null, so
                                    // Adcode.isEmpty is true.
                                    adcode.priCode = address.getAdCode().substring(0, 2);
                                    adcode.priCode += "0000";
                                }
                                if (callBack != null) {
                                    // The callback runs before the static field is updated, so
                                    // getAdCode called inside it still returns the previous
                                    // result.
                                    callBack.getAdCodeSuccess(adcode);
                                    mAdcode = adcode;
                                }
                            } else {
                                if (callBack != null) {
                                    callBack.onFail(ERROR_ADCODE_NULL);
                                    mAdcode = null;
                                }
                            }
                        }
                        break;

                    default:
                        if (callBack != null) {
                            callBack.onFail(ERROR_ADCODE_GET_FAIL);
                            mAdcode = null;
                        }
                        break;
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {}
        });

        // Queries with a 200 search radius and the "autonavi" coordinate type; the answer comes to
        // onRegeocodeSearched above.
        search.getFromLocationAsyn(new RegeocodeQuery(mLatLonPoint, 200, "autonavi"));
    }

    public static Adcode getAdCode() {

        return mAdcode;
    }

    public static void setAdCode(Adcode adcode) {
        mAdcode = adcode;
    }


    public interface AdCodeCallBack {

        void getAdCodeSuccess(Adcode adcode);

        /**
         * The returned int is ignored by the callers shown here.
         */
        int onFail(int errorCode);
    }
}
