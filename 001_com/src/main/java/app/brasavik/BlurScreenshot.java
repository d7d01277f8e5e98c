/*
 * Takes a screenshot of the display through hidden platform APIs picked by SDK level, copies it
 * into a software bitmap and keeps it in mShotBitmap. Later it shrinks that bitmap, blurs it with
 * RenderScript and may tint it. takeOriginScreenshot must run before getBlurredScreen, because
 * createBlurredBitmap returns null while mShotBitmap is unset. The same call also fills
 * mScreenWidth and mScreenHeight, which size both the capture and the fallback bitmap. If the top
 * strip of the blurred bitmap is fully transparent, a screen-sized bitmap filled with a fixed
 * color is returned in its place.
 */
package app.brasavik;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import log.AppLog;

import zenleria.FfpmReporter;

import java.lang.reflect.Method;
import java.util.Objects;

import app.calendar2.ReflectUtils2;

public class BlurScreenshot {
    public static BlurScreenshot instance = null;
    public static final String[] ignoredLayerNames = {"VirtualLight#0", "LightEffectView", "screen_record_menu", "com.vivo.camera.action"};
    public static Context appContext;
    public ScriptIntrinsicBlur blurScript;
    public int mScreenHeight;
    public int mScreenWidth;
    public Bitmap mShotBitmap;
    public Resources resources;
    public RenderScript renderScript;

    /**
     * Double-checked lazy singleton; appContext is stored only when the instance is first created,
     * so contexts passed on later calls are ignored.
     */
    public static BlurScreenshot getInstance(Context context) {
        if (instance == null) {
            synchronized (BlurScreenshot.class) {
                if (instance == null) {
                    instance = new BlurScreenshot();
                    appContext = context;
                }
            }
        }
        return instance;
    }

    public Bitmap getBlurredScreen() {
        if (renderScript == null) {
            // The RenderScript context is created once and reused; if it stays null,
            // blurWithRenderScript hands back the scaled bitmap without blurring it.
            renderScript = RenderScript.create(appContext);
            if (renderScript != null) {
                renderScript.setMessageHandler(new RenderScript.RSMessageHandler());
            }
        }
        // A tint of 0 has zero alpha, so no color is drawn over the result; 25 becomes the blur
        // radius.
        return blurWholeScreen(0, 25, 141000);
    }

    public Bitmap takeOriginScreenshot() {
        WindowManager windowManager = (WindowManager) appContext.getSystemService("window");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Real metrics cover the whole panel, system bars included, so later captures and the
        // fallback bitmap match the physical screen size.
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        this.mScreenWidth = displayMetrics.widthPixels;
        this.mScreenHeight = displayMetrics.heightPixels;
        // A null crop becomes an empty Rect in captureAndCopy.
        Bitmap takeScreenShot = takeScreenShot((Rect) null, 141000);
        this.mShotBitmap = takeScreenShot;
        if (takeScreenShot != null) {
            AppLog.debug("LockScreenBlurAnim", "getOriginImageviewBitmap bitmap width is : " + this.mShotBitmap.getWidth() + "getOriginImageviewBitmap bitmap height is : " + this.mShotBitmap.getHeight());
        }
        return this.mShotBitmap;
    }

    public final Bitmap takeScreenShot(Rect rect, int i) {
        return captureAndCopy(rect, i, -1);
    }

