/*
 * Builds flight notification telemetry maps and posts them as event 00042|053. reportNotification
 * goes through FlightReporter's gated path. reportFlightEvent hands every argument unchanged to
 * TravelObriVikNotificationReport. reportNotificationCreate looks up the flight bean and the
 * policy type for a flight id and posts straight to IBuryingPoint. The two map-building methods
 * share the sc_layer tag from FlightDataReport and the fixed cd_ty and is_ad values.
 */
package flight6;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.flight3.TravelObriVikNotificationReport;
import app.util3.Logger;
import app.service2.SdkServiceRegistry;
import app.jalrarex.NorsabexCardUtil;

import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.business.utils.FlightBeanUtils;
import com.norsabex.flightsdk.controller.NorsabexController;
import com.norsabex.flightsdk.controller.policy.NorsabexPolicy;
import com.norsabex.flightsdk.controller.policy.common.PolicyType;
import com.vivo.assistant.baseapp.sdk.IBuryingPoint;

import java.util.HashMap;

public class FlightNotificationReporter {

    // Reports a scene notification; only the type and the notification id are sent.
    public static void reportNotification(String type, String btn, String inf, int notificationId) {
        // A null or empty type sends nothing at all.
        if (!TextUtils.isEmpty(type)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("sc_layer", FlightDataReport.getFlightLayerTag());
            if (TextUtils.isEmpty(type)) {
                type = "";
            }
            params.put("nt_ty", type);
            params.put("is_ad", "0");
            params.put("nt_from", "scene");
            params.put("cd_ty", "fl");
            params.put("nt_inf", "");
            // The int id is sent as its decimal text, so 7 becomes "7".
            params.put("nt_id", String.valueOf(notificationId));
            // Sent through FlightReporter, so the isGuideAgreed gate and the exception catch
            // apply.
            FlightReporter.reportSingleImmediateEvent("00042|053", String.valueOf(System.currentTimeMillis()), params);
        }
    }

    public static void reportFlightEvent(String reportId, String notificationId, String pageTag, long departTime, long destTime, int alertedPeriod, String alertContent) {
        TravelObriVikNotificationReport.reportNotificationCreate(reportId, notificationId, pageTag, departTime, destTime, alertedPeriod, alertContent);
    }

    /**
     * Posts straight to IBuryingPoint. It has no isGuideAgreed gate and no catch, so exceptions
     * from the lookups reach the caller.
     */
    public static void reportNotificationCreate(Context context, String flightId) {
        HashMap<String, String> params = new HashMap(16);
        // The bean comes from searching all stored data for flightId. The FlightBeanUtils getters
        // below receive whatever findFlightBean returned.
        NorsabexFlightBean bean = NorsabexCardUtil.getInstance().findFlightBean(flightId, NorsabexController.getInstance(context).queryAllDatas());
        // A null policy type is reported as "norsabex" in nt_inf.
        PolicyType type = NorsabexPolicy.onPolicyChoose(context, 2, flightId, Bundle.EMPTY);
        params.put("sc_layer", FlightDataReport.getFlightLayerTag());
        params.put("cd_ty", "fl");
        params.put("nt_ty", "");
        params.put("is_ad", "0");
        params.put("nt_from", "core_nt");
        params.put("nt_inf", type == null ? "norsabex" : type.desc);
        // Each time field joins three millis values with commas in the order real, ETD or ETA,
        // then planned. For example, values 5, 6 and 7 give "5,6,7".
        params.put("fl_start_time", FlightBeanUtils.getFlightRealDepartureTimeInMillis(bean) + "," + FlightBeanUtils.getFlightEtdTimeInMillis(bean) + "," + FlightBeanUtils.getFlightPlanDepartTimeInMillis(bean));
        params.put("arrive_time", FlightBeanUtils.getFlightRealArriveTimeInMillis(bean) + "," + FlightBeanUtils.getFlightEtaTimeInMillis(bean) + "," + FlightBeanUtils.getFlightPlanDestTimeInMillis(bean));
        // String.valueOf on a null String resolves to the Object overload, so a null flightId is
        // sent as "null".
        params.put("nt_id", String.valueOf(flightId));
        Logger.debug("NotificationCreateReport_00042", "reportObriVikNotificationCreate,params = " + params);
        // Under the same event id, nt_from separates this path (core_nt) from reportNotification
        // (scene).
        SdkServiceRegistry.getService(IBuryingPoint.class).postSingleEvent("00042|053", String.valueOf(System.currentTimeMillis()), params);
    }
}
