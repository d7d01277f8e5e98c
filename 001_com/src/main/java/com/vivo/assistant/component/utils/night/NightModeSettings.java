/*
 * Reads and watches the system night mode setting and applies a night mode value to views through
 * hidden platform methods. isNightModeSupported checks a platform feature flag by reflection. The
 * register and unregister calls use that check to decide whether to add or remove one
 * ContentObserver on the vivo_nightmode_used setting. The observer reports each change to its
 * listener as the current isNightModeUsed result, on the global handler thread. setNightMode works
 * on its own, with two static flags shared by every caller that stop further reflective attempts
 * after a failure.
 */
package com.vivo.assistant.component.utils.night;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import com.vivo.assistant.baseapp.sdk.IHandlerThread;

import app.service2.SdkServiceRegistry;

import java.lang.reflect.Method;

import app.log3.JoviLog;

public class NightModeSettings {
    /**
     * Guards against registering the same observer twice and tells unregister whether there is
     * anything to remove.
     */
    public boolean observerRegistered = false;
    public ContentObserver nightModeObserver;
    public static boolean nightModeSupported = true;
    public static String nightModeFeature = "vivo.software.nightmode";
    public static boolean nightModeApplied;

    public interface INightModeListener {
        void onNightModeChange(boolean enable);
    }

    /**
     * A missing setting reads as the default -2, so only a stored value of 1 counts as in use; a
     * null context also gives false.
     */
    public static boolean isNightModeUsed(Context context) {
        boolean ret = false;
        if (context == null) {
            return ret;
        }

        ret = Settings.System.getInt(context.getContentResolver(), "vivo_nightmode_used", -2) == 1;

        return ret;
    }

    /**
     * Any failure, such as the FtFeature class not existing, is logged and reported as
     * unsupported.
     */
    public static boolean isNightModeSupported() {
        try {
            Class cls_FtFeature = Class.forName("android.util.FtFeature");
            Method isFeatureSupport = cls_FtFeature.getMethod("isFeatureSupport", new Class[]{String.class});
            if (isFeatureSupport != null) {
                return (Boolean) isFeatureSupport.invoke(cls_FtFeature, new Object[]{nightModeFeature});
            }
        } catch (Exception e) {
            JoviLog.error("NightModeSettings", e.getMessage() + "");
        }
        return false;
    }

    public void registerNightModeObserver(final Context context, final INightModeListener listener) {
        JoviLog.debug("NightModeSettings", "registerNightModeObserver");
        boolean support = isNightModeSupported();
        JoviLog.debug("NightModeSettings", "support:" + support);
        if (support) {
            // The observer is built once and captures the context and listener of this first call;
            // later calls with a different listener keep notifying the first one.
            if (this.nightModeObserver == null) {
                this.nightModeObserver = new ContentObserver(new Handler(SdkServiceRegistry.getService(IHandlerThread.class).getGlobalHandlerThread().getLooper())) {
                    public void onChange(boolean selfChange) {
                        if (listener != null && context != null) {
                            listener.onNightModeChange(NightModeSettings.isNightModeUsed(context));
                        }
                    }
                };
            }
            try {
                // On failure the flag stays false, so a later call tries to register again.
                if (!this.observerRegistered) {
                    context.getContentResolver().registerContentObserver(Settings.System.getUriFor("vivo_nightmode_used"), true, this.nightModeObserver);
                    this.observerRegistered = true;
                }
            } catch (Exception e) {
                JoviLog.error("NightModeSettings", e.getMessage() + "");
                this.observerRegistered = false;
            }
        }
    }

    public void unregisterNightModeObserver(Context context) {
        JoviLog.debug("NightModeSettings", "unregisterNightModeObserver");
        if (isNightModeSupported() && this.nightModeObserver != null) {
            try {
                if (this.observerRegistered) {
                    context.getContentResolver().unregisterContentObserver(this.nightModeObserver);
                    this.observerRegistered = false;
                }
            } catch (Exception e) {
                JoviLog.debug("NightModeSettings", e.getMessage() + "");
            }
        }
    }

    public static void setNightMode(View view, int mode) {
        if (view == null) {
            JoviLog.error("NightModeSettings", "setNightMode Exception: view is null");
        } else if (nightModeSupported || !nightModeApplied) {
            Method method_NightMode = null;
            try {
                Class cls_Base;
                if (Build.VERSION.SDK_INT > 28) {
                    cls_Base = Class.forName("android.view.View");
                } else {
                    cls_Base = Class.forName("android.view.VivoBaseView");
                }
                method_NightMode = cls_Base.getMethod("setNightMode", int.class);
            } catch (Exception e) {
                JoviLog.errorWithThrowable("NightModeSettings", "setNightMode Exception:", e);
                nightModeSupported = false;
            }
            if (method_NightMode != null) {
                try {
                    method_NightMode.invoke(view, new Object[]{Integer.valueOf(mode)});
                } catch (Exception e) {
                    JoviLog.errorWithThrowable("NightModeSettings", "setNightMode Exception:", e);
                    nightModeSupported = false;
                }
            }
            nightModeApplied = true;
        }
    }
}
