/*
 * Merges flight data parsed from an SMS with flight data queried from the network, then turns each
 * flight into a ticket. processSmsEntity is the entry point. Push messages go straight to
 * FlightDataManager. Parsed SMS JSON goes through jsonStringWithNet, which queries each flight and
 * merges it via mergeTransferParserAndNetData, mergeFlightInfo and the start/end fill methods.
 * Each merged flight then becomes a ticket that is either saved directly or handed to AIE analysis
 * with a 2-second fallback. The class also turns location updates and business switch listeners on
 * and off, keeping the registration state in a static flag on a lazily created singleton.
 */
package flight3;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.norsabex.flightsdk.init.NorsabexSdk;
import com.vivo.assistant.baseapp.sdk.ILocationChange;
import com.vivo.assistant.baseapp.sdk.ISdkLocate;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.flight.R;
import com.vivo.assistant.flight.controller.FlightInfoConverter;
import com.vivo.assistant.vbs.beans.scene.flight.AirPortInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightSceneInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.assistant.vbs.beans.sms.SceneInfoEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.log3.DateFormatUtils;
import app.log3.JoviLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.agreement.ErrorBuryingPoint;

import app.card6.FlightAieAnalyseHelper;
import app.card6.FlightDataPrepareHelper;
import app.card6.FlightRequestParams;
import app.flight3.FlightObriVikManager;
import app.pad.flight.PadFlightManager;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import flight.repository.FlightRepository;
import flight4.FlightDataManager;
import flight5.FlightAieResultLogic;
import flight6.FlightDataReport;

/**
 * 航班场景服务
 */
public class FlightSceneService {
    /**
     * This is static, so it reflects the listener registration for the whole process, not for one
     * instance. unregisterLocationListener checks it so that it only unregisters after a register.
     */
    public static boolean registered = false;
    /**
     * volatile lets the double-checked locking in getInstance see a fully constructed object.
     */
    public static volatile FlightSceneService instance;
    public FlightRepository repository;
    public Context context;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public FlightSceneService(Context context) {
        JoviLog.info("FlightModule--FlightSceneService","FlightSceneService init");
        this.context = context;
        repository = new FlightRepository();
    }
    /**
     * Only the Context passed on the first call is kept; contexts passed later are ignored.
     */
    public static FlightSceneService getInstance(Context context) {
        if (instance == null) {
            synchronized (FlightSceneService.class) {
                if (instance == null) {
                    instance = new FlightSceneService(context);
                }
            }
        }
        return instance;
    }

