/*
 * Singleton that posts a driving-restriction query to one fixed URL and passes the answer to a
 * single settable listener. getTrafficRestriction builds the parameters and posts them through
 * HttpClientManager with a callback held in a field. That callback reads the current listener when
 * the reply arrives, and whenever it calls the listener, both lists are non-null.
 */
package com.baidu.map.mecp.route;

import android.os.Build;

import com.baidu.map.mecp.config.ConfigStore;
import com.baidu.map.mecp.http.HttpClient;
import com.baidu.map.mecp.http.HttpClientManager;
import com.baidu.map.mecp.route.listener.OnGetRouteResultListener;
import com.baidu.map.mecp.route.listener.OnGetTrafficRestrictionListener;
import com.baidu.map.mecp.route.model.TrafficRestrictionInfo;
import com.baidu.map.mecp.util.ChannelConfig;
import com.baidu.map.mecp.util.MecpLogUtil;
import com.baidu.map.mecp.util.MecpResponseParser;
import com.baidu.map.mecp.util.ParkDataHub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 路线API功能接口: driving restrictions between two points for a plate.
 */
public class RouteApi {

    private static final String URL = "https://newclient.map.baidu.com/client/infopass/infopass/mecp";

    /**
     * Read when a reply arrives, so a listener set in between receives earlier requests' results.
     */
    private OnGetRouteResultListener routeResultListener;
    /**
     * Replacing or clearing it affects replies still in flight; while it is null, replies are
     * dropped.
     */
    private OnGetTrafficRestrictionListener restrictionListener;

    private RouteApi() {
    }

    public static RouteApi getInstance() {
        return HOLDER.mInstance;
    }

    public void setRouteResultListener(OnGetRouteResultListener listener) {
        this.routeResultListener = listener;
    }

    public void setRouteRestrictionListener(OnGetTrafficRestrictionListener listener) {
        this.restrictionListener = listener;
    }

    /**
     * Asks which restrictions apply on the way from start to end (degrees) for the plate.
     */
    public void getTrafficRestriction(String plateNumber, double startLng, double startLat,
            double endLng, double endLat) {
        HashMap<String, String> params = new HashMap<>();
        params.put("oem", ParkDataHub.getChannel());
        params.put("mb", Build.PRODUCT);
        params.put("os", "android" + Build.VERSION.RELEASE);
        params.put("cuid", ConfigStore.getInstance().getCuid());
        // A null mpk or plate is sent as the empty string, so these two keys never carry null.
        params.put("mpk", ChannelConfig.mpk == null ? "" : ChannelConfig.mpk);
        params.put("carno", plateNumber == null ? "" : plateNumber);
        // Points are sent as longitude then latitude joined by a comma, in Java's double-to-string
        // form, so 116.4 and 39.9 become "116.4,39.9".
        params.put("sloc", startLng + "," + startLat);
        params.put("eloc", endLng + "," + endLat);
        HttpClientManager.post(URL, "getTrafficRestriction", params, restrictionResponseHandler);
    }

    private final HttpClient.ProtoResultCallback restrictionResponseHandler = new HttpClient.ProtoResultCallback() {
        @Override
        public void onFailed(HttpClient.HttpStateError error) {
            MecpLogUtil.log("getTrafficRestriction error " + error);
            // The field is read once, so a listener swapped during the callback cannot be checked
            // as one object and called as another.
            OnGetTrafficRestrictionListener listener = restrictionListener;
            if (listener != null) {
                // ParkDataHub.toErrorCode maps the error to a code, which is sent with two empty
                // lists.
                listener.onGetTrafficRestrictionResult(ParkDataHub.toErrorCode(error),
                        new ArrayList<TrafficRestrictionInfo>(), new ArrayList<TrafficRestrictionInfo>());
            }
        }

        @Override
        public void onSuccess(String data) {
            OnGetTrafficRestrictionListener listener = restrictionListener;
            if (listener == null) {
                return;
            }
            // Both lists come from the same reply: hitLimit holds restrictions that hit the plate,
            // and limit holds all of them along the route.
            List<TrafficRestrictionInfo> hit = MecpResponseParser.parseTrafficRestrictions(data, "hitLimit");
            List<TrafficRestrictionInfo> all = MecpResponseParser.parseTrafficRestrictions(data, "limit");
            // The parser gives null when the reply reports an error.
            if (hit == null || all == null) {
                // Code 2 is used when the reply parses to an error; otherwise the code is 0 and
                // both lists are passed.
                listener.onGetTrafficRestrictionResult(2, new ArrayList<TrafficRestrictionInfo>(),
                        new ArrayList<TrafficRestrictionInfo>());
            } else {
                listener.onGetTrafficRestrictionResult(0, hit, all);
            }
        }
    };

    /**
     * Holder idiom: mInstance is created when HOLDER is first initialised, on the first
     * getInstance call, and the JVM makes that initialisation thread-safe.
     */
    public static class HOLDER {
        private static RouteApi mInstance = new RouteApi();

        private HOLDER() {
        }
    }
}
