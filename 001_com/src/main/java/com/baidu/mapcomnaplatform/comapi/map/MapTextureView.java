package com.baidu.mapcomnaplatform.comapi.map;

import android.content.Context;
import android.view.TextureView;

import com.baidu.mapcomplatform.comapi.map.BaseMap;

/**
 * Map view on a TextureView. No map is drawn in this build: the view keeps the map state and
 * the overlays added to it, and passes its size on as the map's screen size.
 */
public class MapTextureView extends TextureView {

    private final MapOverlayHost host = new MapOverlayHost();

    public MapTextureView(Context context) {
        super(context);
    }

    public BaseMap getBaseMap() {
        return host.getBaseMap();
    }

    public boolean addOverlay(InnerOverlay overlay) {
        return host.addOverlay(overlay);
    }

    public boolean removeOverlay(InnerOverlay overlay) {
        return host.removeOverlay(overlay);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        host.getBaseMap().setScreenSize(w, h);
    }
}
