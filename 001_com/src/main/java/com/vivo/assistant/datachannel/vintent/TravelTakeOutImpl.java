/*
 * Answers two skill queries that ask whether the assistant holds train, flight or hotel trip cards
 * in a time window, and returns a JSON string with a result code, a jump link and, for the Plus
 * variant, the matching cards. Both entry methods run the same gates in order: parse the request
 * list, get the app context, check guide agreement, check the status-bar switch, then check each
 * business switch. After the gates they query the card list and add a per-type code for each type
 * that has data (train 3, flight 4, hotel 5). findDpByCode turns that raw sum into a link, and the
 * two builders cap the reported code to 0–3 or 100. The instance fields highKey and
 * isRailwayDataExist carry state between these steps, so their values depend on the order of
 * calls.
 */
package com.vivo.assistant.datachannel.vintent;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.reflect.TypeToken;
import com.norsabex.flightsdk.init.NorsabexSdk;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.R;
import com.vivo.intentionkit.skill.annotation.ResultType;
import com.vivo.intentionkit.skill.annotation.SkillDef;
import com.vivo.intentionkit.skill.annotation.SkillParam;
import com.vivo.ui.ICardBean;

import app.auth.UiAuthUtils;
import telvavia.CardManagerImpl;
import travel.checker.TravelTakeOutChecker;
import app.link.GuideLinkBuilder;
import app.log3.JoviLog;
import app.prefs.GenericPrefs;
import railway.RailwaySdk;
import app.agreement.DataReporter;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public class TravelTakeOutImpl {

    private static final String TAG = "TravelTakeOutImpl";

    /**
     * Holds the highlight key per type code (3 train, 4 flight, 5 hotel) for the current call and
     * is cleared after the gates pass. Because its keys equal the single-type codes,
     * highKey.get(code) finds an entry only when one type matched; a mixed sum such as 7 looks up
     * an absent key and gets null, which the default link branch ignores.
     */
    private ConcurrentHashMap<Integer, String> highKey = new ConcurrentHashMap<>();

    //copilot guide
    private final static int COPILOT_HIGHLIGHT = 6;

    /**
     * Written only by the train branch of hasTravelIntentDataPlus and read by findICardBeanByCase,
     * so it keeps its last value across calls on the same instance.
     */
    private boolean isRailwayDataExist = false;

    /**
     * Builds the Plus response as a JSONObject. The code field is capped like buildResponse, while
     * the caller has already chosen jumpDp from the uncapped code. array and businessTypeSwitch
     * may be null in early returns.
     */
    private String buildDataResponse(String from, String request, int code, String jumpDp, String businessType, JSONArray array, String businessTypeSwitch) {
        JSONObject responseObject = new JSONObject();
        try {
            // Any code above 3 is reported as 3. For example, a train plus flight hit gives 3 + 4
            // = 7, which is written as 3.
            responseObject.put("code", Math.min(code, 3));
            responseObject.put("jumpDp", jumpDp);
            responseObject.put("businessType", businessType);
            responseObject.put("businessTypeSwitch", businessTypeSwitch);
            responseObject.put("app_name", ResourceUtils.getString(R.string.notranslate_ai_main_title));
            responseObject.put("package_name", "com.vivo.assistant");
            responseObject.put("card_list", array);
            responseObject.put("extra", "");
            // Codes of 100 or more override the cap and are written as 100 (business switch off).
            if (code >= 100) {
                responseObject.put("code", 100);
            }
        } catch (Exception e) {
            // A failed put is only logged, so the partly filled object is still serialized and
            // returned.
            JoviLog.errorWithThrowable(TAG, "buildDataResponse error", e);
        }
        // The report gets the raw code, such as 7 or 12, not the capped value written into the
        // JSON.
        DataReporter.reportSourceCode(from, code, request);
        String responseData = responseObject.toString();
        JoviLog.debug(TAG, "buildDataResponse responseData:" + responseObject);
        return responseData;
    }

    /**
     * Same code capping as buildDataResponse, but serialized from a TravelResponse through Gson
     * and without a card list.
     */
    private String buildResponse(String from, String request, int code, String jumpDp, String businessType) {
        TravelResponse response = new TravelResponse(Math.min(code, 3),jumpDp,"",businessType);
        if (code >= 100) {
            response.setCode(100);
        }
        DataReporter.reportSourceCode(from, code, request);
        String responseData = GsonTool.toJson(response);
        JoviLog.debug(TAG, "buildResponse responseData:" + responseData);
        return responseData;
    }

    /**
     * Maps a raw result code to a copilot jump link. For cases 1, 2, 6 and 100 the third argument
     * is the highlight value. Cases 3–5 open the schedule list for one type and pass cardId
     * instead.
     */
    private String findDpByCode(int code, String cardId, String highKey) {
        switch (code) {
            case 0:
                return "";
            case 1:
                //跳转卡片小助手主页
                return GuideLinkBuilder.build("main", "copilot", highKey, "");
            case 2:
                //跳转打开小助手
                return GuideLinkBuilder.build("homesettingsactivity", "copilot", highKey, "");
            // Cases 3, 4 and 5 are reached only when a single type matched, so the caller passes
            // highKey.get(code) as cardId. That value is "" when the type had more than one item.
            case 3:
                return GuideLinkBuilder.build("scheduleall", "copilot", "TRAIN", cardId);
            case 4:
                return GuideLinkBuilder.build("scheduleall", "copilot", "FLIGHT", cardId);
            case 5:
                return GuideLinkBuilder.build("scheduleall", "copilot", "HOTEL", cardId);
            case COPILOT_HIGHLIGHT:
                return GuideLinkBuilder.build("basebizsettingactivity", "copilot", highKey, "");
            case 100:
                //业务开关关闭，跳转设置页
                return GuideLinkBuilder.build("homesettingsactivity", "copilot", highKey, "");
            // Summed codes such as 7 (train+flight), 8 (train+hotel), 9 (flight+hotel) and 12 (all
            // three) land here and open the main page with no highlight.
            default:
                return GuideLinkBuilder.build("main", "copilot", "", "");
        }
    }

    /**
     * Turns card-bag beans into TravelPlusDataResponse items for one request, applying time, type
     * and per-type filters. A bean whose data fails to parse is logged and skipped; the loop goes
     * on with the next bean.
     */
    private List<TravelPlusDataResponse> findICardBeanByCase(List<ICardBean> sortICardBeans, TravelDataRequestParam request) {
        List<TravelPlusDataResponse> hotelList = new ArrayList<>();
        for (ICardBean bean : sortICardBeans) {
            String uiData = bean.getString("key_string_module_ui_data");
            JoviLog.debug(TAG, "cardinfo " + uiData + GsonTool.toJson(uiData));
            // timeType "0" filters on the bean's sort time, with inclusive bounds. timeType "1" is
            // checked later against each type's own end time.
            if (!(bean.getSortTime() >= request.getBeginTime() && bean.getSortTime() <= request.getEndTime()) && "0".equals(request.getTimeType())) {
                JoviLog.debug(TAG, "depart time does not match");
                continue;
            }
            // The business key is expected in lower case; the bean's type key is lower-cased with
            // Locale.ROOT before the exact comparison.
            if (!TextUtils.equals(request.getBusinessKey(), bean.getTypeKey().toLowerCase(Locale.ROOT))) {
                continue;
            }
            // getString and getLong throw when a field is missing. The catch below then drops the
            // whole hotel bean.
            if (TextUtils.equals(request.getBusinessKey(), "HOTEL".toLowerCase(Locale.ROOT))) {
                try {
                    JSONObject jsonObject = new JSONObject(uiData);
                    String hotel_name = jsonObject.getString("hotel_name");
                    String hotelAddress = jsonObject.getString("hotel_address");
                    long checkInDate = jsonObject.getLong("check_in_time");
                    long checkOutDate = jsonObject.getLong("check_out_time");
                    String hotelPhoneNumber = jsonObject.getString("hotel_phone");
                    // 退房时间不匹配则不返回
                    if ("1".equals(request.getTimeType()) && (checkOutDate < request.getBeginTime() || checkOutDate > request.getEndTime())) {
                        JoviLog.debug(TAG, "check out time does not match");
                        continue;
                    }
                    String location = "";
                    String hotelName = "";
                    if (request.getHotelParam() != null) {
                        location = request.getHotelParam().getLocation();
                        hotelName = request.getHotelParam().getHotelName();
                    }
                    // An empty location or hotel name matches any hotel. Otherwise the value must
                    // be a substring of the stored address or name, so location "Road" matches "12
                    // Main Road".
                    if ((TextUtils.isEmpty(location) || (!TextUtils.isEmpty(location) && hotelAddress.contains(location)))
                            && (TextUtils.isEmpty(hotelName) || (!TextUtils.isEmpty(hotelName) && hotel_name.contains(hotelName)))) {
                        HotelDataResponse responseData = new HotelDataResponse();
                        responseData.setHotelName(hotel_name);
                        responseData.setAddress(hotelAddress);
                        responseData.setCheckInDate(checkInDate);
                        responseData.setCheckOutDate(checkOutDate);
                        responseData.setPhoneNumber(hotelPhoneNumber);
                        TravelPlusDataResponse response = new TravelPlusDataResponse();
                        response.setCardId(String.valueOf(bean.getmCardId()));
                        response.setType("HOTEL");
                        response.setSource("com.vivo.assistant");
                        response.setInfo(GsonTool.toJson(responseData));
                        hotelList.add(response);
                    }
                } catch (Exception e) {
                    JoviLog.errorWithThrowable(TAG, "findICardBeanByCase hotel error", e);
                }
            } else if (TextUtils.equals(request.getBusinessKey(), "FLIGHT".toLowerCase(Locale.ROOT))) {
                try {
                    // If uiData is null, the later getters throw and the catch below skips the
                    // bean.
                    FlightDataResponse data = GsonTool.fromJson(uiData, FlightDataResponse.class);
                    // 结束时间不匹配则不返回
                    if ("1".equals(request.getTimeType()) && (data.getFlightPlanEndTime() < request.getBeginTime() || data.getFlightPlanEndTime() > request.getEndTime())) {
                        JoviLog.debug(TAG, "flight plan end  time does not match");
                        continue;
                    }
                    // Airport names are adjusted before the city comparison below, so the
                    // comparison sees the adjusted data.
                    data.treatAirportName();
                    String startCity = "";
                    String endCity = "";
                    FlightParam flightRequest = request.getFlightParam();
                    if (flightRequest != null) {
                        startCity = flightRequest.getStartCity();
                        endCity = flightRequest.getEndCity();
                    }
                    // City filters for flights and trains use exact string equality, unlike the
                    // substring match used for hotels; an empty filter accepts any city.
                    if (!TextUtils.isEmpty(startCity) && !startCity.equals(data.getStartCity())) {
                        JoviLog.debug(TAG, "start city does not match ");
                        continue;
                    }
                    if (!TextUtils.isEmpty(endCity) && !endCity.equals(data.getEndCity())) {
                        JoviLog.debug(TAG, "end city does not match ");
                        continue;
                    }
                    TravelPlusDataResponse response = new TravelPlusDataResponse();
                    response.setCardId(String.valueOf(bean.getmCardId()));
                    response.setType("FLIGHT");
                    response.setSource("com.vivo.assistant");
                    response.setInfo(GsonTool.toJson(data));
                    hotelList.add(response);
                } catch (Exception e) {
                    JoviLog.errorWithThrowable(TAG, "findICardBeanByCase hotel error", e);
                }
            } else if (TextUtils.equals(request.getBusinessKey(), "TRAIN".toLowerCase(Locale.ROOT))) {
                try {
                    TrainDataResponse data = GsonTool.fromJson(uiData, TrainDataResponse.class);
                    // 结束时间不匹配则不返回
                    if ("1".equals(request.getTimeType()) && (data.getEndTime() < request.getBeginTime() || data.getEndTime() > request.getEndTime())) {
                        JoviLog.debug(TAG, "train plan end  time does not match");
                        continue;
                    }
                    String startCity = "";
                    String endCity = "";
                    TrainParam trainRequest = request.getTrainParam();
                    if (trainRequest != null) {
                        startCity = trainRequest.getStartCity();
                        endCity = trainRequest.getEndCity();
                    }
                    if (!TextUtils.isEmpty(startCity) && !startCity.equals(data.getStartCity())) {
                        JoviLog.debug(TAG, "start city does not match ");
                        continue;
                    }
                    if (!TextUtils.isEmpty(endCity) && !endCity.equals(data.getEndCity())) {
                        JoviLog.debug(TAG, "end city does not match ");
                        continue;
                    }
                    // Cards with card_source 1 or 2 get setShowObriVikTrain(false) and all others
                    // get true. This happens only when the railway account is bound and the last
                    // train request found railway ids; otherwise the parsed value is left as it
                    // is.
                    boolean showObriVikTrain = (data.card_source == 1 || data.card_source == 2);
                    if (RailwaySdk.isRailwayBind() && isRailwayDataExist) {
                        JoviLog.debug(TAG, "set showsuperXTrain " + (!showObriVikTrain));
                        data.setShowObriVikTrain(!showObriVikTrain);
                    }

                    TravelPlusDataResponse response = new TravelPlusDataResponse();
                    response.setCardId(String.valueOf(bean.getmCardId()));
                    response.setType("TRAIN");
                    response.setSource("com.vivo.assistant");
                    response.setInfo(GsonTool.toJson(data));
                    hotelList.add(response);
                } catch (Exception e) {
                    JoviLog.errorWithThrowable(TAG, "findICardBeanByCase hotel error", e);
                }
            }
        }
        return hotelList;
    }

    /**
     * Keeps beans whose lower-cased type key equals the request's business key and whose sort time
     * lies in [begin, end], inclusive at both ends, in the input order.
     */
    private List<ICardBean> findICardBeanByTypeKey(List<ICardBean> sortICardBeans, TravelRequestParam request) {
        List<ICardBean> result = new ArrayList<>();
        for (ICardBean bean : sortICardBeans) {
            if (TextUtils.equals(request.getBusinessKey(), bean.getTypeKey().toLowerCase(Locale.ROOT)) && bean.getSortTime() >= request.getBeginTime() && bean.getSortTime() <= request.getEndTime()) {
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * Reads the per-business preference, which defaults to true when unset. Any key other than
     * flight, train or hotel counts as enabled, so it can never trigger the switch-off paths.
     */
    private boolean isBusinessFunctionEnable(Context c, String businessKey) {
        if (TextUtils.equals(businessKey, "FLIGHT".toLowerCase(Locale.ROOT))) {
            return (boolean)GenericPrefs.getDefaultPref(c, "flight_select", true);
        } else if (TextUtils.equals(businessKey, "TRAIN".toLowerCase(Locale.ROOT))) {
            return (boolean)GenericPrefs.getDefaultPref(c, "train_select", true);
        } else if (TextUtils.equals(businessKey, "HOTEL".toLowerCase(Locale.ROOT))) {
            return (boolean)GenericPrefs.getDefaultPref(c, "hotel_select", true);
        } else {
            return true;
        }
    }

    /**
     * Returns only a code and a jump link, not card data. A single request for a disabled business
     * returns 100; otherwise the codes of the matched types are summed, as described on the fields
     * above.
     */
    @SkillDef(
            category = "Takeout",
            operationId = "hasTravelIntentData",
            description = "query whether train, flight or hotel data exists",
            resultType = ResultType.Single,
            versionCode = 1,
            minAppVersionCode = 104800
    )
    public String hasTravelIntentData(@SkillParam(description = "request source", required = true) String from,
                                      @SkillParam(description = "request parameters", required = true) String request,
                                      @SkillParam(description = "expand field", required = true) String expand) {
        JoviLog.debug(TAG, "hasTravelIntentData from:" + from + ",params:" + request);
        // A request that fails to parse into a list yields null here and ends with code 0 and an
        // empty link.
        List<TravelRequestParam> travelRequestParam = GsonTool.fromJsonType(request, new TypeToken<List<TravelRequestParam>>() {
        }.getType());
        if (travelRequestParam == null) {
            JoviLog.debug(TAG, "travelRequestParam is null");
            return buildResponse(from, request, 0, "", "");
        }

        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        if (context == null) {
            JoviLog.debug(TAG, "context is null");
            return buildResponse(from, request, 0, "", "");
        }
        //1.判断vivo用户协议状态
        if (!UiAuthUtils.isGuideAgreed(context)) {
            JoviLog.debug(TAG, "the assistant isn't auth");
            // Code 1 means the guide agreement is missing and links to the assistant main page.
            return buildResponse(from, request, 1, findDpByCode(1, "", ""), "");
        }

        //2.判断acitity provider总开关状态
        boolean switchStatus = UiAuthUtils.isStatusBarAiEnabled(context);
        if (!switchStatus) {
            JoviLog.debug(TAG, "the assistant isn't open");
            // Code 2 links to the home settings page with highlight "0".
            return buildResponse(from, request, 2, findDpByCode(2, "", "0"), "");
        }

        //3.命中数据逻辑
        highKey.clear();
        // Collects business keys for the businessType field; serialized with List.toString, for
        // example "[flight, train]".
        List<String> businessTypeSwitch = new ArrayList<>();
        // The card list is fetched once and shared by every request in the loop below.
        List<ICardBean> sortICardBeans = CardManagerImpl.getInstance().queryCardList(1, 2).getSortICardBeans();
        //case 1. 通知单个开关选中，但是业务单个开关关闭，则命中
        if (travelRequestParam.size() == 1 && !isBusinessFunctionEnable(context, travelRequestParam.get(0).getBusinessKey())) {
            businessTypeSwitch.add(travelRequestParam.get(0).getBusinessKey());
            JoviLog.debug(TAG, "business switch isn't open");
            return buildResponse(from, request, 100, findDpByCode(100, "",
                    TextUtils.equals(travelRequestParam.get(0).getBusinessKey(), "FLIGHT".toLowerCase(Locale.ROOT)) ? "2" :
                            TextUtils.equals(travelRequestParam.get(0).getBusinessKey(), "TRAIN".toLowerCase(Locale.ROOT)) ? "3" :
                                    TextUtils.equals(travelRequestParam.get(0).getBusinessKey(), "HOTEL".toLowerCase(Locale.ROOT)) ? "4" : "")
                    , businessTypeSwitch.toString());
        }
            // In the multi-request path a disabled business is not skipped. Only the validity
            // check below filters requests.
            int code = 0;
            for (TravelRequestParam request1 : travelRequestParam) {
                if (!TravelTakeOutChecker.isValidTravelRequest(from, request1)) {
                    JoviLog.debug(TAG, "data is invalid");
                    continue;
                }
                if (TextUtils.equals(request1.getBusinessKey(), "FLIGHT".toLowerCase(Locale.ROOT))) {
                    //航班
                    List<ICardBean> flightList = findICardBeanByTypeKey(sortICardBeans, request1);
                    if (!flightList.isEmpty()) {
                        //取第一个有数据的元素
                        code += 4;
                        businessTypeSwitch.add(request1.getBusinessKey());
                    }
                    // A notify key is stored only when exactly one bean matched; zero or several
                    // matches store "".
                    highKey.put(4, flightList.size() == 1 ? flightList.get(0).getNotifyKey() : "");
                } else if (TextUtils.equals(request1.getBusinessKey(), "TRAIN".toLowerCase(Locale.ROOT))) {
                    List<ICardBean> trainList = findICardBeanByTypeKey(sortICardBeans, request1);
                    if (!trainList.isEmpty()) {
                        //取第一个有数据的元素
                        code += 3;
                        businessTypeSwitch.add(request1.getBusinessKey());
                    }
                    highKey.put(3, trainList.size() == 1 ? trainList.get(0).getNotifyKey() : "");
                } else if (TextUtils.equals(request1.getBusinessKey(), "HOTEL".toLowerCase(Locale.ROOT))) {
                    List<ICardBean> hotelList = findICardBeanByTypeKey(sortICardBeans, request1);
                    if (!hotelList.isEmpty()) {
                        //取第一个有数据的元素
                        code += 5;
                        businessTypeSwitch.add(request1.getBusinessKey());
                    }
                    highKey.put(5, hotelList.size() == 1 ? hotelList.get(0).getNotifyKey() : "");
                }
            }
            // The link is chosen from the raw sum before capping. A flight-only hit with one card
            // gives code 4 and the schedule link for that card, and is reported as code 3.
            String res = buildResponse(from, request, code, findDpByCode(code, highKey.get(code), ""), businessTypeSwitch.toString());
            JoviLog.debug(TAG, "code:" + code + "cardId:" + highKey.get(code) + " responseData:" + res);
            return res;
    }

    /**
     * Like hasTravelIntentData, but it also returns the matching items as card_list. It merges
     * card-bag beans with id lists from NorsabexSdk (flight) and RailwaySdk (train), and skips
     * disabled businesses instead of failing the whole request.
     */
    @SkillDef(
            category = "Takeout",
            operationId = "hasTravelIntentDataPlus",
            description = "query train, flight or hotel data lists",
            resultType = ResultType.Single,
            versionCode = 1,
            minAppVersionCode = 105100
    )
    public String hasTravelIntentDataPlus(@SkillParam(description = "request source", required = true) String from,
                                          @SkillParam(description = "request parameters", required = true) String request,
                                          @SkillParam(description = "expand field", required = true) String expand) {
        JoviLog.debug(TAG, "hasTravelIntentDataPlus from:" + from + ",params:" + request);
        List<TravelDataRequestParam> travelDataRequestParams = GsonTool.fromJsonType(request, new TypeToken<List<TravelDataRequestParam>>() {
        }.getType());
        if (travelDataRequestParams == null) {
            JoviLog.debug(TAG, "travelRequestParam is null");
            // Early returns pass null for both the card list and businessTypeSwitch.
            return buildDataResponse(from, request, 0, "", "",null, null);
        }

        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        if (context == null) {
            JoviLog.debug(TAG, "context is null");
            return buildDataResponse(from, request, 0, "", "", null, null);
        }
        //1.判断vivo用户协议状态
        if (!UiAuthUtils.isGuideAgreed(context)) {
            JoviLog.debug(TAG, "the assistant isn't auth");
            return buildDataResponse(from, request, 1, findDpByCode(1, "", ""), "", null, null);
        }

        //2.判断acitity provider总开关状态
        boolean switchStatus = UiAuthUtils.isStatusBarAiEnabled(context);
        if (!switchStatus) {
            JoviLog.debug(TAG, "the assistant isn't open");
            // Lists every disabled business among the three, whatever was requested. The order
            // follows HashMap iteration and is not fixed; the map values are never read.
            List<String> list = new ArrayList<>();
            Map<String, String> map = new HashMap<>();
            map.put("train", "3");
            map.put("flight", "2");
            map.put("hotel", "4");
            for (String key : map.keySet()) {
                if (isBusinessFunctionEnable(context, key)) {
                    continue;
                }
                list.add(key);
            }
            // Joined without spaces, for example "[train,hotel]", which differs from the
            // List.toString format used at the end.
            return buildDataResponse(from, request, 2, findDpByCode(2, "", ""), null, null, list.stream().collect(Collectors.joining(",", "[", "]")));
        }

        //3.命中数据逻辑
        highKey.clear();
        List<String> businessTypeSwitch = new ArrayList<>();
        List<ICardBean> sortICardBeans = CardManagerImpl.getInstance().queryCardList(1, 2).getSortICardBeans();
        //case 1. 通知单个开关选中，但是业务单个开关关闭，则命中
        for (TravelDataRequestParam request1 : travelDataRequestParams) {
            if (!isBusinessFunctionEnable(context, request1.getBusinessKey())) {
                businessTypeSwitch.add(request1.getBusinessKey());
            }
        }
        JoviLog.debug(TAG, "businessTypeSwitch:" + businessTypeSwitch.size() + ",travelDataRequestParams size:" + travelDataRequestParams.size());
        // Returns 100 only when every requested business is off. An empty request list also passes
        // this check (0 == 0) and returns 100 with the settings link.
        if (businessTypeSwitch.size() == travelDataRequestParams.size()) {
            if (travelDataRequestParams.size() != 1) {
                JoviLog.debug(TAG, "business switch isn't open");
                return buildDataResponse(from, request, 100, findDpByCode(100, "", ""), null, null, businessTypeSwitch.stream().collect(Collectors.joining(",", "[", "]")));
            } else {
                if ("train".equals(travelDataRequestParams.get(0).getBusinessKey())) {
                    // A single disabled business reports code 100 but builds the highlight link of
                    // case 6, using the preference name given here as the highlight value.
                    return buildDataResponse(from, request, 100, findDpByCode(COPILOT_HIGHLIGHT, "", "train_select"), null, null,businessTypeSwitch.stream().collect(Collectors.joining(",", "[", "]")));
                } else if ("flight".equals(travelDataRequestParams.get(0).getBusinessKey())) {
                    return buildDataResponse(from, request, 100, findDpByCode(COPILOT_HIGHLIGHT, "", "film_select"), null, null,businessTypeSwitch.stream().collect(Collectors.joining(",", "[", "]")));
                } else if ("hotel".equals(travelDataRequestParams.get(0).getBusinessKey())) {
                    return buildDataResponse(from, request, 100, findDpByCode(COPILOT_HIGHLIGHT, "", "hotel_select"), null, null,businessTypeSwitch.stream().collect(Collectors.joining(",", "[", "]")));
                }
            }
        }
        // The lists start empty, so a type that was not requested adds nothing to the card list. A
        // later request of the same type replaces the list assigned by an earlier one.
        List<TravelPlusDataResponse> normalHotelList = new ArrayList<>();
        List<TravelPlusDataResponse> normalTrainList = new ArrayList<>();
        List<TravelPlusDataResponse> normalFlightList = new ArrayList<>();
        int code = 0;
        for (TravelDataRequestParam request1 : travelDataRequestParams) {
            JoviLog.debug(TAG, "data is " + request1);
            if (!TravelTakeOutChecker.isValidTravelDataRequest(from, request1)) {
                JoviLog.debug(TAG, "data is invalid");
                continue;
            }
            // When only some businesses are off, the disabled ones are skipped here and the
            // enabled ones are still served.
            if (!isBusinessFunctionEnable(context, request1.getBusinessKey())) {
                continue;
            }
            if (TextUtils.equals(request1.getBusinessKey(), "FLIGHT".toLowerCase(Locale.ROOT))) {
                //航班 先查询卡包里的航班列表
                JoviLog.debug(TAG, "flight and cardbeans size is " + sortICardBeans.size());
                // Card-bag flights are collected first, so they come before Norsabex ids in the
                // list and win the highlight choice below.
                normalFlightList = findICardBeanByCase(sortICardBeans, request1);
                String startCity = "";
                String endCity = "";
                if (request1.getFlightParam() != null) {
                    startCity = request1.getFlightParam().getStartCity();
                    endCity = request1.getFlightParam().getEndCity();
                }
                // The network sync runs before queryCardIds in every flight request, so the id
                // query reads the synced data.
                NorsabexSdk.syncNorsabexNetData("hasTravelIntentDataPlus");
                //再查询万能卡的行程码列表
                List<String> ids = new ArrayList<>();
                List<String> umetriplist = NorsabexSdk.queryCardIds(request1.getBeginTime(), request1.getEndTime(), startCity, endCity, request1.getTimeType());
                if (umetriplist != null && !umetriplist.isEmpty()) {
                    ids.addAll(umetriplist);
                }
                JoviLog.debug(TAG, "queryCardIds result is " + ids);
                if (!normalFlightList.isEmpty() || !ids.isEmpty()) {
                    //取第一个有数据的元素
                    code += 4;
                    businessTypeSwitch.add(request1.getBusinessKey());
                    // Card-bag items take precedence for the highlight id: one card "12" and no
                    // Norsabex ids gives "FLIGHT_12", while two items in total give "".
                    String highlightId = "FLIGHT" + "_" + (normalFlightList.isEmpty() ? ids.get(0) : normalFlightList.get(0).getCardId());
                        highKey.put(4, (normalFlightList.size() + ids.size() == 1) ? highlightId : "");
                } else {
                    highKey.put(4, "");
                }
                // Norsabex ids are appended after code and highKey are set, and carry only id, type
                // and source, with no info.
                for (String id : ids) {
                    TravelPlusDataResponse response = new TravelPlusDataResponse();
                    response.setCardId(id);
                    response.setType("FLIGHT");
                    response.setSource("com.vivo.assistant");
                    normalFlightList.add(response);
                }
            } else if (TextUtils.equals(request1.getBusinessKey(), "TRAIN".toLowerCase(Locale.ROOT))) {
                //火车高铁 先查询卡包列表
                JoviLog.debug(TAG, "train and cardbeans size is " + sortICardBeans.size());
                String startCity = "";
                String endCity = "";
                if (request1.getTrainParam() != null) {
                    startCity = request1.getTrainParam().getStartCity();
                    endCity = request1.getTrainParam().getEndCity();
                }
                RailwaySdk.syncRailwayNetData();
                //再查询万能卡的行程码列表
                List<String> ids = new ArrayList<>();
                // The train ids come from RailwaySdk, after syncRailwayNetData has run; a null or
                // empty result leaves ids empty.
                List<String> railwaylist = RailwaySdk.syncNorsabexNetData(request1.getBeginTime(), request1.getEndTime(), startCity, endCity, request1.getTimeType());
                if (railwaylist != null && !railwaylist.isEmpty()) {
                    ids.addAll(railwaylist);
                }
                // Must be set before findICardBeanByCase runs for the train request two lines
                // below, because that method reads this field to decide showObriVikTrain. The value
                // then stays on the instance until the next train request in any later call.
                isRailwayDataExist = !ids.isEmpty();
                JoviLog.debug(TAG, "queryCardIds result is " + ids);
                // For trains, the card-bag list is built after the railway ids, because its
                // showObriVikTrain step reads isRailwayDataExist.
                normalTrainList = findICardBeanByCase(sortICardBeans, request1);
                if (!normalTrainList.isEmpty() || !ids.isEmpty()) {
                    //取第一个有数据的元素
                    code += 3;
                    businessTypeSwitch.add(request1.getBusinessKey());
                    String highlightId = "TRAIN" + "_" + (normalTrainList.isEmpty() ? ids.get(0) : normalTrainList.get(0).getCardId());
                        highKey.put(3, (normalTrainList.size() + ids.size() == 1) ? highlightId : "");
                } else {
                    highKey.put(3, "");
                }

                for (String id : ids) {
                    TravelPlusDataResponse response = new TravelPlusDataResponse();
                    response.setCardId(id);
                    response.setType("TRAIN");
                    response.setSource("com.vivo.assistant");
                    normalTrainList.add(response);
                }
            } else if (TextUtils.equals(request1.getBusinessKey(), "HOTEL".toLowerCase(Locale.ROOT))) {
                //酒店
                JoviLog.debug(TAG, "hotel and cardbeans size is " + sortICardBeans.size());
                // Hotels come only from the card bag; there is no external id list to merge, so
                // the highlight needs exactly one card-bag item.
                normalHotelList = findICardBeanByCase(sortICardBeans, request1);
                if (!normalHotelList.isEmpty()) {
                    //取第一个有数据的元素
                    code += 5;
                    businessTypeSwitch.add(request1.getBusinessKey());
                    String highlightId = "HOTEL" + "_" + normalHotelList.get(0).getCardId();
                        highKey.put(5, (normalHotelList.size() == 1) ? highlightId : "");

                } else {
                    highKey.put(5, "");
                }
            }
        }
        // The array always lists hotels, then trains, then flights, whatever the request order.
        JSONArray normalArray = new JSONArray();
        try {
            for (TravelPlusDataResponse response : normalHotelList) {
                normalArray.put(new JSONObject(GsonTool.toJson(response)));
            }
            for (TravelPlusDataResponse response : normalTrainList) {
                normalArray.put(new JSONObject(GsonTool.toJson(response)));
            }
            for (TravelPlusDataResponse response : normalFlightList) {
                normalArray.put(new JSONObject(GsonTool.toJson(response)));
            }
        } catch (Exception e) {
            // A conversion failure stops the remaining items, and the array keeps those added
            // before it.
            JoviLog.errorWithThrowable(TAG, "normalHotelList transfer error", e);
        }
        // A single-type hit passes "TYPE_id" as the cardId for the schedule link. For example, one
        // train card "7" gives code 3 and cardId "TRAIN_7". Mixed hits fall to the main-page link.
        String response = buildDataResponse(from, request, code, findDpByCode(code, highKey.get(code), ""), businessTypeSwitch.toString(), normalArray, null);
        JoviLog.debug(TAG, "code:" + code + "cardId:" + highKey.get(code) + " responseData:" + response);
        return response;
    }
}
