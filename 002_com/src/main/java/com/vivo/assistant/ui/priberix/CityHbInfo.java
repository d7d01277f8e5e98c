package com.vivo.assistant.ui.priberix;

public class CityHbInfo extends BaseHbCardInfo{
    public String city;
    public String scenery1;
    public String scenery2;
    public String hotelText;
    public String foodText;
    public String sceneryText;
    public String cityPicUrl;
    public String province;
    public String logoText;
    /**
     * The has* flags default to false, pairing with hotelText, foodText and sceneryText.
     */
    public boolean hasHotel = false;
    public boolean hasFood = false;
    public boolean hasScenery = false;
}
