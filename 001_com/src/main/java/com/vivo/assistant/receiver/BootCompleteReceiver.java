/*
 * Resets the saved "ai_crash_count" preference to 0 when the device reports that booting has
 * finished. The edit goes through the application's assistant preferences, and any exception
 * during the edit is caught and only logged.
 */
package com.vivo.assistant.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;

public class BootCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context ctx, Intent it) {

        if (it.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            print("boot completed.....");
            try {
                SharedPreferences.Editor loaclEditor = VivoAssistantApplication.getInstance().getAssistantPrefs().edit();
                loaclEditor.putInt("ai_crash_count", 0);
                // commit() writes the value synchronously, so the reset is stored before onReceive
                // returns.
                loaclEditor.commit();
            } catch (Exception e) {
                print(e.toString());
            }
        }

    }

    private void print(String msg) {
        CommonLogger.d(msg);
    }
}
