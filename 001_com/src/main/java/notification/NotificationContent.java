/*
 * Mutable holder for a notification's headline, subtitle, three icons and click action, built on
 * BaseNotificationContent. Each field has a plain getter and setter with no checks, so any of them
 * may be left null.
 */
package notification;

import android.app.PendingIntent;
import android.graphics.drawable.Icon;

import app.notification.BaseNotificationContent;

public class NotificationContent extends BaseNotificationContent {

    /**
     * The fields are public, so code can bypass the setters. Each getter returns whatever was last
     * assigned.
     */
    public String headline;
    public String subtitle;
    public Icon largeIcon;
    public Icon smallIcon;
    /**
     * Runs when the notification is tapped. Nothing in this class creates it.
     */
    public PendingIntent clickIntent;
    public Icon actionIcon;

    public String getHeadline() {
        return headline;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Icon getLargeIcon() {
        return largeIcon;
    }

    public Icon getSmallIcon() {
        return smallIcon;
    }

    public PendingIntent getClickIntent() {
        return clickIntent;
    }

    public Icon getActionIcon() {
        return actionIcon;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setLargeIcon(Icon largeIcon) {
        this.largeIcon = largeIcon;
    }

    public void setSmallIcon(Icon smallIcon) {
        this.smallIcon = smallIcon;
    }

    public void setClickIntent(PendingIntent clickIntent) {
        this.clickIntent = clickIntent;
    }

    public void setActionIcon(Icon actionIcon) {
        this.actionIcon = actionIcon;
    }
}
