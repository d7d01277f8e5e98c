package app.transit;

/**
 * Text similarity from the edit (Levenshtein) distance, as a value from 0 to 1.
 */
public class StringSimilarity {

    /**
     * Similarity of target to source, measured against the length of source: 1 - distance /
     * length(source), never below 0. Callers pass the longer text first. Null counts as "".
     */
    public static float similarity(String source, String target) {
        String s = source == null ? "" : source;
        String t = target == null ? "" : target;
        if (s.isEmpty()) {
            return t.isEmpty() ? 1f : 0f;
        }
        float ratio = 1f - (float) editDistance(s, t) / s.length();
        return Math.max(0f, ratio);
    }

    /**
     * Symmetric similarity: 1 - distance / length of the longer text. Two empty texts are equal.
     */
    public static float normalizedSimilarity(String first, String second) {
        String a = first == null ? "" : first;
        String b = second == null ? "" : second;
        int maxLength = Math.max(a.length(), b.length());
        if (maxLength == 0) {
            return 1f;
        }
        return 1f - (float) editDistance(a, b) / maxLength;
    }

    private static int editDistance(String a, String b) {
        int[] previous = new int[b.length() + 1];
        int[] current = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) {
            previous[j] = j;
        }
        for (int i = 1; i <= a.length(); i++) {
            current[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int cost = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
                current[j] = Math.min(Math.min(current[j - 1] + 1, previous[j] + 1), previous[j - 1] + cost);
            }
            int[] swap = previous;
            previous = current;
            current = swap;
        }
        return previous[b.length()];
    }
}
