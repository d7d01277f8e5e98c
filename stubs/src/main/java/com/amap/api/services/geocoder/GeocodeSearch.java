// Stand-in for the map vendor's SDK class (com.amap.api, not served): geocoding. There is no geocoding server here: a reverse
// request is answered through the listener with an empty address and the no-result code (or the
// invalid-parameter code when the query has no point).
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.SearchDispatcher;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        if (query == null || query.getPoint() == null) {
            throw new AMapException("invalid query", AMapException.CODE_AMAP_INVALID_PARAMS);
        }
        throw new AMapException("no address found", AMapException.CODE_AMAP_NO_RESULT);
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final int code = query == null || query.getPoint() == null
                ? AMapException.CODE_AMAP_INVALID_PARAMS : AMapException.CODE_AMAP_NO_RESULT;
        SearchDispatcher.post(() -> {
            OnGeocodeSearchListener current = listener;
            if (current != null) {
                current.onRegeocodeSearched(new RegeocodeResult(query, new RegeocodeAddress()), code);
            }
        });
    }
}
