/*
 * Plain data holder for three parallel recommendation categories: hotel, sight and food. Each
 * category has a boolean flag and four strings, which are an image plus Kurl, H5url and Appurl
 * values. InitCityRecommendInfo fills it with JsonHelper.fromJson from the response's sortData
 * object and attaches it to a CityRecommendInfo. No field is validated, so callers read whatever
 * the deserialization stored.
 */
package com.vivo.assistant.services.scene.cityrecommendation;

public class CityRecommendChildInfo {
    /**
     * Hotel group: the flag and its four strings belong together. Unless they are set, the flag
     * keeps the Java default of false and the strings stay null.
     */
    private boolean hotel;
    private String hotelImage;
    private String hotelKurl;
    private String hotelH5url;
    private String hotelAppurl;
    /**
     * Sight group, shaped like the hotel group. A false flag with null strings means the category
     * was not filled.
     */
    private boolean sight;
    private String sightImage;
    private String sightKurl;
    private String sightH5url;
    private String sightAppurl;
    /**
     * Food group, the third category with the same flag-plus-four-strings layout. Its defaults are
     * false and null when the deserialized data omits it.
     */
    private boolean food;
    private String foodImage;
    private String foodKurl;
    private String foodH5url;
    private String foodAppurl;

    public boolean isHotel() {
        return hotel;
    }

    public void setHotel(boolean hotel) {
        this.hotel = hotel;
    }

    public String getHotelImage() {
        return hotelImage;
    }

    public void setHotelImage(String hotelImage) {
        this.hotelImage = hotelImage;
    }

    public String getHotelKurl() {
        return hotelKurl;
    }

    public void setHotelKurl(String hotelKurl) {
        this.hotelKurl = hotelKurl;
    }

    public String getHotelH5url() {
        return hotelH5url;
    }

    public void setHotelH5url(String hotelH5url) {
        this.hotelH5url = hotelH5url;
    }

    public String getHotelAppurl() {
        return hotelAppurl;
    }

    public void setHotelAppurl(String hotelAppurl) {
        this.hotelAppurl = hotelAppurl;
    }

    public boolean isSight() {
        return sight;
    }

    public void setSight(boolean sight) {
        this.sight = sight;
    }

    public String getSightImage() {
        return sightImage;
    }

    public void setSightImage(String sightImage) {
        this.sightImage = sightImage;
    }

    public String getSightKurl() {
        return sightKurl;
    }

    public void setSightKurl(String sightKurl) {
        this.sightKurl = sightKurl;
    }

    public String getSightH5url() {
        return sightH5url;
    }

    public void setSightH5url(String sightH5url) {
        this.sightH5url = sightH5url;
    }

    public String getSightAppurl() {
        return sightAppurl;
    }

    public void setSightAppurl(String sightAppurl) {
        this.sightAppurl = sightAppurl;
    }

    public boolean isFood() {
        return food;
    }

    public void setFood(boolean food) {
        this.food = food;
    }

    public String getFoodImage() {
        return foodImage;
    }

    public void setFoodImage(String foodImage) {
        this.foodImage = foodImage;
    }

    public String getFoodKurl() {
        return foodKurl;
    }

    public void setFoodKurl(String foodKurl) {
        this.foodKurl = foodKurl;
    }

    public String getFoodH5url() {
        return foodH5url;
    }

    public void setFoodH5url(String foodH5url) {
        this.foodH5url = foodH5url;
    }

    public String getFoodAppurl() {
        return foodAppurl;
    }

    public void setFoodAppurl(String foodAppurl) {
        this.foodAppurl = foodAppurl;
    }
}
