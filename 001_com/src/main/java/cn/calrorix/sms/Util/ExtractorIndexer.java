/*
 * Indexes Extractor rules by trigger keyword, so search returns only the rules whose keywords
 * occur in a text plus the rules that apply to every text. Rules are registered with add, and
 * build loads each keyword with its rule list into an Aho-Corasick double-array trie. search scans
 * text with that trie, so build has to follow the last keyword add.
 */
package cn.calrorix.sms.Util;

import cn.calrorix.sms.Ac.AhoCorasickDoubleArrayTrieClass;
import cn.calrorix.sms.Regex.Extractor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Extractor索引
 *
 */
public class ExtractorIndexer {

    private List<Extractor> noLimits;
    private AhoCorasickDoubleArrayTrieClass<List<Extractor>> ac;
    private Map<String,List<Extractor>> datas;

    public ExtractorIndexer() {
        noLimits=new ArrayList<>();
       ac = new AhoCorasickDoubleArrayTrieClass<>();
        datas=new HashMap<>();
    }

    public void add(String allowKeys, Extractor regex) {
        // "^" marks a rule with no keyword limit; any other value is split on commas, so
        // add("a,b", ex) lists ex under both a and b.
        if (allowKeys.equals("^")) {
            noLimits.add(regex);
        }else {
            for(final String key:allowKeys.split(",")){
                if (!datas.containsKey(key)) {
                    datas.put(key, new ArrayList<Extractor>() {{
                        add(regex);
                    }});
                }else {
                    datas.get(key).add(regex);
                }
            }
        }

    }

    public boolean build() {
        for(String key :datas.keySet()){
            ac.addKeyword(key);
        }
        int initSize=datas.size();
        ac.init( initSize);
        // build is retried with the size doubled until it succeeds, starting from the number of
        // keywords.
        while (!ac.build()) {
            initSize*=2;
            ac.init(initSize);
        }

        for (Map.Entry<String, List<Extractor>> keywordValuePair : datas.entrySet())
        {
            ac.insertData(keywordValuePair.getKey(), keywordValuePair.getValue());

        }
        return true;
    }

    public List<Extractor> search(String text){
        List<List<Extractor>> all=new ArrayList<>();
        List<String> keyLists=new ArrayList<>();
        ac.parseText(text,keyLists,all);

        Set<String>  filterSet=new HashSet<>();
        List<Extractor> result=new ArrayList<>();
        // Unrestricted rules come first and are neither deduplicated nor recorded in filterSet.
        // Keyword rules follow in parse order, each name kept once, so a rule listed under two
        // keywords that both occur is added only the first time.
        result.addAll(noLimits);

        for (List<Extractor> exs : all) {
            for (Extractor extractor : exs) {
                if (!filterSet.contains(extractor.getName())) {
                    result.add(extractor);
                    filterSet.add(extractor.getName());
                }
            }
        }

        return result;
    }


}
