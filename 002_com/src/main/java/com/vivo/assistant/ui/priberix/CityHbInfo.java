/*
 * Card data for a city card, with texts and images for hotel, food, scenery and reading entries
 * and a flag for each, all false by default.
 */
package com.vivo.assistant.ui.priberix;

public class CityHbInfo extends BaseHbCardInfo {
    public String city;
    public String cityPicUrl;
    public String foodImage;
    public String foodText;
    public String hotelImage;
    public String hotelText;
    public String logoText;
    public String province;
    public String readText;
    public String scenery1;
    public String scenery2;
    public String sceneryImage;
    public String sceneryText;
    public String showCity;
    public boolean hasHotel = false;
    public boolean hasScenery = false;
    public boolean hasFood = false;
    public boolean hasRead = false;

    // Number of available entries among hotel, food and scenery.
    public int isUseEnter() {
        // Adds one for each of hasHotel, hasFood and hasScenery that is true, giving 0 to 3;
        // hasRead is not counted. With hotel and scenery set and food not, i is 1, stays 1, and 2
        // is returned.
        boolean z = this.hasHotel;
        int i = z ? 1 : 0;
        if (this.hasFood) {
            i++;
        }
        return this.hasScenery ? i + 1 : i;
    }
}
