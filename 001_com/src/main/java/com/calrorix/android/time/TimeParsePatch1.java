/*
 * Reads dates whose four-digit year, starting with 20 or 21, is written straight against the
 * month, such as 201710月10日8点30分. Each match becomes a date reminder entity whose start and end
 * are the same instant. parseTime rebuilds and compiles its single pattern on each call and fills
 * a TimeItem from the capture groups. The inherited getAction and createEntity then build the
 * result.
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
 * 针对如201710月10日8点30分这类年份与月份相连的日期进行解析
 */
public class TimeParsePatch1 extends TimeBaseParse {

    /**
     * Holds the one pattern; initRegexList refills it at the start of every parseTime call.
     */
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
        // For 201710月10日8点30分 the groups are 2017, 10, 10, 8 and 30分; the day, hour and minute
        // parts are optional, and the minute group keeps its unit character.
        regexList.add("(2[10][0-9]{2})([0-9]{1,2})月(?:([0-9]{1,2})日)?(?:([0-9]{1,2})[点时:：])?(?:([0-9]{1,2}[分刻:：]?))?");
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
                if (matcher.groupCount() == 5) {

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
                    item.startHours = matcher.group(4);
                    item.startMinutes = matcher.group(5);
                    // One instant is computed here and used below as both start and end.
                    long time = item.getTime(currentTime, deltaTime);

                    DateReminderAction action = getAction(item, time, time);
                    BubbleEntity entity = null;
                    // checkMessageContext here accepts every match, so only a null action stops an
                    // entity.
                    if (action != null && checkMessageContext(message, item)) {
                        action.isIncludeYearInOriginText = isIncludeYear;
                        entity = createEntity(message, item, action);
                    }

                    if (entity != null) {
                        // The matched span is replaced in message, while the matcher keeps
                        // scanning the string it was created on, because a Matcher reads only its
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
