/*
 * Produces the passphrase for the encrypted database and caches it in
 * CipherConstants.defaultCipherKey. getSqlcipherKey returns the waiting placeholder until
 * file-based encryption migration is done or while user data is being cleared, and otherwise runs
 * startKey when a key is missing. startKey keeps a random AES-256 key in the Android keystore and
 * stores that key, encrypted with itself under AES-GCM, with its IV in default shared preferences;
 * startBackupKey does the same with a key held in preferences. Both decrypt the stored blob and
 * hand the Base64 text of the raw key to setSqlcipherKey.
 */
package app.brilaro;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.security.keystore.KeyProtection;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import app.calendar2.ComponentUtils;
import app.database.AssistantDatabaseSdk;
import app.database.CipherConstants;
import app.fbe.DirectBootCompat;
import app.fbe.JoviFbeHelper;
import app.log3.JoviLog;

import java.io.File;
import java.security.Key;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtils {
    public static String getSqlcipherKey() {
        if (!isFbeFinished()) {
            JoviLog.debug("CipherUtils", "getSqlcipherKey isFbeFinish no");
            return CipherConstants.waitingCipherKey;
        } else if (!ComponentUtils.isUserDataCleared()) {
            String key = PreferenceManager.getDefaultSharedPreferences(AssistantDatabaseSdk.appContext).getString("sqlcipher_key", "");
            JoviLog.debug("CipherUtils", "getSqlcipherKey Key : <" + key + ">");
            // An empty cached value, as after a process start, runs startKey even when the
            // preference is already set.
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(CipherConstants.defaultCipherKey)) {
                startKey(AssistantDatabaseSdk.appContext);
            }
            JoviLog.debug("CipherUtils", "Sqlcipher Key empty : " + TextUtils.isEmpty(CipherConstants.defaultCipherKey));
            // This can still be empty when startKey failed or cleared user data, since only a
            // successful decrypt calls setSqlcipherKey.
            return CipherConstants.defaultCipherKey;
        } else {
            JoviLog.debug("CipherUtils", "getSqlcipherKey isDataClearing true");
            return CipherConstants.waitingCipherKey;
        }
    }

    /**
     * Returns false only when the crypto type is "file", the app context is device-protected
     * storage, and migration and restore are not both reported done.
     */
    public static boolean isFbeFinished() {
        if (!"file".equals(JoviFbeHelper.getSystemProperty("ro.crypto.type", "unknow"))) {
            return true;
        }
        if (!ContextCompat.isDeviceProtectedStorage(AssistantDatabaseSdk.appContext)) {
            return true;
        }
        if (DirectBootCompat.isMigrated(AssistantDatabaseSdk.appContext) && DirectBootCompat.isRestored(AssistantDatabaseSdk.appContext)) {
            return true;
        }
        return false;
    }

    public static void setSqlcipherKey(String key) {
        JoviLog.debug("CipherUtils", "setSqlcipherKey Key empty : " + TextUtils.isEmpty(key));
        CipherConstants.defaultCipherKey = key;
    }

    /**
     * Synchronized on the class like startBackupKey, so callers create or decrypt the key one at a
     * time; the call into startBackupKey reenters the same lock.
     */
    public static synchronized void startKey(Context context) {
        String encryptedKey;
        Cipher cipher;
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            String keySql = prefs.getString("assistant_sql", "");
            JoviLog.debug("CipherUtils", "startKey assistant_sql empty : " + TextUtils.isEmpty(keySql));
            // startBackupKey writes assistant_sql, so once it has made a key every later call goes
            // straight to it.
            if (TextUtils.isEmpty(keySql)) {
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                Key keystoreKey = keyStore.getKey("sqlcipher", null);
                String sqlcipher_key = prefs.getString("sqlcipher_key", "");
                String cipher_iv = prefs.getString("cipher_iv", "");
                cipher = Cipher.getInstance("AES/GCM/NoPadding");
                boolean has_key = keystoreKey != null;
                boolean has_old_key = (TextUtils.isEmpty(sqlcipher_key) || TextUtils.isEmpty(cipher_iv)) ? false : true;
                JoviLog.debug("CipherUtils", "Sqlcipher startKey : " + has_key + ", sqlKey=" + sqlcipher_key + ", cipher_iv=" + cipher_iv + ", " + has_old_key);
                // No stored blob creates a new key whatever the keystore holds; a blob with its
                // keystore entry is decrypted; a blob without the entry can no longer be decrypted
                // and goes to the else branch.
                if (has_key || !has_old_key) {
                    if (!has_old_key) {
                        JoviLog.debug("CipherUtils", "Sqlcipher startKey : null");
                        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
                        keyGenerator.init(256);
                        SecretKey secretKey = keyGenerator.generateKey();
                        // Purposes 3 is encrypt plus decrypt, limited to GCM without padding;
                        // setEntry overwrites any earlier sqlcipher entry.
                        keyStore.setEntry("sqlcipher", new KeyStore.SecretKeyEntry(secretKey), new KeyProtection.Builder(3).setBlockModes(new String[]{"GCM"}).setEncryptionPaddings(new String[]{"NoPadding"}).build());
                        Base64.encodeToString(secretKey.getEncoded(), 8);
                        // The provider picks a fresh IV, read back and saved because decryption
                        // needs it.
                        cipher.init(1, secretKey);
                        String ivBase64 = Base64.encodeToString(cipher.getParameters().getParameterSpec(GCMParameterSpec.class).getIV(), 8);
                        String newEncryptedKey = Base64.encodeToString(cipher.doFinal(secretKey.getEncoded()), 8);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("sqlcipher_key", newEncryptedKey);
                        editor.putString("cipher_iv", ivBase64);
                        JoviLog.error("CipherUtils", "startKey sp-cache sqlKey=" + newEncryptedKey + ",cipher_iv=" + ivBase64);
                        // commit writes synchronously, so blob and IV are stored before the key is
                        // used.
                        editor.commit();
                        // Decrypt mode with the same key and IV lets the shared final step recover
                        // the raw key bytes from the blob just made.
                        cipher.init(2, secretKey, cipher.getParameters());
                        String bravoDexPath = context.getDatabasePath("travel.db").getAbsolutePath();
                        JoviLog.info("CipherUtils", "startKey bravoDexPath=" + bravoDexPath + ", travelFile=" + new File(bravoDexPath).exists());
                        encryptedKey = newEncryptedKey;
                    } else {
                        // A wrong IV or changed blob makes doFinal throw, which leads to the catch
                        // block.
                        cipher.init(2, (SecretKey) keystoreKey, new GCMParameterSpec(128, Base64.decode(cipher_iv, 8)));
                        encryptedKey = sqlcipher_key;
                    }
                } else {
                    // Stored key exists but its keystore entry is gone
                    JoviLog.debug("CipherUtils", "Sqlcipher startKey : clearUserData");
                    ComponentUtils.clearUserData(context, "encrypt key lost");
                    return;
                }
            } else {
                startBackupKey(context);
                return;
            }
            // Example: the blob decrypts to 32 raw bytes; Base64 flag 8 (URL_SAFE, line-wrapped)
            // gives 44 characters plus a newline, so 45 are cut to 44.
            String plainKey = Base64.encodeToString(cipher.doFinal(Base64.decode(encryptedKey, 8)), 8);
            // Drop the trailing line break of the Base64 output
            setSqlcipherKey(plainKey.substring(0, plainKey.length() - 1));
        } catch (Exception e) {
            JoviLog.errorWithThrowable("CipherUtils", "startKey Exception:", e);
            // Any failure, a failed decrypt included, clears user data and then falls back to the
            // preference-held key.
            ComponentUtils.clearUserData(context, "encrypt key lost");
            startBackupKey(context);
        }
    }

    public static synchronized void startBackupKey(Context context) {
        try {
            JoviLog.debug("CipherUtils", "startBackupKey");
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            String str_key = prefs.getString("sqlcipher_key_2", "");
            String str_iv = prefs.getString("cipher_iv_2", "");
            String str_backup = prefs.getString("assistant_sql", "");
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // A missing blob or IV creates a new key whose raw bytes are kept in Base64 under
            // assistant_sql, the marker startKey checks.
            if (TextUtils.isEmpty(str_key) || TextUtils.isEmpty(str_iv)) {
                JoviLog.debug("CipherUtils", "Sqlcipher startBackupKey : null");
                KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
                keyGenerator.init(256);
                SecretKey secretKey = keyGenerator.generateKey();
                String keyBase64 = Base64.encodeToString(secretKey.getEncoded(), 8);
                cipher.init(1, secretKey);
                String ivBase64 = Base64.encodeToString(cipher.getParameters().getParameterSpec(GCMParameterSpec.class).getIV(), 8);
                str_key = Base64.encodeToString(cipher.doFinal(secretKey.getEncoded()), 8);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("sqlcipher_key_2", str_key);
                editor.putString("cipher_iv_2", ivBase64);
                editor.putString("assistant_sql", keyBase64);
                // apply writes asynchronously, unlike commit in startKey.
                editor.apply();
                cipher.init(2, secretKey, cipher.getParameters());
            } else {
                // An empty or damaged assistant_sql makes SecretKeySpec or doFinal throw.
                byte[] bytesKey = Base64.decode(str_backup, 8);
                cipher.init(2, new SecretKeySpec(bytesKey, 0, bytesKey.length, "AES"), new GCMParameterSpec(128, Base64.decode(str_iv, 8)));
            }
            String plainKey = Base64.encodeToString(cipher.doFinal(Base64.decode(str_key, 8)), 8);
            // Drop the trailing line break of the Base64 output
            setSqlcipherKey(plainKey.substring(0, plainKey.length() - 1));
        } catch (Exception e) {
            // Failures are only logged, so defaultCipherKey keeps its previous value.
            JoviLog.errorWithThrowable("CipherUtils", "startBackupKey Exception:", e);
        }
    }
}
