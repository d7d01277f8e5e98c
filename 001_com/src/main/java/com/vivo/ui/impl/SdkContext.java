/*
 * Supplies the ISdkContext service: a wrapped application context plus flags for main process,
 * supported environment and crash state. The constructor wraps the given context in
 * AssistantContext first and then computes both environment flags against that wrapper, so later
 * callers see the same context the flags were derived from. The crash flag changes only through
 * setCrashing; AbsCard and CardWrapper read it to stop registering and updating cards.
 * AssistantContext is an Application built by hand around a base context that sends broadcast
 * registration, sending and unregistration through BroadcastManager.
 */
package com.vivo.ui.impl;

import android.annotation.Nullable;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import app.broadcast.BroadcastManager;
import app.calendar2.ApkInstallCompat;
import process.ProcessUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;

public class SdkContext implements ISdkContext {

    public boolean supportEnvironment;
    public boolean appMainProcess;
    public boolean crashing;
    public Context appContext;

    public SdkContext(Context context) {
        // The first two defaults are overwritten by the computed values below; only crashing keeps
        // its initial value.
        supportEnvironment = true;
        appMainProcess = true;
        crashing = false;
        appContext = new AssistantContext(context);
        appMainProcess = ProcessUtils.isAppMainProcess(appContext);
        supportEnvironment = ApkInstallCompat.isInstallCompatible(appContext);
    }

    @Override
    public Context getAppContext() {
        return appContext;
    }

    @Override
    public boolean isAppMainProcess() {
        return appMainProcess;
    }

    @Override
    public boolean isCrashing() {
        return crashing;
    }

    @Override
    public boolean isSupportEnvironment() {
        return supportEnvironment;
    }

    @Override
    public void setCrashing(boolean crash) {
        this.crashing = crash;
    }

    /**
     * Application subclass created with new rather than by the framework, so it must attach its
     * base context itself.
     */
    public static class AssistantContext extends Application {

        public Context baseContext;

        public AssistantContext(Context context){
            // Without this the ContextWrapper base would be null and every delegated call would
            // fail; ContextWrapper rejects a second attach, so attachBaseContext must not be
            // called again later.
            attachBaseContext(context);
        }

        @Override
        public void attachBaseContext(Context base) {
            this.baseContext = base;
            super.attachBaseContext(base);
        }

        @Override
        public Context getApplicationContext() {
            // Returns the base's application context when it is a real Application, otherwise
            // falls back to this wrapper so callers still get an Application.
            if (super.getApplicationContext() instanceof Application) {
                return super.getApplicationContext();
            } else {
                return this;
            }
        }

        @Override
        public Context getBaseContext() {
            // Returns the wrapper rather than the stored base, so code that unwraps the context
            // still goes through the broadcast overrides below.
            return this;
        }

        @Override
        public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
            // Always returns null, so callers never receive a sticky Intent from registration;
            // BroadcastManager is looked up with the original base context.
            BroadcastManager.getInstance(baseContext).registerReceiver(receiver, filter);
            return null;
        }

        @Override
        public void sendBroadcast(Intent intent) {
            // Sends through sendRemoteBroadcast rather than the platform sendBroadcast.
            BroadcastManager.getInstance(baseContext).sendRemoteBroadcast(intent);
        }

        @Override
        public void unregisterReceiver(BroadcastReceiver receiver) {
            BroadcastManager.getInstance(baseContext).unregisterReceiver(receiver);
        }

        @Override
        public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, int flags) {
            BroadcastManager.getInstance(baseContext).registerReceiverWithFlags(receiver, filter,
                    flags);
            return null;
        }

        @Override
        public Intent registerReceiver(@Nullable BroadcastReceiver receiver, IntentFilter filter,
                                       @Nullable String broadcastPermission,
                                       @Nullable Handler scheduler, int flags) {
            BroadcastManager.getInstance(baseContext).registerReceiverWithPermissionAndFlags(
                    receiver, filter, broadcastPermission, scheduler, flags);
            return null;
        }

        @Override
        public Intent registerReceiver(@Nullable BroadcastReceiver receiver, IntentFilter filter,
                                       @Nullable String broadcastPermission,
                                       @Nullable Handler scheduler) {
            BroadcastManager.getInstance(baseContext).registerReceiverWithPermission(receiver,
                    filter, broadcastPermission, scheduler);
            return null;
        }
    }
}
