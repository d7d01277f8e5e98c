/*
 * Static checks that decide whether text picked out as a time really is one. checkYearAndMonth and
 * checkendChar look at characters around a match in the message, while isBadTime takes a parsed
 * TimeItem, returns null to reject it, and otherwise returns the same object after range-checking
 * each start and end field, sometimes blanking or rewriting fields in place. Numbers may be Arabic
 * digits or Chinese numerals; text with Chinese characters goes through
 * CalendarUtils.convertChineseNumToArib.
 */
package com.calrorix.android.core.timeparse;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckTimeFormat {
    /**
     * Anchored at both ends, so find() succeeds only when every character is a digit or a Chinese
     * numeral, 两 included.
     */
    private static Pattern ALL_NUMBER_PATTERN = Pattern.compile("^[\\d零〇一二三四五六七八九十两]+$");

    /**
     * Only characters in the CJK Unified Ideographs block pass, so any digit, letter or
     * punctuation makes the text fail.
     */
    private static Pattern ALL_CHINESE_PATTERN = Pattern.compile("^[\\u4E00-\\u9FFF]+$");

    /**
     * Succeeds when the text has none of the range marks ~, -, 至 or 到.
     */
    private static Pattern YEAR_MOUTH_PATTERN = Pattern.compile("^[^~\\-至到]+$");

    /**
     * 检查文本是否以数字加“点”或“时”结尾
     */
    public static boolean checkAboutWorld(String text) {
        // Compiled on each call; with the $ anchor only the last two characters matter, so "明天三点"
        // passes and "三点钟" fails.
        final Pattern pattern = Pattern.compile("[0-9零〇一二三四五六七八九十][点时]$");
        Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            return true;
        }
        return false;
    }

    /**
     * 判断text中[start, end)处匹配到的年月是否可作为时间
     */
    public static boolean checkYearAndMonth(String text, int start, int end) {
        // Characters that reject the match when one directly follows it; that test runs only when
        // the text has none of 号, 日 or 天.
        char[] bad = { ')', '）', '(', '（', '度', '【', '】', 'G', 'g', 'M', 'm', '处', '您', '尊', '分', '元',
                '[', ']', '年', '/', '位', '%' };
        // The checks run in order and the first that applies decides. A match containing 月 is
        // accepted at once unless it also contains 本, 当 or 次.
        if (text.substring(start, end).contains("月") && !text.substring(start, end).contains("本")
                && !text.substring(start, end).contains("当")
                && !text.substring(start, end).contains("次")) {
            return true;
        }

        // Two characters before the match reading 日为 accept it; this must come before the lone 为
        // test below, which would otherwise reject the same text.
        if (start - 2 >= 0 && text.substring(start - 2, start).contains("日为")) {
            return true;
        }

        // A 为 just before the match rejects it unless the match contains a hyphen.
        if (start - 1 >= 0 && text.substring(start - 1, start).contains("为")
                && !text.substring(start, end).contains("-")) {
            return false;
        }
        // Looks at five characters, from the match's last character to four past its end, and
        // rejects on any 4, G, M, m, 流 or 【; it only runs when at least five characters exist from
        // end onward.
        if (text.length() - 1 >= end + 4
                && (text.substring(end - 1, end + 4).contains("4")|| text.substring(end - 1, end + 4).contains("G") || text.substring(end - 1, end + 4).contains("M")|| 
                		text.substring(end - 1, end + 4).contains("m")|| text.substring(end - 1, end + 4).contains("流")||
                		text.substring(end - 1, end + 4).contains("【"))) {
            return false;
        }
        // Example: text "共5元" with match "5" at start 1, end 2 passes the earlier steps, has no 号,
        // 日 or 天, and the next character 元 is in bad, so the match is rejected.
        if (end < text.length() && (!text.contains("号") && !text.contains("日") && !text.contains("天"))) {
            char a = text.charAt(end);
            for (int i = 0; i < bad.length; i++) {
                if (bad[i] == a) {
                    return false;
                }
            }
        }
        // Falls through to accept, including when the match runs to the end of the text.
        return true;
    }

    /**
     * 检查结束符是否为特殊字
     */
    public static boolean checkendChar(String text, int start) {
        // Tests only the single character at start; an index outside the text returns false rather
        // than throwing.
        if (start >= 0 && start + 1 <= text.length()) {
            String temp = text.substring(start, start + 1);
            if (temp.equals("G") || temp.equals("g") || temp.equals("$") || temp.equals("¥")
                    || temp.equals("折") || temp.equals("元")) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAllChinese(String text) {
        // The pattern needs at least one character, so an empty string returns false.
        Matcher matcher = ALL_CHINESE_PATTERN.matcher(text);
        if (matcher.find()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isAllNumber(String text) {
        // Also false for an empty string; 十 counts as a numeral, so "十五" passes.
        Matcher matcher = ALL_NUMBER_PATTERN.matcher(text);
        if (matcher.find()) {
            return true;
        } else {
            return false;
        }
    }

    public static TimeItem isBadTime(TimeItem time) {
        // A null item or a null text form is rejected straight away.
        if (time == null || time.toString() == null) {
            return null;
        }

        // With 天 and 日 removed, a bare count such as "15日" or "三天" reduces to numerals only and is
        // rejected.
        String strTemp = time.toString();
        strTemp = strTemp.replace("天", "");
        strTemp = strTemp.replace("日", "");
        if (isAllNumber(strTemp)) {
            return null;
        }
        // Year and month without a day, on either side, are rejected when the text uses / or -.
        if ((!isEmpty(time.startYear) && !isEmpty(time.startMonth) && isEmpty(time.startDay))
                || (!isEmpty(time.endYear) && !isEmpty(time.endMonth) && isEmpty(time.endDay))) {
            if (time.toString() != null
                    && (time.toString().contains("/") || time.toString().contains("-"))) {
                return null;
            }
        }

        // Month and day without a year, on either side, are rejected when the text has no range
        // mark and contains . or /.
        if ((isEmpty(time.startYear) && !isEmpty(time.startMonth) && !isEmpty(time.startDay))
                || (isEmpty(time.endYear) && !isEmpty(time.endMonth) && !isEmpty(time.endDay))) {
            if (YEAR_MOUTH_PATTERN.matcher(time.toString()).find()) {
                if (time.toString() != null
                        && (time.toString().contains(".") || time.toString().contains("/"))) {
                    return null;
                }
            }
        }

        // A start month alone is rejected when the text has no range mark and contains a dot.
        if (isEmpty(time.startYear) && !isEmpty(time.startMonth) && isEmpty(time.startDay)) {
            if (YEAR_MOUTH_PATTERN.matcher(time.toString()).find()) {
                if (time.toString() != null && time.toString().contains(".")) {
                    return null;
                }
            }
        }

        // 年 and the separators are stripped before the year is read.
        if (!isEmpty(time.startYear)) {
            String temp = time.startYear;
            temp = temp.replace("年", "");
            temp = temp.replace(".", "");
            temp = temp.replace("．", "");
            temp = temp.replace("/", "");
            temp = temp.replace("\\", "");
            temp = temp.replace("-", "");

            // Relative years with 明, 今, 去, 次 or 后 skip the number test but must shrink to one
            // character: "明年" leaves "明" and passes, "大后年" leaves "大后" and is rejected.
            if (!temp.contains("明") && !temp.contains("今") && !temp.contains("去")
                    && !temp.contains("次") && !temp.contains("后")) {
                int year = -1;

                if (CalendarUtils.isIncludeChinese(temp)) {
                    year = CalendarUtils.convertChineseNumToArib(temp);
                } else {
                    // Digit text of any other length leaves year at -1, which the range test
                    // rejects.
                    if (temp.length() == 2 || temp.length() == 4) {
                        year = Integer.parseInt(temp);
                    }
                }

                // Accepts 1 to 99 and 1961 to 2221: 24 and 2000 pass, while 0, 100 and 1960 are
                // rejected.
                if ((year <= 0 || year >= 100) && (year <= 1960 || year >= 2222)) {
                    return null;
                }

            } else if (temp.length() != 1) {
                return null;
            }
        }

        if (!isEmpty(time.startMonth)) {
            // A month field of one character is rejected, so "5" fails while "5月" and "05" go on
            // to the range test.
            if (time.startMonth.length() < 2) {
                return null;
            }

            String temp = time.startMonth;
            temp = temp.replace("月", "");
            temp = temp.replace(".", "");
            temp = temp.replace("．", "");
            temp = temp.replace("/", "");
            temp = temp.replace("\\", "");
            temp = temp.replace("-", "");

            // Relative months with 本, 当, 次, 上 or 下 skip the range test; after stripping they may
            // be one character, or two only when one is 个, as in "下个" from "下个月".
            if (!temp.contains("本") && !temp.contains("当") && !temp.contains("次")
                    && !temp.contains("上") && !temp.contains("下")) {
                int month = -1;
                if (CalendarUtils.isIncludeChinese(temp)) {
                    month = CalendarUtils.convertChineseNumToArib(temp);
                } else {
                    // Numeric months longer than two characters are rejected; otherwise the value
                    // must be 1 to 12.
                    if (temp.length() > 2) {
                        return null;
                    } else {
                        month = Integer.parseInt(temp.trim());
                    }
                }

                if (month <= 0 || month > 12) {
                    return null;
                }
            } else {
                if (temp.length() > 2) {
                    return null;
                } else if (temp.length() == 2 && !temp.contains("个")) {
                    return null;
                }
            }
        }

        if (!isEmpty(time.startDay)) {

            // A day marked with 号 is rejected when no month, hour or startWeek2 goes with it.
            if (time.startDay.contains("号") && isEmpty(time.startMonth) && isEmpty(time.startHours)
                    && isEmpty(time.startWeek2)) {
                return null;
            }
            // A 天 day stays only if the rest is all Chinese characters: "三天后" goes on, "3天后" is
            // rejected.
            if (time.startDay.contains("天")) {
                String strTemp1 = time.startDay.replace("天", "");
                if (!isAllChinese(strTemp1)) {
                    return null;
                }
            }
            String temp = time.startDay;
            temp = temp.replace("日", "");
            temp = temp.replace("号", "");
            temp = temp.replace("天", "");
            temp = temp.replace("．", "");
            // Relative days: one character, like the 明 of "明天", passes unchanged; a longer one
            // must be numerals plus one last character, and startDay is cut to those numerals, so
            // "三天后" becomes "三". Any other form is rejected.
            if (temp.contains("今") || temp.contains("明") || temp.contains("后")
                    || temp.contains("昨") || temp.contains("前") || temp.contains("次")) {
                if (temp.length() > 1) {
                    if (isAllNumber(temp.substring(0, temp.length() - 1))) {
                        String prefix = temp.substring(0, temp.length() - 1);
                        int day = CalendarUtils.isIncludeChinese(prefix)
                                ? CalendarUtils.convertChineseNumToArib(prefix) : Integer.parseInt(prefix);
                        if (day < 0 || day > 31) {
                            return null;
                        } else {
                            time.startDay = temp.substring(0, temp.length() - 1);
                        }
                    } else {
                        return null;
                    }
                }
            } else {
                // Absolute days longer than two characters are rejected; the value must be 0 to
                // 31.
                int day = -1;
                if (CalendarUtils.isIncludeChinese(temp)) {
                    day = CalendarUtils.convertChineseNumToArib(temp);
                } else {
                    if (temp.length() > 2) {
                        return null;
                    } else {
                        day = Integer.parseInt(temp.trim());
                    }
                }

                if (day < 0 || day > 31) {
                    return null;
                }
            }

        }

        // Week text with 下, 上 or 日 skips this check. Any other length than 2 or 6 must convert to
        // a number once 星期 or 礼拜 is removed, and a two-character week with 个 is rejected.
        if (!isEmpty(time.startWeek) && !time.startWeek.contains("下") && !time.startWeek.contains("上")
                && !time.startWeek.contains("日")) {
            if (time.startWeek.length() != 6 && time.startWeek.length() != 2) {
                String temp = time.startWeek;
                temp = temp.replace("星期", "");
                temp = temp.replace("礼拜", "");
                int week = CalendarUtils.convertChineseNumToArib(temp);
                if (week == -1) {
                    return null;
                }
            }
            if (time.startWeek.length() == 2 && time.startWeek.contains("个")) {
                return null;
            }

        }

        // 点半 sets a half-hour flag that later fills empty minutes: "三点半" gives hour 3 and
        // startMinutes "30".
        float startHalftime = 0f;
        if (!isEmpty(time.startHours)) {
            if (time.startHours.contains("点半")) {
                startHalftime = 0.5f;
            }
            String temp = time.startHours;
            temp = temp.replace("点半", "");
            temp = temp.replace("点", "");
            temp = temp.replace("时", "");
            temp = temp.replace("：", "");
            temp = temp.replace(":", "");
            int hour = -1;
            if (CalendarUtils.isAllChinese(temp)) {
                hour = CalendarUtils.convertChineseNumToArib(temp);
            } else {
                if (temp.length() > 0 && temp.length() < 3) {
                    hour = Integer.parseInt(temp.trim());
                }
            }
            // An out-of-range hour blanks the hour only, without rejecting the item; empty or
            // three-digit hour text stays at -1 and is blanked the same way.
            if (hour > 24 || hour < 0) {
                time.startHours = "";
            }
        }

        if (!isEmpty(time.startMinutes)) {

           
            // Minutes without an hour are dropped, so this step must follow the hour step, which
            // can blank startHours.
            if (isEmpty(time.startHours)) {
                time.startMinutes = "";
            } else {
                String temp = time.startMinutes;
                temp = temp.replace("分", "");
                temp = temp.replace("刻", "");
                temp = temp.replace("：", "");
                temp = temp.replace(":", "");
                int minutes = -1;
                if (CalendarUtils.isIncludeChinese(temp)) {
                    minutes = CalendarUtils.convertChineseNumToArib(temp);
                } else if (temp.length() > 0 && temp.length() < 3) {
                    minutes = Integer.parseInt(temp.trim());
                }
                // Minutes from 0 to 60 stay; anything else, including text left unparsed at -1,
                // blanks the field.
                if (minutes > 60 || minutes < 0) {
                    time.startMinutes = "";
                }
            }
        } else {
            if (startHalftime > 0) {
                time.startMinutes = "30";
            }
        }

        if (!isEmpty(time.startSeconds)) {
            String temp = time.startSeconds;
            temp = temp.replace("秒", "");
            temp = temp.replace("：", "");
            temp = temp.replace(":", "");
            int seconds = -1;
            if (CalendarUtils.isIncludeChinese(temp)) {
                seconds = CalendarUtils.convertChineseNumToArib(temp);
            } else{
                if (temp.length() > 0 && temp.length() < 3) {
                    seconds = Integer.parseInt(temp.trim());
                }
            }
            // Unlike the other start fields, a bad start second also clears the whole end time
            // through clearEndTime.
            if (seconds > 60 || seconds < 0) {
                time.startSeconds = "";
                time.clearEndTime();
            }
        }

        // The end side repeats the start checks, with the differences noted below.
        if (!isEmpty(time.endYear)) {
            String temp = time.endYear;
            temp = temp.replace("年", "");
            temp = temp.replace(".", "");
            temp = temp.replace("．", "");
            temp = temp.replace("/", "");
            temp = temp.replace("\\", "");
            temp = temp.replace("-", "");
            if (!temp.contains("明") && !temp.contains("今") && !temp.contains("去")
                    && !temp.contains("次") && !temp.contains("后")) {
                int year = -1;
                if (CalendarUtils.isIncludeChinese(temp)) {
                    year = CalendarUtils.convertChineseNumToArib(temp);
                } else {
                    if (temp.length() == 2 || temp.length() == 4) {
                        year = Integer.parseInt(temp.trim());
                    } 
                }

                // Same accepted ranges as the start year: 1 to 99 and 1961 to 2221.
                if ((year <= 0 || year >= 100) && (year <= 1960 || year >= 2222)) {
                    return null;
                }
            } else if (temp.length() != 1) {
                return null;
            }
        }

        if (!isEmpty(time.endMonth)) {
            // As on the start side, a one-character end month is rejected.
            if (time.endMonth.length() < 2) {
                return null;
            } else {
                String temp = time.endMonth;
                temp = temp.replace("月", "");
                temp = temp.replace(".", "");
                temp = temp.replace("．", "");
                temp = temp.replace("/", "");
                temp = temp.replace("\\", "");
                temp = temp.replace("-", "");
                if (!temp.contains("本") && !temp.contains("当") && !temp.contains("次")
                        && !temp.contains("上") && !temp.contains("下")) {
                    int month = -1;
                    if (CalendarUtils.isIncludeChinese(temp)) {
                        month = CalendarUtils.convertChineseNumToArib(temp);
                    } else {
                        if (temp.length() > 2) {
                            return null;
                        } else {
                            month = Integer.parseInt(temp.trim());
                        }
                    }

                    // Unlike the start month, an end month of 0 passes this range test.
                    if (month < 0 || month > 12) {
                        return null;
                    }
                } else {
                    if (temp.length() > 2) {
                        return null;
                    } else if (temp.length() == 2 && !temp.contains("个")) {
                        return null;
                    }
                }
            }
        }

        if (!isEmpty(time.endDay)) {
            String temp = time.endDay;
            temp = temp.replace("日", "");
            temp = temp.replace("号", "");
            temp = temp.replace("天", "");
            temp = temp.replace("．", "");
            // End days must be 1 to 31, one tighter than the start day's lower bound of 0.
            if (!temp.contains("今") && !temp.contains("次") && !temp.contains("明") && !temp.contains("后")
                    && !temp.contains("昨") && !temp.contains("前")) {
                int day = -1;
                if (CalendarUtils.isIncludeChinese(temp)) {
                    day = CalendarUtils.convertChineseNumToArib(temp);
                } else {
                    if (temp.length() > 2) {
                        return null;
                    } else {
                        day = Integer.parseInt(temp.trim());
                    }
                }

                if (day <= 0 || day > 31) {
                    return null;
                }
            } else {
                // A relative end day longer than one character is blanked, not rejected; a single
                // character such as 明 passes unchanged.
                if (temp.length() > 1) {
                    time.endDay = "";
                } else if (temp.length() == 2 && !temp.contains("大")) {
                    return null;
                }
            }

        }

        // Only 下周 and 上周 skip the end week check, while the start side skips anything with 下, 上 or
        // 日.
        if (!isEmpty(time.endWeek) && !time.endWeek.contains("下周") && !time.endWeek.contains("上周")) {
            if (time.endWeek.length() != 6 && time.endWeek.length() != 2) {
                String temp = time.endWeek;
                temp = temp.replace("星期", "");
                temp = temp.replace("礼拜", "");
                int week = CalendarUtils.convertChineseNumToArib(temp);
                if (week == -1) {
                    return null;
                }
            }
            if (time.endWeek.length() == 2 && time.endWeek.contains("个")) {
                return null;
            }
        }

        float endHalftime = 0f;
        if (!isEmpty(time.endHours)) {
            if (time.endHours.contains("点半")) {
                endHalftime = 0.5f;
            }
            String temp = time.endHours;
            temp = temp.replace("点半", "");
            temp = temp.replace("点", "");
            temp = temp.replace("时", "");
            temp = temp.replace("：", "");
            temp = temp.replace(":", "");
            
            int hour = -1;
            if (CalendarUtils.isIncludeChinese(temp)) {
                hour = CalendarUtils.convertChineseNumToArib(temp);
            } else {
                if (temp.length() > 0 && temp.length() < 3) {
                    hour = Integer.parseInt(temp.trim());
                }
            }

            // As on the start side, an hour outside 0 to 24 blanks only endHours.
            if (hour > 24 || hour < 0) {
                time.endHours = "";
            }
        }

        if (!isEmpty(time.endMinutes)) {
            String temp = time.endMinutes;
            temp = temp.replace("分", "");
            temp = temp.replace("刻", "");
            temp = temp.replace("：", "");
            temp = temp.replace(":", "");
            int minutes = -1;
            if (CalendarUtils.isIncludeChinese(temp)) {
                minutes = CalendarUtils.convertChineseNumToArib(temp);
            } else {
                if (temp.length() > 0 && temp.length() < 3) {
                    minutes = Integer.parseInt(temp.trim());
                }
            }
            
            // A single-character value of 0 or below is blanked, so "0分" drops the end minutes
            // while the start side would keep them; values over 60 are blanked as well.
            if (temp.length() == 1 && minutes <= 0) {
                time.endMinutes = "";
            }

            if (minutes > 60) {
                time.endMinutes = "";
            }
        } else {
            // Same half-hour rule as the start side: "五点半" with no minutes gives endMinutes "30".
            if (endHalftime > 0) {
                time.endMinutes = "30";
            }
        }

        if (!isEmpty(time.endSeconds)) {
            String temp = time.endSeconds;
            temp = temp.replace("秒", "");
            temp = temp.replace("：", "");
            temp = temp.replace(":", "");
            int seconds = -1;
            if (CalendarUtils.isIncludeChinese(temp)) {
                seconds = CalendarUtils.convertChineseNumToArib(temp);
            } else{
                if (temp.length() > 0 && temp.length() < 3) {
                     seconds = Integer.parseInt(temp.trim());
                } 
            }

          // Same blanking rules as the end minutes: one character at 0 or below, or any value over
          // 60.
          if (temp.length() == 1 && seconds <= 0) {
                time.endSeconds = "";
            }

            if (seconds > 60) {
                time.endSeconds = "";
            }
        }

        // No check rejected the item, so the caller gets the same object with any in-place edits.
        return time;
    }

    // 检查字符是否存在，或字符串类型是否为null
    public static boolean isEmpty(String str) {
        // Also applied to TimeItem fields, so a field holding the text "null" counts as absent.
        return TextUtils.isEmpty(str) || "null".equals(str);
    }

}
