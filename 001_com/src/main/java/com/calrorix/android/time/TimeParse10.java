/*
 * Reads a single date or time with TimeRegex pattern number 10 into a TimeItem and turns each
 * match into a BubbleEntity with a DateReminderAction. checkMessageContext here accepts
 * everything, so a match is kept whenever getAction returns an action. A moment word without an
 * hour gives a range bounded by the moment's start and end hours; otherwise start and end are the
 * same instant. Accepted matches are masked with ▲ in the working message, and the entities are
 * returned in match order.
 */
package com.calrorix.android.time;

import android.text.TextUtils;

import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.bubbleAction.DateReminderAction;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class TimeParse10 extends TimeBaseParse {

    private String originalMessage;
    private int startIndex;
    private int endIndex;

    private List<String> regexList = new ArrayList<>();

    /**
     * Accepts every match; the filtering left is getAction's time checks.
     */
    @Override
    public boolean checkMessageContext(String originalMessage, TimeItem item) {
        return true;
    }

    /**
     * Rebuilt on each parseTime call so the list holds just regex 10.
     */
    public void initRegexList() {
        regexList.clear();
        regexList.add(TimeRegex.getRegexByNum(10));
    }

    @Override
    public List<BubbleEntity> parseTime(String message, long currentTime, long startTime) {
        List<BubbleEntity> timeBaseBubbleEntities = new ArrayList<>();
        timeBaseBubbleEntities.clear();

        initRegexList();

        originalMessage = message;
        // Match indices refer to this processed text; originalMessage keeps the caller's input.
        message = disposeSign(message);

        for (String regex : regexList) {
            // Precompiled pattern looked up by the position of the regex string in
            // TimeRegex.regexStringList.
            Matcher matcher = TimeRegex.patternList[TimeRegex.regexStringList.indexOf(regex)].matcher(message);
            while (matcher.find()) {
                BubbleEntity bubbleEntity = null;
                // Patterns of any group count other than 8 find nothing usable, though the loop
                // still runs through their matches.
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
                    if (timeItem.startYear == null || timeItem.startYear.length() == 0) {
                        // Cleared for a match without a year and set again for one with a year.
                        isIncludeYear = false;
                    } else {
                        isIncludeYear = true;
                    }
                    timeItem.startMonth = matcher.group(2);
                    timeItem.startDay = matcher.group(3);
                    if (!"null".equals(matcher.group(4))) {
                        timeItem.startMoment = matcher.group(4);
                    }
                    timeItem.startHours = matcher.group(5);
                    timeItem.startMinutes = matcher.group(6);
                    timeItem.startSeconds = matcher.group(7);
                    if (!"null".equals(matcher.group(8))) {
                        timeItem.startSuffix = matcher.group(8);
                    }

                    long endTime = -1;
                    // Moment without hour: the end hour gives endTime, and when there is no anchor
                    // (startTime is -1) the start hour is restored before matchStartTime is
                    // computed. With an anchor both times come from the end hour.
                    if (!TextUtils.isEmpty(timeItem.startMoment)) {
                        if (TextUtils.isEmpty(timeItem.startHours)) {
                            timeItem.startHours = "" + TimeParseUtils.getRelHoursEnd(timeItem.startMoment);
                            endTime = timeItem.getTime(currentTime, startTime);
                            if (startTime == -1) {
                                timeItem.startHours = "" + TimeParseUtils.getRelHoursStart(timeItem.startMoment);
                            }
                        }
                    }

                    long matchStartTime = timeItem.getTime(currentTime, startTime);
                    // 若无结束时间，则其与开始时间相等
                    if (endTime == -1) {
                        endTime = matchStartTime;
                    }
                    DateReminderAction action = getAction(timeItem, matchStartTime, endTime);
                    if (action != null && checkMessageContext(message, timeItem)) {
                        // Records whether this match carried a year, as set a few lines above.
                        action.isIncludeYearInOriginText = isIncludeYear;
                        bubbleEntity = createEntity(message, timeItem, action);
                    }
                    if (bubbleEntity != null) {
                        // Same-length masking keeps the indices of later matches valid.
                        message = replaceWorlds(message, timeItem.startIndex, timeItem.endIndex);
                        timeBaseBubbleEntities.add(bubbleEntity);
                    }
                }
            }
        }
        return timeBaseBubbleEntities;
    }

}
