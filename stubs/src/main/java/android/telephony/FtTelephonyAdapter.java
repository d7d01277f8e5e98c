// Stand-in for android.telephony.FtTelephonyAdapter: the phone maker's framework addition to android.* (not in the public Android API).
// Hands on to the platform TelephonyManager.
package android.telephony;

import android.content.Context;

public class FtTelephonyAdapter {

    private final TelephonyManager telephonyManager;

    private FtTelephonyAdapter(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static FtTelephonyAdapter getFtTelephony(Context context) {
        return new FtTelephonyAdapter(context);
    }

    /** IMEI of the given slot, or null when there is no telephony or no permission to read it. */
    public String getImei(int slot) {
        if (telephonyManager == null) {
            return null;
        }
        try {
            return telephonyManager.getImei(slot);
        } catch (SecurityException | UnsupportedOperationException e) {
            return null;
        }
    }
}
