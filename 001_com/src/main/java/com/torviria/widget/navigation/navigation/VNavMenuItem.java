/*
 * Renders one item of a navigation bar as a FrameLayout that holds an icon (directly or inside
 * iconContainer), a label group with a small and a large label, an optional active indicator view
 * and an optional badge. setChecked is the central step: it starts the indicator animation and, by
 * labelVisibilityMode and shifting, sets icon margin and gravity, label padding, scale and
 * visibility. Setters that change padding, mode, shifting or whether the title is empty rerun it
 * through refreshChecked. Indicator size follows the item width through
 * updateActiveIndicatorLayout, and the indicator's scale and alpha come from the
 * IndicatorTransform chosen by shouldResizeIndicator. The inner root's orientation comes from
 * device type, multi-window state and screen orientation, and badge styling reaches private
 * members of the badge drawable and its text helper through reflection.
 */
package com.torviria.widget.navigation.navigation;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.PointerIconCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.widget.TextViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VDisplayUtils;
import com.torviria.core.utils.VFontSizeLimitUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.resmap.ResMapManager;
import com.torviria.widget.navigation.R;
import com.torviria.widget.navigation.VMenuTextView;
import com.torviria.widget.navigation.VMenuViewLayout;
import com.torviria.widget.vbadgedrawable.VBadgeDrawable;

import app.badge.BadgeUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import com.google.android.material.motion.MotionUtils;

import responsive.grid.ActivityStateUtils;

import com.vivo.os.util.ThemeUtils;

