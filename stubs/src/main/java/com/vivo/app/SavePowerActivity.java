// Stand-in for com.vivo.app.SavePowerActivity: the phone maker's framework base activity (com.vivo.app, on the phone only).
// A plain Activity that tells whether the phone is in power-save mode.
package com.vivo.app;

import android.app.Activity;
import android.content.Context;
import android.os.PowerManager;

public class SavePowerActivity extends Activity {

    public boolean isPowerSaveMode() {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isPowerSaveMode();
    }
}
