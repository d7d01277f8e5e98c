/*
 * Sums up a route search from either of two map SDK result types as the distance and duration of
 * the first driving route. The creation time is recorded when the object is built. Walking
 * results, and results with no routes, leave distance and duration at 0.
 */
package app.navigation.model;

import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteResult;
import com.amap.api.services.route.WalkRouteResult;
import com.baidu.mapcom.search.core.SearchResult;
import com.baidu.mapcom.search.route.DrivingRouteLine;
import com.baidu.mapcom.search.route.DrivingRouteResult;
import com.baidu.mapcom.search.route.WalkingRouteResult;

import java.util.Calendar;
import java.util.List;

public class RouteSummary {
    public RouteResult routeResult;
    public SearchResult searchResult;
    public int distance;
    public int duration;
    /**
     * Both timestamps are taken when the object is created, not when the search ran.
     */
    public Calendar createTime = Calendar.getInstance();
    public long searchTime = System.currentTimeMillis();
    public int status = 0;
    public int code;

    public RouteSummary(SearchResult result) {
        this.searchResult = result;
        if (result instanceof DrivingRouteResult) {
            List routeLines = ((DrivingRouteResult)result).getRouteLines();
            // If there are no route lines, the constructor returns early and distance, duration
            // and code all stay 0.
            if (routeLines == null || routeLines.size() < 1) {
                return;
            }

            // Only the first route line is read. Any other routes are ignored.
            this.distance = ((DrivingRouteLine)routeLines.get(0)).getDistance();
            this.duration = ((DrivingRouteLine)routeLines.get(0)).getDuration();
            this.code = 0;
        } else if (result instanceof WalkingRouteResult) {
        }

    }

    public RouteSummary(RouteResult result) {
        this.routeResult = result;
        if (result instanceof DriveRouteResult) {
            List paths = ((DriveRouteResult)result).getPaths();
            if (paths == null || paths.size() < 1) {
                return;
            }

            // The cast to int drops any fractional part of the path values.
            this.distance = (int)((DrivePath)paths.get(0)).getDistance();
            this.duration = (int)((DrivePath)paths.get(0)).getDuration();
            this.code = 0;
        } else if (result instanceof WalkRouteResult) {
        }

    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Distance:");
        builder.append(this.distance);
        builder.append("\nSpendTime:");
        builder.append(this.duration);
        builder.append("\nSearchTime:");
        builder.append(this.searchTime);
        return builder.toString();
    }
}
