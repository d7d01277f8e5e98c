/*
 * Sweeps a vertical color gradient through a text range, frame by frame. The constructor builds
 * the color stops, derives a frame height from the first line, adds extra travel from the
 * EffectParams sizes and computes the total frame count. It creates one PerTextShader and one
 * ShaderOffsetSpan, which are reused afterwards. The caller sets the current frame and calls
 * apply, which advances the shader offset by one frame height per frame.
 */
package com.torviria.widget.teltano.effect;

import android.text.Layout;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import config.EffectConstants;
import config.EffectParams;
import shader.PerTextShader;

/**
 * 垂直渐变效果实现类
 * 实现内容向上滚动且附带透明色渐变过渡，产生发射升空的视觉效果
 */
public class VerticalShaderEffect {
    public final long frameCount = 66; // 渐变帧数
    public long sweepDuration = 600;
    public long currentFrame;
    public final float sweepScale = 1.0f;
    public int[] range;
    public ShaderOffsetSpan span;
    public PerTextShader shader;
    public float offsetBase = 0f;
    public long frameHeight;
    public final long totalFrames;
    public final float startOffset;

    public VerticalShaderEffect(Layout layout, int[] lineIndexRange, int[] range, EffectParams config) {
        startOffset = EffectConstants.verticalOffset;
        int length = lineIndexRange.length + 2;
        int[] colors = new int[length];
        float[] positions = new float[length];

        float step = 1f / (lineIndexRange.length + 2f);
        positions[0] = 0 * step;
        colors[0] = layout.getPaint().getColor();
        positions[1] = 1 * step;

        for (int i = 1; i < lineIndexRange.length + 1; i++) {
            // 颜色倒序填入
            colors[colors.length - 1 - i] = lineIndexRange[i - 1];
            // 位置等距递增
            positions[i + 1] = positions[i] + step;
        }
        // 末尾为透明白色
        colors[colors.length - 1] = 0x00ffffff;

        positions = EffectConstants.shaderPositions;

        // Truncated to long, and kept at least 1 so the divisions below stay finite for short
        // first lines.
        frameHeight = Math.max(1L, (long) ((layout.getLineBottom(0) - layout.getLineTop(0)) / (float) frameCount));
        float step1 = config.getBaseSize();
        offsetBase = step1 - 0.5f * step1;
        // Example: base size 40, scale 2 and frameHeight 2 give 20 * (2 + 20) / 2 - 40 = 180
        // pixels of extra travel.
        offsetBase = (offsetBase * (frameHeight + step1/config.getScale()) / frameHeight - step1);
        // Enough frames for the offset to climb from -(startOffset + offsetBase) to about the
        // layout height.
        totalFrames = (long) ((startOffset + offsetBase + layout.getHeight()) / frameHeight);

        // 创建一次
        shader = new PerTextShader(0, 0, 0, 0.0f + startOffset, colors, positions);
        this.range = range;
        span = new ShaderOffsetSpan(shader);
    }

    /**
     * 实现向上滚动和渐变效果
     *
     * @param spannable 需要应用效果的文本
     */
    public void apply(Spannable spannable,float progress) {
        // 计算位移量（基于整体渐变高度和当前帧）
        float fullTranslationRange = startOffset + offsetBase;
        float shaderOffset = -fullTranslationRange;
        // Each frame adds frameHeight, so at totalFrames the offset reaches roughly the layout
        // height.
        shaderOffset += currentFrame * frameHeight;
        span.setOffset(shaderOffset);
        spannable.setSpan(span, range[0], range[1] + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * 移除效果范围内的字符样式
     */
    public void remove(Spannable spannable) {
        spannable.removeSpan(span);
    }

    public long getTotalFrames() {
        return totalFrames;
    }

    public void setCurrentFrame(long currentFrame) {
        this.currentFrame = currentFrame;
    }

    public static class ShaderOffsetSpan extends CharacterStyle implements UpdateAppearance {
        public PerTextShader shader;
        public float offset = 0;

        public ShaderOffsetSpan(PerTextShader shader) {
            this.shader = shader;
        }

        public void setOffset(float offset) {
            this.offset = offset;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            // 1.更新着色器偏移量
            shader.setShaderOffset(offset + tp.baselineShift);

            // 2. 设置着色器
            tp.setShader(shader);
        }
    }
}
