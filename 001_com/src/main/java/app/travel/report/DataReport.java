/*
 * Builds analytics parameter maps for cards and notifications and posts them to the IBuryingPoint
 * service looked up in SdkServiceRegistry. A card type key becomes an "sc_layer" value of the form
 * category/code by joining getSceneCategory and getSceneCode, so "TRAIN" gives "tofu/tr". Most
 * report methods turn null or empty text arguments into "" before putting them in the map, then
 * post it under their own event id with the current time as timestamp. reportNotifySend reshapes
 * its arguments and forwards to reportNotifyEvent. The two post methods catch and log any
 * exception, so callers are not interrupted by reporting failures.
 */
package app.travel.report;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.baseapp.sdk.IBuryingPoint;
import com.vivo.assistant.travelpolymer.R;

import app.log3.JoviLog;

import app.resource.ResourceUtils;

import app.service2.SdkServiceRegistry;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DataReport {

    /**
     * Maps a card type key to a short scene code, e.g. "TRAVEL" and "TRAVEL_BOARDGATE" both give
     * "trv", and an unlisted key such as "FOO" is returned unchanged. The null check must stay
     * first, because a switch on a null String throws NullPointerException.
     */
    public static String getSceneCode(String typeKey) {
        if (typeKey == null) {
            return null;
        }
        String sceneCode;
        switch (typeKey) {
            case "TRAVEL":
                sceneCode = "trv";
                break;
            case "TRAVEL_BOARDGATE":
                sceneCode = "trv";
                break;
            case "TIPS":
                sceneCode = "tips";
                break;
            case "FLIGHT":
                sceneCode = "fl";
                break;
            case "FILM":
                sceneCode = "fm";
                break;
            case "TRAIN":
                sceneCode = "tr";
                break;
            case "MEETING":
                sceneCode = "mt";
                break;
            case "COMMUTE":
                sceneCode = "cm";
                break;
            case "SPORT":
                sceneCode = "sp";
                break;
            case "SCENE":
                sceneCode = "jovi_gd";
                break;
            case "ESSENTIAL":
                sceneCode = "item";
                break;
            case "WEATHER":
                sceneCode = "wth";
                break;
            case "HOTEL":
                sceneCode = "ht";
                break;
            case "CHARGE_PAL_CARD":
                sceneCode = "other";
                break;
            case "LUCKY_MONEY":
                sceneCode = "rpa";
                break;
            case "EXPRESS":
                sceneCode = "exp";
                break;
            case "SCHEDULE":
                sceneCode = "sche";
                break;
            case "SKIN_CHECK":
                sceneCode = "skin_hlp";
                break;
            case "WLAN":
                sceneCode = "wlan";
                break;
            case "CTRIP_GRAB":
                sceneCode = "ctrip_pole";
                break;
            case "ICON_AREA":
                sceneCode = "iconcard";
                break;
            case "CITY":
                sceneCode = "city_strategy";
                break;
            case "PARKING":
                sceneCode = "pk";
                break;
            default:
                sceneCode = typeKey;
                break;
        }
        return sceneCode;
    }

    /**
     * Groups type keys into a category, e.g. "ICON_AREA" and "TIPS" give "fixation" and "PARKING"
     * gives "scene_service". Unlisted keys pass through unchanged, and null returns null before
     * the switch, which would otherwise throw. Together with getSceneCode, "WEATHER" yields the
     * "tofu/wth" layer that reportWeatherDisappear writes as a literal.
     */
    public static String getSceneCategory(String typeKey) {
        if (typeKey == null) {
            return null;
        }
        String sceneCategory;
        switch (typeKey) {
            case "ICON_AREA":
            case "TIPS":
                sceneCategory = "fixation";
                break;
            case "TRAVEL":
            case "FILM":
            case "TRAIN":
            case "HOTEL":
            case "MEETING":
            case "WEATHER":
            case "SCHEDULE":
            case "TRAVEL_BOARDGATE":
            case "FLIGHT":
            case "ESSENTIAL":
                sceneCategory = "tofu";
                break;
            case "COMMUTE":
            case "CTRIP_GRAB":
            case "EXPRESS":
            case "PARKING":
                sceneCategory = "scene_service";
                break;
            case "SKIN_CHECK":
            case "SPORT":
                sceneCategory = "sport_health";
                break;
            case "WLAN":
            case "SCENE":
            case "CITY":
            case "CHARGE_PAL_CARD":
            case "LUCKY_MONEY":
                sceneCategory = "abstract_type";
                break;
            default:
                sceneCategory = typeKey;
                break;
        }
        return sceneCategory;
    }

    /**
     * Unlike the other report methods, puts every argument in as given, nulls included, and always
     * adds an empty "arithmetic_v".
     */
    public static void reportCardEvent(String sc_layer, String cd_ty, String cd_id, String cd_name, String cd_nature
            , String cd_class, String btn_serve, String info) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sc_layer", sc_layer);
        params.put("cd_ty", cd_ty);
        params.put("cd_id", cd_id);
        params.put("cd_name", cd_name);
        params.put("cd_nature", cd_nature);
        params.put("cd_class", cd_class);
        params.put("btn_serve", btn_serve);
        params.put("info", info);
        params.put("arithmetic_v", "");
        postImmediateEvent("00219|053", String.valueOf(System.currentTimeMillis()), params);
    }

    public static void reportNotifyDisplay(String typeKey, String cardType, String notifyType, String isAd, String notifyFrom, String notifyJump, String notifyInfo) {

        HashMap<String, String> params = new HashMap<>();
        // A null typeKey makes both lookups return null, so string concatenation produces the text
        // "null/null" here.
        params.put("sc_layer", getSceneCategory(typeKey) + "/" + getSceneCode(typeKey));
        if (TextUtils.isEmpty(cardType)) {
            cardType = "";
        }
        params.put("cd_ty", cardType);
        if (TextUtils.isEmpty(notifyType)) {
            notifyType = "";
        }
        params.put("nt_ty", notifyType);
        if (TextUtils.isEmpty(isAd)) {
            isAd = "";
        }
        params.put("is_ad", isAd);
        if (TextUtils.isEmpty(notifyFrom)) {
            notifyFrom = "";
        }
        params.put("nt_from", notifyFrom);
        if (TextUtils.isEmpty(notifyJump)) {
            notifyJump = "";
        }
        params.put("nt_jp", notifyJump);
        if (TextUtils.isEmpty(notifyInfo)) {
            notifyInfo = "";
        }
        params.put("nt_inf", notifyInfo);
        postImmediateEvent("00043|053", String.valueOf(System.currentTimeMillis()), params);
    }

    /**
     * Only the notification type and the disappear reason vary; the layer, ad flag, card type,
     * info and source are fixed values for the weather card.
     */
    public static void reportWeatherDisappear(String typeKey, String reason) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sc_layer", "tofu/wth");
        params.put("nt_ty", typeKey);
        params.put("is_ad", "0");
        params.put("nt_inf", "");
        params.put("cd_ty", "tmp");
        params.put("disappear", reason);
        params.put("nt_from", "scene");
        postImmediateEvent("00215|053", String.valueOf(System.currentTimeMillis()), params);
    }

    /**
     * notifyId is stored exactly as passed, while the other text arguments are normalized from
     * null or empty to "".
     */
    public static void reportNotifyEvent(String typeKey, String notifyId, String notifyType, String isAd, String notifyFrom, String cardType, String notifyInfo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sc_layer", getSceneCategory(typeKey) + "/" + getSceneCode(typeKey));
        params.put("nt_id", notifyId);
        if (TextUtils.isEmpty(notifyType)) {
            notifyType = "";
        }
        params.put("nt_ty", notifyType);
        if (TextUtils.isEmpty(isAd)) {
            isAd = "";
        }
        params.put("is_ad", isAd);
        if (TextUtils.isEmpty(notifyFrom)) {
            notifyFrom = "";
        }
        params.put("nt_from", notifyFrom);
        if (TextUtils.isEmpty(cardType)) {
            cardType = "";
        }
        params.put("cd_ty", cardType);
        if (TextUtils.isEmpty(notifyInfo)) {
            notifyInfo = "";
        }
        params.put("nt_inf", notifyInfo);
        postImmediateEvent("00042|053", String.valueOf(System.currentTimeMillis()), params);
    }

    /**
     * Returns without reporting when typeKey is null or empty. When forwarding, scene becomes the
     * type key used for the layer, message becomes the notification id and typeKey becomes the
     * notification type, so callers must keep this order in mind.
     */
    public static void reportNotifySend(String typeKey, String message, String cardType, String scene, int id) {
        String from;

        if (TextUtils.isEmpty(typeKey)) {
            return;
        }
        // "new_tv" is the only type key reported as coming from a push; every other key counts as
        // a scene notification.
        if ("new_tv".equals(typeKey)) {
            from = "push";
        } else {
            from = "scene";
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // The id is stored as a string, so id 7 gives the JSON text {"id":"7"}.
            jsonObject.put("id",""+id);
        } catch (JSONException e) {
            JoviLog.errorWithThrowable("DataReport","reportNotifySend JSONException:",e);
        }
        String info = jsonObject.toString();
        // The JSON info is sent only for push notifications; for example typeKey "new_tv" with id
        // 7 sends nt_from "push" and nt_inf {"id":"7"}, while any other key sends nt_from "scene"
        // and an empty nt_inf.
        reportNotifyEvent(scene, message, typeKey, "0", from, cardType, "scene".equals(from) ? "" : info);
    }

    // the weather card's name for reportCardButton
    public static void report(String sc_layer, String cd_ty, String btn, String jp_to, String cm, String cd_id, String info) {
        reportCardButton(sc_layer, cd_ty, btn, jp_to, cm, cd_id, info);
    }

    /**
     * sc_layer here is a type key, not a finished layer: a non-empty value such as "FLIGHT" is
     * converted to "tofu/fl", and an empty or null one is sent as "".
     */
    public static void reportCardButton(String sc_layer, String cd_ty, String btn, String jp_to, String cm, String cd_id,String info) {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(sc_layer)) {
            String sceneCategory = getSceneCategory(sc_layer);
            String sceneCode = getSceneCode(sc_layer);
            String layer = sceneCategory + "/" + sceneCode;
            params.put("sc_layer", layer);
        } else {
            params.put("sc_layer", "");
        }
        if (TextUtils.isEmpty(cd_ty)) {
            cd_ty = "";
        }
        params.put("cd_ty", cd_ty);

        if (TextUtils.isEmpty(btn)) {
            btn = "";
        }
        params.put("btn", btn);

        if (TextUtils.isEmpty(jp_to)) {
            jp_to = "";
        }
        params.put("jp_to", jp_to);

        if (TextUtils.isEmpty(cm)) {
            cm = "";
        }
        params.put("cm", cm);

        // page and sort are read from string resources at call time, so editing those resources
        // changes what this event reports.
        params.put("page", ResourceUtils.getString(R.string.notranslate_travle_polymeric_page));
        params.put("sort", ResourceUtils.getString(R.string.notranslate_card));
        params.put("cr_ty", "");
        params.put("od_plt", "");
        params.put("cp", "");
        // cd_id skips the empty-string normalization the neighbouring fields get and is stored as
        // passed.
        params.put("cd_id", cd_id);
        params.put("cd_status", "");

        if (TextUtils.isEmpty(info)) {
            info = "";
        }
        params.put("info", info);

        postImmediateEvent("00053|053", String.valueOf(System.currentTimeMillis()), params);
    }

    /**
     * Posts through IBuryingPoint.postDelayEvent; a null or empty timestamp is replaced by the
     * current time in milliseconds. Any exception, including one raised while looking up the
     * service, is logged and swallowed, so the call never throws an Exception to its caller.
     * WeatherUtils.reportWeatherClick uses this path.
     */
    public static void postDelayedEvent(@NonNull String eventId, String timeStamp, @NonNull Map<String, String> eventParams) {
        try {
            if (TextUtils.isEmpty(timeStamp)) {
                timeStamp = String.valueOf(System.currentTimeMillis());
            }
            SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent(eventId, timeStamp, eventParams);
        } catch (Exception ex) {
            JoviLog.errorWithThrowable("DataReport","singleDelayEvent, e = ", ex);
        }
    }


    /**
     * Same contract as postDelayedEvent but sends through postSingleEvent; every report method in
     * this class posts this way.
     */
    public static void postImmediateEvent(@NonNull String eventId, String timeStamp, @NonNull Map<String, String> eventParams) {
        try {
            if (TextUtils.isEmpty(timeStamp)) {
                timeStamp = String.valueOf(System.currentTimeMillis());
            }
            SdkServiceRegistry.getService(IBuryingPoint.class).postSingleEvent(eventId, timeStamp, eventParams);
        } catch (Exception e) {
            JoviLog.errorWithThrowable("DataReport","singleImmediateEvent, e = ", e);
        }
    }
}
