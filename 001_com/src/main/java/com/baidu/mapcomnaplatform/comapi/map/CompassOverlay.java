/*
 * Declares the compass layer: an overlay tagged "compass" that is shown by default, built with the
 * constant 20 and optionally a base map, whose setData only defers to the parent.
 */
package com.baidu.mapcomnaplatform.comapi.map;

import com.baidu.mapcomnaplatform.comjni.map.basemap.AppBaseMap;

public class CompassOverlay extends InnerOverlay {

    public CompassOverlay() {
        super(20);
    }

    public CompassOverlay(AppBaseMap baseMap) {
        super(20, baseMap);
    }

    @Override
    public boolean getDefaultShowStatus() {
        return true;
    }

    @Override
    public String getLayerTag() {
        return "compass";
    }

    @Override
    public void setData(String data) {
        super.setData(data);
    }
}
