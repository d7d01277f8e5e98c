/*
 * Holds a label's title, subtitle, tags, colours, x and y offsets and icon name, all set once in
 * the constructor.
 */
package com.baidu.mapcomnaplatform.comapi.map;

import java.io.Serializable;
import java.lang.reflect.Array;

public final class OverlayLabel implements Serializable {

    private String title;

    private String subtitle;

    private String[] tags;

    private int offsetX;

    private int offsetY;

    private int[] colors;

    private String iconName;

    public OverlayLabel(String title, String subtitle, String[] tags, int[] colors, int offsetX, int offsetY, String iconName) {
        this.title = title;
        this.subtitle = subtitle;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        // Both arrays are copied so later edits to the caller's arrays don't reach the label; a
        // null array stays null instead of becoming empty.
        if (tags != null) {
            this.tags = (String[]) Array.newInstance(String.class, tags.length);
            System.arraycopy(tags, 0, this.tags, 0, tags.length);
        }
        if (colors != null) {
            this.colors = new int[colors.length];
            System.arraycopy(colors, 0, this.colors, 0, colors.length);
        }
        this.iconName = iconName;
    }
}
