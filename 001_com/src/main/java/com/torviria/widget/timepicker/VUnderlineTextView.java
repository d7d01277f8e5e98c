/*
 * A tab label that stacks a TextView above a drawn underline and fades the text between two colors
 * as it becomes selected or unselected. A single progress value from 0 to 1 drives both the
 * underline and the text color. setUnderlineVisibility changes that value either at once or
 * through one of two lazily built ValueAnimators. Each update recomputes the blended color and
 * triggers a redraw, and dispatchDraw then paints the underline from the same progress. onMeasure
 * clamps the view between fixed dp bounds and records the underline width that dispatchDraw later
 * uses.
 */
package com.torviria.widget.timepicker;

import android.animation.Animator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torviria.core.utils.TorviRiaDebugUtils;
import com.torviria.core.utils.VPathInterpolatorCompat;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;

public class VUnderlineTextView extends LinearLayout {
    public TextView textView;
    public int minHeight;
    public int minWidth;
    public int maxHeight;
    public int maxWidth;
    public Context context;

    public ValueAnimator showAnimator;
    public ValueAnimator hideAnimator;
    /**
     * Shared state from 0 to 1, written by setUnderlineVisibility and both animator listeners, and
     * read by updateTextColor and dispatchDraw.
     */
    public float progress = 0;
    /**
     * Underline length factor used while unselected, so a fading underline keeps its full width.
     */
    public float fullScale = 1;
    /**
     * Animation length in milliseconds, applied each time an animator is started.
     */
    public int duration = 300; //设置动画时长
    public int underlineThickness;
    /**
     * Set in onMeasure from the child's measured width plus its horizontal padding, so it is zero
     * until the first measure pass.
     */
    public int underlineWidth;
    public final Interpolator interpolator = VPathInterpolatorCompat.create(0.36f, 0.3f, 0.1f, 1f);
    public final Paint underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean largeFont;
    public int unselectedColor;
    public int selectedColor;
    public int currentColor;
    /**
     * True when the last setUnderlineVisibility call passed VISIBLE; it also picks the
     * accessibility state and the drawing mode.
     */
    public boolean selected = true;
    /**
     * When false, setUnderlineVisibility jumps straight to the end state instead of animating.
     */
    public boolean animated;

    public VUnderlineTextView(Context context) {
        super(context);
        initView(context);
    }

    public VUnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VUnderlineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The child is drawn first so that the underline paints over it.
        super.dispatchDraw(canvas);

