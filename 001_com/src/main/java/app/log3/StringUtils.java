/*
 * Small string helpers: normalising null or empty text, detecting surrogate pairs, and
 * left-padding with zeros. notNull simply forwards to nullToEmpty.
 */
package app.log3;

import android.text.TextUtils;

public class StringUtils {
    /**
     * 如果给定字符串是 null 或空字符串，则返回空字符串，否则返回原字符串
     *
     * @param value ：字符串
     * @return 非 null 的字符串
     */
    public static String nullToEmpty(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * 是否包含表情
     */
    public static boolean hasEmoji(CharSequence input) {
        boolean isHasEmoji = false;
        if (!TextUtils.isEmpty(input)) {
            for (int i = 0; i < input.length(); i++) {
                int high = 0;
                if (i < input.length() - 1) {
                    high = input.charAt(i);

                    char lower = input.charAt(i + 1);

                    // Any adjacent high and low surrogate pair counts as a match and stops the
                    // scan. The final character is only ever checked as the low half of a pair.
                    if (Character.isSurrogatePair((char) high, lower)) {
                        isHasEmoji = true;
                        break;
                    }
                }
            }
        }
        JoviLog.debug("StringUtils", "isHasEmoji" + ":" + isHasEmoji);
        return isHasEmoji;
    }

    public static String padLeft(String src, int length) {
        String result = src;
        // Adds zeros one at a time until the target length is reached, so padLeft("7", 3) gives
        // "007". A string that is already long enough is returned as is.
        while (result.length() < length) {
            result = "0" + result;
        }
        return result;
    }

    public static String notNull(String value) {
        return nullToEmpty(value);
    }
}
