/*
 * Finds clock-time ranges in a message using a regular expression that is decrypted from a
 * constant when the class loads, and turns each hit into a BubbleEntity carrying a
 * DateReminderAction. parseTime copies capture groups 1, 2, 4 and 5 into a TimeItemType1 as start
 * and end hours and minutes, then asks it for an action against the inherited currentTime. On
 * success it cuts the matched words out of the message and restarts matching on the shortened
 * text. The nested TimeItemType1 builds start and end instants from the item's date parts through
 * CalendarUtils, then either adds hour and minute offsets or marks the action all-day.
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

public class MatcherForVivo3 extends AbstractTimeMatcher {
    private static final String TIME_REGEX =
            "02daf50aba9665637b4f7081dfc1cccd782125c3437fa518a521830fe6093d41a9861250a0bd2d1f08cbe1918f6d992a0cffdb3030e65b9adef0b6a34025de3d02daf50aba9665637b4f7081dfc1cccd782125c3437fa518a521830fe6093d41225e2fec05f58f8e";

    /**
     * Decrypted with SecurityUtil.desDecrypt and DataBus.FILE_MASK once, during class
     * initialisation, so a decrypted text that is not a valid regex makes Pattern.compile throw
     * when the class first loads.
     */
    protected static final Pattern TIME_REGEX_PATTERN = Pattern.compile(SecurityUtil.desDecrypt(TIME_REGEX, DataBus.FILE_MASK));

    @Override
    public String parseTime(String msg, List<BubbleEntity> list) {
        Matcher matcher = TIME_REGEX_PATTERN.matcher(msg);
        // Counts characters already cut from msg, so entity indexes can be shifted back toward
        // positions in the text as it was on entry.
        int removedLength = 0;
        while (matcher.find()) {
            int start = matcher.start(0);
            int end = matcher.end(0);
            // groupCount depends only on the pattern, so if it has fewer than five groups every
            // match is skipped and msg comes back unchanged.
            if (matcher.groupCount() < 5) {
                continue;
            }
            String fullMatched = matcher.group(0);
            matcher.group(0);

            String matchedWord = fullMatched;
            TimeItemType1 timeItem = new TimeItemType1();
            // Both ASCII ':' and full-width '：' are stripped, so a capture such as "9:" is stored
            // as "9" for CalendarUtils to parse.
            if (!isEmpty(matcher.group(1))) {
                timeItem.startHours = (matcher.group(1).replace(":", "").replace("：", ""));
            }
            if (!isEmpty(matcher.group(2))) {
                timeItem.startMinutes = (matcher.group(2).replace(":", "").replace("：", ""));
            }
            if (!isEmpty(matcher.group(4))) {
                timeItem.endHours = (matcher.group(4).replace(":", "").replace("：", ""));
            }
            if (!isEmpty(matcher.group(5))) {
                timeItem.endMinutes = (matcher.group(5).replace(":", "").replace("：", ""));
            }
            // A null action leaves msg untouched, and the loop goes on to the next find on the
            // same matcher.
            DateReminderAction action = timeItem.getAction(currentTime);
            if (action != null && matchedWord != null) {
                String value = timeItem.toString();
                // Only hour and minute fields are set here, so value is those digits joined
                // without colons; for groups "9:" and "30", value is "930", which is not inside
                // "9:30", so the full match is kept.
                if (!TextUtils.isEmpty(value) && fullMatched.contains(value)) {
                    matchedWord = value;
                }
                // Found arrive words are stored on the item so the second toString includes them,
                // and matchedWord is narrowed again only when that text lies inside it.
                if (CalendarUtils.queryArriveWords(matchedWord) != null) {
                    timeItem.arriveWords = CalendarUtils.queryArriveWords(matchedWord);
                    String value2 = timeItem.toString();
                    if (!TextUtils.isEmpty(value2) && matchedWord.contains(value2)) {
                        matchedWord = value2;
                    }
                }
                // A trailing range connector is dropped, e.g. "9:30到" becomes "9:30", so the
                // connector is not removed from msg along with the time.
                String lastChar = matchedWord.substring(matchedWord.length() - 1);
                if (lastChar.contains("到") || lastChar.contains("-") || lastChar.contains("~") || lastChar.contains("至")) {
                    matchedWord = matchedWord.substring(0, matchedWord.length() - 1);
                }
                BubbleEntity entity = createCommonEntity();
                entity.setMatchedWords(matchedWord);
                // matcher still refers to the text before this removal, so start(1) is a position
                // in the current msg, shifted by inputIndex and the characters removed earlier.
                entity.setIndex(inputIndex + removedLength + matcher.start(1));
                action.setParent(entity);
                action.setBody(body);
                entity.addAction(action);
                list.add(entity);
                int lengthBefore = msg.length();
                // replace removes every occurrence; a 4-character word found twice in a
                // 20-character msg leaves 12 characters and adds 8 to removedLength.
                msg = msg.replace(matchedWord, "");
                removedLength += lengthBefore - msg.length();
                // The old matcher is bound to the previous string, so a fresh one restarts the
                // search from the beginning of the shortened text.
                matcher = TIME_REGEX_PATTERN.matcher(msg);
            }
        }
        return msg;
    }

    /**
     * Turns the item's string parts into start and end instants; when isIsopsephy is set on a
     * CalendarUtils result, the next larger unit is advanced.
     */
    public static class TimeItemType1 extends TimeItem {
        @Override
        public DateReminderAction getAction(long currentTime) {
            long startTime;
            long endTime;
            int startYear = CalendarUtils.parseYear(this.startYear, currentTime);
            CalendarUtils.IncreaseResult ir = CalendarUtils.parseMonthString(this.startMonth, currentTime);
            int startMonth = ir.result;
            if (ir.isIsopsephy) {
                startYear++;
            }
            int startDay = 0;
            if (!isEmpty(this.startDay)) {
                ir = CalendarUtils.parseDayType1(this.startDay, currentTime, startMonth);
                startDay = ir.result;
                if (ir.isIsopsephy) {
                    startMonth++;
                    // Month overflow wraps to January of the next year, e.g. 12 + 1 gives month 1
                    // and year + 1.
                    if (startMonth > 12) {
                        startYear++;
                        startMonth = 1;
                    }
                }
            } else if (!isEmpty(this.startWeek)) {
                ir = CalendarUtils.parseDayType2(this.startWeek, startYear, startMonth, currentTime);
                startDay = ir.result;
                if (ir.isIsopsephy) {
                    startMonth++;
                    if (startMonth > 12) {
                        startYear++;
                        startMonth = 1;
                    }
                }
            } else {
                // Reached when both startDay and startWeek are empty, which is the case for items
                // filled only by parseTime above; isIsopsephy is not checked on this path.
                startDay = CalendarUtils.parseDayType1(this.startDay, currentTime, startMonth).result;
            }
            // "明早" (tomorrow morning) shifts the day and keeps the moment. "明晚" (tomorrow evening)
            // shifts the day and rewrites the moment to "晚上". Because 明早 is never rewritten, a
            // second getAction call on the same item adds the day again.
            if (!isEmpty(this.startMoment) && "明早".equals(this.startMoment)) {
                startDay++;
            }
            if (!isEmpty(this.startMoment) && "明晚".equals(this.startMoment)) {
                startDay++;
                this.startMoment = "晚上";
            }
            if (!isEmpty(this.startMoment) && "今晚".equals(this.startMoment)) {
                this.startMoment = "晚上";
            }
            // -1 means no valid date could be formed, and the item yields no action.
            startTime = CalendarUtils.getTimeFromStandardFormat(startYear, startMonth, startDay);
            if (startTime == -1) {
                return null;
            }
            // The end date starts from the start year and month, so absent end parts fall back to
            // the start.
            int endYear = startYear;
            int endMonth = startMonth;
            int endDay = 0;
            if (!isEmpty(this.endYear)) {
                endYear = CalendarUtils.parseYear(this.endYear, currentTime);
            }
            if (!isEmpty(this.endMonth)) {
                ir = CalendarUtils.parseMonthString(this.endMonth, currentTime);
                endMonth = ir.result;
                if (ir.isIsopsephy) {
                    endYear++;
                }
            }
            if (!isEmpty(this.endDay)) {
                ir = CalendarUtils.parseDayType1(this.endDay, currentTime, endMonth);
                endDay = ir.result;
                if (ir.isIsopsephy) {
                    endMonth++;
                    if (endMonth > 12) {
                        endYear++;
                        endMonth = 1;
                    }
                }
            } else {
                ir = CalendarUtils.parseDayType2(this.endWeek, endYear, endMonth, currentTime);
                // Without an end day, the end lands one day past the day derived from endWeek.
                endDay = ir.result + 1;
                if (ir.isIsopsephy) {
                    endMonth++;
                }
            }
            endTime = CalendarUtils.getTimeFromStandardFormat(endYear, endMonth, endDay);
            if (endTime == -1) {
                // An unusable end date collapses the range onto the start date.
                endTime = startTime;
            }
            boolean isAllDay = false;
            int startHourOfDay = 0;
            int startMinute = 0;
            // Without a start hour the action is all-day, and both instants keep only their date
            // values.
            if (!isEmpty(this.startHours)) {
                startHourOfDay = CalendarUtils.parseHours(this.startHours, this.startMoment);
                if (!isEmpty(this.startMinutes)) {
                    startMinute = CalendarUtils.parseMinute(this.startMinutes);
                }
                // End hour and minute default to the start values, so a single time gives an end
                // equal to the start on the end date.
                int endHourOfDay = startHourOfDay;
                int endMinute = startMinute;
                if (!isEmpty(this.endHours)) {
                    endHourOfDay = CalendarUtils.parseHours(this.endHours, this.endMoment);
                }
                if (!isEmpty(this.endMinutes)) {
                    endMinute = CalendarUtils.parseMinute(this.endMinutes);
                }
                // If parseHours gives 9 and parseMinute gives 30, the start moves forward by
                // 9*3600000 + 30*60000 = 34,200,000 ms.
                startTime += startHourOfDay * 3600000L + startMinute * 60000L;
                endTime += endHourOfDay * 3600000L + endMinute * 60000L;
            } else {
                isAllDay = true;
            }
            DateReminderAction action = new DateReminderAction(null);
            action.isAllDay = isAllDay;
            action.startTime = startTime;
            action.endTime = endTime;
            action.isIncludeYearInOriginText = true;
            return action;
        }
    }
}
