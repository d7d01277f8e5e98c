// Stand-in for com.vivo.weathersdk.bean.info.LiveBean: the phone maker's weather SDK beans (com.vivo.weathersdk, not served).
// The current weather of a city.
package com.vivo.weathersdk.bean.info;

public class LiveBean {

    private String condition;
    private String temp;
    private int icon;
    private int background;
    private String realtime;
    private String mobilelink;
    private String lastTemp;
    private String currentdate;
    private String countryName;
    private int new_bg;
    private String lastUpdateTime;
    private int invalid;
    private String conditionCode;
    private int uvIndex;
    private int liveNewIcon;

    public LiveBean() {
    }

    public LiveBean(String condition, String temp, int icon, int background, String realtime, String mobilelink, String lastTemp, String currentdate, String countryName, int new_bg, String lastUpdateTime, int invalid, String conditionCode, int uvIndex, int liveNewIcon) {
        this.condition = condition;
        this.temp = temp;
        this.icon = icon;
        this.background = background;
        this.realtime = realtime;
        this.mobilelink = mobilelink;
        this.lastTemp = lastTemp;
        this.currentdate = currentdate;
        this.countryName = countryName;
        this.new_bg = new_bg;
        this.lastUpdateTime = lastUpdateTime;
        this.invalid = invalid;
        this.conditionCode = conditionCode;
        this.uvIndex = uvIndex;
        this.liveNewIcon = liveNewIcon;
    }

    public LiveBean(String condition, String temp, int icon, int background, String realtime, String mobilelink, int liveNewIcon) {
        this.condition = condition;
        this.temp = temp;
        this.icon = icon;
        this.background = background;
        this.realtime = realtime;
        this.mobilelink = mobilelink;
        this.liveNewIcon = liveNewIcon;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public String getRealtime() {
        return realtime;
    }

    public void setRealtime(String realtime) {
        this.realtime = realtime;
    }

    public String getMobilelink() {
        return mobilelink;
    }

    public void setMobilelink(String mobilelink) {
        this.mobilelink = mobilelink;
    }

    /** Link of the weather page of this city (the mobilelink column). */
    public String getUrl() {
        return mobilelink;
    }

    public String getLastTemp() {
        return lastTemp;
    }

    public void setLastTemp(String lastTemp) {
        this.lastTemp = lastTemp;
    }

    public String getCurrentdate() {
        return currentdate;
    }

    public void setCurrentdate(String currentdate) {
        this.currentdate = currentdate;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public int getNew_bg() {
        return new_bg;
    }

    public void setNew_bg(int new_bg) {
        this.new_bg = new_bg;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public int getInvalid() {
        return invalid;
    }

    public void setInvalid(int invalid) {
        this.invalid = invalid;
    }

    public String getConditionCode() {
        return conditionCode;
    }

    public void setConditionCode(String conditionCode) {
        this.conditionCode = conditionCode;
    }

    public int getUvIndex() {
        return uvIndex;
    }

    public void setUvIndex(int uvIndex) {
        this.uvIndex = uvIndex;
    }

    public int getLiveNewIcon() {
        return liveNewIcon;
    }

    public void setLiveNewIcon(int liveNewIcon) {
        this.liveNewIcon = liveNewIcon;
    }
}
