/*
 * Card data holding a list of icons with a count and an index, one current icon, a style code and
 * a version. All fields are public and each getter only returns its field.
 */
package app.card.icon;

import android.graphics.drawable.Icon;

import java.util.ArrayList;

import card.BaseCardData;

public class CardIconInfo extends BaseCardData {
    public ArrayList<Icon> icons;
    public int count;
    public int index;
    public Icon icon;
    public int style;
    /**
     * Starts at 1 unless a caller assigns another value.
     */
    public int version = 1;

    public int getStyle() {
        return style;
    }

    public Icon getIcon() {
        return icon;
    }

    public int getVersion() {
        return version;
    }

    public ArrayList<Icon> getIcons() {
        return icons;
    }

    public int getCount() {
        return count;
    }

    public int getIndex() {
        return index;
    }
}
