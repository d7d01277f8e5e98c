/*
 * Builds string keys from a service id, and detects changed content by comparing the content's
 * SHA-256 hash with the hash stored for each source type in PadFlightManager. When a change is
 * found, the new hash is written back.
 */
package app.flight.key;

import android.text.TextUtils;

import app.auth.UiAuthUtils;
import app.pad.flight.PadFlightManager;
import app.util3.Logger;
import app.log3.CryptoUtils;

public class PadFlightUtils {

    /**
     * Joins the agree-permission time and the id with an underscore, so time T and id 12 give
     * "T_12". An id of zero or below yields an empty string.
     */
    public static String buildTrainDataId(int serviceId) {
        if (serviceId > 0) {
            return UiAuthUtils.getAgreePermissionTime() + "_" + serviceId;
        }
        Logger.debug("PadFlightUtils", "buildPadTrainDataId failed");
        return "";
    }

    public static boolean checkIfChanged(String sourcetype, String content, String CloseReason) {
        // The master-switch reason returns true at once, without reading or writing the stored
        // hash.
        if (TextUtils.equals(CloseReason, "2_flight_pad_sync_master_switch")) {
            return true;
        }
        String oldAfterValue = PadFlightManager.getInstance().readFlightData(sourcetype);
        String newAfterValue = "";
        try {
            // If hashing throws, the new value stays empty and is still compared and stored.
            newAfterValue = CryptoUtils.sha256(content);
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(oldAfterValue) || !TextUtils.equals(newAfterValue, oldAfterValue)) {
            PadFlightManager.getInstance().writeFlightData(sourcetype, newAfterValue);
            Logger.debug("PadFlightUtils", "checkIfChanged=true,key = " + sourcetype);
            return true;
        }
        Logger.debug("PadFlightUtils", "checkIfChanged=false,key = " + sourcetype);
        return false;
    }

    public static String buildCardKey(int serviceId) {
        if (serviceId > 0) {
            return "FLIGHT_" + serviceId;
        }
        Logger.debug("PadFlightUtils", "buildPadFlightCardKey failed");
        return "";
    }
}
