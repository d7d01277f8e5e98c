package cn.calrorix.sms.Util;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.regex.Pattern;

/**
 * String checks used by the category parsers.
 */
public class StringUtil {
    private static final Pattern NUMBERS = Pattern.compile("[0-9]+");
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]+");
    // Mainland mobile numbers, optionally with the country code.
    private static final Pattern PHONE_NUMBER = Pattern.compile("^(\\+?86)?1[3-9][0-9]{9}$");
    private static final String OPEN_BRACKETS = "([{（【《〔「";
    private static final String CLOSE_BRACKETS = ")]}）】》〕」";

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * True for one or more ASCII digits only.
     */
    public static boolean isNumbers(String str) {
        return str != null && NUMBERS.matcher(str).matches();
    }

    /**
     * True when every character is a Han character.
     */
    public static boolean isChinese(String str) {
        return str != null && CHINESE.matcher(str).matches();
    }

    /**
     * True for a mobile phone number (11 digits starting with 1, optionally +86 or 86 before it).
     */
    public static boolean isValidPhoneNumber(String phone) {
        if (phone == null) {
            return false;
        }
        return PHONE_NUMBER.matcher(phone.replace(" ", "").replace("-", "")).matches();
    }

    /**
     * True when every bracket is closed by its own kind, in order, e.g. "A(B)" passes and "A(B"
     * or "A)B(" does not. Null fails.
     */
    public static boolean match(String str) {
        if (str == null) {
            return false;
        }
        Deque<Integer> open = new ArrayDeque<Integer>();
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            int openIndex = OPEN_BRACKETS.indexOf(ch);
            if (openIndex >= 0) {
                open.push(openIndex);
                continue;
            }
            int closeIndex = CLOSE_BRACKETS.indexOf(ch);
            if (closeIndex >= 0) {
                if (open.isEmpty() || !isPair(open.pop(), closeIndex)) {
                    return false;
                }
            }
        }
        return open.isEmpty();
    }

    // ASCII and full-width round brackets close each other.
    private static boolean isPair(int openIndex, int closeIndex) {
        if (openIndex == closeIndex) {
            return true;
        }
        return (openIndex == 0 || openIndex == 3) && (closeIndex == 0 || closeIndex == 3);
    }

    /**
     * Turns full-width characters into their half-width forms: the ideographic space becomes a
     * space and U+FF01..U+FF5E become ASCII.
     */
    public static String convertSBCCase2DBCCase(String str) {
        if (str == null) {
            return null;
        }
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '\u3000') {
                chars[i] = ' ';
            } else if (chars[i] >= '\uFF01' && chars[i] <= '\uFF5E') {
                chars[i] = (char) (chars[i] - 0xFEE0);
            }
        }
        return new String(chars);
    }
}
