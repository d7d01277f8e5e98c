/*
 * Cipher key sentinels; the database check is skipped while the key equals waitingCipherKey.
 */
package app.database;

public class CipherConstants {
    public static String defaultCipherKey = "";
    public static String waitingCipherKey = "cipher_key_waiting";
}
