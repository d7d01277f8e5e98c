/*
 * Filters and repairs the water-bill key-value pairs held in the inherited result map, together
 * with their text positions in recognition. smsNorm first rewrites the message through the ordered
 * replaceArrays regex pairs, stores the outcome in NormalizedSms and resets per-message state.
 * filter runs a fixed series of kill checks against result and the message text, and the first
 * check that fires clears every pair. postHandle cleans each value and renames keys, then moves
 * values between the user-number, user-name, address and date keys, trims deadline suffixes and
 * drops blank entries. Renames go through addNewEntry, which also moves the recorded position, or
 * through DelayPutter while result is being iterated.
 */
package cn.calrorix.sms.Category;

import cn.calrorix.sms.Entity.Recognition;
import cn.calrorix.sms.Regex.Values;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Water extends Category {
    /**
     * Bounds the address length in isKillByAddress: an address longer than 32 characters, or
     * shorter than 4, clears the whole result.
     */
    private static final int ADDRESS_MAX_SIZE = 32;
    /**
     * Read on every call to printLog and printResult. Because it is static, setting it turns on
     * output for every instance at once.
     */
    public static boolean isDebug = false;
    public static boolean isKillDebug = false;
    private static String STRING_MONTH = "月";
    /**
     * These scratch objects are static, so every instance shares them.
     * transMultiValueListToSingleUniteValueList uses stringBuilder and isLookLikeUserName uses
     * stringList. Each is cleared before use, and smsNorm clears both again.
     */
    private static StringBuilder stringBuilder = new StringBuilder();
    private static List<String> stringList = new ArrayList<>();
    private static String TAG_CORRECT = "correct";
    private static String TAG_TRANSLATED = "translated";
    /**
     * embellishKeyValues re-adds any key containing this text with every occurrence removed, so
     * "null费用" becomes "费用".
     */
    private static String STRING_NULL = "null";
    /**
     * isLookLikeAddress uses this with find(). A value matches if it contains a run of
     * non-separator characters followed by one or more place suffixes from the alternation, then
     * an optional tail that stops at spaces or the listed punctuation.
     */
    private static Pattern pattern_address = Pattern.compile(
            "(?:[^客户您好编号\\s,:;\\.?!]+"
                    + "(?:省|城|市|州|县|乡|镇|旗|盟|郡|村|庄|处|堡|局|甫|居|楼|路|街|道|巷|弄|里|(?<![此本这])条|\\d+号|\\d+#|"
                    + "区|陇|小区|桥|组|队|梯|屯|坊|店|学校|大学|中学|高中|初中|小学单元|院|栋|幢|座|房|厦|商|铺|港|湾|沟|滨|"
                    + "门|口|弯|峰|委|站|场|馆|室|厂|苑|庭|医|写字|园|宅|府|邸|墅|公寓|坡|泊|涧|塘|堂|轩|寺|庙|中心|碑|角"
                    + "|国际|坪|坝|立交|仓|舍|上|下|塝|嘴|咀|屋|埭|堆|沱|窝|凼|荡|坑|洼|穴|洞|槽|寨|碥|头|滩|沿|库|垇|坳|坎"
                    + "|架|塔|祠|井|脚|包|岛|基|大厦|层|信箱|之家|百货|吧|所|码头|堤|[一二三四五六七八九十]+中|窑|坟|角|淀|地|崖|拐|排|对[面过]|"
                    + "(?:东西南北)侧|阳台)+[^本当上客贵您的水表\\s,:;\\.]*)");
    /**
     * The second address test: text with no digits or separators, directly followed by letters,
     * digits or hyphens, such as a road name followed by "12-3".
     */
    private static Pattern pattern_address2 = Pattern.compile(
            "([^客户您好编\\s,:;\\.?!0-9]+[a-zA-Z0-9\\-]+)+");
    /**
     * The third address test: three or four digits, optionally preceded by letters, such as
     * "B1203". With find(), any value containing three digits in a row passes.
     */
    private static Pattern pattern_address3 = Pattern.compile(
            "([A-Za-z]*[0-9]{3,4})");
    /**
     * Finds house-number runs such as "3单元201": code characters, then one or more house-number
     * suffix characters, then up to four digits. isLookLikeUserName keeps the last match and
     * treats whatever follows it as a possible name.
     */
    private static Pattern pattern_house_number_finder = Pattern.compile(
            "([0-9a-zA-Z\\-]+[#号室门座单元]+)+[0-9]{0,4}");
    /**
     * Applies only to keys that differ from their default text. It matches a key that starts with
     * one of 后计费和以及 not followed by 费 or 用, a key that starts with a unit or punctuation mark, or
     * a key of the form 本月/本次/本期…后. For example "后水费" is killed.
     */
    private static Pattern pattern_dynamic_key_killer = Pattern.compile(
            "(^[后计费和以及](?![费用]))|(^[元、!\\.\\?\\{\\}\\-\\+/\\|,到至])|^(本[月次期][水费用]*后)");
    /**
     * A user name containing any of these words, whitespace or listed punctuation anywhere is
     * killed. Unlike the address killer below, this pattern includes \s.
     */
    private static Pattern pattern_name_value_killer = Pattern.compile(
            "户号|贵户|供水|现金|客户|卡号|水价|制度|调整|已|到|去|其中|位于|地址|[划缴交付扣][账帐除费款钱]" +
                    "|之前|\\d日|您|请|的|水表|提醒|尊敬的|用水|账单" +
                    "|谢谢|银行|自来水|代[缴扣]|\\d[年月日]|\\s|\\!|\\.|\\?|\\{|\\}|<|>|,");
    /**
     * The address counterpart of the name killer. It omits \s, so spaces inside an address
     * survive, and it adds 钱, 实行 and 进行.
     */
    private static Pattern pattern_address_value_killer = Pattern.compile(
            "钱|户号|贵户|供水|现金|客户|卡号|实行|进行|水价|制度|调整|已|到|去|其中|位于|地址|[划缴交付扣][账帐除费款钱]" +
                    "|之前|\\d日|您|请|的|水表|提醒|尊敬的|用水|账单" +
                    "|谢谢|银行|自来水|代[缴扣]|\\d[年月日]|\\!|\\.|\\?|\\{|\\}|<|>|,");
    /**
     * Used with find() on the first value of most entries. It matches a leading unit or
     * punctuation mark, a listed word anywhere, or a trailing punctuation mark. The classes hold a
     * literal '|', so a value starting or ending with '|' also matches.
     */
    private static Pattern pattern_value_killer = Pattern.compile(
            "(^[元|、|!|\\.|\\?|\\{|\\}|\\-|\\+|/|\\||,|到|至])"
                    + "|(.*(水表|表号|客户|地址|请|您|位于|其中|去|已|尊敬的" +
                    "|提醒|用水|[账帐][号上]|卡号|户号|贵户|谢谢|现金|供水|[存划入支付缴费交款扣除]{2,}).*)" +
                    "|([、|!|\\.|\\?|\\{|\\}|\\-|\\+|/|\\|到|至]$)");
    /**
     * Kills a name that ends in exactly one digit, such as "张三1". "张三12" passes because its last
     * digit is preceded by another digit.
     */
    private static Pattern pattern_single_number_ends_value_killer = Pattern.compile(
            ".*((?<![0-9])[0-9])$");
    /**
     * Matches an amount with a unit that is still present in sms, such as "30元", "12.5吨",
     * "约:(1,200.50)元" or "3-5吨", optionally followed by a second bracketed amount. The closing
     * lookahead rejects a match that is directly followed by 笔, 年, 月, 日, a hyphen or a digit.
     */
    private static Pattern pattern_leave_over_killer = Pattern.compile(
            "约?:?\\(?" +
                    "(?:(?:\\-?(?:\\d+,\\d+){1,}(?:\\.\\d+)?\\)?元)" +
                    "|(?:\\-?\\d+(?:\\.\\d+)?(?:\\-\\d+(?:\\.\\d+)?)?\\)?\\s*" +
                    "(?:元|吨|方|立方米|立方|m³|m3|个月|期|度)" +
                    "(?:\\(?\\-?\\d+(?:\\.\\d+)?\\)?\\s*" +
                    "(?:元|吨|方|立方米|立方|m³|m3|个月|期|度)" +
                    "\\)?)?" +
                    "(?!笔|年|月|日|\\-|[0-9])))"
    );
    /**
     * Kills a user number in which three or more letters are followed by three or more digits or
     * hyphens, such as "ABC123".
     */
    private static Pattern pattern_user_number_killer = Pattern.compile("[A-Za-z]{3,}[0-9\\-]{3,}");
    /**
     * Captures a bare number inside parentheses, so fixSurroundedNumber can turn "(12.5)吨" into
     * "12.5吨".
     */
    private static Pattern pattern_surrounded_by_parenthesis = Pattern.compile("\\(([0-9\\.]+)\\)");
    /**
     * Matches one complete "(...)" or "[...]" pair with no bracket of the same kind inside.
     * removeIllBracket keeps such pairs and strips every other bracket.
     */
    private static Pattern pattern_parentheses = Pattern.compile("(?:\\([^\\(\\)]+\\))|(?:\\[[^\\[\\]]+\\])");
    /**
     * Captures an unclosed bracket and everything after it at the end of the text. For example, in
     * "水费(含" group 1 is "(含".
     */
    private static Pattern pattern_ill_parentheses = Pattern.compile(".+([\\(\\[][^\\)\\]]+)$");
    /**
     * isLookLikeUserNumber uses matches(), so the whole value must be six or more letters, digits
     * or hyphens, or five or more digits. "12345" passes and "A1234" fails.
     */
    private static Pattern pattern_code = Pattern.compile("[0-9a-zA-Z\\-]{6,}|[0-9]{5,}");
    /**
     * A parenthesised run of five or more digits. isOriginSmsContainsLeaveOverData kills the
     * message when more than five characters follow it.
     */
    private static Pattern pattern_parentheses_code = Pattern.compile("\\([0-9]{5,}\\)");
    /**
     * In isKillByUserName, a short address-like name made up only of these characters escapes the
     * length-below-4 kill.
     */
    private static Pattern pattern_any_code = Pattern.compile("[0-9a-zA-Z\\-]+");
    private static Pattern pattern_number = Pattern.compile("[0-9]+");
    /**
     * isKillByDate checks the whole value against this. A date value of only one or two digits
     * ("15") or nine or more digits ("201905011") is killed, while "20190501" survives.
     */
    private static Pattern pattern_legal_date_detector = Pattern.compile("[0-9]{1,2}|[0-9]{9,}");

    /**
     * A Chinese run followed by a code of four or more characters. "张三A1234" gives group 1 "张三"
     * and group 2 "A1234". The next pattern is the reverse order, as in "1234张三".
     */
    private static Pattern pattern_chinese_and_code = Pattern.compile("([\\u4E00-\\u9FA5]+)([0-9a-zA-Z\\-]{4,})");
    private static Pattern pattern_code_and_chinese = Pattern.compile("([0-9a-zA-Z\\-]{4,})([\\u4E00-\\u9FA5]+)");
    /**
     * Anchored at the start of a key. It takes a month and an optional day, so "5月12日表底" yields
     * "5月12日".
     */
    private static Pattern pattern_month_day = Pattern.compile("^[0-9]{1,2}月(?:[0-9]{1,2}日?)?");
    /**
     * A parenthetical starting with 如, 如果 or 若. removeUnwantedTips cuts the value from the opening
     * parenthesis onward, so "30元(如逾期)" becomes "30元".
     */
    private static Pattern pattern_if_overdue = Pattern.compile("\\((如果?|若).*\\)");
    /**
     * Matched against the whole key: 扣, then characters other than 后除缴, then 费. "扣水费" matches, and
     * embellishKeyValues re-adds it as "水费".
     */
    private static Pattern pattern_deduction = Pattern.compile("扣[^后除缴]+费");
    /**
     * A month range such as "3月-5月" or "2019年3-5月". fixDateError moves a date value containing one
     * to KEY_DATE_DURATION.
     */
    private static Pattern pattern_duration = Pattern.compile("(\\d+月\\-\\d+月)|(\\d+年\\d+\\-\\d+月)");
    /**
     * Finds a "<tag>X</tag>" marker inside a key. X becomes the entry's tag and the whole marker
     * is removed from the key. The group is greedy, so it runs to the last closing marker.
     */
    private static Pattern pattern_tag = Pattern.compile("<tag>(.*)</tag>");
    /**
     * Whole-value year-month forms with years 2010 to 2029, such as "201905", "2019-5" or
     * "2019.05". fixDateError moves a date matching one of them to KEY_DATE_MONTH.
     */
    private static Pattern pattern_date_month = Pattern.compile("20[12][0-9]\\d{2,3}|20[12][0-9]\\-\\d{1,2}|20[12][0-9]\\.[01]?[0-9]");
    /**
     * isLookLikeUserName passes this to String.split as a regex string, splitting on commas, 、,
     * quotes, brackets and angle brackets.
     */
    private static Pattern pattern_spliter = Pattern.compile("[,、\"\\(\\)\\[\\]<>]");
    /**
     * Masked names matched against the whole value, such as "*明", "***" or "张*".
     */
    private static Pattern pattern_secret_name = Pattern.compile("(\\*[\\u4E00-\\u9FA5]+)|(\\*{1,6})|([\\u4E00-\\u9FA5]{1,2}\\*{1,2})");
    /**
     * With matches(), this is true when the value ends in five or more digits, for example an
     * address ending in "路123456".
     */
    private static Pattern pattern_ends_with_more_4_numbers = Pattern.compile(".*[0-9]{5,}");
    /**
     * A date or period marker followed by a payment phrase, as in "15日前代扣". isKillByDate uses only
     * the first match in NormalizedSms and kills a date that starts at exactly that position.
     */
    private static Pattern pattern_like_pay_deadline = Pattern.compile(
            "(([0-9]{1,4}[年月日号天\\-])+|(底初本月下)+|([每本下月]\\d+号))[^0-9,.\\(\\)应欠需共合计用水量费元吨]*(补[扣交款缴]|结[清款帐]|[打付存][入款钱]|扣[收费款钱除减]|[缴交][款费清存纳钱]|清[帐缴]|成功|代扣|扣|预[存交缴]|充值)+");

    /**
     * These serve both as result keys and as default texts. Several KEY_ and DEFAULT_KEY_
     * constants hold identical text (for example KEY_DATE and DEFAULT_KEY_DATE), so a check
     * against either one compares equal.
     */
    private static String KEY_ADDRESS = "地址";
    private static String KEY_USER_NUMBER = "客户编号";
    private static String KEY_USER_CONTRACT_NUMBER = "合同号";
    private static String KEY_WATER_METER_NUMBER = "水表编号";
    private static String KEY_ORIGIN_WATER_METER_NUMBER = "原表号";
    private static String KEY_CARD_NUMBER = "卡号";
    private static String KEY_RECHARGE = "成功充值水费";
    private static String KEY_USER_NAME = "客户";
    private static String KEY_DATE = "抄表日期";
    private static String KEY_DATE_MONTH = "账单月份";
    private static String KEY_DATE_DURATION = "计费时段";
    private static String KEY_PAY_TIME = "缴费时间";
    private static String KEY_DATE_STOP_TIME = "截止时间";
    private static String KEY_PAY_DEAD_LINE = "缴费截止日";
    private static String KEY_TIPS = "提示";
    /**
     * isContainsPivotalData counts entries whose default text is cost, meter base, remain,
     * arrears, arrears month or recharge as cost data. fixDateError and embellishKeyValues single
     * out meter-base entries.
     */
    private static String DEFAULT_KEY_METER_BASE = "表底";
    private static String DEFAULT_KEY_COST = "费用";
    private static String DEFAULT_KEY_REMAIN = "账户余额";
    private static String DEFAULT_KEY_ARREARS = "已欠水费";
    private static String DEFAULT_KEY_ARREARS_MONTH = "欠费时长";
    private static String DEFAULT_KEY_CARD_NUMBER = "卡号";
    private static String DEFAULT_KEY_RECHARGE = "成功充值水费";
    private static String DEFAULT_KEY_DATE = "抄表日期";
    private static String DEFAULT_KEY_RECORD_METER_DURATION = "抄表起止期";
    private static String DEFAULT_KEY_DATE_MONTH = "账单月份";
    private static String DEFAULT_KEY_DATE_DURATION = "计费时段";
    private static String DEFAULT_KEY_DATE_STOP_TIME = "截止时间";
    private static String DEFAULT_KEY_PAY_DEADLINE = "缴费截止日";
    private static String DEFAULT_KEY_PAY_DATE = "缴费时间";

    /**
     * Holds sms after smsNorm's replacements. isKillByDate measures date positions against this
     * text, while isNearEndingOfSms measures against the inherited oriSms.
     */
    private String NormalizedSms;
    private String OriginSms;
    /**
     * Incremented once per join in transMultiValueListToSingleUniteValueList and reset by smsNorm.
     * isKillByIllSmsContent reads it.
     */
    private int multiValueKeyCount;
    /**
     * Buffers renamed entries while result is being iterated. Buffered entries reach result only
     * when flush is called.
     */
    private DelayPutter delayPutter = new DelayPutter();
    private Comparator<String> integerStringComparator;

    /**
     * Passing a position of 0 tells addNewEntry to carry over the position recorded for fromKey.
     */
    private void addNewEntry(String fromKey, String toKey, String defaultText, String value) {
        addNewEntry(fromKey, toKey, defaultText, value, 0);
    }

    /**
     * Unpaired brackets are removed first, then one outer pair is stripped. For example, "(12吨))"
     * keeps the pair "(12吨)", drops the stray ")", and then becomes "12吨".
     */
    private String bracketNormalization(String value) {
        return removeOuterBracket(removeIllBracket(value, pattern_parentheses));
    }

    /**
     * Runs in two phases for each entry. First the key is repaired ("null" removed, a leading 扣
     * dropped from deduction keys, or a tag marker pulled out), with the renamed entry parked in
     * delayPutter. Then every value string is cleaned according to the entry's default text.
     * Buffered entries are added back after the loop.
     */
    private void embellishKeyValues() {
        Iterator<Map.Entry<String, Values>> iterator = result.entrySet().iterator();
        while (iterator.hasNext()) {
            //补充改正
            Map.Entry<String, Values> entry = iterator.next();
            String key = entry.getKey();
            Values values = entry.getValue();
            String defaultText = values.getDefaultText();
            // result is being iterated here, so inside the loop it is changed only through
            // iterator.remove. Renamed entries wait in delayPutter, and their positions are read
            // under the old key before removal.
            if (key.contains(STRING_NULL)) {
                String newKey = key.replace(STRING_NULL, "");
                delayPutter.add(newKey, values, recognition.getPosition().get(entry.getKey()));
                iterator.remove();
            } else if (pattern_deduction.matcher(key).matches()) {
                String newKey = entry.getKey().substring(1);
                delayPutter.add(newKey, values, recognition.getPosition().get(entry.getKey()));
                iterator.remove();
            } else {
                Matcher matcher = pattern_tag.matcher(key);
                if (matcher.find()) {
                    String newKey = key.replace(matcher.group(0), "");
                    values.setTag(matcher.group(1));
                    // A tagged entry is re-added under its cleaned key only when no KEY_ADDRESS
                    // entry exists. Otherwise it is dropped, although its values are still cleaned
                    // below.
                    if (!result.containsKey(KEY_ADDRESS)) {
                        delayPutter.add(newKey, values, recognition.getPosition().get(entry.getKey()));
                    }
                    iterator.remove();
                }
            }

            // This loop also runs for entries that were just removed. The buffered Values is the
            // same object, so the cleaned strings are what flush re-adds.
            List<String> list = values.getValues();
            for (int j = 0; j < list.size(); j++) {
                String value = list.get(j);

                // This checks the key, not the default text, for the address case. Names and the
                // KEY_ADDRESS entry keep numbers that are wrapped in parentheses.
                if (!defaultText.equals(KEY_USER_NAME) && !key.equals(KEY_ADDRESS)) {
                    value = fixSurroundedNumber(value);
                }

                // Names, date and payment-time values and addresses keep their spaces and any
                // "null" text. All other values lose both.
                if (!defaultText.equals(KEY_USER_NAME) && !defaultText.equals(KEY_PAY_TIME) && !defaultText.equals(KEY_PAY_DEAD_LINE)
                        && !defaultText.equals(KEY_DATE)
                        && !defaultText.equals(DEFAULT_KEY_DATE)
                        && !defaultText.equals(DEFAULT_KEY_PAY_DATE)
                        && !defaultText.equals(DEFAULT_KEY_PAY_DEADLINE)
                        && !defaultText.equals(KEY_ADDRESS)
                        ) {
                    value = removeSpacesAndNull(value);
                }

                if (defaultText.equals(KEY_DATE_DURATION)) {
                    value = transVerticaLine(value);
                }

                if (defaultText.equals(KEY_USER_NAME)) {
                    value = removeNameSpace(value);
                }

                // removeUnwantedTips runs before bracketNormalization, so the "(如…)" tip still has
                // its parentheses when it is searched for and cut.
                value = removeUnwantedTips(removeLastPunctuation(value));
                value = bracketNormalization(value);
                list.set(j, value);
            }

            // Only a meter base with exactly two readings is joined. For example, ["120吨","98吨"]
            // is sorted by number and becomes the single value "98吨-120吨".
            if (defaultText.equals(DEFAULT_KEY_METER_BASE) && values.getValues().size() == 2) {
                transMultiValueListToSingleUniteValueList(values);
            }
        }
        // Puts every buffered entry into result, overwriting any existing entry with the same key,
        // and records its position.
        delayPutter.flush(result, recognition);
    }

    /**
     * Drops an address found near the end of the message. If there is no user name, it
     * reinterprets an untagged address that looks like a name as the user name.
     */
    private void fixAddressError() {
        if (result.containsKey(KEY_ADDRESS)) {
            // The address is removed when its first value ends within 10 characters of the end of
            // oriSms.
            if (isNearEndingOfSms(KEY_ADDRESS, 10)) {
                result.remove(KEY_ADDRESS);
            } else if (!result.containsKey(KEY_USER_NAME)) {
                Values value = result.get(KEY_ADDRESS);
                //不处理已被矫正的情况
                if (!TAG_CORRECT.equals(value.getTag())) {
                    if (value.getValues().size() > 0) {
                        String address = value.getValues().get(0);
                        if (isLookLikeUserName(address)) {
                            // The address entry is removed and its value becomes KEY_USER_NAME,
                            // tagged TAG_TRANSLATED. isKillByUserName does not kill a translated
                            // name just because it looks like neither a name nor an address.
                            addNewEntry(KEY_ADDRESS, KEY_USER_NAME, KEY_USER_NAME, address, TAG_TRANSLATED, 0);
                        }
                    }
                }
            }
        }
    }

    /**
     * Without a KEY_DATE entry, this pulls a leading month-day out of a meter-base key. With one,
     * it reclassifies the date as a duration. Finally, a month-only date becomes KEY_DATE_MONTH.
     */
    private void fixDateError() {
        if (!result.containsKey(KEY_DATE)) {
            String bestMonthDay = null;
            String bestMonthDayKey = null;
            Values bestMonthDayValue = null;
            int monthDayCount = 0;
            for (Map.Entry<String, Values> entry : result.entrySet()) {
                Values values = entry.getValue();
                if (values.getDefaultText().equals(DEFAULT_KEY_METER_BASE)) {
                    String key = entry.getKey();
                    Matcher matcher = pattern_month_day.matcher(key);
                    if (matcher.find()) {
                        monthDayCount++;
                        bestMonthDay = matcher.group();
                        bestMonthDayKey = key;
                        bestMonthDayValue = values;
                    }
                }
            }

            // The prefix is used only when exactly one meter-base key starts with a month-day.
            // With two or more such keys, nothing changes.
            if (monthDayCount < 2) {
                if (bestMonthDay != null) {
                    // The position must be read first, because the next call removes
                    // bestMonthDayKey's position. Example: "5月12日表底" at position 20 yields date
                    // "5月12日" and key "表底" at position 25.
                    Integer position = recognition.getPosition().get(bestMonthDayKey);
                    addNewEntry(bestMonthDayKey, KEY_DATE, KEY_DATE, bestMonthDay);
                    String newKey = bestMonthDayKey.replace(bestMonthDay, "");
                    bestMonthDayValue.setShowText(newKey);
                    // An explicit position is passed, so the already-removed position of fromKey
                    // is not needed. Here result.remove(fromKey) finds nothing, since the previous
                    // call already removed the entry.
                    addNewEntry(bestMonthDayKey, newKey, DEFAULT_KEY_METER_BASE, bestMonthDayValue,
                            position + bestMonthDay.length());
                }
            }
        } else {
            String value = result.get(KEY_DATE).getValues().get(0);
            // A range value such as "3月-5月" moves to KEY_DATE_DURATION and KEY_DATE is removed, so
            // the month check below no longer sees it.
            if (pattern_duration.matcher(value).find()) {
                addNewEntry(KEY_DATE, KEY_DATE_DURATION, KEY_DATE_DURATION, value);
            }
        }

        if (result.containsKey(KEY_DATE)) {
            String value = result.get(KEY_DATE).getValues().get(0);
            // Values such as "5月" or "2019-5" move from KEY_DATE to KEY_DATE_MONTH.
            if (value.endsWith(STRING_MONTH) || pattern_date_month.matcher(value).matches()) {
                addNewEntry(KEY_DATE, KEY_DATE_MONTH, KEY_DATE_MONTH, value);
            }
        }
    }

    private void fixPayDeadlineError() {
        if (result.containsKey(KEY_PAY_DEAD_LINE)) {
            List<String> values = result.get(KEY_PAY_DEAD_LINE).getValues();
            String value = values.get(0);
            // "之前" and "以前" are checked before "前". Stripping only "前" would turn "15日之前" into
            // "15日之" instead of "15日".
            if (value.endsWith("之前")) {
                values.set(0, value.substring(0, value.length() - 2));
            } else if (value.endsWith("以前")) {
                values.set(0, value.substring(0, value.length() - 2));
            } else if (value.endsWith("前")) {
                values.set(0, value.substring(0, value.length() - 1));
            }
        }
    }

    /**
     * String.replace replaces every literal copy of the first match, so "(3)吨(3)" becomes "3吨3". A
     * different bracketed number elsewhere in the value stays bracketed.
     */
    private String fixSurroundedNumber(String value) {
        Matcher matcher = pattern_surrounded_by_parenthesis.matcher(value);
        if (matcher.find()) {
            value = value.replace(matcher.group(), matcher.group(1));
        }
        return value;
    }

    private void fixUserNumberError() {
        // When there is no user number, the first address value and then the first user-name value
        // that fully match pattern_code become KEY_USER_NUMBER.
        if (!result.containsKey(KEY_USER_NUMBER)) {
            transToUserNumberEntry(KEY_ADDRESS);
            transToUserNumberEntry(KEY_USER_NAME);
        }

        // When a card number is present as well, a user number that fully matches pattern_code is
        // moved to KEY_USER_NAME.
        if (result.containsKey(KEY_USER_NUMBER) && result.containsKey(DEFAULT_KEY_CARD_NUMBER)) {
            String value_userNumber = result.get(KEY_USER_NUMBER).getValues().get(0);
            if (isLookLikeUserNumber(value_userNumber)) {
                transToUserNameEntry(KEY_USER_NUMBER);
            }
        }
    }

    private boolean isCandidateNameOrSecretName(String value) {
        boolean isLookLikeUserName = isCandidateName(value);
        if (!isLookLikeUserName) {
            // If isCandidateName rejects the value, it still counts as a name when the whole value
            // is a masked form such as "张*".
            if (pattern_secret_name.matcher(value).matches()) {
                isLookLikeUserName = true;
            }
        }
        return isLookLikeUserName;
    }

    /**
     * Returns true at the first bad entry found. A bad entry is one with a one-character key, a
     * dynamic key that matches pattern_dynamic_key_killer, or a first value that matches
     * pattern_value_killer.
     */
    private boolean isContainsIllKeyValue() {
        Iterator<Map.Entry<String, Values>> iterator = result.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Values> entry = iterator.next();
            String key = entry.getKey();
            Values values = entry.getValue();
            String defaultText = values.getDefaultText();
            if (key.length() == 1) {
                printKillMessage("KILL key: ", key);
                return true;
            } else {
                if (!key.equals(defaultText) && pattern_dynamic_key_killer.matcher(key).find()) {
                    printKillMessage("KILL key by pattern_dynamic_key_killer: ", key);
                    return true;
                }
            }
            // Only the first value is checked. Cost, remain and arrears entries and the KEY_TIPS
            // key are exempt from the value killer.
            if (!defaultText.equals(DEFAULT_KEY_COST) && !defaultText.equals(DEFAULT_KEY_REMAIN)
                    && !defaultText.equals(DEFAULT_KEY_ARREARS) && !key.equals(KEY_TIPS)) {
                String value = values.getValues().get(0);
                if (pattern_value_killer.matcher(value).find()) {
                    printKillMessage("KILL value by pattern_value_killer : ", value);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Passes when some identifying key coexists with any cost-type entry, or when at least two
     * cost-type entries exist. A user name plus one cost passes, a remain plus an arrears passes,
     * and a lone cost fails.
     */
    private boolean isContainsPivotalData() {
        boolean hasUserId = result.containsKey(KEY_USER_NUMBER) || result.containsKey(KEY_WATER_METER_NUMBER)
                || result.containsKey(KEY_ORIGIN_WATER_METER_NUMBER)
                || result.containsKey(KEY_USER_CONTRACT_NUMBER) || result.containsKey(KEY_USER_NAME)
                || result.containsKey(KEY_ADDRESS) || result.containsKey(KEY_CARD_NUMBER);

        boolean hasCost = false;
        int costKeyCount = 0;
        for (Map.Entry<String, Values> entry : result.entrySet()) {
            String defaultText = entry.getValue().getDefaultText();
            if (defaultText.equals(DEFAULT_KEY_COST) || defaultText.equals(DEFAULT_KEY_METER_BASE)
                    || defaultText.equals(DEFAULT_KEY_REMAIN) || defaultText.equals(DEFAULT_KEY_ARREARS)
                    || defaultText.equals(DEFAULT_KEY_ARREARS_MONTH)
                    || defaultText.equals(KEY_RECHARGE)) {
                costKeyCount++;
                hasCost = true;
            }
        }
        return (hasUserId && hasCost) || costKeyCount >= 2;
    }

    private boolean isEndsWithMore4Numbers(String value) {
        return pattern_ends_with_more_4_numbers.matcher(value).matches();
    }

    private boolean isKillByAddress() {
        if (result.containsKey(KEY_ADDRESS)) {
            String address = result.get(KEY_ADDRESS).getValues().get(0);

            // The checks run in order, and the first failure kills. The length must be 4 to 32
            // characters, no killer word may appear, one of the three address patterns must match,
            // and the address must not end in five or more digits.
            if (address.length() < 4 || address.length() > ADDRESS_MAX_SIZE) {
                printKillMessage("KILL KEY_ADDRESS case1 : ", address);
                return true;
            } else if (pattern_address_value_killer.matcher(address).find()) {
                printKillMessage("KILL KEY_ADDRESS by pattern_address_value_killer: ", address);
                return true;
            } else if (!isLookLikeAddress(address)) {
                printKillMessage("KILL KEY_ADDRESS on !isLookLikeAddress(address): ", address);
                return true;
            } else if (isEndsWithMore4Numbers(address)) {
                printKillMessage("KILL KEY_ADDRESS on !isEndsWithMore4Numbers(address): ", address);
                return true;
            }
        }
        return false;
    }

    private boolean isKillByDate() {
        Iterator<Map.Entry<String, Values>> iterator = result.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Values> entry = iterator.next();
            String key = entry.getKey();
            String defaultText = entry.getValue().getDefaultText();
            String value = entry.getValue().getValues().get(0);
            // Any date or payment-time key whose first value is one or two digits, or nine or more
            // digits, kills the result.
            if ((key.equals(KEY_DATE) || key.equals(KEY_DATE_MONTH) || key.equals(KEY_DATE_STOP_TIME)
                    || key.equals(KEY_PAY_TIME) || key.equals(KEY_PAY_DEAD_LINE))
                    && pattern_legal_date_detector.matcher(value).matches()) {
                printKillMessage("KILL DATE by pattern_legal_date_detector: ", value);
                return true;
            }

            if (key.equals(KEY_DATE) || key.equals(KEY_DATE_MONTH)) {
                // indexOf returns -1 when the value is not found, giving a negative ratio that
                // never kills. In a 100-character message, a date at index 80 gives 0.8, which
                // kills.
                float valuePosition = NormalizedSms.indexOf(value);
                float valuePositionPercent = valuePosition / (float) NormalizedSms.length();
                if (valuePositionPercent > 0.73f) {
                    printKillMessage("KILL DATE on valuePositionPercent > 0.73f: ", value);
                    return true;
                }

                // Only the first deadline-like match counts. The check requires a position above
                // 0, so a date at index 0 is never killed this way.
                float likePayDeadlinePosition = 0;
                Matcher matcher = pattern_like_pay_deadline.matcher(NormalizedSms);
                if (matcher.find()) {
                    likePayDeadlinePosition = matcher.start();
                }

                if ((likePayDeadlinePosition > 0) && (likePayDeadlinePosition == valuePosition)) {
                    printKillMessage("KILL DATE on likePayDeadlinePosition == valuePosition: ", value);
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isKillByIllSmsContent() {
        // Both limits must hold, for example three joined multi-value lists and twelve or more
        // entries. Smaller counts pass.
        boolean killByMultiValue = multiValueKeyCount >= 3 && result.size() >= 12;
        if (killByMultiValue) {
            printKillMessage("KILL by isKillByIllSmsContent!");
        }
        return killByMultiValue;
    }

    private boolean isKillByUserName() {
        if (result.containsKey(KEY_USER_NAME)) {
            Values values = result.get(KEY_USER_NAME);
            String name = values.getValues().get(0);
            String tag = values.getTag();
            /**
             * case1)在 cn.calrorix.sms.Category.Category#result 中提取到错误的 key-value
             */
            if (name.length() == 1 || name.length() > 28) {
                printKillMessage("KILL KEY_USER_NAME : ", name);
                return true;
            } else if (pattern_name_value_killer.matcher(name).find()) {
                printKillMessage("KILL KEY_USER_NAME by pattern_name_value_killer: ", name);
                return true;
            } else if (pattern_single_number_ends_value_killer.matcher(name).find()) {
                printKillMessage("KILL KEY_USER_NAME by pattern_single_number_ends_value_killer: ", name);
                return true;
            }
            /**
             * case2)在 cn.calrorix.sms.Category.Category#result 中提取到错误的 key-value
             */
            else if (!isLookLikeUserName(name)) {
                if (isLookLikeAddress(name)) {
                    if (name.length() < 4 && !pattern_any_code.matcher(name).matches()) {
                        printKillMessage("KILL KEY_USER_NAME look like address BUT length less than 4: ", name);
                        return true;
                    }
                } else if (!TAG_TRANSLATED.equals(tag)) {
                    printKillMessage("KILL KEY_USER_NAME by !isCandidateNameOrSecretName(name): ", name);
                    return true;
                }
            }
            /**
             * case3)尾部提取到错误的 key-value
             */
            else if (isNearEndingOfSms(KEY_USER_NAME, 10)) {
                printKillMessage("KILL KEY_USER_NAME by !isNearEndingOfSms(name): ", name);
                return true;
            }
        }
        return false;
    }

    private boolean isKillByUserNumber() {
        if (result.containsKey(KEY_USER_NUMBER)) {
            String number = result.get(KEY_USER_NUMBER).getValues().get(0);
            /**
             * case1)太短
             */
            if (number.length() <= 3) {
                printKillMessage("KILL KEY_USER_NUMBER : ", number);
                return true;
            } else if (pattern_user_number_killer.matcher(number).find()) {
                printKillMessage("KILL KEY_USER_NUMBER by pattern_user_number_killer: ", number);
                return true;
            }
            /**
             * case2)尾部提取到错误的 key-value
             */
            else if (isNearEndingOfSms(KEY_USER_NUMBER, 10)) {
                printKillMessage("KILL KEY_USER_NUMBER by !isNearEndingOfSms(number): ", number);
                return true;
            }
        }
        return false;
    }

    private boolean isLegalResultSize() {
        // At least two entries must remain, so a single extracted pair clears the result.
        return result.size() > 1;
    }

    private boolean isLookLikeAddress(String value) {
        Matcher pattern1_matcher = pattern_address.matcher(value);
        Matcher pattern2_matcher = pattern_address2.matcher(value);
        Matcher pattern3_matcher = pattern_address3.matcher(value);
        // Short-circuits on the first pattern that finds a match anywhere in the value.
        boolean isMatch = pattern1_matcher.find() || pattern2_matcher.find() || pattern3_matcher.find();
        return isMatch;
    }

    /**
     * Tries to split a mixed value into a name candidate and the rest. The split is first on
     * separators, then on a Chinese/code boundary in either order, then after the last
     * house-number run. The remaining value is tested first, then each candidate piece.
     */
    private boolean isLookLikeUserName(String value) {
        boolean isMatch = false;

        stringList.clear();
        String[] splits = value.split(pattern_spliter.pattern());
        // String.split yields one piece when no separator occurs, and that piece is ignored here,
        // so the fallbacks below run.
        if (splits != null && splits.length > 1) {
            stringList.addAll(Arrays.asList(splits));
        }

        if (stringList.size() == 0) {
            Matcher matcher = pattern_chinese_and_code.matcher(value);
            if (matcher.find()) {
                String maybeUserName = matcher.group(2);
                // The code part is removed from value and kept in the list, so "张三A1234" is tested
                // as "张三" and then as "A1234".
                value = value.replace(maybeUserName, "");
                stringList.add(maybeUserName);
                printLog("isLookLikeUserName(): split1 pattern = ", pattern_chinese_and_code.pattern());
                printLog("isLookLikeUserName(): split1 group = ", maybeUserName);
            }
        }

        if (stringList.size() == 0) {
            Matcher matcher = pattern_code_and_chinese.matcher(value);
            if (matcher.find()) {
                String maybeUserName = matcher.group(2);
                value = value.replace(maybeUserName, "");
                stringList.add(maybeUserName);
                printLog("isLookLikeUserName(): split2 pattern = ", pattern_code_and_chinese.pattern());
                printLog("isLookLikeUserName(): split2 group = ", maybeUserName);
            }
        }

        if (stringList.size() == 0) {
            int start = -1;
            String find = null;
            Matcher matcher = pattern_house_number_finder.matcher(value);
            // The loop leaves start and find at the last match. Example: "5栋3单元201李四" gives start
            // 2 and find "3单元201", so "李四" becomes the candidate and value becomes "5栋3单元201".
            while (matcher.find()) {
                start = matcher.start();
                find = matcher.group();
            }
            if (start >= 0 && find != null) {
                String maybeUserName = value.substring(start + find.length());
                stringList.add(maybeUserName);
                value = value.substring(0, start + find.length());
                printLog("isLookLikeUserName(): split3 pattern = ", pattern_house_number_finder.pattern());
                printLog("isLookLikeUserName(): split3 maybeUserName = ", maybeUserName);
            }
        }

        printLog("isLookLikeUserName(): value = ", value);
        printLog("isLookLikeUserName(): stringList = ", stringList);

        // The trimmed value is tested first. Pieces are tried in list order only if it fails, and
        // the loop stops at the first piece that passes.
        isMatch = isCandidateNameOrSecretName(value);
        if (isMatch) {
            printLog("isLookLikeUserName(): isCandidateNameOrSecretName(tempValue) = ", isMatch);
        } else {
            for (String next : stringList) {
                isMatch = isCandidateNameOrSecretName(next);
                if (isMatch) {
                    printLog("isLookLikeUserName(): isCandidateNameOrSecretName(", next, ") = ", isMatch);
                    break;
                }
            }
        }

        return isMatch;
    }

    private boolean isLookLikeUserNumber(String value) {
        return pattern_code.matcher(value).matches();
    }

    /**
     * Looks at the first value of key in oriSms. A value found at index 0, or not found at all,
     * never counts as near the end. Example: with oriSms length 50, "ABC" at 38 ends at 41, which
     * is at least 40, so the result is true.
     */
    private boolean isNearEndingOfSms(String key, int distance) {
        boolean result = false;

        if (this.result != null) {
            if (this.result.get(key) != null) {
                List<String> values = this.result.get(key).getValues();
                if (values != null && !values.isEmpty()) {
                    String value = values.get(0);
                    int position = oriSms.indexOf(value);
                    if (position > 0) {
                        if (position + value.length() >= oriSms.length() - distance) {
                            result = true;
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Searches the current sms field. Any amount-with-unit still present in it kills the message,
     * and so does a parenthesised code with more than five characters after it.
     */
    private boolean isOriginSmsContainsLeaveOverData() {
        Matcher pattern_matcher = pattern_leave_over_killer.matcher(sms);
        if (pattern_matcher.find()) {
            printKillMessage("KILL by pattern_leave_over_killer: ", pattern_matcher.group());
            return true;
        }

        pattern_matcher = pattern_parentheses_code.matcher(sms);
        if (pattern_matcher.find()) {
            String group = pattern_matcher.group();
            int start = pattern_matcher.start();
            // Example: with sms length 30 and "(12345)" starting at 10, 30 − 10 − 7 = 13, which is
            // more than 5, so the message is killed.
            int endLength = sms.length() - start - group.length();
            if (endLength > 5) {
                printKillMessage("KILL because found numbers its look like user number: ", group);
                return true;
            }
        }

        return false;
    }

    private void printKillMessage(String... values) {
        if (isKillDebug) {
            for (String value : values) {
                System.err.print(value);
            }
            System.err.println("");
        }
    }

    /**
     * Each argument's toString() is printed, and nothing is evaluated for printing when isDebug is
     * false.
     */
    private void printLog(Object... values) {
        if (isDebug) {
            for (Object value : values) {
                System.out.print(value.toString());
            }
            System.out.println("");
        }
    }

    private void printResult() {
        if (isDebug) {
            System.out.println("------------------------ result object -------------------------");
            for (Map.Entry<String, Values> entry : result.entrySet()) {
                final String key = entry.getKey();
                Values value = entry.getValue();
                String defaultText = value.getDefaultText();
                System.out.println("Key-Value:  " + key + " (def-key: " + defaultText + ") : " + value.getValues().toString());
                if (value.getTag() != null) {
                    System.out.println("      tag:  " + value.getTag());
                }
                System.out.println(" ");
            }
        }
    }

    private String removeAllBracket(String value) {
        // Removes every round and square bracket, paired or not.
        return value.replaceAll("\\(|\\)|\\[|\\]", "");
    }

    private String removeEmptyBracket(String value) {
        return value.replaceAll("(\\(\\))|(\\[\\])", "");
    }

    /**
     * Drops blank value strings and then any entry left with no values. Every entry that survives
     * holds at least one non-blank value.
     */
    private void removeEmptyEntry() {
        Iterator<Map.Entry<String, Values>> iterator = result.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Values> entry = iterator.next();
            Values values = entry.getValue();
            List<String> list = values.getValues();
            for (Iterator<String> iterator2 = list.iterator(); iterator2.hasNext(); ) {
                String value = iterator2.next();
                if (value.trim().length() == 0) {
                    iterator2.remove();
                }
            }
            if (list.size() == 0) {
                iterator.remove();
            }
        }
    }

    /**
     * Recurses around the first complete pair: the text before and after it is processed the same
     * way, and bracket-free stretches lose all brackets. For example, "a(b)c)" becomes "a" + "(b)"
     * + "c", giving "a(b)c".
     */
    private String removeIllBracket(String value, Pattern pattern) {
        StringBuilder stringBuilder = new StringBuilder();
        Matcher matcher = pattern.matcher(value);
        if (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            String start_part = value.substring(0, start);
            String end_part = value.substring(end, value.length());
            stringBuilder.append(removeIllBracket(start_part, pattern));
            stringBuilder.append(matcher.group());
            stringBuilder.append(removeIllBracket(end_part, pattern));
        } else {
            stringBuilder.append(removeAllBracket(value));
        }
        return stringBuilder.toString();
    }

    /**
     * Cuts an unclosed trailing bracket and its text, so "水费(含" becomes "水费".
     */
    private String removeIllLeftBracket(String key) {
        Matcher matcher = pattern_ill_parentheses.matcher(key);
        if (matcher.find()) {
            key = key.replace(matcher.group(1), "");
        }
        return key;
    }

    /**
     * Each mark is checked once, in this order. "abc、." loses "." and then "、", but "12,." becomes
     * "12," because the comma check has already run.
     */
    private String removeLastPunctuation(String value) {
        if (value.endsWith(",")) {
            value = value.substring(0, value.length() - 1);
        }
        if (value.endsWith(".")) {
            value = value.substring(0, value.length() - 1);
        }
        if (value.endsWith("、")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    /**
     * Spaces are removed only from names of three characters or fewer (spaces included), so "张 三"
     * becomes "张三" while longer names keep theirs.
     */
    private String removeNameSpace(String name) {
        if (name.length() <= 3) {
            name = name.replace(" ", "");
        }
        return name;
    }

    /**
     * Strips only one matching outer pair, so "((5))" becomes "(5)".
     */
    private String removeOuterBracket(String value) {
        if (value.startsWith("(") && value.endsWith(")")) {
            value = value.substring(1, value.length() - 1);
        } else if (value.startsWith("[") && value.endsWith("]")) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }

    private String removeSpacesAndNull(String value) {
        // replaceAll takes a regex, but both patterns here are literal text.
        value = value.replaceAll(" ", "");
        value = value.replaceAll("null", "");
        return value;
    }

    private String removeUnwantedTips(String value) {
        Matcher matcher = pattern_if_overdue.matcher(value);
        if (matcher.find()) {
            value = value.substring(0, matcher.start());
        }
        return value;
    }

    private String replaceCommaToSlightPause(String value) {
        // Turns every comma into "、".
        return value.replaceAll(",", "、");
    }

    /**
     * Sorts the list in place by its first number, joins the items with "-", and replaces the
     * contents with that single string. Each separator added increments multiValueKeyCount.
     */
    private void transMultiValueListToSingleUniteValueList(Values values) {
        stringBuilder.setLength(0);
        List<String> list = values.getValues();
        Collections.sort(list, integerStringComparator);

        for (int j = 0; j < list.size(); j++) {
            String value = list.get(j);
            stringBuilder.append(value);
            if (j < list.size() - 1) {
                stringBuilder.append("-");
                multiValueKeyCount++;
            }
        }
        list.clear();
        list.add(stringBuilder.toString());
    }

    private String transVerticaLine(String value) {
        // Used for duration values, so "3|5" becomes "3-5".
        value = value.replace("|", "-");
        return value;
    }

    /**
     * Replaces any KEY_DATE entry with a single-value one and does not touch recorded positions.
     */
    private void transToDateEntry(String value) {
        List<String> values = new ArrayList<>(1);
        values.add(value);
        Values value_date = new Values(KEY_DATE, KEY_DATE,
                values, true, false, "", 1);
        result.put(KEY_DATE, value_date);
    }

    /**
     * addNewEntry removes the whole source entry on the first value. Each later value replaces
     * KEY_USER_NAME again, so the last value wins. Only the first call moves the position, because
     * after that the source position is gone.
     */
    private void transToUserNameEntry(String key) {
        if (result.containsKey(key)) {
            Iterator<String> iterator = result.get(key).getValues().iterator();
            while (iterator.hasNext()) {
                String value = iterator.next();
                addNewEntry(key, KEY_USER_NAME, KEY_USER_NAME, value);
                iterator.remove();
            }
        }
    }

    /**
     * Only the first value matching pattern_code moves. addNewEntry removes the whole source entry
     * from result, so its other values are dropped too.
     */
    private void transToUserNumberEntry(String key) {
        if (result.containsKey(key)) {
            Iterator<String> iterator = result.get(key).getValues().iterator();
            while (iterator.hasNext()) {
                String value = iterator.next();
                if (isLookLikeUserNumber(value)) {
                    addNewEntry(key, KEY_USER_NUMBER, KEY_USER_NUMBER, value);
                    iterator.remove();
                    break;
                } else if (key.equals(KEY_USER_NAME)) {
                }
            }
        }
        delayPutter.flush(result, recognition);
    }

    @Override
    public void filter() {
        // The inherited filter runs first, and the checks below then examine whatever result holds
        // afterwards.
        super.filter();
        printResult();

        // The checks run in this order. The first one that fires clears the result and returns, so
        // printKillMessage reports only that cause.
        if (isKillByIllSmsContent()) {
            clear();
            return;
        }

        if (!isLegalResultSize()) {
            clear();
            return;
        }

        if (isOriginSmsContainsLeaveOverData()) {
            clear();
            return;
        }

        if (isKillByUserName()) {
            clear();
            return;
        }

        if (isKillByUserNumber()) {
            clear();
            return;
        }

        if (isKillByAddress()) {
            clear();
            return;
        }

        if (isKillByDate()) {
            clear();
            return;
        }

        if (isContainsIllKeyValue()) {
            clear();
            return;
        }

        if (!isContainsPivotalData()) {
            clear();
            return;
        }
    }

    /**
     * Keys are cleaned by embellishKeyValues before the fix steps look them up by fixed names.
     * removeEmptyEntry runs last, so values emptied by cleaning, such as a lone "null", disappear.
     */
    @Override
    public void postHandle() {
        super.postHandle();
        printLog("====================== postHandle1 ======================");
        printResult();

        embellishKeyValues();
        printLog("====================== postHandle2 after embellishKeyValues();======================");
        printResult();

        fixUserNumberError();
        printLog("====================== postHandle3 after fixUserNumberError();======================");
        printResult();

        fixDateError();
        printLog("====================== postHandle4 after fixDateError();======================");
        printResult();

        fixAddressError();
        printLog("====================== postHandle5 after fixAddressError();======================");
        printResult();

        fixPayDeadlineError();
        printLog("====================== postHandle6 after fixPayDeadlineError();======================");
        printResult();

        removeEmptyEntry();
        printLog("====================== postHandle7 after removeEmptyEntry();======================");
        printResult();
    }

    @Override
    public void smsNorm() {
        printLog("      Origin Sms = " + sms);
        int length = replaceArrays.length;
        // Each pair is applied with replaceAll in array order, and every step sees the previous
        // step's output. Later pairs depend on earlier rewrites, such as those that fold user
        // variants into "客户".
        for (int index = 0; index < length; index++) {
            String pair[] = replaceArrays[index];
            sms = sms.replaceAll(pair[0], pair[1]);
            printLog("             regex = " + pair[0]);
            printLog("          >> sms = " + sms + String.format("%n"));
        }
        printLog("Normalization Sms = " + sms + String.format("%n"));
        NormalizedSms = sms;
        // Per-message state is reset here. The static buffers are shared with every instance, so
        // they are cleared as well.
        multiValueKeyCount = 0;
        stringBuilder.setLength(0);
        stringList.clear();
    }

    /**
     * Ordered pairs of regex and replacement, applied by smsNorm. Many of them blank out noise
     * phrases with a space. Position matters, because later patterns match text produced by
     * earlier ones.
     */
    private String[][] replaceArrays = new String[][]{
            {"(?:自来水|用水|水[务厂])([客用]?户)", "客户"},
            {"新客户", "客户"},
            {"[用住]户", "客户"},
            {"户主", "客户"},
            {"贵户(?!\\d+)", "客户"},//xxx:户号(数字)
            {"供水客户", "客户"},
            {"你", "您"},
            {"[水装]表(所在)?地址", "地址"},
            {"客户代码", "客户编号"},
            {"水表编码", "水表编号"},
            {"(\\d+(?:元|吨|方|立方米|立方|m³|m3|个月|期|度))(\\d+[年月日号])", "$1 $2"},
            {"(\\d+[年月日号]) (\\d+[年月日号])", "$1$2"},
            {"([户编表卡帐账水][号户])\\s(\\d{4,})(?!年|月|日|号|[0-9])", "$1$2"},
            {"(\\d+)\\s-\\s(\\d+)", "$1-$2"},
            {"([扣交缴划]) +([水费款账])", "$1$2"},
            {"(接水点\\d+)号", "$1"},
            {"(\\d+(?:\\.\\d+)?吨?)\\s?\\-+(\\d+(?:\\.\\d+)?吨?)", "$1-$2"},
            {"已成功缴纳((?:\\d+年?)?(?:\\d+月)的水费)", "$1"},
            {"(\\d+月)[扣缴计]费清单", "$1"},
            {"(\\d+号前)\\s+(\\d+)(?![年月日元吨立方米m³m个月期度\\-\\./])", "$1$2"},//数字不能是时间或者单位
            {"\\( ([A-Za-z0-9]{4,}) \\)", "\\($1\\)"},
            {"(您(位于|于|在|地址为|位置为)?[^\\.,\\[\\]\\!\\s]*(?!管理|监理|营业|办事))处的", "$1的"},
            {"`", ""},
            {"\\d+(‰|%)的?[违约滞纳]+金", " "},
            {"[违约滞纳]+金为?\\d+(‰|%)", " "},
            {"(同步|核对|执行|一些|设备|乡镇|所有|有条件的?|办理的?|飞信|存折|IC卡|千百十个|总表|对应的|外出的?|中签|以上|反[应映]|一表一户|智能表|希望?|预[缴存]费|建议|进行|联系|引导|欺骗|谎称|片区|部分|信息的?服务|欢迎|VIP|vip|绑卡|方便各位|居民|免费为?|免费的?|您的|广大的?|各|相关的?|登记的?|备案的?|居住的?|银行卡?|现金|请持|手机|[新老]|代[扣缴交划转]的?|[欠交缴]费|[专公]变|[合分户]表|一带|附近|[高低一二三四五六七八九十0-9][楼层]+|较[高低]|未完善的?|同一个?|预存水费的?|保障)客户(?!账|帐|编|号)", " "},
            {"[为是].月抄表客户", " "},
            {"卡[扣缴交付]客户", " "},
            {"[^\\.,\\[\\]\\!\\s0-9]+卡[扣缴交付]*客户", " "},
            {"[华夏渤海平安中信民生兴业交通邮政光大建设中国农业招工商深圳浦广东发展北京]+[行卡]+客户[^\\.,\\[\\]\\!\\s0-9]*", " "},//银行
            {"对客户造成", " "},
            {"以客户需求", " "},
            {"[如若]果?客户发现", " "},
            {"客户端", " "},
            {"客户经理", " "},
            {"供水以?及客户", " "},
            {"[我本]公司新[开设]+营业网?点[^\\.,\\[\\]\\!\\s]*", " "},
            {"推出[^\\.,\\[\\]\\!\\s]*活动", " "},
            {"(如|若)果?(您|需|已|有|遇|碰|错|误)[^\\.,\\[\\]]+", " "},
            {"(如|若)果?(?!余额不足)[^\\.,\\[\\]]+(请|可|则)(?!\\d+[日号]前)[^\\.,\\[\\]]+", " "},
            {"如有疑问[^,\\.?!]*", " "},
            {"(详请|详情|查询|详咨|详询|咨询|客户代表|拨打|致电|编辑短信|(详情[请可]?)|请联系|服务热线|更多|请?回复|前台)[^\\.,\\[\\]]+", " "},
            {"(详请|详情|查询|详咨|详询|咨询|客户代表|拨打|热线|前台)[请|可|致]*电?固?话?:?\\s*[0-9\\-]{5,}(\\s[0-9\\-]{5,})?", " "},
            {"(电话|热线|座机|固话|服务|客服|前台)+:?[0-9\\-]{5,}", " "},
            {"(因|逢|由于|发生).*(逢|遇到|影响|原因|故障|错误|失误|遗漏|丢失).*(谅解|原谅|抱歉)!?", " "},
            {"((因为?)|(由于))(工作人员|人工|统计)?(电脑)?(计费)?(系统)?(发生|产生)?(故障|问题|错误)上[次月](给您)?发送(给您)?的[^\\.,\\[\\]]", " "},
            {"[^\\.,\\[\\]]+(水务|水业|供水)?[^\\.,]*(集团|公司|水厂)[^\\.,]*(咨询|热线|电话|管理所)[^\\.,]*", " "},
            {"水厂", " "},
            {"^\\[[^,.\\[\\]]+\\]", ""},
            {"\\[[^,.\\[\\]]+\\]$", ""},
            {"^\\[[^\\[\\]]*(水务|自来水|水厂|排水|给水|水司|水业|供水|水集团|水公司|水费|给水|江河)[^\\[\\]]*\\]", ""},
            {"\\d+笔", " "},
            {"其中\\([^\\(\\)]+\\)", " "},
            {"联系人[^\\.,]+", " "},
            {"在?您?签约的银行[帐卡](\\([账卡]\\))?号上?", " "},
            {"请确保银行账户余额满足扣款(需要)?(余?额度)?", " "},
            {"[^\\.,\\[\\]]*[竭真]诚为您服务", " "},
            {"已经?授权[^\\.,\\[\\]]*", " "},
            {"已?经?从银行[^\\.,\\[\\]]*划扣成功", " "},
            {"请您?(尽快|及时|立即)到[^\\.,\\[\\]]*", " "},
            {"(客服|客户服务|客户咨询)(热线)?(电话)?:?\\s*[0-9]+", " "},
            {"请及时[缴纳扣交费]", " "},
            {"请确保账户内?余额", " "},
            {"以免影响您?[正日]常(生活)?(使?用水?)?:?[热线电话座机详询详细客服]*[0-9]+", " "},
            {"避免[^\\.,\\[\\]]*违约金", " "},
            {"感谢您对我们工作的(理解|和|支持)!?", " "},
            {"请([留注]意|关注)您的[^\\.,\\[\\]]*余额", " "},
            {"[0-9\\.]+[%‰]", " "},
            {"[^,\\.?!]*大礼包[^,\\.?!]*", " "},
            {"我公司已开通[^,\\.?!]*功能", ""},
            {"现已开通[^,\\.?!]*业务", " "},
            {"[^,\\.?!\\[\\]]*(微信|支付宝)[^,\\.?!\\[\\]]*", " "},
            {"[因为由于]+您使用[^,\\.?!]*[消费支交付缴费款]+", " "},
            {"[建议请]+您[确保维持证]+[^,\\.?!]*余额[不小少多大于]+((\\-?\\d+元)|([未交缴欠费款数值量]+))", " "},
            {"为方便您?下[月次期](顺利)?扣费", " "},
            {"请于[0-9年月日\\-\\./]+前到[^\\.,\\[\\]]*(中心|处|营业)[^\\.,\\[\\]]*办理(水费)?预存(水费)?(业务)?", " "},
            {"不(足以|足?够|满足)(未?能?)(支付|扣除|缴清|清缴|扣缴|扣费|自动|扣收)+", " "},
            {"((逾期未[交缴])|(欠费超?过?[一二三四五六0-9]个月))将?会?被?按章停水", " "},
            {"发送者:?\\s?\\d+", " "},
            {"发送时间:?(\\d+\\s?年)?\\s?(\\d+\\s?月)?\\s?(\\d+\\s?日)?\\s?([0-9]+:[0-9]+)?", " "},
            {"接收时间:?(\\d+\\s?年)?\\s?(\\d+\\s?月)?\\s?(\\d+\\s?日)?\\s?([0-9]+:[0-9]+)?", " "}
    };

    {
        // Orders strings by their first run of digits read as an int, so "9月" sorts before
        // "12月3日". Strings without digits compare equal. Collections.sort is stable, so equal
        // items keep their order. A digit run beyond int range makes Integer.valueOf throw
        // NumberFormatException.
        integerStringComparator = new Comparator<String>() {
            @Override
            public int compare(String p, String q) {
                Matcher matcher1 = pattern_number.matcher(p);
                Matcher matcher2 = pattern_number.matcher(q);
                if (matcher1.find() && matcher2.find()) {
                    String p1 = matcher1.group();
                    String q1 = matcher2.group();
                    int pInt = Integer.valueOf(p1);
                    int qInt = Integer.valueOf(q1);
                    if (pInt > qInt) {
                        return 1;
                    } else if (pInt < qInt) {
                        return -1;
                    }
                }
                return 0;
            }
        };
    }

    /**
     * Passes a null tag, so the new entry carries no tag.
     */
    private void addNewEntry(String fromKey, String toKey, String defaultText, String value, Integer pos) {
        addNewEntry(fromKey, toKey, defaultText, value, null, pos);
    }

    /**
     * Wraps value in a new single-item Values keyed toKey, sets the tag, and then renames using
     * the Values-based overload.
     */
    private void addNewEntry(String fromKey, String toKey, String defaultText, String value, String tag, Integer pos) {
        List<String> values = new ArrayList<>(1);
        values.add(value);
        Values newValues = new Values(defaultText, toKey, values, true, false, "", 1);
        newValues.setTag(tag);
        addNewEntry(fromKey, toKey, defaultText, newValues, pos);
    }

    /**
     * Removes the fromKey entry, puts values under toKey, and moves the position. A position of 0
     * means the fromKey position is taken; if fromKey had none, toKey gets none. Any other
     * position is used as given.
     */
    private void addNewEntry(String fromKey, String toKey, String defaultText, Values values, Integer pos) {
        if (defaultText != null) {
            // A null defaultText keeps the Values object's existing default text.
            values.setDefaultText(defaultText);
        }

        result.remove(fromKey);
        result.put(toKey, values);

        Map<String, Integer> position = recognition.getPosition();
        if (pos == 0) {
            pos = position.remove(fromKey);
        }
        if (pos != null) {
            position.put(toKey, pos);
        }
    }

    /**
     * Buffers keys and Values until flush, so entries can be renamed while result is being
     * iterated. Adding the same key twice keeps only the last Values and position.
     */
    public static class DelayPutter {
        Map<String, Values> bufferMap = new HashMap<>();
        Map<String, Integer> bufferPositionMap = new HashMap<>();

        public void add(String newKey, Values values, Integer pos) {
            values.setShowText(newKey);
            bufferMap.put(newKey, values);
            bufferPositionMap.put(newKey, pos);
        }

        /**
         * Overwrites any result entry with the same key and then clears both buffers, so the same
         * DelayPutter can be reused for the next pass.
         */
        public void flush(Map<String, Values> result, Recognition recognition) {
            result.putAll(bufferMap);
            recognition.getPosition().putAll(bufferPositionMap);
            bufferMap.clear();
            bufferPositionMap.clear();
        }
    }

    public Water(String sms) {
        super(sms);
        // Assigns the inherited blackKeyString: a regex alternation of water-stoppage notice
        // phrases, such as repair or construction causes, stoppage times and ranges, and advice to
        // store water.
        blackKeyString = "((一带|全天|实施|停电|预计|区域|[全市区]+|预计|进行)停水)"
                + "|((因为?|由于|为配合).*(抢修|维修|施工|改造|检修|线路|管道|建设|工程|干管|主线|爆漏|泄露|塌方).*停止?供?水)"
                + "|(停水(通知|抢修|维修|施工|改造|(影响)?范围|接驳区域|时间))"
                + "|((提前|做好|注意)+.*[蓄储贮]水(准备)?)"
                + "|((?<!以免)(导致|造成).+停水)"
                + "|((将[于在]?.*|定于.*)停水)"
                + "|(近期申报.*申报即可)";
    }

}
