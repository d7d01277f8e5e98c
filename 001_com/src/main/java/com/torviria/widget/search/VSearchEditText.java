/*
 * A search text field that keeps its click listener to itself, limits text to 255 characters, and
 * can fade out overflowing text. Clicks are fired from its own touch handling; performClick and
 * callOnClick fire the stored listener only when the touch path has not already done so. When the
 * domestic style 16 check passes, an unfocused line wider than the view is scrolled to its start
 * edge and drawn through a GradientSpan. That span uses a left-to-right or right-to-left alpha
 * gradient of the text color, rebuilt on size, color and text-size changes. A WindowFocusObserver,
 * started on attach and stopped on detach, clears focus whenever the window loses focus.
 */
package com.torviria.widget.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;

import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VViewUtils;

import java.util.HashSet;
import java.util.Set;

public class VSearchEditText extends EditText {

    /**
     * Read once, when the class loads, and shared by every instance.
     */
    public static final int LONG_PRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();

    public View.OnClickListener clickListener;

    /**
     * Clearing focus here also runs focusLossListener when fading is on, so the text scrolls back
     * to its edge.
     */
    public final WindowFocusObserver.WindowFocusCallback windowFocusCallback = new WindowFocusObserver.WindowFocusCallback() {
        @Override
        public void onWindowFocusChanged(boolean hasWindowFocus) {
            if (!hasWindowFocus) {
                clearFocus();
            }
        }
    };

    public boolean fadingEnabled;
    /**
     * Duplicates are ignored, and listeners are called in no fixed order.
     */
    public final Set<OnFocusChangeListener> focusListeners = new HashSet<>();
    /**
     * Set by the delayed runnable from ACTION_DOWN once the long-press timeout passes; while true,
     * ACTION_UP fires no click.
     */
    public boolean longPressTriggered = false;
    /**
     * Bound to the looper of the constructing thread. ACTION_UP and ACTION_CANCEL remove
     * everything posted on it.
     */
    public Handler handler = new Handler();
    /**
     * A single instance, so getSpanStart can tell whether the fade span is already attached.
     */
    public CharacterStyle gradFadeCharacterStyle = new GradientSpan();
    public Shader fadeShader;
    /**
     * 定义BASE的Alpha值
     */
    public final float[] GRAD_ALPHAS = new float[]{1, 0.94f, 0};
    public final float[] GRAD_POS = new float[]{0f, 0.8f, 0.98f};

    /**
     * True from a click fired in onTouchEvent until the posted reset runs, so performClick does
     * not call the listener a second time.
     */
    public boolean clickHandled = false;
    public boolean autoAdjustEndPadding;
    /**
     * -1 means the dimension has not been loaded yet.
     */
    public int endPadding = -1;

