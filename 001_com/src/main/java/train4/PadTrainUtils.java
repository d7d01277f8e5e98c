/*
 * Builds per-card keys and data ids from a positive card index. It also tells whether the name of
 * a pushed item changed by comparing its SHA-256 digest with the digest stored under its data id.
 */
package train4;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.auth.UiAuthUtils;
import app.log3.CryptoUtils;
import app.log3.JoviLog;
import app.push.data.BusData;
import train.pad.PadTrainManager;

public class PadTrainUtils {
    public static String buildBrasaVikKey(int cardIndex) {
        // An index of zero or below gives an empty string, while index 3 gives TRAIN_3.
        if (cardIndex <= 0) {
            JoviLog.debug("TrainModule--PadTrainUtils", "buildPadBrasaVikKey failed");
            return "";
        }
        return "TRAIN_" + cardIndex;
    }

    public static String buildTrainDataId(int cardIndex) {
        if (cardIndex <= 0) {
            JoviLog.debug("TrainModule--PadTrainUtils", "buildPadTrainDataId failed");
            return "";
        }
        // The agreement time comes first, so a time T and index 2 give T_2.
        return UiAuthUtils.getAgreePermissionTime() + "_" + cardIndex;
    }

    public static boolean checkIfChanged(@NonNull BusData busData) {
        boolean hasChanged;
        String previous = PadTrainManager.getInstance().readPadTrainData(busData.getDataId());
        String newData = "";
        try {
            newData = CryptoUtils.sha256(busData.getDataName());
        } catch (Exception ignored) {
        }
        // A first sighting with nothing stored counts as changed. The new digest is written only
        // on a change. If hashing threw, the empty digest never equals a stored non-empty one, so
        // the item is reported as changed.
        if (!TextUtils.isEmpty(previous) && TextUtils.equals(newData, previous)) {
            hasChanged = false;
        } else {
            hasChanged = true;
            PadTrainManager.getInstance().writePadTrainDataMMKV(busData.getDataId(), newData);
        }
        JoviLog.debug("TrainModule--PadTrainUtils", "checkIfChanged=" + hasChanged + ",dataID = " + busData.getDataId());
        return hasChanged;
    }
}
