// Stand-in for android.util.FtFeature: the phone maker's framework addition to android.* (not in the public Android API).
// A feature is on when the system property of its name is true; its attributes are properties "<feature>.<attr>".
package android.util;

import android.os.SystemProperties;

public class FtFeature {

    public static final String FEATURE_EAR_PHONE_MASK = "vivo.hardware.earphone_mask";

    private FtFeature() {
    }

    public static boolean isFeatureSupport(String feature) {
        if (feature == null || feature.isEmpty()) {
            return false;
        }
        return SystemProperties.getBoolean(feature, false);
    }

    public static String getFeatureAttribute(String feature, String attribute, String defValue) {
        if (feature == null || attribute == null) {
            return defValue;
        }
        return SystemProperties.get(feature + "." + attribute, defValue);
    }
}
