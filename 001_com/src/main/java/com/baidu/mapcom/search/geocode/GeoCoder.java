package com.baidu.mapcom.search.geocode;

import com.baidu.mapcom.search.core.ResultPoster;
import com.baidu.mapcom.search.core.SearchResult;

/**
 * Geocoding. Answers go to the listener on the main thread; see ResultPoster for what they hold.
 * A reverse answer keeps the requested point.
 */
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

    /**
     * Returns false after destroy.
     */
    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        if (destroyed) {
            return false;
        }
        final SearchResult.ERRORNO error = ResultPoster.answerFor(option != null && option.location != null);
        ResultPoster.post(new Runnable() {
            @Override
            public void run() {
                OnGetGeoCoderResultListener target = listener;
                if (target != null && !destroyed) {
                    target.onGetReverseGeoCodeResult(
                            new ReverseGeoCodeResult(error, option == null ? null : option.location));
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
