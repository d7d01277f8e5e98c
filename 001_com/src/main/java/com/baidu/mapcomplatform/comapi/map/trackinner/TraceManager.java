/*
 * Draws one trace overlay, a list of LatLng points, onto a map view's trace layer, and passes
 * engine animation messages on to a listener. A constructor binds either a surface view (mapType
 * 1) or a texture view (mapType 2), then adds a TraceOverlayLayer and shows it. register() builds
 * the listener that the overlay calls on remove, update and clear, subscribes the handler to
 * messages 65302 and 65303, and gives the layer to the base map. addTraceOverlay stores the
 * overlay, attaches that listener, and on a TaskExecutor thread draws it and moves the camera to
 * it. register() should run before addTraceOverlay, because until then the listener handed to the
 * overlay is null.
 */
package com.baidu.mapcomplatform.comapi.map.trackinner;

import android.os.Looper;
import android.os.Message;

import com.baidu.mapcom.map.MapLayer;
import com.baidu.mapcom.map.track.TraceAnimationListener;
import com.baidu.mapcom.map.track.TraceOptions;
import com.baidu.mapcom.map.track.TraceOverlay;
import com.baidu.mapcom.model.CoordUtil;
import com.baidu.mapcom.model.LatLng;
import com.baidu.mapcom.model.LatLngBounds;
import com.baidu.mapcomnaplatform.comapi.map.MapSurfaceView;
import com.baidu.mapcomnaplatform.comapi.map.MapTextureView;
import com.baidu.mapcomnaplatform.comapi.map.TraceItem;
import com.baidu.mapcomnaplatform.comapi.map.BaseStyle;
import com.baidu.mapcomnaplatform.comapi.map.TraceStyle;
import com.baidu.mapcomnaplatform.comapi.util.MapHandler;
import searchutil.TaskExecutor;
import com.baidu.mapcomnaplatform.comjni.engine.MessageProxy;
import com.baidu.mapcomplatform.comapi.basestruct.GeoPoint;
import com.baidu.mapcomplatform.comapi.map.BaseMap;
import com.baidu.mapcomplatform.comapi.map.MapStatusInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理轨迹覆盖物的绘制、更新以及动画回调
 */
public class TraceManager {

    private BaseMap baseMap;
    private TraceOverlayLayer overlayLayer;
    private TraceAnimationListener animationListener;
    /**
     * 1 selects surfaceView and 2 selects textureView; removeFromMap and destroy pick the view to
     * detach from by this value.
     */
    private int mapType = 1;

    private MapSurfaceView surfaceView = null;
    private MapTextureView textureView = null;

    /**
     * Built here, so it exists even when a constructor returns early on a null view.
     */
    private TraceHandler handler = new TraceHandler();
    /**
     * The overlay last added; updateOverlay does nothing while it is null, and clear() sets it
     * back to null.
     */
    private TraceOverlay traceOverlay;
    private TraceOverlayListener overlayListener;


    /**
     * Converts each LatLng with ll2mc, keeping point order; a null overlay or point list gives
     * null, and an empty list gives an empty result.
     */
    private List<GeoPoint> toMcPoints(TraceOverlay overlay) {
        if (overlay == null || overlay.getPoints() == null) {
            return null;
        }
        List<GeoPoint> pointList = null;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        pointList = new ArrayList<GeoPoint>();
        {
            for (LatLng g : overlay.getPoints()) {
                GeoPoint geoPoint = CoordUtil.ll2mc(g);
                pointList.add(geoPoint);
                builder.include(g);
            }

        }


        return pointList;
    }


    /**
     * Only the first point is converted; addTraceOverlay uses it as the new map center.
     */
    private GeoPoint firstPoint(TraceOverlay overlay) {
        if (overlay == null || overlay.getPoints() == null) {
            return null;
        }

        GeoPoint geoPoint = CoordUtil.ll2mc(overlay.getPoints().get(0));

        return geoPoint;
    }

    /**
     * The overlay argument is only null-checked; the layer removed is this manager's own, from the
     * view that mapType selects, and false comes back when no view is bound.
     */
    private boolean removeFromMap(TraceOverlay overlay) {
        if (overlay == null || overlayLayer == null) {
            return false;
        }

        if (mapType == 1) {
            if (surfaceView != null) {
                return surfaceView.removeOverlay(this.overlayLayer);
            }
        }

        if (mapType == 2) {
            if (textureView != null) {
                return textureView.removeOverlay(this.overlayLayer);
            }
        }
        return false;
    }


