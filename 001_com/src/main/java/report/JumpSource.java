package report;

/**
 * Where the user came from when the settings page was last opened (the intent's enter-from code),
 * kept for the reports sent from that page.
 */
public final class JumpSource {
    public static String enterFrom;

    private JumpSource() {
    }
}
