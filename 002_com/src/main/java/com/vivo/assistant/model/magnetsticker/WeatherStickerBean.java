/*
 * Weather sticker data of type 5, with public fields for the place, condition, temperatures, icon,
 * alert, day and location flags, unit, umbrella text and two fallback texts. Both constructors
 * first reset every field, so the no-argument form leaves no string null. The long constructor
 * then overwrites nine of the fields.
 */
package com.vivo.assistant.model.magnetsticker;

import java.io.Serializable;

public class WeatherStickerBean extends MagnetStickerBean implements Serializable {
    /**
     * This fixed serial version lets serialized instances still load after compatible changes to
     * the class.
     */
    private static final long serialVersionUID = 2682056165909567526L;
    public String alertMsg;
    public String bringUmbrella;
    public String chooseCity;
    public String condition;
    public String currentTemp;
    public int icon;
    public String noDataText;
    public String highTemp;
    public int isDay;
    public int isLBS;
    public String lowTemp;
    public String location;
    public String temUnit;

    public WeatherStickerBean() {
        this.location = "";
        this.condition = "";
        this.currentTemp = "";
        this.lowTemp = "";
        this.highTemp = "";
        // The icon starts at -1 and not 0, while the two flags start at 0.
        this.icon = -1;
        this.alertMsg = "";
        this.isLBS = 0;
        this.isDay = 0;
        this.noDataText = "";
        this.chooseCity = "";
        this.bringUmbrella = "";
        this.temUnit = "";
    }

    public WeatherStickerBean(String location, String condition, String currentTemp, String lowTemp, String highTemp, int icon, String alertMsg, int isLBS, int isDay) {
        this.location = "";
        this.condition = "";
        this.currentTemp = "";
        this.lowTemp = "";
        this.highTemp = "";
        this.icon = -1;
        this.alertMsg = "";
        this.isLBS = 0;
        this.isDay = 0;
        this.noDataText = "";
        this.chooseCity = "";
        this.bringUmbrella = "";
        this.temUnit = "";
        // Arguments are stored as given, so a null argument makes its field null despite the reset
        // above. noDataText, chooseCity, bringUmbrella and temUnit keep their empty defaults.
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
     * Only the two fallback texts change here; every weather value stays as it was.
     */
    public void setDefaultText(String noDataText, String cityText) {
        this.noDataText = noDataText;
        this.chooseCity = cityText;
    }

    public Integer getStickerType() {
        return Integer.valueOf(5);
    }
}
