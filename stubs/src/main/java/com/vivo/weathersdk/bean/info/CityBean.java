// Stand-in for com.vivo.weathersdk.bean.info.CityBean: the phone maker's weather SDK beans (com.vivo.weathersdk, not served).
// A city the weather is kept for.
package com.vivo.weathersdk.bean.info;

public class CityBean {

    private String cityId;
    private String cityName;
    private String timezone;
    private boolean local;
    private boolean recommend;
    private boolean noticeMarked;
    private boolean widgetSelected;
    private String countryCode;
    private String parent_id;
    private String parentCity;
    private String uvIndexUrl;
    private String pm25Url;
    private String added;
    private int uvIndexLevel;

    public CityBean() {
    }

    public CityBean(String cityId, String cityName, String timezone, boolean local, boolean recommend, boolean noticeMarked, boolean widgetSelected, String countryCode, String parent_id, String parentCity, String uvIndexUrl, String pm25Url, String added, int uvIndexLevel) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.timezone = timezone;
        this.local = local;
        this.recommend = recommend;
        this.noticeMarked = noticeMarked;
        this.widgetSelected = widgetSelected;
        this.countryCode = countryCode;
        this.parent_id = parent_id;
        this.parentCity = parentCity;
        this.uvIndexUrl = uvIndexUrl;
        this.pm25Url = pm25Url;
        this.added = added;
        this.uvIndexLevel = uvIndexLevel;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public boolean isNoticeMarked() {
        return noticeMarked;
    }

    public void setNoticeMarked(boolean noticeMarked) {
        this.noticeMarked = noticeMarked;
    }

    public boolean isWidgetSelected() {
        return widgetSelected;
    }

    public void setWidgetSelected(boolean widgetSelected) {
        this.widgetSelected = widgetSelected;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getParentCity() {
        return parentCity;
    }

    public void setParentCity(String parentCity) {
        this.parentCity = parentCity;
    }

    public String getUvIndexUrl() {
        return uvIndexUrl;
    }

    public void setUvIndexUrl(String uvIndexUrl) {
        this.uvIndexUrl = uvIndexUrl;
    }

    public String getPm25Url() {
        return pm25Url;
    }

    public void setPm25Url(String pm25Url) {
        this.pm25Url = pm25Url;
    }

    public String getAdded() {
        return added;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public int getUvIndexLevel() {
        return uvIndexLevel;
    }

    public void setUvIndexLevel(int uvIndexLevel) {
        this.uvIndexLevel = uvIndexLevel;
    }
}
