/*
 * Process-wide singleton that caches launcher state. It tracks which packages have a launcher
 * entry, which (package, user) pairs are hidden, and which mapped packages have a disabled
 * activity. Every query and callback first calls ensureInitialized, which loads missing caches
 * through PackageUtils and subscribes this object to the update, time-limit and disable notifiers.
 * After that, package broadcasts arrive as onAppUpdate bundles that add or remove names in the
 * launcher collections and the hidden set, and onAppDisableChanged re-checks mapped activities.
 * The getters hand back the live collections themselves.
 */
package com.vivo.assistant.datachannel.suggestion;

import android.content.Context;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.ArraySet;

import androidx.annotation.NonNull;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.datachannel.suggestion.util.PackageUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;

import log.AppLog;

import app.service2.SdkServiceRegistry;

public class LauncherAppsManager implements IAppsInLauncher, OnAppUpdateListener, OnTimeLimitAppListener, OnAppDisableListener {
    /**
     * Maps an activity class name to its package. Only activities listed here are ever checked for
     * the disabled state. It is filled once in the static initializer.
     */
    public static final Map<String, String> activityToPackage = new ArrayMap<>();
    /**
     * Null until the first initialization loads it.
     */
    public Set<String> appsInLauncher = null;
    public List<String> allAppsInLauncher = null;
    public Set<AppPkgNameInfo> hideApps = null;
    public Set<String> disableApps = null;
    /**
     * Volatile so that the unlocked fast-path check in ensureInitialized sees a true value written
     * inside the lock by another thread.
     */
    public volatile boolean initialized = false;
    /**
     * One static lock guards initialization and the locked reads and writes of all four
     * collections.
     */
    public static final Object lock = new Object();

    static {
        activityToPackage.put("com.vivo.ai.copilot.transfer.EmptyLauncherActivity", "com.vivo.ai.copilot");
    }

    public static LauncherAppsManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * The instance is built when this holder class is first loaded, which happens on the first
     * getInstance call. Class initialization runs only once.
     */
    public static class SingletonHolder {
        public static final LauncherAppsManager instance = new LauncherAppsManager();

        public static LauncherAppsManager getInstance() {
            return instance;
        }
    }

    /**
     * Double-checked lazy setup. Each cache is loaded only when missing, and the two launcher
     * collections are also reloaded when empty, so a later attempt keeps whatever already loaded.
     */
    public final void ensureInitialized() {
        if (this.initialized) {
            return;
        }
        synchronized (lock) {
            if (this.initialized) {
                return;
            }
            AppLog.debug("AppsInLauncher", "init");
            if (this.appsInLauncher == null || this.appsInLauncher.isEmpty()) {
                this.appsInLauncher = PackageUtils.getLauncherPackageSet(SdkServiceRegistry.getService(ISdkContext.class).getAppContext());
            }
            if (this.allAppsInLauncher == null || this.allAppsInLauncher.isEmpty()) {
                this.allAppsInLauncher = PackageUtils.getLauncherPackages(SdkServiceRegistry.getService(ISdkContext.class).getAppContext());
            }
            if (this.hideApps == null) {
                this.hideApps = PackageUtils.getHiddenApps(SdkServiceRegistry.getService(ISdkContext.class).getAppContext());
            }
            if (this.disableApps == null) {
                this.disableApps = computeDisableApps();
            }
            // Runs on every attempt that reaches this point. Repeat calls add nothing, because
            // each notifier keeps its listeners in a set and returns false for one already
            // present.
            AppListenerRegistry.registerAppUpdate(this);
            AppListenerRegistry.registerTimeLimit(this);
            AppListenerRegistry.registerAppDisable(this);
            // Set true only when both launcher collections are non-empty and the other two are
            // non-null. For example, if the launcher query returns an empty set, the next call
            // runs the whole setup again.
            this.initialized = this.appsInLauncher != null && !this.appsInLauncher.isEmpty() && this.allAppsInLauncher != null && !this.allAppsInLauncher.isEmpty() && this.hideApps != null && this.disableApps != null;
        }
    }

    /**
     * Asks PackageUtils, for each mapped activity, whether that component is disabled, and
     * collects the owning package when it is. The result is an empty set when none are disabled,
     * never null.
     */
    public final Set<String> computeDisableApps() {
        ArraySet<String> result = new ArraySet<>();
        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        for (Map.Entry<String, String> entry : activityToPackage.entrySet()) {
            String activity = entry.getKey();
            String pkg = entry.getValue();
            if (PackageUtils.isComponentDisabled(context, pkg, activity)) {
                result.add(pkg);
            }
        }
        return result;
    }

    /**
     * Empty hook, called by onAppDisableChanged after at least one mapped entry was re-checked.
     */
    public static void notifyDataChanged() {
    }

