/*
 * Computes a lowercase hexadecimal MD5 digest of a string's UTF-8 bytes. md5 feeds one
 * MessageDigest either all at once or, when total exceeds 8352, in chunks of 8352 characters, then
 * passes the digest bytes to toHex, which can also be called on its own.
 */
package app.healthdata;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtil {
    public DigestUtil() {
    }

    public static final char HEX_DIGITS[] = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    // total 超过 8352 时按 8352 个字符分段计算 MD5
    public static String md5(String param, int total) {
        // Null or empty input returns null, as does a missing MD5 provider in the catch below.
        if (TextUtils.isEmpty(param)) {
            return null;
        } else {
            try {

                MessageDigest digester = MessageDigest.getInstance("MD5");
                int TOTAL_LENGTH = 8352;
                if (total > TOTAL_LENGTH) {
                    // The chunk count rounds up: total 20000 gives 2 full chunks plus 3296 left
                    // over, so three chunks cover characters 0-8352, 8352-16704 and 16704-20000.
                    int count = total / TOTAL_LENGTH;
                    int left = total % (TOTAL_LENGTH);
                    if (left != 0) {
                        count += 1;
                    }
                    for (int i = 0; i < count; i++) {
                        int start = i * TOTAL_LENGTH;
                        int end = start + TOTAL_LENGTH;
                        if (end > total) {
                            String s = param.substring(start, start + left);
                            digester.update(s.getBytes(StandardCharsets.UTF_8));
                        } else {
                            String s = param.substring(start, end);
                            digester.update(s.getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    return toHex(digester.digest());
                } else {
                    byte[] bytes = digester.digest(param.getBytes(StandardCharsets.UTF_8));
                    return toHex(bytes);
                }
            } catch (NoSuchAlgorithmException e) {
                return null;
            }
        }
    }

    public static String toHex(byte bytes[]) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        byte array[] = bytes;
        int i = array.length;
        for (int j = 0; j < i; j++) {
            byte b = array[j];
            // Masking and the unsigned shift take the high nibble first, so byte 0x3c becomes
            // "3c", and negative bytes carry no sign bits into the index.
            sb.append(HEX_DIGITS[(b & 0xf0) >>> 4]);
            sb.append(HEX_DIGITS[b & 0xf]);
        }

        return sb.toString();
    }
}