    /**
     * With a null view, overlayLayer and baseMap stay null, so drawing, clearing and removal all
     * return at once.
     */
    public TraceManager(MapSurfaceView mapSurfaceView) {
        if (mapSurfaceView == null) {
            return;
        }
        this.overlayLayer = new TraceOverlayLayer();
        this.surfaceView = mapSurfaceView;
        baseMap = mapSurfaceView.getBaseMap();
        mapSurfaceView.addOverlay(this.overlayLayer);
        this.overlayLayer.setOverlayShow(true);
        mapType = 1;


    }

    public TraceManager(MapTextureView mapTextureView) {
        if (mapTextureView == null) {
            return;
        }
        this.overlayLayer = new TraceOverlayLayer();
        this.textureView = mapTextureView;
        baseMap = mapTextureView.getBaseMap();
        mapTextureView.addOverlay(this.overlayLayer);
        this.overlayLayer.setOverlayShow(true);
        mapType = 2;


    }

    /**
     * The listener callbacks route an overlay's remove, update and clear requests back into this
     * manager.
     */
    public void register() {
        overlayListener = new TraceOverlayListener() {
            @Override
            public void onOverlayRemove(TraceOverlay overlay) {
                removeFromMap(overlay);
            }

            @Override
            public void onOverlayUpdate(TraceOverlay overlay) {
                updateOverlay(overlay);
            }

            @Override
            public void onOverlayClear(TraceOverlay overlay) {
                clear();
            }
        };


        // Both message ids go to the same handler, which tells them apart by msg.what.
        MessageProxy.registerMessageHandler(65302, handler);
        MessageProxy.registerMessageHandler(65303, handler);
        if (baseMap != null) {
            baseMap.setTraceOverlay(this.overlayLayer);
            baseMap.setLayerOrder(MapLayer.MAP_LAYER_OVERLAY, MapLayer.MAP_LAYER_TRACKER);
        }
    }

    /**
     * Appends one TraceItem built from the overlay; it never clears the layer itself.
     */
    private void drawOverlay(TraceOverlay overlay) {
        if (this.overlayLayer == null || overlay == null) {
            return;
        }

        boolean isAnimated = false;

        // Any non-zero animation time turns animation on, and the same time is passed to the
        // layer.
        if (overlay.getAnimationTime() != 0) {
            isAnimated = true;
        } else {
            isAnimated = false;
        }


        this.overlayLayer.setAnimation(isAnimated, overlay.getAnimationTime());

        // The item starts with a base style of a fixed color and width 14; the overlay's own color
        // and width go into the trace style set below.
        TraceItem tItem = new TraceItem(
                new BaseStyle()
                        .setColor(-15794282)
                        .setWidth(14));

        tItem.setPoints(toMcPoints(overlay));


        tItem.setStyle(new TraceStyle()
                .setType(1032)
                .setColor(overlay.getColor())
                .setWidth(overlay.getWidth()));

        tItem.animated = isAnimated;
        tItem.thined = overlay.getThined();
        tItem.smoothed = overlay.getSmoothed();
        // addTraceOverlay does not clear the layer first, so a second call adds a second item next
        // to the first.
        this.overlayLayer.addItem(tItem);
    }

    /**
     * After this, updateOverlay returns early until addTraceOverlay stores a new overlay.
     */
    public void clear() {
        if (this.overlayLayer == null) {
            return;
        }

        this.overlayLayer.clear();
        this.traceOverlay = null;

    }

