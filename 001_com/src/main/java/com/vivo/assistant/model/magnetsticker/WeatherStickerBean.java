/*
 * Serializable weather sticker holding the weather fields copied from WeatherInfo, with isLBS and
 * isDay in the same int encoding. It adds display texts for the no-data case, the city prompt and
 * the temperature unit. Its sticker type is 5, so under the base equals any two weather stickers
 * compare equal.
 */
package com.vivo.assistant.model.magnetsticker;

import java.io.Serializable;

public class WeatherStickerBean extends MagnetStickerBean implements Serializable {
    private static final long serialVersionUID = 2682056165909567526L;
    public  String location = "";
    public  String condition = "";
    public  String currentTemp = "";
    public  String lowTemp = "";
    public  String highTemp = "";
    public int icon = -1;
    public  String alertMsg = "";
    public int isLBS = 0;
    public int isDay = 0;
    public String noDataText="";
    public String chooseCity="";
    public String bringUmbrella="";
    public String temUnit="";

    public WeatherStickerBean(){

    }

    public WeatherStickerBean(String location, String condition, String currentTemp, String lowTemp, String highTemp, int icon, String alertMsg, int isLBS, int isDay) {
        this.location = location;
        this.condition = condition;
        this.currentTemp = currentTemp;
        this.lowTemp = lowTemp;
        this.highTemp = highTemp;
        this.icon = icon;
        this.alertMsg = alertMsg;
        this.isLBS = isLBS;
        this.isDay = isDay;
    }

    /**
     * Sets the three fallback texts in one call and leaves bringUmbrella untouched.
     */
    public void setDefaultText(String noData,String choose,String temUnit){
        noDataText = noData;
        chooseCity = choose;
        this.temUnit = temUnit;
    }

    @Override
    public Integer getStickerType() {
        return MagnetStickerBean.TYPE_WEATHER_STICKER;
    }
}
