/*
 * Supplies the flight settings that a base action parser needs to turn a flight card into a
 * calendar entry. These are the reminder label, the keys read for start and end times, the card
 * type codes it handles, and a title built from three card values. Each array getter returns a
 * clone, so callers cannot change the shared static arrays.
 */
package com.calrorix.android.core.cardbaseaction;

import android.text.TextUtils;

import com.calrorix.android.smscard.CardBase;

public class FlightCardbaseActionParser extends BaseActionParser {
    private static final String TIPS = "登机提醒";
    /**
     * The start keys cover the departure time, the second-leg departure time and several
     * refund-related times. The end keys cover the two arrival times.
     */
    private static final String[] START_TIME_KEYS = { "起飞时间", "第二程起飞时间", "退款时间", "退票受理时间", "退票截止时间", "到账时间" };
    private static final String[] END_TIME_KEYS = { "到达时间", "第二程到达时间" };
    private static final String[] TITLE_KEYS = { "航班", "起飞时间", "出发地" };
    private static final String[] FLIGHT_TYPES = { "07FF37FF", "07FF43FF", "07FF87FF", "070387FF",
            "070437FF", "070442FF", "070443FF", "070487FF", "070488FF", "07FF97FF",
            "070497FF", "07FF49FF", "07FF46FF", "07FF36FF" };

    @Override
    public String getContext() {
        return TIPS;
    }

    @Override
    public String[] getStartTimeKeys() {
        return START_TIME_KEYS.clone();
    }

    @Override
    public String[] getEndTimeKeys() {
        return END_TIME_KEYS.clone();
    }

    @Override
    public String getTitle(CardBase cardbase) {
        final int key_flight = 0;
        final int key_time = 1;
        final int key_place = 2;
        StringBuilder sb = new StringBuilder();
        String flight = getValueByKey(cardbase, TITLE_KEYS[key_flight]);
        String time = getValueByKey(cardbase, TITLE_KEYS[key_time]);
        String place = getValueByKey(cardbase, TITLE_KEYS[key_place]);

        // Returns null only when the flight, the time and the place are all empty. Otherwise each
        // empty part is skipped, the first key itself labels the flight number, and the text
        // always ends with the departure word. For example, flight "CA123" and time "08:00" with
        // no place give "航班 CA123 08:00 起飞".
        if (TextUtils.isEmpty(flight) && TextUtils.isEmpty(time) && TextUtils.isEmpty(place)) {
            return null;
        }

        if (!TextUtils.isEmpty(flight)) {
            sb.append(TITLE_KEYS[key_flight]).append(" ").append(flight).append(" ");
        }

        if (!TextUtils.isEmpty(time)) {
            sb.append(time).append(" ");
        }

        if (!TextUtils.isEmpty(place)) {
            sb.append(place).append(" ");
        }

        sb.append("起飞");

        return sb.toString();
    }

    @Override
    public String[] getTypes() {
        return FLIGHT_TYPES.clone();
    }

    @Override
    public long getChildrenEndTime(long startTime) {
        // The end time is the start time unchanged, so an end time taken from here gives an event
        // of zero length, and a start of -1 stays -1.
        return startTime;
    }

    public boolean isAllDateEvent() {
        return false;
    }

}
