package cn.calrorix.sms.Util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Puts a message in the form the category rules are written for: full-width and Chinese
 * punctuation become their ASCII forms and runs of white space become one space.
 */
public class Normalization {
    private static final String FROM = "，。：；！？（）【】［］｛｝《》“”‘’、～－—＿＋＝＠＃＄％＆＊／＼｜＂＇＜＞";
    private static final String TO = ",.:;!?()[][]{}<>\"\"''/~--_+=@#$%&*/\\|\"'<>";

    /** Every punctuation mapping. */
    public static final Map<Character, Character> normalizeMap;
    /** The same without the back-sloping enumeration comma "、", for rules that read it as it is. */
    public static final Map<Character, Character> normalizeMapExcludeBackSloping;

    static {
        Map<Character, Character> map = new HashMap<Character, Character>();
        for (int i = 0; i < FROM.length(); i++) {
            map.put(FROM.charAt(i), TO.charAt(i));
        }
        normalizeMap = Collections.unmodifiableMap(map);
        Map<Character, Character> exclude = new HashMap<Character, Character>(map);
        exclude.remove('、');
        normalizeMapExcludeBackSloping = Collections.unmodifiableMap(exclude);
    }

    public static String normalize(String text) {
        return normalize(text, normalizeMap);
    }

    /**
     * Meeting messages keep "、"; every other category uses the full mapping.
     */
    public static String normalize(String text, String category) {
        if (Constants.CATE_NAME_MEETING.equals(category)) {
            return normalize(text, normalizeMapExcludeBackSloping);
        }
        return normalize(text, normalizeMap);
    }

    private static String normalize(String text, Map<Character, Character> map) {
        if (text == null) {
            return null;
        }
        String half = StringUtil.convertSBCCase2DBCCase(text);
        char[] chars = half.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            Character mapped = map.get(chars[i]);
            if (mapped != null) {
                chars[i] = mapped;
            }
        }
        return new String(chars).replaceAll("\\s+", " ").trim();
    }
}
