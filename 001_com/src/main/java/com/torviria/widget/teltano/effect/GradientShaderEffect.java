/*
 * Builds one gradient shader for an inclusive character range of a text layout and sweeps it
 * across the text by updating a span. The constructor measures the distance to cover: the layout
 * height for vertical sweeps and the widest analyzed line for horizontal ones. It then asks
 * createShader for a shader and its length, and derives totalDuration from the total travel.
 * Callers set the elapsed time with setStartTime and call applyProgress, which turns that time
 * into a ShaderSpan offset and attaches the span. ShaderSpan.updateDrawState then moves the
 * shader, through a matrix or the shader's own offset, at draw time.
 */
package com.torviria.widget.teltano.effect;

import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torviria.core.utils.VLogUtils;

import config.EffectConstants;
import gradient.AnimatedGradientShader;
import gradient.ShiftingGradientShader;
import util.ColorBlender;
import textlanguage.TextLanguageUtils;
import text.layout.TextLayoutAnalyzer;
import text.layout.TextLineInfo;

import java.util.List;

public class GradientShaderEffect {

    /**
     * Fixed at construction; it flips the horizontal sweep offsets and the direction of the
     * gradient's x span.
     */
    public final boolean rtl;

    /**
     * Inclusive character bounds [start, end]; every setSpan here adds one to the end.
     */
    public int[] range;
    public boolean vertical;
    public boolean reverse;
    /**
     * Acts as a speed in pixels per second: distance divided by it gives seconds, and elapsed
     * milliseconds times it over 1000 gives pixels.
     */
    public long duration;
    public long delay;

    public ShaderSpan shaderSpan;
    public Shader shader;
    /**
     * Distance the sweep covers: the layout height when vertical, the widest analyzed line
     * otherwise.
     */
    public float layoutSize;
    /**
     * Gradient length along the sweep axis, written by createShader before totalDuration is
     * computed.
     */
    public float gradientLength;
    /**
     * Extra vertical travel, set to minus the first line's y on the animated shader path and left
     * at zero otherwise.
     */
    public float shaderOffset = 0;

    public long totalDuration;

    /**
     * applyProgress reads this as elapsed milliseconds, so with duration 400 a value of 500 moves
     * the gradient 200 pixels.
     */
    public long startTime;

    public final float MIN_LAYOUT_MASK_RATIO = 0.33333334F;
    public final float MAX_LAYOUT_MASK_RATIO = 0.33333334F;
    public final float TEXT_SHADER_LENGTH_RATIO = 1200;

    public static GradientShaderEffect create(int[] range, TextView tv, int[] gradientColors, int textColor, int bkgColor, boolean vertical, boolean reverse, long duration, long delay, int[] paddingInfo) {
        final boolean rtl = TextLanguageUtils.isRtl(tv);
        return new GradientShaderEffect(range, tv.getLayout(), gradientColors, textColor, bkgColor, vertical, reverse, duration, delay, paddingInfo, rtl);
    }

