/*
 * Static helpers that apply parsed properties to widgets and convert between dp, px and sp.
 * applyTextColor chooses a setter by the view's runtime type and takes the colour from
 * ViewProperty.getColor. The context-based dpToPx rounds to whole pixels from that context's
 * density, while the float versions use system display metrics and do not round.
 */
package com.vivo.card.engine.sdk.dynamiccard.resolver;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.torviria.core.utils.VRoundedCornerDrawable;
import com.torviria.widget.button.VButton;
import com.vivo.card.engine.core.StateChangedObserver;
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.MixButton;
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.MixTextView;
import com.vivo.card.engine.sdk.tempcard.normal.helper.EnvironmentHolder;

public class ViewPropertyUtils {

    /**
     * The instanceof checks run in order and the first match wins. A view that matches none of the
     * four types is left unchanged.
     */
    public static void applyTextColor(final View view, final ViewProperty viewProperty, boolean supportVibrancy) {
        if(view instanceof TextView) {
            int textColor = viewProperty.getColor();
            // All three conditions must hold. Color.rgb rebuilds the colour with alpha 255, so
            // 0x80FF0000 becomes 0xFFFF0000.
            if (EnvironmentHolder.instance.isVibrancyEnabled() && StateChangedObserver.getInstance().isSupportVibrancyEffect() && supportVibrancy) {
                textColor = Color.rgb(Color.red(textColor), Color.green(textColor), Color.blue(textColor));
            }
            ((TextView)view).setTextColor(textColor);
        } else if(view instanceof MixTextView){
            int textColor = viewProperty.getColor();
            if (EnvironmentHolder.instance.isVibrancyEnabled() && StateChangedObserver.getInstance().isSupportVibrancyEffect() && supportVibrancy) {
                textColor = Color.rgb(Color.red(textColor), Color.green(textColor), Color.blue(textColor));
            }

            ((MixTextView)view).setMixTextColor(textColor);
        } else if (view instanceof VButton) {
            int color = viewProperty.getColor();
            VButton button = (VButton)view;
            button.setTextColor(color);
        } else if (view instanceof MixButton) {
            int color = viewProperty.getColor();
            MixButton mixButton = (MixButton)view;
            mixButton.setTextColor(color);
        }
    }

    /**
     * Replaces any existing background of the view with a new rounded drawable on every call.
     */
    public static void setRoundedBackground(float cornerRadius, int color, View view) {
        VRoundedCornerDrawable drawable = new VRoundedCornerDrawable(cornerRadius, color);
        drawable.setDrawG2RoundRectRadii(true);
        view.setBackground(drawable);
    }

    public static int dpToPxWithContext(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dpToPxWithContext(context, dp);
    }

    /**
     * Uses the system's display metrics instead of a context and returns the float without
     * rounding.
     */
    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static float dpToSp(float dp) {
        float px = dpToPx(dp);
        // The result is truncated by the int cast, then widened back to float: 10dp at density 3
        // and scaledDensity 3.3 gives 30 / 3.3 = 9.09, which becomes 9.0.
        return (int) (px / Resources.getSystem().getDisplayMetrics().scaledDensity);
    }

    public static float pxToDp(int px) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // No rounding is applied, so 45px at density 3 gives 15.0.
        return px / displayMetrics.density;
    }

}
