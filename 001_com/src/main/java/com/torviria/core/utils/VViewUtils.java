/*
 * Wraps common Android view, layout-parameter, text, drawable and color calls so widget code can
 * pass views that may be null and resource ids that may be unset. Lookup and tag methods check ids
 * with VResUtils.isAvailableResId before touching the view. Size, margin and padding setters
 * compare first, so a layout is requested only when a value differs, and margin setters act only
 * on views whose layout params carry margins. Color helpers build alpha-adjusted colors and state
 * lists. The press-feedback methods share one private animation routine, and the class keeps no
 * mutable state, only constant tables.
 */
package com.torviria.core.utils;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewStub;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Null-safe view helpers of the widget library: each setter ignores a null view and writes only
 * when the value changes.
 */
public class VViewUtils {

    private static final String TAG = "VViewUtils";
    /** Scale of a pressed view for each click-animation level (index = level). */
    private static final float[] PRESS_SCALE = {1.0f, 0.95f, 0.9f, 0.85f};
    /**
     * Durations in milliseconds: the shrink on press, then a slightly longer return to full size
     * on release.
     */
    private static final long PRESS_DURATION = 200L;
    private static final long RELEASE_DURATION = 250L;

    /**
     * Only static helpers are offered; the private constructor keeps the class from being
     * instantiated.
     */
    private VViewUtils() {
    }

    // ---- lookup ----

    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewById(View parent, int id) {
        // An id rejected by VResUtils.isAvailableResId gives null without searching the hierarchy.
        if (parent == null || !VResUtils.isAvailableResId(id)) {
            return null;
        }
        // The cast is unchecked, so a caller that expects the wrong view type gets a
        // ClassCastException at its own assignment, not inside this method.
        return (T) parent.findViewById(id);
    }

    /** Inflates the view stub with that id under the parent, if it is still there. */
    public static View inflateVS(View parent, int id) {
        View stub = findViewById(parent, id);
        // Inflating replaces the stub in its parent with the inflated layout and returns that
        // layout's root; a later call finds whatever view now has this id, or null, and returns it
        // unchanged.
        if (stub instanceof ViewStub) {
            return ((ViewStub) stub).inflate();
        }
        return stub;
    }

    public static View getChildAt(ViewGroup parent, int index) {
        // The index is checked against the child count here, so a negative or too large index
        // yields null.
        if (parent == null || index < 0 || index >= parent.getChildCount()) {
            return null;
        }
        return parent.getChildAt(index);
    }

    public static Activity getActivityFromContext(Context context) {
        // Unwraps ContextWrapper layers, such as a themed wrapper around an activity, until an
        // Activity is reached; a context that is neither an Activity nor a wrapper ends the search
        // with null.
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            // A wrapper whose base is itself would make the loop spin forever, so it ends the
            // search.
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }

    // ---- tags ----

    public static Object getTag(View view, int key) {
        if (view == null || !VResUtils.isAvailableResId(key)) {
            return null;
        }
        return view.getTag(key);
    }

    /** The tag under key, or defaultValue when it is unset or of another type. */
    @SuppressWarnings("unchecked")
    public static <T> T getTag(View view, int key, T defaultValue) {
        Object tag = getTag(view, key);
        // A non-null default also fixes the expected type: getTag(v, k, 0) on a view whose tag is
        // a String returns 0. With a null default any stored tag is returned, and the unchecked
        // cast can then fail at the caller's assignment.
        if (tag == null || (defaultValue != null && !defaultValue.getClass().isInstance(tag))) {
            return defaultValue;
        }
        return (T) tag;
    }

    public static void setTag(View view, int key, Object tag) {
        // Keys that fail the id check are dropped silently, so a later getTag with the same key
        // reads back null.
        if (view == null || !VResUtils.isAvailableResId(key)) {
            return;
        }
        view.setTag(key, tag);
    }

    // ---- visibility, state ----

    public static boolean isVisibility(View view) {
        // True only for VISIBLE; INVISIBLE and GONE both give false.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static void setSelected(View view, boolean selected) {
        if (view != null && view.isSelected() != selected) {
            view.setSelected(selected);
        }
    }

    public static void setViewAlpha(View view, float alpha) {
        if (view != null && view.getAlpha() != alpha) {
            view.setAlpha(alpha);
        }
    }

