package com.vivo.assistant.ui.priberix;

/**
 * The sleep guide card on the board: asks to turn sleep recognition on (with the permission
 * statement when it is not granted yet) or tells that it is on.
 */
public class SleepGuideHbInfo extends BaseHbCardInfo {
    private static final long serialVersionUID = 1L;

    public boolean hasPermission;
    /** Whether the permission statement's check box is shown checked. */
    public boolean isCheckPermission;
    public String sleepTitle;
    public String sleepSubTitle;
    public String sleepBtn;
    public String sleepPermissionTitle;
    public String sleepPermissionSelect;
}
