/*
 * Captures a downscaled screenshot of the device, keeps it in a static field, and later turns it
 * into a blurred, dimmed background for a view. It also configures an optional BlurRenderView. A
 * listener on that view sets the blur radius once rendering is ready and shows or hides the view
 * as the radius changes. The static initializer runs before any instance exists. It builds the
 * shared RenderScript blur objects that the constructor and the blur step reuse, and registers a
 * rotation watcher through reflection. Callers must run takeScreenShotNow before
 * setLayoutBackground; otherwise there is no bitmap and the background is left unchanged.
 */
package com.vivo.assistant.services.scene.sport.sportlocker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.IRotationWatcher;
import android.view.Surface;
import android.view.View;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.common.utils.ReflectionInvoker;
import locator.ServiceLocator;
import com.vivo.a.d.ServiceHandle;
import com.vivo.assistant.util.CollectionUtils;
import com.vivo.common.widget.BlurRenderView;

import java.lang.reflect.Method;

public class SportLockerViewManager {
    private static final String TAG = "SportLockerViewManager";

    /**
     * Divisor applied to each screen dimension when capturing; a 1080x2340 screen is shot at
     * 360x780.
     */
    private static final float SHOT_SCALE = 3.0f;

    /**
     * Fraction of the screen size that the screenshot is rescaled to before blurring, so the blur
     * runs on a small image.
     */
    private final float BLUR_SCALE_RATIO = 0.115f;
    /**
     * Multiplier for the RGB channels in changeBright; it is also passed to the BlurRenderView as
     * its brightness.
     */
    private final float BLUR_MIN_BRIGHT = 0.7f;
    /**
     * Radius for both blur paths; ScriptIntrinsicBlur accepts radii up to 25.
     */
    private final int BLUR_MAX_RADIUS = 23;

    private static int sWidthPixels;
    private static int sHeightPixels;
    private static Context sContext;
    private BlurRenderView mVivoBlurView;
    private static RenderScript mRenderScript;
    private static ScriptIntrinsicBlur mBlurScript;
    /**
     * Shared capture that takeScreenShotNow fills and setLayoutBackground reads; it is never
     * recycled here, so later calls reuse it.
     */
    private static Bitmap sShotedBitmap;
    private RenderListener mRenderListener = null;

    private static final String ACTION_STATUS_BAR_STATE_CHANGED = "vivo.intent.action.STATUS_BAR_STATE_CHANGED";
    private static int sCurrentDisplayId;

    private static Handler sHandler = new Handler();

    private static int sCurrRotation = Surface.ROTATION_0;

    /**
     * Runs on a binder callback and keeps sCurrRotation in step with the display rotation.
     */
    private static final IRotationWatcher sRotationWatcher = new IRotationWatcher.Stub() {
        @Override
        public void onRotationChanged(int rotation) {
            CommonLogger.i(TAG, "RotationWatcher, onRotationChanged(): " + sCurrRotation + " -> " + rotation);
            if (sCurrRotation != rotation) {
                sCurrRotation = rotation;
                // rotation 2 (upside down) is treated as the natural orientation
                if (sCurrRotation == 2) {
                    sCurrRotation = 0;
                }
            }
        }
    };

    public SportLockerViewManager() {
    }

    /**
     * The static RenderScript objects already exist here, because class initialization finishes
     * before any constructor runs.
     */
    public SportLockerViewManager(BlurRenderView mBlurView) {
        mVivoBlurView = mBlurView;
        mRenderListener = new RenderListener();
        if (mVivoBlurView != null) {
            mVivoBlurView.setRenderListener(mRenderListener);
            mVivoBlurView.create();
            mVivoBlurView.setAlpha(0.6f);
            mVivoBlurView.setBright(BLUR_MIN_BRIGHT, 0.5f);
            mVivoBlurView.setRenderScript(mRenderScript, mBlurScript);
        }
    }

    /**
     * Zero alpha plus GONE hides the view immediately; onPause stops its rendering.
     */
    public void stopRender() {
        CommonLogger.d(TAG, "onPause");
        if (mVivoBlurView != null) {
            mVivoBlurView.setAlpha(0.0f);
            mVivoBlurView.onPause();
            mVivoBlurView.setVisibility(View.GONE);
        }
    }

    public void release() {
        CommonLogger.d(TAG, "release");
        if (mVivoBlurView != null) {
            mVivoBlurView.release();
        }
    }