    public GradientShaderEffect(int[] range, Layout layout, int[] gradientColors, int textColor, int bkgColor, boolean vertical, boolean reverse, long duration, long delay, int[] paddingInfo, boolean rtl) {
        this.range = range;
        this.vertical = vertical;
        this.reverse = reverse;
        this.duration = duration;
        this.delay = delay;

        this.rtl = rtl;

        //找到所有TextLine信息，该参数代表的是字符在行内的位置
        List<TextLineInfo> textLineInfoList = TextLayoutAnalyzer.analyzeLines(range, layout);

        // Gradient origin: y matters only for vertical sweeps and x only for horizontal ones.
        int x = 0, y = 0;

        if (vertical) {
            // 控制竖直方向的梯度渐变长度范围
            layoutSize = layout.getHeight();
            // Requires at least one analyzed line; paddingInfo[1] is added to the first line's
            // local y.
            y = textLineInfoList.get(0).getLocalPositionY() + paddingInfo[1];
        }else {
            // 控制水平方向的梯度渐变长度范围
            for (int i = 0; i < textLineInfoList.size(); i++) {
                TextLineInfo currentLineInfo = textLineInfoList.get(i);
                if (layoutSize < currentLineInfo.getLineWidth())
                    layoutSize = currentLineInfo.getLineWidth();
            }

            // For right-to-left text the gradient starts at the far edge, layoutSize plus
            // paddingInfo[0], and createGradient extends it toward smaller x.
            x = rtl ? (int) (layoutSize + paddingInfo[0]) : paddingInfo[0];
        }

        // Must run after rtl and layoutSize are set, because createGradient reads rtl and this
        // call writes gradientLength and shaderOffset, which the duration below uses.
        shader = createShader(gradientColors, textColor, bkgColor, layout, x, y, vertical, reverse);

        // 根据梯度渐变长度和layout渲染长度和渐变时长推算总体时长
        float costRange = layoutSize + gradientLength + shaderOffset;
        // E.g. layoutSize 600, gradientLength 400, shaderOffset 0 and duration 500 give 1000 / 500
        // * 1000 = 2000 ms; reverse sweeps add delay on top.
        if (reverse)
            totalDuration = ((long) ((costRange / duration) * 1000)) + delay;
        else
            totalDuration = ((long) ((costRange / duration) * 1000));

        Matrix matrix = null;
        // An AnimatedGradientShader moves by its own offset and gets no matrix, and ShaderSpan
        // reads a null matrix as that case; only vertical sweeps build one, so horizontal spans
        // always have a matrix.
        if (!(shader instanceof AnimatedGradientShader)) {
            matrix = new Matrix();
            shader.setLocalMatrix(matrix);
        }

        // bkgColor doubles as the flat color shown when applyProgress receives -1.
        shaderSpan = new ShaderSpan(shader, matrix, vertical, reverse, bkgColor);

        VLogUtils.i("applyEffect mSizeLayout:" + layoutSize + " mSizeShader:" + gradientLength + " mCostTime:" + totalDuration);
    }

