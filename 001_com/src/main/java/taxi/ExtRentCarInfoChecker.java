/*
 * Checks that rent-car data is usable: present, with a status between 2 and 9 inclusive, and with
 * a non-empty jump link.
 */
package taxi;

import android.text.TextUtils;

import com.vivo.assistant.vbs.beans.scene.taxi.ExtRentCarInfo;

import app.log3.JoviLog;

public class ExtRentCarInfoChecker {
    private static final String TAG = "ObriVikBaiduChecker";
    public static boolean isValidRentCarInfo(ExtRentCarInfo extRentCarInfo) {
        if (extRentCarInfo == null) {
            JoviLog.debug(TAG, "isValidByStatus data is null");
            return false;
        }
        // The status string must parse as an integer, since a NumberFormatException here is not
        // caught; "5" passes, while "1" or "10" fail the range test.
        int status = Integer.parseInt(extRentCarInfo.status);
        if (status < 2 || status > 9) {
            JoviLog.debug(TAG, "status isn't match");
            return false;
        }
        if (TextUtils.isEmpty(extRentCarInfo.jumpLink)) {
            JoviLog.debug(TAG, "jumpLink is null");
            return false;
        }
        return true;
    }
}
