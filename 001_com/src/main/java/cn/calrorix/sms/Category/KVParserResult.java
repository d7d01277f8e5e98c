/*
 * Carries the outcome of a key-value parse: an error status that starts as ConsErr.ERR_OK, the
 * subcategory name, and a map of keys to values that keeps insertion order.
 */
package cn.calrorix.sms.Category;

import java.util.LinkedHashMap;

class KVParserResult {
    private Err err;
    private String subCateName; // 子类名
    private LinkedHashMap<String, String> KV;

    public KVParserResult() {
        this.err = ConsErr.ERR_OK;
        KV = new LinkedHashMap<String, String>();
    }

    public Err getErr() {
        return err;
    }

    public LinkedHashMap<String, String> getKV() {
        return KV;
    }

    public String getSubCateName() {
        return subCateName;
    }

    public void setErr(Err err) {
        this.err = err;
    }

    /**
     * Replaces the map reference, so the empty map made by the constructor is dropped.
     */
    public void setKV(LinkedHashMap<String, String> KV) {
        this.KV = KV;
    }

    public void setSubCateName(String subCateName) {
        this.subCateName = subCateName;
    }
}
