/*
 * Wraps a device key-management AES cipher behind the VIPC Cipher interface, turning plain strings
 * into Base64 text of ciphertext and back. The constructor obtains one SecurityKeyCipher from a
 * fixed token and sets its cipher mode. If that fails, the shared field stays null. Both methods
 * share that field and return their input unchanged when it is empty, when the cipher is null, or
 * when the operation throws.
 */
package app.pririrex;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.vivo.seckeysdk.SecurityKeyCipher;
import com.vivo.seckeysdk.utils.SecurityKeyException;
import com.vivo.vipc.internal.crypt.Cipher;
import org.brivirel.card.sdk.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class SecurityKeyV1Cipher implements Cipher {

    /**
     * Stays null when construction failed, and encrypt and decrypt then pass strings through
     * untouched.
     */
    public SecurityKeyCipher cipher;
    public final String tag = "SecurityKeyV1Cipher";

    public SecurityKeyV1Cipher(Context context) {
        try {
            this.cipher = SecurityKeyCipher.getInstance(context, "AAAAfgAAAADe4fMKAAEAAAAEDmZvckNvbnN0cnVjdG9yEmNvbS52aXZvLmFzc2lzdGFudBBTdTJURXBwUHlNS2JqeTU0CUVuZm9yY2luZy17InByb3RlY3Rpb25UaHJlYWRNb2RlIjoxLCJzZWN1cml0eU1vZGUiOjE5NX0A");
            this.cipher.setCipherMode(4);
        } catch (SecurityKeyException e) {
            LogUtils.d(tag, "CipherHolder: SecurityKeyException e=" + e);
        } catch (Exception e) {
            LogUtils.d(tag, "CipherHolder: Exception e=" + e);
        } catch (NoSuchMethodError e) {
            LogUtils.d(tag, "CipherHolder: NoSuchMethodError e=" + e);
        } catch (Error e) {
            LogUtils.d(tag, "CipherHolder: Error e=" + e);
        }
    }

    /**
     * Expects Base64 text. It decodes it, decrypts the bytes, and builds the result with the
     * platform default charset. Any failure returns the input unchanged.
     */
    @Override
    public String decrypt(String str) {
        if (TextUtils.isEmpty(str)) {
            LogUtils.d(tag, "decrypt: data=null");
            return str;
        }
        LogUtils.pii(tag, "decrypt: data=" + str);
        if (cipher == null) {
            LogUtils.d(tag, "decrypt: mSecurityKeyCipher=null");
            return str;
        }
        try {
            byte[] result = cipher.aesDecrypt(Base64.decode(str, Base64.DEFAULT));
            // A null result from aesDecrypt leaves str as the original input rather than becoming
            // null.
            if (result != null) {
                str = new String(result, Charset.defaultCharset());
            }
        } catch (SecurityKeyException e) {
            LogUtils.d(tag, "decrypt: SecurityKeyException e=" + e);
        } catch (Exception e) {
            LogUtils.d(tag, "decrypt: Exception e=" + e);
        } catch (NoSuchMethodError e) {
            LogUtils.d(tag, "decrypt: NoSuchMethodError e=" + e);
        } catch (Error e) {
            LogUtils.d(tag, "decrypt: Error e=" + e);
        }
        LogUtils.pii(tag, "decrypt: result=" + str);
        return str;
    }

    /**
     * Encodes the string as UTF-8, encrypts it with flag 1, and Base64-encodes the ciphertext,
     * which is the form decrypt decodes. Any failure returns the plain input.
     */
    @Override
    public String encrypt(String str) {
        if (TextUtils.isEmpty(str)) {
            LogUtils.d(tag, "encrypt: data=null");
            return str;
        }
        LogUtils.pii(tag, "encrypt: data=" + str);
        if (cipher == null) {
            LogUtils.d(tag, "encrypt: mSecurityKeyCipher=null");
            return str;
        }
        try {
            byte[] result = Base64.encode(cipher.aesEncrypt(str.getBytes("UTF-8"), 1), Base64.DEFAULT);
            // str is replaced only when the whole chain succeeds, so an exception anywhere leaves
            // the plain input to be returned.
            str = new String(result, Charset.defaultCharset());
        } catch (SecurityKeyException e) {
            LogUtils.d(tag, "encrypt: SecurityKeyException e=" + e);
        } catch (UnsupportedEncodingException e) {
            LogUtils.d(tag, "encrypt: UnsupportedEncodingException e=" + e);
        } catch (Exception e) {
            LogUtils.d(tag, "encrypt: Exception e=" + e);
        } catch (NoSuchMethodError e) {
            LogUtils.d(tag, "encrypt: NoSuchMethodError e=" + e);
        } catch (Error e) {
            LogUtils.d(tag, "decrypt: Error e=" + e);
        }
        LogUtils.pii(tag, "encrypt: result=" + str);
        return str;
    }
}
