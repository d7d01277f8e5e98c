/*
 * Finds day-level date expressions in text with a pattern decrypted and compiled when the class
 * loads, turns each accepted match into a reminder entity, and cuts the match out of the working
 * text. parseTime runs the pattern and drops matches that are plain numbers, lone day marks or too
 * short. It copies capture groups 2 to 12 into the start fields and 13 to 22 into the end fields
 * of a TimeItemDay. TimeItemDay.getAction then resolves those strings through CalendarUtils into
 * epoch millisecond start and end times, either all-day or with hours and minutes added. After
 * each accepted match the matcher is rebuilt over the shortened text, so later matches never see
 * text already consumed.
 */
package com.calrorix.android.core.timeparse;

import android.text.TextUtils;

import com.calrorix.android.contacts.common.DataBus;
import com.calrorix.android.contacts.common.util.SecurityUtil;
import com.calrorix.android.core.timeparse.CalendarUtils.IncreaseResult;
import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.bubbleAction.DateReminderAction;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MatcherForDay extends AbstractTimeMatcher {
    /**
     * Ciphertext of the date pattern; it becomes a pattern only after SecurityUtil.desDecrypt with
     * DataBus.FILE_MASK, and parseTime expects the result to define at least 22 capture groups.
     */
    private static final String TIME_REGEX = "cadaf32b03804ef1cc2ba4545b268f9288db05407b82469f2c9954d5fd931ddb27321830625cb5bbd1b5547a8a777f429314b41718318c972cef621a087e2bb41ec2baab4c91a8054563d8c094a9c427335339998e0c3f6719d6530856d6cd24fc90a11cd8add9d1c12c40c038a92f0f010dfc9899238a513e91fd82cd3e9c86b5dfcd2a5577a88f5ff6d6721549753797d58af3d26b593544de0bb84677d740aef13f948e9df76a83da49a3b131d65eece0006853ec420c3588b4b7981f46df6eaeaf6e69197f865f358bd0c764bed7f4c9d378e896f8f85bf69430bf3460888ec7c3ce204d54f95209a04c186c940183306edaa45b3b05a9bceb8a47520a1dbb10c1c1e6d13a396e6f33dd78f3d36814645557080e34569302acb68dc1ad5aa9bceb8a47520a1dbb10c1c1e6d13a390de00e6495f1b39f26f1da6199ab02934dc9793936f1c7365366b465c0e702368780b9083a6866aacce05a575c112118a0de7ddab3a8816031109506dc33f7e29c32c36cce2ebe6096e4c7733472f74386435e01cd61ee01e4ddc3b4339eca2f22210f258bfa0b1fa9bceb8a47520a1dbb10c1c1e6d13a396e6f33dd78f3d368b1c4d1f9d5e0f2a20487778182e8ac173421dd2befd1096fb31f95f8c8f5ce1d2c9954d5fd931ddb27321830625cb5bb55f311b42a209363c8fe35cf3efda55abccc07dbe6c0f18896c8c64a1ea642774dbd79c4c3bdd8984524f638412c627adf4c203029e7b2849a4ce70e0b64f2b7fff9c1c871b95274c7d8fd3a4081645589274c6efaefe4023fa75960da9f3acdd90d2433cdd2f5cb24d1ffe593974165c15a41292ffa8553d428ee759d690111a4bbf608a2d57ff869e307b164c17186277ea65c84f7b53636482496c574a43cb5d37dfdd8d9bbf9fb4f6357348a08da9a4babd45f28859f6eaeaf6e69197f860c0e9e13564bc44de4ca85761a4000cd5e3464d460d44f0ec974fec155a6348d0dc38673cac3b3e6d3dc993032e2b11998a930f6f0aab4375178d0263269ad11c15a41292ffa8553d428ee759d690111a4bbf608a2d57ff8c8cc1d2b787001670e0766e39f90333001f64e7c06bac88c639ce088de86ebce9a3cd39f72def1a2497d76752d93fa6d1548e894174cdfe2d9de9ed2385251c2880e009a1cd469888cf0413624c984d1e185a5ce25dc1b27dd30be34f13517899e9606be564cae94eda6fff42bc170fc0c1b2e227acd4c94d90d2433cdd2f5cbfc0836e1547bd798e87e3b8af9db976da05757a9741ef5146dce06f4cc05090a7a67b1f832a1e8455790e8bc606aa1c14c056b95c3da5982e4fef8968f8c7333f8f72b824054de0fb41ca94b6e62e035d90d2433cdd2f5cbfc0836e1547bd798e87e3b8af9db976d23958b5432f4cfdf534b35be4b00874d13da500d1165d7d91fb1d2d29f4ed34c6454b97463087621ece0006853ec420c3588b4b7981f46df6eaeaf6e69197f865f358bd0c764bed7f4c9d378e896f8f85bf69430bf3460888ec7c3ce204d54f95209a04c186c940183306edaa45b3b05a9bceb8a47520a1dbb10c1c1e6d13a396e6f33dd78f3d36814645557080e34569302acb68dc1ad5aa9bceb8a47520a1dbb10c1c1e6d13a390de00e6495f1b39f26f1da6199ab02934dc9793936f1c7365366b465c0e702368780b9083a6866aacce05a575c112118c0390ff2d1dfa79a39ed99c76ef76f9c49cd5132f949d1763421dd2befd1096f4f6a40187f6cf28925761cd19782d26f8dfac776c9909d506eaeaf6e69197f860c0e9e13564bc44d265063137befba2c9604f846102713442de69de8e07b67006de8773710024255b5d9c3b3d738928857d3d176b690591a95ecc306a8d2aebdc6f71f0ba7890619608c01f08384ebf27f84aa0e5c7cc7543626254918c9c639a5f1ff223ca017f89302acb68dc1ad5a5c76eb491897267b27321830625cb5bbd1b5547a8a777f42d4ddf164640ad6b1d024882935b1875a7e92a059823c6a0a9512e59a44f844b5d31a555eeeb677eb5777fc8c3abb8a0498a930f6f0aab4375178d0263269ad11c15a41292ffa8553d428ee759d690111a4bbf608a2d57ff88780b9083a6866aab0b4aa650781f8a7319f46c14ef72455331eff258279d29e2c9954d5fd931ddb27321830625cb5bbd1b5547a8a777f42d4ddf164640ad6b1152a57d5ccd8ef65982cfb8c734b6c8b0bacf2073119020a6f7393c4242314ad2e142b472a6ea46143ceea19fca62e9e244830b43c8cfb21334c4805a52b146a502741ae46f13faeee7a9c637c3230c2225e2fec05f58f8e";

    /**
     * Decrypted and compiled once when the class loads; if Pattern.compile throws here, the class
     * fails to initialize and no matcher of this type can be used.
     */
    protected static final Pattern TIME_REGEX_PATTERN = Pattern
            .compile(SecurityUtil.desDecrypt(TIME_REGEX, DataBus.FILE_MASK));

    /**
     * Bounds of the latest find() in parseTime, as positions in the string the current matcher
     * scans; they are read by checkMonthAndDay and by the 节 check after a match is accepted.
     */
    int matchStart;
    int matchEnd;

    public MatcherForDay() {
        super();
    }

    // 匹配中含“-”且附近出现栋、℃、厦时，不当作月日
    public static boolean checkMonthAndDay(String text, int start, int end) {
        // Only matches containing a dash are examined; the window runs from four characters before
        // start to four after end, with from clamped at 0 and the end index at length - 1, e.g.
        // text length 10 and match 3 to 8 gives substring(0, 9).
        if (text.substring(start, end).contains("-")) {
            int from = start - 4;
            if (from < 0) {
                from = 0;
            }
            int to = end + 4;
            if (to >= text.length()) {
                to = text.length() - 1;
            }
            if (text.substring(from, to).contains("栋") || text.substring(from, to).contains("℃")
                    || text.substring(from, to).contains("厦")) {
                // Returning false makes parseTime skip the match; every other case returns true.
                return false;
            }
        }
        return true;
    }

    /**
     * Converts the date strings copied from capture groups into a DateReminderAction; getAction
     * may overwrite startMonth, startHours and endHours while doing so, so its inputs are not left
     * untouched.
     */
    public static class TimeItemDay extends TimeItem {

        /**
         * Returns null when CheckTimeFormat.isBadTime rejects the item, when a year has no usable
         * month or day, or when the start date cannot be built; otherwise start and end come from
         * getTimeFromStandardFormat on year, month and day, with hour and minute offsets added
         * only when startHours is set.
         */
        @Override
        public DateReminderAction getAction(long currentTime) {
            TimeItem bad = CheckTimeFormat.isBadTime(this);// 时间细节不对
            // A null result, or one whose text form is empty, means the item failed the format
            // check.
            if (bad == null || TextUtils.isEmpty(bad.toString())) {
                return null;
            }

            if (!isEmpty(startYear)) {
                // A year alone, or a year and month without day or week, is not enough; the only
                // rescue is a startDay carrying 号, 日 or 天, in which case the year text is copied
                // into startMonth before month parsing (reachable only when startMonth is empty).
                if (isEmpty(startMonth) || (isEmpty(startDay) && isEmpty(startWeek))) {// 星期存在时忽略
            	// 只有年
                    // 后面没有天没有号
                    // 不能确定数据
                	if(!TextUtils.isEmpty(startDay) && (startDay.contains("号") || startDay.contains("日") || startDay.contains("天"))){
                    	startMonth = startYear;
                    } else {
                    	return null;
                	}
                }
            }

            int startYearResult = CalendarUtils.parseYear(startYear,
                    currentTime);
            // isIsopsephy reports that the month falls in the following year, so the year is
            // bumped by one.
            IncreaseResult startMonthResult = CalendarUtils.parseMonthString(startMonth, currentTime);
            int startMonthInt = startMonthResult.result;
            if (startMonthResult.isIsopsephy) {
                startYearResult += 1;
            }

            int startDayResult = 0;
            if (!isEmpty(startDay)) {
                // A day rollover pushes the month forward, wrapping 12 to 1 with the year raised
                // by one; e.g. year Y, month 12 with a rolling day becomes month 1 of year Y+1.
                IncreaseResult startDayRe = CalendarUtils.parseDayType1(startDay, currentTime, startMonthInt);
                startDayResult = startDayRe.result;
                if (startDayRe.isIsopsephy) {
                    startMonthInt += 1;
                    if (startMonthInt > 12) {
                        startMonthInt = 1;
                        startYearResult += 1;
                    }
                }
            } else {
                // Without a day, the week text is resolved against the parsed year and month; the
                // result can move the month one forward or, for the MINUS case, one back.
                IncreaseResult startDayRe = CalendarUtils.parseDayType2(startWeek, startYearResult, startMonthInt, currentTime);
                startDayResult = startDayRe.result;
                if (startDayRe.isIsopsephy) {
                    startMonthInt += 1;
                } else if (startDayRe.isopsephyCase == IncreaseResult.MINUS) {
                    startMonthInt -= 1;
                }
            }
            // 转成标准时间
            long start = CalendarUtils.getTimeFromStandardFormat(startYearResult, startMonthInt, startDayResult);

            // -1 is the failure value of getTimeFromStandardFormat; the whole item is dropped.
            if (start == -1l) {// 肯定出问题了
                return null;
            }

            // 处理上下午
            if ((!isEmpty(startDay) || !isEmpty(startWeek))
                    && !isEmpty(startMoment) && isEmpty(startHours)
                    && isEmpty(endHours)) {
                // A default hour span is filled only when a day or week exists, a moment word is
                // present and neither hour is given; e.g. 下午 gives 13 to 18, which the timed
                // branch below turns into a range. Any other moment word leaves the hours empty
                // and the item all-day.
                if (startMoment.contains("上午") || startMoment.contains("早上")) {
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

            // Each end component defaults to its start counterpart and is replaced only when its
            // own text is present; month and day rollovers follow the same rules as the start.
            int endYearResult = startYearResult;
            if (!isEmpty(endYear)) {
                endYearResult = CalendarUtils.parseYear(endYear, currentTime);
            }

            int endMonthInt = startMonthInt;
            if (!isEmpty(endMonth)) {
                IncreaseResult endMonthResult = CalendarUtils.parseMonthString(endMonth, currentTime);
                endMonthInt = endMonthResult.result;
                if (endMonthResult.isIsopsephy) {
                    endYearResult += 1;
                }
            }

            int endDayResult = startDayResult;
            if (!isEmpty(endDay)) {
                IncreaseResult endDayRe = CalendarUtils.parseDayType1(endDay,
                        currentTime, endMonthInt);
                endDayResult = endDayRe.result;
                if (endDayRe.isIsopsephy) {
                    endMonthInt += 1;
                    if (endMonthInt > 12) {
                        endMonthInt = 1;
                        endYearResult += 1;
                    }
                }
            } else if (!isEmpty(endWeek)) {// 解析星期
                IncreaseResult endDayRe = CalendarUtils.parseDayType2(endWeek,
                        endYearResult, endMonthInt, currentTime);
                endDayResult = endDayRe.result;
                if (endDayRe.isIsopsephy) {
                    endMonthInt += 1;
                }
            }
            if (isEmpty(endDay) && isEmpty(endMinutes) && isEmpty(endHours) && isEmpty(endWeek)) {
                endDayResult = startDayResult;
            }

            // When both ends use weeks, a start phrase for last week moves the end day back seven
            // and one for next week moves it forward seven; e.g. end day 20 becomes 13 or 27
            // before getTimeFromStandardFormat receives it.
            if (!isEmpty(endWeek) && !isEmpty(startWeek)) {// 有星期自己匹配
                if (startWeek.contains("上周") || startWeek.contains("上星期")) {
                    endDayResult -= 7;
                } else if (startWeek.contains("下周") || startWeek.contains("下星期")) {
                    endDayResult += 7;
                }
            }

            long end = 0l;
            // With no end date part at all the end equals the start; end hours can still differ
            // because they are added separately below.
            if ((isEmpty(endYear) && isEmpty(endMonth) && isEmpty(endDay) && isEmpty(endWeek) && isEmpty(endWeek2))) {
                end = start;
            } else {// 转成标准时间
                end = CalendarUtils.getTimeFromStandardFormat(endYearResult, endMonthInt, endDayResult);
            }

            // Unlike the start, a failed end date is not fatal and falls back to the start.
            if (end == -1l) {// 肯定出问题了
                end = start;
            }

            // 这个的前面一定没有小时
            if (!isEmpty(endMinutes) && isEmpty(endHours)){
                bad.endMinutes = "";
            }

            DateReminderAction action = null;
            // Timed branch: missing end hours and minutes copy the start ones, so a lone start
            // time gives a zero-length range.
            if (!isEmpty(startHours)) {
                int startHoursInt = CalendarUtils.parseHours(startHours,
                        startMoment);
                int startMinutesInt = 0;
                if (!isEmpty(startMinutes)) {
                    startMinutesInt = CalendarUtils.parseMinute(startMinutes);
                }
                int endHoursInt = startHoursInt;
                if (!isEmpty(endHours)) {
                    endHoursInt = CalendarUtils.parseHours(endHours, endMoment);
                }

                int endMinutesInt = startMinutesInt;
                if (!isEmpty(endMinutes)) {
                    endMinutesInt = CalendarUtils.parseMinute(endMinutes);
                }
                // Offsets are milliseconds in long arithmetic; e.g. hours 13 and minutes 30 add
                // 13*3600000 + 30*60000 = 48,600,000 to the day value.
                long startTime = start + startHoursInt * 60 * 60 * 1000L
                        + startMinutesInt * 60 * 1000L;
                long endTime = end + endHoursInt * 60 * 60 * 1000L
                        + endMinutesInt * 60 * 1000L;

                action = new DateReminderAction(null);
                action.isAllDay = false;
                action.startTime = startTime;
                action.endTime = endTime;
            } else {
                // All-day branch: start and end are the bare day values.
                action = new DateReminderAction(null);
                action.isAllDay = true;
                action.startTime = start;
                action.endTime = end;
            }

            // Set on every action this matcher builds, in both branches.
            action.isIncludeYearInOriginText = true;

            return action;
        }

    }

    /**
     * Returns the input with each accepted date expression removed, and adds an entity to
     * textEntityList for each accepted one not tied to 上 week wording. Because the matcher is
     * rebuilt over the shortened text after each acceptance, scanning restarts from the beginning
     * of what is left.
     */
    @Override
    public String parseTime(String text, List<BubbleEntity> textEntityList) {
        String remainingText = text;
        int removedLength = 0;
        Matcher regex = TIME_REGEX_PATTERN.matcher(text);

        while (regex.find()) {
            matchEnd = regex.end(0);
            matchStart = regex.start(0);// 开始时间
            // On the first pass the matcher scans text, which equals remainingText; afterwards it
            // scans remainingText itself, so these positions line up with remainingText in both
            // cases.
            if (!checkMonthAndDay(remainingText, matchStart, this.matchEnd)) {
                continue;
            }

            String matchedresult = null;
            // groupCount is fixed by the pattern, so this rejects every match or none; groups up
            // to 22 are read below.
            if (regex.groupCount() < 22) {
                continue;
            }
            matchedresult = regex.group(1);
            String tempOriginResult = regex.group(1);
            // Two-character matches whose second character is 周 or 天 are dropped unless the first
            // is a Chinese character that is not a numeral; e.g. 3天 is dropped.
            if (matchedresult.length() == 2) {
                String frist = "" + matchedresult.charAt(0);
                String second = "" + matchedresult.charAt(1);
                // 两个字且第二位是周或天，除非第一位是非数字的汉字，否则跳过
                if (!CalendarUtils.isIncludeChinese(frist)
                        || CalendarUtils.convertChineseNumToArib(frist) != -1) {
                    if ((second.contains("周") || second.contains("天"))) {
                        continue;
                    }
                }
            }

            // Rejects matches without a date word: digits only after removing dashes, colons and
            // spaces, or after removing just 到, 至 or 分; a bare Chinese numeral; a single
            // character; a 号 form under four characters such as 12号; or anything isFilterOut
            // rejects.
            if (CheckTimeFormat.isAllNumber(tempOriginResult)
                    || CheckTimeFormat.isAllNumber(tempOriginResult.replace("-", "")
                            .replace(":", "").replace("：", "").replace(" ", ""))
                    || CheckTimeFormat.isAllNumber(tempOriginResult.replace("到", ""))
                    || CheckTimeFormat.isAllNumber(tempOriginResult.replace("至", ""))
                    || CheckTimeFormat.isAllNumber(tempOriginResult.replace("分", ""))
                    || (CalendarUtils.isIncludeChinese(matchedresult) && CalendarUtils.convertChineseNumToArib(matchedresult) != -1)// 中文数字
                    || matchedresult.length() == 1// 匹配的结果是只有一个号这种的
                    || (matchedresult.contains("号") && matchedresult.length() < 4)
                    || isFilterOut(matchedresult)) {
                continue;
            }

            TimeItem item = new TimeItemDay();

            // Groups 2 to 5 are start year, month, week and day; both colon forms are stripped
            // from the month text.
            item.startYear = regex.group(2);
            if (!isEmpty(regex.group(3))) {
                item.startMonth = regex.group(3).replace(":", "").replace("：", "");
            }

            item.startWeek = regex.group(4);
            item.startDay = regex.group(5);

            // A year with no month whose last character in remainingText is a dash is dropped.
            if (!isEmpty(regex.group(2)) && isEmpty(item.startMonth)) {
                String last = remainingText.substring(regex.end(2) - 1, regex.end(2));
                if ("-".equals(last)) {
                    continue;
                }
            }

            // Group 6 replaces group 4 as the week only when it holds a week word such as 星期, 礼拜,
            // 上周 or 下周.
            if (regex.group(6) != null
                    && (regex.group(6).contains("礼拜")
                            || regex.group(6).contains("下周")
                            || regex.group(6).contains("上周") || regex.group(6)
                            .contains("星期"))) {
                item.startWeek = regex.group(6);
            }

            item.startWeek2 = regex.group(7);
            item.startMoment = regex.group(8);
            item.startHours = regex.group(9);
            item.startMinutes = regex.group(10);
            if (!isEmpty(regex.group(11))) {
                item.startSeconds = regex.group(11);
                // Seconds immediately followed by 号 are discarded.
                if (regex.end(11) < remainingText.length()
                        && remainingText.charAt(regex.end(11)) == '号') {

                    item.startSeconds = "";
                }
            }

            item.startSuffix = regex.group(12);
            // Minutes or seconds without a start hour are cleared; the range rule below may still
            // move group 10 into the start hour.
            if (isEmpty(regex.group(9))
                    && (!isEmpty(regex.group(10)) || !isEmpty(regex.group(11)))) {
                item.startMinutes = "";
                item.startSeconds = "";
            }

            // Adjacent numeric minute and second groups are both cleared.
            if (!isEmpty(regex.group(10)) && !isEmpty(regex.group(11))
                    && regex.end(10) == regex.start(11)
                    && CheckTimeFormat.isAllNumber(item.startMinutes)
                    && CheckTimeFormat.isAllNumber(item.startSeconds)) {
                item.startMinutes = "";
                item.startSeconds = "";
            }

            // 结果和到、至、-
            if (matchedresult.contains("到") || matchedresult.contains("至")
                    || matchedresult.contains("-")
                    || matchedresult.contains("~")
                    || matchedresult.contains("、")) {
                item.endYear = regex.group(13);
                item.endMonth = regex.group(14);
                item.endWeek = regex.group(15);
                item.endDay = regex.group(16);
                item.endWeek2 = regex.group(17);
                item.endMoment = regex.group(18);

                item.endHours = regex.group(19);
                item.endMinutes = regex.group(20);

                item.endSeconds = regex.group(21);
                item.endSuffix = regex.group(22);
            }

            //前面的分钟不要
            if(isEmpty(regex.group(9)) && !isEmpty(regex.group(10)) && !isEmpty(regex.group(19))){
                item.startHours = regex.group(10);
                item.startMinutes = "";
            }
            
            // End minutes are discarded when they are a single Chinese character, when they sit
            // right before non-Chinese end seconds (seconds cleared too), or when there is no end
            // hour.
            if(!isEmpty(regex.group(20)) && CalendarUtils.isIncludeChinese(regex.group(20)) && regex.group(20).length() == 1){
        	item.endMinutes = "";
            }
            
            if((!isEmpty(regex.group(20)) && !isEmpty(regex.group(21)) && regex.end(20) == regex.start(21)) && !CalendarUtils.isIncludeChinese(item.endSeconds)){
        	item.endMinutes = "";
        	item.endSeconds = "";
            }
            
            if(!isEmpty(regex.group(20)) && isEmpty(regex.group(19))){
        	item.endMinutes = "";
            }
            
            // Suffixes are compared lowercased with dots removed, so AM, a.m. and am all map to 上午
            // and pm forms to 下午; an explicit moment word takes precedence.
            if (item.startSuffix != null && item.startMoment == null) {
                if ("am".equals(item.startSuffix.toLowerCase().replace(".",
                        ""))) {
                    item.startMoment = "上午";
                } else if ("pm".equals(item.startSuffix.toLowerCase().replace(
                        ".", ""))) {
                    item.startMoment = "下午";
                }
            }

            if (item.endSuffix != null && item.endMoment == null) {
                if ("am".equals(item.endSuffix.toLowerCase().replace(".", ""))) {
                    item.endMoment = "上午";
                } else if ("pm".equals(item.endSuffix.toLowerCase().replace(
                        ".", ""))) {
                    item.endMoment = "下午";
                }
            }

            // An end without its own moment inherits the start moment, which parseHours later
            // receives for the end hour.
            if (!isEmpty(item.startMoment) && isEmpty(item.endMoment)) {
                item.endMoment = item.startMoment;
            }
            // A numeric day with no month is dropped.
            if ((isEmpty(item.startMonth) && !isEmpty(item.startDay) && CheckTimeFormat.isAllNumber(item.startDay))) {// 月以上缺省，后面不能是号
                continue;
            }


            DateReminderAction action = item.getAction(currentTime);

            if (action != null) {
            	
            	// When the item's text form is a substring of the match, the matched words are
            	// narrowed to just that part, both before and after arriveWords are set.
            	String tempMatchedWords = item.toString();
            	if(!TextUtils.isEmpty(tempMatchedWords) && matchedresult.contains(tempMatchedWords)){
            	    matchedresult = tempMatchedWords;
                }
                 
                String arriveString = CalendarUtils.queryArriveWords(matchedresult);
    	        if(arriveString != null){//如果有固定格式，则赋值
    	            item.arriveWords = CalendarUtils.queryArriveWords(matchedresult);
    	            
    	            tempMatchedWords = item.toString();
	            	if(!TextUtils.isEmpty(tempMatchedWords) && matchedresult.contains(tempMatchedWords)){
	            	    matchedresult = tempMatchedWords;
	                }
    	        }
                // A trailing range separator left by an open-ended match is cut, so the entity
                // text ends at the date.
                String lastChar = matchedresult
                        .substring(matchedresult.length() - 1);
                if (lastChar.contains("到") || lastChar.contains("-")
                        || lastChar.contains("、") || lastChar.contains("~")
                        || lastChar.contains("至")) {
                    matchedresult = matchedresult.substring(0,
                            matchedresult.length() - 1);// 去掉最后一个
                }
                
                // When at least two characters follow matchEnd and the first is 节, removeSomeWords
                // is applied with a trailing digit-dash-digit pattern; matchEnd is still the full
                // match end, not the narrowed words.
                if(matchEnd+1 <= remainingText.length()-1 ){
                    String str = remainingText.substring(matchEnd, matchEnd+1);
                    if(str.contains("节")){
                        String reg = "\\d-\\d$";
                        matchedresult = CalendarUtils.removeSomeWords(reg, matchedresult);
                    }
                }

                // createCommonEntity, inputIndex and body come from the parent matcher; the action
                // and entity are linked both ways.
                BubbleEntity textEntity = createCommonEntity();

                textEntity.setMatchedWords(matchedresult);
                // The index is group 1's start in the text being matched, offset by inputIndex and
                // by the text already removed.
                textEntity.setIndex(regex.start(1) + inputIndex + removedLength);

                action.setParent(textEntity);
                action.setBody(body);

                textEntity.addAction(action);
                // The first occurrence of the final matched words locates what to remove; the
                // entity is kept only if the words hold no 上周, 上礼拜 or 上星期 and are not preceded by
                // 上, but the text is removed either way.
                int regexPatternIndex = remainingText.indexOf(matchedresult);
                if(!(matchedresult.contains("上周") || matchedresult.contains("上礼拜") || matchedresult.contains("上星期"))){
                		if((regexPatternIndex - 1 >= 0 && !("" + remainingText.charAt(regexPatternIndex - 1)).equals("上")) || regexPatternIndex==0){//文本中代表日期的前面没有上字
                	    textEntityList.add(textEntity);
                		}
                }
                remainingText = new StringBuffer(remainingText)
                        .replace(regexPatternIndex, matchedresult.length() + regexPatternIndex, "")
                        .toString();
                // removedLength grows by the removed length, and a fresh matcher over the
                // shortened text makes the loop resume from its start.
                removedLength += matchedresult.length();
                regex = TIME_REGEX_PATTERN.matcher(remainingText);
            }
        }

        // Text left after all accepted matches are removed; rejected matches stay in it.
        return remainingText;
    }

}
