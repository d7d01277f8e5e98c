package com.calrorix.android.time;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The time rules. Rules 1 to 11 (type 1) are read by TimeParse1..TimeParse11; all of them but 11
 * have eight groups: year, month, day, moment, hours, minutes, seconds and suffix, so that two of
 * them joined by a range separator give the sixteen groups TimeParse reads. Rule 11 has two
 * groups: a day count and 内 or 后. The vivo rules 1 to 11 (type 2) are time slots read by
 * TimeParseVivo1..TimeParseVivo7, each with the group layout its parser names. Abroad rules
 * (types 3 and 4) are not part of this table.
 *
 * regexStringList and patternList are index-aligned: a parser finds the compiled pattern of a
 * regex by the regex's position in regexStringList.
 */
public class TimeRegex {
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_VIVO = 2;

    private static final String CN_NUM = "零一二三四五六七八九十〇两";
    private static final String NUM = "[0-9" + CN_NUM + "]";
    // 1 to 31 in digits or Chinese numerals
    private static final String DAY_NUM = "(?:[0-9]{1,2}|[一二三]?十[一二三四五六七八九]?|[一二三四五六七八九])";

    // year without 年: digits, Chinese digits or a relative word (明年 gives 明)
    private static final String YEAR_CN = "(?:([0-9]{4}|[0-9]{2}|[零一二三四五六七八九〇]{4}|明|今|去|前|后|来)年)?";
    // month without 月: number or a relative word (下个月 gives 下个)
    private static final String MONTH_CN = "([0-9]{1,2}|十[一二]?|[一二三四五六七八九]|下个|上个|这个|下|上|本|当|次)月";
    // weekday note after a date, e.g. "（周三）", kept out of the groups
    private static final String WEEK_NOTE = "(?:\\s*[（(]?(?:周|星期|礼拜)[一二三四五六日天1-7][)）]?)?";
    private static final String MOMENT =
            "(凌晨|黎明|拂晓|清晨|早上|早晨|上午|中午|下午|黄昏|傍晚|晚上|夜里|深夜|半夜|午夜|夜间)?";
    // hours keep their marker (点, 时, 点半, or a colon followed by minutes)
    private static final String HOURS = "((?:[0-2]?[0-9][:：](?=[0-5][0-9]))|" + NUM + "{1,3}(?:点半|点|时))";
    private static final String MINUTES = "(" + NUM + "{1,3}分|[0-5][0-9](?![0-9])|[一三123]刻)?";
    private static final String SECONDS = "(?:[:：]([0-5][0-9]))?";
    private static final String SUFFIX = "\\s*(am|pm|AM|PM|a\\.m\\.|p\\.m\\.)?";
    // groups 4 to 8, the time of day may be left out
    private static final String TIME = "\\s*" + MOMENT + "\\s*(?:" + HOURS + MINUTES + SECONDS + ")?" + SUFFIX;
    // groups 4 to 8 with the hour required
    private static final String TIME_REQUIRED = "\\s*" + MOMENT + "\\s*" + HOURS + MINUTES + SECONDS + SUFFIX;

