/*
 * Regex rule for a subcategory that stores its code, subtitle, key list and order as strings on
 * top of BaseRegex; the constructor forwards (keyIndexNumber, key) to the superclass. subCateOrder
 * is not set by the constructor and stays null until setSubCateOrder is called.
 */
package cn.calrorix.sms.Regex;

public class SubCategory extends BaseRegex {
    private String code; //类别码
    private String subTitle;//子类别名称
    private String keyList; //key列表
    private String order; //排序
    private String subCateOrder; //子类别排序

    public SubCategory(String key, String keyList, String keyIndexNumber, String subTitle, String code, String order) {
        super(keyIndexNumber, key);
        this.code = code;
        this.order = order;
        this.subTitle = subTitle;
        this.keyList = keyList;
    }

    public String getCode() {
        return code;
    }

    public String getKeyList() {
        return keyList;
    }

    public String getOrder() {
        return order;
    }

    public String getSubCateOrder() {
        return subCateOrder;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSubCateOrder(String subCateOrder) {
        this.subCateOrder = subCateOrder;
    }


}
