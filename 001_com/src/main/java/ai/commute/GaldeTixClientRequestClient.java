/*
 * Pulls commute data from an on-device awareness service through an IGaldeTixRequest, parses each
 * ResponseResult, and stores the results in the CommuteSaver singleton. asyncRequestDataFromAie
 * posts one IO task that runs three steps in order: home and company locations, then go-to-work
 * and closing times, then work and back route metrics. asyncRequestCommuteTypeDataFromAie
 * separately fetches a six-field commute-type record. Every parse method applies the same gate: a
 * null result, a code other than 200, empty data or a parse exception gives null. Home and company
 * must both pass isInvalidLocation before CommuteSaver is enabled and updated, and a rejected
 * location disables it instead.
 */
package ai.commute;

import android.text.TextUtils;

import com.vivo.aisdk.awareness.api.ResponseResult;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.location.model.AieLocation;
import com.vivo.assistant.location.model.AiePosition;
import com.vivo.assistant.location.utils.GeoUtils;
import com.vivo.assistant.services.aiecommute.api.IGaldeTixClientRequest;
import com.vivo.assistant.services.aiecommute.api.IGaldeTixRequest;
import com.vivo.assistant.services.aiecommute.model.CommuteTimeResponse;
import com.vivo.assistant.services.scene.cityrecommendation.kotlin.SharePrefsUtilsKt;

import java.util.HashMap;

