/*
 * Each search method checks its query and builds an answer holding only an error. It hands that
 * answer to answer(), which posts a delivery unless the instance is destroyed. destroy() sets a
 * flag that both answer() and any delivery already posted check, so nothing reaches the listener
 * after it.
 */
package com.baidu.mapcom.search.route;

import com.baidu.mapcom.search.core.ResultPoster;
import com.baidu.mapcom.search.core.SearchResult;

/**
 * Route planning. Answers go to the listener on the main thread; see ResultPoster for what they
 * hold. A query needs a start and an end node.
 */
public class RoutePlanSearch {

    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false after destroy.
     */
    public boolean drivingSearch(DrivingRoutePlanOption option) {
        // The error is fixed now, from whether the option exists and both nodes are complete, so
        // later changes to the option do not affect this answer.
        final SearchResult.ERRORNO error = ResultPoster.answerFor(option != null && complete(option.from, option.to));
        return answer(new Runnable() {
            @Override
            public void run() {
                // The listener is read once, so the null check and the call use the same object
                // even if setOnGetRoutePlanResultListener runs between them.
                OnGetRoutePlanResultListener target = listener;
                // A delivery posted before destroy() is dropped here, because destroy() sets
                // destroyed.
                if (target != null && !destroyed) {
                    target.onGetDrivingRouteResult(new DrivingRouteResult(error));
                }
            }
        });
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        final SearchResult.ERRORNO error = ResultPoster.answerFor(option != null && complete(option.from, option.to));
        return answer(new Runnable() {
            @Override
            public void run() {
                OnGetRoutePlanResultListener target = listener;
                if (target != null && !destroyed) {
                    target.onGetTransitRouteResult(new TransitRouteResult(error));
                }
            }
        });
    }

    /**
     * Shared gate for both searches: after destroy() nothing is posted and the caller gets false.
     */
    private boolean answer(Runnable delivery) {
        if (destroyed) {
            return false;
        }
        ResultPoster.post(delivery);
        return true;
    }

    /**
     * Both nodes must be non-null and pass isComplete, which needs a point or a non-empty place
     * name.
     */
    private static boolean complete(PlanNode from, PlanNode to) {
        return from != null && to != null && from.isComplete() && to.isComplete();
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
