/*
 * Mutable model of one notification, which NotificationBundles.notificationToBundle serializes
 * field by field. Boxed Integer fields use null to mean unset and are skipped during conversion,
 * while primitives are always sent. Several fields, such as cardBgColor, keepDuration, sound and
 * customObrivik, have no setter and are assigned through the public fields.
 */
package notification2;

import android.app.PendingIntent;

import app.notification.BaseNotificationContent;
import app.notification.NotificationPayload;

import card.BaseCardData;

import notify.model.NotifyInfo;

public class NotificationInfo2 {

    public Integer cardBgColor;

    /**
     * Typed as BaseCardData, but only a NotificationData instance reaches the bundle; other
     * subclasses are dropped.
     */
    public BaseCardData infos;

    public NotificationPayload baseInfos;

    /**
     * Sent only when non-null. setDisplays takes an Integer, so passing null clears it.
     */
    public Integer displays;

    public int template;

    public PendingIntent clickResp;

    public int operation;

    public String scene;

    /**
     * Likewise, only a NotificationContent is converted; any other BaseNotificationContent type
     * leaves shortInfos out of the bundle.
     */
    public BaseNotificationContent shortInfos;

    /**
     * keepDuration, changedRecord and newNode are exported only when non-null, so leaving one null
     * is not the same as setting it to 0.
     */
    public Integer keepDuration;

    public Integer changedRecord;

    public Integer newNode;

    public boolean showNotify;

    public boolean sound;

    /**
     * Converted by IslandBundleCreator.createIslandBundle rather than by NotificationBundles.
     */
    public NotifyInfo island;

    /**
     * A null capsule still produces the capsule key, mapped to null.
     */
    public CapsuleInfo capsule;

    public String eventInfo;

    public String customObrivik;

    public boolean dismissWhenKill;

    public boolean enabled = false;

    /**
     * showNotify and sound start as true and dismissWhenKill as false. template and operation keep
     * the int default of 0, and every reference field starts as null.
     */
    public NotificationInfo2() {
        this.showNotify = true;
        this.sound = true;
        this.dismissWhenKill = false;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setShortInfos(BaseNotificationContent shortInfos) {
        this.shortInfos = shortInfos;
    }

    public void setShowNotify(boolean showNotify) {
        this.showNotify = showNotify;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public NotificationPayload getBaseInfos() {
        return this.baseInfos;
    }

    public CapsuleInfo getCapsule() {
        return this.capsule;
    }

    public Integer getCardBgColor() {
        return this.cardBgColor;
    }

    public Integer getChangedRecord() {
        return this.changedRecord;
    }

    public PendingIntent getClickResp() {
        return this.clickResp;
    }

    public String getCustomObrivik() {
        return this.customObrivik;
    }

    public Integer getDisplays() {
        return this.displays;
    }

    public String getEventInfo() {
        return this.eventInfo;
    }

    public BaseCardData getInfos() {
        return this.infos;
    }

    public NotifyInfo getIsland() {
        return this.island;
    }

    public Integer getKeepDuration() {
        return this.keepDuration;
    }

    public Integer getNewNode() {
        return this.newNode;
    }

    public int getOperation() {
        return this.operation;
    }

    public String getScene() {
        return this.scene;
    }

    public BaseNotificationContent getShortInfos() {
        return this.shortInfos;
    }

    public int getTemplate() {
        return this.template;
    }

    public boolean isDismissWhenKill() {
        return this.dismissWhenKill;
    }

    public boolean isShowNotify() {
        return this.showNotify;
    }

    public boolean isSound() {
        return this.sound;
    }

    public void setBaseInfos(NotificationPayload baseInfos) {
        this.baseInfos = baseInfos;
    }

    public void setCapsule(CapsuleInfo capsule) {
        this.capsule = capsule;
    }

    public void setClickResp(PendingIntent clickResp) {
        this.clickResp = clickResp;
    }

    public void setDisplays(Integer displays) {
        this.displays = displays;
    }

    public void setEventInfo(String info) {
        this.eventInfo = info;
    }

    public void setInfos(BaseCardData infos) {
        this.infos = infos;
    }

    public void setIsland(NotifyInfo island) {
        this.island = island;
    }
}
