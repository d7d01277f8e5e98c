/*
 * Builds the display text for a time entry. Type 9 shows the description alone. Any other type
 * shows the start and end times, each followed by a struck-through replaced time in parentheses,
 * then the description. All three public getters go through getSpannable, and getText drops the
 * spans to return plain text.
 */
package com.vivo.assistant.ui.priberix;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;

import java.io.Serializable;

public final class TextInfo implements Serializable {
    private static final int TYPE_DELAY = 9;
    private static final int TYPE_NO_VALUE = -1;
    public String description;
    public String endDateTime;
    public String invalidEndTime;
    public String invalidStartTime;
    public String startDateTime;
    public int textInfoType;

    public String getText() {
        return getSpannable(this.textInfoType).toString();
    }

    public CharSequence getCharSequence() {
        return getSpannable(this.textInfoType);
    }

    public CharSequence getCharSequence(int type) {
        return getSpannable(type);
    }

    /**
     * Example: start "08:00", invalid start "07:30", end "10:00", invalid end "09:30" and
     * description "x" give "08:00(07:30)10:00(09:30)  x", with both bracketed times struck
     * through. Empty or null parts are skipped.
     */
    private SpannableStringBuilder getSpannable(int textInfoType) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Type 9 ignores every time field, so with no description the builder comes back empty.
        if (textInfoType == TYPE_DELAY) {
            if (!TextUtils.isEmpty(this.description)) {
                ssb.append(this.description);
            }
            return ssb;
        }
        if (!TextUtils.isEmpty(this.startDateTime)) {
            ssb.append(this.startDateTime);
        }
        if (!TextUtils.isEmpty(this.invalidStartTime)) {
            ssb.append("(").append(this.invalidStartTime).append(")");
            String newValue = ssb.toString();
            ssb.setSpan(new StrikethroughSpan(), newValue.indexOf("(") + 1, newValue.indexOf(")"), 34);
        }
        if (!TextUtils.isEmpty(this.endDateTime)) {
            ssb.append(this.endDateTime);
        }
        if (!TextUtils.isEmpty(this.invalidEndTime)) {
            ssb.append("(").append(this.invalidEndTime).append(")");
            String newValue2 = ssb.toString();
            // The second group is found by searching for "(" followed by invalidEndTime, so the
            // first group's parenthesis is not matched again. The span ends at the last ")".
            ssb.setSpan(new StrikethroughSpan(), newValue2.indexOf(new StringBuilder().append("(").append(this.invalidEndTime).toString()) + 1, newValue2.lastIndexOf(")"), 34);
        }
        if (!TextUtils.isEmpty(this.description)) {
            ssb.append("  ").append(this.description);
        }
        return ssb;
    }
}
