/*
 * Finds expressions that match Vivo pattern 6, where the moment word comes before the date, and
 * turns each into a BubbleEntity with a DateReminderAction. After disposeSign, group 1 gives the
 * moment word, groups 2 to 6 give year, month, day, hour and minute, and groups 7 and 8 may give a
 * second hour and minute. Year and month fall back to nowStamp before the day is resolved, and the
 * day then falls back too. The first time becomes targetTimes and the second becomes startTime,
 * and both go to the inherited getAction. Accepted spans are blanked out, so repeated scans cannot
 * claim the same words again.
 */
package com.calrorix.android.time;

import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.bubbleAction.DateReminderAction;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Vivo正则中编号为6的时间解析
 */
public class TimeParseVivo6 extends TimeBaseParse {
    /**
     * Holds the single pattern string added by initRegexList; it is rebuilt on every call.
     */
    private List<String> regexList = new ArrayList<String>();
    private String originalMessage;//原始语句
    private int startIndex;//关键字在原始语句中的开始位置
    /**
     * Instance fields overwritten per match; their offsets refer to the scanned string, not to
     * originalMessage.
     */
    private int endIndex;  //关键字在原始语句中的结束位置

    /**
     * Returns one entity per accepted match, in text order; the list is empty when nothing matches
     * or getAction returns null for each match.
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
            // Relies on the pattern string being registered in TimeRegex.regexStringList, whose
            // index selects the compiled pattern. The matcher works on the string it was given, so
            // blanking inside this loop does not change what it scans.
            Matcher matcher = TimeRegex.patternList[TimeRegex.regexStringList.indexOf(regexString)].matcher(newTaskMessage);
            //可能有多个关键字满足规则时，直接循环匹配
            while (matcher.find()) {
                //判断分组数量
                if (matcher.groupCount() == 8) {
                    // The indices below need exactly eight groups; any other count makes every
                    // match a no-op.
                    TimeItem timeItem = new TimeItem();
                    //进行时间计算的语句
                    timeItem.originalMessage = newTaskMessage;
                    //配置match语句的起始点
                    startIndex = matcher.start(0);
                    endIndex = matcher.end(0);
                    // A zero-length match breaks out of this pattern's loop.
                    if (startIndex == endIndex) {
                        break;
                    }
                    timeItem.setStartIndex(startIndex);
                    timeItem.setEndIndex(endIndex);
                    //表达时间的字符
                    timeItem.setMatchWords(matcher.group(0));
                    //早中晚等词 "null"也当成和null一样的值
                    if (!"null".equals(matcher.group(1))) {
                        timeItem.startMoment = matcher.group(1);
                    }
                    //年
                    timeItem.startYear = matcher.group(2);
                    // The inherited isIncludeYear is set for each match and copied onto the
                    // action, recording whether this match named a year.
                    if (null == timeItem.startYear || timeItem.startYear.length() == 0) {
                        isIncludeYear = false;
                    } else {
                        isIncludeYear = true;
                    }
                    //月
                    timeItem.startMonth = matcher.group(3);
                    //日
                    timeItem.startDay = matcher.group(4);
                    //小时
                    timeItem.startHours = matcher.group(5);
                    //分钟
                    timeItem.startMinutes = matcher.group(6);
                    //年月日
                    int endYear = CheckTimeUtils.getYearNum(timeItem.startYear);
                    int endMonth = CheckTimeUtils.getMonthNum(timeItem.startMonth);
                    if (endYear <= 0) {
                        // A year of 0 or less is replaced with the year of nowStamp, and the month
                        // with the month of nowStamp.
                        endYear = TimeParseUtils.getCurrentYear(nowStamp);
                    }
                    if (endMonth <= 0) {
                        endMonth = TimeParseUtils.getCurrentMonth(nowStamp);
                    }
                    // The day is resolved from the resolved year and month, and falls back to the
                    // reference date when absent.
                    int endDay = CheckTimeUtils.getDayNum(endYear, endMonth, timeItem.startDay);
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
                    //若匹配到第二组时、分，则用其计算第二个时间
                    if (matcher.group(7) != null) {
                        // With 7:00 and 8:45, if getVivoHours gives 7 and 8, targetTimes is the
                        // day start plus 25,200,000 ms and startTime is the day start plus
                        // 28,800,000 + 2,700,000 = 31,500,000 ms.
                        endHours = TimeParseUtils.getVivoHours(matcher.group(7), timeItem.startMoment);
                    }
                    if (matcher.group(8) != null) {
                        endMinute = CheckTimeUtils.getMinuteSecond(matcher.group(8));
                    }

                    //用开始时间表达时间
                    long startTime = TimeParseUtils.getTimeFromStandardFormat(endYear, endMonth, endDay) +
                            endHours * 60L * 60 * 1000 + endMinute * 60L * 1000;
                    //创建action对象
                    DateReminderAction action
                            = getAction(timeItem, targetTimes, startTime);
                    //创建bubbleEntity对象
                    if (null != action && checkMessageContext(newTaskMessage, timeItem)) {
                        // Runs only when getAction returned an action; checkMessageContext never
                        // rejects.
                        action.isIncludeYearInOriginText = isIncludeYear;
                        bubbleEntity = createEntity(newTaskMessage, timeItem, action);
                    } else {
                        bubbleEntity = null;
                    }
                    // Only created entities cause blanking, so a rejected match leaves the working
                    // text as it was.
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
     * Always returns true; this parser applies no extra context check.
     */
    @Override
    public boolean checkMessageContext(String message, TimeItem timeItem) {
        return true;
    }

    /**
     * 装配正则表达式list
     */
    public void initRegexList() {
        // Clearing first keeps repeated calls from duplicating pattern 6.
        regexList.clear();
        regexList.add(TimeRegex.getVivoRegexByNum(6));
    }
}
