// Stand-in for com.vivo.weathersdk.bean.info.AirBean: the phone maker's weather SDK beans (com.vivo.weathersdk, not served).
// The air quality of a city.
package com.vivo.weathersdk.bean.info;

public class AirBean {

    private int airLevelCode;
    private String airLevel;
    private String aqi;
    private String pm25;
    private String url;

    public AirBean() {
    }

    public AirBean(int airLevelCode, String airLevel, String aqi, String pm25, String url) {
        this.airLevelCode = airLevelCode;
        this.airLevel = airLevel;
        this.aqi = aqi;
        this.pm25 = pm25;
        this.url = url;
    }

    public int getAirLevelCode() {
        return airLevelCode;
    }

    public void setAirLevelCode(int airLevelCode) {
        this.airLevelCode = airLevelCode;
    }

    public String getAirLevel() {
        return airLevel;
    }

    public void setAirLevel(String airLevel) {
        this.airLevel = airLevel;
    }

    public String getAqi() {
        return aqi;
    }

    public void setAqi(String aqi) {
        this.aqi = aqi;
    }

    public String getPm25() {
        return pm25;
    }

    public void setPm25(String pm25) {
        this.pm25 = pm25;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
