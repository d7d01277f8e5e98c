/*
 * Adds one balance-specific error, ERR_CHECK_LACK_VALUE, to the ConsErr codes.
 */
package cn.calrorix.sms.Category;

class BalanceConsErr extends ConsErr {
    public static final Err ERR_CHECK_LACK_VALUE = new Err(102401,"提值不全");

    public BalanceConsErr() {}
}
