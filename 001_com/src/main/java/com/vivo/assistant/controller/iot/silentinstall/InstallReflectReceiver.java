package com.vivo.assistant.controller.iot.silentinstall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.common.log.Logger2;

import java.util.concurrent.ConcurrentHashMap;

public class InstallReflectReceiver extends BroadcastReceiver {
    public static String INSTALL_KEY = "install_key";
    private ConcurrentHashMap<String, PackageInstallListener> mPackageInstallListeners = new ConcurrentHashMap();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            Logger2.i("InstallReflectReceiver", "intent = null ");
            return;
        }
        Logger2.d("InstallReflectReceiver", "action = " + intent.getAction());
        String installpackage = intent.getStringExtra("android.content.pm.extra.PACKAGE_NAME");
        Logger2.d("InstallReflectReceiver", "pkgName = " + installpackage);
        int statusCode = intent.getIntExtra("android.content.pm.extra.STATUS", 1);
        Logger2.d("InstallReflectReceiver", "statusCode = " + statusCode);
        String extraMessage = intent.getStringExtra("android.content.pm.extra.STATUS_MESSAGE");
        String key = intent.getStringExtra(INSTALL_KEY);
        Logger2.d("InstallReflectReceiver", "key = " + key);
        if (!(this.mPackageInstallListeners == null || key == null)) {
            PackageInstallListener listener = this.mPackageInstallListeners.get(key);
            if (listener != null) {
                Logger2.d("InstallReflectReceiver", "notifyInstallStatus and the key is " + key);
                listener.notifyInstallStatus(statusCode, extraMessage);
            }
        }
        Logger2.d("InstallReflectReceiver", "extraMessage = " + extraMessage);
    }

    protected void addPackageInstallListener(PackageInstallListener listener, String key) {
        if (!this.mPackageInstallListeners.containsKey(key)) {
            this.mPackageInstallListeners.put(key, listener);
        }
        Logger2.d("InstallReflectReceiver", "add mPackageInstallListeners size = " + this.mPackageInstallListeners.size());
    }

    protected void removePackageInstallListener(String key) {
        if (this.mPackageInstallListeners.containsKey(key)) {
            this.mPackageInstallListeners.remove(key);
        }
        Logger2.d("InstallReflectReceiver", "remove mPackageInstallListeners size = " + this.mPackageInstallListeners.size());
    }
}
