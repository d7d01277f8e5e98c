/*
 * Checks whether an installed package is signed with a certificate whose digest appears in a fixed
 * list. getSignatures reads the package's signing certificates through PackageManager.
 * getSignatureHash digests the first of them with the named algorithm through getSignatureDigest.
 * checkSignatureMd5 uppercases that hex digest and looks it up in md5Whitelist. The three public,
 * mutable lists are filled once by the static block.
 */
package app.auth;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import app.log3.JoviLog;

public class SignatureChecker {
    /**
     * Entries are uppercase hex digests, and the static block adds four to each list. A lookup
     * only matches after the computed digest has been uppercased to the same form.
     */
    public static ArrayList<String> md5Whitelist = new ArrayList<>();
    public static ArrayList<String> sha1Whitelist = new ArrayList<>();
    public static ArrayList<String> sha2562Whitelist = new ArrayList<>();

    static {
        md5Whitelist.add("CB3817D94474EE58AB37D0825BD25F69");
        sha1Whitelist.add("283D60DDCD20C56EA1719CE90527F1235AE80EFA");
        sha2562Whitelist.add("BCC35D4D3606F154F0402AB7634E8490C0B244C2675C3C6238986987024F0C02");
        md5Whitelist.add("64FD7E8B39956DA855D0F90CEFB8B5D4");
        sha1Whitelist.add("0273E95E2365DF1830F2BC6A9D4B443386E57BD4");
        sha2562Whitelist.add("6C0BE8B736A4C99A5A9D699F361407CA58DFEC968A571A7B12B6D68C055EE6F4");
        md5Whitelist.add("F3954E6187BA6117C5B327DCC4C44570");
        sha1Whitelist.add("D7A53A5D7C3D0EFB5E80168B4DB4E7B5DC52CB99");
        sha2562Whitelist.add("6EB1247A3AF86A2F24153EEDEBFE15D965C7834CB8AFD5948B46ACEC2A5BF7C3");
        md5Whitelist.add("04E650494D89D8E1E3016BEEDAED59B7");
        sha1Whitelist.add("0AC5AB2D28F9BF41F4898CEF003F071581BE69C2");
        sha2562Whitelist.add("0774AB0E41F3816FD005AE6B60C3CECDF20730875EA071F5873E1DC28D324A46");
    }

    public SignatureChecker() {
    }

    public static boolean checkSignatureMd5(String packageName, Context context) {
        // An empty result (package not found, or an unknown algorithm name) or the "error!" marker
        // matches no entry added by the static block, so the check then returns false.
        String s1 = getSignatureHash(context, packageName, "MD5").toUpperCase();
        return md5Whitelist.contains(s1);
    }

    /**
     * Returns the lowercase hex digest of the certificate's encoded bytes, two characters per
     * byte, or the literal "error!" when the algorithm is not available.
     */
    public static String getSignatureDigest(Signature sign, String codeType) {
        byte[] signBytes = sign.toByteArray();
        String fingerprint = "error!";

        try {
            MessageDigest e = MessageDigest.getInstance(codeType);
            if (e != null) {
                byte[] digest = e.digest(signBytes);
                StringBuilder hexString = new StringBuilder();

                for (byte b : digest) {
                    // OR-ing 0x100 forces three hex digits, so substring(1, 3) keeps a zero-padded
                    // pair. For example, byte 0x0A becomes 0x10A, then "10a", then "0a", and byte
                    // 0xFF becomes "1ff", then "ff".
                    String appendString = Integer.toHexString(0xFF & b | 0x100).substring(1, 3);
                    hexString.append(appendString);
                }

                fingerprint = hexString.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            JoviLog.errorWithThrowable("StaticCheckSign", "getSignatures error", e);
        }

        return fingerprint;
    }

    public static Signature[] getSignatures(Context context, String packageName) {
        try {
            // Flag 64 is PackageManager.GET_SIGNATURES, which is what fills
            // packageInfo.signatures.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 64);
            return packageInfo.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            JoviLog.errorWithThrowable("StaticCheckSign", "getSignatures error", e);
            return null;
        }
    }

    /**
     * Only the first signature is digested, because each recognised codeType returns during the
     * first loop pass. An unrecognised codeType runs through all signatures without a match and
     * falls through to the empty string.
     */
    public static String getSignatureHash(Context context, String packageName, String codeType) {
        Signature[] signs = getSignatures(context, packageName);
        if (signs != null) {
            for (Signature sign : signs) {
                if ("MD5".equals(codeType)) {
                    return getSignatureDigest(sign, "MD5");
                }

                if ("SHA1".equals(codeType)) {
                    return getSignatureDigest(sign, "SHA1");
                }

                if ("SHA-256".equals(codeType)) {
                    return getSignatureDigest(sign, "SHA-256");
                }
            }
        }

        return "";
    }
}