        // 绘制下划线
        float underlineY = textView.getBottom() + underlineThickness / 2f;
        float underlineX = textView.getLeft();
        // Selected: the line grows with progress at full opacity. Unselected: it stays full length
        // and fades out, so at progress 0.4 a 100 px underline draws 100 px long with alpha 102.
        float actualProgress = selected ? progress : fullScale;
        float underlineLength = actualProgress * underlineWidth;
        underlinePaint.setAlpha(selected ? 255 : (int) (progress * 255));
        canvas.drawLine(underlineX, underlineY, underlineX + underlineLength, underlineY, underlinePaint);
    }

    /**
     * 混合颜色
     */
    public final int blendColor(float ratio, int colorStart, int colorEnd) {
        // The ratio is clamped to 0..1 so that an interpolator overshoot cannot push a channel
        // outside 0..255.
        if (ratio < 0F) {
            ratio = 0F;
        }
        if (ratio > 1F) {
            ratio = 1F;
        }

        // Each ARGB channel is pulled out with shifts and masks and then interpolated linearly on
        // its own.
        float r = (colorStart >> 16 & 0xff);
        float g = (colorStart >> 8 & 0xff);
        float b = (colorStart & 0xff);
        float a = (colorStart >> 24 & 0xff);

        r = r + ((colorEnd >> 16 & 0xff) - r) * ratio;
        g = g + ((colorEnd >> 8 & 0xff) - g) * ratio;
        b = b + ((colorEnd & 0xff) - b) * ratio;
        a = a + ((colorEnd >> 24 & 0xff) - a) * ratio;

        // Example: ratio 0.5 from 0xFF000000 to 0xFFFFFFFF gives r = 127.5, which rounds to 128,
        // so the result is 0xFF808080.
        return Math.round(a) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
    }

    /**
     * 刷新字体颜色
     */
    public final void updateTextColor() {
        // 文字颜色渐变
        currentColor = blendColor(progress, unselectedColor, selectedColor);
        textView.setTextColor(currentColor);
        // The redraw is needed so that dispatchDraw repaints the underline for the same progress.
        invalidate();
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public TextView getTextView() {
        return textView;
    }

    /**
     * 取消正在运行的动画
     *
     * @param animators 动画
     */
    public final void cancelAnimators(Animator... animators) {
        // Both a null array and null entries are skipped, so callers can pass animators that have
        // not been created yet.
        if (animators == null) {
            return;
        }
        for (Animator animator : animators) {
            if (animator == null) {
                continue;
            }
            // isStarted also covers an animator still in its start delay, which isRunning would
            // miss.
            if (animator.isStarted() || animator.isRunning()) {
                animator.cancel();
            }
        }
    }

    public final void initView(Context context) {
        this.context = context;
        // largeFont is true when isOverSeas returns true or the effective ROM version is at least
        // 14, and it selects a thinner underline.
        largeFont = VReflectionUtils.isOverSeas() || !VReflectionUtils.isOverSeas() && TimePickerUtils.getEffectiveRomVersion(context) >= 14.0f;
        setOrientation(VERTICAL);

        // 设置最小与最大尺寸
        int minHeightDp = 26;
        minHeight = TimePickerUtils.dpToPx(context, minHeightDp);
        int minDp = 58;
        minWidth = TimePickerUtils.dpToPx(context, minDp);
        int maxHeightDp = 50;
        maxHeight = TimePickerUtils.dpToPx(context, maxHeightDp);
        int maxDp = 100;
        maxWidth = TimePickerUtils.dpToPx(context, maxDp);

        // 创建 TextView 对象
        textView = new TextView(context, null, R.attr.vTabSelectorStyle, R.style.Minelin_VTabSelector);
        // 颜色
        currentColor = unselectedColor = getResources().getColorStateList(R.color.torviria_timepicker_tabselector_text_color_rom13_5).getColorForState(new int[]{-android.R.attr.state_selected}, 0);
        selectedColor = getResources().getColorStateList(R.color.torviria_timepicker_tabselector_text_color_rom13_5).getColorForState(new int[]{android.R.attr.state_selected}, 0);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        textView.setLayoutParams(params);
        addView(textView);

        setMinimumWidth(minWidth);
        setMinimumHeight(minHeight);
        // The underline is 4 dp thick with large fonts and 6 dp otherwise; the same value is added
        // to the measured height.
        underlineThickness = TimePickerUtils.dpToPx(context, largeFont ? 4 : 6);
        underlinePaint.setStrokeWidth(underlineThickness);

        // 无障碍：选中状态描述与点击操作
        setAccessibilityDelegate(new AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // A selected tab is announced with a selected state description, on API 30 and
                // above only, and loses its click action, so it cannot be picked again.
                if (selected) {
                    if (Build.VERSION.SDK_INT >= 30) {
                        info.setStateDescription(VUnderlineTextView.this.context.getResources().getString(R.string.torviria_timepicker_selected));
                    }
                    info.setClickable(false);
                    info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
                } else {
                    // An unselected tab gets a labelled click action instead.
                    info.addAction(new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, VResUtils.getString(context, R.string.torviria_vtimepicker_select)));
                }
            }

            /**
             * 除点击外的无障碍操作都算作取消当前选中状态
             */
            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                // A click marks the host selected; any other accessibility action clears selection
                // before the default handling runs.
                if (AccessibilityNodeInfo.ACTION_CLICK != action) {
                    host.setSelected(false);
                } else {
                    host.setSelected(true);
                }
                return super.performAccessibilityAction(host, action, args);
            }

            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                // TYPE_VIEW_SELECTED events are dropped and all other event types pass through.
                if (eventType == AccessibilityEvent.TYPE_VIEW_SELECTED) {
                    return;
                }
                super.sendAccessibilityEvent(host, eventType);
            }
        });
        TorviRiaDebugUtils.setTorviRiaDebugUtils(this, "6.0.1.1");
    }

    public void setTextSize(int unit, float size) {
        if (textView != null) {
            textView.setTextSize(unit, size);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // TextView only scrolls a MARQUEE ellipsize while selected or focused, so the child is
        // selected on attach and deselected on detach.
        textView.setSelected(true);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        textView.setSelected(false);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 测量子控件
        int childHeightMeasureSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec, 0, textView.getLayoutParams().height);
        // The child is measured again with its width capped at maxWidth, so long text is limited
        // by that cap.
        textView.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST), childHeightMeasureSpec);
        underlineWidth = textView.getMeasuredWidth() + textView.getPaddingLeft() + textView.getPaddingRight();
        // 计算当前控件所需的宽度和高度
        int measuredWidth = Math.max(textView.getMeasuredWidth(), minWidth);
        measuredWidth = Math.min(measuredWidth, maxWidth);
        // The height reserves room for the underline below the text, then is clamped between 26
        // and 50 dp.
        int measuredHeight = Math.max(textView.getMeasuredHeight() + underlineThickness, minHeight);
        measuredHeight = Math.min(measuredHeight, maxHeight);
        // 设置当前控件的宽度和高度
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
    }


    public void setEllipsize(TextUtils.TruncateAt ellipsis) {
        if (textView != null) {
            textView.setEllipsize(ellipsis);
        }
    }

    @Override
    public void setGravity(int gravity) {
        if (textView != null) {
            textView.setGravity(gravity);
        }
    }

    public void setTabBackground(Drawable background) {
        setBackground(background);
    }

    public void setText(String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * This sets the child's color directly without changing the blend ends, so the next
     * updateTextColor call replaces it.
     */
    public void setTextColor(int color) {
        if (textView != null) {
            textView.setTextColor(color);
        }
    }


    public void setUnderlineColor(int color) {
        underlinePaint.setColor(color);
        invalidate();

    }

    public void setUnderlineHeight(int heightPx) {
        // Only the paint stroke changes here; underlineThickness, which sets the underline
        // position and the measured height, stays as it was.
        underlinePaint.setStrokeWidth(heightPx);
        invalidate();
    }

    public void setUnderlineVisibility(int visibility) {
        selected = (visibility == View.VISIBLE);
        // 文字颜色渐变
        if (!animated) {
            // Running animators are cancelled first so that a late update cannot overwrite the
            // progress set here.
            cancelAnimators(showAnimator, hideAnimator);
            // 不做动画时直接设置进度并刷新颜色
            progress = (visibility == View.VISIBLE) ? 1 : 0;
            updateTextColor();
            animated = false;
            return;
        }

        if (visibility == View.VISIBLE) {
            // 显示下划线，动画按需创建
            if (showAnimator == null) {
                showAnimator = new ValueAnimator();
                showAnimator.setInterpolator(interpolator);
                showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        progress = (float) valueAnimator.getAnimatedValue("progress");
                        updateTextColor();
                    }
                });
            }
            // The opposite animator is stopped so that the two cannot write progress in turn.
            if (hideAnimator != null && hideAnimator.isRunning()) {
                hideAnimator.cancel();
            }
            // The show animation always starts from 0 rather than from the current progress.
            PropertyValuesHolder propertyValuesHolder = PropertyValuesHolder.ofFloat("progress", 0, 1);
            showAnimator.setValues(propertyValuesHolder);
            showAnimator.setDuration(duration);
            showAnimator.start();
        } else {
            if (hideAnimator == null) {
                hideAnimator = new ValueAnimator();
                hideAnimator.setInterpolator(interpolator);
                hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        progress = (float) valueAnimator.getAnimatedValue("progress");
                        updateTextColor();
                    }
                });
            }
            if (showAnimator != null && showAnimator.isRunning()) {
                showAnimator.cancel();
            }
            // The hide animation always runs from 1 down to 0; because selected is already false,
            // dispatchDraw fades the full-length underline.
            PropertyValuesHolder propertyValuesHolder = PropertyValuesHolder.ofFloat("progress", 1, 0);
            hideAnimator.setValues(propertyValuesHolder);
            hideAnimator.setDuration(duration);
            hideAnimator.start();
        }
    }

    public void setTextColor(ColorStateList color) {
        // The blend ends are read from this list's not-selected and selected states, with 0 where
        // no state matches, and the text is recolored at the current progress.
        currentColor = unselectedColor = color.getColorForState(new int[]{-android.R.attr.state_selected}, 0);
        selectedColor = color.getColorForState(new int[]{android.R.attr.state_selected}, 0);
        updateTextColor();
    }
}
