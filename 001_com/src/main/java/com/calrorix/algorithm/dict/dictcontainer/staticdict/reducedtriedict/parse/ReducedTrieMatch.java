/*
 * Finds dictionary words inside a string, with a ReducedTrieParse built from a path, stream or
 * byte array doing every key and value lookup. On top of it, the class runs four scans: prefixes,
 * suffixes, forward longest match and every substring. Each scan limits candidate lengths to the
 * dictionary's KeyMinLen..MaxLen range, and gives no matches when either bound is not positive or
 * the minimum exceeds the maximum. Callback scans report each hit with its start index through
 * dicParseMatchKeySuccess, and report a failed search through dicParseMatchKeyFailed.
 */
package com.calrorix.algorithm.dict.dictcontainer.staticdict.reducedtriedict.parse;

import com.calrorix.algorithm.dict.dictcontainer.staticdict.reducedtriedict.triefile.ReducedTrieFile;
import com.calrorix.algorithm.dict.dictsearchmatch.IDictParseCallback;
import com.calrorix.algorithm.dict.dictsearchmatch.IStaticDictWordMatch;

import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class ReducedTrieMatch implements IStaticDictWordMatch {
	/**
	 * 輔助解析類,所有方法由它實現
	 */
	private ReducedTrieParse reducedTrieParse = null;

	/**
	 * 構造函數,可外部訪問，只能給定文件路徑PATH來初始化
	 * 
	 * @param path 解析的詞典文件名稱的全路徑
	 */
	public ReducedTrieMatch(String path) {
		reducedTrieParse = new ReducedTrieParse(path);

	}

	/**
	 * 構造函數,可外部訪問，只能給定文件流來初始化
	 * 
	 * @param is 解析的詞典文件流對像
	 */
	public ReducedTrieMatch(FileInputStream is) {
		reducedTrieParse = new ReducedTrieParse(is);
	}

	/**
	 * 構造函數,可外部訪問，只能給定字節數據來初始化
	 * 
	 * @param pathData 解析的詞典文件字節數據
	 */
	public ReducedTrieMatch(byte[] pathData) {
		reducedTrieParse = new ReducedTrieParse(pathData);
	}

	/**
	 * 判断当前数据是否有效的词典文件数据
	 * @param headData 需要判断的数据
	 * @return true表示数据是有效的词典数据，false表示数据不是有效的词典数据
	 */
	public static boolean isValidHeaderType(byte[] headData)
	{
		// A null array returns false without reaching ReducedTrieFile, and any exception thrown
		// during validation is printed and also yields false.
		if(headData == null) return false;
		try {
			return ReducedTrieFile.isValidHeaderType(headData);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean isExistValue() {
		// With no parser, the dictionary counts as holding no values and as not initialised.
		if (reducedTrieParse == null)
			return false;
		return reducedTrieParse.isExistValue();
	}

	@Override
	public boolean isInitSucced() {
		if (reducedTrieParse == null)
			return false;
		return reducedTrieParse.isInitSucced();
	}

	@Override
	public List<String> lSearchKeyAllmatch(String dest) {
		List<String> list = new ArrayList<String>();

		if (dest == null || dest.length() <= 0)
			return list;
		if (reducedTrieParse.isInitSucced() == false)
			return list;
		int MaxLen = reducedTrieParse.getMaxLen();
		int KeyMinLen = reducedTrieParse.getKeyMinLen();
		if (KeyMinLen > MaxLen || MaxLen <= 0 || KeyMinLen <= 0)
			return list;
		if (KeyMinLen > dest.length())
			return list;
		list = new ArrayList<String>();
		// j is the prefix length and jumps straight to KeyMinLen. For example, with dest "abcde",
		// KeyMinLen 2 and MaxLen 3, it checks "ab" and then "abc", and stops at j=4; hits come
		// shortest first.
		for (int j = 1; j <= dest.length(); j++) {
			if (j > MaxLen) {
				break;
			}
			if (j < KeyMinLen) {
				j = KeyMinLen;
				if (j > dest.length())
					break;
			}
			String outtemp = dest.substring(0, j);
			boolean bexist = reducedTrieParse.searchKeyIsExist(outtemp);
			if (bexist) {
				list.add(outtemp);
			}
		}

		return list;
	}

	@Override
	public List<String> rSearchKeyAllmatch(String dest) {
		List<String> list = new ArrayList<String>();

		if (dest == null || dest.length() <= 0)
			return list;
		if (reducedTrieParse.isInitSucced() == false)
			return list;
		int MaxLen = reducedTrieParse.getMaxLen();
		int KeyMinLen = reducedTrieParse.getKeyMinLen();
		if (KeyMinLen > MaxLen || MaxLen <= 0 || KeyMinLen <= 0)
			return list;
		if (KeyMinLen > dest.length())
			return list;
		list = new ArrayList<String>();
		int j = dest.length();
		// The end stays fixed at dest.length() while the start moves left. With dest "abcde",
		// KeyMinLen 2 and MaxLen 3, it checks "de" and then "cde", and breaks at length 4; shorter
		// suffixes come first.
		for (int i = dest.length() - KeyMinLen; i >= 0; i--) {
			if (j - i > MaxLen) {
				break;
			}
			String outtemp = dest.substring(i, j);
			boolean bexist = reducedTrieParse.searchKeyIsExist(outtemp);
			if (bexist) {
				list.add(outtemp);
			}
		}
		return list;
	}
	public void searchAllKeymatch(String dest, final IDictParseCallback callback) {
		try {
			// Exceptions from the scan are printed and swallowed, so the caller sees only the
			// callback results.
			searchAllKeyValueMatch(dest, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public List<String> searchAllKeymatch(String dest) {
		final List<String> result = new ArrayList<String>();
		if (reducedTrieParse.isInitSucced() == false)
			return result;
		try {
			// The collector ignores value and index and skips empty keys, so keys arrive ordered
			// by start position and then by length.
			searchAllKeyValueMatch(dest, false, new IDictParseCallback() {

				@Override
				public void dicParseMatchKeySuccess(String key, String value,
						int index) {
					if (key == null || key.length() <= 0)
						return;
					if (result != null) {
						result.add(key);
					}
				}

				@Override
				public void dicParseMatchKeyFailed() {

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	
	@Override
	public boolean searchKeyIsExist(String key) {
		if (key == null || key.length() <= 0)
			return false;
		return reducedTrieParse.searchKeyIsExist(key);
	}

	@Override
	public List<String> searchMaxKeyMatch(String dest) {
		final List<String> result = new ArrayList<String>();
		try {
			// Keys only, so result holds the non-overlapping words of a left-to-right
			// longest-match split; the failure callback adds nothing, which leaves result empty.
			searchMaxMatch(dest, false, new IDictParseCallback() {

				@Override
				public void dicParseMatchKeySuccess(String key, String value,
						int index) {
					if (key == null || key.length() <= 0)
						return;
					if (result != null) {
						result.add(key);
					}
				}

				@Override
				public void dicParseMatchKeyFailed() {
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	public void searchMaxKeyMatch(String dest, IDictParseCallback cb) {
		try {
			searchMaxMatch(dest, false, cb);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void searchMaxKeyValueMatch(String dest, IDictParseCallback callback) {
		try {
			searchMaxMatch(dest, true, callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void searchAllKeyValueMatch(String dest,
			IDictParseCallback callback) {
		try {
			searchAllKeyValueMatch(dest, true, callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 正向最大匹配,每個位置取最長的匹配詞,匹配後跳過該詞繼續
	 */
	public void searchMaxMatch(String dest, boolean bgetValue,
			IDictParseCallback callback) throws UnsupportedEncodingException {
		if (callback == null)
			return;
		if (reducedTrieParse.isInitSucced() == false) {
			callback.dicParseMatchKeyFailed();
			return;
		}
		if (dest == null || dest.length() <= 0) {
			callback.dicParseMatchKeyFailed();
			return;
		}
		int MaxLen = reducedTrieParse.getMaxLen();
		int KeyMinLen = reducedTrieParse.getKeyMinLen();
		if (KeyMinLen > MaxLen) {
			callback.dicParseMatchKeyFailed();
			return;
		}
		if (MaxLen <= 0 || KeyMinLen <= 0) {
			callback.dicParseMatchKeyFailed();
			return;
		}
		// Values are looked up only when they are both requested and stored in the dictionary;
		// otherwise existence is tested and the callback gets "" as the value.
		boolean breturn_value = bgetValue & reducedTrieParse.isExistValue();
		boolean bfind = false;
		// At each position the longest length is tried first, and on a hit i is advanced by j-1 so
		// the loop's i++ lands just after the word. With dest "abcd", length range 1..3 and words
		// "ab", "abc", "d", "abc" is reported at 0 and "d" at 3; unmatched characters are passed
		// one at a time.
		for (int i = 0; i < dest.length(); i++) {
			for (int j = MaxLen; j >= KeyMinLen; j--) {
				// continue rather than break, because a shorter length may still fit before the
				// end of dest.
				if (i + j > dest.length())
					continue;
				String outtemp = dest.substring(i, i + j);
				if (breturn_value == true) {
					String value = reducedTrieParse
							.searchReturnStringValue(outtemp);
					if (value == null || value.length() <= 0)
						continue;
					callback.dicParseMatchKeySuccess(outtemp, value, i);
					i += j - 1;
					bfind = true;
					break;
				}
				boolean bexist = reducedTrieParse.searchKeyIsExist(outtemp);
				if (bexist) {
					callback.dicParseMatchKeySuccess(outtemp, "", i);
					i += j - 1;
					bfind = true;
					break;
				}
			}
		}
		// Failure is reported once, only when nothing matched in the whole string.
		if (bfind == false) {
			callback.dicParseMatchKeyFailed();
		}

	}

	/**
	 * 全匹配,列出每個位置開始的所有匹配詞
	 */
	public void searchAllKeyValueMatch(String dest, boolean bgetValue, IDictParseCallback callback)
			throws UnsupportedEncodingException {
		// Unlike searchMaxMatch, these early exits return with no failure callback; a failure is
		// signalled only for bad length bounds or a dest shorter than KeyMinLen.
		if (dest == null || dest.length() <= 0)
			return;
		if (callback == null)
			return;
		if (reducedTrieParse.isInitSucced() == false)
			return;
		int MaxLen = reducedTrieParse.getMaxLen();
		int KeyMinLen = reducedTrieParse.getKeyMinLen();
		if (KeyMinLen > MaxLen || MaxLen <= 0 || KeyMinLen <= 0 || KeyMinLen > dest.length()) {
			callback.dicParseMatchKeyFailed();
			return;
		}

		boolean breturn_value = false;
		breturn_value = bgetValue & reducedTrieParse.isExistValue();
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < dest.length(); i++) {
			// j is the exclusive end and is pushed up to i+KeyMinLen. With dest "abc" and both
			// bounds 2, it checks "ab" at 0 and "bc" at 1; at i=2 the end would be 4, so it
			// breaks.
			for (int j = i; j <= dest.length(); j++) {
				if (j - i > MaxLen)
					break;
				if (j - i < KeyMinLen) {
					j = i + KeyMinLen;
					if (j > dest.length())
						break;
				}
				String outtemp = dest.substring(i, j);

				if (breturn_value == true) {
					String value = reducedTrieParse
							.searchReturnStringValue(outtemp);
					// Empty values are skipped, so in value mode only keys with a non-empty value
					// are reported.
					if (value == null || value.length() <= 0)
						continue;
					list.add(outtemp);
					callback.dicParseMatchKeySuccess(outtemp, value, i);

				} else {
					boolean bexist = reducedTrieParse.searchKeyIsExist(outtemp);
					if (bexist) {
						list.add(outtemp);
						callback.dicParseMatchKeySuccess(outtemp, "", i);
					}
				}
			}
		}

		return;
	}

	@Override
	public String searchReturnStringValue(String key) {
		if (reducedTrieParse == null)
			return null;
		try {
			// Returns null when there is no parser or the lookup throws; the exception is printed,
			// not rethrown.
			return reducedTrieParse.searchReturnStringValue(key);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
