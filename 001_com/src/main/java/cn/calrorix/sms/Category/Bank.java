/*
 * Bank-message category that rewrites an SMS into a normalized form, extracts labelled fields
 * through the inherited recognition pipeline, and then prunes or rewrites the extracted result.
 * smsNorm trims promotional and instruction tails from the text. recognition defers to the parent
 * and falls back to the shared BankPatch when nothing is extracted. filter discards ambiguous or
 * too-thin results per sub-category. postHandle tidies the transaction type and moves a full-date
 * bill month into the bill-time key. Result keys are the label strings declared below, and
 * sub-category names are compared against recognition.getSubCategory().
 */
package cn.calrorix.sms.Category;

import cn.calrorix.sms.Entity.Recognition;
import cn.calrorix.sms.Regex.Values;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The label strings double as keys into the inherited result map.
 */
public class Bank extends Category {
    /**
     * Sub-category names are final and are compared by value in filter through isOptionSubCategory
     * and equals.
     */
    public final static String BANK_NOTIFICATION = "银行通知";
    public final static String TRANSACTION_TIPS = "交易提醒";
    public final static String TRANSACTION_FAILED = "交易失败提醒";
    public final static String CREDIT_CARD_REPAYMENT_TIPS = "信用卡还款提醒";
    public final static String FUND_DEPOSIT = "公积金缴存提醒";
    public final static String FUND_DRAW = "公积金提取提醒";
    public final static String FUND_ADJUST = "公积金调整提醒";
    public final static String FUND_INTEREST_SETTLE = "公积金结息提醒";
    public final static String POINT_TIPS = "积分提醒";
    public final static String CREDIT_CARD_REPAYMENT_SUCCESS = "信用卡还款成功";
    public final static String CREDIT_CARD_REPAYMENT_FAILED = "信用卡还款失败";
    public final static String CREDIT_CARD_REFUND_SUCCESS = "信用卡退款成功";
    public final static String CREDIT_CARD_LIMIT_TIPS = "信用卡额度提醒";
    public final static String CREDIT_CARD_LIMIT_SUCCESS = "信用卡额度调整成功";
    public final static String CREDIT_CARD_LIMIT_FAILED = "信用卡额度调整失败";
    public final static String LOAN_REPAYMENT_TIPS = "贷款还款提醒";
    public final static String INSTALMENT_TIPS = "分期提醒";
    public final static String BALANCE_TIPS = "余额提醒";
    public final static String ACTIVATION_TIPS = "激活提醒";
    public final static String LOAN_REPAYMENT_SUCCESS = "贷款还款成功";
    public final static String LOAN_SUCCESS = "贷款发放成功";
    /**
     * Field labels are non-final statics and are used as result keys; CARD_DUE_DATE and
     * POINT_DUE_DATE hold the same text, so they address one and the same entry.
     */
    public static String ACCOUNT = "账号";
    public static String CARD_TYPE = "卡类型";
    public static String TRANSACTION_TIME = "交易时间";
    public static String TRANSACTION_MONEY = "交易金额";
    public static String TRANSACTION_TYPE = "交易类型";
    public static String EFFECTIVE_TIME = "生效时间";
    public static String MODIFY_TIME = "修改时间";
    public static String MINIMUM_REPAYMENT = "最低还款额";
    public static String MINIMUM_OTHER_REPAYMENT = "外币最低还款额";
    public static String MINIMUM_REPAYMENT_REMAIN = "最低还款额剩余未还金额";
    public static String DUE_DATE = "到期还款日";
    public static String CARD_DUE_DATE = "到期时间";
    public static String OVERDUE_NUM = "逾期期数";
    public static String OVERDUE_MONEY = "逾期金额";
    public static String OVERDUE_DAYS = "逾期天数";
    public static String RELEASE_TIME = "发放日期";
    public static String LOAN_MONEY = "贷款金额";
    public static String CREDITS = "信用额度";
    public static String TEMPORARY_CREDITS = "临时额度";
    public static String CASH_LIMIT = "取现额度";
    public static String INITIAL_REPAYMENT_TIME = "首期还款日";
    public static String INITIAL_STAGE_REPAYMENT = "首期还款额";
    public static String EACH_STAGE_MONEY = "每期还款额";
    public static String INSTALMENT_AMOUNT = "分期金额";
    public static String POINT_DUE_DATE = "到期时间";
    public static String CHARGING_TIME = "还款时间";
    public static String REPAYMENT_TIME = "缴费时间";
    public static String BILL_MONTH = "账单月份";
    public static String BILL_TIME = "账单时间";
    public static String BILL_REPAYMENT = "账单金额";
    public static String INTEREST_MONEY = "应还利息";
    public static String ACCOUNT_BALANCE = "账户余额";
    public static String BILL_OTHER_REPAYMENT = "外币账单金额";
    public static String ACCOUNT_OTHER_BALANCE = "外币账户余额";
    public static String AVAILABLE_CREDITS = "可用额度";
    public static String AVAILABLE_CASH = "可用取现额度";
    public static String AVAILABLE_BALANCE = "可用余额";
    public static String INTEREST_SETTLEMENT_MONRY = "结息金额";
    public static String DEADLINE_TIME = "截止时间";
    public static String VERIFICATION = "验证码";
    public static String LOAN_BALANCE = "贷款余额";
    public static String OVERFLOW_PAYMENT = "溢缴款";
    public static String INTEREST = "利率";
    public static String REFUND_MONEY = "退款金额";
    public static String SHOULD_REPAYMENT = "应还金额";
    public static String REMAINING_REPAYMENT = "剩余应还额";
    public static String REMAIN_MINIMUM_REPAYMENT = "剩余最低还款额";
    public static String TOTAL_POINT = "累积积分";
    public static String NEW_POINT = "新增积分";
    public static String REMAIN_POINT = "剩余积分";
    public static String DUE_POINT = "到期积分";
    public static String CONSUME_POINT = "消费积分";
    public static String TRANSACTION_WAY = "交易方式";
    public static String TRANSACTION_TYPE_ALIAS = "交易内容";
    public static String OVERDRAFT = "欠款";
    public static String AVAILABLE_INSTALMENT_AMOUNT = "可分期金额";
    public static String CURR_INSTALMENT_NUM = "当前期数";
    public static String TOTAL_INSTALMENT_NUM = "分期期数";
    public static String EACH_STAGE_PRINCIPAL = "每期本金";
    public static String EACH_STAGE_DEDUCTIONS = "每期手续费";
    public static String PRINCIPAL = "本金";
    public static String DEDUCTIONS = "手续费";
    public static String ORDER = "订单号";
    public static String PASSWORD = "密码";
    public static String TO_BE_CREDITED = "待入账金额";
    public static String LOAN_TYPE = "贷款类型";
    public static String LOAN_STATUS = "贷款状态";
    public static String DIFFERENCE_MONEY = "需补存金额";
    public static String SERVICE = "服务名称";
    public static String REPAYMENT = "已还金额";
    public static String SERVICE_FEE = "服务费";
    public static String SERVICE_STATUS = "状态";
    public static String TEMPORARY_OTHER_CREDITS = "外币临时额度";
    public static String REPORT_LOSS_TIME = "挂失时间";
    public static String REPAYMENT_WAY = "还款方式";
    public static String ACTIVATION_TIME = "开卡时间";
    public static String VALID_TIME = "有效期";
    public static String PROCESS_TIME = "办理时间";
    /**
     * Length limit passed to changeKeyByValueLength for the cleaned transaction type in
     * postHandle.
     */
    public final static int LENGTH_OF_TRANSACTION_TYPE = 6;
    public static String LOAN_ACCOUNT = "还款账号";
    /**
     * Static but reassigned by every constructor call, so all Bank instances use whichever
     * BankPatch was built last.
     */
    public static BankPatch bankPatch;

