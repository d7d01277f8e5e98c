/*
 * Holds the rules for one SMS subcategory on top of BaseSubCategory, and reshapes and checks the
 * key-value pairs taken from each message. The constructor passes the base class these settings:
 * noise patterns to cut from the text, key patterns to blacklist, a phone-prefix blacklist,
 * subcategory names to merge, and length limits. subPreProcess rewrites one phrasing, and
 * subPreFilter rejects messages that contain several minute/item/hour counts. postHandle cleans,
 * prunes and renames the extracted pairs. subCheck then checks that the pairs cover every quantity
 * left in the extracted text and returns an Err code from ConsErr or FlowConsErr. A message
 * opening with the header that whitePattern matches skips the count filter and the traffic-value
 * requirement.
 */
package cn.calrorix.sms.Category;

import cn.calrorix.sms.Util.StaticUtil;
import cn.calrorix.sms.model.SubCate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Special processing for the [traffic warning] subclass in an operator class
 */

public class OperatorFlowRemind extends BaseSubCategory {
	private static final String BALANCE_REMIND = "余额提醒";
	private static final String BILL_REMIND = "账单提醒";
	private static final String PACKAGE_RESUME_REMIND = "套餐消费提醒";

	/**
	 * The backslash must stay first: it is escaped before the other characters, so the backslashes
	 * added for them are not doubled afterwards.
	 */
	private static final String[] ESCAPE_CHARACTERS = new String[] {"\\",
			"(", ")", "-", ".", "+", "/", "[", "]", "?", "*", "|" };

	/**
	 * Turns literal text into a regex that matches it verbatim, so subCheck can hand extracted
	 * values to replaceFirst; for example "1.5GB" becomes "1\.5GB".
	 */
	private static String escape(String key) {
		for (int i = 0; i < ESCAPE_CHARACTERS.length; i++) {
			String replacement = "\\" + ESCAPE_CHARACTERS[i];
			key = key.replace(ESCAPE_CHARACTERS[i], replacement);
		}

		return key;
	}

