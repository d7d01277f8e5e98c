/*
 * Receives package-installer status broadcasts and hands each one to a listener chosen by the
 * string stored under INSTALL_KEY in the intent. Callers register a listener with
 * addPackageInstallListener before the install result arrives and remove it afterwards. The map
 * lives in this receiver instance, so only broadcasts delivered to the same instance reach those
 * listeners.
 */
package com.vivo.installer;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

@SuppressLint("NewApi")
public class InstallReflectReceiver extends BroadcastReceiver {
    public static final String PACKAGE_INSTALL_ACTION = "com.vivo.packageinstaller.ACTION_INSTALL";
    public static final String TAG = "InstallReflectReceiver";
    public static String INSTALL_KEY = "install_key";

    /**
     * Keyed by the install key carried in the broadcast. ConcurrentHashMap rejects null keys and
     * values, so registering with either one null throws NullPointerException.
     */
    private ConcurrentHashMap<String, IPackageInstallListener> mPackageInstallListeners = new ConcurrentHashMap<String, IPackageInstallListener>();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            InstallLog.i(TAG, "intent = null ");
            return;
        }
        try{
            InstallLog.d(TAG,"action = " + intent.getAction());
            //包名
            String pkgName = intent.getStringExtra("android.content.pm.extra.PACKAGE_NAME");
            InstallLog.d(TAG,"pkgName = " + pkgName);
            //安装状态
            int statusCode = intent.getIntExtra("android.content.pm.extra.STATUS", PackageInstaller.STATUS_FAILURE);
            InstallLog.d(TAG,"statusCode = " + statusCode);
            String extraMessage = intent.getStringExtra("android.content.pm.extra.STATUS_MESSAGE");
            String key = intent.getStringExtra(INSTALL_KEY);
            InstallLog.d(TAG,"key = " + key);
            // Broadcasts with no key, or with a key nobody registered, are only logged and reach
            // no listener.
            if(!TextUtils.isEmpty(key) && mPackageInstallListeners.get(key) != null){
                InstallLog.d(TAG,"notifyInstallStatus and the key is " + key);
                mPackageInstallListeners.get(key).notifyInstallStatus(statusCode, extraMessage);
            }
            InstallLog.d(TAG,"extraMessage = " + extraMessage);
        } catch (Exception e) {
            InstallLog.e(TAG,"errorMsg = " + e.toString());
        }
    }


    protected void addPackageInstallListener(IPackageInstallListener listener,String key){
        // Only the first listener for a key is kept, and a later registration with the same key is
        // ignored.
        if(!mPackageInstallListeners.containsKey(key)){
            mPackageInstallListeners.put(key, listener);
        }
        InstallLog.d(TAG,"add mPackageInstallListeners size = " + mPackageInstallListeners.size());
    }

    protected void removePackageInstallListener(String key){
        if(mPackageInstallListeners.containsKey(key)){
            mPackageInstallListeners.remove(key);
        }
        InstallLog.d(TAG,"remove mPackageInstallListeners size = " + mPackageInstallListeners.size());
    }

    protected interface IPackageInstallListener {
        void notifyInstallStatus(int result, String message);
    }

}
