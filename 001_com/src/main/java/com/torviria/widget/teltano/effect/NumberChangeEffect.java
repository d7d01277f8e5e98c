/*
 * Animates one number being replaced by another inside a text: the old text rises, rescales, fades
 * and blurs away while the new text rises into place from below and fades in. NumberChangeEffect
 * holds the span and its character range. The caller stores elapsed milliseconds with setProgress
 * and then calls apply, which forwards that value to the span and sets the span on the spannable.
 * NumberChangeSpan replaces the characters outright: getSize reports a width that moves between
 * the old and new text widths, and draw paints both texts from the same progress.
 */
package com.torviria.widget.teltano.effect;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.style.ReplacementSpan;
import android.view.animation.PathInterpolator;

import androidx.annotation.NonNull;

import com.torviria.core.utils.VLogUtils;

import animation.EaseAnimator;
import animation.EaseInterpolator;
import config.EffectConstants;
import textlayout.LayoutParams;
import text.effect.TextMeasureUtils;
import util.FontMetricsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @description:
 * NumberChangeEffect实现数字跳变
 */
public class NumberChangeEffect {

    public final NumberChangeSpan span;
    public final int[] range;
    public long progress;


    /**
     * 数字变幻Effect，包含滚动和透明变化
     * @param start 变化数字位置
     * @param currentText 当前数字
     * @param targetText 改变后数字
     * @param config 配置
     */
    public NumberChangeEffect(int start, String currentText,String targetText, @NonNull LayoutParams config) {
        // The inclusive range is sized by the target text, so "42" at start 3 gives {3, 4}; an
        // empty target gives {3, 2}, which covers no characters.
        this.range = new int[]{start,start+targetText.length()-1 };
        this.span = new NumberChangeSpan(currentText,targetText, config);
    }

