/*
 * Static helpers for checking a message signature against an RSA public key. getRsaPublicKey
 * fetches the Base64 key text through a content provider call. parsePublicKey turns that text into
 * a PublicKey, and verifySignature uses the key to check a Base64 signature over the content's
 * bytes with MD5withRSA.
 */
package app.sms;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import app.log3.JoviLog;

/**
 * 复合信息工具类
 */
public class SoipUtil {
    /**
     * Expects Base64 text of an X.509 SubjectPublicKeyInfo encoding. Malformed Base64 makes the
     * decoder throw IllegalArgumentException, and a wrong key structure makes generatePublic throw
     * InvalidKeySpecException.
     */
    public static PublicKey parsePublicKey(String publicKeyStr)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        byte[] publicKeyByte = Base64.decode(publicKeyStr.getBytes(), Base64.DEFAULT);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyByte);
        PublicKey publicKey = keyFactory.generatePublic(keySpec);
        return publicKey;
    }

    /**
     * Never returns null. A failed provider call or a null result bundle both give an empty
     * string; otherwise the value comes from the rsa_public_key key of the returned bundle.
     */
    public static String getRsaPublicKey(Context context) {
        android.os.Bundle bundle = new Bundle();
        bundle.putString("type", "getString");

        Bundle result = null;
        try {
            result = context.getContentResolver().call(
                    Uri.parse("content://com.vivo.mms.extendsmsprovider/inbox"), "method_get_value",
                    "rsa_public_key", bundle);
        } catch (Exception e) {
            JoviLog.errorWithThrowable("SoipUtil", "getRsaPubliceKey failed ", e);
        }

        return result != null ? result.getString("rsa_public_key", "") : "";
    }

    /**
     * Returns true only when the decoded signature matches the content under the parsed key. Both
     * content and sign are turned into bytes with the platform default charset via getBytes, so
     * the signer must have signed those same bytes.
     */
    public static boolean verifySignature(String content, String rsaPublicKey, String sign)
            throws InvalidKeyException, NoSuchAlgorithmException, SignatureException,
            InvalidKeySpecException {
        byte[] key = SoipUtil.parsePublicKey(rsaPublicKey).getEncoded();
        X509EncodedKeySpec bobPubKeySpec = new X509EncodedKeySpec(key);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey mPubKey = keyFactory.generatePublic(bobPubKeySpec);
        Signature verifySignature = Signature.getInstance("MD5withRSA");
        verifySignature.initVerify(mPubKey);
        verifySignature.update(content.getBytes());
        return verifySignature.verify(Base64.decode(sign.getBytes(), Base64.DEFAULT));
    }
}
