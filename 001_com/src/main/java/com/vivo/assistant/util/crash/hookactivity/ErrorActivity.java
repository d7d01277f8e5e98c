/*
 * Finishes at once on creation; if AppCreateMonitor reports an abnormal restart, it first calls
 * cancelDisable and ends the process.
 */
package com.vivo.assistant.util.crash.hookactivity;

import android.app.Activity;
import android.os.Bundle;

import app.monitor.AppCreateMonitor;

public class ErrorActivity extends Activity {
    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (AppCreateMonitor.getInstance().isRestartAbnormal()) {
            AppCreateMonitor.getInstance().cancelDisable();
            System.exit(0);
        }
        finish();
    }
}
