/*
 * Finds date-and-time phrases in message text with one precompiled regex and turns each accepted
 * match into a BubbleEntity that carries a DateReminderAction. parseTime walks the matches, copies
 * the capture groups into a TimeItemType5 and asks it for an action, which resolves a day from one
 * of four date forms plus an optional time range relative to the inherited currentTime. Each
 * accepted match is appended to the caller's list and its text is cut from the returned body, so
 * later matchers see the shortened string.
 */
package com.calrorix.android.core.timeparse;

import com.calrorix.android.contacts.common.DataBus;
import com.calrorix.android.contacts.common.util.SecurityUtil;
import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.bubbleAction.DateReminderAction;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeType6Matcher extends AbstractTimeMatcher {
    /**
     * Stored in encoded form; it only becomes regex text through SecurityUtil.desDecrypt with
     * DataBus.FILE_MASK, so an edited value must decode with that same mask to a pattern whose
     * groups keep the numbering read in parseTime.
     */
    private final static String TIME_REGEX = "741e0426308abc2f0cbfdf0ac357dcbce8be8dcfce7b143f7c7d4ef913edd847de2239fac8b2a0ab0f850ff027ce76e5ad1712a8e718c3990a19602c914617758408438b435fb5df8b0e6f2fbb860c53902a3d5f7815518d5f9cce06d2b1fb41084f97a525567d14b079735720c31d8dc7dc9cafc2385392f906b9b3a8f3a25dedca069f4e9d5e1e96e4c7733472f7431d0430ad18294e74f11a7e6c9818257b914122b9f72f924f749e2c8e75af6337325b15c23a8cf6977420a77bec82c6e18bcacc4c448b7c990bbceb8137d1e891bfc6223a6c6f7630a099ee4cb2ebe8074096166d35414727fceaa5105b922d0f6f247e8327531698c675e2a3b1aed3fea862a271dbf0f0ab6e13d33a5a7b1e715eceaa194862219915eee00f51357c666abfa792bfb48cdf5f13eb8952fc2cb17281a7bd0afb8d53c15705f3898b89a8fb21113715226982af89a9c5cb277a7842b6eb6b9b53daddd530efb1b4cb9c99a5e1488d159e5472944d32ee74903bfaf20046bec63d431b3e14891129d3334c515457e07d0b33c509567ab7ed271e4b14e91deac5bbe2e7cf622d37bbb17f25a9964b870ed7801b3fb59b85e5df586764d51fe499569b49f21bf165781301a97b1d4aead90b8dfad3fd82dd2ae567e23fb59b85e5df5867f5068be3ac9eeb1d67d40cdcb8587d24dba8d7c2b5f599318dd9304183a9189f3fb59b85e5df5867d2cb69be649de571e05c45b162fc5d43dc8600697b45ab7ebee87f90bd34f7c63b6994d19dcf186e79b1a5d786f641a4b659d0e670930e01dc7dd65f66ae8aad6a38a22882a492ea536cc750b7a08d96da118b3b71e3f43d4c6faf4739cc102d6b867da8ca0ecd42b5764ca0186cbf83414f4b337ccc71b1e1af98075190feb9665e319b65f5209613f11096cb9aafcca9c543646ea870a896e4c7733472f7431d0430ad18294e747d92717570cb377dfceaa5105b922d0f0f850ff027ce76e5ad1712a8e718c399b94b5c6e8d10e661844ce46711723cd73c0259b87703c1524165a39bb2d17be03d141ec45022b2a6b06bb18353d88e85ae30501532fbc1f7285f08632c73bbc97ad4de8bfbf2fbff8c402716e9b7dd53226fc8db07fa222dafbf6e8fd1463bbabea141b6c8ff5eca76009b37b1cc4d7d0ecbfac9b08db36af3f22f31b978168137e638573be328026c700dea70e0cd574e9b4e601b3e1373046bd87991a4c17bb5bd40f55cbe3f71002789d67ae9b066536c8684c9c028fdc811e7c84e12a419ad0d1304a9cc763c7420a77bec82c6e18bcacc4c448b7c99f7b430499c1c8804429411283225e898ddad84469de0841ab5860816510df313d267331199a9a0f6ac85d5e646884a00268ec672b76cc2778306ea57791b3f7ccaec6a6209cef6b906d66f85270f5183bd7a7cfd7db3210b2013fd9bdf8289d609395bfbd8cc0a24f999c41e3a2a8b800f9f7cef4f0d09b292712f1296ee922fda8f9f5fde5aa2b8317b5d772268db4bc09c3c729d4bbedea8a2cb3dffdd770963335b25f01195b77857d58562d06f8dd49514a10e636c95d0b08631757e15dfdc1d5d140adf0ad4d250e3569da401990b0f6d0cedb55ac71d4f5b029433ca72f5f8976d24f2af7f704f9dc711c09156a116368f8e51a5b0222f96c42df11c454f100e8d4de970fd8e2b60ebba9c7ab063335b25f01195b754cb0877796a14b05caef790be8f190e0cbfdf0ac357dcbc9de37c32d08c5142";
 
    /**
     * Built once when the class initializes; a decode failure or invalid pattern surfaces there as
     * an initialization error rather than inside parseTime.
     */
    protected static final Pattern TIME_REGEX_PATTERN = Pattern.compile(SecurityUtil.desDecrypt(
            TIME_REGEX,DataBus.FILE_MASK));

    @Override
    public String parseTime(String body, List<BubbleEntity> entityList) {
        // The matcher stays bound to the original body, so reassigning body on each hit does not
        // disturb iteration, and matcher.start(1) stays an offset into the original text, which is
        // why inputIndex is added to it.
        Matcher matcher = TIME_REGEX_PATTERN.matcher(body);
        while (matcher.find()) {
            // groupCount is fixed by the compiled pattern, so this gives the same answer for every
            // match; groups up to 14 are read below.
            if(matcher.groupCount() >= 15) {
                String matcherString = matcher.group(1);
                // Rejected matches add nothing to entityList and leave body untouched.
                if (isFilterOut(matcherString)) {
                    continue;
                }

                // Groups 10 and 11 are fallbacks used only when groups 8 and 9 are empty; group 12
                // is not read.
                TimeItemType5 item = new TimeItemType5();
                item.week = matcher.group(2);
                item.startDay3 = matcher.group(3);
                item.startDay4 = matcher.group(4);
                item.startDay1 = matcher.group(5);
                item.startDay2 = matcher.group(6);
                item.moment = matcher.group(7);
                item.startHours = matcher.group(8);
                item.startMinutes = matcher.group(9);

                if (isEmpty(item.startHours)) {
                    item.startHours = matcher.group(10);
                }
                if (isEmpty(item.startMinutes)) {
                    item.startMinutes = matcher.group(11);
                }
                item.endHours = matcher.group(13);
                item.endMinutes = matcher.group(14);

                // A null action, when no date group matched or the date could not be resolved,
                // drops the match without touching body.
                DateReminderAction dateAction = item.getAction(currentTime);
                if (dateAction != null) {
                    BubbleEntity parent = createCommonEntity();
                    parent.setMatchedWords(matcherString);
                    parent.setIndex(inputIndex + matcher.start(1));
                    dateAction.setParent(parent);
                    // this.body is the inherited field, not the parameter that is being shortened
                    // in this loop.
                    dateAction.setBody(this.body);

                    parent.addAction(dateAction);
                    entityList.add(parent);

                    // String.replace removes every occurrence of the matched text, not just this
                    // one, before the shortened body is returned to the caller.
                    body = body.replace(matcherString, "");
                }
            }
        }
        return body;
    }

    public static class TimeItemType5{
        String week;
        String startDay1;
        String startDay2;
        String startDay3;
        String startDay4;
        String moment;
        String startHours;
        String startMinutes;
        String endHours;
        String endMinutes;

        /**
         * Builds the action by resolving a midnight-based day start, then adding the hour and
         * minute offsets, and returns null when no day can be resolved.
         */
        public DateReminderAction getAction (long now) {
            if (isEmpty(startDay1)
                    && isEmpty(startDay2) && isEmpty(startDay3) && isEmpty(startDay4)) {
                return null;
            }else {
                long startTime = -1;
                long endTime = -1;
                // Year and month start from now and are only changed by the startDay1 and
                // startDay2 branches.
                int year = CalendarUtils.getCurrentYear(now);
                int month = CalendarUtils.getCurrentMonth(now);
                int day = -1;
                // Only one date form is used, in the order startDay3, startDay4, startDay1,
                // startDay2; the first two parsers yield a timestamp directly.
                if (!isEmpty(startDay3)){
                    startTime = CalendarUtils.parseDateType3(startDay3, now);
                } else if (!isEmpty(startDay4)){
                    startTime = CalendarUtils.parseDateType4(startDay4, now);
                } else {
                    if (!isEmpty(startDay1)) {
                        CalendarUtils.IncreaseResult result = CalendarUtils.parseDayType1(startDay1, now, month);
                        day = result.result;
                        // the day falls into the following month
                        if (result.isIsopsephy) {
                            // Example: a day taken for the next month while now is in December
                            // moves month to 13, which wraps to January of year + 1.
                            month++;
                            if (month > 12) {
                                year++;
                                month = 1;
                            }
                        }
                    } else {
                        CalendarUtils.IncreaseResult result = CalendarUtils.parseDayType2(startDay2, year, month, now);
                        day = result.result;
                        if (result.isIsopsephy){
                            month++;
                        }
                    }
                    // Not reached when startDay3 or startDay4 supplied the date; a -1 from any
                    // parser is rejected just below.
                    startTime = CalendarUtils.getTimeFromStandardFormat(year, month, day);
                }

                if (startTime == -1){
                    return null;
                }
                // Without start hours the action is all-day, and any minutes, moment or end fields
                // are ignored.
                boolean isAllDay = true;
                if(!isEmpty(startHours)) {
                    isAllDay = false;
                    int startHour = CalendarUtils.parseHours(startHours, moment);
                    // When no end time is given, the end equals the start.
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

                    // Example: startHour 14 and startMinute 30 add 50,400,000 + 1,800,000 =
                    // 52,200,000 ms to the day start; the long literal keeps the products from
                    // overflowing int.
                    endTime = startTime + endHour * 3600 * 1000L + endMinute * 60 * 1000L;
                    startTime = startTime + startHour * 3600 * 1000L + startMinute * 60 * 1000L;
                } else {
                    // An all-day action starts and ends at the same timestamp.
                    endTime = startTime;
                }

                DateReminderAction dateAction = new DateReminderAction(null);
                dateAction.isAllDay = isAllDay;
                // Both ends go through calculateRealTimeStamp with the same now.
                dateAction.startTime = calculateRealTimeStamp(now, startTime);
                dateAction.endTime = calculateRealTimeStamp(now, endTime);
                return dateAction;
            }
        }
    }
}
