/*
 * Hashes a file's content with MD5 and gives the 32 lower-case hex characters, reading the file in
 * 8192-byte chunks so a large file is never held whole in memory.
 */
package cn.com.xy.sms.sdk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5FileUtil {

	/**
	 * Lower-case hex MD5 of the file's content.
	 */
	public static String getFileMD5String(File file) throws IOException {
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
		InputStream in = new FileInputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				md.update(buffer, 0, count);
			}
		} finally {
			FileUtils.close(in);
		}
		byte[] digest = md.digest();
		StringBuilder sb = new StringBuilder(digest.length * 2);
		for (byte b : digest) {
			// Each byte gives two hex digits, high nibble first; the 0xF masks drop the sign bits,
			// so byte -1 becomes "ff".
			sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
		}
		return sb.toString();
	}
}
