/*
 * Keeps trie values as strings: saveData stores them unchanged, and loadData reads one token per
 * value, decoding it only when the inherited newModel flag is set.
 */
package com.calrorix.android.ac;

import com.calrorix.mljava.algorithm.AhoCorasickDoubleArrayTrie;

import java.util.StringTokenizer;

public class SmsStandardParserAc extends AhoCorasickDoubleArrayTrie<String> {

    @Override
    public String saveData(String data) {
        return data;
    }

    @Override
    public String loadData(StringTokenizer tokenizer) {
        if (!newModel) {
            return tokenizer.nextToken();
        }
        // new model need to decode the string
        decode(tokenizer.nextToken(), retStr);
        return retStr.toString();
    }
}
