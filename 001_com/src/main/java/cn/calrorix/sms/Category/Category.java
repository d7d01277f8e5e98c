/*
 * Recognizes one SMS for the category given to the constructor and fills a Recognition with
 * labelled values and their positions. recognition() is the entry point: it extracts bracket
 * signatures, rejects the message by black phone, signature whitelist or black keyword, normalizes
 * spaces, and picks the first configured subcategory whose pattern finds a match. extractKnowledge
 * then runs that subcategory's extractors from the ExtractorIndexer built in the constructor,
 * blanking deleted groups in sms as it goes. postHandle, filter and output then trim, check and
 * order the result. All rules are read from StaticUtil.config under keys prefixed with cate, and
 * every call overwrites the instance fields, so one instance handles one message at a time.
 */
package cn.calrorix.sms.Category;

import cn.calrorix.sms.Entity.Recognition;
import cn.calrorix.sms.Regex.Extractor;
import cn.calrorix.sms.Regex.SubCategory;
import cn.calrorix.sms.Regex.Values;
import cn.calrorix.sms.Util.CommonUtils;
import cn.calrorix.sms.Util.ExtractorIndexer;
import cn.calrorix.sms.Util.MoneyUtil;
import cn.calrorix.sms.Util.StaticUtil;
import cn.calrorix.sms.Util.StringUtil;

import com.calrorix.algorithm.dict.dictsearchmatch.StaticDictWordMatch;
import com.calrorix.android.core.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 所有信息模式识别父类
 */
public class Category implements Serializable {

	private static final long serialVersionUID = -5809782578272943911L;
	/**
	 * Maps each display key to its Values; extractKnowledge replaces it as a whole, and it stays
	 * null until then, which is why the readers below check for null.
	 */
	protected Map<String, Values> result;
	/** 分类 */
	protected String cate;
	/** 预处理的短信 */
	protected String sms;
	/** 标准化短信，去掉短信中一些冗余干扰的字符 */
	protected String normedSms;
	/** 原短信 */
	protected String oriSms;

	/** 系统返回的识别结果实体 */
	protected Recognition recognition;
	/****** 提取器索引 *****/
	protected ExtractorIndexer extractorIndexer;
	/** 一些内部变量，需要临时保存各项信息 */
	protected List<String> signature; // 短信中的前后签名
	/**
	 * Matched by exact string equality against the sender number; it starts empty, so no number is
	 * rejected unless a subclass fills it.
	 */
	protected Set<String> blackPhones = new HashSet<String>(); // 黑名单号码
	protected Set<String> whiteSignature = new HashSet<String>();// 白名单签名
	protected Set<String> specialSignature = new HashSet<String>();// 特殊签名
	protected String whiteSignatureString; // 白名单签名
	protected String specialSignatureString; // 特殊签名
	protected String blackPhonesString;
	/**
	 * Used as a regex source; the empty default makes isContainBlackKey skip the check entirely.
	 */
	protected String blackKeyString = ""; // 黑名单关键词
	/**
	 * Captures 2 to 8 characters in a leading bracket, lazily, e.g. "[ABC]hello" gives "ABC".
	 */
	private Pattern leftSignPattern = Pattern.compile("^\\[(.{2,8}?)]"); // 左签名模式
	/**
	 * Captures a trailing bracket whose 2 to 8 inner characters contain no ']', e.g. "hello[XYZ]"
	 * gives "XYZ".
	 */
	private Pattern rightSignPattern = Pattern.compile("\\[([^\\]]{2,8}?)]$"); // 右签名模式
	/**
	 * Compiled on first use from blackKeyString and then reused, so later changes to
	 * blackKeyString are not seen.
	 */
	private Pattern blackKeyPattern = null; // 被屏蔽关键词
	/**
	 * isSpecialName treats a name as allowed when the only dictionary word following it is one of
	 * these.
	 */
	private String[] specialBlack = { "中秋", "国庆" }; // 特殊祝福短信关键词
	/**
	 * Surname prefixes that isSpecialName accepts together with specialBlack.
	 */
	private String[] specialName = { "王", "李", "张", "刘", "陈", "杨", "黄", "孙", "赵", "吴", "周", "徐", "马", "朱", "胡", "郭",
			"何", "高", "罗", "林" }; // 特殊称呼

	/**
	 * 所有信息模式识别父类
	 * 
	 * @param cate
	 *            分类缩写
	 */
	public Category(String cate) {
		this.cate = cate;
		// For "operator" no indexer is built, so extractorIndexer and subCateKeys stay null for
		// that category.
		if (!cate.equals("operator")) { // operator比较特殊，不需要构建索引
			initExtractotIndexer();
		}
	}

