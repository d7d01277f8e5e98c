/*
 * Declares string-in, string-out encryption and decryption for synced data.
 */
package com.vivo.assistant.devdatasync.algorithm;

/**
 * 数据加解密
 */
public interface Cipher {

    String encrypt(String data);

    String decrypt(String data);

}
