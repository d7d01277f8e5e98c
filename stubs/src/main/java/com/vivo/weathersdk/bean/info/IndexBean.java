// Stand-in for com.vivo.weathersdk.bean.info.IndexBean: the phone maker's weather SDK beans (com.vivo.weathersdk, not served).
// A living index (e.g. dressing) of the day.
package com.vivo.weathersdk.bean.info;

public class IndexBean {

    private int type;
    private int level;
    private String category;
    private String detail;

    public IndexBean() {
    }

    public IndexBean(int type, int level, String category, String detail) {
        this.type = type;
        this.level = level;
        this.category = category;
        this.detail = detail;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
