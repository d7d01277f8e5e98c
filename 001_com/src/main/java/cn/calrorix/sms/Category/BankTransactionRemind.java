/*
 * Parses bank transaction-reminder messages as a BaseSubCategory. The constructor hands
 * value-length limits, noise regexes and blacklist regexes to the base class. subPreProcess moves
 * the 元 inside bracketed RMB amounts, while subPreFilter and normalization pass input through
 * unchanged. postHandle cleans the extracted key-value map, and subCheck then decides whether the
 * result is acceptable. Keys ending in extra spaces are treated as repeats of a field: postHandle
 * drops or promotes some of them and subCheck rejects the rest.
 */
package cn.calrorix.sms.Category;

import cn.calrorix.sms.Util.MoneyUtil;
import cn.calrorix.sms.model.SubCate;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class BankTransactionRemind extends BaseSubCategory {

    private static final String MONEY = "交易金额";
    private static final String ACCOUNT = "账号";
    private static final String TYPE = "交易类型";
    private static final String TIME = "交易时间";
    private static final int MAX_VALUE_LENGTH = 38;

    /**
     * Keys that can stand in for MONEY: subCheck accepts any of them in its place, and postHandle
     * drops them when their value is shorter than 2 characters.
     */
    private static final String[] MONEY_ALIAS = new String[]{"未知金额","捷信金额","零扣金额","卡通金额","农村低保金额","卷烟金额","赎回金额","银行转证券金额","国工金额",
            "泰康金额","POS个人金额","学费金额","定转活金额","联手金额","营业金额","ZFB金额","本年金额","理财金额","百糯通知金额","掌银账户金额","劳保费金额","短信费金额","团险金额"};
    /**
     * Passed to setNoiseRegexs; most patterns end in .*$ and so cover everything from their
     * trigger to the end of the text.
     */
    private static final String[] noiseRegexs = {"消费满[\\d\\.]+元.*$", "询\\d+.*$", "回复.*$", "下载.*$", "\\d+元秒杀.*$", "请拨.*$","将于\\d"};


    /**
     * Passed to setBlackKeyRegexs; they cover texts such as failed or cancelled trades, loan and
     * instalment notices, and repayment reminders.
     */
    private static final String[] blankKeyRegexs = {"已成功签约", "当期应还款金额", "应归还贷款", "可分期金额", "贷款第\\d+期", "确保.{0,30}余额充足","已(?:成功)?足[够额][扣还]款","分期产品已受理","应还款金?额","申请使用人民币分\\d+期偿还","剩余应还","分期.?成功","成功办理","办理成功","应自动还款[\\d\\.]+元",
                                                          "未还款金额.[\\d\\.]+元","本[期月](?:还款金额|还应还款)","自动(还款.[\\d\\.]+元(?!至尾号)|扣款失败)","(?:现已|已经)逾期","均可.*","请\\d+日内回复.*","已受理.{0,30}申请","额度变更为","导致失败","预授权冻结资金已确认",
                                                          "(?:[\\d\\.]+(?:元(?:人民币)?|港币|美元)|交易|优抚打卡|(?:取现|消费|交易)(?:RMB|人民币)\\d[0-9\\.]*)(?:未成功|失败|已?撤销|已?取消)","交易(?:未|不)成功","存[入有]足[够额]的?(?:资金|金额|款项)",
                                                          "以免逾期影响征信","密码错误","未达到您约定的","交易失败","结清贷款","将有.*欠款即将到期","利息费用","每期还款额","收款人未在期限内进行收款","(?<!转账转出\\[|发生一笔代发|地税|一卡通)社保(?!发放|缴费)",
                                                          "取现未成功","信用卡(?:激活成功|尚未激活|额度变现金)","我行已冻结","贷款[^,\\.]+发放","金额为\\d+(?:\\.\\d+)?元的贷款","编号\\d+的贷款","预计还款金额为","欠款拖欠已达","请审批[\\u4e00-\\u9fa5]{0,4}业务",
                                                          "因交易金额大或笔数过多未成功","请及时存款","由于[\\u4e00-\\u9fa5]+,执行失败","存款为余额","分期申请失败","额度不足而?失败","余额不足.未能扣款成功","转账[0-9\\.]+元至活期\\+","摘要:(撤销|[\\u4e00-\\u9fa5]{2,4}汇款失败)","POS收入\\(撤销\\)","因未输入密码而失败"};

    public BankTransactionRemind(SubCate subCate) {
        super(subCate);
        setVALUE_MIN_LENGTH(1);
        setNoiseRegexs(noiseRegexs);
        setBlackKeyRegexs(blankKeyRegexs);
        setVALUE_MAX_LENGTH(MAX_VALUE_LENGTH);
    }

    /**
     * 是否包含其它可以顶替钱的指标
     */
    private boolean hasOtherAlias(LinkedHashMap<String, String> keyValues) {
        // A null map counts as having no alias.
        if (keyValues != null) {
            for (String alias : MONEY_ALIAS) {
                if (keyValues.containsKey(alias)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Moves a trailing 元 into the bracket, so [人民币100.00]元 becomes [人民币100.00元]; $1 holds the RMB
     * prefix with its digits and $2 holds the 元.
     */
    @Override
    public String subPreProcess(String originX, String x) {
        // 格式化[人民币100.00]元
        return x.replaceAll("\\[(人民币[\\d\\.]+)\\](元)", "\\[$1$2\\]");
    }

    /**
     * No message is rejected at this stage.
     */
    @Override
    public Err subPreFilter(String originX, String x) {
        return ConsErr.ERR_OK;
    }

    @Override
    public String normalization(String originX, String x) {
        return x;
    }



    @Override
    public LinkedHashMap<String, String> postHandle(LinkedHashMap<String, String> keyValuesMap, String x) {
        // Key of the next repeated trade time to drop. Each removal adds one more space, so
        // repeats with one and then two trailing spaces are removed when they come in that order.
        String time = "交易时间 ";
        boolean hasAnnul = false;//A笔回账一笔
        for (Iterator<Map.Entry<String, String>> iterator = keyValuesMap.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, String> entry = iterator.next();
            MoneyUtil.dealRedundantPrefix(entry);//去除钱的前缀修饰词
            // 排除卡类型-银行卡
            if (entry.getKey().equals("卡类型") && entry.getValue().equals("银行卡")) {
                iterator.remove();
            }
            // 排除交易金额小于2
            if (entry.getKey().equals("交易金额") && entry.getValue().length() < 2) {
                iterator.remove();
            }
            // 排除其它专家指标的金额小于2
            for (String alias : MONEY_ALIAS) {
                if (alias.equals(entry.getKey()) && entry.getValue().length() < 2) {
                    iterator.remove();
                    break;
                }
            }
            //A笔回账一笔
            if (entry.getKey().equals(TYPE) && entry.getValue().matches(".*(?<!转出)一笔(?!工资交易).*")) {
                iterator.remove();
                hasAnnul = true;
            }
            if(entry.getValue().endsWith(",") || entry.getValue().endsWith(".")){
                entry.setValue(entry.getValue().replaceAll("[,\\.]$",""));
            }
            // 去重交易时间
            if (entry.getKey().equals(time)) {
                iterator.remove();
                time = time + " ";
            }
        }
        //交易特征替换为银行卡标准的"交易类型"
        String transType = keyValuesMap.get(TYPE);
        // Types over 6 characters move to Bank.TRANSACTION_TYPE_ALIAS, which goes at the end of
        // the map; a 7-character value, for example, leaves TYPE empty.
        if (transType != null && transType.length() > 6) {
            keyValuesMap.remove(TYPE);
            keyValuesMap.put(Bank.TRANSACTION_TYPE_ALIAS, transType);
        }
        //因为A笔回账一笔,所以用多余的交易类型补上
        if (hasAnnul && keyValuesMap.get(TYPE) == null) {
            transType = keyValuesMap.get(TYPE + " ");
            if (transType != null) {
                keyValuesMap.remove(TYPE + " ");
                keyValuesMap.put(TYPE, transType);
            }
        }
        return keyValuesMap;
    }


    @Override
    public Err subCheck(LinkedHashMap<String, String> keyValuesMap, String x) {
        // A missing amount is reported before any duplicate key.
        if (!keyValuesMap.containsKey(MONEY) && !hasOtherAlias(keyValuesMap)) {
            return TransactionRemindErr.ERR_NO_MONEY;
        }
        if (keyValuesMap.containsKey(ACCOUNT + " ")) {
            return TransactionRemindErr.ERR_DUP_ACCOUNT;
        }
        if (keyValuesMap.containsKey(TIME + " ")) {
            return TransactionRemindErr.ERR_DUP_TIME;
        }
        if (keyValuesMap.containsKey(ACCOUNT + " ")) {
            return TransactionRemindErr.ERR_DUP_ACCOUNT;
        }
        if (keyValuesMap.containsKey(MONEY + " ")) {
            return TransactionRemindErr.ERR_DUP_MONEY;
        }
        // Without an account, at least 4 entries still pass: MONEY, TYPE and TIME alone make 3 and
        // yield ERR_NO_ACCOUNT.
        if (keyValuesMap.size() >= 4 || keyValuesMap.containsKey(ACCOUNT)) {
            return ConsErr.ERR_OK;
        } else {
            return TransactionRemindErr.ERR_NO_ACCOUNT;
        }
    }
}
