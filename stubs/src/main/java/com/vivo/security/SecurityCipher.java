// Stand-in for the phone maker's security SDK (com.vivo.security, not served): seals strings and URL queries with AES-GCM under the app key
// (Base64 URL-safe text of [12-byte IV][ciphertext+tag]); a sealed URL keeps its address and carries
// its query as one parameter "jvq_param".
package com.vivo.security;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecurityCipher {

    private static final SecureRandom RANDOM = new SecureRandom();
    private final SecretKeySpec key;

    public SecurityCipher(Context context) throws JVQException {
        key = new SecretKeySpec(AppKey.of(context), "AES");
    }

    public String encryptString(String data) throws JVQException {
        if (data == null) {
            throw new JVQException("no data", AppKey.ERROR_INVALID_PARAMS);
        }
        try {
            byte[] iv = new byte[12];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.getUrlEncoder().withoutPadding().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new JVQException("encrypt failed", AppKey.ERROR_CRYPTO, e);
        }
    }

    public String decryptString(String data) throws JVQException {
        try {
            byte[] in = Base64.getUrlDecoder().decode(data);
            if (in.length < 12 + 16) {
                throw new JVQException("data too short", AppKey.ERROR_INVALID_PARAMS);
            }
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, in, 0, 12));
            return new String(cipher.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | NullPointerException e) {
            throw new JVQException("not sealed data", AppKey.ERROR_INVALID_PARAMS, e);
        } catch (GeneralSecurityException e) {
            throw new JVQException("decrypt failed", AppKey.ERROR_CRYPTO, e);
        }
    }

    public String encryptUrl(String url) throws JVQException {
        if (url == null) {
            throw new JVQException("no url", AppKey.ERROR_INVALID_PARAMS);
        }
        int q = url.indexOf('?');
        if (q < 0 || q == url.length() - 1) {
            return url;
        }
        return url.substring(0, q + 1) + "jvq_param=" + encryptString(url.substring(q + 1));
    }
}
