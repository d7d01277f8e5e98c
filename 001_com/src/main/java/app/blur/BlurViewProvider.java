/*
 * Contract for supplying a ScrollBlurCalculator typed to a caller-chosen View subclass.
 */
package app.blur;

import android.view.View;

import blurcalc.ScrollBlurCalculator;

public interface BlurViewProvider {
    /**
     * @param <T> View类型
     */
    <T extends View> ScrollBlurCalculator<T> provideBlurView();
}
