/*
 * Decides whether the running app may be used on this device by reading two optional string
 * entries from its own manifest meta-data, one restricting process bitness and one restricting
 * overseas or domestic builds. isInstallCompatible fetches the ApplicationInfo and requires
 * isOverseasSupported and then isAbiSupported to pass. Absent meta-data, an empty entry or an
 * error inside either check counts as compatible, while an exception in isInstallCompatible itself
 * yields false. isAppInstalled stands apart and only asks the package manager whether a package is
 * present.
 */
package app.calendar2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.FtBuild;
import android.text.TextUtils;

import app.log3.JoviLog;

public class ApkInstallCompat {
    /**
     * Returns true when the package manager finds the package. A missing package surfaces as
     * NameNotFoundException, which maps to false; other exceptions are not caught here.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            boolean isAppInstall;
            if (context.getPackageManager().getPackageInfo(packageName, 0) != null) {
                isAppInstall = true;
            } else {
                isAppInstall = false;
            }
            JoviLog.debug("ApkInstallCompatUtils", "isAppInstall = " + isAppInstall);
            return isAppInstall;
        } catch (PackageManager.NameNotFoundException e) {
            JoviLog.error("ApkInstallCompatUtils", "Exception NameNotFoundException");
            return false;
        }
    }

    public static boolean isAbiSupported(ApplicationInfo info) {
        try {
            BaseBundle b = info.metaData;
            if (b == null) {
                return true;
            }
            String abi = b.getString("vivo.install.compatibility.abi");
            // Rejects only the exact value "32" in a 64-bit process: "32" in a 32-bit process
            // passes, and so does "64" in a 64-bit process.
            if (!TextUtils.isEmpty(abi) && android.os.Process.is64Bit()) {
                return !"32".equals(abi);
            } else {
                return true;
            }
        } catch (Throwable t) {
            JoviLog.error("ApkInstallCompatUtils", t.toString());
            return true;
        }
    }

    public static boolean isOverseasSupported(ApplicationInfo info) {
        try {
            BaseBundle b = info.metaData;
            if (b == null) {
                return true;
            }
            String overseas = b.getString("vivo.install.compatibility.overseas");
            if (TextUtils.isEmpty(overseas)) {
                return true;
            }
            // Passes when the build is overseas and the entry contains "1", or the build is
            // domestic and it contains "0". For example "01" passes on either build, but "1" fails
            // on a domestic one.
            if ((!FtBuild.isOverSeas() || !overseas.contains("1")) && (FtBuild.isOverSeas() || !overseas.contains("0"))) {
                return false;
            }
            return true;
        } catch (Throwable t) {
            JoviLog.error("ApkInstallCompatUtils", t.toString());
            return true;
        }
    }

    public static boolean isInstallCompatible(Context context) {
        try {
            if (context == null) {
                JoviLog.error("ApkInstallCompatUtils", "application is null !");
                return true;
            }
            // Flag 128 is PackageManager.GET_META_DATA; without it info.metaData would not be
            // filled and both checks would treat the app as compatible.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
            if (info == null) {
                JoviLog.error("ApkInstallCompatUtils", "applicationInfo is null!");
                return true;
            } else if (!isOverseasSupported(info)) {
                JoviLog.error("ApkInstallCompatUtils", "! isSupportOverseas");
                return false;
            } else if (isAbiSupported(info)) {
                return true;
            } else {
                JoviLog.error("ApkInstallCompatUtils", "! isSupportAbi");
                return false;
            }
        } catch (Throwable t) {
            JoviLog.error("ApkInstallCompatUtils", t.toString());
            return false;
        }
    }
}
