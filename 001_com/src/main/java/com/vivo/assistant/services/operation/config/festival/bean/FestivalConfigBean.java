package com.vivo.assistant.services.operation.config.festival.bean;

/**
 * One festival operation as the config center sends it: its module id (the board picks its guide
 * images by it), whether it is switched on, the time it runs in, the tip it shows and the guide
 * card's texts. Times are in milliseconds; 0 leaves that end open.
 */
public class FestivalConfigBean {
    /** The module of the everyday (no festival) look, which the board plug-in knows by this name. */
    public static final String DEFAULT_MODULE_ID = "DEFAULT_DAY";

    private String moduleId = DEFAULT_MODULE_ID;
    private boolean enabled;
    private long startTime;
    private long endTime;
    private String title;
    private String tipsContent;
    private String dockBtn;
    private String permissionContent;

    /** A config sent without a module id counts as the everyday one. */
    public String getModuleId() {
        return moduleId == null || moduleId.isEmpty() ? DEFAULT_MODULE_ID : moduleId;
    }

    /** Switched on, with a module of its own, and now within its time. */
    public boolean isValid() {
        if (!enabled || DEFAULT_MODULE_ID.equals(getModuleId())) {
            return false;
        }
        long now = System.currentTimeMillis();
        return (startTime <= 0 || now >= startTime) && (endTime <= 0 || now < endTime);
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** The title of the operation's tip card. */
    public String getTitle() {
        return title;
    }

    public String getTipsContent() {
        return tipsContent;
    }

    public String getDockBtn() {
        return dockBtn;
    }

    public String getPermissionContent() {
        return permissionContent;
    }
}