    // 组合解析和网络数据，补全终点信息
    public final void fillEndAirportInfoWithNet(AirPortInfo airportInfo, FlightSceneInfo flightSceneInfo, ArrayList<AirPortInfo> flightNetSceneInfos) {
        boolean isEndPortExist = false;
        // The scan starts at index 1 because the first network stop is the origin and cannot be
        // the destination.
        for (int i = 1; i < flightNetSceneInfos.size(); i++) {
            AirPortInfo netAirPortInfo = flightNetSceneInfos.get(i);
            JoviLog.debug("FlightModule--FlightSceneService", "netAirPortInfo: " + netAirPortInfo);
            if (netAirPortInfo == null) continue;

            String departairportName = airportInfo.getAirport_name();
            String departcityName = extractChineseName(departairportName);
            String departeffiectiveAirprotname = "";
            String departHistoryeffectiveAirprotName = "";
            // The parsed airport name is cut before the international marker resource string or,
            // failing that, before the airport marker resource string. For example, a marker found
            // at index 4 yields characters 0 to 3. A marker at index 0 yields nothing, because the
            // index must be above 0.
            if (!TextUtils.isEmpty(departairportName)) {
                int internationalIndex = departairportName.indexOf(ResourceUtils.getString(R.string.notranslate_international));
                int airportIndex = departairportName.indexOf(ResourceUtils.getString(R.string.airport));
                if (internationalIndex > 0) {
                    departeffiectiveAirprotname = departairportName.substring(0, internationalIndex);
                }
                // The name cut at the airport marker is filled only when no international cut was
                // made, so at most one of the two names is non-empty.
                if (TextUtils.isEmpty(departeffiectiveAirprotname) && airportIndex > 0) {
                    departHistoryeffectiveAirprotName = departairportName.substring(0, airportIndex);
                }
            }

            // There is no break here, so every matching stop overwrites the end place and the last
            // matching stop wins.
            if (isAirportMatch(netAirPortInfo, airportInfo, departeffiectiveAirprotname, departHistoryeffectiveAirprotName, departcityName)) {
                flightSceneInfo.getPassagerInfo().setmEndPlace(netAirPortInfo.getCity_name());
                if (netAirPortInfo.getCity_name().equals(flightSceneInfo.getPassagerInfo().getmEndPlace())
                        || netAirPortInfo.getAirport_name().equals(flightSceneInfo.getPassagerInfo().getmEndPlace())) {
                    // The time is copied only when non-empty, so an empty network arrival time
                    // never clears an end time already set.
                    if (!TextUtils.isEmpty(netAirPortInfo.getArrive_time())) {
                        flightSceneInfo.getPassagerInfo().setmEndTime(netAirPortInfo.getArrive_time());
                    }
                }
                isEndPortExist = true;
            }
        }

        //使用解析起飞时间和网络起飞时间匹配获取终点城市和时间
        if (!isEndPortExist) {
            for (int i = 1; i < flightNetSceneInfos.size(); i++) {
                AirPortInfo netAirPortInfo = flightNetSceneInfos.get(i);
                if (netAirPortInfo != null && isDepartTimeMatch(netAirPortInfo, airportInfo)) {
                    JoviLog.info("FlightModule--FlightSceneService", "fillEndAirportInfoWithNet time match success");
                    flightSceneInfo.getPassagerInfo().setmEndPlace(netAirPortInfo.getCity_name());
                    flightSceneInfo.getPassagerInfo().setmEndTime(netAirPortInfo.getDepart_time());
                    break;
                }
            }
        }
    }

    // 组合解析和网络数据，补全起点信息
    public final void fillStartAirportInfoWithNet(AirPortInfo airportInfo, FlightSceneInfo flightSceneInfo, ArrayList<AirPortInfo> flightNetSceneInfos) {
        boolean isStartPortExist = false;
        // The last network stop is skipped because the final destination cannot be a departure
        // point.
        for (int i = 0; i < flightNetSceneInfos.size() - 1; i++) {
            AirPortInfo netAirPortInfo = flightNetSceneInfos.get(i);
            JoviLog.debug("FlightModule--FlightSceneService", "netAirPortInfo: " + netAirPortInfo);
            if (netAirPortInfo == null) continue;

            String departairportName = airportInfo.getAirport_name();
            String departcityName = extractChineseName(departairportName);
            String departeffiectiveAirprotname = "";
            String departHistoryeffectiveAirprotName = "";
            // The name derivation is the same as in fillEndAirportInfoWithNet: an international
            // cut, otherwise an airport cut, plus the first Chinese run.
            if (!TextUtils.isEmpty(departairportName)) {
                int internationalIndex = departairportName.indexOf(ResourceUtils.getString(R.string.notranslate_international));
                int airportIndex = departairportName.indexOf(ResourceUtils.getString(R.string.airport));
                if (internationalIndex > 0) {
                    departeffiectiveAirprotname = departairportName.substring(0, internationalIndex);
                }
                if (TextUtils.isEmpty(departeffiectiveAirprotname) && airportIndex > 0) {
                    departHistoryeffectiveAirprotName = departairportName.substring(0, airportIndex);
                }
            }

            if (isAirportMatch(netAirPortInfo, airportInfo, departeffiectiveAirprotname, departHistoryeffectiveAirprotName, departcityName)) {
                flightSceneInfo.getPassagerInfo().setmStartPlace(netAirPortInfo.getCity_name());
                if (netAirPortInfo.getCity_name().equals(flightSceneInfo.getPassagerInfo().getmStartPlace())
                        || netAirPortInfo.getAirport_name().equals(flightSceneInfo.getPassagerInfo().getmStartPlace())) {
                    // An empty network departure time leaves any existing start time untouched.
                    if (!TextUtils.isEmpty(netAirPortInfo.getDepart_time())) {
                        flightSceneInfo.getPassagerInfo().setmStartTime(netAirPortInfo.getDepart_time());
                    }
                }

                isStartPortExist = true;
                // Unlike the end fill, the scan stops here, so the first matching stop wins.
                break;
            }
        }

        //使用解析起飞时间和网络起飞时间匹配获取起飞城市和起飞时间,
        if (!isStartPortExist) {
            // This runs only when no stop matched by name. The first stop with an identical
            // departure time supplies the start place and start time.
            for (int i = 0; i < flightNetSceneInfos.size() - 1; i++) {
                AirPortInfo netAirPortInfo = flightNetSceneInfos.get(i);
                if (netAirPortInfo != null && isDepartTimeMatch(netAirPortInfo, airportInfo)) {
                    JoviLog.info("FlightModule--FlightSceneService", "fillStartAirportInfoWithNet time match success");
                    flightSceneInfo.getPassagerInfo().setmStartPlace(netAirPortInfo.getCity_name());
                    flightSceneInfo.getPassagerInfo().setmStartTime(netAirPortInfo.getDepart_time());
                    break;
                }
            }
        }
    }

