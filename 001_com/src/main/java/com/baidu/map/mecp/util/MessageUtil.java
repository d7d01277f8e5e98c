/*
 * encrypt draws a random 16-byte IV, encrypts the UTF-8 text under the key from key(), and returns
 * Base64 of the IV followed by the cipher text. decrypt splits the IV off and reverses the same
 * steps. The key is identical on every call and the IV travels with the data, so decrypt can read
 * any text encrypt produced.
 */
package com.baidu.map.mecp.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption of request bodies and cached location data: AES-CBC with a fresh IV written in
 * front of the cipher text, all Base64 without line breaks. decrypt() throws on text it did not
 * write.
 */
public final class MessageUtil {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    private static final SecureRandom RANDOM = new SecureRandom();

    private MessageUtil() {
    }

    private static SecretKeySpec key() throws Exception {
        // SHA-256 gives 32 bytes and only the first 16 are used, which makes an AES-128 key. The
        // input is fixed, so every call returns the same key.
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest("com.baidu.map.mecp".getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, 0, 16, "AES");
    }

    public static String encrypt(String plain) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[IV_LENGTH + body.length];
        System.arraycopy(iv, 0, out, 0, IV_LENGTH);
        System.arraycopy(body, 0, out, IV_LENGTH, body.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String text) throws Exception {
        byte[] in = Base64.decode(text, Base64.NO_WRAP);
        // PKCS5 output is at least one 16-byte block, so valid input is at least 32 bytes. With 16
        // bytes or fewer there is no cipher block after the IV.
        if (in.length <= IV_LENGTH) {
            throw new IllegalArgumentException("cipher text too short");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(in, 0, IV_LENGTH));
        return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
    }
}
