// Stand-in for the map vendor's SDK class (com.amap.api, not served): bus line search. There is no transit server here: a request
// is answered with an empty result (no pages) and the no-result code.
package com.amap.api.services.busline;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.SearchDispatcher;

public class BusLineSearch {

    public interface OnBusLineSearchListener {
        void onBusLineSearched(BusLineResult result, int code);
    }

    private BusLineQuery query;
    private OnBusLineSearchListener listener;

    public BusLineSearch(Context context, BusLineQuery query) {
        this.query = query;
    }

    public void setQuery(BusLineQuery query) {
        this.query = query;
    }

    public BusLineQuery getQuery() {
        return query;
    }

    public void setOnBusLineSearchListener(OnBusLineSearchListener listener) {
        this.listener = listener;
    }

    public void searchBusLineAsyn() {
        final BusLineQuery current = query;
        final int code = current == null || current.getQueryString() == null
                ? AMapException.CODE_AMAP_INVALID_PARAMS : AMapException.CODE_AMAP_NO_RESULT;
        SearchDispatcher.post(() -> {
            OnBusLineSearchListener l = listener;
            if (l != null) {
                l.onBusLineSearched(new BusLineResult(current, 0, null), code);
            }
        });
    }
}
