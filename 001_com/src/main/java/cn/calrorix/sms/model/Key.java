/*
 * Holds one key rule: an idx string used for lookup, a key regex, value-check regexes split on
 * '#', a numeric id, and, when the five-argument constructor is used, rename keys split on '#'.
 * When Parser reports precompile mode, every regex is pushed into StaticUtil's pattern cache at
 * construction. The pattern getters go through that cache on each call.
 */
package cn.calrorix.sms.model;

import cn.calrorix.sms.Main.Parser;
import cn.calrorix.sms.Util.StaticUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

public class Key {

    private String idx;

    private String regex;

    private ArrayList<String> valueCheckRegexs;

    private int regexId;

    private ArrayList<String> renameKeys;


    public Key(String idx, String r, String rvs, int i){

        this.idx = idx;

        this.regex = r;
        if(Parser.isPrecompile()){
            StaticUtil.preFillCache(r);
        }

        this.valueCheckRegexs = new ArrayList<>();
        // String.split drops trailing empty pieces, so "a#b#" gives two regexes, while "a##b"
        // gives three, the middle one empty.
        String[] rvsArray = rvs.split("#"); //re split
        for(int cvs = 0; cvs < rvsArray.length; cvs++){
            valueCheckRegexs.add(rvsArray[cvs]);
            if(Parser.isPrecompile()){
                StaticUtil.preFillCache(rvsArray[cvs]);
            }
        }
        regexId = i;
    }

    public Key(String idx, String r, String rvs,String rks, int i){
        this(idx,r,rvs,i);
        this.renameKeys = new ArrayList<>();
        String[] rksArray = rks.split("#");
        Collections.addAll(this.renameKeys, rksArray);
    }

    public String getIdx() {
        return idx;
    }

    public Pattern getKeyPattern() {
       return  StaticUtil.getPatternCacheIfNotExistThenAdd(this.regex);
    }

    public int getRegexId() {
        return regexId;
    }

    /**
     * Stays null when the four-argument constructor built this key.
     */
    public ArrayList<String> getRenameKeys() {
        return renameKeys;
    }


    /**
     * Builds a new list on every call, one cached Pattern per value-check regex, in the same
     * order.
     */
    public ArrayList<Pattern> getValueCheckPatterns() {
        ArrayList<Pattern> valueCheckPatterns = new ArrayList<>();
        for (String t : valueCheckRegexs) {
            valueCheckPatterns.add(StaticUtil.getPatternCacheIfNotExistThenAdd(t));
        }

        return valueCheckPatterns;
    }

}
