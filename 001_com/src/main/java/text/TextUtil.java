package text;

/**
 * Small string helpers.
 */
public final class TextUtil {

    private TextUtil() {
    }

    /** The text itself, or "" for null. */
    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }
}