    public final Bitmap screenShotByReflect(Rect rect, int i, int i2, int i3, boolean z) {
        Bitmap bitmap;
        WindowManager windowManager = (WindowManager) appContext.getSystemService("window");
        try {
            Method declaredMethod = Class.forName("android.view.Display").getDeclaredMethod("getAddress", new Class[0]);
            declaredMethod.setAccessible(true);
            // The display address is read before the SDK branch, so a failure here sends every SDK
            // level to the catch block and a null result.
            Object invoke = declaredMethod.invoke(windowManager.getDefaultDisplay(), new Object[0]);
            int i4 = Build.VERSION.SDK_INT;
            AppLog.debug("LockScreenBlurAnim", "Build.VERSION.SDK_INT : " + i4);
            if (i4 > 33) {
                // Layers left out of the capture
                String[] excludedLayers = {"StatusBar", "NavigationBar0", "GameModeSlideTipView", "FloatingBallEdgeView", "FloatingBallDragView", "FloatingBallIdleView"};
                Class<?> screenCaptureClass = ReflectUtils2.classForName("android.window.ScreenCapture");
                Class<?> captureArgsClass = ReflectUtils2.classForName("android.window.ScreenCapture$CaptureArgs");
                // In this branch the capture area comes only from the crop rect; the width and
                // height arguments are not passed on.
                Object builder = ReflectUtils2.newInstanceByName("android.window.ScreenCapture$CaptureArgs$Builder");
                ReflectUtils2.invokeDeclaredMethod(builder, "setSourceCrop", new Class[]{Rect.class}, rect);
                Object captureArgs = ReflectUtils2.invokePublicMethod(builder, "build");
                Class<?> listenerClass = ReflectUtils2.classForName("android.window.ScreenCapture$ScreenCaptureListener");
                // A synchronous listener lets getBuffer below return the finished capture on this
                // thread.
                Object syncListener = ReflectUtils2.invokeStaticMethod(screenCaptureClass, "createSyncCaptureListener");
                // Captures display 0 through the window manager service, leaving out the layers
                // named above.
                ReflectUtils2.invokeDeclaredMethod(getWindowManagerService(), "captureDisplayExcludeLayers", new Class[]{Integer.TYPE, captureArgsClass, listenerClass, String[].class}, new Object[]{0, captureArgs, syncListener, excludedLayers});
                return (Bitmap) ReflectUtils2.invokePublicMethod(ReflectUtils2.invokePublicMethod(syncListener, "getBuffer"), "asBitmap");
            } else if (i4 > 30) {
                // Turns the physical display address into the id needed to look up the display
                // token.
                Long l = (Long) Class.forName("android.view.DisplayAddress$Physical").getDeclaredMethod("getPhysicalDisplayId", new Class[0]).invoke(invoke, new Object[0]);
                AppLog.debug("LockScreenBlurAnim", "screenShotByReflect: " + (invoke == null) + ", displayId= " + l + ", SDK_INT: " + i4);
                Class<?> cls = Class.forName("android.view.SurfaceControl");
                IBinder invoke2 = (IBinder) cls.getDeclaredMethod("getPhysicalDisplayToken", new Class[]{Long.TYPE}).invoke((Object) null, new Object[]{l});
                Method declaredMethod2 = cls.getDeclaredMethod("captureDisplay", new Class[]{IBinder.class, Integer.TYPE, Integer.TYPE, String[].class});
                declaredMethod2.setAccessible(true);
                return (Bitmap) declaredMethod2.invoke((Object) null, new Object[]{invoke2, Integer.valueOf(i), Integer.valueOf(i2), new String[]{"StatusBar", "NavigationBar0", "GameModeSlideTipView", "FloatingBallEdgeView", "FloatingBallDragView", "FloatingBallIdleView"}});
            } else {
                Class<?> cls2 = Class.forName("android.view.SurfaceControl");
                // On SDK 30 and below, the older static SurfaceControl.screenshot is used with the
                // crop, size, boolean flag and i3 passed straight through.
                Method declaredMethod3 = cls2.getDeclaredMethod("screenshot", new Class[]{Rect.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Integer.TYPE});
                declaredMethod3.setAccessible(true);
                bitmap = (Bitmap) declaredMethod3.invoke((Object) null, new Object[]{rect, Integer.valueOf(i), Integer.valueOf(i2), Boolean.valueOf(z), Integer.valueOf(i3)});
                return bitmap;
            }
        } catch (Exception e) {
            // Any reflection or capture failure is reported and logged, and null is returned, so
            // callers must handle a missing screenshot.
            FfpmReporter.reportFfpm("10004_49", 4, 1, "10004_49_1");
            AppLog.debugWithThrowable("LockScreenBlurAnim", "screenShotByReflect error:" + e.getMessage(), e);
            return null;
        }
    }

