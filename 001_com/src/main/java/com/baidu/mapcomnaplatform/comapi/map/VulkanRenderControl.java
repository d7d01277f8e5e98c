/*
 * Runs a SurfaceRenderer on its own VkThread against a SurfaceView's surface. setRenderer stores
 * the renderer and starts the thread; pause, resume, render requests, render mode and queued
 * events are then forwarded to it, so those calls need setRenderer first. The thread tracks
 * surface readiness and size through a SurfaceHolder callback, and each pass runs queued events,
 * waits under its monitor until drawing is allowed, snapshots state, then calls onDrawFrame
 * outside the lock. Detaching stops and joins the thread; the next attach starts a new one.
 */
package com.baidu.mapcomnaplatform.comapi.map;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("FieldCanBeLocal")
public class VulkanRenderControl implements RenderControl {

    /**
     * Set by onDetachedFromWindow; onAttachedToWindow builds a new thread only when this is set
     * and a renderer exists, so the first attach after setRenderer does not start a second thread.
     */
    protected boolean detached;
    protected SurfaceRenderer renderer = null;
    /**
     * Starts true, so the loop's first pass reads it as a size change; surfaceChanged sets it
     * through the static helper and each pass clears it.
     */
    private boolean renderPending = true;
    private WeakReference<SurfaceView> viewRef;
    private VkThread thread;
    /**
     * Passed to every VkThread, whose constructor reads the renderer and holder through it.
     */
    private final WeakReference<VulkanRenderControl> weakSelf = new WeakReference<>(this);
    private int debugFlags;

    public VulkanRenderControl(SurfaceView surfaceView) {
        viewRef = new WeakReference<>(surfaceView);
    }

    public static boolean isRenderPending(VulkanRenderControl vkView) {
        return vkView.renderPending;
    }

    public static boolean setRenderPending(VulkanRenderControl vkView, boolean pending) {
        vkView.renderPending = pending;
        return pending;
    }

    /**
     * The thread exists once setRenderer has run, so a second call throws before the renderer is
     * replaced.
     */
    private void ensureRendererUnset() {
        if (thread != null) {
            throw new IllegalStateException("setRenderer has already been called for this instance.");
        }
    }

    //region RenderControl
    @Override
    public Bitmap captureImageFromSurface(int i, int i1, int i2, int i3, Object o, Bitmap.Config config) {
        return null;
    }

    @Override
    public int getDebugFlags() {
        return debugFlags;
    }

    @Override
    public int getHeight() {
        SurfaceView view = viewRef.get();
        if (view != null) {
            return view.getHeight();
        }
        return 0;
    }

    @Override
    public int getRenderMode() {
        return thread.getRenderMode();
    }

    @Override
    public RenderControlFactory.RenderType getViewType() {
        return RenderControlFactory.RenderType.VULKAN;
    }

    @Override
    public int getWidth() {
        SurfaceView view = viewRef.get();
        if (view != null) {
            return view.getWidth();
        }
        return 0;
    }

    @Override
    public void onAttachedToWindow() {
        // The old thread was ended by onDetachedFromWindow, so a fresh one is built; its mode is
        // carried over, e.g. mode 0 stays 0, while 1 is already the new thread's default.
        if (detached && renderer != null) {
            int renderMode = VkThread.RENDERMODE_CONTINUOUSLY;
            if (thread != null) {
                renderMode = thread.getRenderMode();
            }
            thread = new VkThread(weakSelf);
            if (renderMode != VkThread.RENDERMODE_CONTINUOUSLY) {
                thread.setRenderMode(renderMode);
            }
            thread.start();
        }
        detached = false;
    }

    @Override
    public void onDetachedFromWindow() {
        if (thread != null) {
            // Blocks until the render loop has returned.
            thread.requestExitAndWait();
        }
        detached = true;
    }

    @Override
    public void onPause() {
        thread.onPause();
    }

    @Override
    public void onResume() {
        thread.onResume();
    }

    @Override
    public void queueEvent(Runnable runnable) {
        thread.queueEvent(runnable);
    }

    @Override
    public void requestRender() {
        thread.requestRender();
    }

    @Override
    public void setDebugFlags(int i) {
        debugFlags = i;
    }

    @Override
    public void setRenderMode(int i) {
        thread.setRenderMode(i);
    }