    /**
     * 提取中文字符串
     */
    public final String extractChineseName(String str) {
        String cityName = "";
        if (!TextUtils.isEmpty(str)) {
            Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]{2,}");
            Matcher m = p.matcher(str);
            if (m.find()) {
                if (!TextUtils.isEmpty(m.group(0))) {
                    cityName = m.group(0);
                }
            }
        }
        return cityName;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Tries the matching rules in a fixed order and returns true on the first hit. A network stop
     * without an airport name never matches.
     */
    public final boolean isAirportMatch(@Nullable AirPortInfo netAirPortInfo, @Nullable AirPortInfo sceneAirPortInfo,
                                   @Nullable String sceneeffectiveAirprotname, @Nullable String sceneHistoryeffectiveAirprotname,
                                   @Nullable String scenecityName) {
        if (netAirPortInfo == null || sceneAirPortInfo == null || TextUtils.isEmpty(netAirPortInfo.getAirport_name())) {
            return false;
        }
        String netEnglishAirPort = netAirPortInfo.getAirport_name();
        String sceneEnglishAirPort = "";
        // The alias is looked up by the network airport name; sceneEnglishAirPort stays empty when
        // no alias exists.
        if (AirportAliasMap.getInstance().getAliases().containsKey(netAirPortInfo.getAirport_name())) {
            sceneEnglishAirPort = AirportAliasMap.getInstance().getAliases().get(netEnglishAirPort);
        }
        // Rule 1: the network airport name contains the name cut before the international marker.
        if (!TextUtils.isEmpty(sceneeffectiveAirprotname) && netEnglishAirPort.contains(sceneeffectiveAirprotname)) {//sms 国际机场
            return true;
        } else if (!TextUtils.isEmpty(sceneeffectiveAirprotname) && (!TextUtils.isEmpty(sceneEnglishAirPort) && sceneEnglishAirPort.contains(sceneeffectiveAirprotname))) { // 历史别名机场
            return true;
        } else if (!TextUtils.isEmpty(sceneHistoryeffectiveAirprotname) && (netEnglishAirPort.contains(sceneHistoryeffectiveAirprotname) || (!TextUtils.isEmpty(sceneEnglishAirPort) && sceneEnglishAirPort.contains(sceneHistoryeffectiveAirprotname)))) { //sms 机场
            return true;
        } else if (!TextUtils.isEmpty(scenecityName) && netEnglishAirPort.contains(scenecityName)) {
            return true;
        } else {
            // Last resort: the parsed city name contains the network city name. A null parsed city
            // gives false.
            if (sceneAirPortInfo.getCity_name() != null) {
                // 城市名包含匹配
                return sceneAirPortInfo.getCity_name().contains(netAirPortInfo.getCity_name());
            }
        }
        return false;
    }

