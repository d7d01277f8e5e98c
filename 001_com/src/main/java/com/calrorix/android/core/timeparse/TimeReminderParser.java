/*
 * Parses time reminders out of message text as a singleton BubbleParser. Callers set the message
 * date with setDate, then parseMessage hands the body to a TimeParseManager created on first use,
 * anchors it at that date, and returns its BubbleEntity list. A static helper strips text captured
 * by the seven TimeType matcher patterns from a string.
 */
package com.calrorix.android.core.timeparse;

import android.text.TextUtils;

import com.calrorix.android.core.BubbleParser;
import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.time.TimeParseManager;
import com.calrorix.android.utils.TedSDKLog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 时间提醒解析
 */
public class TimeReminderParser implements BubbleParser {

    private static final String SPLITED_KEY = "，|。|；|！|\\n|和|或|,|;";

    private static final String TAG = "TimeReminderParser";

    private static final String REMIND_ICON = "";

    /**
     * Whole-group match of one to five digits, '-' or '/', used to leave short numeric captures
     * such as "12" or "3/5" in the text.
     */
    private static final Pattern PATTER_IGNORE = Pattern.compile("[\\d\\-/]{1,5}");

    private static final boolean ENABLE_HOLIDAY = false;

    private static final Pattern[] GROUP_PATTERN = {MatcherForDay.TIME_REGEX_PATTERN,
            MatcherForMonth.TIME_REGEX_PATTERN,
            MatcherForHour.TIME_REGEX_PATTERN,};

    private static final Pattern[] GROUP_PATTERN_TIME = {TimeType1Matcher.TIME_REGEX_PATTERN,
            TimeType2Matcher.TIME_REGEX_PATTERN,
            TimeType3Matcher.TIME_REGEX_PATTERN,
            TimeType4Matcher.TIME_REGEX_PATTERN,
            TimeType5Matcher.TIME_REGEX_PATTERN,
            TimeType6Matcher.TIME_REGEX_PATTERN,
            TimeType7Matcher.TIME_REGEX_PATTERN,};

    private static TimeReminderParser instance;

    private TimeParseManager mTimeParserManager;
    private long date;
    private List<AbstractTimeMatcher> matchers = new ArrayList<>();


    private TimeReminderParser(){
        TedSDKLog.d(TAG + " : ", "TimeReminderParser init start");
        matchers.add(new MatcherForVivo1());
        matchers.add(new MatcherForDay());
        matchers.add(new MatcherForMonth());
        matchers.add(new MatcherForVivo2());
        matchers.add(new MatcherForVivo3());
        matchers.add(new MatcherForHour());
        matchers.add(new MatcherForPoint());
        TedSDKLog.d(TAG + " : ", "TimeReminderParser init end");
    }
    Pattern DISPOSE_COLON = Pattern.compile("([0-9]+[:：][0-9]+[年月日].*)");

    private List<String> disposeColon(String[] str) {
        ArrayList<String> arrayList = new ArrayList<>();
        for (String item : str) {
            Info info = new Info();
            info.rest = item;
            doSplit(arrayList, info);
        }
        return arrayList;
    }

    private void doSplit(List<String> list, Info info) {
        if (!TextUtils.isEmpty(info.head)) {
            list.add(info.head);
        }
        Matcher matcher = DISPOSE_COLON.matcher(info.rest);
        if (matcher.find()) {
            if (TextUtils.isEmpty(info.head)) {
                list.add(info.rest.substring(0, matcher.start()));
            }
            Info tailInfo = new Info();
            String string = matcher.group(1);
            int colonIndex = -1;
            if (string.contains(":")) {
                colonIndex = string.indexOf(":");
            } else if (string.contains("：")) {
                colonIndex = string.indexOf("：");
            }
            if (colonIndex + 1 < string.length()) {
                tailInfo.head = string.substring(0, colonIndex);
                tailInfo.rest = string.substring(colonIndex + 1, string.length() - 1);
            }
            doSplit(list, tailInfo);
        } else {
            list.add(info.rest);
        }
    }

    public static TimeReminderParser getInstance() {
        // Creates the parser on a call that finds instance still null; calls after it is assigned
        // return the same object.
        if (instance == null) {
            synchronized (TimeReminderParser.class) {
                instance = new TimeReminderParser();
            }
        }
        return instance;
    }


    /**
     * 日期合并的工具方法，用于从正文中去掉已经识别出的日期时间
     */
    public static String removeAllTimeString(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        String remove = str;
        // Each pattern runs over the unchanged input str, so removals by earlier patterns do not
        // affect what later patterns match, while every removal accumulates in remove.
        for (Pattern pattern : GROUP_PATTERN_TIME) {

            Matcher matcher = pattern.matcher(str);
            while (matcher.find()) {
                String group = matcher.group(1);
                // An empty capture fails the one-to-five length, so it reaches the emptiness check
                // below and is skipped there.
                if (PATTER_IGNORE.matcher(group).matches()) {
                    continue;
                }
                if (TextUtils.isEmpty(group)) {
                    continue;
                }
                // Removes every occurrence of the captured text, not just the matched position.
                remove = remove.replace(group, "");
            }
        }
        return remove;
    }

    /**
     * 获取最新消息接收时间
     */
    public long getLatestMessageReceivedDate() {
        // 0 until setDate has been called.
        return date;
    }

    /**
     * 是否当匹配到第一个规则的时候就返回List
     */
    @Override
    public boolean isReturnIfMatched() {
        return false;
    }

    /**
     * 用于解析时间提醒的方法
     * @param body 消息内容
     * @param entityMsgId 消息ID
     */
    @Override
    public List<BubbleEntity> parseMessage(String body, String entityMsgId) {
        // Taken before the lock, so the logged duration includes any time spent waiting for it.
        long time1 = System.currentTimeMillis();
        List<BubbleEntity> matchedList = new ArrayList<>();
        // Locking on this serialises use of the shared manager, which is created and initialised
        // only on the first call.
        synchronized (this) {
            if (mTimeParserManager == null) {
                mTimeParserManager = new TimeParseManager();
                mTimeParserManager.init();
            }
            // The current time is reset on every call, so relative expressions resolve against the
            // value last given to setDate.
            mTimeParserManager.setCurrentTime(date);
            matchedList = mTimeParserManager.parseTimeForMessage(body);
            long time2 = System.currentTimeMillis();
            TedSDKLog.d(TAG,"TimeSpentTime: " + (time2 - time1));
        }
        return matchedList;
    }

    /**
     * 设置当前解析消息的日期
     */
    public void setDate(long date) {
        // Must be called before parseMessage for the message whose receive time should anchor
        // relative times.
        this.date = date;
    }

    public class Info {
        String head = "";
        String rest = "";
    }
}
