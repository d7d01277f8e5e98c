/*
 * Card data for a notification that adds a title, content, an icon and a PendingIntent to
 * BaseCardData. pendingIntent has a getter but no setter, so it can only be assigned through its
 * public field.
 */
package notification;

import android.app.PendingIntent;
import android.graphics.drawable.Icon;

import card.BaseCardData;

public class NotificationData extends BaseCardData {

    public String title;
    public String content;
    public Icon icon;
    public PendingIntent pendingIntent;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public Icon getIcon() {
        return icon;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }
}
