/*
 * Finds clock-time phrases in free text and turns each accepted one into a BubbleEntity that
 * carries a DateReminderAction. parseTime runs the class-level pattern over the text and drops
 * matches that a chain of filters rejects. For each remaining match it fills a TimeItemType1 from
 * the numbered capture groups and asks it for an action relative to currentTime. Each accepted
 * phrase is cut out of the working text and the search starts again on what is left, while
 * removedLength keeps reported indices tied to the original text. The leftover text is returned so
 * that later matchers only see what this one did not consume.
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

public class MatcherForHour extends AbstractTimeMatcher {
    private static final String TIME_REGEX = "1c8eb9b768f7323096c8c64a1ea642774dbd79c4c3bdd8984524f638412c627adf4c203029e7b2849a4ce70e0b64f2b7fff9c1c871b95274c7d8fd3a4081645516cd255db93afd0543924eae2750b4fef80a57a2d77c06efdb28ac3e418671ee9a4babd45f28859f8242f71bcd8a9a265e50d97b03264514b7a1cd71eab96e7b3bec42aab2e4295129eae709606a3d121e5bacf0cccdd0e7439fe7b50a6aad0b52be92c3427c36733beb0bb5e00f1064331eff258279d29e2c9954d5fd931ddb27321830625cb5bbd1b5547a8a777f42d4ddf164640ad6b1ff2eea4cd34b1ff84b9ce363af56ebef7d4c1b9bb5b75b63fc9415703f4301ccbc8bdbdf26a172f95e50d97b03264514b7a1cd71eab96e7b3bec42aab2e4295129eae709606a3d121bb05ecb94eb249f90cc2968cd40ee1cb4d2863acc84ed59d317af37e60911f206a282a733ea0bbcdf33cb7b3e8808de50e37f05d9093419ff15ad2ff9720f66c10d1968be2bc642359a772ef5312a6b92d4a605d50e22c6185728ae9360e63b96c8c64a1ea642774dbd79c4c3bdd8984524f638412c627adf4c203029e7b2849a4ce70e0b64f2b7fff9c1c871b95274c7d8fd3a4081645516cd255db93afd0543924eae2750b4fef80a57a2d77c06efdb28ac3e418671ee9a4babd45f28859f8242f71bcd8a9a265e50d97b03264514b7a1cd71eab96e7b3bec42aab2e4295129eae709606a3d121e5bacf0cccdd0e7439fe7b50a6aad0b52be92c3427c36732a250eb1d99a82bafc9415703f4301ccbc8bdbdf26a172f95e50d97b03264514b7a1cd71eab96e7b3bec42aab2e4295129eae709606a3d12e0ce2eb7c5875a90f2dda8a87d49a51226d758fee7d6fa75010dfc9899238a513e91fd82cd3e9c86b5dfcd2a5577a88f5ff6d67215497537854b03699b10d51ae75fb6904f720948222e8b1f1a6196310c74a880d9559396b2942d61e0088a74a2e35cb01cbf2bf8c5264074597261be00c56256303e6beffbd0fdd69a6e5d102c3190c92d0df5c1225e2fec05f58f8e";
    /**
     * The pattern text is passed through SecurityUtil.desDecrypt with DataBus.FILE_MASK and
     * compiled once, when the class loads. parseTime reads group 1 as the reported phrase, groups
     * 2 to 6 as start moment, hours, minutes, seconds and suffix, and groups 7 to 11 as the same
     * parts for the end.
     */
    protected final static Pattern TIME_REGEX_PATTERN = Pattern.compile(SecurityUtil.desDecrypt(TIME_REGEX, DataBus.FILE_MASK));

    @Override
    public String parseTime(String inputText, List<BubbleEntity> outList) {
        // remainingText shrinks as phrases are accepted, and removedLength counts how many
        // characters have been cut so far.
        String remainingText = inputText;
        int removedLength = 0;
        Matcher m = TIME_REGEX_PATTERN.matcher(remainingText);

        while (m.find()) {
            // When group 1 passes checkAboutWorld and at least three characters come before the
            // hour group, those three characters must hold one of the listed context words.
            // Without one, the match is skipped; for example "在" or "下午" just before the hour
            // keeps it.
            if (CheckTimeFormat.checkAboutWorld(m.group(1)) && m.group(3) != null && (m.start(3) - 3 >= 0)) {
                String substring = remainingText.substring(m.start(3) - 3, m.start(3));
                if (!substring.contains("下午") && !substring.contains("上午") && !substring.contains("中午") && !substring.contains("今日")
                        && !substring.contains("今晚") && !substring.contains("今早") && !substring.contains("晚上") &&
                        !substring.contains("在") && !substring.contains("时间") && !substring.contains("于")) {
                    continue;
                }
            }

            int end = m.end(0);
            // The month and day check looks at the full match span inside the current text, not
            // only at group 1.
            if (!MatcherForDay.checkMonthAndDay(remainingText, m.start(0), end)) {
                continue;
            }

            // groupCount is fixed by the pattern, so this test either skips every match or none of
            // them.
            if (m.groupCount() < 11) {
                continue;
            }

            String mDateString = m.group(1);
            String mDateString1 = m.group(1);
            // Phrases made only of digits, or only of digits once separators, 到, 至 or 分 are
            // removed, are not taken as times.
            if (CheckTimeFormat.isAllNumber(mDateString1)) {
                continue;
            }

            if (CheckTimeFormat.isAllNumber(mDateString1.replace("-", "").replace(":", "").replace("：", "").replace(" ", ""))) {
                continue;
            }
            if (CheckTimeFormat.isAllNumber(mDateString1.replace("到", ""))) {
                continue;
            }

            if (CheckTimeFormat.isAllNumber(mDateString1.replace("至", ""))) {
                continue;
            }

            if (CheckTimeFormat.isAllNumber(mDateString1.replace("分", ""))) {
                continue;
            }

            // A one-character phrase is dropped.
            if (mDateString.length() == 1) {
                continue;
            }
            // A phrase with Chinese text that converts to a plain number, directly or through
            // ChineseToNumber, is taken as a number and not a time.
            if (CalendarUtils.isIncludeChinese(mDateString) && CalendarUtils.convertChineseNumToArib(mDateString) != -1) {
                continue;
            }
            if (CalendarUtils.isIncludeChinese(mDateString) && CheckTimeFormat.isAllNumber(ChineseToNumber.getNumber(mDateString))) {
                continue;
            }

            TimeItemType1 timeItem = new TimeItemType1();
            timeItem.startMoment = m.group(2);
            if (!isEmpty(m.group(3))) {
                timeItem.startHours = m.group(3).replace(":", "").replace("：", "");
            }
            if (!isEmpty(m.group(4))) {
                timeItem.startMinutes = m.group(4).replace(":", "").replace("：", "");
            }
            if (!isEmpty(m.group(5))) {
                timeItem.startSeconds = m.group(5).replace(":", "").replace("：", "");
            }
            timeItem.startSuffix = m.group(6);

            // With no moment word, an hour group that ends exactly where the minute group starts,
            // and minutes without Chinese characters, both hours and minutes are cleared, so the
            // item no longer has a start time from them.
            if (isEmpty(m.group(2)) && !isEmpty(m.group(3)) && !isEmpty(m.group(4))) {
                if (m.end(3) == m.start(4) && !CalendarUtils.isIncludeChinese(timeItem.startMinutes)) {
                    timeItem.startHours = "";
                    timeItem.startMinutes = "";
                }
            }
            timeItem.endMoment = m.group(7);
            if (!isEmpty(m.group(8))) {
                timeItem.endHours = m.group(8).replace(":", "").replace("：", "");
            }
            if (!isEmpty(m.group(9))) {
                timeItem.endMinutes = m.group(9).replace(":", "").replace("：", "");
            }
            if (!isEmpty(m.group(10))) {
                timeItem.endSeconds = m.group(10).replace(":", "").replace("：", "");
            }
            timeItem.endSuffix = m.group(11);

            // An am or pm suffix, compared in lower case with dots removed so that "P.M." also
            // matches, sets the moment word only when the text gave none. Other suffixes leave the
            // moment empty.
            if (timeItem.startSuffix != null && timeItem.startMoment == null) {
                if ("am".equals(timeItem.startSuffix.toLowerCase().replace(".", ""))) {
                    timeItem.startMoment = "上午";
                } else if ("pm".equals(timeItem.startSuffix.toLowerCase().replace(".", ""))) {
                    timeItem.startMoment = "下午";
                }
            }
            if (timeItem.endSuffix != null && timeItem.endMoment == null) {
                if ("am".equals(timeItem.endSuffix.toLowerCase().replace(".", ""))) {
                    timeItem.endMoment = "上午";
                } else if ("pm".equals(timeItem.endSuffix.toLowerCase().replace(".", ""))) {
                    timeItem.endMoment = "下午";
                }
            }

            // A range such as "下午3点到5点" carries its start moment over to the end, so the 5 is read
            // in the afternoon as well.
            if (!isEmpty(timeItem.startMoment) && isEmpty(timeItem.endMoment)) {
                timeItem.endMoment = timeItem.startMoment;
            }

            // The match is accepted only if three things hold. It has minutes or contains 点 or 时.
            // It contains Chinese text, a backslash or a slash. Either its start hours are empty
            // or some other time part or moment is set.
            if ((!isEmpty(timeItem.startMinutes) || mDateString.contains("点") || mDateString.contains("时"))
                    && (CalendarUtils.isIncludeChinese(mDateString) || mDateString.contains("\\") || mDateString.contains("/")) &&
                    (TextUtils.isEmpty(timeItem.startHours) || !TextUtils.isEmpty(timeItem.startMoment) ||
                    !TextUtils.isEmpty(timeItem.endHours) || !TextUtils.isEmpty(timeItem.endMinutes) ||
                    !TextUtils.isEmpty(timeItem.endSeconds) || !TextUtils.isEmpty(timeItem.startMinutes) ||
                    !TextUtils.isEmpty(timeItem.startSeconds))) {
                DateReminderAction action = timeItem.getAction(currentTime);
                if (action != null) {
                    String item = timeItem.toString();
                    // When the item's own string lies inside the phrase, the phrase is narrowed to
                    // it, and narrowed again after arrive words are attached.
                    if (!TextUtils.isEmpty(item) && mDateString.contains(item)) {
                        mDateString = item;
                    }
                    if (CalendarUtils.queryArriveWords(mDateString) != null) {
                        timeItem.arriveWords = CalendarUtils.queryArriveWords(mDateString);
                        String item0 = timeItem.toString();
                        if (!TextUtils.isEmpty(item0) && mDateString.contains(item0)) {
                            mDateString = item0;
                        }
                    }
                    // A trailing range connector is trimmed, so "3点到" is stored as "3点". This also
                    // keeps the connector in the text that is left.
                    String substring = mDateString.substring(mDateString.length() - 1);
                    if (substring.contains("到") || substring.contains("-") || substring.contains("~") || substring.contains("至")) {
                        mDateString = mDateString.substring(0, mDateString.length() - 1);
                    }
                    BubbleEntity ema = createCommonEntity();
                    ema.setMatchedWords(mDateString);
                    // Offset into the current text plus the text already removed and the inputIndex
                    // base.
                    ema.setIndex(m.start(1) + inputIndex + removedLength);
                    action.setParent(ema);
                    action.setBody(body);
                    ema.addAction(action);
                    outList.add(ema);
                    // drop the matched words and search the rest again
                    int lengthBefore = remainingText.length();
                    // replace removes every occurrence of the phrase, not only this match. The
                    // matcher is then rebuilt, because the old one still points into the text
                    // before the cut.
                    remainingText = remainingText.replace(mDateString, "");
                    removedLength += lengthBefore - remainingText.length();
                    m = TIME_REGEX_PATTERN.matcher(remainingText);
                }
            }
        }
        // Only phrases that produced an action are removed; rejected matches stay in the returned
        // text.
        return remainingText;
    }

    public static class TimeItemType1 extends TimeItem {
        /**
         * Builds the action from the item's string fields. The date comes first, then the end
         * date, then the clock times, which are added as milliseconds. It returns null when
         * isBadTime gives nothing usable or the start date is invalid.
         */
        @Override
        public DateReminderAction getAction(long time) {
            // isBadTime only gates the work. The values below still come from this item's own
            // fields.
            TimeItem retTimeItem = CheckTimeFormat.isBadTime(this);
            if (retTimeItem != null && !TextUtils.isEmpty(retTimeItem.toString())) {
                DateReminderAction action;

                int mStartYear = CalendarUtils.parseYear(startYear, time);
                CalendarUtils.IncreaseResult retMStartMonth = CalendarUtils.parseMonthString(startMonth, time);
                int mStartMonth = retMStartMonth.result;

                // When month parsing reports the increase flag, the year goes up by one.
                if (retMStartMonth.isIsopsephy) {
                    mStartYear = mStartYear + 1;
                }

                CalendarUtils.IncreaseResult retMStartDate;
                int mStartDate = 0;
                if (!isEmpty(startDay)) {
                    retMStartDate = CalendarUtils.parseDayType1(startDay, time, mStartMonth);
                    mStartDate = retMStartDate.result;
                    // When the day increase flag is set, the month moves forward, and month 13
                    // becomes January of the next year.
                    if (retMStartDate.isIsopsephy) {
                        mStartMonth = mStartMonth + 1;
                        if (mStartMonth > 12) {
                            mStartYear = mStartYear + 1;
                            mStartMonth = 1;
                        }
                    }
                } else if (!isEmpty(startWeek)) {
                    retMStartDate = CalendarUtils.parseDayType2(startWeek, mStartYear, mStartMonth, time);
                    mStartDate = retMStartDate.result;
                    if (retMStartDate.isIsopsephy) {
                        mStartMonth = mStartMonth + 1;
                    }
                }else {
                    retMStartDate=CalendarUtils.parseDayType1(startDay,time,mStartMonth);
                    mStartDate=retMStartDate.result;
                }
                // 增加日期，要是有明天之类的字样，就直接把明天转换成date=d+1
                if (!isEmpty(startMoment) && "明早".equals(startMoment)) {
                    mStartDate = mStartDate + 1;
                }
                // 明晚 adds a day and becomes 晚上 so that parseHours sees an evening word, and 今晚 is
                // normalized the same way. Because the field itself is changed, a second call on
                // the same item does not add the day again.
                if (!isEmpty(startMoment) && "明晚".equals(startMoment)) {
                    mStartDate = mStartDate + 1;
                    startMoment = "晚上";
                }
                if (!isEmpty(startMoment) && "今晚".equals(startMoment)) {
                    startMoment = "晚上";
                }
                long retMStartYear = CalendarUtils.getTimeFromStandardFormat(mStartYear, mStartMonth, mStartDate);
                // getTimeFromStandardFormat returns -1 for a date it cannot build, and then no
                // action is produced.
                if (retMStartYear == -1) { // invalid date
                    return null;
                }
                long mEndDate;
                int mEndYear;
                int mEndMonth;
                if (!isEmpty(endYear)) {
                    mEndYear = CalendarUtils.parseYear(endYear, time);
                } else {
                    mEndYear = mStartYear;
                }

                if (!isEmpty(endMonth)) {
                    CalendarUtils.IncreaseResult retMEndMonth = CalendarUtils.parseMonthString(endMonth, time);
                    mEndMonth = retMEndMonth.result;
                    if (retMEndMonth.isIsopsephy) {
                        mEndYear = mEndYear + 1;
                    }
                } else {
                    mEndMonth = mStartMonth;
                }

                CalendarUtils.IncreaseResult retMEndDate;
                int mEndDate1;
                if (!isEmpty(endDay)) {
                    retMEndDate = CalendarUtils.parseDayType1(endDay, time, mEndMonth);
                    mEndDate1 = retMEndDate.result;
                    if (retMEndDate.isIsopsephy) {
                        mEndMonth = mEndMonth + 1;
                        if (mEndMonth > 12) {
                            mEndYear = mEndYear + 1;
                            mEndMonth = 1;
                        }
                    }
                } else {
                    // With no end day, the end date comes from parseDayType2 on endWeek, even when
                    // endWeek is empty.
                    retMEndDate = CalendarUtils.parseDayType2(endWeek, mEndYear, mEndMonth, time);
                    mEndDate1 = retMEndDate.result;
                    if (retMEndDate.isIsopsephy) {
                        mEndMonth = mEndMonth + 1;
                    }
                }
                // without any end date the end falls on the start date
                if (isEmpty(endYear) && isEmpty(endMonth) && isEmpty(endDay)) {
                    mEndYear = mStartYear;
                    mEndMonth = mStartMonth;
                    mEndDate1 = mStartDate;
                }
                mEndDate = CalendarUtils.getTimeFromStandardFormat(mEndYear, mEndMonth, mEndDate1);
                // An end date that cannot be built falls back to the start day value, before any
                // hours are added.
                if (mEndDate == -1) {
                    mEndDate = retMStartYear;
                }

                int mStartHour;
                int mStartMinute;
                int mEndHour;
                int mEndMinute;
                // The action counts as all day unless start hours are present.
                boolean isAllDay = true;

                if (!isEmpty(startHours)) {
                    isAllDay = false;

                    mStartHour = CalendarUtils.parseHours(startHours, startMoment);

                    if (!isEmpty(startMinutes))
                        mStartMinute = CalendarUtils.parseMinute(startMinutes);
                    else
                        mStartMinute = 0;

                    // A missing end hour or minute copies the start value, so a single "15:30"
                    // gives equal start and end times on the same day.
                    if (!isEmpty(endHours))
                        mEndHour = CalendarUtils.parseHours(endHours, endMoment);
                    else
                        mEndHour = mStartHour;

                    if (!isEmpty(endMinutes))
                        mEndMinute = CalendarUtils.parseMinute(endMinutes);
                    else
                        mEndMinute = mStartMinute;

                    // Example: hour 15 and minute 30 add 15 × 3600000 + 30 × 60000 = 55800000 ms
                    // to the day value.
                    retMStartYear = retMStartYear + mStartHour * 3600000L + mStartMinute * 60000L;
                    mEndDate = mEndDate + mEndHour * 3600000L + mEndMinute * 60000L;
                }
                action = new DateReminderAction(null);
                action.isAllDay = isAllDay;
                action.startTime = retMStartYear;
                action.endTime = mEndDate;
                // This flag is set to true for every action built here.
                action.isIncludeYearInOriginText = true;
                return action;
            }
            return null;
        }
    }

}
