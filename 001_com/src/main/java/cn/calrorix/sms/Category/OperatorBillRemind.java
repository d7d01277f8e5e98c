/*
 * Screens and tidies operator SMS texts about charges. subPreFilter keeps a text only when its
 * first yuan amount sits close to a billing word, when a whitelisted phrase appears, or when it
 * announces a delivered monthly bill. normalization joins a spaced 元 to its number. postHandle
 * cleans the extracted key-value map, and subCheck rejects maps that are too thin or that repeat
 * keys. The constructor hands the regex tables and size limits to BaseSubCategory, which applies
 * them.
 */
package cn.calrorix.sms.Category;

import cn.calrorix.sms.Util.StringUtil;
import cn.calrorix.sms.model.SubCate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OperatorBillRemind extends BaseSubCategory {
	private static final String BALANCE_REMIND = "余额提醒";
	private static final String FLOW_REMIND = "流量提醒";
	/**
	 * Largest allowed difference in subPreFilter between one past the amount's first character and
	 * the last index of a billing word before it.
	 */
	private final static int KEY_VALUE_DISTANCE = 6;
	private static final String PACKAGE_RESUME_REMIND = "套餐消费提醒";
	/**
	 * 噪音正则
	 */
	private static final String noiseRegexs[] = {
			"费用明细为",
			"建议您订购.*$",
			"(?<!消费|手机)\\([^\\(\\)效]{5,}?\\)", // (短信100条)
			"[^\\.;:]*免费送[,;\\.:!].*$",
			"(?<!\\d)[ ]\\d[ ](?!\\d)", // 1 2
			"请回复对.*$",
			"回复指令.*$",
			"预存话费[\\d\\.]+元立即赠.*$",
			"更多流量使用情况.*$",
			"参[加与].*$",
			"即可.*$",
			"用完后.*$",
			"承诺.*$",
			"再消费[\\d\\.]+元",
			"参考(?!\\.此外).*$",
			"了解[^\\.,;:!\\]]*",
			"关注.*$",
			"恭喜.*$",
			"避免.*$",
			"发短信.{0,10}到.*$", // 53254发什么到
			"详细.*$",
			"详情(?!\\])[^\\.,;:!]*",
			"请发.*$",
			"您可.*$",
			"[充存]\\d+元得.*$",
			"不足\\d+元按.*",
			"推荐.*$",
			"编辑.*$",
			"点击.*$",
			"\\.您上月.*$",
			"超出流量按约定资费标准收取.*$",
			"未达赠送.*",
			"(?<!所)查询(?![的时]).*$",
			"更多[^\\.,;:!]*",
			"一,.*$",
			"建议.*$",
			"(?:http|\\.cn|\\.com).*$",
			"剩余.{0,2}如下.*",
			"欢迎.*$",
			"登[陆录].*$",
			"将按.*$",
			"是您.*$",
			"当您.*$",
			"推出.*$",
			"超出\\d+[Mm][Bb]?后.*",
			"超出.{2,4}部分.*$", //套餐流量内主讲超出部分
			"更便捷.*$",
			"谢谢.*$",
			"以下序号.*$",
			"生效提醒.*$",
			"回复[^\\.,;:!\\]]*",
			"送\\d+[Mm][Bb]?.{0,5}流量\\+\\d+分钟.*",
			"^.*?回复.*?了解[^\\.,;:!\\]]*.(?=您本月通)", 
			"查明细[^\\.,;:!]*",
			"(?<!\\d)[ ]+(?!\\d|套餐)", 
			"(?<!本机|上网流量包|手机)\\((?!用户号码|剩余)(?:[^\\(\\)]+|[^\\(\\)]+\\([\\u4E00-\\u9FFF]{1,5}\\)[^\\(\\)]+)\\)(?!客户)",  
			"超出后按照.*$",
			"扣满[\\d\\.]+元后.*$",
			"订购后.*$",
			"当费用达到.*$",
			"若您.*$",
			"成功激活.*$",
			"即将开通.*$",
			"更多流量使用情况.*$",
			"(?:充值|使用|交费)满.*$",
			"(?<!已经?|信|已)发送.*$",
			"只需.*$",
			"就有.*$",
			"如您在.*$",
			"即日起.*$",
			"凭.*$",
			"回馈.*$",
			"就有.*$",
			"[让如]您.*$",
			"若达.*$",
			"\\d+元=.*",
			"请回序号.*",
			"诚邀您.*",
			"具体[^,\\.:;!]+为准.+?(?=情况如下|$)", //具体资费以***为准。
			"使用新资费后.*$",
			"约为您节[约省].*$",
			"^\\[[^\\]]*?回复[^\\]]*?\\]",
			"新人[独专]享.*$",
			"充\\d+送\\d+.*$",
			"已开通.*$",
			"请您安装.*",
			"连续签到.*?[\\.,;:!]",
			"超出.{2,4}达到.*?后,?可免费使用至.*?[\\.,;:!]",
			"发福利啦.?\".+\"\\d+.{1,3},\".+\"\\d+.{1,3}!详.*?[\\.,;:!]"
	};

	/**
	 * Searched backward from the first amount in subPreFilter; any one found within
	 * KEY_VALUE_DISTANCE lets the text pass at once.
	 */
	private static final String[] BILL_KEY_WORDS = { "话", "费", "账单", "出账", "款",
			"信誉度", "月租", "额度" };
	/**
	 * Any of these phrases anywhere in the text lets it pass subPreFilter even when no billing
	 * word is near the amount.
	 */
	private static final String[] WHITE_KEY_WORDS = {"扣费明细如下", 
		"账单明细如下",
		"帐单明细如下",
		"扣除套餐月费",
		"月费用",
		"扣除套餐功能费",
		"扣除套餐月功能费",
		"扣除月费"};
	
	
	/**
	 * Registered as black key regexes; they cover top-up prompts, subscription confirmations and
	 * unrelated services such as car insurance.
	 */
	private static final String[] blankKeyRegexs = { "(?:尽快|及时)(?:充值|[缴交][费纳]|续存)",
			"请于.{2,10}前交费", "将开通", "听到的彩铃", "(?<!游戏|本月)(?:充值|交费).{1,2}[\\d\\.]+元",
			"再消费[\\d\\.]+元即可", "快结清欠费", "预存款已用完",
			".*前(?:充值)?交费", "(?<!\\()请于本月\\d+日前缴清上月费用",
			"成功扣费(?!细项|明细)", "成功赠费[\\d\\.]+元", "^.{0,8}月租费\\d+元.{0,3}[,，]包?含",
			"(?:充值|[缴交]纳).{0,3}话费[\\d\\.]+元", "充值金额为?[\\d\\.]+元", "[缴交]费[\\d\\.]+元",
			"如需兑换请在\\d+分钟内直接回复","车险", "司机", "申请的.{0,13}已办理成功","还有\\d+元话费红包未使用","将于[\\d年月日\\:\\- ]+生效",
			"已于[\\d年月日\\:\\- ]+取消","您.{0,2}办理的.{0,2}套餐","^.{0,12}正在订购","开展.*活动",
			"(?:[日时]起|次月|已经|当月|立即|当日|自动|默认|已|\\d日|内|\\d月)生效",
			"(?:成功|已)订购", "已成功","生效时间","办理方式",
			"日前到账","日到期","点播了","交\\d{0,3}元话费[\\d\\.]+[MmKkGg][Bb]?流量免费用",
			"限收到短信的客户","如需兑换","优惠活动开始了","话费支付","房塔屋管家","升级.*?可.*?赶紧.*?办理吧","免费领取",
			"\\d日结束.*?产品费用为",
			"^\\[流量提醒\\]","确认办理请把验证码转告代理商",
			"\\[微博会员\\]"
	};
	/**
	 * The three reminder names given to setMergedSubCateNames.
	 */
	private static final String mergedSubcateNames[] = { FLOW_REMIND,
			BALANCE_REMIND, PACKAGE_RESUME_REMIND };
	
	/**
	 * Digits, dots or spaces before 元, skipping amounts right after 送 and those followed by 套餐;
	 * only the first match is used.
	 */
	private static final Pattern moneyPattern = Pattern
			.compile("(?<!送[\\d\\.]{0,20})[\\d\\. ]+元(?!套餐)");
	/**
	 * Lets a text without any amount pass when it announces a delivered monthly points, data or
	 * call-charge bill.
	 */
	private static final Pattern BILL_PATTERN = Pattern
			.compile("\\d月(?:积分|流量|话费)账单已送达");

	/**
	 * Minimum value length 1, maximum key length 22 and at most 26 pairs are handed to
	 * BaseSubCategory.
	 */
	public OperatorBillRemind(SubCate cate) {
		super(cate);
		setBlackKeyRegexs(blankKeyRegexs);
		setNoiseRegexs(noiseRegexs);
		setVALUE_MIN_LENGTH(1);
		setKEY_MAX_LENGTH(22);
		setKV_MAX_NUM(26);

		setMergedSubCateNames(mergedSubcateNames);
	}

	

	@Override
	public String normalization(String type, String content) {
		// Removes one space before 元, so "58 元" becomes "58元".
		String regexs[] = { "[ ]元", "元" };

		return content.replaceAll(regexs[0], regexs[1]);
	}

	@Override
	public LinkedHashMap<String, String> postHandle(
			LinkedHashMap<String, String> mapDict, String type) {
		ArrayList<String> arrKeys = new ArrayList<String>();
		// Every key goes into arrKeys before any removal, so the tail trim below sees the original
		// key order.
		for (Iterator<Map.Entry<String, String>> iter = mapDict.entrySet()
				.iterator(); iter.hasNext();) {

			Map.Entry<String, String> entry = (Map.Entry<String, String>) iter
					.next();
			String value = (String) entry.getValue();
			String key = (String) entry.getKey();
			arrKeys.add(entry.getKey());

			// Yuan-sign amounts only lose a trailing dot, e.g. "￥30." becomes "￥30", and skip the
			// other checks; put on an existing key keeps its place in the LinkedHashMap.
			if (value.startsWith("￥") && value.endsWith(".")) {
				mapDict.put(entry.getKey(), value.replaceAll("\\.$", ""));
				continue;
			}
			// A bare network label such as "4G" is dropped.
			if (Pattern.compile("^[234]G$").matcher(value.trim()).find()) {
				iter.remove();
				continue;
			}
			// Package names that read like "...情况如下" are dropped, and a doubled 套餐 suffix is cut
			// to one.
			if ("套餐名称".equals(key.trim())) {
				if (Pattern.compile("(?:如下|情况)").matcher(value).find()) {
					iter.remove();
					continue;
				} else if (Pattern.compile("套餐套餐$").matcher(value.trim())
						.find()) {
					value = value.replaceAll("套餐\\s*$", "");
					entry.setValue(value);
				}
				if (Pattern.compile("^[\\u4e00-\\u9fa5]{2}类").matcher(value)
						.find()) {
					value = value.replaceAll("^[\\u4e00-\\u9fa5]{2}类", "");
				}
			}
			if (Pattern.compile("[_-]$").matcher(value).find()) {
				entry.setValue(value.replaceAll("[_-]$", ""));
			}
			if (Pattern.compile("^[^\\(（]+[\\)）]$").matcher(value)
					.find()) {
				entry.setValue(value.replaceAll("\\)$", ""));
			}
			// Strips a leading list index such as "(1)", "2、" or "3,", so "2、套餐费" becomes "套餐费".
			if (Pattern.compile("^[\\(（]?\\d{1,2}[\\)）、,]")
					.matcher(value).find()) {
				value = value.replaceAll("^[\\(（]?\\d{1,2}[\\)）、,]", "");
				entry.setValue(value);
			}
			// A number ending in a sentence dot, e.g. "12.5.", becomes "12.5".
			if (Pattern.compile("^\\d[\\d\\.]+\\.$").matcher(value)
					.find()) {
				value = value.replaceAll("\\.$", "");
				entry.setValue(value);
			}
			if (Pattern.compile("^[^\\(（]+[\\)）]$").matcher(value)
					.find()) {
				value = value.replaceAll("\\)$", "");
				entry.setValue(value);
			}

			// Drops values that are leftover punctuation like ".x" or "1.", keys starting with "("
			// or 客户, and keys StringUtil.match rejects.
			if (Pattern.compile("^\\.").matcher(value).find()) {
				iter.remove();
				continue;
			} else if (Pattern.compile("^\\d[\\.、。,\\)]$").matcher(value)
					.find()) { // 1.
				iter.remove();
				continue;
			} else if (entry.getKey().startsWith("(")
					|| entry.getKey().startsWith("客户")) {
				iter.remove();
				continue;
			} else if (!StringUtil.match(entry.getKey())) {
				iter.remove();
				continue;
			}
		}

		String cutDate = "截止时间";
		int size = arrKeys.size();
		// Trims 截止时间 and 套餐名称 entries from the end up to the first other key, so keys [余额, 截止时间,
		// 套餐名称] leave only 余额.
		for (int i = size - 1; i >= 0; i--) {
			if (arrKeys.get(i).trim().equals("截止时间")
					|| arrKeys.get(i).trim().equals("套餐名称")) {
				mapDict.remove(arrKeys.get(i));
			} else {
				break;
			}
		}

		// Repeated deadline keys appear as 截止时间 plus one, two or more spaces; this counts the
		// unbroken run from the plain key and keeps the longest value. With 截止时间 and "截止时间 "
		// present, count is 2, the longer value goes under 截止时间 and the spaced key is removed.
		int count = 0;
		String maxValue = "";
		while (mapDict.containsKey(cutDate)) {
			count++;
			if (maxValue.length() < mapDict.get(cutDate).length()) {
				maxValue = mapDict.get(cutDate);
			}
			cutDate += " ";
		}
		if (count > 1) {
			mapDict.put("截止时间", maxValue);
		}
		cutDate = "截止时间";
		// Removes the variants with one to count spaces; the plain key stays.
		for (int i = 0; i < count; i++) {
			cutDate += " ";
			mapDict.remove(cutDate);
		}

		return mapDict;
	}

	@Override
	public Err subCheck(LinkedHashMap<String, String> mapDict, String type) {

		ArrayList<String> arrKeys = new ArrayList<String>();
		for (Map.Entry<String, String> entry : mapDict.entrySet()) {
			arrKeys.add(entry.getKey());
		}

		// 只有截止时间或余额类的键时，除翼支付外都归为其他类
		boolean onlyDateOrBalance = true;
		for (String key : arrKeys) {
			if (key.equals("截止时间") || key.contains("余额")) {
				continue;
			} else {
				onlyDateOrBalance = false;
				break;
			}
		}
		
		// An empty map also passes the loop above, so it is rejected here too unless the type
		// contains [翼支付].
		if(onlyDateOrBalance && !type.contains("[翼支付]")) {
			return ConsErr.ERR_CHECK_OTHER_CLASS;
		}

		// Window 1 flags a key repeated right after itself, window 2 flags the pair 已使用, 剩余
		// repeated. The bound i <= size - 2*len keeps both windows in the list, so with fewer than
		// two keys nothing is compared. Keys [已使用, 剩余, 已使用, 剩余] fail at i = 0 with window 2.
		int msgShowLen = 1;
		while (msgShowLen <= 2) {
			int i = 0;
			while (i <= arrKeys.size() - msgShowLen * 2) {
				String firstMsg = "", message2nd = "";
				for (int j = 0; j < msgShowLen; j++) {
					// X separates keys so that, for example, "AB"+"C" cannot equal "A"+"BC".
					firstMsg += arrKeys.get(i + j).trim() + "X";
					message2nd += arrKeys.get(msgShowLen + i + j).trim() + "X";
				}

				if (firstMsg.equals(message2nd) && msgShowLen == 1
						&& !firstMsg.contains("提示")) {
					return BillConsErr.ERR_CHECK_KEY_ABCABC;
				}
				// 已使用X剩余X
				if (msgShowLen > 1 && firstMsg.equals(message2nd)
						&& "已使用X剩余X".equals(firstMsg)) {
					return BillConsErr.ERR_CHECK_KEY_ABCABC;
				}

				i++;
			}

			msgShowLen++;
		}

		// A key made only of a bracketed quantity such as "[100M]" or "[50元]" is reported as an
		// error key.
		Pattern numExist = Pattern
				.compile("^\\["
						+
						"[\\d\\.]+"
						+
						"(?:(?i)MGP(?!RS)|[mMkKgG][bB]?|兆(?:字节)?|%|T|元|分钟?|小时|秒|条|个(?!月)(?:T|M)?)"
						+ "\\]");

		for (String ik : arrKeys) {
			if (numExist.matcher(ik).find()) {
				return BillConsErr.ERR_CHECK_ERROR_KEY;
			}
		}

		// ERR_OK needs at least one key without deadline, month, points or exchange words; a map
		// of only such keys goes to the other class.
		Pattern wList = Pattern.compile("(?:截止时间|月份|积分|兑换)");

		boolean isWhite = false;
		for (String ik : arrKeys) {
			if (wList.matcher(ik).find()) {
			} else {
				isWhite = true;
				break;
			}
		}

		if (isWhite) {
			return ConsErr.ERR_OK;
		}

		return ConsErr.ERR_CHECK_OTHER_CLASS;
	}

	@Override
	public Err subPreFilter(String source, String content) {

		Matcher m = moneyPattern.matcher(content);

		if (m.find()) {
			boolean hasWhiteWord = false;
			for(String w : WHITE_KEY_WORDS) {
				if(content.contains(w)) {
					hasWhiteWord = true;
					break;
				}
			}
			// E.g. in "本月话费58.6元" the amount starts at index 4, endPiont is 5, 话 is last seen at
			// 2, and 5 - 2 = 3 ≤ 6, so the text passes.
			int endPiont = m.start() + 1;
			String tmp = content.substring(0, endPiont);
			for (String key : BILL_KEY_WORDS) {
				if (endPiont - tmp.lastIndexOf(key) <= KEY_VALUE_DISTANCE) {
					return ConsErr.ERR_OK;
				}
			}
			// With no billing word near the amount, only a whitelisted phrase keeps the text.
			if(!hasWhiteWord) {
				return ConsErr.ERR_CHECK_OTHER_CLASS;
			}
		} else {
			if (BILL_PATTERN.matcher(content).find()) {
				return ConsErr.ERR_OK;
			}

			// No amount and no bill notice means the message lacks its required value.
			return ConsErr.ERR_CHECK_LACK_MUST_VALUE;
		}

		return ConsErr.ERR_OK;
	}

	/**
	 * Returns the content unchanged.
	 */
	@Override
	public String subPreProcess(String source, String content) {

		return content;

	}
}
