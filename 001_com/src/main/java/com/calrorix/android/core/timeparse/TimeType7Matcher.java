/*
 * Finds time-of-day phrases with no date in message text and turns each accepted match into a
 * BubbleEntity holding a DateReminderAction for today. parseTime reads the capture groups into a
 * TimeItemType6, skips matches that have a moment but no hour or minute, and asks the item for an
 * action anchored to the current day. Accepted matches go into the caller's list and their text is
 * cut from the returned body.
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

public class TimeType7Matcher extends AbstractTimeMatcher {

    /**
     * Encoded like the other matchers' patterns and decoded with SecurityUtil.desDecrypt and
     * DataBus.FILE_MASK; the decoded groups must keep the numbering read below.
     */
    private final static String TIME_REGEX = "741e0426308abc2f0cbfdf0ac357dcbcba3f1ca8af155b4b88e8c95f794ec61ff57c6f53980546e5bea4e2c7599602b67ac7688727e4aa7f478d6222cb1ef432cf2bd8cdff5dfa3b7fe670a813ae91fc9e40dd9ed55097a262dffa91edb315497f696364ecdc8890ead29b8ab3280d7c92bfce3dc5add8b8df1e0eda53ae0ffae259acf6cc4108ba0fbc39ceba26b2697bfa82dc29f9e7812477ddaa986f3a04fde925b90b5d9b0e63810c9dcfa8ed375728751247289bac665e319b65f5209659c3abe7b2c0e7f6af89a9c5cb277a7842b6eb6b9b53daddd530efb1b4cb9c99a5e1488d159e5472944d32ee74903bfaf20046bec63d431b3e14891129d3334c515457e07d0b33c509567ab7ed271e4b14e91deac5bbe2e7cf622d37bbb17f25a9964b870ed7801b3fb59b85e5df586764d51fe499569b49f21bf165781301a97b1d4aead90b8dfad3fd82dd2ae567e297fcefa0f960a71e12b84b0f508b03e29d019e34516b286ebb24c09914d24016d49514a10e636c958b545ab6971fcae55e660adc235a2e1e1127db80bb6ad873fd5203e91b4d95454901189445151018e5cf7c0bf77b2814f92a4db13bb9b5cfa58939766b6da3ec222f96c42df11c452419e852dd05851c0a166e367c74c68650827a7dbf6c99c17857d58562d06f8dd49514a10e636c95a2ec7a1d2a287e58913122ffc6253683c95f98bdd5ba32456a8e83c527d1a1f7303c95d96e53ff39";

    protected static final Pattern TIME_REGEX_PATTERN = Pattern.compile(SecurityUtil.desDecrypt(
            TIME_REGEX,DataBus.FILE_MASK));

    @Override
    public String parseTime(String body, List<BubbleEntity> entityList) {
        Matcher matcher = TIME_REGEX_PATTERN.matcher(body);
        while (matcher.find()) {
            // Fixed per pattern, so this is the same for every match; groups up to 9 are read.
            if(matcher.groupCount() >= 10) {
                String matcherString = matcher.group(1);
                if (isFilterOut(matcherString)) {
                    continue;
                }

                // Groups 5 and 6 stand in for empty groups 3 and 4; group 7 is not read.
                TimeItemType6 item = new TimeItemType6();
                item.moment = matcher.group(2);
                item.startHours = matcher.group(3);
                item.startMinutes = matcher.group(4);

                if (isEmpty(item.startHours)) {
                    item.startHours = matcher.group(5);
                }
                if (isEmpty(item.startMinutes)) {
                    item.startMinutes = matcher.group(6);
                }
                // A moment without any hour or minute is skipped, so a bare moment never becomes
                // an action.
                if (!TextUtils.isEmpty(item.moment) && TextUtils.isEmpty(item.startHours) && TextUtils.isEmpty(item.startMinutes)) {
                    continue;
                }
                item.endHours = matcher.group(8);
                item.endMinutes = matcher.group(9);

                // The action is null when moment is empty, so only matches with a moment reach the
                // list.
                DateReminderAction dateAction = item.getAction(currentTime);
                if (dateAction != null) {
                    BubbleEntity parent = createCommonEntity();
                    parent.setMatchedWords(matcherString);
                    // The offset comes from the original text the matcher scans, plus inputIndex,
                    // even after body has been shortened.
                    parent.setIndex(inputIndex + matcher.start(1));
                    dateAction.setParent(parent);
                    dateAction.setBody(this.body);

                    parent.addAction(dateAction);
                    entityList.add(parent);

                    // Every occurrence of the matched text is removed from the string handed back
                    // to the caller.
                    body = body.replace(matcherString, "");
                }
            }
        }
        return body;
    }

    public static class TimeItemType6{
        String moment;
        String startHours;
        String startMinutes;
        String endHours;
        String endMinutes;

        public DateReminderAction getAction (long now) {
            // Matches with no moment are dropped here, so every returned action has a moment.
            if (isEmpty(moment)) {
                return null;
            }else {
                long startTime = -1;
                long endTime = -1;
                int year = CalendarUtils.getCurrentYear(now);
                int month = CalendarUtils.getCurrentMonth(now);
                int day = CalendarUtils.getCurrentDay(now);
                // the match carries no date, so today is used
                startTime = CalendarUtils.getTimeFromStandardFormat(year, month, day);

                boolean isAllDay = true;
                // With minutes but no hours, the action stays all-day at the start of today and
                // the minutes are discarded.
                if(!isEmpty(startHours)) {
                    isAllDay = false;
                    int startHour = CalendarUtils.parseHours(startHours, moment);
                    int endHour = startHour;
                    int startMinute = 0;
                    int endMinute = 0;
                    if (!isEmpty(startMinutes)){
                        startMinute = CalendarUtils.parseMinute(startMinutes);
                        endMinute = startMinute;
                    }

                    if (!isEmpty(endHours)){
                        endHour = CalendarUtils.parseHours(endHours, moment);
                    }

                    if (!isEmpty(endMinutes)){
                        endMinute = CalendarUtils.parseMinute(endMinutes);
                    }

                    // Example: a start of 9:00 and an end of 11:15 give offsets of 32,400,000 ms
                    // and 40,500,000 ms from the start of today.
                    endTime = startTime + endHour * 3600 * 1000L + endMinute * 60 * 1000L;
                    startTime = startTime + startHour * 3600 * 1000L + startMinute * 60 * 1000L;
                } else {
                    endTime = startTime;
                }

                DateReminderAction dateAction = new DateReminderAction(null);
                dateAction.isAllDay = isAllDay;
                // The same now is used to adjust both ends, which keeps start and end consistent.
                dateAction.startTime = calculateRealTimeStamp(now, startTime);
                dateAction.endTime = calculateRealTimeStamp(now, endTime);
                return dateAction;
            }
        }
    }
}
