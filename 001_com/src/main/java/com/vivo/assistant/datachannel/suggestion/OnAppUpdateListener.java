/*
 * Package-change callback together with its broadcast receiver singleton. The receiver listens for
 * package added, removed and replaced broadcasts from the moment its first listener is added, and
 * stops when the last is removed. Each broadcast is turned into a Bundle holding package, status
 * and user id on a single-task thread. That Bundle is then passed to every listener while the
 * listener-set lock is held.
 */
package com.vivo.assistant.datachannel.suggestion;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArraySet;

import androidx.annotation.NonNull;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.sec.CatchBroadcastReceiver;

import log.AppLog;

import app.service2.SdkServiceRegistry;

import app.suggestion.util.BundleUtils;


public interface OnAppUpdateListener {
    /**
     * Bundle keys. LauncherAppsManager reads the same literal strings.
     */
    String EXTRA_PACKAGE = "package";
    String EXTRA_STATUS = "status";
    String EXTRA_USER_ID = "userId";

    void onAppUpdate(@NonNull Bundle bundle);

    class AppUpdateReceiver extends CatchBroadcastReceiver {
        public static AppUpdateReceiver instance = new AppUpdateReceiver();
        public final ArraySet<OnAppUpdateListener> listeners = new ArraySet<>();
        /**
         * Resolved when the singleton is created at class load, so the ISdkContext service must be
         * available before this class is first used.
         */
        public Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        /**
         * Written only under the listeners lock, through addListener and removeListener.
         */
        public boolean registered;

        private AppUpdateReceiver() {
        }

        public static AppUpdateReceiver getInstance() {
            return instance;
        }

        /**
         * Starts the receiver only on a successful add while it is unregistered. A duplicate
         * listener returns false and changes nothing.
         */
        public boolean addListener(@NonNull OnAppUpdateListener listener) {
            synchronized (this.listeners) {
                boolean added = this.listeners.add(listener);
                if (added && !this.registered) {
                    register();
                }
                return added;
            }
        }

        @Override
        public void catchOnReceive(final Context context, @NonNull final Intent intent, @NonNull String action) {
            // The user id is read on the broadcast thread before posting and defaults to 0 when
            // the extra is absent.
            final int userId = intent.getIntExtra("android.intent.extra.user_handle", 0);
            AppLog.debug("AppUpdateReceiver", "onReceive extras=" + intent.getExtras());
            // The Bundle is created here but filled inside the posted task.
            final Bundle data = BundleUtils.createTimestampBundle(2);
            // Parsing and dispatch run later through IThread.postSingleTask, not inside this
            // receiver callback.
            SdkServiceRegistry.getService(IThread.class).postSingleTask(new Runnable() {
                @Override
                public void run() {
                    Uri uri = intent.getData();
                    if (uri != null) {
                        // For package: URIs the scheme-specific part is the package name, e.g.
                        // "package:com.example.app" yields "com.example.app".
                        final String pkgName = uri.getSchemeSpecificPart();
                        if (TextUtils.isEmpty(pkgName)) {
                            AppLog.error("AppUpdateReceiver", "onReceive: pkgName is null, so return!");
                            return;
                        }
                        // 0 added, 1 removed, 2 replaced, 3 hidden, 4 shown again, -1 other
                        int status = -1;
                        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
                        // During an app update the system sends removed and added broadcasts with
                        // EXTRA_REPLACING set to true, plus a replaced broadcast. Only the
                        // replaced one passes here, so an update yields a single status 2 instead
                        // of a remove-then-add pair.
                        if (replacing && !Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
                            return;
                        }
                        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) && !replacing) {
                            // An added broadcast whose string extra "vhAction" equals "true"
                            // counts as shown again (4). Any other added broadcast counts as a
                            // fresh install (0).
                            status = TextUtils.equals("true", intent.getStringExtra("vhAction")) ? 4 : 0;
                        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()) && !replacing) {
                            // EXTRA_DATA_REMOVED defaults to true here, so a removal without that
                            // extra counts as an uninstall (1). A false value, meaning the package
                            // kept its data, maps to hidden (3).
                            status = intent.getBooleanExtra(Intent.EXTRA_DATA_REMOVED, true) ? 1 : 3;
                        } else if (Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
                            status = 2;
                        }
                        final int realStatus = status;
                        data.putInt(EXTRA_STATUS, realStatus);
                        data.putString(EXTRA_PACKAGE, pkgName);
                        data.putInt(EXTRA_USER_ID, userId);
                        AppLog.debug("AppUpdateReceiver", "onReceive pkgName=" + pkgName + " userId=" + userId + " status=" + realStatus);
                        // Every listener receives the same Bundle instance. add and remove calls
                        // from other threads wait until dispatch finishes.
                        synchronized (listeners) {
                            for (int i = 0; i < listeners.size(); i++) {
                                listeners.valueAt(i).onAppUpdate(data);
                            }
                        }
                    }
                }
            });
        }

        public void register() {
            this.registered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.PACKAGE_ADDED");
            filter.addAction("android.intent.action.PACKAGE_REMOVED");
            filter.addAction("android.intent.action.PACKAGE_REPLACED");
            // Priority 1000 places this receiver ahead of lower-priority receivers when delivery
            // is ordered.
            filter.setPriority(1000);
            // Package broadcasts carry package: URIs, so without this scheme the filter would
            // match none of them.
            filter.addDataScheme("package");
            // Only senders holding DELETE_PACKAGES can deliver broadcasts to this receiver.
            context.registerReceiver(this, filter, "android.permission.DELETE_PACKAGES", null);
        }

        /**
         * Unregisters when the last listener leaves. A later add then registers the receiver
         * again.
         */
        public boolean removeListener(@NonNull OnAppUpdateListener listener) {
            synchronized (this.listeners) {
                boolean removed = this.listeners.remove(listener);
                if (removed && this.listeners.isEmpty()) {
                    unregister();
                }
                return removed;
            }
        }

        public void unregister() {
            context.unregisterReceiver(this);
            this.registered = false;
        }
    }
}
