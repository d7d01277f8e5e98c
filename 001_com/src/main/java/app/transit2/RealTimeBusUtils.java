/*
 * Finds nearby bus stations and the lines at a chosen station through blocking network requests,
 * and reports the results to a StationCallback. The public post methods only enqueue messages.
 * BusinessHandler runs them in order on one background looper and sends them to fetchLines,
 * queryCity or queryStationLines. fetchLines needs a resolved city id: the default "-99", or a
 * response with no stations, queues a city lookup. A successful city lookup stores the city in
 * preferences and in static fields, sets cityUpdated and queues the line lookup again. cityId and
 * cityName are static, so every instance shares them, and each constructor reloads them from
 * preferences.
 */
package app.transit2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.controller.lbs.bean.LocalCityBean;
import com.vivo.assistant.controller.lbs.bean.LocalCityData;
import com.vivo.assistant.controller.lbs.bean.ReturnedData;
import com.vivo.assistant.controller.lbs.bean.StationBean;
import com.vivo.assistant.controller.lbs.bean.StationData;
import com.vivo.assistant.location.model.AieLocation;
import com.vivo.assistant.location.model.AiePosition;

import app.agreement.ErrorBuryingPoint;
import app.log3.JoviLog;
import app.prefs.GenericPrefs;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import app.transit.AppUtils;
import city.net.NetManager;
import zenleria.FfpmReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class RealTimeBusUtils {
    private static final String TAG = "RealTimeBusUtils";
    public final static String DEFAULT_CITYID = "-99";
    private Context context;
    /**
     * Holds the last line response that parseBusData produced, even when it had no stations. Each
     * handleStationJson call overwrites it, and queryCity hands it back once cityUpdated is set.
     */
    private StationData stationData;
    /**
     * Static, so a city resolved through one instance is the one every instance uses in later
     * queries.
     */
    private static String cityId;
    /**
     * Set by postLocationUpdate when the message is posted and read by fetchLines only when the
     * message is handled, so a second call made before then overrides the first flag.
     */
    private boolean oneStation;

    private static String cityName;
    private StationCallback listener;
    /**
     * Created lazily in getHandler and reused, so every message from this instance is handled in
     * order on the same looper.
     */
    private Handler handler;
    /**
     * Once true, it stays true until the city changes (BusSceneService clears it). It ends the
     * city/lines cycle: after one successful city lookup, queryCity no longer calls the server or
     * posts another line lookup.
     */
    public static boolean cityUpdated;

    /**
     * Restores the last persisted city. On first use the id defaults to "-99", which equals
     * DEFAULT_CITYID, so the first line lookup first queues a city lookup.
     */
    public RealTimeBusUtils(StationCallback listener) {
        super();
        context = VivoAssistantApplication.getAppFrameApplication();
        this.listener = listener;
        cityId = (String) GenericPrefs
                .getDefaultPref(context, "bus_cityid", "-99");
        cityName = (String) GenericPrefs
                .getDefaultPref(context, "bus_cityname", "");
    }

    /**
     * Codes 0 and 1 come from queryCity's own chain, 2 from postLocationUpdate and 3 from
     * postStationQuery. With no listener every message is dropped, because each path reports
     * through the listener.
     */
    class BusinessHandler extends Handler {

        BusinessHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (listener == null) {
                JoviLog.error(TAG, "mListener is null!");
                return;
            }
            JoviLog.debug(TAG, "msg.what:" + msg.what);
            switch (msg.what) {
                case 0:
                    RealTimeBusUtils.this.queryCity((AieLocation) msg.obj);
                    break;
                // Codes 1 and 2 do the same work and read the city id when the message is handled,
                // not when it is posted. Code 1 follows a successful city lookup and code 2
                // follows a location update.
                case 1:
                    RealTimeBusUtils.this.fetchLines(
                            RealTimeBusUtils.this.getCityId(), (AieLocation) msg.obj);
                    break;
                case 2:
                    RealTimeBusUtils.this.fetchLines(
                            RealTimeBusUtils.this.getCityId(), (AieLocation) msg.obj);
                    break;
                case 3:
                    // sid and sn travel in the message Bundle under the same keys that
                    // postStationQuery writes.
                    Bundle bundle = msg
                            .getData();
                    RealTimeBusUtils.this.queryStationLines(RealTimeBusUtils.this.getCityId(), bundle.getString("sid"), bundle.getString("sn"));
                    break;
                case 99:
                    RealTimeBusUtils.this.fetchLines("1", new AiePosition());
                    RealTimeBusUtils.this.queryCity(new AiePosition());
                    RealTimeBusUtils.this.queryStationLines("018", "025-6708", null);
                    break;
                default:
                    JoviLog.error(TAG, "error msg");
                    break;
            }
        }
    }

    /**
     * Runs on the handler thread because the request blocks. A null point ends the call with no
     * callback. With cityUpdated set, the server is not asked again and the listener receives the
     * stored stationData, which closes the city/lines loop.
     */
    private void queryCity(AieLocation point) {
        if (point == null) {
            JoviLog.error(TAG, "point is null");
            return;
        } else if (cityUpdated) {
            JoviLog.error(TAG, "cityID has been updated before");
            listener.onStationData(stationData, null);
            return;
        } else {
            double latitude = point.getLatitude();
            double longitude = point.getLongitude();
            // Unknown coordinate types map to "", so the query then carries "gpstype=" with no
            // value.
            String con = "gpstype=" + coorTypeName(point.getCoorType());
            String jsonString = NetManager.getInstance().postRequest("https://transit.example/getLocalCity" +
                    "?lng=" + longitude +
                    "&lat=" + latitude +
                    "&" + con, new StringBuilder(""));
            JoviLog.debugPrivate(TAG, "netString:" + jsonString);
            if (!TextUtils.isEmpty(jsonString)) {
                // handleCityJson returns true only for state 1. The follow-up line lookup is
                // queued as a message rather than called directly, so it runs after anything
                // already in the queue.
                if (handleCityJson(jsonString))
                    postLinesLookup(point);
            } else {
                JoviLog.debug(TAG, "cityId jsonString is Empty!!");
                ErrorBuryingPoint.reportError("inst_bus",
                        ResourceUtils.getString(R.string.bus_eve_city),
                        "server",
                        "error_ty=net data empty");
                // An empty response is reported to the listener as no data, and no line lookup
                // follows.
                listener.onStationData(null, null);
            }
        }
    }

    /**
     * Code 0 makes the handler call queryCity.
     */
    private void postCityLookup(AieLocation point) {
        Message msg = new Message();
        msg.what = 0;
        msg.obj = point;
        getHandler().sendMessage(msg);
    }

    /**
     * Code 1 makes the handler call fetchLines with the city id that has just been stored.
     */
    private void postLinesLookup(AieLocation point) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = point;
        getHandler().sendMessage(msg);
    }

    public String getCityId() {
        return cityId;
    }

    private Handler getHandler() {
      HandlerThread handlerThread = SdkServiceRegistry.getService(IHandlerThread.class)
                .generateBusinessHandlerThread("com.vivo.assistant.bus.network",
                        "busNetworkHandler");
        // Only the first call creates the handler, so all later messages go to the looper of that
        // first thread.
        if (this.handler == null) {
            this.handler = new BusinessHandler(handlerThread.getLooper());
        }
        return this.handler;
    }

    /**
     * Returns true, and notifies the listener, only when the parsed list holds at least one
     * station. It stamps the current city id and name onto the data first. A null result, a null
     * list or an empty list returns false with no callback, and fetchLines then queues a city
     * lookup.
     */
    private boolean handleStationJson(String jsonString) {
        this.stationData = parseBusData(jsonString);
        if (this.stationData != null && this.stationData.stations != null) {
            if (this.stationData.stations.size() > 0) {
                for (StationBean stationBean : this.stationData.stations) {
                    JoviLog.debug(TAG, "stationBean:" + stationBean);
                }
                this.stationData.cityID = cityId;
                this.stationData.cityName = cityName;
                this.listener.onStationData(this.stationData, jsonString);
                return true;
            }
            JoviLog.debug(TAG, "stationBeans size:" + this.stationData.stations.size());
        } else if (this.stationData != null) {
            JoviLog.error(TAG, "stationBeans is Null");
        }
        return false;
    }

    /**
     * State 1 persists the id and name, updates the static fields and sets cityUpdated. State 0
     * calls onStatus(1) and returns false, and any other state returns false with no callback. An
     * unparseable or rejected response is reported as no station data.
     */
    private boolean handleCityJson(String jsonString) {
        LocalCityBean localCityBean = parseCityData(jsonString);
        if (localCityBean != null) {
            JoviLog.debug(TAG, "localCityBean:" + localCityBean);
            if (localCityBean.state == 1) {
                GenericPrefs.putDefaultPref(context, "bus_cityid", localCityBean.cityId);
                GenericPrefs.putDefaultPref(context, "bus_cityname", localCityBean.cityName);
                cityId = localCityBean.cityId;
                cityName = localCityBean.cityName;
                cityUpdated = true;
                return true;
            } else if (localCityBean.state == 0) {
                listener.onStatus(1);
            }
        } else {
            JoviLog.error(TAG, "localCityBean is Null");
            listener.onStationData((StationData) null, null);
            return false;
        }
        return false;
    }

    /**
     * Returns a bean only when "retcode" is 0 and "data" deserializes. Gson errors, non-zero codes
     * and empty input are reported and return null. A missing "retcode", "data" or "message" key
     * throws JSONException, which is caught and also leads to null.
     */
    private StationBean parseStationLines(String jsonString) {
        JoviLog.debug(TAG, "handleStationLinesData: jsonString = " + jsonString);
        StationBean stationBeans = null;
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject jsobj = new JSONObject(jsonString);
                int retcode = jsobj.getInt("retcode");
                if (retcode == 0) {
                    String data = jsobj.getJSONObject("data").toString();
                    Gson gson = new Gson();
                    try {
                        stationBeans = gson.fromJson(data, StationBean.class);
                    } catch (JsonSyntaxException e) {
                        ErrorBuryingPoint.reportError("inst_bus",
                                ResourceUtils.getString(R.string.bus_eve_convert),
                                "server",
                                "error_ty=Json parse exception,error_data=");
                        JoviLog.error(TAG, "handleStationLinesData: JsonSyntaxException = " + e);
                    }
                    return stationBeans;
                } else {
                    // getString throws when "message" is absent, so a non-zero code without a
                    // message reaches the JSONException branch and is not reported.
                    String message = jsobj.getString("message");
                    ErrorBuryingPoint.reportError("inst_bus",
                            ResourceUtils.getString(R.string.bus_eve_convert),
                            "server",
                            "error_ty=retcode exception,error_data=" + retcode);
                    JoviLog.error(TAG, "retcode error with:" + retcode + ", message with:" + message);
                }
            } catch (JSONException e) {
                JoviLog.errorWithThrowable(TAG, "handleStationLinesData: JSONException=", e);
            }
        } else {
            ErrorBuryingPoint.reportError("inst_bus",
                    ResourceUtils.getString(R.string.bus_eve_convert),
                    "server",
                    "error_ty=net data empty,error_data=");
            JoviLog.debug(TAG, "jsonString is Empty!!");
        }
        return null;
    }

    /**
     * Returns null when parsing fails (any exception is caught) or when retcode is not 0. Retcode
     * 10000 with the exact wrong-format message is also sent to both reporters. A zero retcode
     * whose data is null is reported, and the null data is still returned.
     */
    private StationData parseBusData(String jsonString) {
        JoviLog.debug(TAG, "parseBusData: jsonString = " + jsonString);
        Gson gson = new Gson();
        Object data;
        ReturnedData busdata;
        try {
            data = gson.fromJson(jsonString, ReturnedData.class);
        } catch (Exception e) {
            JoviLog.error(TAG, "parseBusData: e = " + e);
            data = null;
        }

        if (data == null || ((ReturnedData) data).retcode != 0) {
            JoviLog.error(TAG, "data error");
            if (data != null && ((ReturnedData) data).retcode == 10000
                    && "third party response error:wrong format".equals(((ReturnedData) data).message)) {
                FfpmReporter.reportFfpm("10004_21", 2, 1, "10004_21_2");
                ErrorBuryingPoint.reportError("inst_bus",
                        ResourceUtils.getString(R.string.bus_eve_lines),
                        "server",
                        ResourceUtils.getString(R.string.bus_eve_param_wrong_format));
            }
            return null;
        } else if (((ReturnedData) data).data == null) {
            ErrorBuryingPoint.reportError("inst_bus",
                    ResourceUtils.getString(R.string.bus_eve_network),
                    "server",
                    "error_ty=data is empty");
            JoviLog.error(TAG, "data is empty");
        }
        busdata = (ReturnedData) data;
        return busdata.data;
    }

    /**
     * Same shape as parseBusData, but only JsonSyntaxException is caught, so other exceptions from
     * Gson reach the caller.
     */
    private LocalCityBean parseCityData(String jsonString) {
        JoviLog.debug(TAG, "parseCityData: jsonString = " + jsonString);
        Gson gson = new Gson();
        Object data;
        LocalCityData localCityData;
        try {
            data = gson.fromJson(jsonString, LocalCityData.class);
        } catch (JsonSyntaxException e) {
            JoviLog.error(TAG, "parseCityData: e = " + e);
            data = null;
        }
        if (data == null || ((LocalCityData) data).retcode != 0) {
            JoviLog.error(TAG, "data error");
            return null;
        } else if (((LocalCityData) data).data == null) {
            JoviLog.error(TAG, "data is empty");
            ErrorBuryingPoint.reportError("inst_bus",
                    ResourceUtils.getString(R.string.bus_eve_city),
                    "server",
                    "error_ty=data is empty");
        }
        localCityData = (LocalCityData) data;
        return localCityData.data;
    }

    /**
     * The query uses whatever city id is current when the handler runs it.
     */
    public void postStationQuery(String sid, String sn) {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("sid", sid);
        bundle.putString("sn", sn);
        msg.what = 3;
        msg.setData(bundle);
        getHandler().sendMessage(msg);
    }

    public void postLocationUpdate(AieLocation point, boolean oneStation) {
        Message msg = new Message();
        msg.what = 2;
        msg.obj = point;
        this.oneStation = oneStation;
        getHandler().sendMessage(msg);
    }

    /**
     * Both sid and cityId must be non-empty according to AppUtils.isEmpty. Otherwise the call only
     * logs and the listener is not called. On success the requested sid and sn are set on the bean
     * before it goes out with the raw response. Any failure is reported as onStationBean(null,
     * null).
     */
    private void queryStationLines(String cityId, String sid, String sn) {
        String netString;
        String jsonString;
        StationBean stationBeans;
        if (!AppUtils.isEmpty(sid) && !AppUtils.isEmpty(cityId)) {
            netString = NetManager.getInstance()
                    .postRequest("https://transit.example/getStationLines" + "?cityId=" + cityId + "&sid=" + sid,
                            new StringBuilder(""));
            JoviLog.debugPrivate(TAG, "netString:" + netString);
            if (!TextUtils.isEmpty(netString)) {
                stationBeans = parseStationLines(netString);
                if (stationBeans != null) {
                    stationBeans.sid = sid;
                    stationBeans.sn = sn;
                    JoviLog.debug(TAG, stationBeans.toString());
                    jsonString = netString;
                    this.listener.onStationBean(stationBeans, jsonString);
                    return;
                }
                this.listener.onStationBean(null, null);
                return;
            }
            JoviLog.debug(TAG, "bus jsonString is Empty!!");
            this.listener.onStationBean(null, null);
            return;
        }
        JoviLog.error(TAG, "params is not valid");
    }

    /**
     * For example, on a fresh install: postLocationUpdate queues code 2, and here "-99" queues
     * code 0. queryCity resolves a city id and queues code 1. Back here, the stations reach the
     * listener. If that second response has no stations, code 0 is queued again, and queryCity
     * then returns the stored data because cityUpdated is set. A null point ends the call with no
     * callback.
     */
    private void fetchLines(String cityID, AieLocation point) {
        if (point == null) {
            JoviLog.error(TAG, "point is null");
        } else if (DEFAULT_CITYID.equals(cityID)) {
            JoviLog.error(TAG, "cityID is not valid");
            postCityLookup(point);
        } else {
            double gpsLng = point.getLongitude();
            double gpsLat = point.getLatitude();
            String con = "gpstype=" + coorTypeName(point.getCoorType());

            String netString = NetManager.getInstance().postRequest("https://transit.example/getLines" +
                    "?cityId=" + cityID +
                    "&lng=" + gpsLng +
                    "&lat=" + gpsLat +
                    "&" + con +
                    "&oneStation=" + (this.oneStation ? 1 : 0), new StringBuilder(""));
            JoviLog.debugPrivate(TAG, "netString:" + netString);
            if (!TextUtils.isEmpty(netString)) {
                // A non-empty response without stations triggers a city lookup, in case the stored
                // city is wrong for this location.
                if (!handleStationJson(netString)) postCityLookup(point);
            } else {
                // An empty response is reported as no data and does not trigger a city lookup.
                this.listener.onStationData(null, null);
                ErrorBuryingPoint.reportError("inst_bus",
                        ResourceUtils.getString(R.string.bus_eve_network),
                        "server",
                        "error_ty=net data empty");
                JoviLog.debug(TAG, "bus jsonString is Empty!!");
            }
        }

    }

    /**
     * Coordinate type codes compared with AieLocation.getCoorType() in coorTypeName.
     */
    public static final int GCJ = 2;
    public static final int BD = 1;
    public static final int WGS = 0;

    /**
     * Turns a coordinate type code into its "gpstype" query value. Any unlisted code yields "".
     */
    private static String coorTypeName(int coorType) {
        switch (coorType) {
            case WGS:
                return "wgs";
            case BD:
                return "bd";
            case GCJ:
                return "gcj";
        }
        return "";
    }
}
