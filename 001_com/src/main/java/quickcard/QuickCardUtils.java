/*
 * Builds the query string used to launch a quick card, with the JSON data URL-encoded under the
 * uiData key.
 */
package quickcard;

import java.net.URLEncoder;

import app.log3.JoviLog;

public final class QuickCardUtils {

    /**
     * 将字符串encode
     * @param s 字符串
     * @return encodeString
     */
    public static String encode(String s) {
        // On an encoding exception the input is returned unchanged and only logged, so callers may
        // receive an unencoded string.
        try {
            s = URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            JoviLog.error("QuickCardParams", "encode exception:" + e.getMessage());
        }
        return s;
    }

    /**
     * 构造快服务启动信息
     * @param dataStr json字符串, 非encode字符串
     */
    public static String buildQuery(String dataStr) {
        // For example, the input {"a":1} gives /?uiData=%7B%22a%22%3A1%7D; spaces in the data
        // would become "+".
        StringBuilder builder = new StringBuilder();
        builder.append("/?");
        builder.append(encode("uiData"));
        builder.append("=");
        builder.append(encode(dataStr));
        return builder.toString();
    }
}