    @Override // com.vivo.assistant.datachannel.suggestion.OnAppUpdateListener
    public void onAppUpdate(@NonNull Bundle bundle) {
        ensureInitialized();
        int status = bundle.getInt("status", -1);
        String pkgName = bundle.getString("package");
        AppLog.debug("AppsInLauncher", "onAppUpdate " + pkgName + " status: " + status);
        int userId = bundle.getInt("userId", 0);
        if (status == 0) {
            Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
            // A newly added package enters the caches only if it has a launcher entry, so apps
            // without a launcher icon stay out of both collections.
            if (PackageUtils.hasLauncherEntry(context, pkgName)) {
                this.appsInLauncher.add(pkgName);
                synchronized (lock) {
                    this.allAppsInLauncher.add(pkgName);
                }
            }
        } else if (status == 1) {
            this.appsInLauncher.remove(pkgName);
            synchronized (lock) {
                this.allAppsInLauncher.remove(pkgName);
            }
        } else if (status == 3) {
            // Hidden: records the (package, user) pair and drops the name from both launcher
            // collections. The name is removed no matter which user hid it.
            synchronized (lock) {
                this.hideApps.add(new AppPkgNameInfo(pkgName, userId));
            }
            synchronized (lock) {
                this.allAppsInLauncher.remove(pkgName);
            }
            this.appsInLauncher.remove(pkgName);
        } else if (status == 4) {
            // Shown again: the reverse of status 3. The name is re-added without checking for a
            // launcher entry.
            synchronized (lock) {
                this.hideApps.remove(new AppPkgNameInfo(pkgName, userId));
            }
            synchronized (lock) {
                this.allAppsInLauncher.add(pkgName);
            }
            this.appsInLauncher.add(pkgName);
        }
    }

    @Override // com.vivo.assistant.datachannel.suggestion.OnTimeLimitAppListener
    public void onAppAddTimeLimit(List<String> list) {
        ensureInitialized();
    }

    @Override // com.vivo.assistant.datachannel.suggestion.OnTimeLimitAppListener
    public void onAppRemoveTimeLimit(List<String> list) {
        ensureInitialized();
    }

    @Override // com.vivo.assistant.datachannel.suggestion.OnAppDisableListener
    public void onAppDisableChanged(@NonNull List<String> list) {
        // Only names that are keys of activityToPackage are looked at. For each, the current
        // disabled state decides add or remove; for example, an activity that is now enabled
        // removes its package. hasChange becomes true on any re-check, even if the set did not
        // change.
        ensureInitialized();
        boolean hasChange = false;
        synchronized (lock) {
            for (String componentName : list) {
                if (activityToPackage.containsKey(componentName)) {
                    String pkg = activityToPackage.get(componentName);
                    if (pkg != null) {
                        if (PackageUtils.isComponentDisabled(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), pkg, componentName)) {
                            this.disableApps.add(pkg);
                        } else {
                            this.disableApps.remove(pkg);
                        }
                        hasChange = true;
                    }
                }
            }
            if (hasChange) {
                notifyDataChanged();
            }
        }
    }

    @Override // com.vivo.assistant.datachannel.suggestion.IAppsInLauncher
    public boolean isInLauncher(String str) {
        // Triggers initialization through getAppsInLauncher, then tests membership in the cached
        // set.
        return getAppsInLauncher().contains(str);
    }

    @Override // com.vivo.assistant.datachannel.suggestion.IAppsInLauncher
    public Set<String> getAppsInLauncher() {
        ensureInitialized();
        Set<String> set;
        synchronized (lock) {
            set = this.appsInLauncher;
        }
        return set;
    }

    @Override // com.vivo.assistant.datachannel.suggestion.IAppsInLauncher
    public List<String> getAllAppsInLauncher() {
        ensureInitialized();
        List<String> list;
        synchronized (lock) {
            list = this.allAppsInLauncher;
        }
        return list;
    }

    @Override // com.vivo.assistant.datachannel.suggestion.IAppsInLauncher
    public boolean isAppInHide(String str, int i) {
        ensureInitialized();
        boolean contains;
        synchronized (lock) {
            contains = this.hideApps.contains(new AppPkgNameInfo(str, i));
        }
        return contains;
    }

    @Override // com.vivo.assistant.datachannel.suggestion.IAppsInLauncher
    public Set<String> getDisableApps() {
        ensureInitialized();
        Set<String> set;
        synchronized (lock) {
            set = this.disableApps;
        }
        return set;
    }

    @Override // com.vivo.assistant.datachannel.suggestion.IAppsInLauncher
    public Set<AppPkgNameInfo> getHideApps() {
        ensureInitialized();
        Set<AppPkgNameInfo> set;
        synchronized (lock) {
            set = this.hideApps;
        }
        return set;
    }
}
