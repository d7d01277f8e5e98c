package com.torviria.widget.selection;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CheckBox;

import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VViewUtils;

/**
 * The check box of the widget library: a check box whose box follows the theme's main color, in
 * the round (type 0) or square (type 1) style, or shows a drawable given by the app.
 */
public class VCheckBox extends CheckBox {

    public static final int TYPE_ROUND = 0;
    public static final int TYPE_SQUARE = 1;

    private int checkBoxType = TYPE_ROUND;
    private boolean customDrawable;

    public VCheckBox(Context context) {
        this(context, null);
    }

    public VCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public VCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resetDefaultColor(context, true, true, false, false);
    }

    /**
     * Round (TYPE_ROUND: the theme's single-choice indicator) or square (TYPE_SQUARE: its check
     * box) box; an app drawable set before is dropped.
     */
    public void changeCheckBoxType(int type) {
        checkBoxType = type;
        customDrawable = false;
        TypedValue value = new TypedValue();
        int attr = type == TYPE_SQUARE ? android.R.attr.listChoiceIndicatorMultiple : android.R.attr.listChoiceIndicatorSingle;
        if (getContext().getTheme().resolveAttribute(attr, value, true) && value.resourceId != 0) {
            setButtonDrawable(value.resourceId);
        }
        refreshDrawableState();
    }

    public int getCheckBoxType() {
        return checkBoxType;
    }

    /** Shows the app's drawable as the box; with refresh the box is redrawn at once. */
    public void setVButtonDrawable(Drawable drawable, boolean refresh) {
        if (drawable == null) {
            return;
        }
        customDrawable = true;
        setButtonDrawable(drawable);
        if (refresh) {
            jumpDrawablesToCurrentState();
            invalidate();
        }
    }

    /**
     * Colors the box: with followColor the checked box takes the theme main color (else the text
     * color); the unchecked box takes the text color, dimmed when tintDisabled is set; withAlpha
     * dims the whole box. followSystemFillet keeps the box shape of the current type.
     */
    public void resetDefaultColor(Context context, boolean followColor, boolean followSystemFillet,
                                  boolean tintDisabled, boolean withAlpha) {
        if (customDrawable) {
            return;
        }
        int checked = followColor ? VThemeIconUtils.getThemeMainColor(context) : -1;
        if (checked == -1) {
            checked = getCurrentTextColor();
        }
        int unchecked = tintDisabled ? VViewUtils.colorPlusAlpha(getCurrentTextColor(), 0.3f) : getCurrentTextColor();
        ColorStateList tint = new ColorStateList(
                new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{checked, unchecked});
        setButtonTintList(tint);
        setAlpha(withAlpha ? 0.3f : 1f);
    }
}
