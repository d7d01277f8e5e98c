/*
 * Implements the edge hooks for plain screens, each returning a new Point a margin in from the
 * chosen edge. Top-snapped windows keep their x, and bottom-snapped ones are pinned at
 * bottomAlignArea. Side snapping starts from sideAnchorPoint; once the virtual-button service has
 * connected and a model is cached, adaptVirtualButton shifts y out of the model's button zone.
 */
package floatwindow;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.DeadObjectException;
import android.os.RemoteException;

import app.log3.JoviLog;

import carmode.util.CarModeTags;

public class CarModeFullScreen extends BaseCarModeFloatWindow {
    public static final String TAG = CarModeTags.prefixTag("CarModeFullScreen");

    public CarModeFullScreen(final Context context, final int margin, final int floatWidth, final int floatHeight) {
        super(context, margin, floatWidth, floatHeight);
    }

    /**
     * Always at the left margin, with y clamped into margin .. displayHeight - floatHeight -
     * margin; e.g. height 1000, window 200 and margin 20 clamp y 900 to 780.
     */
    @Override
    public Point alignToSide(final Point point) {
        final Point point2 = new Point();
        final int y = point.y;
        if (y < this.margin) {
            point2.set(this.margin, this.margin);
        } else {
            point2.set(this.margin, Math.min(y, this.displayHeight - this.floatHeight - this.margin));
        }
        return point2;
    }

    /**
     * y is fixed at the bottom threshold, and x is nudged by one margin when it lies beyond either
     * side limit; e.g. with margin 20, x 5 becomes 25, and with width 1080 and window 200, x 900
     * becomes 880.
     */
    @Override
    public Point alignToBottom(final Point point) {
        final int x = point.x;
        final Point point2 = new Point();
        if (x < this.margin) {
            point2.x = x + this.margin;
        } else if (x > this.displayWidth - this.floatWidth - this.margin) {
            point2.x = x - this.margin;
        } else {
            point2.x = x;
        }
        point2.y = this.displayHeight - this.floatHeight - this.margin;
        return point2;
    }

    /**
     * Uses the plain anchor until the service has connected and a model is cached.
     */
    @Override
    public Point alignToRight(final boolean isRight, final Point point) {
        Point point2;
        if (this.serviceBound && this.mutexModel != null) {
            point2 = this.adaptVirtualButton(isRight, point);
        }
        else {
            point2 = this.sideAnchorPoint(isRight, point);
        }
        return point2;
    }

    /**
     * Same x handling as alignToBottom, with y at the margin.
     */
    @Override
    public Point alignToTop(final Point point) {
        final Point point2 = new Point();
        final int x = point.x;
        if (x < this.margin) {
            point2.set(x + this.margin, this.margin);
        } else if (x > this.displayWidth - this.floatWidth - this.margin) {
            point2.set(x - this.margin, this.margin);
        } else {
            point2.set(x, this.margin);
        }
        return point2;
    }

    @Override
    public void initFeature() {
        JoviLog.debug(CarModeFullScreen.TAG, "initFeature");
        // With upAlignArea equal to the margin, only drops above the margin snap to the top.
        this.upAlignArea = this.margin;
    }

    // Keeps the window from overlapping the virtual or pressure button area on the screen edge.
    public final Point adaptVirtualButton(final boolean isRight, final Point point) {
        JoviLog.debug(CarModeFullScreen.TAG, "adapterVirtualButton isRight=" + isRight);
        // Only y of the plain anchor is adjusted; x stays at the side margin.
        final Point sideAnchorPoint = this.sideAnchorPoint(isRight, point);
        if (this.mutexModel != null) {
            // Refreshes mutexArea from the service before it is matched below.
            this.updateVirtualButtonArea();
            final int mutexEnable = this.mutexEnable;
            if (mutexEnable != 1) {
                // mutexEnable 2 affects only right snaps and keeps an extra 160-pixel gap.
                // Example: position 800, height 200, window 200, y 500; the bottom at 700 reaches
                // 640 and the centre at 600 is at most 900, so y becomes 440.
                if (mutexEnable == 2) {
                    JoviLog.debug(CarModeFullScreen.TAG, "virtualButton off, pressButton on");
                    if (isRight) {
                        final int y = point.y;
                        if (this.floatHeight + y >= this.mutexPosition - 160 && this.floatHeight / 2 + y <= this.mutexPosition + this.mutexHeight / 2) {
                            sideAnchorPoint.y = this.mutexPosition - 160 - this.floatHeight;
                        }
                        else if (this.floatHeight / 2 + y > this.mutexPosition + this.mutexHeight / 2 && y <= this.mutexPosition + this.mutexHeight + 160) {
                            sideAnchorPoint.y = this.mutexPosition + this.mutexHeight + 160;
                        }
                    }
                }
            }
            else {
                JoviLog.debug(CarModeFullScreen.TAG, "virtualButton on, pressButton off");
                // mutexArea 0 applies to right snaps, 1 to left and 2 to both; an overlapping
                // window goes above or below the zone depending on which centre is higher. Other
                // mutexEnable values leave the anchor unchanged.
                if ((this.mutexArea == 0 && isRight) || (this.mutexArea == 1 && !isRight) || this.mutexArea == 2) {
                    final int y2 = point.y;
                    if (this.floatHeight + y2 >= this.mutexPosition && y2 <= this.mutexPosition + this.mutexHeight) {
                        if (y2 + this.floatHeight / 2 < this.mutexPosition + this.mutexHeight / 2) {
                            sideAnchorPoint.y = this.mutexPosition - this.floatHeight;
                        }
                        else {
                            sideAnchorPoint.y = this.mutexPosition + this.mutexHeight;
                        }
                    }
                }
            }
        }
        return sideAnchorPoint;
    }

    /**
     * Keeps y and puts x a margin in from the chosen side, e.g. 1080 - 200 - 20 = 860 on the
     * right.
     */
    public final Point sideAnchorPoint(final boolean isRight, final Point point) {
        final int y = point.y;
        final Point point2 = new Point();
        if (isRight) {
            point2.set(this.displayWidth - this.floatWidth - this.margin, y);
        }
        else {
            point2.set(this.margin, y);
        }
        return point2;
    }

    /**
     * Refreshes only mutexArea, and only on API 29+ with a live connection; otherwise, or on a
     * null model or remote failure, the cached value stays.
     */
    public final void updateVirtualButtonArea() {
        if (Build.VERSION.SDK_INT < 29) {
            return;
        }
        if (!this.serviceBound || this.virtualButtonService == null) {
            return;
        }
        try {
            this.mutexModel = this.virtualButtonService.getMutexModel();
            if (this.mutexModel == null) {
                return;
            }
            this.mutexArea = this.mutexModel.area;
            JoviLog.debug(CarModeFullScreen.TAG, "updateVirtualButtonArea mMutexModelArea=" + this.mutexArea);
        } catch (DeadObjectException e) {
            JoviLog.error(CarModeFullScreen.TAG, "updateVirtualButtonArea fail, DeadObjectException b=" + e.getMessage());
        } catch (RemoteException e) {
            JoviLog.error(CarModeFullScreen.TAG, "updateVirtualButtonArea fail, RemoteException b=" + e.getMessage());
        } catch (Exception e) {
            JoviLog.error(CarModeFullScreen.TAG, "updateVirtualButtonArea fail, Exception b=" + e.getMessage());
        }
    }
}
