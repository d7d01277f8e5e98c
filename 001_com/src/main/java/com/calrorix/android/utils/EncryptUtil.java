/*
 * Encrypts and decrypts strings with AES in CBC mode over space-padded UTF-8 text, carrying the
 * ciphertext as Base64, under one of two 32-byte keys built once at class initialization as hex
 * MD5 digests of DataBus.CONTACT and DataBus.FILE_MASK; it also converts between bytes and
 * uppercase hex and hashes strings. encrypt and decrypt only pair up when given the same key. Any
 * exception inside them is caught and yields null, so callers must check for null.
 */
package com.calrorix.android.utils;

import android.util.Base64;

import com.calrorix.android.contacts.common.DataBus;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtil {

	private static final String TAG = "EncryptUtil";
	private static final boolean DEBUG = false;

	private static final String CRYPT_METHOD= "AES";
	private static final byte[] IV = "0000000000000000".getBytes();

	/**
	 * getKey hashes to a 32-character hex string whose bytes form a 32-byte, 256-bit AES key; a
	 * key of another length makes cipher init throw, so encrypt and decrypt then return null.
	 */
	private static final byte[] KEY = getKey();
	private static final byte[] JSON_KEY = getJsonKey();
	
	/**
	 * AES加密操作,得到加密之后的String
	 * @param contact
	 * @return
	 */
	public static String encrypt(String contact){
		return encrypt(contact,KEY);
	}

	/**
	 * Json数据AES加密方法，加密KEY和contacts加密的不同
	 * @param str
	 * @return
	 */
    public static String encryptJson(String str) {
		return encrypt(str, JSON_KEY);
	}
	
	public static String encrypt(String contact,byte[] key){
		String string = null;
		try{
			IvParameterSpec iv = new IvParameterSpec(IV);
			SecretKeySpec skeySpec = new SecretKeySpec(key, CRYPT_METHOD);
			Cipher cipher = null;
			// NoPadding requires the input to be a whole number of 16-byte blocks, which padString
			// guarantees for the UTF-8 bytes.
			cipher = Cipher.getInstance("AES/CBC/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
			byte[] encrypted = cipher.doFinal(padString(contact).getBytes("utf-8"));
			// Base64.DEFAULT inserts line breaks, which the DEFAULT decode in decrypt accepts.
			byte[] src = Base64.encode(encrypted, Base64.DEFAULT);
			string = new String(src);
		}catch(Exception e){
		
		}
		return string;
	}
	
	/**
	 * AES解密，得到解密后的String
	 * @param encrypted
	 * @return
	 */
	public static String decrypt(String encrypted){
		return decrypt(encrypted, KEY);
	}

    public static String decryptJson(String json) {
		return decrypt(json, JSON_KEY);
	}

	public static String decrypt(String encrypted, byte[] key){
		String string = null;
		try{
		// The decoded bytes must be a whole number of 16-byte blocks, otherwise doFinal throws and
		// null is returned.
		byte[] encrypted1 = Base64.decode(encrypted, Base64.DEFAULT);
		IvParameterSpec iv = new IvParameterSpec(IV);
		SecretKeySpec skeySpec = new SecretKeySpec(key, CRYPT_METHOD);
		Cipher cipher = null;
		cipher = Cipher.getInstance("AES/CBC/NoPadding");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
		byte[] original = cipher.doFinal(encrypted1);
		string = new String(original);
		// trim removes the padding spaces, but it also removes any whitespace the original text
		// began or ended with.
		string = string.trim();
		}catch(Exception e){
			
		}
		return string; 
	}
	
	/**
	 * AES加密数据长度，必须是16的倍数/block size ，如果不是16的倍数，补上空格，尾部有空格可以去掉
	 * @param s
	 * @return
	 */
	private static String padString(String s) {  
    	int a = 0;  
    	try {  
    	  // Counts UTF-8 bytes rather than chars because the cipher sees bytes; each appended
    	  // space is one byte. Example: "héllo" is 6 bytes, so 10 spaces make 16, while a 16-byte
    	  // input gets a full extra block of 16 spaces since 16-0 is 16.
    	  a = s.getBytes("UTF-8").length % 16;  
    	} catch (UnsupportedEncodingException e) {  
    	    a = s.length();  
    	}  
    	StringBuilder d = new StringBuilder(s);  
    	for (int i = 0; i < 16-a; i ++) {  
	        d.append(' ');  
    	}  
    	return d.toString();  
    }
	
	/**
	 * byte[] 转化为 string,用于加密后的Data转化后的String
	 * @param b
	 * @return
	 */
	public static String parseByte2HexStr(byte[] b) {
	        StringBuffer sb = new StringBuffer();
	        for (int i = 0; i < b.length; i++) {
	            // Masking with 0xFF stops sign extension, so (byte)-1 gives "ff" rather than
	            // "ffffffff"; single digits get a leading zero, so 0x0A becomes "0A".
	            String hex = Integer.toHexString(b[i] & 0xFF);
	            if (hex.length() == 1) {
	                hex = '0' + hex;
	            }
	            sb.append(hex.toUpperCase());
	        }
	        return sb.toString();
   }
	
  /**
   * String 转化为byte[],用于加密的String转化为Byte[]
   * @param hexStr
   * @return
   */
  public static byte[] parseHexStr2Byte(String hexStr) {
        // Empty input returns null; an odd length drops the last digit, e.g. "ABC" gives the
        // single byte 0xAB, and a non-hex digit throws NumberFormatException.
        if (hexStr.length() < 1)
        {
            return null;
        }
        byte[] result = new byte[hexStr.length()/2];
        for (int i = 0;i< hexStr.length()/2; i++) {
        	
        	int high = Integer.parseInt(hexStr.substring(i*2,i*2+1), 16);
        	
        	int low = Integer.parseInt(hexStr.substring(i*2+1, i*2+2), 16);
            
        	// Values above 127 wrap on the cast, so "FF" gives 255, stored as -1.
        	result[i] = (byte) (high * 16 + low);
        }
        return result;
}
	
  private static Cipher buildCipher(int mode) {
        Cipher cipher = null;
        try {
            SecureRandom random = new SecureRandom();
            
            // DESKeySpec uses only the first 8 bytes of the 32-byte key; any exception leaves the
            // returned cipher null.
            DESKeySpec desKey = new DESKeySpec(getKey());
            
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            
            SecretKey securekey = keyFactory.generateSecret(desKey);
            
            cipher = Cipher.getInstance("DES");
            
            cipher.init(mode, securekey, random);
            
        } catch (Exception e) {
        }
        return cipher;
    }
  
  /** 
   * 利用java原生的摘要计算哈希 
   * @param contact 待计算的数据 
   * @return 摘要后的Byte[] 
   */
	private static byte[] MD5(byte[] contact)
	{
		MessageDigest messageDigest = null;
		try
		{
			messageDigest = MessageDigest.getInstance("");
		}
		catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}
		
		if (messageDigest == null)
		{
			return null;
		}
		
		messageDigest.update(contact);
		
		return messageDigest.digest();
	}
	
  /** 
   * 利用java原生的摘要计算哈希，结果补齐为32位十六进制；摘要不可用时返回原字符串 
   * @param contact 待计算的String 
   * @return 摘要后的十六进制String 
   */
	public static String MD5(String contact) {
		// Null input is returned unchanged as null.
		if (contact!=null) {
			try {
				MessageDigest md = MessageDigest.getInstance("");
				md.update(contact.getBytes());
				// BigInteger drops leading zero digits, so the loop restores the fixed
				// 32-character width; a digest starting with byte 0x0F prints 31 digits and gets
				// one 0 prepended.
				String string = new BigInteger(1, md.digest()).toString(16);
				while(string.length()<32){
					string = "0" + string;
				}
				contact = string;
			} catch (NoSuchAlgorithmException e) {}
		}
		return contact;
	}
  
  /**
   * 由 DataBus.CONTACT 的摘要生成加密KEY
   * @return
   */
    public static byte[] getKey() {
		return getEncodeKeyByte(getScretKey());
	}

    private static byte[] getJsonKey() {
    	return getEncodeKeyByte(DataBus.FILE_MASK);
	}

    private static byte[] getEncodeKeyByte(String input) {
    	String mask = MD5(input);
    	// MD5 hands back null only for null input; mapping it to a string keeps the static key
    	// initialization from throwing.
    	if (mask == null) {
    		mask = "";
    	}
		return mask.getBytes();
	}
	
	private static String getScretKey() {
		String string = DataBus.CONTACT;
		return string;
	}

	private static String xorDecrypt(String str, String key){
		String string = ""; 
		  if (str == null || key==null ) {
		     return "";
		  }
		  
		  char[] data = str.toCharArray(); 
		  char[] keys = key.toCharArray();  
		  int index = 0;
	      // Key chars are taken in order while index is below keys.length-1, and after that each
	      // position uses keys[0]+i. With key "abc" the chars used are 'a', 'b', then keys[0]+2,
	      // keys[0]+3 and so on, so the last key char is never used.
	      for (int i = 0; i < data.length; i++) {
	    	  	char j;
	    	  	if (index >= (keys.length-1)) {
	    	  		j = (char) (keys[0]+(char)i);
				}else{
					j = keys[index];
					index++;
				}
	        // -(x)-1 equals ~x in two's complement, so each char becomes the bitwise NOT of its
	        // XOR with the chosen key char.
	        data[i] = (char) (-(j ^ data[i])-1);
	      } 
	      string = string.valueOf(data);
		return string;
	}

	public static String getMd5Salt() {
		char[] cs = new char[]{};
		String key = "";
		String string = EncryptUtil.xorDecrypt(String.valueOf(cs), key);
		return string;
	}

	public static String md5Phone(String somePhone) {
		// The salt is appended before hashing; if the digest is unavailable, the salted string
		// itself comes back.
		return EncryptUtil.MD5(somePhone+getMd5Salt());
	}

}
