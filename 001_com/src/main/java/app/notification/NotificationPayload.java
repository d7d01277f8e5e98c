/*
 * A mutable holder for notification content such as title, text, icons, intents, size, flags and
 * priority. Every field is public and readable through a getter, and setters cover only some of
 * them. No value is checked, and each getter returns exactly what was last assigned, including the
 * stored list objects.
 */
package app.notification;

import android.app.PendingIntent;
import android.graphics.drawable.Icon;

import java.util.ArrayList;

public class NotificationPayload {
    public int color;
    public PendingIntent contentIntent;
    /**
     * count, height, width, type, mode, description and images have getters but no setters, so
     * they are written through the public fields.
     */
    public int count;
    public CharSequence description;
    public int flags;
    public int height;
    /**
     * getImages returns this list itself, so a caller that changes the list changes the payload.
     */
    public ArrayList<Icon> images;
    public Icon largeIcon;
    /**
     * Read through getIntents rather than a getter of its own name, and, like images, it can only
     * be set through the field.
     */
    public ArrayList<PendingIntent> lendingIntens;
    public int mode;
    public int priority;
    public String tag;
    public CharSequence summary;
    public CharSequence title;
    public int type;
    public int width;
    public Icon icon;

    /**
     * flags and mode start at 0, the same value an int field gets when it is not assigned.
     */
    public NotificationPayload() {
        this.flags = 0;
        this.mode = 0;
    }

    public CharSequence getTitle() {
        return this.title;
    }

    public Icon getIcon() {
        return this.icon;
    }

    public int getType() {
        return this.type;
    }

    public CharSequence getDescription() {
        return this.description;
    }

    public int getMode() {
        return this.mode;
    }

    public int getColor() {
        return this.color;
    }

    public Icon getLargeIcon() {
        return this.largeIcon;
    }

    public ArrayList<Icon> getImages() {
        return this.images;
    }

    public int getFlags() {
        return this.flags;
    }

    public PendingIntent getContentIntent() {
        return this.contentIntent;
    }

    public ArrayList<PendingIntent> getIntents() {
        return this.lendingIntens;
    }

    public int getCount() {
        return this.count;
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    public String getTag() {
        return this.tag;
    }

    public int getPriority() {
        return this.priority;
    }

    public CharSequence getSummary() {
        return this.summary;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setLargeIcon(Icon icon) {
        this.largeIcon = icon;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setContentIntent(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSummary(CharSequence summary) {
        this.summary = summary;
    }
}
