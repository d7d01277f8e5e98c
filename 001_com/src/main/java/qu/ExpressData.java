package qu;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

/**
 * Reads the signing certificate of an installed app, so that two apps can be compared.
 */
public final class ExpressData {
    private ExpressData() {
    }

    /**
     * The first signature of the package as a hex string, or null when the package is unknown or
     * has no signature.
     */
    @SuppressWarnings("deprecation")
    public static String getAppSignature(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info == null ? null : info.signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            return signatures[0].toCharsString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
