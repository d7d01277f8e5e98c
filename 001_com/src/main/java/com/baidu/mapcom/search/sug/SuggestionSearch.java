/*
 * requestSuggestion checks the keyword, fixes the error and posts a delivery that reads the
 * listener and the destroyed flag when it runs. destroy() sets that flag, so deliveries already
 * posted are dropped.
 */
package com.baidu.mapcom.search.sug;

import android.text.TextUtils;

import com.baidu.mapcom.search.core.ResultPoster;
import com.baidu.mapcom.search.core.SearchResult;

/**
 * Place-name suggestions. Answers go to the listener on the main thread; see ResultPoster for
 * what they hold. A query needs a keyword.
 */
public class SuggestionSearch {

    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false after destroy.
     */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        // After destroy() no delivery is posted.
        if (destroyed) {
            return false;
        }
        // TextUtils.isEmpty is true for null and for "", so either keyword gives the error for an
        // incomplete query.
        final SearchResult.ERRORNO error = ResultPoster.answerFor(option != null && !TextUtils.isEmpty(option.keyword));
        ResultPoster.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read once, so the check and the call use the same object.
                OnGetSuggestionResultListener target = listener;
                // Drops a delivery posted before destroy() but run after it.
                if (target != null && !destroyed) {
                    target.onGetSuggestionResult(new SuggestionResult(error));
                }
            }
        });
        // true only means a delivery was posted; the answer may still carry an error.
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
