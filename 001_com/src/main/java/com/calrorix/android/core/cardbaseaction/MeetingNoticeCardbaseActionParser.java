/*
 * Reads a meeting card into calendar details, overriding the base getCalenderInfo so time text is
 * cleaned before parsing. getReadjustMap copies the card's data and rewrites times written with a
 * dot between hour and minute to use a colon. The inherited time helpers then read the start and
 * end from that copy, and the label, title and matched words are filled in. The result is null
 * when no start time is found.
 */
package com.calrorix.android.core.cardbaseaction;

import android.text.TextUtils;

import com.calrorix.android.data.CalenderInfo;
import com.calrorix.android.smscard.CardBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MeetingNoticeCardbaseActionParser extends BaseActionParser {
    private static final String TIPS = "会议提醒";
    private static final String[] START_TIME_KEYS = { "会议时间", "开始时间" };
    private static final String[] END_TIME_KEYS = { "结束时间", "会议时间" };
    private static final String[] TITLE_KEYS = { "会议时间", "会议主题" };
    public static final String[] MEETING_NOTICE_TYPES = { "0CFFB0FF" };

    private static final String NORMAL_TIME_CONNECTOR = ":";
    private static final String SPECIAL_TIME_CONNECTOR = ".";
    // 特殊格式：8月14日 下午2.50-3.30
    private static String SPECIAL_TIME_MMDD_FORMAT = "^(周[一二三四五六七日]|((?:[今明后]天)?(?<![A-Za-z0-9])[\\(（]?(?:([0-9]+)?[\\.年/])?([0-9]+)[月/]([0-9]+)[号日]?\\s*[\\)）]?))(?:\\s?[(（]?(?:[今明后]天)?(?:[上下]午|晚上)[)）]?\\s?)?[0-9]{1,2}[.][0-9]{2}-[0-9]{1,2}[.][0-9]{2}$";

    @Override
    public CalenderInfo getCalenderInfo(CardBase mCardBase) {
        CalenderInfo info = null;

        if (mCardBase != null) {
            // The card is stored in the inherited field before any helper runs.
            this.mCardBase = mCardBase;
            Map<String, String> map = getReadjustMap(mCardBase.getAllData());

            long startTime = getStartTime(map);
            long endTime = getEndTimeWithoutStartDate(map);

            startTime = handleStartTimeNoYear(mCardBase, startTime);
            endTime = handleEndTimeNoYear(startTime, endTime);

            // When no end key yields a time, two fallbacks are tried in order: first the
            // getChildrenEndTime hook, then the text after 至 in the matched words. The second is
            // used only when splitting on 至 gives exactly two parts and the second part is
            // non-empty. For example, "9:00至11:00" takes its end from "11:00".
            if (endTime == -1) {
                // 获取子类中没有从关键字中获取的到期时间

                endTime = getChildrenEndTime(startTime);
                if (endTime == -1) {
                    // 从matchedWords中获取到期时间

                    String matchedStr = getMatchedWords(mCardBase.getAllData());
                    if (!TextUtils.isEmpty(matchedStr) && matchedStr.contains("至")) {
                        String[] arr = matchedStr.split("至");
                        if (arr.length == 2 && !TextUtils.isEmpty(arr[1])) {
                            endTime = getStartTimeFromString(arr[1]);
                        }
                    }
                }
            }

            // Without a start time nothing is built and null is returned, whatever end time was
            // found.
            if (startTime != -1) {
                info = new CalenderInfo();
                info.startTime = startTime;
                info.endTime = endTime;
                info.alarmTime = getAlarmTime();
                info.body = mCardBase.getMessage();
                info.context = getContext();
                info.title = getTitle(mCardBase);
                info.isAllDateEvent = isAllDateEvent(startTime, endTime);
                info.matchedWords = getMatchedWords(mCardBase.getAllData());
                // index is the first position of the matched words in the message body. It is set
                // only when both are non-empty; otherwise it keeps the CalenderInfo default.
                if (!TextUtils.isEmpty(info.body) && !TextUtils.isEmpty(info.matchedWords)) {
                    info.index = info.body.indexOf(info.matchedWords);
                }
            }
        }

        return info;
    }

    /**
     * 复制数据并将特殊格式时间中的句号连接符替换为冒号
     */
    private Map<String, String> getReadjustMap(Map<String, String> map) {

        // A null or empty map is returned as given, not copied.
        if (map == null || map.size() == 0) {
            return map;
        }
        // The LinkedHashMap copy keeps the original key order, drops entries with a null key, and
        // leaves the card's own map unchanged.
        Map<String, String> result = new LinkedHashMap<String, String>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getKey() != null) {
                result.put(entry.getKey(), entry.getValue());
            }
        }

        List<String> list = new ArrayList<String>();
        String[] startTimeKeys = getStartTimeKeys();
        if (startTimeKeys != null && startTimeKeys.length > 0) {
            list.addAll(Arrays.asList(startTimeKeys));
        }

        String[] endTimeKeys = getEndTimeKeys();
        if (endTimeKeys != null && endTimeKeys.length > 0) {
            list.addAll(Arrays.asList(endTimeKeys));
        }

        // 会议时间 is both a start key and an end key, so it is checked twice. After the first rewrite
        // the value has no dotted time range, so the second check finds no match.
        for (String key : list) {
            if (result.containsKey(key)) {
                String timeString = result.get(key);
                if (timeString != null) {
                    Pattern pattern = Pattern.compile(SPECIAL_TIME_MMDD_FORMAT);
                    Matcher match = pattern.matcher(timeString);
                    // Every dot in the value is replaced, not just those in the time range. For
                    // example, "8月14日 下午2.50-3.30" becomes "8月14日 下午2:50-3:30".
                    if (match.find()) {
                        // 特殊格式的时间以句号.作为小时和分钟的连接符，系统无法识别，需要替换为冒号:
                        result.put(key, timeString.replace(SPECIAL_TIME_CONNECTOR,
                                NORMAL_TIME_CONNECTOR));
                    }
                }
            }
        }

        return result;
    }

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
        final int key_host = 0;
        final int key_name = 1;
        StringBuilder sb = new StringBuilder();

        String host = getValueByKey(cardbase, TITLE_KEYS[key_host]);
        String name = getValueByKey(cardbase, TITLE_KEYS[key_name]);

        if (!TextUtils.isEmpty(host)) {
            sb.append(host).append(" ");
        }

        if (!TextUtils.isEmpty(name)) {
            sb.append(name);
        }

        // Returns null when both the meeting time and the topic are empty. Otherwise the result is
        // the time, a space, then the topic, with a trailing space when only the time is present.
        if (TextUtils.isEmpty(host) && TextUtils.isEmpty(name)) {
            return null;
        } else {
            return sb.toString();
        }
    }

    @Override
    public String[] getTypes() {
        return MEETING_NOTICE_TYPES.clone();
    }
}