	/**
	 * Most of these patterns end in ".*$", so everything from the trigger phrase to the end of the
	 * text is dropped; the others remove only bounded fragments such as parenthesised remarks or
	 * single spaced digits.
	 */
	private static final String[] noiseRegexs = {
			"费用明细为.*$",
			"建议您订购.*$",
			"(?<!消费)\\([^\\(\\)效]{5,}?\\)",
			"超出\\d+[Mm][Bb]?后.*", //Delete the tail of the description of the network speed adjustment
			"(?<!\\d)[34]G/\\d+X", //Exclude some kind of package name
			"(?<!\\d)[ ]\\d[ ](?!\\d|[MmGg]|分钟|小时|条)", //Single digit Number, remove
			"请回复对.*$",
			"回复指令.*$",
			"预存话费[\\d\\.]+元立即赠.*$",
			"更多流量使用情况.*$",
			"(?<!\\()参[加与].*$",
			"(?<!以上.{0,5}|点击)[即就]可.*$",
			"用完后.*$",
			"再消费[\\d\\.]+元",
			"了解.*$",
			"关注.*$",
			"恭喜.*$",
			"避免.*$",
			"发短信.{0,10}?到.*$",
			"点击.*?(?=(?:★|截[止至]|$))",
			"详细(?!如下).*$",
			"详情(?!\\]|如下).*$",
			"请发.*$",
			"您可.*$",
			"[充存]\\d+元得.*$",
			"不足\\d+元按.*",
			"推荐.*$",
			"编辑.*$",
			"超出流量按约定资费标准收取.*$",
			"未达赠送.*",
			"(?<!其中)[234]G/[234]G(?:/[234]G)?",
			"查询(?![的时]).*$",
			"更多.*$",
			"一,.*$",
			"建议.*$",
			"(?:http|\\.cn|\\.com).*?(?=(?:★|截[止至]|$))",
			"请回序号.*",
			"欢迎.*$",
			"登[陆录].*$",
			"将按.*$",
			"是您.*$",
			"当您.*$",
			"只要.*$",
			"推出.*$",			
			"剩余.{0,2}如下[^剩余]*",
			"回复.*$",
			"超出.{0,4}部分.*$",
			"更便捷.*$",
			"谢谢.*$",
			"以下序号.*$",
			"生效提醒.*$",
			"每月\\d+元.*",
			"(?<!\\d)[ ]+(?!\\d)",
			"(?<!本机|上网流量包|国内流量)(?:时长(?=\\(\\d+\\)[\\d\\.]+(?:[mMkKgG][bB]?|兆)))?\\((?!用户号码|剩余)[^\\(\\)]+\\)(?!客户)",
			"送\\d+[Mm][Bb]?.{0,5}流量\\+\\d+分钟.*",
			"超出后按照.*$",
			"扣满[\\d\\.]+元后.*$",
			"订购后.*$",
			"当费用达到.*$",
			"若您.*$",
			"成功激活.*$",
			"即将开通.*$",
			"更多流量使用情况.*$",
			"(?:充值|使用)满.*$",
			"只需.*$",
			"就有.*$",
			"如您在.*$",
			"即日起.*$",
			"凭.*$",
			"回馈.*$",
			"就有.*$",
			"(?<!\\()[让如]您.*$",
			"若达.*$",
			"为您.*$",
			"\\d+元=.*",
			"资费介绍如下.*",
			"资费介绍如下.*",
			"诚邀您.*",
			"本月仅剩余?\\d+天",
			"具体以.*?为准[^剩用]*$",
			"收到.*$",
			"最高.*$",
			"管家提醒.*$",
			"(?<!^)[#\\*].{4}[#\\*].*$",
			"(?:今天|现在|[当本下次]月)(?:订购|申请|开通|办理)(?!的).*$",
			"买手机.*$",
			"更划算.*$",
			"[^\\.,;:!]+封顶",
			"以上内容不包含.*$",
			"若有.*$",
			"[^\\.,;:!]*将于[^\\.,;:!]+下线.*$",
			"使用至.*$",
			"日前.*$",
			"套餐外流量计费达\\d+元后[^\\.,;:!]*",
			"如果.*$",
			"购机优惠.*$",
			"\\[\\d+元优惠\\].*$",
			"不足\\d.*?的将.*$",
			"为节省您.*$",
			"发送[^\\.,;:!\\]]{2,8}[到至].*$",
			"[可请]发送.*$",
			"没有(?:订购|办理)[^\\.,;:!\\]]+",
			"参考值.*$",
			"按您目前.*$",
			"本次信息仅供参考.*$",
			"以上信息.*$",
			"月底流量不够用.*?即可(?:[订定]购|办理|开通)",
			"突然要用大流量.*$",
			"为防止流量异常导致您的损失.*$",
			"您将享受流量安心服务.*$",
			"发福利啦.*$",
			"当[^,;\\.!月:]+?(?:达到?|大于).*?时.*?(?=;|$)",
			"如[^,;:]*?,?则.*?",
			"年包来袭.*",
			"统计时间延迟[^\\.,;!]+",
			"流量.{1,2}超.{1,2}发送?[A-Za-z0-9]+[到至].*$",
			"办理[^,\\.;:]*回复.*$",
			"[^,;\\.!月:]达.*?时将.*$",
			"★欢度.*?★",
	};

