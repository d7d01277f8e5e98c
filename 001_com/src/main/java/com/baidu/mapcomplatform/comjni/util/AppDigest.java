package com.baidu.mapcomplatform.comjni.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digest of a resource file for the resource check report: lower-case hex MD5, as text bytes.
 */
public final class AppDigest {

    private AppDigest() {
    }

    public static byte[] digest(byte[] data) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder builder = new StringBuilder(md5.length * 2);
            for (byte b : md5) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString().getBytes(StandardCharsets.US_ASCII);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
