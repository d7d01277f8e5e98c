/*
 * Supplies the key material for TripManager: an IV, a key derived from a base key, and a salt for
 * decrypting response secrets.
 */
package com.telsalia.secret

import log2.DateFormatter

object SecretKeys {

    fun getIv(): String {
        return ""
    }

    fun getEncryptedIv(): String {
        return DateFormatter.encrypt(getIv())
    }

    fun getBaseKey(): String {
        return ""
    }

    fun getKey(): String {
        return DateFormatter.deriveKey("", getBaseKey())
    }

    fun getSalt(): String {
        return ""
    }
}