    public Bank(String category) {
        super(category);
        // The patch is built with the same category name so its fallback result is labelled like
        // this one's.
        bankPatch = new BankPatch(category);
        // blackPhones and blackKeyString are inherited; the regex is one long alternation whose
        // branches often carry lookarounds so a phrase counts only in some contexts, e.g. 预授权
        // matches unless followed by a digit, 交易人民币 or 完成.
        blackPhones.add("10086");
        blackKeyString = "信用卡额度变现金|特约取款|预授权(?!\\d|交易人民币|完成)|扣费失败|累计交易|寄出|预算|股市|小贴士|抵扣|溢缴款|额度将?恢复为|利率调整|正在通过(电话)银行申请|确认本人使用|已被停用|美元账单|申请.*预借现金|(?<!贷款)将于[年月日0-9]+扣款|账单已过|逾期超过.*将|\\*{4}|已超过?信用额度|(?:新西兰|瑞士法郎|新加坡)元|本期账单[美日]元|交易如下:|境外|将关户|(?<!\\]您\\d{1,2}月的信用卡账单|本期|本期账单)未还金额(?!为)|没有透支款项|(?<!尚余(?:\\d|\\d[\\d\\.]{0,9}\\d))人民币未还|卡将于|(?<!开通电子)社保(?!收入\\d|(?:养老金)?代发|交易|完成|发放)|电话银行人工查询尾号|^\\[.{2,6}银行\\].+?您在(?:去哪儿网)[一-龥]{3,5}成功贷款\\d|币种账户好享贷修改成功|BANCS号|可将[\\d\\.]+元申请分\\d+期.*前回.*可直接申请|转账[0-9\\.]+元至活期\\+|请审批[\\u4e00-\\u9fa5]{0,4}业务";
    }

