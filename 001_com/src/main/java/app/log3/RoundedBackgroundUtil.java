/*
 * Gives a view a rounded-corner background built from a radius and a corner type, replacing
 * whatever background the view had.
 */
package app.log3;

import android.annotation.NonNull;
import android.view.View;

import com.torviria.core.utils.VRoundedCornerDrawable;

/**
 * 圆角背景
 */
public class RoundedBackgroundUtil {

    public static void setRoundedBackground(@NonNull View view, int radius, int type) {
        VRoundedCornerDrawable drawable = new VRoundedCornerDrawable(radius, type);
        drawable.setDrawG2RoundRectRadii(true);
        view.setBackground(drawable);
    }
}
