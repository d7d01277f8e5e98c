/*
 * Concrete trie with no payload: loadData and saveData return null, so saved rows have no payload
 * column and loaded states keep null data.
 */
package com.calrorix.mljava.algorithm;

import java.util.StringTokenizer;

public class AhoCorasickDoubleArrayTrieClass extends AhoCorasickDoubleArrayTrie<Object> {
    public AhoCorasickDoubleArrayTrieClass() {
        super();
    }

    @Override
    public Object loadData(StringTokenizer token) {
        return null;
    }

    @Override
    public String saveData(Object obj) {
        return null;
    }


}
