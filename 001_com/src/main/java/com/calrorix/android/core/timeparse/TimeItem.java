/*
 * Holds the parts of a parsed time expression as raw strings: one set for the start, one for the
 * end, plus any arrive words. Subclasses turn these into a DateReminderAction through getAction.
 * Every field starts as the empty string, and toString joins the fields back into text that
 * matchers compare against what they matched.
 */
package com.calrorix.android.core.timeparse;

import android.text.TextUtils;

import com.calrorix.android.data.bubbleAction.DateReminderAction;

public abstract class TimeItem {
    String startYear = "";
    String startMonth = "";
    String startWeek = "";
    String startDay = "";
    String startWeek2 = "";
    String startMoment = "";
    String startHours = "";
    String startMinutes = "";
    String startSeconds = "";
    String startSuffix = "";

    String endYear = "";
    String endMonth = "";
    String endWeek = "";
    String endDay = "";
    String endWeek2 = "";
    String endMoment = "";
    String endHours = "";
    String endMinutes = "";
    String endSeconds = "";
    String endSuffix = "";

    String arriveWords = "";

    /**
     * Resetting the end fields to "" makes a getAction such as TimeItemType1's fall back to the
     * start values.
     */
    public void clearEndTime() {
        endYear = "";
        endMonth = "";
        endWeek = "";
        endDay = "";
        endWeek2 = "";
        endMoment = "";
        endHours = "";
        endMinutes = "";
        endSeconds = "";
        endSuffix = "";
    }

    public abstract DateReminderAction getAction(long currentTime);

    /**
     * An empty string gives null; otherwise one trailing '/' or '\' is dropped, so "5/" becomes
     * "5" and "5//" becomes "5/".
     */
    public String removeEnding(String src) {
        if ("".equals(src)) {
            return null;
        }
        char last = src.charAt(src.length() - 1);
        if ('/' == last || '\\' == last) {
            return src.substring(0, src.length() - 1);
        }
        return src;
    }

    @Override
    public String toString() {
        // Fields are joined in declaration order with arriveWords between start and end, so
        // startHours "9" and startMinutes "30" give "930". Every literal "null" is removed,
        // including text from a field set to null.
        String value = (startYear + startMonth + startWeek + startDay + startWeek2 + startMoment + startHours
                + startMinutes + startSeconds + startSuffix + arriveWords + endYear + endMonth + endWeek + endDay
                + endWeek2 + endMoment + endHours + endMinutes + endSeconds + endSuffix).replace("null", "");
        // An item whose fields are all empty has no text, so null is returned rather than "".
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return removeEnding(value);
    }

}
