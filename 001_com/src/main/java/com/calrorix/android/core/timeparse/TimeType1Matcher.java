/*
 * Finds date-range phrases in text with a regex compiled once from an encrypted string, and turns
 * each accepted match into a BubbleEntity carrying a DateReminderAction. parseTime scans the input
 * and skips matches rejected by isFilterOut. For each remaining match it copies capture groups 2
 * to 11 into a TimeItemType1 and asks it for an action relative to currentTime. Each match that
 * yields an action is added to the caller's list, and its text is stripped from the string
 * returned to the caller.
 */
package com.calrorix.android.core.timeparse;

import com.calrorix.android.contacts.common.DataBus;
import com.calrorix.android.contacts.common.util.SecurityUtil;
import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.bubbleAction.DateReminderAction;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeType1Matcher extends AbstractTimeMatcher {

    private static final String TIME_REGEX =
        "741e0426308abc2f0cbfdf0ac357dcbcba3f1ca8af155b4b18ede19a8224b81429fb32c4c9bf557112e6a8d04b1a111223261eebf63baf1e5e4ffefd98b9ed5421395fa011641d34134947e3884d9b54c5ef89e12b0b02a5de2239fac8b2a0ab43b47a148e9d6e639576bea44c14d8c6ab0df23c840e275f536cc750b7a08d96da118b3b71e3f43d56dde009a2a19a05140619d1565490c2a0e8408518b8d562ef7a9f09656f855303828f6b873b47ccb03fc7489fb09da5e7e8dffa8d4c242e414f4b337ccc71b1e1af98075190feb9665e319b65f52096e238de4b8662601a3ea8545bf706304cfd284da7f18285620fbc39ceba26b2697bfa82dc29f9e7812477ddaa986f3a04fde925b90b5d9b0e63810c9dcfa8ed3791f09f8be16f6d3273a43e3242552786691986bc66d9303cead29b8ab3280d7caceb78fe4e8f256e1753b82080c669bd5b996db57e16cb169eacb6c2b4a4ba644403d7328471e01bd406b887424e73107b6dc52c5d863a4e7ace3c6475271a85171eb08ea541c8e65bf3a21fd055ddded2bcb5f9de4787a9ac723f35a9819d851634394a1805dbfbd1fa62982158f45fe7fd9f2b7b996bea82b1c798e3810950400edcd0003ec48139363dd6b09bb62e0fe7f7cbf8d8563f70cedb226ca545dd34ecad41086fe1bda8b685f55d34bfa48fe34234293757c9baead88e9e19c494556e2f1e87cf08ca750f53a1ca17377915cdc9dfe0722099e0668534e4d858b7c5340d167ec7481b6b998317d7b0c3cf934997b73bd553c2fc96269c7908462e795ec049deea196840154c182c1d084cfb211137152269827036b0e83f94bebcf0debb8850def2fbb001ae7e4d6fff89779c80126d199341de2239fac8b2a0ab5678e6acc9cc3ae7146fab27a3aac2bd21707d45766801ed3e5cb1933b460b219c2a4608a43181bec03b940adf9f5c5adb8e226f39bbb9969d0ab09cc903e2af24c50b7700dc6209860072eb8fe7a1522533d01e86e4da9cb6c77b87c5297bc42326acb6b0f729c971c804b20d01ce748cfd16e7cd5f118003f99d9148aad8cfeba4e93cccc34f5c749e2c8e75af6337c17b9d04940a31f3cbcb97080c1b35140f850ff027ce76e5ad1712a8e718c399b94b5c6e8d10e661eece9b5bce9c08116f21694b299c05fcfa39217d607cdb58b800a553e07e68ba9c0fa20f4e356b593024ab2e409e0915ec5ffc17d3dcac2fdc7dd65f66ae8aad8dcb7f12b78bd499199b3bf07ea18fff5e242897f31e14289825ddf26bcbaa85cf7ea7a406279616a862a271dbf0f0ab6e13d33a5a7b1e715eceaa194862219915eee00f51357c666abfa792bfb48cdf5f13eb8952fc2cb17281a7bd0afb8d53e2eeecc247036efa795ec049deea1968ffd09100001682d767b731b0272fa569665e319b65f52096d1ed68e0e9e69ecf6c8f224111f8a26e489f989222b1a22f37cb37899b13f4dee6511558e2a9d09e79983aebecb2375657a5f5252beb5c8b5899992412a49703100bdf83fbf84d4e0a263cda5748be8bd692641b3dfa0308bb6b518b44c29710db71a683e488d7779420e82b1cdd691e5d9c8bfdd05fa9d13fb59b85e5df5867175eace080fc36ab9f2d9a5d155c4665c4f62ddd5582d400db2ddef92b4c8fb13fb59b85e5df5867cf4b0871c62c0a89d6b9e5269e8a46d506d66f85270f5183348dcf6ea8ff5cb3a6867664bf50f46d57791cffe00a4d533815747fb1fdbcdd178e0aca6f2359ad2f2b4439b28636eb536cc750b7a08d967e697d3c22e0a777e5e302b93767fb425bf69430bf3460888ec7c3ce204d54f9914122b9f72f924f749e2c8e75af6337325b15c23a8cf6977420a77bec82c6e18bcacc4c448b7c990bbceb8137d1e891bfc6223a6c6f7630e87aefeceb0e5da5f5f1bd25d46e75519252c8fbca64a40f7b710d4ca90a70da";

    /**
     * The pattern is decrypted and compiled once, when the class is initialised, so an invalid
     * decrypted pattern fails class initialisation rather than a single parseTime call. It is
     * protected, so subclasses can reuse it.
     */
    protected static final Pattern TIME_REGEX_PATTERN = Pattern.compile(SecurityUtil.desDecrypt(TIME_REGEX, DataBus.FILE_MASK));

    @Override
    public String parseTime(String input, List<BubbleEntity> entities) {
        Matcher matcher = TIME_REGEX_PATTERN.matcher(input);
        // The matcher keeps scanning the original input even after input is reassigned below, so
        // matcher.start values stay relative to the text passed in.
        while (matcher.find()) {
            // groupCount belongs to the pattern, not to the match, so if the decrypted pattern has
            // fewer than 11 groups then every match is skipped and nothing is produced.
            if (matcher.groupCount() < 11) {
                continue;
            }
            String matchedStr = matcher.group(1);
            if (isFilterOut(matchedStr)) {
                continue;
            }
            
            // Groups 2 to 6 describe the start of the range and groups 7 to 11 the end; a group
            // that took no part in the match is null.
            TimeItemType1 type1 = new TimeItemType1();
            type1.startYear = matcher.group(2);
            type1.startMonth = matcher.group(3);
            type1.startWeek = matcher.group(4);
            type1.startDay1 = matcher.group(5);
            type1.startDay2 = matcher.group(6);
            
            type1.endYear = matcher.group(7);
            type1.endMonth = matcher.group(8);
            type1.endWeek = matcher.group(9);
            type1.endDay1 = matcher.group(10);
            type1.endDay2 = matcher.group(11);

            // A null action means required fields were missing or the start date could not be
            // built; the match is then dropped and its text stays in the result.
            DateReminderAction action = type1.getAction(currentTime);
            if (action != null) {
                BubbleEntity bubbleEntity = createCommonEntity();
                bubbleEntity.setMatchedWords(matchedStr);
                // The index is the group-1 start shifted by inputIndex; for example, inputIndex 10
                // and a match starting at 4 give 14.
                bubbleEntity.setIndex(inputIndex + matcher.start(1));

                action.setParent(bubbleEntity);
                action.setBody(body);
                bubbleEntity.addAction(action);
                entities.add(bubbleEntity);
                // String.replace removes every occurrence of the matched text, not just this one,
                // from the returned string.
                input = input.replace(matchedStr, "");
            }
        }
        return input;
    }

    /**
     * Holds the raw capture strings for one range; the fields are package-private and are filled
     * directly by parseTime before getAction is called.
     */
    public static class TimeItemType1 {
        String startYear, startMonth, startWeek, startDay1, startDay2;
        String endYear, endMonth, endWeek, endDay1, endDay2;

        public DateReminderAction getAction(long time) {
            int year, month, day;
            // Start year, start month and at least one of the two start-day fields are required;
            // if any is missing, the result is null.
            if(isEmpty(startYear) || isEmpty(startMonth)) return null;
            if (isEmpty(startDay1) && isEmpty(startDay2)) return null;

            year = CalendarUtils.parseYear(startYear, time);
            // A carry reported by month parsing (isIsopsephy) moves the year forward by one.
            CalendarUtils.IncreaseResult monthResult = CalendarUtils.parseMonthString(startMonth, time);
            month = monthResult.result;
            if (monthResult.isIsopsephy) {
                year++;
            }
            // With startDay1 present, a carry advances the month and wraps 13 to January of the
            // next year; otherwise the day comes from startWeek via parseDayType2, and its carry
            // only increments the month.
            if (!isEmpty(startDay1)) {
                CalendarUtils.IncreaseResult dayResult;
                dayResult = CalendarUtils.parseDayType1(startDay1, time, month);
                day = dayResult.result;
                if (dayResult.isIsopsephy) {
                    month++;
                    if (month > 12) {
                        year++;
                        month = 1;
                    }
                }
            } else {
                CalendarUtils.IncreaseResult dayResult = CalendarUtils.parseDayType2(startWeek, year, month, time);
                day = dayResult.result;
                if (dayResult.isIsopsephy) {
                    month++;
                }
            }
            // A return of -1 marks a date that could not be built, and that aborts the whole
            // range.
            long startTime = CalendarUtils.getTimeFromStandardFormat(year, month, day);
            if (startTime == -1) return null;

            // The end year and month default to the start values still held in year and month, so
            // an end given only as a day reuses the start's year and month.
            if(!isEmpty(endYear)) {
                year = CalendarUtils.parseYear(endYear, time);
            }
            if(!isEmpty(endMonth)) {
                monthResult = CalendarUtils.parseMonthString(endMonth, time);
                month = monthResult.result;
                if (monthResult.isIsopsephy) {
                    year++;
                }

            }

            // The same carry rules as for the start apply here; when endDay1 is empty, the endWeek
            // path is taken.
            if (!isEmpty(endDay1)) {
                CalendarUtils.IncreaseResult dayResult;
                dayResult = CalendarUtils.parseDayType1(endDay1, time, month);
                day = dayResult.result;
                if (dayResult.isIsopsephy) {
                    month++;
                    if (month > 12) {
                        year++;
                        month = 1;
                    }
                }
            } else {
                CalendarUtils.IncreaseResult dayResult = CalendarUtils.parseDayType2(endWeek, year, month, time);
                day = dayResult.result;
                if (dayResult.isIsopsephy) {
                    month++;
                }
            }
            long endTime = CalendarUtils.getTimeFromStandardFormat(year, month, day);

            boolean isAllDay = false;
            // An end date that cannot be built does not fail the range: the range collapses to the
            // start day and is flagged all-day.
            if (endTime == -1) {
                isAllDay = true;
                endTime = startTime;
            }

            DateReminderAction action = new DateReminderAction(null);
            action.isAllDay = isAllDay;
            // endTime gets 24*3600*1000 - 1000 = 86,399,000 ms added, so if
            // getTimeFromStandardFormat returns the day's first instant, an end day beginning at
            // 00:00:00 ends at 23:59:59.
            action.startTime = startTime;
            // end at the last second of the end day
            action.endTime = endTime + 24 * 3600 * 1000 - 1000;
            // The flag is set on every action returned, consistent with startYear being required
            // above.
            action.isIncludeYearInOriginText = true;

            return action;
        }
    }
}
