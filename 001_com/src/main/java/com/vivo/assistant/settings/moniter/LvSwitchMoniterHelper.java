/*
 * Collects the on/off state of many suggestion switches and the providers available for each
 * service, flattens them into strings delimited by "^" and "#", and posts them together as one
 * tracking event. querySwitchValue is the basic read: it asks SwitchStateController for one key
 * and parses the JSON reply with Gson. queryOpenedServices and queryCopyServices call it once per
 * key and append a fixed service name when the value is "1". queryOpenedPointServices instead
 * reads the whole switch list once, filters point entries by a component key, and leaves the name
 * mapping to appendServiceKey. reportSwitchState runs all of these on an IO task through the get*
 * wrappers, gated by guide agreement and, on the pop-guide path, by the stored last_report_time.
 */
package com.vivo.assistant.settings.moniter;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import app.auth.UiAuthUtils;
import app.log3.JoviLog;
import app.pkg.PackageUtils2;
import app.prefs.GenericPrefs;
import app.service2.SdkServiceRegistry;

import com.google.gson.reflect.TypeToken;
import com.norsabex.flightsdk.init.NorsabexSdk;
import com.vivo.assistant.baseapp.sdk.IBuryingPoint;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.switchstate.AppSuggesstionSwitchState;
import com.vivo.assistant.datachannel.switchstate.SuggestionSwitchInfo;
import com.vivo.assistant.datachannel.switchstate.SwitchStateController;

import railway.RailwaySdk;

import weather.base.WeatherServiceHolder;

import task.SafeRunnable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every member is static and the class keeps no fields, so each call re-reads switches,
 * preferences, settings and installed packages from scratch.
 */
public class LvSwitchMoniterHelper {

