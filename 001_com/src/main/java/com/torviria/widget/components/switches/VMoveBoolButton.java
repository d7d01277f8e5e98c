/*
 * Draws a pill-shaped switch whose thumb position, a float from 0 (off) to 1 (on), drives both the
 * thumb's x and the blend of the off and on track colors. setChecked compares the new state with
 * the old, slides the thumb with a 200 ms animator and calls onStateChanged, which subclasses
 * extend; setCheckedDirectly sets a flag that skips both. A tap reaches toggle, which either flips
 * the state or, when the wait rules match, only calls the wait listeners and leaves the state to
 * them. Colors come from day and night ColorStateLists, picked on each draw by the night mode and
 * the view's drawable state.
 */
package com.torviria.widget.components.switches;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VViewUtils;

/**
 * The switch of the widget library: a rounded track with a round thumb that slides between off
 * and on. A switch can be made to wait: a tap then asks the wait listener, which sets the state
 * itself (for example after a confirmation), instead of flipping at once.
 */
public class VMoveBoolButton extends CompoundButton {

    /** Asked when a waiting switch is tapped. */
    public interface OnWaitListener {
        void onWait(VMoveBoolButton button);
    }

    /** Asked when a waiting switch is tapped (same as OnWaitListener). */
    public interface o_2 {
        void a(VMoveBoolButton button);
    }

    /** Told each change of the checked state. */
    public interface OnBBKCheckedChangeListener {
        void onCheckedChanged(VMoveBoolButton button, boolean isChecked);
    }

    /** Wait types: every tap waits, only switching on waits, only switching off waits. */
    public static final int WAIT_ALWAYS = 0;
    public static final int WAIT_TURN_ON = 1;
    public static final int WAIT_TURN_OFF = 2;

    private static final int WIDTH_DP = 46;
    private static final int HEIGHT_DP = 28;
    private static final long MOVE_DURATION = 200L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private ColorStateList trackOnColors;
    private ColorStateList trackOffColors;
    private ColorStateList thumbColors;
    private ColorStateList ringColors;
    private ColorStateList trackOnColorsNight;
    private ColorStateList trackOffColorsNight;
    private ColorStateList thumbColorsNight;
    private ColorStateList ringColorsNight;
    private boolean followSystemColor = true;
    private boolean notWait = true;
    /**
     * -1, the value before any setWaitType call, waits like WAIT_ALWAYS once notWait is false.
     */
    private int waitType = -1;
    private OnWaitListener waitListener;
    private o_2 waitListenerCompat;
    private OnBBKCheckedChangeListener bbkListener;
    private int callbackType;
    /**
     * 0 is fully off and 1 fully on; values in between appear only during a slide.
     */
    private float thumbPosition;
    private ValueAnimator moveAnimator;

    public VMoveBoolButton(Context context) {
        this(context, null);
    }

