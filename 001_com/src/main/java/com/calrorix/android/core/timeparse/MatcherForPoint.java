/*
 * Finds date and date-range expressions in text with one large regular expression and turns each
 * accepted match into a BubbleEntity that carries a DateReminderAction. parseTime scans the input,
 * rejects matches through a series of positional and content filters, and copies the 21 capture
 * groups into a TimeItemType1. It then calls getAction to compute start and end milliseconds. Each
 * accepted phrase is cut from the working string and the scan restarts on the shorter text. The
 * static resultStr passes the latest match's group 1 from parseTime to getAction.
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

/**
 * Parses point-in-time and range expressions; capture group 1 is the whole matched phrase, groups
 * 2 to 11 hold the start fields and groups 12 to 21 hold the end fields.
 */
public class MatcherForPoint extends AbstractTimeMatcher {
    private static final String TIME_REGEX = "cadaf32b03804ef1cc2ba4545b268f9288db05407b82469f2c9954d5fd931ddb27321830625cb5bbd1b5547a8a777f429314b41718318c97606912758e5ddba64315da72fc4230c766d0caa61c73c78f000d8717efa74a4593916d6151eed0c58a88a6bc7d7038c29a4babd45f28859f6eaeaf6e69197f860c0e9e13564bc44de4ca85761a4000cd5e3464d460d44f0e65c17076a890eb22087a52ec33d2053f1b8db921f9fd46293d21bd51cae8214d76388a49e49e5ac92c9954d5fd931ddbe98bc516501631b28a1e6c9bbecfe9a5ca681a7112d83e92532095aa40e635566a6bc4885561e2621ac693b3ab80f7825178d0263269ad11c15a41292ffa8553c58facb067b70a9228e67b303363802098a930f6f0aab4375178d0263269ad11c15a41292ffa8553d428ee759d690111a920acdb33f6710ae095ac6829ea72831577544ec62416aa29eae709606a3d129feaaa980549fa469ac2ebeeb65b93321dc7f64b96f443d55bf69430bf346088c98e5bbb6999bd4c6eaeaf6e69197f860c0e9e13564bc44d265063137befba2c7f3259111799fffeca6b1cf9f166b1296de8773710024255b5d9c3b3d738928857d3d176b690591a95ecc306a8d2aebdc6f71f0ba7890619608c01f08384ebf27f84aa0e5c7cc7543626254918c9c6394c221c467fad322dbdd375ee61ad051c98a930f6f0aab437c8703c32f603d69f3e91fd82cd3e9c86b5dfcd2a5577a88f5ff6d67215497537854b03699b10d51ac59ae47d9605aba96bc5139f3923b54d97482f658fa4b989a30ee2e194211a6b26d758fee7d6fa75010dfc9899238a513e91fd82cd3e9c86b5dfcd2a5577a88f5ff6d67215497537854b03699b10d51a322cce18e3e0338b18c16387912bdc25a1e05e5cf375dfe137c44a509f11e0dd953a45ab13d91560b7cc0150a058c38388ae91dd4b258257e78f44fc874f7d0d18c57db5193a26b77986b9a4c8fa79a54a39792908854ab6dcbefcdabc8073f7f9eb5cf1a4328812db1f011995f2d033a5f351fb00335d06615604261828d3a4821f28c096842d798d652241908e93589a5d50b68aeaa3065d0a8276f4e5737c48752a241300562ce8f58aaaa0ebac739302acb68dc1ad5aa9bceb8a47520a1dbb10c1c1e6d13a390de00e6495f1b39f969facb41baec40ef91e88cd587f64338df75b657af05894896c7fc6e247b832291ce23903ff94cf40206b4009d831b9351064082a617ae437c44a509f11e0dd953a45ab13d91560b7cc0150a058c38388ae91dd4b25825719da2291cea2b14e355d3ebb2a25b0c96d2d4c127b8bd9c68244b223a88464517d65c8eb8d45627c2f0337c25230e165fc0836e1547bd79852c0f1fd6d3dac1f523363f8959ac507b001ae7e4d6fff897a45109906f297fecd5511aa0830a06784a5900028d8db8a3e91fd82cd3e9c86b5dfcd2a5577a88f617abadad9c92159ed83f88d8c3930b1010dfc9899238a513e91fd82cd3e9c86b5dfcd2a5577a88f5ff6d672154975371b170a6621c50a969acb3b1b8443c3e474b5e12ac69f29da8cbbb1e6484a899beceed929abe9071ab9733c26a367dd7ee5aa01f6ce9bb367c3ab0ad2cdb3b5d4e3a337b8e681d3a45e50d97b0326451423fc7cef94f12260972f8518a7c1a2c00099a04951a3fa89b577b0a91955f7db8f7a87599c996a33cf78d12ea457da1bb477afedc444e5f42e1dde65eb70c8415f0cdf5a9fc44a10f5d5542722d952966526f3152670ddf12609fa209a9f72bbe2a12c8664a0a57805e9810eeb502df7010dfc9899238a517e576a2759c06073bb10c1c1e6d13a390de00e6495f1b39f00a14622c6383e40c312e42f1cb46818e2d3565eec070dde2dbfcbfbb3eeb43acf723ab2f13fa84aa5f1ff223ca017f89302acb68dc1ad5aa9bceb8a47520a1dbb10c1c1e6d13a390de00e6495f1b39f00a14622c6383e40528c479ee99e9c0d8b35972094d466776931131d43b8e35a9a4babd45f28859f6eaeaf6e69197f860c0e9e13564bc44de4ca85761a4000cd5e3464d460d44f0ea1e8e80404c47bc7c6c7cc8acd27431e571564247f787cd1ebe08486f60acac29d19602e142fca9c8abefe46cdd95c0f7b9570aa1fef50f078f703962bc50b4593d47191afd19de42dd634783fdef831";

