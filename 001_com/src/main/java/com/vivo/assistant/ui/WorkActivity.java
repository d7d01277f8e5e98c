/*
 * A settings screen that hosts a WorkFragment inside the blur preference activity base and uses
 * the activity title as its title text. It also holds two static helpers that need no instance:
 * one reports the commute state from the MelneDor Bluetooth car checks, and the other requests a
 * single location fix for the scenic spot card.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.assistant.baseapp.sdk.ILocationCallback;
import com.vivo.assistant.baseapp.sdk.ISdkLocate;
import com.vivo.assistant.location.AssistantLocationApplication;
import com.vivo.assistant.services.lbs.bluetooth.MelneDorUtils;

import app.service2.SdkServiceRegistry;
import app.util3.Logger;
import app.wearable.LocationIntentHelper;

public class WorkActivity extends BaseBlurPreferenceActivity {
    /**
     * Returns 0 only when the car commute and the MelneDor connection checks are both true; in
     * every other case it returns -1.
     */
    public static int getCommuteState(Context context) {
        boolean isBtCarCommute;
        if (MelneDorUtils.isCarCommute() &&  MelneDorUtils.isMelneDorConnected()) {
            isBtCarCommute = true;
        } else {
            isBtCarCommute = false;
        }
        Logger.debug("CarTypeTest", "commute isBtCarCommute: " + isBtCarCommute);
        int state = -1;
        if (isBtCarCommute) {
            return 0;
        }
        return state;
    }

    /**
     * One location pass for the scenic spot card: the fix goes out as the local broadcast
     * "com.vivo.assistant.scenic.location" that the scenic spot service reads; showNotify
     * ("name") asks it to show the notification now rather than check again later. Without a
     * location service, or without a fix, nothing is sent.
     */
    public static void startScenicLocation(final boolean showNotify) {
        ISdkLocate sdkLocate = SdkServiceRegistry.getService(ISdkLocate.class);
        if (sdkLocate == null) {
            Logger.debug("WorkActivity", "startScenicLocation: sdkLocate == null");
            return;
        }
        // The request is tagged "scenic"; the result arrives through the callback, not as a return
        // value of this method.
        sdkLocate.requestSingleLocation("scenic", new ILocationCallback() {
            @Override
            public void onLocSuccess(Location curLocation) {
                if (curLocation != null) {
                    Intent intent = new Intent("com.vivo.assistant.scenic.location");
                    // Restricts the intent to this app's package; the local broadcast below also
                    // stays within the process.
                    intent.setPackage("com.vivo.assistant");
                    intent.putExtra("from", "WorkActivity");
                    intent.putExtra("name", showNotify);
                    LocationIntentHelper.putLocationExtras(intent, curLocation);
                    // Uses the application singleton as the context, so this works without a live
                    // activity but needs sInstance to be set already.
                    LocalBroadcastManager.getInstance(AssistantLocationApplication.sInstance).sendBroadcast(intent);
                }
            }

            @Override
            public void onLocFail(int errorCode) {
                Logger.debug("WorkActivity", "startScenicLocation onLocFail: " + errorCode);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public BaseBlurPreferenceFragment createFragment() {
        // The base class calls this to obtain the fragment; each call builds a new instance.
        return new WorkFragment();
    }

    @Override
     public String getTitleText() {
        // Converts the activity's CharSequence title to a String.
        return getTitle().toString();
    }
}
