/*
 * Concrete trie with no per-state values: both serialization hooks return null, so save writes no
 * value column.
 */
package cn.calrorix.sms.Ac;

import java.util.StringTokenizer;

public class AhoCorasickDoubleArrayTrieClass<E> extends
		AhoCorasickDoubleArrayTrie<E> {
	@Override
	public E loadData(StringTokenizer st) {
		return null;
	}

	@Override
	public String saveData(Object val) {
		return null;
	}
}
