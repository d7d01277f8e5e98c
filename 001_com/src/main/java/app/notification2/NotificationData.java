/*
 * Mutable holder for the fields of one notification. Most fields are boxed Integers or object
 * references that stay null until assigned, while version starts at 1 and state at 0. Six fields
 * have setters. ids, max, priority, progress, state and version can only be changed through their
 * public fields.
 */
package app.notification2;

import android.app.PendingIntent;
import android.graphics.drawable.Icon;

import java.util.ArrayList;

public class NotificationData {
    public int version = 1;
    public ArrayList<Integer> ids;
    public Icon icon;
    public Integer max;
    public Integer priority;
    public Integer progress;
    /**
     * Defaults to 0 rather than null, unlike the boxed numeric fields.
     */
    public int state = 0;
    public Integer color;
    public PendingIntent contentIntent;
    public CharSequence text;
    public Integer flags;
    public CharSequence title;
    public Integer getFlags() {
        return flags;
    }
    public CharSequence getText() {
        return text;
    }
    public PendingIntent getContentIntent() {
        return contentIntent;
    }
    public CharSequence getTitle() {
        return title;
    }
    public Icon getIcon() {
        return icon;
    }
    public Integer getColor() {
        return color;
    }
    public Integer getPriority() {
        return priority;
    }
    public Integer getMax() {
        return max;
    }
    public int getState() {
        return state;
    }
    public Integer getProgress() {
        return progress;
    }
    /**
     * Returns the list itself, so any changes the caller makes show up in this object.
     */
    public ArrayList<Integer> getIds() {
        return ids;
    }
    public int getVersion() {
        return version;
    }
    public void setFlags(Integer flags) {
        this.flags = flags;
    }
    public void setText(CharSequence text) {
        this.text = text;
    }
    public void setContentIntent(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
    }
    public void setTitle(CharSequence title) {
        this.title = title;
    }
    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public void setColor(Integer color) {
        this.color = color;
    }
}