    /**
     * Clears on the caller's thread, then redraws on an executor thread; the overlay passed in is
     * drawn, not the stored traceOverlay.
     */
    private void updateOverlay(final TraceOverlay overlay) {
        if (overlay == null || this.overlayLayer == null || traceOverlay == null) {
            return;
        }

        this.overlayLayer.clear();

        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                drawOverlay(overlay);
                overlayLayer.refresh();
            }
        });

    }

    /**
     * Unregisters both message ids, detaches the layer from the view and the base map, and drops
     * the listener; the stored overlay is kept.
     */
    public void destroy() {
        MessageProxy.unRegisterMessageHandler(65302, handler);
        MessageProxy.unRegisterMessageHandler(65303, handler);
        if (mapType == 1 && surfaceView != null) {
            surfaceView.removeOverlay(overlayLayer);
        } else if (mapType == 2) {
            if (textureView != null) {
                textureView.removeOverlay(overlayLayer);
            }
        }
        if (this.baseMap != null) {
            this.baseMap.setTraceOverlay((TraceOverlayLayer) null);
        }

        if (animationListener != null) {
            animationListener = null;
        }
    }

    /**
     * A null options gives null; otherwise the overlay is returned at once, before drawing
     * finishes on the executor thread.
     */
    public TraceOverlay addTraceOverlay(TraceOptions options) {

        if (options == null) {
            return null;
        }

        traceOverlay = options.getOverlay();
        traceOverlay.mListener = this.overlayListener;

        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The field is read when the task runs, so a clear() in between leaves it null and
                // nothing is drawn.
                TraceOverlay current = traceOverlay;
                if (overlayLayer == null || baseMap == null || current == null) {
                    return;
                }

                drawOverlay(current);
                overlayLayer.refresh();
                LatLngBounds bound = current.getLatLngBounds();

                GeoPoint mGeoPoint = firstPoint(current);

                MapStatusInfo mapController = baseMap.getMapStatus();
                // The camera moves only when both the bounds and the first point exist; the new
                // center is the first point, not the middle of the bounds.
                if (bound != null && mGeoPoint != null) {
                    if (mapController != null) {
                        GeoPoint sw = CoordUtil.ll2mc(bound.southwest);
                        GeoPoint ne = CoordUtil.ll2mc(bound.northeast);
                        // The level is fitted to the bounds in converted coordinates, passed as
                        // west x, north y, east x, south y, followed by the screen size.
                        mapController.level = baseMap.calculateLevel((int) (sw.getLongitudeE6()),
                                (int) (ne.getLatitudeE6()),
                                (int) (ne.getLongitudeE6()),
                                (int) (sw.getLatitudeE6()),
                                baseMap.getScreenWidth(),
                                baseMap.getScreenHeight());
                        mapController.centerX = mGeoPoint.getLongitude();
                        mapController.centerY = mGeoPoint.getLatitude();
                        baseMap.setMapStatusWithAnimation(mapController, 100);
                    }
                }
            }
        });
        return traceOverlay;
    }

    /**
     * The handler reads this field when each message arrives; destroy sets it to null.
     */
    public void setAnimationListener(TraceAnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    /**
     * Runs on the main looper, so listener callbacks arrive on the main thread.
     */
    public class TraceHandler extends MapHandler {

        public TraceHandler() {
            super(Looper.getMainLooper());
        }


        @Override
        public void processMessage(Message msg) {
            if (msg.what == 65302) {
                // arg2 equal to 1 marks the end of the animation; any other value is a progress
                // message.
                if (msg.arg2 == 1) {
                    if (animationListener != null) {
                        animationListener.onTraceAnimationFinish();
                    }
                } else {
                    // 更新动画
                    int duration = msg.arg1;
                    // Values outside 1 to 1000 are ignored; integer math scales to a percent, so
                    // 500 gives 50 and 999 gives 99.
                    if (duration > 0 && duration <= 1000) {
                        if (animationListener != null) {
                            int regress = duration * 100 / 1000;
                            animationListener.onTraceAnimationUpdate(regress);
                        }
                    }
                }
            } else if (msg.what == 65303) {
                // 更新位置
                if (animationListener != null) {
                    // 坐标值传过来时乘了100，在此还原回去（除以100）
                    GeoPoint geoPoint = new GeoPoint((double) msg.arg2 / 100,
                            (double) msg.arg1 / 100);
                    // The GeoPoint takes arg2 first and arg1 second, each divided by 100 as a
                    // double, e.g. 1295000012 gives 12950000.12, and mc2ll turns it back into a
                    // LatLng.
                    LatLng point = CoordUtil.mc2ll(geoPoint);
                    animationListener.onTraceUpdatePosition(point);
                }
            }
        }

    }
}
