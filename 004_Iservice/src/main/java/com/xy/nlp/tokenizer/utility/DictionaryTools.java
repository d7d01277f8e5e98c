package com.xy.nlp.tokenizer.utility;

import com.xy.nlp.tokenizer.dictionary.CoreDictionary;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads the core dictionaries and keeps one copy per set of files, so every tokenizer over the
 * same files shares them.
 */
public class DictionaryTools
{
    private static final Map<String, CoreDictionary> CORE_DICS = new HashMap<String, CoreDictionary>();

    private static String key(String dicPath, String ngramPath, String trPath)
    {
        return dicPath + '\n' + ngramPath + '\n' + trPath;
    }

    /**
     * "dir/smsdic.txt" gives "dir/smsdic.ngram.txt".
     */
    public static String ngramPath(String dicPath)
    {
        return dicPath.endsWith(".txt") ? dicPath.substring(0, dicPath.length() - 4) + ".ngram.txt" : dicPath + ".ngram";
    }

    /**
     * Returns the dictionary of these files, reading them on first use. A file that cannot be read
     * fails with UncheckedIOException.
     */
    public static synchronized CoreDictionary loadCoreDic(String dicPath, String ngramPath, String trPath)
    {
        String key = key(dicPath, ngramPath, trPath);
        CoreDictionary dictionary = CORE_DICS.get(key);
        if (dictionary == null)
        {
            try
            {
                dictionary = CoreDictionary.load(dicPath, ngramPath, trPath);
            }
            catch (IOException e)
            {
                throw new UncheckedIOException(e);
            }
            CORE_DICS.put(key, dictionary);
        }
        return dictionary;
    }

    /**
     * Drops the shared copy of these files; tokenizers still holding it keep working, and the next
     * load reads the files again.
     */
    public static synchronized void removeCoreDic(String dicPath, String ngramPath, String trPath)
    {
        CORE_DICS.remove(key(dicPath, ngramPath, trPath));
    }
}