    public VMoveBoolButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VMoveBoolButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setBackground(null);
        setButtonDrawable(null);
        // Runs after the field initializers, so followSystemColor is already true here and the
        // theme color is used.
        applyDefaultColors();
        // Places the thumb at the end that matches the current state, without a slide.
        thumbPosition = isChecked() ? 1f : 0f;
    }

    private void applyDefaultColors() {
        // When followSystemColor is off, or the theme lookup gives -1, a fixed color is used for
        // the on track.
        int main = followSystemColor ? VThemeIconUtils.getThemeMainColor(getContext()) : -1;
        if (main == -1) {
            main = Color.rgb(0x45, 0x7E, 0xF6);
        }
        trackOnColors = VViewUtils.generateStateListColorsByColor(main);
        trackOffColors = VViewUtils.generateStateListColorsByColor(0x1F000000);
        thumbColors = VViewUtils.generateStateListColorsByColor(Color.WHITE);
        ringColors = VViewUtils.generateStateListColorsByColor(Color.TRANSPARENT);
        // Night shares the on track, thumb and ring lists with day; only the off track differs.
        trackOnColorsNight = trackOnColors;
        trackOffColorsNight = VViewUtils.generateStateListColorsByColor(0x33FFFFFF);
        thumbColorsNight = thumbColors;
        ringColorsNight = ringColors;
        invalidate();
    }

    /** With followSystemColor the on track takes the theme's main color. */
    public void setFollowSystemColor(boolean follow) {
        followSystemColor = follow;
        // Overwrites every list, so this discards colors given earlier by setSwitchColors.
        applyDefaultColors();
    }

    /** Same as setFollowSystemColor. */
    public void Q(boolean follow) {
        setFollowSystemColor(follow);
    }

    /**
     * Colors for day and night: the track when on (background), the ring around the thumb, the
     * thumb, and the track when off.
     */
    public void setSwitchColors(ColorStateList background, ColorStateList backgroundNight, ColorStateList ring,
                                ColorStateList ringNight, ColorStateList thumb, ColorStateList thumbNight,
                                ColorStateList offTrack, ColorStateList offTrackNight) {
        trackOnColors = background;
        trackOnColorsNight = backgroundNight;
        ringColors = ring;
        ringColorsNight = ringNight;
        thumbColors = thumb;
        thumbColorsNight = thumbNight;
        trackOffColors = offTrack;
        trackOffColorsNight = offTrackNight;
        invalidate();
    }

    // ---- waiting ----

    /** With notWait a tap flips the switch at once; without, taps wait (see setWaitType). */
    public void setNotWait(boolean notWait) {
        this.notWait = notWait;
    }

    /** Which taps wait for the wait listener (WAIT_*). */
    public void setWaitType(int type) {
        waitType = type;
        // Choosing a wait type turns waiting on; a later setNotWait(true) turns it off again but
        // keeps the type.
        notWait = false;
    }

    public void setOnWaitListener(OnWaitListener listener) {
        waitListener = listener;
    }

    public void setOnWaitListener(o_2 listener) {
        waitListenerCompat = listener;
    }

    private boolean shouldWait() {
        if (notWait) {
            return false;
        }
        // Computed before any flip, so an off switch counts as turning on. With WAIT_TURN_ON,
        // tapping an off switch waits and tapping an on one flips at once; WAIT_TURN_OFF is the
        // reverse.
        boolean turningOn = !isChecked();
        return waitType == -1 || waitType == WAIT_ALWAYS
                || (waitType == WAIT_TURN_ON && turningOn) || (waitType == WAIT_TURN_OFF && !turningOn);
    }

    @Override
    public void toggle() {
        // A waiting tap tells each listener that is set and returns without changing the state. A
        // listener must call setChecked or setCheckedDirectly to complete the change; with neither
        // listener set, the tap has no effect.
        if (shouldWait()) {
            if (waitListener != null) {
                waitListener.onWait(this);
            }
            if (waitListenerCompat != null) {
                waitListenerCompat.a(this);
            }
            return;
        }
        super.toggle();
    }

    // ---- state ----

    /** Whether the switch is on. */
    public boolean k() {
        return isChecked();
    }

    /** How the change listeners are told: 0 on every change, 1 only on changes made by a tap. */
    public void setCallbackType(int type) {
        callbackType = type;
    }

    public int getCallbackType() {
        return callbackType;
    }

    public void setOnBBKCheckedChangeListener(OnBBKCheckedChangeListener listener) {
        bbkListener = listener;
    }

    private boolean settingDirectly;

    /** Sets the state at once, without the slide and without telling the listeners. */
    public void setCheckedDirectly(boolean checked) {
        // The flag makes setChecked skip both the slide and onStateChanged. It is cleared right
        // after, so later calls animate and notify again.
        settingDirectly = true;
        setChecked(checked);
        settingDirectly = false;
        // A slide started earlier would keep overwriting thumbPosition, so it is stopped before
        // the thumb snaps to 0 or 1.
        if (moveAnimator != null) {
            moveAnimator.cancel();
        }
        thumbPosition = checked ? 1f : 0f;
        invalidate();
    }

    @Override
    public void setChecked(boolean checked) {
        // Read before super.setChecked, since afterwards isChecked already equals checked. Setting
        // the current state again returns without a slide or a callback.
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (!changed) {
            return;
        }
        if (!settingDirectly) {
            // The slide starts before the listeners are told, so a listener that sets the state
            // back reverses from the current thumb position.
            animateThumb(checked ? 1f : 0f);
            onStateChanged(checked);
        }
    }

    /** Tells the listeners of a change. */
    protected void onStateChanged(boolean checked) {
        if (bbkListener != null) {
            bbkListener.onCheckedChanged(this, checked);
        }
    }

    private void animateThumb(float target) {
        if (moveAnimator != null) {
            moveAnimator.cancel();
        }
        // A detached view has no frames to animate, so the thumb jumps straight to the target.
        if (!isAttachedToWindow()) {
            thumbPosition = target;
            invalidate();
            return;
        }
        // Starting from the current thumbPosition rather than 0 or 1 lets a reversal mid-slide
        // continue smoothly: at 0.4, going back to off runs from 0.4 to 0 over the full 200 ms.
        moveAnimator = ValueAnimator.ofFloat(thumbPosition, target);
        moveAnimator.setDuration(MOVE_DURATION);
        moveAnimator.addUpdateListener(animation -> {
            thumbPosition = (float) animation.getAnimatedValue();
            invalidate();
        });
        moveAnimator.start();
    }

    // ---- drawing ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The natural size is 46 by 28 dp plus padding; resolveSize keeps it within an AT_MOST
        // limit and gives way to an EXACTLY size.
        int width = VPixelUtils.dp2Px(getContext(), WIDTH_DP) + getPaddingLeft() + getPaddingRight();
        int height = VPixelUtils.dp2Px(getContext(), HEIGHT_DP) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private int colorOf(ColorStateList list) {
        // A null list draws as transparent. Otherwise the color for the current drawable state,
        // such as pressed or disabled, is used, with the list's default as fallback.
        return list == null ? Color.TRANSPARENT : list.getColorForState(getDrawableState(), list.getDefaultColor());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean night = VThemeIconUtils.isNightMode(getContext());
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        // Nothing is drawn while the content area has no width or no height, for example before
        // layout.
        if (right <= left || height <= 0) {
            return;
        }
        track.set(left, top, right, bottom);
        float radius = height / 2f;
        int off = colorOf(night ? trackOffColorsNight : trackOffColors);
        int on = colorOf(night ? trackOnColorsNight : trackOnColors);
        paint.setStyle(Paint.Style.FILL);
        // The track color follows the thumb: at thumbPosition 0.5 each channel lies halfway
        // between the off and on colors.
        paint.setColor(blend(off, on, thumbPosition));
        canvas.drawRoundRect(track, radius, radius, paint);
        // The thumb is inset by a tenth of the height: a 28 px track gives radius 14, inset 2.8
        // and thumb radius 11.2.
        float inset = height * 0.1f;
        float thumbRadius = radius - inset;
        // In right-to-left layouts the position is mirrored, so the on state puts the thumb at the
        // left end.
        float isRtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL ? 1f - thumbPosition : thumbPosition;
        // The centre travels from left + radius to right - radius; a 46 px wide, 28 px tall track
        // gives 18 px of travel.
        float cx = left + radius + (right - left - 2 * radius) * isRtl;
        float cy = top + radius;
        paint.setColor(colorOf(night ? thumbColorsNight : thumbColors));
        canvas.drawCircle(cx, cy, thumbRadius, paint);
        int ring = colorOf(night ? ringColorsNight : ringColors);
        // The ring is stroked only when its color is not fully transparent, which it is by
        // default. Its stroke width is half the inset.
        if (Color.alpha(ring) != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(inset / 2f);
            paint.setColor(ring);
            canvas.drawCircle(cx, cy, thumbRadius, paint);
        }
    }

    private static int blend(int from, int to, float fraction) {
        // The fraction is clamped to 0..1, then each ARGB channel is interpolated and rounded:
        // alpha going from 31 to 255 at 0.5 gives 143.
        float f = Math.max(0f, Math.min(1f, fraction));
        return Color.argb(
                Math.round(Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * f),
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * f),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * f),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f));
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // Accessibility services get the class name of the platform Switch, so they treat this
        // view as a switch.
        info.setClassName(Switch.class.getName());
    }
}