    static {
        CommonLogger.w(TAG, "execute static code for RotationWatcher");
        sContext = VivoAssistantApplication.getInstance().getApplicationContext();
        sWidthPixels = sContext.getResources().getDisplayMetrics().widthPixels;
        sHeightPixels = sContext.getResources().getDisplayMetrics().heightPixels;
        mRenderScript = RenderScript.create(sContext);
        mBlurScript = ScriptIntrinsicBlur.create(mRenderScript, Element.U8_4(mRenderScript));

        // watchRotation takes an extra int argument from SDK 26 onward, so the reflective
        // signature is chosen by version. Any failure is only logged, and sCurrRotation then stays
        // ROTATION_0.
        ServiceHandle serviceHandle = ServiceLocator.getWindowManager();
        try {
            if (CollectionUtils.SDK_VERSION >= 26) {
                ReflectionInvoker.invokeMethod(serviceHandle, "watchRotation", new Class[]{IRotationWatcher.class, Integer.class}, sRotationWatcher, 0);
            } else {
                ReflectionInvoker.invokeMethod(serviceHandle, "watchRotation", new Class[]{IRotationWatcher.class}, sRotationWatcher);
            }
        } catch (Exception e) {
            CommonLogger.w(TAG, "init RotationWatcher error! e : " + e);
        }
    }

    /**
     * Bridges BlurRenderView callbacks back to this manager's view reference.
     */
    private class RenderListener implements BlurRenderView.OnRenderListener {
        @Override
        public void onRenderReady() {
            CommonLogger.i(TAG, "onRenderReady");
            if (mVivoBlurView != null) {
                mVivoBlurView.setBlurRadius(BLUR_MAX_RADIUS);
            }
        }

        public void onFirstFrameFinished() {
        }

        /**
         * Radius 0 or below makes the view fully transparent, and any positive radius makes it
         * fully opaque. Alpha is written only when it differs from the current value.
         */
        public void onBlurRadiusChanged(int blurRadius) {
            CommonLogger.i(TAG, "onBlurRadiusChanged " + blurRadius);
            if (mVivoBlurView == null) {
                return;
            }
            float beforeAlpha = mVivoBlurView.getAlpha();
            if (blurRadius <= 0) {
                if (beforeAlpha != 0.0f) {
                    mVivoBlurView.setAlpha(0.0f);
                }
            } else if (beforeAlpha != 1.0f) {
                mVivoBlurView.setAlpha(1.0f);
            }
        }
    }

    /**
     * Width and height are taken as the short and long sides, so the result is portrait-sized
     * whatever the orientation was when the metrics were read.
     */
    private static int getScreenWidth() {
        int width = Math.min(sWidthPixels, sHeightPixels);
        return width;
    }

    private static int getScreenHeight() {
        int height = Math.max(sWidthPixels, sHeightPixels);
        return height;
    }

    /**
     * Captures only when no usable bitmap is cached, so repeated calls reuse the first capture
     * until it is recycled.
     */
    public static void takeScreenShotNow() {
        if (sShotedBitmap == null || sShotedBitmap.isRecycled()) {
            sShotedBitmap = takeScreenShot(SHOT_SCALE);
        }
    }

    /**
     * Copies the raw capture: below SDK 27 the copy is mutable in the original config, and from 27
     * it is an immutable ARGB_8888 copy. The raw bitmap is then recycled. Returns null if the
     * capture failed. The logged time is thread CPU time, not wall time.
     */
    public static Bitmap takeScreenShot(float scale) {
        Bitmap lastBitmap = null;
        long startTime = SystemClock.currentThreadTimeMillis();
        Bitmap bitmap = getScreenShotBitmap(scale);
        if (bitmap != null) {
            if (Build.VERSION.SDK_INT < 27) {
                lastBitmap = bitmap.copy(bitmap.getConfig(), true);
            } else {
                lastBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            }
            bitmap.recycle();
        }
        long endTime = SystemClock.currentThreadTimeMillis();
        CommonLogger.i(TAG, "shot time: " + (endTime - startTime) + " ms");
        return lastBitmap;
    }

    /**
     * From Android P onward the P-specific path is tried first, and it falls back to
     * getShotedBitmap on its own.
     */
    private static Bitmap getScreenShotBitmap(float scale) {
        int width = (int) (getScreenWidth() / scale);
        int height = (int) (getScreenHeight() / scale);
        if (CollectionUtils.SDK_VERSION >= CollectionUtils.VERSION_P) {
            return getShotBitmapForP(sContext, width, height, 0, 141000);
        }
        return getShotedBitmap(width, height);
    }

    /**
     * Calls SurfaceControl.screenshot reflectively with an empty Rect. Any reflection or
     * invocation failure is logged and yields null.
     */
    private static Bitmap getShotedBitmap(int width, int height) {
        Bitmap bitmap = null;
        Rect frame = new Rect();
        try {
            Class<?> clazz = Class.forName("android.view.SurfaceControl");
            Method m = clazz.getMethod("screenshot", Rect.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Integer.TYPE);
            bitmap = (Bitmap) m.invoke(null, frame, width, height, 0, 141000, false, 0);
        } catch (Exception e) {
            CommonLogger.d(TAG, "getShotedBitmap, e = ", e);
        }
        return bitmap;
    }

