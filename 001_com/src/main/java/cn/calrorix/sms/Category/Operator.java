/*
 * Classifies SMS messages as operator reminders and routes them to subcategory handlers. cateCheck
 * rejects senders starting with "9". It accepts "1069" senders only when their bracketed signature
 * passes the suffix tests. Other senders are accepted unless the body hits the hotel/travel
 * blacklist. specialSub picks a keyword list by subcategory code and returns the first matching
 * key from the extracted data.
 */
package cn.calrorix.sms.Category;

import cn.calrorix.sms.Util.StaticUtil;
import cn.calrorix.sms.model.SubCate;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Operator extends BaseCategory {

    /**
     * Matches a 2 to 10 character signature wrapped in square or 【】 brackets, at either the start
     * or the end of the body.
     */
    private static final Pattern signPattern = Pattern.compile("(?:^[\\[【][^\\[\\]【】]{2,10}[\\]】]|[\\[【][^\\[\\]【】]{2,10}[\\]】]$)");
    private static final String OPERATOR_REMIND = "运营商提醒", OPERATOR_REMIND_CODE = "10FFFFFF";
    private static final String FLOW_REMIND = "流量提醒", RECHARGE_REMIND = "充值提醒", BALANCE_REMIND = "余额提醒", BILL_REMIND = "账单提醒", PACKAGE_RESUME_REMIND = "套餐消费提醒";
    private static final String RECHARGE_SUCCESS = "充值成功";

    public Operator(String tableName) {
        super(tableName);
        this.setGeneralSubCateName(OPERATOR_REMIND);
        this.setConfLines(StaticUtil.operatorConfLines);
        this.setGeneralSubCateCode(OPERATOR_REMIND_CODE);
    }

    /**
     * Keyword order outranks map order: for each keyword in turn it scans all keys and returns the
     * first key containing it, e.g. keyword "剩余" matches key "剩余流量". Among several matching keys
     * for one keyword, the winner depends on the map's iteration order.
     */
    private String getTargetKey(Map<String, String> data, String[] keys) {

        if (keys == null || keys.length == 0) {
            return null;
        }
        for (String key : keys) {
            for (Map.Entry<String, String> pairs : data.entrySet()) {
                if (pairs.getKey().contains(key))
                    return pairs.getKey();
            }
        }
        return null;
    }


    @Override
    public boolean cateCheck(String phoneNumber, String msgBody) {
        if (phoneNumber.startsWith("9")) {
            return false;
        }
        if (phoneNumber.startsWith("1069")) {
            Matcher matcher = signPattern.matcher(msgBody);
            if (matcher.find()) {
                // Brackets are stripped so the suffix and equality tests compare only the
                // signature text.
                String sign = matcher.group().replaceAll("[\\]\\[【】]", "");
                return sign.endsWith("移动") || sign.endsWith("通信") || sign.endsWith("充值") || sign.equals("百电通");
            } else {
                return false;
            }
        } else {
            return !operatorBlackKeyPattern.matcher(msgBody).find();

        }

    }

    private static String operatorBlackKeyRegex = "去哪儿网|酒店|旅舍|旅社";
    private static Pattern operatorBlackKeyPattern = Pattern.compile(operatorBlackKeyRegex);

    @Override
    public BaseSubCategory getBaseSubCategory(SubCate subCate) {
        if (subCate.getSubCateName().equals(FLOW_REMIND)) {
            return new OperatorFlowRemind(subCate);
        }

        if (subCate.getSubCateName().equals(RECHARGE_REMIND)) {
            return new OperatorRechargeRemind(subCate);
        }

        if (subCate.getSubCateName().equals(BILL_REMIND)) {
            return new OperatorBillRemind(subCate);
        }
        if (subCate.getSubCateName().equals(BALANCE_REMIND)) {
            return new OperatorBalanceRemind(subCate);
        }
        if (subCate.getSubCateName().equals(RECHARGE_SUCCESS)) {
            return new RechargeSuccessOperator(subCate);
        }
        if (subCate.getSubCateName().equals(PACKAGE_RESUME_REMIND)) {
            return new OperatorPackageConsumeRemind(subCate);
        }
        // Names outside the six known subcategories yield null.
        return null;
    }

    @Override
    public String specialSub(String subCateCode, Map<String, String> data) {
        // Unrecognised codes leave this array empty, so the method returns null.
        String[] keys = new String[0];
        if ("10FF03FF".equals(subCateCode)) {
            keys = new String[]{"欠费", "应缴", "缴费", "话费", "可用", "透支", "余额"};
        } else if ("10FF53FF".equals(subCateCode)) {
            keys = new String[]{"套餐外", "剩余", "还剩", "还有", "已使用", "已用"};
        } else if ("10FF63FF".equals(subCateCode)) {
            // Same keywords as the previous code, but used-amount words are tried before
            // remaining-amount words.
            keys = new String[]{"套餐外", "已使用", "已用", "剩余", "还剩", "还有"};

        } else if ("10FF7FFF".equals(subCateCode)) {
            keys = new String[]{"账户", "帐户", "余额", "额度"};
        } else if ("10FF84FF".equals(subCateCode)) {
            keys = new String[]{"合计", "总额", "累计", "实时", "话费"};

        }
        if (keys.length != 0) {
            return getTargetKey(data, keys);
        }
        return null;
    }
}