    @Override
    public void filter() {
        // The parent's filtering runs first, so every check below sees its already reduced result.
        super.filter();
        // An instalment offer with a period count reports its due date only as context, so
        // DUE_DATE is dropped instead of kept as a field.
        if (result.containsKey(AVAILABLE_INSTALMENT_AMOUNT) && result.containsKey(TOTAL_INSTALMENT_NUM) && result.containsKey(DUE_DATE))
            result.remove(DUE_DATE);
        // Several period counts cannot be told apart, so the key is removed while the rest of the
        // result survives.
        List<String> totalInstalmentNums = getListFromResult(TOTAL_INSTALMENT_NUM);
        if (totalInstalmentNums != null && totalInstalmentNums.size() > 1) {
            result.remove(TOTAL_INSTALMENT_NUM);
        }
        // Unlike the period count, more than one account or bill amount makes the whole result
        // ambiguous, so clear() is called and filtering stops.
        List<String> accounts = getListFromResult(ACCOUNT);
        if (accounts != null && accounts.size() > 1) {
            clear();
            return;
        }
        List<String> billRepayments = getListFromResult(BILL_REPAYMENT);
        if (billRepayments != null && billRepayments.size() > 1) {
            clear();
            return;
        }
        // A single extracted field is treated as too little to keep.
        if (result.size() == 1) {
            clear();
            return;
        }
        // Notifications and transaction tips must name an account or a repayment account to be
        // kept.
        if (isOptionSubCategory(recognition.getSubCategory(), BANK_NOTIFICATION, TRANSACTION_TIPS)) {
            if (!result.containsKey(ACCOUNT) && !result.containsKey(LOAN_ACCOUNT)) {
                clear();
                return;
            }
        }
        if (isOptionSubCategory(recognition.getSubCategory(), CREDIT_CARD_REPAYMENT_FAILED, CREDIT_CARD_REPAYMENT_TIPS, CREDIT_CARD_REPAYMENT_SUCCESS, BANK_NOTIFICATION, CREDIT_CARD_LIMIT_SUCCESS)) {
            // For these card sub-categories, a result holding only account and card type carries
            // no transaction data, e.g. {账号, 卡类型} is cleared.
            if (result.size() == 2 && result.containsKey(ACCOUNT) && result.containsKey(CARD_TYPE)) {
                clear();
                return;
            }
        }
        // Instalment tips need at least one amount-style key from the comma-joined list checked by
        // isContainsKey.
        if (recognition.getSubCategory().equals(INSTALMENT_TIPS)) {
            if (!isContainsKey(INSTALMENT_AMOUNT + "," + AVAILABLE_INSTALMENT_AMOUNT + "," + INITIAL_STAGE_REPAYMENT + "," + EACH_STAGE_MONEY, result)) {
                clear();
                return;
            }
        }
        if (recognition.getSubCategory().equals(TRANSACTION_TIPS)) {
            if (!isContainsKey(TRANSACTION_MONEY, result)) {
                clear();
                return;
            }
        }
        // Results in these sub-categories reach clear() at this point whatever fields they hold,
        // so for them the earlier sub-category checks do not change the outcome.
        if (isOptionSubCategory(recognition.getSubCategory(), POINT_TIPS, INSTALMENT_TIPS, BANK_NOTIFICATION, LOAN_SUCCESS, ACTIVATION_TIPS, BALANCE_TIPS, CREDIT_CARD_REPAYMENT_FAILED, TRANSACTION_FAILED)) {
            clear();
            return;
        }
        // Repayment success and tips need three or more fields, e.g. account, card type and
        // amount.
        if (isOptionSubCategory(recognition.getSubCategory(), CREDIT_CARD_REPAYMENT_SUCCESS, CREDIT_CARD_REPAYMENT_TIPS) && result.size() <= 2) {
            clear();
            return;
        }
        // Final pass: any key holding two or more values clears the result, so only single-valued
        // fields leave filter.
        for (Map.Entry<String, Values> entry : result.entrySet()) {
            if (entry.getValue().getValues().size() >= 2) {
                clear();
                return;
            }
        }
    }

