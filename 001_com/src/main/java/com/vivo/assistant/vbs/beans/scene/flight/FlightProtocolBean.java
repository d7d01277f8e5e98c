/*
 * Holds one flight card's protocol data in public fields and derives display values from it:
 * departure and arrival clock times, a card stage number, a main status key, a formatted date and
 * the day offset between departure and arrival. Times are epoch milliseconds kept as decimal
 * strings. The time getters prefer the actual field (flight_start_time, flight_end_time) when it
 * is non-empty and fall back to the planned one. Getters only read fields and change no state. The
 * nested builder gathers values through chained with-methods and copies them onto a new bean in
 * build().
 */
package com.vivo.assistant.vbs.beans.scene.flight;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.vivo.assistant.baseapp.sdk.protocol.BaseProtocolModel;
import com.vivo.assistant.vbs.R;

import app.calendar2.CalendarUtil;

import app.log3.JoviLog;
import app.log3.TimeUtils;

import app.resource.ResourceUtils;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

@Keep
public class FlightProtocolBean extends BaseProtocolModel {
    public static final String TAG = "FlightProtocolBean";
    /**
     * getFlightMainStatus reads index 0 for a boarding gate change and index 1 for a carousel
     * change, so it returns "" unless the list has at least two entries.
     */
    public List<AirportBean> airports;
    public List<AirPortInfo> allAirports;
    public String boardingStatus;
    public String card_key;
    public String checkinStatus;
    public String company;
    public String end_city;
    public String flight_data_source;
    /**
     * Expected as yyyy-MM-dd, because getFlightDate parses it with exactly that pattern.
     */
    public String flight_date;
    /**
     * Actual arrival in epoch milliseconds as a string; when empty, the arrival getters and
     * getOffsetDays fall back to flight_plan_end_time.
     */
    public String flight_end_time;
    /**
     * A timezone ID passed to TimeUtils and TimeZone.getTimeZone; when empty, arrival times are
     * formatted in the device default zone and getOffsetDays returns 0.
     */
    public String flight_end_timezone;
    public String flight_no;
    public String flight_plan_end_time;
    public String flight_plan_start_time;
    public int flight_show_check_in_tips;
    public String flight_start_time;
    public String flight_start_timezone;
    /**
     * Compared as string codes: "4" and "7" in getFlightCardStatus, "11" and "9" in
     * getFlightMainStatus.
     */
    public String flight_status;
    /**
     * -1 together with an empty flight_status means no status at all; values 3, 4 and 5 map to
     * card stages 5, 7 and 6.
     */
    public int flight_sub_state;
    public String fly_time;
    public int id;
    public int interval_d;
    public boolean isDomesticFlight;
    public String messageContent;
    public String middleCity;
    public int needShowExistUme;
    public boolean needShowObrivikOrHbFlight;
    public String notificationHbType;
    public String originalFlightNumber;
    public long originalStartTime;
    public String requestTimeStamp;
    public String seatNum;
    public String start_city;
    public String obriVikNotificationType;
    public int ticketSource;
    public String ticket_status;
    public int version;

