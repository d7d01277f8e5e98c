/*
 * Finds date and time phrases in text and turns each match into a DateReminderAction, returning
 * the text with the matched phrases removed. The pattern is decrypted once, when the class loads.
 * parseTime fills a TimeItemType1 from the pattern's numbered groups and asks it for an action
 * against currentTime. On success it wraps the action in a BubbleEntity added to the caller's
 * list, cuts the phrase out and restarts matching on the shorter text, while removedLength keeps
 * the total cut so far. The static resultStr carries the last whole match from parseTime into
 * getAction, so getAction must run after parseTime has set it.
 */
package com.calrorix.android.core.timeparse;

import android.text.TextUtils;

import com.calrorix.android.contacts.common.DataBus;
import com.calrorix.android.contacts.common.util.SecurityUtil;
import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.bubbleAction.DateReminderAction;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MatcherForVivo1 extends AbstractTimeMatcher {

    private static final String TIME_REGEX = "7d1cd10215abb362b0d13298a284da9086a2447321934c8852f2bd97764d4d037007d50d814e32e9eaadb1c1e6c4f059e0562a2dfa3bc5a29f3b73878d7fa83e4d3467c398003417fd46abbe3b0719d7b28f7447bdef32c25de544a6d41bfdd37b5c3efe375180794c3e4bdba2396b7235e4fcb687a11e43e3a337b8e681d3a45e50d97b0326451423fc7cef94f12260c086ef68d35491c2303888667119ae364dbd79c4c3bdd8985fb1c3fdb2cdacb98bd0720541122471a72171788d0b29e11628f24773de2572db9721589df063605c06504ca4f089d0b15fb2b2f59427bcbdbf72af8bc2d5564e8c684569ee4f72fec916205928d28f71b2bc45529a59b4fbee6d33de9529da02fc807349049167b43ad17599dec354731479a83fbc2ebec10ac91b21dadf89";
    /**
     * The pattern text is decrypted with DataBus.FILE_MASK as key; if the result is not a valid
     * regex, Pattern.compile throws and the class cannot initialise.
     */
    protected static final Pattern TIME_REGEX_PATTERN = Pattern.compile(SecurityUtil.desDecrypt(
            TIME_REGEX, DataBus.FILE_MASK));

    /**
     * Being static, this is one value for every instance and thread; getAction reads its last
     * character to decide whether the match ended in a range word.
     */
    private static String resultStr = "";

    @Override
    public String parseTime(String originText, List<BubbleEntity> bubble) {
        Matcher matcher = TIME_REGEX_PATTERN.matcher(originText);
        int removedLength = 0;

        // After an accepted match the matcher is replaced, so find() starts again from the
        // beginning of the shortened text; after a rejected match find() simply moves on to the
        // next match.
        while (matcher.find()) {
            int end = matcher.end(0);
            int offset = matcher.start(0);
            // 分组数量,去掉第一个group(0)
            if (matcher.groupCount() < 10) {
                // groupCount() is fixed by the pattern, not by the match, so this either skips
                // every match or none.
                continue;
            }
            String timeItem = matcher.group(0);
            resultStr = matcher.group(0);
            String weekTerm = matcher.group(0);

            TimeItemType1 item = new TimeItemType1();
            item.startDay = matcher.group(1);
            item.startYear = matcher.group(2);
            item.startMonth = matcher.group(3);

            // A day in group 4 overrides the one taken from group 1.
            if (!isEmpty(matcher.group(4))) {
                item.startDay = matcher.group(4);
            }

            // 日期修饰词、星期几
            item.startWeek = matcher.group(5);

            item.startMoment = matcher.group(6);

            // 去掉时分中的冒号
            if (!isEmpty(matcher.group(7))) {
                // Both the ASCII colon and the full-width colon are stripped, so "14：" becomes
                // "14".
                item.startHours = matcher.group(7).replace(":", "").replace("：", "");
            }
            if (!isEmpty(matcher.group(8))) {
                item.startMinutes = matcher.group(8).replace(":", "").replace("：", "");
            }

            if (!isEmpty(matcher.group(9))) {
                item.endHours = matcher.group(9).replace(":", "").replace("：", "");
            }
            if (!isEmpty(matcher.group(10))) {
                item.endMinutes = matcher.group(10).replace(":", "").replace("：", "");
            }

            // An item whose text form is empty has nothing to place, so the match is skipped.
            if (TextUtils.isEmpty(item.toString())) {
                continue;
            }

            // 匹配文本包含规范化结果时以规范化结果为准
            String _temp = item.toString();

            if (null == _temp) {
            	continue;
            } else {
            	if(weekTerm.contains(_temp) ) {
            		weekTerm = _temp;
            	}
            }

            DateReminderAction action = item.getAction(currentTime);

            if (action != null) {
                // A trailing range word or sign is dropped from the term, so a term ending "3点到"
                // is recorded and removed as "3点".
                String last = weekTerm.substring(weekTerm.length() - 1);
                if (last.contains("到") || last.contains("-") || last.contains("~") || last.contains("至")) {
                    weekTerm = weekTerm.substring(0, weekTerm.length() - 1);
                }

                BubbleEntity entity = createCommonEntity();

                entity.setMatchedWords(weekTerm);
                // The offset of the term, counting the text already removed, is added to
                // inputIndex.
                entity.setIndex(inputIndex + removedLength + matcher.start(0) + timeItem.indexOf(weekTerm));
                // The action and the entity are linked both ways before the entity joins the
                // caller's list.
                action.setParent(entity);
                action.setBody(body);
                entity.addAction(action);

                bubble.add(entity);

                int lengthBefore = originText.length();
                // replace removes every occurrence of the term, not just this match; removedLength
                // adds up the characters cut so far and is added to later indices.
                originText = originText.replace(weekTerm, "");
                removedLength += lengthBefore - originText.length();
                matcher = TIME_REGEX_PATTERN.matcher(originText);
            }
        }

        return originText;
    }

    /**
     * Builds the action from the string fields set by parseTime: it resolves year, month and day
     * against currentTime through CalendarUtils, then adds clock time in milliseconds.
     */
    public static class TimeItemType1 extends TimeItem {

        @Override
        public DateReminderAction getAction(long currentTime) {
            // A year given without a month is rejected by returning null.
            if (!isEmpty(startYear) && isEmpty(startMonth)) {
                return null;
            }

            DateReminderAction action;

            int startYear = CalendarUtils.parseYear(this.startYear, currentTime);
            CalendarUtils.IncreaseResult startMonth = CalendarUtils.parseMonthString(this.startMonth, currentTime);

            // When parseMonthString flags isIsopsephy, the start year moves up by one.
            if (startMonth.isIsopsephy) {
                startYear += 1;
            }

            int startDay = 0;
            long startTime = -1;
            if (!isEmpty(this.startDay)) {
                CalendarUtils.IncreaseResult day = CalendarUtils.parseDayType1(this.startDay, currentTime, startMonth.result);
                startDay = day.result;

                // A day flagged isIsopsephy moves the month on by one, wrapping 12 to 1 and adding
                // a year: December of year Y becomes January of Y+1.
                if (day.isIsopsephy) {
                    startMonth.result++;
                    if (startMonth.result > 12) {
                        startYear++;
                        startMonth.result = 1;
                    }
                }

                startTime = CalendarUtils.getTimeFromStandardFormat(startYear, startMonth.result, startDay);
            } else if (!isEmpty(this.startWeek)) {
                CalendarUtils.IncreaseResult day = CalendarUtils.parseDayType2(this.startWeek, startYear, startMonth.result, currentTime);
                startDay = day.result;

                if (day.isIsopsephy) {
                    startMonth.result++;
                    if (startMonth.result > 12) {
                        startYear++;
                        startMonth.result = 1;
                    }
                }

                startTime = CalendarUtils.getTimeFromStandardFormat(startYear, startMonth.result, startDay);
            } else {
                // With neither a day nor a weekday, the first day of the month is used.
                startTime = CalendarUtils.getTimeFromStandardFormat(startYear, startMonth.result, 1);
            }

            // -1 from getTimeFromStandardFormat means no usable date, so no action is made.
            if (startTime == -1) {
                return null;
            }

            // Moment words fill the hours only when a day or weekday was found and no hour was
            // given. For example, 下午 alone sets the range 13 to 18, and any other moment word
            // leaves the hours empty.
            if (!isEmpty(this.startDay) || !isEmpty(this.startWeek)) {
                if (!isEmpty(this.startMoment) && isEmpty(this.startHours) && isEmpty(this.endHours)) {

                    // 上午: 8-11
                    // 中午: 11-13
                    // 下午: 13-18
                    // 晚上: 18-21
                    if (this.startMoment.contains("上午")) {
                        this.startHours = "8";
                        this.endHours = "11";
                    } else if (this.startMoment.contains("中午")) {
                        this.startHours = "11";
                        this.endHours = "13";
                    } else if (this.startMoment.contains("下午")) {
                        this.startHours = "13";
                        this.endHours = "18";
                    } else if (this.startMoment.contains("晚上")) {
                        this.startHours = "18";
                        this.endHours = "21";
                    }
                }
            }

            int endYear = 0;
            int endMonth = 0;
            // endDay starts at startDay, so an end that names only a month keeps the start's day
            // number.
            int endDay = startDay;
            long endTime = -1;
            if (!isEmpty(this.endYear)) {
                endYear = CalendarUtils.parseYear(this.endYear, currentTime);
            } else {
                endYear = startYear;
            }

            if (!isEmpty(this.endMonth)) {
                CalendarUtils.IncreaseResult month = CalendarUtils.parseMonthString(this.endMonth, currentTime);
                endMonth = month.result;
                if (month.isIsopsephy) {
                    endYear += 1;
                }
            } else {
                endMonth = startMonth.result;
            }

            if (!isEmpty(this.endDay)) {
                CalendarUtils.IncreaseResult day = CalendarUtils.parseDayType1(this.endDay, currentTime, endMonth);
                endDay = day.result;

                if (day.isIsopsephy) {
                    endMonth++;
                    if (endMonth > 12) {
                        endYear++;
                        endMonth = 1;
                    }
                }
            } else if (!isEmpty(this.endWeek)) {
                CalendarUtils.IncreaseResult day = CalendarUtils.parseDayType2(this.endWeek, endYear, endMonth, currentTime);
                endDay = day.result;

                if (day.isIsopsephy) {
                    endMonth++;
                    if (endMonth > 12) {
                        endYear++;
                        endMonth = 1;
                    }
                }
            }

            // When both ends name weekdays, a 上周 or 下周 start moves the end day back or forward by
            // 7.
            if (!isEmpty(this.endWeek) && !isEmpty(this.startWeek)) {
                if (this.startWeek.contains("上周")) {
                    endDay -= 7;
                } else if (this.startWeek.contains("下周")) {
                    endDay += 7;
                }
            }

            // Only an explicit end year, month or day gives the end its own date; otherwise, or
            // when that date gives -1, the end equals the start date.
            if (!(isEmpty(this.endYear) && isEmpty(this.endMonth) && isEmpty(this.endDay))) {
                endTime = CalendarUtils.getTimeFromStandardFormat(endYear, endMonth, endDay);
            } else {
                endTime = startTime;
            }

            if (endTime == -1) {
                endTime = startTime;
            }

            int startHours = 0;
            int startMinute = 0;
            int endHours = 0;
            int endMinute = 0;
            boolean isAllDay = true;
            // Clock time applies only when a start hour exists. A missing end hour or minute
            // copies the start's, and the end hour uses startMoment when endMoment is empty.
            if (!isEmpty(this.startHours)) {
                startHours = CalendarUtils.parseHours(this.startHours, this.startMoment);

                if (!isEmpty(this.startMinutes)) {
                    startMinute = CalendarUtils.parseMinute(this.startMinutes);
                }

                if (!isEmpty(this.endHours)) {
                    endHours = CalendarUtils.parseHours(this.endHours, isEmpty(endMoment) ? this.startMoment : endMoment);
                } else {
                    endHours = startHours;
                }

                if (!isEmpty(this.endMinutes)) {
                    endMinute = CalendarUtils.parseMinute(this.endMinutes);
                } else {
                    endMinute = startMinute;
                }

                isAllDay = false;
            }

            // Hours and minutes are added as milliseconds: 13 h 30 min adds 13*3600000 + 30*60000
            // = 48,600,000. With no start hour, both offsets are 0.
            startTime = startTime + startHours * 60 * 60 * 1000L + startMinute * 60 * 1000L;
            endTime = endTime + endHours * 60 * 60 * 1000L + endMinute * 60 * 1000L;

            // A match ending in 到, -, ~ or 至 is treated as a timed range, so isAllDay is cleared;
            // this needs resultStr to hold the non-empty match from parseTime.
            String last = resultStr.substring(resultStr.length() - 1);
            if (last.contains("到") || last.contains("-") || last.contains("~") || last.contains("至")) {
                isAllDay = false;
            }
            action = new DateReminderAction(null);
            action.isAllDay = isAllDay;
            action.startTime = startTime;
            action.endTime = endTime;
            action.isIncludeYearInOriginText = true;
            return action;
        }
    }
}
