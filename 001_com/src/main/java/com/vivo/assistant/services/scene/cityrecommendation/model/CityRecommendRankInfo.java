/*
 * One topList entry of the child info, held in public serializable fields with no accessors.
 */
package com.vivo.assistant.services.scene.cityrecommendation.model;

import java.io.Serializable;

public class CityRecommendRankInfo implements Serializable {
    public String appUrl;
    public String districtId;
    public String h5Url;
    public String imageUrl;
    public String name;
    public String quickappUrl;
    public String type;
}
