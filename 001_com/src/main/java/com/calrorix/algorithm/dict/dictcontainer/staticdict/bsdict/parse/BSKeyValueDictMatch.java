/*
 * Answers key lookups over a static key-value dictionary by delegating to a BSKeyValueDictParse,
 * which is built from a stream, a file name or a byte array. The scanning methods cut substrings
 * out of a sentence whose lengths lie between the shortest and longest key lengths stored in the
 * dictionary header. Each substring is looked up with the parser's hash search. searchAllKeymatch
 * collects every match at every start position. searchMaxKeyMatch takes only the longest match at
 * a position, resumes just after it, and reports through IDictParseCallback.
 */
package com.calrorix.algorithm.dict.dictcontainer.staticdict.bsdict.parse;

import com.calrorix.algorithm.dict.dictcontainer.staticdict.bsdict.dicdata.BSKeyValueDictData;
import com.calrorix.algorithm.dict.dictsearchmatch.IDictParseCallback;
import com.calrorix.algorithm.dict.dictsearchmatch.IStaticDictWordMatch;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:<静态键值对词典获取工具>
 */
public class BSKeyValueDictMatch implements IStaticDictWordMatch {
	/**
	 * Description:<各种获取的实现，内部含有静态词典文件解析模型>
	 * 
	 */
	private BSKeyValueDictParse bsKeyValueDictParse = null;

	/**
	 * Construction never throws on a bad source; callers must check isInitSucced, because a failed
	 * load leaves the parser without data and searches then find nothing.
	 */
	public BSKeyValueDictMatch(FileInputStream dicInputStream) {
		bsKeyValueDictParse = new BSKeyValueDictParse(dicInputStream);
	}

	public BSKeyValueDictMatch(String dicFileName) {
		bsKeyValueDictParse = new BSKeyValueDictParse(dicFileName);
	}

	public BSKeyValueDictMatch(byte[] dicFileContent) {
		bsKeyValueDictParse = new BSKeyValueDictParse(dicFileContent);
	}

	/**
	 * 判断是否是BSDictHeader
	 * 
	 * @param data
	 * @return
	 */
	public static boolean isValidHeaderType(byte[] data) {
		return BSKeyValueDictParse.isValidHeaderType(data);
	}

	@Override
	public boolean isExistValue() {
		if (bsKeyValueDictParse == null) {
			return false;
		}
		return bsKeyValueDictParse.isExistValue();
	}

	@Override
	public boolean isInitSucced() {
		if (bsKeyValueDictParse == null) {
			return false;
		}
		return bsKeyValueDictParse.isInitSucced();
	}

	@Override
	public List<String> lSearchKeyAllmatch(String sentence) {

		return new ArrayList<String>();
	}

	@Override
	public List<String> rSearchKeyAllmatch(String sentence) {

		return new ArrayList<String>();
	}

	@Override
	public void searchAllKeyValueMatch(String sentence,
			IDictParseCallback keyValueMatchCallback) {

	}

	@Override
	public List<String> searchAllKeymatch(String sentence) {
		// Returns null, not an empty list, for an empty sentence or inconsistent header lengths;
		// an empty list means the scan ran and matched nothing.
		if (sentence == null || sentence.length() <= 0) {
			return null;
		}
		if (bsKeyValueDictParse == null) {
			return null;
		}
		// 最长名称
		int nameMaxLen = bsKeyValueDictParse.getNameMaxLen();
		// 最短名称
		int nameMinLen = bsKeyValueDictParse.getNameMinLen();

		// 判断文本长度和词典的长度，如果词典的长度最短比输入文本还要长，那么肯定是没有的
		if (nameMinLen > nameMaxLen || nameMaxLen <= 0 || nameMinLen <= 0
				|| nameMinLen > sentence.length()) {
			return null;
		}
		List<String> keyList = new ArrayList<String>();
		for (int i = 0; i < sentence.length(); i++) {
			int keyNameLen = 0;
			// j is the exclusive end, so lengths from nameMinLen up to nameMaxLen are tried. With
			// min 2, max 3 and "abcd" at i=0: j jumps from 0 to 2 ("ab"), then 3 ("abc"), and at
			// j=4 the length 4 exceeds 3 and stops the loop.
			for (int j = i; j <= sentence.length(); j++) {
				keyNameLen = j - i;
				if (keyNameLen > nameMaxLen) { // 已经超过最大长度，就退出查找
					break;
				}
				if (keyNameLen < nameMinLen) {
					// If even the shortest key would run past the end, no substring starting at i
					// can match.
					if (i + nameMinLen <= sentence.length()) {
						j = i + nameMinLen; // 跳过重复计算，从i
											// +nameMinLen这个位置往后扩展长度
					} else {
						break;
					}
				}
				String str_subSentence = sentence.substring(i, j);// substring
																	// a>=x<b
				BSKeyValueDictData item = bsKeyValueDictParse
						.search(str_subSentence);
				// No de-duplication: a key occurring at two positions is added twice.
				if (item != null) {
					keyList.add(str_subSentence);
				}
			}
		}

		return keyList;
	}

