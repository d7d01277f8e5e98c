package com.vivo.card.engine.core;

import android.util.Log;
import android.view.View;

import java.lang.reflect.Method;

/**
 * Helpers shared by the card engine: its log and the view material (vibrancy) calls.
 */
public final class Util {

    private Util() {
    }

    /**
     * The card engine's log: every message goes to android.util.Log under the caller's tag.
     */
    public static final class VivoLog {

        private VivoLog() {
        }

        public static void d(String tag, String msg) {
            Log.d(tag, String.valueOf(msg));
        }

        public static void d(String tag, String msg, Throwable tr) {
            Log.d(tag, String.valueOf(msg), tr);
        }

        public static void i(String tag, String msg) {
            Log.i(tag, String.valueOf(msg));
        }

        public static void i(String tag, String msg, Throwable tr) {
            Log.i(tag, String.valueOf(msg), tr);
        }

        public static void w(String tag, String msg) {
            Log.w(tag, String.valueOf(msg));
        }

        public static void w(String tag, String msg, Throwable tr) {
            Log.w(tag, String.valueOf(msg), tr);
        }

        public static void e(String tag, String msg) {
            Log.e(tag, String.valueOf(msg));
        }

        public static void e(String tag, String msg, Throwable tr) {
            Log.e(tag, String.valueOf(msg), tr);
        }
    }

    /**
     * Sets and clears the material effect of a view. The effect methods exist only on system
     * builds that have them, so they are reached through reflection and a missing one is logged.
     */
    public static final class VibrancyEffectUtils {

        private static final String TAG = "VibrancyEffectUtils";

        private VibrancyEffectUtils() {
        }

        /**
         * True when views of this system have the material effect method.
         */
        public static boolean hasVibrancyEffect() {
            return findMethod(View.class, "setVibrancyEffect", 4) != null;
        }

        /**
         * Gives the view the material effect of the given color level for the given content type.
         */
        public static void setVibrancyEffect(View view, int vibrancyColor, int contentType) {
            if (view == null) {
                return;
            }
            // 1: the blend mode every card view uses; the position type is always the first layer
            invoke(view, "setVibrancyEffect", vibrancyColor, 1, contentType, 0);
        }

        /**
         * Takes the material effect off the view, so it draws its own colors again.
         */
        public static void clearVibrancyEffect(View view) {
            if (view == null) {
                return;
            }
            if (findMethod(view.getClass(), "clearVibrancyEffect", 0) != null) {
                invoke(view, "clearVibrancyEffect");
            } else {
                invoke(view, "clearVibrancyEffect", 0);
            }
        }

        private static Method findMethod(Class<?> clazz, String name, int argCount) {
            for (Method method : clazz.getMethods()) {
                if (method.getName().equals(name) && method.getParameterTypes().length == argCount) {
                    return method;
                }
            }
            return null;
        }

        private static void invoke(View view, String name, Object... args) {
            Method method = findMethod(view.getClass(), name, args.length);
            if (method == null) {
                VivoLog.d(TAG, name + " is not supported on this system");
                return;
            }
            try {
                method.invoke(view, args);
            } catch (Exception e) {
                VivoLog.e(TAG, name + " failed", e);
            }
        }
    }
}
