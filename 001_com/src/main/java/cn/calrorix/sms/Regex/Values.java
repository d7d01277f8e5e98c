/*
 * Describes one value slot: the text first matched, the text to show, an optional list of
 * alternatives, and flags for multiplicity and display. Fields a constructor does not take keep
 * their defaults: isMulti and isShow stay true, valueIndex stays 1, and keyIndex and tag stay
 * null. The one-argument and (defaultText, values) constructors copy defaultText into showText.
 */
package cn.calrorix.sms.Regex;

import java.util.List;

public class Values{
    private boolean isMulti=true; //是否支持多个值
    private boolean isShow=true; //是否展示在结果上
    private String defaultText; //初始匹配值
    private String showText; //展示的文本
    private Integer valueIndex=1;//替换第几组分组
    private String keyIndex; //该值的key_index

    private String tag; //标签

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }

    /**
     * Left null by the constructors that take no list.
     */
    private List<String> values; //对应的值集合
    public Values(String defaultText, String showText, List<String> values) {
        this.defaultText = defaultText;
        this.showText = showText;
        this.values = values;
    }

    public Values(String defaultText, List<String> values) {
        this.defaultText = defaultText;
        this.showText = defaultText;
        this.values = values;
    }

    public Values(String defaultText) {
        this.defaultText = defaultText;
        this.showText = defaultText;
    }

    public Values(String defaultText, String showText, List<String> values, boolean isShow, boolean isMulti, String key_index, Integer valueIndex) {
        this.defaultText = defaultText;
        this.isMulti=isMulti;
        this.isShow=isShow;
        this.showText=showText;
        this.keyIndex=key_index;
        this.valueIndex=valueIndex;
        this.values=values;
    }

    public Values(String defaultText, String showText) {
        this.defaultText = defaultText;
        this.showText = showText;
    }

    public String getDefaultText() {
        return defaultText;
    }

    public String getKeyIndex() {
        return keyIndex;
    }

    public String getShowText() {
        return showText;
    }

    public Integer getValueIndex() {
        return valueIndex;
    }

    public boolean isMulti() {
        return isMulti;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
    }

    public void setIsMulti(boolean multi) {
        isMulti = multi;
    }

    public void setIsShow(boolean show) {
        isShow = show;
    }

    public void setKeyIndex(String keyIndex) {
        this.keyIndex = keyIndex;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public void setValueIndex(Integer valueIndex) {
        this.valueIndex = valueIndex;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public String toString() {
        // Only showText and values appear in the output.
        return "Values{"+"showText='"+showText+"', values="+values+'}';
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Values values = (Values) o;

        if (isShow != values.isShow) return false;
        if (isMulti != values.isMulti) return false;
        if (defaultText != null ? !defaultText.equals(values.defaultText) : values.defaultText != null)
            return false;
        return showText != null ? showText.equals(values.showText) : values.showText == null;
    }

    @Override
    public int hashCode() {
        int result = (isShow ? 1 : 0);
        result = 31 * result + (isMulti ? 1 : 0);
        result = 31 * result + (defaultText != null ? defaultText.hashCode() : 0);
        result = 31 * result + (showText != null ? showText.hashCode() : 0);
        return result;
    }
}