    /**
     * The pattern text goes through SecurityUtil.desDecrypt with DataBus.FILE_MASK before
     * compiling, and is compiled once when the class loads, so every parseTime call shares the
     * same Pattern.
     */
    protected static final Pattern TIME_REGEX_PATTERN = Pattern.compile(SecurityUtil.desDecrypt(TIME_REGEX, DataBus.FILE_MASK));

    /**
     * parseTime writes group 1 of the current match here, and getAction reads its last character,
     * so getAction relies on parseTime having set it for the same match first.
     */
    private static String resultStr = "";

    /**
     * Turns the string fields copied from the regex groups into a DateReminderAction, resolving
     * relative parts against currentTime; it returns null when the start date cannot be built.
     */
    public static class TimeItemType1 extends TimeItem {
        /**
         * Builds a date reminder action from the parsed start/end fields.
         */
        @Override
        public DateReminderAction getAction(long currentTime) {
            // A year with no month cannot be placed, so the item is dropped.
            if (!isEmpty(startYear) && (isEmpty(startMonth))) {
                return null;
            }
            int tempYear = CalendarUtils.parseYear(startYear, currentTime);
            CalendarUtils.IncreaseResult tempMonth = CalendarUtils.parseMonthString(startMonth, currentTime);
            int month = tempMonth.result;
            // When the month parser sets its isIsopsephy flag, the year moves forward by one.
            if (tempMonth.isIsopsephy) {
                tempYear = tempYear + 1;
            }

            long startTime = -1;
            int day = 0;
            if (!isEmpty(startDay)) {
                // The day is parsed against the chosen month; if the flag is set the month
                // advances and wraps, so month 12 becomes month 1 of the next year.
                CalendarUtils.IncreaseResult temp = CalendarUtils.parseDayType1(startDay, currentTime, month);
                day = temp.result;
                if (temp.isIsopsephy) {
                    month = month + 1;
                    if (month > 12) {
                        month = 1;
                        tempYear = tempYear + 1;
                    }
                }
                startTime = CalendarUtils.getTimeFromStandardFormat(tempYear, month, day);
            } else if (!isEmpty(startWeek)) {
                // Week-style days are resolved from year, month and currentTime; the flag here
                // only bumps the month.
                CalendarUtils.IncreaseResult temp = CalendarUtils.parseDayType2(startWeek, tempYear, month, currentTime);
                day = temp.result;
                if (temp.isIsopsephy) {
                    month = month + 1;
                }
                startTime = CalendarUtils.getTimeFromStandardFormat(tempYear, month, day);
            } else {
                // With neither a day nor a week, the start falls on the first of the month.
                startTime = CalendarUtils.getTimeFromStandardFormat(tempYear, month, 1);
            }

            // -1 from getTimeFromStandardFormat means the date could not be built, so no action is
            // made.
            if (startTime == -1)
                return null;

            //明天上午几点  或者明天上午什么时间 设置特殊时间/如果只有时没有具体时的 则设置特殊具体时间

            if (((!isEmpty(startDay)) || !isEmpty(startWeek))
                    && !isEmpty(startMoment)
                    && isEmpty(startHours)
                    && isEmpty(endHours)
                    ) {
                // A part of day with no hour but with a day or week fills in an hour range:
                // morning 8 to 11, noon 11 to 13, afternoon 13 to 18, evening 18 to 21. Because
                // startHours is then set, the item is no longer treated as all day.
                if (startMoment.contains("上午")) {
                    startHours = "8";
                    endHours = "11";
                } else if (startMoment.contains("中午")) {
                    startHours = "11";
                    endHours = "13";
                } else if (startMoment.contains("下午")) {
                    startHours = "13";
                    endHours = "18";
                } else if (startMoment.contains("晚上")) {
                    startHours = "18";
                    endHours = "21";
                }
            }

            // The end date starts from the start's year, month and day, so any end part that is
            // absent carries over the start's value.
            if (!isEmpty(endYear)) {
                tempYear = CalendarUtils.parseYear(endYear, currentTime);
            }

            if (!isEmpty(endMonth)) {
                tempMonth = CalendarUtils.parseMonthString(endMonth, currentTime);
                month = tempMonth.result;
                if (tempMonth.isIsopsephy) {
                    tempYear = tempYear + 1;
                }
            }

            if (!isEmpty(endDay)) {
                CalendarUtils.IncreaseResult temp = CalendarUtils.parseDayType1(endDay, currentTime, month);
                day = temp.result;
                if (temp.isIsopsephy) {
                    month = month + 1;
                    if (month > 12) {
                        month = 1;
                        tempYear = tempYear + 1;
                    }
                }
            } else if (!isEmpty(endWeek)) {
                CalendarUtils.IncreaseResult temp = CalendarUtils.parseDayType2(endWeek, tempYear, month, currentTime);
                day = temp.result;
                if (temp.isIsopsephy) {
                    month = month + 1;
                }
            }

            // When both ends name a week, a last-week or next-week word on the start shifts the
            // end day by 7; for example, day 10 with the next-week word becomes 17.
            if ((!isEmpty(endWeek) && !isEmpty(startWeek))) {
                if (startWeek.contains("上周")) {
                    day = day - 7;
                } else if (startWeek.contains("下周")) {
                    day = day + 7;
                }
            }

            long endTime = -1;
            // With no end year, month, day or week, the end falls on the same day as the start. Only the
            // time of day can differ.
            if (isEmpty(endYear) && isEmpty(endMonth) && isEmpty(endDay) && isEmpty(endWeek)) {
                endTime = startTime;
            } else {
                endTime = CalendarUtils.getTimeFromStandardFormat(tempYear, month, day);
            }

            // If the end date cannot be built, the range collapses onto the start day.
            if (endTime == -1) {
                endTime = startTime;
            }

            boolean isAllDay = false;
            int startHourInt = 0;
            int startMinuteInt = 0;
            int endHourInt = 0;
            int endMinuteInt = 0;
            // The end hour and minute default to the start's, so a single time gives a zero-length
            // span unless end fields exist.
            if (!isEmpty(startHours)) {
                startHourInt = CalendarUtils.parseHours(startHours, startMoment);
                if (!isEmpty(startMinutes)) {
                    startMinuteInt = CalendarUtils.parseMinute(startMinutes);
                }

                endHourInt = startHourInt;
                if (!isEmpty(endHours)) {
                    endHourInt = CalendarUtils.parseHours(endHours, endMoment);
                }
                endMinuteInt = startMinuteInt;
                if (!isEmpty(endMinutes)) {
                    endMinuteInt = CalendarUtils.parseMinute(endMinutes);
                }
            } else {
                // No start hour means an all-day item, and both hour and minute offsets stay 0.
                isAllDay = true;
            }

            // Day starts are offset by milliseconds; for example, 14:30 adds 14 × 3600000 + 30 ×
            // 60000 = 52200000.
            startTime = startTime + 3600000L * startHourInt + 60000L * startMinuteInt;
            endTime = endTime + 3600000L * endHourInt + 60000L * endMinuteInt;

            // A phrase ending in a range connector (到, -, ~, 至) is never marked all day, even
            // without hours.
            String t = resultStr.substring(resultStr.length() - 1);
            if (t.contains("到") || t.contains("-") || t.contains("~") || t.contains("至")) {
                isAllDay = false;
            }

            // The parent entity is not known here; parseTime attaches it through setParent.
            DateReminderAction action = new DateReminderAction(null);
            action.isAllDay = isAllDay;
            action.startTime = startTime;
            action.endTime = endTime;
            action.isIncludeYearInOriginText = true;
            return action;
        }
    }

