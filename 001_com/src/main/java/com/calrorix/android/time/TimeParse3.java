/*
 * Reads a single date or time with TimeRegex pattern number 3 into a TimeItem and turns each match
 * into a BubbleEntity whose DateReminderAction starts and ends at the same instant.
 * TimeItem.getTime computes that instant from the caller's currentTime and optional anchor
 * startTime. checkMessageContext accepts everything, so getAction alone decides which matches are
 * kept. Accepted matches are masked in the working message, and the entities are returned in match
 * order.
 */
package com.calrorix.android.time;

import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.bubbleAction.DateReminderAction;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class TimeParse3 extends TimeBaseParse {

    private String originalMessage;
    private int startIndex;
    private int endIndex;

    private List<String> regexList = new ArrayList<>();

    @Override
    public boolean checkMessageContext(String originalMessage, TimeItem item) {
        return true;
    }

    /**
     * Rebuilt on each parseTime call so the list holds just regex 3.
     */
    public void initRegexList() {
        regexList.clear();
        regexList.add(TimeRegex.getRegexByNum(3));
    }

    @Override
    public List<BubbleEntity> parseTime(String message, long currentTime, long startTime) {
        List<BubbleEntity> timeBaseBubbleEntities = new ArrayList<>();
        timeBaseBubbleEntities.clear();

        initRegexList();

        originalMessage = message;
        // Match indices refer to this processed text, not to the caller's input.
        message = disposeSign(message);

        for (String regex : regexList) {
            Matcher matcher = TimeRegex.patternList[TimeRegex.regexStringList.indexOf(regex)].matcher(message);
            while (matcher.find()) {
                BubbleEntity bubbleEntity = null;
                // Only 8-group patterns are used: year, month, day, moment, hours, minutes,
                // seconds and suffix.
                if (matcher.groupCount() == 8) {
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
                    timeItem.startYear = matcher.group(1);
                    // The inherited flag is set for each match, depending on whether it has a year.
                    if (timeItem.startYear == null || timeItem.startYear.length() == 0) {
                        isIncludeYear = false;
                    } else {
                        isIncludeYear = true;
                    }
                    timeItem.startMonth = matcher.group(2);
                    timeItem.startDay = matcher.group(3);
                    // A group that captured the literal text "null" leaves the field unset.
                    if (!"null".equals(matcher.group(4))) {
                        timeItem.startMoment = matcher.group(4);
                    }
                    timeItem.startHours = matcher.group(5);
                    timeItem.startMinutes = matcher.group(6);
                    timeItem.startSeconds = matcher.group(7);
                    if (!"null".equals(matcher.group(8))) {
                        timeItem.startSuffix = matcher.group(8);
                    }

                    // 日历两端同时间，所以传入同一值
                    long time = timeItem.getTime(currentTime, startTime);
                    DateReminderAction action = getAction(timeItem, time, time);
                    if (action != null && checkMessageContext(message, timeItem)) {
                        // Carries whether this match contained a year into the action.
                        action.isIncludeYearInOriginText = isIncludeYear;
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
