/*
 * Sets up a Category for electronic-payment messages. The constructor fills a blacklist regex and
 * a whitelist of sender signatures, and smsNorm trims trailing text from the message. filter works
 * on the result map and recognition state filled in elsewhere, so it has to run after extraction.
 * When a result looks too thin or ambiguous, filter empties it with clear() and returns no flag.
 */
package cn.calrorix.sms.Category;

import java.util.Collections;
import java.util.List;

public class EPay extends Category {

    /**
     * Private, unlike the other labels, because only filter uses it, as an alternative to
     * VERIFICATION.
     */
    private static final String CHECKCODE = "校验码";

    public static final String TIPS = "提示";
    public static final String ORDER = "订单号";
    public static final String RECEIVE_TIME = "入账时间";
    public static final String RECEIVE_AMOUNT = "收款金额";
    public static final String CHARGING_TIME = "还款时间";

    public static final String DEADLINE_TIME = "截止时间";
    public static final String REPAYMENT = "还款金额";

    public static final String TRANSACTION_TIME = "交易时间";
    public static final String CARD_TYPE = "卡类型";
    public static final String ACCOUNT = "账户";

    public static final String PAYEE = "收款方";
    public static final String BILL = "账单金额";
    public static final String PAY_AMOUNT = "付款金额";
    public static final String AUTO_CHARGING_TIME = "自动还款时间";
    public static final String TRANSACTION_MONEY = "交易金额";

    public static final String VERIFICATION = "验证码";
    public static final String REMAIN_MONEY = "剩余应还额";
    public static final String PAYER = "付款方";
    public static final String DUE_DATE = "到期还款日";
    public static final String ACCOUNT_BALANCE = "账户余额";
    public static final String TRANSACTION_TYPE = "交易类型";

    public static final String REFUND_MONEY = "退款金额";
    public static final String TRANSACTION_REMINDING = "交易提醒";

    public EPay(String phoneNum) {
        super(phoneNum);
        // Alternatives joined by | whose lookarounds exempt some contexts; for example 失败 matches
        // except right after 还款.
        blackKeyString = "与对方确认|(?<!还款)失败|已逾期|(?<!金条)借款(?!即日起正式生效|已到|最近还款)|提醒您(?!的还款日期|:\\d+元已成功放款)"
                + "|将于(?!.{4,15}(?:扣款|划扣|还款))|转让|(?<!\\d天)未归还|解约|提醒日|不需要执行(?!自动还款)" + "|恭喜您成功使用|(?<!退款)已受理|修改了登陆密码";
        whiteSignatureString = "支付宝,财付通,蚂蚁微贷,蚂蚁花呗,拉卡拉,快钱,快贷,京东,京东金融,微信支付,翼支付,花呗,京东支付,蚂蚁借呗,芝麻信用,中国银联,省呗,连连支付,宝付支付,瑞银信,易宝支付,蚂蚁基金,通联支付,银联语音支付,银联商务,融宝支付,支付通,京东钱包,"
                + "嘉联支付,钱宝支付,易极付-易生活,悦购电子券,树根支付,e乐充,零支付电子钱包,邮支付平台,翼支付新疆,财付通快捷支付,蚌埠翼支付,支付无忧乐享生活,口碑网,湖南翼支付,中金支付,环迅支付,中付支付,蚂蚁财富,"
                + "快捷通支付,云奇付,蚂蚁聚宝,手机支付,微信支付,顺手付,翼钱包,扫呗,丰田金融,11公积金,唯品金融,纵横理财,支付服务,掌钱-移动金融专家,新浪支付,苏宁,神州买买车,还呗,小花钱包,沃钱包,招联金融,马上消费金融,即有分期,百度,佰仟金融,微贷网,买单侠,51零用钱,壹钱包,去哪儿网,零花宝,平安陆金所";
        // Each comma-separated name in whiteSignatureString becomes its own entry in
        // whiteSignature.
        Collections.addAll(this.whiteSignature, whiteSignatureString.split(","));
    }

    @Override
    public void filter() {
        // One extracted field is not enough; a result holding only 账单金额 is cleared.
        if (result.size() <= 1) {
            clear();
            return;
        }
        // 验证‘账户’关键词
        List<String> nums = getListFromResult(EPay.ACCOUNT);
        // More than one value under 账户 leaves the account ambiguous, so the whole result is
        // dropped.
        if (nums != null && nums.size() > 1) {
            clear();
            return;
        }
        String val;
        if (result.containsKey(EPay.TRANSACTION_TIME)) {
            val = (String) result.get(EPay.TRANSACTION_TIME).getValues().get(0);
            // matches needs the whole value, so "1/3" is removed but "11/3" is kept; the removal
            // also lowers result.size() for the checks below.
            if (val.matches("1/[234]")) {
                result.remove(EPay.TRANSACTION_TIME);
            }
        }
        // 校验'卡类型'
        if (EPay.TRANSACTION_REMINDING.equals(recognition.getSubCategory())
                && result.size() == 2
                && result.containsKey(EPay.ACCOUNT)
                && result.containsKey(EPay.CARD_TYPE)) {
            clear();
            return;
        }
        // A code plus an account and nothing else (e.g. 验证码 and 账户) is treated as a verification
        // message, not a payment.
        if (result.size() == 2
                && (result.containsKey(CHECKCODE)
                || result.containsKey(EPay.VERIFICATION))
                && result.containsKey(EPay.ACCOUNT)) {
            clear();
            return;
        }
    }

    @Override
    public void postHandle() {
        super.postHandle();
    }

    @Override
    public void smsNorm() {
        // Each replaceAll cuts from its marker phrase to the end, dropping trailing promotional
        // text.
        sms = sms.replaceAll("您可.*$", "");
        sms = sms.replaceAll("最后.天.抢.*$", "");
        sms = sms.replaceAll("福利来啦.*$", "");
    }
}
