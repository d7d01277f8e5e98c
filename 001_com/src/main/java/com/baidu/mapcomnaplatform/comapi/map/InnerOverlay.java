package com.baidu.mapcomnaplatform.comapi.map;

import com.baidu.mapcomnaplatform.comjni.map.basemap.AppBaseMap;

/**
 * A layer the map itself draws (compass, traces, ...): a type, a tag, its data as text and
 * whether it is shown. With a base map attached, data and visibility go straight to it.
 */
public class InnerOverlay {

    protected final int type;
    protected AppBaseMap baseMap;
    private String data = "";
    private boolean show;

    public InnerOverlay(int type) {
        this.type = type;
        this.show = getDefaultShowStatus();
    }

    public InnerOverlay(int type, AppBaseMap baseMap) {
        this(type);
        attach(baseMap);
    }

    public void attach(AppBaseMap baseMap) {
        this.baseMap = baseMap;
        if (baseMap != null) {
            baseMap.updateLayer(getLayerTag(), data);
            baseMap.showLayer(getLayerTag(), show);
        }
    }

    public int getType() {
        return type;
    }

    public boolean getDefaultShowStatus() {
        return false;
    }

    public String getLayerTag() {
        return "inner_" + type;
    }

    public void setData(String data) {
        this.data = data == null ? "" : data;
        if (baseMap != null) {
            baseMap.updateLayer(getLayerTag(), this.data);
        }
    }

    public String getData() {
        return data;
    }

    public void setOverlayShow(boolean show) {
        this.show = show;
        if (baseMap != null) {
            baseMap.showLayer(getLayerTag(), show);
        }
    }

    public boolean isOverlayShow() {
        return show;
    }
}
