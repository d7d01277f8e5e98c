/*
 * Builds the display text for a trip's times: the start time and the end time, each optionally
 * followed by an original time in struck-through parentheses, then a note. getText returns this
 * text without spans. getCharSequence keeps the strikethrough, using either the stored type or one
 * passed in.
 */
package com.vivo.assistant.ui.priberix;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;

import java.io.Serializable;

public final class TextInfo implements Serializable {
    private static final int TYPE_DELAY = 9;//出行延误
    private static final int TYPE_NO_VALUE = -1;//无延误
    public String startDateTime;// 起始日期
    public String endDateTime;// 到达日期
    public String invalidStartTime;//被划掉的起始时间
    public String invalidEndTime;
    public String description;// 额外消息 例如 晚点信息等
    public int textInfoType;
    /**
     * 获取内容
     */
    public String getText() {
        return getSpannable(textInfoType).toString();
    }

    public CharSequence getCharSequence() {
        return getSpannable(textInfoType);
    }
    /**
     * Ignores textInfoType; passing 9 yields only the description.
     */
    public CharSequence getCharSequence(int needType) {
        return getSpannable(needType);
    }

    /**
     * Worked example: start "08:10", invalidStartTime "07:50", end "10:30" and description "Late"
     * give "08:10(07:50)10:30  Late" with only 07:50 struck through; an empty field is skipped
     * together with its brackets.
     */
    private SpannableStringBuilder getSpannable(int returnType) {
        SpannableStringBuilder timeStr = new SpannableStringBuilder();
        if (returnType == TYPE_DELAY) {
            if (!TextUtils.isEmpty(description)) {
                timeStr.append(description);
            }
            return timeStr;
        }
        if (!TextUtils.isEmpty(startDateTime)) {
            timeStr.append(startDateTime);
        }
        if (!TextUtils.isEmpty(invalidStartTime)) {
            timeStr.append("(").append(invalidStartTime).append(")");
            String tmp = timeStr.toString();
            timeStr.setSpan(new StrikethroughSpan(), tmp.indexOf("(") + 1, tmp.indexOf(")"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        if (!TextUtils.isEmpty(endDateTime)) {
            timeStr.append(endDateTime);
        }
        if (!TextUtils.isEmpty(invalidEndTime)) {
            timeStr.append("(").append(invalidEndTime).append(")");
            String tmp = timeStr.toString();
            // Searching for "(" plus the old end time skips the start pair, and lastIndexOf finds
            // the closing bracket that was just appended.
            timeStr.setSpan(new StrikethroughSpan(), tmp.indexOf("(" + invalidEndTime) + 1, tmp.lastIndexOf(")"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        if (!TextUtils.isEmpty(description)) {
            timeStr.append("  ").append(description);
        }
        return timeStr;
    }
}
