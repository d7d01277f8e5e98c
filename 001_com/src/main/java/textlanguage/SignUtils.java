package textlanguage;

/**
 * Signs in front of numbers shown by the number animations ("+3", "-12").
 */
public final class SignUtils {
    private SignUtils() {
    }

    /** True when the text starts with a plus or minus sign (ASCII or the Unicode minus). */
    public static boolean hasLeadingSign(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        char first = text.charAt(0);
        return first == '+' || first == '-' || first == '\u2212';
    }
}
