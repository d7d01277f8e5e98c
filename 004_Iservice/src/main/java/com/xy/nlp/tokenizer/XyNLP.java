package com.xy.nlp.tokenizer;

import com.xy.nlp.tokenizer.dictionary.CoreDictionary;
import com.xy.nlp.tokenizer.seg.EntropySegment;
import com.xy.nlp.tokenizer.tokenizer.EntropyTokenizer;
import com.xy.nlp.tokenizer.utility.DictionaryTools;

public class XyNLP
{
    /**
     * A tokenizer over the word dictionary at dicPath, its bigram file beside it (name.ngram.txt
     * for name.txt) and the part-of-speech transition file at trPath. Dictionaries are loaded once
     * per set of paths and shared.
     */
    public static EntropyTokenizer newEntropyTokenizer(String dicPath, String trPath)
    {
        CoreDictionary dictionary = DictionaryTools.loadCoreDic(dicPath, DictionaryTools.ngramPath(dicPath), trPath);
        return new EntropyTokenizer(new EntropySegment(dictionary));
    }
}
