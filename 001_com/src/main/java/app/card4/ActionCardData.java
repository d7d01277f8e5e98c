/*
 * Plain mutable holder for one action card entry: title and subtitle text, an optional subtitle
 * key, an icon resource id, a priority, a clickable flag and three Bundles for general, left and
 * right extras. Each getter and setter only reads or assigns its public field, so nothing is
 * checked or copied, and unset fields read as 0, false or null.
 */
package app.card4;

import android.os.Bundle;

public class ActionCardData {
    /**
     * Starts false, so a card stays unclickable until setClickable(true) is called.
     */
    public boolean clickable;
    public Bundle extras;
    public int iconId;
    public Bundle leftExtras;
    /**
     * Stored as given with no ordering applied here; an unset priority reads as 0.
     */
    public int priority;
    public Bundle rightExtras;
    public CharSequence subtitle;
    public String subtitleKey;
    public CharSequence title;

    public Bundle getExtras() {
        return extras;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public String getSubtitleKey() {
        return subtitleKey;
    }

    public Bundle getLeftExtras() {
        return leftExtras;
    }

    public int getIconId() {
        return iconId;
    }

    public Bundle getRightExtras() {
        return rightExtras;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setSubtitleKey(String subtitleKey) {
        this.subtitleKey = subtitleKey;
    }

    public void setLeftExtras(Bundle leftExtras) {
        this.leftExtras = leftExtras;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setRightExtras(Bundle rightExtras) {
        this.rightExtras = rightExtras;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
