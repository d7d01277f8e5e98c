// Stand-in for android.os.FtBuild: the phone maker's framework addition to android.* (not in the public Android API).
// Reads the build facts from the system properties the app itself reads elsewhere.
package android.os;

public class FtBuild {

    private FtBuild() {
    }

    /** ROM version as a number, parsed from the rom version property (e.g. "rom_14.0" gives 14.0). */
    public static float getRomVersion() {
        String value = SystemProperties.get("ro.vivo.rom.version", "");
        StringBuilder number = new StringBuilder();
        boolean dot = false;
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (Character.isDigit(c)) {
                number.append(c);
            } else if (c == '.' && number.length() > 0 && !dot) {
                number.append(c);
                dot = true;
            } else if (number.length() > 0) {
                break;
            }
        }
        if (number.length() == 0) {
            return 0f;
        }
        try {
            return Float.parseFloat(number.toString());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /** OS version string; falls back to the ROM version number when the property is unset. */
    public static String getOsVersion() {
        String value = SystemProperties.get("ro.vivo.os.version", "");
        return value.isEmpty() ? String.valueOf(getRomVersion()) : value;
    }

    public static String getProductName() {
        String value = SystemProperties.get("ro.vivo.product.model", "");
        return value.isEmpty() ? String.valueOf(Build.PRODUCT) : value;
    }

    public static boolean isOverSeas() {
        return "yes".equals(SystemProperties.get("ro.vivo.product.overseas", "no"));
    }
}
