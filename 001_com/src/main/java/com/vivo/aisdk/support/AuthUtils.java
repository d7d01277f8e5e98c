/*
 * Gates SDK use on a native library. The static block loads it; verifySdk asks nativeVerify about
 * the context and, on result 1, sets sHasPermission. getFileToken then returns nativeEncrypt over
 * "appId_appKey_md5hex" of the file. Before a successful verifySdk, or when the library failed to
 * load, getFileToken returns null. The HMAC helpers return Base64 without newlines, or the input
 * text unchanged on failure.
 */
package com.vivo.aisdk.support;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.util.IoUtils;

/**
 * 权限证书验证
 *
 */
public class AuthUtils {
    private static final String DEFAULT_ENCODING = "UTF-8";

    private static final String TAG = "AuthUtils";

    private static final int SUCCESS = 1;

    /**
     * Set only by the static block; while false, verifySdk returns false and getFileToken returns
     * null.
     */
    private static boolean isInit = false;

    /**
     * Only verifySdk sets it, and only to true; nothing in this class clears it.
     */
    private static final AtomicBoolean sHasPermission = new AtomicBoolean(false);

    static {
        // UnsatisfiedLinkError is caught so that the class still loads without the native library.
        try {
            System.loadLibrary("daltetra");
            isInit = true;
        } catch (UnsatisfiedLinkError link) {
            CommonLogger.e("load auth so error ", link.getMessage());
            isInit = false;
        }
    }

    /**
     * 转为base64字符串
     */
    private static String base64ToString(byte[] data) {
        if (data != null) {
            try {
                byte[] encode = Base64.encode(data, Base64.DEFAULT);
                // Base64.DEFAULT wraps long output into lines, so the newlines are stripped to
                // keep a single line.
                return new String(encode, DEFAULT_ENCODING).replaceAll("\n", "");
            } catch (UnsupportedEncodingException e) {
                CommonLogger.e(TAG, "base64ToString error " + e.getMessage());
            }
        }
        return null;
    }

    /**
     * 获取token
     *
     * @param file in
     */
    public static String getFileToken(File file) {
        if (!isInit) {
            return null;
        }

        // Returns null until verifySdk has succeeded once.
        synchronized (sHasPermission) {
            if (!sHasPermission.get()) {
                return null;
            }
        }
        // md5 returns an empty string on failure, so in that case the input ends with "_" and has
        // no hash.
        String info = AppInfo.getAppId() + "_"
                + AppInfo.getAppKey() + "_"
                + md5(file);

        return nativeEncrypt(info);
    }

    private static byte[] hmacSha(String key, String text, String sha) {
        // An empty key or text yields null; any failure from Mac or SecretKeySpec, such as an
        // unknown algorithm name, is logged and also yields null.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            byte[] data = key.getBytes(DEFAULT_ENCODING);
            SecretKeySpec secretKey = new SecretKeySpec(data, sha);
            Mac mac = Mac.getInstance(sha);
            mac.init(secretKey);
            byte[] text2 = text.getBytes(DEFAULT_ENCODING);
            return mac.doFinal(text2);
        } catch (Exception e) {
            CommonLogger.e(TAG, sha + " cipher error");
        }
        return null;
    }

    private static String hmacSha1(String key, String text) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(text)) {
            // Falls back to the input text unchanged when the key or text is empty or the MAC
            // fails; hmacSha256 follows the same rule.
            return text;
        }
        byte[] bytes = hmacSha(key, text, "HmacSHA1");
        return bytes != null ? base64ToString(bytes) : text;
    }

    private static String hmacSha256(String key, String text) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(text)) {
            return text;
        }
        byte[] bytes = hmacSha(key, text, "HmacSHA256");
        return bytes != null ? base64ToString(bytes) : text;
    }

    /**
     * MD5加密
     */
    private static java.lang.String md5(File file) {
        String result = "";
        StringBuilder sb = new StringBuilder();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            FileChannel ch = fis.getChannel();
            // Maps the whole file read-only, using file.length() as the mapped size.
            MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(byteBuffer);
            byte messageDigestByte[] = messageDigest.digest();
            for (byte temp : messageDigestByte) {
                // Masking with 0xFF stops negative bytes from sign-extending, and single digits
                // are zero-padded; for example, byte 0x0A becomes "0a". The 16-byte digest
                // therefore gives 32 hex characters.
                String str = Integer.toHexString(temp & 0xFF);
                if (str.length() == 1) {
                    sb.append("0").append(str);
                } else {
                    sb.append(str);
                }
            }
            result = sb.toString();
        } catch (Exception e) {
            CommonLogger.e(TAG, "MD5 error " + e.getMessage());
        } finally {
            IoUtils.closeQuietly(fis);
        }

        return result;
    }

    private static native int nativeVerify(Object context);

    private static native String nativeEncrypt(String info);

    public static boolean verifySdk(Context context) {
        if (!isInit) {
            return false;
        }

        int result = nativeVerify(context);
        // Only a native result of 1 grants permission; any other value leaves the flag as it was.
        if (result != SUCCESS) {
            return false;
        }
        synchronized (sHasPermission) {
            sHasPermission.set(true);
        }
        return true;
    }

}
