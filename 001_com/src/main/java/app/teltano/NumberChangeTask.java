/*
 * Animates a TextView from one string to another by turning the change into a list of effects that
 * restyle ranges of the view's Spannable. The constructor normalizes both texts, may switch the
 * config's mode to 1, and asks a SpanGenerator for the effects. start() then sets the new text and
 * either applies every start state once or, when any TimedSpanEffect exists, drives the timed
 * effects with a SingleFloatAnimator until onComplete applies every end state. Generators pair
 * characters from the right (DiffGenerator, SameLengthGenerator), change the whole text at once
 * (FallbackGenerator), or split the text into bounded slices, each with its own generator
 * (CompositeGenerator). Timed effects are staggered in 50 ms steps through a shared delay.
 */
package app.teltano;

import android.os.Trace;
import android.text.Spannable;
import android.widget.TextView;

import animation2.FloatAnimator;
import animation2.SingleFloatAnimator;
import animation2.ValueListener;

import com.torviria.core.utils.VLogUtils;
import com.torviria.widget.teltano.effect.b_2;
import com.torviria.widget.teltano.effect.f_2;

import motion.MotionConfig;

import text.effect.TextMeasureUtils;
import textlanguage.SignUtils;
import textlanguage.TextLanguageUtils;

import textlayout.LayoutParams;
import textlayout.SpanPair;
import textlayout.TextBounds;
import textlayout.TextBoundsPair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * A number change animation task.
 */
public class NumberChangeTask {
    public final TextView textView;
    /**
     * Normalized target text; start() puts it on the view as a spannable, and generators receive
     * its plain string, so effect positions index into it.
     */
    public final CharSequence text;
    /**
     * Built once in the constructor; start() checks it for null or empty, in which case only the
     * text is set.
     */
    public final List<Effect> effects;
    /**
     * Within this class it is 0 until the first animation frame, 1 while timed effects run and 2
     * after onComplete; the static path in start() leaves it at 0.
     */
    public int state = 0;
    /**
     * Set only once a timed animation has started; stop() clears it.
     */
    public FloatAnimator<Float> animator;

    /**
     * Constructs a number change task.
     * @param textView The text widget.
     * @param fromText Previous text.
     * @param targetText The target text to change into.
     * @param spanGenerator The generator to generate the corresponding span effects.
     * @param config The config of this number change.
     */
    public NumberChangeTask(
            TextView textView,
            CharSequence fromText,
            CharSequence targetText,
            SpanGenerator spanGenerator,
            MotionConfig config) {
        this.textView = textView;
        // Normalizes the text first.
        CharSequence normalizedText = TextLanguageUtils.normalize(textView, targetText, config.isLocaleAware());
        CharSequence fromSequence = TextLanguageUtils.normalize(textView, fromText, config.isLocaleAware());
        this.text = normalizedText;
        // Set the effect mode according to the text.
        if (config.getMode() == 0
                && targetText != null
                && TextLanguageUtils.hasDigits(targetText.toString())) {
            // Only the raw target is tested for digits, and only mode 0 is upgraded; this changes
            // the caller's config, so the generator call below and any later user of the same
            // config see mode 1.
            config.setMode(1);
        }
        // Generate effects according to the text.
        this.effects = spanGenerator.generate(
                textView,
                fromSequence.toString(),
                this.text.toString(),
                config
        );
    }

    /**
     * Chooses between the static and animated paths in start(); it iterates effects without a null
     * check, so start() tests for null before calling it.
     */
    public final boolean hasTimedEffect() {
        for (Effect effect: effects) {
            if (effect instanceof TimedSpanEffect) {
                return true;
            }
        }
        return false;
    }

    public int getState() {
        return state;
    }

