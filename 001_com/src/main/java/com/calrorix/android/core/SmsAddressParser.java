/*
 * Extracts address-like strings from SMS text using regex patterns read from a properties file and
 * an instruction matcher loaded from a second file. The constructor loads both files, decrypts the
 * regex fragments with SecurityUtil and precompiles them. isInitialized is set only when all of
 * that succeeds, and parse returns an empty list until it is. parse replaces URLs with a
 * placeholder, then collects matches from the keyed pattern and the temporary pattern. When
 * neither finds anything, it falls back to matching text after each instruction found by the
 * matcher. Finally it drops candidates that hit the exclusive-word pattern or the black word
 * lists.
 */
package com.calrorix.android.core;

import android.text.TextUtils;

import com.calrorix.android.ac.SmsStandardParserAc;
import com.calrorix.android.contacts.common.DataBus;
import com.calrorix.android.contacts.common.util.SecurityUtil;
import com.calrorix.android.utils.TedSDKLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsAddressParser {

	private static final String TAG = SmsAddressParser.class.getSimpleName();
			
	// 是否主调测试
	private boolean verbose = false;
	
	// 行为指令、链接 所使用的占位符
	private String urlPlaceholder = null;
	/**
	 * Both compiled address patterns are built from one of these first parts with
	 * regexCommonSuffix appended after it.
	 */
	private String regexWithKey1stPart = null;
	private String regexWithoutKey1stPart = null;
	private String regexCommonSuffix = null;
	
	private String regexTemp = null;
	/**
	 * Kept as a string because removeUrl hands it to String.replaceAll, which compiles it on each
	 * call.
	 */
	private String regexUrl = null;

	// 采用预编译指令 加快匹配速度
	private Pattern patternWithKey = null;
	private Pattern patternWithoutKey = null;
	private Pattern patternExclusiveWords = null;
	private Pattern patternTempPattern = null;
	
	/**
	 * Loaded from acFilePath in the constructor; parse only calls it in the fallback path.
	 */
	private SmsStandardParserAc ac;
	
	// 指示sms address parser是否完成了初始化(加载配置文件, 初始化模式)
	private boolean isInitialized = false;

	/**
	 * Returning early here leaves isInitialized false, so parse will return empty lists.
	 */
	public SmsAddressParser(String configFilePath, String acFilePath) {

		if (null == configFilePath) {

			return;
		}

		File fileTedParser = new File(configFilePath);
		if (!fileTedParser.exists()) {

			return;
		}
		
		File acInstructionFile = new File(acFilePath);
		if (!acInstructionFile.exists()) {

			return;
		}
		
		FileInputStream is = null;
		InputStreamReader isr = null;
		
		try {
			
			is = new FileInputStream(configFilePath);
			isr = new InputStreamReader(is, "UTF-8");
			Properties prop = new Properties();
			prop.load(isr);
	
			// A missing "verbose" key yields false, because Boolean.parseBoolean returns false for
			// null.
			verbose = Boolean.parseBoolean(prop.getProperty("verbose"));
			urlPlaceholder = prop.getProperty("url_placeholder");
	
			// 从外部文件读取加载ac行为指令
			ac = new SmsStandardParserAc();
			ac.load(acFilePath);
			
			// 解密配置文件中加密（DES加密）的正则表达式文本
			regexWithKey1stPart = SecurityUtil.desDecrypt(prop.getProperty("regex_with_key_1st_part"), DataBus.FILE_MASK);
			regexWithoutKey1stPart = SecurityUtil.desDecrypt(prop.getProperty("regex_without_key_1st_part"), DataBus.FILE_MASK);
			regexCommonSuffix = SecurityUtil.desDecrypt(prop.getProperty("regex_common_suffix"), DataBus.FILE_MASK);
			regexTemp = SecurityUtil.desDecrypt(prop.getProperty("regex_address_temp"), DataBus.FILE_MASK);
			patternTempPattern = Pattern.compile(regexTemp);
			
			// with key模式和without key模式的预编译Pattern
			patternWithKey = Pattern.compile(regexWithKey1stPart + regexCommonSuffix);
			patternWithoutKey = Pattern.compile(regexWithoutKey1stPart + regexCommonSuffix);
			
			// url正则和排他模式的预编译Pattern
			regexUrl = prop.getProperty("regex_url");
			patternExclusiveWords = Pattern.compile(prop.getProperty("regex_exclusive_words"));
			// This is the last step, so an exception on any earlier line leaves the parser
			// uninitialized.
			isInitialized = true;
			
		} catch (UnsupportedEncodingException e) {

			// 忽略, 保持未初始化状态

		} catch (FileNotFoundException e) {

			e.printStackTrace();

		} catch (IOException e) {

			e.printStackTrace();

		} finally {

			if (is != null) {
				
				try {
					
					is.close();
				
				} catch (IOException e) {
					
					e.printStackTrace();
				}
			}

			if (isr != null) {
				
				try {
					
					isr.close();
				
				} catch (IOException e) {
					
					e.printStackTrace();
				}
			}
		}
	}

	// 停用词
	// 地址之前
	private static String[] blackWordBeforeAddress = { "微信号" };
	
	// 地址之后
	private static String[] blackWordsAfterAddress = { "APP", "客户端" };
	
	// 地址中间
	private static String[] blackWordsInAddress = { "发布中心", "官网", "登陆", "微信", "国内", "集团", "手机营业厅", "自然人电子税务局" };

	/**
	 * 判断信息中是否在地址的前后有停用词
	 * 
	 * @param address
	 * @param message
	 * @return
	 */
	private boolean isHaveBlackWordAroundAddress(String address, String message) {
		
		// The address is quoted so that its characters match literally, and an optional quote mark
		// may sit between it and the black word.
		for (String blackWord : blackWordsAfterAddress) {
			
			Pattern p =Pattern.compile(Pattern.quote(address) + "[\"”]?" + blackWord);
			Matcher m = p.matcher(message);
			if (m.find()) {
				return true;
			}
		}
		
		for (String blackWord : blackWordBeforeAddress) {
			
			Pattern p = Pattern.compile(blackWord + "[\"“]?" + Pattern.quote(address));
			Matcher m = p.matcher(message);
			if (m.find()) {
				return true;
			}

		}
		
		return false;
	}

	/**
	 * 判断地址内是否有停用词
	 * 
	 * @param address
	 * @return
	 */
	private boolean isHaveBlackWordInAddress(String address, String message) {
		// This is a plain substring test; the message argument is not consulted.
		for (String blackWord : blackWordsInAddress) {
			if (address.contains(blackWord)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 把信息中的链接替换为占位符 返回替换后的新信息
	 * 
	 * @param message
	 * @return
	 */
	private String removeUrl(String message) {
		
		if (TextUtils.isEmpty(message)) {
		
			return message;
		}
		
		// Without initialization regexUrl and urlPlaceholder may still be null, so the message is
		// returned unchanged.
		if (!isInitialized) {
			
			return message;
		}
		
		String newMessage = message.replaceAll(regexUrl, urlPlaceholder);
		return newMessage;
	}

	/**
	 * 从短信中提取地址等信息
	 * 
	 * @param message
	 *            : 短信内容
	 * 
	 * @return: 提取的地址等信息
	 */
	public List<String> parse(String message) {

		// A null, empty or whitespace-only message gives an empty list.
		if (message == null || "".equals(message.trim())) {
			
			return new ArrayList<String>();
		}
		
		if (!isInitialized) {
			
			return new ArrayList<String>();
		}

		List<String> addressList = new ArrayList<String>();
		String messageWithoutUrl = removeUrl(message);

		// 先使用带关键字并且比较准确的方式提取地址
		
		Matcher m = patternWithKey.matcher(messageWithoutUrl);
		while (m.find()) {
			
			// Every keyed match adds its first group, duplicates included.
			addressList.add(m.group(1));
		}
		
		// 通过临时提取法获取地址
		m = patternTempPattern.matcher(messageWithoutUrl);
		
		while (m.find()) {
			
			// A group(1) call would throw if the temporary pattern had no capturing group, so this
			// check guards it.
			if (m.groupCount() >= 1) {
				
				addressList.add(m.group(1));
			}
		}

		// 如果通过关键字提取不到地址, 使用不带关键字的方式提取地址
		if (addressList.isEmpty()) {
			
			// This is reached only when neither earlier pass found an address.
			List<String> addrList = new ArrayList<String>();
			
			// 调用行为指令接口 获取出现的指令
			ac.parseText(messageWithoutUrl, addrList, null);
			
			if (addrList.size() == 0) {
				
				// Here the result is null rather than an empty list, so callers must handle both.
				return null;
			} else {
				
				Iterator<String> iterator = addrList.iterator();
				while (iterator.hasNext()) {
					
					String instruction = iterator.next();
					
					int index = messageWithoutUrl.indexOf(instruction);
					
					if (index != -1) {
						
						// The address is the instruction followed by groups 1 and 2 of the match
						// on the text after it. For example, instruction "A" with groups "B" and
						// "C" gives "ABC".
						String s = messageWithoutUrl.substring(index + instruction.length());
						
						m = patternWithoutKey.matcher(s);
						
						if (m.find() && m.groupCount() == 2 && m.group(1) != null && m.group(2) != null) {
							
							String addrNew = instruction + m.group(1) + m.group(2);
							addressList.add(addrNew);
							
							// The matched text is cut from the working message, or only the
							// instruction when no match is found, so a later indexOf does not find
							// the same occurrence again.
							messageWithoutUrl = messageWithoutUrl.replace(addrNew, "");
							
						} else {
							
							messageWithoutUrl = messageWithoutUrl.replaceFirst(instruction, "");
						}
					}
					
					// The loop stops once nothing is left to search.
					if (TextUtils.isEmpty(messageWithoutUrl)) {
						
						break;
					}
				}
			}
		}

		/**** 通过排他词进行过滤 ****/
		Iterator<String> iterator = addressList.iterator();

		// Each candidate is checked in this order: first the exclusive-word pattern, then black
		// words around it in the original message, then black words inside it.
		while (iterator.hasNext()) {

			String preDetectedWords = iterator.next();
			m = patternExclusiveWords.matcher(preDetectedWords);
			if (m.find()) {

				iterator.remove();

				continue;
			}

			/*** 根据停用词过滤 ***/
			if (isHaveBlackWordAroundAddress(preDetectedWords, message)) {

				iterator.remove();

				continue;
			}

			if (isHaveBlackWordInAddress(preDetectedWords, message)) {

				iterator.remove();
			}
		}
		
		// Logging runs only on paths that reach this point, not on the early returns above.
		TedSDKLog.end(TAG);

		return addressList;
	}
}
