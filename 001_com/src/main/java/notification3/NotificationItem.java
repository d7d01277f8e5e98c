/*
 * Mutable holder pairing an Icon with a title. Both fields are public and also exposed through
 * plain getters and setters.
 */
package notification3;

import android.graphics.drawable.Icon;

public class NotificationItem {
    public Icon icon;
    public CharSequence title;

    public CharSequence getTitle() {
        return title;
    }

    public Icon getIcon() {
        return icon;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }
}