    public final Object getWindowManagerService() {
        try {
            return ReflectUtils2.invokeStaticMethod(ReflectUtils2.classForName("android.view.WindowManagerGlobal"), "getWindowManagerService");
        } catch (Exception e) {
            AppLog.errorWithThrowable("LockScreenBlurAnim", "[getWindowManagerServiceDelegate]", e);
            return null;
        }
    }

    /**
     * Elapsed time is measured with thread CPU time, not wall-clock time.
     */
    public final Bitmap captureAndCopy(Rect rect, int i, int i2) {
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        if (rect == null) {
            rect = new Rect();
        }
        Bitmap screenShotByReflect = screenShotByReflect(rect, this.mScreenWidth, this.mScreenHeight, 0, false);
        AppLog.debug("LockScreenBlurAnim", "result : " + screenShotByReflect);
        Bitmap bitmap = null;
        if (screenShotByReflect != null) {
            try {
                // Hardware bitmaps cannot be read pixel by pixel, so they are copied to ARGB_8888;
                // other configs get a mutable copy in the same config.
                if (screenShotByReflect.getConfig() == Bitmap.Config.HARDWARE) {
                    bitmap = screenShotByReflect.copy(Bitmap.Config.ARGB_8888, false);
                } else {
                    bitmap = screenShotByReflect.copy(screenShotByReflect.getConfig(), true);
                }
            } catch (Exception e) {
                AppLog.debug("LockScreenBlurAnim", "takeScreenShot error! ex: " + e);
            }
            // The raw capture is handed to the recycler once the copy is made. If copying throws,
            // null is returned even though a capture existed.
            BitmapRecycler.getInstance(appContext).postRecycle(screenShotByReflect);
        }
        AppLog.debug("LockScreenBlurAnim", "shot time: " + (SystemClock.currentThreadTimeMillis() - currentThreadTimeMillis) + " ms");
        return bitmap;
    }

    public final int getStatusBarHeight(Context context) {
        try {
            // Reads the platform-internal dimen id through reflection and converts it to pixels;
            // any failure gives 0.
            Class<?> cls = Class.forName("com.android.internal.R$dimen");
            Object newInstance = cls.newInstance();
            Object obj = cls.getField("status_bar_height").get(newInstance);
            Objects.requireNonNull(obj);
            return context.getResources().getDimensionPixelSize(Integer.parseInt(obj.toString()));
        } catch (Exception e) {
            AppLog.getStackTraceString(e);
            return 0;
        }
    }

