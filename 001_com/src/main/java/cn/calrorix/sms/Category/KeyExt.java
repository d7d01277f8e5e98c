/*
 * Extends Ext for a matched key. str1 holds the key as found in the text and str2 the key it is
 * reported under. It also keeps the id of the regex that matched and optional value-check
 * patterns, whose compiled forms come from the StaticUtil pattern cache.
 */
package cn.calrorix.sms.Category;

import cn.calrorix.sms.Util.StaticUtil;

import java.util.ArrayList;
import java.util.regex.Pattern;

class KeyExt extends Ext {
    // 值校验用的正则
    private ArrayList<String> valueCheckPatterns = new ArrayList<>();

    /**
     * str1 and str2 both start as key. A null valueCheck leaves the list empty, so
     * getValueCheckPattern then returns an empty list.
     */
    public KeyExt(String key, int startPos, int endPos, String valueCheck, int regexId) {
        super();
        this.startPos = startPos;
        this.endPos = endPos;
        this.str1 = key;
        this.str2 = key;
        if (valueCheck != null)
            valueCheckPatterns.add(valueCheck);
        this.regexId = regexId;
    }

    /**
     * Same ordering as Ext, but the argument must be a KeyExt.
     */
    @Override
    public int compareTo(Object o) {
        KeyExt extObj = (KeyExt) o;
        if (startPos == extObj.startPos) {
            if (extObj.endPos == endPos) {
                return extObj.getStr2().length() - str2.length();
            }
            return extObj.endPos - endPos;
        }
        return startPos - extObj.startPos;
    }

    public String getOriKey() {
        return str1;
    }

    public String getRealKey() {
        return str2;
    }

    public ArrayList<Pattern> getValueCheckPattern() {

        // Builds a new list on each call and takes each Pattern from the cache instead of
        // compiling it here.
        ArrayList<Pattern> valueCheckPatternArrayList = new ArrayList<Pattern>();
        for (String valueCheckPattern : valueCheckPatterns) {
            valueCheckPatternArrayList.add(StaticUtil.getPatternCacheIfNotExistThenAdd(valueCheckPattern));
        }
        return valueCheckPatternArrayList;
    }

    public ArrayList<String> getValueCheckPatterns() {
        return valueCheckPatterns;
    }

    /**
     * Delegates to the other constructor, then replaces str2 with realKey, so the found key and
     * the reported key can differ.
     */
    public KeyExt(String key, String realKey, int startPos, int endPos, String valueCheck, int regexId) {
        this(key, startPos, endPos, valueCheck, regexId);
        this.str2 = realKey;
    }
}