	@Override
	public boolean searchKeyIsExist(String key) {
		if (bsKeyValueDictParse == null) {
			return false;
		}
		return bsKeyValueDictParse.searchIsExist(key);
	}

	@Override
	public List<String> searchMaxKeyMatch(String sentence) {
		// Only success callbacks add to the list, so a sentence with no match yields an empty
		// list, never null.
		final List<String> result = new ArrayList<String>();
		this.searchMaxKeyMatch(sentence, new IDictParseCallback() {

			@Override
			public void dicParseMatchKeySuccess(String key, String keyValue,
					int matchIndex) {
				if (key == null || key.length() <= 0) {
					return;
				}
				if (result != null) {
					result.add(key);
				}
			}

			@Override
			public void dicParseMatchKeyFailed() {

			}

		});
		return result;
	}

	@Override
	public void searchMaxKeyValueMatch(String sentence,
			IDictParseCallback keyValueMatchCallback) {

	}

	@Override
	public String searchReturnStringValue(String key) {
		if (bsKeyValueDictParse == null) {
			return "";
		}
		return bsKeyValueDictParse.searchKeyValue(key);
	}

	public void searchMaxKeyMatch(String sentence, IDictParseCallback callback) {
		if (callback == null) {
			return;
		}
		// An empty sentence reports failure, but a missing parser returns without calling the
		// callback at all.
		if (sentence == null || sentence.length() <= 0) {
			callback.dicParseMatchKeyFailed();
			return;
		}
		if (bsKeyValueDictParse == null) {
			return;
		}

		boolean hasFindSucess = false;

		int nameMaxLen = bsKeyValueDictParse.getNameMaxLen();
		int nameMinLen = bsKeyValueDictParse.getNameMinLen();
		if (nameMinLen > nameMaxLen || nameMaxLen <= 0 || nameMinLen <= 0) {
			callback.dicParseMatchKeyFailed();
			return;
		}
		for (int i = 0; i < sentence.length(); i++) {
			int keyNameLen = 0;
			// Lengths are tried longest first, so the first hit at position i is the longest key
			// starting there; lengths running past the sentence end are skipped.
			for (int j = nameMaxLen; j >= nameMinLen; j--) {
				keyNameLen = j;
				if (i + keyNameLen > sentence.length()) {
					continue;
				} else {
					String str_subSentence = sentence.substring(i, i
							+ keyNameLen);
					BSKeyValueDictData dicItem = bsKeyValueDictParse.search(str_subSentence);
					if (dicItem != null) {
						callback.dicParseMatchKeySuccess(str_subSentence,
								dicItem.valueOfKey, i);
						// With the loop's own i++, this moves i to i + j, just past the match: a
						// match of length 3 at i=0 sets i to 2, and the next scan starts at 3.
						i += j - 1;
						hasFindSucess = true;
						break;
					}
				}
			}
		}
		// Failure is reported once, and only when no position in the whole sentence matched.
		if (hasFindSucess == false) {
			callback.dicParseMatchKeyFailed();
		}
	}
}
