/*
 * Tracks the AI engine privacy switch kept in secure settings and passes each change on to
 * registered callbacks. One shared instance, built lazily by getInstance, registers a content
 * observer on the setting's URI while it is being constructed. The observer runs on the main
 * looper, reads the switch again and hands the value to every non-null callback. The static
 * helpers check the switch, check that the engine package is installed, and open its settings
 * screen, and none of them needs the instance.
 */
package com.vivo.assistant.component.utils.aie;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util3.Logger;

public final class AIEHelper {

    /**
     * Volatile, so the double-checked locking in getInstance never publishes a partly built object
     * to another thread.
     */
    public static volatile AIEHelper instance;
    public ContentObserver settingObserver;
    /**
     * Copy-on-write, so callbacks can be added or removed while onChange is iterating, without a
     * ConcurrentModificationException.
     */
    public List<AIESwitchCallback> callbacks = new CopyOnWriteArrayList<>();

    public Context context;

    public AIEHelper(Context context) {
        this.settingObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri, int userId) {
                // Re-reads the setting instead of relying on the notification, so each callback
                // gets the current value.
                boolean enabled = AIEHelper.isAIEPrivacySwitchEnabled(AIEHelper.this.context);
                Logger.debug("AIEHelper", "onChange "
                        + "isAIEPrivacySwitchEnabled=" + enabled);

                for (AIESwitchCallback callback : callbacks) {
                    if (callback != null) {
                        callback.onSwitchChanged(enabled);
                    }
                }
            }
        };
        // Must be set before registering, because registerSettingObserver and onChange both read
        // this field.
        this.context = context;
        registerSettingObserver();
    }

    /**
     * Only the first call uses the context; later calls return the existing instance and ignore
     * the argument.
     */
    public static AIEHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (AIEHelper.class) {
                if (instance == null) {
                    instance = new AIEHelper(context);
                }
            }
        }
        return instance;
    }

    // A missing setting (-1) counts as enabled; only an explicit 0 disables it
    public static boolean isAIEPrivacySwitchEnabled(Context context) {
        return Settings.Secure
                .getInt(context.getContentResolver(),
                        "vivo_aie_privacy_switch",
                        -1)
                != 0;
    }

    /**
     * The AI engine can serve requests: its package is installed and its privacy switch is on.
     */
    public static boolean isAieAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.vivo.aiengine", 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.debug("AIEHelper", "isAieAvailable: aiengine not installed");
            return false;
        }
        return isAIEPrivacySwitchEnabled(context);
    }

    public static void openAIESettings(Context context) {
        Intent intent = new Intent();
        intent.setPackage("com.vivo.aiengine");
        intent.setAction("com.vivo.aiengine.action.AIE_SETTINGS_ACTIVITY");
        // Throws ActivityNotFoundException if no activity in that package handles the action.
        context.startActivity(intent);
    }

    public final void registerSettingObserver() {
        // Passing true also reports changes to URIs below the setting's URI.
        this.context.getContentResolver()
                .registerContentObserver(Settings.Secure.getUriFor("vivo_aie_privacy_switch"),
                        true,
                        this.settingObserver);
    }

    /**
     * Null and already registered callbacks are ignored, so each callback is told once per change.
     */
    public void addCallback(AIESwitchCallback callback) {
        if (callback != null) {
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    /**
     * Removing a null or unregistered callback does nothing.
     */
    public void removeCallback(AIESwitchCallback callback) {
        if (callback != null) {
            if (callbacks.contains(callback)) {
                callbacks.remove(callback);
            }
        }
    }

    public interface AIESwitchCallback {
        void onSwitchChanged(boolean enabled);
    }
}
