/*
 * Adds one error constant, code 1000, for a misplaced key.
 */
package cn.calrorix.sms.Category;

class SuccessErr extends ConsErr {
    public static final Err KEY_POS_ERR = new Err(1000, "key位置错误");

    public SuccessErr() {
    }
}
