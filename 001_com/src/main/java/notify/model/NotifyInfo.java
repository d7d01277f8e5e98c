/*
 * Mutable data holder for one notification: texts, colour and badge values, an image payload, a
 * card button, an action, a category and a PendingIntent, plus order, timeout and display flags.
 * Fields are public and most have getter and setter pairs that store values as given, with no
 * checks. Two fields break the pattern: legacyTitle can only be set, and read can only be read
 * through methods.
 */
package notify.model;

import android.app.PendingIntent;

import app.notification.NotificationPayload;
import app.notification2.NotificationData;
import notification3.NotificationItem;
import card.BaseCardData;

public class NotifyInfo {

    /**
     * Stored by reference; the holder does not fire or cancel it.
     */
    public PendingIntent contentIntent;
    public NotificationData action;
    public BaseCardData button;
    public NotificationItem category;
    /**
     * badge and color are boxed, so null can mean unset, unlike the int badgeCount, which defaults
     * to 0.
     */
    public Integer badge;
    public Integer color;
    public NotificationPayload image;
    public String body;
    public String title;
    public String subtitle;
    @Deprecated
    public String legacyTitle;
    /**
     * kind, order and timeout default to 0, and pinned and dismissible default to false, until
     * set.
     */
    public int kind;
    public int badgeCount;
    public int order;
    public boolean pinned;
    public boolean dismissible;
    public int timeout;
    public boolean read;

    /**
     * Sets read to false, which matches the field default.
     */
    public NotifyInfo() {
        this.read = false;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public NotificationItem getCategory() {
        return this.category;
    }

    public void setCategory(NotificationItem category) {
        this.category = category;
    }

    public int getKind() {
        return this.kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public NotificationData getAction() {
        return this.action;
    }

    public void setAction(NotificationData action) {
        this.action = action;
    }

    public int getBadgeCount() {
        return this.badgeCount;
    }

    public void setBadgeCount(int count) {
        this.badgeCount = count;
    }

    public void setLegacyTitle(String legacyTitle) {
        this.legacyTitle = legacyTitle;
    }

    public Integer getColor() {
        return this.color;
    }

    public void setColor(Integer color) {
        this.color = color;
    }

    /**
     * No method here changes read, so it stays false unless the public field is written directly.
     */
    public boolean isRead() {
        return this.read;
    }

    public int getOrder() {
        return this.order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean isPinned() {
        return this.pinned;
    }

    public boolean isDismissible() {
        return this.dismissible;
    }

    public String getBody() {
        return this.body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public NotificationPayload getImage() {
        return this.image;
    }

    public void setImage(NotificationPayload image) {
        this.image = image;
    }

    public BaseCardData getButton() {
        return this.button;
    }

    public void setButton(BaseCardData button) {
        this.button = button;
    }

    public PendingIntent getContentIntent() {
        return this.contentIntent;
    }

    public void setContentIntent(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public Integer getBadge() {
        return this.badge;
    }

    public void setBadge(Integer badge) {
        this.badge = badge;
    }
}
