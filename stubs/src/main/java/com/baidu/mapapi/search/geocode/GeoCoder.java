// Stand-in for the second map vendor's SDK class (com.baidu.mapapi, not served): geocoding. There is no geocoding server here: answers
// carry RESULT_NOT_FOUND (SEARCH_OPTION_ERROR for an incomplete request); a reverse answer keeps
// the requested point.
package com.baidu.mapapi.search.geocode;

import android.text.TextUtils;

import com.baidu.mapapi.search.core.SearchDispatcher;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {

    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(final GeoCodeOption option) {
        if (destroyed) {
            return false;
        }
        final SearchResult.ERRORNO error = option == null || TextUtils.isEmpty(option.address)
                ? SearchResult.ERRORNO.SEARCH_OPTION_ERROR : SearchResult.ERRORNO.RESULT_NOT_FOUND;
        SearchDispatcher.post(() -> {
            if (listener != null && !destroyed) {
                listener.onGetGeoCodeResult(new GeoCodeResult(error, option == null ? null : option.address, null));
            }
        });
        return true;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        if (destroyed) {
            return false;
        }
        final SearchResult.ERRORNO error = option == null || option.location == null
                ? SearchResult.ERRORNO.SEARCH_OPTION_ERROR : SearchResult.ERRORNO.RESULT_NOT_FOUND;
        SearchDispatcher.post(() -> {
            if (listener != null && !destroyed) {
                listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(error, null, null,
                        option == null ? null : option.location));
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
