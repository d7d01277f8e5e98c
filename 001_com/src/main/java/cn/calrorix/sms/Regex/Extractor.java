/*
 * Regex-based extraction rule that adds a name, a must-extract flag and a group index to
 * BaseRegex. Every constructor passes its key and keyIndexNumber to the superclass in reversed
 * order, as (keyIndexNumber, key). Where they are not given, delGroupIndex defaults to 0 and
 * mustExtract to false.
 */
package cn.calrorix.sms.Regex;

public class Extractor extends BaseRegex {
    private String name; //名称
    private boolean mustExtract; //是否强制匹配
    private Integer delGroupIndex; //要删掉的分组序号

    public Integer getDelGroupIndex() {
        return delGroupIndex;
    }

    public String getName() {

        return name;
    }

    public boolean isMustExtract() {
        return mustExtract;
    }

    /**
     * The constructors leave name null; ExtractorIndexer.search deduplicates keyword-matched
     * extractors by this name.
     */
    public void setName(String name) {
        this.name = name;
    }

    public Extractor(String key, String keyIndexNumber) {
        super(keyIndexNumber, key);
        this.delGroupIndex=0;
        this.mustExtract = false;

    }

    public Extractor(String key, String keyIndexNumber, Integer delGroupIndex) {
        super(keyIndexNumber, key);
        this.mustExtract = false;
        this.delGroupIndex = delGroupIndex;
    }

    public Extractor(String key, String keyIndexNumber, boolean mustExtract) {
        super(keyIndexNumber, key);
        this.delGroupIndex = 0;
        this.mustExtract = mustExtract;
    }

    public Extractor(String key, String keyIndexNumber,Integer delGroupIndex, boolean mustExtract) {
        super(keyIndexNumber, key);
        this.delGroupIndex=delGroupIndex;
        this.mustExtract = mustExtract;
    }
}
