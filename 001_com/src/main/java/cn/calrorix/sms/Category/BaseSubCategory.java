/*
 * Extracts key/value pairs from a text message for one sub-category; subclasses supply the hooks.
 * parse runs in a fixed order. First it cuts out noise spans. Then it rejects the message through
 * subPreFilter, the phone blacklist, the bracketed-signature whitelist or the keyword blacklist.
 * Then subPreProcess and normalization rewrite the text. Key and value candidates come from the
 * SubCate rules plus those of any merged SubCates, and overlaps are removed. Each value is paired
 * with its preset key or the nearest fitting key before it. postHandle, subCheck and the common
 * count, length and punctuation checks follow, and a failed check empties the map but keeps the
 * error.
 */
package cn.calrorix.sms.Category;

import cn.calrorix.sms.Main.Parser;
import cn.calrorix.sms.Util.StaticUtil;
import cn.calrorix.sms.model.Key;
import cn.calrorix.sms.model.SubCate;
import cn.calrorix.sms.model.Value;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseSubCategory {
	// 处理时所需的输入
	protected SubCate subCate;
	/**
	 * phone and oriSms are overwritten at the start of each parse call, before any hook runs, so
	 * subclass hooks can read the raw input of the current call.
	 */
	protected String phone;
	protected String oriSms;

	public static final String NOISE_CHARACTERS_IN_KEY = "[\\[\\]]";

	// 算法选项(外部可设置的部分)
	private int KV_MIN_NUM = 2;
	/**
	 * These limits are used only by commCheck: a map passes when its size lies within
	 * KV_MIN_NUM..KV_MAX_NUM, every key length within the key bounds and every value length within
	 * the value bounds, all inclusive.
	 */
	private int KV_MAX_NUM = 15;
	private int KEY_MIN_LENGTH = 2;
	private int KEY_MAX_LENGTH = 15;
	private int VALUE_MIN_LENGTH = 2;
	private int VALUE_MAX_LENGTH = 35;
	private ArrayList<String> noisePatterns = new ArrayList<String>();// 去噪用的正则
	private ArrayList<String> blackPhonePatterns = new ArrayList<String>();
	private ArrayList<String> blackKeyPatterns = new ArrayList<String>();
	/**
	 * Entries are compared with the whole bracketed text including its brackets, e.g. "【abc】"
	 * rather than "abc".
	 */
	private HashSet<String> whiteSignature = new HashSet<String>();

	// 合并其它子类的相关内容
	private HashSet<String> mergedSubCateNames = null;// 需要进行合并的子类
	/**
	 * Rules of these SubCates are appended after the own rules in getValidKeys and getValidValues;
	 * filled only by addSubCates, not by setMergedSubCateNames.
	 */
	private ArrayList<SubCate> mergedSubCates = null;// 需要进行合并的子类的Pattern

	// 内置规则制定的参数
	private final static int KVDISTANCE = 2;// 必须紧邻VALUE，相差2个字母;

	// 类内部使用的方法
	private boolean checkPhone(String phone) {
		// Any blacklist hit anywhere in the number rejects it; an empty list accepts every number.
		for (String pattern : blackPhonePatterns) {
			Pattern temp = StaticUtil.getPatternCacheIfNotExistThenAdd(pattern);
			Matcher matcher = temp.matcher(phone);
			if (matcher.find()) {
				return false;
			}
		}
		return true;
	}
	
	private boolean checkKey(final String sms) {
		// Searched in the denoised text, so a blacklisted word that sat inside a noise span no
		// longer rejects the message.
		for (String pattern : blackKeyPatterns) {
			Pattern temp = StaticUtil.getPatternCacheIfNotExistThenAdd(pattern);
			Matcher matcher = temp.matcher(sms);
			if (matcher.find()) {
				return false;
			}
		}
		return true;
	}

	// 如果白名单不为空，那么开头或结尾的每一对[]，【】中的文字，只要有一个不在白名单中就中断匹配
	private static final Pattern signPattern = Pattern.compile(
			"(?:(^[\\[【][^\\[\\]【】]{2,8}[\\]】]|[\\[【][^\\[\\]【】]{2,8}[\\]】]$))");

	private boolean checkSignature(String sms) {
		if (whiteSignature.size() == 0) {
			return true;
		}
		// The single capturing group holds the bracket pair with its 2 to 8 inner characters at
		// the start or end of the text, e.g. "【abc】hi" yields "【abc】". With a whitelist set, a
		// message without any such signature is rejected, because flag stays false.
		Matcher matcher = signPattern.matcher(sms);
		boolean flag = false;// 只要匹配找到就为true,否则就为false
		while (matcher.find()) {
			for (int i = 1; i <= matcher.groupCount(); ++i) {
				if (!whiteSignature.contains(matcher.group(i))) {
					return false;
				}
			}
			flag = true;
		}
		return flag;
	}

	public BaseSubCategory(SubCate subCate) {
		this.subCate = subCate;
	}
	
	/**
	 * Pairs each value, in list order, with a key, and fills the map in that order. keys and
	 * values must be sorted by position, as getKeyExts and getValueExts return them, because the
	 * key cursor index is shared across values and only moves forward.
	 */
	private LinkedHashMap<String, String> combinationKV(ArrayList<KeyExt> keys, ArrayList<ValueExt> values,
			String str) {
		LinkedHashMap<String, String> result = new LinkedHashMap<String, String>();
		int index = 0;// 用于匹配VALUE前面的KEY

		for (int i = 0; i < values.size(); ++i) {
			ValueExt value = values.get(i);
			String key = value.getKey();

			if (key.equals("")) {// 如果提取时有key，那就使用value之前提取到的KEY，否则就使用寻找匹配KEY
				int startPos = value.getStartPos();
				int endPos = value.getEndPos();

				if (index < 0) {
					index = 0;
				}

				// 查找距离VALUE为2的intervalNums的KEY，由于VALUE之间没有KEY，所以每次都从Value的截止点开始查找
				int minInterval = Integer.MAX_VALUE;
				String ssKey = "";
				// The scan stops at the first key that ends after the value starts and resumes
				// there for the next value; keys passed over with continue are not seen again.
				for (; index < keys.size(); ++index) {
					KeyExt k = keys.get(index);
					// Spaces right before the value are not counted. e.g. a key ending at 5 and a
					// value starting at 8, with chars 6 and 7 being spaces, gives 3, then 1 after
					// the loop, which is accepted.
					int distance = startPos - k.getEndPos();
					// 如果kv之间有多个空格
					for (int j = startPos - 1; distance > 0 && j >= 0 && str.charAt(j) == ' '; --distance, --j)
						;
					if (distance < 0) {// 后面的不符合条件了
						break;
					}
					if (distance > KVDISTANCE) { // 如果距离超过规定的最大值，那么跳过,继续看后面的
						continue;
					}
					// 当KEY的VALUE通过校验时，才满足可以取这个KEY的条件
					// 当KEY前缀一直相同时，优先保留距离更近的
					// 当KEY前缀不相同时，我们认为字数越长越精确

					// 这里使用正则表达式对VALUE进行检查，任一校验正则匹配即可
					boolean isBreak = false;
					for (Pattern vp : k.getValueCheckPattern()) {
						Matcher matcher = vp.matcher(value.getValue());
						if (matcher.find()) {
							isBreak = true;
							break;
						}
					}
					if (!isBreak) {
						continue;
					}

					boolean chosen = false;// 是否本次选择KEY
					// ssKey starts empty, so the first passing key is taken through the longer
					// branch. Later, a longer oriKey replaces it at any allowed distance, an
					// equal-length one only if strictly closer, and a shorter one never. The map
					// gets the realKey, not the oriKey.
					if (ssKey.length() == k.getOriKey().length()) {// 当KEY长度相同时，保留距离更近的
						if (minInterval > distance) {// 如果新的更近
							minInterval = distance;
							chosen = true;
							ssKey = k.getOriKey();
						}
					} else if (ssKey.length() < k.getOriKey().length()) { // 当KEY前缀不相同时，我们认为字数越长越精确
						minInterval = distance;
						chosen = true;
						ssKey = k.getOriKey();
					}
					if (chosen) {
						key = k.getRealKey();
					}
				}
			}
			
			// A value with no preset key and no qualifying key is dropped.
			if (key.equals(""))
				continue;

			// e.g. a second "余额" becomes "余额 " and a third "余额  ", so every value is kept; the
			// padding counts toward the key length in commCheck.
			while (result.containsKey(key)) {// 这里有可能会出现重复的KEY的情况
				key = key + " ";// 重命名重复的KEY
			}

			result.put(key, value.getValue());
			// 范围的左闭右开区间
			ArrayList<Integer> range = new ArrayList<Integer>();
			range.add(value.getStartPos());
			range.add(value.getEndPos());

		}
		return result;
	}
	
	/**
	 * Returns the first failure found: the count first, then, per entry in map order, key length,
	 * value length and punctuation in the key.
	 */
	private Err commCheck(LinkedHashMap<String, String> kv, String sms) {
		if (kv.size() < KV_MIN_NUM) {
			return ConsErr.ERR_CHECK_LESS_KV_NUM;
		} else if (kv.size() > KV_MAX_NUM) {
			return ConsErr.ERR_CHECK_MORE_KV_NUM;
		} else {

			for (Map.Entry<String, String> kvStr : kv.entrySet()) {
				if (kvStr.getKey().length() < KEY_MIN_LENGTH) {
					return ConsErr.ERR_CHECK_KEY_MIN_LENGTH;
				} else if (kvStr.getKey().length() > KEY_MAX_LENGTH) {
					return ConsErr.ERR_CHECK_KEY_MAX_LENGTH;
				} else if (kvStr.getValue().length() > VALUE_MAX_LENGTH) {
					// e.g. with a maximum of 35, a 38-char value ending in "(含赠送)" is measured as
					// 33 and passes.
					String temp = kvStr.getValue().replaceAll("(.+)\\([^()]+\\)$", "$1");// VALUE后面跟上一个括号，括号内的不算长度
					if (temp.length() > VALUE_MAX_LENGTH) {
						return ConsErr.ERR_CHECK_VALUE_MAX_LENGTH;
					}
				}
				if (kvStr.getValue().length() < VALUE_MIN_LENGTH) {
					return ConsErr.ERR_CHECK_VALUE_MIN_LENGTH;
				}
				
				// A listed mark is allowed only in two cases. One is a key that is text free of
				// that mark followed by one final parenthetical, e.g. "余额(元,含赠送)" passes for ",".
				// The other is the fixed over-package fee total phrase.
				for (String s : punctuations) {
					if (kvStr.getKey().contains(s) 
							&& !kvStr.getKey().matches(
									"[^\\" + s + "]+\\([^()]+\\)$|(?:超出套餐|套餐外)的(?:[\\u4e00-\\u9fa5]{2,4}费,?){1,3}合计")) {
						return ConsErr.ERR_CHECK_PUNCTUATION;
					}
				}
			}
			return ConsErr.ERR_OK;
		}
	}

	private String denoise(String phone, final String sms) {
		// Each match of each noise regex in the text becomes a [start, end) span.
		ArrayList<ArrayList<Integer>> patternPoints = new ArrayList<ArrayList<Integer>>();

		for (String pattern : noisePatterns) {
			Pattern temp = StaticUtil.getPatternCacheIfNotExistThenAdd(pattern);
			Matcher matcher = temp.matcher(sms);
			while (matcher.find()) {
				ArrayList<Integer> temparray = new ArrayList<Integer>();
				temparray.add(matcher.start());
				temparray.add(matcher.end());
				patternPoints.add(temparray);
			}
		}

		// Sorting by start lets the copy loop below treat overlapping spans as one.
		Collections.sort(patternPoints, new Comparator<ArrayList<Integer>>() {
			@Override
			public int compare(ArrayList<Integer> arg0, ArrayList<Integer> arg1) {
				if (arg0.get(0) == arg1.get(0)) {
					return arg1.get(1) - arg0.get(1);// 前面的大于后面的时返回负值
				}
				return arg0.get(0) - arg1.get(0);
			}
		});

		String result = "";
		int pos = 0;
		// pos is the end of the text removed so far and only grows. e.g. "abcdef" with spans [1,3)
		// and [2,5): "a" is kept, pos goes to 3 then 5, and the tail "f" gives "af".
		for (int j = 0; j < patternPoints.size(); ++j) {
			if (pos < patternPoints.get(j).get(0)) {
				result += sms.substring(pos, patternPoints.get(j).get(0));
			}
			if (pos < patternPoints.get(j).get(1)) {
				pos = patternPoints.get(j).get(1);
			}
		}

		result += sms.substring(pos >= sms.length() ? sms.length() : pos);

		return result;
	}

	/**
	 * Expects exts sorted and compares each item with the last kept one (index), so several items
	 * inside one span are all dropped against it. For values with the same span, the later one is
	 * dropped. For keys with the same span, the later one is dropped only when getStr2 is equal,
	 * and its value check patterns are added to the kept key. Partly overlapping items are both
	 * kept.
	 */
	private ArrayList<Ext> extFilter(ArrayList<Ext> exts) {
		ArrayList<Ext> result = new ArrayList<Ext>();
		HashSet<Integer> rmIndex = new HashSet<Integer>();
		int index = 0;
		for (int i = 1; i < exts.size(); ++i) {
			int start1 = exts.get(index).getStartPos();
			int end1 = exts.get(index).getEndPos();
			int start2 = exts.get(i).getStartPos();
			int end2 = exts.get(i).getEndPos();
			
			if (start1 <= start2 && end1>= end2) {// 左侧包含右侧的情况，剔除右边部分
				if (start1 == start2 && end1 == end2) {// 当两者位置完全相同时
					if (exts.get(i) instanceof ValueExt) {
						rmIndex.add(i);
						continue;
					} else if (exts.get(index).getStr2().equals(exts.get(i).getStr2())) {// 只剔除同一个规则的结果
						((KeyExt) exts.get(index)).getValueCheckPatterns().addAll(((KeyExt) exts.get(i)).getValueCheckPatterns());
						rmIndex.add(i);
						continue;
					}
				} else {// 左侧严格包含右侧
					rmIndex.add(i);
					continue;
				}
			}
			index = i;
		}
		
		for (int i = 0; i < exts.size(); ++i) {
			if (!rmIndex.contains(i))
				result.add(exts.get(i));
		}
		return result;
	}
	
	/**
	 * Every non-empty capturing group of every match of every valid key rule yields a candidate.
	 * renameKeys and valueCheckPatterns are read by group number, so entry 0 belongs to group 1.
	 */
	private ArrayList<KeyExt> getKeyExts(String phone, final String sms) {
		ArrayList<KeyExt> keyExts = new ArrayList<KeyExt>();
		ArrayList<Key> validKeys = getValidKeys(sms);
		
		for (Key k : validKeys) {
			Pattern pk = k.getKeyPattern();
			ArrayList<String> renameKeys = k.getRenameKeys();
			ArrayList<Pattern> valueCheckPatterns = k.getValueCheckPatterns();

			Matcher matcher = pk.matcher(sms);
			while (matcher.find()) {
				for (int j = 1; j <= matcher.groupCount(); ++j) {
					// Positions are those of the group before trimming.
					int start = matcher.start(j);
					int end = matcher.end(j);
					String oriKey = matcher.group(j);
					
					if (oriKey == null || oriKey.trim().equals("")) {
						continue;
					}
					oriKey = oriKey.trim();

					// 修改关键字
					String key = oriKey;
					if (renameKeys != null && j - 1 < renameKeys.size() && !renameKeys.get(j - 1).equals("")) {
						key = renameKeys.get(j - 1);
					}
					key = key.trim();
					
					// 取出VALUE的校验正则，用于更精确地找到key
					Pattern valueCheckPattern = null;
					if (valueCheckPatterns != null && j - 1 < valueCheckPatterns.size()) {
						valueCheckPattern = valueCheckPatterns.get(j - 1);
					}

					// 剔除KEY开始就是数字序列的无效KEY
					if (oriKey.matches("^[0-9]+[-.].*") && key.matches("^[0-9]+[-.].*"))
						continue;

					keyExts.add(new KeyExt(oriKey, key, start, end,
							valueCheckPattern == null ? null : valueCheckPattern.pattern(), k.getRegexId()));
				}
			}
		}

		// extFilter relies on this order, since it only compares each item with the last kept one.
		Collections.sort(keyExts);
		ArrayList<Ext> filteredKeyExts = extFilter((ArrayList<Ext>) (ArrayList<?>) keyExts);

		ArrayList<KeyExt> result = new ArrayList<KeyExt>();
		for (Ext r : filteredKeyExts) {
			result.add((KeyExt) r);
		}
		return result;
	}

	private ArrayList<Key> getValidKeys(final String str) {
		final ArrayList<Key> result = new ArrayList<Key>();
		// The own rules come first, then each merged SubCate's rules in the order they were added.
		result.addAll(subCate.getValidKeys(str));//本体

		if (mergedSubCates != null) {// 合并其它子类的验证规则
			for (SubCate mergedSub : mergedSubCates) {
				ArrayList<Key> validKeys = mergedSub.getValidKeys(str);
				result.addAll(validKeys);
			}
		}
		return result;
	}
	
	private ArrayList<Value> getValidValues(final String str) {
		final ArrayList<Value> result = new ArrayList<Value>();
		result.addAll(subCate.getValidValue(str));//本体

		if (mergedSubCates != null) {// 合并其它子类的验证规则
			for (SubCate mergedSub : mergedSubCates) {
				ArrayList<Value> validValues = mergedSub.getValidValue(str);
				result.addAll(validValues);
			}
		}
		return result;
	}

	/**
	 * Built like getKeyExts, except a group's preset key comes from the value rule's keys list; an
	 * empty key makes combinationKV look for a key before the value.
	 */
	private ArrayList<ValueExt> getValueExts(String phone, final String sms) {
		ArrayList<ValueExt> valueExts = new ArrayList<ValueExt>();
		ArrayList<Value> validValues = getValidValues(sms);
		
		for (Value v : validValues) {
			Pattern pv = v.getValuePattern();
			ArrayList<String> valuekeys = v.getKeys();
			
			Matcher matcher = pv.matcher(sms);
			while (matcher.find()) {
				for (int j = 1; j <= matcher.groupCount(); ++j) {
					int start = matcher.start(j);
					int end = matcher.end(j);
					String value = matcher.group(j);
					
					if (value == null) {
						continue;
					}

					value = value.trim();
					if (value.equals("")) {
						continue;
					}

					// 取出对应的KEY
					String key = "";
					if (valuekeys != null && j - 1 < valuekeys.size() && !valuekeys.get(j - 1).equals("")) {
						key = valuekeys.get(j - 1);
					}
					key = key.trim();

					valueExts.add(new ValueExt(value, key, start, end, v.getRegexId()));
				}
			}

		}

		Collections.sort(valueExts);
		ArrayList<Ext> filteredValueExts = extFilter((ArrayList<Ext>) (ArrayList<?>) valueExts);

		ArrayList<ValueExt> result = new ArrayList<ValueExt>();
		for (Ext r : filteredValueExts) {
			result.add((ValueExt) r);
		}
		return result;
	}

	/**
	 * Always returns true; the outcome is carried by result. Keys and values are searched in the
	 * same preprocessed text, so their positions are comparable.
	 */
	private boolean innerParse(String phone, final String sms, KVParserResult result) {
		//获取KEY-Value
		LinkedHashMap<String, String> kv = combinationKV(getKeyExts(phone, sms), getValueExts(phone, sms), sms);
		// 后处理
		kv = postHandle(kv, sms);

		result.setKV(kv);
		result.setErr(check(kv, sms));
		// On failure the map stays attached to result but is emptied; the error explains why.
		if (result.getErr().getErrCode() != 0) {
			result.getKV().clear();//检查不过，置空
		}
		
		return true;
	}

	// 基础检查(检查标点符号等)
	private Err check(LinkedHashMap<String, String> kv, String sms) {
		// A subclass failure is returned without running the common checks.
		Err err = subCheck(kv, sms);
		if (err.getErrCode() != 0) {
			return err;
		}
		err = commCheck(kv, sms);
		return err;
	}

	private Err preFilter(String phone, final String sms) {
		// 预处理
		Err error = subPreFilter(phone, sms);
		if (error.getErrCode() != 0) {
			return error;
		}

		// 号码限制
		if (!checkPhone(phone)) {
			return ConsErr.ERR_CHECK_PHONE;
		}

		// 签名限制
		if (!checkSignature(sms)) {
			return ConsErr.ERR_CHECK_Sign;
		}
		
		// 关键词限制
		if (!checkKey(sms)) {
			return ConsErr.ERR_CHECK_KEY;//剔除误判
		}
		
		return ConsErr.ERR_OK;
	}

	private String preFilterAndpreProcess(String phone, String sms, KVParserResult filterResult) {
		// 去噪音
		String newSms = denoise(phone, sms);

		// 短信预检查
		filterResult.setErr(preFilter(phone, newSms));
		if (filterResult.getErr().getErrCode() != 0) {
			// An empty string tells parse to skip extraction.
			return "";
		}

		// 短信预处理
		return preProcess(phone, newSms);
	}

	// 正规化处理，由子类实现
	abstract public String normalization(String phone, final String sms);

	private String preProcess(String phone, final String sms) {
		// With empty text the subclass hooks are skipped, and parse then skips extraction without
		// setting a KV map while the error stays ERR_OK.
		if (sms.equals("")) {
			return sms;
		}
		// 子类预处理
		String result = subPreProcess(phone, sms);

		// 正规化处理
		result = normalization(phone, result);
		return result;
	}

	// KEY中不允许出现的标点符号
	private static final String[] punctuations = new String[] { ",", "!", "?", ";", "\"", "\'", "<", ">", "[", "]", "=",
			"@", "#", "^", "&", "`", "~", "\\", ":", "？", "，", "：", "“", "”", "。", "、", "；", "‘", "！", "—", "《", "》" };
	
	// 后期处理(合并等)
	abstract public LinkedHashMap<String, String> postHandle(LinkedHashMap<String, String> kv, String sms);

	// 子类检查
	abstract public Err subCheck(LinkedHashMap<String, String> kv, String sms);

	// 过滤函数，子类可重写或复用
	abstract public Err subPreFilter(String phone, final String sms);

	// 预处理函数，子类可复用
	abstract public String subPreProcess(String phone, final String sms);

	/**
	 * Always returns true. Each call appends, so adding the same SubCate twice makes its rules run
	 * twice.
	 */
	public boolean addSubCates(SubCate subCate) {
		if (mergedSubCates == null) {
			mergedSubCates = new ArrayList<SubCate>();
		}
		mergedSubCates.add(subCate);
		return true;
	}

	public HashSet<String> getMergedSubCateNames() {
		return mergedSubCateNames;
	}

	/**
	 * Final, so every subclass goes through the same order: preFilterAndpreProcess, then
	 * innerParse only when the text is non-empty and the error code is 0.
	 */
	public final KVParserResult parse(String phone, String sms) {
		this.oriSms = sms;
		this.phone = phone;
		KVParserResult result = new KVParserResult();

		String newSms = preFilterAndpreProcess(phone, sms, result);
		// Set whatever the outcome, so rejected results still name the sub-category.
		result.setSubCateName(subCate.getSubCateName());
		// 内部解析
		if (!newSms.equals("") && result.getErr().getErrCode() == 0) {
			innerParse(phone, newSms, result);
		}

		return result;
	}

	// 设置blacklist
	public void setBlackKeyRegexs(String[] blackKeyRegexs) {
		for (String br : blackKeyRegexs) {
			blackKeyPatterns.add(br);
			// With precompilation on, the regex goes into the shared cache now; otherwise checkKey
			// fetches it through getPatternCacheIfNotExistThenAdd when it first matches.
			if (Parser.isPrecompile()){
				StaticUtil.preFillCache(br);
			}
		}
	}
	
	// 设置blacklist
	public void setBlackPhoneRgexs(String[] blackPhoneRgexs) {
		for (String br : blackPhoneRgexs) {
			blackPhonePatterns.add(br);
			if (Parser.isPrecompile()){
				StaticUtil.preFillCache(br);
			}
		}
	}

	// 设置KEY值最大匹配(限定在校验中)
	public void setKEY_MAX_LENGTH(int key_max_length) {
		this.KEY_MAX_LENGTH = key_max_length;
	}
	
	// 设置KEY值最小匹配(限定在校验中)
	public void setKEY_MIN_LENGTH(int key_min_length) {
		this.KEY_MIN_LENGTH = key_min_length;
	}

	// 设置提值个数最大值(限定在校验中)
	public void setKV_MAX_NUM(int kv_num_max) {
		KV_MAX_NUM = kv_num_max;
	}

	// 设置提值个数最小值(限定在校验中)
	public void setKV_MIN_NUM(int kv_num_min) {
		KV_MIN_NUM = kv_num_min;
	}

	// 设置提值个数最大值(限定在校验中)
	public void setKV_NUM_MAX(int kv_num_max) {
		// Sets the same field as setKV_MAX_NUM.
		this.KV_MAX_NUM = kv_num_max;
	}

	// 设置提值个数最小值(限定在校验中)
	public void setKV_NUM_MIN(int kv_num_min) {
		// Sets the same field as setKV_MIN_NUM.
		this.KV_MIN_NUM = kv_num_min;
	}

	// 设置子类合并的子类名
	public void setMergedSubCateNames(String[] mergedSubCateNames) {
		// Names are only stored here; addSubCates, not this method, supplies the SubCates whose
		// rules are merged. Repeated calls accumulate.
		if (this.mergedSubCateNames == null) {
			this.mergedSubCateNames = new HashSet<String>();
		}
		for (String cn : mergedSubCateNames) {
			this.mergedSubCateNames.add(cn);
		}
	}

	// 设置提值要过滤的噪声正则
	public void setNoiseRegexs(String[] noiseRegexs) {
		// Patterns accumulate across calls; their order does not matter, since denoise sorts all
		// spans.
		for (String nr : noiseRegexs) {
			noisePatterns.add(nr);
			
			if (Parser.isPrecompile()){
				StaticUtil.preFillCache(nr);
			}
		}
	}
	
	// 设置VALUE值最大匹配(限定在校验中)
	public void setVALUE_MAX_LENGTH(int value_max_length) {
		this.VALUE_MAX_LENGTH = value_max_length;
	}
	
	// 设置VALUE值最小匹配(限定在校验中)
	public void setVALUE_MIN_LENGTH(int value_min_length) {
		this.VALUE_MIN_LENGTH = value_min_length;
	}

	// 设置WhiteSignature
	public void setWhiteSignature(String[] whiteSignature) {
		// Once any entry is added, checkSignature rejects every message without a whitelisted
		// bracketed signature at its start or end.
		for (String br : whiteSignature) {
			this.whiteSignature.add(br);
		}
	}
}
