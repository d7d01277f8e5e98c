// Stand-in for the phone's "AndroidKeyStore" AES key generator (see AndroidKeyStoreProvider): made with
// a KeyGenParameterSpec, it makes an AES key of the spec's size (128 bits when unset) with the
// platform's own generator and keeps it under the spec's alias.
package androidkeystore;

import android.security.keystore.KeyGenParameterSpec;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Map;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * Each generated AES key is stored under the spec's alias, replacing any key already there. Only
 * the spec's alias and size are used, while the phone also binds the key to the spec's purposes,
 * block modes and paddings.
 */
final class StoreKeyGenerator extends KeyGeneratorSpi {

    private final Map<String, Key> keys;
    private KeyGenParameterSpec spec;

    StoreKeyGenerator(Map<String, Key> keys) {
        this.keys = keys;
    }

    @Override
    protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
        if (!(params instanceof KeyGenParameterSpec)) {
            throw new InvalidAlgorithmParameterException("A KeyGenParameterSpec is needed: " + params);
        }
        spec = (KeyGenParameterSpec) params;
    }

    @Override
    protected void engineInit(SecureRandom random) {
        throw new IllegalStateException("A KeyGenParameterSpec is needed");
    }

    @Override
    protected void engineInit(int keySize, SecureRandom random) {
        throw new InvalidParameterException("A KeyGenParameterSpec is needed");
    }

    @Override
    protected SecretKey engineGenerateKey() {
        if (spec == null) {
            throw new IllegalStateException("Not initialized");
        }
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(spec.getKeySize() > 0 ? spec.getKeySize() : 128);
            SecretKey key = generator.generateKey();
            keys.put(spec.getKeystoreAlias(), key);
            return key;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
