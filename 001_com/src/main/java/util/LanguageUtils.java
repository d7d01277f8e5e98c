package util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;
import java.util.Locale;

/**
 * Language of the default locale, and the package of a calling process.
 */
public final class LanguageUtils {
    private LanguageUtils() {
    }

    public static boolean isChineseLanguage() {
        return Locale.CHINESE.getLanguage().equals(Locale.getDefault().getLanguage());
    }

    /**
     * True when the default locale writes digits as ASCII, so plain string concatenation gives the
     * same text as locale-aware formatting.
     */
    public static boolean useSimpleFormat() {
        return "0123456789".equals(String.format(Locale.getDefault(), "%d%d%d%d%d%d%d%d%d%d",
                0, 1, 2, 3, 4, 5, 6, 7, 8, 9));
    }

    /** Package of the running process with this pid, or null when it is not found. */
    public static String getProcessPackageName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.pkgList != null && info.pkgList.length > 0 ? info.pkgList[0] : info.processName;
            }
        }
        return null;
    }
}
