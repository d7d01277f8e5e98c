/*
 * Two-state slide switch that either defers entirely to View or, when CompatResourceProvider
 * supplies a custom track drawable, measures, draws and handles touch itself. In custom mode the
 * state is held in the integer offset: 0 is checked, with the thumb at thumbBaseX, and trackRange
 * is unchecked, with the thumb shifted left by trackRange. Touch and performClick change offset by
 * dragging or start an animation through animHandler, and onDraw renders track, thumb and icons
 * from offset. finishToggleAnimation records the resting offset, resets the touch state and
 * notifies the listener, while setChecked snaps offset without animating.
 */
package com.vivo.frameworksupportLib.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.PathInterpolator;
import android.widget.Checkable;

import com.vivo.frameworksupportLib.util.CompatDensityUtils;
import com.vivo.frameworksupportLib.util.CompatPlatform;
import com.vivo.frameworksupportLib.util.style.CompatResourceProvider;

public class CompatMoveBoolButton extends View implements Checkable {
    /**
     * Touch phase: 0 idle, 1 finger down but not yet past the slop, 2 dragging the thumb.
     */
    private int touchState;
    /**
     * Paint for the loading dots, created only in custom mode by initFromContext.
     */
    Paint ripplePaint;
    boolean loading;
    private boolean customDrawEnabled;
    /**
     * Holds the track rectangle set in onMeasure; both track drawables are drawn into it.
     */
    private Rect thumbBounds;
    private Drawable trackOnDrawable;
    private Drawable trackDrawable;
    private Drawable thumbDrawable;
    private Drawable thumbDisabledDrawable;
    private int rightIconX;
    private Drawable leftIconDrawable;
    private Drawable rightIconDrawable;
    private Drawable leftIconDisabled;
    private Drawable rightIconDisabled;
    private int leftIconX;
    private int thumbBaseX;
    /**
     * Horizontal travel of the thumb in pixels; offset is kept within 0..trackRange.
     */
    private int trackRange;
    /**
     * Current thumb displacement to the left of thumbBaseX: 0 is the checked position and
     * trackRange is the unchecked one.
     */
    int offset;
    private int paddingTop;
    private int paddingLeft;
    private int paddingRight;
    private int paddingBottom;
    /**
     * Extra width the thumb stretches by while moving; 0 selects the plain, unstretched thumb
     * rectangle in onDraw.
     */
    private int dragMargin;
    private int onAlpha;
    private int offAlpha;
    boolean statusLoading;
    boolean statusPending;
    private PathInterpolator animInterpolator;
    float rotation;
    float scaleRatio;
    private int touchSlop;
    private float touchDownX;
    private int thumbRadius;
    private boolean checked;
    private OnCheckedChangeListener checkedChangeListener;
    private Path clipPath;
    /**
     * Offset where the last toggle came to rest; onDraw stretches the thumb between this position
     * and the current one.
     */
    int savedOffset;
    private float platformVersion;
    boolean animating;
    ValueAnimator positionAnimator;
    long animStartTime;
    int animStartOffset;
    int animEndOffset;
    Handler animHandler = new AnimHandler(this);

    public CompatMoveBoolButton(Context context, AttributeSet attrs) {
        // The two-argument constructor takes its default style from CompatResourceProvider instead
        // of a theme attribute.
        this(context, attrs, CompatResourceProvider.forContext(context).defaultStyleRes());
    }

