/*
 * Implements Cipher on top of SecurityKeyCipher. A string is encoded as UTF-8, AES-encrypted with
 * key version 1 and Base64-encoded, and decryption reverses those steps. The native cipher is set
 * up once in the constructor; if that fails, the field stays null and both operations return their
 * input unchanged. Every failure inside encrypt or decrypt is logged and swallowed the same way,
 * so callers get back the string they passed in rather than an exception.
 */
package cipher;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.vivo.assistant.devdatasync.algorithm.Cipher;
import com.vivo.seckeysdk.SecurityKeyCipher;
import com.vivo.seckeysdk.utils.SecurityKeyException;

import java.io.UnsupportedEncodingException;

import app.log3.JoviLog;

/**
 * 默认加解密类
 */
public class DefaultCipher implements Cipher {

    public final String tag = "DefaultCipher";

    public SecurityKeyCipher securityKeyCipher;

    /**
     * Key version passed to aesEncrypt; decrypt passes no version.
     */
    public final int version = 1;

    /**
     * Catches Error as well as Exception, so a missing or incompatible security library leaves
     * securityKeyCipher null instead of throwing out of the constructor.
     */
    public DefaultCipher(Context context) {
        try {
            // Built from a fixed opaque configuration string with both boolean options set to
            // true. The string is passed through as is.
            securityKeyCipher = SecurityKeyCipher.getInstance(context,
                    "AAAAfgAAAADe4fMKAAEAAAAEDmZvckNvbnN0cnVjdG9yEmNvbS52aXZvLmFzc2lzdGFudBBTdTJURXBwUHlNS2JqeTU0CUVuZm9yY2luZy17InByb3RlY3Rpb25UaHJlYWRNb2RlIjoxLCJzZWN1cml0eU1vZGUiOjE5NX0A",
                    true, true);
            securityKeyCipher.setCipherMode(4);
        } catch (SecurityKeyException exception) {
            JoviLog.error(tag, "CipherHolder: SecurityKeyException e=" + exception);
        } catch (Exception exception) {
            JoviLog.error(tag, "CipherHolder: Exception e=" + exception);
        } catch (NoSuchMethodError error) {
            JoviLog.error(tag, "CipherHolder: NoSuchMethodError e=" + error);
        } catch (Error error) {
            JoviLog.error(tag, "CipherHolder: Error e=" + error);
        }
    }

    @Override
    public String encrypt(String data) {
        if (TextUtils.isEmpty(data)) {
            JoviLog.debug(tag, "encrypt: data=null");
            return data;
        }
        JoviLog.debug(tag, "encrypt: data length=" + data.length());
        if (securityKeyCipher == null) {
            JoviLog.error(tag, "encrypt: mSecurityKeyCipher=null");
            return data;
        }
        try {
            // Example path: "abc" becomes its 3 UTF-8 bytes, then the AES output bytes, then
            // Base64 text. With Base64.DEFAULT that text can contain line breaks, which the
            // Base64.DEFAULT decoding in decrypt accepts.
            byte[] bytes = securityKeyCipher.aesEncrypt(data.getBytes("UTF-8"), version);
            String value = new String(Base64.encode(bytes, Base64.DEFAULT));
            // data is replaced only after both steps succeed, so any exception below leaves the
            // plaintext as the return value.
            data = value;
        } catch (SecurityKeyException exception) {
            JoviLog.error(tag, "encrypt: SecurityKeyException e=" + exception);
        } catch (UnsupportedEncodingException exception) {
            JoviLog.error(tag, "encrypt: UnsupportedEncodingException e=" + exception);
        } catch (Exception exception) {
            JoviLog.error(tag, "encrypt: Exception e=" + exception);
        } catch (NoSuchMethodError e) {
            JoviLog.error(tag, "encrypt: NoSuchMethodError e=" + e);
        } catch (Error error) {
            JoviLog.error(tag, "decrypt: Error e=" + error);
        }
        JoviLog.debug(tag, "encrypt: result=" + data);
        return data;
    }

    @Override
    public String decrypt(String data) {
        if (TextUtils.isEmpty(data)) {
            JoviLog.debug(tag, "decrypt: data=null");
            return data;
        }
        if (securityKeyCipher == null) {
            JoviLog.error(tag, "decrypt: mSecurityKeyCipher=null");
            return data;
        }
        try {
            String value;
            // Base64-decodes first. Malformed text throws IllegalArgumentException, which the
            // Exception branch logs, and the encrypted input is then returned unchanged.
            byte[] bytes = securityKeyCipher.aesDecrypt(Base64.decode(data, Base64.DEFAULT));

            // A null result from aesDecrypt also keeps the encrypted input as the return value.
            // The bytes are turned into text with the platform default charset.
            if (bytes != null) {
                value = new String(bytes);
                data = value;
            }

            JoviLog.debug(tag, "decrypt success");
        } catch (SecurityKeyException exception) {
            JoviLog.error(tag, "decrypt: SecurityKeyException e=" + exception);
        } catch (Exception exception) {
            JoviLog.error(tag, "decrypt: Exception e=" + exception);
        } catch (NoSuchMethodError e) {
            JoviLog.error(tag, "decrypt: NoSuchMethodError e=" + e);
        } catch (Error error) {
            JoviLog.error(tag, "decrypt: Error e=" + error);
        }
        return data;
    }
}
