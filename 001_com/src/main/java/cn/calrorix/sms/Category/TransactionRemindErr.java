/*
 * Defines fixed Err codes 5000–5007 for a transaction reminder, each reporting a missing or
 * repeated account, type, amount or time.
 */
package cn.calrorix.sms.Category;

class TransactionRemindErr extends ConsErr {
    public static final Err ERR_NO_ACCOUNT = new Err(5000, "缺少账号");
    public static final Err ERR_NO_TYPE = new Err(5001, "缺少交易类型");
    /**
     * The codes are not in declaration order: missing amount and missing time take 5006 and 5007,
     * after the duplicate codes.
     */
    public static final Err ERR_NO_MONEY = new Err(5006, "缺少交易金额");
    public static final Err ERR_NO_TIME = new Err(5007, "缺少交易时间");
    public static final Err ERR_DUP_ACCOUNT = new Err(5002, "出现多个账号");
    public static final Err ERR_DUP_TYPE = new Err(5003, "出现多个交易类型");
    public static final Err ERR_DUP_MONEY = new Err(5004, "出现多个交易金额");
    public static final Err ERR_DUP_TIME = new Err(5005, "出现多个交易时间");
    public TransactionRemindErr(){}
}
