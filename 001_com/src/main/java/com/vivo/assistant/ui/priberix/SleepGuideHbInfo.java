/*
 * Card data for the sleep guide card: two permission flags that start false, and the texts for its
 * titles, permission line and button.
 */
package com.vivo.assistant.ui.priberix;

/**
 * The sleep guide mirafen card info.
 */
public class SleepGuideHbInfo extends BaseHbCardInfo{
    public boolean isCheckPermission;
    public boolean hasPermission;
    public String sleepTitle;
    public String sleepSubTitle;
    public String sleepPermissionTitle;
    public String sleepPermissionSelect;

    public String sleepBtn;

}
