/*
 * Reports whether the device product name contains either of two model strings.
 */
package app.device.model;

import android.os.FtBuild;

public class DeviceModelChecker {
    public static boolean isPd1923Series(){
        return FtBuild.getProductName().contains("PD1923") || FtBuild.getProductName().contains("PD1924");
    }
}
