/*
 * Animates a band of colors sweeping horizontally across the given text, one line segment at a
 * time. The constructor splits the indices into per-line segments with TextLayoutAnalyzer, builds
 * a PerTextShader and a GradientSpan for each segment, and derives the total duration from their
 * summed widths. On each frame the caller sets progress in milliseconds and calls updateSpans,
 * which moves the shader offset of each segment whose window contains that progress and records a
 * highlight index. setPendingColors queues a new palette that the next updateSpans pushes into
 * every shader.
 */
package com.torviria.widget.teltano.effect;

import android.text.Layout;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import com.torviria.core.utils.VLogUtils;

import config.EffectConstants;
import shader.PerTextShader;
import text.layout.TextLayoutAnalyzer;
import text.layout.TextLineInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 水平渐变色效果实现类
 */
public class HorizontalGradientEffect {
    public int[] shaderColors;  // 渐变颜色数组
    public float[] shaderPositions;  // 渐变位置数组
    public float gradientWidth;  // 渐变宽度
    public float gradientRatio = 1f / 3.0f;  // 渐变比例
    public List<PerTextShader> shaders;  // 着色器列表
    public List<GradientSpan> spans;    // 渐变span列表
    public long progress;               // 当前进度
    /**
     * Used as a speed in pixels per second: every time in this class is derived as width * 1000 /
     * durationMs.
     */
    public long durationMs;              // 渐变移动速度（像素/秒）
    /**
     * Stays -1 until updateSpans finds a segment whose window contains progress, then holds the
     * index computed for the last such segment.
     */
    public int highlightIndex = -1;
    public int textColor;
    public boolean reverse;
    public long totalDuration;
    /**
     * Non-null only between setPendingColors and the next updateSpans, which consumes and clears
     * it.
     */
    public int[] pendingColors;  // 保存待应用的颜色

    public HorizontalGradientEffect(int[] textIndices, int[] colors, Layout layout, long durationMs, boolean reverse) {
        this.durationMs = durationMs;
        this.reverse = reverse;

        // Runs before any shader is built because each PerTextShader receives shaderColors and
        // shaderPositions; reverse must already be assigned because buildShaderColors reads it.
        buildShaderColors(colors, layout.getPaint().getColor());
        List<TextLineInfo> segments = TextLayoutAnalyzer.analyzeLines(textIndices, layout);

        shaders = new ArrayList<>(segments.size());
        spans = new ArrayList<>(segments.size());

        int maxRangeWidth = 0;

        int mandarinWidthMax = 0;
        for (int i = 0; i < segments.size(); i++) {
            TextLineInfo segment = segments.get(i);
            if (maxRangeWidth < segment.getLineWidth()) {
                maxRangeWidth = segment.getLineWidth();
            }
            // Sum of all segment widths, so the band crosses the segments end to end as one path.
            mandarinWidthMax += segment.getLineWidth();
        }

        gradientWidth = EffectConstants.baseSpacing;
        // Time for the band to cross every segment plus its own width. Example: segments 100 and
        // 140 pixels wide, gradientWidth 60 and durationMs 200 give (240 + 60) / 200 * 1000 = 1500
        // ms, which equals the end of the last segment's window in updateSpans.
        totalDuration = (long) ((mandarinWidthMax + gradientWidth) / this.durationMs * 1000);
        for (int i = 0; i < segments.size(); i++) {
            TextLineInfo segment = segments.get(i);

            int[] localPositon = segment.getLocalePosition();
            // shaders：为每段文本单独创建
            shaders.add(new PerTextShader(
                    localPositon[0],                       // 段落起始x坐标
                    localPositon[1],    // 段落y坐标
                    localPositon[0] + gradientWidth,         // 渐变结束x坐标
                    localPositon[1],    // 段落y坐标
                    shaderColors,              // 颜色数组
                    shaderPositions,        // 位置数组
                    reverse
                    //是否逆序
            ));

            // spans：为每段文本单独创建
            spans.add(new GradientSpan(shaders.get(i),
                    new int[]{segment.getStartIndex(), segment.getEndIndex()},
                    segment.getLineWidth()
            ));
            //偏移量，从左侧渐变色开始
            spans.get(i).setOffset(reverse ? 0 : -gradientWidth);
        }
    }

    public static HorizontalGradientEffect create(int[] textIndices, Layout layout, int[] colors, long durationMs,boolean reverse) {
        return new HorizontalGradientEffect(textIndices, colors, layout, durationMs, reverse);
    }