    /**
     * True only when the whole string parses as a signed decimal long. null and "" give false, and
     * so does text with spaces, a decimal point or a value beyond the long range, because
     * Long.parseLong throws NumberFormatException and that is caught.
     */
    public boolean isLong(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            Long.parseLong(str);
            return true;
        } catch (NumberFormatException unused) {
            return false;
        }
    }

    /**
     * Picks the actual arrival time if one is set, otherwise the planned one. The value is
     * formatted with TimeUtils.formatHourMinuteInZone in the arrival zone, or in the device
     * default zone when no arrival zone is set. Non-numeric input gives "--".
     */
    public String getFlightArrivalTime() {
        String str = this.flight_plan_end_time;
        if (!TextUtils.isEmpty(this.flight_end_time)) {
            str = this.flight_end_time;
        }
        if (!isLong(str)) {
            return "--";
        }
        long parseLong = Long.parseLong(str);
        String timeStr = "--";
        // A millisecond value of zero or less counts as no time and keeps "--".
        if (parseLong > 0) {
            if (!TextUtils.isEmpty(this.flight_end_timezone)) {
                timeStr = TimeUtils.formatHourMinuteInZone(parseLong, this.flight_end_timezone);
            } else {
                timeStr = TimeUtils.formatHourMinuteInZone(parseLong, TimeZone.getDefault().getID());
            }
        }
        JoviLog.debug(TAG, "getFlightDepartureTime timeStr=" + timeStr);
        return timeStr;
    }

    /**
     * Maps the data to card stages 0 to 9 in a fixed priority. No data at all gives 0.
     * flight_status "4" gives 9 and "7" gives 8, and these win over sub states 4, 5 and 3, which
     * give 7, 6 and 5. Otherwise the minutes until departure choose 4, 3, 2 or 1.
     */
    public int getFlightCardStatus() {
        // Both conditions must hold. A bean built with the builder but without withFlightSubState
        // has sub state 0, not -1, so it skips this early return.
        if (TextUtils.isEmpty(this.flight_status) && this.flight_sub_state == -1) {
            JoviLog.debug(TAG, "flightStatus = null && flightSubStatus = -1");
            return 0;
        }
        JoviLog.debug(TAG, "flightStatus : " + this.flight_status + ", flightSubStatus: " + this.flight_sub_state);
        // Computed before any status check, so it runs even when a status code decides the result.
        // It needs the chosen start time to be numeric, or Long.parseLong throws.
        int distanceFlyMinutes = getDistanceFlyMinutes();
        if (TextUtils.equals("4", this.flight_status)) {
            return 9;
        }
        if (TextUtils.equals("7", this.flight_status)) {
            return 8;
        }
        int i = this.flight_sub_state;
        if (i == 4) {
            return 7;
        }
        if (i == 5) {
            return 6;
        }
        if (i == 3) {
            return 5;
        }
        // Example: departure 120 minutes away fails the 45 test and passes the 300 test, giving 3.
        // A departure already past is clamped to 0 and gives 4. 2000 minutes exceeds 1440 and
        // gives 1.
        if (distanceFlyMinutes <= 45) {
            return 4;
        }
        if (distanceFlyMinutes <= 300) {
            return 3;
        }
        return distanceFlyMinutes <= 1440 ? 2 : 1;
    }

    /**
     * Whole minutes from now until departure, using the actual time if set and the planned time
     * otherwise. The division truncates toward zero and Math.max clamps past departures to 0.
     * Example: 90,500 ms ahead gives 90500 / 60000 = 1.
     */
    public int getDistanceFlyMinutes() {
        String str = TextUtils.isEmpty(this.flight_start_time) ? this.flight_plan_start_time : this.flight_start_time;
        return Math.max((int) ((Long.parseLong(str) - System.currentTimeMillis()) / 60000), 0);
    }

    /**
     * Reformats flight_date from yyyy-MM-dd into the pattern held in the M_d string resource. A
     * date in any other form makes LocalDate.parse throw DateTimeParseException.
     */
    public String getFlightDate() {
        return LocalDate.parse(this.flight_date, DateTimeFormatter.ofPattern("yyyy-MM-dd")).format(DateTimeFormatter.ofPattern(ResourceUtils.getString(R.string.M_d)));
    }

    /**
     * Mirrors getFlightArrivalTime with the start time fields, formatting in the departure zone or
     * in the device default zone.
     */
    public String getFlightDepartureTime() {
        String str = this.flight_plan_start_time;
        if (!TextUtils.isEmpty(this.flight_start_time)) {
            str = this.flight_start_time;
        }
        if (!isLong(str)) {
            return "--";
        }
        long parseLong = Long.parseLong(str);
        String timeStr = "--";
        // Zero or a negative value keeps "--", the same as a non-numeric value.
        if (parseLong > 0) {
            if (!TextUtils.isEmpty(this.flight_start_timezone)) {
                timeStr = TimeUtils.formatHourMinuteInZone(parseLong, this.flight_start_timezone);
            } else {
                timeStr = TimeUtils.formatHourMinuteInZone(parseLong, TimeZone.getDefault().getID());
            }
        }
        JoviLog.debug(TAG, "getFlightDepartureTime timeStr=" + timeStr);
        return timeStr;
    }

    /**
     * Returns a key string by priority: cancelled ("11"), delayed ("9"), then a carousel change on
     * the second airport, then a boarding gate change on the first. It returns "" when none
     * applies or fewer than two airports are listed.
     */
    public String getFlightMainStatus() {
        if (this.airports.size() < 2) {
            JoviLog.debug(TAG, "getFlightMainStatus airports size < 2");
            return "";
        }
        return TextUtils.equals("11", this.flight_status) ? "flight_status_cancel" : TextUtils.equals("9", this.flight_status) ? "flight_status_delay" : this.airports.get(1).carouselChange ? "flight_carousel_change" : this.airports.get(0).boardingGateChange ? "flight_board_gate_change" : "";
    }

    /**
     * Counts how many calendar days the arrival date lies after the departure date, reading each
     * date in its own zone. It needs both zone IDs and all four time strings numeric, otherwise it
     * returns 0. A result outside -1..9, or any exception, also leaves 0.
     */
    public int getOffsetDays() {
        int offsetDays = 0;
        try {
            TimeZone endZone = null;
            // An unknown but non-empty ID makes TimeZone.getTimeZone return GMT rather than null.
            // So only an empty ID or a non-numeric time reaches the null check below.
            TimeZone startZone = (TextUtils.isEmpty(this.flight_start_timezone) || !isLong(this.flight_plan_start_time) || !isLong(this.flight_start_time)) ? null : TimeZone.getTimeZone(this.flight_start_timezone);
            if (!TextUtils.isEmpty(this.flight_end_timezone) && isLong(this.flight_plan_end_time) && isLong(this.flight_end_time)) {
                endZone = TimeZone.getTimeZone(this.flight_end_timezone);
            }
            if (startZone == null || endZone == null) {
                JoviLog.info(TAG, "getOffsetDays timezone error netStartTimeZone = " + startZone + " netEndTimeZone = " + endZone);
                return 0;
            }
            // Planned times are used first. The block below switches to the actual times when
            // either actual time differs from its plan.
            Calendar startCalendar = CalendarUtil.calendarFromMillisInZone(Long.parseLong(this.flight_plan_start_time), startZone);
            Calendar endCalendar = CalendarUtil.calendarFromMillisInZone(Long.parseLong(this.flight_plan_end_time), endZone);
            if (!TextUtils.equals(this.flight_plan_start_time, this.flight_start_time) || !TextUtils.equals(this.flight_plan_end_time, this.flight_end_time)) {
                JoviLog.debug(TAG, "planStartTime=" + Long.parseLong(this.flight_plan_start_time) + ",planEndTime=" + this.flight_plan_end_time + ",departureTime=" + this.flight_start_time + ",arrivalTime=" + this.flight_end_time);
                startCalendar = CalendarUtil.calendarFromMillisInZone(Long.parseLong(this.flight_start_time), startZone);
                endCalendar = CalendarUtil.calendarFromMillisInZone(Long.parseLong(this.flight_end_time), startZone);
            }
            // Both dates are pinned to 00:00:01 and parsed in the same UTC zone, so their gap
            // is whole days. A departure date one day before the arrival date gives 86400 seconds,
            // which divides to 1.
            String startDateStr = CalendarUtil.formatCalendarPatternInZone(startCalendar, "yyyy-MM-dd", startZone) + " 00:00:01";
            String endDateStr = CalendarUtil.formatCalendarPatternInZone(endCalendar, "yyyy-MM-dd", endZone) + " 00:00:01";
            long timeInMillis = CalendarUtil.parseDateTimeInZone(startDateStr, TimeZone.getTimeZone("UTC")).getTimeInMillis();
            long timeInMillis2 = CalendarUtil.parseDateTimeInZone(endDateStr, TimeZone.getTimeZone("UTC")).getTimeInMillis();
            long days = ((timeInMillis2 / 1000) - (timeInMillis / 1000)) / 86400;
            // Only a plausible day offset is accepted
            if (days > -2 && days < 10) {
                // Keeps -1 through 9. Example: a 12-day gap is rejected and 0 is returned.
                offsetDays = (int) days;
            } else {
                JoviLog.debug(TAG, "getOffsetDays is error ,so return 0");
            }
            JoviLog.debug(TAG, "offSetDays = " + offsetDays + ",days = " + days + ",newStartTime = " + timeInMillis + ",newEndTime = " + timeInMillis2 + ",newStartTimeStr = " + startDateStr + ",newEndTimeStr =" + endDateStr);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "getOffsetDays Exception: ", e);
        }
        return offsetDays;
    }

    /**
     * Mutable builder with one field for each bean field except notificationHbType, which build()
     * leaves null. Unset values keep Java defaults (null, 0, false). A builder may call build()
     * more than once, and each call yields a separate bean with the same values.
     */
    public static final class FlightProtocolBuilder {
        public List<AirportBean> airports;
        public List<AirPortInfo> allAirports;
        public String boardingStatus;
        public String card_key;
        public String checkinStatus;
        public String company;
        public String end_city;
        public String flight_data_source;
        public String flight_date;
        public String flight_end_time;
        public String flight_end_timezone;
        public String flight_no;
        public String flight_plan_end_time;
        public String flight_plan_start_time;
        public int flight_show_check_in_tips;
        public String flight_start_time;
        public String flight_start_timezone;
        public String flight_status;
        public int flight_sub_state;
        public String fly_time;
        public int id;
        public int interval_d;
        public boolean isDomesticFlight;
        public String messageContent;
        public String middleCity;
        public int needShowExistUme;
        public boolean needShowObrivikOrHbFlight;
        public String originalFlightNumber;
        public long originalStartTime;
        public String requestTimeStamp;
        public String seatNum;
        public String start_city;
        public String obriVikNotificationType;
        public int ticketSource;
        public String ticket_status;
        public int version;

        /**
         * Plain factory. Each with-method stores its argument and returns this, so calls can be
         * chained in any order before build().
         */
        public static FlightProtocolBuilder create() {
            return new FlightProtocolBuilder();
        }

        public FlightProtocolBuilder withTicketStatus(String str) {
            this.ticket_status = str;
            return this;
        }

        public FlightProtocolBuilder withCompany(String str) {
            this.company = str;
            return this;
        }

        /**
         * Pass -1 to mark the sub state as unset. The default 0 does not count as unset in
         * getFlightCardStatus.
         */
        public FlightProtocolBuilder withFlightSubState(int i) {
            this.flight_sub_state = i;
            return this;
        }

        public FlightProtocolBuilder withId(int i) {
            this.id = i;
            return this;
        }

        public FlightProtocolBuilder withFlightPlanEndTime(String str) {
            this.flight_plan_end_time = str;
            return this;
        }

        public FlightProtocolBuilder withFlightStartTimezone(String str) {
            this.flight_start_timezone = str;
            return this;
        }

        public FlightProtocolBuilder withFlightPlanStartTime(String str) {
            this.flight_plan_start_time = str;
            return this;
        }

        public FlightProtocolBuilder withFlyTime(String str) {
            this.fly_time = str;
            return this;
        }

        public FlightProtocolBuilder withIntervalD(int i) {
            this.interval_d = i;
            return this;
        }

        public FlightProtocolBuilder withFlightStatus(String str) {
            this.flight_status = str;
            return this;
        }

        public FlightProtocolBuilder withFlightShowCheckInTips(int i) {
            this.flight_show_check_in_tips = i;
            return this;
        }

        public FlightProtocolBuilder withFlightEndTimezone(String str) {
            this.flight_end_timezone = str;
            return this;
        }

        public FlightProtocolBuilder withFlightNo(String str) {
            this.flight_no = str;
            return this;
        }

        public FlightProtocolBuilder withStartCity(String str) {
            this.start_city = str;
            return this;
        }

        public FlightProtocolBuilder withEndCity(String str) {
            this.end_city = str;
            return this;
        }

        public FlightProtocolBuilder withCardKey(String str) {
            this.card_key = str;
            return this;
        }

        public FlightProtocolBuilder withFlightEndTime(String str) {
            this.flight_end_time = str;
            return this;
        }

        public FlightProtocolBuilder withFlightDataSource(String str) {
            this.flight_data_source = str;
            return this;
        }

        /**
         * Stores the list reference itself. build() hands that same reference to the bean, so
         * later changes to the list show through it.
         */
        public FlightProtocolBuilder withAirports(List<AirportBean> list) {
            this.airports = list;
            return this;
        }

        public FlightProtocolBuilder withAllAirports(List<AirPortInfo> list) {
            this.allAirports = list;
            return this;
        }

        public FlightProtocolBuilder withFlightDate(String str) {
            this.flight_date = str;
            return this;
        }

        public FlightProtocolBuilder withFlightStartTime(String str) {
            this.flight_start_time = str;
            return this;
        }

        public FlightProtocolBuilder withTicketSource(int i) {
            this.ticketSource = i;
            return this;
        }

        public FlightProtocolBuilder withNeedShowExistUme(int i) {
            this.needShowExistUme = i;
            return this;
        }

        public FlightProtocolBuilder withOriginalFlightNumber(String str) {
            this.originalFlightNumber = str;
            return this;
        }

        public FlightProtocolBuilder withOriginalStartTime(long j) {
            this.originalStartTime = j;
            return this;
        }

        public FlightProtocolBuilder withMessageContent(String str) {
            this.messageContent = str;
            return this;
        }

        public FlightProtocolBuilder withRequestTimeStamp(String str) {
            this.requestTimeStamp = str;
            return this;
        }

        public FlightProtocolBuilder withNeedShowObrivikOrHbFlight(boolean z) {
            this.needShowObrivikOrHbFlight = z;
            return this;
        }

        public FlightProtocolBuilder withObriVikNotificationType(String str) {
            this.obriVikNotificationType = str;
            return this;
        }

        public FlightProtocolBuilder withVersion(int i) {
            this.version = i;
            return this;
        }

        public FlightProtocolBuilder withMiddleCity(String str) {
            this.middleCity = str;
            return this;
        }

        public FlightProtocolBuilder withDomesticFlight(boolean z) {
            this.isDomesticFlight = z;
            return this;
        }

        public FlightProtocolBuilder withSeatNum(String str) {
            this.seatNum = str;
            return this;
        }

        public FlightProtocolBuilder withCheckinStatus(String str) {
            this.checkinStatus = str;
            return this;
        }

        public FlightProtocolBuilder withBoardingStatus(String str) {
            this.boardingStatus = str;
            return this;
        }

        /**
         * Assigns every builder field to a new bean one by one. Lists are shared by reference and
         * all other values are copied.
         */
        public FlightProtocolBean build() {
            FlightProtocolBean flightProtocolBean = new FlightProtocolBean();
            flightProtocolBean.ticket_status = this.ticket_status;
            flightProtocolBean.company = this.company;
            flightProtocolBean.flight_sub_state = this.flight_sub_state;
            flightProtocolBean.id = this.id;
            flightProtocolBean.flight_plan_end_time = this.flight_plan_end_time;
            flightProtocolBean.flight_start_timezone = this.flight_start_timezone;
            flightProtocolBean.flight_plan_start_time = this.flight_plan_start_time;
            flightProtocolBean.fly_time = this.fly_time;
            flightProtocolBean.interval_d = this.interval_d;
            flightProtocolBean.flight_status = this.flight_status;
            flightProtocolBean.flight_show_check_in_tips = this.flight_show_check_in_tips;
            flightProtocolBean.flight_end_timezone = this.flight_end_timezone;
            flightProtocolBean.flight_no = this.flight_no;
            flightProtocolBean.start_city = this.start_city;
            flightProtocolBean.end_city = this.end_city;
            flightProtocolBean.card_key = this.card_key;
            flightProtocolBean.flight_end_time = this.flight_end_time;
            flightProtocolBean.flight_data_source = this.flight_data_source;
            flightProtocolBean.airports = this.airports;
            flightProtocolBean.allAirports = this.allAirports;
            flightProtocolBean.flight_date = this.flight_date;
            flightProtocolBean.flight_start_time = this.flight_start_time;
            flightProtocolBean.ticketSource = this.ticketSource;
            flightProtocolBean.needShowExistUme = this.needShowExistUme;
            flightProtocolBean.originalFlightNumber = this.originalFlightNumber;
            flightProtocolBean.originalStartTime = this.originalStartTime;
            flightProtocolBean.messageContent = this.messageContent;
            flightProtocolBean.requestTimeStamp = this.requestTimeStamp;
            flightProtocolBean.needShowObrivikOrHbFlight = this.needShowObrivikOrHbFlight;
            flightProtocolBean.obriVikNotificationType = this.obriVikNotificationType;
            flightProtocolBean.version = this.version;
            flightProtocolBean.middleCity = this.middleCity;
            flightProtocolBean.isDomesticFlight = this.isDomesticFlight;
            flightProtocolBean.seatNum = this.seatNum;
            flightProtocolBean.checkinStatus = this.checkinStatus;
            flightProtocolBean.boardingStatus = this.boardingStatus;
            return flightProtocolBean;
        }
    }
}