	/**
	 * Handed to setBlackKeyRegexs; they mostly match phrasing about ordering, activating or fee
	 * notices.
	 */
	private static final String[] blankKeyRegexs = {
			"套餐(?!流量).{0,2}提醒",
			"已成功办理.*套餐",
			"已经受理成功",
			"已申请.*套餐",
			"车险",
			"司机",
			"您.{0,2}办理的.{0,2}套餐",
			"订购提醒",
			"已开通(?!业务查询)",
			"成功开通",
			"(?:订购|申请的|定制|办理).*已经?(?:生效|受理)",
			"如需兑换请在\\d+分钟内直接回复",
			"您将开通",
			"已成功办理",
			"听到的彩铃",
			"^.{0,8}月租费\\d+元.{0,3}[,，]包?含",
			"申请的.{0,13}已办理成功",
			"剩余[\\d\\.]+(?:[MmKkGg][Bb]?)(?:[\\d\\.]+[MmKkGg][Bb]?)?[,\\. ]*其中(?!国内数据流量).*?流量[ ]*[\\d\\.]+(?:[MmKkGg][Bb]?)",
			"还有\\d+元话费红包未使用",
			"将于[\\d年月日\\:\\- ]+生效",
			"已于[\\d年月日\\:\\- ]+取消",
			"成功订购\\d+元加油包",	
			"^{0,20}成功扣费细项如下",
			"^.{0,12}正在订购",
			"^移动流量大升级,买一赠一",
			"感谢您使用[^,:;]+套餐",
			"还不如",
			"近.个?月平均使用",
			"(?:正在|将)(?:订购|申请|开通|办理|定制)",
			"全新升级",
			"套餐费",
			"回复[^\\.,;:!]+即可办理",
			"月租",
			"(?:^|[;\\.,:!])[^\\.,;:!流量]+(?:情况|使用量)如下",
			"升级后",
			"接听免费",
			"办理(?:地点|方式)",
			"使用[^,;:!\\.]*以上.*?[即就]可",				
			"推送",
			"已成功充值",
			"(?:[日时]起|次月|当月|立即|当日|自动|默认|\\d日|\\d月)生效",
			"(?:办理|开通|订购|申请|定制)了",
			"话费(?:信息)?(?:定期)?提醒",
			"点播了",
			"获得[^,:;]+优惠资格",
			"^鉴权码",
			"^\\[套餐小?管家\\]",		
			"已成功定制\\d+元包.*?包月信息费",
	};

	/**
	 * Phone patterns are anchored at the start, so they blacklist by number prefix.
	 */
	private static final String[] blackPhones = {
			"^955",			
	};
	
	/**
	 * Compiled through the StaticUtil cache; it matches a bracketed header at the very start (the
	 * optional WLAN part is case-insensitive) or the same header followed by a colon.
	 */
	private static final Pattern whitePattern = StaticUtil.getPatternCacheIfNotExistThenAdd("^(?:\\[(?:(?i)WLAN)?流量提醒\\]|流量提醒:)");

	private static final String[] mergedSubcateNames = {
			BILL_REMIND,
			BALANCE_REMIND,
			PACKAGE_RESUME_REMIND,
	};

	public OperatorFlowRemind(SubCate subcate) {
		super(subcate);
		
		this.setNoiseRegexs(noiseRegexs);
		this.setBlackKeyRegexs(blankKeyRegexs);
		this.setBlackPhoneRgexs(blackPhones);
		this.setMergedSubCateNames(mergedSubcateNames);

		// Keys may be 1 to 20 characters, values at least 1, with at most 20 pairs.
		this.setKEY_MIN_LENGTH(1);
		this.setKEY_MAX_LENGTH(20);
		this.setVALUE_MIN_LENGTH(1);
		this.setKV_MAX_NUM(20);
	}

	/**
	 * Ignores the SMS body and returns the card id unchanged.
	 */
	@Override
	public String normalization(String smsBody, String cardId) {
		return cardId;
	}

