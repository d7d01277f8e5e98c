// Stand-in for com.vivo.weathersdk.bean.info.DetailBean: the phone maker's weather SDK beans (com.vivo.weathersdk, not served).
// The detailed current weather (sun times, feel, humidity, wind, pressure).
package com.vivo.weathersdk.bean.info;

public class DetailBean {

    private String sunRise;
    private String sunSet;
    private String bodyTemp;
    private String humidity;
    private String winDir;
    private String winPow;
    private int windLevel;
    private String presure;
    private String moonRise;
    private String moonSet;

    public DetailBean() {
    }

    public DetailBean(String sunRise, String sunSet, String bodyTemp, String humidity, String winDir, String winPow, int windLevel, String presure, String moonRise, String moonSet) {
        this.sunRise = sunRise;
        this.sunSet = sunSet;
        this.bodyTemp = bodyTemp;
        this.humidity = humidity;
        this.winDir = winDir;
        this.winPow = winPow;
        this.windLevel = windLevel;
        this.presure = presure;
        this.moonRise = moonRise;
        this.moonSet = moonSet;
    }

    public DetailBean(String sunRise, String sunSet, String bodyTemp, String humidity, String winDir, String winPow, int windLevel, String presure) {
        this.sunRise = sunRise;
        this.sunSet = sunSet;
        this.bodyTemp = bodyTemp;
        this.humidity = humidity;
        this.winDir = winDir;
        this.winPow = winPow;
        this.windLevel = windLevel;
        this.presure = presure;
    }

    public String getSunRise() {
        return sunRise;
    }

    public void setSunRise(String sunRise) {
        this.sunRise = sunRise;
    }

    public String getSunSet() {
        return sunSet;
    }

    public void setSunSet(String sunSet) {
        this.sunSet = sunSet;
    }

    public String getBodyTemp() {
        return bodyTemp;
    }

    public void setBodyTemp(String bodyTemp) {
        this.bodyTemp = bodyTemp;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getWinDir() {
        return winDir;
    }

    public void setWinDir(String winDir) {
        this.winDir = winDir;
    }

    public String getWinPow() {
        return winPow;
    }

    public void setWinPow(String winPow) {
        this.winPow = winPow;
    }

    public int getWindLevel() {
        return windLevel;
    }

    public void setWindLevel(int windLevel) {
        this.windLevel = windLevel;
    }

    public String getPresure() {
        return presure;
    }

    public void setPresure(String presure) {
        this.presure = presure;
    }

    public String getMoonRise() {
        return moonRise;
    }

    public void setMoonRise(String moonRise) {
        this.moonRise = moonRise;
    }

    public String getMoonSet() {
        return moonSet;
    }

    public void setMoonSet(String moonSet) {
        this.moonSet = moonSet;
    }
}