    @Override
    public void setRenderer(SurfaceRenderer surfaceRenderer) {
        ensureRendererUnset();
        // Assigned before the thread is built because the VkThread constructor copies this field.
        renderer = surfaceRenderer;
        thread = new VkThread(weakSelf);
        thread.start();
    }
    //endregion

    public SurfaceHolder getHolder() {
        // The view must still be reachable here, since the weak reference is dereferenced without
        // a check.
        return viewRef.get().getHolder();
    }

    public class VkThread extends Thread {
        /**
         * setRenderMode also accepts 0, under which a pass only draws after requestRender.
         */
        public static final int RENDERMODE_CONTINUOUSLY = 1;
        private SurfaceHolder holder;
        private SurfaceRenderer renderer;
        /**
         * Seeded from the surface's validity, then kept by the callbacks; this and the size fields
         * are guarded by the thread's own monitor.
         */
        private boolean surfaceReady = false;
        private Runnable frameCallback;
        private ArrayList<Runnable> eventQueue = new ArrayList<Runnable>();
        private AtomicBoolean frameRequested = new AtomicBoolean(false);
        private long nativeWindow = 0;
        /**
         * Set when the loop parks with no surface; once a surface is back, the loop clears it and
         * treats that pass as a size change.
         */
        private boolean frameReady;
        private boolean exiting = false;
        private boolean paused;
        private int viewWidth = 0;
        private int viewHeight = 0;
        /**
         * Starts true so the first pass draws even in mode 0; requestRender sets it and each pass
         * that gets past the wait clears it.
         */
        private boolean dirty = true;
        private int renderMode = RENDERMODE_CONTINUOUSLY;
        private WeakReference<VulkanRenderControl> control;
        private SurfaceHolder.Callback surfaceCallback;

        public VkThread(WeakReference<VulkanRenderControl> controlRef) {
            control = controlRef;
            VulkanRenderControl vulkanRenderControl = controlRef.get();
            renderer = vulkanRenderControl.renderer;
            holder = vulkanRenderControl.getHolder();
            nativeWindow = VulkanDetect.getNativeWindow(holder.getSurface());
            // Seeds readiness and size from the current surface instead of waiting for a callback.
            surfaceReady = holder.getSurface().isValid();
            if (surfaceReady) {
                viewWidth = holder.getSurfaceFrame().width();
                viewHeight = holder.getSurfaceFrame().height();
            }
            surfaceCallback = new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder surfaceHolder) {
                    synchronized (VkThread.this) {
                        surfaceReady = true;
                        VkThread.this.notifyAll();
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                    synchronized (VkThread.this) {
                        viewWidth = width;
                        viewHeight = height;
                        // Marks the size as changed; the loop reads and clears this flag under the
                        // same monitor.
                        setRenderPending(VulkanRenderControl.this, true);
                        VkThread.this.notifyAll();
                    }
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                    synchronized (VkThread.this) {
                        // With readiness cleared, shouldWait holds, so the loop parks until
                        // surfaceCreated.
                        surfaceReady = false;
                        VkThread.this.notifyAll();
                    }
                }
            };
            holder.addCallback(surfaceCallback);
            setPriority(MAX_PRIORITY);
        }

