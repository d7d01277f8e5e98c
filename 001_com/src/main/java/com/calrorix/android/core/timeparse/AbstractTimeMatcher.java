/*
 * Base for time matchers that turn a matched date string into BubbleEntity results. The
 * five-argument parseTime stores the current time, message body and input index in fields, then
 * calls the subclass's two-argument parseTime, so those fields are only meaningful during that
 * call. Static helpers shift a time one year ahead, test for empty or "null" text, and skip short
 * runs of digits and separators.
 */
package com.calrorix.android.core.timeparse;

import android.text.TextUtils;

import com.calrorix.android.data.BubbleEntity;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

abstract class AbstractTimeMatcher {
    protected static final boolean ENABLE_THREE_LETTERS_LIMIT = true;
    
    protected static final long ONE_DAY = 24 * 60 * 60 * 1000;
    protected static final long ONE_HOUR = 60 * 60 * 1000;
    protected static final long ONE_MINUTE = 60 * 1000;
    private static final long MONTH = 30 * ONE_DAY;
    private static final int SHOW_TYPE = 2;

    private static final Pattern PATTER_IGNORE = Pattern.compile("[\\d\\-/~\\.]{1,5}");

    protected long currentTime;
    protected String body;
    protected int inputIndex;

    /**
     * 计算真实时间戳：time大于currentTime且currentTime的下一年与time相差不足两个月时返回该下一年，否则返回currentTime
     */
    public static long calculateRealTimeStamp(long time, long currentTime) {
        // Example: if currentTime plus one year lands 10 days after time, the gap is under 2 *
        // MONTH (60 days) and the next-year value is returned; when time is not after currentTime,
        // or the gap is larger, currentTime itself comes back.
        if (time > currentTime) {
            long temp = getDayInNextYear(currentTime);
            if (temp - time < 2 * MONTH) {
                return temp;
            }
        }
        return currentTime;

    }

    /**
     * Adds one calendar year in the default time zone, so the result is not always currentTime
     * plus 365 days.
     */
    private static long getDayInNextYear(long timeMillisecond) {
        Calendar c = Calendar.getInstance();
        Date date = new Date(timeMillisecond);
        c.setTime(date);
        c.add(Calendar.YEAR, 1);
        return c.getTimeInMillis();
    }

    public static boolean isEmpty(String str) {
        // The literal text "null" counts as empty, as do null and "".
        return TextUtils.isEmpty(str) || "null".equals(str);
    }

    public BubbleEntity createCommonEntity() {
        BubbleEntity bubbleEntity = new BubbleEntity();
        // Every entity made here starts with id "-4" and show type 2; callers fill in the rest.
        bubbleEntity.setId("-4");
        bubbleEntity.setShowType(SHOW_TYPE);
        return bubbleEntity;
    }

    /**
     * 是否过滤掉，比如：. - ~ 之类的
     */
    public boolean isFilterOut(String text) {
        return isIgnoreString(text);
    }

    public boolean isIgnoreString(String text) {
        // The whole text must be one to five digits or - / ~ . characters: "12-05" is ignored,
        // while "123456" and an empty string are not.
        final Matcher matcher = PATTER_IGNORE.matcher(text);
        if (matcher.matches()) {
            return true;
        }
        return false;
    }

    public String parseTime(String date, List<BubbleEntity> list, long currentTime, String body,
            int inputIndex) {
        this.currentTime = currentTime;
        this.body = body;
        this.inputIndex = inputIndex;
        return parseTime(date, list);
    }

    public abstract String parseTime(String date, List<BubbleEntity> list);

}
