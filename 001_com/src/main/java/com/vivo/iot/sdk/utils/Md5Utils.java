/*
 * Computes the MD5 digest of a whole file and returns it as lowercase hex, or an empty string when
 * the file cannot be read or hashed.
 */
package com.vivo.iot.sdk.utils;

import java.io.File;
import java.io.FileInputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

import org.apache.commons.codec.binary.Hex;
import vivo.util.VLog;

public class Md5Utils {
    private static final String TAG = "Md5Utils";

    public static String getMD5ByFile(File file) {
        String value = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The file is memory-mapped read-only over its full length and fed to the digest in
            // one update; the stream is closed in finally on both paths.
            MappedByteBuffer byteBuffer = in.getChannel().map(
                    FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(byteBuffer);
            value = new String(Hex.encodeHex(digest.digest()));
        } catch (Exception e) {
            VLog.v(TAG, "[getMD5ByFile] ex:" + e.getMessage());
            return "";
        } finally {
            VivoIoUtils.closeSilently(in);
        }
        return value;
    }
}