    //根据起飞时匹配
    public final boolean isDepartTimeMatch(@Nullable AirPortInfo netAirPortInfo, @Nullable AirPortInfo sceneAirPortInfo) {
        if (netAirPortInfo == null || sceneAirPortInfo == null) {
            JoviLog.debug("FlightModule--FlightSceneService", "net or local AirPort is null");
            return false;
        }

        String netDepartTime = netAirPortInfo.getDepart_time();
        String sceneDepartTime = sceneAirPortInfo.getDepart_time();


        if (TextUtils.isEmpty(netDepartTime) || TextUtils.isEmpty(sceneDepartTime)) {
            JoviLog.debug("FlightModule--FlightSceneService", "net or local depart time is empty");
            return false;
        }

        //根据时间匹配
        Date netDate = DateFormatUtils.parseDate(netDepartTime, "yyyy-MM-dd HH:mm");
        Date sceneDate = DateFormatUtils.parseDate(sceneDepartTime, "yyyy-MM-dd HH:mm");
        // Comparing the parsed millisecond values lets two strings that differ in text but parse
        // to the same minute still match.
        return netDate != null && sceneDate != null && netDate.getTime() == sceneDate.getTime();
    }

    /**
     * Writes start and end place and time into the passenger info of the parsed scene, and keeps
     * the parsed airline company on the network FlightInfo. When the network result has exactly
     * two stops, that result is used directly; otherwise each parsed stop is matched against the
     * network stops.
     */
    public final void mergeFlightInfo(FlightSceneInfo flightSceneInfo, FlightInfo flightNetSceneInfo) {

        FlightInfo flightInfo = flightSceneInfo.getData();
        ArrayList<AirPortInfo> airportInfoss = null;

        if (flightInfo != null) {
            airportInfoss = flightInfo.getAirports();
        }
        ArrayList<AirPortInfo> flightNetSceneInfos = null;

        if (flightNetSceneInfo != null) {
            flightNetSceneInfos = flightNetSceneInfo.getAirports();
        }

        // The direct path needs exactly two non-null network stops.
        if (flightNetSceneInfos != null && flightNetSceneInfos.size() == 2) {
            AirPortInfo startPoint = flightNetSceneInfos.get(0);
            AirPortInfo endPoint = flightNetSceneInfos.get(1);

            if (startPoint != null && endPoint != null) {
                try {
                    // This detects a reversed pair. If the first stop has only an arrival time and
                    // the second has only a departure time, the two are swapped so that index 0 is
                    // the origin.
                    if (TextUtils.isEmpty(startPoint.getDepart_time())
                            && !TextUtils.isEmpty(startPoint.getArrive_time())
                            && !TextUtils.isEmpty(endPoint.getDepart_time())
                            && TextUtils.isEmpty(endPoint.getArrive_time())) {
                        AirPortInfo temp = startPoint;
                        flightNetSceneInfos.clear();
                        flightNetSceneInfos.add(endPoint);
                        flightNetSceneInfos.add(temp);
                    }

                    // Each field is copied only when the network value is non-empty, so existing
                    // passenger values survive gaps.
                    if (!TextUtils.isEmpty(flightNetSceneInfos.get(0).getCity_name())) {
                        flightSceneInfo.getPassagerInfo().setmStartPlace(flightNetSceneInfos.get(0).getCity_name());
                    }
                    if (!TextUtils.isEmpty(flightNetSceneInfos.get(1).getCity_name())) {
                        flightSceneInfo.getPassagerInfo().setmEndPlace(flightNetSceneInfos.get(1).getCity_name());
                    }
                    if (!TextUtils.isEmpty(flightNetSceneInfos.get(0).getDepart_time())) {
                        flightSceneInfo.getPassagerInfo().setmStartTime(flightNetSceneInfos.get(0).getDepart_time());
                    }
                    if (!TextUtils.isEmpty(flightNetSceneInfos.get(1).getArrive_time())) {
                        flightSceneInfo.getPassagerInfo().setmEndTime(flightNetSceneInfos.get(1).getArrive_time());
                    }
                    // 将网络获取的机场信息设置到实体中
                    flightNetSceneInfo.setAirports(flightNetSceneInfos);
                    // 如果原始数据中有company字段,保留到实体中
                    if (flightInfo != null && !TextUtils.isEmpty(flightInfo.getCompany())) {
                        flightNetSceneInfo.setCompany(flightInfo.getCompany());
                    }

                    // Returning here skips name matching. If an exception was thrown, the code
                    // instead falls through to the matching path below.
                    return;
                } catch (Exception e) {
                    JoviLog.errorWithThrowable("FlightModule--FlightSceneService", "mergeFlightInfo Exception:", e);
                }
            }
        }

        // 防护：空指针检查
        if (airportInfoss != null && airportInfoss.size() >= 2) {
            for (AirPortInfo airportInfo : airportInfoss) {
                JoviLog.debug("FlightModule--FlightSceneService", "parserAirPortInfo: " + airportInfo);

                AirPortInfo parserToAirportInfo = airportInfoss.get(0);
                AirPortInfo parserDepartAirportInfo = airportInfoss.get(airportInfoss.size() - 1);
                // 防护：空指针检查
                if (flightNetSceneInfos != null) {
                    if (parserToAirportInfo != null) { //起点
                        fillStartAirportInfoWithNet(parserToAirportInfo, flightSceneInfo, flightNetSceneInfos);
                    }

                    if (parserDepartAirportInfo != null) {//终点
                        fillEndAirportInfoWithNet(parserDepartAirportInfo, flightSceneInfo, flightNetSceneInfos);
                    }
                }
            }
        }


        // 即使 airportInfoss 为空或不足，也要将 company 字段保留到实体中
        if (flightNetSceneInfo != null && flightInfo != null) {
            if (!TextUtils.isEmpty(flightInfo.getCompany())) {
                flightNetSceneInfo.setCompany(flightInfo.getCompany());
            }
        }
    }

