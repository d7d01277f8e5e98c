/*
 * Manages a text button at the end of a search bar. It is created on the first getView call with
 * the library style and placed in a RelativeLayout container beside the search content. Margin,
 * font-size level and facial mode must be set before creation (setTextStyle ignores calls made
 * after it). Text, colours and background can be set at any time: they are stored and replayed in
 * onViewInflated. updateWidth keeps the layout width equal to the measured width; in facial mode
 * it shrinks the text once when the label is ellipsized, and it records totalWidth for
 * translateButton's slide.
 */
package app.widget.search;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VFontSizeLimitUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.search.R;

public class RightButtonHelper extends BaseSearchHelper<Button> {

    public final String logTag = "vsearchview_6.0.1.14_VSearchRightButtonHelper";
    /**
     * onViewInflated applies a custom size only when both this unit and textSizeValue are nonzero;
     * otherwise the style's text size stays.
     */
    public int textSizeUnit;
    public float textSizeValue;
    public int fontSizeLevel = 6;
    public int defaultTextColor;
    public int customTextColor;
    public Drawable background;
    public CharSequence text;

    public boolean isFacialMode = false;
    /**
     * Starts at 100, and the first updateWidth overwrites it with the measured width.
     */
    public int maxWidth = 100;
    public int marginStart;
    /**
     * Set only in facial mode, as measured width + marginStart + container end padding; for
     * example, 120 + 16 + 8 = 144 px. translateButton multiplies it by the fraction.
     */
    public int totalWidth = 0;
    /**
     * The text size in px right after font-size limiting. setButtonText restores it in facial mode
     * because updateWidth may have shrunk the text to the minimum for an earlier, longer label.
     */
    public float currentTextSize;

    public RightButtonHelper(Context context, ViewGroup container, boolean isDarkMode, View.OnClickListener clickListener) {
        super(context, container, isDarkMode, clickListener);
    }

    public int getMarginStart() {
        // Forces creation because in facial mode createButton replaces marginStart, so a value
        // read before creation may not be the final one.
        if (view == null) {
            getView();
        }
        return marginStart;
    }

    public int getMaxWidth() {
        if (view == null) {
            getView();
        }
        return maxWidth;
    }

