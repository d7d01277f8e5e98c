/*
 * Handles notched screens. initFeature loads the notch height, position, and upper and lower
 * widths from device info. alignToTop keeps a top-snapped window clear of the notch, and
 * adjustForCutout adds the notch height to the measured display size.
 */
package floatwindow;

import android.content.Context;
import android.graphics.Point;
import android.util.FtDeviceInfo;

import app.log3.JoviLog;

import carmode.util.CarModeTags;

public class CarModeEarScreen extends CarModeFullScreen {
    public static final String TAG = CarModeTags.prefixTag("CarModeEarScreen");
    /**
     * earPosition.x is the left of the notch's upper part and earUpWidth its width; earDnWidth is
     * the lower part's width, whose left edge the code takes as (displayWidth - earDnWidth) / 2.
     */
    public int earHeight;
    public Point earPosition;
    public int earUpWidth;
    public int earDnWidth;

    public CarModeEarScreen(final Context context, final int margin, final int floatWidth, final int floatHeight) {
        super(context, margin, floatWidth, floatHeight);
    }

    @Override
    public Point alignToTop(final Point point) {
        final Point alignToTop = super.alignToTop(point);
        JoviLog.debug(CarModeEarScreen.TAG, "getAlignToUpSidePoint ");
        final int x = point.x;
        // Move the window out of the notch area, or below it when it fits under the narrow part.
        if (x > this.earPosition.x - this.floatWidth && x < this.earPosition.x + this.earUpWidth) {
            // Example: width 1080 and earDnWidth 300 give a lower span from 390 to 690. Only a
            // window with x from 390 to 690 - floatWidth drops below the notch; any other
            // overlapping window goes to the notch side nearer its centre.
            if (x < (this.displayWidth - this.earDnWidth) / 2 || x > (this.displayWidth - this.earDnWidth) / 2 + this.earDnWidth - this.floatWidth) {
                if (x + this.floatWidth / 2 <= this.displayWidth / 2) {
                    alignToTop.set(this.earPosition.x - this.floatWidth, this.margin);
                } else {
                    alignToTop.set(this.earPosition.x + this.earUpWidth, this.margin);
                }
            } else {
                alignToTop.set(x, this.earHeight + this.margin);
            }
        }
        return alignToTop;
    }

    @Override
    public void initFeature() {
        JoviLog.debug(CarModeEarScreen.TAG, "initFeature");
        super.initFeature();
        this.earHeight = FtDeviceInfo.getEarHeight(this.context);
        this.earPosition = FtDeviceInfo.getPortraitEarPosition(this.context);
        this.earUpWidth = FtDeviceInfo.getEarUpWidth(this.context);
        this.earDnWidth = FtDeviceInfo.getEarDnWidth(this.context);
        // Overrides the margin set by super, so drops within the notch height snap to the top.
        this.upAlignArea = this.earHeight;
    }

    /**
     * Portrait adds the notch height to the height; landscape adds it to the width.
     */
    @Override
    public Point adjustForCutout(final Point point) {
        super.adjustForCutout(point);
        if (this.context.getResources().getConfiguration().orientation == 1) {
            point.y += this.earHeight;
        }
        else {
            point.x += this.earHeight;
        }
        return point;
    }
}
