/*
 * Holds one value rule: an idx string used for lookup, a value regex read through StaticUtil's
 * pattern cache, a numeric id, and optional key names split on '#'. In precompile mode the regex
 * is cached at construction.
 */
package cn.calrorix.sms.model;

import cn.calrorix.sms.Main.Parser;
import cn.calrorix.sms.Util.StaticUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

public class Value {

    private String idx;

    private String regex;

    // null unless given as a '#'-separated list
    private ArrayList<String> keys;

    private int regexId;

    public Value(String idx, String regex, int i){

        this.idx = idx;
        this.regex = regex;
        if(Parser.isPrecompile()){
            StaticUtil.preFillCache(regex);
        }
        this.keys = null;
        this.regexId = i;

    }

    public Value(String idx, String vr, String ks, int i){
        // Runs the three-argument constructor first, which sets keys to null, and then replaces
        // keys with the split list.
        this(idx, vr, i);
        // Trailing empty pieces are dropped by split, so "a#b#" yields two key names.
        String[] ksArray = ks.split("#");
        this.keys = new ArrayList<>();
        Collections.addAll(this.keys, ksArray);
    }

    public String getIdx() {
        return idx;
    }

    public ArrayList<String> getKeys() {
        return keys;
    }

    public int getRegexId() {
        return regexId;
    }

    /**
     * Every call looks up the cache, and compiles and adds the pattern if it is absent.
     */
    public Pattern getValuePattern(){
        return StaticUtil.getPatternCacheIfNotExistThenAdd(regex);
    }

}