    public void setTextStyle(int marginStart, int fontSizeLevel, boolean isFacialMode) {
        // Ignored once the view exists, because createButton reads the margin and facial mode only
        // when it builds the view.
        if (view != null) {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d(logTag, "当前按钮已完成初始化，请调用setXXX()设置");
            }
            return;
        }
        setMarginStart(marginStart);
        setFontSizeLevel(fontSizeLevel);
        setFacialMode(isFacialMode);
    }

    @Override
    public Button createView() {
        return createButton();
    }

    public final Button createButton() {
        Button button = new Button(context, null, R.attr.searchViewRightButtonStyle);
        button.setId(R.id.minelin_search_right_btn);

        // Overseas builds get weight 500; all other builds use the library's weight-70 helper.
        if (VDeviceUtils.isAarOverSeas()) {
            VTextWeightUtils.setTextWeightCustom(button, 500);
        } else {
            VTextWeightUtils.setTextWeight70(button);
        }

        button.setOnClickListener(clickListener);
        VViewUtils.setClickAnimByTouchListener(button);
        button.setVisibility(View.GONE);

        if (isFacialMode) {
            // Facial mode caps the width at a third of the screen (360 px on a screen 1080 px
            // wide), removes the horizontal padding, and replaces any marginStart set earlier with
            // a dimension resource.
            button.setMaxWidth(VDeviceUtils.getScreenWidth(context) / 3);
            marginStart = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_search_facial_right_button_margin_start_rom16_0);
            button.setPaddingRelative(0, button.getPaddingTop(), 0, button.getPaddingBottom());
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // Aligning top and bottom to the search content view requires that view to be a sibling in
        // the same RelativeLayout container.
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.minelin_search_content);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.minelin_search_content);
        // ALIGN_PARENT_END pins the button to the end edge in both left-to-right and right-to-left
        // layouts.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        layoutParams.setMarginStart(marginStart);

        container.addView(button, layoutParams);
        return button;
    }

    @Override
    public void onViewInflated() {
        super.onViewInflated();
        if (this.view == null) return;

        // Null or empty text falls back to the platform "Cancel" string.
        if (text == null || text.length() == 0) {
            view.setText(android.R.string.cancel);
        } else {
            view.setText(text);
        }

        if (textSizeUnit != 0 && 0.0f != textSizeValue) {
            view.setTextSize(textSizeUnit, textSizeValue);
        }

        // Font-size limiting runs after any custom size so that it can cap that size, and the
        // result is saved before updateWidth might shrink it.
        VFontSizeLimitUtils.resetFontsizeIfneeded(context, view, fontSizeLevel);
        currentTextSize = view.getTextSize();

        // false keeps a custom colour set before creation instead of resetting to the default.
        applyTextColor(false);

        if (background != null) {
            view.setBackground(background);
        }

        // The width is measured last, after the text, size and background are final.
        updateWidth();
    }

    public void setButtonText(CharSequence newText) {
        text = newText;
        if (view == null) return;

        view.setText(text);
        if (isFacialMode) {
            // Restores the size from before any shrink, so a shorter new label is measured at full
            // size rather than at the minimum left by an earlier ellipsis.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize);
        }
        updateWidth();
    }

    public void refreshTextColor() {
        applyTextColor(true);
    }

    public void applyTextColor(boolean isReset) {
        if (isDarkMode) {
            int colorId = VGlobalThemeUtils.getGlobalIdentifier(context, "minelin_title_btn_text_internet_dark", "color", "vivo");
            ColorStateList colorStateList = VResUtils.getColorStateList(context, colorId);
            // Dark mode always uses the default colour of the global dark button colour list and
            // ignores both the custom and the default text colours.
            setCustomTextColor(colorStateList.getDefaultColor());
        } else if (isFacialMode) {
            // 0 counts as unset, so the theme's main colour fills it in the first time it is
            // needed.
            if (defaultTextColor == 0) {
                defaultTextColor = VThemeIconUtils.getThemeMainColor(context);
            }
            // isReset (passed by refreshTextColor) or having no custom colour selects the default;
            // for example, a custom 0xFF0000FF with isReset false keeps the custom colour.
            int color = customTextColor == 0 || isReset ? defaultTextColor : customTextColor;
            setCustomTextColor(color);
        }
    }

    public void updateWidth() {
        if (view == null) return;

        int newWidth = measureViewWidth(view);

        // Shrink the text to the minimum size once before accepting an ellipsized label
        if (isFacialMode && isTextEllipsized(view)) {
            float minTextSize = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_search_view_button_min_text_size_rom16_0);
            // Shrinks only when the measured width hit the max width and the text is not already
            // at the minimum. The single recursive call then finds the size equal to the minimum
            // and falls through, so the recursion stops after one step.
            if (newWidth == view.getMaxWidth() && minTextSize != view.getTextSize()) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);
                updateWidth();
                return;
            }
        }

        // totalWidth is recomputed only when the measured width changes, so a change to
        // marginStart or the container padding alone leaves it as it was.
        if (maxWidth != newWidth) {
            maxWidth = newWidth;
            if (isFacialMode) {
                totalWidth = maxWidth + marginStart + container.getPaddingEnd();
            }
        }

        // The layout params are non-null here because measureViewWidth set them; requestLayout
        // runs only when the width actually changes.
        if (view.getLayoutParams().width != maxWidth) {
            view.getLayoutParams().width = maxWidth;
            view.requestLayout();
        }
    }

    public void setFontSizeLevel(int level) {
        fontSizeLevel = level;
    }

    public void setDefaultTextColor(int color) {
        defaultTextColor = color;
    }

    public void updateFontSizeLevel(int level) {
        setFontSizeLevel(level);
        if (view == null) return;

        // Unlike setFontSizeLevel, this applies the level to an existing view at once and then
        // remeasures it.
        VFontSizeLimitUtils.resetFontsizeIfneeded(context, view, level);
        updateWidth();
    }

    public void setButtonAlpha(float alpha) {
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    public void setButtonBackground(Drawable drawable) {
        background = drawable;
        if (view == null) return;

        view.setBackground(drawable);
        // A background drawable can bring its own padding, which changes the measured width, so
        // the width is recomputed.
        updateWidth();
    }

    public void setMarginStart(int margin) {
        marginStart = margin;
    }

    public void setCustomTextColor(int color) {
        // Stored even before the view exists, so applyTextColor(false) in onViewInflated picks it
        // up in facial mode.
        customTextColor = color;
        if (view == null) return;

        // Compared with the current text colour so that identical updates are skipped.
        if (color != view.getCurrentTextColor()) {
            view.setTextColor(color);
        }
    }

    public void setTextColorAndDefault(int color, boolean updateDefault) {
        setCustomTextColor(color);
        if (updateDefault) {
            setDefaultTextColor(color);
        }
    }

    public void translateButton(boolean isDownward, float fraction) {
        if (view != null) {
            // Slides by totalWidth × fraction, for example 144 × 0.5 = 72 px. isDownward moves the
            // button to negative X. Outside facial mode totalWidth stays 0, so the button does not
            // move.
            float translation = totalWidth * fraction;
            view.setTranslationX(isDownward ? -translation : translation);
        }
    }

    public void setButtonVisibility(int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setFacialMode(boolean facialMode) {
        isFacialMode = facialMode;
    }
}
