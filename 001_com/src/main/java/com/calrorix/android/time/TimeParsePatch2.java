/*
 * Reads a full date followed by an hour range, such as 2017年10月10日下午2点-3点, and turns each match
 * into a date reminder entity spanning the two hours. Both ends share the date and the optional
 * period word, and only the hour differs. parseTime therefore computes the start time, overwrites
 * the hour on the same TimeItem, and computes the end time. The single pattern is rebuilt and
 * compiled on every call.
 */
package com.calrorix.android.time;

import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.bubbleAction.DateReminderAction;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 针对如2017年10月10日下午2点-3点随时间段语义解析
 */
public class TimeParsePatch2 extends TimeBaseParse {

    private List<String> regexList = new ArrayList<String>();
    private String originalMessage;
    private int startIndex, endIndex;

    private long getEndTime(int day, int year, int month) {
        if (day != 0) {
            int remaining = day - TimeParseUtils.getDayOfMonth(year, month);
            while (remaining > 0) {
                month++;
                if (month > 12) {
                    year++;
                    month = 1;
                }
                day = remaining;
                remaining -= TimeParseUtils.getDayOfMonth(year, month);
            }

            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            calendar.set(year, month - 1, day);
            return calendar.getTimeInMillis();
        }

        return 0;
    }

    @Override
    public boolean checkMessageContext(String message, TimeItem item) {
        return true;
    }

    public void initRegexList() {
        regexList.clear();
        // For 2017年10月10日下午2点-3点 the groups are 2017, 10, 10, 下午, 2点 and 3点; an hour may also be
        // written as 2点半. The separator list is the same text as
        // TimeParseManager.TIME_SPLITED_KEY, and only the first hour can carry a period word.
        regexList.add("([零〇一二三四五六七八九0-9]{2,4})年([零〇一二三四五六七八九十0-9]{1,3})月([零〇一二三四五六七八九十0-9]{1,3})[日号](凌晨|黎明|拂晓|清晨|早上|上午|今晚|早晨|中午|下午|黄昏|傍晚|晚上|夜里|深夜|半夜|前半夜|上半夜|后半夜|下半夜|夜间|午夜|早|晚)?([零〇一二两三四五六七八九十0-9]{1,3}(?:(?:点半)|[时点:：]))"
            +"(?:～|~|\\-|至|到|、|\\—|起到|起至|--|---)([零〇一二两三四五六七八九十0-9]{1,3}(?:(?:点半)|[时点:：]))");
    }

    @Override
    public List<BubbleEntity> parseTime(String message, long currentTime, long deltaTime) {
        List<BubbleEntity> list = new ArrayList<BubbleEntity>();
        list.clear();

        initRegexList();
        // Kept before disposeSign alters the text; the TimeItem records the processed text
        // instead.
        originalMessage = message;
        message = disposeSign(message);

        for (String regex : regexList) {
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(message);
            for (; matcher.find(); ) {
                if (matcher.groupCount() == 6) {

                    TimeItem item = new TimeItem();
                    item.originalMessage = message;
                    startIndex = matcher.start(0);
                    endIndex = matcher.end(0);

                    if (startIndex == endIndex) {
                        break;
                    } else {
                        item.setStartIndex(startIndex);
                        item.setEndIndex(endIndex);
                    }

                    item.setMatchWords(matcher.group(0));
                    // element 1
                    item.startYear = matcher.group(1);
                    if (item.startYear == null || item.startYear.length() == 0) {
                        isIncludeYear = false;
                    }

                    item.startMonth = matcher.group(2);
                    item.startDay = matcher.group(3);
                    // The period word, such as 下午, stays on the item and is used by both getTime
                    // calls below.
                    item.startMoment = matcher.group(4);
                    item.startHours = matcher.group(5);
                    // This must run before the hour is overwritten on the next line; swapping the
                    // order would compute both times from the end hour.
                    long startTime = item.getTime(currentTime, deltaTime);

                    item.startHours = matcher.group(6);
                    long endTime = item.getTime(currentTime, deltaTime);
                    DateReminderAction action = getAction(item, startTime, endTime);

                    BubbleEntity entity = null;
                    // checkMessageContext here accepts every match, so only a null action from
                    // getAction stops an entity.
                    if (action != null && checkMessageContext(message, item)) {
                        action.isIncludeYearInOriginText = isIncludeYear;
                        entity = createEntity(message, item, action);
                    }

                    if (entity != null) {
                        // The span is replaced in message, while the matcher keeps scanning its
                        // original input.
                        message = replaceWorlds(message, item.startIndex, item.endIndex);
                        list.add(entity);
                    }
                }
            }
        }
        return list;
    }
}
