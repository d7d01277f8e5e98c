/*
 * Builds strings from a 62-character alphabet of ASCII letters and digits, drawing each character
 * from one shared SecureRandom.
 */
package toolkit;

import java.security.SecureRandom;

/**
 * Random strings for request nonces.
 */
public final class RandomUtils {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private RandomUtils() {
    }

    /** length letters and digits, drawn at random. */
    public static String getRandomString(int length) {
        // Zero or negative length yields an empty string; max keeps the StringBuilder capacity
        // from going negative, which would throw.
        StringBuilder sb = new StringBuilder(Math.max(length, 0));
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
