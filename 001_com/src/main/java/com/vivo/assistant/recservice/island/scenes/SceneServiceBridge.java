/*
 * Decides whether an incoming recommendation should become an island service object, and which
 * subclass to build. buildServiceBean first checks the global StatusBarAICardManager flag. It then
 * switches on the service id string and, for each group of ids, asks getSwitchState about one or
 * more user switches before building the matching IslandServiceBean subclass from the unchanged
 * arguments. Every switch lookup is a separate content-provider call made by getSwitchState, which
 * treats anything other than a JSON value of "1" as off. A null result means no island is shown: a
 * switch is off, the AI card feature is disabled, or the id is not listed.
 */
package com.vivo.assistant.recservice.island.scenes;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.busapi.express.IExpressContextInterface;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.recservice.island.bean.IslandServiceBean;

import log.AppLog;

import app.prefs.GenericPrefs;

import app.service2.SdkServiceRegistry;

import org.json.JSONObject;

public class SceneServiceBridge {
    /**
     * Switch names sent to the switch-state provider under "keyNames". A key ending in
     * _cp_atomic_island is a second, island-specific gate checked together with its feature
     * switch, while KEY_COPY_DIRECT_SELECT is the shared second gate for the copy-triggered types.
     */
    private static String KEY_ATTENDANCE_SELECT_CP_ATOMIC_ISLAND = "attendance_select_cp_atomic_island";
    private static String KEY_ATTENDANCE_SELECT_SWITCH = "attendance_select";
    private static String KEY_COPY_ADDRESS_SWITCH = "copy_address_switch";
    private static String KEY_COPY_CALENDAR_SWITCH = "copy_calendar_switch";
    private static String KEY_COPY_COMMAND_NUMBER_SWITCH = "copy_command_switch";
    private static String KEY_COPY_DIRECT_SELECT = "copy_direct_select";
    private static String KEY_COPY_FLIGHT_NUMBER_SWITCH = "copy_flight_number_switch";
    private static String KEY_COPY_PHONE_NUMBER_SWITCH = "copy_phone_number_switch";
    private static String KEY_COPY_SCHEDULE_SELECT = "schedule_select";
    private static String KEY_COPY_SCHEDULE_SELECT_CP_ATOMIC_ISLAND_SWITCH = "schedule_select_cp_atomic_island";
    private static String KEY_COPY_SELF_DRIVING_SELECT_CP_ATOMIC_ISLAND_SWITCH = "self_driving_select_cp_atomic_island";
    private static String KEY_COPY_SELF_DRIVING_SELECT_SWITCH = "self_driving_select";
    private static String KEY_COPY_STOCK_NUMBER_SWITCH = "copy_stock_switch";
    private static String KEY_COPY_TRAIN_NUMBER_SWITCH = "copy_train_number_switch";
    private static String KEY_COPY_WEBSITE_NUMBER_SWITCH = "copy_website_switch";
    private static String KEY_INTELLIGENT_DIALOGUE_SELECT = "intelligent_dialogue_select";
    private static String KEY_INTELLIGENT_DIALOGUE_SELECT_CP_ATOMIC_ISLAND = "intelligent_dialogue_select_cp_atomic_island";
    private static String KEY_NEARBY_EXPRESS_CP_ATOMIC_ISLAND_SWITCH = "nearby_express_cp_atomic_island";
    private static final String TAG = "SceneServiceBridge";