    //=====================去重==================================================================================
    private static boolean checkYearAndMonth(String input, int start, int end) {
        //只有年月的  年后或月后  没有日 分钟 小时的

        char excludedChars[] = {')', '）', '(', '（', '度', '【', '】', 'G', 'g', 'M', 'm', '处', '您', '尊',
                '分', '元', '[', ']', '年','/','位','%'};

        // A match containing 月 passes at once unless it also contains 本, 当 or 次, in which case the
        // later checks decide.
        if (input.substring(start, end).contains("月")) {
            if(input.substring(start, end).contains("本")||input.substring(start, end).contains("当")||input.substring(start, end).contains("次")){
                //明月    本月  当月 次月
            }else{
                return true;
            }
        }

        // A match preceded by the two characters 日为 is accepted.
        if(start-2>=0&&input.substring(start-2, start).contains("日为")){
            return true;
        }

        // A match preceded by 为 is rejected unless it contains a hyphen.
        if(start-1>=0&&input.substring(start-1, start).contains("为")&&!input.substring(start, end).contains("-")){
            return false;
        }

        // Runs only when index end+4 exists. It rejects the match when the five characters from
        // its last char onward contain 4, G, M, m, 流 or 【.
        if ((input.length() - 1 >= end + 4) && (input.substring(end - 1, end + 4).contains("4") || input.substring(end - 1, end + 4).contains("G")
                || input.substring(end - 1, end + 4).contains("M") || input.substring(end - 1, end + 4).contains("m") || input.substring(end - 1, end + 4).contains("流")|| input.substring(end - 1, end + 4).contains("【"))) {
            return false;
        }

        // When the input has none of 号, 日 or 天, the character right after the match must not be
        // any of the 22 excluded characters; the loop bound equals the array length.
        if ((end < input.length()) && (!input.contains("号") && !input.contains("日") && !input.contains("天"))) {
            char endChar = input.charAt(end);
            for (int i = 0; i < 22; i++) {
                char comp = excludedChars[i];
                if (comp == endChar) {//end char must not be one of the excluded chars
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public String parseTime(String input, List<BubbleEntity> entities) {
        // tempInput is the working copy that shrinks as phrases are removed; removedLength counts
        // the characters cut so far, so indexes can be mapped back onto the original input.
        Matcher matcher = TIME_REGEX_PATTERN.matcher(input);
        String tempInput = input;
        int removedLength = 0;
        while (matcher.find()) {
            int matchEnd = matcher.end(0);
            int matchStart = matcher.start(0);

            //=====================去重===========================================
            if (!(checkYearAndMonth(tempInput, matchStart, matchEnd) && MatcherForDay.checkMonthAndDay(tempInput, matchStart, matchEnd))) {
                continue;
            }

            // All group reads below go up to group 21, so matches from a pattern with fewer groups
            // are ignored.
            if (matcher.groupCount() >= 21) {
                String matchedRegionWord = matcher.group(1);
                resultStr = matcher.group(1);
                String rawString = matcher.group(1);

                // Skips plain numbers: all digits after dropping colons, spaces, 到, 至 or 分. Also
                // skips Chinese numerals that convert to digits, one-character phrases, and
                // non-Chinese phrases with none of \ - . ． /. Short phrases under 5 characters
                // that hold a range connector are skipped too.
                if ((matchedRegionWord != null && CheckTimeFormat.isAllNumber(rawString))
                        || (CheckTimeFormat.isAllNumber(rawString.replace(":", "").replace("：", "").replace(" ", "")))
                        || (CheckTimeFormat.isAllNumber(rawString.replace("到", "")
                ))
                        || (CheckTimeFormat.isAllNumber(rawString.replace("至", "")))
                        || (CheckTimeFormat.isAllNumber(rawString.replace("分", "")))
                        || ( CalendarUtils.isIncludeChinese(matchedRegionWord)
                        && CheckTimeFormat.isAllNumber(ChineseToNumber.getNumber(matchedRegionWord)))
                        || matchedRegionWord.length() == 1
                        || !CalendarUtils.isIncludeChinese(matchedRegionWord)&&(!matchedRegionWord.contains("\\")&&!matchedRegionWord.contains("-")&&!matchedRegionWord.contains(".")&&!matchedRegionWord.contains("．")&&!matchedRegionWord.contains("/"))||(matchedRegionWord.length()<5&&(matchedRegionWord.contains("到")||matchedRegionWord.contains("至")||matchedRegionWord.contains("-")||matchedRegionWord.contains("~")))
                        ) {
                    continue;
                }

                TimeItem typeRegex = new TimeItemType1();

                typeRegex.startYear = matcher.group(2);
                typeRegex.startMonth = matcher.group(3);
                typeRegex.startWeek = matcher.group(4);
                typeRegex.startDay = matcher.group(5);
                typeRegex.startWeek2 = matcher.group(6);
                typeRegex.startMoment = matcher.group(7);
                // A start day that is a single Chinese character is cleared rather than kept as a
                // day.
                if (CalendarUtils.isIncludeChinese(matcher.group(5)) && matcher.group(5).length() == 1) {
                    typeRegex.startDay = "";
                }
                // Colons, both ASCII and full-width, are stripped so the numeric parsers get bare
                // digits.
                if (!isEmpty(matcher.group(8))) {
                    typeRegex.startHours = matcher.group(8).replace(":", "").replace("：", "");
                }
                if (!isEmpty(matcher.group(9))) {
                    typeRegex.startMinutes = matcher.group(9).replace(":", "").replace("：", "");
                }
                if (!isEmpty(matcher.group(10))) {
                    typeRegex.startSeconds = matcher.group(10).replace(":", "").replace("：", "");
                }
                typeRegex.startSuffix = matcher.group(11);

                // Skips month-only phrases (no year or day) that are digits apart from dots.
                // Separately, and independent of the month test, it skips whenever checkendChar
                // rejects the position after the day group.
                if (!TextUtils.isEmpty(typeRegex.startMonth) &&
                        TextUtils.isEmpty(typeRegex.startDay)
                        && TextUtils.isEmpty(typeRegex.startYear)
                        && ((CheckTimeFormat.isAllNumber(rawString.replace(".", "")))
                        || (CheckTimeFormat.isAllNumber(rawString.replace(". ", ""))))
                        || CheckTimeFormat.checkendChar(tempInput, matcher.end(5))
                        ) {
                    continue;
                }

                typeRegex.endYear = matcher.group(12);
                typeRegex.endMonth = matcher.group(13);
                typeRegex.endWeek = matcher.group(14);
                typeRegex.endDay = matcher.group(15);
                // When the start has month and day and a hyphen follows the day, an end month with
                // no end day is really the end day; for example, in 3月5-8 the 8 moves from end
                // month to end day.
                if (!isEmpty(matcher.group(3))
                        && !isEmpty(matcher.group(5))
                        && !isEmpty(matcher.group(13))
                        && isEmpty(matcher.group(15))
                        && "-".equals(tempInput.substring(matcher.end(5), matcher.end(5) + 1))
                        ) {
                    typeRegex.endDay = matcher.group(13);
                    typeRegex.endMonth = "";
                }

                // In the same hyphen case, an end year with an end day but no end month is really
                // the end month, so it is shifted down one field.
                if (!isEmpty(matcher.group(3))
                        && !isEmpty(matcher.group(5))
                        && !isEmpty(matcher.group(12))
                        && !isEmpty(matcher.group(15))
                        && isEmpty(matcher.group(13))
                        && "-".equals(tempInput.substring(matcher.end(5), matcher.end(5) + 1))
                        ) {
                    typeRegex.endMonth = matcher.group(12);
                    typeRegex.endYear = "";
                }


                // As on the start side, a single Chinese character in the end day is cleared.
                if (CalendarUtils.isIncludeChinese(matcher.group(15)) && matcher.group(15).length() == 1) {
                    typeRegex.endDay = "";
                }
                typeRegex.endWeek2 = matcher.group(16);
                typeRegex.endMoment = matcher.group(17);
                if (!isEmpty(matcher.group(18))) {
                    typeRegex.endHours = matcher.group(18).replace(":", "").replace("：", "");
                }
                if (!isEmpty(matcher.group(19))) {
                    typeRegex.endMinutes = matcher.group(19).replace(":", "").replace("：", "");
                }
                if (!isEmpty(matcher.group(20))) {
                    typeRegex.endSeconds = matcher.group(20).replace(":", "").replace("：", "");
                }
                typeRegex.endSuffix = matcher.group(21);

                // A three-character year containing a slash or backslash, with no day, is treated
                // as month and day: each field shifts down one place and the year is cleared.
                if (!isEmpty(typeRegex.startYear)
                        && !isEmpty(typeRegex.startMonth)
                        && isEmpty(typeRegex.startDay)
                        && typeRegex.startYear.length() == 3
                        && ((typeRegex.startYear.contains("\\"))
                        || (typeRegex.startYear.contains("/")))) {
                    typeRegex.startDay = typeRegex.startMonth;
                    typeRegex.startMonth = typeRegex.startYear;
                    typeRegex.startYear = "";
                }


                // An am or pm suffix, with dots removed and case ignored, becomes the morning or
                // afternoon moment only when no moment was captured.
                if (typeRegex.startSuffix != null && typeRegex.startMoment == null) {
                    if ("am".equals(typeRegex.startSuffix.toLowerCase().replace(".", ""))) {
                        typeRegex.startMoment = "上午";
                    } else if ("pm".equals(typeRegex.startSuffix.toLowerCase().replace(".", ""))) {
                        typeRegex.startMoment = "下午";
                    }
                }
                if (typeRegex.endSuffix != null && typeRegex.endMoment == null) {
                    if ("am".equals(typeRegex.endSuffix.toLowerCase().replace(".", ""))) {
                        typeRegex.endMoment = "上午";
                    } else if ("pm".equals(typeRegex.endSuffix.toLowerCase().replace(".", ""))) {
                        typeRegex.endMoment = "下午";
                    }
                }
                // The end inherits the start's part of day so parseHours reads both ends the same
                // way.
                if (!isEmpty(typeRegex.startMoment) && isEmpty(typeRegex.endMoment)) {
                    typeRegex.endMoment = typeRegex.startMoment;
                }

                // A one-character month with no year is too ambiguous and is skipped.
                if (!isEmpty(typeRegex.startMonth)
                        && isEmpty(typeRegex.startYear)
                        && typeRegex.startMonth.length() < 2
                        ) {
                    continue;
                }

                //22.30:10
                if (!isEmpty(typeRegex.startYear)
                        && !isEmpty(typeRegex.startMonth)
                        && isEmpty(typeRegex.startDay)
                        && typeRegex.startYear.length() == 3
                        && !isEmpty(typeRegex.startHours)
                        ) {
                    // The same field shift as above applies to a three-character year followed by
                    // an hour, as in 22.30:10.
                    typeRegex.startDay = typeRegex.startMonth;
                    typeRegex.startMonth = typeRegex.startYear;
                    typeRegex.startYear = "";
                }

                // The empty branch drops the match. This happens for: hours without a day; no day
                // and a phrase under 3 characters; a day without / - . ． or 月; digits-and-hyphens
                // unless year, month and day are present with a 4-digit year; or a month plus end
                // fields without a range connector.
                if ((isEmpty(typeRegex.startDay) && !isEmpty(typeRegex.startHours))
                        || (isEmpty(typeRegex.startDay) && matchedRegionWord.length() < 3)
                        || (!isEmpty(typeRegex.startDay) && !(matchedRegionWord.contains("/")||matchedRegionWord.contains("-")||matchedRegionWord.contains(".")||matchedRegionWord.contains("．")||matchedRegionWord.contains("月")))
                        || (CheckTimeFormat.isAllNumber(rawString.replace("-", ""))
                    && !(!isEmpty(typeRegex.startYear)
                        && !isEmpty(typeRegex.startMonth)
                        && !isEmpty(typeRegex.startDay)
                        && typeRegex.startYear.replace("-", "").length() == 4))
                        || ( (!isEmpty(typeRegex.startMonth)&&(!isEmpty(typeRegex.endMonth)||!isEmpty(typeRegex.endDay)||!isEmpty(typeRegex.endYear))) && !(matchedRegionWord.contains("-")||matchedRegionWord.contains("~")||matchedRegionWord.contains("到")||matchedRegionWord.contains("至")) )
                        ) {

                } else {
                    // isBadTime may return null; an empty string form also means the item is
                    // unusable.
                    typeRegex = (TimeItemType1) CheckTimeFormat.isBadTime(typeRegex);
                    if (typeRegex == null || TextUtils.isEmpty(typeRegex.toString())) {
                        continue;
                    }

                    String typeRegexStr = typeRegex.toString();
                    if (typeRegexStr == null) {
                        continue;
                    }

                    // The reported phrase is narrowed to the item's own text when that text lies
                    // inside it.
                    if (matchedRegionWord.contains(typeRegexStr)) {
                        matchedRegionWord = typeRegexStr;
                    }

                    // Arrive words found in the phrase are attached, and the narrowed text is
                    // recomputed with them included.
                    if (CalendarUtils.queryArriveWords(matchedRegionWord)!= null){
                        typeRegex.arriveWords = CalendarUtils.queryArriveWords(matchedRegionWord);
                        String typeRegexStr2 = typeRegex.toString();
                        if (!TextUtils.isEmpty(typeRegexStr2) && matchedRegionWord.contains(typeRegexStr2)) {
                            matchedRegionWord = typeRegexStr2;
                        }
                    }

                    // currentTime is the inherited reference time; a null action leaves the input
                    // unchanged and scanning continues.
                    DateReminderAction action = typeRegex.getAction(currentTime);
                    if (action != null) {
                        //add to result
                        if (matchedRegionWord != null) {
                            // A trailing range connector is trimmed from the reported phrase.
                            String ss = matchedRegionWord.substring(matchedRegionWord.length() - 1);
                            if (ss.contains("到") || ss.contains("-") || ss.contains("~") || ss.contains("至")) {
                                matchedRegionWord = matchedRegionWord.substring(0, matchedRegionWord.length() - 1);
                            }
                        }

                        BubbleEntity entity = createCommonEntity();
                        entity.setMatchedWords(matchedRegionWord);
                        // The index is the group 1 start in the shrunken string plus inputIndex
                        // plus the characters already removed; for example, with 5 removed and a
                        // start of 3, it is 8 + inputIndex.
                        entity.setIndex(matcher.start(1) + inputIndex + removedLength);

                        action.setParent(entity);
                        action.setBody(body);
                        entity.addAction(action);

                        entities.add(entity);

                        //resolve conflict
                        int lengthBefore = tempInput.length();
                        // replace removes every occurrence of the phrase, and removedLength grows
                        // by the true difference in length.
                        tempInput = tempInput.replace(matchedRegionWord, "");
                        removedLength += lengthBefore - tempInput.length();
                        // The working string changed, so a fresh matcher scans it from the
                        // beginning.
                        matcher = TIME_REGEX_PATTERN.matcher(tempInput);//重置matcher
                    }
                }
            }
        }

        // Returns the input with every accepted phrase removed.
        return tempInput;
    }


}