    // 组合解析和网络数据
    public final String mergeTransferParserAndNetData(String localJson, String jsonString, int type) {
        JoviLog.debug("FlightModule--FlightSceneService","mergeTransferParserAndNetData,type = " + type);
        try {
            FlightSceneInfo flightSceneInfo = GsonTool.fromJson(localJson, FlightSceneInfo.class);
            if (flightSceneInfo != null) {

                // Building a JSONObject first makes malformed network text throw JSONException.
                // That exception is caught below, and localJson is returned.
                JSONObject obj = new JSONObject(jsonString); 
                FlightSceneInfo netFlightSceneInfo = GsonTool.fromJson(obj.toString(), FlightSceneInfo.class);
                if (netFlightSceneInfo != null) {
                    if (!TextUtils.equals(netFlightSceneInfo.getRetcode(), "0")) {
                        return localJson;
                    }
                    netFlightSceneInfo.setHasNetInfo(true);

                    //合并数据
                    FlightInfo netFlightInfo = netFlightSceneInfo.getData();
                    mergeFlightInfo(flightSceneInfo, netFlightInfo);
                    // mergeFlightInfo has already written passenger info into the parsed scene.
                    // Its flight data is then replaced by the network FlightInfo, so the result
                    // combines parsed passenger data with network flight data.
                    flightSceneInfo.setData(netFlightInfo);
                }
                // If the network text parsed to null, the parsed scene is re-serialized without
                // changes.
                return GsonTool.toJson(flightSceneInfo);
            }
        } catch (JSONException e) {
            JoviLog.errorWithThrowable("FlightModule--FlightSceneService", "mergeTransferParserAndNetData flight JSONException:", e);
        }
        return localJson;
    }
    /**
     * Routes one SMS scene entity. It returns true only for push-message types. Every other path
     * returns false, even after tickets were dispatched or saved.
     */
    public boolean processSmsEntity(Object object) {
        if (object == null) {
            return false;
        }
        try {
            SceneInfoEntity entity = (SceneInfoEntity) object;
            int type = entity.getType();
            // Types 3 and 4 carry push messages and skip SMS parsing entirely.
            if (type == 3 || type == 4) {
                // 分发给FlightDataManager 处理
                FlightDataManager.getInstance().handlePushMsg(entity.getPushMsg());
                return true;
            }

            // A non-empty package name marks the resulting tickets as isFromJovi.
            boolean mIsforbidImages = !TextUtils.isEmpty(entity.getPackageName());
            String entityInfo = entity.getInfo();
            JoviLog.debug("FlightModule--FlightSceneService","process,entity = " + entity.getInfo() +
                    ",isFromJovi = " + mIsforbidImages + "localJson : " + entityInfo + ",entity.getType() = " + entity.getType());

            // With no pre-parsed info, the raw SMS body goes straight to AIE analysis. Without AIE
            // support, nothing happens.
            if (TextUtils.isEmpty(entityInfo)) {
                JoviLog.debug("FlightModule--FlightSceneService","process,localJson is empty");
                if (FlightAieAnalyseHelper.getInstance().isSmsAnalyseSupported()) {
                    JoviLog.debug("FlightModule--FlightSceneService","aie version support sms analyse");
                    FlightTicket ticket = new FlightTicket();
                    String onlineTickets = FlightAieAnalyseHelper.getInstance().buildHbProtocolWithMessage(entity.getSmsBody(), ticket);
                    if (!TextUtils.isEmpty(onlineTickets)) {
                        FlightAieAnalyseHelper.getInstance().dispatchSmsCard(null, onlineTickets);
                        FlightDataReport.reportFlightStateChange(ticket);
                        // If no AIE result arrives within 2000 ms, the fallback drops the pending
                        // request identified by the ticket's requestTimeStamp.
                        FlightAieResultLogic.getInstance().delayRunFlightTicketsProcess(new Runnable() {
                            @Override
                            public void run() {
                                // 移除request请求
                                JoviLog.debug("FlightModule--FlightSceneService","sendSmsFailedData not receive aie result,process by myself");
                                FlightAieResultLogic.getInstance().removeRequestWaitTask(ticket.requestTimeStamp);
                            }
                        }, 2000L, ticket);
                    }
                }
            } else {
                // 根据sms 和网络数据合并
                String jsonString = jsonStringWithNet(entity.getInfo());
                if (!TextUtils.isEmpty(jsonString)) {
                    JSONArray preParseArrays = new JSONArray(jsonString);
                    for (int i = 0; i < preParseArrays.length(); i++) {
                        JSONObject jsonObject = preParseArrays.optJSONObject(i);
                        // Each array element is one flight, handled independently into its own
                        // ticket.
                        FlightSceneInfo flightSceneInfo = GsonTool.fromJson(jsonObject.toString(), FlightSceneInfo.class);
                        JoviLog.debug("FlightModule--FlightSceneService","process11,jsonObject = " + jsonObject.toString()+"----i"+i);
                        JoviLog.debug("FlightModule--FlightSceneService","process11,flightSceneInfo = " + flightSceneInfo.toString());

                        // Flight times are prepared before conversion, so the ticket is built from
                        // the prepared times.
                        FlightDataPrepareHelper.prepareFlightTimes(flightSceneInfo);
                        JoviLog.debug("FlightModule--FlightSceneService","process,flightSceneInfo = " + flightSceneInfo.toString());

                        // 转换为机票
                        FlightTicket ticket = FlightInfoConverter.createTicketFromSceneInfo(entity.getType(), flightSceneInfo);
                        ticket.isFromJovi = mIsforbidImages;

                        FlightDataManager.getInstance().setThirdRespInfos(entity.getThirdRespInfo());

                        // 调用AIE分析接口
                        if (FlightAieAnalyseHelper.getInstance().isSmsAnalyseSupported()) {
                            JoviLog.debug("FlightModule--FlightSceneService","aie version support sms analyse");
                            String aieResult = FlightAieAnalyseHelper.getInstance().buildHbProtocol(entity.getSmsBody(), ticket);
                            FlightAieAnalyseHelper.getInstance().dispatchSmsCard(null, aieResult);
                            // 发送Flight相关data-report
                            FlightDataReport.reportFlightStateChange(ticket);
                            // 延时处理逻辑
                            FlightAieResultLogic.getInstance().delayRunFlightTicketsProcess(new Runnable() {
                                @Override
                                public void run() {
                                    JoviLog.debug("FlightModule--FlightSceneService","sendSmsSuccessData not receive aie result or aie result is process by myself");
                                    //移除request请求
                                    FlightAieResultLogic.getInstance().removeRequestWaitTask(ticket.requestTimeStamp);
                                    // The ticket is saved here only when no AIE result arrived
                                    // within 2000 ms, tagged "confidence_no_result".
                                    FlightDataManager.getInstance().saveTravelTicketsInfo(ticket, flightSceneInfo, "confidence_no_result");
                                }
                            }, 2000L, ticket);
                        } else {
                            // Without AIE support, the ticket is saved immediately with the
                            // "sms_card" source.
                            FlightDataManager.getInstance().saveTravelTicketsInfo(ticket, flightSceneInfo, "sms_card");
                        }
                    }
                } else {
                    //解析失败，上报质量错误码
                    ErrorBuryingPoint.reportError("trv", ResourceUtils.getString(R.string.notranslate_flight_create_card_fail),
                            "client", "sms parse content empty");
                }
            }
        } catch (Exception e) {
            // Any failure, including an entity of the wrong type failing the cast, is logged, and
            // false is returned.
            JoviLog.errorWithThrowable("FlightModule--FlightSceneService", "process Exception:", e);
        }
        return false;
    }


