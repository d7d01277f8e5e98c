/*
 * Holds the state of one popup list row as plain mutable fields with no checks, so a null title,
 * icon or check drawable is stored as given and left to the code that draws the row.
 */
package listpopup;

import android.graphics.drawable.Drawable;

/**
 * One row of a popup list (VListPopupWindow): its title and icon, whether it can be picked and
 * whether it is selected (shown with the check drawable).
 */
public class ListPopupItem {
    private CharSequence title;
    private Drawable icon;
    private Drawable checkDrawable;
    /**
     * A new item can be picked until setEnabled(false) is called, while selected starts false.
     */
    private boolean enabled = true;
    private boolean selected;

    public ListPopupItem() {
    }

    public ListPopupItem(CharSequence title) {
        this.title = title;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public Drawable getCheckDrawable() {
        return checkDrawable;
    }

    public void setCheckDrawable(Drawable checkDrawable) {
        this.checkDrawable = checkDrawable;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        // Icons are left out of the text, and a null title prints as "null".
        return "ListPopupItem{title=" + title + ", enabled=" + enabled + ", selected=" + selected + "}";
    }
}