    public CompatMoveBoolButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loading = false;
        onAlpha = 0;
        offAlpha = 0;
        statusLoading = false;
        statusPending = false;
        scaleRatio = 4.27F;
        // Starts checked; offset and savedOffset default to 0, which matches the checked position.
        checked = true;
        clipPath = new Path();
        thumbBounds = new Rect();
        animating = false;
        customDrawEnabled = false;
        Resources resources = context.getResources();
        int customDrawRes = CompatResourceProvider.forContext(context).customDrawRes();
        // Only a non-zero custom draw resource enables the self-drawn mode; without it every
        // override below defers to View.
        if (customDrawRes != 0) {
            trackOnDrawable = resources.getDrawable(customDrawRes);
            customDrawEnabled = true;
        }
        int trackRes = CompatResourceProvider.forContext(context).trackDrawableRes();
        if (trackRes != 0) {
            trackDrawable = resources.getDrawable(trackRes);
        }
        int thumbRes = CompatResourceProvider.forContext(context).thumbDrawableRes();
        if (thumbRes != 0) {
            thumbDrawable = resources.getDrawable(thumbRes);
        }
        int thumbDisabledRes = CompatResourceProvider.forContext(context).thumbDisabledRes();
        if (thumbDisabledRes != 0) {
            thumbDisabledDrawable = resources.getDrawable(thumbDisabledRes);
        }
        int leftIconRes = CompatResourceProvider.forContext(context).leftIconRes();
        if (leftIconRes != 0) {
            leftIconDrawable = resources.getDrawable(leftIconRes);
        }
        int rightIconRes = CompatResourceProvider.forContext(context).rightIconRes();
        if (rightIconRes != 0) {
            rightIconDrawable = resources.getDrawable(rightIconRes);
        }
        int leftIconDisabledRes = CompatResourceProvider.forContext(context).leftIconDisabledRes();
        if (leftIconDisabledRes != 0) {
            leftIconDisabled = resources.getDrawable(leftIconDisabledRes);
        }
        int rightIconDisabledRes = CompatResourceProvider.forContext(context).rightIconDisabledRes();
        if (rightIconDisabledRes != 0) {
            rightIconDisabled = resources.getDrawable(rightIconDisabledRes);
        }
        int paddingTopRes = CompatResourceProvider.forContext(context).paddingTopRes();
        // Padding and drag margin fall back to 10dp when no dimension resource is given.
        if (paddingTopRes == 0) {
            paddingTop = CompatDensityUtils.dpToPx(context, 10.0F);
        } else {
            paddingTop = resources.getDimensionPixelSize(paddingTopRes);
        }
        int paddingBottomRes = CompatResourceProvider.forContext(context).paddingBottomRes();
        if (paddingBottomRes == 0) {
            paddingBottom = CompatDensityUtils.dpToPx(context, 10.0F);
        } else {
            paddingBottom = resources.getDimensionPixelSize(paddingBottomRes);
        }
        int dragMarginRes = CompatResourceProvider.forContext(context).dragMarginRes();
        if (dragMarginRes == 0) {
            dragMargin = CompatDensityUtils.dpToPx(context, 10.0F);
        } else {
            dragMargin = resources.getDimensionPixelSize(dragMarginRes);
        }
        int interpolatorRes = CompatResourceProvider.forContext(context).interpolatorRes();
        if (interpolatorRes != 0) {
            animInterpolator = (PathInterpolator)AnimationUtils.loadInterpolator(context, interpolatorRes);
        }

