/*
 * Draws newly added characters of a TextView with a two-color gradient, from the text color to
 * fully transparent, that slides across each added range. addTask hides the new range with a
 * transparent foreground span and attaches a PerTextGradientSpan whose clock starts now. update
 * turns elapsed time into each span's offset and drops finished spans. Each span's updateDrawState
 * positions and moves its pooled PerTextShader at draw time. Shaders are recycled through
 * shaderPool, spans starting before validStart are discarded, and the view is held weakly, with
 * addTask and update resetting once it is gone.
 */
package com.torviria.widget.teltano.effect;

import android.text.Layout;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.UpdateAppearance;
import android.widget.TextView;

import com.torviria.core.utils.VLogUtils;

import config.EffectConstants;
import shader.PerTextShader;
import textutil.DigitStringChecker;
import textutil.SeparatorStringChecker;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HorizontalPerTextColorEffect {

    /**
     * Maps every shader ever created to whether a span holds it; entries are only added or
     * flipped, so released shaders are reused by obtainShader.
     */
    public final ConcurrentHashMap<PerTextShader, Boolean> shaderPool = new ConcurrentHashMap<>();
    public final float SPAN_RATIO = 0.33333334F;
    /**
     * Acts as a speed: update multiplies it by elapsed milliseconds over 1000, so 800 moves a
     * gradient 800 pixels per second.
     */
    public long duration = 800;
    public int[] gradientColors;
    public float[] gradientStops;
    /**
     * Gradient width per span, set by addTask from the text size times TEXT_SIZE_RATIO; update
     * subtracts it from LTR offsets.
     */
    public float fontSize;

    public boolean rtl;

    /**
     * Spans whose range starts before this index are dropped by addTask and setValidStart.
     */
    public int validStart;
    /**
     * After addTask, the newest active span's end, or the added range's start when none remain; -1
     * before the first task.
     */
    public int lastEnd = -1;

    public int textColor;

    /**
     * Live spans in insertion order, so the last element is the newest.
     */
    public LinkedList<PerTextGradientSpan> activeSpans;
    /**
     * 0xFFFFFF has zero alpha, so this span makes characters invisible; as one shared instance,
     * each setSpan moves it to the latest range.
     */
    public final ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFFFFFF);

    public WeakReference<TextView> viewRef;

    public HorizontalPerTextColorEffect(TextView view, long duration, boolean rtl) {
        this.duration = duration;
        this.rtl = rtl;
        viewRef = new WeakReference<>(view);

        // Kept so update can detect a later text color change and rebuild the gradient.
        textColor = view.getCurrentTextColor();

        updateColors();

        activeSpans = new LinkedList<>();
    }

    public void addTask(int[] range) {
        TextView tv = viewRef.get();
        if (tv == null) {
            VLogUtils.e("HorizontalPerTextColorGradientEffect", "Text has been recycled, do nothing.");
            reset();
            return;
        }

        fontSize = tv.getTextSize() * EffectConstants.TEXT_SIZE_RATIO;
        // The shader is taken before the skip check; the skip branch returns it to the pool.
        PerTextShader shader = obtainShader(0, 0, fontSize, 0, gradientColors, gradientStops, rtl);
        Spannable spanned = (Spannable) tv.getText();

        boolean isNumber = DigitStringChecker.isDigit(
                spanned.subSequence(range[0], range[1] + 1).toString()
        );
        boolean isColon = SeparatorStringChecker.isSeparator(
                spanned.subSequence(range[0], range[1] + 1).toString()
        );
        // Digit or separator ranges get no gradient and no hiding span, only the cleanup below.
        boolean isSkip = isNumber || isColon;

        if(!isSkip) {
            PerTextGradientSpan span = new PerTextGradientSpan(range, tv, shader, fontSize, rtl);

            // 新Task要单独作用于某个区域
            activeSpans.add(span);

            // 设置动画开始的时间
            span.setStartTime(System.currentTimeMillis());

        } else {
            releaseShader(shader);
        }

        // 重置所有Span的位置，等待下次绘制时重新设置
        Iterator<PerTextGradientSpan> iterator = activeSpans.iterator();
        while (iterator.hasNext()) {
            PerTextGradientSpan next = iterator.next();
            // Makes every span re-read its start from the layout on next draw, since added text
            // can shift earlier characters.
            next.resetPosition();
        }

        if (!activeSpans.isEmpty()) {
            lastEnd = activeSpans.peekLast().getRange()[1];
        } else {
            lastEnd = range[0];
        }

        // 将字体颜色设置为透明
        if(!isSkip) {
            spanned.setSpan(colorSpan, range[0], range[1] + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }


        iterator = activeSpans.iterator();
        while (iterator.hasNext()) {
            PerTextGradientSpan next = iterator.next();
            // If the text shrank below a span's start, tracking is abandoned; reset releases
            // shaders but does not detach spans from the text.
            if (spanned.length() - 1 < next.getRange()[0]) {
                VLogUtils.e("HorizontalPerTextColorGradientEffect", "Text has been changed on animated, do not effect any more.");
                reset();
                return;
            }
            // Finished spans and ones before validStart are detached from the text and their
            // shaders returned to the pool.
            if (next.isFinished() || next.getRange()[0] < validStart) {
                iterator.remove();
                spanned.removeSpan(next);
                releaseShader(next.getShader());
                continue;
            }

            // A span whose end lies past the text is dropped from the list and its shader
            // released, while the span stays on the text.
            if (spanned.length() - 1 < next.getRange()[1]) {
                VLogUtils.w("HorizontalPerTextColorGradientEffect", "Text has been revoke for some reason, remove effect.");
                iterator.remove();
                PerTextGradientSpan finalSpan = next;
                releaseShader(finalSpan.getShader());
                continue;
            }

            // Re-setting moves an attached span and attaches a new one, both over the inclusive
            // range.
            spanned.setSpan(next, next.getRange()[0], next.getRange()[1] + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * The spanned argument is not read; spans are looked up on the view's current text.
     */
    public void update(Spannable spanned, float progress) {
        TextView tv = viewRef.get();
        if (tv == null) {
            reset();
            return;
        }
        Iterator<PerTextGradientSpan> iterator;
        iterator = activeSpans.iterator();

        Spannable newSpanned = (Spannable) tv.getText();

        long current = System.currentTimeMillis();
        boolean colorChanged = false;

        // 最后一个效果仍处于激活状态时，从当前时间重新开始计时
        if (progress == 200 && !activeSpans.isEmpty()) {
            // 200 is the only progress value at which spans are removed; here it also restarts the
            // newest span's clock and clears its active flag, so a later 200 does not restart it
            // again.
            PerTextGradientSpan last = activeSpans.getLast();
            if (last.isActive()) {
                last.setStartTime(current);
                last.setActive(false);
            }
        }

        // A new text color rebuilds gradientColors, which the loop below queues on every running
        // span.
        if (tv.getCurrentTextColor() != textColor) {
            textColor = tv.getCurrentTextColor();
            updateColors();
            colorChanged = true;
            VLogUtils.i("HorizontalGeneratePerText", " notified text color changed");
        }

        while (iterator.hasNext()) {
            PerTextGradientSpan span = iterator.next();

            // E.g. duration 800 and 250 ms elapsed give 200; LTR then subtracts fontSize, so the
            // gradient starts one font width before the character.
            float offset = duration * (current - PerTextGradientSpan.getStartTime(span)) / 1000f;
            span.setOffset(offset + (rtl ? 0 : -fontSize));

            //如果当前动画播放完毕或者文本被修改
            if (span.isFinished() || span.getRange()[1] > newSpanned.length() - 1) {
                // Finished or out-of-range spans are removed only when progress is 200; otherwise
                // they stay untouched.
                if (progress == 200) {
                    iterator.remove();
                    newSpanned.removeSpan(span);
                    releaseShader(span.getShader());
                }
            } else {

                // At 200 the hiding span is removed while a gradient still runs, so the text shows
                // its own color under the gradient.
                if (progress == 200 && newSpanned.getSpanStart(colorSpan) != -1) {
                    newSpanned.removeSpan(colorSpan);
                }

                if (colorChanged) {
                    // Colors are queued and applied by the span on its next draw.
                    span.setPendingRange(gradientColors);
                }
            }
        }
    }

    public void removeAllSpans(Spannable spanned) {

        // The argument is ignored; spans are detached only while the view lives and its text is
        // Spannable, and reset runs either way.
        if (viewRef.get() != null && viewRef.get().getText() instanceof Spannable) {
            for (PerTextGradientSpan next : activeSpans) {
                ((Spannable) (viewRef.get().getText())).removeSpan(next);
            }
            ((Spannable) (viewRef.get().getText())).removeSpan(colorSpan);
        }

        reset();
    }

    public int getLastEnd() {
        return lastEnd;
    }

    public boolean isIdle() {
        return activeSpans.isEmpty();
    }

    /**
     * Returns the first free pooled shader with new colors, otherwise creates one; a reused shader
     * keeps the coordinates and positions it was built with.
     */
    public final PerTextShader obtainShader(float x0, float y0, float x1, float y1, int[] colors,
                                       float[] positions, boolean rtl) {

        VLogUtils.d("PerText", "obtain shader, current size is " + shaderPool.size());

        Iterator<Map.Entry<PerTextShader, Boolean>> iterator = shaderPool.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<PerTextShader, Boolean> entry = iterator.next();
            if (!entry.getValue()) {
                PerTextShader shader = entry.getKey();
                // Updating during iteration is allowed because ConcurrentHashMap iterators do not
                // throw on concurrent changes.
                shaderPool.put(shader, true);
                shader.setColors(colors);
                return shader;
            }
        }

        PerTextShader result = new PerTextShader(x0, y0, x1, y1, colors, positions, rtl);
        shaderPool.put(result, true);
        return result;
    }

    public final void releaseShader(PerTextShader shader) {
        // Also adds a shader the pool has not seen; it stays in the map for reuse.
        shaderPool.put(shader, false);
    }

    /**
     * Releases every tracked shader and empties the list; spans already on the text are not
     * detached here.
     */
    public void reset() {
        Iterator<PerTextGradientSpan> iterator = activeSpans.iterator();
        while (iterator.hasNext()) {
            PerTextGradientSpan next = iterator.next();
            releaseShader(next.getShader());
        }
        activeSpans.clear();
    }

    public void setValidStart(int start) {
        validStart = start;

        // 移除起点早于validStart的效果
        Iterator<PerTextGradientSpan> iterator = activeSpans.iterator();
        while (iterator.hasNext()) {
            PerTextGradientSpan next = iterator.next();
            // Removed spans leave the list and release their shaders but remain attached to the
            // text.
            if (next.getRange()[0] < validStart) {
                iterator.remove();
                releaseShader(next.getShader());
            }
        }

    }

    public final void updateColors() {
        int[] colors = new int[2];
        colors[0] = textColor;
        // Same RGB with alpha cleared, so the gradient runs from opaque text color to fully
        // transparent.
        colors[1] = textColor & 0xFFFFFF;

        float[] positions = new float[]{0, 1f};

        // RTL reverses colors and mirrors stops: [text, clear] at [0, 1] becomes [clear, text] at
        // [0, 1].
        if (rtl) {
            int[] rtlColors = new int[colors.length];
            float[] rtlPositions = new float[positions.length];

            for (int i = 0; i < colors.length; i++) {
                rtlColors[i] = colors[colors.length - i - 1];
                rtlPositions[i] = 1f - positions[positions.length - i - 1];
            }
            colors = rtlColors;
            positions = rtlPositions;
        }

        gradientColors = colors;
        gradientStops = positions;
    }

    /**
     * Gradient span for one inclusive range, holding a pooled shader anchored at the range's first
     * character and slid by offset.
     */
    public static class PerTextGradientSpan extends CharacterStyle implements UpdateAppearance {

        public final int[] range;
        public final WeakReference<TextView> viewRef;
        public final PerTextShader shader;
        public final boolean reversed;
        public long startTime = -1;
        public final float spanWidth;
        /**
         * Text width of the range, measured on first draw; until then isFinished relies only on
         * maxOffset.
         */
        public float measuredWidth = -1;
        public float offset = 0;

        public boolean positioned = false;

        public int[] pendingRange;

        /**
         * Upper bound on offset, 500 per character plus spanWidth; e.g. two characters with
         * spanWidth 40 give 1040.
         */
        public final int maxOffset;

        public float scrollOffset = 0;

        public boolean active = true;

        public PerTextGradientSpan(int[] range, TextView view, PerTextShader shader, float spanWidth, boolean reversed) {
            this.range = range;
            viewRef = new WeakReference<>(view);
            this.shader = shader;
            this.spanWidth = spanWidth;
            this.reversed = reversed;

            maxOffset = (int) ((range[1] - range[0] + 1) * 500 + this.spanWidth);
        }

        public static long getStartTime(PerTextGradientSpan span) {
            return span.startTime;
        }

        public int[] getRange() {
            return range;
        }

        public PerTextShader getShader() {
            return shader;
        }


        //是不是修饰末尾的Span
        public boolean isActive() {
            return active;
        }

        /**
         * With update's offsets both directions end once travel exceeds measuredWidth plus
         * spanWidth: LTR compares travel minus spanWidth with measuredWidth, RTL compares travel
         * with measuredWidth plus spanWidth.
         */
        public boolean isFinished() {
            if (offset > maxOffset) {
                return true;
            }

            if (this.measuredWidth < 0) {
                return false;
            }
            if (reversed) {
                return offset > measuredWidth + spanWidth;
            } else {
                return measuredWidth < offset;
            }
        }

        // 下次绘制时重新设置Shader的起止位置
        public void resetPosition() {
            positioned = false;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setPendingRange(int[] pendingRange) {
            this.pendingRange = pendingRange;
        }

        public void setOffset(float offset) {
            this.offset = offset;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            // Returning early leaves the paint unchanged for these characters.
            if (viewRef.get() == null) return;
            TextView tv = viewRef.get();

            if (measuredWidth < 0) {
                CharSequence content = tv.getText();
                // Measured once with this paint over the inclusive range; later paint changes do
                // not trigger a new measurement.
                measuredWidth = tp.measureText(content, range[0], range[1] + 1);
            }

            Layout layout = tv.getLayout();
            if (layout == null) return;


            if (!positioned) {
                positioned = true;
                // The shader spans from the character's x position to one spanWidth further;
                // addTask clears positioned so this runs again after text changes.
                float start = layout.getPrimaryHorizontal(range[0]);
                shader.setStart(start);
                shader.setEnd(start + spanWidth);
            }


            // reversed negates the offset so RTL gradients slide toward smaller x.
            shader.setOffset((reversed ? -1 : 1) * offset);


            if (pendingRange != null) {
                // Pending colors are applied once and cleared, so later draws skip this call.
                shader.setColors(pendingRange);
                pendingRange = null;
            }

            tp.setShader(shader);
        }
    }
}
