package com.baidu.map.mecp.util;

/**
 * Both methods are intentionally empty.
 */
public class MecpLogUtil {

    /**
     * Callers still evaluate their arguments, even though nothing is kept.
     */
    public static void log(String tag, String msg) {
    }

    public static void log(String msg) {
    }

}
