package account.crypto;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.logcat.LogUtil;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import account.crypto.model.EncryptedId;

/**
 * Encrypts the account id an open event keeps on disk (AES/GCM, the 12-byte iv in front of the
 * cipher text). The key is held by the system key store when there is one, so only the encoded
 * text is kept; otherwise a fresh key is made per id and handed back with the data.
 */
public final class IdCipher {

    private static final String TAG = RuleUtil.genTag("IdCipher");
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final String KEY_STORE = "AndroidKeyStore";
    private static final String KEY_ALIAS = "account_event_id";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    private IdCipher() {
    }

    /** Null when the id cannot be encrypted at all. */
    public static EncryptedId encrypt(String id) {
        if (id == null) {
            return null;
        }
        byte[] plain = id.getBytes(StandardCharsets.UTF_8);
        Key storeKey = getStoreKey();
        if (storeKey != null) {
            try {
                return new EncryptedId(Base64.encodeToString(seal(storeKey, plain), Base64.NO_WRAP));
            } catch (Exception e) {
                LogUtil.w(TAG, "key store encrypt failed, use own key", e);
            }
        }
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(128);
            byte[] key = generator.generateKey().getEncoded();
            return new EncryptedId(seal(new SecretKeySpec(key, "AES"), plain), key);
        } catch (Exception e) {
            LogUtil.e(TAG, "encrypt failed", e);
            return null;
        }
    }

    /**
     * id and key as the tracker stored them: both Base64 when the key was handed back, or the
     * encoded text alone (empty key) when the key store holds the key. Null when it cannot be read.
     */
    public static String decrypt(String id, String key) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        try {
            byte[] data = Base64.decode(id, Base64.DEFAULT);
            Key secret;
            if (TextUtils.isEmpty(key)) {
                secret = getStoreKey();
                if (secret == null) {
                    return null;
                }
            } else {
                secret = new SecretKeySpec(Base64.decode(key, Base64.DEFAULT), "AES");
            }
            return new String(open(secret, data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtil.e(TAG, "decrypt failed", e);
            return null;
        }
    }

    /** Logs a failed step of keeping the id; the id and key themselves are not written out. */
    public static void reportError(String step, String data, String key) {
        LogUtil.e(TAG, "id cipher error at step " + step + ", data length " + (data == null ? 0 : data.length())
                + ", key length " + (key == null ? 0 : key.length()));
    }

    private static byte[] seal(Key key, byte[] plain) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        if (key instanceof SecretKeySpec) {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, iv));
        } else {
            // The key store picks the iv itself.
            cipher.init(Cipher.ENCRYPT_MODE, key);
        }
        byte[] iv = cipher.getIV();
        byte[] sealed = cipher.doFinal(plain);
        return ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array();
    }

    private static byte[] open(Key key, byte[] data) throws Exception {
        if (data.length <= IV_LENGTH) {
            throw new IllegalArgumentException("data too short");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
        return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
    }

    /** The key store's key for account ids, made on first use; null where there is no key store. */
    private static Key getStoreKey() {
        try {
            KeyStore store = KeyStore.getInstance(KEY_STORE);
            store.load(null);
            Key key = store.getKey(KEY_ALIAS, null);
            if (key != null) {
                return key;
            }
            KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
            generator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build());
            return generator.generateKey();
        } catch (Exception e) {
            return null;
        }
    }
}
