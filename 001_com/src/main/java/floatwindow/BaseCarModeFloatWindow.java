/*
 * Works out where a floating window should settle after it is dropped. The drop point is compared
 * with cached thresholds (upAlignArea, bottomAlignArea, leftAlignArea), which come from the
 * display size, window size and margin, and the chosen edge is handed to abstract align methods
 * that subclasses implement. initWindowManager fills in the display size and thresholds. The
 * subclass hook initFeature sets upAlignArea and any cutout data that adjustForCutout later needs,
 * so the constructor and updateLayoutParams run initFeature first. A remote virtual-button service
 * is bound where supported; its mutex model values are cached for side alignment and refreshed by
 * the connection callback and onVirtualStatusChange.
 */
package floatwindow;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.multidisplay.MultiDisplayManager;
import android.os.Build;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.vivo.carmode.helper.NavigationBarManager;
import com.vivo.content.VivoContext;
import com.vivo.virtualbutton.service.MutexModel;

import app.log3.JoviLog;

import carmode.util.CarModeTags;

import virtualbutton.VirtualButtonHelper;

import remote.IVirtualButtonService;

public abstract class BaseCarModeFloatWindow {
    public static final String TAG = CarModeTags.prefixTag("BaseCarModeFloatWindowScreen");
    /**
     * Used for system services, configuration orientation, resources and binding; every path that
     * reads metrics or binds dereferences it.
     */
    public Context context;
    /**
     * Pixel size of the current display after any cutout adjustment; displayHeight is also shifted
     * by navHeight when the navigation bar appears or disappears.
     */
    public int displayHeight;
    public int displayWidth;
    /**
     * Gap kept between the window and each screen edge; it enters every threshold and snapped
     * coordinate.
     */
    public int margin;
    /**
     * Window size in pixels; change it through setFloatSize so that bottomAlignArea follows.
     */
    public int floatWidth;
    public int floatHeight;
    /**
     * A drop with y below this snaps to the top; subclasses set it in initFeature.
     */
    public int upAlignArea;
    /**
     * A drop with y above this snaps to the bottom; it is always displayHeight - floatHeight -
     * margin, recomputed wherever one of those changes, e.g. 2000 - 200 - 20 = 1780.
     */
    public int bottomAlignArea;
    /**
     * Half the display width; the window's horizontal centre is compared with it to choose left or
     * right.
     */
    public int leftAlignArea;
    /**
     * Navigation bar height read in initWindowManager, added to or removed from displayHeight when
     * the bar's visibility flips.
     */
    public int navHeight;
    /**
     * Bar state at the last check; onNavGestureStateChange compares it with the live state so the
     * height shift is applied once per transition.
     */
    public boolean navShowing;
    /**
     * Remote binder proxy, null before connection and after disconnection;
     * bindVirtualButtonService binds only while it is null.
     */
    public IVirtualButtonService virtualButtonService;
    /**
     * Copy of the model's area, left at 0 below API 29 where the area is not read;
     * adaptVirtualButton matches it against the snap side.
     */
    public int mutexArea;
    /**
     * mutexEnable, mutexPosition and mutexHeight copy the model fields on connection and in
     * onVirtualStatusChange; mutexEnable selects the branch in adaptVirtualButton.
     */
    public int mutexEnable;
    public int mutexPosition;
    public int mutexHeight;
    /**
     * Last model returned by the service; side alignment consults it only while it is non-null and
     * serviceBound is true.
     */
    public MutexModel mutexModel;
    /**
     * True between onServiceConnected and onServiceDisconnected.
     */
    public boolean serviceBound;

