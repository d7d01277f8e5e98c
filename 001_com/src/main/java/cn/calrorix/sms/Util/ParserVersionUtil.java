/*
 * Holds a fixed integer that getVersion returns unchanged.
 */
package cn.calrorix.sms.Util;

public class ParserVersionUtil {

    /**
     * parser引擎版本号
     */
    private static final int PARSER_VERSION = 100;

    public static int getVersion() {
        return PARSER_VERSION;
    }
}
