/*
 * Supplies a view outline that spans the view's full current width and height, with corners shaped
 * by G2CornerUtil using the fixed radius given at construction.
 */
package ui;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.torviria.core.utils.G2CornerUtil;

public class RoundedOutlineProvider extends ViewOutlineProvider {
    public final float cornerRadius;

    public RoundedOutlineProvider(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void getOutline(View view, Outline outline) {
        G2CornerUtil.setOutLineG2RoundRect(outline, 0, 0, view.getWidth(), view.getHeight(), this.cornerRadius, view);
    }

}