    public static void bringToFront(View view) {
        if (view != null) {
            view.bringToFront();
        }
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public static void setImportantForAccessibility(View view, int mode) {
        if (view != null && view.getImportantForAccessibility() != mode) {
            view.setImportantForAccessibility(mode);
        }
    }

    /** Talkback reads view before the given one. */
    public static void setAccessibilityTraversalBefore(View view, View before) {
        if (view == null || before == null) {
            return;
        }
        // Traversal order is stored by view id, so a view without one is given a generated id
        // here, and that id stays on it afterwards.
        if (before.getId() == View.NO_ID) {
            before.setId(View.generateViewId());
        }
        view.setAccessibilityTraversalBefore(before.getId());
    }

    /** Talkback reads view after the given one. */
    public static void setAccessibilityTraversalAfter(View view, View after) {
        if (view == null || after == null) {
            return;
        }
        if (after.getId() == View.NO_ID) {
            after.setId(View.generateViewId());
        }
        view.setAccessibilityTraversalAfter(after.getId());
    }

    /** Turns child clipping and padding clipping of a view group on or off. */
    public static void setClipChildrenClipToPadding(Object view, boolean clip) {
        // Takes any object; null and anything that is not a ViewGroup are ignored.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            group.setClipChildren(clip);
            group.setClipToPadding(clip);
        }
    }

    /** True when the event lies inside the view's own area. */
    public static boolean isTouchInTarget(View view, MotionEvent event) {
        if (view == null || event == null) {
            return false;
        }
        // getX and getY are local to the view that received the event, so the test fits events
        // delivered to this view; a point exactly on the right or bottom edge counts as inside.
        float x = event.getX();
        float y = event.getY();
        return x >= 0 && y >= 0 && x <= view.getWidth() && y <= view.getHeight();
    }

    // ---- size, margin, padding ----

    public static int[] getViewWidthHeight(View view) {
        // Before the first layout pass a real view also reports 0 by 0, so callers cannot tell
        // that case from a null view.
        if (view == null) {
            return new int[]{0, 0};
        }
        return new int[]{view.getWidth(), view.getHeight()};
    }

    /** Measures the view with the given specs (0: unspecified) and returns its measured size. */
    public static int[] getViewMeasureWidthHeight(View view, int widthMeasureSpec, int heightMeasureSpec) {
        if (view == null) {
            return new int[]{0, 0};
        }
        // Measuring here overwrites the view's measured size until the next layout pass; a spec of
        // 0 is UNSPECIFIED with size 0, so the view reports the size it wants.
        view.measure(widthMeasureSpec, heightMeasureSpec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    public static int[] getPaddingTopBottom(View view) {
        if (view == null) {
            return new int[]{0, 0};
        }
        return new int[]{view.getPaddingTop(), view.getPaddingBottom()};
    }

    public static void setWidth(View view, int width) {
        // Integer.MIN_VALUE works as the leave-alone marker because it can never equal
        // MATCH_PARENT (-1), WRAP_CONTENT (-2) or a pixel size.
        setWidthHeight(view, width, Integer.MIN_VALUE);
    }

    public static void setHeight(View view, int height) {
        setWidthHeight(view, Integer.MIN_VALUE, height);
    }

    /** Sets the layout size; Integer.MIN_VALUE leaves that side as it is. */
    public static void setWidthHeight(View view, int width, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view without params gets plain LayoutParams, and a side left unset becomes
        // WRAP_CONTENT: setHeight(v, 40) on such a view gives width WRAP_CONTENT and height 40.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width == Integer.MIN_VALUE ? ViewGroup.LayoutParams.WRAP_CONTENT : width,
                    height == Integer.MIN_VALUE ? ViewGroup.LayoutParams.WRAP_CONTENT : height);
            view.setLayoutParams(params);
            return;
        }
        // Both sides are gathered first so that at most one setLayoutParams call, and so one
        // layout request, follows.
        boolean changed = false;
        if (width != Integer.MIN_VALUE && params.width != width) {
            params.width = width;
            changed = true;
        }
        if (height != Integer.MIN_VALUE && params.height != height) {
            params.height = height;
            changed = true;
        }
        if (changed) {
            view.setLayoutParams(params);
        }
    }

    public static void setMinimumWidth(View view, int width) {
        if (view != null && view.getMinimumWidth() != width) {
            view.setMinimumWidth(width);
        }
    }

    public static void setMinimumHeight(View view, int height) {
        if (view != null && view.getMinimumHeight() != height) {
            view.setMinimumHeight(height);
        }
    }

    private static ViewGroup.MarginLayoutParams marginParams(View view) {
        // Null when the view has no params yet or its parent uses params without margins; every
        // margin setter then does nothing.
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return null;
        }
        return (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    }

