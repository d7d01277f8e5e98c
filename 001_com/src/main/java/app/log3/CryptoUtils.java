/*
 * Converts bytes to hex text and computes SHA-256 digests and HMAC-SHA256 signatures, all as
 * static helpers that share no state. toHexChars picks one of the two hex alphabets and passes it
 * to encodeHex. hmacSha256Base64 hex-encodes the MAC and then Base64-encodes that hex text.
 * generateSignature instead URL-safe Base64-encodes the raw MAC bytes, and sha256 relies on
 * toHexString. Failures are logged: the HMAC methods then return null, and sha256 returns its
 * unchanged input.
 */
package app.log3;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    /**
     * encodeHex indexes these tables by a nibble value from 0 to 15, reading one entry per nibble.
     */
    public static final char[] HEX_LOWER = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    public static final char[] HEX_UPPER = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static String toHexString(byte[] digest) {
        StringBuffer stringBuffer = new StringBuffer();
        String temp;
        for (int i = 0; i < digest.length; i++) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, so Integer.toHexString
            // gives "ff" instead of a sign-extended int. Values below 16 give only one digit, so a
            // leading "0" is added; for example, 0x0A becomes "0a".
            temp = Integer.toHexString(digest[i] & 0xFF);
            if (temp.length() == 1) {
                stringBuffer.append("0");
            }
            stringBuffer.append(temp);
        }
        return stringBuffer.toString();
    }

    public static char[] toHexChars(byte[] data, boolean lowerCase) {
        return encodeHex(data, lowerCase ? HEX_LOWER : HEX_UPPER);
    }

    public static char[] encodeHex(byte[] data, char[] dl) {
        int l = data.length;
        // The output is twice the input length, because each byte becomes two characters.
        char[] out = new char[l << 1];
        int i = 0;

        for (int j = 0; i < l; ++i) {
            // The high nibble comes first. For byte 0x3C, (0xF0 & 0x3C) >>> 4 is 3 and 0x0F & 0x3C
            // is 12, which gives "3c" with the lower-case table.
            out[j++] = dl[(240 & data[i]) >>> 4];
            out[j++] = dl[15 & data[i]];
        }

        return out;
    }

    /**
     * The header map is never read. The result is Base64 of the lower-case hex text of the MAC, so
     * a 32-byte MAC becomes 64 hex characters and then 88 Base64 characters.
     */
    public static String hmacSha256Base64(String content, String appSecret, Map<String, String> header) {
        String result;
        try {
            // 创建HMAC-SHA256密钥规范：appSecret 作为密钥，作为HMAC-SHA256的基础
            SecretKeySpec secretKey = new SecretKeySpec(appSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256");
            // 创建HMAC对象
            Mac mac = Mac.getInstance(secretKey.getAlgorithm());
            // 初始化HMAC对象，并提供密钥
            mac.init(secretKey);
            // 使用HMAC算法对消息进行签名
            byte[] hmacBtyes = mac.doFinal(content.getBytes(StandardCharsets.UTF_8));
            String signature = new String(CryptoUtils.toHexChars(hmacBtyes, false)).toLowerCase(Locale.US);
            //base64
            String base64Token = Base64.getEncoder()
                    .encodeToString(signature.getBytes(StandardCharsets.UTF_8));
            return base64Token;

        } catch (Exception e) {
            JoviLog.error("SHA256", "encrypt: " + e.getMessage());
            result = null;
        }
        return result;
    }


    /**
     * Unlike hmacSha256Base64, this encodes the raw 32-byte MAC with the URL-safe alphabet and no
     * '=' padding, which yields 43 characters.
     */
    public static String generateSignature(String content, String appSecret) {
        String result;
        try {
            // 创建HMAC-SHA256密钥规范，appSecret 作为密钥，作为HMAC-SHA256的基础
            SecretKeySpec secretKey = new SecretKeySpec(appSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256");
            // 创建HMAC对象
            Mac mac = Mac.getInstance(secretKey.getAlgorithm());
            // 初始化HMAC对象，并提供密钥
            mac.init(secretKey);
            // 使用HMAC算法对消息进行签名
            byte[] hmacBtyes = mac.doFinal(content.getBytes(StandardCharsets.UTF_8));
            //base64
            String encodedSign  = Base64.getUrlEncoder().withoutPadding().encodeToString(hmacBtyes);
            return encodedSign ;
        } catch (Exception e) {
            JoviLog.error("SHA256", "generateSignature: " + e.getMessage());
            result = null;
        }
        return result;
    }

    /**
     * 使用 sha256 算法加密文字串
     *
     * @param string 需要加密的文字串
     * @return 返回 16 进制小写格式的摘要，计算失败时返回原文字串
     */
    public static String sha256(String string) {
        if (string == null) {
            return null;
        }
        MessageDigest messageDigest;
        // Starts as the input, so a caught exception returns the original text rather than null.
        String encodeStr = string;
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(string.getBytes("UTF-8"));
            encodeStr = toHexString(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            JoviLog.errorWithThrowable("SHA256", "getSHA256 NoSuchAlgorithmException: ", e);
        } catch (UnsupportedEncodingException e) {
            JoviLog.errorWithThrowable("SHA256", "getSHA256 UnsupportedEncodingException: ", e);
        }
        return encodeStr;
    }

}