	@Override
	public LinkedHashMap<String, String> postHandle(
			LinkedHashMap<String, String> extractionPairs, String original) {
		// An empty map is returned as is, so the later passes never run on it.
		if (extractionPairs.size() == 0) {
			return extractionPairs;
		}

		Iterator<Map.Entry<String, String>> iter = extractionPairs.entrySet()
				.iterator();
		// keys records, in map order, only the entries that survive the first pass; the later
		// passes walk this list rather than the map.
		ArrayList<String> keys = new ArrayList<String>();
		ArrayList<String> values = new ArrayList<String>();
		boolean flag_hasSpecial = false;
		while (iter.hasNext()) {
			Map.Entry<String, String> entry = (Map.Entry<String, String>) iter
					.next();
			String key = entry.getKey(), value = entry.getValue();

			// An entry is kept only if its value is not exactly "2G", "3G" or "4G", or if its key
			// ends with the remaining/used suffix; for example a "4G" value under any other key is
			// removed at the else branch.
			if (!(value.equals("2G") || value.equals("3G") || value
					.equals("4G"))
					|| key.endsWith("剩余") || key.endsWith("已使用")) { // Filter 2/3/4G
				if (key.startsWith("客户")) { //The name of the filter account product is a client
					iter.remove();
				} else { //Filter other situations
					// For the package-name key: a value containing a "as follows"/"situation" word
					// is dropped, a doubled trailing package word is cut once, and a leading
					// two-character prefix ending in the category character is stripped into the
					// local value only.
					if ("套餐名称".equals(key.trim())) {
						Pattern replenishPattern = Pattern
								.compile("(?:如下|情况)");
						if (replenishPattern.matcher(value).find()) {
							iter.remove();
							continue;
						} else{
							Pattern patternReplenish = Pattern.compile("套餐套餐$");
							if (patternReplenish.matcher(value.trim()).find()) {
								value = value.replaceAll("套餐\\s*$", "");
								entry.setValue(value);
							}							
							
							patternReplenish = Pattern.compile("^[\\u4e00-\\u9fa5]{2}类");
							if (patternReplenish.matcher(value).find()) {
								value = value.replaceAll("^[\\u4e00-\\u9fa5]{2}类", "");
							} 
						}
					}

					// A value with a closing bracket but no opening one, such as "10GB)", loses
					// its trailing ASCII ")".
					Pattern replenishPattern = Pattern
							.compile("^[^\\(（]+[\\)）]$");
					if (replenishPattern.matcher(value).find()) {
						entry.setValue(value.replaceAll("\\)$", ""));
					}

					replenishPattern = Pattern.compile("[_-]$");
					if (replenishPattern.matcher(value).find()) {
						entry.setValue(value.replaceAll("[_-]$", ""));
					}

					// Strips leading list numbering of one or two digits, such as "(1)", "2、" or
					// "3,", from the value.
					replenishPattern = Pattern.compile("^[\\(（]?\\d{1,2}[\\)）、,]");
					if (replenishPattern.matcher(value).find()) {
						value = value.replaceAll("^[\\(（]?\\d{1,2}[\\)）、,]", "");
						entry.setValue(value);
					}

					// Drops a trailing dot after a number, e.g. "100.5." becomes "100.5"; the
					// pattern needs at least two characters before that dot.
					replenishPattern = Pattern.compile("^\\d[\\d\\.]+\\.$");
					if (replenishPattern.matcher(value).find()) {
						value = value.replaceAll("\\.$", "");
						entry.setValue(value);
					}

					replenishPattern = Pattern.compile("^[^\\(（]+[\\)）]$");
					if (replenishPattern.matcher(value).find()) {
						value = value.replaceAll("\\)$", "");
						entry.setValue(value);
					}
					
					// A package-name entry that is last in the map is removed, since no value
					// entry follows it.
					if (!iter.hasNext()
							&& entry.getKey().trim().equals("套餐名称")) {
						iter.remove();
						continue;
					}
					
					replenishPattern = Pattern.compile("^\\.");
					if (replenishPattern.matcher(value).find()) {
						iter.remove();
						continue;
					}
					
					// A value that is only a digit and a punctuation mark, e.g. "3、", is list
					// numbering with nothing after it.
					replenishPattern = Pattern.compile("^\\d[\\.、。,\\)]$");
					if (replenishPattern.matcher(value).find()) {
						iter.remove();
						continue;
					}

					keys.add(key);
					values.add(value);

					if (!flag_hasSpecial
							&& Pattern.compile("[\\[\\]]").matcher(key).find()) {
						flag_hasSpecial = true;
					}
				}
			} else {
				iter.remove();
			}
		}

		//If a key ends with the key that follows it, the following one is deleted
		for (int i = 0; i < keys.size() - 1; i++) {
			String key = keys.get(i);
			if (key.endsWith(keys.get(i + 1))) {
				extractionPairs.remove(keys.get(i + 1));
			}
		}
		
		//Drop trailing ending time and package name keys
		for (int i = keys.size() - 1; i >= 0
				&& (keys.get(i).trim().equals("截止时间") || keys.get(i).trim()
						.equals("套餐名称")); i--) {
			extractionPairs.remove(keys.get(i));
		}

		// Repeated deadline keys are told apart by trailing spaces ("key", "key ", "key  " …);
		// this loop counts the unbroken run and finds the longest value.
		String longestContie = ""; //The longest ending time
		String key = "截止时间";
		int cnt = 0;
		while (extractionPairs.containsKey(key)) {
			cnt++;
			if (longestContie.length() < extractionPairs.get(key).length()) {
				longestContie = extractionPairs.get(key);
			}
			key += " ";
		}
		key = "截止时间";
		// Each deadline entry shorter than the longest is removed, so for values of length 2 and 4
		// only the 4-character one stays; values of equal length are all kept.
		for (int i = 0; i < cnt; i++) {
			if (extractionPairs.get(key).length() < longestContie.length()) {
				extractionPairs.remove(key);
			}
			key += " ";
		}
		
		// A key that starts with a bracketed quantity, such as "[500MB]" or "[10元]", means the
		// pairs were misread, so the whole map is cleared.
		Pattern fakePat = Pattern.compile("^\\[[\\d\\.]+(?:(?i)MGP(?!RS)|[mMkKgG][bB]?|兆(?:字节)?|%|T|元|分钟?|小时|秒|条|个(?!月)(?:T|M)?)\\]");	
		for (String fk : keys) {
			Matcher m = fakePat.matcher(fk);
			if (m.find()) {
				extractionPairs.clear();
				break;
			}
		}
		
		// Square brackets are stripped from keys by removing the entry and putting it back. This
		// moves the renamed entry to the end of the map and overwrites any existing entry with the
		// stripped name. Keys that would become empty are left untouched.
		if (flag_hasSpecial && extractionPairs.size() > 0) {
			for (int i = 0; i < keys.size(); i++) {
				String k = keys.get(i);
				if (k == null) {
					continue;
				}

				String value = extractionPairs.get(k);
				if (value != null) {
					String extra = k.replaceAll("[\\[\\]]", "");
					if (extra != null && !"".equals(extra)) {
						extractionPairs.remove(k);
						extractionPairs.put(extra, value);
					}
				}
			}
		}

		return extractionPairs;
	}

