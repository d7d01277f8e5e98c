/*
 * Decides whether a flight ticket shows check-in tips, and reports each show or hide change once
 * per flight and departure day. updateTimeDescription sets the ticket's showCheckInTips flag from
 * its delay state and calls reportCheckInTipsStatus. That method builds a key from the flight
 * number plus getStartDate and reads the last status stored under that key in a SharedPreferences
 * file. It reports through ErrorBuryingPoint only when the status changes. The singleton holds the
 * app context and preferences used by all calls.
 */
package app.card6;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.flight.R;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;

import java.util.Calendar;

import app.agreement.ErrorBuryingPoint;
import log.AppLog;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import app.time.TimeUtils;

public class CheckInTipsManager {
    public static final String TAG = "h";
    public Context context;
    public SharedPreferences preferences;
    public static volatile CheckInTipsManager instance;

    public CheckInTipsManager() {
        this.context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        this.preferences = this.context.getSharedPreferences("travel_check_in_tips_data_report", 0);
    }

    /**
     * Creates the shared instance lazily; the constructor reads the app context from the
     * ISdkContext service in SdkServiceRegistry, so construction happens on the first call rather
     * than at class load.
     */
    public static CheckInTipsManager getInstance() {
        if (instance == null) {
            synchronized (CheckInTipsManager.class) {
                instance = new CheckInTipsManager();
            }
        }
        return instance;
    }

    public final String getStartDate(@NonNull FlightTicket flightTicket) {
        String startDate;
        startDate = "";
        // Prefers the ticket's explicit year, month and day fields, and falls back to startTime if
        // any of them is 0. The parts are joined as plain decimal numbers with no padding or
        // separator, so a one-digit month or day adds only one character.
        if (flightTicket.startYear != 0 && flightTicket.startMonth != 0 && flightTicket.startDayOfMonth != 0) {
            startDate = flightTicket.startYear + "" + flightTicket.startMonth + flightTicket.startDayOfMonth;
        } else if (flightTicket.startTime > 0) {
            Calendar calendar = Calendar.getInstance(TimeUtils.getShanghaiTimeZone());
            calendar.setTimeInMillis(flightTicket.startTime);
            // Calendar.MONTH is zero-based, hence the +1, so both branches use 1-based months.
            startDate = calendar.get(Calendar.YEAR) + "" + (calendar.get(Calendar.MONTH) + 1) + calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            // With neither source set the result is empty, and the report key becomes the flight
            // number alone.
            AppLog.debug(TAG, "TravelCardData: reportCheckInTipsStatus getStartDate, startTime is zero");
        }
        return startDate;
    }

    /**
     * Returns 0 when nothing is stored under the key, which reportCheckInTipsStatus treats as
     * never shown.
     */
    public final synchronized int getReportStatus(String key) {
        if (preferences != null) {
            return preferences.getInt(key, 0);
        }
        return 0;
    }

    public final synchronized void saveReportStatus(String key, int value) {
        if (preferences != null) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.putInt(key, value);
            // commit writes synchronously, so the new status is stored when this returns;
            // synchronized on the instance serializes it with getReportStatus.
            edit.commit();
        }
    }

    // status 1: tips shown, status 2: tips hidden; each is reported once per flight and date
    public final void reportCheckInTipsStatus(@NonNull FlightTicket flightTicket, int status) {
        String str = "";
        if (status == 1) {
            String startDate = getStartDate(flightTicket);

            String key = flightTicket.flightNumber + startDate;
            int reportStatus = getReportStatus(key);
            // Only a stored 1 blocks this branch, so a show after a hide is reported again and
            // overwrites the stored status with 1.
            if (reportStatus == 1) {
                AppLog.debug(TAG, "TravelCardData: reportCheckInTipsStatus, show repeat");
                return;
            }
            str = ResourceUtils.getString(R.string.notranslate_appear);
            saveReportStatus(key, status);
        } else if (status == 2) {
            String startDate = getStartDate(flightTicket);

            String key = flightTicket.flightNumber + startDate;
            int reportStatus = getReportStatus(key);
            if (reportStatus == 2) {
                AppLog.debug(TAG, "TravelCardData: reportCheckInTipsStatus, hide repeat");
                return;
            } else if (reportStatus == 1) {
                str = ResourceUtils.getString(R.string.remove_card);
                saveReportStatus(key, status);
            }
        }

        // str stays empty for skipped cases and for any status other than 1 or 2, so nothing is
        // sent.
        if (!TextUtils.isEmpty(str)) {
            AppLog.debug(TAG, "TravelCardData: reportCheckInTipsStatus, param=" + str);
            ErrorBuryingPoint.reportError("trv", ResourceUtils.getString(R.string.notranslate_checkin_notice_state), "client", str);
        }
    }

    public void updateTimeDescription(@NonNull FlightTicket flightTicket) {
        AppLog.debug(TAG, "updateTimeDescription, " + FlightTimeUtils.formatDateTime(flightTicket.startTime) + ", " + (flightTicket.readyStartTime > 0 ? FlightTimeUtils.formatDateTime(flightTicket.readyStartTime) : "0") + ", " + (flightTicket.realStartTime > 0 ? FlightTimeUtils.formatDateTime(flightTicket.realStartTime) : "0") + ", " + flightTicket.flightSubStatus + ", id=" + flightTicket.ticketId);
        // Tips are shown only while departure is delayed and the current time is not yet past
        // departure; an arrival delay and all other states just clear the flag without reporting.
        if (flightTicket.isDepartStateDelay()) {
            if (!flightTicket.isAfterDepartTime(System.currentTimeMillis())) {
                flightTicket.showCheckInTips = true;
                reportCheckInTipsStatus(flightTicket, 1);
            } else {
                flightTicket.showCheckInTips = false;
                reportCheckInTipsStatus(flightTicket, 2);
            }
        } else if (flightTicket.isArrivalStateDelay()) {
            flightTicket.showCheckInTips = false;
        } else {
            flightTicket.showCheckInTips = false;
        }

        AppLog.debug(TAG, "showCheckInTips: " + flightTicket.showCheckInTips);
    }
}