    private static final String[] NORMAL_REGEX = {
            // 1: Chinese date with day, e.g. 2024年3月5日 下午3点
            "(?<![0-9])" + YEAR_CN + MONTH_CN + "(" + DAY_NUM + ")[日号]" + WEEK_NOTE + TIME,
            // 2: slash date, e.g. 2024/3/5 14:30
            "(?<![0-9/:：])(?:([0-9]{4}|[0-9]{2})/)?([0-9]{1,2})/([0-9]{1,2})(?![0-9/:：])" + WEEK_NOTE + TIME,
            // 3: dot date, e.g. 2024.3.5 14:30
            "(?<![0-9.．:：])(?:([0-9]{4})[.．])?([0-9]{1,2})[.．]([0-9]{1,2})(?![0-9.．:：])" + WEEK_NOTE + TIME,
            // 4: relative day, e.g. 明天下午3点, 今晚8点
            "()()(今天|明天|后天|大后天|今日|明日|次日|当天|今晚|明晚|明早)" + TIME,
            // 5: month without day, optionally with an ordinal weekday, e.g. 5月第二个周日
            "(?<![0-9])" + YEAR_CN + MONTH_CN + "份?(?!" + DAY_NUM + "[日号])"
                    + "((?:第[一二三四五1-5]个?)?(?:周|星期|礼拜)[一二三四五六日天1-7])?" + TIME,
            // 6: day of month with 号, e.g. 15号下午3点
            "(?<![0-9月/.\\-])()()(" + DAY_NUM + "号)" + TIME,
            // 7: day of month with 日, e.g. 15日14:00
            "(?<![0-9月/.\\-今明后昨次当])()()(" + DAY_NUM + "日)" + TIME,
            // 8: weekday of this or next week, e.g. 下周三上午10点
            "()()((?:(?:下|本|这)个?)?(?:周|星期|礼拜)[一二三四五六日天1-7])" + TIME,
            // 9: time of day without a date, e.g. 下午3点半, 14:30
            "()()()" + TIME_REQUIRED,
            // 10: dash date, e.g. 2024-03-05 14:30
            "(?<![0-9\\-:：])(?:([0-9]{4})-)?([0-9]{1,2})-([0-9]{1,2})(?![0-9\\-:：])" + WEEK_NOTE + "(?:T|\\s*)" + TIME,
            // 11: day count, e.g. 3天内, 5个工作日后
            "([0-9]{1,3}|[一二三四五六七八九十两]{1,3})(?:个工作日|个自然日|天|日)(内|后)"
    };

    private static final String DATE_CN_V = "(?:([0-9]{4})年)?([0-9]{1,2})月([0-9]{1,2})[日号]" + WEEK_NOTE;
    private static final String DATE_NUM_V = "(?:([0-9]{4})[-/.])?([0-9]{1,2})[-/.]([0-9]{1,2})(?![0-9])" + WEEK_NOTE;
    private static final String MOMENT_V = "\\s*(上午|下午|中午|晚上|今晚|早上|凌晨|傍晚|晚)?\\s*";
    private static final String RANGE_SEP = "\\s*(?:[-~～—至到]|起至|起到)\\s*";
    // start h:m(:s) to end h:m, five groups
    private static final String SLOT_COLON_SECONDS =
            "([0-9]{1,2})[:：]([0-5][0-9])(?:[:：]([0-5][0-9]))?" + RANGE_SEP + "([0-9]{1,2})[:：]([0-5][0-9])";
    // start h:m to end h:m, four groups
    private static final String SLOT_COLON = "([0-9]{1,2})[:：]([0-5][0-9])" + RANGE_SEP + "([0-9]{1,2})[:：]([0-5][0-9])";
    // start h点(m分) to end h点(m分), four groups
    private static final String SLOT_POINT = "([0-9]{1,2})[点时](?:([0-5]?[0-9])分?)?" + RANGE_SEP
            + "([0-9]{1,2})[点时](?:([0-5]?[0-9])分?)?";
    // start hour to end hour, e.g. 2-4点, four groups
    private static final String SLOT_HOURS = "([0-9]{1,2})(?:[:：]([0-5][0-9]))?" + RANGE_SEP
            + "([0-9]{1,2})(?:[:：]([0-5][0-9]))?[点时]";
    // a single h:m or h点m, two groups
    private static final String SINGLE_TIME = "([0-9]{1,2})[:：点时](?:([0-5][0-9])分?)?";

