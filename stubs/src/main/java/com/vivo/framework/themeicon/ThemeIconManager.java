// Stand-in for com.vivo.framework.themeicon.ThemeIconManager: the phone maker's framework library (com.vivo.framework, not served).
// Holds the theme's icon colours and corner level; a change is told to the registered listeners.
// Mode -1 means the system colour mode is off.
package com.vivo.framework.themeicon;

import android.graphics.Color;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import vivo.app.themeicon.IconColorListener;

public class ThemeIconManager {

    public static final int MODE_OFF = -1;

    private static final ThemeIconManager INSTANCE = new ThemeIconManager();

    private final List<IconColorListener> listeners = new CopyOnWriteArrayList<>();
    private volatile int iconColorMode = MODE_OFF;
    private volatile int iconBackColor = Color.WHITE;
    private volatile int iconForeColor = Color.BLACK;
    private volatile int iconMainColor = Color.BLACK;
    private volatile boolean monoStyle;
    private volatile int systemFilletLevel;

    public static ThemeIconManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnableSystemColorMode() {
        return iconColorMode != MODE_OFF;
    }

    public int getIconColorMode() {
        return iconColorMode;
    }

    public int getIconBackColor() {
        return iconBackColor;
    }

    public int getIconForeColor() {
        return iconForeColor;
    }

    public int getIconMainColor() {
        return iconMainColor;
    }

    /** Index of the system corner radius (0 smallest .. 3 largest). */
    public int getSystemFilletLevel() {
        return systemFilletLevel;
    }

    public void setSystemFilletLevel(int level) {
        systemFilletLevel = Math.max(0, Math.min(3, level));
    }

    /** Sets the theme colours and tells every listener. */
    public void setIconColors(int mode, int backColor, int foreColor, int mainColor, boolean isMonoStyle) {
        iconColorMode = mode;
        iconBackColor = backColor;
        iconForeColor = foreColor;
        iconMainColor = mainColor;
        monoStyle = isMonoStyle;
        boolean bright = getIconIsBackColorBright();
        for (IconColorListener listener : listeners) {
            listener.onIconColorChanged(mode, backColor, foreColor, mainColor, bright, isMonoStyle);
        }
    }

    public boolean getIconIsMonoStyle() {
        return monoStyle;
    }

    /** Whether the icon back colour is a bright one (luminance over one half). */
    public boolean getIconIsBackColorBright() {
        return Color.luminance(iconBackColor) > 0.5f;
    }

    public void registerIconColorChangeListener(IconColorListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterIconColorChangeListener(IconColorListener listener) {
        listeners.remove(listener);
    }
}
