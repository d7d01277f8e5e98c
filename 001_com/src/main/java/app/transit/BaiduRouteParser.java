/*
 * Turns a Baidu driving route line into a RouteSegment carrying total distance and duration, a
 * per-leg traffic level list, and the matching list of leg lengths. It also records the name and
 * length of the first heavily congested named leg. Legs are the stretches between consecutive
 * waypoints of each step. The two lists stay parallel because each leg adds one entry to both.
 */
package app.transit;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import app.log3.JoviLog;
import app.resource.ResourceUtils;

import com.baidu.mapcom.model.LatLng;
import com.baidu.mapcom.search.route.DrivingRouteLine;
import com.vivo.assistant.R;

import java.util.ArrayList;
import java.util.List;
import route.model.RouteSegment;

public class BaiduRouteParser {

    public Context context;

    public BaiduRouteParser(Context context) {
        this.context = context;
    }

    public RouteSegment parseRoute(DrivingRouteLine routeLine) {
        JoviLog.debug("BaiduDrivingPlan", "call parseToDriveInfo");
        if (routeLine == null) {
            JoviLog.debug("BaiduDrivingPlan", "parseToDriveInfo(), get routeLine is null.");
            return null;
        }
        RouteSegment routeSegment = new RouteSegment();
        routeSegment.setDistance(routeLine.getDistance());
        // The route duration is stored through setCount.
        routeSegment.setCount(routeLine.getDuration());

        ArrayList<Float> congestionDistance = new ArrayList<>();
        ArrayList<Integer> trafficCondition = new ArrayList<>();
        if (routeLine.getAllStep() != null) {
            boolean hasMostCongestionDetail = false;
            List<DrivingRouteLine.DrivingStep> allStep = routeLine.getAllStep();
            for (DrivingRouteLine.DrivingStep step : allStep) {
                if (step == null) {
                    continue;
                }
                int[] trafficLevel = step.getTrafficList();
                List<LatLng> pointList = step.getWayPoints();
                // Steps with missing traffic or waypoint data add nothing, so their legs are
                // absent from both lists.
                if ((trafficLevel == null) || (pointList == null)) {
                    continue;
                }
                // Each traffic level describes the stretch between two neighbouring waypoints, so
                // n points need n-1 levels; 5 points with 4 levels pass, and any other pairing
                // skips the whole step.
                if ((trafficLevel.length != pointList.size() - 1)) {
                    continue;
                }
                for (int i = 0; i < trafficLevel.length; i++) {
                    trafficCondition.add(trafficLevel[i]);
                    // Location.distanceBetween writes the great-circle distance in metres into the
                    // first slot of this array.
                    float[] distance = new float[1];
                    LatLng startPoint = pointList.get(i);
                    LatLng endPoint = pointList.get(i + 1);
                    Location.distanceBetween(startPoint.latitude, startPoint.longitude, endPoint.latitude, endPoint.longitude, distance);
                    congestionDistance.add(distance[0]);
                    // Only the first leg at level 3 whose step name differs from the amap_data_no
                    // placeholder text is taken; the flag stops later congested legs from
                    // overwriting it.
                    if ((hasMostCongestionDetail == false) && (trafficLevel[i] == 3) && (!TextUtils.equals(step.getName(), ResourceUtils.getString(R.string.amap_data_no)))) {
                        // A zero-length leg, such as two identical waypoints, does not count, and
                        // the search goes on to later legs.
                        if (distance[0] != 0) {
                            routeSegment.setName(step.getName());
                            // The leg's length in metres is what goes into the speed field.
                            routeSegment.setSpeed(distance[0]);
                            routeSegment.setValid(true);
                            hasMostCongestionDetail = true;
                        }
                    }
                }
            }
        }

        // If no step qualified, both lists are empty and setValid(true) is never called.
        routeSegment.setValues(congestionDistance);
        routeSegment.setLabels(trafficCondition);


        JoviLog.debug("BaiduDrivingPlan", "parseTmTrafficDistanceoDriveInfo:" + routeSegment.isValid());
        JoviLog.debug("BaiduDrivingPlan", "parseTmTrafficDistanceoDriveInfo:" + routeSegment.getSpeed());
        JoviLog.debug("BaiduDrivingPlan", "parseTmTrafficDistanceo getmTrafficCondition:" + routeSegment.getLabels());
        JoviLog.debug("BaiduDrivingPlan", "parseTmTrafficDistanceo getmCongestionDistance:" + routeSegment.getSpeed());

        return routeSegment;
    }
}
