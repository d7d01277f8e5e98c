package com.evmerel.account.oauth.util;

import android.app.Activity;
import android.content.ComponentName;
import android.text.TextUtils;

/**
 * Checks who opened the authorize screen: only this app itself may start it (a started-for-result
 * call from another package is refused).
 */
public class CallerVerifier {

    public boolean verify(Activity activity) {
        if (activity == null) {
            return false;
        }
        ComponentName caller = activity.getCallingActivity();
        if (caller == null) {
            // Not started for a result: the intent came from inside the app.
            return true;
        }
        return TextUtils.equals(caller.getPackageName(), activity.getPackageName());
    }
}
