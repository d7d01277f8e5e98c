package cn.com.xy.sms.sdk.net.util;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC with PKCS#5 padding for the request bodies. Key and IV come from the server with the
 * token; without them nothing can be encrypted.
 */
public class AESUtils {

	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

	public static byte[] encrypt(byte[] data, byte[] key, byte[] iv) throws GeneralSecurityException {
		return run(Cipher.ENCRYPT_MODE, data, key, iv);
	}

	public static byte[] decrypt(byte[] data, byte[] key, byte[] iv) throws GeneralSecurityException {
		return run(Cipher.DECRYPT_MODE, data, key, iv);
	}

	private static byte[] run(int mode, byte[] data, byte[] key, byte[] iv) throws GeneralSecurityException {
		if (key == null || iv == null) {
			throw new GeneralSecurityException("no AES key or iv");
		}
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		return cipher.doFinal(data);
	}
}
