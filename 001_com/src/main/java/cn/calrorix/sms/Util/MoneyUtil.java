/*
 * Strips a redundant leading 人民币 from amount strings that also end in 元, working on a single
 * string, on each element of a list in place, or on a map entry's value.
 */
package cn.calrorix.sms.Util;

import java.util.List;
import java.util.Map;

public class MoneyUtil {

    private static final String PRE_RMB_MONEY_DES = "人民币";
    private static final String POST_RMB_MONEY_DES = "元";

    public static String dealRedundantPrefix(String text) {
        if (text != null && text.startsWith(PRE_RMB_MONEY_DES) && text.endsWith(POST_RMB_MONEY_DES)) {
            // Removes 人民币 and one following colon or space unless the next character is "(" or 元
            // occurs at least twice with the last at the end; "人民币:100元" becomes "100元", while
            // "人民币(含税)100元" stays.
            return text.replaceAll("^"+PRE_RMB_MONEY_DES + "[: ]?(?![(]|.*"+POST_RMB_MONEY_DES+".*"+POST_RMB_MONEY_DES+"$)", "");
        } else {
            return text;
        }
    }

    public static void dealRedundantPrefix(List<String> items) {
        if (items != null && items.size() > 0) {
            for (int i=0; i < items.size(); i++) {
                String item = items.get(i);
                String result = dealRedundantPrefix(item);
                // Writes back only when the length changed, so null items and unchanged strings
                // leave the list untouched.
                if (item != null && result != null && item.length() != result.length()) {
                    items.set(i, result);
                }
            }
        }
    }

    public static void dealRedundantPrefix(Map.Entry<String, String> item) {
        if (item != null) {
            String value = item.getValue();
            String result = dealRedundantPrefix(value);
            // setValue is called only on a change, and the entry must support it then.
            if (value != null && result != null && value.length() != result.length()) {
                item.setValue(result);
            }
        }
    }
}
