/*
 * Draws a row or column of dots that marks which page of a ViewPager is shown, and animates the
 * change when the page changes. It binds to a pager either through setViewPager or, once attached
 * to a window, by searching each ancestor for the view id read from XML. The pager's page and
 * adapter callbacks then drive setSelection and updateFromAdapter. setSelection records the
 * previous and new positions and starts one of four effects chosen by animationType. The animators
 * write shared fields (current colours, radii, pill edges) and call invalidate, and onDraw reads
 * those fields for the two dots involved while drawing every other dot plainly.
 */
package com.galsanex.widget;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.minelin.funtouchui.R;

/**
 * Dot coordinates are pixels measured from the view's own padding edge; the fields at the bottom
 * hold both the configuration and the animation state that onDraw reads.
 */
public class VPageIndicator extends View {

    /**
     * Only this two-argument constructor exists, so the view is built from a layout or with an
     * explicit attribute set; field initialisers have already run when loadAttributes overrides
     * them.
     */
    public VPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    /**
     * Reads every styleable attribute and falls back to the field defaults; dimensions come back
     * in pixels and are truncated to int, and the TypedArray is recycled before the animated
     * fields are synced.
     */
    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VPageIndicator);

        orientation = array.getInt(R.styleable.VPageIndicator_minelin_indicatorOrientation, HORIZONTAL);
        // -1 is kept when the attribute is absent.
        viewPagerId = array.getResourceId(R.styleable.VPageIndicator_minelin_indicatorViewPager, -1);
        selectedPosition = array.getInt(R.styleable.VPageIndicator_minelin_indicatorSelect, 0);
        count = array.getInt(R.styleable.VPageIndicator_minelin_indicatorCount, 0);
        radius = (int) array.getDimension(R.styleable.VPageIndicator_minelin_indicatorRadius, defaultRadius);
        padding = (int) array.getDimension(R.styleable.VPageIndicator_minelin_indicatorPadding, defaultPadding);
        strokeWidth = (int) array.getDimension(R.styleable.VPageIndicator_minelin_indicatorStrokeWidth, 1);
        scaleFactor = array.getFloat(R.styleable.VPageIndicator_minelin_indicatorScaleFactor, 0.7f);
        selectedColor = array.getColor(R.styleable.VPageIndicator_minelin_indicatorSelectedColor, COLOR_WHITE);
        unselectedColor = array.getColor(R.styleable.VPageIndicator_minelin_indicatorUnselectedColor, 0x33FFFFFF);
        animationDuration = array.getInt(R.styleable.VPageIndicator_minelin_indicatorAnimationDuration, 350);
        animationType = array.getInt(R.styleable.VPageIndicator_minelin_indicatorAnimationType, 1);

        array.recycle();
        // Copies the final colours and radius into the animated fields, since their field
        // initialisers ran from the defaults before the attributes were read.
        resetAnimatedValues();

    }
    /**
     * Both radii become the full radius, so in scale mode the dot at the selected and previous
     * position starts full-size until a scale animation runs.
     */
    private void resetAnimatedValues() {
        currentSelectedColor = selectedColor;
        currentUnselectedColor = unselectedColor;
        selectedRadius = radius;
        unselectedRadius = radius;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binding waits for attach because ancestors are only reachable once the view is in a
        // hierarchy; the search starts at the direct parent and climbs upward.
        ViewParent parent = getParent();
        findViewPagerInParents(parent);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Recurses up the ancestor chain, asking each ViewGroup's subtree for the pager id; the first
     * match is bound, and the climb stops at a null or non-ViewGroup parent or at a group with no
     * children.
     */
    private void findViewPagerInParents(ViewParent parent) {
        if(parent != null && parent instanceof ViewGroup){
            ViewGroup parentGroup = (ViewGroup) parent;
            if(parentGroup.getChildCount() > 0){
                ViewPager viewPager = findViewPagerById(parentGroup, viewPagerId);
                if(viewPager != null){
                    setViewPager(viewPager);
                }else {
                    ViewParent parentView = parent.getParent();
                    findViewPagerInParents(parentView);
                }
            }
        }
    }

    /**
     * findViewById searches the group and all its descendants, so a sibling or cousin pager is
     * found; a view with that id of another type yields null.
     */
    private ViewPager findViewPagerById(ViewGroup group, int viewPagerId) {
        if(group.getChildCount() > 0){
            View view = group.findViewById(viewPagerId);
            if(view != null && view instanceof ViewPager){
                return (ViewPager) view;
            }
        }
        return null;
    }

    /**
     * Only LinearLayout's two constants are accepted and anything else is ignored; layout is
     * requested because onMeasure swaps width and height for vertical.
     */
    public void setOrientation(int orientation) {
        if(orientation == VPageIndicator.HORIZONTAL || orientation == VPageIndicator.VERTICAL){
            this.orientation = orientation;
            requestLayout();
        }
    }

    /**
     * Unhooks any earlier pager first so the listeners are not left on the old one, then takes the
     * new pager's id and copies count and current item from its adapter.
     */
    public void setViewPager(ViewPager viewPager) {
        detachViewPager();
        if(viewPager != null){
            this.viewPager = viewPager;
            this.viewPager.addOnPageChangeListener(pageChangeListener);
            this.viewPager.addOnAdapterChangeListener(adapterChangeListener);
            viewPagerId = this.viewPager.getId();
            updateFromAdapter();

        }
    }
    /**
     * Removes both listeners and drops the reference; does nothing when no pager is bound.
     */
    public void detachViewPager(){
        if(viewPager != null){
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager.removeOnAdapterChangeListener(adapterChangeListener);
            viewPager = null;
        }

    }


    /**
     * Zero and negative counts are ignored here, so this cannot empty the indicator;
     * updateFromAdapter can still set zero from an empty adapter.
     */
    public void setCount(int count) {
        if(count > 0){
            this.count = count;
            requestLayout();
        }
    }
    public int getCount() {
        return count;
    }

    /**
     * Ends and discards the scale animator because its holders captured the old radius; the
     * resting radii are reset so the selected dot is full size and the other scaled, e.g. radius
     * 10 with factor 0.7 gives 7.
     */
    public void setRadius(int radius) {
        if(radius > 0){
            this.radius = radius;
            if(scaleAnimator != null){
                scaleAnimator.end();
                scaleAnimator = null;
            }
            selectedRadius = radius;
            unselectedRadius = (int) (radius * scaleFactor);
            requestLayout();
            invalidate();
        }
    }
    public int getRadius() {
        return radius;
    }

    /**
     * Sets the gap between neighbouring dots, which is separate from the View padding that
     * onMeasure adds around the row.
     */
    public void setPadding(int padding) {
        if(padding > 0){
            this.padding = padding;
            invalidate();
        }
    }
    public int getPadding() {
        return padding;
    }

    /**
     * Stroke width enters both the measured size and the dot spacing in getAxisOffset; values of
     * zero or less are ignored.
     */
    public void setStrokeWidth(int strokeWidth) {
        if(strokeWidth > 0){
            this.strokeWidth = strokeWidth;
            invalidate();
        }
    }
    public int getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * Clamps into the range 0.3 to 1: 1.5 becomes 1 and 0.1 becomes 0.3. The new factor is read
     * the next time a scale holder is built or drawNormal runs.
     */
    public void setScaleFactor(float scaleFactor) {
        if(scaleFactor > 1f){
            this.scaleFactor = 1f;
        }else if(scaleFactor < 0.3f){
            this.scaleFactor = 0.3f;
        }else {
            this.scaleFactor = scaleFactor;
        }

    }
    public float getScaleFactor() {
        return scaleFactor;
    }

    /**
     * end() pushes one last update through the listener, so currentSelectedColor is assigned only
     * after the animators are ended, otherwise their final value would overwrite it.
     */
    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        endColorAnimators();
        currentSelectedColor = selectedColor;
        invalidate();
    }
    public int getSelectedColor() {
        return selectedColor;
    }

    public void setUnselectedColor(int unselectedColor) {
        this.unselectedColor = unselectedColor;
        endColorAnimators();
        currentUnselectedColor = unselectedColor;
        invalidate();
    }
    public int getUnselectedColor() {
        return unselectedColor;
    }

    /** The cached animators hold the colours they were built with; the next draw builds them anew. */
    private void endColorAnimators() {
        if(fadeAnimator != null){
            fadeAnimator.end();
            fadeAnimator = null;
        }
        if(scaleAnimator != null){
            scaleAnimator.end();
            scaleAnimator = null;
        }
    }

    /**
     * Read only by buildMoveAnimation, which halves it for each of its two stages; the fade and
     * scale animators use ANIMATION_DURATION_DEFAULT.
     */
    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
    }
    public long getAnimationDuration() {
        return animationDuration;
    }

    /**
     * Accepts 0 to 3 (none, fade, scale, move); other values leave the type unchanged but still
     * redraw.
     */
    public void setAnimationType(int animationType) {
        if(animationType >= 0 && animationType <= 3){
            this.animationType = animationType;
        }
        invalidate();
    }
    public int getAnimationType() {
        return animationType;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
    /**
     * Clamps into the dot range and returns early for the current position, so a repeated
     * selection does not restart an animation; otherwise the old position moves to
     * previousPosition for onDraw and the animators.
     */
    public void setSelection(int position) {
        position = clampPosition(position);
        if(position == selectedPosition){
            return;
        }
        previousPosition = selectedPosition;
        selectedPosition = position;
        startAnimation();
    }

    /**
     * With count 0 the upper bound is -1, so any non-negative input returns -1 while negative
     * input returns 0. Example with count 5: 7 gives 4 and -2 gives 0.
     */
    private int clampPosition(int position) {
        if(position < 0){
            position = 0;
        }else if(position > (count -1)){
            position = count - 1;
        }
        return position;

    }

    /**
     * Needs both a pager and an adapter. Setting previousPosition equal to selectedPosition leaves
     * a single involved dot, and ending the running animation settles the shared fields before the
     * new count is laid out.
     */
    private void updateFromAdapter() {
        if(viewPager == null || viewPager.getAdapter() == null){
            return;
        }
        selectedPosition = previousPosition =viewPager.getCurrentItem();
        count = viewPager.getAdapter().getCount();
        endAnimation();
        requestLayout();
    }
    /**
     * Selections arriving before the first measure are dropped; selectedPosition keeps its value
     * until another selection or an adapter change.
     */
    private void handlePageSelected(int position) {
        if(!isMeasured()){
            return;
        }
        setSelection(position);
    }
    /**
     * Counts as measured when either dimension is non-zero.
     */
    private boolean isMeasured() {
        return !(getMeasuredHeight() == 0 && getMeasuredWidth() == 0);
    }

    /**
     * Receives scroll progress from the pager listener and leaves the indicator unchanged.
     */
    private void handlePageScrolled(int position, float positionOffset) {
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width, height;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthWithMeasure = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightWithMeasure = MeasureSpec.getSize(heightMeasureSpec);
        int diameter = (radius * 2);

        int measureWidth = 0;
        int measuredHeight = 0;
        // Along the row the size is every diameter plus twice the stroke per dot plus the gaps;
        // across it is one diameter plus one stroke. Example: count 3, radius 10, stroke 2, gap 8
        // gives 60 + 12 + 16 = 88 by 22.
        if(count > 0){
            measureWidth = (diameter * count) + (strokeWidth * 2 * count) + padding * (count - 1);
            measuredHeight = diameter +strokeWidth;

            // Vertical layout uses the same numbers with width and height swapped.
            if(orientation != HORIZONTAL){
                int tempWidth = measureWidth;
                measureWidth = measuredHeight;
                measuredHeight = tempWidth;
            }
        }

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        // View padding is added on top; with count 0 the wanted size is the padding alone.
        int viewWidth = measureWidth + paddingLeft + paddingRight;
        int viewHeight = measuredHeight + paddingTop + paddingBottom;

        int orientation = this.orientation;
        // EXACTLY takes the parent's size, AT_MOST caps the wanted size at the limit, and any
        // other mode takes the wanted size as is.
        if(widthMode == MeasureSpec.EXACTLY){
            width = widthWithMeasure;
        }else if(widthMode == MeasureSpec.AT_MOST){
            width = Math.min(viewWidth, widthWithMeasure);
        }else {
            width = viewWidth;
        }
        if(heightMode == MeasureSpec.EXACTLY){
            height = heightWithMeasure;
        }else if(heightMode == MeasureSpec.AT_MOST){
            height = Math.min(viewHeight, heightWithMeasure);
        }else {
            height = viewHeight;
        }

        setMeasuredDimension(Math.max(width, 0), Math.max(height, 0));

    }

    /**
     * Runs the effect for the current type; each effect reads the selectedPosition and
     * previousPosition that setSelection has just set.
     */
    private void startAnimation() {
        switch (animationType){
            case ANIMATION_TYPE_FADE:
                // 颜色渐变
                startFadeAnimation();
                break;
            case ANIMATION_TYPE_NONE:
                // 没有动画，直接重绘
                invalidateIndicator();
                break;
            case ANIMATION_TYPE_SCALE:
                // 颜色和大小变化
                startFadeScaleAnimation();
                break;

            case ANIMATION_TYPE_MOVE:
                // 移动
                startMoveAnimation();
                break;

        }
    }

    /**
     * Ends only the animator belonging to the current type; end() jumps it to its final values so
     * the shared fields settle.
     */
    private void endAnimation() {
        switch (animationType){
            case ANIMATION_TYPE_NONE:
                // 没有动画
                endNoneAnimation();
                break;
            case ANIMATION_TYPE_FADE:
                // 颜色渐变
                endFadeAnimation();
                break;
            case ANIMATION_TYPE_SCALE:
                // 颜色和大小变化
                endFadeScaleAnimation();
                break;
            case ANIMATION_TYPE_MOVE:
                // 移动
                endMoveAnimation();
                break;
        }
    }

    private void endNoneAnimation() {
    }
    private void invalidateIndicator() {
        invalidate();
    }


    /**
     * The fade animator is built once and reused; start() replays it from the beginning for each
     * new selection.
     */
    private void startFadeAnimation() {
        ensureFadeAnimator();
        if (fadeAnimator != null) {
            fadeAnimator.start();
        }
    }

    private void startFadeScaleAnimation() {
        ensureFadeScaleAnimator();
        if (scaleAnimator != null) {
            scaleAnimator.start();
        }
    }

    /**
     * Unlike fade and scale, the move set is rebuilt on every start because its coordinates depend
     * on the two positions.
     */
    private void startMoveAnimation() {
        buildMoveAnimation();
        if (moveAnimatorSet != null) {
            moveAnimatorSet.start();
        }
    }

    private void endFadeAnimation() {
        if (fadeAnimator != null) {
            fadeAnimator.end();
        }
    }

    private void endFadeScaleAnimation() {
        if (scaleAnimator != null) {
            scaleAnimator.end();
        }
    }

    private void endMoveAnimation() {
        if (moveAnimatorSet != null) {
            moveAnimatorSet.end();
        }
    }
    /**
     * Builds an int holder whose name the update listeners look up. ArgbEvaluator blends each
     * channel, so halfway from 0x33FFFFFF to 0xFFFFFFFF the alpha is 0.6 × 255 = 153. Forward
     * fades the newly selected dot in, reverse fades the previous one out.
     */
    PropertyValuesHolder createFadeHolder(boolean reverse) {
        String name;
        int start;
        int color;
        if (reverse) {
            name = "FADE_REVERSE";
            start = selectedColor;
            color = unselectedColor;
        } else {
            name = "FADE";
            start = unselectedColor;
            color = selectedColor;
        }
        PropertyValuesHolder fadeHolder = PropertyValuesHolder.ofInt(name, start, color);
        ArgbEvaluator colorEvaluator = new ArgbEvaluator();
        fadeHolder.setEvaluator(colorEvaluator);
        return fadeHolder;
    }
    /**
     * SCALE grows from the scaled radius to the full one and SCALE_REVERSE shrinks back; with
     * radius 10 and factor 0.7 the range is 7 to 10 after int truncation.
     */
    protected PropertyValuesHolder createScaleHolder(boolean reverse) {
        String name;
        int start;
        int end;
        if (reverse) {
            name = "SCALE_REVERSE";

            start = radius;
            end = (int) (radius * scaleFactor);
        } else {
            name = "SCALE";
            end = radius;
            start = (int) (radius * scaleFactor);
        }
        PropertyValuesHolder scaleHolder = PropertyValuesHolder.ofInt(name, start, end);
        IntEvaluator evaluator = new IntEvaluator();
        scaleHolder.setEvaluator(evaluator);
        return scaleHolder;
    }
    /**
     * Animates one edge of the pill between two pixel coordinates. movingForward is read at each
     * update: going forward the first stage moves rectEnd and the reverse stage moves rectStart,
     * going backward the other way round, so the leading edge stretches out first and the trailing
     * edge catches up.
     */
    ValueAnimator createMoveAnimation(int startPosition, int endPosition, long duration, boolean reverse) {
        ValueAnimator animator = ValueAnimator.ofInt(startPosition, endPosition);
        Interpolator interpolator = new AccelerateDecelerateInterpolator();
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int position = (int) animation.getAnimatedValue();
                if(movingForward){
                    if(reverse){
                        rectStart = position;
                    }else {
                        rectEnd = position;
                    }
                }else {
                    if(reverse){
                        rectEnd = position;
                    }else {
                        rectStart = position;
                    }
                }
                invalidate();
            }
        });
        return animator;
    }

    /**
     * The early return keeps the cached animator, which only endColorAnimators discards. One
     * update fills both animated colours from the two holders.
     */
    private void ensureFadeAnimator() {
        if(fadeAnimator != null){
            return;
        }
        fadeAnimator = new ValueAnimator();
        fadeAnimator.setDuration(ANIMATION_DURATION_DEFAULT);
        Interpolator interpolator = new AccelerateDecelerateInterpolator();
        fadeAnimator.setInterpolator(interpolator);
        PropertyValuesHolder fadeValues = createFadeHolder(false);
        PropertyValuesHolder fadeReverseValues = createFadeHolder(true);
        fadeAnimator.setValues(fadeValues, fadeReverseValues);
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentSelectedColor = (int) animation.getAnimatedValue("FADE");
                currentUnselectedColor = (int) animation.getAnimatedValue("FADE_REVERSE");
                invalidate();
            }
        });

    }
    /**
     * Same pattern with four holders, so colours and radii of the new and previous dots change
     * together; the keys read in the listener must match the holder names.
     */
    private void ensureFadeScaleAnimator() {
        if(scaleAnimator != null){
            return;
        }
        scaleAnimator = new ValueAnimator();
        scaleAnimator.setDuration(ANIMATION_DURATION_DEFAULT);
        Interpolator interpolator = new AccelerateDecelerateInterpolator();
        scaleAnimator.setInterpolator(interpolator);

        PropertyValuesHolder fadeValues = createFadeHolder(false);
        PropertyValuesHolder fadeReverseValues = createFadeHolder(true);
        PropertyValuesHolder scaleValues = createScaleHolder(false);
        PropertyValuesHolder scaleReverseValues = createScaleHolder(true);
        scaleAnimator.setValues(fadeValues, fadeReverseValues, scaleValues, scaleReverseValues);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                currentSelectedColor = (int) animation.getAnimatedValue("FADE");
                currentUnselectedColor = (int) animation.getAnimatedValue("FADE_REVERSE");
                selectedRadius = (int) animation.getAnimatedValue("SCALE");
                unselectedRadius = (int) animation.getAnimatedValue("SCALE_REVERSE");
                invalidate();
            }
        });
    }

    /**
     * Two stages of half the duration each, e.g. 350 ms gives 175 ms per stage. The pill starts
     * spanning the previous dot, from its center minus radius to center plus radius along the
     * axis.
     */
    private void buildMoveAnimation() {
        int radius = this.radius;
        long animationDuration = this.animationDuration >> 1;

        int fromCoordinate = getPosition(previousPosition);
        int toCoordinate = getPosition(selectedPosition);

        // Coordinates grow rightward or downward, so a larger target coordinate means moving
        // forward.
        movingForward = toCoordinate > fromCoordinate;
        rectStart = fromCoordinate - radius;
        rectEnd = fromCoordinate + radius;

        int startReverse;
        int endReverse;
        int start;
        int end;
        // Example, horizontal from center 11 to center 41 with radius 10: stage one moves rectEnd
        // from 21 to 51, then stage two moves rectStart from 1 to 31, ending on the new dot.
        if(movingForward){
            startReverse = rectStart;
            endReverse = toCoordinate - radius;
            start = rectEnd;
            end = toCoordinate + radius;
        }else {
            startReverse = rectEnd;
            endReverse = toCoordinate + radius;
            start = rectStart;
            end = toCoordinate - radius;
        }
        ValueAnimator firstHalf = createMoveAnimation(start, end, animationDuration, false);
        ValueAnimator secondHalf = createMoveAnimation(startReverse, endReverse, animationDuration, true);

        moveAnimatorSet = new AnimatorSet();
        moveAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        if(moveAnimatorSet != null && firstHalf != null && secondHalf != null){
            moveAnimatorSet.playSequentially(firstHalf, secondHalf);
        }
    }

    /**
     * Only the selected and previous dots use the effect-specific drawing and all others go
     * through drawNormal; when the two positions are equal, that one dot alone is drawn by the
     * effect. The single Paint is recoloured per dot.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        for(int i = 0; i < count; i++){
            if(i == selectedPosition || i == previousPosition){
                switch (animationType){
                    case ANIMATION_TYPE_NONE:
                        // 不需要执行任何动画，只绘制普通状态
                        drawNormal(canvas, i);
                        break;
                    case ANIMATION_TYPE_FADE:
                        // 颜色渐变
                        drawFade(canvas, i);
                        break;
                    case ANIMATION_TYPE_SCALE:
                        drawScale(canvas, i);
                        break;
                    case ANIMATION_TYPE_MOVE:
                        // 移动
                        drawMove(canvas, i);
                        break;
                }
            }else {
                drawNormal(canvas, i);
            }

        }
    }
    /**
     * Returns the center coordinate along the row's axis, x when horizontal and y when vertical;
     * the move animation works in this single coordinate.
     */
    private int getPosition(int position) {
        if (orientation == HORIZONTAL) {
            return getCenterX(position);
        }
        return getCenterY(position);
    }

    private int getCenterX(int position) {
        int offset = orientation == HORIZONTAL ? getAxisOffset(position) : getVerticalPos();
        return offset + getPaddingLeft();
    }
    private int getCenterY(int position) {
        int offset = orientation == HORIZONTAL ? getVerticalPos() : getAxisOffset(position);
        return offset + getPaddingTop();
    }

    /**
     * Walks the dots adding half a dot (radius plus half the stroke) on each side, stopping at the
     * requested one. Example radius 10, stroke 2, gap 8: dot 0 at 11, dot 1 at 11 + 19 + 11 = 41,
     * a step of 30. An index outside 0 to count-1 returns the end of the row.
     */
    private int getAxisOffset(int i) {
        int offset = 0;
        for (int position = 0; position < count; position++) {
            offset += radius + (strokeWidth / 2);
            if (i == position) {
                return offset;
            }
            offset += radius + padding + (strokeWidth / 2);
        }
        return offset;
    }

    /**
     * The cross-axis center is one radius from the padding edge, whatever the position.
     */
    private int getVerticalPos() {
        return radius;
    }
    /**
     * Colours by selected position only; in scale mode the uninvolved dots are drawn at the
     * reduced radius, matching the size the previous dot shrinks to.
     */
    private void drawNormal(Canvas canvas, int position) {
        int radius = this.radius;
        if(animationType == ANIMATION_TYPE_SCALE && position != selectedPosition && position != previousPosition){
            radius = (int) (radius * scaleFactor);
        }
        paint.setColor(position == selectedPosition ? selectedColor: unselectedColor);
        canvas.drawCircle(getCenterX(position), getCenterY(position), radius, paint);

    }

    /**
     * Uses the animated colours for the new and previous dots at a fixed radius; when both
     * positions are equal the dot takes currentSelectedColor.
     */
    private void drawFade(Canvas canvas, int position) {
        int color = selectedColor;
        if(position == selectedPosition){
            color = currentSelectedColor;
        }else if(position == previousPosition){
            color = currentUnselectedColor;
        }
        paint.setColor(color);
        canvas.drawCircle(getCenterX(position), getCenterY(position), radius, paint);
    }
    /**
     * Picks the animated radius and colour for the involved dot; onDraw sends only the selected
     * and previous indexes here.
     */
    private void drawScale(Canvas canvas, int position) {
        int radius = this.radius;
        int color = selectedColor;
        if(position == selectedPosition){
            radius = selectedRadius;
            color = currentSelectedColor;
        }else if(position == previousPosition){
            radius = unselectedRadius;
            color = currentUnselectedColor;
        }
        paint.setColor(color);
        canvas.drawCircle(getCenterX(position), getCenterY(position), radius, paint);
    }
    /**
     * Outside a running move the pill rests on the selected dot. The dot is drawn as an unselected
     * circle, then the pill is drawn across the rectStart to rectEnd span in the selected colour
     * with fully rounded ends, its cross-axis extent taken from the dot center.
     */
    private void drawMove(Canvas canvas, int position) {
        if (moveAnimatorSet == null || !moveAnimatorSet.isStarted()) {
            rectStart = getPosition(selectedPosition) - radius;
            rectEnd = getPosition(selectedPosition) + radius;
        }
        int centerX = getCenterX(position);
        int centerY = getCenterY(position);
        if (orientation == HORIZONTAL) {
            rectF.left = (float) rectStart;
            rectF.right = (float) rectEnd;
            rectF.top = (float) (centerY - radius);
            rectF.bottom = (float) (centerY + radius);
        } else {
            rectF.left = (float) (centerX - radius);
            rectF.right = (float) (centerX + radius);
            rectF.top = (float) rectStart;
            rectF.bottom = (float) rectEnd;
        }
        paint.setColor(unselectedColor);
        canvas.drawCircle((float) centerX, (float) centerY, (float) radius, paint);
        paint.setColor(selectedColor);
        canvas.drawRoundRect(rectF, (float) radius, (float) radius, paint);
    }

    /**
     * Orientation reuses LinearLayout's values, so setOrientation and the XML attribute share
     * them.
     */
    private static final int VERTICAL = LinearLayout.VERTICAL;
    private static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    private static final int ANIMATION_TYPE_NONE = 0;
    private static final int ANIMATION_TYPE_FADE = 1;
    private static final int ANIMATION_TYPE_SCALE = 2;
    private static final int ANIMATION_TYPE_MOVE = 3;
    /**
     * Fixed duration of the fade and scale animators.
     */
    private static final long ANIMATION_DURATION_DEFAULT = 350;
    private static final int COLOR_TRANSPARENT_WHITE = 0x33FFFFFF;
    private static final int COLOR_WHITE = 0xFFFFFFFF;

    // 指示器放置方向。只能水平垂直 LinearLayout.VERTICAL LinearLayout.HORIZONTAL
    private int orientation = HORIZONTAL;
    // 绑定的ViewPager ID
    private int viewPagerId = View.NO_ID;
    private ViewPager viewPager = null;
    // 当前选中的位置
    private int selectedPosition = 0;
    /**
     * Position left by the last selection change; onDraw animates both it and selectedPosition.
     */
    private int previousPosition = 0;
    // item数量
    private int count = 0;
    // item的半径大小
    private static final int defaultRadius = dpToPx(6);
    private int radius = defaultRadius;
    // item之间的间隔
    private static final int defaultPadding = dpToPx(8);
    private int padding = defaultPadding;
    // 线段宽
    private int strokeWidth = 1;
    // 放缩因子
    private float scaleFactor = 0.7f;
    // 选中与未选中的颜色
    private int selectedColor = COLOR_WHITE;
    private int unselectedColor = COLOR_TRANSPARENT_WHITE;
    // 动画执行时间
    private int animationDuration = 350;
    private int animationType = ANIMATION_TYPE_FADE;

    private Paint paint = new Paint();
    /**
     * Cached animators and the values they write; onDraw reads the current colours and radii, and
     * the setters that change colours or radius end and drop the animators so they are rebuilt on
     * the next selection.
     */
    private ValueAnimator fadeAnimator = null;
    private int currentSelectedColor = COLOR_WHITE;
    private int currentUnselectedColor = COLOR_TRANSPARENT_WHITE;
    private ValueAnimator scaleAnimator = null;
    private int selectedRadius = radius;
    private int unselectedRadius = radius;

    private AnimatorSet moveAnimatorSet = null;
    /**
     * Pill geometry for move mode: rectStart and rectEnd are pixel coordinates along the axis,
     * written by the move animators and read in drawMove.
     */
    private RectF rectF = new RectF();
    private int rectStart = 0;
    private int rectEnd = 0;
    private boolean movingForward = false;

    /**
     * Only onPageSelected changes the indicator; onPageScrolled is passed on to
     * handlePageScrolled.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            handlePageScrolled(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            handlePageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    /**
     * A new or removed adapter resyncs count and current item.
     */
    ViewPager.OnAdapterChangeListener adapterChangeListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
            updateFromAdapter();
        }
    };
    
    /**
     * Uses the system display metrics rather than a Context, so the default sizes are fixed when
     * the class loads; at density 2, 6 dp gives 12 px.
     */
    private static int dpToPx(int dps) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dps, Resources.getSystem().getDisplayMetrics());
    }
    
}
