package com.vivo.report.crypto;

/**
 * Data encrypted with a one-time key, and that key encrypted for the server.
 */
public class EncryptResult {
    private final byte[] encryptedData;
    private final byte[] encryptedKey;

    public EncryptResult(byte[] encryptedData, byte[] encryptedKey) {
        this.encryptedData = encryptedData;
        this.encryptedKey = encryptedKey;
    }

    public byte[] getEncryptedData() {
        return encryptedData;
    }

    public byte[] getEncryptedKey() {
        return encryptedKey;
    }
}
