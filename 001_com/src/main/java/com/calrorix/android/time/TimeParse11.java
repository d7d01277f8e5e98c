/*
 * Recognises relative day spans with TimeRegex pattern number 11, where group 1 is a count in
 * Chinese numerals or digits and group 2 is the keyword 内 or 后. Both ends are built from today's
 * date in currentTime: 内 spans from today to the last of the next N days, 后 points to the single
 * day N days ahead. getEndTime turns a day number past the month's end into a real calendar date.
 * Each accepted span becomes a BubbleEntity, its text is masked in the working message, and the
 * list is returned.
 */
package com.calrorix.android.time;

import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.bubbleAction.DateReminderAction;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

public class TimeParse11 extends TimeBaseParse {

    private String originalMessage;
    private int startIndex;
    private int endIndex;

    private List<String> regexList = new ArrayList<>();

    /**
     * Rolls an over-long day number forward month by month, using TimeParseUtils.getDayOfMonth for
     * each month's count. Example: number 35 with counts 31 then 30 gives left 4, moves one month
     * on, sets number to 4, then left becomes -26 and the loop ends on day 4 of the next month. A
     * number of 0 gives 0, which callers treat as no end.
     */
    private long getEndTime(int number, int currentYear, int currentMonth) {
        if (number == 0) {
            return 0;
        }

        for (int left = number - TimeParseUtils.getDayOfMonth(currentYear, currentMonth);
             left > 0;
             ) {
            if (++currentMonth > 12) {
                ++currentYear;
                currentMonth = 1;
            }
            number = left;
            left -= TimeParseUtils.getDayOfMonth(currentYear, currentMonth);
        }

        // set(year, month, day) leaves the current clock fields, so the result keeps the time of
        // day at the moment of the call.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(currentYear, currentMonth - 1, number);
        return calendar.getTimeInMillis();
    }

    @Override
    public boolean checkMessageContext(String originalMessage, TimeItem item) {
        return true;
    }

    public void initRegexList() {
        regexList.clear();
        regexList.add(TimeRegex.getRegexByNum(11));
    }

    @Override
    public List<BubbleEntity> parseTime(String message, long currentTime, long startTime) {
        List<BubbleEntity> timeBaseBubbleEntities = new ArrayList<>();
        timeBaseBubbleEntities.clear();

        initRegexList();

        originalMessage = message;
        message = disposeSign(message);

        for (String regex : regexList) {
            Matcher matcher = TimeRegex.patternList[TimeRegex.regexStringList.indexOf(regex)].matcher(message);
            while (matcher.find()) {
                BubbleEntity bubbleEntity = null;
                if (matcher.groupCount() == 2) {
                    TimeItem timeItem = new TimeItem();
                    timeItem.originalMessage = message;
                    startIndex = matcher.start(0);
                    endIndex = matcher.end(0);
                    if (startIndex == endIndex) {
                        break;
                    }
                    timeItem.setStartIndex(startIndex);
                    timeItem.setEndIndex(endIndex);
                    timeItem.setMatchWords(matcher.group(0));

                    int currentYear = TimeParseUtils.getCurrentYear(currentTime);
                    int currentMonth = TimeParseUtils.getCurrentMonth(currentTime);
                    int currentDay = TimeParseUtils.getCurrentDay(currentTime);

                    int number = 0;
                    // Text that is neither only Chinese nor only digits leaves number at 0.
                    String numberString = matcher.group(1);
                    if (CheckTimeUtils.isOnlyChinese(numberString)) {
                        number = CheckTimeUtils.convertChineseToNum(numberString);
                    } else if (CheckTimeUtils.isOnlyNumber(numberString)) {
                        number = Integer.parseInt(numberString.trim());
                    }

                    String keyword = matcher.group(2);
                    long startTime1 = 0;
                    long endTime = 0;
                    Calendar calendar = Calendar.getInstance(Locale.CHINA);
                    // startTime1 is today at the current clock time.
                    calendar.set(currentYear, currentMonth - 1, currentDay);

                    startTime1 = calendar.getTimeInMillis();
                    // "3天内" on day 10 ends on day 12, counting today as the first day; a result of
                    // 0 falls back to a span of just today.
                    if (keyword.equals("内")) {
                        endTime = getEndTime(currentDay + number - 1, currentYear, currentMonth);
                        if (endTime == 0) {
                            endTime = startTime1;
                        }
                    } else if (keyword.equals("后")) {
                        endTime = getEndTime(currentDay + number, currentYear, currentMonth);
                        if (endTime != 0) {
                            startTime1 = endTime;
                        } else {
                            endTime = startTime1;
                        }
                    }

                    // A keyword other than these two leaves endTime at 0.
                    DateReminderAction action = getAction(timeItem, startTime1, endTime);
                    if (action != null && checkMessageContext(message, timeItem)) {
                        bubbleEntity = createEntity(message, timeItem, action);
                    }
                    if (bubbleEntity != null) {
                        // Same-length masking keeps later indices valid.
                        message = replaceWorlds(message, timeItem.startIndex, timeItem.endIndex);
                        timeBaseBubbleEntities.add(bubbleEntity);
                    }
                }
            }
        }
        return timeBaseBubbleEntities;
    }

}
