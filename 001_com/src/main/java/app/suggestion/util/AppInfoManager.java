/*
 * Keeps an in-memory cache of installed packages, each described by an AppVersionInfo with uid,
 * version and system flag, plus a reverse index from uid to package names. The cache fills lazily
 * on the first getAppInfo call and is then patched by a package broadcast receiver registered in
 * the constructor. Map updates happen under one shared lock; only the first emptiness check in
 * loadInstalledPackages reads outside it.
 */
package app.suggestion.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.ArraySet;
import android.util.SparseArray;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.datachannel.suggestion.util.AppVersionInfo;
import com.vivo.assistant.datachannel.suggestion.util.PackageUtils;

import app.service2.SdkServiceRegistry;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppInfoManager {

    private PackageManager packageManager;

    /**
     * Created when the class loads, so the constructor fetches the app context from
     * SdkServiceRegistry at that moment; getInstance only returns this object.
     */
    private static volatile AppInfoManager instance = new AppInfoManager();

    private Context context;

    /**
     * Maps a uid to the set of package names installed under it, since several packages can share
     * one uid; filled alongside appInfos.
     */
    private SparseArray<ArraySet<String>> uidPackages;

    /**
     * Guards appInfos and uidPackages, because ArrayMap, ArraySet and SparseArray are not
     * thread-safe on their own.
     */
    private final Object lock = new Object();

    /**
     * Set true at the end of the constructor; getAppInfo throws while it is false.
     */
    private AtomicBoolean initialized = new AtomicBoolean();

    /**
     * Package name to version info. An empty map means "not loaded yet": it triggers the full scan
     * and makes add and remove events skip their updates.
     */
    private ArrayMap<String, AppVersionInfo> appInfos;

    private AppInfoManager() {
        this.context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        this.packageManager = context.getPackageManager();
        this.uidPackages = new SparseArray<>();
        this.appInfos = new ArrayMap<>();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a data URI of the form package:<name>, so the filter must
        // declare this scheme to match them.
        filter.addDataScheme("package");
        context.registerReceiver(packageReceiver, filter);
        initialized.set(true);
    }

    public static AppInfoManager getInstance() {
        return instance;
    }

    /**
     * Returns null for a null or empty name or for a package missing from the cache; otherwise it
     * makes sure the cache is loaded and reads it under the lock.
     */
    public AppVersionInfo getAppInfo(String pck) {
        if (!initialized.get()) {
            throw new IllegalStateException("AppInfoManager not init yet");
        }
        if (!TextUtils.isEmpty(pck)) {
            loadInstalledPackages();
            synchronized (lock) {
                return appInfos.get(pck);
            }
        }
        return null;
    }

    /**
     * Double-checked fill: the unlocked isEmpty test avoids taking the lock on later calls, and
     * the repeat inside the lock stops two threads from scanning twice. If the scan returns no
     * packages the map stays empty and the next call scans again.
     */
    private void loadInstalledPackages() {
        if (appInfos.isEmpty()) {
            synchronized (lock) {
                if (appInfos.isEmpty()) {
                    List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
                    if (packageInfos != null) {
                        for (PackageInfo info : packageInfos) {
                            AppVersionInfo appVersionInfo = new AppVersionInfo();
                            appVersionInfo.setUid(info.applicationInfo.uid);
                            appVersionInfo.setPkgName(info.packageName);
                            appVersionInfo.setVersionName(info.versionName);
                            appVersionInfo.setVersionCode(info.versionCode);
                            appVersionInfo.setSystemApp((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
                            appInfos.put(info.packageName, appVersionInfo);
                            // The first package seen for a uid creates its set; later packages
                            // with the same uid join that set.
                            if (uidPackages.indexOfKey(info.applicationInfo.uid) < 0) {
                                uidPackages.put(info.applicationInfo.uid, new ArraySet<String>());
                            }
                            uidPackages.get(info.applicationInfo.uid).add(info.packageName);
                        }
                    }
                }
            }
        }
    }

    public void onPackageAdded(String pck) {
        addPackage(pck);
    }

    public void onPackageRemoved(String pck) {
        removePackage(pck);
    }

    /**
     * Skipped while the cache is empty, since the later full scan will pick the package up anyway.
     * For a replaced package, put overwrites the old entry with fresh version data.
     */
    private void addPackage(String pck) {
        if (!TextUtils.isEmpty(pck)) {
            synchronized (lock) {
                if (!appInfos.isEmpty()) {
                    AppVersionInfo appVersionInfo = createAppVersionInfo(pck);
                    if (appVersionInfo != null) {
                        appInfos.put(pck, appVersionInfo);
                        int uid = appVersionInfo.getUid();
                        if(uidPackages.indexOfKey(uid) < 0) {
                            uidPackages.put(uid, new ArraySet<>());
                        }
                        uidPackages.get(uid).add(pck);
                    }
                }
            }
        }
    }

    /**
     * Drops the entry and removes the name from its uid's set; the set itself stays in uidPackages
     * even when it becomes empty.
     */
    private void removePackage(String pck) {
        if (!TextUtils.isEmpty(pck)) {
            synchronized (lock) {
                if (!appInfos.isEmpty()) {
                    AppVersionInfo appVersionInfo = appInfos.remove(pck);
                    if (appVersionInfo != null) {
                        uidPackages.get(appVersionInfo.getUid()).remove(pck);
                    }
                }
            }
        }
    }

    /**
     * Builds the info from a fresh package lookup, and returns null when PackageUtils finds no
     * package under that name.
     */
    private static AppVersionInfo createAppVersionInfo(String pck) {
        PackageInfo packageInfo = PackageUtils.getPackageInfoWithoutFlags(pck);
        if (packageInfo != null) {
            AppVersionInfo appVersionInfo = new AppVersionInfo();
            appVersionInfo.setUid(packageInfo.applicationInfo.uid);
            appVersionInfo.setPkgName(pck);
            appVersionInfo.setSystemApp((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
            appVersionInfo.setVersionCode(packageInfo.versionCode);
            appVersionInfo.setVersionName(packageInfo.versionName);
            return appVersionInfo;
        } else {
            return null;
        }
    }


    /**
     * Routes package broadcasts to the cache: ADDED and REPLACED both refresh the entry, REMOVED
     * drops it, and any other action is ignored.
     */
    private BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Uri data = intent.getData();
            if (data == null) {
                return;
            }
            // For a package:com.example.app URI the scheme-specific part is com.example.app.
            String pck = data.getSchemeSpecificPart();
            String action = intent.getAction();
            if (Intent.ACTION_PACKAGE_ADDED.equals(action) || Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
                onPackageAdded(pck);
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                onPackageRemoved(pck);
            }
        }
    };

}
