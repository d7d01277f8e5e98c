// Stand-in for the phone maker's key-management SDK (com.vivo.seckeysdk, not served): an AES cipher for the app's
// data. The key lives in the phone's key store, which is not here: it is derived (SHA-256) from
// the key token and the package name, and data is sealed with AES-GCM as
// [version byte][12-byte IV][ciphertext+tag], so what is encrypted here decrypts here.
package com.vivo.seckeysdk;

import android.content.Context;

import com.vivo.seckeysdk.utils.SecurityKeyException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecurityKeyCipher {

    public static final int ERROR_INVALID_PARAMS = 101;
    public static final int ERROR_CRYPTO = 102;

    private static final int IV_LENGTH = 12;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final SecretKeySpec key;
    private int cipherMode;

    private SecurityKeyCipher(SecretKeySpec key) {
        this.key = key;
    }

    public static SecurityKeyCipher getInstance(Context context, String token) throws SecurityKeyException {
        return getInstance(context, token, false, false);
    }

    public static SecurityKeyCipher getInstance(Context context, String token, boolean useLocalKey, boolean updateKey)
            throws SecurityKeyException {
        if (context == null || token == null || token.isEmpty()) {
            throw new SecurityKeyException("context and token are required", ERROR_INVALID_PARAMS);
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(token.getBytes(StandardCharsets.UTF_8));
            digest.update(String.valueOf(context.getPackageName()).getBytes(StandardCharsets.UTF_8));
            return new SecurityKeyCipher(new SecretKeySpec(digest.digest(), "AES"));
        } catch (GeneralSecurityException e) {
            throw new SecurityKeyException("key derivation failed", ERROR_CRYPTO, e);
        }
    }

    public void setCipherMode(int mode) {
        cipherMode = mode;
    }

    public int getCipherMode() {
        return cipherMode;
    }

    public byte[] aesEncrypt(byte[] data, int version) throws SecurityKeyException {
        if (data == null) {
            throw new SecurityKeyException("no data", ERROR_INVALID_PARAMS);
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(data);
            byte[] out = new byte[1 + IV_LENGTH + sealed.length];
            out[0] = (byte) version;
            System.arraycopy(iv, 0, out, 1, IV_LENGTH);
            System.arraycopy(sealed, 0, out, 1 + IV_LENGTH, sealed.length);
            return out;
        } catch (GeneralSecurityException e) {
            throw new SecurityKeyException("encrypt failed", ERROR_CRYPTO, e);
        }
    }

    public byte[] aesDecrypt(byte[] data) throws SecurityKeyException {
        if (data == null || data.length < 1 + IV_LENGTH + 16) {
            throw new SecurityKeyException("data too short", ERROR_INVALID_PARAMS);
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, data, 1, IV_LENGTH));
            return cipher.doFinal(data, 1 + IV_LENGTH, data.length - 1 - IV_LENGTH);
        } catch (GeneralSecurityException e) {
            throw new SecurityKeyException("decrypt failed", ERROR_CRYPTO, e);
        }
    }
}