    @Override
    public void postHandle() {
        // Only the first TRANSACTION_TYPE value is cleaned, and it is written back at index 0 of
        // the list returned by getListFromResult.
        super.postHandle();
        List<String> values = getListFromResult(TRANSACTION_TYPE);
        if (values != null && !values.isEmpty()) {
            String value = values.get(0);
            // A fully bracketed value loses its brackets, e.g. "[消费]" becomes "消费"; then a leading
            // 要求, a trailing optional comma plus 金额, and runs of two or more whitespace characters
            // are removed.
            if (value.matches("\\[.+\\]")) {
                value = value.replaceAll("[\\[\\]]", "");
            }
            value = value.replaceAll("^要求", "")
                    .replaceAll(",?金额$", "")
                    .replaceAll("\\s{2,}", "");
            values.set(0, value);
        }
        if (result.containsKey(BILL_MONTH)) {
            List<String> billMonths = getListFromResult(BILL_MONTH);
            if (billMonths != null && billMonths.size() == 1) {
                String billMonth = billMonths.get(0);
                // A single bill month without 本 but with 日 is a full day, e.g. "5月20日", so it is
                // moved under BILL_TIME with matching default and display text; if BILL_TIME
                // already exists, the month entry is simply dropped.
                if (billMonth != null && !billMonth.contains("本") && billMonth.contains("日")) {
                    Values vs = result.get(BILL_MONTH);
                    result.remove(BILL_MONTH);
                    if (!result.containsKey(BILL_TIME)) {
                        vs.setDefaultText(BILL_TIME);
                        vs.setShowText(BILL_TIME);
                        result.put(BILL_TIME, vs);
                    }
                }
            }
        }
        // Runs after the cleaning above so the length test sees the trimmed text.
        changeKeyByValueLength(TRANSACTION_TYPE, TRANSACTION_TYPE_ALIAS, LENGTH_OF_TRANSACTION_TYPE);
    }

    @Override
    public Recognition recognition(String categoryName, String sms) {
        // A null recognition, a null result, or an empty result all trigger the fallback.
        Recognition recognition = super.recognition(categoryName, sms);
        if (recognition == null
                || recognition.getResult() == null
                || recognition.getResult().size() <= 0) {
            // The patch receives oriSms rather than the sms field that smsNorm rewrites.
            return bankPatch.recognition(categoryName, oriSms);
        }
        return recognition;
    }

