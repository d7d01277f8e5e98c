/*
 * Maps obriVik notification type strings to display titles and posts a creation event for a flight
 * notification to the burying-point service. reportNotificationCreate formats the departure and
 * arrival times, puts the title into the nt_inf parameter, and sends the parameters with the
 * current time in milliseconds.
 */
package app.flight3;

import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.IBuryingPoint;
import com.vivo.assistant.flight.R;

import java.util.HashMap;

import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;
import app.time.TimeUtils;
import flight6.FlightDataReport;
import app.resource.ResourceUtils;

/**
 * @description 超级小易打点工具类
 */
public class TravelObriVikNotificationReport {
    /**
     * Gets notification title.
     *
     * @param type the type
     * @return the notification title
     */
    public static String getNotificationTitle(String type) {
        // The null check is needed because a switch on a null String throws NullPointerException.
        if (type == null) {
            return "";
        }
        String title = "";
        // Any type not listed here, such as the gate-change type, gives an empty title, so nt_inf
        // becomes status= with nothing after it.
        switch (type) {
            case "flight_cancel_obrivik_notification":
                title = ResourceUtils.getString(R.string.notranslate_cancel);
                break;

            case "flight_boarding_start_obrivik_notification":
                title = ResourceUtils.getString(R.string.notranslate_flight_start_boarding);
                break;

            case "flight_boarding_end_obrivik_notification":
                // Same string resource that getObriVikNotificationType compares with
                // flightSubStatus for the boarding-end type.
                title = ResourceUtils.getString(R.string.flight_status_boarding_end);
                break;

            case "flight_purchase_trigger_obrivik_notification":
                title = ResourceUtils.getString(R.string.notranslate_purchase);
                break;

            case "flight_departure_obrivik_notification":
                title = ResourceUtils.getString(R.string.notranslate_departure);
                break;

            case "flight_arrival_station_obrivik_notification":
                title = ResourceUtils.getString(R.string.notranslate_flight_arrival_station);
                break;

            case "flight_check_in_overdue_obrivik_notification":
                title = ResourceUtils.getString(R.string.notranslate_flight_check_in_overdue);
                break;

            case "flight_baggage_obrivik_notification":
                title = ResourceUtils.getString(R.string.notranslate_flight_dest_arrival);
                break;
            case "flight_take_off_obrivik_notification":
                title = ResourceUtils.getString(R.string.notranslate_flight_take_off);
                break;
            case "flight_delay_obrivik_notification":
                title = ResourceUtils.getString(R.string.notranslate_trip_delay);
                break;
            default:
                break;
        }
        return title;
    }

    /**
     * 超级小易卡片创建打点.
     *
     * @param flightNumber     航班号
     * @param type             通知类型
     * @param cardType         the card type
     * @param startDate        航班起飞时间
     * @param endDate          航班降落时间
     * @param flightId         the flight id
     * @param notificationFrom the notification source
     */
    public static void reportNotificationCreate(String flightNumber, String type, String cardType, long startDate, long endDate, int flightId, String notificationFrom) {
        String status = getNotificationTitle(type);
        String startTime = TimeUtils.formatDateOfMillis(startDate);
        String endTime = TimeUtils.formatDateOfMillis(endDate);
        // Capacity 16 holds the nine entries; nt_ty is always sent empty and is_ad is always 0.
        HashMap<String, String> params = new HashMap<>(16);
        params.put("cd_ty", cardType);
        params.put("nt_ty", "");
        params.put("sc_layer", FlightDataReport.getFlightLayerTag());
        params.put("is_ad", "0");
        // A null or empty source is sent as an empty string rather than null.
        params.put("nt_from", TextUtils.isEmpty(notificationFrom) ? "" : notificationFrom);
        params.put("nt_inf", "status=" + status);
        params.put("fl_start_time", startTime);
        params.put("arrive_time", endTime);
        // nt_id carries the numeric flight id as text, not one of the built notification id
        // strings.
        params.put("nt_id", String.valueOf(flightId));
        JoviLog.debug("TravelObriVikNotificationDataReport", "reportObriVikNotificationCreate,params = " + params.toString());
        // The timestamp is passed as the decimal string of the current time in milliseconds.
        SdkServiceRegistry.getService(IBuryingPoint.class).postSingleEvent("00042|053", String.valueOf(System.currentTimeMillis()), params);
    }
}
