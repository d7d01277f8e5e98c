/*
 * Top-level result of a city recommendation query. It extends the vbs SceneInfo with a district
 * entry (a flag, an image, Kurl, H5url and Appurl strings, and two sight names) and with two
 * nested parts. InitCityRecommendInfo.initInfo builds it from the response data with JsonHelper.
 * It then sets the child info from the sortData object and the CitySource from the source object
 * in separate steps, so either reference can stay null. The requestUrl field is left for callers
 * to set.
 */
package com.vivo.assistant.services.scene.cityrecommendation;

import com.vivo.assistant.vbs.beans.scene.SceneInfo;

public class CityRecommendInfo extends SceneInfo {
    /**
     * District flag and its strings follow the same flag-plus-links layout that
     * CityRecommendChildInfo uses for each category.
     */
    private boolean district;
    private String districtH5url;
    private String districtAppurl;
    /**
     * The two sight names sit beside the district fields rather than in the child info.
     */
    private String sight1Name;
    private String sight2Name;
    private String districtImage;
    private String districtKurl;
    /**
     * Assigned after the main deserialization, from the sortData object. It stays null until set.
     */
    private CityRecommendChildInfo cityRecommendChildInfo;
    /**
     * Set by initInfo only when the response carries a non-empty source value. Otherwise it stays
     * null.
     */
    private CitySource source;
    /**
     * initInfo never assigns it, so it stays null unless a caller calls setRequestUrl.
     */
    private String requestUrl;

    public boolean isDistrict() {
        return district;
    }

    public void setDistrict(boolean district) {
        this.district = district;
    }

    public String getDistrictH5url() {
        return districtH5url;
    }

    public void setDistrictH5url(String districtH5url) {
        this.districtH5url = districtH5url;
    }

    public String getDistrictAppurl() {
        return districtAppurl;
    }

    public void setDistrictAppurl(String districtAppurl) {
        this.districtAppurl = districtAppurl;
    }

    public String getSight1Name() {
        return sight1Name;
    }

    public void setSight1Name(String sight1Name) {
        this.sight1Name = sight1Name;
    }

    public String getSight2Name() {
        return sight2Name;
    }

    public void setSight2Name(String sight2Name) {
        this.sight2Name = sight2Name;
    }

    public String getDistrictImage() {
        return districtImage;
    }

    public void setDistrictImage(String districtImage) {
        this.districtImage = districtImage;
    }

    public String getDistrictKurl() {
        return districtKurl;
    }

    public void setDistrictKurl(String districtKurl) {
        this.districtKurl = districtKurl;
    }

    public CityRecommendChildInfo getCityRecommendChildInfo() {
        return cityRecommendChildInfo;
    }

    public void setCityRecommendChildInfo(CityRecommendChildInfo cityRecommendChildInfo) {
        this.cityRecommendChildInfo = cityRecommendChildInfo;
    }

    public CitySource getSource() {
        return source;
    }

    public void setSource(CitySource source) {
        this.source = source;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }
}
