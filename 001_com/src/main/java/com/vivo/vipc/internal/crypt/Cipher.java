package com.vivo.vipc.internal.crypt;

/**
 * Encrypts the live data a producer asks to be sent encrypted, and decrypts it on the consumer side.
 */
public interface Cipher {
    String encrypt(String str);

    String decrypt(String str);
}
