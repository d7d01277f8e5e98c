/*
 * Holds one action: a package name, an integer type that ActionDispatcher switches on, and an
 * enabled flag that stays false unless the three-argument constructor or setEnabled sets it.
 */
package app.action;

public class ActionRequest {
    public String packageName;

    /** 被操作的类型 */
    public int type;

    public boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public int getType() {
        return type;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public ActionRequest(String packageName, int type) {
        this.packageName = packageName;
        this.type = type;
    }

    public ActionRequest(String packageName, int type, boolean enabled) {
        this.packageName = packageName;
        this.type = type;
        this.enabled = enabled;
    }
}