    public static int getMarginBottom(View view) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        return params == null ? 0 : params.bottomMargin;
    }

    public static void setMarginStart(View view, int start) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        if (params != null && params.getMarginStart() != start) {
            params.setMarginStart(start);
            // Writing the same params object back is what requests a new layout; changing its
            // fields alone would leave the view where it was.
            view.setLayoutParams(params);
        }
    }

    public static void setMarginEnd(View view, int end) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        if (params != null && params.getMarginEnd() != end) {
            params.setMarginEnd(end);
            view.setLayoutParams(params);
        }
    }

    public static void setMarginStartEnd(View view, int margin) {
        // Start and end are compared and written separately, so this can request layout twice.
        setMarginStart(view, margin);
        setMarginEnd(view, margin);
    }

    public static void setMarginTop(View view, int top) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        if (params != null && params.topMargin != top) {
            params.topMargin = top;
            view.setLayoutParams(params);
        }
    }

    public static void setMarginBottom(View view, int bottom) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        if (params != null && params.bottomMargin != bottom) {
            params.bottomMargin = bottom;
            view.setLayoutParams(params);
        }
    }

    public static void setMarginTopBottom(View view, int top, int bottom) {
        setMarginTop(view, top);
        setMarginBottom(view, bottom);
    }

    public static void setPaddingRelative(View view, int start, int top, int end, int bottom) {
        if (view == null) {
            return;
        }
        // Relative padding is compared, so on a right-to-left layout start means the right side.
        if (view.getPaddingStart() != start || view.getPaddingTop() != top
                || view.getPaddingEnd() != end || view.getPaddingBottom() != bottom) {
            view.setPaddingRelative(start, top, end, bottom);
        }
    }

    public static void setPaddingRelativeStartEnd(View view, int start, int end) {
        if (view != null) {
            // Keeps the current top and bottom and changes only start and end, going through the
            // compare in setPaddingRelative.
            setPaddingRelative(view, start, view.getPaddingTop(), end, view.getPaddingBottom());
        }
    }

    public static void setPaddingTop(View view, int top) {
        if (view != null) {
            setPaddingRelative(view, view.getPaddingStart(), top, view.getPaddingEnd(), view.getPaddingBottom());
        }
    }

    public static void setPaddingBottom(View view, int bottom) {
        if (view != null) {
            setPaddingRelative(view, view.getPaddingStart(), view.getPaddingTop(), view.getPaddingEnd(), bottom);
        }
    }

    // ---- text, image, background ----

    public static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    public static void setTextColor(TextView view, int color) {
        if (view != null) {
            view.setTextColor(color);
        }
    }

    /** A null list gives the text the default color of the view's theme. */
    public static void setTextColor(TextView view, ColorStateList colors) {
        if (view == null) {
            return;
        }
        // A null list falls back to the theme's textColorPrimary; when no list can be built from
        // it the text color is left unchanged.
        if (colors == null) {
            TypedValue value = new TypedValue();
            if (view.getContext().getTheme().resolveAttribute(android.R.attr.textColorPrimary, value, true)) {
                // Only the attribute's resource id is used, so the theme has to point
                // textColorPrimary at a color resource for a list to result.
                colors = VResUtils.getColorStateList(view.getContext(), value.resourceId);
            }
            if (colors == null) {
                return;
            }
        }
        view.setTextColor(colors);
    }

    public static void setTextColorResId(TextView view, int colorResId) {
        if (view != null && VResUtils.isAvailableResId(colorResId)) {
            ColorStateList colors = VResUtils.getColorStateList(view.getContext(), colorResId);
            if (colors != null) {
                view.setTextColor(colors);
            }
        }
    }

    /** Text size from a dimension resource, in pixels. */
    public static void setTextSize(TextView view, int dimenResId) {
        if (view != null && VResUtils.isAvailableResId(dimenResId)) {
            // The dimension is already in pixels, and the PX unit keeps the text size from being
            // scaled by the font scale a second time.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, VResUtils.getDimensionPixelSize(view.getContext(), dimenResId));
        }
    }

    public static void setTextSize(TextView view, int unit, float size) {
        if (view != null) {
            view.setTextSize(unit, size);
        }
    }

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        if (view != null) {
            view.setImageDrawable(drawable);
        }
    }

    public static void setImageResource(ImageView view, int resId) {
        if (view != null && VResUtils.isAvailableResId(resId)) {
            view.setImageResource(resId);
        }
    }

    public static void setImageTintList(ImageView view, ColorStateList tint) {
        if (view != null) {
            view.setImageTintList(tint);
        }
    }

    public static void setBackground(View view, Drawable drawable) {
        // The comparison is by identity, so passing the same drawable instance again is skipped
        // even when its state has changed.
        if (view != null && view.getBackground() != drawable) {
            view.setBackground(drawable);
        }
    }

    public static void setBackgroundColorResId(View view, int colorResId) {
        if (view != null && VResUtils.isAvailableResId(colorResId)) {
            view.setBackgroundColor(VResUtils.getColor(view.getContext(), colorResId));
        }
    }

    /** Clips the view to a rounded rectangle of that radius (no clipping for 0). */
    public static void setViewRadius(View view, final float radius) {
        if (view == null) {
            return;
        }
        // The outline is recomputed from the view's current size at each request, so it follows
        // later size changes; the radius is fixed when this is called.
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        // With a radius of 0 or less clipping is off, but the provider stays installed, so the
        // shadow still follows a rectangle of the view's bounds.
        view.setClipToOutline(radius > 0);
    }

    /** The rounded drawable inside a background, looking through wrappers and the first layer. */
    public static Drawable getRoundDrawable(Drawable drawable) {
        Drawable current = drawable;
        // Each step takes the inner drawable of an inset or wrapper, or layer 0 of a layer list;
        // any other kind ends the walk and is returned as is, so callers must check the type.
        // After eight steps the drawable reached so far is returned, and null input gives null.
        for (int depth = 0; current != null && depth < 8; depth++) {
            if (current instanceof VRoundedCornerDrawable) {
                return current;
            }
            if (current instanceof InsetDrawable) {
                current = ((InsetDrawable) current).getDrawable();
            } else if (current instanceof DrawableWrapper) {
                current = ((DrawableWrapper) current).getDrawable();
            } else if (current instanceof LayerDrawable && ((LayerDrawable) current).getNumberOfLayers() > 0) {
                // Only the first layer is searched; a rounded drawable in any later layer is not
                // found.
                current = ((LayerDrawable) current).getDrawable(0);
            } else {
                return current;
            }
        }
        return current;
    }

    public static void setCornerRadii(VRoundedCornerDrawable drawable, float leftTop, float rightTop,
                                      float rightBottom, float leftBottom) {
        if (drawable != null) {
            drawable.setCornerRadii(leftTop, rightTop, rightBottom, leftBottom);
        }
    }

    public static void setRoundDrawableColor(VRoundedCornerDrawable drawable, int solidColor, int strokeWidth, int strokeColor) {
        if (drawable == null) {
            return;
        }
        drawable.setColor(solidColor);
        drawable.setStroke(strokeWidth, strokeColor);
    }

    // ---- colors ----

    /** The color with its alpha multiplied by the factor. */
    public static int colorPlusAlpha(int color, float alpha) {
        // The factor is clamped to 0..1 and scales the existing alpha: 0x80FF0000 with 0.5 gives
        // alpha round(128 * 0.5) = 64, that is 0x40FF0000.
        int a = Math.round(Color.alpha(color) * Math.max(0f, Math.min(1f, alpha)));
        // The mask keeps red, green and blue; shifting an alpha above 127 into the top byte gives
        // a negative int, which is normal for ARGB colors.
        return (color & 0x00FFFFFF) | (a << 24);
    }

    /** The color with its alpha replaced by the factor (0..1). */
    public static int colorReplaceAlpha(int color, float alpha) {
        // The alpha is set outright from the factor: 0.3 gives round(255 * 0.3) = 77, whatever
        // alpha the color had before.
        int a = Math.round(255 * Math.max(0f, Math.min(1f, alpha)));
        return (color & 0x00FFFFFF) | (a << 24);
    }

    public static Drawable tintDrawableColor(Drawable drawable, ColorStateList tint) {
        return tintDrawableColor(drawable, tint, PorterDuff.Mode.SRC_IN);
    }

    /** A mutated copy of the drawable tinted with the list. */
    public static Drawable tintDrawableColor(Drawable drawable, ColorStateList tint, PorterDuff.Mode mode) {
        if (drawable == null) {
            return null;
        }
        // mutate detaches this drawable's state from others loaded from the same resource, so the
        // tint does not spread to them; the drawable mutate returns is the one tinted and
        // returned.
        Drawable tinted = drawable.mutate();
        tinted.setTintList(tint);
        // A null mode falls back to SRC_IN, the same mode the two-argument overload passes.
        tinted.setTintMode(mode == null ? PorterDuff.Mode.SRC_IN : mode);
        return tinted;
    }

    /**
     * A color list over the states pressed, selected, checked, focused and normal, in this order;
     * fewer colors cover the first states and the last color is the normal one.
     */
    public static ColorStateList generateStateListColors(int... colors) {
        if (colors == null || colors.length == 0) {
            return ColorStateList.valueOf(Color.TRANSPARENT);
        }
        int[][] allStates = {
                {android.R.attr.state_pressed},
                {android.R.attr.state_selected},
                {android.R.attr.state_checked},
                {android.R.attr.state_focused},
        };
        // With three colors, special is 2: pressed takes colors[0], selected colors[1], and every
        // other state colors[2]. With more than five colors the ones between the fourth and the
        // last are not used.
        int special = Math.min(colors.length - 1, allStates.length);
        int[][] states = new int[special + 1][];
        int[] values = new int[special + 1];
        for (int i = 0; i < special; i++) {
            states[i] = allStates[i];
            values[i] = colors[i];
        }
        // The empty state set matches every state, and a ColorStateList picks the first set that
        // matches, so the normal color has to come last.
        states[special] = new int[0];
        values[special] = colors[colors.length - 1];
        return new ColorStateList(states, values);
    }

    /** The color for enabled states and the color at 30% alpha for disabled ones. */
    public static ColorStateList generateStateListColorsByColor(int color) {
        // The disabled entry comes first for the same first-match reason; a fully opaque color
        // gets alpha 77 in the disabled state.
        return new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, {}},
                new int[]{colorPlusAlpha(color, 0.3f), color});
    }

    public static ColorStateList generateStateListColorsByColorResId(Context context, int colorResId) {
        // The color is read once, so the list does not follow later theme or configuration
        // changes.
        return generateStateListColorsByColor(VResUtils.getColor(context, colorResId));
    }

    // ---- press feedback ----

    /** Scales the view down while it is pressed. */
    public static void setClickAnimByTouchListener(View view) {
        setClickAnimByTouchListener(view, 1, false);
    }

    /**
     * Scales the view down while it is pressed, more for a higher level (1 to 3); with pressAlpha
     * it also fades a little. The view's own touch handling goes on unchanged.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void setClickAnimByTouchListener(final View view, final int level, final boolean pressAlpha) {
        if (view == null) {
            return;
        }
        // The level is clamped to the table: 0 gives 1.0 and no shrink, the default 1 gives 0.95,
        // and 5 is treated as 3, giving 0.85.
        final float scale = PRESS_SCALE[Math.max(0, Math.min(PRESS_SCALE.length - 1, level))];
        // A view holds one touch listener, so this replaces any listener set on it before.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A disabled view gets no animation, but still returns false so its own touch
                // handling runs.
                if (!v.isEnabled()) {
                    return false;
                }
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // With pressAlpha the view fades to 0.7 while it shrinks.
                        animatePress(v, scale, pressAlpha ? 0.7f : 1f, PRESS_DURATION);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Both up and cancel restore full scale and alpha; moving the finger off
                        // the view does not, until one of them arrives.
                        animatePress(v, 1f, 1f, RELEASE_DURATION);
                        break;
                    default:
                        break;
                }
                // Returning false lets the view's onTouchEvent run as well, so clicks and the
                // pressed state keep working.
                return false;
            }
        });
    }

    public static void handleDown(View view) {
        if (view != null) {
            // Uses the level-1 scale without fading, for callers that track touches themselves and
            // call handleUp afterwards.
            animatePress(view, PRESS_SCALE[1], 1f, PRESS_DURATION);
        }
    }

    public static void handleUp(View view) {
        if (view != null) {
            animatePress(view, 1f, 1f, RELEASE_DURATION);
        }
    }

    private static void animatePress(View view, float scale, float alpha, long duration) {
        // Cancelling first stops a press animation still running, so the release animates from the
        // current scale.
        view.animate().cancel();
        // Release always sets alpha back to 1, so an alpha set on the view elsewhere is
        // overwritten after each press.
        view.animate().scaleX(scale).scaleY(scale).alpha(alpha).setDuration(duration)
                .setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1f)).start();
    }

    /** Version of the system symbol font, from the font property; 0 when the system has none. */
    public static int getSymbolFontVersion() {
        // 0 is the fallback passed to VSystemPropertiesUtils.getInt, so callers can treat 0 as
        // having no symbol font.
        return VSystemPropertiesUtils.getInt("persist.vivo.symbol_font_version", 0);
    }
}
