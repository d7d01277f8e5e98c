/*
 * Plain holder for the action names, URLs and name of one scenery point from the Baidu API;
 * BaiduSceneryProvider fills it and checks its route and shoot URLs to decide whether it is
 * usable.
 */
package com.vivo.assistant.services.scene.scenicspot.serviceprovider;

public class SceneryPoiInfo {
    /**
     * Every field may be null; setters store values as given with no checks, and
     * BaiduSceneryProvider copies SDK values in directly.
     */
    private String arAction;
    private String routeAction;
    private String sceneryArActionUrl;
    private String sceneryNearbyCateActionUrl;
    private String sceneryPoiDetailActionUrl;
    private String sceneryRouteActionUrl;
    private String sceneryShootActionUrl;
    private String shootAction;
    private String name;

    /**
     * BaiduSceneryProvider treats a POI as usable when this or getSceneryRouteActionUrl is
     * non-empty.
     */
    public String getSceneryShootActionUrl() {
        return sceneryShootActionUrl;
    }

    public void setSceneryShootActionUrl(String sceneryShootActionUrl) {
        this.sceneryShootActionUrl = sceneryShootActionUrl;
    }

    public String getArAction() {
        return arAction;
    }

    public void setArAction(String arAction) {
        this.arAction = arAction;
    }

    /**
     * Holds the SDK's route action string, separate from the route action URL below.
     */
    public String getRouteAction() {
        return routeAction;
    }

    public void setRouteAction(String routeAction) {
        this.routeAction = routeAction;
    }

    public String getSceneryArActionUrl() {
        return sceneryArActionUrl;
    }

    public void setSceneryArActionUrl(String sceneryArActionUrl) {
        this.sceneryArActionUrl = sceneryArActionUrl;
    }

    public String getSceneryNearbyCateActionUrl() {
        return sceneryNearbyCateActionUrl;
    }

    public void setSceneryNearbyCateActionUrl(String sceneryNearbyCateActionUrl) {
        this.sceneryNearbyCateActionUrl = sceneryNearbyCateActionUrl;
    }

    public String getSceneryPoiDetailActionUrl() {
        return sceneryPoiDetailActionUrl;
    }

    public void setSceneryPoiDetailActionUrl(String sceneryPoiDetailActionUrl) {
        this.sceneryPoiDetailActionUrl = sceneryPoiDetailActionUrl;
    }

    public String getSceneryRouteActionUrl() {
        return sceneryRouteActionUrl;
    }

    public void setSceneryRouteActionUrl(String sceneryRouteActionUrl) {
        this.sceneryRouteActionUrl = sceneryRouteActionUrl;
    }

    /**
     * Used for logging; lists the action and URL fields one per line, leaving out the shoot URL,
     * shootAction and name.
     */
    @Override
    public String toString() {
        return "arAction:" + arAction + '\n' +
                "routeAction:" + routeAction + '\n' +
                "sceneryArActionUrl:" + sceneryArActionUrl + '\n' +
                "sceneryNearbyCateActionUrl:" + sceneryNearbyCateActionUrl + '\n' +
                "sceneryPoiDetailActionUrl:" + sceneryPoiDetailActionUrl + '\n' +
                "sceneryRouteActionUrl:" + sceneryRouteActionUrl;
    }

    public String getShootAction() {
        return shootAction;
    }

    public void setShootAction(String shootAction) {
        this.shootAction = shootAction;
    }

    /**
     * Copied from the SDK POI's getName and logged by BaiduSceneryProvider alongside toString.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
