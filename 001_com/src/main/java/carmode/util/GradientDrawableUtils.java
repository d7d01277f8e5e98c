/*
 * Builds linear gradient background drawables, optionally wrapped in a StateListDrawable with a
 * pressed variant. createGradientDrawable makes each layer, createStateDrawable and
 * createNormalStateDrawable combine layers by state, and createThemeDrawable supplies two fixed
 * theme color pairs.
 */
package carmode.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.ColorInt;

import com.vivo.carmode.R;

public class GradientDrawableUtils {

    /**
     * Passes angle through as createGradientStateDrawable's last argument. Press status is false,
     * so the drawable built from the pressed colors is never added.
     */
    public static Drawable createThemeDrawable(Context context, int angle) {
        int[] normalColors = {
                context.getColor(R.color.color_423DAF),
                context.getColor(R.color.color_506EE5)};
        int[] pressColors = {
                context.getColor(R.color.color_4D423DAF),
                context.getColor(R.color.color_4D506EE5)};
        return createGradientStateDrawable(context, normalColors, pressColors, false, angle);
    }

    /**
     * Order matters: a StateListDrawable uses the first matching entry, and the empty state set
     * matches every state, so the pressed entry must be added before it.
     */
    public static Drawable createStateDrawable(Drawable drawable, Drawable drawablePress, boolean hasPressStatus) {
        StateListDrawable background = new StateListDrawable();
        if (hasPressStatus) {
            background.addState(new int[]{android.R.attr.state_pressed}, drawablePress);
        }
        background.addState(new int[]{}, drawable);
        return background;
    }

    /**
     * Both layers use a bottom-left to top-right linear gradient, and radius reaches
     * setCornerRadius only when it is positive.
     */
    public static Drawable createGradientStateDrawable(Context context, int[] normalColors, int[] pressColors, boolean hasPressStatus, int radius) {
        return createStateDrawable(
                createGradientDrawable(GradientDrawable.Orientation.BL_TR, normalColors, radius, GradientDrawable.LINEAR_GRADIENT),
                createGradientDrawable(GradientDrawable.Orientation.BL_TR, pressColors, radius, GradientDrawable.LINEAR_GRADIENT),
                hasPressStatus);
    }

    public static Drawable createGradientDrawable(GradientDrawable.Orientation orientation,
                                                  @ColorInt int[] colors, float radius, int linearGradient) {
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        // A zero or negative radius keeps the default square corners.
        if (radius > 0) {
            drawable.setCornerRadius(radius);
        }
        drawable.setGradientType(linearGradient);
        return drawable;
    }

    /**
     * Wraps one gradient from the given colors as the only default state, so the result looks the
     * same whether pressed or not.
     */
    public static Drawable createNormalStateDrawable(Context context, int[] pressColors, int radius) {
        Drawable normalDrawable = createGradientDrawable(GradientDrawable.Orientation.BL_TR, pressColors, radius, GradientDrawable.LINEAR_GRADIENT);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{}, normalDrawable);
        return background;
    }
}
