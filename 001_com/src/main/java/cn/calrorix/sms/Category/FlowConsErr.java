/*
 * Defines error codes 1000 to 1007 for checks on extracted flow fields, each pairing a number with
 * a Chinese message. They sit beside the constants of ConsErr, which this class extends.
 */
package cn.calrorix.sms.Category;

class FlowConsErr extends ConsErr {
    public final static Err ERR_CHECK_CONTINUE_KEY = new Err(1000, "出现了连续相同的KEY");
    public final static Err ERR_CHECK_LACK_VALUE = new Err(1001, "提取不全");
    public final static Err ERR_CHECK_NO_FLOW_VALUE = new Err(1002, "没有流量字段");
    public final static Err ERR_CHECK_DUP_PACKAGE_NAME = new Err(1003, "套餐名称重复");
    public final static Err ERR_CHECK_KEY_ABCABC = new Err(1004, "出现了ABCABC这种字段组合");

    /**
     * Codes 1005 to 1007 continue the same numbering as the group above.
     */
    public final static Err ERR_CHECK_DUPKEY_LENGTH = new Err(1005, "重复出现的KEY长度超过限定值");
    public final static Err ERR_CHECK_KEY_POSITION = new Err(1006, "KEY位置出现错误");
    public final static Err ERR_CHECK_ERROR_KEY = new Err(1007, "错误的KEY");
}
