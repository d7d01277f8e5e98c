package com.vivo.assistant.ui;

import android.content.Context;
import android.os.Bundle;

import com.vivo.assistant.services.lbs.bluetooth.MelneDorUtils;

import app.util3.Logger;

public class WorkActivity extends BaseBlurPreferenceActivity {
    /**
     * Returns 0 only when a car commute is active and the car Bluetooth is connected; otherwise it
     * returns -1.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public BaseBlurPreferenceFragment createFragment() {
        return new WorkFragment();
    }

    @Override
     public String getTitleText() {
        return getTitle().toString();
    }
}