    public final Bitmap createBlurredBitmap(Rect rect, int i, int i2, int i3) {
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        if (this.mShotBitmap == null) {
            AppLog.debug("LockScreenBlurAnim", "mShotBitmap == null");
            return null;
        }
        // The capture is shrunk by a factor of 2.5 before blurring, which cuts the work. For
        // example, 1080x2400 becomes 432x960.
        int width = (int) (((float) this.mShotBitmap.getWidth()) / 2.5f);
        int height = (int) (((float) this.mShotBitmap.getHeight()) / 2.5f);
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(this.mShotBitmap, width, height, false);
        Bitmap bitmap = null;
        if (createScaledBitmap != null) {
            AppLog.debug("LockScreenBlurAnim", "blur newBitmap height : " + createScaledBitmap.getHeight());
            if (rect != null) {
                // The crop rect is applied to the scaled bitmap, so its coordinates must already
                // be divided by 2.5.
                bitmap = blurWithRenderScript(Bitmap.createBitmap(createScaledBitmap, rect.left, rect.top, rect.width(), rect.height()), i2);
            } else {
                bitmap = blurWithRenderScript(createScaledBitmap, i2);
            }
        }
        // The tint is drawn only when its alpha byte, the top 8 bits, is non-zero. It covers the
        // blurred pixels in place.
        if (((i >> 24) & 255) != 0 && bitmap != null) {
            try {
                Canvas canvas = new Canvas();
                canvas.setBitmap(bitmap);
                canvas.drawColor(i);
            } catch (Exception e) {
                AppLog.debug("LockScreenBlurAnim", "drawColor error! e: " + e);
            }
        }
        AppLog.debug("LockScreenBlurAnim", "blur mScreenHeight :  " + this.mScreenHeight + "mScreenWidth :  " + this.mScreenWidth);
        // A fully transparent top strip means the capture carries no usable content, so a
        // screen-sized bitmap filled with a fixed color replaces it.
        if (isTransparentBitmap(appContext, bitmap)) {
            int i4 = this.mScreenWidth;
            int i5 = this.mScreenHeight;
            Context context = appContext;
            this.resources = context.getResources();
            Bitmap createBitmap = Bitmap.createBitmap(this.resources.getDisplayMetrics(), i4, i5, Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(createBitmap);
            canvas2.drawColor(-1728053248);
            bitmap = createBitmap;
        }
        AppLog.debug("LockScreenBlurAnim", "blur time: " + (SystemClock.currentThreadTimeMillis() - currentThreadTimeMillis) + " ms");
        return bitmap;
    }

    /**
     * Only ARGB_8888 bitmaps are checked; null or other configs count as not transparent.
     */
    public final boolean isTransparentBitmap(Context context, Bitmap bitmap) {
        try {
            if (bitmap != null) {
                if (Bitmap.Config.ARGB_8888.equals(bitmap.getConfig())) {
                    // The strip height is in full-screen pixels while the bitmap is scaled. If it
                    // is taller than the bitmap, getPixels throws and the method returns false. If
                    // it is 0, the loop has nothing to check and true is returned.
                    int statusBarHeight = getStatusBarHeight(context);
                    int[] iArr = new int[(statusBarHeight * bitmap.getWidth())];
                    bitmap.getPixels(iArr, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), statusBarHeight);
                    for (int alpha : iArr) {
                        if (Color.alpha(alpha) != 0) {
                            return false;
                        }
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            AppLog.debug("LockScreenBlurAnim", "isTransparentBitmap error! e: " + e);
        }
        return false;
    }

    public final Bitmap blurWithRenderScript(Bitmap bitmap, int i) {
        RenderScript renderScript2 = this.renderScript;
        if (renderScript2 == null) {
            return bitmap;
        }
        try {
            // The output allocation has the same type as the input, so the blurred pixels can be
            // copied back over the source bitmap.
            Allocation createFromBitmap = Allocation.createFromBitmap(renderScript2, bitmap);
            Allocation createTyped = Allocation.createTyped(this.renderScript, createFromBitmap.getType());
            // The blur script is built once and reused; the radius is set again on every call.
            if (this.blurScript == null) {
                RenderScript renderScript3 = this.renderScript;
                this.blurScript = ScriptIntrinsicBlur.create(renderScript3, Element.U8_4(renderScript3));
            }
            // ScriptIntrinsicBlur accepts radii above 0 and up to 25, so the 25 passed from
            // getBlurredScreen is the largest allowed.
            this.blurScript.setRadius((float) i);
            this.blurScript.setInput(createFromBitmap);
            this.blurScript.forEach(createTyped);
            // The blur is written back into the given bitmap, so the returned object is the input
            // object.
            createTyped.copyTo(bitmap);
            createFromBitmap.destroy();
            createTyped.destroy();
            return bitmap;
        } catch (Exception e) {
            AppLog.error("LockScreenBlurAnim", "doBlurByRenderScript failed.");
            // Returning null on failure makes createBlurredBitmap skip the tint and the
            // transparency fallback, so its result is null too.
            return null;
        }
    }

    public final Bitmap blurWholeScreen(int i, int i2, int i3) {
        return createBlurredBitmap((Rect) null, i, i2, i3);
    }
}
