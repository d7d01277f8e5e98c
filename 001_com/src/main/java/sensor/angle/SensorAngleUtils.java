/*
 * Static helpers for the angle code: folding and clamping angles, checking whether a Context is
 * still usable, and reading the power-save setting. They also hold the shared log tags and the
 * debug switch.
 */
package sensor.angle;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import log.AppLog;

public class SensorAngleUtils
{
    /**
     * 角度限制的最大值
     */
    public static final float MAX_ANGLE = 60f;

    /**
     * Wraps the angle into [-180, 180], mirrors values beyond ±90 back toward 0, and limits the
     * result to ±60. For example, 200 wraps to -160 and folds to -20, 120 folds to 60, and -75
     * clamps to -60.
     */
    public static float clampAngle(float angle)
    {
        float normalized = wrapAngle180(angle);
        return normalized < -90f ? Math.max(-180f - normalized, -MAX_ANGLE)
                : normalized < 0f ? Math.max(normalized, -MAX_ANGLE)
                : normalized < 90f ? Math.min(normalized, MAX_ANGLE)
                : Math.min(180f - normalized, MAX_ANGLE);
    }

    /**
     * Maps any angle into [0, 360); for example, -30 gives 330 and 370 gives 10.
     */
    public static float normalizeAngle(float angle)
    {
        float normalized = angle % 360f;
        return normalized >= 0f ? normalized : normalized + 360f;
    }

    /**
     * Java's % keeps the sign, so the remainder lies in (-360, 360) before adjustment. For
     * example, 190 becomes -170 and -190 becomes 170, while ±180 are left unchanged.
     */
    public static float wrapAngle180(float angle)
    {
        float normalized = angle % 360f;
        if(normalized > 180f) normalized -= 360f;
        else if(normalized < -180f) normalized += 360f;
        return normalized;
    }

    /**
     * The application context counts as alive. An Activity counts as alive unless it is finishing
     * or destroyed. Any other context counts as alive, and null does not.
     */
    public static boolean isContextAlive(Context context)
    {
        if(context == null) return false;
        if(context.getApplicationContext() == context) return true;
        if(context instanceof Activity)
        {
            Activity activity = (Activity)context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    public static boolean isPowerSaveMode(ContentResolver resolver)
    {
        try
        {
            // power_save_type 为 2 时视为省电模式
            return Settings.System.getInt(resolver, "power_save_type", 1) == 2;
        }
        catch(Exception e)
        {
            AppLog.warn(TAG, "isPowerSaveMode(): " + e);
            return false;
        }
    }


    /**
     * When true, AttitudeDispatcher logs every rotation event.
     */
    public static boolean debug = false;
    public static final String TAG = "SensorAngleUtils";
    public static final String TAG_MAIN = "SensorAngleManager";
}
