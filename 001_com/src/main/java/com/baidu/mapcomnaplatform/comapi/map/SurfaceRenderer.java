package com.baidu.mapcomnaplatform.comapi.map;

/**
 * Draws one frame of the map; surface is what the render control draws with (its render
 * thread or graphics context).
 */
public interface SurfaceRenderer {

    void onDrawFrame(Object surface);
}
