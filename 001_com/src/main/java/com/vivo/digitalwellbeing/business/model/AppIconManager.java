/*
 * Keeps one process-wide map from package name to launcher icon. getIcon fills the map lazily
 * through the package manager, and refreshIcons reloads it in place. getInstance builds the single
 * instance with double-checked locking on a volatile field, so every thread shares one cache. Only
 * icons that loaded are stored, so a package that is not installed is looked up again on each
 * getIcon call.
 */
package com.vivo.digitalwellbeing.business.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.vivo.assistant.ui.BaseApplication;

import org.brivirel.card.sdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Caches the apps' icons shown in the usage lists; refreshIcons loads them again after the
 * theme or icon shape changed.
 */
public final class AppIconManager {
    private static final String TAG = "AppIconManager";
    /**
     * volatile is what makes the double-checked locking in getInstance hold: without it another
     * thread could see a reference to a partly built instance.
     */
    private static volatile AppIconManager sInstance;
    /**
     * A concurrent map lets getIcon and refreshIcons run on different threads without a shared
     * lock; it never holds null values.
     */
    private final ConcurrentHashMap<String, Drawable> mIcons = new ConcurrentHashMap<>();

    private AppIconManager() {
    }

    public static AppIconManager getInstance() {
        if (sInstance == null) {
            synchronized (AppIconManager.class) {
                if (sInstance == null) {
                    sInstance = new AppIconManager();
                }
            }
        }
        return sInstance;
    }

    /** The app's icon, loaded once; null when the app is not installed. */
    public Drawable getIcon(String pkg) {
        if (pkg == null) {
            return null;
        }
        Drawable icon = mIcons.get(pkg);
        // The get-then-put is not atomic, so two threads may both load the same package; the later
        // put wins.
        if (icon == null) {
            icon = load(pkg);
            if (icon != null) {
                mIcons.put(pkg, icon);
            }
        }
        return icon;
    }

    private Drawable load(String pkg) {
        Context context = BaseApplication.getAppContext();
        try {
            return context.getPackageManager().getApplicationIcon(pkg);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.w(TAG, "no icon of " + pkg);
            return null;
        }
    }

    /** Loads every cached icon again. */
    public void refreshIcons() {
        // Copies the keys first so the loop walks a fixed snapshot while entries are replaced or
        // removed.
        List<String> packages = new ArrayList<>(mIcons.keySet());
        for (String pkg : packages) {
            Drawable icon = load(pkg);
            if (icon != null) {
                mIcons.put(pkg, icon);
            } else {
                // A package that no longer loads is dropped, so the next getIcon for it tries
                // again and returns null.
                mIcons.remove(pkg);
            }
        }
        LogUtils.i(TAG, "refreshIcons " + packages.size());
    }
}