import com.google.android.material.resources.TextAppearance;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class VNavMenuItem extends FrameLayout {

    // Extra drawable state merged in onCreateDrawableState while the item is clickable and
    // checked, so state-list backgrounds and tints can show the checked look.
    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    // The transforms hold no state, so every item shares these two instances;
    // updateIndicatorTransform picks one of them.
    public static final IndicatorTransform DEFAULT_INDICATOR_TRANSFORM = new IndicatorTransform();
    public static final IndicatorTransform UNIFORM_INDICATOR_TRANSFORM = new UniformIndicatorTransform();
    public int activeIndicatorMarginHorizontal;
    @Nullable
    public VBadgeDrawable badge;
    public int labelFontSize;
    public Context context;
    public int defoutCornerRadius;
    public TextAppearance badgeTextAppearance;
    public float badgeTextSize;
    public int badgeHorizontalOffset;
    public int badgeVerticalOffset;
    public int defoutInitialCornerRadius;
    public CharSequence badgeContentDescription;
    public boolean menuFixEnabled;
    public boolean checkable;
    public boolean checked;
    public boolean enabled;
    public CharSequence title;
    public CharSequence contentDescription;
    public int itemId;
    public CharSequence contentDesLabel;
    public CharSequence contentCheckedLabel;
    public CharSequence doubleClickLabel;
    public VMenuViewLayout menuViewLayout;
    public boolean animatorEnabled;
    public int itemPaddingTop;
    public int itemPaddingBottom;
    // labelOffset, labelScaleRatio and labelScaleInverse are derived together by updateLabelScales
    // from the small and large label text sizes, and setChecked reads them to scale and shift the
    // labels.
    public float labelOffset;
    public float labelScaleRatio;
    public float labelScaleInverse;
    public int labelVisibilityMode;
    public boolean shifting;
    @Nullable
    public FrameLayout iconContainer;
    @Nullable
    public View activeIndicator;
    public ImageView icon;
    public ViewGroup labelGroup;
    public VMenuTextView smallLabel;
    public VMenuTextView largeLabel;
    public LinearLayout root;
    public int itemPosition;
    @Nullable
    public ColorStateList iconTintList;
    @Nullable
    public Drawable originalIconDrawable;
    @Nullable
    public Drawable tintedIcon;
    public ValueAnimator activeIndicatorAnimator;
    public IndicatorTransform indicatorTransform;
    // Last progress handed to setIndicatorProgress; animateActiveIndicator starts its next
    // animation from this value, so a reversal mid-animation continues from the current look.
    public float activeIndicatorProgress;
    public boolean activeIndicatorEnabled;
    public int activeIndicatorWidth;
    public int active_indicator_height;
    public boolean activeIndicatorResizeable;

    protected VNavMenuItem() {
        super(null);
    }

    // Visibility is an Android View constant; setChecked passes 0 (VISIBLE) and 4 (INVISIBLE).
    public static void setScaleAndVisibility(@NonNull View view, float f, float f2, int i) {
        view.setScaleX(f);
        view.setScaleY(f2);
        view.setVisibility(i);
    }

    // Applies the same value as top and bottom margin plus a gravity. Returns early when nothing
    // differs, which avoids a needless setLayoutParams and the layout request it triggers. The
    // view must carry LinearLayout.LayoutParams, or the cast throws.
    public static void setIconMarginAndGravity(@NonNull View view, int i, int i2) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (layoutParams.topMargin == i && layoutParams.bottomMargin == i && layoutParams.gravity == i2) {
            return;
        }
        layoutParams.topMargin = layoutParams.bottomMargin = i;
        layoutParams.gravity = i2;
        view.setLayoutParams(layoutParams);
    }

    // Keeps the left, top and right padding and replaces only the bottom.
    public static void setPaddingBottom(@NonNull View view, int i) {
        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        view.setPadding(paddingLeft, paddingTop, paddingRight, i);
    }

    public static void updateIndicatorProgress(VNavMenuItem item, float progress, float targetProgress) {
        item.setIndicatorProgress(progress, targetProgress);
    }

    // Margins and gravity are applied to the container when one exists, otherwise to the bare
    // icon.
    private View getIconOrContainer() {
        return iconContainer == null ? icon : iconContainer;
    }

    // Counts the visible VNavMenuItem siblings that come before this item, skipping other view
    // types and hidden items. Example: siblings [A visible, B gone, C visible, this] give 2. The
    // result is the column index in the accessibility collection info. The parent must be a
    // ViewGroup.
    private int getItemVisiblePosition() {
        ViewGroup viewGroup = (ViewGroup) getParent();
        int indexOfChild = viewGroup.indexOfChild(this);
        int i = 0;
        for (int i2 = 0; i2 < indexOfChild; i2++) {
            View childAt = viewGroup.getChildAt(i2);
            if ((childAt instanceof VNavMenuItem) && childAt.getVisibility() == View.VISIBLE) {
                i++;
            }
        }
        return i;
    }

    // Half the badge's minimum height is reserved above and below the icon, and the space above is
    // at least the icon's own top margin. Example: badge minimum height 20, top margin 4, icon
    // measured width 24 gives 24 + max(10, 4) + 10 = 44. With no badge the result is the icon size
    // plus its top margin.
    private int getSuggestedIconHeight() {
        int i = badge != null ? badge.getMinimumHeight() / 2 : 0;
        return icon.getMeasuredWidth() + Math.max(i, ((LinearLayout.LayoutParams) getIconOrContainer().getLayoutParams()).topMargin) + i;
    }

    // The badge overhang is its minimum width minus its height, and each side takes the larger of
    // that overhang and the icon's own side margin. Example: badge 30 wide and 16 high gives 14;
    // with margins 8 and icon 24 the result is 24 + 14 + 14 = 52.
    private int getSuggestedIconWidth() {
        int minimumWidth = badge == null ? 0 : badge.getMinimumWidth() - badge.getBadgeHeight();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getIconOrContainer().getLayoutParams();
        return icon.getMeasuredWidth() + Math.max(minimumWidth, layoutParams.leftMargin) + Math.max(minimumWidth, layoutParams.rightMargin);
    }

    // Does nothing when no badge is set or the anchor view is null. Clipping is turned off so the
    // badge can draw beyond the item's bounds.
    public final void updateBadge(@Nullable View view) {
        if (!hasBadge()) {
            return;
        }
        if (view != null) {
            setClipChildren(false);
            setClipToPadding(false);
            // applyBadgeCornerRadius and setBadgeCornerRadius below write the same cornerRadius
            // member, so the later defoutCornerRadius value is the one that stays.
            applyBadgeCornerRadius(badge, defoutInitialCornerRadius);
            // The default badge text appearance is built on first use and then reused for later
            // calls.
            if (badgeTextAppearance == null) {
                badgeTextAppearance = new TextAppearance(getContext(),
                        com.torviria.widget.vbadgedrawable.R.style.TorviRia_VBadgeDrawable_TextApperance_Rom13_5);
            }
            setBadgeTextAppearance(badge, badgeTextAppearance);
            badge.setBackgroundColor(badgeHorizontalOffset);
            badge.setTextColor(badgeVerticalOffset);
            setBadgeTextSize(badge, badgeTextSize);
            setBadgeCornerRadius(badge, defoutCornerRadius);
            setBadgeTypeface(badge, VTextWeightUtils.getTextWeight55());
            BadgeUtils.attachBadge(badge, view, getBadgeAnchorParent(view));
        }
    }

    // The indicator width is the smaller of the configured width and the item width minus both
    // horizontal margins. Example: configured 100, margin 8, item width 90 gives min(100, 74) =
    // 74. When shouldResizeIndicator holds, the height equals that width, so the indicator is
    // square; otherwise active_indicator_height is used. The indicator must carry
    // FrameLayout.LayoutParams.
    public final void updateActiveIndicatorLayout(int i) {
        if (activeIndicator == null) {
            return;
        }
        int min = Math.min(activeIndicatorWidth, i - (activeIndicatorMarginHorizontal * 2));
        LayoutParams layoutParams = (LayoutParams) activeIndicator.getLayoutParams();
        layoutParams.height = shouldResizeIndicator() ? min : active_indicator_height;
        layoutParams.width = min;
        activeIndicator.setLayoutParams(layoutParams);
    }

    // Resizable indicators scale the same way on both axes; the default scales only horizontally.
    public final void updateIndicatorTransform() {
        if (shouldResizeIndicator()) {
            indicatorTransform = UNIFORM_INDICATOR_TRANSFORM;
        } else {
            indicatorTransform = DEFAULT_INDICATOR_TRANSFORM;
        }
    }

    // Called with the small label size first and the large one second. Example: small 12, large 14
    // gives labelOffset -2, labelScaleRatio 14/12 ≈ 1.167 and labelScaleInverse 12/14 ≈ 0.857. A
    // zero size yields an infinite or NaN float rather than an exception.
    public final void updateLabelScales(float f, float f2) {
        labelOffset = f - f2;
        labelScaleRatio = (f2 * 1.0f) / f;
        labelScaleInverse = (f * 1.0f) / f2;
    }

    // Float comparison with a tolerance of 1e-6, used by setChecked to decide whether the two
    // label sizes match.
    public final boolean isNearlyEqual(float f, float f2) {
        return Math.abs(f - f2) < 1e-06;
    }

    // True only when the indicator is marked resizable and labelVisibilityMode is 2.
    public final boolean shouldResizeIndicator() {
        return activeIndicatorResizeable && labelVisibilityMode == 2;
    }

    public final boolean hasBadge() {
        return badge != null;
    }

    /**
     * Maps the indicator animation progress to the indicator's scale and alpha.
     */
    public static class IndicatorTransform {
        /**
         * The default transform keeps the indicator's full height at every progress.
         */
        public float getScaleYForProgress(
                @FloatRange(from = 0.0f, to = 1.0f) float expandedProgress,
                @FloatRange(from = 0.0f, to = 1.0f) float baseProgress) {
            return 1f;
        }
        /**
         * Width grows linearly from 40% to full size: progress 0 gives 0.4, 0.5 gives 0.7 and 1
         * gives 1.0.
         */
        public float getScaleXForProgress(
                @FloatRange(from = 0.0f, to = 1.0f) float expandedProgress,
                @FloatRange(from = 0.0f, to = 1.0f) float baseProgress) {
            return 0.4f + (0.6f * expandedProgress);
        }
        public float getAlphaForProgress(
                @FloatRange(from = 0.0f, to = 1.0f) float expandedProgress,
                @FloatRange(from = 0.0f, to = 1.0f) float baseProgress){
            // baseProgress is the animation target, which is exactly 0 when unchecking. With
            // target 0, alpha rises from 0 to 1 over progress [0.8, 1] and progress 0.9 gives 0.5.
            // Otherwise alpha rises from 0 to 1 over progress [0, 0.2] and progress 0.1 gives 0.5.
            float alphaStart = (baseProgress == 0f) ? 0.8f : 0f;
            float alphaEnd = (baseProgress == 0f) ? 1f : 0.2f;
            if (expandedProgress < alphaStart) {
                return 0f;
            }
            if (expandedProgress > alphaEnd) {
                return 1f;
            }
            return (expandedProgress - alphaStart) / (alphaEnd - alphaStart);
        }
        /**
         * Scale and alpha are recomputed from the same pair of progress values on every animation
         * frame.
         */
        public void applyTransform(@FloatRange(from = 0.0f, to = 1.0f) float expandedProgress, @FloatRange(from = 0.0f, to = 1.0f) float baseProgress, @NonNull View view){
            view.setScaleX(getScaleXForProgress(expandedProgress, baseProgress));
            view.setScaleY(getScaleYForProgress(expandedProgress, baseProgress));
            view.setAlpha(getAlphaForProgress(expandedProgress, baseProgress));
        }
    }

    /**
     * Scales the indicator equally in both directions.
     */
    public static final class UniformIndicatorTransform extends IndicatorTransform {
        @Override
        public float getScaleYForProgress(
                @FloatRange(from = 0.0f, to = 1.0f) float expandedProgress,
                @FloatRange(from = 0.0f, to = 1.0f) float baseProgress) {
            // Reusing the horizontal scale keeps a square indicator square while it grows, e.g.
            // progress 0.5 gives 0.7 on both axes.
            return getScaleXForProgress(expandedProgress, baseProgress);
        }
    }

    // The progress is recorded even when there is no indicator view, so a later animation still
    // starts from it.
    public final void setIndicatorProgress(
            @FloatRange(from = 0.0f, to = 1.0f) float expandedProgress, float baseProgress) {
        if (activeIndicator != null) {
            indicatorTransform.applyTransform(expandedProgress, baseProgress, activeIndicator);
        }
        activeIndicatorProgress = expandedProgress;
    }

    // Supplies a custom parent for the badge only when anchoring to the icon and BadgeUtils.DEBUG
    // is set; the icon's parent must then be a FrameLayout. Otherwise null is passed to
    // attachBadge.
    @Nullable
    public final FrameLayout getBadgeAnchorParent(View view) {
        if (view == icon && BadgeUtils.DEBUG) {
            return (FrameLayout) icon.getParent();
        }
        return null;
    }

    /**
     * Walks up the view hierarchy to find and cache the enclosing menu layout.
     */
    public final VMenuViewLayout findMenuViewLayout(View view) {
        // Once found, the cached layout is returned whatever view is passed. A failed search
        // caches nothing, so later calls search again, for example after the item has been
        // attached.
        VMenuViewLayout layout = menuViewLayout;
        if (layout == null && view != null) {
            if (view instanceof VMenuViewLayout) {
                return menuViewLayout = (VMenuViewLayout) view;
            }
            ViewParent parent = view.getParent();
            if (parent instanceof View) {
                return findMenuViewLayout((View) parent);
            }
            return null;
        }
        return layout;
    }

    @DimenRes
    public int getItemDefaultMarginResId() {
        return R.dimen.design_bottom_navigation_margin;
    }

    @DrawableRes
    public int getItemBackgroundResId() {
        return R.drawable.mtrl_navigation_bar_item_background;
    }

    // Always asks with horizontalTopBottom set to true, so only the device and window checks
    // decide. In horizontal layout the label group gets an 8 dp start margin beside the icon; in
    // vertical layout that margin is cleared.
    public final void updateOrientation() {
        VMenuViewLayout menuViewLayout = findMenuViewLayout(this);
        boolean isHorizontalLayout = shouldUseHorizontalLayout(getContext(), menuViewLayout,true);
        setOrientation(isHorizontalLayout ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        if (isHorizontalLayout) {
            VViewUtils.setMarginStart(labelGroup, VPixelUtils.dp2Px(8.0F));
        } else {
            VViewUtils.setMarginStart(labelGroup, 0);
        }
    }

    // Checks run in a fixed order: tablets are horizontal unless in multi-window; fold devices
    // never are; flip devices for which isFlipFold holds are not; any other device in multi-window
    // is not; otherwise the layout is horizontal in landscape. Example: a phone in landscape, not
    // in multi-window, returns true.
    public static boolean shouldUseHorizontalLayout(Context context, VMenuViewLayout menuViewLayout, boolean horizontalTopBottom) {

        if (!horizontalTopBottom) {
            return false;
        }

        if (VDeviceUtils.isPad()) {
            return !isInMultiWindow(context, menuViewLayout);
        }

        if (VDeviceUtils.isFold()) {
            return false;
        }

        if (VDeviceUtils.isFlip()) {
            if (VDeviceUtils.isFlipFold(context)) {
                return false;
            }
        }

        if (isInMultiWindow(context, menuViewLayout)) {
            return false;
        }

        return !VDisplayUtils.isScreenOrientationPortrait(context);
    }

    // Prefers the window status carried by the menu layout's responsive state and falls back to
    // asking about the activity found from the context.
    public static boolean isInMultiWindow(Context context, VMenuViewLayout menuViewLayout) {
        if (menuViewLayout != null && menuViewLayout.getResponsiveState() != null) {
            return ActivityStateUtils.isInMultiWindow(menuViewLayout.getResponsiveState().windowStatus);
        }
        return VDeviceUtils.isInMultiWindowMode(VViewUtils.getActivityFromContext(context));
    }

    // The accessibility node uses this to decide whether a selected item still offers a click
    // action.
    public final boolean isOperationListenerActive() {
        VMenuViewLayout layout = findMenuViewLayout(this);
        if (layout != null) {
            return layout.getOperationListener() != null;
        }
        return false;
    }

    @Nullable
    public Drawable getActiveIndicatorDrawable() {
        // The indicator's look is its background drawable, so this is null when there is no
        // indicator view.
        return activeIndicator == null ? null : activeIndicator.getBackground();
    }

    @Nullable
    public VBadgeDrawable getBadge() {
        return badge;
    }

    public ImageView getIcon() {
        return icon;
    }

    public int getItemId() {
        return itemId;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public TextView getLargeLabel() {
        return largeLabel;
    }

    public TextView getSmallLabel() {
        return smallLabel;
    }

    // Stacks the badge-adjusted icon height, the label group's vertical margins and its measured
    // height, so it depends on children having been measured.
    @Override
    public int getSuggestedMinimumHeight() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) labelGroup.getLayoutParams();
        return getSuggestedIconHeight() + layoutParams.topMargin + labelGroup.getMeasuredHeight() + layoutParams.bottomMargin;
    }

    // The wider of the badge-adjusted icon width and the label group width plus its horizontal
    // margins.
    @Override
    public int getSuggestedMinimumWidth() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) labelGroup.getLayoutParams();
        int measuredWidth = layoutParams.leftMargin + labelGroup.getMeasuredWidth() + layoutParams.rightMargin;
        return Math.max(getSuggestedIconWidth(), measuredWidth);
    }

    public CharSequence getTitle() {
        return title;
    }

    // Both the ROM check and the flag from setMenuFix must hold.
    public boolean isMenuFixEnabled() {
        return VDeviceUtils.isAarOverSeasMergeRom(VRomVersionUtils.getMergedRomVersion(context)) && menuFixEnabled;
    }

    // Animates only when the indicator is enabled, animatorEnabled is set and the view is
    // attached; otherwise it jumps straight to the target. A running animator is cancelled first
    // so two animations never write the same indicator.
    public final void animateActiveIndicator(@FloatRange(from = 0.0, to = 1.0) final float newProgress) {
        if (activeIndicatorEnabled && animatorEnabled && ViewCompat.isAttachedToWindow(this)) {
            if (activeIndicatorAnimator != null) {
                activeIndicatorAnimator.cancel();
                activeIndicatorAnimator = null;
            }
            activeIndicatorAnimator = ValueAnimator.ofFloat(activeIndicatorProgress, newProgress);
            activeIndicatorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float progress = (Float) animation.getAnimatedValue();
                    // The target is passed as the base progress, which the alpha curve uses to
                    // choose its fade window.
                    updateIndicatorProgress(VNavMenuItem.this, progress, newProgress);
                }
            });
            // Easing and duration come from the theme attributes, with the reflected interpolator
            // and the integer resource as fallbacks.
            activeIndicatorAnimator.setInterpolator(MotionUtils.resolveThemeInterpolator(getContext(),
                    R.attr.motionEasingStandard, reflectFastOutSlowInInterpolator()));
            activeIndicatorAnimator.setDuration(MotionUtils.resolveThemeDuration(getContext(), R.attr.motionDurationLong1,
                    getResources().getInteger(R.integer.material_motion_duration_long_1)));
            activeIndicatorAnimator.start();
            return;
        }
        setIndicatorProgress(newProgress, newProgress);
    }

    /**
     * Creates the default interpolator through reflection; returns null when that fails.
     */
    public final TimeInterpolator reflectFastOutSlowInInterpolator() {
        Object interpolator = null;
        try {
            interpolator = FastOutSlowInInterpolator.class.getConstructor().newInstance();
            return (FastOutSlowInInterpolator) interpolator;
        } catch (Exception e) {
            VLogUtils.d("VNavigationBarItemViewInternal", "reflectFastOutSlowInInterpolator error:" + e.toString());
            return (TimeInterpolator) interpolator;
        }
    }

    // Reapplies the current checked state so layout-related setters take effect immediately.
    public final void refreshChecked() {
        setChecked(checked);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On the ROM for which isAarOverSeasMergeRom holds, orientation is not recomputed here or
        // on configuration change.
        if (!VDeviceUtils.isAarOverSeasMergeRom(VRomVersionUtils.getMergedRomVersion(context))) {
            updateOrientation();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (!VDeviceUtils.isAarOverSeasMergeRom(VRomVersionUtils.getMergedRomVersion(context))) {
            updateOrientation();
        }
    }

    @NonNull
    @Override
    public int[] onCreateDrawableState(int size) {
        // One extra slot is reserved so the checked state fits into the array when it is merged.
        int[] drawableState = super.onCreateDrawableState(size + 1);
        if (isClickable() && checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(@NonNull AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);
        // Without a visible badge the spoken description is the title.
        accessibilityNodeInfo.setContentDescription(getTitle());
        if (badge != null && badge.isVisible()) {
            CharSequence title = getTitle();
            if (!TextUtils.isEmpty(contentDescription)) {
                title = contentDescription;
            }
            // With a visible badge, the explicit contentDescription field (or the title when it is
            // empty) is joined with the badge description, e.g. "Mail" and "3 new" give "Mail, 3
            // new".
            accessibilityNodeInfo.setContentDescription(title + ", " + badgeContentDescription);
        }
        AccessibilityNodeInfoCompat wrap = AccessibilityNodeInfoCompat.wrap(accessibilityNodeInfo);
        // Reported as row 0, row span 1, column at the visible position, column span 1, not a
        // heading, selected as the view is.
        wrap.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(0, 1,
                getItemVisiblePosition(), 1, false, isSelected()));
        if (isSelected()) {
            // A selected item keeps a click action labelled contentDesLabel only when the
            // enclosing menu has an operation listener; otherwise it is reported as not clickable.
            if (isOperationListenerActive()) {
                AccessibilityNodeInfoCompat.AccessibilityActionCompat accessibilityActionCompat = new AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                        AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK.getId(), contentDesLabel);
                wrap.addAction(accessibilityActionCompat);
            } else {
                wrap.setClickable(false);
                wrap.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
            }
        } else {
            // An unselected item always offers a click action labelled contentCheckedLabel.
            AccessibilityNodeInfoCompat.AccessibilityActionCompat accessibilityActionCompat2 = new AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK.getId(), contentCheckedLabel);
            wrap.addAction(accessibilityActionCompat2);
        }
    }

    @Override
    public void onSizeChanged(final int width, int height, int oldWidth,
            int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Posting defers the indicator layout-params change until after the current layout pass
        // instead of changing them while the item is being laid out.
        post(new Runnable() {
            @Override
            public void run() {
                updateActiveIndicatorWidth(VNavMenuItem.this, width);
            }
        });
    }

    public static void updateActiveIndicatorWidth(VNavMenuItem VNavMenuItem, int width) {
        VNavMenuItem.updateActiveIndicatorLayout(width);
    }

    // Limits the label to a single line that ends in an ellipsis; setChecked uses it for the
    // unchecked label in mode 1.
    public void ellipsizeLabel(TextView textView) {
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.enabled = enabled;
        smallLabel.setEnabled(enabled);
        largeLabel.setEnabled(enabled);
        icon.setEnabled(enabled);
        // Enabled items show the system hand pointer; disabled items fall back to the default
        // pointer.
        if (enabled) {
            ViewCompat.setPointerIcon(this, PointerIconCompat.getSystemIcon(getContext(), PointerIconCompat.TYPE_HAND));
        } else {
            ViewCompat.setPointerIcon(this, null);
        }
    }

    // Each indicator size setter relays out the indicator at once from the current width.
    public void setActiveIndicatorHeight(int height) {
        this.active_indicator_height = height;
        updateActiveIndicatorLayout(getWidth());
    }

    public void setActiveIndicatorMarginHorizontal(@Px int marginHorizontal) {
        activeIndicatorMarginHorizontal = marginHorizontal;
        updateActiveIndicatorLayout(getWidth());
    }

    // Only stores the flag; this setter does not itself call updateIndicatorTransform or
    // updateActiveIndicatorLayout.
    public void setActiveIndicatorResizeable(boolean resizeable) {
        activeIndicatorResizeable = resizeable;
    }

    public void setActiveIndicatorDrawable(@Nullable Drawable drawable) {
        if (activeIndicator == null) {
            return;
        }
        activeIndicator.setBackgroundDrawable(drawable);
    }

    public void setActiveIndicatorWidth(int width) {
        this.activeIndicatorWidth = width;
        updateActiveIndicatorLayout(getWidth());
    }

    // Hiding uses GONE, so a disabled indicator takes no space; animateActiveIndicator also stops
    // animating when this flag is false.
    public void setActiveIndicatorEnabled(boolean isActiveIndicatorEnabled) {
        this.activeIndicatorEnabled = isActiveIndicatorEnabled;
        if (activeIndicator != null) {
            activeIndicator.setVisibility(isActiveIndicatorEnabled ? View.VISIBLE : View.GONE);
            requestLayout();
        }
    }

    // A resource id of 0 clears the background.
    public void setItemBackground(int resId) {
        setItemBackground(resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId));
    }

    // When the icon already exists the badge is styled and attached immediately.
    public void setBadge(@NonNull VBadgeDrawable drawable) {
        badge = drawable;
        if (icon != null) {
            updateBadge(icon);
        }
    }

    public void setBadgeContentDescription(CharSequence cenCharSequence) {
        badgeContentDescription = cenCharSequence;
    }

    // Refreshing the drawable state reapplies state-based backgrounds and tints.
    public void setCheckable(boolean isCheckable) {
        checkable = isCheckable;
        refreshDrawableState();
    }

    // Label visibility modes are handled as -1 (split further by shifting), 0, 1 and 2, and any
    // other value only updates pivots, the indicator, the drawable state and selection. The ints
    // 17 and 49 are the platform Gravity values CENTER and TOP|CENTER_HORIZONTAL.
    public void setChecked(boolean isChecked) {
        this.checked = isChecked;
        // Pivots at the horizontal centre and the baseline keep a scaled label centred and on its
        // baseline.
        largeLabel.setPivotX(largeLabel.getWidth() / 2);
        largeLabel.setPivotY(largeLabel.getBaseline());
        smallLabel.setPivotX(smallLabel.getWidth() / 2);
        smallLabel.setPivotY(smallLabel.getBaseline());
        int vlabelVisibilityMode = labelVisibilityMode;
        // The indicator animates toward 1 when checked and toward 0 when unchecked.
        animateActiveIndicator(isChecked ? 1.0f : 0.0f);
        if (vlabelVisibilityMode != -1) {
            if (vlabelVisibilityMode != 0) {
                if (vlabelVisibilityMode != 1) {
                    if (vlabelVisibilityMode == 2) {
                        // Mode 2 centres the icon with the top padding as both margins and hides
                        // both labels.
                        setIconMarginAndGravity(getIconOrContainer(), itemPaddingTop, 17);
                        largeLabel.setVisibility(View.GONE);
                        smallLabel.setVisibility(View.GONE);
                    }
                } else {
                    // In mode 1, when both label sizes match only the small label is used;
                    // otherwise the large one is.
                    if (isNearlyEqual(labelScaleRatio,1.0f)){
                        smallLabel.setVisibility(VISIBLE);
                    } else {
                        largeLabel.setVisibility(VISIBLE);
                    }
                    // The icon is centred with no margins because the label group shares the row
                    // or column with it.
                    setIconMarginAndGravity(getIconOrContainer(), 0, 17);
                    if (isChecked) {
                        if (!isNearlyEqual(labelScaleRatio,1.0f)){
                            // When checked, the large label shows at full size and the small one
                            // is hidden but scaled by labelScaleRatio, e.g. 14/12 ≈ 1.167, so it
                            // already matches the large size.
                            setScaleAndVisibility(largeLabel, 1f, 1f, 0);
                            setScaleAndVisibility(smallLabel, labelScaleRatio, labelScaleRatio, 4);
                        }
                        if (isNearlyEqual(labelScaleRatio,1.0f)){
                            // The label that is showing is made single-line and focusable unless
                            // it already has focus.
                            if (!smallLabel.isFocused()){
                                setMarquee(smallLabel);
                            }
                        } else {
                            if (!largeLabel.isFocused()){
                                setMarquee(largeLabel);
                            }
                        }
                    } else {
                        // When unchecked, the large label is hidden and scaled down by
                        // labelScaleInverse, e.g. 12/14 ≈ 0.857, and the small label shows at full
                        // size.
                        if (!isNearlyEqual(labelScaleInverse,1.0f)){
                            setScaleAndVisibility(largeLabel, labelScaleInverse, labelScaleInverse, 4);
                            setScaleAndVisibility(smallLabel, 1f, 1f, 0);
                        }
                        if (isNearlyEqual(labelScaleRatio,1.0f)){
                            ellipsizeLabel(smallLabel);
                        } else {
                            ellipsizeLabel(largeLabel);
                        }
                    }
                    // Hide the label group when there is no title text
                    if (smallLabel.getText() != null && !smallLabel.getText().equals("")) {
                        labelGroup.setVisibility(View.VISIBLE);
                    } else {
                        labelGroup.setVisibility(View.GONE);
                    }
                }
            } else {
                // Mode 0, like mode -1 with shifting below, shows only the large label: checked
                // items pin the icon to the top with bottom label padding, unchecked items centre
                // the icon and keep the label's space with INVISIBLE.
                if (isChecked) {
                    setIconMarginAndGravity(getIconOrContainer(), itemPaddingTop, 49);
                    setPaddingBottom(labelGroup, itemPaddingBottom);
                    largeLabel.setVisibility(View.VISIBLE);
                } else {
                    setIconMarginAndGravity(getIconOrContainer(), itemPaddingTop, 17);
                    setPaddingBottom(labelGroup, 0);
                    largeLabel.setVisibility(View.INVISIBLE);
                }
                smallLabel.setVisibility(View.INVISIBLE);
            }
        } else if (shifting) {
            if (isChecked) {
                setIconMarginAndGravity(getIconOrContainer(), itemPaddingTop, 49);
                setPaddingBottom(labelGroup, itemPaddingBottom);
                largeLabel.setVisibility(View.VISIBLE);
            } else {
                setIconMarginAndGravity(getIconOrContainer(), itemPaddingTop, 17);
                setPaddingBottom(labelGroup, 0);
                largeLabel.setVisibility(View.INVISIBLE);
            }
            smallLabel.setVisibility(View.INVISIBLE);
        } else {
            // Mode -1 without shifting keeps the icon top-aligned in both states and swaps labels
            // by scale.
            setPaddingBottom(labelGroup, itemPaddingBottom);
            if (isChecked) {
                // The checked icon is shifted by the size difference; the sum is cast to int,
                // which truncates toward zero, e.g. 10 + (-2.5) gives 7.
                setIconMarginAndGravity(getIconOrContainer(), (int) (itemPaddingTop + labelOffset), 49);
                if (!isNearlyEqual(labelScaleRatio,1.0f)){
                    setScaleAndVisibility(largeLabel, 1f, 1f, 0);
                    setScaleAndVisibility(smallLabel, labelScaleRatio, labelScaleRatio, 4);
                }
            } else {
                setIconMarginAndGravity(getIconOrContainer(), itemPaddingTop, 49);
                if (labelScaleInverse != 1f){
                    setScaleAndVisibility(largeLabel, labelScaleInverse, labelScaleInverse, 4);
                    setScaleAndVisibility(smallLabel, 1f, 1f, 0);
                }
            }
        }
        // The drawable state is refreshed after the checked field is updated so
        // onCreateDrawableState sees the new value.
        refreshDrawableState();
        // The selected state drives the accessibility node's selected flag and click actions.
        setSelected(isChecked);
    }

    public void setContentCheckedLabel(@NonNull CharSequence contentCheckedSubtitle) {
        this.contentCheckedLabel = contentCheckedSubtitle;
    }

    public void setContentDesLabel(@NonNull CharSequence contentDesSubtitle) {
        this.contentDesLabel = contentDesSubtitle;
    }

    public void setDoubleClickLabel(@NonNull CharSequence doubleClickLabel) {
        this.doubleClickLabel = doubleClickLabel;
    }

    // The same drawable instance returns early. The icon is copied through its constant state when
    // it has one, then wrapped and mutated, so tinting never changes a drawable shared with other
    // views. Passing null clears the image.
    public void setIcon(@Nullable Drawable iconDrawable) {
        if (iconDrawable == originalIconDrawable) {
            return;
        }
        originalIconDrawable = iconDrawable;
        if (iconDrawable != null) {
            Drawable.ConstantState constantState = iconDrawable.getConstantState();
            if (constantState != null) {
                iconDrawable = constantState.newDrawable();
            }
            iconDrawable = DrawableCompat.wrap(iconDrawable).mutate();
            tintedIcon = iconDrawable;
            if (iconTintList != null) {
                DrawableCompat.setTintList(tintedIcon, iconTintList);
            }
        }
        icon.setImageDrawable(iconDrawable);
    }

    // Resolves the resource through the view's context and then follows the same path as the
    // drawable overload.
    public void setIcon(int id) {
        Drawable drawable = getContext().getDrawable(id);
        setIcon(drawable);
    }

    // Reads root's orientation: in a horizontal root the gap becomes the label group's left
    // margin, in a vertical one its top margin.
    public void setIconLabelGap(int i) {
        if (labelGroup == null) {
            VLogUtils.d("VNavigationBarItemViewInternal", "setIconLabelGap() labelGroup null");
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) labelGroup.getLayoutParams();
        if (root.getOrientation() == LinearLayout.HORIZONTAL) {
            layoutParams.topMargin = 0;
            layoutParams.leftMargin = i;
        } else {
            layoutParams.topMargin = i;
            layoutParams.leftMargin = 0;
        }
        labelGroup.setLayoutParams(layoutParams);
    }

    // Sets width and height together, so the icon is square; the icon must carry
    // FrameLayout.LayoutParams.
    public void setIconSize(int iconSize) {
        LayoutParams layoutParams = (LayoutParams) icon.getLayoutParams();
        layoutParams.width = iconSize;
        layoutParams.height = iconSize;
        icon.setLayoutParams(layoutParams);
    }

    // The tint is stored for icons set later and applied at once to the current tinted copy.
    public void setIconTintList(@Nullable ColorStateList colorStateList) {
        iconTintList = colorStateList;
        if (tintedIcon != null) {
            DrawableCompat.setTintList(tintedIcon, colorStateList);
            tintedIcon.invalidateSelf();
        }
    }

    // The margin is applied to the root layout, so icon and labels move together; it is logged and
    // skipped while root is null.
    public void setIconTopMargin(int topMargin) {
        if (root != null) {
            LayoutParams layoutParams = (LayoutParams) root.getLayoutParams();
            layoutParams.topMargin = topMargin;
            root.setLayoutParams(layoutParams);
        } else {
            VLogUtils.d("VNavigationBarItemViewInternal", "setIconTopMargin mRoot null");
        }
    }

    // A drawable with a constant state is copied and mutated so items never share one background's
    // state.
    public void setItemBackground(@Nullable Drawable drawable) {
        ViewCompat.setBackground(this,
                drawable != null && drawable.getConstantState() != null
                ? drawable.getConstantState().newDrawable().mutate() : drawable);
    }

    // The item id also becomes the view id.
    public void setItemId(int id) {
        itemId = id;
        setId(id);
    }

    // Both padding setters rerun setChecked only when the value actually changes.
    public void setItemPaddingBottom(int i) {
        if (itemPaddingBottom != i) {
            itemPaddingBottom = i;
            refreshChecked();
        }
    }

    public void setItemPaddingTop(int i) {
        if (itemPaddingTop != i) {
            itemPaddingTop = i;
            refreshChecked();
        }
    }

    public void setItemPosition(int i) {
        itemPosition = i;
    }

    @Deprecated
    public void setLabelTopMargin(int margine){
        setIconLabelGap(margine);
    }

    // The transform and indicator size are updated before refreshChecked so the restarted
    // indicator animation uses the new transform.
    public void setLabelVisibilityMode(int i) {
        if (labelVisibilityMode != i) {
            labelVisibilityMode = i;
            updateIndicatorTransform();
            updateActiveIndicatorLayout(getWidth());
            refreshChecked();
        }
    }

    // Failures are caught and logged, so a label that rejects these settings does not stop
    // setChecked.
    public void setMarquee(TextView textView) {
        VLogUtils.d("vbottomnavigationview_6.0.1.7", "setMarquee view=" + textView);
        try {
            textView.setSingleLine(true);
            textView.setFocusable(true);
            textView.setFocusableInTouchMode(true);
        } catch (Exception e) {
            VLogUtils.d("vbottomnavigationview_6.0.1.7", "setMarquee error:" + e);
        }
    }

    // Either label may be null; only the ones present are limited.
    public void setMaxWidth(int width) {
        if (smallLabel != null) {
            smallLabel.setMaxWidth(width);
        }
        if (largeLabel != null) {
            largeLabel.setMaxWidth(width);
        }
    }

    public void setMenuFix(boolean menuFixEnabled) {
        this.menuFixEnabled = menuFixEnabled;
    }

    // On the overseas merged ROM the layout is applied again even when the orientation is
    // unchanged. Otherwise an unchanged orientation returns early. The gap is the bottom
    // navigation margin, mapped for the ROM version.
    public void setOrientation(int orientation) {
        if (VDeviceUtils.isAarOverSeasMergeRom(VRomVersionUtils.getMergedRomVersion(context))) {
            if (root == null || labelGroup == null) {
                return;
            }
        } else if (root == null || labelGroup == null || root.getOrientation() == orientation) {
            return;
        }

        // Vertical: the label group sits centred horizontally below the icon with the margin on
        // top. Horizontal: it is centred vertically beside the icon with the margin on the left.
        // The icon container stays centred horizontally in both.
        int horizontalItemPaddinghori = getResources().getDimensionPixelSize(
                ResMapManager.byRomVer(context).getResMapId(R.dimen.design_bottom_navigation_margin));
        root.setOrientation(orientation);
        if (orientation == LinearLayout.VERTICAL) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) labelGroup.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            layoutParams.topMargin = horizontalItemPaddinghori;
            layoutParams.leftMargin = 0;
            labelGroup.setLayoutParams(layoutParams);
            if (iconContainer != null) {
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) iconContainer.getLayoutParams();
                layoutParams2.gravity = Gravity.CENTER_HORIZONTAL;
                iconContainer.setLayoutParams(layoutParams2);
            }
        } else {
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) labelGroup.getLayoutParams();
            layoutParams2.gravity = Gravity.CENTER_VERTICAL;
            layoutParams2.topMargin = 0;
            layoutParams2.leftMargin = horizontalItemPaddinghori;
            labelGroup.setLayoutParams(layoutParams2);
            if (iconContainer != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iconContainer.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                iconContainer.setLayoutParams(layoutParams);
            }
        }
    }

    // A change reruns setChecked, because mode -1 lays out differently with and without shifting.
    public void setShifting(boolean shifting) {
        if (this.shifting != shifting) {
            this.shifting = shifting;
            refreshChecked();
        }
    }

    public void setTextColor(int i) {

    }

    // A null list leaves the current label colours unchanged.
    public void setTextColor(@Nullable ColorStateList colorStateList) {
        if (colorStateList != null) {
            smallLabel.setTextColor(colorStateList);
            largeLabel.setTextColor(colorStateList);
        }
    }

    // The label scales are recomputed after the style and font-size limit are applied, since they
    // are derived from the final text sizes. Off the isAarOverSeas devices, tablets use weight 65
    // and other devices weight 70.
    public void setTextAppearanceActive(@StyleRes int textAppearanceRes) {
        TextViewCompat.setTextAppearance(largeLabel, textAppearanceRes);
        if (!VDeviceUtils.isAarOverSeas()) {
            setLabelFontSize(labelFontSize,largeLabel);
        }
        updateLabelScales(smallLabel.getTextSize(), largeLabel.getTextSize());
        if (!VDeviceUtils.isAarOverSeas()) {
            if (VDeviceUtils.isPad()){
                VTextWeightUtils.setTextWeight65(largeLabel);
            }else {
                VTextWeightUtils.setTextWeight70(largeLabel);
            }
        }
    }

    // Mirrors setTextAppearanceActive for the small label, recomputing the scales after its size
    // is settled.
    public void setTextAppearanceInactive(@StyleRes int textAppearanceRes) {
        TextViewCompat.setTextAppearance(smallLabel, textAppearanceRes);
        if (!VDeviceUtils.isAarOverSeas()) {
            setLabelFontSize(labelFontSize, smallLabel);
        }
        updateLabelScales(smallLabel.getTextSize(), largeLabel.getTextSize());
        if (!VDeviceUtils.isAarOverSeas()) {
            if (VDeviceUtils.isPad()){
                VTextWeightUtils.setTextWeight65(smallLabel);
            }else {
                VTextWeightUtils.setTextWeight70(smallLabel);
            }
        }
    }

    // The flag is true only when the title turns from empty to non-empty or back, e.g. null to
    // "Home" is true while "Home" to "Mail" is false; only that change reruns setChecked, which
    // shows or hides the label group in mode 1. The view's content description follows the title
    // only while the contentDescription field is empty.
    public void setTitle(@Nullable CharSequence title) {
        boolean z = !TextUtils.isEmpty(title) != !TextUtils.isEmpty(this.title);
        this.title = title;
        smallLabel.setText(title);
        largeLabel.setText(title);
        if (TextUtils.isEmpty(contentDescription)) {
            setContentDescription(title);
        }
        if (z) {
            refreshChecked();
        }
    }

    // Applies the same visibility to both labels at once.
    public void setTitleVisiable(int titleVisable) {
        largeLabel.setVisibility(titleVisable);
        smallLabel.setVisibility(titleVisable);
    }

    // The badge drawable keeps these members private, so they are set through reflection.
    public void applyBadgeCornerRadius(VBadgeDrawable drawable, int cornerRadius) {
        // A failed lookup or write is only logged, and the drawable is still invalidated so it
        // redraws.
        try {
            int vbadgeDrawable_default_style_res = VBadgeDrawable.DEFAULT_STYLE_RES;
            Field cornerRadiusField = VBadgeDrawable.class.getDeclaredField("cornerRadius");
            cornerRadiusField.setAccessible(true);
            cornerRadiusField.set(drawable, cornerRadius);
        } catch (Exception e) {
            VLogUtils.e(e.getMessage());
        }
        drawable.invalidateSelf();
    }

    // The private setTextAppearance method of the badge drawable is invoked reflectively; failures
    // are logged and ignored.
    public void setBadgeTextAppearance(VBadgeDrawable drawable, TextAppearance textAppearance) {
        try {
            int vbadgeDrawable_default_style_res = VBadgeDrawable.DEFAULT_STYLE_RES;
            Method setTextAppearanceMethod = VBadgeDrawable.class.getDeclaredMethod("setTextAppearance", TextAppearance.class);
            setTextAppearanceMethod.setAccessible(true);
            setTextAppearanceMethod.invoke(drawable, textAppearance);
        } catch (Exception e) {
            VLogUtils.e(e.getMessage());
        }
    }

    public void setBadgeCornerRadius(VBadgeDrawable drawable, int cornerRadius) {
        try {
            int vbadgeDrawable_default_style_res = VBadgeDrawable.DEFAULT_STYLE_RES;
            Field cornerRadiusField = VBadgeDrawable.class.getDeclaredField("cornerRadius");
            cornerRadiusField.setAccessible(true);
            cornerRadiusField.set(drawable, cornerRadius);
        } catch (Exception e) {
            VLogUtils.e(e.getMessage());
        }
    }

    // Two reflective steps reach the paint: the badge's textDrawableHelper, then that helper's
    // textPaint. The size first passes through VFontSizeLimitUtils.getFontSizeIfNeeded. Any
    // failure along the chain, including a null helper, is caught and logged.
    public void setBadgeTextSize(VBadgeDrawable drawable, float textSize) {
        try {
            int vbadgeDrawable_default_style_res = VBadgeDrawable.DEFAULT_STYLE_RES;
            Field textDrawableHelperField = VBadgeDrawable.class.getDeclaredField("textDrawableHelper");
            textDrawableHelperField.setAccessible(true);
            com.google.android.material.internal.TextDrawableHelper expressData = (com.google.android.material.internal.TextDrawableHelper) textDrawableHelperField.get(drawable);
            Field textPaintField = com.google.android.material.internal.TextDrawableHelper.class.getDeclaredField("textPaint");
            textPaintField.setAccessible(true);
            TextPaint textPaint = (TextPaint) textPaintField.get(expressData);
            if (textPaint != null) {
                textPaint.setTextSize(VFontSizeLimitUtils.getFontSizeIfNeeded(context, textSize, 4));
            }
        } catch (Exception e) {
            VLogUtils.e(e.getMessage());
        }
    }

    // Follows the same reflective path as setBadgeTextSize but sets the paint's typeface.
    public final void setBadgeTypeface(VBadgeDrawable drawable, Typeface typeface) {
        try {
            int vbadgeDrawable_default_style_res = VBadgeDrawable.DEFAULT_STYLE_RES;
            Field textDrawableHelperField = VBadgeDrawable.class.getDeclaredField("textDrawableHelper");
            textDrawableHelperField.setAccessible(true);
            com.google.android.material.internal.TextDrawableHelper expressData = (com.google.android.material.internal.TextDrawableHelper) textDrawableHelperField.get(drawable);
            Field textPaintField = com.google.android.material.internal.TextDrawableHelper.class.getDeclaredField("textPaint");
            textPaintField.setAccessible(true);
            TextPaint textPaint = (TextPaint) textPaintField.get(expressData);
            if (textPaint != null) {
                textPaint.setTypeface(typeface);
            }
        } catch (Exception e) {
            VLogUtils.e(e.getMessage());
        }
    }

    // The size is stored even when no label or context is available, and limiting is applied only
    // when both exist.
    public void setLabelFontSize(int fontsize,TextView textView) {
        labelFontSize = fontsize;
        if (textView != null && context != null) {
            VFontSizeLimitUtils.resetFontsizeIfneeded(context, textView, fontsize);
        }
    }
}