    /**
     * 渐变效果的核心逻辑：
     * 1. 分段管理不同区域的渐变
     * 2. 根据进度动态调整渐变位置
     */
    public void updateSpans(Spannable spannable,float relativeProgress) {
        boolean colorChanged = false;
        // 有新颜色，更新渐变色
        if (pendingColors != null) {
            // 这里重建 shaderColors
            buildShaderColors(pendingColors,textColor);
            colorChanged = true;
            VLogUtils.i("HorizontalGenerateText"," notified text color changed");
            // 清空 pendingColors
            pendingColors = null;
        }

        //累计之前各段的宽度
        int offsetRanges = 0;
        // Segment start times advance by segment width alone, so each window overlaps the next by
        // gradientWidth * 1000 / durationMs ms, 300 ms in the example above.
        for (int i = 0; i < shaders.size(); i++) {
            //更新着色器颜色
            if (colorChanged) {
                shaders.get(i).setColors(shaderColors);
            }

            GradientSpan gradientSpan = spans.get(i);
            //每个文本段的宽度
            int gradientSpanWidth = GradientSpan.getSpanWidth(gradientSpan);
            float tempS = durationMs;
            //每个文本段全局开始进度
            float totalStart = offsetRanges * 1000f / tempS;
            offsetRanges += gradientSpanWidth;

            //每个文本段的全渐变宽度
            float gradientSpanTotalWidth = gradientSpanWidth + gradientWidth;
            //每个文本段的进度
            float totalEnd = gradientSpanTotalWidth * 1000 / tempS;

            //不在本段范围内，只设置span
            if (progress < totalStart || progress > totalStart + totalEnd) {
                // Outside its window a segment keeps its last offset, but its span is still set so
                // it stays attached to the text.
                spannable.setSpan(gradientSpan, gradientSpan.getRange()[0], gradientSpan.getRange()[1] + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                continue;
            }


            float p = (progress - totalStart) * 1f / totalEnd;
            // Pixels the band has travelled into this segment: at 600 ms in segment 0 this is 200
            // * 600 / 1000 = 120, so the forward offset becomes 120 - 60 = 60.
            float withNag = tempS * (progress - totalStart) / 1000;

            if (!reverse) {
                gradientSpan.setOffset(withNag - gradientWidth);
            } else {
                gradientSpan.setOffset(-withNag + 0);
            }
            // Maps the travelled distance to a character index, clamped to the segment's last
            // index. For segment 0 at 600 ms, p is 0.75 and 0.75 * 160 / 100 = 1.2 clamps to 1,
            // giving the end index; a later segment active in the same frame overwrites it.
            highlightIndex = (int) Math.ceil(Math.min(p * gradientSpanTotalWidth * 1f / gradientSpanWidth, 1.0f) * (gradientSpan.getRange()[1] - gradientSpan.getRange()[0]) + gradientSpan.getRange()[0]);

            //使用包含式区间，保持设计一致
            spannable.setSpan(gradientSpan, gradientSpan.getRange()[0], gradientSpan.getRange()[1] + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 移除效果范围内的字符样式
     */
    public void removeSpans(Spannable spannable) {
        for (GradientSpan span : spans) {
            spannable.removeSpan(span);
        }
    }

    public int getHighlightIndex() {
        return highlightIndex;
    }

    public int getTextColor() {
        return textColor;
    }
    // 提供总时长
    public long getTotalDuration() {
        return totalDuration;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    // 接口供外部通知颜色变化
    public void setPendingColors(int[] colors,int textColor) {
        this.pendingColors = colors;
        this.textColor = textColor;
    }

    /**
     * Stops are the text color first, then the given colors in reverse order, then the last of
     * those with its alpha cleared. Example: {A, B, C} gives {textColor, C, B, A, A at alpha 0};
     * with reverse this is mirrored to {A at alpha 0, A, B, C, textColor}, and each position p
     * becomes 1 - p.
     */
    public final void buildShaderColors(int[] colors,int textColor) {
        int[] shaderColors = new int[colors.length + 2];
        float[] shaderPositions = new float[colors.length + 2];

        shaderColors[0] = textColor;
        for (int i = 1; i < colors.length + 1; i++) {
            shaderColors[shaderColors.length - 1 - i] = colors[i - 1];
        }
        shaderColors[shaderColors.length - 1] = shaderColors[shaderColors.length - 2] & 0x00ffffff | 0x00000000;

        // The fixed stops fit colors.length + 2 entries (three colors); any other count gets null,
        // evenly spaced stops. Without reverse, this field holds the shared constant array itself,
        // so writing into it would affect every effect.
        shaderPositions = EffectConstants.gradientStops.length == shaderColors.length ? EffectConstants.gradientStops : null;
        if(reverse){
            int[] shaderColorsReverse = new int[shaderColors.length];
            float[] shaderPositionsReverse = shaderPositions == null ? null : new float[shaderPositions.length];
            for (int i = 0; i < shaderColors.length; i++) {
                shaderColorsReverse[i] = shaderColors[shaderColors.length - 1 - i];
                if (shaderPositionsReverse != null) {
                    // Mirroring keeps the positions ascending: {0, 0.3, 1} becomes {0, 0.7, 1}.
                    shaderPositionsReverse[i] = 1 - (shaderPositions[shaderPositions.length - 1 - i]);
                }
            }
            shaderColors=shaderColorsReverse;
            shaderPositions=shaderPositionsReverse;
        }

        this.shaderColors = shaderColors;
        this.shaderPositions = shaderPositions;
        // textColor is stored here too, so getTextColor reports the color that the current stops
        // start from.
        this.textColor = textColor;
    }

    public static class GradientSpan extends CharacterStyle implements UpdateAppearance {
        public PerTextShader shader;
        public int[] range;
        public float offset = 0;
        /**
         * Segment width in pixels from TextLineInfo, used only for timing and the highlight index.
         */
        public int width;

        /**
         * 构造函数
         *
         * @param shader 文本渐变着色器
         * @param range  字符范围数组约定：[startIndex, endIndex]（包含式区间）
         */
        public GradientSpan(PerTextShader shader, int[] range,int width) {
            this.shader = shader;
            this.range = range;
            this.width = width;
        }

        public static int getSpanWidth(GradientSpan span) {
            return span.width;
        }
        public int[] getRange() {
            return range;
        }

        public void setOffset(float offset) {
            this.offset = offset;
        }

        /**
         * Each draw reapplies the stored offset to this segment's shader before installing it, so
         * an offset set by updateSpans shows on the next redraw.
         */
        @Override
        public void updateDrawState(TextPaint tp) {
            // 更新着色器偏移量
            shader.applyOffset(offset);
            tp.setShader(shader);
        }
    }
}