    private static final String[] VIVO_REGEX = {
            // 1: year, month, day, moment, hours, minutes, seconds, end hours, end minutes
            DATE_CN_V + MOMENT_V + SLOT_COLON_SECONDS,
            // 2: year, month, day, moment, hours, minutes, end hours, end minutes
            DATE_CN_V + MOMENT_V + SLOT_POINT,
            // 3: moment, year, month, day, hours, minutes, end hours, end minutes
            "(上午|下午|中午|晚上|早上|凌晨|傍晚)\\s*" + DATE_CN_V + "\\s*" + SLOT_COLON,
            // 4: year, month, day, moment, hours, minutes
            DATE_CN_V + MOMENT_V + SINGLE_TIME,
            // 5: year, month, day, moment, hours, minutes, end hours, end minutes
            DATE_CN_V + MOMENT_V + SLOT_HOURS,
            // 6: moment, year, month, day, hours, minutes, end hours, end minutes
            "(上午|下午|中午|晚上|早上|凌晨|傍晚)\\s*" + DATE_NUM_V + "\\s*" + SLOT_COLON,
            // 7: year, month, day, moment, hours, minutes, end hours, end minutes
            DATE_NUM_V + MOMENT_V + SLOT_POINT,
            // 8: year, month, day, moment, hours, minutes, seconds, end hours, end minutes
            DATE_NUM_V + MOMENT_V + SLOT_COLON_SECONDS,
            // 9: year, month, day, moment, hours, minutes
            DATE_NUM_V + MOMENT_V + SINGLE_TIME,
            // 10: moment, hours, minutes, year, month, day
            "(上午|下午|中午|晚上|早上|凌晨|傍晚)?\\s*([0-9]{1,2})[:：点时]([0-5][0-9])?分?\\s*[,，]?\\s*"
                    + "(?:([0-9]{4})年)?([0-9]{1,2})月([0-9]{1,2})[日号]",
            // 11: year, month, day, moment, hours, minutes; a weekday after the date is required
            "(?:([0-9]{4})年)?([0-9]{1,2})月([0-9]{1,2})[日号]\\s*[（(]?(?:周|星期|礼拜)[一二三四五六日天][)）]?"
                    + MOMENT_V + SINGLE_TIME
    };

    /** Every regex of the table, normal rules first, then vivo rules. */
    public static final List<String> regexStringList;
    /** The compiled regexStringList, at the same positions. */
    public static final Pattern[] patternList;

    private static final List<RegexItem> REGEX_ITEMS;

    static {
        List<String> all = new ArrayList<String>();
        List<RegexItem> items = new ArrayList<RegexItem>();
        for (int i = 0; i < NORMAL_REGEX.length; i++) {
            all.add(NORMAL_REGEX[i]);
            items.add(new RegexItem(i + 1, NORMAL_REGEX[i]));
        }
        Collections.addAll(all, VIVO_REGEX);
        regexStringList = Collections.unmodifiableList(all);
        patternList = new Pattern[all.size()];
        for (int i = 0; i < all.size(); i++) {
            patternList[i] = Pattern.compile(all.get(i));
        }
        REGEX_ITEMS = Collections.unmodifiableList(items);
    }

    /**
     * Normal rule by number, 1 to 11; null for another number.
     */
    public static String getRegexByNum(int num) {
        return getRegexById(num, TYPE_NORMAL);
    }

    /**
     * Vivo rule by number, 1 to 11; null for another number.
     */
    public static String getVivoRegexByNum(int num) {
        return getRegexById(num, TYPE_VIVO);
    }

    /**
     * Rule of the given type (1 normal, 2 vivo) by number; null when the table has none.
     */
    public static String getRegexById(int id, int type) {
        String[] table = getTable(type);
        if (table == null || id < 1 || id > table.length) {
            return null;
        }
        return table[id - 1];
    }

    /**
     * Number of a regex among the rules of the given type; -1 when it is not one of them.
     */
    public static int getAbroadIdByRegex(String regex, int type) {
        String[] table = getTable(type);
        if (table == null || regex == null) {
            return -1;
        }
        for (int i = 0; i < table.length; i++) {
            if (regex.equals(table[i])) {
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * The normal rules with their numbers, in number order.
     */
    public static List<RegexItem> getRegexList() {
        return REGEX_ITEMS;
    }

    private static String[] getTable(int type) {
        switch (type) {
            case TYPE_NORMAL:
                return NORMAL_REGEX;
            case TYPE_VIVO:
                return VIVO_REGEX;
            default:
                return null;
        }
    }
}