	/**
	 * 删除某个位置标签的所有位置信息
	 * 
	 * @param key
	 *            位置标签名
	 */
	private void removePositionIndex(String key) {

		// Strips the label from both the key-to-position map and every position entry whose value
		// is the label; exceptions are swallowed and only printed in debug mode.
		try {
			if (this.recognition == null) {
				return;
			}
			TreeMap<Integer, String> posIndex = this.recognition.getPosIndex();
			Map<String, Integer> pos = this.recognition.getPosition();

			if (pos != null && pos.containsKey(key)) {
				pos.remove(key);
			}

			if (posIndex != null) {
				// Entries are removed through the iterator because removing from the TreeMap
				// directly while looping would throw ConcurrentModificationException.
				Iterator<Map.Entry<Integer, String>> it = posIndex.entrySet().iterator();
				Map.Entry<Integer, String> me = null;
				while (it.hasNext()) {
					me = it.next();
					if (me != null && key.equals(me.getValue())) {
						it.remove();
					}
				}
			}

		} catch (Exception e) {
			if (Water.isDebug) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 通过一个key获取结果值list
	 * 
	 * @param key
	 *            结果值key
	 * @return 结果值list
	 */
	public List<String> getListFromResult(String key) {
		// Returns null both when extraction has not run and when the key was not extracted, so
		// callers cannot tell the two apart.
		if (result != null && result.containsKey(key)) {
			return result.get(key).getValues();
		}
		return null;
	}

	/**
	 * 移除某个key的结果值
	 * 
	 * @param key
	 */
	public void removeKey(String key) {
		if (result != null && result.containsKey(key)) {
			result.remove(key);
		}
		// Positions are removed as well, so output and filterByRules no longer see the label.
		removePositionIndex(key);
	}

	/**
	 * 清空成员属性
	 */
	public void clear() {
		// Requires result and recognition to be set. Category, subcategory, title and the
		// key-to-position map are reset, but the position-to-key TreeMap is left as it is.
		result.clear();
		recognition.getPosition().clear();
		recognition.setCategory(null);
		recognition.setSubCategory(null);
		recognition.setTitle(null);
	}

	/**
	 * 保存位置信息
	 * 
	 * @param key
	 * @param value
	 */
	public void updatePositionIndex(String key, String value) {

		try {
			if (recognition == null) {
				return;
			}
			// Uses the first occurrence in normedSms, e.g. "张三到北京" with "北京" gives 3. An absent
			// value gives -1, which sorts first in posIndex. A later key at the same index
			// replaces the earlier one there.
			int index = normedSms.indexOf(value);
			TreeMap<Integer, String> posIndex = recognition.getPosIndex();
			recognition.getPosition().put(key, index);
			posIndex.put(index, key);

		} catch (Exception e) {
			if (Water.isDebug) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 黑名单号码识别
	 * 
	 * @return
	 */
	private boolean isBlackPhoneNumber(String phone) {
		if (blackPhones.contains(phone)) {
			return true;
		}
		return false;
	}

	/**
	 * 是否包含黑名单关键词
	 * 
	 * @return
	 */
	private boolean isContainBlackKey() {
		// A blank keyword string disables the check; otherwise any regex hit anywhere in sms
		// rejects the message.
		if (blackKeyString.trim().isEmpty()) {
			return false;
		} else if (getBlackKeyPattern().matcher(sms).find()) {
			return true;
		}
		return false;
	}

	/**
	 * 得到黑名单关键词模式
	 * 
	 * @return
	 */
	private Pattern getBlackKeyPattern() {
		if (blackKeyPattern == null) {
			blackKeyPattern = Pattern.compile(blackKeyString);
		}
		return blackKeyPattern;
	}

	/**
	 * 判断是否是中文城市名称
	 * 
	 * @param word
	 * @return
	 */
	private boolean isChinaCityName(String word) {
		if (StaticUtil.acStations == null) {
			return false;
		}
		// Both dictionary checks must report a hit. The exclusion uses String.contains on the
		// comma list, so any substring of it, e.g. "东", is also excluded.
		if (StaticUtil.checkLText(word, StaticUtil.acStations).size() > 0
				&& StaticUtil.checkRText(word, StaticUtil.acStations).size() > 0
				&& ("邵东,卫星,向阳,罗江,吴忠".contains(word)) == false) {
			return true;
		}
		return false;
	}

	/**
	 * 初始化提取规则管理器
	 */
	private void initExtractotIndexer() {

		// subCateKeys is created before the config checks, so after construction it is never null,
		// only possibly empty.
		subCateKeys = new HashMap<String, List<String>>();
		extractorIndexer = new ExtractorIndexer();
		Set<String> keys = new HashSet<String>();

		// Without config the indexer is left unbuilt and holds nothing.
		if (StaticUtil.config == null) {
			return;
		}
		String size = StaticUtil.config.get(cate + "#subCategorySize");
		// A missing or non-numeric count means the category has no subcategories to extract for.
		if (StringUtil.isEmpty(size) || !StringUtil.isNumbers(size)) { // 没有配置子模式
			return;
		}
		int number = Integer.valueOf(size);

		String tmpStr;
		List<String> list;

		// 将子类型与keys绑定
		for (int i = 1; i <= number; i++) {
			tmpStr = StaticUtil.config.get(cate + "#subCategory#" + String.valueOf(i));
			// Field 1 of each "##"-separated subcategory entry is the comma list of extractor
			// keys; the list is stored under the string order "1", "2", and so on.
			list = Arrays.asList(tmpStr.split("##")[1].split(",")); // 提取keys
			subCateKeys.put(String.valueOf(i), list);
			keys.addAll(list);
		}

		String[] tmpArr;
		Extractor extractor = null;
		for (String key : keys) {
			// Each extractor entry is "##"-separated. Field 0 is the index key, fields 1 and 2
			// build the Extractor (field 2 passed through replaceCommon), and optional fields 3
			// and 4 are parsed as an int and a boolean. Any length other than 3 must have at least
			// 5 fields. Because keys is a set, an extractor shared by several subcategories is
			// built once.
			tmpArr = StaticUtil.config.get(cate + "#extractor#" + key.trim()).split("##");
			if (tmpArr.length == 3) {
				extractor = new Extractor(tmpArr[1], StaticUtil.replaceCommon(tmpArr[2], cate));
			} else {
				// Boolean.valueOf gives true only for "true" in any case; every other text gives
				// false.
				extractor = new Extractor(tmpArr[1], StaticUtil.replaceCommon(tmpArr[2], cate), Integer.valueOf(tmpArr[3]),
						Boolean.valueOf(tmpArr[4]));
			}
			// 规则中加入名字
			extractor.setName(key);
			// 索引建立
			extractorIndexer.add(tmpArr[0], extractor);
		}
		// 建立索引
		extractorIndexer.build();
	}

	/**
	 * 是否存在key
	 * 
	 * @param valuesSet
	 * @param key
	 * @return true:存在 false:不存在
	 */
	public Boolean containsKey(Set<Values> valuesSet, String key) {
		// Compares each Values' showText with the trimmed key and stops at the first equal one.
		for (Values values : valuesSet) {
			if (values.getShowText().equals(key.trim())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 构建List函数
	 * 
	 * @param v
	 * @return
	 */
	public List<String> buildList(String... v) {
		// Null arguments are skipped, so buildList(null, "a") gives ["a"].
		List<String> m = new LinkedList<String>();
		for (String e : v) {
			if (e != null)
				m.add(e);
		}
		return m;
	}

	/**
	 * 字符串合并
	 * 
	 * @param v
	 * @return
	 */
	public String combination(String... v) {
		// Joins the non-null parts with single spaces, e.g. ("A", null, "B") gives "A B"; all
		// nulls give "".
		StringBuilder sb = new StringBuilder();
		for (String e : v) {
			if (e != null) {
				if (sb.length() > 0) {
					sb.append(" ");
				}
				sb.append(e);
			}
		}
		return sb.toString();
	}

	/**
	 * 获取第一个结果值
	 * 
	 * @param key
	 * @return
	 */
	public String getFirstResultValue(String key) {
		List<String> value = getListFromResult(key);
		if (value == null || value.size() <= 0) {
			return null;
		}
		return value.get(0);
	}

	/**
	 * 对value的处理
	 * 
	 * @param list
	 * @param index
	 * @return
	 */
	public String getValue(List<String> list, Integer index) {
		// Returns null for a null or empty list or an index at or past the end; the index must not
		// be negative.
		if (list == null) {
			return null;
		}
		String value = null;
		if (CommonUtils.collectionsIsNotEmpty(list) && index < list.size()) {
			value = list.get(index);
		}

		return value;
	}

	/**
	 * 判断是否在不在addr黑名单中
	 * 
	 * @param addr
	 * @return true:存在
	 */
	public boolean isBlackAddress(String addr) {
		if (StaticUtil.blackAddressList == null) {
			return false;
		}
		// Any dictionary hit inside the address counts as blacklisted.
		List<String> l = StaticUtil.blackAddressList.searchAllKeymatch(addr);
		if (l.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * 判断号码是否在黑名单中
	 * 
	 * @param addr
	 * @return true:存在
	 */
	public boolean isBlackNumber(String addr) {
		if (StaticUtil.blackNumberList == null) {
			return false;
		}
		// Spaces, dashes and plus signs are removed before lookup, e.g. "+86 10-1234" becomes
		// "86101234".
		addr = addr.replace(" ", "").replace("-", "").replace("+", "");
		List<String> l = StaticUtil.blackNumberList.searchAllKeymatch(addr);

		if (l.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * 获取findWay的提取规则
	 * 
	 * @param findWay
	 * @return
	 */
	private List<Values> getKeysList(Extractor findWay) {
		List<Values> keysList = new LinkedList<Values>();
		// The extractor text is a ":"-separated list of "textKey[@valueIndex[@keyIndex]]". The
		// n-th part reads capture group n unless valueIndex is given. For example "a:b@3:c@2@1"
		// reads groups 1, 3 and 2, and the last part builds its key from group 1.
		String[] strArr = findWay.getText().split(":");

		for (int j = 0; j < strArr.length; j++) {
			String[] sp = strArr[j].split("@");
			// The text entry is "##"-separated: field 0 is the show flag, field 1 the multi-value
			// flag, and field 2 the default label.
			String configKey = StaticUtil.config.get(cate + "#text#" + sp[0]); // 获取配置
			String[] configValue = configKey.split("##");
			String showKey = configValue[2];
			Integer valueIndex = j + 1;
			String keyIndex = "";
			if (sp.length == 2) {
				valueIndex = Integer.valueOf(sp[1]);
			} else if (sp.length == 3) {
				valueIndex = Integer.valueOf(sp[1]);
				keyIndex = sp[2];
			}
			keysList.add(
					new Values(showKey, "", new LinkedList<String>(), Boolean.valueOf(configValue[0]), Boolean.valueOf(configValue[1]), keyIndex, valueIndex));
		}
		return keysList;
	}

	/**
	 * 获取匹配内容在标准化短信中的位置，若该位置已被占用则继续向后查找
	 * 
	 * @param group
	 * @param groupStr
	 * @param pos
	 * @return
	 */
	private Integer getPosition(String group, String groupStr, Map<Integer, String> pos) {
		// Converts a group's offset inside groupStr into an offset in normedSms; if groupStr is
		// absent, posBase is -1.
		int posBase = normedSms.indexOf(groupStr);
		Integer startPos = posBase + groupStr.indexOf(group);
		if (pos.containsKey(startPos)) {
			startPos = posBase + groupStr.indexOf(group, startPos);
		}
		return startPos;
	}

	/**
	 * Keyed by subcategory order ("1", "2", ...), holding the extractor names configured for that
	 * subcategory.
	 */
	private Map<String, List<String>> subCateKeys; // 子类型的正则key集合

	/**
	 * 查找当前子类型对应的提取器
	 * 
	 * @param subCategoryOrder
	 */
	private List<Extractor> searchExtractors(String subCategoryOrder) {
		// The index proposes candidate extractors for the current sms. They are keyed by name (on
		// a duplicate name the last one wins), and only those listed for this subcategory are
		// kept, in the configured order, which fixes the extraction order.
		List<Extractor> findWays = extractorIndexer.search(sms);
		Map<String, Extractor> findWayKV = new HashMap<String, Extractor>();
		for (Extractor findWay : findWays) {
			findWayKV.put(findWay.getName(), findWay);
		}
		List<Extractor> findWaysTemp = new ArrayList<Extractor>();
		List<String> tmpList;
		if (subCateKeys != null) {
			tmpList = subCateKeys.get(subCategoryOrder);
			if (tmpList != null && !tmpList.isEmpty()) {
				for (String e : tmpList) {
					if (findWayKV.containsKey(e)) {
						findWaysTemp.add(findWayKV.get(e));
					}
				}
			}
		}
		return findWaysTemp;
	}

	/**
	 * 暂留
	 * 
	 * @return
	 */
	public List<String> getSpecialSignature() {
		// extractSignature treats this null as "no special signature".
		return null;
	}
	/**
	 * 提取全部字段信息(地点,人,时间等)
	 * 
	 * @param subCategory
	 */
	public void extractKnowledge(SubCategory subCategory) {

		// Builds fresh maps and installs them at the end, so results of an earlier run are
		// replaced, not merged.
		Map<String, Values> keysMap = new HashMap<String, Values>();
		Map<String, Integer> pos = new HashMap<String, Integer>();
		TreeMap<Integer, String> posIndex = new TreeMap<Integer, String>();
		Integer startPos;
		List<Values> keysList;
		String groupStr, delGroupStr;
		Matcher matcher;
		boolean isNeedPrint = true;

		for (Extractor findWay : searchExtractors(subCategory.getSubCateOrder())) { // 根据对应的子模式规则提取

			keysList = getKeysList(findWay);

			// An extractor is skipped when every label it produces already has a value, unless it
			// is marked must-extract. The check uses the default label, so it only sees keys
			// stored under that label.
			boolean isExtractOk = true;
			for (Values values : keysList) {
				if (!keysMap.containsKey(values.getDefaultText())) { // 只要有一个没找到
					isExtractOk = false;
				}
			}
			if (isExtractOk && !findWay.isMustExtract()) { // 不需再提取了
				continue;
			}
			// Runs against sms, which earlier extractors may already have blanked, so extractor
			// order changes what later ones can match.
			matcher = findWay.getPattern().matcher(sms);
			if (Water.isDebug) {
				System.out.println(">> " + findWay.getName() + ": " + matcher.pattern().pattern());
			}
			isNeedPrint = true;
			while (matcher.find()) {

				// 只要有一次真的被应用，就记录
				if (Water.isDebug && isNeedPrint == true) {
					isNeedPrint = false;
					System.out.println("▊   sms:" + sms);
				}

				for (Values values : keysList) {
					// An empty group is skipped. A valueIndex above the pattern's group count
					// makes matcher.group throw.
					if (StringUtil.isEmpty(matcher.group(values.getValueIndex()))) { // 如果有空，则进行下一个
						continue;
					}
					groupStr = matcher.group(values.getValueIndex()).trim(); // 获取指定组的内容，键值对中的"值"
					// The offset of the value inside the trimmed match is added to the match
					// start, e.g. a match "乘客张三" at 10 with value "张三" gives 12.
					startPos = matcher.start() + matcher.group().trim().indexOf(groupStr);

					// 构建键
					String key = buildShowKey(values.getKeyIndex(), values.getDefaultText(), matcher);
					// Mutates the template entry from keysList for this match only; the stored
					// Values below is a separate object.
					values.setShowText(key);

					// On a repeated key the value is appended, and the recorded position moves to
					// the later start. The earlier posIndex entry stays, so one label can appear
					// twice in posIndex.
					if (keysMap.containsKey(key)) { // 如果查找的key映射有存在对应值
						keysMap.get(key).getValues().add(groupStr);
						if (pos.get(key).intValue() < startPos.intValue()) {
							pos.put(key, startPos);
							posIndex.put(startPos, key);
						}
					} else {
						// The first value for a key creates its Values with the template's flags
						// and indexes.
						List<String> values_list = new LinkedList<String>();
						values_list.add(groupStr);
						keysMap.put(key, new Values(values.getDefaultText(), key, values_list, values.isShow(),
								values.isMulti(), values.getKeyIndex(), values.getValueIndex()));
						pos.put(key, startPos);
						posIndex.put(startPos, key);
					}
				}

				// A negative delete-group index means nothing is blanked for this extractor.
				if (findWay.getDelGroupIndex() >= 0) {
					delGroupStr = matcher.group(findWay.getDelGroupIndex());
				} else {
					delGroupStr = "";
				}

				if (StringUtil.isBlank(delGroupStr) == false) {
					// Every occurrence of the deleted text is replaced by the same number of
					// spaces, so offsets in sms still line up with normedSms. The running matcher
					// keeps the old string, so the blanking only affects later extractors.
					sms = sms.replace(delGroupStr, genBlank(delGroupStr));
					// Brackets or parentheses that now hold only spaces become spaces too, keeping
					// the length, e.g. "(  )" becomes four spaces.
					sms = sms.replaceAll("(?:[\\[\\(]( +)[\\]\\)])", " $1 ");
				}

				if (Water.isDebug) {
					for (int i = 0; i <= matcher.groupCount(); i++) {
						System.out.println("▊   group" + i + ":" + matcher.group(i));
					}
					System.out.println("▊   sms:" + sms);
					System.out.println("");
				}
			}
			if (Water.isDebug) {
				System.out.println("");
			}
		}
		// recognition must already be set, as recognition() ensures before calling this.
		result = keysMap;
		recognition.setPosition(pos);
		recognition.setPosIndex(posIndex);
	}

	/**
	 * 标准化短信：替换短信中的空白字符
	 */
	public void smsNorm() {
		sms = Utils.replaceSmsSpace(sms);
	}

	/**
	 * 提取特定规则名称
	 * 
	 * @param name
	 *            规则名
	 * @param namesKeys
	 *            名字规则
	 */
	public void extractNames(String name, String[] namesKeys) {
		// nameByRule runs first and removes its matches from sms, so commonNameRecognize cannot
		// find the same text again. Requires result to be non-null.
		Set<String> nameSet = nameByRule(namesKeys);
		nameSet.addAll(commonNameRecognize());

		if (nameSet.size() > 0) {
			List<String> nameList = new LinkedList<String>(nameSet);
			Values values = new Values(name, nameList);
			result.put(name, values);
			// Each name updates the same label, so the key-to-position map ends with the last
			// name's index while posIndex gets one entry per name.
			for (String e : nameSet) { // 更新位置信息
				updatePositionIndex(name, e);
			}
		}
	}

	/**
	 * 根据签名判断是否是有效短信<br>
	 * true:<br>
	 * 1.没有配置白名单签名<br>
	 * 2.签名在白名单中<br>
	 * 3.以白名单签名开头或以特殊签名结尾
	 * 
	 * @return true 是有效的
	 */
	public boolean isValidSignature() {

		// An empty whitelist accepts every message; otherwise signature must already have been set
		// by extractSignature.
		if (whiteSignature.size() == 0) { // 不需要判断
			return true;
		}
		for (String e : signature) {
			if (whiteSignature.contains(e)) {
				return true;
			}
		}

		if (startWithAvailableSign(sms)) {
			return true;
		} else if (endWithSpecialSign(sms)) {
			return true;
		}

		return false;
	}

	/**
	 * 提取符合短信签名的对象
	 * 
	 * @return
	 */
	private List<String> extractSignature() {
		// At most one left and one right signature are taken, e.g. "[ABC]hello[XYZ]" gives ["ABC",
		// "XYZ"]. The special-signature fallback is used only when neither is found.
		List<String> signature = new LinkedList<String>();
		Matcher lm = leftSignPattern.matcher(sms);
		Matcher rm = rightSignPattern.matcher(sms);

		if (lm.find()) {
			signature.add(lm.group(1));
		}
		if (rm.find()) {
			signature.add(rm.group(1));
		}

		if (signature.size() == 0) {
			List<String> tmpSign = getSpecialSignature();
			if (tmpSign != null && tmpSign.size() > 0) {
				signature.addAll(tmpSign);
			}
		}
		return signature;
	}

	/**
	 * 判断短信是否以"-特殊签名"结尾
	 * 
	 * @return true 是的
	 */
	private boolean endWithSpecialSign(String sms) {
		if (specialSignature.isEmpty()) {
			return false;
		}
		// Entries go into the alternation unescaped, so a regex metacharacter in a signature acts
		// as regex syntax. "-ABC" at the end of the trimmed text matches when the set holds "ABC".
		StringBuilder regs = new StringBuilder();
		for (String e : specialSignature) {
			regs.append("|" + e);
		}
		if (regs.length() > 0) {
			// Drops the leading "|" added by the loop.
			regs.deleteCharAt(0);
		}
		Pattern pattern = Pattern.compile("\\-(" + regs.toString() + ")$");
		Matcher match = pattern.matcher(sms.trim());

		if (match.find()) {
			return true;
		}
		return false;
	}

	/**
	 * 判断短信是否以白名单签名开头(可带[)
	 * 
	 * @return
	 */
	private boolean startWithAvailableSign(String sms) {

		// With an empty whitelist the group would be empty and match every text; isValidSignature
		// returns before this is reached in that case.
		StringBuilder regs = new StringBuilder();
		for (String e : whiteSignature) {
			regs.append("|" + e);
		}
		if (regs.length() > 0) {
			regs.deleteCharAt(0);
		}

		// The closing bracket is optional and nothing must follow the signature, so whitelisted
		// "AB" also accepts a message starting "ABC".
		Pattern pattern = Pattern.compile("^\\[?(" + regs.toString() + ")\\]?");
		Matcher match = pattern.matcher(sms);
		if (match.find()) {
			return true;
		}
		return false;
	}

	/**
	 * 黑名单姓名
	 * 
	 * @param name
	 *            检测名字
	 * @return true:是
	 */
	public boolean isBlackName(String name) {
		// The first list rejects any name that starts with one of these words, since ".*" follows;
		// the patterns are compiled on every call.
		if (Pattern
				.compile(
						"(?:车[站次票]|关[于注闭联]|单[号程]|姓名|由[此于]|原[定因订谅购]|[今明][天日]|时间|公[司众斤里]|安[排检全]|成功|[火开]车|计划|代(?:理|金券|泊车)|补班|保[护险单留证障]|游客|查[阅验收]|[东海]航|吉祥|南[站航]|支付|查[看询]|周[一二三四五六日]|美[团国]|占座|订单|官网|华[夏信]|钱财|随机|信息|开售|那么|全[价程]|厚爱|银行卡|商[家务旅](?:网)?|来拿|高[雄端]|吉隆坡|乐享|使用|阳光|火柴|原计划|台州|未[能]|未保护|降落|普通|铁友网?|万顺通|海拉尔|万游网|依照|位置|管家|普吉|权利|建[议设]|奥凯|浦东|全部|元[整]|刚[刚才]|班机座位|左右|都赔付|方式|万象|凌晨|余[额款]|先[到至]|强顺达|金鹿|沈阳|银川|开票|原中正|封顶|开头|经停|问[询讯]台|从(?:家飞|机场)|群号|贵处|及时|及航班|及动态|国籍|ALIPAY|巴黎航|时长|代购|户端|任务|金牛区|武侯区|成华区|口东|勾选|后打勾|关心下|席位|印度航|国内航|马上去).*")
				.matcher(name).matches()) {
			return true;
		}

		// This list must match the whole name, e.g. any one character followed by "一层" to "五层".
		if (Pattern.compile("(?:申退|张三|户名|铁旅|藏航空|游世界|方便网|桃園|(?:高速|路桥)费|来约|候车[室地区]|.[一二三四五]层)").matcher(name).matches()) {
			return true;
		}

		if (isProvince(name)) {
			return true;
		}

		if (whiteSignature.contains(name)) {
			return true;
		}

		if (isChinaCityName(name)) {
			return true;
		}
		if (isAirportCityName(name)) {
			return true;
		}

		// 排除名字后面接了其他子串的情况
		List<String> l = StaticUtil.checkRText(name, StaticUtil.acBlackName);
		if (l.size() > 0) { // 后面接了其他子串
			StaticDictWordMatch whiteNameList = StaticUtil.whiteNameList;
			if (whiteNameList != null && !whiteNameList.searchKeyIsExist(l.get(0))
					&& !StaticUtil.whiteNameList.searchKeyIsExist(name) && !isSpecialName(l, name)) {
				return true;
			}
		}

		aloneName(name); // 和name有排斥的字符串

		return false;
	}

	/**
	 * 常用名字识别
	 * 
	 * @return
	 */
	public Set<String> commonNameRecognize() {
		Set<String> names = new LinkedHashSet<String>();
		// Splits sms on punctuation and on title, ticket and greeting words, keeping fragments
		// shaped like names; e.g. "旅客张三先生" yields "" and "张三", and "张三" is kept if its surname is
		// in the dictionary.
		String[] m = sms.split(
				"(?:[\\\\ ,\\.\\[\\]\\(\\)/:;!|'<>\\-\"★_]|(?:为)?您|[请你等](?:凭)?|[已改][为购订]|妥|[乘旅]客(?:姓名)?|[乘登][机车]人|客户|先生|女士|已?预[定订]时?|持购票证件|乘坐|(?:已|在其)?[退机免客出]票[时费]?|谢谢|成人票?|婴儿|儿童|已?成功|已为|已?改签|身份(?:未验证)?|五日|票号|核对|购买|携带|填写|使用|授权|提醒|商务舱|经济舱|火车票(?:达人)?|(?:候补)?订单|申请|客官|行程[单]?|将对|操作|[将所]乘坐|[需须]在|已?改期|原来|(?:尚未)?支付|开始|九元|微信|ALIPAY|两位)");
		for (int i = 0; i < m.length; i++) {
			if (isCandidateName(m[i])) {
				names.add(m[i]);
			}
		}

		// The LinkedHashSet keeps first-seen order without duplicates; blacklisted names are then
		// removed through the iterator.
		Iterator<String> it = names.iterator();
		while (it.hasNext()) {
			if (isBlackName(it.next())) {
				it.remove();
			}
		}

		return names;
	}

	/**
	 * 是否在最后
	 * 
	 * @param name
	 * @return
	 */
	public boolean isNameInLastPlace(String name) {
		try {
			// Signatures are removed from normedSms first, so a trailing "[XYZ]" does not count
			// against being last.
			String sms = normedSms;
			if (signature != null) {
				for (String sign : signature) {
					if (StringUtil.isEmpty(sign)) {
						continue;
					}
					sms = sms.replace(sign, "");
				}
			}

			int nameLength = name.length();
			int start = sms.indexOf(name);
			// True when at most 5 characters follow the name's first occurrence, e.g. length 20
			// with "张三" at 15 leaves 3. An absent name gives start -1, so a text no longer than
			// nameLength+4 still returns true.
			if (sms.length() - (start + nameLength) <= 5) {
				return true;
			}
		} catch (Exception e) {
			if (Water.isDebug) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * 判断子类型是否在给定的选项中
	 * 
	 * @param subCateStr
	 * @param options
	 * @return
	 */
	public boolean isOptionSubCategory(String subCateStr, String... options) {
		boolean isExist = false;
		// Exact comparison; a null subCateStr returns false.
		for (String option : options) {
			if (option.equals(subCateStr)) {
				isExist = true;
				break;
			}
		}
		return isExist;
	}

	/**
	 * 判或是否在, 结果值中是否包含有key
	 * 
	 * @param keys
	 * @param res
	 * @return
	 */
	public boolean isContainsKey(String keys, Map<String, Values> res) {
		// Keys are split on commas without trimming, so "a, b" looks up " b".
		String tmpStrArr[] = keys.split(",");
		boolean isExist = false;
		for (String e : tmpStrArr) {
			if (res.containsKey(e)) {
				isExist = true;
				break;
			}
		}
		return isExist;
	}

	/**
	 * 是否是省份开头
	 * 
	 * @param word
	 * @return
	 */
	public boolean isStartWithProvince(String word) {
		// The trailing ".*" with matches() makes this a prefix test, e.g. "广东省" matches.
		Pattern pattern = Pattern.compile(
				"(浙江|安徽|福建|江西|湖南|山东|河南|内蒙古|湖北|宁夏|新疆|广东|西藏|广西|四川|河北|贵州|山西|云南|辽宁|陕西|吉林|甘肃|黑龙江|青海|江苏|台湾|海南).*");
		Matcher matcher = pattern.matcher(word);
		if (matcher.matches()) {
			return true;
		}
		return false;
	}

	/**
	 * 是否是省份
	 * 
	 * @param word
	 * @return
	 */
	public boolean isProvince(String word) {
		// The whole word must be a province name, so "广东省" does not match.
		Pattern pattern = Pattern.compile(
				"浙江|安徽|福建|江西|湖南|山东|河南|内蒙古|湖北|宁夏|新疆|广东|西藏|广西|四川|河北|贵州|山西|云南|辽宁|陕西|吉林|甘肃|黑龙江|青海|江苏|台湾|海南");
		Matcher matcher = pattern.matcher(word);
		return matcher.matches();
	}

	/**
	 * 根据规则提取姓名
	 * 
	 * @param nameRegex
	 * @return
	 */
	public Set<String> nameByRule(String[] nameRegex) {
		Set<String> nameList = new LinkedHashSet<String>();
		String name;
		for (String regex : nameRegex) {
			// Each regex must have a group 1, which holds the name.
			Matcher matcher = Pattern.compile(regex).matcher(sms);
			while (matcher.find()) {
				name = matcher.group(1).trim();
				// A name starting with a CJK character must be a candidate and not blacklisted.
				// Other names are kept when they have more than one distinct character, with " MR"
				// or " MS" removed, e.g. "ZHANG SAN MR" becomes "ZHANG SAN".
				if (name.matches("[\\u4E00-\\u9FFF].*")) {
					if (isCandidateName(name) && !isBlackName(name)) {
						nameList.add(name);
					}
				} else {
					Set<Character> set = new HashSet<Character>();
					for (int i = 0; i < name.length(); i++) {
						set.add(name.charAt(i));
					}
					if (set.size() > 1)
						// 如果有超过一个不同的字符
						nameList.add(name.replaceAll(" M[RS]", ""));
				}
				// All occurrences of the whole match are removed from sms, which affects later
				// regexes and commonNameRecognize; the current matcher keeps scanning the old
				// string.
				sms = sms.replace(matcher.group(), "");
			}
		}
		String[] INVALID_NAME_LIST = { "VPN NG" };
		if (nameList.contains(INVALID_NAME_LIST[0])) {
			nameList.remove(INVALID_NAME_LIST[0]);
		}
		return nameList;
	}

	/**
	 * 判断是否是候选姓名<br>
	 * 1.长度 4~2<br>
	 * 2.严格姓名模式<br>
	 * 3.常见姓名<br>
	 * 
	 * @param name
	 * @return
	 */
	public boolean isCandidateName(String name) {
		// Only 2 to 4 characters pass; a null name fails.
		if (name == null || name.length() > 4 || name.length() < 2) {
			return false;
		}
		// Names ending in these given-name parts are accepted without any surname check.
		if (Pattern.compile(".*(卓玛|央吉|拉姆|本玛|尼玛|泽仁|志玛|曲措|降措|达哇|次仁|娜仁|普赤|艳木|乐玛)").matcher(name).matches()) {
			return true;
		}
		if (!Pattern.compile("[\\u4E00-\\u9FFF]+").matcher(name).matches()) { // 非中文
			return false;
		} else if (null == StaticUtil.names) {
			return false;
		} else if (StaticUtil.names.searchKeyIsExist(name.substring(0, 1)) && name.length() <= 3) { // 单姓
			return true;
		} else if (StaticUtil.names.searchKeyIsExist(name.substring(0, 2)) && name.length() <= 4) { // 复姓
			return true;
		}
		return false;
	}

	/**
	 * 是否是合法formList
	 * 
	 * @param formList
	 * @return
	 */
	public boolean isValid(List<String>... formList) {
		if (formList == null || formList.length <= 0) {
			return false;
		}

		// The flag stays true once set, so the result is true when at least one list is non-empty.
		boolean isNotEmpty = false;
		for (List<String> e : formList) {
			if (isNotEmpty || CommonUtils.collectionsIsNotEmpty(e)) {
				isNotEmpty = true;
			} else {
				isNotEmpty = false;
			}
		}
		if (isNotEmpty) {
			return true;
		}
		return false;
	}

	/**
	 * 构建key：如果指定了keyIndex则用对应组的内容拼接，否则使用showText
	 * 
	 * @param keyIndexStr
	 * @param showText
	 * @param matcher
	 */
	private String buildShowKey(String keyIndexStr, String showText, Matcher matcher) {
		StringBuilder result = new StringBuilder(showText);

		// Blank keyIndex keeps the default label. Otherwise the listed groups are concatenated,
		// e.g. "1,3" with groups "出发" and "时间" gives "出发时间". A null group appends "null", as
		// StringBuilder does.
		String[] indexArr = keyIndexStr.split(",");
		if (StringUtil.isBlank(keyIndexStr)) {
			return result.toString();
		}

		result.setLength(0);
		for (String keyIndexs : indexArr) {
			Integer keyIndexInt = Integer.valueOf(keyIndexs);
			result.append(matcher.group(keyIndexInt));
		}

		return result.toString();
	}

	/**
	 * 与当前key按照key+value长度对比替换
	 * 
	 * @param currentKey
	 * @param newKey
	 * @param valueLength
	 *            如果大于value的长度则进行替换
	 */
	public void changeKeyByValueLength(String currentKey, String newKey, int valueLength) {
		if (result == null) {
			return;
		}
		if (!result.containsKey(currentKey)) { // 信息没有抽取到
			return;
		}
		List<String> values = getListFromResult(currentKey);
		if (values == null) {
			return;
		}

		// Renaming happens only when some value is longer than valueLength, e.g. limit 4 with
		// values ["12345"] renames.
		boolean isExecuteReplace = false;
		for (String value : values) {
			if (value != null && value.length() > valueLength) {
				isExecuteReplace = true;
				break;
			}
		}
		if (!isExecuteReplace) {
			return;
		}

		// The same Values object moves to newKey with both labels updated. Positions are then
		// recorded under newKey, and the old key's position entries stay.
		Values value = result.get(currentKey);
		value.setDefaultText(newKey);
		value.setShowText(newKey);
		result.put(newKey, value);
		result.remove(currentKey);

		for (String v : values) {
			if (v != null && v.length() > 0) {
				updatePositionIndex(newKey, v);
			}
		}

	}

	/**
	 * 判断是否是机场城市名称
	 * 
	 * @param word
	 * @return
	 */
	private boolean isAirportCityName(String word) {
		// Both dictionary checks must report a hit.
		if (StaticUtil.checkLText(word, StaticUtil.acFlightCity).size() > 0
				&& StaticUtil.checkRText(word, StaticUtil.acFlightCity).size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * 字符串变为空格
	 * 
	 * @param sms
	 * @return
	 */
	private String genBlank(String sms) {
		// Produces a string of spaces of the same length, so blanking keeps offsets aligned.
		StringBuilder res = new StringBuilder();
		for (int i = 0; i < sms.length(); i++) {
			res.append(" ");
		}
		return res.toString();
	}

	/**
	 * 特殊名字称呼,专指<br>
	 * 中秋、国庆等,祝福类短信的特殊性
	 * 
	 * @param finds
	 * @param name
	 * @return
	 */
	private boolean isSpecialName(List<String> finds, String name) {
		if (name == null) {
			return false;
		}
		// Applies only when the single trailing hit is a festival word and the name starts with a
		// listed surname, which stops greeting messages from rejecting real names.
		if (finds.size() == 1 && Arrays.asList(specialBlack).contains(finds.get(0))) {
			for (int i = 0; i < specialName.length; i++) {
				if (name.startsWith(specialName[i])) {
					return true;
				}
			}

		}
		return false;
	}

	/**
	 * 判断name在原短信中是否单独出现(前后都不是中文或字母)
	 * 
	 * @param name
	 */
	private boolean aloneName(String name) {
		// The name is matched literally. A non-letter, non-CJK char is required on
		// both sides, so a name at the very start or end of oriSms does not count.
		Pattern p = Pattern.compile("[^\\u4E00-\\u9FFFA-Za-z]" + Pattern.quote(name) + "[^\\u4E00-\\u9FFFA-Za-z]");
		Matcher m = p.matcher(oriSms);
		if (m.find()) {
			return true;
		}
		return false;
	}

	/**
	 * 启动识别
	 * 
	 * @param expressNumber
	 * @param content
	 * @return
	 */
	public Recognition recognition(String expressNumber, String content) {
		// Signatures are taken from the raw content before normalization.
		this.oriSms = content;
		sms = content;
		signature = extractSignature();

		// A fresh Recognition is created on every call; an early return gives one with no category
		// set.
		recognition = new Recognition();

		if (isBlackPhoneNumber(expressNumber) || !isValidSignature() || isContainBlackKey()) {
			return recognition;
		}

		recognition.setCategory(cate);
		smsNorm();
		// normedSms keeps the normalized text, because extractKnowledge later blanks parts of sms
		// and positions are looked up in normedSms.
		normedSms = sms;

		SubCategory subCategory = recognizeSubCategory();

		// 子类型识别不成功
		if (subCategory == null) {
			return recognition;
		}

		// 提取所有知识点
		assemblySubCategoryInfo(subCategory, recognition);
		extractKnowledge(subCategory);
		postHandle();
		filter();
		output(subCategory);

		return recognition;
	}

	/**
	 * 后处理：非多值字段只保留第一个值，并去除金额的冗余前缀
	 */
	public void postHandle() {
		// Every list built by extractKnowledge or extractNames holds at least one value, so
		// subList(0,1) keeps exactly the first value of single-value fields.
		Values r;
		for (Map.Entry<String, Values> me : result.entrySet()) {
			if (me.getValue().getDefaultText() == null) {
				System.out.println(this.getClass().getName() + ":" + me.getValue().getDefaultText() + " not exist!");
			}
			if (me.getValue().isMulti() == false) {
				me.getValue().setValues(me.getValue().getValues().subList(0, 1));
			}
			r = me.getValue();
			if (r != null && r.isShow()) {
				MoneyUtil.dealRedundantPrefix(r.getValues());
			}
		}
	}

	/**
	 * 识别子类型
	 * 
	 * @return
	 */
	private SubCategory recognizeSubCategory() {
		SubCategory subCategory;
		// The count must be configured here; a missing value makes parsing throw.
		int size = Integer.valueOf(StaticUtil.config.get(cate + "#subCategorySize"));
		String[] tmpStrs;
		Matcher matcher;
		for (int i = 1; i <= size; i++) {
			// Six "##" fields build the SubCategory. The first one whose pattern finds a match
			// wins, so config order is priority, and the order number matches the subCateKeys key.
			tmpStrs = StaticUtil.config.get(cate + "#subCategory#" + i).split("##");
			subCategory = new SubCategory(tmpStrs[0], tmpStrs[1], tmpStrs[2], tmpStrs[3], tmpStrs[4], tmpStrs[5]);
			subCategory.setSubCateOrder(String.valueOf(i));
			matcher = subCategory.getPattern().matcher(sms);
			if (matcher.find()) {
				return subCategory;
			}
		}
		return null;
	}

	/**
	 * 装配子模式信息
	 * 
	 * @param subCategory
	 * @param recognition
	 */
	private void assemblySubCategoryInfo(SubCategory subCategory, Recognition recognition) {
		// The subcategory text serves as both subcategory and title; the code is what
		// filterByRules uses to pick its pattern.
		recognition.setSubCategory(subCategory.getText());
		recognition.setTitle(subCategory.getText());
		recognition.setCode(subCategory.getCode());
	}

	/**
	 * 过滤器
	 */
	public void filter() {
		Iterator<Map.Entry<String, Values>> it = result.entrySet().iterator();
		Map.Entry<String, Values> me;

		// Values not marked for display are dropped. An exception while checking an entry prints
		// it and keeps the entry.
		while (it.hasNext()) {
			me = it.next();
			try {
				if (!me.getValue().isShow()) {
					it.remove();
				}
			} catch (Exception e) {

				System.out.println(me);
			}
		}
		try {
			// The rule check runs after display filtering, so it only sees positions, not hidden
			// values.
			filterByRules();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 输出结果
	 * 
	 * @param subCategory
	 */
	public void output(SubCategory subCategory) {
		// An empty result, for example after filterByRules cleared it, leaves the recognition
		// without a result map.
		if (this.result.size() == 0 || subCategory == null) {
			return;
		}

		// 结果值
		Map<String, Values> result = this.result;

		// 位置信息
		TreeMap<Integer, String> pos = recognition.getPosIndex();
		Map<String, Values> result_order = new LinkedHashMap<String, Values>();

		// 将位置信息加入位置索引
		Map<String, Integer> posMap = recognition.getPosition();
		// Each label's final position from the map is written into the TreeMap again, so a label
		// is sure to be present at its latest position.
		if (posMap != null && recognition.getSubCategory() != null) {
			for (Map.Entry<String, Integer> e : posMap.entrySet()) {
				pos.put(e.getValue(), e.getKey());
			}
		}

		// "none" orders labels by ascending text position; labels with no position are appended
		// under their showText.
		if (subCategory.getOrder().equals("none")) { // 按照当前的位置顺序展现
			Map<String, Values> tmp = new HashMap<String, Values>(result);
			for (Map.Entry<Integer, String> me : pos.entrySet()) {
				String keyName = me.getValue();
				if (tmp.containsKey(keyName)) {
					result_order.put(keyName, tmp.get(keyName));
					tmp.remove(keyName);
				}
			}
			// 剩下不在位置信息中的值
			if (tmp.size() != 0) {
				for (Map.Entry<String, Values> me : tmp.entrySet()) {
					Values values = me.getValue();
					result_order.put(values.getShowText(), values);
				}
			}
		} else {
			// Otherwise only labels named in the configured order appear, in that order; all other
			// labels are dropped from the output.
			for (String key : subCategory.getOrder().split(",")) { // 按照规则预定顺序展现
				Values values = result.get(key);
				if (values != null) {
					result_order.put(key, values);
				}
			}
		}

		// 设置副标题
		for (String key : subCategory.getSubTitle().split(",")) {
			Values values = result.get(key);
			if (values != null) {
				recognition.setSubTitle(values);
				break;
			}
		}

		// 删除不在结果中的位置信息
		Iterator<Map.Entry<Integer, String>> it = pos.entrySet().iterator();
		// Positions of labels not in the output are pruned, so the fallback below only picks a
		// displayed label.
		while (it.hasNext()) {
			if (!result_order.containsKey(it.next().getValue())) {
				it.remove();
			}
		}
		// 设置默认副标题,利用位置信息
		if (recognition.getSubTitle() == null && pos.size() > 0) {
			// Without a configured subtitle, the label that appears earliest in the text is used.
			recognition.setSubTitle(result.get(pos.firstEntry().getValue()));
		}

		recognition.setResult(result_order);
	}

	/**
	 * 根据子类型代码对应的规则校验位置标签顺序，不匹配则清空结果
	 */
	public void filterByRules() {
		if (StaticUtil.RULES_MATCHER_FILTER != null && recognition != null) {
			// Patterns are looked up by subcategory code, and a code with no pattern is not
			// checked.
			Pattern matchPattern = StaticUtil.RULES_MATCHER_FILTER.get(recognition.getCode());

			if (null != matchPattern) {
				StringBuilder posStr = getKeysOrder();
				// The pattern is searched in the label sequence, e.g. positions {3:"A", 9:"B"}
				// give "A.....B.....". No hit clears the whole result.
				if (posStr != null && posStr.length() > 0 && !matchPattern.matcher(posStr).find()) {
					clear();
				}
			}
		}
	}

	/**
	 * 获取位置标签
	 * 
	 * @return
	 */
	public StringBuilder getKeysOrder() {
		StringBuilder posStr = new StringBuilder();
		try {
			if (recognition != null && recognition.getPosIndex() != null
					&& recognition.getPosIndex().entrySet() != null) {
				// The TreeMap yields labels in ascending position, and a label appears once per
				// position entry, so it may repeat.
				Iterator<Map.Entry<Integer, String>> it = recognition.getPosIndex().entrySet().iterator();
				if (it != null) {
					while (it.hasNext()) {
						posStr.append(it.next().getValue());
						posStr.append(".....");
					}
				}
			}
		} catch (Exception e) {
			if (Water.isDebug) {
				e.printStackTrace();
			}
		}

		return posStr;
	}

}
