/*
 * Gives the whole process one lazily built DefaultCipher and wraps its encrypt and decrypt calls
 * with a null-context and empty-data guard and debug logging. Both static helpers go through
 * getCipher. The first call that reaches getCipher creates the shared cipher from its context, and
 * contexts passed on later calls are not used for construction.
 */
package cipher;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.assistant.devdatasync.algorithm.Cipher;

import app.log3.JoviLog;

/**
 * 全局加解密管理类
 */
public class CipherHolder2 {
    /**
     * Volatile, so the unsynchronized first check in getCipher sees a fully constructed cipher
     * that another thread has published.
     */
    public static volatile Cipher instance;

    /**
     * Only the first call that finds instance null under the class lock builds it. Every later
     * call returns that same object whatever context it passes.
     */
    public static Cipher getCipher(Context context) {
        if (instance == null) {
            synchronized (CipherHolder2.class) {
                if (instance == null) {
                    JoviLog.debug("CipherHolder", "init");
                    instance = new DefaultCipher(context);
                }
            }
        }
        return instance;
    }

    /**
     * 加密
     *
     * @param context
     * @param data    待加密字符串
     * @return 加密后的字符串
     */
    public static String encrypt(Context context, String data) {
        if (context == null || TextUtils.isEmpty(data)) {
            JoviLog.debug("CipherHolder", "encrypt: invalid data");
            return data;
        }
        JoviLog.debug("CipherHolder", "encrypt: data length=" + data.length());
        // Null or empty data never reaches the cipher; the guard above hands it straight back.
        String res = getCipher(context).encrypt(data);
        JoviLog.debug("CipherHolder", "encrypt: result=" + res);
        return res;
    }



    /**
     * 解密
     *
     * @param data 待解密字符串
     * @return 解密后的字符串
     */
    public static String decrypt(Context context, String data) {
        // Same guard as encrypt: null or empty input is returned as is.
        if (context == null || TextUtils.isEmpty(data)) {
            JoviLog.debug("CipherHolder", "decrypt: invalid data");
            return data;
        }
        JoviLog.debug("CipherHolder", "decrypt: data=" + data);
        String res = getCipher(context).decrypt(data);
        JoviLog.debug("CipherHolder", "decrypt: result isEmpty=" + TextUtils.isEmpty(res));
        return res;
    }


}
