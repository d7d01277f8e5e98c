/*
 * Holds four int constants, 1 to 4, named for card positions: single item, top, middle and bottom.
 */
package com.vivo.assistant.settings;

public interface PreferenceCareType {
    public static final int BOTTOM = 3;
    public static final int MIDDLE = 4;
    public static final int SINGLE_ITEM_CARD = 1;
    public static final int TOP = 2;
}