    public BaseCarModeFloatWindow(Context context, int margin, int floatWidth, int floatHeight) {
        this.serviceBound = false;
        this.mutexArea = 0;
        // The callback is created before any bind, so bindVirtualButtonService finds a non-null
        // connection.
        this.connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(final ComponentName componentName, final IBinder binder) {
                JoviLog.debug(BaseCarModeFloatWindow.getTag(), "VirtualButtonManagerService onServiceConnected");
                // asInterface wraps the binder in a proxy; calls through it cross processes and
                // can throw RemoteException.
                BaseCarModeFloatWindow.this.virtualButtonService = IVirtualButtonService.Stub.asInterface(binder);
                BaseCarModeFloatWindow.this.serviceBound = true;
                // DeadObjectException extends RemoteException, so it has to be caught first; every
                // failure is only logged, leaving the earlier mutex values and serviceBound true.
                try {
                    // A null model makes the field reads below throw, which ends in the final
                    // catch.
                    BaseCarModeFloatWindow.this.mutexModel = BaseCarModeFloatWindow.this.virtualButtonService.getMutexModel();
                    // The area field is read only from API 29 on; below that mutexArea keeps its
                    // earlier value.
                    if (Build.VERSION.SDK_INT > 28) {
                        BaseCarModeFloatWindow.this.mutexArea = BaseCarModeFloatWindow.this.mutexModel.area;
                    }
                    BaseCarModeFloatWindow.this.mutexEnable = BaseCarModeFloatWindow.this.mutexModel.enable;
                    BaseCarModeFloatWindow.this.mutexPosition = BaseCarModeFloatWindow.this.mutexModel.position;
                    BaseCarModeFloatWindow.this.mutexHeight = BaseCarModeFloatWindow.this.mutexModel.height;
                    JoviLog.debug(BaseCarModeFloatWindow.getTag(), " mMutexModelArea=" + BaseCarModeFloatWindow.this.mutexArea + " mMutexModelEnable=" + BaseCarModeFloatWindow.this.mutexEnable + " mMutexModelPosition=" + BaseCarModeFloatWindow.this.mutexPosition + " mMutexModelHeight=" + BaseCarModeFloatWindow.this.mutexHeight);
                } catch (DeadObjectException e) {
                    JoviLog.error(BaseCarModeFloatWindow.getTag(), "onServiceConnected fail, DeadObjectException b=" + e.getMessage());
                } catch (RemoteException e) {
                    JoviLog.error(BaseCarModeFloatWindow.getTag(), "onServiceConnected fail, RemoteException b=" + e.getMessage());
                } catch (Exception e) {
                    JoviLog.error(BaseCarModeFloatWindow.getTag(), "onServiceConnected fail, Exception b=" + e.getMessage());
                }
            }

            @Override
            public void onServiceDisconnected(final ComponentName componentName) {
                JoviLog.debug(BaseCarModeFloatWindow.getTag(), "VirtualButtonManagerService onServiceDisconnected");
                // Dropping the reference lets a later bindVirtualButtonService call, e.g. from
                // onVirtualStatusChange, bind again.
                if (BaseCarModeFloatWindow.this.virtualButtonService != null) {
                    BaseCarModeFloatWindow.this.virtualButtonService = null;
                }
                BaseCarModeFloatWindow.this.serviceBound = false;
            }
        };
    
