/*
 * Plain holder for the nested recommendation details: hotel, food and sight flags, each with an
 * image link and three URLs. It also holds city names, a brief, a cover and the topList entries.
 * InitCityRecommendInfo fills it with GsonTool from the response's sortData string and attaches it
 * to a CityRecommendInfo, and CityRecVpicHbData copies most of its values into its own fields.
 * Every field starts null or false until set.
 */
package com.vivo.assistant.services.scene.cityrecommendation.model;

import java.util.List;

public class CityRecommendChildInfo {
    private String brief;
    /**
     * CityRecVpicHbData copies this into showCity, not into its city field, which comes from the
     * location instead.
     */
    private String city;
    private String cityCover;
    /**
     * The three category flags default to false, so a category missing from the parsed data reads
     * as false.
     */
    private boolean food;
    private String foodAppurl;
    private String foodH5url;
    private String foodImage;
    private String foodKurl;
    private boolean hotel;
    private String hotelAppurl;
    private String hotelH5url;
    private String hotelImage;
    private String hotelKurl;
    private String prefectureLevelCity;
    /**
     * CityRecVpicHbData maps this flag, the sight URLs and the sight image onto its scenery
     * fields.
     */
    private boolean sight;
    private String sightAppurl;
    private String sightH5url;
    private String sightImage;
    private String sightKurl;
    /**
     * Public with no accessors, so callers read and assign the list directly; it is null until
     * something assigns it.
     */
    public List<CityRecommendRankInfo> topList;

    public String getBrief() {
        return this.brief;
    }

    public String getCity() {
        return this.city;
    }

    public String getCityCover() {
        return this.cityCover;
    }


    public String getFoodKurl() {
        return this.foodKurl;
    }

    public String getFoodH5url() {
        return this.foodH5url;
    }

    public String getFoodAppurl() {
        return this.foodAppurl;
    }

    public String getSightKurl() {
        return this.sightKurl;
    }

    public String getSightH5url() {
        return this.sightH5url;
    }

    public String getSightAppurl() {
        return this.sightAppurl;
    }

    public String getHotelKurl() {
        return this.hotelKurl;
    }

    public String getHotelH5url() {
        return this.hotelH5url;
    }

    public String getHotelAppurl() {
        return this.hotelAppurl;
    }

    public String getPrefectureLevelCity() {
        return this.prefectureLevelCity;
    }

    public boolean isHotel() {
        return this.hotel;
    }

    public boolean isSight() {
        return this.sight;
    }

    public boolean isFood() {
        return this.food;
    }

    /**
     * Declared among the methods but an ordinary field; CityRecVpicHbData copies it into its
     * impression flag.
     */
    private boolean whetherSupport;

    public boolean isWhetherSupport() {
        return this.whetherSupport;
    }

    public void setWhetherSupport(boolean whetherSupport) {
        this.whetherSupport = whetherSupport;
    }

    /**
     * Read by CityRecVpicHbData's constructor; the food and sight image getters are used the same
     * way.
     */
    public String getHotelImage() {
        return this.hotelImage;
    }

    public void setHotelImage(String hotelImage) {
        this.hotelImage = hotelImage;
    }

    public String getFoodImage() {
        return this.foodImage;
    }

    public void setFoodImage(String foodImage) {
        this.foodImage = foodImage;
    }

    public String getSightImage() {
        return this.sightImage;
    }

    public void setSightImage(String sightImage) {
        this.sightImage = sightImage;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCover(String cityCover) {
        this.cityCover = cityCover;
    }

    public void setFoodKurl(String foodKurl) {
        this.foodKurl = foodKurl;
    }

    public void setFoodH5url(String foodH5url) {
        this.foodH5url = foodH5url;
    }

    public void setFoodAppurl(String foodAppurl) {
        this.foodAppurl = foodAppurl;
    }

    public void setSightKurl(String sightKurl) {
        this.sightKurl = sightKurl;
    }

    public void setSightH5url(String sightH5url) {
        this.sightH5url = sightH5url;
    }

    public void setSightAppurl(String sightAppurl) {
        this.sightAppurl = sightAppurl;
    }

    public void setHotelKurl(String hotelKurl) {
        this.hotelKurl = hotelKurl;
    }

    public void setHotelH5url(String hotelH5url) {
        this.hotelH5url = hotelH5url;
    }

    public void setHotelAppurl(String hotelAppurl) {
        this.hotelAppurl = hotelAppurl;
    }

    public void setPrefectureLevelCity(String prefectureLevelCity) {
        this.prefectureLevelCity = prefectureLevelCity;
    }

    public void setHotel(boolean hotel) {
        this.hotel = hotel;
    }

    public void setSight(boolean sight) {
        this.sight = sight;
    }

    public void setFood(boolean food) {
        this.food = food;
    }

    /**
     * Logs only the flags and the two city names, leaving URLs, images and the topList out.
     */
    public String toString() {
        return "CityRecommendChildInfo{hotel=" + this.hotel + ", sight=" + this.sight + ", food=" + this.food + ", whetherSupport=" + this.whetherSupport + ", city='" + this.city + '\'' + ", prefectureLevelCity='" + this.prefectureLevelCity + '\'' + '}';
    }
}
