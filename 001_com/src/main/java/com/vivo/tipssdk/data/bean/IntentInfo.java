/*
 * Stores the parts of a launch target as separate mutable fields with accessors; nothing here
 * builds an Intent from them or checks that they agree, so a caller picks which fields to use.
 */
package com.vivo.tipssdk.data.bean;

/**
 * How to open the page a tip points to: the intent's action, category, package, component and URI, the permission it needs and whether it is available.
 */
public class IntentInfo {
    private String action;
    private String category;
    private String packageName;
    /**
     * A plain string, not an Android ComponentName object; its format is not checked here.
     */
    private String componentName;
    /**
     * Kept apart from action and category; this class neither parses nor resolves it.
     */
    private String intentUri;
    /**
     * Only stored; this class runs no permission check.
     */
    private String permission;
    /**
     * False until setAvailable(true) is called, as a boolean field defaults to false.
     */
    private boolean available;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getComponentName() {
        return componentName;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public String getIntentUri() {
        return intentUri;
    }

    public void setIntentUri(String intentUri) {
        this.intentUri = intentUri;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    @Override
    public String toString() {
        // All seven fields are printed, with unset strings shown as null.
        return "IntentInfo{"
                + "action=" + action
                + ", category=" + category
                + ", packageName=" + packageName
                + ", componentName=" + componentName
                + ", intentUri=" + intentUri
                + ", permission=" + permission
                + ", available=" + available
                + "}";
    }
}
