/*
 * Builds log tags by putting one shared module prefix before names.
 */
package carmode.util;

/**
 * 模块统一标签管理
 */

public class CarModeTags {
    //统一标签前缀 CAR_MODE_
    public static String prefixTag(String name) {
        return "CAR_MODE_"+name;
    }


}
