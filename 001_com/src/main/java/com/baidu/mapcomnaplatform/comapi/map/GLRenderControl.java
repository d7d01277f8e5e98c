/*
 * Stores the EGL settings it is given without applying them. Frame requests and queued events go
 * to a main-looper Handler. paused is set by the attach, detach, pause and resume callbacks, and
 * requestRender checks it; detaching also removes everything still queued.
 */
package com.baidu.mapcomnaplatform.comapi.map;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import java.lang.ref.WeakReference;

/**
 * OpenGL ES render control. No GL map is drawn in this build: it keeps the requested EGL
 * settings and render state, and runs queued events and frame requests on the main thread.
 */
public class GLRenderControl implements RenderControl {

    public static final int RENDERMODE_WHEN_DIRTY = 0;
    public static final int RENDERMODE_CONTINUOUSLY = 1;

    /**
     * The view is held weakly, so this control does not keep it alive; getWidth and getHeight
     * return 0 once it is collected.
     */
    private final WeakReference<SurfaceView> viewRef;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SurfaceRenderer renderer;
    private int clientVersion = 2;
    private int[] configSpec;
    private boolean needDepth;
    private boolean preserveContext;
    /**
     * Only stored and returned; nothing here redraws on its own, and each frame comes from a
     * requestRender call.
     */
    private int renderMode = RENDERMODE_CONTINUOUSLY;
    private int debugFlags;
    private boolean paused;

    public GLRenderControl(SurfaceView surfaceView) {
        viewRef = new WeakReference<>(surfaceView);
    }

    public void setEGLContextClientVersion(int version) {
        clientVersion = version;
    }

    /**
     * The six values are kept in this order, and depth above 0 turns needDepth on.
     */
    public void setEGLConfigChooser(int red, int green, int blue, int alpha, int depth, int stencil) {
        configSpec = new int[] {red, green, blue, alpha, depth, stencil};
        needDepth = depth > 0;
    }

    /**
     * Drops any explicit spec given by the six-value form.
     */
    public void setEGLConfigChooser(boolean needDepth) {
        configSpec = null;
        this.needDepth = needDepth;
    }

    public void setPreserveEGLContextOnPause(boolean preserve) {
        preserveContext = preserve;
    }

    public int getEGLContextClientVersion() {
        return clientVersion;
    }

    @Override
    public Bitmap captureImageFromSurface(int x, int y, int width, int height, Object gl, Bitmap.Config config) {
        // nothing is drawn, so there is no picture to take
        return null;
    }

    @Override
    public int getDebugFlags() {
        return debugFlags;
    }

    @Override
    public int getHeight() {
        SurfaceView view = viewRef.get();
        return view == null ? 0 : view.getHeight();
    }

    @Override
    public int getRenderMode() {
        return renderMode;
    }

    @Override
    public RenderControlFactory.RenderType getViewType() {
        return RenderControlFactory.RenderType.OPENGL_ES;
    }

    @Override
    public int getWidth() {
        SurfaceView view = viewRef.get();
        return view == null ? 0 : view.getWidth();
    }

    @Override
    public void onAttachedToWindow() {
        paused = false;
    }

    @Override
    public void onDetachedFromWindow() {
        // Removes every pending event and frame request, so none runs after the view leaves the
        // window.
        handler.removeCallbacksAndMessages(null);
        paused = true;
    }

    @Override
    public void onPause() {
        paused = true;
    }

    @Override
    public void onResume() {
        paused = false;
    }

    @Override
    public void queueEvent(Runnable runnable) {
        handler.post(runnable);
    }

    @Override
    public void requestRender() {
        // The renderer is copied to a final local so the posted Runnable can use it.
        final SurfaceRenderer target = renderer;
        // paused is checked when the frame is requested, not when it runs: a frame posted before
        // onPause still draws. queueEvent has no such check.
        if (target == null || paused) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onDrawFrame(GLRenderControl.this);
            }
        });
    }

    @Override
    public void setDebugFlags(int flags) {
        debugFlags = flags;
    }

    @Override
    public void setRenderMode(int mode) {
        // Accepts only 0 or 1; any other value throws before renderMode changes.
        if (mode < RENDERMODE_WHEN_DIRTY || mode > RENDERMODE_CONTINUOUSLY) {
            throw new IllegalArgumentException("renderMode");
        }
        renderMode = mode;
    }

    @Override
    public void setRenderer(SurfaceRenderer surfaceRenderer) {
        // A second non-null renderer throws. If the first call passed null, renderer stays null
        // and a later call can still set one.
        if (renderer != null) {
            throw new IllegalStateException("setRenderer has already been called for this instance.");
        }
        renderer = surfaceRenderer;
    }
}
