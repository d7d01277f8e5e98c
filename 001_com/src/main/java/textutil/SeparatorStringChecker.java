package textutil;

/** Whether a piece of text is only separators, as between the parts of a time or date (":", "/", "-", "."). */
public final class SeparatorStringChecker {
    private static final String SEPARATORS = ":：/-.·";

    private SeparatorStringChecker() {
    }

    public static boolean isSeparator(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (SEPARATORS.indexOf(text.charAt(i)) < 0) {
                return false;
            }
        }
        return true;
    }
}
