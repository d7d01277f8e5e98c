/*
 * Turns a parsed SMS card into a CalenderInfo reminder: parserCardbase checks the card's formatted
 * type against the subclass's codes, then getCalenderInfo reads start and end text from the card
 * data under the subclass's keys and converts it to timestamps through TimeReminderParser, with a
 * slash-date fallback. Subclasses supply keys, type codes, title and context text, and may
 * override the alarm lead and a fallback end time. The start lookup stores its raw text in
 * mStartTimeStr, which perfectEndTime reads to give a time-only end the start's date, so the start
 * must be resolved before the end.
 */
package com.calrorix.android.core.cardbaseaction;

import android.text.TextUtils;

import com.calrorix.android.core.timeparse.CalendarUtils;
import com.calrorix.android.core.timeparse.TimeReminderParser;
import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.CalenderInfo;
import com.calrorix.android.data.bubbleAction.ActionBase;
import com.calrorix.android.data.bubbleAction.DateReminderAction;
import com.calrorix.android.smscard.CardBase;
import com.calrorix.android.time.CheckTimeUtils;
import com.calrorix.android.time.TimeParseUtils;
import com.calrorix.android.utils.TedSDKLog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseActionParser {

    /**
     * Tag for TedSDKLog output from isAllDateEvent, handleEndTimeNoYear and perfectEndTime.
     */
    private final String TAG = BaseActionParser.class.getSimpleName();

    /**
     * 提醒提前时间
     *
     * @return 在起始时间前的时间值，单位分钟，默认2小时
     */
    public long getAlarmTime() {
        // HOUR is 60, so the default lead is 120; the bank parsers override this with 360.
        return 2 * HOUR;
    }

    /**
     * 获取事件信息
     *
     * @param cardbase
     * @return CalenderInfo
     */
    public CalenderInfo getCalenderInfo(CardBase cardbase) {
        if (cardbase == null) {
            return null;
        }
        // Kept so subclasses can read the current card through mCardBase from this point on.
        mCardBase = cardbase;
        // Must run before getEndTime: it records the start text in mStartTimeStr, which
        // perfectEndTime needs to complete a time-only end.
        long start = getStartTime(cardbase.getAllData());
        long end = getEndTime(cardbase.getAllData());
        // -1 means no end key was present or its text did not parse; the subclass hook may then
        // derive an end from the start.
        if (end == -1) {
            end = getChildrenEndTime(start);
        }

        // Without a start time no reminder is made, even when an end time was found.
        if (start != -1l) {
            CalenderInfo calenderInfo = new CalenderInfo();
            calenderInfo.startTime = start;
            calenderInfo.endTime = end;
            calenderInfo.alarmTime = getAlarmTime();
            calenderInfo.body = cardbase.getMessage();
            calenderInfo.context = getContext();
            calenderInfo.title = getTitle(cardbase);
            calenderInfo.isAllDateEvent = isAllDateEvent(start, end);
            // Raw start text under the first start key present; its position in the body becomes
            // index, and indexOf gives -1 when the body lacks it.
            calenderInfo.matchedWords = getMatchedWords(cardbase.getAllData());
            if (!TextUtils.isEmpty(calenderInfo.body)
                    && !TextUtils.isEmpty(calenderInfo.matchedWords)) {
                calenderInfo.index = calenderInfo.body
                        .indexOf(calenderInfo.matchedWords);

            }
            calenderInfo.body = cardbase.getMessage();
            return calenderInfo;
        }

        return null;
    }

    /**
     * Fallback end used when no end text resolves; the default -1 leaves the event without an end.
     */
    public long getChildrenEndTime(long start) {
        return -1;
    }

    /**
     * 根据卡片数据获取结束时间
     *
     * @param data
     * @return
     */
    public long getEndTime(Map<String, String> data) {
        return getTimestampFromStrings(getEndTimeKeys(), data, false);
    }

    /**
     * 根据卡片数据获取结束时间
     *
     * @param data
     * @return
     */
    public long getEndTimeWithoutStartDate(Map<String, String> data) {
        // 取得结束时间关键字
        String[] keys = getEndTimeKeys();
        // Unlike getEndTime, the raw text is parsed without perfectEndTime and the end of the
        // parsed range is kept; only the first end key present is tried.
        if (keys != null && keys.length > 0) {
            for (String key : keys) {
                if (data.containsKey(key)) {
                    return getEndTimeFromString(data.get(key));
                }
            }
        }

        return -1l;
    }

    /**
     * 通过结束时间文本获取结束时间时间戳
     *
     * @param endTimeStr
     * @return
     */
    public long getEndTimeFromString(String endTimeStr) {
        // Keeps the end of the parsed range; when no DateReminderAction comes back, a
        // slash-separated date is read relative to the latest received message's date, where 0
        // means failure and maps to -1.
        DateReminderAction action = getOriginTimeStamp(endTimeStr);
        if (action != null) {
            return action.endTime;
        } else {
            long ts = CalendarUtils.getContainSlashDateTimeStamp(
                    TimeReminderParser.getInstance()
                            .getLatestMessageReceivedDate(), endTimeStr);
            if (ts != 0) {
                return ts;
            }
        }

        return -1l;
    }

    /**
     * 取得起始时间关键字对应的原文
     *
     * @param data
     * @return
     */
    public String getMatchedWords(Map<String, String> data) {
        // A key present with a null value also ends the search and returns null.
        String[] keys = getStartTimeKeys();
        if (keys != null && keys.length > 0) {
            for (String key : keys) {
                if (data.containsKey(key)) {
                    return data.get(key);
                }
            }
        }

        return null;
    }

    /**
     * 调用TimeReminderParser解析时间
     *
     * @param timeStr
     * @return
     */
    public DateReminderAction getOriginTimeStamp(String timeStr) {
        // Only the first entity's first action counts; any other action type or an empty result
        // gives null so callers use their fallback.
        List<BubbleEntity> entities = TimeReminderParser.getInstance()
                .parseMessage(timeStr, null);
        if (entities != null && entities.size() > 0) {
            List<ActionBase> actions = entities.get(0).getActions();
            if (actions != null && actions.size() > 0) {
                ActionBase actionBase = actions.get(0);
                if (actionBase instanceof DateReminderAction) {
                    DateReminderAction action = (DateReminderAction) actionBase;
                    return action;
                }
            }
        }
        return null;
    }

    /**
     * 根据卡片数据获取开始时间
     *
     * @param data
     * @return
     */
    public long getStartTime(Map<String, String> data) {
        return getTimestampFromStrings(getStartTimeKeys(), data, true);
    }

    /**
     * 通过起始时间文本获取起始时间时间戳
     *
     * @param timeStr
     * @return
     */
    public long getStartTimeFromString(String timeStr) {
        // Same fallbacks as getEndTimeFromString, but keeps the start of the parsed range.
        DateReminderAction action = getOriginTimeStamp(timeStr);
        if (action != null) {
            return action.startTime;
        } else {
            long ts = CalendarUtils.getContainSlashDateTimeStamp(
                    TimeReminderParser.getInstance()
                            .getLatestMessageReceivedDate(), timeStr);
            if (ts != 0) {
                return ts;
            }
        }

        return -1l;
    }

    /**
     * 通过时间文本获取时间戳
     *
     * @param keys
     * @param data
     * @param isStart true，获取起始时间的时间戳；false，获取结束时间的时间戳
     * @return
     */
    public long getTimestampFromStrings(String[] keys,
                                        Map<String, String> data, boolean isStart) {
        // The first key present decides: if its text fails to parse the result is -1 and later
        // keys are not tried. Start and end text both go through getStartTimeFromString, so an end
        // timestamp is the start of the range parsed from the end text.
        if (keys != null && keys.length > 0) {
            for (String key : keys) {
                if (data.containsKey(key)) {
                    String timeStr = data.get(key);
                    if (isStart) {
                        mStartTimeStr = timeStr;
                    } else {
                        timeStr = perfectEndTime(timeStr);
                    }
                    return getStartTimeFromString(timeStr);
                }
            }
        }

        return -1;
    }

    /**
     * 取得卡片数据中对应key的值
     *
     * @param cardbase
     * @param key
     * @return
     */
    public String getValueByKey(CardBase cardbase, String key) {
        // Null for a missing key; getAllData() must not return null.
        return cardbase.getAllData().get(key);
    }

    /**
     * 结束时间的年份早于起始时间时，结束时间加一年
     *
     * @param startTime
     * @param endtime
     * @return
     */
    public long handleEndTimeNoYear(long startTime, long endtime) {
        // Example: a start in year Y+1 and an end parsed into year Y move the end to Y+1, keeping
        // month, day and time. Non-positive inputs or any exception return endtime unchanged.
        try {
            if (endtime > 0 && startTime > 0) {
                int startYear = CalendarUtils.getCurrentYear(startTime);
                int endYear = CalendarUtils.getCurrentYear(endtime);
                if (startYear > endYear) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(endtime);
                    cal.add(Calendar.YEAR, 1);
                    return cal.getTime().getTime();
                }
            }
        } catch (Exception e) {
            TedSDKLog.e(TAG, e.getMessage(), e);
        }

        return endtime;
    }

    /**
     * 匹配时间信息
     */
    protected static final String mEndTimeRegex = "(\\d{1,2})[:：]\\d{2}(?:[:：]\\d{2})?";
    /**
     * Date then time: '3月5日 14:00' gives group 1 '3月5日', group 2 '5' (day) and group 3 '14'
     * (hour); a four-digit year and '-', '.', '/' separators are optional.
     */
    protected static final String mStartTimeRegex ="((?:\\d{4}[年\\-\\./])?(?:1[0-2]|0?[1-9])[\\.月\\-/](\\d{1,2})[日]?)\\s*(\\d{1,2})[:：]\\d{2}(?:[:：]\\d{2})?";
    // 无年份时间匹配
    private static final String[] mTimeRegexsNoYear = new String[]{
            "(?:^|[即（\\(])\\d{1,2}[月\\.]\\d{1,2}[日号]",
            "(?:^|[)）])\\d{1,2}[\\.\\-]\\d{1,2}\\s+\\d{1,2}\\s*[:：]\\s*\\d{2}",
            "(?:^|[(（])\\d{1,2}[/.]\\d{1,2}[^/\\d\\.]",
    };

    protected static Pattern mStartTimePattern = Pattern.compile(mStartTimeRegex);
    protected static Pattern mEndTimePattern = Pattern.compile(mEndTimeRegex);
    private static Pattern[] mPatternsNoYear = new Pattern[mTimeRegexsNoYear.length];
    /**
     * Not reset between cards, so it holds the last start text this instance found; while null,
     * perfectEndTime's matcher call throws and the catch returns the end text unchanged.
     */
    private String mStartTimeStr;

    static {
        for (int i = 0; i < mTimeRegexsNoYear.length; i++) {
            mPatternsNoYear[i] = Pattern.compile(mTimeRegexsNoYear[i]);
        }
    }

    /**
     * 特殊补救措施：处理特殊日期2月29，当前月份已过2月时取下一年，若下一年非闰年则返回-2，不能添加事件
     *
     * @param time      相对时间（2月29|2-29）
     * @param startTime 起始时间点
     * @return >0: 返回有效时间戳；-1：需要使用其他测量继续计算；-2：特殊值
     */
    private long specialDueForPlaneFebruary(String time, long startTime) {

        // Handles text starting with 2月29日 or 2-29 once February has passed. Example: month 5 of
        // year Y: if Y+1 is a leap year, '<Y+1>年2月29日' or '<Y+1>-2-29' is parsed, otherwise -2
        // means no event can be added. In January or February, or with no match, the result is -1.
        String[] planeFebs = new String[]{"^0?2月29日", "^0?2-29"};
        for (int i = 0, len = planeFebs.length; i < len; i++) {
            Pattern pattern = Pattern.compile(planeFebs[i]);
            Matcher matcher = pattern.matcher(time);
            if (matcher.find()) {
                long calTime = System.currentTimeMillis();
                int yearLocal = TimeParseUtils.getCurrentYear(calTime);
                int monthLocal = TimeParseUtils.getCurrentMonth(calTime);
                if (monthLocal > 2) {
                    yearLocal++;

                    if (CheckTimeUtils.judgeIsLeapYear(yearLocal)) {
                        String timeFormatted = i == 0 ? yearLocal + "年" + time : yearLocal + "-" + time;
                        return getStartTimeFromString(timeFormatted);
                    } else {
                        return -2;
                    }

                }
            }
        }

        return -1;
    }

    /**
     * 处理时间字符串只有月日的起始时间（仅会议通知）
     *
     * @param cardbase
     * @param startTime
     * @return
     */
    public long handleStartTimeNoYear(CardBase cardbase, long startTime) {

        // Applies only to MeetingNoticeCardbaseActionParser instances with a positive start; every
        // other case returns startTime unchanged.
        if (cardbase != null && startTime > 0 && this instanceof MeetingNoticeCardbaseActionParser) {

            Map<String, String> data = cardbase.getAllData();
            String[] symbols = getStartTimeKeys();
            if (symbols != null && symbols.length > 0) {
                for (String symbol : symbols) {
                    // Only the first start key present is examined; the break below ends the
                    // search whether or not a pattern matched.
                    if (data != null && data.containsKey(symbol)) {
                        String time = data.get(symbol);

                        if (mPatternsNoYear != null && mPatternsNoYear.length > 0) {
                            for (int i = 0; i < mPatternsNoYear.length; i++) {
                                if (mPatternsNoYear[i].matcher(time).find()) {

                                    // 特殊补救措施：处理2月29特殊日期
                                    long time2 = specialDueForPlaneFebruary(time, startTime);
                                    // The February 29 code -2 becomes -1, so the caller gets no
                                    // valid start.
                                    if (time2 == -2) {
                                        return -1;
                                    } else if(time2 != -1) {
                                        startTime = time2;
                                    }

                                    // Recomputes from the card's parent and the possibly updated
                                    // start; a non-positive result lets the next no-year pattern
                                    // be tried.
                                    long updatedTime = TimeParseUtils.calculateRealTimeStamp(cardbase.getParent(), startTime, false, true);
                                    if (updatedTime > 0) {
                                        return updatedTime;
                                    }
                                }
                            }
                        }

                        break;
                    }
                }
            }

        }

        return startTime;
    }

    /**
     * 判断是否为全天事件
     *
     * @param start
     * @param end
     * @return
     */
    public boolean isAllDateEvent(long start, long end) {
        // All-day means start and end both sit at local midnight, a non-positive value counting as
        // midnight. Start at 00:00:00 with end -1 gives true; a 14:00 start gives false.
        int startHours = 0;
        int startMinutes = 0;
        int startSeconds = 0;
        int endHours = 0;
        int endMinutes = 0;
        int endSeconds = 0;
        TedSDKLog.d(TAG, "start =" + start);
        TedSDKLog.d(TAG, "endTime =" + end);
        Calendar calendar = Calendar.getInstance();
        if (start > 0) {
            Date startDate = new Date(start);
            calendar.setTime(startDate);
            startHours = calendar.get(Calendar.HOUR_OF_DAY);
            startMinutes = calendar.get(Calendar.MINUTE);
            startSeconds = calendar.get(Calendar.SECOND);
        }
        if (end > 0) {
            Date endDate = new Date(end);
            calendar.setTime(endDate);
            endHours = calendar.get(Calendar.HOUR_OF_DAY);
            endMinutes = calendar.get(Calendar.MINUTE);
            endSeconds = calendar.get(Calendar.SECOND);
        }

        TedSDKLog.d(TAG, "startHours = " + startHours + "startMinutes =" + startMinutes + "startSeconds =" + startSeconds + "endHours =" + endHours +
                "endMinutes =" + endMinutes + "endSeconds =" + endSeconds);

        if (startHours == 0 && startMinutes == 0 && startSeconds == 0 && endHours == 0 && endMinutes == 0 && endSeconds == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * TextUtils.equals compares exactly, so letter case must match the codes from getTypes; a null
     * or empty list matches nothing.
     */
    public boolean matchTypes(String actionType) {
        String[] types = getTypes();
        if (types != null && types.length > 0) {
            for (String type : types) {
                if (TextUtils.equals(actionType, type)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Entry point: a null card or an unhandled type gives null.
     */
    public CalenderInfo parserCardbase(CardBase cardbase) {
        if (cardbase != null && matchTypes(cardbase.getFormattedType())) {
            return getCalenderInfo(cardbase);
        }

        return null;
    }

    /**
     * 结束时间只有时分时，补全起始时间的日期
     *
     * @param time
     * @return
     */
    public String perfectEndTime(String time) {
        // Gives a time-only end the date of mStartTimeStr, one day later when the end hour is
        // below the start hour. Start '3月5日 22:00' with end '01:30': 1 < 22, day '5' becomes '6'
        // and '日' is dropped, giving '3月6 01:30'; end '23:30' gives '3月5日 23:30'.
        try {
            Matcher matcher = mEndTimePattern.matcher(time);
            if (matcher.matches()) {
                String hour = matcher.group(1);
                matcher = mStartTimePattern.matcher(mStartTimeStr);
                if (matcher.matches()) {
                    String originTime = matcher.group(1);
                    String originStartHour = matcher.group(3);

                    if (!TextUtils.isEmpty(originStartHour) && !TextUtils.isEmpty(originStartHour) &&
                            Integer.parseInt(originStartHour) > Integer.parseInt(hour)) {
                        String timeOrigin = matcher.group(2);
                        int timeInt = Integer.parseInt(timeOrigin);
                        timeInt++;
                        // lastIndexOf finds the day digits, which follow the month and optional
                        // year in group 1.
                        int timeOriginIndex = originTime.lastIndexOf(timeOrigin);

                        originTime = originTime.substring(0,
                                timeOriginIndex) + String.valueOf(timeInt);
                    }
                    if (!originTime.isEmpty()) {
                        StringBuffer sb = new StringBuffer(originTime);
                        sb.append(" ").append(time);
                        time = sb.toString();
                    }
                }
            }
        } catch (Exception ex) {
            TedSDKLog.e(TAG, ex.getMessage());
        }

        return time;
    }

    /**
     * 每小时多少分钟
     */
    protected static final long HOUR = (long) 60;

    // 远期返回值
    private static final int CODE_DAY_IS_ILEGAL = -2;

    /**
     * Set by getCalenderInfo before any time lookup; null until the first card is handled.
     */
    protected CardBase mCardBase;

    /**
     * 上下文，用于Dialog title
     *
     * @return
     */
    public abstract String getContext();

    /**
     * 结束时间文本的关键字列表
     *
     * @return the time keys
     */
    public abstract String[] getEndTimeKeys();

    /**
     * 起始时间文本的关键字列表
     *
     * @return the time keys
     */
    public abstract String[] getStartTimeKeys();

    /**
     * 事件标题
     *
     * @param cardbase
     * @return
     */
    public abstract String getTitle(CardBase cardbase);

    /**
     * 类型代码，xxxxxxxx，为16进制，大小写均可
     *
     * @return
     */
    public abstract String[] getTypes();


}
