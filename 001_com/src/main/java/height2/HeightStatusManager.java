/*
 * Holds a height on/off flag and decides whether the height feature is available at all, from
 * either the health app or the live wallpaper.
 */
package height2;

import android.content.Context;

import com.vivo.assistant.heightservice.HeightApplication;

import app.log3.JoviLog;

public class HeightStatusManager {

    public boolean heightStatusOn = false;

    public final boolean isHealthSupported(Context context) {
        return HealthSupportChecker.isHealthSupportHeight();
    }

    public final boolean isWallpaperSupported(Context context) {
        return WallpaperSupportChecker.isWallpaperSupportHeight(context);
    }

    public boolean isHeightSupported() {
        Context context = HeightApplication.getAppContext();
        // Either source is enough; because of short-circuiting, the wallpaper is not checked when
        // the health app already reports support.
        return isHealthSupported(context) || isWallpaperSupported(context);
    }

    public boolean isHeightStatusOn() {
        JoviLog.debug("HeightStatusManager", "mHeightStatusOn:" + heightStatusOn);
        return heightStatusOn;
    }

    public void setHeightStatusOn(boolean on) {
        this.heightStatusOn = on;
    }
}
