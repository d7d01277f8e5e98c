package app.util5;

import java.security.MessageDigest;

public final class Md5Util {
    /**
     * Returns 32 uppercase hex characters from the UTF-8 bytes, or null on any failure, including
     * a null text.
     */
    public static String md5(String text) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // setting bit 8 guarantees three hex digits; the last two are the zero-padded byte
                sb.append(Integer.toHexString((b & 255) | 256).substring(1, 3));
            }
            return sb.toString().toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
