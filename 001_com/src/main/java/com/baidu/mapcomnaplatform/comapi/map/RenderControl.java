package com.baidu.mapcomnaplatform.comapi.map;

import android.graphics.Bitmap;

/**
 * What the map view asks of its render surface, whichever graphics API backs it.
 */
public interface RenderControl {

    Bitmap captureImageFromSurface(int x, int y, int width, int height, Object gl, Bitmap.Config config);

    int getDebugFlags();

    int getHeight();

    int getRenderMode();

    RenderControlFactory.RenderType getViewType();

    int getWidth();

    void onAttachedToWindow();

    void onDetachedFromWindow();

    void onPause();

    void onResume();

    void queueEvent(Runnable runnable);

    void requestRender();

    void setDebugFlags(int flags);

    void setRenderMode(int mode);

    void setRenderer(SurfaceRenderer renderer);
}
