/*
 * Handles screens with a punch hole. initFeature loads the hole's left edge, top and radius, from
 * the default display's cutout on API 29+ or else from device feature attributes. alignToTop then
 * moves a snapped window beside the hole and alignToSide moves it above or below, each falling
 * back to the full-screen result. adjustForCutout adds the hole extent back to the measured
 * display size.
 */
package floatwindow;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.util.FtFeature;
import android.view.Display;
import android.view.DisplayCutout;

import java.util.List;

import app.log3.JoviLog;

import carmode.util.CarModeTags;

import carmode.util.NumberUtils;

public class CarModeAlleFen extends CarModeFullScreen {
    public static final String TAG = CarModeTags.prefixTag("CarModeAlleFen");
    /**
     * Hole geometry in pixels: holeX is the left edge and holeY the top, and holeY + 2 *
     * holeRadius is treated as the hole's bottom.
     */
    public int holeX;
    public int holeY;
    public int holeRadius;

    public CarModeAlleFen(final Context context, final int margin, final int floatWidth, final int floatHeight) {
        super(context, margin, floatWidth, floatHeight);
    }

    /**
     * Only a hole in the left half is considered, since the window sits at the left margin here.
     * Example: holeY 100 and radius 20 (bottom 140), window height 200, y 50; the spans overlap,
     * and a height of 1000 leaves 860 > 200 pixels below, so y becomes 140. If neither side has
     * room, the base clamp is used.
     */
    @Override
    public Point alignToSide(final Point point) {
        if (this.holeX < this.displayWidth / 2) {
            final Point point2 = new Point();
            point2.x = this.margin;
            final int y = point.y;
            final int holeY = this.holeY;
            final int holeBottom = holeY + this.holeRadius * 2;
            // Move the window above or below the hole when it overlaps it.
            if (y + this.floatHeight > holeY && y < holeBottom) {
                if (this.displayHeight - holeBottom > this.floatHeight) {
                    point2.y = holeBottom;
                    return point2;
                }
                if (holeY > this.floatHeight) {
                    point2.y = holeY - this.floatHeight;
                    return point2;
                }
            }
        }
        return super.alignToSide(point);
    }

    /**
     * The hole's third of the width picks the rule. With width 1080 (thirds at 360 and 720), holeX
     * 520, radius 20 and window width 200: x from 320 to 440 puts the window left of the hole at
     * 320 - margin, and x from 441 to 560 puts it right at 560 + margin. Points outside the ranges
     * keep the base top position.
     */
    @Override
    public Point alignToTop(final Point point) {
        final Point alignToTop = super.alignToTop(point);
        JoviLog.debug(CarModeAlleFen.TAG, "getAlignToUpSidePoint");
        final int holeX = this.holeX;
        if (holeX < this.displayWidth / 3 && point.x <= holeX + this.holeRadius * 2) {
            alignToTop.set(holeX + this.holeRadius * 2 + this.margin, this.margin);
        }
        else if (holeX > this.displayWidth * 2 / 3 && point.x >= holeX - this.floatWidth - this.margin && point.x <= holeX + this.holeRadius * 2) {
            alignToTop.set(holeX - this.floatWidth - this.margin, this.margin);
        }
        else if (holeX >= this.displayWidth / 3 && holeX <= this.displayWidth * 2 / 3) {
            if (point.x >= holeX - this.floatWidth && point.x <= holeX + this.holeRadius - this.floatWidth / 2) {
                alignToTop.set(holeX - this.floatWidth - this.margin, this.margin);
            }
            else if (point.x >= holeX + this.holeRadius - this.floatWidth / 2 && point.x <= holeX + this.holeRadius * 2) {
                alignToTop.set(holeX + this.holeRadius * 2 + this.margin, this.margin);
            }
        }
        return alignToTop;
    }

    /**
     * super sets upAlignArea to the margin; the portrait cutout branch and the attribute fallback
     * raise it to the hole bottom, while the landscape cutout branch leaves it at the margin.
     */
    @Override
    public void initFeature() {
        JoviLog.debug(CarModeAlleFen.TAG, "initFeature");
        super.initFeature();
        final DisplayManager displayManager = (DisplayManager)this.context.getSystemService("display");
        // Display 0 is the default display; only the first bounding rect is used.
        final Display display = displayManager.getDisplay(0);
        if (Build.VERSION.SDK_INT >= 29) {
            final DisplayCutout cutout = display.getCutout();
            if (cutout != null) {
                final List<Rect> boundingRects = cutout.getBoundingRects();
                JoviLog.debug(CarModeAlleFen.TAG, "rects: " + boundingRects);
                if (boundingRects != null && boundingRects.size() != 0) {
                    if (this.context.getResources().getConfiguration().orientation == 1) {
                        this.holeX = boundingRects.get(0).left;
                        this.holeY = boundingRects.get(0).top;
                        // In portrait the radius is half the rect's bottom coordinate; in
                        // landscape it is half the rect's width.
                        this.holeRadius = boundingRects.get(0).bottom / 2;
                        this.upAlignArea = this.holeY + this.holeRadius * 2;
                    }
                    else {
                        this.holeX = boundingRects.get(0).left;
                        this.holeY = boundingRects.get(0).top;
                        this.holeRadius = (boundingRects.get(0).right - boundingRects.get(0).left) / 2;
                    }
                    JoviLog.debug(CarModeAlleFen.TAG, "displayCutout mHoleX: " + this.holeX + "\uff0c mHoleY: " + this.holeY + "\uff0c mHoleRadius: " + this.holeRadius);
                    // Returning here skips the attribute fallback below.
                    return;
                }
            }
        }
        // No cutout information: fall back to the device feature attributes.
        this.holeX = NumberUtils.toInt(FtFeature.getFeatureAttribute("vivo.hardware.allefen", "hole_x", "0"), 0);
        // A missing or unparsable attribute becomes 0 through the default.
        this.holeY = NumberUtils.toInt(FtFeature.getFeatureAttribute("vivo.hardware.allefen", "hole_y", "0"), 0);
        this.holeRadius = NumberUtils.toInt(FtFeature.getFeatureAttribute("vivo.hardware.allefen", "hole_radius", "0"), 0);
        this.upAlignArea = this.holeY + this.holeRadius * 2;
        JoviLog.debug(CarModeAlleFen.TAG, "mHoleX: " + this.holeX + "\uff0c mHoleY: " + this.holeY + "\uff0c mHoleRadius: " + this.holeRadius);
    }

    /**
     * Portrait adds the hole bottom to the height, e.g. holeY 10 and radius 20 add 50; landscape
     * adds the diameter, 40, to the width.
     */
    @Override
    public Point adjustForCutout(final Point point) {
        super.adjustForCutout(point);
        if (this.context.getResources().getConfiguration().orientation == 1) {
            point.y += this.holeRadius * 2 + this.holeY;
        }
        else {
            point.x += this.holeRadius * 2;
        }
        return point;
    }
}
