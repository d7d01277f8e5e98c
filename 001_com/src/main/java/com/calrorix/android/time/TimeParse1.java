/*
 * Reads a single date or time with TimeRegex pattern number 1 into a TimeItem and turns each
 * acceptable match into a BubbleEntity carrying a DateReminderAction. parseTime keeps the current
 * matcher in a field because checkMessageContext reads the day group's position from it, so that
 * check is meaningful only for the match parseTime is handling. A moment word without an hour
 * produces a range between the moment's start and end hours. Accepted matches are masked in the
 * working message and returned as a list.
 */
package com.calrorix.android.time;

import android.text.TextUtils;

import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.bubbleAction.DateReminderAction;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class TimeParse1 extends TimeBaseParse {
    /**
     * Matcher of the match being handled; checkMessageContext reads it.
     */
    private Matcher matcher;

    private String originalMessage;
    private int startIndex;
    private int endIndex;

    private List<String> regexList = new ArrayList<>();

    @Override
    public boolean checkMessageContext(String originalMessage, TimeItem item) {
        if (TextUtils.isEmpty(item.startDay)) {
            return true;
        }

        if (item.getMatchWords().contains("日") || item.getMatchWords().contains("号")) {
            return true;
        }

        if (!TextUtils.isEmpty(item.startHours) || !TextUtils.isEmpty(item.startMoment)) {
            return true;
        }

        String separatorString = "-\\/.．";
        // The position comes from the processed message that parseTime matched against, which is
        // also the string passed in here.
        if (separatorString.contains(originalMessage.charAt(matcher.start(3) - 1) + "")) {
            return true;
        }

        return false;
    }

    /**
     * Rebuilt on each parseTime call so the list holds just regex 1.
     */
    public void initRegexList() {
        regexList.clear();
        regexList.add(TimeRegex.getRegexByNum(1));
    }

    @Override
    public List<BubbleEntity> parseTime(String message, long currentTime, long startTime) {
        List<BubbleEntity> timeBaseBubbleEntities = new ArrayList<>();
        timeBaseBubbleEntities.clear();

        initRegexList();

        originalMessage = message;
        // Indices from here on refer to the output of the inherited disposeSign, not to the
        // caller's text.
        message = disposeSign(message);

        for (String regex : regexList) {
            // Uses the precompiled pattern found at the same position as this regex string in
            // TimeRegex.regexStringList.
            matcher = TimeRegex.patternList[TimeRegex.regexStringList.indexOf(regex)].matcher(message);
            while (matcher.find()) {
                BubbleEntity bubbleEntity = null;
                // Only 8-group patterns apply: year, month, day, moment, hours, minutes, seconds
                // and suffix.
                if (matcher.groupCount() != 8) {
                    continue;
                }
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
                    // The inherited flag is set for each match, depending on whether it has a year.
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
                // With a moment but no hour, the moment's end hour yields endTime. Without an
                // anchor the start hour is then put back, so matchStartTime marks the moment's
                // start; with an anchor the end hour stays, making start and end equal.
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
                    action.isIncludeYearInOriginText = isIncludeYear;
                    bubbleEntity = createEntity(message, timeItem, action);
                }
                if (bubbleEntity != null) {
                    // Masking keeps the length, so later matches keep their indices.
                    message = replaceWorlds(message, timeItem.startIndex, timeItem.endIndex);
                    timeBaseBubbleEntities.add(bubbleEntity);
                }
            }
        }
        return timeBaseBubbleEntities;
    }

}
