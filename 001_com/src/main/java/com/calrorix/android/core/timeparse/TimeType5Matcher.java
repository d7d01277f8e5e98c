/*
 * Finds date and time phrases in text with one compiled pattern and turns each usable match into a
 * reminder bubble. parseTime walks the matches, skips those with fewer than 14 groups or whose
 * phrase isFilterOut rejects, and copies the captured groups into a TimeItemType4. TimeItemType4
 * builds a DateReminderAction from a month, a day and an optional hour range. A non-null action is
 * wrapped in an entity from createCommonEntity, using the inherited currentTime, inputIndex and
 * body. The entity is appended to the caller's list, and the phrase is removed from the returned
 * text.
 */
package com.calrorix.android.core.timeparse;

import com.calrorix.android.contacts.common.DataBus;
import com.calrorix.android.contacts.common.util.SecurityUtil;
import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.bubbleAction.DateReminderAction;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeType5Matcher extends AbstractTimeMatcher {

    private static final String TIME_REGEX = "741e0426308abc2f0cbfdf0ac357dcbce8be8dcfce7b143f310ae9b0ca8ece2cec6aac391cb46f45f01c3ffdf6cc21364ac64c783d4c0e2b56863f9e50cd269f645408a375541cbcfb21113715226982af89a9c5cb277a7842b6eb6b9b53daddd530efb1b4cb9c99a5e1488d159e5472944d32ee74903bfa2796d55d58a9a696333e14fa2c06735663496cf0c6f440e3f0c7ac5d4b7be8c88efe6b244c2d18f19eacb6c2b4a4ba64438d32f7a10ff342002581917b629837b278a14b6f8386354e9b4e601b3e1373046bd87991a4c17bb5bd40f55cbe3f71002789d67ae9b066536c8684c9c028fd097b3393a75d616c72b8b546cc383582135b02f48a8963a34096166d35414727fceaa5105b922d0f6f247e83275316980f850ff027ce76e5ad1712a8e718c399b94b5c6e8d10e661eece9b5bce9c08116f21694b299c05fcfa39217d607cdb58c10a5f2cda98ca1ae6b0c0de4915f24f6263f5af63bb134a0fd781ff92f813d836e8a69b67f85287a7622407ba63284c97b4a996c9d1e03cb71c67d0a1a23f57420d5bda1224c6fd3fb59b85e5df5867e0974fb2dd3849e26677b4fb4d6e19c1b5db816e6ddbcec0e601a9876141e639db9e972eb3b10d9413649a0b7bd83d70099429717fbb6e83202c70b3ebdc82cb4c464a354df01f67f964f483ecdafdbdebc8c56bd735f9c25bf2d469a22b15b1e09dd664eae75b492de149d761b65e89c622611cc483bd1a7cca5525aa7077edca681a7112d83e92532095aa40e635564e8471022dd0a5b7f01c3ffdf6cc21365ad829fed04ca2c4199b3bf07ea18fffaae9d7f9c8e9550504b392ce1e8205789545d1907c7a6bd01a0b398845e0ae57795ec049deea196840154c182c1d084cfb211137152269827036b0e83f94bebcf0debb8850def2fbb001ae7e4d6fff89779c80126d199341de2239fac8b2a0ab5678e6acc9cc3ae7146fab27a3aac2bd21707d45766801ed3e5cb1933b460b219c2a4608a43181be4e6ad781f85b9cc188e8c95f794ec61ff57c6f53980546e5bea4e2c7599602b67ac7688727e4aa7f478d6222cb1ef432cf2bd8cdff5dfa3b7fe670a813ae91fc9e40dd9ed55097a2bd91f3794f61b1969825ddf26bcbaa85c5ef89e12b0b02a57f60a7dc4b0ac8ebffd09100001682d7d3d93c801a55a9f9e02e0d32710c165f735cc67eae6d8e50e34400dc03e958989cf2d295cf9924bb4d7fa87fb1b27d0258cde88a2a2c6850325b15c23a8cf697555384d7923b03d34403d7328471e01bd406b887424e73107b6dc52c5d863a4e7ace3c6475271a85171eb08ea541c8e65bf3a21fd055ddded2bcb5f9de4787a9ac723f35a9819d851634394a1805dbfbd1fa62982158f45fe7fd9f2b7b996bea82b1c798e3810950400edcd0003ec48139363dd6b09bb62e0fe7f7cbf8d8563f70cedb226ca545dd34ecad41086fe1bd23dd141cf63136e5fd4d57d744689355cd26f20409631c5d0d6b5130f9d7a1e1b977a3e78bac5d5d4c307510ea3c2cbf2c676b255f32c32c420e60bd96634d9a265eecb569b5b0b40a166e367c74c6868c4948ddc55cb3497f45a81cad57662ea02afea667cdb617d49514a10e636c958b545ab6971fcae55e660adc235a2e1e1127db80bb6ad873fd5203e91b4d95454901189445151018f1f0820e686faccfa55afaacfdd9051f";
    /**
     * The constant and DataBus.FILE_MASK go through SecurityUtil.desDecrypt, and the output is
     * compiled once, when the class loads, into the pattern used by parseTime.
     */
    protected static final Pattern TIME_REGEX_PATTERN = Pattern.compile(SecurityUtil.desDecrypt(TIME_REGEX,
            DataBus.FILE_MASK));


    /**
     * Returns input with the phrase of each converted match removed; matches that yield no action
     * leave the text as it was.
     */
    @Override
    public String parseTime(String input, List<BubbleEntity> result) {
        Matcher engMatcher = TIME_REGEX_PATTERN.matcher(input);
        while (engMatcher.find()) {
            // Groups up to 13 are read below, so a match reporting fewer groups is passed over.
            if (engMatcher.groupCount() < 14) {
                continue;
            }

            // Group 1 is the whole phrase: it is checked by the filter, stored on the entity and
            // removed from the returned text.
            String matchedWords = engMatcher.group(1);
            if (isFilterOut(matchedWords)) {
                continue;
            }

            TimeItemType4 item = new TimeItemType4();
            item.month = engMatcher.group(2);
            item.week = engMatcher.group(3);
            item.startDay1 = engMatcher.group(4);
            item.startDay2 = engMatcher.group(5);
            item.moment = engMatcher.group(6);
            item.startHours = engMatcher.group(7);
            item.startMinutes = engMatcher.group(8);
            // Groups 9 and 10 are used only when groups 7 and 8 captured nothing, so either set of
            // groups can supply the start time.
            if (isEmpty(item.startHours)) {
                item.startHours = engMatcher.group(9);
            }
            if (isEmpty(item.startMinutes)) {
                item.startMinutes = engMatcher.group(10);
            }
            // Group 11 is not read; groups 12 and 13 give the optional end of a time range.
            item.endHours = engMatcher.group(12);
            item.endMinutes = engMatcher.group(13);


            // A null action means the month or both day fields were empty, or no timestamp could
            // be built, and the match then adds nothing.
            DateReminderAction action = item.getAction(currentTime);
            if (action != null) {
                BubbleEntity entity = createCommonEntity();
                entity.setMatchedWords(matchedWords);
                // The offset of group 1 in this input plus inputIndex places the phrase within the
                // wider text.
                entity.setIndex(engMatcher.start(1) + inputIndex);
                action.setParent(entity);
                action.setBody(body);
                entity.addAction(action);
                result.add(entity);
                // Every occurrence of the phrase leaves the returned string, while the matcher
                // keeps scanning the string it was created on.
                input = input.replace(matchedWords, "");
            }
        }
        return input;
    }

    /**
     * Holds the raw group strings of one match; any field may be null or empty.
     */
    public static class TimeItemType4 {
        String month;
        String week;
        String startDay1;
        String startDay2;
        String moment;
        String startHours;
        String startMinutes;
        String endHours;
        String endMinutes;


        /**
         * timestamp is the reference time passed to every CalendarUtils call and to
         * calculateRealTimeStamp.
         */
        public DateReminderAction getAction(long timestamp) {
            int year;
            long parsedTimeStamp;

            if (isEmpty(month)) {
                return null;
            }
            if (isEmpty(startDay1) && isEmpty(startDay2)) {
                return null;
            }

            year = CalendarUtils.getCurrentYear(timestamp);
            CalendarUtils.IncreaseResult monthResult = CalendarUtils.parseMonthString(month, timestamp);
            int monthNumber = monthResult.result;
            // When the month parse sets isIsopsephy, the date moves to the following year.
            if (monthResult.isIsopsephy) {
                year++;
            }

            int dayOfMonth;

            // startDay1 wins when both day fields are set; on rollover month 12 becomes 13, which
            // wraps to 1 of the next year.
            if (!isEmpty(startDay1)) {
                CalendarUtils.IncreaseResult daResult1 = CalendarUtils.parseDayType1(startDay1, timestamp,
                        monthNumber);
                dayOfMonth = daResult1.result;
                if (daResult1.isIsopsephy) {
                    monthNumber++;
                    if (monthNumber > 12) {
                        year++;
                        monthNumber = 1;
                    }
                }
            } else {
                // parseDayType2 also receives the year and month, and its isIsopsephy flag
                // advances the month by one.
                CalendarUtils.IncreaseResult daResult2 = CalendarUtils.parseDayType2(startDay2, year,
                        monthNumber, timestamp);
                dayOfMonth = daResult2.result;
                if (daResult2.isIsopsephy) {
                    monthNumber++;
                }
            }

            parsedTimeStamp = CalendarUtils.getTimeFromStandardFormat(year, monthNumber,
                    dayOfMonth);
            // A result of -1 from getTimeFromStandardFormat means the date could not be built, so
            // no action is made.
            if (parsedTimeStamp == -1) {
                return null;
            }

            // Both ends start at the day's timestamp and get time-of-day offsets added below.
            long startTimestamp = parsedTimeStamp;
            long endTimestamp = parsedTimeStamp;
            boolean isAllDay = false;

            if (!isEmpty(startHours)) {
                int startMinute;
                int startHour;
                int endMinute;
                int endHour;

                startHour = CalendarUtils.parseHours(startHours, moment);
                if (!isEmpty(startMinutes)) {
                    startMinute = CalendarUtils.parseMinute(startMinutes);
                } else {
                    startMinute = 0;
                }

                // moment is passed to the parsing of both hours; a missing end hour or minute
                // copies the start, giving a zero-length span, e.g. start 9 with no end puts both
                // at 32,400,000 ms past the day stamp.
                if (!isEmpty(endHours)) {
                    endHour = CalendarUtils.parseHours(endHours, moment);
                } else {
                    endHour = startHour;
                }
                if (!isEmpty(endMinutes)) {
                    endMinute = CalendarUtils.parseMinute(endMinutes);
                } else {
                    endMinute = startMinute;
                }
                // The 60l literal makes the hour product a long; 13:30 adds 13 × 3,600,000 + 30 ×
                // 60,000 = 48,600,000 ms.
                endTimestamp += endHour * 60l * 1000 * 60
                        + endMinute * 60 * 1000;
                startTimestamp += startHour * 60l * 1000 * 60
                        + startMinute * 60 * 1000;
            } else {
                // With no start hour the reminder is all-day, and start and end both stay at the
                // day's timestamp.
                isAllDay = true;
            }

            DateReminderAction action = new DateReminderAction(null);
            action.isAllDay = isAllDay;
            // Both ends are adjusted by calculateRealTimeStamp against the same reference time.
            action.startTime = calculateRealTimeStamp(timestamp, startTimestamp);
            action.endTime = calculateRealTimeStamp(timestamp, endTimestamp);
            return action;
        }

    }

}