    /**
     * Returns a service ready to be filled for serviceId, or null when it must not be shown. All
     * arguments go untouched to the chosen constructor, so this method only picks the class and
     * never edits the data.
     */
    public static IslandServiceBean buildServiceBean(String uniqueId, String serviceId, String intentId, String intentName, long expirationTime, int type, String packageName, int user, String extra, String skillParams, String uiParams, String requestId, long startTime) {
        // Fetched before the feature check because every branch below passes it to getSwitchState.
        Context appContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        // The global AI card flag overrides every per-scene switch: when it is off, no id reaches
        // the switch below and nothing is asked of the provider.
        if (!StatusBarAICardManager.getInstance().isEnabled()) {
            AppLog.debug(TAG, "isStatusBarAICardEnable false");
            return null;
        }
        boolean switchState;
        // A switch on a String throws NullPointerException when serviceId is null, so callers must
        // pass a non-null id; ids not listed fall to default and yield null.
        switch (serviceId) {
            case "100024":
            case "100025":
            case "100307":
            case "100308":
            case "100360":
            case "100361":
                // Both the attendance feature switch and its island switch must read "1". Because
                // && stops at the first false operand, the second provider query is skipped when
                // the first switch is off.
                if (getSwitchState(appContext, KEY_ATTENDANCE_SELECT_SWITCH) && getSwitchState(appContext, KEY_ATTENDANCE_SELECT_CP_ATOMIC_ISLAND)) {
                    AppLog.debug(TAG, "checkinremind switch true uniqueId=" + uniqueId + " serviceId=" + serviceId + " intentId=" + intentId + " intentName=" + intentName + " expirationTime=" + expirationTime + " type=" + type + " packageName=" + packageName + " user" + user + " extra=" + extra + " skillParams=" + skillParams + " uiParams=" + uiParams + " requestId=" + requestId + " startTime=" + startTime);
                    return new CheckInRemindSceneService(uniqueId, serviceId, intentId, intentName, expirationTime, type, packageName, user, extra, skillParams, uiParams, requestId, startTime);
                }
                AppLog.debug(TAG, "checkinremind switch false");
                return null;
            case "100026":
            case "100027":
            case "100028":
            case "100029":
                // Same two-switch pattern as the attendance group, here using the self-driving
                // switch pair, and the result is a CommutingSceneService.
                if (getSwitchState(appContext, KEY_COPY_SELF_DRIVING_SELECT_SWITCH) && getSwitchState(appContext, KEY_COPY_SELF_DRIVING_SELECT_CP_ATOMIC_ISLAND_SWITCH)) {
                    return new CommutingSceneService(uniqueId, serviceId, intentId, intentName, expirationTime, type, packageName, user, extra, skillParams, uiParams, requestId, startTime);
                }
                AppLog.debug(TAG, "commute switch false");
                return null;
            case "100042":
            case "100043":
            case "100044":
            case "100045":
                // The schedule switch pair gates these four ids, and all four build a
                // BirthdaySceneService.
                if (getSwitchState(appContext, KEY_COPY_SCHEDULE_SELECT) && getSwitchState(appContext, KEY_COPY_SCHEDULE_SELECT_CP_ATOMIC_ISLAND_SWITCH)) {
                    return new BirthdaySceneService(uniqueId, serviceId, intentId, intentName, expirationTime, type, packageName, user, extra, skillParams, uiParams, requestId, startTime);
                }
                AppLog.debug(TAG, "schedule switch false");
                return null;
            case "100046":
            case "100047":
            case "100048":
                // Copy-triggered types need their own switch and then KEY_COPY_DIRECT_SELECT. The
                // direct-select lookup runs only when the type switch is on, and either one being
                // off falls through to the log and null.
                if (getSwitchState(appContext, KEY_COPY_PHONE_NUMBER_SWITCH)) {
                    switchState = getSwitchState(appContext, KEY_COPY_DIRECT_SELECT);
                    if (switchState) {
                        return new PhoneSceneService(uniqueId, serviceId, intentId, intentName, expirationTime, type, packageName, user, extra, skillParams, uiParams, requestId, startTime);
                    }
                }
                AppLog.debug(TAG, "KEY_COPY_PHONE_NUMBER_SWITCH false");
                return null;
            case "100049":
            case "100051":
            case "100052":
            case "100053":
            case "100054":
            case "100325":
                // Address ids follow the same order as the phone group: the type switch first,
                // then direct select.
                if (getSwitchState(appContext, KEY_COPY_ADDRESS_SWITCH)) {
                    switchState = getSwitchState(appContext, KEY_COPY_DIRECT_SELECT);
                    if (switchState) {
                        return new AddressSceneService(uniqueId, serviceId, intentId, intentName, expirationTime, type, packageName, user, extra, skillParams, uiParams, requestId, startTime);
                    }
                }
                AppLog.debug(TAG, "KEY_COPY_ADDRESS_SWITCH false");
                return null;
            case "100055":
                // The calendar switch gates this id and also the meeting ids further down, so
                // turning it off hides both agenda and meeting islands.
                if (getSwitchState(appContext, KEY_COPY_CALENDAR_SWITCH)) {
                    switchState = getSwitchState(appContext, KEY_COPY_DIRECT_SELECT);
                    if (switchState) {
                        return new AgendaSceneService(uniqueId, serviceId, intentId, intentName, expirationTime, type, packageName, user, extra, skillParams, uiParams, requestId, startTime);
                    }
                }
                AppLog.debug(TAG, "KEY_COPY_CALENDAR_SWITCH false");
                return null;
            case "100057":
            case "100139":
                if (getSwitchState(appContext, KEY_COPY_FLIGHT_NUMBER_SWITCH)) {
                    switchState = getSwitchState(appContext, KEY_COPY_DIRECT_SELECT);
                    if (switchState) {
                        return new FlightSceneService(uniqueId, serviceId, intentId, intentName, expirationTime, type, packageName, user, extra, skillParams, uiParams, requestId, startTime);
                    }
                }
                AppLog.debug(TAG, "KEY_COPY_FLIGHT_NUMBER_SWITCH false");
                return null;
            case "100062":
                if (getSwitchState(appContext, KEY_COPY_WEBSITE_NUMBER_SWITCH)) {
                    switchState = getSwitchState(appContext, KEY_COPY_DIRECT_SELECT);
                    if (switchState) {
                        return new WebSiteSceneService(uniqueId, serviceId, intentId, intentName, expirationTime, type, packageName, user, extra, skillParams, uiParams, requestId, startTime);
                    }
                }
                AppLog.debug(TAG, "KEY_COPY_WEBSITE_NUMBER_SWITCH false");
                return null;
            case "100065":
                if (getSwitchState(appContext, KEY_COPY_STOCK_NUMBER_SWITCH)) {
                    switchState = getSwitchState(appContext, KEY_COPY_DIRECT_SELECT);
                    if (switchState) {
                        return new StockSceneService(uniqueId, serviceId, intentId, intentName, expirationTime, type, packageName, user, extra, skillParams, uiParams, requestId, startTime);
                    }
                }
                AppLog.debug(TAG, "KEY_COPY_STOCK_NUMBER_SWITCH false");
                return null;
            case "100067":
            case "100068":
            case "100069":
            case "100070":
            case "100240":
            case "100241":
            case "100370":
            case "100371":
            case "100372":
            case "100373":
            case "100374":
                // Eleven ids share the command switch, and all of them build a
                // PasswordSceneService.
                if (getSwitchState(appContext, KEY_COPY_COMMAND_NUMBER_SWITCH)) {
                    switchState = getSwitchState(appContext, KEY_COPY_DIRECT_SELECT);
                    if (switchState) {
                        return new PasswordSceneService(uniqueId, serviceId, intentId, intentName, expirationTime, type, packageName, user, extra, skillParams, uiParams, requestId, startTime);
                    }
                }
                AppLog.debug(TAG, "KEY_COPY_COMMAND_NUMBER_SWITCH false");
                return null;
            case "100115":
            case "100116":
                // Read through GenericPrefs with a TRUE default, so an unset value counts as open
                // and only a stored false closes this path.
                boolean isExpressOpen = (Boolean) GenericPrefs.getDefaultPref(appContext, "express_select", Boolean.TRUE);
                // Both express values are computed before the condition, so they are evaluated
                // even when the island switch turns out to be off; the condition needs all three
                // to be true.
                boolean isBindPhoneForExpress = ContextInterfaceManager.getInstance().getContextInterface(IExpressContextInterface.class).isBindPhoneForExpress();
                if (getSwitchState(appContext, KEY_NEARBY_EXPRESS_CP_ATOMIC_ISLAND_SWITCH) && isExpressOpen && isBindPhoneForExpress) {
                    return new ExpressSugService(uniqueId, serviceId, intentId, intentName, expirationTime, type, packageName, user, extra, skillParams, uiParams, requestId, startTime);
                }
                // Logs all three gates so the one that blocked the island can be seen, querying
                // the island switch again to print it.
                AppLog.debug(TAG, "islandSwitch" + getSwitchState(appContext, KEY_NEARBY_EXPRESS_CP_ATOMIC_ISLAND_SWITCH) + ", isExpressOpen" + isExpressOpen + ", bindPhoneForExpress" + isBindPhoneForExpress);
                return null;
            case "100206":
            case "100207":
                // The intelligent dialogue switch and its island switch gate
                // ScreenagentSceneService, whose click handling acts only for these same two ids.
                if (getSwitchState(appContext, KEY_INTELLIGENT_DIALOGUE_SELECT) && getSwitchState(appContext, KEY_INTELLIGENT_DIALOGUE_SELECT_CP_ATOMIC_ISLAND)) {
                    return new ScreenagentSceneService(uniqueId, serviceId, intentId, intentName, expirationTime, type, packageName, user, extra, skillParams, uiParams, requestId, startTime);
                }
                AppLog.debug(TAG, "KEY_COPY_COMMAND_NUMBER_SWITCH false");
                return null;
            case "100341":
                if (getSwitchState(appContext, KEY_COPY_TRAIN_NUMBER_SWITCH)) {
                    switchState = getSwitchState(appContext, KEY_COPY_DIRECT_SELECT);
                    if (switchState) {
                        return new TrainSceneService(uniqueId, serviceId, intentId, intentName, expirationTime, type, packageName, user, extra, skillParams, uiParams, requestId, startTime);
                    }
                }
                AppLog.debug(TAG, "KEY_COPY_TRAIN_NUMBER_SWITCH false");
                return null;
            case "100407":
                // The translate switch name is an inline literal rather than a field, but it goes
                // through the same provider lookup and the same direct-select gate.
                if (getSwitchState(appContext, "copy_translate_switch")) {
                    switchState = getSwitchState(appContext, KEY_COPY_DIRECT_SELECT);
                    if (switchState) {
                        return new TranslateSceneService(uniqueId, serviceId, intentId, intentName, expirationTime, type, packageName, user, extra, skillParams, uiParams, requestId, startTime);
                    }
                }
                AppLog.debug(TAG, "KEY_COPY_TRANSLATE_SWITCH false");
                return null;
            case "100541":
            case "100562":
                if (getSwitchState(appContext, "copy_express_number_switch")) {
                    switchState = getSwitchState(appContext, KEY_COPY_DIRECT_SELECT);
                    if (switchState) {
                        return new ExpressSceneService(uniqueId, serviceId, intentId, intentName, expirationTime, type, packageName, user, extra, skillParams, uiParams, requestId, startTime);
                    }
                }
                AppLog.debug(TAG, "KEY_COPY_EXPRESS_NUMBER_SWITCH false");
                return null;
            case "100560":
            case "100561":
                // Meeting ids reuse the calendar switch with direct select in a single &&
                // condition, which short-circuits the same way as the nested checks above.
                if (getSwitchState(appContext, KEY_COPY_CALENDAR_SWITCH) && getSwitchState(appContext, KEY_COPY_DIRECT_SELECT)) {
                    return new MeetingSceneService(uniqueId, serviceId, intentId, intentName, expirationTime, type, packageName, user, extra, skillParams, uiParams, requestId, startTime);
                }
                AppLog.debug(TAG, "KEY_COPY_CALENDAR_SWITCH false");
                return null;
            case "100575":
                // The catch-all id needs the "copy_others" switch as well as direct select.
                if (getSwitchState(appContext, "copy_others") && getSwitchState(appContext, KEY_COPY_DIRECT_SELECT)) {
                    return new OthersSceneService(uniqueId, serviceId, intentId, intentName, expirationTime, type, packageName, user, extra, skillParams, uiParams, requestId, startTime);
                }
                AppLog.debug(TAG, "KEY_COPY_ANY false");
                return null;
            // Unknown ids return null without any switch lookup.
            default:
                return null;
        }
    }

