/*
 * Finds single points in time in a message with the TimeRegex patterns requested with second
 * argument 3, and collects BubbleEntity results in the inherited timeList. parseTime runs each
 * pattern in the order initRegexList built. For each match it records the bounds in a new
 * TimeItem, resets and sets the inherited date and time group indexes for that pattern's id, and
 * calls commonParseDetail with the matcher. Unlike the range parser, a match that yields results
 * rewrites the searched text through replaceWorlds before later patterns run.
 */
package com.calrorix.android.time;

import android.text.TextUtils;

import com.calrorix.android.data.BubbleEntity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AbroadTimeParse extends BaseAbroadTimeParse {

    public AbroadTimeParse() {
    }

    /**
     * Fills regexList once, adding ids 7, 8, 1, 6, 2, 4, 5, 3 in that order and skipping any empty
     * regex. The order matters because a match with results changes the text that every later
     * pattern searches.
     */
    @Override
    public void initRegexList() {
        if (!regexList.isEmpty()) {
            return;
        }
        String regex41 = TimeRegex.getRegexById(7, 3);
        if (!TextUtils.isEmpty(regex41)) {
            regexList.add(regex41);
        }

        String regex42 = TimeRegex.getRegexById(8, 3);
        if (!TextUtils.isEmpty(regex42)) {
            regexList.add(regex42);
        }
         String regex62 = TimeRegex.getRegexById(1, 3);
        if (!TextUtils.isEmpty(regex62)) {
            regexList.add(regex62);
        }

        String regex66 = TimeRegex.getRegexById(6, 3);
        if (!TextUtils.isEmpty(regex66)) {
            regexList.add(regex66);
        }
       String regex63 = TimeRegex.getRegexById(2, 3);
        if (!TextUtils.isEmpty(regex63)) {
            regexList.add(regex63);
        }

        String regex65 = TimeRegex.getRegexById(4, 3);
        if (!TextUtils.isEmpty(regex65)) {
            regexList.add(regex65);
        }
        String regex67 = TimeRegex.getRegexById(5, 3);
        if (!TextUtils.isEmpty(regex67)) {
            regexList.add(regex67);
        }
        String regex64 = TimeRegex.getRegexById(3, 3);
        if (!TextUtils.isEmpty(regex64)) {
            regexList.add(regex64);
        }
    }
    @Override
    public List<BubbleEntity> parseTime(String time, long currentTimeMillis, String source) {
        init();
        for (String regex : regexList) {
            // The regex must be present in TimeRegex.regexStringList, since its position there
            // indexes patternList.
            int id = TimeRegex.regexStringList.indexOf(regex);
            Pattern pattern = TimeRegex.patternList[id];
            Matcher matcher = pattern.matcher(time);
            while (matcher.find()) {
                int abroadIdByRegex = TimeRegex.getAbroadIdByRegex(regex, 3);
                item = new TimeItem();
                item.originalMessage = time;
                startIndex = matcher.start(0);
                endIndex = matcher.end(0);
                // A zero-length match ends the scan with this pattern, and later matches of it are
                // skipped.
                if (startIndex == endIndex) {
                    break;
                }
                item.setStartIndex(startIndex);
                item.setEndIndex(endIndex);
                String matchWords = matcher.group(0);
                item.setMatchWords(matchWords);
                List<BubbleEntity> ranges = null;
                // Ids 7, 8, 1, 2 and 3 use the day, month, year layout. Id 4 reads year, month,
                // day, id 5 reads month, day, year, and id 6 puts the time before the date. Any
                // other id leaves ranges null, and the text is then left as it is.
                switch (abroadIdByRegex) {
                    case 7:
                        initGroupIndex1();
                        ranges = commonParseDetail( matcher, currentTimeMillis, time, abroadIdByRegex,source);
                        break;

                    case 8:
                        initGroupIndex1();
                        ranges = commonParseDetail( matcher, currentTimeMillis, time, abroadIdByRegex, source);
                        break;

                    case 1:
                        initGroupIndex1();
                        ranges = commonParseDetail( matcher, currentTimeMillis, time, abroadIdByRegex, source);
                        break;

                    case 2:
                        initGroupIndex1();
                        ranges = commonParseDetail( matcher, currentTimeMillis, time, abroadIdByRegex, source);
                        break;
                    case 4:
                        initGroupIndex2();
                        ranges = commonParseDetail( matcher, currentTimeMillis, time, abroadIdByRegex, source);
                        break;
                    case 5:
                        initGroupIndex3();
                        ranges = commonParseDetail( matcher, currentTimeMillis, time, abroadIdByRegex, source);
                        break;
                    case 6:
                        initGroupIndex4();
                        ranges = commonParseDetail( matcher, currentTimeMillis, time, abroadIdByRegex, source);
                        break;
                    case 3:
                        initGroupIndex1();
                        ranges = commonParseDetail( matcher, currentTimeMillis, time, abroadIdByRegex, source);
                        break;

                }
                if (ranges != null && !ranges.isEmpty()) {
                    // The matched span is passed to replaceWorlds, and its result replaces time.
                    // The running matcher keeps the string it was created with, but every later
                    // pattern, and the originalMessage of later items, see the rewritten text.
                    time = replaceWorlds(time, item.startIndex, item.endIndex);
                    timeList.addAll(ranges);
                }

            }
        }
        return timeList;
    }

    /**
     * Date first, as day, month, year in groups 1 to 3, then hour, minute, second and moment in
     * groups 4 to 7. For example, with id 7 the first group is taken as the day.
     */
    private void initGroupIndex1(){
        cleanIndex();
        dayIndex = 1;
        monthIndex = 2;
        yearIndex = 3;
        hourIndex = 4;
        minuteIndex = 5;
        secondIndex = 6;
        momentIndex = 7;
    }
    /**
     * Year, month, day in groups 1 to 3, then the time parts in groups 4 to 7.
     */
    private void initGroupIndex2(){
        cleanIndex();
        yearIndex = 1;
        monthIndex = 2;
        dayIndex = 3;
        hourIndex = 4;
        minuteIndex = 5;
        secondIndex = 6;
        momentIndex = 7;
    }
    /**
     * Month, day, year in groups 1 to 3. A first group of 03 is therefore read as the month, not
     * the day as in initGroupIndex1.
     */
    private void initGroupIndex3(){
        cleanIndex();
        monthIndex = 1;
        dayIndex = 2;
        yearIndex = 3;
        hourIndex = 4;
        minuteIndex = 5;
        secondIndex = 6;
        momentIndex = 7;
    }
    /**
     * Time parts in groups 1 to 4, then the date after them in groups 5 to 7, read as day, month,
     * year.
     */
    private void initGroupIndex4(){
        cleanIndex();
        hourIndex = 1;
        minuteIndex = 2;
        secondIndex = 3;
        momentIndex = 4;
        dayIndex = 5;
        monthIndex = 6;
        yearIndex = 7;
    }
    /**
     * -1 means no group for that field. Each layout here sets all seven indexes, so the reset only
     * matters for a layout that leaves one out.
     */
    private void cleanIndex(){
        monthIndex = -1;
        dayIndex = -1;
        yearIndex = -1;
        hourIndex = -1;
        minuteIndex = -1;
        secondIndex = -1;
        momentIndex = -1;
    }
}