        /**
         * Waits and consumes flags under the monitor, but draws outside it, so callers of
         * requestRender or queueEvent are not blocked during onDrawFrame.
         */
        private void renderLoop() throws InterruptedException {
            try {
                boolean frameRequestPending = false;
                boolean redrawPending = false;
                while (!exiting) {
                    boolean wasPaused;
                    boolean sizeChanged;
                    int width;
                    int height;
                    synchronized (this) {
                        // run all queued events before deciding whether to draw
                        while (true) {
                            // Events run on this thread with the monitor held; one that calls
                            // queueEvent or requestRender re-enters the lock, and events it queues
                            // are drained in this same pass.
                            Runnable event = takeEvent();
                            if (event == null) {
                                break;
                            }
                            event.run();
                        }
                        // Read before waiting, so a pause that ends during the wait still counts
                        // as a size change for this pass.
                        wasPaused = paused;
                        while (shouldWait()) {
                            if (!surfaceReady && !frameReady) {
                                frameReady = true;
                                notifyAll();
                            }
                            // wait releases the monitor; notifyAll from the callbacks,
                            // requestRender, onResume, setRenderMode(1) or requestExitAndWait
                            // wakes it, and shouldWait is re-checked after each wake.
                            wait();
                        }
                        // shouldWait is false once exiting is set, so an exit request ends the
                        // loop here without drawing.
                        if (exiting) {
                            return;
                        }
                        // Flag and size are copied under the lock so the draw below uses one
                        // consistent snapshot while callbacks may change the live fields.
                        sizeChanged = isRenderPending(VulkanRenderControl.this);
                        width = viewWidth;
                        height = viewHeight;
                        setRenderPending(VulkanRenderControl.this, false);
                        // With dirty cleared, render-on-request mode waits on the next pass until
                        // requestRender sets it again.
                        dirty = false;
                        // A surface is back after the loop parked without one: clear the mark and
                        // treat the pass as a size change.
                        if (surfaceReady && frameReady) {
                            frameReady = false;
                            sizeChanged = true;
                        }
                    }
                    if (wasPaused) {
                        frameRequestPending = true;
                        sizeChanged = true;
                    }
                    if (sizeChanged) {
                        redrawPending = true;
                    }
                    if (frameRequestPending || frameRequested.get()) {
                        frameRequested.set(false);
                        frameRequestPending = false;
                    }
                    if (redrawPending) {
                        redrawPending = false;
                    }
                    // Takes the one-shot frame callback; it runs only after a frame drawn below.
                    Runnable callback = frameCallback;
                    if (callback != null) {
                        frameCallback = null;
                    }
                    if (width > 0 && height > 0) {
                        renderer.onDrawFrame(this);
                        if (callback != null) {
                            callback.run();
                        }
                    }
                }
            } finally {
                // Logged on every exit from the loop, normal or by exception.
                Log.i("VulkanSurfaceView", "destroySurface");
            }
        }

        /**
         * Example: mode 0, dirty false, a ready 1080x1920 surface and not paused gives true;
         * requestRender sets dirty and the next check gives false. exiting overrides every other
         * condition.
         */
        private boolean shouldWait() {
            return !exiting && (paused || !surfaceReady || viewWidth <= 0 || viewHeight <= 0
                    || !dirty && renderMode != RENDERMODE_CONTINUOUSLY);
        }

        private Runnable takeEvent() {
            synchronized (this) {
                // Removing from index 0 keeps events in submission order.
                if (eventQueue.size() <= 0) {
                    return null;
                }
                return eventQueue.remove(0);
            }
        }

        public void setRenderMode(int renderMode) {
            if (renderMode < 0 || renderMode > 1) {
                throw new IllegalArgumentException("renderMode");
            }
            synchronized (this) {
                this.renderMode = renderMode;
                // Only switching to continuous wakes a parked loop; switching to 0 applies from
                // the next shouldWait check.
                if (renderMode == RENDERMODE_CONTINUOUSLY) {
                    notifyAll();
                }
            }
        }

        public void requestRender() {
            synchronized (this) {
                dirty = true;
                notifyAll();
            }
        }


        public void onPause() {
            synchronized (this) {
                // The loop sees this at its next shouldWait check and parks there.
                paused = true;
            }
        }

        public void onResume() {
            synchronized (this) {
                // Clears the pause and wakes the loop so drawing resumes.
                paused = false;
                notifyAll();
            }
        }

        public void requestExitAndWait() {
            synchronized (this) {
                // With exiting set, shouldWait is false, so a parked loop wakes and returns.
                exiting = true;
                notifyAll();
            }
            // Removed so surface callbacks stop reaching this thread once it ends.
            holder.removeCallback(surfaceCallback);
            try {
                // Blocks until run returns; called on this thread itself, join would never return.
                join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag rather than dropping it.
                Thread.currentThread().interrupt();
            }
        }

        @Override
        public void run() {
            setName("VkThread " + getId());
            try {
                renderLoop();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        public int getRenderMode() {
            // Read under the same monitor that setRenderMode writes under.
            synchronized (this) {
                return renderMode;
            }
        }

        public void queueEvent(Runnable runnable) {
            synchronized (this) {
                // Adds without waking the loop; the event runs at the start of the next pass, once
                // something else ends the wait.
                eventQueue.add(runnable);
            }
        }
    }
}
