package com.vivo.installer;

import android.app.Activity;
import android.os.Bundle;

/**
 * Takes the CPU boost for an install from an activity in front (the boost framework refuses a
 * background caller), hands the result to the waiting install and closes at once.
 */
public class SuperActivity extends Activity {
    private static final String TAG = "SuperActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int result = InstallAcquireLock.perfLockAcquireQCOM(this);
        InstallLog.d(TAG, "perfLockAcquire result " + result);
        PackageInstallManager.getInstance().countDownLatch(result);
        finish();
    }
}
