/*
 * Looks up style attribute, drawable, dimension, interpolator and color ids by name at run time
 * for the compat switch, progress bar and check box. Each getter passes a resource type and a name
 * to one shared lookup. A provider is made per call of forContext and keeps the application
 * context when there is one, rather than the caller's context.
 */
package com.vivo.frameworksupportLib.util.style;

import android.content.Context;
import android.content.res.Resources;

/**
 * Finds the resources the compat widgets draw with, by name, in the app's own package. Each
 * getter answers 0 when the app has no such resource, and the widget then keeps its defaults.
 */
public class CompatResourceProvider {

    private final Context mContext;

    private CompatResourceProvider(Context context) {
        // getApplicationContext can return null for a context that is not yet attached, so the
        // given context is then kept instead.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static CompatResourceProvider forContext(Context context) {
        return new CompatResourceProvider(context);
    }

    /**
     * The lookup searches the app's own package only. getIdentifier answers 0 when no resource of
     * that type and name exists there, and the catch turns any lookup failure into 0 as well, so
     * callers need only test for 0.
     */
    private int find(String type, String name) {
        try {
            Resources resources = mContext.getResources();
            return resources.getIdentifier(name, type, mContext.getPackageName());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The lookup uses the attr type, so the answer is an attribute id, not a style id.
     */
    public int defaultStyleRes() {
        return find("attr", "compatMoveBoolButtonStyle");
    }

    public int customDrawRes() {
        return find("drawable", "compat_move_bool_button_track_on");
    }

    public int trackDrawableRes() {
        return find("drawable", "compat_move_bool_button_track");
    }

    public int thumbDrawableRes() {
        return find("drawable", "compat_move_bool_button_thumb");
    }

    public int thumbDisabledRes() {
        return find("drawable", "compat_move_bool_button_thumb_disabled");
    }

    public int leftIconRes() {
        return find("drawable", "compat_move_bool_button_icon_left");
    }

    public int rightIconRes() {
        return find("drawable", "compat_move_bool_button_icon_right");
    }

    public int leftIconDisabledRes() {
        return find("drawable", "compat_move_bool_button_icon_left_disabled");
    }

    public int rightIconDisabledRes() {
        return find("drawable", "compat_move_bool_button_icon_right_disabled");
    }

    /**
     * These answer dimension ids, not sizes: a caller must still resolve them to pixels through
     * the resources.
     */
    public int paddingTopRes() {
        return find("dimen", "compat_move_bool_button_padding_top");
    }

    public int paddingBottomRes() {
        return find("dimen", "compat_move_bool_button_padding_bottom");
    }

    public int dragMarginRes() {
        return find("dimen", "compat_move_bool_button_drag_margin");
    }

    public int interpolatorRes() {
        return find("interpolator", "compat_move_bool_button_interpolator");
    }

    public int colorRes() {
        return find("color", "compat_move_bool_button_loading_color");
    }

    public int indeterminateDrawableRes() {
        return find("drawable", "compat_progress_bar_indeterminate");
    }

    public int progressInterpolatorRes() {
        return find("interpolator", "compat_progress_bar_interpolator");
    }

    public int buttonDrawableRes() {
        return find("drawable", "compat_check_box_button");
    }

    public int textColorRes() {
        return find("color", "compat_check_box_text_color");
    }
}
