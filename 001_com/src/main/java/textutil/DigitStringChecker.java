package textutil;

/** Whether a piece of text is a number: one or more digits, nothing else. */
public final class DigitStringChecker {
    private DigitStringChecker() {
    }

    public static boolean isDigit(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