	@Override
	public Err subCheck(LinkedHashMap<String, String> extractionPairs,
			String extractedDetail) {
		// Stops at the first empty key or package-fee key and returns the matching error code.
		ArrayList<String> keys = new ArrayList<String>();
		ArrayList<String> values = new ArrayList<String>();
		for (Map.Entry<String, String> entry : extractionPairs.entrySet()) {
			String key = entry.getKey();

			if ("".equals(key)) {				
				return FlowConsErr.ERR_CHECK_CONTINUE_KEY;
			}
			
			if(Pattern.compile("套餐月?费")
					.matcher(entry.getKey().trim()).find()){
				return FlowConsErr.ERR_CHECK_ERROR_KEY;
			}

			keys.add(entry.getKey());
			values.add(entry.getValue());
		}

		// valuescp collects the texts to erase from the detail: every value with its bracketed
		// parts removed, plus any key that itself holds a quantity with a unit not followed by
		// "/".
		ArrayList<String> valuescp = new ArrayList<String>();
		for (String v : values) {
			valuescp.add(v.replaceAll("\\[[^\\[]+?\\]", ""));
		}
		for (String key : keys) {
			Pattern p = Pattern
					.compile("[\\d\\.]+\\s*(?:[GgMmKk][Bb]?|兆|%|条|分钟|小时|元)(?!/)");
			if (p.matcher(key).find()) {
				valuescp.add(key.replaceAll("\\[[^\\[]+?\\]", "").trim());
			}
		}

		// Longest first, so that "1.5GB" is removed before "5GB"; the other order would turn
		// "1.5GB" into "1.".
		Collections.sort(valuescp, new Comparator<String>() {
			@Override
			public int compare(String g1, String g2) {
				return g2.length() - g1.length();
			}
		});
		String remain = extractedDetail;
		remain = remain.replaceAll("(?:\\[.+?\\]|\\[[^\\]]+$)", ""); // Delete bracketed parts, including an unclosed trailing one
		// Repeats until no parenthesised run without an inner "(" remains.
		Pattern pat = Pattern.compile("\\([^\\(]+\\)");
		while (pat.matcher(remain).find()) {
			remain = remain.replaceAll("\\([^\\(]+\\)", "");
		}
		// Each value removes only its first occurrence, so a quantity that appears twice in the
		// text needs two matching values.
		for (String v : valuescp) {
			remain = remain.replaceFirst(escape(v), "");
		}
		remain = remain.replaceAll("[234]G", "");

		// Any quantity left after erasing the values was not extracted; "%" counts as a quantity
		// in key scanning but not here.
		if (Pattern
				.compile(
						"[\\d\\.]+\\s*(?:[GgMmKk][Bb]?|兆|条|分钟|小时|元)(?!/)")
				.matcher(remain).find()) {
			return FlowConsErr.ERR_CHECK_LACK_VALUE;
		}

		// Without the header, at least one value must hold a data amount, a percentage or a
		// traffic-used-up phrase under a key other than the total-traffic or package-name key.
		if (!whitePattern.matcher(extractedDetail).find()) {
			Pattern replenishPattern = Pattern
					.compile("(?:[\\d\\.]+\\s*(?:[GgMmKk][Bb]?|兆|%)|流量已经?使?[完尽])");
			boolean flag = false;
			for (Map.Entry<String, String> entry : extractionPairs.entrySet()) {
				if (replenishPattern.matcher(entry.getValue()).find()) {
					if (!entry.getKey().equals("流量总量") && !entry.getKey().trim().equals("套餐名称")) { //Total flow does not belong to the incomplete range
						flag = true;
						break;
					}
				}
			}

			if (!flag) {			
				return ConsErr.ERR_CHECK_OTHER_CLASS;
			}
		}
		
		if (!keys.isEmpty() && keys.get(0).equals("使用情况")) {
			return FlowConsErr.ERR_CHECK_KEY_POSITION;
		}

		// With keyLen 1, two neighbouring keys equal after trimming fail unless they contain the
		// hint word. With keyLen 2, for keys [used, remaining, used, remaining] both halves give
		// "已使用X剩余X" and the check fails. The "X" joins the trimmed keys.
		for (int keyLen = 1; keyLen <= 2; keyLen++) {
			for (int offset = 0; offset <= keys.size() - 2 * keyLen; offset++) {
				String k1 = "", k2 = "";
				for (int l = 0; l < keyLen; l++) {
					k1 += keys.get(offset + l).trim() + "X";
					k2 += keys.get(keyLen + offset + l).trim() + "X";
				}

				if (keyLen > 1 && k1.equals(k2)
						&& "已使用X剩余X".equals(k1)) {			
					return FlowConsErr.ERR_CHECK_KEY_ABCABC;
				}

				if (keyLen == 1 && k1.equals(k2) && !k1.contains("提示")) {		
					return FlowConsErr.ERR_CHECK_KEY_ABCABC;
				}
			}
		}

		// Trimmed keys of eight or more characters may occur only once; shorter keys may repeat.
		Map<String, Integer> map = new HashMap<String, Integer>();
		for (String key : keys) {
			key = key.trim();
			if (key.length() < 8) {
				continue;
			}

			if (!map.containsKey(key)) {
				map.put(key, 0);
			}

			map.put(key, map.get(key) + 1);

			if (map.get(key) > 1) {			
				return FlowConsErr.ERR_CHECK_DUPKEY_LENGTH;
			}
		}

		return ConsErr.ERR_OK;
	}

	@Override
	public Err subPreFilter(String phone, String rawSms) {
		if (whitePattern.matcher(rawSms).find()) {
			return ConsErr.ERR_OK;
		}

		// The pattern has exactly one group, so groupCount adds 1 per match and ns counts the
		// matches.
		Pattern numsPattern = Pattern
				.compile("(\\d+(?:分钟|条|小时))");
		Matcher numsMatcher = numsPattern.matcher(rawSms);
		int ns = 0;
		while (numsMatcher.find()) {
			ns += numsMatcher.groupCount();
			if (ns > 1) {
				break;
			}
		}
		// Two or more minute/item/hour counts, such as "100分钟" and "50条" in the same message, mark
		// the message as another class.
		if (ns > 1) {
			return ConsErr.ERR_CHECK_OTHER_CLASS;
		}

		return ConsErr.ERR_OK;
	}

	@Override
	public String subPreProcess(String pkName, String sms) {
		// Collapses the comma-separated generation list into the slash form with no separator
		// before the remaining word.
		sms = sms.replaceAll("2,3,4G,剩余", "2/3/4G剩余");
		return sms;
	}

}
