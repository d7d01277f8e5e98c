/*
 * Holds one parse result as plain mutable state. Each setter stores the given object itself, and
 * each getter returns the stored one, so a caller that fills the maps from getResult, getPosition
 * or getPosIndex writes straight into this instance.
 */
package cn.calrorix.sms.Entity;

import cn.calrorix.sms.Regex.Values;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * What a category parser recognised in one message: category, sub-category with its code and
 * title, the extracted fields (label to values) in message order, the subtitle field, and where
 * each label stands in the message (label to position, and position to label).
 */
public class Recognition {
    private String category;
    private String subCategory;
    private String code;
    private String title;
    private Values subTitle;
    /**
     * A LinkedHashMap keeps labels in the order they were put in. setResult swaps in whatever map
     * it is given, and that map then decides the order.
     */
    private Map<String, Values> result = new LinkedHashMap<String, Values>();
    private Map<String, Integer> position = new HashMap<String, Integer>();
    /**
     * As a TreeMap, its keys come out in ascending position: labels put at 12 and then at 3
     * iterate as 3, then 12.
     */
    private TreeMap<Integer, String> posIndex = new TreeMap<Integer, String>();

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Values getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(Values subTitle) {
        this.subTitle = subTitle;
    }

    public Map<String, Values> getResult() {
        return result;
    }

    public void setResult(Map<String, Values> result) {
        this.result = result;
    }

    public Map<String, Integer> getPosition() {
        return position;
    }

    public void setPosition(Map<String, Integer> position) {
        this.position = position;
    }

    public TreeMap<Integer, String> getPosIndex() {
        return posIndex;
    }

    public void setPosIndex(TreeMap<Integer, String> posIndex) {
        this.posIndex = posIndex;
    }

    @Override
    public String toString() {
        // Leaves out subTitle, position and posIndex.
        return "category: " + category + " subCategory: " + subCategory + " code: " + code + " title: " + title
                + " result: " + result;
    }
}
