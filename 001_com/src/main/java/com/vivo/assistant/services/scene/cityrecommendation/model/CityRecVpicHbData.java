/*
 * Flattens a CityRecommendInfo, its CityRecommendChildInfo and a CityAndProvince into one object
 * of URLs, image links, flags and names, copied once in the constructor. District values come from
 * the parent info and hotel, food and sight values from the child info. The rank URLs are computed
 * through CityRecRankHelper, and city and province come from the location argument. Anything whose
 * source is null stays null or false. The setters only overwrite single values afterwards and
 * never recompute derived ones.
 */
package com.vivo.assistant.services.scene.cityrecommendation.model;

import com.vivo.assistant.services.scene.cityrecommendation.CityRecRankHelper;
import com.vivo.assistant.services.scene.cityrecommendation.location.CityAndProvince;

public class CityRecVpicHbData {
    /**
     * Filled only from the CityAndProvince argument, so it can differ from showCity, which comes
     * from the recommendation's child info.
     */
    private String city;
    private String districtAppurl;
    private String districtH5url;
    private String districtImage;
    private String districtKurl;
    private String foodAppurl;
    private String foodH5url;
    private String foodKurl;
    private String hotelAppurl;
    private String hotelH5url;
    private String hotelKurl;
    /**
     * Stays null without child info; with child info the constructor sets it to an empty string,
     * so a URL appears only through setImpressionUrl.
     */
    private String impressionUrl;
    private String province;
    /**
     * The rank fields are not copied from a child-info field; each is returned by
     * CityRecRankHelper for the whole child info, with the Kurl ones coming from its QuickAppUrl
     * methods.
     */
    private String rankFoodAppurl;
    private String rankFoodH5url;
    private String rankFoodKurl;
    private String rankHotelAppurl;
    private String rankHotelH5url;
    private String rankHotelKurl;
    private String rankSceneryAppurl;
    private String rankSceneryH5url;
    private String rankSceneryKurl;
    /**
     * The scenery fields are filled from the child info's sight getters, so scenery here and sight
     * there name the same data.
     */
    private String sceneryAppurl;
    private String sceneryH5url;
    private String sceneryKurl;
    private String showCity;
    private String sight1Name;
    private String sight2Name;

    /**
     * All four flags stay false when the constructor gets no child info, so such an object reports
     * no hotel, food, scenery or impression.
     */
    private boolean food;
    private boolean hotel;
    /**
     * Copied from the child info's whetherSupport flag.
     */
    private boolean impression;
    private boolean scenery;

    private String hotelImage;

    private String foodImage;

    private String sightImage;

    /**
     * Either argument may be null, and each is checked on its own. For example, with
     * cityRecommendInfo present but no child info, only the four district values are set, while
     * city and province still come from mCity.
     */
    public CityRecVpicHbData(CityRecommendInfo cityRecommendInfo, CityAndProvince mCity) {

        if (cityRecommendInfo != null) {
            // District values are read before the child-info check because they live on the parent
            // info itself.
            this.districtImage = cityRecommendInfo.getDistrictImage();
            this.districtKurl = cityRecommendInfo.getDistrictKurl();
            this.districtH5url = cityRecommendInfo.getDistrictH5url();
            this.districtAppurl = cityRecommendInfo.getDistrictAppurl();
            // Everything below depends on the nested child info, which InitCityRecommendInfo sets
            // from the response's sortData object.
            CityRecommendChildInfo childInfo = cityRecommendInfo.getCityRecommendChildInfo();
            if (childInfo != null) {
                this.hotel = childInfo.isHotel();
                this.food = childInfo.isFood();
                this.scenery = childInfo.isSight();
                this.impression = childInfo.isWhetherSupport();
                this.hotelKurl = childInfo.getHotelKurl();
                this.hotelH5url = childInfo.getHotelH5url();
                this.hotelAppurl = childInfo.getHotelAppurl();
                this.sceneryKurl = childInfo.getSightKurl();
                this.sceneryH5url = childInfo.getSightH5url();
                this.sceneryAppurl = childInfo.getSightAppurl();
                this.foodKurl = childInfo.getFoodKurl();
                this.foodH5url = childInfo.getFoodH5url();
                this.foodAppurl = childInfo.getFoodAppurl();
                this.showCity = childInfo.getCity();
                this.impressionUrl = "";
                // Each rank URL is whatever CityRecRankHelper returns for this child info, with
                // one method per category and link kind.
                this.rankFoodAppurl = CityRecRankHelper.getFoodRankAppUrl(childInfo);
                this.rankFoodH5url = CityRecRankHelper.getFoodRankH5Url(childInfo);
                this.rankFoodKurl = CityRecRankHelper.getFoodRankQuickAppUrl(childInfo);
                this.rankHotelAppurl = CityRecRankHelper.getHotelRankAppUrl(childInfo);
                this.rankHotelH5url = CityRecRankHelper.getHotelRankH5Url(childInfo);
                this.rankHotelKurl = CityRecRankHelper.getHotelRankQuickAppUrl(childInfo);
                this.rankSceneryAppurl = CityRecRankHelper.getSightRankAppUrl(childInfo);
                this.rankSceneryH5url = CityRecRankHelper.getSightRankH5Url(childInfo);
                this.rankSceneryKurl = CityRecRankHelper.getSightRankQuickAppUrl(childInfo);
                this.sight1Name = "";
                this.sight2Name = "";
                // Image links are copied as they are; unlike the rank URLs, nothing is derived
                // from them.
                this.hotelImage = childInfo.getHotelImage();
                this.foodImage = childInfo.getFoodImage();
                this.sightImage = childInfo.getSightImage();
            }
        }
        // Location is applied last and independently, so city and province are set even when the
        // recommendation is null.
        if (mCity != null) {
            this.city = mCity.getmCity();
            this.province = mCity.getmProvince();
        }
    }

