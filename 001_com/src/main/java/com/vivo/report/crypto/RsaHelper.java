package com.vivo.report.crypto;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

/**
 * RSA key helpers of the report upload.
 */
public final class RsaHelper {

    private RsaHelper() {
    }

    /** The RSA public key from its X.509 (DER) encoding. */
    public static PublicKey generatePublicKey(byte[] encoded) throws GeneralSecurityException {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }
}
