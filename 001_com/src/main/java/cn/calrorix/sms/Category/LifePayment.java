/*
 * Category for utility-bill messages, mostly electricity. Declares string constants holding the
 * Chinese names of bill fields, such as account balance, household number, meter readings and the
 * tiers of electricity charges. smsNorm leaves the text unchanged, and filter, postHandle and
 * output do nothing beyond the Category behaviour.
 */
package cn.calrorix.sms.Category;

import cn.calrorix.sms.Regex.SubCategory;

/**
 * 生活缴费
 */


public class LifePayment extends Category {
    public LifePayment(String sms) {
        super(sms);
    }

    public static final String ACCOUNT_BALANCE = "账户余额";
    public static final String ADDRESS = "地址";
    public static final String BILL_TIME = "账单时间";
    public static final String CARD_NUMBER = "卡号";
    public static final String CHARGING_TIME = "计费时段";
    public static final String COPY_TABLE_CODE = "抄见表码";
    public static final String CURRENT_TARIFF = "本期电费";
    public static final String ELECTRICITY_PAID = "已缴电费";
    public static final String ERDANGDIANFEI = "二档增量电费";
    public static final String JIETIJIZHUNDIANFEI = "阶梯基准电费";
    public static final String LAST_MONTH_USE_ELECTRICITY = "上月行度";
    public static final String PAYMENT_TIME = "缴费时间";
    public static final String POWER_USED = "用电量";
    public static final String SANDANGDIANFEI = "三档增量电费";
    public static final String THIS_MONTH_USE_ELECTRICITY = "本月行度";
    public static final String TOTAL_ELECTRIC_CHARGE = "总欠电费";
    public static final String UNPAID_ELECTRICITY = "未缴电费";
    public static final String USER_ID = "户号";
    public static final String LAST_TIME = "截止时间";
    public static final String USER_NAME = "户名";
    public static final String YUCUNDIANFEI = "预存电费";

    public static final String TIPS = "提示";
    public static final String PAY_ELECTRICITY_BILLS = "应缴电费";

    /**
     * The body is empty and does not call the superclass version, so text in this category is not
     * rewritten at all.
     */
    @Override
    public void smsNorm() {

    }

    @Override
    public void filter() {
        super.filter();
    }

    @Override
    public void postHandle() {
        super.postHandle();
    }

    /**
     * Passes the subcategory straight to Category.output with no change.
     */
    @Override
    public void output(SubCategory sc) {
        super.output(sc);
    }
}