    public final OnFocusChangeListener focusLossListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                // Posted so the scroll runs after the focus change has finished.
                post(new Runnable() {
                    @Override
                    public void run() {
                        scrollToEdge(); // focus lost时scroll to edge
                    }
                });
            }
        }
    };
    public final WindowFocusObserver focusHelper = new WindowFocusObserver(mContext);

    public VSearchEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("RestrictedApi")
    public VSearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fadingEnabled = VRomVersionUtils.isDomesticStyle16(mContext);
        setAutoAdjustEndPadding(fadingEnabled);

        if (fadingEnabled) {
            setOnFocusChangeListener(focusLossListener);
        }

        setFilters(new InputFilter[]{new LengthLimitFilter()});
    }

    @Override
    public boolean callOnClick() {
        super.callOnClick();
        if (clickListener != null) {
            clickListener.onClick(this);
            return true;
        }
        return false;
    }

    /**
     * 增加系统自焦点变化之外的焦点变化监听
     *
     * @param l - 自定义焦点变化监听
     */
    public void addFocusListener(OnFocusChangeListener l) {
        focusListeners.add(l);
    }

    /**
     * 去除系统自焦点变化之外的焦点变化监听
     *
     * @param l - 自定义焦点变化监听
     */
    public void removeFocusListener(OnFocusChangeListener l) {
        focusListeners.remove(l);
    }

    @Override
    public boolean hasOnClickListeners() {
        boolean result = super.hasOnClickListeners();
        return clickListener != null;
    }

    public final void scrollToEdge() {
        // For RTL text the view scrolls so the line's right end lines up with the content end.
        // With lineRight 500, width 300 and paddingEnd 20 it scrolls to 220, and the result is
        // never below 0.
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            Layout layout = getLayout();
            if (layout != null) {
                scrollTo(Math.max(0, (int) (layout.getLineRight(0) - getWidth() + getPaddingEnd())), 0);
            }
        } else {
            scrollTo(0, 0);
        }
    }

    /**
     * 更新字体的渐变效果<br/>
     * 根据View，文字的实际情况的变化而进行字体渐变效果的更新
     */
    public final void updateFadeShader() {
        int viewWidth = getMeasuredWidth();
        // With no measured width or no layout yet, the previous shader stays in place.
        if (viewWidth > 0 && getLayout() != null) {
            final int FADE_WIDTH = getWidth();
            // 获取文字画笔的色值
            int color = getCurrentTextColor();

            int[] colorShades = new int[GRAD_ALPHAS.length];
            int rgb = color & 0xffffff;
            int a = Color.alpha(color);
            if (a < 0 || a > 255) {
                VLogUtils.e("VSearchEditText", "Get origin alpha failed, alpha is " + a + " origin color is " + color);
                a = 0;
            }
            boolean isRTL2 = (getLayoutDirection() == LAYOUT_DIRECTION_RTL);
            for (int i = 0; i < GRAD_ALPHAS.length; i++) {
                // Only the low 24 color bits are kept and the alpha is scaled in. For alpha 255
                // the shades get alpha 255, 239 (255 * 0.94 truncated) and 0.
                colorShades[i] = rgb | ((int) (a * GRAD_ALPHAS[i]) << 24);
            }

            if (!isRTL2) { // 从左往右进行渐变
                fadeShader = new LinearGradient(0, 0, viewWidth, 0, colorShades, GRAD_POS, Shader.TileMode.CLAMP);

            } else { // 从右往左进行渐变
                // In RTL the gradient starts at the x of the first character and runs leftwards
                // for a full view width.
                final int START_X = (int) getLayout().getPrimaryHorizontal(0);
                final int END_X = START_X - FADE_WIDTH;
                fadeShader = new LinearGradient(START_X, 0, END_X, 0, colorShades, GRAD_POS, Shader.TileMode.CLAMP);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        focusHelper.start(windowFocusCallback); // attach时，开启focus监听
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        focusHelper.stop(); // detach时，结束focus监听
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (fadingEnabled) {
            if (!isFocused()) {
                Layout layout = getLayout();
                float layoutWidth = layout != null ? layout.getLineWidth(0) : 0;
                // Only the first line's width is compared, and the span covers all the text.
                if (layoutWidth > getWidth()) { // check - 是否需要FadingEdge

                    scrollToEdge(); // 将文字滚动到合适的位置
                    if (getText().getSpanStart(gradFadeCharacterStyle) == -1) { // 未设置渐隐的Span时，当文字超出，且未获取焦点的时候，开启渐隐的Span
                        // The span is attached before super.onDraw, so it takes effect in this
                        // same frame.
                        getText().setSpan(gradFadeCharacterStyle, 0, getText().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }

                } else {
                    clearFadeSpan();
                }
            } else {
                clearFadeSpan();
            }
        }
        super.onDraw(canvas);
    }

    public final void clearFadeSpan() {
        if (fadingEnabled) {
            Editable editableText = getText();
            // Every GradientSpan is removed, including any copies carried in from pasted text, not
            // only the field instance.
            GradientSpan[] arr = editableText.getSpans(0, getText().length(), GradientSpan.class);

            for (GradientSpan span : arr) {
                editableText.removeSpan(span);
            }
        }
    }

    private Shader getTextShader() {
        return fadeShader;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (autoAdjustEndPadding && getParent() != null) {
            final ViewGroup viewGroup = (ViewGroup) getParent();
            // Fires when this view's right edge reaches the parent's measured width, or in RTL
            // when it sits at left 0. Then every padding except the end is set to 0. The parent is
            // assumed to be a ViewGroup.
            if ((getLayoutDirection() == LAYOUT_DIRECTION_RTL && left == 0) || viewGroup.getMeasuredWidth() == right) {
                setPaddingRelative(0, 0, endPadding, 0);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (fadingEnabled) {
            updateFadeShader();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                longPressTriggered = false;
                // If the finger stays down past the long-press timeout, the fade is removed and
                // the coming ACTION_UP fires no click.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        longPressTriggered = true;
                        clearFadeSpan();
                    }
                }, LONG_PRESS_TIMEOUT);
                break;

            case MotionEvent.ACTION_UP:
                handler.removeCallbacksAndMessages(null);
                // A click needs no long press, a stored listener, an enabled view and an up event
                // inside the view's bounds.
                if (!longPressTriggered && clickListener != null &&
                        VViewUtils.isTouchInTarget(this, event) && isEnabled()) {
                    clearFadeSpan();
                    clickListener.onClick(this);
                    clickHandled = true;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacksAndMessages(null);
                longPressTriggered = false;
                break;
        }
        boolean value = super.onTouchEvent(event);
        if (clickHandled) {
            // 稍后重置标志位，避免performClick再次触发点击
            post(new Runnable() {
                @Override
                public void run() {
                    clickHandled = false;
                }
            });
        }
        return value;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Each extra listener hears focus=true whenever the window regains focus, whether or not
        // this view holds focus.
        if (hasWindowFocus && !focusListeners.isEmpty()) {
            for (OnFocusChangeListener l : focusListeners) {
                l.onFocusChange(this, true);
                VLogUtils.d("VSearchEditText", "SearchEdit get delayed windows focus");
            }
        }
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (clickListener != null) {
            // The click sound plays whenever a listener is stored, even when this call does not
            // fire it.
            this.playSoundEffect(SoundEffectConstants.CLICK);
            if (!clickHandled) {
                clickListener.onClick(this);
            }
            return true;
        }
        return false;
    }

    /**
     * 设置是否自动调节EndPadding
     *
     * @param autoAdjust - true 将padding重设; false 不会修改padding
     */
    public void setAutoAdjustEndPadding(boolean autoAdjust) {
        this.autoAdjustEndPadding = autoAdjust;
        // The dimension is loaded only the first time auto-adjust is turned on; a value set
        // earlier is kept.
        if (autoAdjustEndPadding && endPadding < 0) {
            endPadding = VResUtils.getDimensionPixelSize(mContext, R.dimen.torviria_search_view_edit_padding_end_rom16_0);
        }
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        // 未包含长度限制的filter时，在末尾追加一个
        if (filters != null && filters.length > 0) {
            InputFilter[] newFilters = new InputFilter[filters.length + 1];
            boolean hasLengthFilter = false;
            for (int i = 0; i < newFilters.length; i++) {
                if (i < filters.length) {
                    newFilters[i] = filters[i];
                    if (filters[i] instanceof LengthLimitFilter) {
                        hasLengthFilter = true;
                    }
                }
                if (!hasLengthFilter && i == filters.length) {
                    newFilters[i] = new LengthLimitFilter();
                    filters = newFilters;
                }

            }
        }
        super.setFilters(filters);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        if (fadingEnabled) {
            updateFadeShader();
        }
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        if (fadingEnabled) {
            updateFadeShader();
        }
    }

    /**
     * 限制输入的总字数不超过255
     */
    public static class LengthLimitFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // 带有该标签的文字，不会进行过滤
            if (source instanceof Spanned) {
                Spanned spannedSource = (Spanned) source;
                if (spannedSource.getSpans(0, spannedSource.length(), Object.class).length > 0) {
                    for (Object type : spannedSource.getSpans(0, spannedSource.length(), Object.class)) {
                        int flags = spannedSource.getSpanFlags(type);
                        final int OVERRIDE_FLAG = 1 << 8; // 设置该Flag，强制插入文字
                        // 与 SpannableStringBuilder.SPAN_COMPOSING 的值相同
                        if ((flags & OVERRIDE_FLAG) != 0) {
                            return null;
                        }
                    }
                }
            }

            CharSequence sourceReformat = source;
            // Non-blank input is reparsed as HTML, so markup turns into styled text and the length
            // is counted on that result.
            if (!TextUtils.isEmpty(source.toString().trim())) {
                @SuppressLint("RestrictedApi") Spanned spanned = Html.fromHtml(source.toString());
                sourceReformat = spanned;
            }

            int sourceTextCount = sourceReformat.length();
            int destTextCount = dest.length();
            // The space left after the replaced range is freed. With 250 characters in dest and
            // nothing replaced, 5 remain; if the replaced range frees 10, 15 remain.
            int remain = 255 - (destTextCount - (dend - dstart));

            if (remain <= 0) {
                return "";
            }

            if (remain >= sourceTextCount - start) { // 剩余字数足够时，返回全部文字
                return sourceReformat;

            } else {
                CharSequence result;
                int endIndex = start + remain;
                // The cut is moved back one place so a surrogate pair is never split. If that
                // leaves nothing, the insertion is rejected with an empty string.
                if (Character.isHighSurrogate(sourceReformat.charAt(endIndex - 1))) {
                    --endIndex;
                    if (endIndex == start) {
                        result = "";
                    } else {
                        result = sourceReformat.subSequence(start, endIndex);
                    }
                } else {
                    result = sourceReformat.subSequence(start, endIndex);
                }

                return result;
            }
        }
    }

    /**
     * The shader is read at draw time, so a rebuilt fadeShader shows on the next draw without
     * attaching the span again.
     */
    public class GradientSpan extends CharacterStyle implements UpdateAppearance {
        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setShader(getTextShader());
        }
    }
}
