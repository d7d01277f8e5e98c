package report;

/**
 * Report values shared by the settings pages: where the user entered them from ("st",
 * "glb_srch", "deeplink" ...), set by the page that was opened.
 */
public final class ReportParams {

    public static volatile String enterFrom;

    private ReportParams() {
    }
}