    /**
     * Queries the network for each flight in the parsed JSON array and merges the results. It
     * returns the merged array, or the original text whenever the array is empty, an element fails
     * to parse, request parameters are missing, a query returns null, or JSON handling throws.
     */
    public final String jsonStringWithNet(String jsonString) {
        try {
            JSONArray preParseArrays = new JSONArray(jsonString);
            JSONArray outJsonArray = new JSONArray();

            if (preParseArrays.length() > 0) {
                String searchDate = "";
                FlightSceneInfo flightSceneInfo = null;
                String key = "";
                for (int i = 0; i < preParseArrays.length(); i++) {
                    JSONObject object = preParseArrays.getJSONObject(i);
                    if (object != null) {
                        flightSceneInfo = GsonTool.fromJson(object.toString(), FlightSceneInfo.class);
                        if (flightSceneInfo == null) {
                            // One unparsable element abandons all merged results and returns the
                            // original text.
                            return jsonString;
                        }
                        key = flightSceneInfo.getKey();
                        searchDate = flightSceneInfo.getmSearchDate();
                    }

                    // Request parameters come from the flight's search date and key. An empty map
                    // means the flight cannot be queried.
                    Map<String, String> requestParams = FlightRequestParams.getRequestParams(searchDate, key);
                    if (requestParams == null || requestParams.isEmpty()) {
                        JoviLog.debug("FlightModule--FlightSceneService","processFlightDataByNet,params is null or empty,return jsonString");
                        return jsonString;
                    }

                    FlightRepository repository = new FlightRepository();
                    // The query is tagged "sms_create_card", and its result is used directly in
                    // this call.
                    FlightSceneInfo flightNetSceneInfo = repository.querySceneInfo(requestParams, "sms_create_card");

                    if (flightNetSceneInfo == null) {
                        JoviLog.debug("FlightModule--FlightSceneService","processFlightDataByNet,flightNetSceneInfo is null,return jsonString");
                        return jsonString;
                    }

                    String flightNetSceneString = GsonTool.toJson(flightNetSceneInfo);
                    if (!TextUtils.isEmpty(flightNetSceneString)) {
                        if (object != null) {
                            String smsParseString = GsonTool.toJson(flightSceneInfo);

                            JoviLog.debugPrivate("FlightModule--FlightSceneService","processFlightDataByNet,smsParseString = " + smsParseString +
                                    ",netFlightString = " + flightNetSceneString);
                            if (!TextUtils.isEmpty(smsParseString)) {
                                // The merged text is built from the re-serialized parsed scene;
                                // the value 2 is only logged by the merge.
                                String netFlight = mergeTransferParserAndNetData(smsParseString, flightNetSceneString,
                                        2);
                                //属于航班类型的一定是jsonObject
                                outJsonArray.put(new JSONObject(netFlight));
                            }
                        }
                    }
                }
                JoviLog.debug("FlightModule--FlightSceneService","processFlightDataByNet,outJsonArray.length = " + outJsonArray.length());
                // If nothing was merged, the original text is returned rather than an empty array.
                if (outJsonArray.length() > 0) {
                    return outJsonArray.toString();
                }
            }

        } catch (JSONException ex) {
            JoviLog.errorWithThrowable("FlightModule--FlightSceneService", "processFlightDataByNet JSONException:", ex);
        }

        return jsonString;
    }