    /**
     * Returns null if the constructor had no child info; otherwise returns an empty string unless
     * setImpressionUrl was called.
     */
    public String getImpressionUrl() {
        return this.impressionUrl;
    }


    public String getCity() {
        return this.city;
    }

    public String getProvince() {
        return this.province;
    }

    public String getDistrictKurl() {
        return this.districtKurl;
    }

    public String getDistrictH5url() {
        return this.districtH5url;
    }

    public String getDistrictAppurl() {
        return this.districtAppurl;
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

    public String getSceneryKurl() {
        return this.sceneryKurl;
    }

    public String getSceneryH5url() {
        return this.sceneryH5url;
    }

    public String getSceneryAppurl() {
        return this.sceneryAppurl;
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

    public String getRankFoodKurl() {
        return this.rankFoodKurl;
    }

    public String getRankFoodH5url() {
        return this.rankFoodH5url;
    }

    public String getRankFoodAppurl() {
        return this.rankFoodAppurl;
    }

    public String getRankHotelKurl() {
        return this.rankHotelKurl;
    }

    public String getRankHotelH5url() {
        return this.rankHotelH5url;
    }

    public String getRankHotelAppurl() {
        return this.rankHotelAppurl;
    }

    public String getRankSceneryKurl() {
        return this.rankSceneryKurl;
    }

    public String getRankSceneryH5url() {
        return this.rankSceneryH5url;
    }

    public String getRankSceneryAppurl() {
        return this.rankSceneryAppurl;
    }

    /**
     * Gives the recommendation's city name, while getCity gives the one from the location
     * argument.
     */
    public String getShowCity() {
        return this.showCity;
    }

    public boolean isHotel() {
        return this.hotel;
    }

    public boolean isFood() {
        return this.food;
    }

    /**
     * True when the child info's sight flag was true at construction or setScenery set it.
     */
    public boolean isScenery() {
        return this.scenery;
    }

    public boolean isImpression() {
        return this.impression;
    }

    public String getDistrictImage() {
        return this.districtImage;
    }

    /**
     * Each setter replaces one copied value; changing a base URL does not update the matching rank
     * URL, which was computed once in the constructor.
     */
    public void setDistrictImage(String districtImage) {
        this.districtImage = districtImage;
    }

    public void setDistrictKurl(String districtKurl) {
        this.districtKurl = districtKurl;
    }

    public void setDistrictH5url(String districtH5url) {
        this.districtH5url = districtH5url;
    }

    public void setDistrictAppurl(String districtAppurl) {
        this.districtAppurl = districtAppurl;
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

    public void setSceneryKurl(String sceneryKurl) {
        this.sceneryKurl = sceneryKurl;
    }

    public void setSceneryH5url(String sceneryH5url) {
        this.sceneryH5url = sceneryH5url;
    }

    public void setSceneryAppurl(String sceneryAppurl) {
        this.sceneryAppurl = sceneryAppurl;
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

    public void setRankFoodKurl(String rankFoodKurl) {
        this.rankFoodKurl = rankFoodKurl;
    }

    public void setRankFoodH5url(String rankFoodH5url) {
        this.rankFoodH5url = rankFoodH5url;
    }

    public void setRankFoodAppurl(String rankFoodAppurl) {
        this.rankFoodAppurl = rankFoodAppurl;
    }

    public void setRankHotelKurl(String rankHotelKurl) {
        this.rankHotelKurl = rankHotelKurl;
    }

    public void setRankHotelH5url(String rankHotelH5url) {
        this.rankHotelH5url = rankHotelH5url;
    }

    public void setRankHotelAppurl(String rankHotelAppurl) {
        this.rankHotelAppurl = rankHotelAppurl;
    }

    public void setRankSceneryKurl(String rankSceneryKurl) {
        this.rankSceneryKurl = rankSceneryKurl;
    }

    public void setRankSceneryH5url(String rankSceneryH5url) {
        this.rankSceneryH5url = rankSceneryH5url;
    }

    public void setRankSceneryAppurl(String rankSceneryAppurl) {
        this.rankSceneryAppurl = rankSceneryAppurl;
    }

    public void setShowCity(String showCity) {
        this.showCity = showCity;
    }

    public void setHotel(boolean hotel) {
        this.hotel = hotel;
    }

    public void setFood(boolean food) {
        this.food = food;
    }

    public void setScenery(boolean scenery) {
        this.scenery = scenery;
    }

    public void setImpression(boolean impression) {
        this.impression = impression;
    }

    public void setImpressionUrl(String impressionUrl) {
        this.impressionUrl = impressionUrl;
    }

    /**
     * Overrides the city taken from CityAndProvince; showCity is left unchanged.
     */
    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
