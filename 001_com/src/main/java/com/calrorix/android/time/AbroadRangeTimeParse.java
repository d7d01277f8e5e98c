/*
 * Finds time ranges in a message text with the TimeRegex patterns requested with second argument
 * 4, and turns each match into BubbleEntity results collected in the inherited timeList.
 * initRegexList picks the patterns once. parseTime calls init, then runs each pattern over the
 * text. For every match it fills a new inherited TimeItem with the match bounds, sets the
 * inherited r-prefixed group indexes through cleanIndex and the layout method for that pattern's
 * id, then passes the matcher to commonRangeParseDetail.
 */
package com.calrorix.android.time;

import android.text.TextUtils;

import com.calrorix.android.data.BubbleEntity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AbroadRangeTimeParse extends BaseAbroadTimeParse {

    public AbroadRangeTimeParse() {
    }

    /**
     * Fills regexList only once: a non-empty list returns at once, so repeated calls add no
     * duplicates. Patterns are added as ids 1, 2, 4, 5, 6, 3, and parseTime tries them in that
     * order, so results from earlier patterns come first in timeList. An id whose regex is empty
     * is skipped.
     */
    @Override
    public void initRegexList() {
        if (!regexList.isEmpty()) {
            return;
        }
        String regex62 = TimeRegex.getRegexById(1, 4);
        if (!TextUtils.isEmpty(regex62)) {
            regexList.add(regex62);
        }

        String regex63 = TimeRegex.getRegexById(2, 4);
        if (!TextUtils.isEmpty(regex63)) {
            regexList.add(regex63);
        }

        String regex65 = TimeRegex.getRegexById(4, 4);
        if (!TextUtils.isEmpty(regex65)) {
            regexList.add(regex65);
        }

        String regex66 = TimeRegex.getRegexById(5, 4);
        if (!TextUtils.isEmpty(regex66)) {
            regexList.add(regex66);
        }

        String regex67 = TimeRegex.getRegexById(6, 4);
        if (!TextUtils.isEmpty(regex67)) {
            regexList.add(regex67);
        }

        String regex64 = TimeRegex.getRegexById(3, 4);
        if (!TextUtils.isEmpty(regex64)) {
            regexList.add(regex64);
        }
    }

    @Override
    public List<BubbleEntity> parseTime(String time, long currentTimeMillis, String number) {
        init();
        for (String regex : regexList) {
            // The regex string must be present in TimeRegex.regexStringList, because its position
            // there indexes patternList.
            int id = TimeRegex.regexStringList.indexOf(regex);
            Pattern pattern = TimeRegex.patternList[id];
            Matcher matcher = pattern.matcher(time);
            while (matcher.find()) {
                int abroadIdByRegex = TimeRegex.getAbroadIdByRegex(regex, 4);
                item = new TimeItem();
                item.originalMessage = time;
                startIndex = matcher.start(0);
                endIndex = matcher.end(0);
                // A zero-length match stops scanning with this pattern, and any later matches of
                // it are not looked at.
                if (startIndex == endIndex) {
                    break;
                }
                item.setStartIndex(startIndex);
                item.setEndIndex(endIndex);
                String matchWords = matcher.group(0);
                item.setMatchWords(matchWords);
                List<BubbleEntity> rangeList = null;
                // The id picks which capture groups hold which fields. An id outside 1 to 6 leaves
                // rangeList null, and the match adds nothing.
                switch (abroadIdByRegex) {
                    case 1:
                        initGroupIndex1();
                        rangeList = commonRangeParseDetail( matcher, currentTimeMillis, time,abroadIdByRegex, number);
                        break;

                    case 2:
                        initGroupIndex2();
                        rangeList = commonRangeParseDetail( matcher, currentTimeMillis, time,abroadIdByRegex, number);
                        break;

                    case 3:
                        initGroupIndex3();
                        rangeList = commonRangeParseDetail( matcher, currentTimeMillis, time,abroadIdByRegex, number);
                        break;

                    case 4:
                        initGroupIndex4();
                        rangeList = commonRangeParseDetail( matcher, currentTimeMillis, time,abroadIdByRegex, number);
                        break;
                    case 5:
                        initGroupIndex5();
                        rangeList = commonRangeParseDetail( matcher, currentTimeMillis, time,abroadIdByRegex, number);
                        break;
                    case 6:
                        initGroupIndex6();
                        rangeList = commonRangeParseDetail( matcher, currentTimeMillis, time,abroadIdByRegex, number);
                        break;
                }
                if (rangeList != null && !rangeList.isEmpty()) {
                    timeList.addAll(rangeList);
                }
            }
        }
        return timeList;
    }
    /**
     * Sets every range group index to -1, meaning that field has no group. A layout then only sets
     * the groups its pattern has, and nothing carries over from the previous match's layout.
     */
    public void cleanIndex(){
         rStartHourIndex = -1;
         rStartMinuteIndex = -1;
         rStartMomentIndex = -1;
         rEndHourIndex = -1;
         rEndMinuteIndex = -1;
         rEndMomentIndex = -1;
         rDayWordsIndex = -1;
         rWeekIndex = -1;

         rStartMonthIndex = -1;
         rStartDayIndex = -1;
         rStartYearIndex = -1;

         rEndMonthIndex = -1;
         rEndDayIndex = -1;
         rEndYearIndex = -1;
    }
    /**
     * Layout for id 1: start time in groups 1 to 3, end time in groups 4 to 6, then a date read as
     * month, day, year in groups 7 to 9 into the end date fields. The start date indexes stay -1.
     */
    private void initGroupIndex1(){
        cleanIndex();
        rStartHourIndex = 1;
        rStartMinuteIndex = 2;
        rStartMomentIndex = 3;
        rEndHourIndex = 4;
        rEndMinuteIndex = 5;
        rEndMomentIndex = 6;

        rEndMonthIndex = 7;
        rEndDayIndex = 8;
        rEndYearIndex = 9;
    }
    /**
     * Layout for id 2: start date as day, month, year in groups 1 to 3, then start and end times
     * in groups 4 to 9. The end date indexes stay -1.
     */
    private void initGroupIndex2(){
        cleanIndex();
        rStartDayIndex = 1;
        rStartMonthIndex = 2;
        rStartYearIndex = 3;

        rStartHourIndex = 4;
        rStartMinuteIndex = 5;
        rStartMomentIndex = 6;
        rEndHourIndex = 7;
        rEndMinuteIndex = 8;
        rEndMomentIndex = 9;
    }
    /**
     * Layout for id 3: groups 1 and 2 hold day words and week, and the times follow in groups 3 to
     * 8. Every numeric date index stays -1.
     */
    private void initGroupIndex3(){
        cleanIndex();
        rDayWordsIndex = 1;
        rWeekIndex = 2;
        rStartHourIndex = 3;
        rStartMinuteIndex = 4;
        rStartMomentIndex = 5;
        rEndHourIndex = 6;
        rEndMinuteIndex = 7;
        rEndMomentIndex = 8;
    }
    /**
     * Layout for id 4: the same times as id 1, but the end date is read as day, month, year. For
     * example, group 7 is the day here rather than the month.
     */
    private void initGroupIndex4(){
        cleanIndex();
        rStartHourIndex = 1;
        rStartMinuteIndex = 2;
        rStartMomentIndex = 3;
        rEndHourIndex = 4;
        rEndMinuteIndex = 5;
        rEndMomentIndex = 6;
        rEndDayIndex = 7;
        rEndMonthIndex = 8;
        rEndYearIndex = 9;
    }
    /**
     * Layout for id 5: like id 2, but the start date is read as month, day, year.
     */
    private void initGroupIndex5(){
        cleanIndex();
        rStartMonthIndex = 1;
        rStartDayIndex = 2;
        rStartYearIndex = 3;
        rStartHourIndex = 4;
        rStartMinuteIndex = 5;
        rStartMomentIndex = 6;
        rEndHourIndex = 7;
        rEndMinuteIndex = 8;
        rEndMomentIndex = 9;
    }
    /**
     * Layout for id 6: two dates, the start in groups 1 to 3 and the end in groups 4 to 6, each
     * read as day, month, year. Every hour, minute and moment index stays -1.
     */
    private void initGroupIndex6(){
        cleanIndex();
        rStartDayIndex = 1;
        rStartMonthIndex = 2;
        rStartYearIndex = 3;
        rEndDayIndex = 4;
        rEndMonthIndex = 5;
        rEndYearIndex = 6;
    }
}
