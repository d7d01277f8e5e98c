/*
 * Maps schedule card type names (FLIGHT, TRAIN, MEETING, FILM, HOTEL, and PERFORMANCE for titles)
 * to short report codes, scene-layer paths and localized page titles. It then uses them to fill
 * string maps for analytics events. Each report method builds a map with keys such as sc_layer,
 * cd_ty, page, click_loc, jp_to, info or src. It sends the map with an event id and the current
 * time in milliseconds as a string, either through the IBuryingPoint service or through
 * DataReporter.singleDelayEvent. Empty or unknown types give empty strings rather than errors.
 */
package app.schedule2;

import android.text.TextUtils;

import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.sdk.IBuryingPoint;

import app.service2.SdkServiceRegistry;

import java.util.HashMap;

import app.log3.JoviLog;

import app.agreement.DataReporter;

import app.resource.ResourceUtils;

public class ScheduleReportHelper {

    /**
     * Returns a two-letter code for the five listed types and "" for null, empty or any other
     * value. For example, "PERFORMANCE" gives "".
     */
    public static String getShortTypeCode(String cardType) {
        if (TextUtils.isEmpty(cardType)) {
            return "";
        }
        // A switch on a String compares with equals, so matching is case-sensitive: "flight" falls
        // to the default "".
        switch (cardType) {
            case "FLIGHT":
                return "fl";
            case "TRAIN":
                return "tr";
            case "MEETING":
                return "mt";
            case "FILM":
                return "fm";
            case "HOTEL":
                return "ht";
            default:
                return "";
        }
    }

    /**
     * Also checks for the literal text "null" up front, so a type that was turned into a string
     * from a null value yields "".
     */
    public static String getShortTypeCodeOrEmpty(String cardType) {
        if (TextUtils.isEmpty(cardType) || TextUtils.equals("null", cardType)) {
            return "";
        }
        switch (cardType) {
            case "FLIGHT":
                return "fl";
            case "TRAIN":
                return "tr";
            case "MEETING":
                return "mt";
            case "FILM":
                return "fm";
            case "HOTEL":
                return "ht";
            default:
                return "";
        }
    }

    /**
     * Unlike the short codes, PERFORMANCE gets a title here. Any other unlisted type leaves
     * pageTitle as "".
     */
    public static String getPageTitle(String cardType) {
        if (TextUtils.isEmpty(cardType) || TextUtils.equals("null", cardType)) {
            return "";
        }
        String pageTitle = "";
        switch (cardType) {
            case "FLIGHT":
                pageTitle = ResourceUtils.getString(R.string.schedule_flight_txt);
                break;
            case "TRAIN":
                pageTitle = ResourceUtils.getString(R.string.schedule_train_txt);
                break;
            case "MEETING":
                pageTitle = ResourceUtils.getString(R.string.schedule_meeting_txt);
                break;
            case "FILM":
                pageTitle = ResourceUtils.getString(R.string.schedule_film_txt);
                break;
            case "HOTEL":
                pageTitle = ResourceUtils.getString(R.string.schedule_hotel_txt);
                break;
            case "PERFORMANCE":
                pageTitle = ResourceUtils.getString(R.string.schedule_play_txt);
                break;
        }
        return pageTitle;
    }

    /**
     * Empty or null input gives "", but a non-empty unknown type gives the bare prefix "tofu/".
     * For example, "HOTEL" gives "tofu/ht" and "PERFORMANCE" gives "tofu/".
     */
    public static String getSceneLayer(String cardType) {
        if (TextUtils.isEmpty(cardType)) {
            return "";
        }
        switch (cardType) {
            case "FLIGHT":
                return "tofu/fl";
            case "TRAIN":
                return "tofu/tr";
            case "MEETING":
                return "tofu/mt";
            case "FILM":
                return "tofu/fm";
            case "HOTEL":
                return "tofu/ht";
            default:
                return "tofu/";
        }
    }

    /**
     * 日程页按钮点击上报
     *
     * @param type  FLIGHT、TRAIN、MEETING、FILM、HOTEL
     * @param click 点击位置
     */
    public static void reportSchedulePageBtnClick(String type, String click) {
        JoviLog.info("ScheduleAllDataReport", "reportSchedulePageBtnClick");
        HashMap<String, String> map = new HashMap<String, String>(16);
        map.put("sc_layer", getSceneLayer(type));
        map.put("cd_ty", getShortTypeCode(type));
        map.put("page", getPageTitle(type));
        map.put("click_loc", click);
        String jumpTo = "";
        // jp_to is chosen by comparing the clicked label with localized button texts. The
        // cancel-share label maps to the share display page, the immediate-share label maps to the
        // share intent, and any other label leaves it "".
        if (TextUtils.equals(click, ResourceUtils.getString(R.string.schedule_cancel_share_txt))) {
            jumpTo = ResourceUtils.getString(R.string.schedule_schedule_share_display_page);
        }
        if (TextUtils.equals(click, ResourceUtils.getString(R.string.schedule_immediately_share_txt))) {
            jumpTo = ResourceUtils.getString(R.string.schedule_intent_share);
        }
        map.put("jp_to", jumpTo);
        map.put("info", "");
        // This event goes through the IBuryingPoint service, unlike the other two methods, which
        // use DataReporter.
        SdkServiceRegistry.getService(IBuryingPoint.class)
                .postSingleEvent("00225|053", String.valueOf(System.currentTimeMillis()), map);
    }

    /**
     * The scene layer is fixed to schedule/sche and the page is always the subscription-center
     * title. A null or empty type becomes "" for click_loc.
     */
    public static void reportSubClick(String schedule_type, String type) {
        HashMap<String, String> map = new HashMap();
        map.put("sc_layer", "schedule/sche");
        map.put("cd_ty", getShortTypeCode(schedule_type));
        map.put("page", ResourceUtils.getString(R.string.subscribe_center));
        map.put("click_loc", TextUtils.isEmpty(type) ? "" : type);
        map.put("jp_to", "");
        map.put("info", "");
        DataReporter.singleDelayEvent("00225|053", String.valueOf(System.currentTimeMillis()), null, map);
        JoviLog.error("ScheduleAllDataReport", "reportSubClick,hashMap = " + map);
    }

    /**
     * Builds sc_layer as "tofu/" plus the short code, so null, empty or "null" types give "tofu/"
     * here, where getSceneLayer would return "". It reports under event id 00224|053, not the
     * click id 00225|053.
     */
    public static void reportSubVisit(String schedule_from, String schedule_type, String type) {
        HashMap<String, String> map = new HashMap();
        map.put("sc_layer", "tofu/" + getShortTypeCodeOrEmpty(schedule_type));
        map.put("info", "");
        map.put("src", TextUtils.isEmpty(schedule_from) ? "" : schedule_from);
        map.put("cd_ty", getShortTypeCodeOrEmpty(schedule_type));
        map.put("page", getPageTitle(schedule_type));
        DataReporter.singleDelayEvent("00224|053", String.valueOf(System.currentTimeMillis()), null, map);
        JoviLog.debug("ScheduleAllDataReport", "reportSubVisit,hashMap = " + map.toString());
    }
}
