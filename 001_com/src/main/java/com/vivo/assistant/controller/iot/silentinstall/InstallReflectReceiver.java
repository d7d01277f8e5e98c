/*
 * Routes package-installer result broadcasts to listeners registered under a caller-chosen key.
 * The sender puts that key in the INSTALL_KEY extra. onReceive reads the status code and message
 * from the standard PackageInstaller extras and passes them to the listener stored for that key.
 * Listeners stay in the map after being notified until removePackageInstallListener is called.
 */
package com.vivo.assistant.controller.iot.silentinstall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.common.log.CommonLogger;

import java.util.concurrent.ConcurrentHashMap;

public class InstallReflectReceiver extends BroadcastReceiver {
    public static String INSTALL_KEY = "install_key";
    /**
     * ConcurrentHashMap lets listeners be added or removed while broadcasts are dispatched; it
     * rejects null keys, so add or remove with a null key throws NullPointerException.
     */
    private ConcurrentHashMap<String, PackageInstallListener> mPackageInstallListeners = new ConcurrentHashMap();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            CommonLogger.i("InstallReflectReceiver", "intent = null ");
            return;
        }
        CommonLogger.d("InstallReflectReceiver", "action = " + intent.getAction());
        String installpackage = intent.getStringExtra("android.content.pm.extra.PACKAGE_NAME");
        CommonLogger.d("InstallReflectReceiver", "pkgName = " + installpackage);
        // A missing status reads as 1, which PackageInstaller defines as STATUS_FAILURE.
        int statusCode = intent.getIntExtra("android.content.pm.extra.STATUS", 1);
        CommonLogger.d("InstallReflectReceiver", "statusCode = " + statusCode);
        String extraMessage = intent.getStringExtra("android.content.pm.extra.STATUS_MESSAGE");
        String key = intent.getStringExtra(INSTALL_KEY);
        CommonLogger.d("InstallReflectReceiver", "key = " + key);
        // Broadcasts without the key, or with a key nobody registered, are only logged.
        if (!(this.mPackageInstallListeners == null || key == null)) {
            PackageInstallListener listener = this.mPackageInstallListeners.get(key);
            if (listener != null) {
                CommonLogger.d("InstallReflectReceiver", "notifyInstallStatus and the key is " + key);
                listener.notifyInstallStatus(statusCode, extraMessage);
            }
        }
        CommonLogger.d("InstallReflectReceiver", "extraMessage = " + extraMessage);
    }

    protected void addPackageInstallListener(PackageInstallListener listener, String key) {
        // The first listener for a key wins; a later add with the same key is ignored rather than
        // replacing it.
        if (!this.mPackageInstallListeners.containsKey(key)) {
            this.mPackageInstallListeners.put(key, listener);
        }
        CommonLogger.d("InstallReflectReceiver", "add mPackageInstallListeners size = " + this.mPackageInstallListeners.size());
    }

    protected void removePackageInstallListener(String key) {
        if (this.mPackageInstallListeners.containsKey(key)) {
            this.mPackageInstallListeners.remove(key);
        }
        CommonLogger.d("InstallReflectReceiver", "remove mPackageInstallListeners size = " + this.mPackageInstallListeners.size());
    }
}
