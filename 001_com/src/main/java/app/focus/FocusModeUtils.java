/*
 * Reads the focus-mode version from a system feature attribute and reports whether it is at least
 * 2.
 */
package app.focus;

import android.util.FtFeature;

import app.log3.JoviLog;

/*
 * 工具类。
 */
public class FocusModeUtils {
    /*
     * 专注模式版本是否不低于 2
     */
    public static boolean isSupportFocusModeV2() {
        String attr = FtFeature.getFeatureAttribute("vivo.opt.notification.focusmode", "version", "0");
        JoviLog.debug("FocusModeUtils", "isSupport2_0 configValue=" + attr);
        try {
            // The default "0" gives false, as does any text that fails to parse, which is logged;
            // "2" or "3" gives true.
            int value = Integer.parseInt(attr);
            return value >= 2;
        } catch (Exception e) {
            JoviLog.error("FocusModeUtils", "isSupport2_0 parse " + attr + " exception=" + e.getMessage());
        }
        return false;
    }
}
