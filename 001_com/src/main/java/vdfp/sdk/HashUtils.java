/*
 * Hex, random-token and SHA-256 helpers. Each SHA-256 result passes through bytesToHex, so hashes
 * come out as uppercase hex. hashJsonValues hashes a JSON object's values in sorted key order.
 */
package vdfp.sdk;

import android.text.TextUtils;

import com.vivo.dfpsdk.utils.VDFPException;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import vivo.util.VLog;

public final class HashUtils
{

	public static final Random random = new SecureRandom();

	/**
	 * Each byte becomes two hex digits, so 0x0A gives "0A", and the output is twice the input
	 * length.
	 */
	public static String bytesToHex(byte[] hashBytes) {
		StringBuffer hexString = new StringBuffer();

		for (int i = 0; i < hashBytes.length; i++) {
			String hex = Integer.toHexString(0xff & hashBytes[i]);
			if (hex.length() == 1) {
				hexString.append('0');
			}
			hexString.append(hex);
		}
		return hexString.toString().toUpperCase();
	}

	/**
	 * Draws (n+1)/2 random bytes and trims the hex to n characters. For n = 5, three bytes give
	 * six characters, cut to five.
	 */
	public static String randomHex(int randomREnd) {
		StringBuilder randomRStr = new StringBuilder();
		byte[] randomRBytes = new byte[(randomREnd + 1 - randomRStr.length()) / 2];
		random.nextBytes(randomRBytes);
		randomRStr.append(bytesToHex(randomRBytes));
		return randomRStr.substring(0, randomREnd);
	}

	public static String timestampToken(int randomREnd) {
		StringBuilder randomRStr = new StringBuilder();
		randomRStr.append(System.currentTimeMillis());
		randomRStr.append("_");
		// If the timestamp and underscore already reach the requested length, they are dropped and
		// the whole token is random hex. Otherwise, for a 14-character prefix and length 32, nine
		// bytes add 18 hex digits.
		if (randomRStr.length() >= randomREnd) {
			randomRStr.setLength(0);
		}
		byte[] randomRBytes = new byte[(randomREnd + 1 - randomRStr.length()) / 2];
		random.nextBytes(randomRBytes);
		randomRStr.append(bytesToHex(randomRBytes));
		return randomRStr.substring(0, randomREnd);
	}

	public static String sha256Text(String content) {
		// Uses the platform default charset for encoding.
		return sha256Bytes(content.getBytes());
	}

	public static String hashJsonValues(String jsonStr) throws VDFPException {
		if (TextUtils.isEmpty(jsonStr)) return null;
		List<String> allKeys = new ArrayList<>();
		StringBuilder message = new StringBuilder();
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			Iterator<String> keysInput = jsonObject.keys();
			while (keysInput.hasNext()) {
				allKeys.add(keysInput.next());
			}
			// Sorting makes the hash independent of key order. Values are joined with no
			// separator, so {"a":"1","b":"23"} and {"a":"12","b":"3"} hash the same.
			Collections.sort(allKeys);
			for (String key : allKeys) {
				Object value = jsonObject.get(key);
				message.append(value);
			}
		} catch (JSONException e) {
			VLog.e("VDFP_SDK", "json error: " + e.getMessage(), e);
			throw new VDFPException(101, e);
		}

		return sha256Text(message.toString());
	}

	/**
	 * Returns an empty string if hashing fails, not null or an exception.
	 */
	public static String sha256Bytes(byte[] yourMessage) {
		String result = "";
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			md.update(yourMessage);
			result = bytesToHex(md.digest());
		} catch (Exception e) {
			VLog.e("VDFP_SDK", "sha256 failed", e);
		}
		return result;
	}

}