    // Queries the switch provider; the switch counts as on only when its JSON "value" is "1".
    private static boolean getSwitchState(Context context, String key) {
        String value;
        // The key travels in the "keyNames" extra of the call's argument bundle, one key per call.
        Bundle bundle = new Bundle();
        bundle.putString("keyNames", key);
        // ContentResolver.call is synchronous, so each lookup blocks the calling thread until the
        // provider answers.
        Bundle result = context.getContentResolver().call("com.vivo.assistant.switchstateprovider", "querySuggesstionItems", null, bundle);
        // A null result counts as off, which makes every branch in buildServiceBean that needs
        // this key return null.
        if (result == null) {
            AppLog.debug(TAG, "getSwitchState result == null");
            return false;
        }
        // The reply is a JSON string under "switchState"; for example, {"value":"1"} gives true
        // and {"value":"0"} gives false.
        String switchStateJson = result.getString("switchState");
        AppLog.debug(TAG, "getSwitchState key" + key + "switchState" + switchStateJson);
        // A string that is not JSON, or one without a "value" key, throws inside the try and is
        // logged, and the method then falls through to false.
        try {
            value = new JSONObject(switchStateJson).getString("value");
            AppLog.debug(TAG, "getSwitchState value" + value);
            // Only the exact string "1" means on; "true", "01" or an empty value all read as off.
            if (TextUtils.equals(value, "1")) {
                return true;
            }
        } catch (Exception e) {
            AppLog.error(TAG, "getSwitchState e：" + e);
        }
        return false;
    }
}