        // These have to be set before the two init calls below, which read the margin and window
        // size.
        this.context = context;
        this.margin = margin;
        this.floatWidth = floatWidth;
        this.floatHeight = floatHeight;
        // initFeature must run before initWindowManager because subclass adjustForCutout uses the
        // hole or notch sizes it loads. It runs inside this constructor, so any subclass field it
        // sets must have no initializer, or that initializer would overwrite the value after this
        // constructor returns.
        this.initFeature();
        this.initWindowManager();
        // Binding is tried only where the helper reports virtual-button support;
        // releaseVirtualButton uses the same test to unbind.
        if (VirtualButtonHelper.isVirtualButtonSupported()) {
            this.bindVirtualButtonService();
        }
    }

    public static String getTag() {
        return BaseCarModeFloatWindow.TAG;
    }

    /**
     * The tests run top, bottom, then sides, so a y that meets both the top and bottom thresholds
     * snaps to the top. For the side choice, with displayWidth 1080 (leftAlignArea 540) and
     * floatWidth 200, x = 400 gives a centre of 500 and snaps left, while x = 450 gives 550 and
     * snaps right.
     */
    public final Point alignToNearestEdge(final Point point) {
        final int x = point.x;
        final int y = point.y;
        Point alignToTop;
        if (y < this.upAlignArea) {
            JoviLog.debug(BaseCarModeFloatWindow.TAG, "autoAlign to up, fromY = " + y);
            alignToTop = this.alignToTop(point);
        }
        else if (y > this.bottomAlignArea) {
            JoviLog.debug(BaseCarModeFloatWindow.TAG, "autoAlign to bottom, fromY =" + y);
            alignToTop = this.alignToBottom(point);
        }
        else {
            final boolean isRight = this.floatWidth / 2 + x > this.leftAlignArea;
            alignToTop = this.alignToRight(isRight, point);
            JoviLog.debug(BaseCarModeFloatWindow.TAG, "autoAlign to right " + isRight + " fromX = " + x);
        }
        return alignToTop;
    }

    /**
     * Does nothing once a service reference exists, which avoids binding twice. Flag 1 is
     * BIND_AUTO_CREATE; the result arrives later in onServiceConnected, and a bind exception is
     * only logged.
     */
    public final void bindVirtualButtonService() {
        if (this.connection != null && this.virtualButtonService == null) {
            final Intent intent = new Intent();
            intent.setAction("com.vivo.virtualbutton.service.VirtualButtonManagerService");
            intent.setPackage("com.vivo.virtualbutton");
            try {
                this.context.bindService(intent, this.connection, 1);
                JoviLog.debug(BaseCarModeFloatWindow.TAG, "do bind virtual button service");
            }
            catch (Exception ex) {
                JoviLog.error(BaseCarModeFloatWindow.TAG, "bindRemoteService" + ex.getCause());
            }
        }
    }

    /**
     * Counterpart of the constructor's bind, guarded by the same support check.
     */
    public void releaseVirtualButton() {
        if (VirtualButtonHelper.isVirtualButtonSupported()) {
            this.unbindVirtualButtonService();
        }
    }

    /**
     * Orientation 1 is portrait, where all four edges are candidates; otherwise only alignToSide
     * is used.
     */
    public Point getAlignedPoint(final Point point) {
        Point alignToNearestEdge;
        if (this.context.getResources().getConfiguration().orientation == 1) {
            // A size wider than tall in portrait, or taller than wide in landscape, means the
            // cached metrics are stale, so they are reloaded before aligning.
            if (this.displayWidth > this.displayHeight) {
                JoviLog.debug(BaseCarModeFloatWindow.TAG, "ORIENTATION_PORTRAIT DisplayMetrics error");
                this.initWindowManager();
            }
            alignToNearestEdge = this.alignToNearestEdge(point);
        }
        else {
            if (this.displayWidth < this.displayHeight) {
                JoviLog.debug(BaseCarModeFloatWindow.TAG, "ORIENTATION_LANDSCAPE DisplayMetrics error");
                this.initWindowManager();
            }
            alignToNearestEdge = this.alignToSide(point);
        }
        return alignToNearestEdge;
    }

    /**
     * Hook for subclasses to set upAlignArea and any cutout geometry; in this class it is always
     * followed by initWindowManager.
     */
    public abstract void initFeature();

    /**
     * Starts from the default display's metrics and switches to the focused display's size when
     * display 4096 exists. Below API 35 it lets the subclass add cutout space, then derives the
     * size fields and thresholds. upAlignArea is not touched here.
     */
    public final void initWindowManager() {
        WindowManager windowManager = (WindowManager) this.context.getSystemService("window");
        // Stored for onNavGestureStateChange, which later adds or subtracts it.
        this.navHeight = NavigationBarManager.getInstance().getNavigationBarHeight();
        Point point = new Point();
        final DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        point.set(metrics.widthPixels, metrics.heightPixels);

        try {
            final DisplayManager displayManager = (DisplayManager)this.context.getSystemService("display");
            // While display 4096 exists, take the size of the focused display instead.
            if (displayManager.getDisplay(4096) != null) {
                // A null display keeps the default metrics; an exception from these lookups is
                // logged and the default metrics are used as well.
                final Display display = displayManager.getDisplay(((MultiDisplayManager)this.context.getSystemService(VivoContext.MULTI_DISPLAY_SERVICE)).getFocusedDisplayId());
                if (display != null) {
                    display.getSize(point);
                }
                JoviLog.debug(BaseCarModeFloatWindow.TAG, "point.y=" + point.y + "point.x=" + point.x);
            }
        } catch (Exception e) {
            JoviLog.error(BaseCarModeFloatWindow.TAG, "initWindowManager mDisplayManager fail, b=" + e.getMessage());
        }

        // From API 35 on, the measured size is used unchanged; below that, the subclass hook may
        // enlarge it by the cutout size.
        if (Build.VERSION.SDK_INT < 35) {
             point = this.adjustForCutout(point);
        }

        this.displayWidth = point.x;
        this.displayHeight = point.y;
        this.bottomAlignArea = this.displayHeight - this.floatHeight - this.margin;
        this.leftAlignArea = this.displayWidth / 2;
        // Records the bar state this size was measured with, as the baseline for
        // onNavGestureStateChange.
        this.navShowing = NavigationBarManager.getInstance().hasButtonNavigation();
        JoviLog.debug(BaseCarModeFloatWindow.TAG, "initWindowManager mDisplayMetricsWidth=" + this.displayWidth + " mDisplayMetricsHeight=" + this.displayHeight + " mIsNavShowing=" + this.navShowing + " mAutoAlignToBottomArea=" + this.bottomAlignArea + " mAutoAlignToLeftArea=" + this.leftAlignArea);
    }

    /**
     * Identity in this class; subclasses add the cutout extent to the matching axis and return the
     * same Point.
     */
    public Point adjustForCutout(final Point point) {
        return point;
    }

    /**
     * Of the thresholds, only bottomAlignArea depends on window size, so only it is recomputed;
     * leftAlignArea uses the display width alone.
     */
    public void setFloatSize(final int mFloatWidth, final int mFloatHeight) {
        this.floatWidth = mFloatWidth;
        this.floatHeight = mFloatHeight;
        this.bottomAlignArea = this.displayHeight - this.floatHeight - this.margin;
    }

    /**
     * The argument is only logged. The decision compares the cached navShowing with the live bar
     * state, so repeated calls without a change leave the height alone. Example: height 2000,
     * navHeight 120, window height 200, margin 20; when the bar appears, height becomes 1880 and
     * bottomAlignArea becomes 1660.
     */
    public void onNavGestureStateChange(final boolean isGestureOn) {
        JoviLog.debug(BaseCarModeFloatWindow.TAG, "notifyNavGestureStateChange isGestureOn=" + isGestureOn + " mIsNavShowing=" + this.navShowing + " NavigationBarManager.getInstance().isNavigationBarShowing()=" + NavigationBarManager.getInstance().hasButtonNavigation());
        if (!this.navShowing && NavigationBarManager.getInstance().hasButtonNavigation()) {
            this.displayHeight -= this.navHeight;
            this.navShowing = true;
        }
        else if (this.navShowing && !NavigationBarManager.getInstance().hasButtonNavigation()) {
            this.displayHeight += this.navHeight;
            this.navShowing = false;
        }
        this.bottomAlignArea = this.displayHeight - this.floatHeight - this.margin;
        JoviLog.debug(BaseCarModeFloatWindow.TAG, "notifyNavGestureStateChange mDisplayMetricsWidth=" + this.displayWidth + " mDisplayMetricsHeight=" + this.displayHeight + " mIsNavShowing=" + this.navShowing);
    }

    /**
     * The value is only logged. When not connected, it starts a bind and returns, leaving the
     * model to be read in onServiceConnected. Otherwise it re-reads the model, and a null model
     * keeps the previous mutex values.
     */
    public void onVirtualStatusChange(final String value) {
        JoviLog.debug(BaseCarModeFloatWindow.TAG, "notifyVirtualStatusChange value=" + value);
        if (!this.serviceBound || this.virtualButtonService == null) {
            JoviLog.debug(BaseCarModeFloatWindow.TAG, "notifyVirtualStatusChange bindRemoteService");
            this.bindVirtualButtonService();
            return;
        }
        try {
            this.mutexModel = this.virtualButtonService.getMutexModel();
            if (this.mutexModel == null) {
                return;
            }
            if (Build.VERSION.SDK_INT > 28) {
                this.mutexArea = this.mutexModel.area;
            }
            this.mutexEnable = this.mutexModel.enable;
            this.mutexPosition = this.mutexModel.position;
            this.mutexHeight = this.mutexModel.height;
            JoviLog.debug(BaseCarModeFloatWindow.TAG, " mMutexModelArea=" + this.mutexArea + " mMutexModelEnable=" + this.mutexEnable + " mMutexModelPosition=" + this.mutexPosition + " mMutexModelHeight=" + this.mutexHeight);
        } catch (DeadObjectException e) {
            JoviLog.error(BaseCarModeFloatWindow.TAG, "notifyVirtualStatusChange fail, DeadObjectException b=" + e.getMessage());
        } catch (RemoteException e) {
            JoviLog.error(BaseCarModeFloatWindow.TAG, "notifyVirtualStatusChange fail, RemoteException b=" + e.getMessage());
        } catch (Exception e) {
            JoviLog.error(BaseCarModeFloatWindow.TAG, "notifyVirtualStatusChange fail, Exception b=" + e.getMessage());
        }
    }

    /**
     * Assigned in the constructor, so it is non-null for the object's lifetime; bind and unbind
     * both pass this same instance.
     */
    public ServiceConnection connection;

    /**
     * Unbinds only while a service reference is held, so a call before the connection completes
     * does nothing; failures are logged.
     */
    public final void unbindVirtualButtonService() {
        if (this.connection != null && this.virtualButtonService != null) {
            try {
                this.context.unbindService(this.connection);
                JoviLog.debug(BaseCarModeFloatWindow.TAG, "do unbind virtual button service");
            }
            catch (Exception ex) {
                JoviLog.error(BaseCarModeFloatWindow.TAG, "unbindRemoteService" + ex.getCause());
            }
        }
    }

    /**
     * These hooks return the window's top-left position in display pixels for the chosen edge.
     * alignToSide serves non-portrait orientations; alignToNearestEdge picks among the other
     * three.
     */
    public abstract Point alignToSide(Point point);

    public abstract Point alignToBottom(Point point);

    public abstract Point alignToRight(boolean isRight, Point point);

    public abstract Point alignToTop(Point point);

    /**
     * Reloads features and metrics, then maps the old position onto the new size. The old height
     * and width are saved first because initWindowManager overwrites them. The given Point is
     * modified and returned.
     */
    public Point updateLayoutParams(final boolean snapLeft, final boolean snapRight, final Point point) {
        final int displayHeight = this.displayHeight;
        final int displayWidth = this.displayWidth;
        this.initFeature();
        this.initWindowManager();
        // Keep the same relative vertical position on the new display height.
        if (displayHeight != 0) {
            // Example: old height 2000 and y 500 give 0.25, and a new height of 1000 puts y at
            // 250. A zero old height skips the scaling.
            final float ratio = (float) point.y / displayHeight;
            JoviLog.debug(BaseCarModeFloatWindow.TAG, "h = " + ratio);
            point.y = (int)(this.displayHeight * ratio);
        }
        final int orientation = this.context.getResources().getConfiguration().orientation;
        // The right-half test uses the old width, so a window right of the old centre moves to the
        // right edge of the new width.
        if (snapRight && point.x > displayWidth >> 1) {
            point.x = this.displayWidth - this.margin - this.floatWidth;
        }
        // Runs after the right snap, so landscape or snapLeft wins and puts the window at the left
        // margin.
        if (orientation == 2 || snapLeft) {
            point.x = this.margin;
        }
        JoviLog.debug(BaseCarModeFloatWindow.TAG, "mLayoutParams.y = " + point.y + " mDisplayMetricsHeight - mMargin - mFloatView.getHeight()=" + (this.displayHeight - this.margin - this.floatHeight));
        // In landscape, y is clamped so the window bottom stays a margin above the display bottom;
        // portrait is not clamped.
        if (orientation == 2 && point.y > this.displayHeight - this.margin - this.floatHeight) {
            point.y = this.displayHeight - this.margin - this.floatHeight;
        }
        JoviLog.debug(BaseCarModeFloatWindow.TAG, "updateDisplayMetrics landscape=" + orientation + " mLayoutParams.x=" + point.x + " mLayoutParams.y=" + point.y);
        return point;
    }
}
