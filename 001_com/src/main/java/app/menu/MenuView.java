/*
 * Holds a menu item's icon, title and order, with equality judged on all three fields.
 */
package app.menu;

import android.graphics.drawable.Drawable;

public class MenuView {
    public Drawable icon;
    public int order;
    public String title;

    public MenuView(Drawable icon, String title, int order) {
        this.icon = icon;
        this.title = title;
        this.order = order;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public int getOrder() {
        return this.order;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MenuView menuView = (MenuView) obj;
        // Checks order first, then icon and title with equals; a null icon or title on this object
        // throws NullPointerException rather than returning false.
        if (this.order != menuView.order || !this.icon.equals(menuView.icon) || !this.title.equals(menuView.title)) {
            return false;
        }
        return true;
    }

    public String toString() {
        return "MenuView{icon=" + this.icon + ", title='" + this.title + '\'' + ", order=" + this.order + '}';
    }
}