    /**
     * Example on 1080x2340 with a 360x780 capture: the destination is (int)(124.2+0.5)=124 by
     * (int)(269.1+0.5)=269, giving scale factors of about 0.344 and 0.345.
     */
    public void setLayoutBackground(View v) {
        if (v == null || sShotedBitmap == null || sShotedBitmap.isRecycled()) {
            return;
        }
        int destWidth = (int) (getScreenWidth() * BLUR_SCALE_RATIO + 0.5f);
        int destHeight = (int) (getScreenHeight() * BLUR_SCALE_RATIO + 0.5f);
        int srcWidth = sShotedBitmap.getWidth();
        int srcHeight = sShotedBitmap.getHeight();
        if (srcWidth <= 0 || srcHeight <= 0) {
            return;
        }
        float scaleWidth = ((float) destWidth) / ((float) srcWidth);
        float scaleHeight = ((float) destHeight) / ((float) srcHeight);

        Bitmap scaledBitmap = scaleBitmap(sShotedBitmap, scaleWidth, scaleHeight);
        if (scaledBitmap == null) {
            return;
        }
        // The blur writes into this mutable copy and reads the scaled bitmap as input, so source
        // and destination stay separate buffers.
        Bitmap blurBitmap = scaledBitmap.copy(scaledBitmap.getConfig(), true);
        doBlurByRenderScript(blurBitmap, scaledBitmap, BLUR_MAX_RADIUS);
        // Only the dimmed bitmap survives, held by the drawable; the scaled and blurred
        // intermediates are recycled below.
        Bitmap brightBitmap = changeBright(blurBitmap, BLUR_MIN_BRIGHT);
        v.setBackgroundDrawable(new BitmapDrawable(brightBitmap));
        if (scaledBitmap != null) {
            scaledBitmap.recycle();
        }
        if (blurBitmap != null) {
            blurBitmap.recycle();
        }
    }

    /**
     * Returns without blurring if the output is unusable or the script was not created; the output
     * bitmap then keeps its unblurred copy. The output allocation reuses the input's type, so both
     * bitmaps must have the same size and config.
     */
    private void doBlurByRenderScript(Bitmap outBitmap, Bitmap inBitmap, int radius) {
        if (outBitmap == null || outBitmap.isRecycled() || mBlurScript == null) {
            return;
        }
        try {
            Allocation tmpIn = Allocation.createFromBitmap(mRenderScript, inBitmap);
            mBlurScript.setInput(tmpIn);
            Allocation tmpOut = Allocation.createTyped(mRenderScript, tmpIn.getType());
            mBlurScript.setRadius((float) radius);
            mBlurScript.forEach(tmpOut);
            tmpOut.copyTo(outBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a filtered copy of the whole source scaled by the matrix. Returns null for a missing
     * or recycled source.
     */
    private Bitmap scaleBitmap(Bitmap src, float scaleWidth, float scaleHeight) {
        if (src == null || src.isRecycled()) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bmp = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        return bmp;
    }

    /**
     * Draws the source through a color matrix that multiplies R, G and B by scale and leaves alpha
     * unchanged. At 0.7, a channel value of 200 becomes 140. The result is always a new ARGB_8888
     * bitmap.
     */
    private Bitmap changeBright(Bitmap bmp, float scale) {
        if (bmp == null || bmp.isRecycled()) {
            return null;
        }
        Bitmap bitmap = android.graphics.Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        ColorMatrix cm = new ColorMatrix();
        cm.setScale(scale, scale, scale, 1.0f);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        canvas.drawBitmap(bmp, 0.0f, 0.0f, paint);
        return bitmap;
    }

    /**
     * Uses getDeclaredMethod so that non-public SurfaceControl members can be found, then makes
     * them accessible.
     */
    private static Method getObjectMethod(Class<?> clazz, String methodName, Class<?>... parameterTypes) throws Exception {
        Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
        method.setAccessible(true);
        return method;
    }

    /**
     * Resolves the built-in display token for sCurrentDisplayId and calls nativeScreenshot with
     * it. Any reflective failure falls back to the older screenshot path with the same size.
     */
    private static Bitmap getShotBitmapForP(Context context, int width, int height, int x, int y) {
        Bitmap bitmap = null;
        Exception e;
        try {
            Method screenShot = getObjectMethod(Class.forName("android.view.SurfaceControl"), "nativeScreenshot", new Class[]{IBinder.class, Rect.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Integer.TYPE});
            screenShot.setAccessible(true);
            Method builtInDisplay = getObjectMethod(Class.forName("android.view.SurfaceControl"), "getBuiltInDisplay", new Class[]{Integer.TYPE});
            builtInDisplay.setAccessible(true);
            IBinder binder = (IBinder) builtInDisplay.invoke(null, new Object[]{Integer.valueOf(sCurrentDisplayId)});
            CommonLogger.d(TAG, "getShotBitmapForP, sCurrentDisplayId = " + sCurrentDisplayId);
            bitmap = (Bitmap) screenShot.invoke(null, new Object[]{binder, new Rect(), Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(0), Integer.valueOf(0), Boolean.valueOf(true), Boolean.valueOf(false), Integer.valueOf(0)});
            return bitmap;
        } catch (Exception e2) {
            e = e2;
            CommonLogger.d(TAG, "getShotBitmapForP, e = ", e);
            bitmap = getShotedBitmap(width, height);
            return bitmap;
        }
    }
}