    /**
     * Source-retained annotation used only as a namespace: members declared with a value in an
     * annotation type are implicit public static final constants, so callers read them as
     * ReportServiceKey.X and the values go into the report strings verbatim.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReportServiceKey {
        /**
         * Emitted by queryOpenedServices for translation_select; appendServiceKey has no branch
         * for that key, so point strings never contain it.
         */
        String SERVICE_TRANSLATE_SWITCH = "SMART_TRANSLATE";
        /**
         * Emitted by queryOpenedServices for calculation_select; appendServiceKey has no branch
         * for it either.
         */
        String SERVICE_EASY_CALCULATION_SWITCH = "EASY_CALCULATION";
        String SERVICE_RECHARGE_PAYMENT = "RECHARGE_PAYMENT";
        String SERVICE_FLIGHT = "FLIGHT";
        String SERVICE_TRAIN = "TRAIN";
        String SERVICE_HOTEL = "HOTEL";
        String SERVICE_TAXI = "TAXI";
        String SERVICE_DRIVE = "DRIVE";
        String SERVICE_SUBWAY = "SUBWAY";
        String SERVICE_ADVICE_CITY = "ADVICE_CITY";
        String SERVICE_EXPRESS = "EXPRESS";
        String SERVICE_FILM = "FILM";
        String SERVICE_VIDEO = "VIDEO";
        String SERVICE_SCHEDULE = "SCHEDULE";
        String SERVICE_WEATHER = "WEATHER";
        String SERVICE_SPORTS_HEALTH = "SPORTS_HEALTH";
        /**
         * Emitted for the charity select key in both appendServiceKey and queryOpenedServices, so
         * its wording does not match the key it stands for.
         */
        String SERVICE_STUDY_FREE = "STUDY_FREE";
        /**
         * Always present in the provider string, as "CHARGE_PAL^SYSTEM", whatever the switch
         * state.
         */
        String SERVICE_CHARGE_PAL = "CHARGE_PAL";
        String SERVICE_CONVENIENT_PAYMENT = "CONVENIENT_PAYMENT";
        String SERVICE_ENVELOPE = "ENVELOPE";
        String SERVICE_ATTENDANCE = "ATTENDANCE";
        String SERVICE_COURSE = "COURSE";
        String SERVICE_COPY_CALL_NO = "COPY_CALL_NO";
        String SERVICE_COPY_ADDRESS = "COPY_ADDRESS";
        String SERVICE_COPY_CALENDAR = "COPY_CALENDAR";
        String SERVICE_COPY_FLIGHT = "COPY_FLIGHT";
        String SERVICE_COPY_TRAIN = "COPY_TRAIN";
        String SERVICE_COPY_STOCK = "COPY_STOCK";
        String SERVICE_COPY_COMMAND = "COPY_COMMAND";
        String SERVICE_COPY_TRANSLATE = "COPY_TRANSLATE";
        String SERVICE_COPY_EXPRESS_NO = "COPY_EXPRESS_NO";
        String SERVICE_COPY_WEBSITE = "COPY_WEBSITE";
        /**
         * Emitted for copy_direct_select, the switch that gates the copy features as a group; the
         * individual COPY_* names come from queryCopyServices.
         */
        String SERVICE_COPY_DIREC = "COPY_DIREC";
        String SERVICE_VHOME_SWITCH = "VHOME_SWITCH";
        /**
         * Appears in queryOpenedServices output but has no branch in appendServiceKey.
         */
        String SERVICE_APP_RECOMMEND = "APP_RECOMMEND";
        /**
         * Emitted for flow_service_select by queryOpenedServices only.
         */
        String SERVICE_FLOW_SWITCH = "FLOW_SWITCH";
        /**
         * Emitted for fast_switch_select by queryOpenedServices only.
         */
        String SERVICE_FAST_SWITCH = "FAST_SWITCH";
        String SERVICE_SPACE_CLEANING = "SPACE_CLEANING";
        String SERVICE_USE_SKILL = "USE_SKILL";
        String SERVICE_VIDEO_RECOMMEND = "VIDEO_RECOMMEND";
        String SERVICE_MUSIC_RECOMMEND = "MUSIC_RECOMMEND";
        String SERVICE_SMART_CHAT = "SMART_CHAT";
    }

    /**
     * Namespace for the provider names that queryServiceProviders appends after "^" to the service
     * that carries them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReportProviderKey {
        String PROVIDER_NORSABEX = "NORSABEX";
        String PROVIDER_TONGCHENG = "TONGCHENG";
        String PROVIDER_DIDI = "DIDI";
        String PROVIDER_TRIP = "TRIP";
        String PROVIDER_DINGDING = "DINGDING";
        String PROVIDER_WECHAT = "WECHAT";
        String PROVIDER_SCHEDULE = "SCHEDULE";
        String PROVIDER_WEATHER = "WEATHER";
        String PROVIDER_HEALTH = "HEALTH";
        String PROVIDER_BAIDU = "BAIDU";
        String PROVIDER_GAODE = "GAODE";
        String PROVIDER_ALIPAY = "ALIPAY";
        String PROVIDER_RAILWAY = "RAILWAY";
        String PROVIDER_EXPRESS = "EXPRESS";
        String PROVIDER_VMESG = "VMESG";
        String PROVIDER_BUTLER = "BUTLER";
        String PROVIDER_TIPS = "TIPS";
        /**
         * Closes the FLIGHT, TRAIN, HOTEL, FILM, SCHEDULE, WEATHER and CHARGE_PAL groups whatever
         * else is bound or installed.
         */
        String PROVIDER_SYSTEM = "SYSTEM";
        String PROVIDER_DIANPING = "DIANPING";
        String PROVIDER_CLOUD_PAY = "CLOUD_PAY";
        /**
         * Lowercase, unlike the other values; the report carries it exactly as written, so
         * anything matching on it must use this case.
         */
        String PROVIDER_COPILOT = "copilot";
    }

    /**
     * Reads one switch: the key goes into a Bundle under "keyNames", SwitchStateController is
     * queried with mode 2, and the "switchState" string in the reply is parsed into
     * AppSuggesstionSwitchState. The parsed value is returned as text, so a value of 0 gives "0".
     * A null reply or a null parse gives "1", and every caller treats "1" as on, so a switch that
     * cannot be read is counted as open.
     */
    public static String querySwitchValue(Context context, String key) {
        Bundle extras = new Bundle();
        extras.putString("keyNames", key);
        BaseBundle result = SwitchStateController.querySuggestionItem(context, 2, extras);
        // Defaults to "1" and not to "0" or null: callers compare against "1", so when the
        // controller returns nothing, every switch reads as on.
        if (result == null) {
            return "1";
        }
        String switchState = result.getString("switchState");
        AppSuggesstionSwitchState switchInfo = GsonTool.fromJson(switchState, AppSuggesstionSwitchState.class);
        // A missing or unparsable switchState that yields null also falls back to "1".
        if (switchInfo == null) {
            return "1";
        }
        // String.valueOf renders whatever getValue holds; callers then test the text for equality
        // with "1", so anything other than exactly "1" counts as off.
        return String.valueOf(switchInfo.getValue());
    }

    /**
     * Builds a "^"-joined list of COPY_* names, one for each copy switch that reads "1", in a
     * fixed order. Each check makes its own controller query, so ten queries run per call.
     * Example: with only the address and website switches on, the result is
     * "COPY_ADDRESS^COPY_WEBSITE"; with none on, it is "".
     */
    public static String queryCopyServices(Context context) {
        String copyList = "";
        // Because querySwitchValue returns "1" when a query fails, a failed read adds the name
        // here instead of leaving it out.
        boolean callNoStatus = TextUtils.equals(querySwitchValue(context, "copy_phone_number_switch"), "1");
        if (callNoStatus) {
            // The empty check puts the bare name first and a "^" before every later one, so the
            // string never starts or ends with the separator.
            copyList = copyList + (TextUtils.isEmpty(copyList) ? ReportServiceKey.SERVICE_COPY_CALL_NO : "^" + ReportServiceKey.SERVICE_COPY_CALL_NO);
        }

        boolean addressStatus = TextUtils.equals(querySwitchValue(context, "copy_address_switch"), "1");
        if (addressStatus) {
            copyList = copyList + (TextUtils.isEmpty(copyList) ? ReportServiceKey.SERVICE_COPY_ADDRESS : "^" + ReportServiceKey.SERVICE_COPY_ADDRESS);
        }

        boolean calendarStatus = TextUtils.equals(querySwitchValue(context, "copy_calendar_switch"), "1");
        if (calendarStatus) {
            copyList = copyList + (TextUtils.isEmpty(copyList) ? ReportServiceKey.SERVICE_COPY_CALENDAR : "^" + ReportServiceKey.SERVICE_COPY_CALENDAR);
        }

        boolean flightNoStatus = TextUtils.equals(querySwitchValue(context, "copy_flight_number_switch"), "1");
        if (flightNoStatus) {
            copyList = copyList + (TextUtils.isEmpty(copyList) ? ReportServiceKey.SERVICE_COPY_FLIGHT : "^" + ReportServiceKey.SERVICE_COPY_FLIGHT);
        }

        boolean trainNoStatus = TextUtils.equals(querySwitchValue(context, "copy_flight_number_switch"), "1");
        if (trainNoStatus) {
            copyList = copyList + (TextUtils.isEmpty(copyList) ? ReportServiceKey.SERVICE_COPY_TRAIN : "^" + ReportServiceKey.SERVICE_COPY_TRAIN);
        }

        boolean webStatus = TextUtils.equals(querySwitchValue(context, "copy_website_switch"), "1");
        if (webStatus) {
            copyList = copyList + (TextUtils.isEmpty(copyList) ? ReportServiceKey.SERVICE_COPY_WEBSITE : "^" + ReportServiceKey.SERVICE_COPY_WEBSITE);
        }

        boolean stockStatus = TextUtils.equals(querySwitchValue(context, "copy_stock_switch"), "1");
        if (stockStatus) {
            copyList = copyList + (TextUtils.isEmpty(copyList) ? ReportServiceKey.SERVICE_COPY_STOCK : "^" + ReportServiceKey.SERVICE_COPY_STOCK);
        }

        boolean commandStatus = TextUtils.equals(querySwitchValue(context, "copy_command_switch"), "1");
        if (commandStatus) {
            copyList = copyList + (TextUtils.isEmpty(copyList) ? ReportServiceKey.SERVICE_COPY_COMMAND : "^" + ReportServiceKey.SERVICE_COPY_COMMAND);
        }

        boolean translateStatus = TextUtils.equals(querySwitchValue(context, "copy_translate_switch"), "1");
        if (translateStatus) {
            copyList = copyList + (TextUtils.isEmpty(copyList) ? ReportServiceKey.SERVICE_COPY_TRANSLATE : "^" + ReportServiceKey.SERVICE_COPY_TRANSLATE);
        }

        boolean expressNoStatus = TextUtils.equals(querySwitchValue(context, "copy_express_number_switch"), "1");
        if (expressNoStatus) {
            copyList = copyList + (TextUtils.isEmpty(copyList) ? ReportServiceKey.SERVICE_COPY_EXPRESS_NO : "^" + ReportServiceKey.SERVICE_COPY_EXPRESS_NO);
        }
        JoviLog.debug("LvSwitchMoniterHelper", "queryServiceProvider serviceProvider:" + copyList);
        // The result is "" when no copy switch is on, and reportSwitchState then sends an empty
        // copy_direct field.
        return copyList;
    }

    /**
     * Fetches every suggestion switch in one queryAllSuggestion call and parses the "switchState"
     * JSON into a list of SuggestionSwitchInfo. It then walks each entry's point list, and for
     * every point whose type equals componentKey it lets appendServiceKey add the entry's service
     * name when the point value is "1". Example: componentKey "_cp_watch" with flight_select
     * holding point ("_cp_watch","1") and train_select holding point ("_cp_watch","0") gives
     * "FLIGHT". A null reply, an empty list or no matching points give "".
     */
    public static String queryOpenedPointServices(Context context, String componentKey) {
        String openService = "";
        // Unlike querySwitchValue, a null reply here yields "" (nothing open) rather than treating
        // every switch as on.
        BaseBundle result = SwitchStateController.queryAllSuggestion(context, 2, null);
        if (result == null) {
            JoviLog.debug("LvSwitchMoniterHelper", "queryOpenedLvService result is null");
            return openService;
        }
        String switchState = result.getString("switchState");
        // The anonymous TypeToken subclass keeps the generic ArrayList<SuggestionSwitchInfo> type
        // at runtime so Gson can build typed elements; the raw List cast then assigns the result.
        List<SuggestionSwitchInfo> suggestionSwitchInfo = (List) GsonTool.fromJsonType(switchState,
                new TypeToken<ArrayList<SuggestionSwitchInfo>>() {
                }.getType());

        if (suggestionSwitchInfo == null || suggestionSwitchInfo.isEmpty()) {
            JoviLog.debug("LvSwitchMoniterHelper", "queryOpenedLvService suggestionSwitchInfo is null");
            return openService;
        }

        for (SuggestionSwitchInfo switchInfo : suggestionSwitchInfo) {
            // Null entries, entries without points and points without a type are logged and
            // skipped one by one, so one malformed item does not drop the rest of the report.
            if (switchInfo == null) {
                JoviLog.debug("LvSwitchMoniterHelper", "queryOpenedLvService switchInfo is null");
                continue;
            }

            List<SuggestionSwitchInfo.SuggestionPointSwitchInfo> pointSwitchList = switchInfo.getPointSwitchList();
            if (pointSwitchList == null || pointSwitchList.isEmpty()) {
                JoviLog.debug("LvSwitchMoniterHelper", "queryOpenedLvService pointSwitchList is null");
                continue;
            }

            for (SuggestionSwitchInfo.SuggestionPointSwitchInfo pointSwitchInfo : pointSwitchList) {
                if (pointSwitchInfo == null) {
                    JoviLog.debug("LvSwitchMoniterHelper", "queryOpenedLvService pointSwitchInfo is null");
                    continue;
                }

                String pointType = pointSwitchInfo.getPointType();
                if (TextUtils.isEmpty(pointType)) {
                    JoviLog.debug("LvSwitchMoniterHelper", "queryOpenedLvService pointSwitchInfo.getPointType is null");
                    continue;
                }
                // Points attached to other components are ignored, so each componentKey passed in
                // by reportSwitchState yields its own subset of services.
                if (!TextUtils.equals(componentKey, pointSwitchInfo.getPointType())) {
                    continue;
                }
                // The switch key, not the point type, picks the service name, and the point value
                // decides whether it is added. The argument named pointType in appendServiceKey
                // receives that switch key. The running string is passed back in so the separator
                // rule carries across entries.
                openService = appendServiceKey(openService, switchInfo.getKey(), pointSwitchInfo.getPointValue());
            }
        }
        JoviLog.debug("LvSwitchMoniterHelper", "queryOpenedPointService openedPoint:" + openService);
        return openService;
    }

    /**
     * Maps a switch key to its ReportServiceKey name and appends it to openService when pointValue
     * is exactly "1"; otherwise openService comes back unchanged. The 24 keys tested are distinct,
     * so at most one branch fires per call. Example: ("FLIGHT", "train_select", "1") returns
     * "FLIGHT^TRAIN"; ("", "film_select", "0") returns "". Keys without a branch, such as
     * fast_switch_select, leave the input untouched.
     */
    public static String appendServiceKey(String openService, String pointType, String pointValue) {
        String pointKey = openService;
        // The first branch builds from openService, and every later one from pointKey, so
        // whichever branch matches applies the same empty-or-"^" rule to the current text.
        if (TextUtils.equals(pointValue, "1") &&
                TextUtils.equals(pointType, "flight_select")) {
            pointKey = openService + (TextUtils.isEmpty(openService) ? ReportServiceKey.SERVICE_FLIGHT : "^" + ReportServiceKey.SERVICE_FLIGHT);
        }
        if (TextUtils.equals(pointValue, "1") &&
                TextUtils.equals(pointType, "train_select")) {
            pointKey = pointKey + (TextUtils.isEmpty(pointKey) ? ReportServiceKey.SERVICE_TRAIN : "^" + ReportServiceKey.SERVICE_TRAIN);
        }
        if (TextUtils.equals(pointValue, "1") &&
                TextUtils.equals(pointType, "hotel_select")) {
            pointKey = pointKey + (TextUtils.isEmpty(pointKey) ? ReportServiceKey.SERVICE_HOTEL : "^" + ReportServiceKey.SERVICE_HOTEL);
        }
        if (TextUtils.equals(pointValue, "1") &&
                TextUtils.equals(pointType, "didicar_select")) {
            pointKey = pointKey + (TextUtils.isEmpty(pointKey) ? ReportServiceKey.SERVICE_TAXI : "^" + ReportServiceKey.SERVICE_TAXI);
        }
        if (TextUtils.equals(pointValue, "1") &&
                TextUtils.equals(pointType, "self_driving_select")) {
            pointKey = pointKey + (TextUtils.isEmpty(pointKey) ? ReportServiceKey.SERVICE_DRIVE : "^" + ReportServiceKey.SERVICE_DRIVE);
        }
        if (TextUtils.equals(pointValue, "1") &&
                TextUtils.equals(pointType, "bus_subway_select")) {
            pointKey = pointKey + (TextUtils.isEmpty(pointKey) ? ReportServiceKey.SERVICE_SUBWAY : "^" + ReportServiceKey.SERVICE_SUBWAY);
        }
        if (TextUtils.equals(pointValue, "1") &&
                TextUtils.equals(pointType, "jovi_advice_city_switch_select")) {
            pointKey = pointKey + (TextUtils.isEmpty(pointKey) ? ReportServiceKey.SERVICE_ADVICE_CITY : "^" + ReportServiceKey.SERVICE_ADVICE_CITY);
        }
        if (TextUtils.equals(pointValue, "1") &&
                TextUtils.equals(pointType, "express_select")) {
            pointKey = pointKey + (TextUtils.isEmpty(pointKey) ? ReportServiceKey.SERVICE_EXPRESS : "^" + ReportServiceKey.SERVICE_EXPRESS);
        }
        if (TextUtils.equals(pointValue, "1") &&
                TextUtils.equals(pointType, "film_select")) {
            pointKey = pointKey + (TextUtils.isEmpty(pointKey) ? ReportServiceKey.SERVICE_FILM : "^" + ReportServiceKey.SERVICE_FILM);
        }
        if (TextUtils.equals(pointValue, "1") &&
                TextUtils.equals(pointType, "video_select")) {
            pointKey = pointKey + (TextUtils.isEmpty(pointKey) ? ReportServiceKey.SERVICE_VIDEO : "^" + ReportServiceKey.SERVICE_VIDEO);
        }
        if (TextUtils.equals(pointValue, "1") &&
                TextUtils.equals(pointType, "schedule_select")) {
            pointKey = pointKey + (TextUtils.isEmpty(pointKey) ? ReportServiceKey.SERVICE_SCHEDULE : "^" + ReportServiceKey.SERVICE_SCHEDULE);
        }
        if (TextUtils.equals(pointValue, "1") &&
                TextUtils.equals(pointType, "weather_alert_select")) {
            pointKey = pointKey + (TextUtils.isEmpty(pointKey) ? ReportServiceKey.SERVICE_WEATHER : "^" + ReportServiceKey.SERVICE_WEATHER);
        }
        if (TextUtils.equals(pointValue, "1") &&
                TextUtils.equals(pointType, "sports_health_select")) {
            pointKey = pointKey + (TextUtils.isEmpty(pointKey) ? ReportServiceKey.SERVICE_SPORTS_HEALTH : "^" + ReportServiceKey.SERVICE_SPORTS_HEALTH);
        }
        if (TextUtils.equals(pointValue, "1") &&
                TextUtils.equals(pointType, "alipay_charity_select")) {
            pointKey = pointKey + (TextUtils.isEmpty(pointKey) ? ReportServiceKey.SERVICE_STUDY_FREE : "^" + ReportServiceKey.SERVICE_STUDY_FREE);
        }
        if (TextUtils.equals(pointValue, "1") &&
                TextUtils.equals(pointType, "charge_pal_select")) {
            pointKey = pointKey + (TextUtils.isEmpty(pointKey) ? ReportServiceKey.SERVICE_CHARGE_PAL : "^" + ReportServiceKey.SERVICE_CHARGE_PAL);
        }
        if (TextUtils.equals(pointValue, "1") &&
                TextUtils.equals(pointType, "convenient_payment_select")) {
            pointKey = pointKey + (TextUtils.isEmpty(pointKey) ? ReportServiceKey.SERVICE_CONVENIENT_PAYMENT : "^" + ReportServiceKey.SERVICE_CONVENIENT_PAYMENT);
        }
        if (TextUtils.equals(pointValue, "1") &&
                TextUtils.equals(pointType, "envelope_main")) {
            pointKey = pointKey + (TextUtils.isEmpty(pointKey) ? ReportServiceKey.SERVICE_ENVELOPE : "^" + ReportServiceKey.SERVICE_ENVELOPE);
        }
        if (TextUtils.equals(pointValue, "1") &&
                TextUtils.equals(pointType, "attendance_select")) {
            pointKey = pointKey + (TextUtils.isEmpty(pointKey) ? ReportServiceKey.SERVICE_ATTENDANCE : "^" + ReportServiceKey.SERVICE_ATTENDANCE);
        }
        if (TextUtils.equals(pointValue, "1") &&
                TextUtils.equals(pointType, "course_select")) {
            pointKey = pointKey + (TextUtils.isEmpty(pointKey) ? ReportServiceKey.SERVICE_COURSE : "^" + ReportServiceKey.SERVICE_COURSE);
        }
        if (TextUtils.equals(pointValue, "1") &&
                TextUtils.equals(pointType, "copy_direct_select")) {
            pointKey = pointKey + (TextUtils.isEmpty(pointKey) ? ReportServiceKey.SERVICE_COPY_DIREC : "^" + ReportServiceKey.SERVICE_COPY_DIREC);
        }
        if (TextUtils.equals(pointValue, "1") &&
                TextUtils.equals(pointType, "vhome_switch_select")) {
            pointKey = pointKey + (TextUtils.isEmpty(pointKey) ? ReportServiceKey.SERVICE_VHOME_SWITCH : "^" + ReportServiceKey.SERVICE_VHOME_SWITCH);
        }
        if (TextUtils.equals(pointValue, "1") &&
                TextUtils.equals(pointType, "space_cleaning_select")) {
            pointKey = pointKey + (TextUtils.isEmpty(pointKey) ? ReportServiceKey.SERVICE_SPACE_CLEANING : "^" + ReportServiceKey.SERVICE_SPACE_CLEANING);
        }
        if (TextUtils.equals(pointValue, "1") &&
                TextUtils.equals(pointType, "use_skill_select")) {
            pointKey = pointKey + (TextUtils.isEmpty(pointKey) ? ReportServiceKey.SERVICE_USE_SKILL : "^" + ReportServiceKey.SERVICE_USE_SKILL);
        }
        if (TextUtils.equals(pointValue, "1") &&
                TextUtils.equals(pointType, "intelligent_dialogue_select")) {
            pointKey = pointKey + (TextUtils.isEmpty(pointKey) ? ReportServiceKey.SERVICE_SMART_CHAT : "^" + ReportServiceKey.SERVICE_SMART_CHAT);
        }
        // An unmatched key or a pointValue other than "1" returns the caller's string as it was,
        // which lets queryOpenedPointServices call this for every matching point without checking
        // the result.
        return pointKey;
    }

    /**
     * Checks 29 switch keys one by one through querySwitchValue and appends the mapped service
     * name for each that reads "1". Each check is a separate controller query, and a controller
     * that returns nothing makes every service appear. The output follows the order of the code,
     * so FLOW_SWITCH comes after ENVELOPE and the translate and calculation names come after
     * COURSE. Example: with only flight and weather on, the result is "FLIGHT^WEATHER".
     */
    public static String queryOpenedServices(Context context) {
        String openService = "";
        boolean isFlightOpen = TextUtils.equals(querySwitchValue(context, "flight_select"), "1");
        if (isFlightOpen) {
            openService = openService + (TextUtils.isEmpty(openService) ? ReportServiceKey.SERVICE_FLIGHT : "^" + ReportServiceKey.SERVICE_FLIGHT);
        }

        boolean isTrainOpen = TextUtils.equals(querySwitchValue(context, "train_select"), "1");
        if (isTrainOpen) {
            openService = openService + (TextUtils.isEmpty(openService) ? ReportServiceKey.SERVICE_TRAIN : "^" + ReportServiceKey.SERVICE_TRAIN);
        }

        boolean isHotelOpen = TextUtils.equals(querySwitchValue(context, "hotel_select"), "1");
        if (isHotelOpen) {
            openService = openService + (TextUtils.isEmpty(openService) ? ReportServiceKey.SERVICE_HOTEL : "^" + ReportServiceKey.SERVICE_HOTEL);
        }

        boolean isDidiCarOpen = TextUtils.equals(querySwitchValue(context, "didicar_select"), "1");
        if (isDidiCarOpen) {
            openService = openService + (TextUtils.isEmpty(openService) ? ReportServiceKey.SERVICE_TAXI : "^" + ReportServiceKey.SERVICE_TAXI);
        }

        boolean isDriverOpen = TextUtils.equals(querySwitchValue(context, "self_driving_select"), "1");
        if (isDriverOpen) {
            openService = openService + (TextUtils.isEmpty(openService) ? ReportServiceKey.SERVICE_DRIVE : "^" + ReportServiceKey.SERVICE_DRIVE);
        }

        boolean isBusSubOpen = TextUtils.equals(querySwitchValue(context, "bus_subway_select"), "1");
        if (isBusSubOpen) {
            openService = openService + (TextUtils.isEmpty(openService) ? ReportServiceKey.SERVICE_SUBWAY : "^" + ReportServiceKey.SERVICE_SUBWAY);
        }

        boolean isAdviceCityOpen = TextUtils.equals(querySwitchValue(context, "jovi_advice_city_switch_select"), "1");
        if (isAdviceCityOpen) {
            openService = openService + (TextUtils.isEmpty(openService) ? ReportServiceKey.SERVICE_ADVICE_CITY : "^" + ReportServiceKey.SERVICE_ADVICE_CITY);
        }

        boolean isExpressOpen = TextUtils.equals(querySwitchValue(context, "express_select"), "1");
        if (isExpressOpen) {
            openService = openService + (TextUtils.isEmpty(openService) ? ReportServiceKey.SERVICE_EXPRESS : "^" + ReportServiceKey.SERVICE_EXPRESS);
        }

        boolean isFilmOpen = TextUtils.equals(querySwitchValue(context, "film_select"), "1");
        if (isFilmOpen) {
            openService = openService + (TextUtils.isEmpty(openService) ? ReportServiceKey.SERVICE_FILM : "^" + ReportServiceKey.SERVICE_FILM);
        }

        boolean isVideoOpen = TextUtils.equals(querySwitchValue(context, "video_select"), "1");
        if (isVideoOpen) {
            openService = openService + (TextUtils.isEmpty(openService) ? ReportServiceKey.SERVICE_VIDEO : "^" + ReportServiceKey.SERVICE_VIDEO);
        }

        boolean isScheduleOpen = TextUtils.equals(querySwitchValue(context, "schedule_select"), "1");
        if (isScheduleOpen) {
            openService = openService + (TextUtils.isEmpty(openService) ? ReportServiceKey.SERVICE_SCHEDULE : "^" + ReportServiceKey.SERVICE_SCHEDULE);
        }

        boolean isWeatherOpen = TextUtils.equals(querySwitchValue(context, "weather_alert_select"), "1");
        if (isWeatherOpen) {
            openService = openService + (TextUtils.isEmpty(openService) ? ReportServiceKey.SERVICE_WEATHER : "^" + ReportServiceKey.SERVICE_WEATHER);
        }

        boolean isSportsOpen = TextUtils.equals(querySwitchValue(context, "sports_health_select"), "1");
        if (isSportsOpen) {
            openService = openService + (TextUtils.isEmpty(openService) ? ReportServiceKey.SERVICE_SPORTS_HEALTH : "^" + ReportServiceKey.SERVICE_SPORTS_HEALTH);
        }

        boolean isAlipayCharityOpen = TextUtils.equals(querySwitchValue(context, "alipay_charity_select"), "1");
        if (isAlipayCharityOpen) {
            openService = openService + (TextUtils.isEmpty(openService) ? ReportServiceKey.SERVICE_STUDY_FREE : "^" + ReportServiceKey.SERVICE_STUDY_FREE);
        }

        boolean isDorneNorOpen = TextUtils.equals(querySwitchValue(context, "charge_pal_select"), "1");
        if (isDorneNorOpen) {
            openService = openService + (TextUtils.isEmpty(openService) ? ReportServiceKey.SERVICE_CHARGE_PAL : "^" + ReportServiceKey.SERVICE_CHARGE_PAL);
        }

        boolean isEnvelopeOpen = TextUtils.equals(querySwitchValue(context, "envelope_main"), "1");
        if (isEnvelopeOpen) {
            openService = openService + (TextUtils.isEmpty(openService) ? ReportServiceKey.SERVICE_ENVELOPE : "^" + ReportServiceKey.SERVICE_ENVELOPE);
        }

        // This check and the two after COURSE keep the raw string before comparing, but they apply
        // the same exact-"1" test as the boolean checks.
        String isFlowOpen = querySwitchValue(context, "flow_service_select");
        if (TextUtils.equals(isFlowOpen, "1")) {
            openService = openService + (TextUtils.isEmpty(openService) ? ReportServiceKey.SERVICE_FLOW_SWITCH : "^" + ReportServiceKey.SERVICE_FLOW_SWITCH);
        }

        boolean isAttendanceOpen = TextUtils.equals(querySwitchValue(context, "attendance_select"), "1");
        if (isAttendanceOpen) {
            openService = openService + (TextUtils.isEmpty(openService) ? ReportServiceKey.SERVICE_ATTENDANCE : "^" + ReportServiceKey.SERVICE_ATTENDANCE);
        }

        boolean isCourseOpen = TextUtils.equals(querySwitchValue(context, "course_select"), "1");
        if (isCourseOpen) {
            openService = openService + (TextUtils.isEmpty(openService) ? ReportServiceKey.SERVICE_COURSE : "^" + ReportServiceKey.SERVICE_COURSE);
        }

        String isTranslateOpen = querySwitchValue(context, "translation_select");
        if (TextUtils.equals(isTranslateOpen, "1")) {
            openService = openService + (TextUtils.isEmpty(openService) ? ReportServiceKey.SERVICE_TRANSLATE_SWITCH : "^" + ReportServiceKey.SERVICE_TRANSLATE_SWITCH);
        }

        String isCalculationOpen = querySwitchValue(context, "calculation_select");
        if (TextUtils.equals(isCalculationOpen, "1")) {
            openService = openService + (TextUtils.isEmpty(openService) ? ReportServiceKey.SERVICE_EASY_CALCULATION_SWITCH : "^" + ReportServiceKey.SERVICE_EASY_CALCULATION_SWITCH);
        }

        boolean isConveOpen = TextUtils.equals(querySwitchValue(context, "convenient_payment_select"), "1");
        if (isConveOpen) {
            openService = openService + (TextUtils.isEmpty(openService) ? ReportServiceKey.SERVICE_CONVENIENT_PAYMENT : "^" + ReportServiceKey.SERVICE_CONVENIENT_PAYMENT);
        }

        boolean isDirectCopyOpen = TextUtils.equals(querySwitchValue(context, "copy_direct_select"), "1");
        if (isDirectCopyOpen) {
            openService = openService + (TextUtils.isEmpty(openService) ? ReportServiceKey.SERVICE_COPY_DIREC : "^" + ReportServiceKey.SERVICE_COPY_DIREC);
        }

        boolean isVhomeOpen = TextUtils.equals(querySwitchValue(context, "vhome_switch_select"), "1");
        if (isVhomeOpen) {
            openService = openService + (TextUtils.isEmpty(openService) ? ReportServiceKey.SERVICE_VHOME_SWITCH : "^" + ReportServiceKey.SERVICE_VHOME_SWITCH);
        }

        // APP_RECOMMEND and FAST_SWITCH come only from this method, because appendServiceKey maps
        // neither key.
        boolean isAppRecommendOpen = TextUtils.equals(querySwitchValue(context, "app_recommend_select"), "1");
        if (isAppRecommendOpen) {
            openService = openService + (TextUtils.isEmpty(openService) ? ReportServiceKey.SERVICE_APP_RECOMMEND : "^" + ReportServiceKey.SERVICE_APP_RECOMMEND);
        }

        boolean isFastSwitch = TextUtils.equals(querySwitchValue(context, "fast_switch_select"), "1");
        if (isFastSwitch) {
            openService = openService + (TextUtils.isEmpty(openService) ? ReportServiceKey.SERVICE_FAST_SWITCH : "^" + ReportServiceKey.SERVICE_FAST_SWITCH);
        }
        boolean isSpaceCleaning = TextUtils.equals(querySwitchValue(context, "space_cleaning_select"), "1");
        if (isSpaceCleaning) {
            openService = openService + (TextUtils.isEmpty(openService) ? ReportServiceKey.SERVICE_SPACE_CLEANING : "^" + ReportServiceKey.SERVICE_SPACE_CLEANING);
        }

        boolean isUseSkillOpen = TextUtils.equals(querySwitchValue(context, "use_skill_select"), "1");
        if (isUseSkillOpen) {
            openService = openService + (TextUtils.isEmpty(openService) ? ReportServiceKey.SERVICE_USE_SKILL : "^" + ReportServiceKey.SERVICE_USE_SKILL);
        }

        boolean isChatOpen = TextUtils.equals(querySwitchValue(context, "intelligent_dialogue_select"), "1");
        if (isChatOpen) {
            openService = openService + (TextUtils.isEmpty(openService) ? ReportServiceKey.SERVICE_SMART_CHAT : "^" + ReportServiceKey.SERVICE_SMART_CHAT);
        }
        JoviLog.debug("LvSwitchMoniterHelper", "queryOpenedService openService:" + openService);
        // The result is "" when no listed switch reads "1"; reportSwitchState then leaves
        // opened_service empty.
        return openService;
    }

    /**
     * Builds groups joined by "#". Each group is a service name followed by its providers, each
     * introduced with "^". Example: with Norsabex bound and Railway not bound, the string begins
     * "FLIGHT^NORSABEX^SYSTEM#TRAIN^SYSTEM#HOTEL". FLIGHT, TRAIN, HOTEL, ADVICE_CITY, FILM,
     * SCHEDULE, WEATHER, CHARGE_PAL and ATTENDANCE are always present. The remaining groups appear
     * only when their condition holds.
     */
    public static String queryServiceProviders(Context context) {
        // serviceProvider holds only the FLIGHT group; serviceProvider2 collects it and every
        // group after it.
        String serviceProvider;
        String serviceProvider2 = "";
        // When the flight SDK reports a binding, NORSABEX comes before SYSTEM, giving
        // "FLIGHT^NORSABEX^SYSTEM"; otherwise the group is "FLIGHT^SYSTEM".
        if (NorsabexSdk.isNorsabexBind()) {
            serviceProvider = "" + ReportServiceKey.SERVICE_FLIGHT + "^" + ReportProviderKey.PROVIDER_NORSABEX;
        } else {
            serviceProvider = "" + ReportServiceKey.SERVICE_FLIGHT;
        }
        serviceProvider = serviceProvider + "^" + ReportProviderKey.PROVIDER_SYSTEM;

        // Each "#" opens a new group. TRAIN gets RAILWAY only when the railway SDK is bound, and
        // SYSTEM in every case.
        serviceProvider2 = serviceProvider + "#" + ReportServiceKey.SERVICE_TRAIN;
        if (RailwaySdk.isRailwayBind()) {
            serviceProvider2 = serviceProvider2 + "^" + ReportProviderKey.PROVIDER_RAILWAY;
        }
        serviceProvider2 = serviceProvider2 + "^" + ReportProviderKey.PROVIDER_SYSTEM;

        serviceProvider2 = serviceProvider2 + "#" + ReportServiceKey.SERVICE_HOTEL;
        // The default of -1 means a missing preference leaves TONGCHENG out; only a stored 1 adds
        // it.
        if (PreferenceManager.getDefaultSharedPreferences(context).getInt("account_tongcheng_bind_result", -1) == 1) {
            serviceProvider2 = serviceProvider2 + "^" + ReportProviderKey.PROVIDER_TONGCHENG;
        }
        // This flag defaults to true, so with no stored value TRIP is added. With fresh
        // preferences the group reads "HOTEL^TRIP^SYSTEM".
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_ctrip_bind_result",
                true)) {
            serviceProvider2 = serviceProvider2 + "^" + ReportProviderKey.PROVIDER_TRIP;
        }
        serviceProvider2 = serviceProvider2 + "^" + ReportProviderKey.PROVIDER_SYSTEM;

        // The four installed-package flags are computed once and reused by the TAXI, DRIVE,
        // SUBWAY, STUDY_FREE, CONVENIENT_PAYMENT and VHOME_SWITCH groups below.
        boolean isDidiInstalled = PackageUtils2.isAppInstalled(context, "com.sdu.didi.psnger");
        boolean isBaiduInstalled = PackageUtils2.isAppInstalled(context, "com.baidu.BaiduMap");
        boolean isGaodeInstalled = PackageUtils2.isAppInstalled(context, "com.autonavi.minimap");
        boolean isAlipayInstalled = PackageUtils2.isAppInstalled(context, "com.eg.android.AlipayGphone");

        // The TAXI header is written only when at least one of its four providers is installed,
        // and each provider is then appended under its own check. The header condition must cover
        // every provider that follows, or a provider would be attached to the previous group.
        // Example: with one package installed, the output is "#TAXI" followed by that single
        // provider.
        if (isDidiInstalled || isBaiduInstalled || isGaodeInstalled || isAlipayInstalled) {
            serviceProvider2 = serviceProvider2 + "#" + ReportServiceKey.SERVICE_TAXI;
        }
        if (isDidiInstalled) {
            serviceProvider2 = serviceProvider2 + "^" + ReportProviderKey.PROVIDER_DIDI;
        }
        if (isBaiduInstalled) {
            serviceProvider2 = serviceProvider2 + "^" + ReportProviderKey.PROVIDER_BAIDU;
        }
        if (isGaodeInstalled) {
            serviceProvider2 = serviceProvider2 + "^" + ReportProviderKey.PROVIDER_GAODE;
        }
        if (isAlipayInstalled) {
            serviceProvider2 = serviceProvider2 + "^" + ReportProviderKey.PROVIDER_ALIPAY;
        }

        // Same header-then-providers pattern: DRIVE exists only when one of its two map packages
        // is installed.
        if (isBaiduInstalled || isGaodeInstalled) {
            serviceProvider2 = serviceProvider2 + "#" + ReportServiceKey.SERVICE_DRIVE;
        }
        if (isBaiduInstalled) {
            serviceProvider2 = serviceProvider2 + "^" + ReportProviderKey.PROVIDER_BAIDU;
        }
        if (isGaodeInstalled) {
            serviceProvider2 = serviceProvider2 + "^" + ReportProviderKey.PROVIDER_GAODE;
        }

        boolean isWechatInstalled = PackageUtils2.isAppInstalled(context, "com.tencent.mm");
        boolean isUnionppayInstalled = PackageUtils2.isAppInstalled(context, "com.unionpay");

        // SUBWAY has five possible providers, and its header condition lists all five, so the
        // providers never land under DRIVE or TAXI.
        if (isBaiduInstalled || isGaodeInstalled || isAlipayInstalled || isWechatInstalled || isUnionppayInstalled) {
            serviceProvider2 = serviceProvider2 + "#" + ReportServiceKey.SERVICE_SUBWAY;
        }
        if (isBaiduInstalled) {
            serviceProvider2 = serviceProvider2 + "^" + ReportProviderKey.PROVIDER_BAIDU;
        }
        if (isGaodeInstalled) {
            serviceProvider2 = serviceProvider2 + "^" + ReportProviderKey.PROVIDER_GAODE;
        }
        if (isAlipayInstalled) {
            serviceProvider2 = serviceProvider2 + "^" + ReportProviderKey.PROVIDER_ALIPAY;
        }
        if (isWechatInstalled) {
            serviceProvider2 = serviceProvider2 + "^" + ReportProviderKey.PROVIDER_WECHAT;
        }
        if (isUnionppayInstalled) {
            serviceProvider2 = serviceProvider2 + "^" + ReportProviderKey.PROVIDER_CLOUD_PAY;
        }
        // ADVICE_CITY is always emitted with the same two providers, whatever the switches or
        // packages.
        serviceProvider2 = serviceProvider2 + "#" + ReportServiceKey.SERVICE_ADVICE_CITY + "^" + ReportProviderKey.PROVIDER_TRIP + "^" + ReportProviderKey.PROVIDER_DIANPING;

        // EXPRESS is the only group gated by a suggestion switch. Since querySwitchValue returns
        // "1" on a failed query, a failed read includes the group.
        boolean isExpressSwitchOpen = TextUtils.equals(querySwitchValue(context, "express_select"), "1");
        if (isExpressSwitchOpen) {
            serviceProvider2 = serviceProvider2 + "#" + ReportServiceKey.SERVICE_EXPRESS + "^" + ReportProviderKey.PROVIDER_EXPRESS;
        }
        serviceProvider2 = serviceProvider2 + "#" + ReportServiceKey.SERVICE_FILM + "^" + ReportProviderKey.PROVIDER_SYSTEM;

        serviceProvider2 = serviceProvider2 + "#" + ReportServiceKey.SERVICE_SCHEDULE + "^" + ReportProviderKey.PROVIDER_SCHEDULE + "^" + ReportProviderKey.PROVIDER_SYSTEM;

        // WEATHER is always present; isWeatherAuthorized only decides whether WECHAT is inserted
        // before SYSTEM.
        serviceProvider2 = serviceProvider2 + "#" + ReportServiceKey.SERVICE_WEATHER;
        if (isWeatherAuthorized(context)) {
            serviceProvider2 = serviceProvider2 + "^" + ReportProviderKey.PROVIDER_WECHAT;
        }
        serviceProvider2 = serviceProvider2 + "^" + ReportProviderKey.PROVIDER_SYSTEM;

        // SPORTS_HEALTH is written only when the health package is installed, and then always with
        // the HEALTH provider.
        if (PackageUtils2.isAppInstalled(context, "com.vivo.health")) {
            serviceProvider2 = serviceProvider2 + "#" + ReportServiceKey.SERVICE_SPORTS_HEALTH + "^" + ReportProviderKey.PROVIDER_HEALTH;
        }

        // Reuses the flag computed for TAXI, so STUDY_FREE is present exactly when that payment
        // package is installed.
        if (isAlipayInstalled) {
            serviceProvider2 = serviceProvider2 + "#" + ReportServiceKey.SERVICE_STUDY_FREE + "^" + ReportProviderKey.PROVIDER_ALIPAY;
        }

        serviceProvider2 = serviceProvider2 + "#" + ReportServiceKey.SERVICE_CHARGE_PAL + "^" + ReportProviderKey.PROVIDER_SYSTEM;

        // The header condition checks the two payment packages, but the providers are appended
        // WECHAT first, then ALIPAY, so the order in the output differs from the order of the
        // check.
        if (isAlipayInstalled || isWechatInstalled) {
            serviceProvider2 = serviceProvider2 + "#" + ReportServiceKey.SERVICE_CONVENIENT_PAYMENT;
        }
        if (isWechatInstalled) {
            serviceProvider2 = serviceProvider2 + "^" + ReportProviderKey.PROVIDER_WECHAT;
        }
        if (isAlipayInstalled) {
            serviceProvider2 = serviceProvider2 + "^" + ReportProviderKey.PROVIDER_ALIPAY;
        }
        // ATTENDANCE is always emitted with the same two providers.
        serviceProvider2 = serviceProvider2 + "#" + ReportServiceKey.SERVICE_ATTENDANCE + "^" + ReportProviderKey.PROVIDER_VMESG + "^" + ReportProviderKey.PROVIDER_DINGDING;
        // VHOME_SWITCH uses the same two map-package flags as DRIVE, so the two groups appear
        // together or not at all, with identical providers.
        if (isBaiduInstalled || isGaodeInstalled) {
            serviceProvider2 = serviceProvider2 + "#" + ReportServiceKey.SERVICE_VHOME_SWITCH;
        }
        if (isBaiduInstalled) {
            serviceProvider2 = serviceProvider2 + "^" + ReportProviderKey.PROVIDER_BAIDU;
        }
        if (isGaodeInstalled) {
            serviceProvider2 = serviceProvider2 + "^" + ReportProviderKey.PROVIDER_GAODE;
        }
        // SPACE_CLEANING and USE_SKILL are each tied to one installed package and carry one fixed
        // provider.
        if (PackageUtils2.isAppInstalled(context, "com.iqoo.secure")) {
            serviceProvider2 = serviceProvider2 + "#" + ReportServiceKey.SERVICE_SPACE_CLEANING + "^" + ReportProviderKey.PROVIDER_BUTLER;
        }
        if (PackageUtils2.isAppInstalled(context, "com.vivo.Tips")) {
            serviceProvider2 = serviceProvider2 + "#" + ReportServiceKey.SERVICE_USE_SKILL + "^" + ReportProviderKey.PROVIDER_TIPS;
        }
        // Reads a system setting with a default of -1, so an absent setting leaves SMART_CHAT out;
        // only a stored 1 adds it.
        if (Settings.System.getInt(context.getContentResolver(), "copilot_settings_privacy_status", -1) == 1) {
            serviceProvider2 = serviceProvider2 + "#" + ReportServiceKey.SERVICE_SMART_CHAT + "^" + ReportProviderKey.PROVIDER_COPILOT;
        }
        JoviLog.debug("LvSwitchMoniterHelper", "queryServiceProvider serviceProvider:" + serviceProvider2);
        return serviceProvider2;
    }

    /**
     * Reads the auth state from the WeatherServiceHolder singleton and logs it. States 1 and 3
     * return true, and every other value, including any error code, returns false.
     */
    public static boolean isWeatherAuthorized(Context context) {
        int result = WeatherServiceHolder.getInstance(context).getAuthState();
        JoviLog.debug("LvSwitchMoniterHelper", "isWeatherAuthorized isWeatherAuth:" + result);
        if (result == 1 || result == 3) {
            return true;
        }
        return false;
    }

    /**
     * Posts the whole report to the IThread IO queue inside a SafeRunnable, so the caller returns
     * at once and every query runs off its thread. The pop-guide path (reportPopGuide true) checks
     * and then stamps last_report_time. The other path neither reads the throttle nor updates it,
     * so it can report at any time without delaying the next pop-guide report. Example: a
     * pop-guide report at time T, then a pop-guide call at T+71h returns early, while one at T+73h
     * proceeds and stores the new time.
     */
    public static void reportSwitchState(final Context context, final boolean reportPopGuide) {
        SdkServiceRegistry.getService(IThread.class).postIoTask(
                new SafeRunnable() {
                    @Override
                    public void catchRun() {
                        // When isGuideAgreed is false, nothing is reported and last_report_time
                        // is left unchanged.
                        if (!UiAuthUtils.isGuideAgreed(context)) {
                            JoviLog.debug("LvSwitchMoniterHelper", "reportSwitchState don't auth");
                            return;
                        }

                        // The default of 0L makes the first pop-guide call pass the throttle,
                        // since now minus 0 is far above the window. The cast requires the stored
                        // value to be a Long.
                        long lastReportTime = (Long) GenericPrefs.getDefaultPref(context, "last_report_time", 0L);
                        JoviLog.debug("LvSwitchMoniterHelper", "reportSwitchState lastReportTime:" + lastReportTime);
                        if (reportPopGuide) {
                            // Report at most once every 72 hours
                            if (System.currentTimeMillis() - lastReportTime < 259200000) {
                                JoviLog.debug("LvSwitchMoniterHelper", "reportSwitchState less than 72 h");
                                return;
                            }
                            // The time is stored before any data is gathered, so a second
                            // pop-guide call within 72 hours returns early even if this run stops
                            // partway.
                            GenericPrefs.putDefaultPref(context, "last_report_time", System.currentTimeMillis());
                        }
                        HashMap<String, String> maps = new HashMap<>();
                        // Both secure settings default to 0 when absent, and the raw integer is
                        // sent as text, so values other than 0 or 1 pass through unchanged.
                        int deskRecomState = Settings.Secure.getInt(context.getContentResolver(),
                                "mirafen_suggestion_widget_add", 0);
                        int smartBoardRecomState = Settings.Secure.getInt(context.getContentResolver(),
                                "launcher_suggestion_widget_add", 0);
                        maps.put("is_desk", String.valueOf(deskRecomState));
                        maps.put("is_smartboard", String.valueOf(smartBoardRecomState));
                        // Records which path triggered the report: "1" for the pop-guide call, "0"
                        // otherwise.
                        maps.put("is_xiaov", reportPopGuide ? "1" : "0");
                        // Because querySwitchValue falls back to "1", a failed read reports
                        // synchronization as on.
                        maps.put("is_synchronization", LvSwitchMoniterHelper.getSwitchValue(context, "phone_data_sync_total_switch"));
                        String openedServices = LvSwitchMoniterHelper.getOpenedServices(context);
                        // Each field is first set to "" and overwritten only when the query
                        // returns text, so every key is present in the event even when nothing is
                        // open.
                        maps.put("opened_service", "");
                        if (!TextUtils.isEmpty(openedServices)) {
                            maps.put("opened_service", openedServices);
                        }
                        // Each getOpenedPointServices call re-fetches and re-parses the full
                        // switch list; the six component keys below mean six queryAllSuggestion
                        // round trips per report.
                        String openedCart = LvSwitchMoniterHelper.getOpenedPointServices(context,
                                "_cp_component_suggestion");
                        maps.put("opened_com", "");
                        if (!TextUtils.isEmpty(openedCart)) {
                            maps.put("opened_com", openedCart);
                        }
                        String smartDeskGlide = LvSwitchMoniterHelper.getOpenedPointServices(context,
                                "_cp_smart_desktop_card");
                        maps.put("opened_smart", "");
                        if (!TextUtils.isEmpty(smartDeskGlide)) {
                            maps.put("opened_smart", smartDeskGlide);
                        }
                        String popupReminderGuide = LvSwitchMoniterHelper.getOpenedPointServices(context,
                                "_cp_general_notice");
                        maps.put("opened_notice", "");
                        if (!TextUtils.isEmpty(popupReminderGuide)) {
                            maps.put("opened_notice", popupReminderGuide);
                        }
                        String AtomicIslandGuide = LvSwitchMoniterHelper.getOpenedPointServices(context,
                                "_cp_atomic_island");
                        maps.put("opened_atom", "");
                        if (!TextUtils.isEmpty(AtomicIslandGuide)) {
                            maps.put("opened_atom", AtomicIslandGuide);
                        }
                        String wearGuide = LvSwitchMoniterHelper.getOpenedPointServices(context,
                                "_cp_watch");
                        maps.put("opened_watch", "");
                        if (!TextUtils.isEmpty(wearGuide)) {
                            maps.put("opened_watch", wearGuide);
                        }
                        String carGuide = LvSwitchMoniterHelper.getOpenedPointServices(context,
                                "_cp_vehicle_mounted");
                        maps.put("opened_car", "");
                        if (!TextUtils.isEmpty(carGuide)) {
                            maps.put("opened_car", carGuide);
                        }
                        // The provider string always holds at least its nine fixed groups, so
                        // info_provision is never left empty in practice.
                        String provider = LvSwitchMoniterHelper.getServiceProviders(context);
                        maps.put("info_provision", "");
                        if (!TextUtils.isEmpty(provider)) {
                            maps.put("info_provision", provider);
                        }
                        String copyDirect = LvSwitchMoniterHelper.getCopyServices(context);
                        maps.put("copy_direct", "");
                        if (!TextUtils.isEmpty(copyDirect)) {
                            maps.put("copy_direct", copyDirect);
                        }
                        // toString is called on whatever object the preference holds, so the field
                        // carries its text form, or "-1" when the preference is unset.
                        maps.put("commuting", GenericPrefs.getDefaultPref(context, "trans_style", -1).toString());
                        String plateNumber = (String) GenericPrefs.getDefaultPref(context,
                                "plate_number_string", "");
                        // Only the presence of a saved plate is sent: "1" when the string is
                        // non-empty, "0" otherwise. The plate text itself is not put in the event.
                        maps.put("license_plate", TextUtils.isEmpty(plateNumber) ? "0" : "1");
                        // The default of true means a user who never changed the option reports
                        // address "1".
                        boolean isAutoSelected = (Boolean) GenericPrefs.getDefaultPref(context,
                                "auto_select", Boolean.valueOf(true));
                        // Address encoding: "1" when auto-select is on; with it off, "0" if both
                        // home and company are empty and "2" if either is saved. Example:
                        // auto-select off, home saved, company empty gives "2".
                        String address = "2";
                        if (isAutoSelected) {
                            address = "1";
                        } else {
                            String homeAddress = (String) GenericPrefs.getDefaultPref(context, "home_string", "");
                            String companyAddress = (String) GenericPrefs.getDefaultPref(context, "company_string", "");
                            if (TextUtils.isEmpty(homeAddress) && TextUtils.isEmpty(companyAddress)) {
                                address = "0";
                            }
                        }
                        maps.put("address", address);
                        JoviLog.debug("LvSwitchMoniterHelper", "reportSwitchState maps:" + maps.toString());
                        // All fields go into one event under a fixed id through the IBuryingPoint
                        // service from the SDK registry.
                        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("053|10055", maps);
                    }
                });
    }

    /**
     * This method and the four get* methods below delegate unchanged to their query* counterparts;
     * reportSwitchState reads all its data through these wrappers.
     */
    public static String getSwitchValue(Context context, String key) {
        return querySwitchValue(context, key);
    }

    public static String getCopyServices(Context context) {
        return queryCopyServices(context);
    }

    public static String getOpenedPointServices(Context context, String componentKey) {
        return queryOpenedPointServices(context, componentKey);
    }

    public static String getOpenedServices(Context context) {
        return queryOpenedServices(context);
    }

    public static String getServiceProviders(Context context) {
        return queryServiceProviders(context);
    }
}
