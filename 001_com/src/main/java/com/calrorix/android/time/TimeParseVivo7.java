/*
 * Finds expressions that match Vivo pattern 10, where the time comes before the date, and turns
 * each into a BubbleEntity with a DateReminderAction. After disposeSign, group 1 gives the moment
 * word, groups 2 and 3 give hour and minute, and groups 4 to 6 give year, month and day. Year,
 * month and day that come out as zero or less are each replaced from nowStamp. There is no second
 * time, so targetTimes and startTime are the same instant when passed to the inherited getAction.
 * Accepted spans are blanked out of the working text.
 */
package com.calrorix.android.time;

import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.bubbleAction.DateReminderAction;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Vivo正则中编号为10的时间解析
 */
public class TimeParseVivo7 extends TimeBaseParse {
    /**
     * Holds only pattern 10 after initRegexList, and is refilled on every call.
     */
    private List<String> regexList = new ArrayList<String>();
    private String originalMessage;//原始语句
    private int startIndex;//关键字在原始语句中的开始位置
    /**
     * Overwritten per match, with offsets into the string the matcher scans.
     */
    private int endIndex;  //关键字在原始语句中的结束位置

    /**
     * Returns entities in text order; the list is empty when nothing matches or getAction returns
     * null each time.
     */
    @Override
    public List<BubbleEntity> parseTime(String message, long nowStamp, long suggestStamp) {
        List<BubbleEntity> timeList = new ArrayList<>();
        BubbleEntity bubbleEntity;
        timeList.clear();
        initRegexList();
        //保存原始语句
        this.originalMessage = message;
        message = disposeSign(this.originalMessage);
        String newTaskMessage = message;
        //循环匹配正则表达式
        for (String regexString : regexList) {
            // The pattern string must be in TimeRegex.regexStringList, because its index picks the
            // compiled pattern from patternList. The matcher keeps its original string, so
            // blanking inside this loop leaves match positions unchanged.
            Matcher matcher = TimeRegex.patternList[TimeRegex.regexStringList.indexOf(regexString)].matcher(newTaskMessage);
            //可能有多个关键字满足规则时，直接循环匹配
            while (matcher.find()) {
                //判断分组数量
                if (matcher.groupCount() == 6) {
                    // Six groups are expected; note that the year is read from group 4 here, not
                    // group 1.
                    TimeItem timeItem = new TimeItem();
                    //进行时间计算的语句
                    timeItem.originalMessage = newTaskMessage;
                    //配置match语句的起始点
                    startIndex = matcher.start(0);
                    endIndex = matcher.end(0);
                    // A zero-length match stops the scan of this pattern.
                    if (startIndex == endIndex) {
                        break;
                    }
                    timeItem.setStartIndex(startIndex);
                    timeItem.setEndIndex(endIndex);
                    //表达时间的字符
                    timeItem.setMatchWords(matcher.group(0));

                    //年
                    timeItem.startYear = matcher.group(4);
                    // Sets the inherited isIncludeYear for this match only, and it is copied onto
                    // the action if an entity is built.
                    if (null == timeItem.startYear || timeItem.startYear.length() == 0) {
                        isIncludeYear = false;
                    } else {
                        isIncludeYear = true;
                    }
                    //月
                    timeItem.startMonth = matcher.group(5);
                    //日
                    timeItem.startDay = matcher.group(6);
                    //早中晚等词 "null"也当成和null一样的值
                    if (!"null".equals(matcher.group(1))) {
                        timeItem.startMoment = matcher.group(1);
                    }
                    //小时
                    timeItem.startHours = matcher.group(2);
                    //分钟
                    timeItem.startMinutes = matcher.group(3);
                    //年月日
                    int endYear = CheckTimeUtils.getYearNum(timeItem.startYear);
                    int endMonth = CheckTimeUtils.getMonthNum(timeItem.startMonth);
                    // The day is resolved from the raw year and month, before their fallbacks run.
                    int endDay = CheckTimeUtils.getDayNum(endYear, endMonth, timeItem.startDay);
                    if (endYear <= 0) {
                        endYear = TimeParseUtils.getCurrentYear(nowStamp);
                    }
                    if (endMonth <= 0) {
                        endMonth = TimeParseUtils.getCurrentMonth(nowStamp);
                    }
                    // The day also falls back, so a time with no date uses the date of nowStamp.
                    // targetTimes and startTime are equal; 7:30 adds 27,000,000 ms to the day
                    // start.
                    if (endDay <= 0) {
                        endDay = TimeParseUtils.getCurrentDay(nowStamp);
                    }
                    //小时数
                    int endHours = TimeParseUtils.getVivoHours(timeItem.startHours, timeItem.startMoment);
                    //分钟数
                    int endMinute = CheckTimeUtils.getMinuteSecond(timeItem.startMinutes);
                    //用目标时间表达时间
                    long targetTimes = TimeParseUtils.getTimeFromStandardFormat(endYear, endMonth, endDay) +
                            endHours * 60L * 60 * 1000 + endMinute * 60L * 1000;
                    //用开始时间表达时间
                    long startTime = TimeParseUtils.getTimeFromStandardFormat(endYear, endMonth, endDay) +
                            endHours * 60L * 60 * 1000 + endMinute * 60L * 1000;
                    //创建action对象
                    DateReminderAction action
                            = getAction(timeItem, targetTimes, startTime);
                    //创建bubbleEntity对象
                    if (null != action && checkMessageContext(newTaskMessage, timeItem)) {
                        // Reached only when getAction returned an action, because
                        // checkMessageContext always accepts.
                        action.isIncludeYearInOriginText = isIncludeYear;
                        bubbleEntity = createEntity(newTaskMessage, timeItem, action);
                    } else {
                        bubbleEntity = null;
                    }
                    // The span is blanked only for created entities, so a rejected match leaves
                    // the text untouched.
                    if (null != bubbleEntity) {
                        // 将识别到的字符替换掉
                        newTaskMessage = replaceWorlds(newTaskMessage, timeItem.startIndex, timeItem.endIndex);
                        timeList.add(bubbleEntity);
                    }

                }
            }
        }
        return timeList;
    }

    /**
     * Always true, leaving getAction as the only filter on matches.
     */
    @Override
    public boolean checkMessageContext(String message, TimeItem timeItem) {
        return true;
    }

    /**
     * 装配正则表达式list
     */
    public void initRegexList() {
        // Clearing before adding keeps the list at one entry across calls.
        regexList.clear();
        regexList.add(TimeRegex.getVivoRegexByNum(10));
    }
}