        // initFromContext dereferences the thumb, track-on and right icon drawables, so those
        // resources must resolve whenever the custom draw resource does.
        if (customDrawEnabled) {
            initFromContext(context);
        }
    }

    private void initFromContext(Context context) {
        // Dragging starts only after 1.5 times the system touch slop, so a slightly shaky tap
        // still counts as a toggle.
        touchSlop = (int)(ViewConfiguration.get(context).getScaledTouchSlop() * 1.5F);
        float density = this.getContext().getResources().getDisplayMetrics().density;
        platformVersion = CompatPlatform.getVersion();
        // On platform 3.0 and above the drag margin is capped at 10dp. Below 3.0 it is forced to
        // 0, which turns off thumb stretching.
        if (platformVersion >= 3.0F) {
            dragMargin = (int)Math.min(dragMargin, 10.0F * density);
        } else {
            dragMargin = 0;
        }
        thumbRadius = thumbDrawable.getIntrinsicWidth() / 2;
        leftIconX = paddingLeft + thumbRadius + (int)(1.0F * density);
        int leftMargin;
        int rightMargin;
        if (platformVersion >= 4.0F) {
            leftMargin = 2;
            rightMargin = 4;
        } else {
            leftMargin = 1;
            rightMargin = 2;
        }

        // Example: a 100px track, a 40px thumb, density 2, platform 4.0 (margins 2 and 4) and zero
        // left padding give thumbBaseX = 100 - 40 - 4 = 56 and trackRange = 100 - 40 - 8 = 52. The
        // thumb therefore moves between x 56 (checked) and x 4 (unchecked).
        thumbBaseX = paddingLeft + trackOnDrawable.getIntrinsicWidth() - thumbDrawable.getIntrinsicWidth() - (int)(density * (float)leftMargin);
        rightIconX = thumbBaseX + trackOnDrawable.getIntrinsicWidth() - thumbDrawable.getIntrinsicWidth() / 2 - rightIconDrawable.getIntrinsicHeight() / 2;
        trackRange = trackOnDrawable.getIntrinsicWidth() - thumbDrawable.getIntrinsicWidth() - (int)(density * (float)rightMargin);
        ripplePaint = new Paint();
        int rippleColor = CompatResourceProvider.forContext(context).colorRes();
        if (rippleColor == 0) {
            ripplePaint.setColor(0x9F9F9E);
        } else {
            ripplePaint.setColor(context.getResources().getColor(rippleColor));
        }

        ripplePaint.setStyle(Paint.Style.FILL);
        // The dots paint starts fully transparent, and drawDots sets it back to 0 whenever loading
        // is off.
        ripplePaint.setAlpha(0);
        ripplePaint.setAntiAlias(true);
        ripplePaint.setStrokeWidth(2.0F);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size ignores the measure specs: it is the track drawable's intrinsic size plus
        // padding.
        if (customDrawEnabled) {
            int width = trackOnDrawable.getIntrinsicWidth();
            int height = trackOnDrawable.getIntrinsicHeight();
            setMeasuredDimension(paddingLeft + width + paddingRight, paddingTop + height + paddingBottom);
            thumbBounds.set(paddingLeft, paddingTop, paddingLeft + width, paddingTop + height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (customDrawEnabled) {
            canvas.save();
            // Layout direction 1 is right-to-left; mirroring the canvas about the view width draws
            // the switch flipped without changing any coordinates below.
            if (this.getLayoutDirection() == 1) {
                canvas.translate((float)this.getWidth(), 0.0F);
                canvas.scale(-1.0F, 1.0F);
            }

            super.onDraw(canvas);
            // Track-on alpha falls linearly as offset grows: trackRange 100 and offset 40 give 255
            // - 102 = 153. The off track is drawn beneath only when the on track is not fully
            // opaque.
            int alpha = 255 - offset * 255 / trackRange;
            Rect thumbRect;
            if (alpha != 255) {
                trackDrawable.setBounds(thumbBounds);
                trackDrawable.draw(canvas);
            }

            trackOnDrawable.setAlpha(alpha);
            trackOnDrawable.setBounds(thumbBounds);
            trackOnDrawable.draw(canvas);
            // The disabled thumb drawable replaces the normal one while the view is disabled.
            Drawable tmpDrawable = thumbDrawable;
            if (!isEnabled()) {
                tmpDrawable = thumbDisabledDrawable;
            }

            int thumbWidth = tmpDrawable.getIntrinsicWidth();
            int thumbHeight = tmpDrawable.getIntrinsicHeight();
            int newThumbX = thumbBaseX - offset;
            int oldThumbX = thumbBaseX - savedOffset;
            // With a drag margin the thumb becomes a stretched rectangle. When not dragging, it
            // spans from the savedOffset position to the current one, so it lengthens as offset
            // moves away from where it last rested. While dragging away from both ends, it widens
            // by dragMargin on each side. The remaining two cases handle a thumb near the checked
            // end and near the unchecked end.
            if (dragMargin != 0) {
                if (touchState != 2) {
                    int startEdge = Math.min(newThumbX, oldThumbX);
                    int endEdge = Math.max(newThumbX, oldThumbX);
                    thumbRect = new Rect(startEdge, (getHeight() - thumbHeight) / 2, thumbWidth + endEdge, (getHeight() - thumbHeight) / 2 + thumbHeight);
                } else if (newThumbX > dragMargin) {
                    if (newThumbX + dragMargin < thumbBaseX) {
                        thumbRect = new Rect(newThumbX - dragMargin, (getHeight() - thumbHeight) / 2, newThumbX + thumbWidth + dragMargin, (getHeight() - thumbHeight) / 2 + thumbHeight);
                    } else {
                        thumbRect = new Rect(newThumbX - offset, (getHeight() - thumbHeight) / 2, thumbBaseX + thumbWidth, (getHeight() - thumbHeight) / 2 + thumbHeight);
                    }
                } else {
                    thumbRect = new Rect(thumbBaseX - trackRange, (getHeight() - thumbHeight) / 2, newThumbX * 2 + thumbWidth - (thumbBaseX - trackRange), (getHeight() - thumbHeight) / 2 + thumbHeight);
                }
            } else {
                thumbRect = new Rect(thumbBaseX - offset, (getHeight() - thumbHeight) / 2, thumbBaseX - offset + thumbWidth, (getHeight() - thumbHeight) / 2 + thumbHeight);
            }

            tmpDrawable.setBounds(thumbRect);
            tmpDrawable.draw(canvas);
            // Dots appear over the thumb only while loading is set.
            drawDots(canvas, thumbRect, rotation);
            int margin = 5;
            canvas.save();
            // While the track is partly faded, the icons are clipped to a pill made of two circles
            // joined by a rectangle, so they stay inside the rounded track ends.
            if (alpha != 0 && alpha != 255) {
                clipPath.reset();
                clipPath.addCircle((float)(paddingLeft + thumbRadius + margin), (float)(this.getHeight() / 2), (float)thumbRadius, Path.Direction.CCW);
                clipPath.addRect((float)(thumbRadius + margin), 0.0F, (float)(this.getWidth() - thumbRadius), (float)this.getHeight(), Path.Direction.CCW);
                clipPath.addCircle((float)(this.getWidth() - thumbRadius - margin - paddingRight), (float)(this.getHeight() / 2), (float)thumbRadius, Path.Direction.CCW);
                canvas.clipPath(clipPath);
            }

            int iconWidth;
            int iconHeight;
            Drawable lightIcon;
            // Side icons are drawn only on platforms below 3.0.
            if (platformVersion < 3.0F) {
                lightIcon = leftIconDrawable;
                if (!isEnabled()) {
                    lightIcon = leftIconDisabled;
                }

                iconWidth = lightIcon.getIntrinsicWidth();
                iconHeight = lightIcon.getIntrinsicHeight();
                // The left icon fades out over the first thumbRadius + margin pixels of offset:
                // thumbRadius 20 and offset 10 give 255 - 2550 / 25 = 153, clamped to 0..255. The
                // right icon mirrors this using trackRange - offset.
                lightIcon.setAlpha(Math.min(255, Math.max(0, 255 - offset * 255 / (thumbRadius + margin))));
                // Icons slide with the thumb because offset is subtracted from their base x.
                lightIcon.setBounds(leftIconX - offset, (getHeight() - iconHeight) / 2, leftIconX - offset + iconWidth, (getHeight() - iconHeight) / 2 + iconHeight);
                lightIcon.draw(canvas);
                lightIcon = rightIconDrawable;
                if (!isEnabled()) {
                    lightIcon = rightIconDisabled;
                }

                iconWidth = lightIcon.getIntrinsicWidth();
                iconHeight = lightIcon.getIntrinsicHeight();
                lightIcon.setAlpha(Math.min(255, Math.max(0, 255 - (trackRange - offset) * 255 / (thumbRadius + margin))));
                lightIcon.setBounds(rightIconX - offset, (getHeight() - iconHeight) / 2, rightIconX - offset + iconWidth, (getHeight() - iconHeight) / 2 + iconHeight);
                lightIcon.draw(canvas);
                canvas.restore();
            }

            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }

    private void drawDots(Canvas canvas, Rect rect, float rotation) {
        // Six dots sit on a circle whose radius is a quarter of the thumb width, around the thumb
        // centre. They are spaced about 1.047 radians apart so they cover one full turn, and the
        // whole set is rotated by the rotation field.
        if (loading) {
            float DOT_RADIUS = 3.0F;
            float[] points = new float[]{(rect.left + rect.right) / 2, (rect.top + rect.bottom) / 2};
            canvas.save();
            canvas.rotate(rotation, points[0], points[1]);
            float dotDist = (float)(rect.width() / 2 / 2);
            float[][] dotPoints = new float[6][];
            int i = 0;

            while(i < 6) {
                dotPoints[i] = computeDotPoint(dotDist, (float)i * 1.0471976F, points);
                ++i;
            }

            i = 0;

            while(i < 6) {
                canvas.drawCircle(dotPoints[i][0], dotPoints[i][1], DOT_RADIUS, ripplePaint);
                ++i;
            }

            canvas.restore();
        } else if (this.ripplePaint.getAlpha() != 0) {
            this.ripplePaint.setAlpha(0);
        }

    }

    /**
     * Converts polar to screen coordinates and shifts by the centre; radius 10 at angle 0 puts the
     * dot 10px right of the centre.
     */
    private float[] computeDotPoint(float radius, float rotation, float[] center) {
        float[] pointF = polarToCartesian(radius, rotation);
        pointF[0] += center[0];
        pointF[1] += center[1];
        return pointF;
    }

    private float[] polarToCartesian(float range, float rotation) {
        return new float[]{(float)((double)range * Math.cos((double)rotation)), (float)((double)range * Math.sin((double)rotation))};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (customDrawEnabled) {
            // Touch is refused (returns false) while disabled, animating or loading, so a drag
            // cannot fight a running animation.
            if (isEnabled() && !animating && !loading) {
                switch(event.getActionMasked()) {
                    // ACTION_DOWN only records the start x and enters the pressed state.
                    case 0:
                        float downX = event.getX();
                        if (isEnabled()) {
                            touchState = 1;
                            touchDownX = downX;
                            return true;
                        }
                        break;
                    // ACTION_UP: a tap without a drag flips the state and animates to it, while a
                    // finished drag settles the thumb to the nearer end.
                    case 1:
                        if (touchState != 2) {
                            checked = !checked;
                            animateToChecked(checked);
                            touchState = 0;
                        } else {
                            settleToNearestEdge();
                        }

                        return true;
                    case 2:
                        switch(touchState) {
                            case 1:
                                float moveX = event.getX();
                                float deltaX = moveX - touchDownX;
                                // Once the finger passes the slop, the parent is told not to
                                // intercept, so a scrolling container cannot take over the drag.
                                // The reference x is also reset so the thumb does not jump by the
                                // slop distance.
                                if (Math.abs(deltaX) > (float)touchSlop) {
                                    touchState = 2;
                                    getParent().requestDisallowInterceptTouchEvent(true);
                                    touchDownX = moveX;
                                    return true;
                                }
                                break;
                            case 2:
                                float upX = event.getX();
                                // Moving the finger left increases offset, so the thumb follows
                                // the finger, and the result is clamped to 0..trackRange. Example:
                                // trackRange 52, offset 45 and a 10px move left give min(55, 52) =
                                // 52.
                                int dragOff = (int)(touchDownX - upX);
                                offset = Math.max(0, Math.min(offset + dragOff, trackRange));
                                // Resetting touchDownX makes each move event apply only its own
                                // delta.
                                touchDownX = upX;
                                invalidate();
                                break;
                        }

                        return true;
                    // ACTION_CANCEL drops a pending tap without toggling, but an interrupted drag
                    // still settles to an end.
                    case 3:
                        if (touchState != 2) {
                            touchState = 0;
                        } else {
                            settleToNearestEdge();
                        }

                        return true;
                }

                return true;
            } else {
                return false;
            }
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        if (customDrawEnabled) {
            // performClick also toggles, so a click from accessibility or code acts like a tap;
            // afterwards it clears the touch state.
            if (touchState != 2) {
                checked = !checked;
                animateToChecked(checked);
            } else {
                settleToNearestEdge();
            }

            touchState = 0;
            return super.performClick();
        } else {
            return super.performClick();
        }
    }

    private void settleToNearestEdge() {
        // Midpoint rule: with trackRange 52 the midpoint is 26, so offset 25 settles checked (0)
        // and offset 26 settles unchecked (52).
        if (offset < trackRange / 2) {
            animateTo(true);
        } else {
            animateTo(false);
        }

    }

    /**
     * animateTo sets checked itself before sending message 1. animateToChecked instead expects its
     * caller to have flipped checked already; it records the start time, prepares the animator and
     * sends message 0.
     */
    private void animateTo(boolean state) {
        checked = state;
        int targetPosition = state ? 0 : trackRange;
        // playSoundEffect(0) plays the standard click sound.
        playSoundEffect(0);
        // While animating is set, touch and setChecked are blocked; finishToggleAnimation clears
        // it.
        animating = true;
        animStartOffset = offset;
        animEndOffset = targetPosition;
        animHandler.sendEmptyMessage(1);
    }

    private void animateToChecked(boolean state) {
        int targetPosition = state ? 0 : trackRange;
        playSoundEffect(0);
        animating = true;
        ensureAnimator();
        animStartOffset = offset;
        animEndOffset = targetPosition;
        animStartTime = SystemClock.elapsedRealtime();
        animHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelPendingAnimation();
        super.onDetachedFromWindow();
    }

    /**
     * Has an effect only in custom mode, where it removes queued messages with what 3 from
     * animHandler.
     */
    public void cancelPendingAnimation() {
        if (customDrawEnabled) {
            animHandler.removeMessages(3);
        }
    }

    private void createAnimator() {
        ValueAnimator positionAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        // The interpolator is applied only on API 21 and above; the animator runs 0..1 over 330ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            positionAnimator.setInterpolator(animInterpolator);
        }

        this.positionAnimator = positionAnimator.setDuration(330L);
    }

    /**
     * Creates the animator lazily, on the first toggle started by a tap or click.
     */
    protected void ensureAnimator() {
        if (positionAnimator == null) {
            createAnimator();
        }

    }

    /**
     * Stores the resting offset as savedOffset so the next stretched thumb starts from here,
     * resets the touch state and reports the final checked value to the listener.
     */
    final void finishToggleAnimation() {
        animating = false;
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(this, checked);
        }

        savedOffset = offset;
        touchState = 0;
    }

    @Override
    public void setChecked(boolean checked) {
        // Calls made during an animation are ignored. Otherwise offset jumps straight to the end
        // position, with no animation, sound or listener call; for example, trackRange 52 and
        // setChecked(false) set both offset and savedOffset to 52.
        if (!animating) {
            if (this.checked != checked) {
                this.checked = checked;
            }

            if (!this.checked) {
                savedOffset = trackRange;
                offset = trackRange;
            } else {
                savedOffset = 0;
                offset = 0;
            }

            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        // toggle goes through setChecked, so it also snaps without animating and is ignored
        // mid-animation.
        setChecked(!checked);
    }

    /**
     * loading also blocks touch and draws the dots, while statusLoading feeds getStatus.
     */
    public void setLoadingStatu(boolean loading) {
        this.loading = loading;
        statusLoading = loading;
    }

    public void setOnBBKCheckedChangeListener(OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    /**
     * Status codes: statusLoading gives 0 with progress onAlpha/256; statusPending gives 2 with
     * progress 1 - offAlpha/256; loading alone gives 1; otherwise 3. Standard mode always reports
     * 3, and each custom-mode call also cancels pending animation messages.
     */
    public ButtonStatus getStatus() {
        if (customDrawEnabled) {
            ButtonStatus buttonStatus = new ButtonStatus();
            buttonStatus.rotation = rotation;
            if (!statusLoading) {
                if (!statusPending) {
                    if (!loading) {
                        buttonStatus.status = 3;
                    } else {
                        buttonStatus.status = 1;
                    }
                } else {
                    buttonStatus.status = 2;
                    buttonStatus.progress = 1.0F - (float)offAlpha * 1.0F / 256.0F;
                }
            } else {
                buttonStatus.status = 0;
                buttonStatus.progress = (float)onAlpha * 1.0F / 256.0F;
            }

            cancelPendingAnimation();
            return buttonStatus;
        } else {
            ButtonStatus buttonStatus = new ButtonStatus();
            buttonStatus.status = 3;
            return buttonStatus;
        }
    }

}