    @Override
    public void smsNorm() {
        // Matches a card-issuer signature at the very end, either Chinese text followed by
        // 信用卡[...] or a bracket ending in 信用卡].
        Pattern pattern = Pattern.compile("(?:[\\u4E00-\\u9FFF]+信用卡\\[.+\\]|\\[.+信用卡\\])$");
        Matcher matcher = pattern.matcher(sms);
        // The signature is copied to the front only when the rest of the text never mentions 信用卡
        // or 贷记卡, e.g. "尾号1234消费100元[某行信用卡]" becomes "[某行信用卡] 尾号1234消费100元[某行信用卡]"; replace
        // removes every occurrence of the signature before the test.
        if (matcher.find() && !sms.replace(matcher.group(), "").matches(".*(信用卡|贷记卡).*")) {
            sms = matcher.group() + " " + sms;
        }
        // Each step mostly cuts from a boilerplate phrase to the end, and later steps run on
        // already shortened text, so reordering changes what survives; negative lookaheads keep
        // phrases that carry fields, such as 我行将于到期还款日6月4日. Later steps join spaced dates like
        // "2019 年 11 月 25 日" into "2019年11月25日", split "2020-01-0112:30:00" into date and time,
        // and drop page marks like "(1/2)".
        sms = sms.replaceAll("(?:感谢|欢迎|敬[请表]|您可|祝您|谢谢).*$", "")
                .replaceAll("(([0-9/月日]+前|现在)可?(办理|回复|通过)).*$", "")
                .replaceAll("((分[0-9]+期还款)?回复|编辑|发送(?!短信]|序号)).*$", "")
                // 当日借款，我行将于到期还款日6月4日为您自动扣款，再享免息期
                .replaceAll("(?<!签约|办理|开通|注销|收到)我行(?!将于到期还款日\\d+月|用卡记录|车贷本期|(?:个人|住房)贷款|的贷款(?:扣款日)?|合同号[A-Z0-9]+的借款|微信服务号).*$", "")
                .replaceAll("邀您.*$", "")
                .replaceAll("(合计费率|分期[0-9]+期及以上|可申请按?([0-9/]{4,}|本)期).*$", "")
                .replaceAll("若未.*(?=最后还款日)", "")
                .replaceAll("若[因要您未已非].*$", "")
                .replaceAll("如([遇需您有](?!\\)\\.请最晚于此还款日前一日[0-9]+时前足额存款|分期还款|.*尾号\\d)|已(?!于)|不足).*$", "")
                .replaceAll("(?:(?:微信)?(?:关注|绑定?)|可加).*$", "")
                .replaceAll("(登[陆录]).*$", "")
                .replaceAll("搜索微信公众号.*$", "")
                .replaceAll("点击.*服务", "")
                .replaceAll("即日(?:起(?!您|.天内)至?|在|生效|畅享).*$", "")
                .replaceAll("请您?(?:确[保](?!在[0-9月日]+前)|点击|检查|查[询收看]|登录|关注|核[对实]|联系|致电|留意|注意(?!及时还款)|妥善|[至以勿]).*$", "")
                .replaceAll("为了?(?:保[持护障证]|避免|维护|确保).*$", "")
                .replaceAll("(?:以[免便]).*$", "")
                .replaceAll("持..(?:银行)?信用卡.*$", "")
                .replaceAll("(?:特别提示|详[情见洽询]).*$", "")
                .replaceAll("(?:致电|拨打).*$", "")
                .replaceAll("本(?:[行卡](?!ATM(?:人民币|转入|存款)|人民币可用额度|[\\u4e00-\\u9fa5]{2,3}支行办理的[\\u4e00-\\u9fa5]{2,4}贷款)|短信|内容|信息).*$", "")
                .replaceAll("(APP理财|猛戳|[0-9]{1,2}月期间).*$", "")
                .replaceAll("账户卡存金额", "账户卡存入金额")
                // 2019 年 11 月 25 日
                .replaceAll("([0-9]+) 年 ?([0-9]+) 月 ?([0-9]+) ?日", "$1年$2月$3日")
                .replaceAll("([0-9]+月) ([0-9]+日)", "$1$2")
                .replaceAll("([0-9]+) (月) ?([0-9]+) ?(日) ?([0-9]+) (时) ?([0-9]+) ?(分)", "$1$2$3$4$5$6$7$8")
                .replaceAll("([0-9]{4})-([0-9]{2})-([0-9]{2})([0-9]{2}):([0-9]{2}):([0-9]{2})", "$1-$2-$3 $4:$5:$6")
                .replaceAll("(?<=[0-9]) 元", "元")
                .replaceAll("\\([1-9]/[1-9]\\)", "")
                .replaceAll("用途.*$", "")
                .replaceAll("今日累计[^,]+", "")
                .replaceAll("((摘要|附言):(?!撤销|[\\u4e00-\\u9fa5]{0,4}汇款失败)|还在为).*$", "")
                .replaceAll("(分期限时).*$", "")
                .replaceAll("(?<!信用卡已)逾期.*超过.*天.*将.*$", "")
                .replaceAll("马上分期.*成功后.*前.*办理.*$", "")
                .replaceAll("月末狂欢趴.*$", "")
                .replaceAll("小浦同游.*$", "")
                .replaceAll("可将账单中人民币[0-9,.]+元分\\d{1,2}期.*$", "")
                .replaceAll("信用卡转出\\.$", "")
                .replaceAll("\\d-\\d月分期更可.*$", "");
    }
}
