// Stand-in for the map vendor's SDK class (com.amap.api, not served): route planning. There is no routing server here: a drive
// request is answered with one path computed from the request, the straight-line (great-circle)
// distance between start and end at the mode's typical speed; a bus request has no transit data
// to compute from and is answered with an empty result and the no-result code.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.SearchDispatcher;

import java.util.ArrayList;
import java.util.List;

public class RouteSearch {

    /** Typical speeds in metres per second. */
    private static final float DRIVE_SPEED = 40f / 3.6f;

    /**
     * Only the drive and bus callbacks are ever called here; the SDK's RouteSearch also has
     * calculateWalkRouteAsyn and calculateRideRouteAsyn, which this stub lacks.
     */
    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int code);

        void onDriveRouteSearched(DriveRouteResult result, int code);

        void onWalkRouteSearched(WalkRouteResult result, int code);

        void onRideRouteSearched(RideRouteResult result, int code);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final List<LatLonPoint> passedByPoints;
        private final List<List<LatLonPoint>> avoidPolygons;
        private final String avoidRoad;
        /** "base" for the route outline, "all" for the detailed path data. */
        private String extensions = "base";

        /**
         * Only the start and end are read when answering; the SDK also plans with the mode,
         * waypoints and avoided areas and roads.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
            this.avoidPolygons = avoidPolygons;
            this.avoidRoad = avoidRoad;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }

        public void setExtensions(String extensions) {
            this.extensions = extensions;
        }

        public String getExtensions() {
            return extensions;
        }
    }

    public static class BusRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final String city;
        private final int nightFlag;

        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.city = city;
            this.nightFlag = nightFlag;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }

        public String getCity() {
            return city;
        }
    }

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    private static boolean valid(FromAndTo fromAndTo) {
        return fromAndTo != null && fromAndTo.getFrom() != null && fromAndTo.getTo() != null;
    }

    private static float distance(FromAndTo fromAndTo) {
        LatLonPoint a = fromAndTo.getFrom();
        LatLonPoint b = fromAndTo.getTo();
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                new LatLng(b.getLatitude(), b.getLongitude()));
    }

    private static <P extends Path> P fill(P path, FromAndTo fromAndTo, float speed) {
        float meters = distance(fromAndTo);
        path.setDistance(meters);
        // A 1000 m line at 40 / 3.6 ≈ 11.11 m/s rounds to 90 s; the SDK's distance and time follow
        // the planned roads instead.
        path.setDuration(Math.round(meters / speed));
        return path;
    }

    private static void ends(RouteResult result, FromAndTo fromAndTo) {
        if (fromAndTo != null) {
            result.setStartPos(fromAndTo.getFrom());
            result.setTargetPos(fromAndTo.getTo());
        }
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final DriveRouteResult result = new DriveRouteResult();
        final int code;
        FromAndTo fromAndTo = query == null ? null : query.getFromAndTo();
        ends(result, fromAndTo);
        if (valid(fromAndTo)) {
            DrivePath path = fill(new DrivePath(), fromAndTo, DRIVE_SPEED);
            DriveStep step = new DriveStep();
            step.setDistance(path.getDistance());
            step.setDuration(path.getDuration());
            // The polyline is just the two end points and the instruction stays null, where the
            // SDK gives road geometry and turn text.
            List<LatLonPoint> line = new ArrayList<>();
            line.add(fromAndTo.getFrom());
            line.add(fromAndTo.getTo());
            step.setPolyline(line);
            path.getSteps().add(step);
            result.getPaths().add(path);
            code = AMapException.CODE_AMAP_SUCCESS;
        } else {
            code = AMapException.CODE_AMAP_INVALID_PARAMS;
        }
        SearchDispatcher.post(() -> {
            if (listener != null) {
                listener.onDriveRouteSearched(result, code);
            }
        });
    }

    public void calculateBusRouteAsyn(BusRouteQuery query) {
        final BusRouteResult result = new BusRouteResult();
        FromAndTo fromAndTo = query == null ? null : query.getFromAndTo();
        ends(result, fromAndTo);
        final int code = valid(fromAndTo) ? AMapException.CODE_AMAP_NO_RESULT : AMapException.CODE_AMAP_INVALID_PARAMS;
        SearchDispatcher.post(() -> {
            if (listener != null) {
                listener.onBusRouteSearched(result, code);
            }
        });
    }
}
