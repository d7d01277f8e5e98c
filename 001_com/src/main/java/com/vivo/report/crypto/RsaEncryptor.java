package com.vivo.report.crypto;

import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Encrypts report data for the server: the data with a fresh AES-128 key (GCM, the 12-byte IV in
 * front of the cipher text), the key with the server's RSA public key.
 */
public final class RsaEncryptor {
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    private RsaEncryptor() {
    }

    public static EncryptResult encrypt(byte[] data, PublicKey publicKey) throws GeneralSecurityException {
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(128);
        SecretKey key = generator.generateKey();

        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, iv));
        byte[] sealed = aes.doFinal(data);
        byte[] encryptedData = new byte[iv.length + sealed.length];
        System.arraycopy(iv, 0, encryptedData, 0, iv.length);
        System.arraycopy(sealed, 0, encryptedData, iv.length, sealed.length);

        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] encryptedKey = rsa.doFinal(key.getEncoded());
        return new EncryptResult(encryptedData, encryptedKey);
    }
}
