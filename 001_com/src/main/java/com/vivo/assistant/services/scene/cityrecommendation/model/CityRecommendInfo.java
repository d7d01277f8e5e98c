/*
 * Scene record for one city recommendation, parsed by InitCityRecommendInfo from the response's
 * data JSON with GsonTool. The nested child info and source are then attached through their
 * setters from the sortData and source strings, so they are only as complete as those second
 * parses. CityRecVpicHbData later reads the district image, the district URLs and the child info
 * from it.
 */
package com.vivo.assistant.services.scene.cityrecommendation.model;

import com.vivo.assistant.services.scene.cityrecommendation.CitySource;
import com.vivo.assistant.vbs.beans.scene.SceneInfo;

public class CityRecommendInfo extends SceneInfo {
    /**
     * Null until set; CityRecVpicHbData then leaves every category field empty.
     */
    private CityRecommendChildInfo cityRecommendChildInfo;
    private boolean district;
    private String districtAppurl;
    private String districtH5url;
    private String districtImage;
    private String districtKurl;
    private String requestUrl;
    private String sight1Name;
    private String sight2Name;
    /**
     * Attached from the nested source JSON when that key is present and non-empty.
     */
    private CitySource source;
    private boolean tripshoot;
    private String tripshootAppurl;
    private String tripshootH5url;
    private String tripshootKurl;



    public CityRecommendChildInfo getCityRecommendChildInfo() {
        return this.cityRecommendChildInfo;
    }

    public boolean isDistrict() {
        return this.district;
    }

    /**
     * Read by CityRecVpicHbData's constructor, together with the three district URL getters,
     * before it looks at the child info.
     */
    public String getDistrictImage() {
        return this.districtImage;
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

    public String getRequestUrl() {
        return this.requestUrl;
    }

    public String getSight1Name() {
        return this.sight1Name;
    }

    public String getSight2Name() {
        return this.sight2Name;
    }

    public CitySource getSource() {
        return this.source;
    }

    public boolean isTripshoot() {
        return this.tripshoot;
    }


    public String getTripshootKurl() {
        return this.tripshootKurl;
    }

    public String getTripshootH5url() {
        return this.tripshootH5url;
    }

    public String getTripshootAppurl() {
        return this.tripshootAppurl;
    }

    /**
     * InitCityRecommendInfo calls this after the main parse, replacing whatever that parse left
     * here.
     */
    public void setCityRecommendChildInfo(CityRecommendChildInfo cityRecommendChildInfo) {
        this.cityRecommendChildInfo = cityRecommendChildInfo;
    }

    public void setDistrict(boolean district) {
        this.district = district;
    }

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

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setSight1Name(String sight1Name) {
        this.sight1Name = sight1Name;
    }

    public void setSight2Name(String sight2Name) {
        this.sight2Name = sight2Name;
    }

    /**
     * InitCityRecommendInfo calls this only when the source string is non-empty, so an absent
     * source keeps the previous value.
     */
    public void setSource(CitySource source) {
        this.source = source;
    }

    public void setTripshoot(boolean tripshoot) {
        this.tripshoot = tripshoot;
    }


    public void setTripshootKurl(String tripshootKurl) {
        this.tripshootKurl = tripshootKurl;
    }

    public void setTripshootH5url(String tripshootH5url) {
        this.tripshootH5url = tripshootH5url;
    }

    public void setTripshootAppurl(String tripshootAppurl) {
        this.tripshootAppurl = tripshootAppurl;
    }

    /**
     * Prints the flags, sight names, source and the child info's own toString, but none of the
     * URLs or images.
     */
    public String toString() {
        return "CityRecommendInfo{district=" + this.district + ", sight1Name='" + this.sight1Name + '\'' + ", sight2Name='" + this.sight2Name + '\'' + ", cityRecommendChildInfo=" + this.cityRecommendChildInfo + ", source=" + this.source + ", tripshoot=" + this.tripshoot + '}';
    }

}
