package com.vivo.assistant.monitor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;

import java.util.concurrent.ConcurrentHashMap;

import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;

/**
 * Tells whether a component a card module depends on is present: a class name that loads in this
 * app, or a package name that is an installed app or a package whose code this app carries. A null
 * or empty name means the module names none, so it counts as present. Answers are cached.
 */
public class ComponentMonitor {
    private static final String TAG = "ComponentMonitor";
    private static volatile ComponentMonitor sInstance;

    private final ConcurrentHashMap<String, Boolean> mPresent = new ConcurrentHashMap<>();

    private ComponentMonitor() {
    }

    public static ComponentMonitor getInstance() {
        if (sInstance == null) {
            synchronized (ComponentMonitor.class) {
                if (sInstance == null) {
                    sInstance = new ComponentMonitor();
                }
            }
        }
        return sInstance;
    }

    public boolean contains(String name) {
        if (TextUtils.isEmpty(name)) {
            return true;
        }
        Boolean cached = mPresent.get(name);
        if (cached != null) {
            return cached;
        }
        boolean present = isClassPresent(name) || isPackagePresent(name);
        JoviLog.debug(TAG, "contains " + name + ":" + present);
        mPresent.put(name, present);
        return present;
    }

    private boolean isClassPresent(String className) {
        try {
            Class.forName(className, false, ComponentMonitor.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    private boolean isPackagePresent(String packageName) {
        // A package of this app's own code is known once one of its classes has been loaded.
        if (Package.getPackage(packageName) != null) {
            return true;
        }
        try {
            Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (Exception e) {
            JoviLog.error(TAG, "isPackagePresent " + packageName + " error:" + e.getMessage());
            return false;
        }
    }
}
