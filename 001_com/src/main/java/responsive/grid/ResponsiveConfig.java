package responsive.grid;

/**
 * Window state of an activity that responsive views lay themselves out by.
 * deviceType: 1 phone, 2 pad, 4 fold (outer screen), 8 fold (inner screen).
 * windowStatus: 1 full screen, 16 free-form window, 32 / 64 / 128 split screen taking a third, a
 * half or two thirds of the screen, 256 desktop-sized window.
 * layoutMode: 1 portrait, 4 landscape. windowType: 1 full screen, 2 split, 4 free-form.
 * screenType: 64 portrait screen, 128 landscape screen, 256 large screen.
 * widthType: 1 below 360 dp, 2 below 600 dp, 4 below 840 dp, 8 wider.
 * windowFlags: the window status in its low bits, the window mode (1 landscape, 2 portrait) in
 * bits 16..19.
 */
public class ResponsiveConfig {
    public int deviceType = 1;
    public int windowStatus = 1;
    public int windowFlags = 1;
    public int layoutMode = 1;
    public int windowType = 1;
    public int screenType = 64;
    public int widthType = 2;
    public int windowWidth;
    public int windowHeight;
    public int bottomInset;
    public GridState gridState;

    public int getDeviceType() {
        return deviceType;
    }

    public int getWindowStatus() {
        return windowStatus;
    }

    public int getScreenType() {
        return screenType;
    }

    public int getBottomInset() {
        return bottomInset;
    }

    public GridState getGridState() {
        return gridState;
    }

    public boolean isDeviceType(int type) {
        return deviceType == type;
    }

    public boolean matchesDeviceType(int type) {
        return (deviceType & type) != 0;
    }

    public boolean isWindowStatus(int status) {
        return windowStatus == status;
    }

    public boolean isWindowType(int type) {
        return windowType == type;
    }

    public boolean matchesStatus(int status) {
        return (windowStatus & status) != 0;
    }

    public boolean matchesWidthType(int type) {
        return (widthType & type) != 0;
    }

    public boolean hasFlag(int flag) {
        return (windowFlags & flag) != 0;
    }

    public boolean hasMode(int mode) {
        return (layoutMode & mode) != 0;
    }

    /** Same window state, whatever the inset or grid object. */
    public boolean sameState(ResponsiveConfig other) {
        return other != null && deviceType == other.deviceType && windowStatus == other.windowStatus
                && windowFlags == other.windowFlags && layoutMode == other.layoutMode
                && windowType == other.windowType && screenType == other.screenType
                && widthType == other.widthType && windowWidth == other.windowWidth
                && windowHeight == other.windowHeight;
    }

    @Override
    public String toString() {
        return "ResponsiveConfig{deviceType=" + deviceType + ", windowStatus=" + windowStatus
                + ", layoutMode=" + layoutMode + ", windowType=" + windowType + ", screenType=" + screenType
                + ", widthType=" + widthType + ", windowWidth=" + windowWidth + ", windowHeight=" + windowHeight + "}";
    }
}
