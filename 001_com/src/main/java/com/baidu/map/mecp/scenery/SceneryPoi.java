/*
 * Holds one scenic spot read from a JSON object. parse() copies each field out of the object, and
 * the getters hand the fields back unchanged. Nothing else writes the fields, so an instance does
 * not change after parse returns.
 */
package com.baidu.map.mecp.scenery;

import org.json.JSONObject;

/**
 * A scenic spot with the map app links it offers (AR view, route, nearby food, detail page,
 * photo spots).
 */
public class SceneryPoi {

    private String uid;
    private String name;
    private String arAction;
    private String routeAction;
    private String sceneryArActionUrl;
    private String sceneryNearbyCateActionUrl;
    private String sceneryPoiDetailActionUrl;
    private String sceneryRouteActionUrl;
    private String sceneryShootActionUrl;

    /**
     * Every field is read with optString, so a missing key gives an empty string rather than null
     * or an exception. The five link fields use shorter keys than their field names; for example,
     * "arActionUrl" fills sceneryArActionUrl. parse is package-private, so it can only be called
     * from this package.
     */
    static SceneryPoi parse(JSONObject src) {
        SceneryPoi poi = new SceneryPoi();
        poi.uid = src.optString("uid");
        poi.name = src.optString("name");
        poi.arAction = src.optString("arAction");
        poi.routeAction = src.optString("routeAction");
        poi.sceneryArActionUrl = src.optString("arActionUrl");
        poi.sceneryNearbyCateActionUrl = src.optString("nearbyCateActionUrl");
        poi.sceneryPoiDetailActionUrl = src.optString("poiDetailActionUrl");
        poi.sceneryRouteActionUrl = src.optString("routeActionUrl");
        poi.sceneryShootActionUrl = src.optString("shootActionUrl");
        return poi;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getArAction() {
        return arAction;
    }

    public String getRouteAction() {
        return routeAction;
    }

    public String getSceneryArActionUrl() {
        return sceneryArActionUrl;
    }

    public String getSceneryNearbyCateActionUrl() {
        return sceneryNearbyCateActionUrl;
    }

    public String getSceneryPoiDetailActionUrl() {
        return sceneryPoiDetailActionUrl;
    }

    public String getSceneryRouteActionUrl() {
        return sceneryRouteActionUrl;
    }

    public String getSceneryShootActionUrl() {
        return sceneryShootActionUrl;
    }
}
