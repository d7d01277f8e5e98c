// Stand-in for the second map vendor's SDK class (com.baidu.mapapi, not served): place search. There is no search server here: a request is
// answered with RESULT_NOT_FOUND (SEARCH_OPTION_ERROR when keyword or city is missing).
package com.baidu.mapapi.search.poi;

import android.text.TextUtils;

import com.baidu.mapapi.search.core.SearchDispatcher;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiSearch {

    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (destroyed) {
            return false;
        }
        final SearchResult.ERRORNO error = option == null || TextUtils.isEmpty(option.keyword) || TextUtils.isEmpty(option.city)
                ? SearchResult.ERRORNO.SEARCH_OPTION_ERROR : SearchResult.ERRORNO.RESULT_NOT_FOUND;
        SearchDispatcher.post(() -> {
            if (listener != null && !destroyed) {
                listener.onGetPoiResult(new PoiResult(error, null));
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
