/*
 * Text helpers of the SDK: blank checks and trimming that accept null, MD5 of a text as lower-case
 * hex, and gzip packing and unpacking of byte arrays in memory.
 */
package cn.com.xy.sms.sdk.util;

import cn.com.xy.sms.sdk.log.LogManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class StringUtils {

	/**
	 * True for null, for text that is empty after trimming, and for the text "null".
	 */
	public static boolean isNull(String str) {
		if (str == null) {
			return true;
		}
		String temp = str.trim();
		// Case is ignored, so " NULL " counts as null too, as does a text of only spaces.
		return temp.length() == 0 || "null".equalsIgnoreCase(temp);
	}

	/**
	 * Trimmed text; null stays null.
	 */
	public static String trim(String str) {
		return str == null ? null : str.trim();
	}

	/**
	 * Lower-case hex MD5 of the UTF-8 bytes of str; "" for null.
	 */
	public static String getMD5(String str) {
		if (str == null) {
			return "";
		}
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(str.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder(digest.length * 2);
			for (byte b : digest) {
				sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			LogManager.e("XIAOYUAN", "getMD5: ", e);
			// Without MD5 on the platform the answer is "", the same as for a null text.
			return "";
		}
	}

	/**
	 * Gzip-compresses data.
	 */
	public static byte[] compressGZip(byte[] data) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(out);
		try {
			gzip.write(data);
		} finally {
			// Closing writes the last compressed block and the gzip trailer, so out must be read
			// only after it.
			gzip.close();
		}
		return out.toByteArray();
	}

	/**
	 * Unpacks gzip-compressed data.
	 */
	public static byte[] uncompressGZip(byte[] data) throws IOException {
		GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data));
		try {
			// Reads the unpacked bytes to the end; data that is not gzip throws an IOException,
			// for a bad header already in the constructor.
			return FileUtils.getInputStream(gzip);
		} finally {
			gzip.close();
		}
	}
}
