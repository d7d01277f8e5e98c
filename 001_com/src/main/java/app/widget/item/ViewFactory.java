/*
 * Static helpers that build widget-library views used inside items (a styled VButton, a
 * VLoadingMoveBoolButton and a VProgressBar). Other helpers apply text, colour or loading state to
 * a View only when it is the matching type. Those setters test with instanceof and do nothing for
 * any other view or for null, so a caller can pass any child without checking its class first. The
 * two resource getters return colour ids from the click-drawable library for card backgrounds.
 */
package app.widget.item;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;

import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.widget.button.R;
import com.torviria.widget.button.VButton;
import com.torviria.widget.components.progress.VProgressBar;
import com.torviria.widget.components.switches.VLoadingMoveBoolButton;

public class ViewFactory {
    public static View createButton(Context context) {
        VButton button = new VButton(context);
        button.setDrawType(1);
        // The unit is scaled pixels, so the 13 grows and shrinks with the user's font-size
        // setting.
        button.getButtonTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        button.setFontWeight(65);
        // Falls back to the library's stroke colour resource when the theme defines no
        // "torviria.button.text_color" value.
        button.setTextColor(VThemeIconUtils.getThemeColor(context, "torviria.button.text_color",
                VResUtils.getColor(context, R.color.torviria_button_stroke_color_rom13_0)));
        return button;
    }

    public static View createLoadingButton(Context context) {
        return new VLoadingMoveBoolButton(context);
    }

    public static ProgressBar createProgressBar(Context context) {
        return new VProgressBar(context);
    }

    public static void setLoadingMove(View view, boolean loading) {
        if (view instanceof VLoadingMoveBoolButton) {
            ((VLoadingMoveBoolButton) view).setLoading(loading);
        }
    }

    public static int getCardDefaultBackgroundRes() {
        // Returns the resource id, not a resolved colour, so the caller must resolve it against
        // its own context.
        return com.torviria.widget.vclickdrawable.R.color.torviria_vclickdrawable_card_default_background;
    }

    public static int getCardClickBackgroundRes() {
        return com.torviria.widget.vclickdrawable.R.color.torviria_vclickdrawable_card_click_background;
    }

    public static void setButtonText(View view, String text) {
        // A plain View or a null argument fails the instanceof test, so the text is dropped
        // without an error.
        if (view instanceof VButton) {
            ((VButton) view).setText(text);
        }
    }

    public static void setButtonTextColor(View view, ColorStateList colorStateList) {
        if (view instanceof VButton) {
            ((VButton) view).setTextColor(colorStateList);
        }
    }
}
