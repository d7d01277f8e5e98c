/*
 * Cleans up electricity-bill SMS text and screens the fields pulled from it before they are
 * output. smsNorm trims greetings, trailing notes and bracketed timestamps from the inherited sms
 * text. filter keeps the inherited result map only when it holds an account number or an amount
 * field, then checks the name, address, month and meter-reader values. output renames a month
 * ending in 日 to the meter-reading time for bill texts, and postHandle drops a trailing 客户 from
 * names. Each override ends by calling the superclass version, so these checks run before the
 * shared handling.
 */
package cn.calrorix.sms.Category;

import cn.calrorix.sms.Regex.SubCategory;
import cn.calrorix.sms.Regex.Values;
import cn.calrorix.sms.Util.StringUtil;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TapElectricity extends Category {

    /**
     * Sets the inherited blackKeyString to a |-separated list of phrases such as transfer or bank
     * notices, which have no place in a bill message.
     */
    public TapElectricity(String name) {
        super(name);
        blackKeyString  = "转出人民币|人民币|江苏农信|手机缴电费|银行客户|发行电费|实施自动停电" +
                "|营业厅时间调整|电费电量通知单|调度信息";
    }


    /**
     * Field labels used as keys of result; the ones tested in filter and the check methods decide
     * whether a result survives.
     */
    public static final String USER_NUMBER = "户号";
    public static final String ALL_MONEY = "总金额";
    public static final String HISTORY_ARREARS_MONEY = "历史欠费";
    public static final String ADDRESS = "地址";
    public static final String STOP_TIME = "截止时间";
    public static final String ELECTRICITY_TARIFF = "实收电费";
    public static final String ELECTRICITY_BALANCE = "电费结余";
    public static final String POWER_USAGE = "用电量";
    public static final String PAY_EXPENSE = "应缴费用";
    public static final String JIE_SUAN_NUM = "结算号";
    public static final String MONTH = "月份";
    public static final String PAY_MONTH = "应交月份";
    public static final String PHONE_NUMBER = "联系电话";
    public static final String ALL_ISSUE_PAID = "合计应缴";
    public static final String END_TIME = "结束时间";
    public static final String SURPLUS_MONEY = "剩余金额";
    public static final String LATE_MONEY = "滞纳金";
    public static final String USER_NAME = "户名";
    public static final String ACOUNT_BALANCE = "账户余额";

    public static final String STOP_ELECTRICITY_TIME = "停电日期";
    public static final String START_TIME = "开始时间";
    public static final String LAST_MONTH = "上月行度";
    public static final String LAST_MONTH_BALANCE = "上月余额";
    public static final String THIS_MONTH = "本月行度";
    public static final String THIS_MONTH_BALANCE = "本月余额";
    public static final String FEE_DEDUCTION_ACCOUNT = "扣费账号";
    public static final String TUIBU_ELECTRICITY = "退补电费";
    public static final String ALL_PAID = "电费总额";
    public static final String PAID_ELECTRICITY = "已缴电费";
    public static final String PAYMENT_END_TIME = "缴费截止日";
    public static final String PAYMENT_TIME = "缴费时间";
    public static final String PAYMENT_CARD = "缴费帐号";
    public static final String PAY_END_TIME = "缴纳截止日";
    public static final String COPY_ELECTRICITY_TIME = "抄表时间";
    public static final String COPY_ELECTRICITY = "抄见电量";
    public static final String TUIBU_AMOUNT = "退补电量";
    public static final String GONGTAN_AMOUNT = "公摊电量";
    public static final String HUANBIAO_AMOUNT = "换表电量";
    public static final String ALL_AMOUNT = "总电量";
    public static final String DIFFERENCE_ELECTRICITY = "差价电费";
    public static final String FIRST_LEVEL_ELECTRICITY = "第一档电量";
    public static final String FIRST_LEVEL = "第一档可用电量";
    public static final String SECOND_LEVEL_ELECTRICITY = "第二档电量";
    public static final String SECOND_LEVEL = "第二档可用电量";
    public static final String THIRD_LEVEL_ELECTRICITY = "第三档电量";
    public static final String INPUT_MONEY = "入表电费";
    public static final String BILL_MONTH = "账单月份";
    public static final String METER_READER = "抄表员";
    public static final String CARD_NUMBER = "卡号";
    public static final String DIKOU_MONEY = "抵扣金额";
    public static final String THIS_AMOUNT_ELECTRICITY = "本期电量";
    public static final String CHARGE_PERIOD = "计费时段";
    public static final String SAVE_BALANCE = "预存余额";
    public static final String THIS_AMOUNT = "本期用量";
    public static final String COPY_ELECTRICITY_NUMBER = "抄表示数";
    public static final String GONGTAN_ELECTRICITY = "公摊电费";
    public static final String ELECTRICITY_BILLS = "电费";
    public static final String TIPS = "提示";
    public static final String THIS_ISSUE_PAID = "本期应缴";
    public static final String ACTUAL_NEED_TO_PAY = "实际需缴纳";
    public static final String ALL_LEVEL_ELECTRICITY = "累计阶梯电量";
    public static final String ALL_ARREARS_MONEY = "累计欠费";
    public static final String ARREARS_MONEY = "欠费金额";
    public static final String LIQUIDATED_DAMAGES = "违约金";
    public static final String LIQUIDATED_DAMAGES_TIME = "违约金起算日";
    public static final String OVERDUE_TIME = "逾期时间";
    public static final String NEED_TO_PAY = "仍需缴费";
    public static final String CHONGZHI_MONEY = "充值金额";
    public static final String BEN_MONEY = "本金";
    /**
     * Keeps at most one address; an address that is empty, fails StringUtil.match, has a double
     * space or matches a black pattern makes the whole result clear().
     */
    private void checkAddress() {
        //检查地址
        if (result.containsKey(ADDRESS)) {
            List<String> list = getListFromResult(ADDRESS);
            // A missing list or more than one address is treated as unreliable and clears
            // everything, not just the address.
            if (list == null) {
                clear();
                return;
            } else if (list.size() > 1) {
                clear();
                return;
            }
            String addr = list.get(0);

            if (StringUtil.isEmpty(addr)) {
                clear();
                return;
            }
            if (!StringUtil.match(addr)) {
                clear();
                return;
            }
            if (addr.contains("  ")) {
                clear();
                return;
            }
            // An address under three characters stays only if it contains a token from
            // addressWhite; e.g. "张村" stays because of 村. Removing it does not return, so the
            // checks below still run on addr.
            if(addr.length()<3)
            {
                boolean flag = false;
                for (String addrWhite : addressWhite) {
                    if (addr.contains(addrWhite)) {
                        flag = true;
                    }
                }
                if(!flag)
                {
                    result.remove(ADDRESS);
                }
            }
             // The whole value must match, so a two-character span like "三天" or "5天" clears the
             // result.
             if(addr.matches("[一二三五六七八0-9]天"))
            {
                clear();
                return;
            }
            for (String s : addressblack) {
                if (addr.contains(s)) {
                    clear();
                    return;
                }
            }
        }
    }

    /**
     * Accepts no meter reader, or exactly one that is two or three Chinese characters and passes
     * isCandidateName and not isBlackName; any other value clears the result.
     */
    private void checkMeterReader() {
        if (result.containsKey(METER_READER)) {
            List<String> list = getListFromResult(METER_READER);
            if (list != null && list.size() > 1) {
                clear();
                return;
            }
            String str = null;
            if (list == null || list.isEmpty()) {
            } else {
                str = list.get(0);
            }

            if (str == null) return;

            // A length of 1 or of 4 and up fails; e.g. a four-character value clears.
            if (str.length() > 3 || str.length() <= 1) {
                clear();
                return;
            }
            if (!StringUtil.isChinese(str)) {
                clear();
                return;
            }
            if (!isCandidateName(str)) {
                clear();
                return;
            }
            if (isBlackName(str)) {
                clear();
            }
        }
    }

    /**
     * Drops MONTH when its first value is a number range such as "3-15", which matches() must
     * cover in full; a value like "3月" is kept.
     */
    private void checkMonth() {
        List<String> list = getListFromResult(MONTH);
        if (list != null && !list.isEmpty()) {
            String monStr = list.get(0);
            if (!StringUtil.isEmpty(monStr)) {
                if (monStr.matches("(?<!\\d)[0-9]{1,3}\\-[0-9]{1,3}(?!\\d)")) {
                    result.remove(MONTH);
                }
            }
        }
    }

    /**
     * Removes exact filler names from the list, deletes USER_NAME if none remain, and otherwise
     * clears the result for a black word, a one-character name or more than one name.
     */
    private void checkName() {
        if (result.containsKey(USER_NAME)) {
            List<String> list = getListFromResult(USER_NAME);

            if (list != null) {
                Iterator<String> it = list.iterator();
                while (it.hasNext()) {
                    String str = it.next();
                    for (String s : nameArrayForRemove) {
                        if (s.equals(str)) {
                            it.remove();
                        }
                    }
                }
            }


            // After the removals an empty list means no real name was found, so only the key is
            // dropped.
            if (list == null || list.size() == 0) {
                result.remove(USER_NAME);  //名字为0删除户名
            } else {
                String str = getFirstResultValue(USER_NAME);
                // The loop does not stop after clear(); it finishes the scan, and the later checks
                // still run.
                for (String black : blackWord) {
                    if (str != null && str.contains(black)) {
                        clear();
                    }
                }

                if(str!=null && str.length()<=1)
                {
                    clear();
                    return;
                }

                // Read again so the duplicate count reflects the entries removed above.
                list = getListFromResult(USER_NAME);
                if(list!=null&& list.size()>1)
                {
                    clear();
                }
            }
        }
    }

    /**
     * Order matters: the size rules and the key-field rule run before the per-field checks, and
     * super.filter runs last on whatever is left.
     */
    @Override
    public void filter() {
        if(result == null || result.size() == 0){
            return;
        }

        // A single field is never enough to keep a result.
        if (result.size() < 2) {
            clear();
            return;
        }

        // Two fields where one is the account number and the other is a name, address, month or
        // meter reader carry no amount, so they are cleared.
        if(result.size() == 2){
            if(result.containsKey(USER_NUMBER) && result.containsKey(USER_NAME)){
                clear();
                return;
            }
            if(result.containsKey(USER_NUMBER) && result.containsKey(ADDRESS)){
                clear();
                return;
            }
            if(result.containsKey(USER_NUMBER) && result.containsKey(MONTH)){
                clear();
                return;
            }
            if(result.containsKey(USER_NUMBER) && result.containsKey(METER_READER)){
                clear();
                return;
            }
        }

        // Account number, month and name with nothing else also carry no amount and are cleared.
        if(result.size() == 3){
            if(result.containsKey(USER_NUMBER) && result.containsKey(MONTH)){
                if(result.containsKey(USER_NAME)){
                    clear();
                    return;
                }
            }
        }

        if (!result.containsKey(USER_NUMBER) && !result.containsKey(USER_NAME) &&
                !result.containsKey(THIS_ISSUE_PAID) && !result.containsKey(ARREARS_MONEY) && !result.containsKey(PAID_ELECTRICITY) && !result.containsKey(CHONGZHI_MONEY)) {
            result.clear();
        }

        // Keeps the result only if it has at least one of the account number, amount due, arrears,
        // paid amount or top-up amount; otherwise the map is emptied directly.
        if (!result.containsKey(USER_NUMBER) && !result.containsKey(THIS_ISSUE_PAID) && !result.containsKey(ARREARS_MONEY) && !result.containsKey(PAID_ELECTRICITY) && !result.containsKey(CHONGZHI_MONEY)) {
            result.clear();
        }

        checkName();
        checkAddress();
        checkMonth();
        checkMeterReader();
        super.filter();
    }

    /**
     * Runs before super.output so the shared output sees the renamed key.
     */
    @Override
    public void output(SubCategory category) {
        List<String> monthList = getListFromResult(MONTH);
        if (monthList != null && !monthList.isEmpty()) {
            String month = monthList.get(0);
            Values values = result.get(MONTH);
            // A MONTH value ending in 日 holds a day, not a month; for an SMS categorised as 电费账单
            // its Values object moves under COPY_ELECTRICITY_TIME.
            if (month != null && month.endsWith("日") && category != null && category.getText() != null) {
                //月份以日结尾且短信为电费账单时，变成抄表时间。
                if ("电费账单".equals(category.getText())) {
                    result.put(COPY_ELECTRICITY_TIME, values);
                    result.remove(MONTH);
                }
            }
        }

        super.output(category);
    }

    /**
     * Edits each USER_NAME value in place through a ListIterator before the shared post-handling.
     */
    @Override
    public void postHandle() {
        //检查用户名
        Values values = result.get(USER_NAME);
        if(values != null){
            List<String> valueList = values.getValues();
            ListIterator<String> iter = null;
            if (valueList != null && !valueList.isEmpty()) {
                for (iter = valueList.listIterator(); iter.hasNext(); ) {
                    String s = iter.next();
                    // Strips a trailing 客户 only when at least two characters come before it:
                    // "张三客户" becomes "张三", while "王客户" is unchanged.
                    String fix = s.replaceAll("(.{2,})客户$","$1");
                    iter.set(fix);
                }
            }
        }
        super.postHandle();
    }
    /**
     * Rewrites the sms field in place; each replacement uses regex syntax, so punctuation in the
     * patterns acts as regex operators.
     */
    @Override
    public void smsNorm() {
        // For these two senders all spaces are removed, which joins labels split by spaces.
        if (sms.contains("甘肃电力") || sms.contains("国网甘肃省电力公司")) {
            sms = sms.replaceAll(" ", "");
        }
        // Without DOTALL the dot stops at a line break, so this removes from the release-time
        // label to the end of that line.
        sms = sms.replaceAll("电费发行时间.*", "");
        sms = sms.replaceAll("尊敬的客户:您好,", "");
        sms = sms.replaceAll("你好", "");
        sms = sms.replaceAll("尊敬的客户您好", "");
        sms = sms.replaceAll("尊敬的供电客户", "");
        sms = sms.replaceAll("尊敬的电力客户", "");
        sms = sms.replaceAll("(1/2)", "");
        sms = sms.replaceAll("(2/2)", "");
        // Removes a closing enquiry note through the end, but only when it mentions both 致电 and 咨询
        // after 如有疑问.
        sms = sms.replaceAll("如有疑问.*致电.*咨询.*$", "");
        // Removes a dot placed right before 元, e.g. "35.元" becomes "35元", so the amount reads as a
        // whole number.
        sms = sms.replaceAll("\\.元", "元");

        // Strips a bracketed date and/or time at the very end of the message, in month-day or
        // dash/slash form with an optional hour:minute or 时/点 time. The closing bracket is
        // optional, and even an empty "(" at the end is removed.
        sms = sms.replaceAll("\\((?:(?:20[12][0-9]年)?[0-9]{1,2}月[0123]?[0-9][号日](?:[012]?[0-9]时)?|(?<![0-9])(?:20[12][0-9][\\-/])?[01]?[0-9][\\-/][0123]?[0-9])?\\s*(?:(?:(?<![0-9])[0-2]?[0-9]:[0-6]?[0-9]:?[0-6]?[0-9]?(?![0-9\\\\.\\\\-])|(?:[0-2]?[0-9][时点][0-6]?[0-9][分]?(?:[0-6]?[0-9]秒)?)))?\\)?$", "");
        // Inserts a space before the amount-due label so it is separated from whatever text
        // precedes it.
        sms = sms.replaceAll("本月应缴电费", " 本月应缴电费");
        // When an arrears amount runs straight into a new greeting, the whole text is replaced
        // with a fixed string holding none of the original fields.
        Pattern pattern1 = Pattern.compile("欠费金额[0-9]+(?:\\.[0-9]+)?尊敬的用电客户您好");
        Matcher matcher37 = pattern1.matcher(sms);
        if (matcher37.find()) {
            sms = "啊啊啊啊啊";
        }
    }

    /**
     * Substrings that mark an address as ordinary speech or a time of day; any hit clears the
     * result.
     */
    String[] addressblack = {"请", "你", "我", "他", "昨天", "明天", "今天", "上午", "中午", "下午", "早上", "晚上"};
    /**
     * Place-type characters that let an address shorter than three characters be kept.
     */
    String[] addressWhite = {"院", "村", "巷", "区", "县", "镇", "村", "乡","路","道","街","苑","号","楼"};

    /**
     * Substrings that disqualify a user name; any hit clears the result.
     */
    String[] blackWord = {"您", "方便", "截止", "欠", "电费", "地址", "由于", "我", "客户", "尊敬", "编号"};//黑名单

    /**
     * Values dropped from the name list only on an exact match, not as substrings.
     */
    String[] nameArrayForRemove = {"用户", "茶园"};
}
