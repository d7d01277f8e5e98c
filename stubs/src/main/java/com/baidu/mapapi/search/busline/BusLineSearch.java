// Stand-in for the second map vendor's SDK class (com.baidu.mapapi, not served): bus line search. There is no transit server here: a request
// is answered with RESULT_NOT_FOUND (SEARCH_OPTION_ERROR when uid or city is missing).
package com.baidu.mapapi.search.busline;

import android.text.TextUtils;

import com.baidu.mapapi.search.core.SearchDispatcher;
import com.baidu.mapapi.search.core.SearchResult;

public class BusLineSearch {

    private OnGetBusLineSearchResultListener listener;
    private boolean destroyed;

    private BusLineSearch() {
    }

    public static BusLineSearch newInstance() {
        return new BusLineSearch();
    }

    public void setOnGetBusLineSearchResultListener(OnGetBusLineSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchBusLine(BusLineSearchOption option) {
        if (destroyed) {
            return false;
        }
        final SearchResult.ERRORNO error = option == null || TextUtils.isEmpty(option.uid) || TextUtils.isEmpty(option.city)
                ? SearchResult.ERRORNO.SEARCH_OPTION_ERROR : SearchResult.ERRORNO.RESULT_NOT_FOUND;
        SearchDispatcher.post(() -> {
            if (listener != null && !destroyed) {
                listener.onGetBusLineResult(new BusLineResult(error, null, null));
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