    public void apply(Spannable spannable, final float progress) {

        // 更新进度
        NumberChangeSpan.updateProgress(span, this.progress);

        // Setting the same span object on each frame moves the existing span rather than adding
        // another.
        spannable.setSpan(span, range[0], range[1] + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

    }

    public long getDuration() {
        return span.getDuration();
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }


    public static class NumberChangeSpan extends ReplacementSpan {
        public final String startText;
        public final String endText;
        public final EaseAnimator shiftAnimator;
        public final EaseAnimator durationAnimator;
        public final EaseAnimator startScaleAnimator;
        public final EaseAnimator endScaleAnimator;
        public final LayoutParams config;
        public final PathInterpolator interpolator;
        /**
         * draw compares progress against this fixed duration, while getDuration reports
         * durationAnimator's own duration.
         */
        public final long duration = EffectConstants.defaultDuration;
        /**
         * -1 means "not measured yet"; getSize checks startWidth as that flag and measures both
         * widths together.
         */
        public int cachedWidth = -1;
        public float startWidth = -1;
        public float endWidth = -1;
        public long progress;

        /**
         * Shared by every span and keyed by rounded radius; entries are never removed, and the
         * size is only logged once it passes 200.
         */
        public final static Map<Float, BlurMaskFilter> MASK_FILTER_CACHE = new ConcurrentHashMap<>();
        /**
         * buildBlurMasks fills this with 24 filters followed by a null entry, so index 24 means no
         * mask filter.
         */
        public final List<BlurMaskFilter> blurMasks = new ArrayList<>();
        public EaseAnimator heightAnimator;
        public Paint.FontMetricsInt fontMetrics;


        public NumberChangeSpan(String currentText,String targetText, LayoutParams config) {
            super();
            this.startText =currentText;
            this.endText =targetText;
            this.config = config;
            // The masks depend only on config.getOffsetY, so they are built once per span here.
            buildBlurMasks(config.getOffsetY());
            float anchorX = config.getAnchorX();

            this.shiftAnimator = new EaseAnimator(0, 1, 0.75f, 0.55f, 1);
            shiftAnimator.setTolerance(0.0001f);

            this.durationAnimator = new EaseAnimator(0, 1, 0.75f, 0.55f, 1);
            durationAnimator.setTolerance(0.0001f);

            this.startScaleAnimator = new EaseAnimator(1 ,anchorX, 0.75f, 0.55f, 1);
            startScaleAnimator.setTolerance(0.0001f);

            this.endScaleAnimator = new EaseAnimator(anchorX, 1, 0.75f, 0.55f, 1);
            endScaleAnimator.setTolerance(0.0001f);

            float[] interpolatorControlPoints = EffectConstants.interpolatorControlPoints;
            this.interpolator = new PathInterpolator(interpolatorControlPoints[0], interpolatorControlPoints[1], interpolatorControlPoints[2], interpolatorControlPoints[3]);
        }

        /**
         * Draws text with its baseline at widthEdit. The y argument is a horizontal offset added
         * to xStartOffset in the single-string path, and anchor is the reference width passed to
         * config.computeOffset.
         */
        public final void drawSpacedText(Canvas canvas, String text, float xStartOffset, float y, float anchor, float widthEdit, Paint paint) {

            // Unclipped text, or a single character, is drawn as one string with natural spacing.
            if (!config.isClipped() || text.length() == 1) {
                canvas.drawText(text, xStartOffset + y, widthEdit, paint);
                return;
            }

            // Clipped text is laid out in fixed cells, each width truncated to int: every digit
            // takes digitWidth, every sign character takes the placeholder's width and any other
            // character its own width. This keeps the total width steady when digits change.
            int spaceWidth = (int) paint.measureText(TextMeasureUtils.placeholder);
            int digitWidth = (int) paint.measureText(TextMeasureUtils.getDigitReplacementForText(text));
            float measureWidth = 0;
            for (int i = 0; i < text.length(); i++) {
                measureWidth += TextMeasureUtils.isDigit(text.charAt(i))?digitWidth:(TextMeasureUtils.isSignChar(text.charAt(i))?spaceWidth:paint.measureText(text.charAt(i)+""));
            }

            // The summed cell width goes to computeOffset so the run is aligned against
            // cachedWidth.
            float startDraw = xStartOffset + config.computeOffset(cachedWidth, anchor, measureWidth);

            int withOffset = 0;
            for (int i = 0; i < text.length(); i++) {
                char curr = text.charAt(i);
                if (TextMeasureUtils.isSignChar(curr)) {
                    float tempStart = withOffset + startDraw + (spaceWidth - paint.measureText(curr+"")) / 2 ;
                    canvas.drawText(curr+"",tempStart, widthEdit, paint);
                    withOffset += spaceWidth;
                } else if (TextMeasureUtils.isDigit(curr)) {
                    // Centers the glyph in its cell: with digitWidth 20 and a glyph measuring 8,
                    // it is drawn 6 pixels into the cell.
                    float tempStart = withOffset + startDraw + (digitWidth - paint.measureText(curr+"")) / 2 ;
                    canvas.drawText(curr+"",tempStart, widthEdit, paint);
                    withOffset += digitWidth;
                } else {
                    canvas.drawText(curr+"",withOffset + startDraw, widthEdit, paint);
                    withOffset += (int) paint.measureText(curr+"");
                }
            }
        }

        /**
         * 更新动画进度
         */
        public static void updateProgress(NumberChangeSpan span, final long progress) {
            span.setProgress(progress);
        }

        public long getDuration() {
            return (long) durationAnimator.getDuration();
        }

        /**
         * 计算基线偏移量（文本垂直居中校正）
         * @return 基线到文本中心的偏移量（像素）
         */
        public final float getBaselineOffset(Paint paint) {
            // Half of the paint's current text size. draw subtracts it at the original size and
            // adds it back at the scaled size, which keeps resized text centered on the same line.
            return paint.getTextSize() / 2;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float xStartOffset, int top, int y, int bottom, @NonNull Paint paint) {
            paint.setAntiAlias(true);
            paint.setSubpixelText(true);
            paint.setLinearText(true);
            float originalSize = paint.getTextSize();
            int originalColor = paint.getColor();
            boolean hasTint = config.getTint() != null;
            int originalAlpha = paint.getAlpha();

            // Reference line half a text size above the baseline, taken before any size change.
            float baseLineY = y - getBaselineOffset(paint);

            // Vertical travel in pixels for both texts, scaled by the text size and two config
            // factors.
            float maxYOffset = paint.getTextSize() * config.getAnchorY() * config.getAlpha();
            // The old text is drawn only while progress is below duration; after that, only the
            // new text remains.
            if (progress < duration) {
                // 数字上滚动效果参数（进度、缩放、偏移、透明度、模糊）及绘制
                float linearProgress = Math.min((float) progress / 750, 1.0f);
                // Falls from 1 at progress 0 to 0 at duration along the config's path curve, and
                // drives the old text's alpha and mask index together.
                float endStartProgressPA = 1f - interpolator.getInterpolation(Math.min((float) this.progress / duration, 1.0f));
                int alphaTarget = Math.round(originalAlpha * endStartProgressPA);
                if (hasTint) {
                    paint.setColor(config.getTint());
                }
                paint.setAlpha(alphaTarget);
                float fontSize = Math.round(originalSize * (startScaleAnimator.getInterpolation(linearProgress)));
                paint.setTextSize(fontSize);
                // At progress 0 this is round(1 * 25) = 25, clamped to 24, the null entry, so the
                // old text starts unblurred and moves toward lower mask indices as it fades.
                int curIndex = Math.round(endStartProgressPA * blurMasks.size());
                int oldMaskIndex = Math.min(curIndex, blurMasks.size() - 1);
                BlurMaskFilter blurMaskFilter = blurMasks.get(oldMaskIndex);
                paint.setMaskFilter(blurMaskFilter);
                float endStartDrawOffset = 0 + config.computeOffset((int) cachedWidth, startWidth, paint.measureText(startText));
                float endShiftValue = (shiftAnimator.getInterpolation(linearProgress)) * maxYOffset;
                // Example: with originalSize 40 scaled to 30 and no shift, the baseline is y - 20
                // + 15 = y - 5. The cast truncates the upward shift to whole pixels.
                float pointEndStart = baseLineY + (int) -(endShiftValue) + getBaselineOffset(paint);
                drawSpacedText(canvas, startText, xStartOffset , endStartDrawOffset, startWidth, pointEndStart, paint);
                // Size, tint and alpha are restored before the new text is drawn so its values
                // start from the originals; the mask filter is replaced in the next step, not
                // restored.
                paint.setTextSize(originalSize);
                if (hasTint) {
                    paint.setColor(originalColor);
                }
                paint.setAlpha(originalAlpha);
            }

            // 新数字渐变显示效果参数（进度、缩放、偏移、透明度、模糊）及绘制
            float linearProgress1 = Math.min((float) progress / 750, 1.0f);
            // Mirrors the old text's factor, rising from 0 to 1, so the new text fades in while
            // its mask index climbs from 0 to the null entry at 24.
            float textStartProgressPA = interpolator.getInterpolation(Math.min((float) this.progress / duration, 1.0f));
            paint.setAlpha(Math.round(originalAlpha * textStartProgressPA));
            float fontSize1 = Math.round(originalSize * (endScaleAnimator.getInterpolation(linearProgress1)));
            paint.setTextSize(fontSize1);
            int curIndex1 = Math.round(textStartProgressPA * blurMasks.size());
            int textNewMaskIndex = Math.min(curIndex1, blurMasks.size() - 1);
            BlurMaskFilter blurMaskFilter1 = blurMasks.get(textNewMaskIndex);
            paint.setMaskFilter(blurMaskFilter1);
            float newTextTiming = paint.measureText(endText);
            float textStartDrawOffset = 0 + config.computeOffset((int) cachedWidth, (float) endWidth, newTextTiming);
            float textStartShiftValue = maxYOffset;
            // Starts a full maxYOffset below the reference line and reaches zero shift as
            // durationAnimator's value approaches 1.
            float textStartShiftPointY = textStartShiftValue - (textStartShiftValue * (durationAnimator.getInterpolation(linearProgress1)));
            float pointTextStart = baseLineY + textStartShiftPointY + getBaselineOffset(paint);
            drawSpacedText(canvas, endText, xStartOffset, textStartDrawOffset, endWidth, pointTextStart, paint);

        }

        /**
         * 预计算各进度对应的模糊遮罩
         */
        public final void buildBlurMasks(float valueTo) {
            // Each of the 24 samples takes the square root of the interpolated value and rounds it
            // to the nearest half pixel.
            EaseInterpolator blurInterpolator = new EaseInterpolator((float) Math.pow(valueTo, 2), 0, 0.45f, 0f, 1);
            for (int i = 1; i < 25; i++) {
                float interpolation =(float)Math.sqrt(blurInterpolator.getInterpolation((float) i / 25));
                int whole = (int) interpolation;
                float decimal1 = interpolation - whole;
                float radius = 0f;
                // Rounding rule: 2.8 becomes 3.0, 2.4 becomes 2.5 and 2.2 becomes 2.0.
                if (decimal1 >= 0.75) {
                    radius = whole + 1.0f;
                } else if (decimal1 < 0.75 && decimal1 > 0.25f) {
                    radius = whole + 0.5f;
                } else {
                    radius = whole;
                }

                // Reusing the cached filter lets every span with the same radius share one
                // BlurMaskFilter object.
                BlurMaskFilter blurMaskFilter = MASK_FILTER_CACHE.get(radius);
                if (blurMaskFilter != null) {
                    blurMaskFilter = MASK_FILTER_CACHE.get(radius);
                } else {
                    blurMaskFilter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);
                    MASK_FILTER_CACHE.put(radius, blurMaskFilter);

                    if (MASK_FILTER_CACHE.size() > 200) {
                        VLogUtils.i("NumberChangeEffect"," Mask filter size reach to " + MASK_FILTER_CACHE.size() + " is to large");
                    }
                }

                blurMasks.add(blurMaskFilter);
            }
            // The trailing null lets index 24 clear any mask filter on the paint.
            blurMasks.add(null);
        }

        public final void setProgress(long progress) {
            this.progress = progress;
        }


        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Both widths are measured once, on the first call, with the config's clipped flag
            // passed to TextMeasureUtils.
            if (startWidth == -1) {
                paint.setAntiAlias(true);
                paint.setSubpixelText(true);
                paint.setLinearText(true);

                boolean clipped = config.isClipped();
                startWidth = TextMeasureUtils.measureText(paint,startText,clipped);
                endWidth = TextMeasureUtils.measureText(paint,endText,clipped);

                // heightAnimator exists only when the widths differ; when they match, the reported
                // width is simply endWidth.
                if (startWidth != endWidth) {
                    heightAnimator = new EaseAnimator(startWidth, endWidth, 0.45f, 0, 1);
                    heightAnimator.setTolerance(0.0001f);
                }

            }

            if(config.isShowIcon()){
                // Passes the previous metrics back in and keeps the result, only when an icon is
                // shown.
                fontMetrics = FontMetricsUtils.measureFontMetrics(paint,fm,text,fontMetrics);
            }

            if (heightAnimator == null) {
                cachedWidth = (int) endWidth;
            } else {
                // While animating, the width is the larger of two values: the wider text scaled by
                // the animator that sets its font size in draw, and heightAnimator's value at
                // progress / 450. Once progress reaches duration, only the latter counts.
                float progressWidth = 0.0f;
                if (progress < duration) {
                    if (startWidth > endWidth) {
                        progressWidth = startWidth * startScaleAnimator.getInterpolation((float) progress / 750);
                    } else {
                        progressWidth = (float) endWidth * endScaleAnimator.getInterpolation((float) progress / 750);
                    }
                }
                float marginWidth = heightAnimator.getInterpolation((float) progress / 450);
                cachedWidth = (int) Math.max(progressWidth, marginWidth);
            }

            // Truncated to int; draw uses this same cachedWidth when aligning both texts.
            return (int) cachedWidth;
        }

    }
}
