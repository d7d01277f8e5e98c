package com.vivo.vipc.internal.crypt;

/**
 * The cipher the app set for VIPC live data; without one data travels as it is.
 */
public final class CipherHolder {
    private static volatile Cipher sCipher;

    private CipherHolder() {
    }

    public static void setCipher(Cipher cipher) {
        sCipher = cipher;
    }

    public static Cipher getCipher() {
        return sCipher;
    }

    public static String encrypt(String str) {
        Cipher cipher = sCipher;
        return cipher == null ? str : cipher.encrypt(str);
    }

    public static String decrypt(String str) {
        Cipher cipher = sCipher;
        return cipher == null ? str : cipher.decrypt(str);
    }
}
