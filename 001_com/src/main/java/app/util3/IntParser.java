/*
 * Parses a decimal int, logging the failure and returning defaultValue for null or malformed input
 * such as "12x".
 */
package app.util3;

public class IntParser {
    public static int parseIntOrDefault(String str, int defaultValue) {
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            Logger.error("StringUtil", e);
            return defaultValue;
        }
    }
}
