/*
 * Finds clock-time phrases with a second decrypted pattern and turns each into a
 * DateReminderAction, using the same find, build, record and cut loop as the first matcher. Groups
 * 1 to 4 hold the start hour, start minute, end hour and end minute, and the nested TimeItemType1
 * turns them into start and end times against currentTime. Unlike the first matcher, the term is
 * narrowed only after the action is built, a recognised arrive word triggers a second narrowing,
 * and no static field carries data into getAction.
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

public class MatcherForVivo2 extends AbstractTimeMatcher {

    private static final String TIME_REGEX = "1a91651f138328d298be24677d4c1efa0a29fb48b3a0bb1e2920c9fdce346682e83d6760aac34b57072ef9fc4ed120f8b15fb2b2f59427bcbdbf72af8bc2d5564e8c684569ee4f7250b60031bc3aa1db";
    /**
     * Decrypted and compiled once at class load, with the same key as the first matcher.
     */
    protected static final Pattern TIME_REGEX_PATTERN = Pattern.compile(SecurityUtil.desDecrypt(
            TIME_REGEX, DataBus.FILE_MASK ));

    @Override
    public String parseTime(String originText, List<BubbleEntity> bubble) {
        Matcher matcher = TIME_REGEX_PATTERN.matcher(originText);
        int removedLength = 0;

        // An accepted match resets the matcher on the shortened text, so matching restarts from
        // its beginning; a rejected match just advances.
        while (matcher.find()) {
            int end = matcher.end(0);
            int offset = matcher.start(0);
            // groupCount() is fixed by the pattern, so this either skips every match or none.
            if (matcher.groupCount() < 4) {
                continue;
            }
            String timeItem = matcher.group(0);

            String weekTerm = matcher.group(0);

            TimeItemType1 item = new TimeItemType1();

            // Each group is copied only when non-empty, with ASCII and full-width colons stripped.
            if (!isEmpty(matcher.group(1))) {
                item.startHours = matcher.group(1).replace(":", "").replace("：", "");
            }
            if (!isEmpty(matcher.group(2))) {
                item.startMinutes = matcher.group(2).replace(":", "").replace("：", "");
            }

            if (!isEmpty(matcher.group(3))) {
                item.endHours = matcher.group(3).replace(":", "").replace("：", "");
            }
            if (!isEmpty(matcher.group(4))) {
                item.endMinutes = matcher.group(4).replace(":", "").replace("：", "");
            }

            DateReminderAction action = item.getAction(currentTime);

            if (action != null && null != timeItem) {
                String _temp = item.toString();
                if (!TextUtils.isEmpty(_temp) && weekTerm.contains(_temp)) {
                    weekTerm = _temp;
                }

                // 带有到达类词语时，按加上该词后的规范化结果截取
                if (CalendarUtils.queryArriveWords(weekTerm) != null) {
                    item.arriveWords = CalendarUtils.queryArriveWords(weekTerm);
                    _temp = item.toString();
                    if (!TextUtils.isEmpty(_temp) && weekTerm.contains(_temp)) {
                        weekTerm = _temp;
                    }
                }

                // A trailing 到, -, ~ or 至 is trimmed so the recorded and removed term ends at the
                // time itself.
                String last = weekTerm.substring(weekTerm.length() - 1);
                if (last.contains("到") || last.contains("-") || last.contains("~") || last.contains("至")) {
                    weekTerm = weekTerm.substring(0, weekTerm.length() - 1);
                }

                BubbleEntity entity = createCommonEntity();

                entity.setMatchedWords(weekTerm);
                // The index points at the start of the hour group rather than at the term, offset
                // by inputIndex and the characters cut so far.
                entity.setIndex(inputIndex + removedLength + matcher.start(1));
                action.setParent(entity);
                action.setBody(body);
                entity.addAction(action);

                bubble.add(entity);

                int lengthBefore = originText.length();
                // Every occurrence of the term is removed, and the count of cut characters grows
                // to match.
                originText = originText.replace(weekTerm, "");
                removedLength += lengthBefore - originText.length();
                matcher = TIME_REGEX_PATTERN.matcher(originText);
            }
        }

        return originText;
    }

    /**
     * parseTime sets only the hour and minute fields here, so the date comes from what
     * CalendarUtils returns for the remaining fields and currentTime.
     */
    public static class TimeItemType1 extends TimeItem {

        @Override
        public DateReminderAction getAction(long currentTime) {
            DateReminderAction action;

            int startYear = CalendarUtils.parseYear(this.startYear, currentTime);
            CalendarUtils.IncreaseResult startMonth = CalendarUtils.parseMonthString(this.startMonth, currentTime);

            if (startMonth.isIsopsephy) {
                startYear += 1;
            }

            long startTime = -1;
            int startDay = 0;
            if (!isEmpty(this.startDay)) {
                CalendarUtils.IncreaseResult day = CalendarUtils.parseDayType1(this.startDay, currentTime, startMonth.result);
                startDay = day.result;

                if (day.isIsopsephy) {
                    startMonth.result++;
                    if (startMonth.result > 12) {
                        startYear++;
                        startMonth.result = 1;
                    }
                }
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
            } else {
                // With neither a day nor a weekday, parseDayType1 is still called with
                // this.startDay, and its result is used without the month carry.
                CalendarUtils.IncreaseResult day = CalendarUtils.parseDayType1(this.startDay, currentTime, startMonth.result);
                startDay = day.result;
            }

            // 明早 and 明晚 move to the next day by adding 1 to the day number; 明晚 and 今晚 are
            // rewritten to 晚上 so that parseHours later sees that moment.
            if(!isEmpty(this.startMoment) && "明早".equals(this.startMoment)) {
            	startDay += 1;
            }

            if(!isEmpty(this.startMoment) && "明晚".equals(this.startMoment)) {
            	startDay += 1;
            	this.startMoment = "晚上";
            }

            if(!isEmpty(this.startMoment) && "今晚".equals(this.startMoment)) {
            	this.startMoment = "晚上";
            }

            // -1 means no usable start date, so no action is made.
            startTime = CalendarUtils.getTimeFromStandardFormat(startYear, startMonth.result, startDay);
            if (startTime == -1) {
                return null;
            }

            int endYear = 0;
            int endMonth = 0;
            int endDay = 0;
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
            } else {
                // With no end day, the weekday path runs even when endWeek is empty.
                CalendarUtils.IncreaseResult day = CalendarUtils.parseDayType2(this.endWeek, endYear, endMonth, currentTime);
                endDay = day.result;

                if (day.isIsopsephy) {
                    endMonth++;
                }
            }

            long endTime = 0;
            // Only an explicit end year, month or day gives the end its own date; otherwise, or on
            // -1, the end equals the start date.
            if (!(isEmpty(this.endYear) && isEmpty(this.endMonth) && isEmpty(this.endDay))) {
                endTime = CalendarUtils.getTimeFromStandardFormat(endYear, endMonth, endDay);
            } else {
                endTime = startTime;
            }

            if (endTime == -1) {
                endTime = startTime;
            }

            boolean isAllDay = true;
            if (!isEmpty(this.startHours)) {
                // From here on, startDay holds the parsed start hour, and an end with no hour of
                // its own takes it.
                startDay = CalendarUtils.parseHours(this.startHours, this.startMoment);

                int startMinute = 0;
                if (!isEmpty(this.startMinutes)) {
                    startMinute = CalendarUtils.parseMinute(this.startMinutes);
                }

                int endHours = 0;
                if (!isEmpty(this.endHours)) {
                    // The end hour is parsed with endMoment alone, not startMoment.
                    endHours = CalendarUtils.parseHours(this.endHours, endMoment);
                } else {
                    endHours = startDay;
                }

                int endMinute = 0;
                if (!isEmpty(this.endMinutes)) {
                    endMinute = CalendarUtils.parseMinute(this.endMinutes);
                } else {
                    endMinute = startMinute;
                }

                // 9 h 15 min adds 9*3600000 + 15*60000 = 33,300,000 ms to the start date.
                startTime = startTime + startDay * 60 * 60 * 1000L + startMinute * 60 * 1000L;
                endTime = endTime + endHours * 60 * 60 * 1000L + endMinute * 60 * 1000L;
                isAllDay = false;
            }

            // Without a start hour, both times stay at the date alone and isAllDay stays true.
            action = new DateReminderAction(null);
            action.isAllDay = isAllDay;
            action.startTime = startTime;
            action.endTime = endTime;
            action.isIncludeYearInOriginText = true;
            return action;
        }
    }
}
