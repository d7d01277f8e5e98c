/*
 * hash returns the 32-character lower-case hex form of the MD5 digest of the text's UTF-8 bytes.
 */
package com.baidu.map.mecp.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Request signature: lower-case hex MD5 of the signed text.
 */
final class SignHasher {

    private SignHasher() {
    }

    static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(32);
            for (byte b : digest) {
                // Writes the high nibble first, then the low one, each as one hex digit. The 0xf
                // mask drops the sign bits of a negative byte, so -1 (0xff) gives "f" then "f".
                builder.append(Character.forDigit((b >> 4) & 0xf, 16));
                builder.append(Character.forDigit(b & 0xf, 16));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