    /**
     * This registers the switch listeners of both managers and is the counterpart of
     * pauseServices, which unregisters them.
     */
    public void stopServices() {
        FlightObriVikManager.getInstance().registerSwitchListener();
        PadFlightManager.getInstance().registerSwitchListener();
    }

    /**
     * Sets the static flag and registers a location callback under the key "travel_flight", the
     * same key used to unregister.
     */
    public void registerLocationListener() {
        JoviLog.debug("FlightModule--FlightSceneService","flight register...");
        registered = true;
        SdkServiceRegistry.getService(ISdkLocate.class).registerLocationChange("travel_flight", new ILocationChange() {
            @Override
            public void onLocationChange(Location location) {
                JoviLog.debug("FlightModule--FlightSceneService", "flight Location: onLocSuccess: ");
                if (location != null) {
                    // Location handling runs on an IO thread rather than in the callback, and null
                    // locations are dropped.
                    SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                        @Override
                        public void run() {
                            JoviLog.debug("FlightModule--FlightSceneService","onLocation change");
                            NorsabexSdk.onLocationChange(location);
                            FlightDataManager.getInstance().handleLocationChange(location);
                        }
                    });
                }
            }
        });
    }

    /**
     * This unregisters only if the static flag says a listener was registered, then clears the
     * flag.
     */
    public void unregisterLocationListener() {
        JoviLog.debug("FlightModule--FlightSceneService","unRegisterLocationChangeListener");
        if (registered) {
            SdkServiceRegistry.getService(ISdkLocate.class).unRegisterLocationChange("travel_flight");
            registered = false;
        }
    }

    /**
     * This unregisters the switch listeners that stopServices registers.
     */
    public void pauseServices() {
        // 注销业务开关监听
        FlightObriVikManager.getInstance().unregisterSwitchListener();
        PadFlightManager.getInstance().unregisterSwitchListener();
    }
}
