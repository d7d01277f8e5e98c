/*
 * Fetches the device's OAID and VAID from IdentifierManager on first use and keeps each in a
 * static field. An empty result or an exception leaves the field empty, so the next call asks
 * again, and callers get "" instead of null. Only the VAID getter is synchronized.
 */
package app.log3;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.identifier.IdentifierManager;

public class DeviceIdUtils {
    public static String vaid;
    public static String oaid;

    public static String getOaid(Context context) {
        if (TextUtils.isEmpty(oaid)) {
            try {
                oaid = IdentifierManager.getOAID(context);
            } catch (Exception e) {
                JoviLog.warnWithThrowable("DeviceIDUtils", "getOAID:", e);
            }
        }
        return oaid == null ? "" : oaid;
    }

    public static synchronized String getVaid(Context context) {
        if (TextUtils.isEmpty(vaid)) {
            try {
                vaid = IdentifierManager.getVAID(context);
            } catch (Exception e) {
                JoviLog.warnWithThrowable("DeviceIDUtils", "getVAID:", e);
            }
        }
        return vaid == null ? "" : vaid;
    }
}
