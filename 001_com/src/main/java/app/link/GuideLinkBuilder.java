/*
 * Builds a guide deep link by joining the four values into its query string without encoding, so a
 * null value becomes "null".
 */
package app.link;

public class GuideLinkBuilder {
    public static String buildGuideUrl(String to, String from, String param, String id) {
        return "assistant://assistant.example/guide?to=" + to + "&from=" + from + "&parm=" + param + "&id=" + id;
    }

    public static String build(String to, String from, String param, String id) {
        return buildGuideUrl(to, from, param, id);
    }
}
