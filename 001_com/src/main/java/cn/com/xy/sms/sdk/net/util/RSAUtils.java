package cn.com.xy.sms.sdk.net.util;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA (PKCS#1 padding) with a Base64 PKCS#8 private key, block by block, for the login requests.
 * The key comes from KeyManager; no key is held there, so these calls fail.
 */
public class RSAUtils {

	private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

	public static byte[] encryptByPrivateKey(byte[] data, String privateKey) throws GeneralSecurityException {
		RSAPrivateKey key = toKey(privateKey);
		// PKCS#1 padding takes 11 bytes of each block
		return run(Cipher.ENCRYPT_MODE, key, data, key.getModulus().bitLength() / 8 - 11);
	}

	/**
	 * For a 2048-bit key: the cipher text comes in blocks of 256 bytes.
	 */
	public static byte[] decryptByPrivateKey2048(byte[] data, String privateKey) throws GeneralSecurityException {
		return run(Cipher.DECRYPT_MODE, toKey(privateKey), data, 256);
	}

	private static RSAPrivateKey toKey(String privateKey) throws GeneralSecurityException {
		byte[] encoded = Base64.decode(privateKey);
		if (encoded == null) {
			throw new GeneralSecurityException("no private key");
		}
		PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(encoded));
		return (RSAPrivateKey) key;
	}

	private static byte[] run(int mode, PrivateKey key, byte[] data, int blockSize) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(mode, key);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int offset = 0; offset < data.length; offset += blockSize) {
			byte[] block = cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset));
			out.write(block, 0, block.length);
		}
		return out.toByteArray();
	}
}
