/*
 * Holds the window type, page name and action name that showPermissionDialogWithReport sends with
 * its permission-window report.
 */
package app.deeplink.base;

public class PermissionReportInfo {
    public String actionName;
    public String pageName;
    public String windowType;

    public PermissionReportInfo(String windowType, String pageName, String actionName) {
        this.windowType = windowType;
        this.pageName = pageName;
        this.actionName = actionName;
    }
}