    public void applyProgress(Spannable spanned, float progress) {
        // -1 switches to a flat bkgColor fill; values above 1 pass progress minus one to the span
        // and keep the previous offset; anything else places the gradient from elapsed time.
        if (progress == -1) {
            shaderSpan.setUseSolidColor(true);
            spanned.setSpan(shaderSpan, range[0], range[1] + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (progress > 1) {
            shaderSpan.setProgress(progress - 1);
            spanned.setSpan(shaderSpan, range[0], range[1] + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {


            if (vertical) {
                if (reverse) {
                    // Reverse vertical sweeps start one layout height down and move back up as
                    // time passes.
                    shaderSpan.setOffset(layoutSize - (startTime * duration / 1000f));
                } else {
                    // Forward vertical sweeps start a full gradient length before the text,
                    // adjusted by shaderOffset, and move forward.
                    shaderSpan.setOffset(-gradientLength - shaderOffset + (startTime * duration / 1000f));
                }


            } else {
                if (reverse) {

                    // Reverse horizontal sweeps start one layoutSize past the start edge and move
                    // back; RTL mirrors the sign.
                    if (!rtl)
                        shaderSpan.setOffset(layoutSize - (startTime * duration / 1000f));
                    else
                        shaderSpan.setOffset(-layoutSize + (startTime * duration / 1000f));

                } else {

                    // Forward sweeps start one gradient length before the text; e.g.
                    // gradientLength 400 and 300 pixels travelled give offset -100 for LTR and 100
                    // for RTL.
                    if (!rtl)
                        shaderSpan.setOffset(-gradientLength + (startTime * duration / 1000f));
                    else
                        shaderSpan.setOffset(gradientLength - (startTime * duration / 1000f));
                }
            }

            // Calling setSpan on a span that is already attached moves it, so repeated calls keep
            // a single ShaderSpan on the range.
            spanned.setSpan(shaderSpan, range[0], range[1] + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }


    public void removeShaderSpans(Spannable spanned) {
        // Finds ShaderSpans through getSpans from range[0] to range[1] and detaches each one
        // found.
        removeSpansOf(spanned, range, ShaderSpan.class);
    }


    public final Shader createShader(int[] gradientColors, int textColor, int bkgColor, Layout layout, int x, int y, boolean vertical, boolean reverse) {
        Shader shader = null;
        // The animated shader is used only for vertical sweeps on API 33 or newer; other cases
        // build a gradient in createGradient.
        if (vertical && Build.VERSION.SDK_INT >= 33) {
            int width = layout.getWidth();
            gradientLength = 1200;

            gradientLength = EffectConstants.VERTICAL_LENGTH;
            shader = new AnimatedGradientShader(new float[]{width, gradientLength},
                    EffectConstants.ANIMATED_START, EffectConstants.ANIMATED_END, textColor, 1f, reverse);
            // Stored negated so the forward vertical offset in applyProgress adds the first line's
            // y back.
            shaderOffset = -y;
        } else {
            float gradStep = 1f / (gradientColors.length + 1);
            int textDefColor = layout.getPaint().getColor();

            //根据梯度渐变颜色的个数和渐变长度反推当前渲染区域的宽度， 已知渐变长度的占比*渐变颜色的个数=宽度占比
            gradientLength = layoutSize / (gradStep * gradientColors.length);


            // gradientLength ends as the fixed constant for the sweep axis.
            gradientLength = !vertical ? EffectConstants.HORIZONTAL_LENGTH : EffectConstants.VERTICAL_LENGTH;

            // textDefColor is the layout paint's current color, the first stop of forward
            // gradients.
            shader = createGradient(gradientColors, textColor, bkgColor, textDefColor, x, y, reverse, vertical);
        }
        return shader;
    }

    public final Shader createGradient(int[] gradientColors, int textColor, int bkgColor, int textDefColor, int xOff, int yOff, boolean reverse, boolean vertical) {
        float gradStep = 1f / (gradientColors.length + 1);

        // Both orders use n + 3 colors for n gradient colors, and the EffectConstants stop arrays
        // chosen below must have that same length, or the gradient constructor throws.
        int[] gradColors = new int[gradientColors.length + 3];
        float[] gradMap = new float[gradientColors.length + 3];
        // Reverse order is background, text color, the gradient colors, background; e.g. n = 2
        // gives [bkg, text, c0', c1', bkg].
        if (reverse) {
            int j = 0;
            gradMap[j] = 0;
            gradColors[j++] = bkgColor;
            gradMap[j] += gradStep * 0.33333334f;

            gradColors[j++] = textColor;
            gradMap[j] = gradMap[j - 1] + gradStep * 0.33333334f;


            // j starts at 2 and stops after n + 1, copying gradientColors in order between the
            // text color and the final background.
            for (int i = 0; j <= gradientColors.length + 1; j++, i++) {
                gradColors[j] = gradientColors[i];
                if (!vertical) {
                    // Horizontal sweeps mix each color with the fixed gray at factor 0.2; vertical
                    // ones keep the colors as given.
                    gradColors[j] = ColorBlender.blend(gradColors[j], 0xff9d9d9d, 0.2f);
                }
                if (j + 1 < gradMap.length) {
                    gradMap[j + 1] = gradMap[j] + gradStep;
                }
            }
            gradColors[gradColors.length - 1] = bkgColor;
        } else {
            // Forward order is the paint's current color, the gradient colors reversed, then two
            // transparent colors; e.g. n = 2 gives [def, c1, c0, 0x00FFFFFF, 0].
            gradMap[0] = 0;
            gradColors[0] = textDefColor;
            gradMap[1] = gradStep * 0.33333334f;

            for (int i = 1; i < gradientColors.length + 1; i++) {
                gradColors[i] = gradientColors[gradientColors.length - (i - 1) - 1];
                gradMap[i + 1] = gradMap[i] + gradStep;
            }
            // 0xffffff has zero alpha, so the gradient's tail is transparent white fading to
            // transparent black.
            gradColors[gradientColors.length + 1] = 0xffffff;
            int k = gradientColors.length + 2;
            gradMap[k] = gradMap[k - 1] + gradStep * 0.33333334f;
            gradColors[k] = 0;
        }

        if (vertical) {
            // Vertical gradients run from yOff to yOff plus gradientLength with CLAMP, so areas
            // outside keep the end colors.
            float[] gradMap3 = reverse ? EffectConstants.VERTICAL_REVERSED_STOPS : EffectConstants.VERTICAL_STOPS;
            return new LinearGradient(0, yOff, 0, yOff + gradientLength, gradColors, gradMap3, Shader.TileMode.CLAMP);
        } else {
            if (reverse) {
                float[] gradMap2 = EffectConstants.SHIFTING_STOPS;
                // RTL negates the length so the gradient runs from xOff toward smaller x.
                return new ShiftingGradientShader(xOff, 0, xOff + gradientLength * (rtl ? -1 : 1), 0, gradColors, gradMap2, Shader.TileMode.CLAMP);
            } else {
                float[] gradMap2 = EffectConstants.HORIZONTAL_STOPS;
                return new LinearGradient(xOff, 0, xOff + gradientLength * (rtl ? -1 : 1), 0, gradColors, gradMap2, Shader.TileMode.CLAMP);
            }
        }
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public final <T> void removeSpansOf(Spannable spanned, int[] range, Class<T> cl) {
        Object[] spans = spanned.getSpans(range[0], range[1], cl);
        for (int i = 0; i < spans.length; i++)
            spanned.removeSpan(spans[i]);
    }


    /**
     * Puts the effect's shader on the paint of the spanned characters; as UpdateAppearance it
     * marks itself as changing appearance only, and the effect sets its fields before each
     * setSpan.
     */
    public static class ShaderSpan extends CharacterStyle implements UpdateAppearance {
        public float offset = 0;
        public float progress = 0;
        public boolean useSolidColor = false;

        public Shader shader;

        //用来设置渐变着色器实现位移，达到动画效果
        @Nullable
        public final Matrix matrix;
        public final boolean vertical;
        /**
         * True for reverse sweeps, whose horizontal shader is cast to ShiftingGradientShader at
         * draw time.
         */
        public final boolean shifting;
        /**
         * Color painted while useSolidColor is set; the effect passes its background color.
         */
        public int color;

        public ShaderSpan(Shader shader, @Nullable Matrix matrix, boolean vertical, boolean shifting, int color) {
            this.shader = shader;
            this.matrix = matrix;
            this.vertical = vertical;
            this.shifting = shifting;
            this.color = color;
        }

        public void setProgress(float progress) {
            this.progress = progress;
        }

        public void setUseSolidColor(boolean solid) {
            this.useSolidColor = solid;
        }

        public void setOffset(float offset) {
            this.offset = offset;
        }

        @Override
        public void updateDrawState(TextPaint tp) {

            //使用单色直接返回
            if (useSolidColor) {
                // Clearing the shader is needed because a shader on the paint would otherwise
                // override the plain color.
                tp.setShader(null);
                tp.setColor(color);
                return;
            }

            Shader shader = this.shader;
            if (vertical) {
                // A null matrix marks the AnimatedGradientShader path, which takes progress and
                // offset directly.
                if (matrix == null) {
                    ((AnimatedGradientShader) shader).setProgress(progress);
                    ((AnimatedGradientShader) shader).setOffset(offset + tp.baselineShift);
                } else {
                    // baselineShift is added so shifted glyphs, such as superscripts, stay aligned
                    // with the gradient.
                    this.matrix.setTranslate(0, offset + tp.baselineShift);
                    shader.setLocalMatrix(this.matrix);
                }

            } else {
                if (shifting) {
                    // The shader returned here, not the field, gets the matrix and goes on the
                    // paint.
                    shader = ((ShiftingGradientShader) shader).withProgress(progress);
                }
                this.matrix.setTranslate(offset, 0);
                shader.setLocalMatrix(this.matrix);
            }
            tp.setShader(shader);
        }
    }
}
