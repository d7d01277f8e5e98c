package common;

import android.text.TextUtils;

/**
 * Hides a phone number for display: the first three and last four digits stay, the digits
 * between become '*' (13812345678 -> 138****5678).
 */
public class PhoneNumberCipher {
    private static final int HEAD = 3;
    private static final int TAIL = 4;

    public static String encrypt(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() <= HEAD + TAIL) {
            return phoneNumber;
        }
        StringBuilder builder = new StringBuilder(phoneNumber.substring(0, HEAD));
        for (int i = HEAD; i < phoneNumber.length() - TAIL; i++) {
            builder.append('*');
        }
        return builder.append(phoneNumber.substring(phoneNumber.length() - TAIL)).toString();
    }
}
