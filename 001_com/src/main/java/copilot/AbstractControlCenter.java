/*
 * Maps a business key to a scene code and to a priority for copilot events. For some scene codes
 * it adds a health flag, set when the health package's metadata reports schedule version 2 or
 * higher.
 */
package copilot;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.vivo.assistant.datachannel.notification.newsuperx.scene.TaxiSceneTransfer;

import app.util3.Logger;

public class AbstractControlCenter {
    public Context context;

    public AbstractControlCenter(Context context2) {
        this.context = context2;
    }

    // Location bit flags for a scene; 16777216 marks health schedule support
    public int getSceneCode(String str) {
        // A null or empty key returns a fixed code without consulting health support.
        if (TextUtils.isEmpty(str)) {
            return 17895697;
        }
        switch (str) {
            case "EXPRESS":
                // With health support, the code is 0x11111 | 16777216; without it, the code stays
                // 0x11111.
                return 0x11111 | (isHealthScheduleSupported() ? 16777216 : 0);
            case "BAIDU_TAXI":
                return 69905;
            case "FILM":
            case "TRAIN":
            case "MEETING":
            case "FLIGHT":
                return 0x111111 | (isHealthScheduleSupported() ? 16777216 : 0);
            case "TAXI":
                // When TaxiSceneTransfer's route value is 2, only the health flag value is
                // returned; otherwise a fixed code is returned. Health support is not checked for
                // this key.
                if (TaxiSceneTransfer.getInstance().getDidiRoute() == 2) {
                    return 16777216;
                }
                return 16847121;
            default:
                return 4369;
        }
    }

    /**
     * EXPRESS and FILM get 3, any other non-empty key gets 5, and a null or empty key gets -1.
     */
    public int getPriority(String str) {
        if (TextUtils.isEmpty(str)) {
            return -1;
        }
        if (TextUtils.equals(str, "EXPRESS") || TextUtils.equals(str, "FILM")) {
            return 3;
        }
        return 5;
    }

    public final boolean isHealthScheduleSupported() {
        PackageManager packageManager = this.context.getPackageManager();
        try {
            // Flag 128 is PackageManager.GET_META_DATA, which is needed for metaData to be filled.
            // A missing key reads as 0 and fails the version 2 check, and a missing package is
            // caught as unsupported.
            BaseBundle bundle2 = packageManager.getApplicationInfo("com.vivo.health", 128).metaData;
            if (bundle2 == null || bundle2.getInt("com.vivo.assistant.device.schedule", 0) < 2) {
                return false;
            }
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("AbstractControlCenter", "getHealthScheduleVersion:" + e.getMessage());
            return false;
        }
    }
}