import app.commute.CardInfo2;
import app.commute.CommuteResponse;
import app.commute.RouteMetrics;
import app.log3.JoviLog;
import app.agreement.DataReporter;
import app.service2.SdkServiceRegistry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GaldeTixClientRequestClient implements IGaldeTixClientRequest {
    /**
     * Created along with every client, so constructing this class also runs GaldeTixRequest's
     * constructor. It is public and typed by the interface, so it can be replaced with another
     * IGaldeTixRequest before the async methods run.
     */
    public IGaldeTixRequest galdeTixRequest = new GaldeTixRequest();

    /**
     * Radius stored on every parsed home or company location, whatever radius the response itself
     * carries.
     */
    private static final double RADIUS = 1000.0;

    public GaldeTixClientRequestClient() {
    }

    @Override
    public void asyncRequestDataFromAie() {
        // The three handlers run one after another on a single IO task. Each catches its own
        // Throwable, so a failure in one does not stop the next. Running off the caller's thread
        // matters because every request is a blocking synchronous call and handleCommuteTypeDate
        // sleeps.
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
            @Override
            public void run() {
                handleHomeAndOffice();
                handleGoToWorkAndClosingTime();
                handleCommuteTypeDate();
            }
        });
    }

    @Override
    public void asyncRequestDataFromAieForUserGet() {

    }

    @Override
    public void asyncRequestCommuteTypeDataFromAie() {
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {

            @Override
            public void run() {
                AieReporter dataReportUtils = new AieReporter();
                // The raw response is reported whether or not parsing succeeded, and a null
                // CardInfo2 from a failed parse is still handed to updateCommuteFrames.
                ResponseResult responseCommuteTypeResult = galdeTixRequest.requestCommuteTypeFromCloud();
                CardInfo2 commuteTypeInfo = parseCommuteTypeResponse(responseCommuteTypeResult, 5);
                dataReportUtils.reportResponse("companyData", responseCommuteTypeResult);
                JoviLog.debug("GaldeTixClientRequestClient", "commuteTypeInfo:" + commuteTypeInfo);
                CommuteSaver.getInstance().updateCommuteFrames(commuteTypeInfo);
            }
        });
    }

    /**
     * Returns true and disables CommuteSaver when the response is null, has no address, or has a
     * coordinate type other than 0. In this class it is the only caller of setEnabled(false). A
     * null address comes from resolveAddress, for example when the location's coordinate type is
     * not 0.
     */
    public final boolean isInvalidLocation(CommuteResponse commuteResponse) {
        if (commuteResponse == null) {
            JoviLog.debug("GaldeTixClientRequestClient", "commuteResponse is null");
            CommuteSaver.getInstance().setEnabled(false);
            return true;
        }

        if (commuteResponse.getAddress() == null) {
            JoviLog.debug("GaldeTixClientRequestClient", "address is null");
            CommuteSaver.getInstance().setEnabled(false);
            return true;
        }
        if (commuteResponse.getCoorType() != 0) {
            JoviLog.debug("GaldeTixClientRequestClient", "the coorType  is not baidu");
            CommuteSaver.getInstance().setEnabled(false);
            return true;
        }
        return false;
    }

    /**
     * Accepts only the two-character codes "00" through "05". Anything else becomes
     * CardInfo2.DEFAULT_VALUE, so "07" or "5" is replaced. TextUtils.equals tolerates null, so a
     * null code also becomes the default.
     */
    public final String checkCommuteCode(String code) {
        if (!TextUtils.equals(code, "00") && !TextUtils.equals(code, "01") && !TextUtils.equals(code, "02") && !TextUtils.equals(code, "03") && !TextUtils.equals(code, "04") && !TextUtils.equals(code, "05")) {
            code = CardInfo2.DEFAULT_VALUE;
        }
        return code;
    }

    /**
     * Sends one delayed event whose second argument is the current time in milliseconds.
     * handleCommuteTypeDate passes "1" for the work route and "2" for the back route, together
     * with the raw response's toString.
     */
    public void reportCommuteData(String reportType, String cm_cd_ty, String result) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cm_time", reportType);
        params.put("raw_data", result);
        params.put("cm_cd_ty", cm_cd_ty);
        DataReporter.singleDelayEvent("053|10033", "" + System.currentTimeMillis(), null, params);
    }

    /**
     * Turns the type returned by CommuteSaver's updateWorkType or updateBackType into a report
     * label. Any value other than 0 or 1, for example -1, gives "not_get".
     */
    public final String commuteTypeName(int commuteType) {
        switch (commuteType) {
            case 0:
                return "sf_drv";
            case 1:
                return "bus";
            default:
                return "not_get";
        }
    }

    /**
     * Requests and parses both directions before storing either. The metrics go to CommuteSaver,
     * which returns the type that becomes the report label. A null RouteMetrics is still passed to
     * CommuteSaver, but it suppresses the report for that direction.
     */
    public final void handleCommuteTypeDate() {
        try {
            RouteMetrics workCommuteRouteMetrics;
            RouteMetrics backCommuteRouteMetrics;
            ResponseResult responseWorkCommuteTypeInfoResult = galdeTixRequest.requestWorkCommuteTypeFromAie();
            // Calling toString on a null result throws. The catch below logs it, and every later
            // step is skipped, including the stores.
            JoviLog.debug("GaldeTixClientRequestClient", "responseWorkCommuteTypeInfoResult:" + responseWorkCommuteTypeInfoResult.toString());
            workCommuteRouteMetrics = parseLocalCommuteTypeResponse(responseWorkCommuteTypeInfoResult);
            ResponseResult responseBackCommuteTypeInfoResult = galdeTixRequest.requestBackCommuteTypeFromAie();
            JoviLog.debug("GaldeTixClientRequestClient", "responseBackCommuteTypeInfoResult:" + responseBackCommuteTypeInfoResult.toString());
            backCommuteRouteMetrics = parseLocalCommuteTypeResponse(responseBackCommuteTypeInfoResult);
            int workCommuteType = CommuteSaver.getInstance().updateWorkType(workCommuteRouteMetrics);
            int backCommuteType = CommuteSaver.getInstance().updateBackType(backCommuteRouteMetrics);
            // The ten-second pause sits between storing the types and reporting them, and holds
            // this IO thread for that time. An InterruptedException lands in the catch, so neither
            // report is sent.
            Thread.sleep(10000);
            if (workCommuteRouteMetrics != null) {
                reportCommuteData("1", commuteTypeName(workCommuteType), responseWorkCommuteTypeInfoResult.toString());
            }
            if (backCommuteRouteMetrics != null) {
                reportCommuteData("2", commuteTypeName(backCommuteType), responseBackCommuteTypeInfoResult.toString());
            }
        } catch (Throwable e) {
            JoviLog.error("GaldeTixClientRequestClient", "handleCommuteTypeDate error+" + e.getMessage());
        }
    }

    public final void handleGoToWorkAndClosingTime() {
        try {
            CommuteTimeResponse commuteTimeResponse;
            AieReporter dataReportUtils = new AieReporter();
            // The go-to-work response is reported before it is parsed, and the closing-time one
            // after. Either way, a null parse result is still passed to updateWorkTime.
            ResponseResult responseGoToWorkTimeResult = galdeTixRequest.requestGoToWorkTimeFromAie();
            JoviLog.debug("GaldeTixClientRequestClient", "handleGoToWorkAndClosingWorkTimeDate responseGoToWorkTimeResult:" + responseGoToWorkTimeResult);
            dataReportUtils.reportResponse("GoToWorkTime", responseGoToWorkTimeResult);
            commuteTimeResponse = parseCommuteTimeResponse(responseGoToWorkTimeResult);
            ResponseResult responseClosingTimeInfoResult = galdeTixRequest.requestClosingTimeFromAie();
            JoviLog.debug("GaldeTixClientRequestClient", "handleGoToWorkAndClosingWorkTimeDate responseClosingTimeInfoResult:" + responseClosingTimeInfoResult);
            CommuteTimeResponse closingTimeResponse = parseCommuteTimeResponse(responseClosingTimeInfoResult);
            dataReportUtils.reportResponse("ClosingTime", responseClosingTimeInfoResult);
            // 2 and 3 are the same type codes GaldeTixRequest uses to request go-to-work and
            // closing time.
            CommuteSaver.getInstance().updateWorkTime(commuteTimeResponse, 2);
            CommuteSaver.getInstance().updateWorkTime(closingTimeResponse, 3);
        } catch (Throwable e) {
            JoviLog.error("GaldeTixClientRequestClient", "handleGoToWorkAndClosingWorkTimeDate error+" + e.getMessage());
        }
    }

    public final void handleHomeAndOffice() {
        try {
            AieReporter dataReportUtils = new AieReporter();
            // Home is requested and validated before company is requested at all. An invalid home
            // therefore skips the company request and leaves CommuteSaver disabled.
            ResponseResult responseHomeResult = galdeTixRequest.requestHomeFromAie();
            dataReportUtils.reportResponse("homeData", responseHomeResult);
            CommuteResponse homeInfo = parseHomeOrCompanyResponse(responseHomeResult, 0);
            if (isInvalidLocation(homeInfo)) {
                JoviLog.debug("GaldeTixClientRequestClient", "homeInfo is not valid from aie:");
                return;
            }
            ResponseResult responseCompanyResult = galdeTixRequest.requestCompanyFromAie();
            CommuteResponse companyInfo = parseHomeOrCompanyResponse(responseCompanyResult, 1);
            if (isInvalidLocation(companyInfo)) {
                JoviLog.debug("GaldeTixClientRequestClient", "companyInfo is not valid from aie:");
                return;
            }
            // The company response is reported only once it has validated, unlike the home
            // response, which is reported before validation.
            dataReportUtils.reportResponse("companyData", responseCompanyResult);
            JoviLog.debug("GaldeTixClientRequestClient", "homeInfo:" + homeInfo.toString() + "\n companyInfo:" + companyInfo.toString());
            // Enabling happens before the two locations are stored, and only after both passed
            // isInvalidLocation.
            CommuteSaver.getInstance().setEnabled(true);
            CommuteSaver.getInstance().updateHomeLocation(homeInfo);
            CommuteSaver.getInstance().updateCompanyLocation(companyInfo);
        } catch (Throwable e) {
            JoviLog.error("GaldeTixClientRequestClient", "handleHomeAndOfficeDate error+" + e.getMessage());
        }
    }

    /**
     * For type 0 (home) or 1 (company), reuses the address CommuteSaver already holds when the
     * coordinates exactly match the entry cached in the aie_commute preferences. Otherwise it
     * geocodes through GeoUtils, but only when the location's coordinate type is 0; any other
     * coordinate type returns null. Any other type value skips the cache and goes straight to the
     * coordinate-type check.
     */
    public final String resolveAddress(double latitude, double longitude, int type, AieLocation aieLocation) {

        if (type == 0) {
            // An empty or unparsable stored string gives no usable entry, and the code falls
            // through to the coordinate-type check and geocoding.
            String localData = (String) SharePrefsUtilsKt.getDefSharedPrefValue("aie_commute", SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "aie_local_home_info_new", "");
            try {
                CommuteResponse commuteResponse = GsonTool.fromJson(localData, CommuteResponse.class);
                if (commuteResponse != null) {
                    // Math.abs(a - b) == 0 is an exact equality test. A latitude of 31.2300001
                    // against a cached 31.23 misses the cache and causes a fresh lookup.
                    if ((Math.abs(commuteResponse.getLatitude() - latitude) == 0) && (Math.abs(commuteResponse.getLongitude() - longitude) == 0)) {
                        return CommuteSaver.getInstance().getHomeAddress();
                    }
                }
            } catch (Exception exp) {
                JoviLog.error("GaldeTixClientRequestClient", "parse error" + exp.getMessage());
            }
        } else if (type == 1) {
            String localData = (String) SharePrefsUtilsKt.getDefSharedPrefValue("aie_commute", SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "aie_local_company_info_new", "");
            try {
                CommuteResponse commuteResponse = GsonTool.fromJson(localData, CommuteResponse.class);
                if (commuteResponse != null) {
                    if ((Math.abs(commuteResponse.getLatitude() - latitude) == 0) && (Math.abs(commuteResponse.getLongitude() - longitude) == 0)) {
                        return CommuteSaver.getInstance().getCompanyAddress();
                    }
                }
            } catch (Exception exp) {
                JoviLog.error("GaldeTixClientRequestClient", "parse offcie error" + exp.getMessage());
            }

        }
        // The coordinate type comes from the response's coorType, copied onto the AiePosition by
        // parseHomeOrCompanyResponse.
        if (aieLocation.getCoorType() != 0) {
            JoviLog.debug("GaldeTixClientRequestClient", "the data from aie cootType is:" + aieLocation.getCoorType());
            return null;
        }

        return GeoUtils.location2Name(aieLocation.getLatitude(), aieLocation.getLongitude());
    }

    /**
     * Expects data shaped as {"params":{"array":[{"value":...}]}}, where value holds exactly six
     * '*'-separated pairs joined by '-'. For example, "0-01*1-02*2-00*3-03*4-05*5-04" sets title
     * "01", subtitle "02", summary "00", category "03", iconUrl "05" and targetUrl "04". Only the
     * first array element is read. The dataType argument is not read in this method.
     */
    public final CardInfo2 parseCommuteTypeResponse(ResponseResult responseCommuteTypeResult, int dataType) {
        if (responseCommuteTypeResult == null) {
            JoviLog.debug("GaldeTixClientRequestClient", "responseCommuteTypeResult is null");
            return null;
        }
        if (responseCommuteTypeResult.getCode() != 200) {
            JoviLog.debug("GaldeTixClientRequestClient", "responseResult's code is error");
            return null;
        }
        CardInfo2 commuteTypeCardInfo;
        String responseData = responseCommuteTypeResult.getData();
        if (TextUtils.isEmpty(responseData)) {
            JoviLog.debug("GaldeTixClientRequestClient", "parseAieCommuteTypeResponse responseResult's data is null");
            return null;
        }
        commuteTypeCardInfo = new CardInfo2();
        try {
            JSONObject rootData = new JSONObject(responseData);
            JSONObject params = rootData.getJSONObject("params");
            JoviLog.debug("GaldeTixClientRequestClient", "parseAieCommuteTypeResponse params :" + params.toString());
            JSONArray jsonArray = params.getJSONArray("array");
            JSONObject object = jsonArray.getJSONObject(0);
            String value = object.getString("value");
            String[] v = value.split("\\*");
            // "0-01*1-02" has two parts and returns null here; a seventh pair does the same.
            if (v.length != 6) {
                JoviLog.debug("GaldeTixClientRequestClient", "parseAieCommuteTypeResponse responseResult's params is err");
                return null;
            }
            for (String item : v) {
                String[] v2 = item.split("\\-");
                // An empty value such as "0-" fails here, because split drops trailing empty
                // strings and leaves one part. "0-01-02" fails too, with three parts.
                if (v2.length != 2 || TextUtils.isEmpty(v2[0])) {
                    JoviLog.debug("GaldeTixClientRequestClient", "parseAieCommuteTypeResponse responseResult's params v is err");
                    return null;
                }
                JoviLog.debug("GaldeTixClientRequestClient", "parseAieCommuteTypeResponse:v[0]=" + v2[0] + "v[1]=" + v2[1]);

                // A key outside 0 to 5 is skipped silently, and a repeated key overwrites the
                // earlier value.
                switch (v2[0]) {
                    case "0":
                        commuteTypeCardInfo.setTitle(checkCommuteCode(v2[1]));
                        break;
                    case "1":
                        commuteTypeCardInfo.setSubtitle(checkCommuteCode(v2[1]));
                        break;
                    case "2":
                        commuteTypeCardInfo.setSummary(checkCommuteCode(v2[1]));
                        break;
                    case "3":
                        commuteTypeCardInfo.setCategory(checkCommuteCode(v2[1]));
                        break;
                    case "4":
                        commuteTypeCardInfo.setIconUrl(checkCommuteCode(v2[1]));
                        break;
                    case "5":
                        commuteTypeCardInfo.setTargetUrl(checkCommuteCode(v2[1]));
                        break;
                }

            }

        } catch (Exception e) {
            JoviLog.debug("GaldeTixClientRequestClient", "parse data has error+" + e.getMessage());
            return null;
        }
        return commuteTypeCardInfo;
    }

    /**
     * Flattens params by stripping quotes and braces from its JSON text, then splits on ',' and
     * ':' into key-value pairs. For example, {"0":12.5,"1":3000} becomes 0:12.5,1:3000 and sets
     * time 12.5 and distance 3000. Keys 0 to 4 fill time, distance, speed, heading and accuracy.
     * Any malformed pair gives null.
     */
    public final RouteMetrics parseLocalCommuteTypeResponse(ResponseResult responseCommuteTypeResult) {
        if (responseCommuteTypeResult == null) {
            JoviLog.debug("GaldeTixClientRequestClient", "parseAieLocalCommuteTypeResponse is null");
            return null;
        }
        if (responseCommuteTypeResult.getCode() != 200) {
            JoviLog.debug("GaldeTixClientRequestClient", "parseAieLocalCommuteTypeResponse's code is error");
            return null;
        }
        RouteMetrics localCommuteTypeRouteMetrics;
        String responseData = responseCommuteTypeResult.getData();
        if (TextUtils.isEmpty(responseData)) {
            JoviLog.debug("GaldeTixClientRequestClient", "parseAieLocalCommuteTypeResponse responseResult's data is null");
            return null;
        }
        localCommuteTypeRouteMetrics = new RouteMetrics();
        try {
            JSONObject rootData = new JSONObject(responseData);
            JSONObject params = rootData.getJSONObject("params");
            JoviLog.debug("GaldeTixClientRequestClient", "parseAieLocalCommuteTypeResponse params :" + params.toString());
            String value = params.toString().replaceAll("\"", "").replaceAll("\\{", "").replaceAll("\\}", "");
            JoviLog.debug("GaldeTixClientRequestClient", "parseAieLocalCommuteTypeResponse value :" + value);
            String[] v = value.split(",");
            if (v.length == 0) {
                JoviLog.debug("GaldeTixClientRequestClient", "parseAieLocalCommuteTypeResponse responseResult's params is err");
                return null;
            }
            for (String item : v) {
                // An empty params object flattens to "", which splits into one empty item and
                // fails this check, so {} also gives null. A value containing ':' fails the same
                // way.
                String[] v2 = item.split(":");
                if (v2.length != 2 || TextUtils.isEmpty(v2[0])) {
                    JoviLog.debug("GaldeTixClientRequestClient", "parseAieLocalCommuteTypeResponse responseResult's params v is err");
                    return null;
                }
                JoviLog.debug("GaldeTixClientRequestClient", "parseAieLocalCommuteTypeResponse:v[0]=" + v2[0] +
                        "v[1]=" + v2[1]);
                // Other keys are ignored, and a repeated key overwrites the earlier value.
                switch (v2[0]) {
                    case "0":
                        // A non-numeric value makes Float.parseFloat throw NumberFormatException,
                        // which the Exception catch turns into null.
                        localCommuteTypeRouteMetrics.setTime(Float.parseFloat(v2[1]));
                        break;
                    case "1":
                        localCommuteTypeRouteMetrics.setDistance(Float.parseFloat(v2[1]));
                        break;
                    case "2":
                        localCommuteTypeRouteMetrics.setSpeed(Float.parseFloat(v2[1]));
                        break;
                    case "3":
                        localCommuteTypeRouteMetrics.setHeading(Float.parseFloat(v2[1]));
                        break;
                    case "4":
                        localCommuteTypeRouteMetrics.setAccuracy(Float.parseFloat(v2[1]));
                        break;
                }

            }
        } catch (Exception exp) {
            JoviLog.error("GaldeTixClientRequestClient", "parseAieLocalCommuteTypeResponse data has error+" + exp.getMessage());
            return null;
        }
        return localCommuteTypeRouteMetrics;
    }

    /**
     * Requires lat, lng, radius and coorType in params; if one is missing, a JSONException is
     * thrown and the method returns null. dataType picks the cached home (0) or company (1) entry
     * in resolveAddress. The returned object carries code 200, since any other code returned
     * earlier, and is tagged with data source "aieLocal". Exceptions other than JSONException
     * propagate to the caller's catch.
     */
    public final CommuteResponse parseHomeOrCompanyResponse(ResponseResult responseHomeResult, int dataType) {
        if (responseHomeResult == null) {
            JoviLog.debug("GaldeTixClientRequestClient", "responseHomeResult is null");
            return null;
        }
        if (responseHomeResult.getCode() != 200) {
            JoviLog.debug("GaldeTixClientRequestClient", "responseResult's code is error");
            return null;
        }
        String responseData = responseHomeResult.getData();
        if (TextUtils.isEmpty(responseData)) {
            JoviLog.debug("GaldeTixClientRequestClient", "responseResult's data is null");
            return null;
        }
        CommuteResponse commuteResponse = new CommuteResponse();
        commuteResponse.setCode(responseHomeResult.getCode());
        try {
            JSONObject rootData = new JSONObject(responseData);
            JSONObject params = rootData.getJSONObject("params");
            double latitude = params.getDouble("lat");
            double longitude = params.getDouble("lng");
            // the radius must be present, but the fixed RADIUS is stored instead
            params.getDouble("radius");
            int coorType = params.getInt("coorType");
            AieLocation aieLocation = new AiePosition(latitude, longitude);
            aieLocation.setCoorType(coorType);
            // The address is resolved before any field is set. A null address is kept and later
            // rejected by isInvalidLocation.
            String address = resolveAddress(latitude, longitude, dataType, aieLocation);
            commuteResponse.setLatitude(latitude);
            commuteResponse.setLongitude(longitude);
            commuteResponse.setRadius(RADIUS);
            commuteResponse.setAddress(address);
            commuteResponse.setCoorType(coorType);
        } catch (JSONException exp) {
            JoviLog.debug("GaldeTixClientRequestClient", "parse data has error+" + exp.getMessage());
            return null;
        }
        commuteResponse.setDataSource("aieLocal");
        return commuteResponse;
    }

    /**
     * Reads integer hour and minute from params, accepting hour 0 to 24 and minute 0 to 60
     * inclusive. Hour 25 or minute -1 gives null, as does a missing or non-integer field.
     */
    public final CommuteTimeResponse parseCommuteTimeResponse(ResponseResult responseResult) {
        if (responseResult == null) {
            JoviLog.debug("GaldeTixClientRequestClient", "parseAieTimeResponse responseResult is null");
            return null;
        }
        if (responseResult.getCode() != 200) {
            JoviLog.debug("GaldeTixClientRequestClient", "parseAieTimeResponse responseResult's code is error");
            return null;
        }
        String responseData = responseResult.getData();
        if (TextUtils.isEmpty(responseData)) {
            JoviLog.debug("GaldeTixClientRequestClient", "parseAieTimeResponse responseResult's data is null");
            return null;
        }
        CommuteTimeResponse commuteTimeResponse = new CommuteTimeResponse();
        try {
            JSONObject rootData = new JSONObject(responseData);
            JSONObject params = rootData.getJSONObject("params");
            int hour = params.getInt("hour");
            int minute = params.getInt("minute");
            commuteTimeResponse.setHour(hour);
            commuteTimeResponse.setMinute(minute);
            // The fields are already set at this point, but the object is discarded when the range
            // check fails.
            if (hour < 0 || hour > 24 || minute < 0 || minute > 60) {
                return null;
            }
            commuteTimeResponse.setHour(hour);
            commuteTimeResponse.setMinute(minute);
        } catch (JSONException e) {
            JoviLog.debug("GaldeTixClientRequestClient", "parseAieTimeResponse parse data has error+" + e.getMessage());
            return null;
        }
        return commuteTimeResponse;
    }

}