    public void start() {
        if (state != 0) {
            return;
        }
        // Change to use new text.
        textView.setText(this.text, TextView.BufferType.SPANNABLE);
        // The text is set before this check, so an empty effect list still shows the target.
        if (this.effects == null || this.effects.isEmpty()) {
            return;
        }
        // The cast relies on BufferType.SPANNABLE above.
        Spannable spannable = (Spannable) textView.getText();
        if (!hasTimedEffect()) {
            // All static.
            for (Effect effect: effects) {
                effect.applyStart(spannable);
            }
            textView.invalidate();
            return;
        }
        // Has timed effect, must be animated.
        long min = Long.MAX_VALUE;
        long max = -1;
        for (Effect effect: effects) {
            if (effect instanceof TimedSpanEffect) {
                TimedSpanEffect timedSpanEffect = (TimedSpanEffect) effect;
                if (min > timedSpanEffect.getStartOffset()) {
                    min = timedSpanEffect.getStartOffset();
                }
                if (max < timedSpanEffect.getEndTime()) {
                    max = timedSpanEffect.getEndTime();
                }
            }
        }
        FloatAnimator<Float> animator = new SingleFloatAnimator(max - min);
        animator.setListener(new ValueListener<Float>() {
            @Override
            public void onUpdate(Float value) {
                // The shared time base is fixed on the first update rather than in start(), so a
                // wait before the first frame is not counted; each timed effect's own start
                // becomes this base plus its offset.
                if (state == 0) {
                    long startTime = System.currentTimeMillis();
                    // Handle start.
                    for (Effect effect: effects) {
                        if (effect instanceof TimedSpanEffect) {
                            ((TimedSpanEffect) effect).setStartTime(startTime);
                        }
                    }
                    state = 1;
                    // Inside the listener, this is the listener object, so begin and end get the
                    // same cookie.
                    Trace.asyncTraceBegin(
                            Trace.TRACE_TAG_VIEW,
                            "NumberChangeTask#task",
                            System.identityHashCode(this)
                    );
                }
                // In progressing.
                for (Effect effect: effects) {
                    if (effect instanceof TimedSpanEffect) {
                        ((TimedSpanEffect) effect).applyProgress(spannable);
                    }
                }
                textView.invalidate();
            }

            // End states are applied to every effect, whether or not a timed effect reached its
            // last frame before the animator finished.
            @Override
            public void onComplete() {
                // Apply all state.
                for (Effect effect: effects) {
                    effect.applyEnd(spannable);
                }
                state = 2;
                Trace.asyncTraceEnd(
                        Trace.TRACE_TAG_VIEW,
                        "NumberChangeTask#task",
                        System.identityHashCode(this)
                );
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d("NumberTest", " Number change task end");
                }
            }
        });
        // Set start state.
        for (Effect effect: effects) {
            effect.applyStart(spannable);
        }
        animator.start();
        // The listener never clears this field; only stop() does.
        this.animator = animator;
    }

    /**
     * Stops the animation.
     */
    public void stop() {
        // Only stops and drops the animator; it does not change state or touch the spans itself.
        if (animator != null) {
            animator.stop();
            animator = null;
        }
    }

    /**
     * Generator for number change spans.
     */
    public interface SpanGenerator {
        /**
         * Generates span effect info from two text.
         * @param textView The TextView instance.
         * @param fromText The start text to change.
         * @param targetText The target text to change to.
         * @return List of effects to apply.
         */
        List<Effect> generate(TextView textView, String fromText, String targetText, MotionConfig config);
    }

    /**
     * Effect for number change spans.
     */
    public interface Effect {
        /**
         * applyStart runs once before animation, or alone on the static path; applyEnd runs once,
         * in onComplete.
         */
        void applyStart(Spannable spannable);
        void applyEnd(Spannable spannable);
    }

    /**
     * Holds a number change effect.
     */
    public static class TimedSpanEffect implements Effect {
        /**
         * Milliseconds after the task's shared time base before this effect begins; generators set
         * it to their delay plus 50 ms for every effect already in the list.
         */
        public final long startOffset;
        public final f_2 effect;
        /**
         * startOffset plus the value effect.b() returns, fixed at construction; start() uses the
         * largest one to size the animator.
         */
        public final long endTime;
        /**
         * Absolute start time; it is -1 until setStartTime, so applyProgress must only run after
         * the first update has set it.
         */
        public long startTime = -1;
        /**
         * Once set, applyProgress returns at once, and the last frame it drew stays until
         * applyEnd.
         */
        public boolean finished;

        public TimedSpanEffect(
                int start,
                String fromText,
                String targetText,
                long startOffset,
                LayoutParams layoutParams) {
            this.startOffset = startOffset;
            this.effect = new f_2(
                    start,
                    fromText,
                    targetText,
                    layoutParams);
            this.endTime = startOffset + effect.b();
        }

        @Override
        public void applyEnd(Spannable spannable) {
            // Where applyStart passes 0 and applyProgress passes the elapsed time, this passes the
            // current time plus endTime.
            effect.c(System.currentTimeMillis() + getEndTime());
            // Apply the end position.
            effect.a(spannable, -1);
        }

        @Override
        public void applyStart(Spannable spannable) {
            // Set start layout.
            effect.c(0);
            effect.a(spannable, -1);
        }

        public long getStartOffset() {
            return startOffset;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setStartTime(long startTime) {
            // Example: base 1000 with offset 100 stores 1100, so applyProgress draws nothing until
            // the clock reaches 1100.
            this.startTime = startTime + startOffset;
        }

        public void applyProgress(Spannable spannable) {
            if (finished) {
                return;
            }
            // Use cached start time as time base.
            long targetTime = System.currentTimeMillis() - startTime;
            // Before this effect's own start the elapsed time is negative and nothing is applied,
            // so staggered effects keep their applyStart layout.
            if (targetTime >= 0) {
                // Apply the effect at the current progress.
                effect.c(targetTime);
                effect.a(spannable, -1);
            }
            // Also checked when nothing was applied; with b() returning 300 and an elapsed time of
            // 310, c(310) is applied and the effect is marked finished.
            if (targetTime >= effect.b()) {
                // All done.
                finished = true;
            }
        }
    }

    /**
     * Only arrange this range, not operating on text.
     */
    public static class RangeEffect implements Effect {
        /**
         * Generators build it as (p, p + length - 1), so one unchanged digit at 3 gives (3, 3).
         */
        public final TextBounds range;
        public LayoutParams style;

        public RangeEffect(TextBounds range, LayoutParams style) {
            this.range = range;
            this.style = style;
        }

        @Override
        public void applyStart(Spannable text) {
            // Applied once, at start; applyEnd does nothing, so this styling stays on the range.
            TextMeasureUtils.applyEffect(text, this.range, this.style);
        }

        @Override
        public void applyEnd(Spannable text) {}
    }

    /**
     * A colon effect for colon positions.
     */
    public static class ColonEffect implements Effect {
        public final b_2 effect;

        public ColonEffect(int position, Locale locale) {
            // The single position is passed as both ends of a two-element array.
            effect = new b_2(new int[] { position, position }, locale);
        }

        @Override
        public void applyStart(Spannable text) {
            effect.a(text);
        }

        @Override
        public void applyEnd(Spannable text) {}
    }

    /**
     * Base class for span generators.
     */
    public static abstract class BaseGenerator implements SpanGenerator {
        /**
         * Position in the task's text where this generator's slice begins; it is added to every
         * position the generator emits.
         */
        public final int baseOffset;
        /**
         * Added to baseOffset for positions; CompositeGenerator raises it by one for a wrapped
         * numeric target and lowers it again after the call.
         */
        public int extraCount;
        /**
         * Start offset of this generator's first effect; CompositeGenerator sets it to the stagger
         * already used by earlier generators.
         */
        public long delay;

        public BaseGenerator() {
            this(0);
        }

        public BaseGenerator(int baseOffset) {
            this.baseOffset = baseOffset;
        }

        /**
         * Counts 50 ms for each TimedSpanEffect and nothing for other effects; three timed effects
         * and two range effects give 150.
         */
        public long computeDelay(List<Effect> effects) {
            long delay = 0;
            for (int i = effects.size() - 1; i >= 0; i--) {
                if (effects.get(i) instanceof TimedSpanEffect) {
                    // 50 ms per timed effect.
                    delay += 50L;
                }
            }
            return delay;
        }

        public int getExtraCount() {
            return extraCount;
        }

        public void setExtraCount(int extraCount) {
            this.extraCount = extraCount;
        }

        public void setDelay(long delay) {
            this.delay = delay;
        }
    }

    /**
     * Span generator of difference approach.
     * This approach will arrange the text by number, composing each digit or number into a span.
     */
    public static class DiffGenerator extends BaseGenerator {

        public DiffGenerator(int baseOffset) {
            super(baseOffset);
        }

        public DiffGenerator() {
            super();
        }

        /**
         * String tool to compare objects.
         * @param left Left object.
         * @param right Right object.
         * @return True if two objects are equal.
         */
        public boolean isEqual(String left, String right) {
            return Objects.equals(left, right);
        }

        /**
         * Generate the text.
         * @param textView The text view.
         * @param fromText Previous text.
         * @param targetText Target text.
         * @return Result effect info list.
         */
        @Override
        public List<Effect> generate(TextView textView, String fromText, String targetText, MotionConfig config) {
            try {
                // An out-of-range substring or charAt, or a number parse failure, in doGenerate
                // falls through to one whole-text effect.
                return doGenerate(fromText, targetText, config);
            } catch (NumberFormatException | IndexOutOfBoundsException e) {
                // Parse failed.
                // Downgrade to fallback generation.
                FallbackGenerator fallbackGenerator = new FallbackGenerator();
                // A new FallbackGenerator has baseOffset 0, so the fallback effect starts at
                // position 0 whatever this generator's baseOffset is.
                return fallbackGenerator.generate(textView, fromText, targetText, config);
            }
        }

        /**
         * Generate the text.
         * @param fromText Previous text.
         * @param targetText Target text.
         * @return Result effect info list.
         */
        private List<Effect> doGenerate(String fromText, String targetText, MotionConfig config) {
            List<Effect> effects = new ArrayList<>();
            // The left style (true) is used for the leading remainder and for unchanged ranges;
            // the right style (false) is used for single changed characters.
            LayoutParams leftLayoutStyle = new LayoutParams(
                    config.getGravity(),
                    true,
                    config.isCentered()
            );
            LayoutParams rightLayoutStyle = new LayoutParams(
                    config.getGravity(),
                    false,
                    config.isCentered()
            );
            leftLayoutStyle.applyFrom(config);
            rightLayoutStyle.applyFrom(config);
            int offset = baseOffset + getExtraCount();
            String originalFromText = fromText;
            String originalTargetText = targetText;
            // The sign is stripped only when both texts have one; for -12 to -15, 12 and 15 are
            // compared starting from offset + 1.
            if (SignUtils.hasLeadingSign(fromText) && SignUtils.hasLeadingSign(targetText)) {
                // Skip the leading sign.
                fromText = fromText.substring(1);
                targetText = targetText.substring(1);
                offset++;
            }
            // Wrapped text is cut from the original strings.
            if (TextLanguageUtils.isWrapped(originalTargetText)) {
                offset++;
                fromText = originalFromText.substring(1, originalFromText.length() - 1);
                targetText = originalTargetText.substring(1, originalTargetText.length() - 1);
            }
            // A sign in only one text is not counted; for 5 to -5, start and end are both 1, and
            // the single step below pairs 5 with -5 as one effect.
            int start = fromText.length();
            int end = targetText.length();
            if (!SignUtils.hasLeadingSign(fromText) && SignUtils.hasLeadingSign(targetText)) {
                end--;
            } else if (!SignUtils.hasLeadingSign(targetText) && SignUtils.hasLeadingSign(fromText)) {
                start--;
            }
            // Characters are paired from the right for end - 1 steps, and the last step takes each
            // text's whole remaining prefix; for 1234 to 99, i = 1 pairs 4 with 9 at offset + 1
            // and i = 2 pairs 123 with 9 at offset. An empty target makes no effects.
            if (start >= end) {
                // Target is not longer than the source.
                for (int i = 1; i <= end; i++) {
                    String newStr;
                    String oldStr;
                    int centerPosition = -1;
                    if (i == end) {
                        // The remaining leading part as a whole.
                        newStr = targetText.substring(0, targetText.length() - i + 1);
                        oldStr = fromText.substring(0, fromText.length() - i + 1);
                        if (!isEqual(oldStr, newStr)) {
                            effects.add(
                                    new TimedSpanEffect(
                                            offset,
                                            oldStr,
                                            newStr,
                                            delay + effects.size() * 50L,
                                            leftLayoutStyle
                                    )
                            );
                        } else {
                            // An equal leading prefix only becomes a centered range below.
                            centerPosition = 0;
                        }
                    } else {
                        // Counting from the right of each text lines characters up by place value
                        // even when the lengths differ.
                        newStr = String.valueOf(targetText.charAt(targetText.length() - i));
                        oldStr = String.valueOf(fromText.charAt(fromText.length() - i));
                        if (!isEqual(oldStr, newStr)) {
                            // A single digit from the right.
                            effects.add(
                                    new TimedSpanEffect(
                                            offset + targetText.length() - i,
                                            oldStr,
                                            newStr,
                                            delay + effects.size() * 50L,
                                            rightLayoutStyle
                                    )
                            );
                        } else {
                            centerPosition = targetText.length() - i;
                        }
                    }
                    // Unchanged parts get a RangeEffect only when centering is on; its end uses
                    // newStr's length, so an equal prefix 12 at 0 covers offset to offset + 1.
                    if (centerPosition >= 0 && config.isCentered()) {
                        effects.add(
                                new RangeEffect(
                                        new TextBounds(
                                                offset + centerPosition,
                                                offset + centerPosition + newStr.length() - 1
                                        ),
                                        leftLayoutStyle
                                )
                        );
                    }
                }
            } else {
                // Target is longer than the source.
                for (int i = 1; i <= start; i++) {
                    String oldStr;
                    String newStr;
                    int centerPosition = -1;
                    if (i != start) {
                        newStr = String.valueOf(targetText.charAt(targetText.length() - i));
                        oldStr = String.valueOf(fromText.charAt(fromText.length() - i));
                        if (isEqual(oldStr, newStr)) {
                            centerPosition = targetText.length() - i;
                        } else {
                            effects.add(
                                    new TimedSpanEffect(
                                            offset + targetText.length() - i,
                                            oldStr,
                                            newStr,
                                            delay + effects.size() * 50L,
                                            rightLayoutStyle
                                    )
                            );
                        }
                    } else {
                        // The remaining leading part as a whole.
                        newStr = targetText.substring(0, targetText.length() - i + 1);
                        oldStr = fromText.substring(0, fromText.length() - i + 1);
                        if (!isEqual(oldStr, newStr)) {
                            effects.add(
                                    new TimedSpanEffect(
                                            offset,
                                            oldStr,
                                            newStr,
                                            delay + effects.size() * 50L,
                                            leftLayoutStyle
                                    )
                            );
                        }
                    }
                    if (centerPosition >= 0 && config.isCentered()) {
                        effects.add(
                                new RangeEffect(
                                        new TextBounds(
                                                offset + centerPosition,
                                                offset + centerPosition + newStr.length() - 1
                                        ),
                                        leftLayoutStyle
                                )
                        );
                    }
                }
            }
            return effects;
        }
    }

    /**
     * Span generator for same length text.
     */
    public static class SameLengthGenerator extends BaseGenerator {
        @Override
        public List<Effect> generate(TextView textView, String fromText, String targetText, MotionConfig config) {
            // An immutable empty list means this slice contributes no effects.
            if (fromText.length() != targetText.length()) {
                // Texts are not the same length, give up.
                return Collections.emptyList();
            }
            List<Effect> effects = new ArrayList<>();
            int offset = baseOffset + getExtraCount();
            LayoutParams layoutParams = new LayoutParams(
                    config.getGravity(),
                    false,
                    config.isCentered()
            );
            layoutParams.applyFrom(config);
            // Right to left, so changes nearer the end start sooner; without centering, 12:59 to
            // 13:00 gives the changes at 4, 3 and 1 offsets of delay + 0, + 50 and + 100, and
            // centered RangeEffects also count toward effects.size().
            for (int i = fromText.length() - 1; i >= 0; i--) {
                // Handle from the last character to the first.
                char from = fromText.charAt(i);
                char to = targetText.charAt(i);
                if (from != to) {
                    // Change
                    String fromStr = String.valueOf(from);
                    String toStr = String.valueOf(to);
                    effects.add(
                            new TimedSpanEffect(
                                    i + offset,
                                    fromStr,
                                    toStr,
                                    delay + effects.size() * 50L,
                                    layoutParams
                            )
                    );
                } else {
                    // Set static
                    if (config.isCentered()) {
                        effects.add(new RangeEffect(new TextBounds(i + offset, i + offset), layoutParams));
                    }
                }
            }
            // Colon effects are added only when the list already has effects, and after all timed
            // ones, so they never shift the stagger; their positions come from the target.
            if (!effects.isEmpty()) {
                Locale locale = TextLanguageUtils.getLocale(textView.getContext());
                for (int i = 0; i < targetText.length(); i++) {
                    // Check for colons to set colon position.
                    if (':' == targetText.charAt(i)) {
                        effects.add(new ColonEffect(i + offset, locale));
                    }
                }
            }
            return effects;
        }
    }

    /**
     * Fallback generator that changes the whole text as one effect.
     */
    public static class FallbackGenerator extends BaseGenerator {

        @Override
        public List<Effect> generate(TextView textView, String fromText, String targetText, MotionConfig config) {
            List<Effect> effects = new ArrayList<>();
            LayoutParams layoutParams = new LayoutParams(
                    config.getGravity(),
                    true,
                    config.isCentered()
            );
            layoutParams.applyFrom(config);
            // The one effect starts at baseOffset with zero start offset, so delay and extraCount
            // are not used.
            effects.add(
                    new TimedSpanEffect(
                            baseOffset,
                            fromText,
                            targetText,
                            0,
                            layoutParams
                    )
            );
            return effects;
        }
    }

    /**
     * Composite span generator that runs one generator per text range.
     */
    public static class CompositeGenerator implements SpanGenerator {
        /**
         * List of generators, each paired with the text bounds it handles.
         */
        public final List<SpanPair> generators;

        public CompositeGenerator(List<SpanPair> generators) {
            // Copying the list fixes which pairs run; the SpanPair objects and their bounds and
            // generators are still shared.
            this.generators = new ArrayList<>();
            this.generators.addAll(generators);
        }

        @Override
        public List<Effect> generate(TextView textView, String fromText, String targetText, MotionConfig config) {
            List<Effect> effects = new ArrayList<>();
            // Running stagger: each generator's first effect starts 50 ms later for every timed
            // effect made by the generators before it.
            long delay = 0;
            if (!generators.isEmpty()) {
                for (SpanPair generator : generators) {
                    TextBoundsPair textBoundsPair = generator.getBoundsPair();
                    BaseGenerator spanGen = generator.getSpan();
                    // The first bounds cut the target text and the second cut the from text, as
                    // the substring calls below show.
                    TextBounds fromTextBounds = textBoundsPair.getFirst();
                    TextBounds targetTextBounds = textBoundsPair.getSecond();
                    // Shifts the stored bounds and raises the generator's extra count in place for
                    // this call only.
                    boolean shifted = false;
                    // The bounds and generator are shared objects, so they are changed in place
                    // and restored after the call; for example, bounds 0 to 2 become 1 to 3 and
                    // extraCount 0 becomes 1 for this call.
                    if (config.isLocaleAware()
                            && config.isNumeric()
                            && TextLanguageUtils.isWrapped(targetText)) {
                        // Wrapped numeric text: shift the bounds and count one extra character.
                        fromTextBounds.offset(1);
                        targetTextBounds.offset(1);
                        spanGen.setExtraCount(spanGen.getExtraCount() + 1);
                        shifted = true;
                    }
                    // A pair whose bounds do not fit both texts is skipped and adds no delay.
                    if (fromTextBounds.fitsIn(targetText)
                            && targetTextBounds.fitsIn(fromText)) {
                        // TextBounds fits the string, start generation with this generator.
                        String newText = targetText.substring(
                                fromTextBounds.getStart(),
                                fromTextBounds.getEndExclusive()
                        );
                        String oldText = fromText.substring(
                                targetTextBounds.getStart(),
                                targetTextBounds.getEndExclusive()
                        );
                        // Set before generate because the generator reads delay while building
                        // each effect's start offset.
                        spanGen.setDelay(delay);
                        List<Effect> currentEffects = spanGen.generate(
                                textView,
                                oldText,
                                newText,
                                config
                        );
                        delay += spanGen.computeDelay(currentEffects);
                        effects.addAll(currentEffects);
                    }
                    // Undoes the shift so the next call to this generator starts from the stored
                    // bounds.
                    if (shifted) {
                        fromTextBounds.offset(-1);
                        targetTextBounds.offset(-1);
                        spanGen.setExtraCount(spanGen.getExtraCount() - 1);
                    }
                }
            }
            return effects;
        }
    }
}
