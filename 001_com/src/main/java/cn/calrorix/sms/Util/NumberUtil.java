/*
 * Returns the largest of three Integers; a null argument throws on unboxing.
 */
package cn.calrorix.sms.Util;

public class NumberUtil {
    public static Integer max(Integer a,Integer b,Integer c) {
        return Math.max(Math.max(a, b), c);
    }
}
