// Stand-in for com.vivo.weathersdk.bean.info.DayBean: the phone maker's weather SDK beans (com.vivo.weathersdk, not served).
// The weather of one day.
package com.vivo.weathersdk.bean.info;

public class DayBean {

    private String date;
    private String week;
    private String highTemp;
    private String lowTemp;
    private String probability;
    private String url;
    private String condition;
    private int icon;
    private int newIcon;
    private String sunrise;
    private String sunset;
    private String moonrise;
    private String moonset;
    private String visibility;
    private String realFeelMin;
    private String realFeelMax;
    private int windDirCode;
    private int windPowerCode;
    private int uvIndexLevel;
    private String aqi;

    public DayBean() {
    }

    public DayBean(String date, String week, String highTemp, String lowTemp, String probability, String url, String condition, int icon, int newIcon, String sunrise, String sunset, String moonrise, String moonset, String visibility, String realFeelMin, String realFeelMax, int windDirCode, int windPowerCode, int uvIndexLevel, String aqi) {
        this.date = date;
        this.week = week;
        this.highTemp = highTemp;
        this.lowTemp = lowTemp;
        this.probability = probability;
        this.url = url;
        this.condition = condition;
        this.icon = icon;
        this.newIcon = newIcon;
        this.sunrise = sunrise;
        this.sunset = sunset;
        this.moonrise = moonrise;
        this.moonset = moonset;
        this.visibility = visibility;
        this.realFeelMin = realFeelMin;
        this.realFeelMax = realFeelMax;
        this.windDirCode = windDirCode;
        this.windPowerCode = windPowerCode;
        this.uvIndexLevel = uvIndexLevel;
        this.aqi = aqi;
    }

    public DayBean(String date, String week, String highTemp, String lowTemp, String probability, String url, String condition, int icon, int newIcon, String sunrise, String sunset, String moonrise, String moonset, String visibility) {
        this.date = date;
        this.week = week;
        this.highTemp = highTemp;
        this.lowTemp = lowTemp;
        this.probability = probability;
        this.url = url;
        this.condition = condition;
        this.icon = icon;
        this.newIcon = newIcon;
        this.sunrise = sunrise;
        this.sunset = sunset;
        this.moonrise = moonrise;
        this.moonset = moonset;
        this.visibility = visibility;
    }

    public DayBean(String date, String week, String highTemp, String lowTemp, String probability, String url, String condition, int icon, int newIcon, String sunrise, String sunset, String moonrise, String moonset) {
        this.date = date;
        this.week = week;
        this.highTemp = highTemp;
        this.lowTemp = lowTemp;
        this.probability = probability;
        this.url = url;
        this.condition = condition;
        this.icon = icon;
        this.newIcon = newIcon;
        this.sunrise = sunrise;
        this.sunset = sunset;
        this.moonrise = moonrise;
        this.moonset = moonset;
    }

    public DayBean(String date, String week, String highTemp, String lowTemp, String probability, String url, String condition, int icon, int newIcon, String sunrise, String sunset) {
        this.date = date;
        this.week = week;
        this.highTemp = highTemp;
        this.lowTemp = lowTemp;
        this.probability = probability;
        this.url = url;
        this.condition = condition;
        this.icon = icon;
        this.newIcon = newIcon;
        this.sunrise = sunrise;
        this.sunset = sunset;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getHighTemp() {
        return highTemp;
    }

    public void setHighTemp(String highTemp) {
        this.highTemp = highTemp;
    }

    public String getLowTemp() {
        return lowTemp;
    }

    public void setLowTemp(String lowTemp) {
        this.lowTemp = lowTemp;
    }

    public String getProbability() {
        return probability;
    }

    public void setProbability(String probability) {
        this.probability = probability;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getNewIcon() {
        return newIcon;
    }

    public void setNewIcon(int newIcon) {
        this.newIcon = newIcon;
    }

    public String getSunrise() {
        return sunrise;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    public String getMoonrise() {
        return moonrise;
    }

    public void setMoonrise(String moonrise) {
        this.moonrise = moonrise;
    }

    public String getMoonset() {
        return moonset;
    }

    public void setMoonset(String moonset) {
        this.moonset = moonset;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public String getRealFeelMin() {
        return realFeelMin;
    }

    public void setRealFeelMin(String realFeelMin) {
        this.realFeelMin = realFeelMin;
    }

    public String getRealFeelMax() {
        return realFeelMax;
    }

    public void setRealFeelMax(String realFeelMax) {
        this.realFeelMax = realFeelMax;
    }

    public int getWindDirCode() {
        return windDirCode;
    }

    public void setWindDirCode(int windDirCode) {
        this.windDirCode = windDirCode;
    }

    public int getWindPowerCode() {
        return windPowerCode;
    }

    public void setWindPowerCode(int windPowerCode) {
        this.windPowerCode = windPowerCode;
    }

    public int getUvIndexLevel() {
        return uvIndexLevel;
    }

    public void setUvIndexLevel(int uvIndexLevel) {
        this.uvIndexLevel = uvIndexLevel;
    }

    public String getAqi() {
        return aqi;
    }

    public void setAqi(String aqi) {
        this.aqi = aqi;
    }
}
