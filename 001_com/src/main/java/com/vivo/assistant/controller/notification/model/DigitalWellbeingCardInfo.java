/*
 * Carries the data for the screen-usage card: usage and pickup figures, the longest use and lock
 * spans with their start and end, first pickup and last putdown, the display titles for each, an
 * index list of names and types, and eye-protection settings. update refreshes this object in
 * place from another instance of the same class, so any holder of this reference sees the new
 * values. Almost every field is copied, but eyeProtectionSelected and screenUsageTimeSelected keep
 * this object's own values.
 */
package com.vivo.assistant.controller.notification.model;

import java.util.ArrayList;
import java.util.List;

public class DigitalWellbeingCardInfo implements ExpandedCardInfo {
    public long averageUsageTime;
    public String averageUsageTimeTitle;
    public String cardTitle;
    public String date;
    public String eyeProtectionGuideTip;
    public boolean eyeProtectionSelected;
    public String eyeProtectionSettingTitle;
    public boolean eyeProtectionSwitchSelected;
    public String eyeProtectionSwitchTitle;
    public long firstPickupTime;
    public String firstPickupTimeTitle;
    public List<String> indexNames = new ArrayList<>();
    public List<String> indexTypes = new ArrayList<>();
    /**
     * Defaults to false and isPribeRixShow to true; both are overwritten by every accepted update.
     */
    public boolean isGrantedUsagePremission = false;
    public boolean isPribeRixShow = true;
    public long lastPutdownTime;
    public String lastPutdownTimeTitle;
    public long longestLockTime;
    public long longestLockTimeEnd;
    public long longestLockTimeStart;
    public long longestUsageTime;
    public long longestUsageTimeEnd;
    public long longestUsageTimeStart;
    public String longestUsageTimeTitle;
    public int pickupCount;
    public String pickupCountTitle;
    public String pickupCountUnit;
    public long screenUsageTime;
    public String screenUsageTimeRightTitle;
    public boolean screenUsageTimeSelected;
    public String screenUsageTimeTitle;
    public int tab;
    public String yesterday;

    @Override
    public void update(ExpandedCardInfo info) {
        // Null or any other card type leaves every field unchanged.
        if (info != null && info instanceof DigitalWellbeingCardInfo) {
            DigitalWellbeingCardInfo cardInfo = (DigitalWellbeingCardInfo) info;
            this.date = cardInfo.date;
            this.yesterday = cardInfo.yesterday;
            this.screenUsageTimeRightTitle = cardInfo.screenUsageTimeRightTitle;
            this.screenUsageTime = cardInfo.screenUsageTime;
            this.pickupCount = cardInfo.pickupCount;
            this.averageUsageTime = cardInfo.averageUsageTime;
            this.longestUsageTime = cardInfo.longestUsageTime;
            this.longestUsageTimeStart = cardInfo.longestUsageTimeStart;
            this.longestUsageTimeEnd = cardInfo.longestUsageTimeEnd;
            this.longestLockTime = cardInfo.longestLockTime;
            this.longestLockTimeStart = cardInfo.longestLockTimeStart;
            this.longestLockTimeEnd = cardInfo.longestLockTimeEnd;
            this.firstPickupTime = cardInfo.firstPickupTime;
            this.lastPutdownTime = cardInfo.lastPutdownTime;
            this.screenUsageTimeTitle = cardInfo.screenUsageTimeTitle;
            this.pickupCountTitle = cardInfo.pickupCountTitle;
            this.pickupCountUnit = cardInfo.pickupCountUnit;
            this.averageUsageTimeTitle = cardInfo.averageUsageTimeTitle;
            this.longestUsageTimeTitle = cardInfo.longestUsageTimeTitle;
            this.firstPickupTimeTitle = cardInfo.firstPickupTimeTitle;
            this.lastPutdownTimeTitle = cardInfo.lastPutdownTimeTitle;
            this.cardTitle = cardInfo.cardTitle;
            this.tab = cardInfo.tab;
            // Names and types are replaced by the other card's lists.
            this.indexNames.clear();
            for (String name : cardInfo.indexNames) {
                this.indexNames.add(name);
            }
            this.indexTypes.clear();
            for (String type : cardInfo.indexTypes) {
                this.indexTypes.add(type);
            }
            this.eyeProtectionSwitchTitle = cardInfo.eyeProtectionSwitchTitle;
            this.eyeProtectionSettingTitle = cardInfo.eyeProtectionSettingTitle;
            this.eyeProtectionGuideTip = cardInfo.eyeProtectionGuideTip;
            this.eyeProtectionSwitchSelected = cardInfo.eyeProtectionSwitchSelected;
            // The name is used as it stands in the class.
            this.isPribeRixShow = cardInfo.isPribeRixShow;
            this.isGrantedUsagePremission = cardInfo.isGrantedUsagePremission;
        }
    }
}
