/*
 * Groups the keys and values of one sub-category and picks the ones that apply to an input string.
 * setKeys and setValues split entries with idx "^" into always-applied lists and track the
 * shortest and longest idx. buildIdxModel then maps each idx to positions, with keys first and
 * values after them. searchKeyAllmatch scans every substring whose length lies within those bounds
 * and gathers the position lists of those found in the map. getValidKeys and getValidValue take
 * the always-applied entries and then the matched positions of their own kind, dropping repeats.
 * buildIdxModel must run after both setters, or lookups see an empty or partial map.
 */
package cn.calrorix.sms.model;

import cn.calrorix.sms.Main.Parser;
import cn.calrorix.sms.Util.StaticUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class SubCate {

    private String classifier;

    private String code;

    private String subCateName;

    private String subTitle;

    private boolean isOnline = false;

    // keys looked up by their idx
    private ArrayList<Key> keys = new ArrayList<Key>();

    // keys with idx "^", always applied
    private ArrayList<Key> conKeys = new ArrayList<Key>();

    // values looked up by their idx
    private ArrayList<Value> values = new ArrayList<Value>();

    // values with idx "^", always applied
    private ArrayList<Value> conValues = new ArrayList<Value>();

    ////////////////////////////////////////////////////////////////////////
    // map each idx to the positions of its keys and values;
    // value positions are offset by keys.size()
    ////////////////////////////////////////////////////////////////////////
    public boolean buildIdxModel(){
        // Appends to any lists already in the map, so a second call stores every position twice;
        // the callers' dedup sets hide this in their results.
        for (int i =0 ; i< keys.size(); i++) {
            Key t = keys.get(i);
            if(!stringArrayListMap.containsKey(t.getIdx())){
                stringArrayListMap.put(t.getIdx(), new ArrayList<>());
            }
            stringArrayListMap.get(t.getIdx()).add(i);
        }
        for(int i = 0; i<values.size(); i++){
            Value t = values.get(i);
            if(!stringArrayListMap.containsKey(t.getIdx())){
                stringArrayListMap.put(t.getIdx(), new ArrayList<>());
            }
            // Value positions sit after all key positions: with 3 keys, value 0 is stored as 3 and
            // value 2 as 5.
            stringArrayListMap.get(t.getIdx()).add(keys.size() + i);
        }
        return true;
    }

    // build map here
    private Map<String, ArrayList<Integer>> stringArrayListMap = new HashMap<>();
    /**
     * Updated by both setters, including "^" entries, so a "^" idx pulls the minimum down to 1.
     */
    private int maxMatchLength = 0;
    /**
     * Starts high so the first idx length seen replaces it; if no entries are ever set, min stays
     * above max and searches return nothing.
     */
    private int minMatchLength = 9999999;


    ////////////////////////////////////////////////////////////////////////
    public Pattern getClassifier() {
        return StaticUtil.getPatternCacheIfNotExistThenAdd(classifier);
    }

    public String getCode() {
        return code;
    }

    public ArrayList<Key> getConKeys() {
        return conKeys;
    }

    public ArrayList<Value> getConValues() {
        return conValues;
    }

    public boolean getIsOnline() {
        return isOnline;
    }

    public ArrayList<Key> getKeys() {
        return keys;
    }

    public String getSubCateName() {
        return subCateName;
    }

    public String getSubTitle() {
        return subTitle;
    }

    /**
     * Result order is the always-applied keys, then matched keys in the order their substrings
     * were found, each key once.
     */
    public ArrayList<Key> getValidKeys(String e) {
        ArrayList<Key> validKeys = new ArrayList<Key>();

        // start with con
        for (Key t: conKeys) {
            validKeys.add(t);
        }

        List<String> matchList = new LinkedList<>();
        List<ArrayList<Integer>> matchedIndexs = new LinkedList<>();
        searchKeyAllmatch(e,matchList, matchedIndexs);

        // remove repeated
        Set<Integer> judgeMap = new HashSet<>();
        for (ArrayList<Integer> t: matchedIndexs) {
            for(Integer s: t){
                // Positions at or past keys.size() belong to values and are skipped here.
                if(s>=keys.size()){
                    continue;
                }
                if(!judgeMap.contains(s)){
                    judgeMap.add(s);
                    validKeys.add(keys.get(s));
                }
            }
        }

        return validKeys;
    }

    public ArrayList<Value> getValidValue(String e) {
        ArrayList<Value> validValues = new ArrayList<Value>();
        // start with con
        for (Value t: conValues) {
            validValues.add(t);
        }

        List<String> matchList = new LinkedList<>();
        List<ArrayList<Integer>> matchedIndexs = new LinkedList<>();
        searchKeyAllmatch(e,matchList, matchedIndexs);

        // remove repeated
        Set<Integer> judgeMap = new HashSet<>();
        for (ArrayList<Integer> t: matchedIndexs) {
            for (Integer s: t){
                // Only value positions are used; subtracting keys.size() turns the shared position
                // back into an index into values.
                if(s>=keys.size()){
                    if(!judgeMap.contains(s)){
                        judgeMap.add(s);
                        validValues.add(values.get(s-keys.size()));
                    }
                }
            }
        }

        return validValues;
    }

    public ArrayList<Value> getValues(){
        return values;
    }


    // collects every substring of input that is a known idx, with its positions;
    // the returned list is always empty
    public ArrayList<Key> searchKeyAllmatch(final String input, final List<String> matchList, final List<ArrayList<Integer>> allValidIdx){
        ArrayList<Key> validKeyIdx = new ArrayList<Key>();
        if(input == null || input.length() <= 0){
            return validKeyIdx;
        }
        // Also stops when no entry has been set, since min would still exceed max.
        if(minMatchLength > maxMatchLength || maxMatchLength <=0 || minMatchLength <=0 ){
            return validKeyIdx;
        }
        int length = input.length();
        if(minMatchLength > length){
            return validKeyIdx;
        }
        int i = 0, j;
        // i : start index; j: end index
        for(;i < length;i++){
            for(j = i + 1 ;j <=length; j++){
                int lent = j-i;
                if(lent > maxMatchLength){
                    break;
                }
                // Jumps ahead so the next tried substring has exactly the minimum length: with min
                // 3 and i 0, j becomes 2 and the loop's j++ makes it 3.
                if(lent < minMatchLength){
                    j = i + minMatchLength -1;
                    // Stops when even a minimum-length substring from i would run past the end of
                    // the input.
                    if(j > length)
                        break;

                    continue;
                }
                String sub = input.substring(i,j);
                // Keys and values share one map, so a hit may carry positions of both kinds.
                ArrayList<Integer> tmpIds = stringArrayListMap.get(sub);
                if(tmpIds!= null && tmpIds.size() > 0){
                    // The same position list may be added more than once when its idx appears at
                    // several places in the input.
                    allValidIdx.add(tmpIds);
                    matchList.add(sub);
                }
            }
        }

        return validKeyIdx;
    }
    ////////////////////////////////////////////////////////////////////////


    ////////////////////////////////////////////////////////////////////////
    public void setClassifier(String rev) {
        this.classifier = rev;
        // Precompile mode puts the classifier regex into the pattern cache now rather than on the
        // first getClassifier call.
        if (Parser.isPrecompile()) {
            StaticUtil.preFillCache(rev);
        }
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Appends to the current lists rather than replacing them.
     */
    public void setKeys(ArrayList<Key> keys) {
        for (Key t: keys) {
            String idx = t.getIdx();
            if(idx.length() > maxMatchLength){
                maxMatchLength = idx.length();
            }
            if(idx.length() < minMatchLength){
                minMatchLength = idx.length();
            }
            if(idx.equals("^")){
                conKeys.add(t);
            }else{
                this.keys.add(t);
            }
        }
    }

    public void setOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public void setSubCateName(String subCateName) {
        this.subCateName = subCateName;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * Like setKeys, appends and widens the idx length bounds; values with idx "^" go to conValues.
     */
    public void setValues(ArrayList<Value> values) {
        for (Value t: values) {
            String idx = t.getIdx();

            if(idx.length() > maxMatchLength){
                maxMatchLength = idx.length();
            }
            if(idx.length() < minMatchLength){
                minMatchLength = idx.length();
            }
            if(idx.equals("^")){
                conValues.add(t);
            }else{
                this.values.add(t);
            }
        }
    }
}
