package qu;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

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

    /**
     * SHA-1 of this app's first signing certificate, as upper-case hex pairs joined by ':' (the
     * form keytool prints), or null when it can't be read.
     */
    public static String getSignatureSha1(Context context) {
        String signature = context == null ? null : getAppSignature(context, context.getPackageName());
        if (signature == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(new Signature(signature).toByteArray());
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                if (builder.length() > 0) {
                    builder.append(':');
                }
                builder.append(String.format("%02X", b & 0xFF));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
