/*
 * Field holder for a card of device-usage figures. Usage, pickup, lock and put-down values are
 * held as long or int fields, each with a title string beside it, along with eye-protection flags,
 * a tab, a date and a card title. No method here reads or updates them, so whoever fills the
 * object must keep each value and its title consistent.
 */
package com.vivo.assistant.ui.priberix;

import java.util.ArrayList;
import java.util.List;

public class DigitalWellbeingHbInfo extends BaseHbCardInfo {

    /**
     * Both lists start empty, not null, and nothing here keeps their lengths equal.
     */
    public List<String> indexNames = new ArrayList<>();
    public List<String> indexTypes = new ArrayList<>();
    public long longestUsageTimeStart;
    public long longestUsageTimeEnd;
    public long longestUsageTime;
    public long firstPickupTime;
    public long averageUsageTime;
    public int pickupCount;
    public long screenUsageTime;
    public boolean isGrantedUsagePremission;
    public String longestUsageTimeTitle;
    public String firstPickupTimeTitle;
    public String averageUsageTimeTitle;
    public String pickupCountUnit;
    public String pickupCountTitle;

    public String screenUsageTimeTitle;
    public boolean screenUsageTimeSelected;
    public String screenUsageTimeRightTitle;

    public boolean eyeProtectionSelected;
    public String eyeProtectionSettingTitle;
    public String eyeProtectionGuideTip;

    public long longestLockTime;
    public long longestLockTimeStart;
    public long longestLockTimeEnd;
    public long lastPutdownTime;
    public String lastPutdownTimeTitle;
    public String eyeProtectionSwitchTitle;
    public boolean eyeProtectionSwitchSelected;
    public String date;
    public int tab;
    public String yesterday;
    public String cardTitle;

}
