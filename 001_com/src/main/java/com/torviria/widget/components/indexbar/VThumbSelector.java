package com.torviria.widget.components.indexbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VThemeIconUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Index bar: header icons, the alphabet and footer icons stacked in a vertical column, centred
 * in the view. Touching or sliding over it selects the entry under the finger, highlighted in the
 * active colour, and reports the slide to the slide listener.
 */
public class VThumbSelector extends View {

    /** Told of slides over the bar: a at the end, b for each new entry, c at the start. */
    public interface f_2 {
        void a(View view);

        void b(View view, int position);

        void c(View view, int position);
    }

    public float density;
    /** Height of one entry in px, set at layout. */
    public float itemHeight;
    /** Space above the first entry (inside the padding) that centres the column, set at layout. */
    public float baseOffset;
    public boolean toastFixed;
    /** Whether corner radii follow the system's fillet style. */
    public boolean styleId = true;
    public float osVersion;
    /** Last touch position in px from the view's top. */
    public float touchY;
    public boolean alignToItem;
    public boolean customColorSet;
    public boolean systemColorSet;
    public int systemColor;
    /** A helper that draws this bar in an older style, when a subclass installs one. */
    public Object delegate;

    private final List<Bitmap> header = new ArrayList<>();
    private final List<Bitmap> footer = new ArrayList<>();
    private final List<VIndexBarContent> alphabet = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private final RectF iconBounds = new RectF();
    private int textColor;
    private int activeColor;
    private int activePosition = -1;
    private int radiusLevel = 1;
    private f_2 slideListener;
    private boolean sliding;
    private boolean followColor;
    private boolean autoSwitchMode = true;
    private final float maxItemHeight;

    public VThumbSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        osVersion = VRomVersionUtils.getMergedRomVersion(context);
        maxItemHeight = 18 * density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
        textColor = VResUtils.getColor(context, osVersion >= 15.0f ? R.color.torviria_vindexbar_text_color_rom15_0
                : R.color.torviria_vindexbar_text_color);
        activeColor = VResUtils.getColor(context, osVersion >= 15.0f ? R.color.torviria_vindexbar_active_color_rom15_0
                : R.color.torviria_vindexbar_active_color_rom14_0);
    }

    /** The current style is drawn from ROM 13 on; older ROMs get the legacy style. */
    public boolean isNewStyle(Context context) {
        return VRomVersionUtils.getMergedRomVersion(context) >= 13.0f;
    }

    public float getCurrentDensity() {
        return density > 0 ? density : getResources().getDisplayMetrics().density;
    }

    /** A dimension resource in px at the given density (its dp value times density). */
    public float dimenToPx(int resId, float density) {
        float px = getResources().getDimension(resId);
        float ownDensity = getResources().getDisplayMetrics().density;
        return ownDensity > 0 ? px / ownDensity * density : px;
    }

    /** Padding around an icon shown in the toast. */
    public int getToastIconPadding() {
        return Math.round(6 * getCurrentDensity());
    }

    /** The colour as it shows in night mode, unchanged in day mode. */
    public int adjustColor(Context context, int color) {
        return VThemeIconUtils.isNightMode(context) ? VThemeIconUtils.changeToNightModeColor(color) : color;
    }

    public List<Bitmap> getHeader() {
        return header;
    }

    public List<Bitmap> getFooter() {
        return footer;
    }

    public List<VIndexBarContent> getAlphabetBackup() {
        return alphabet;
    }

    public int itemCount() {
        return header.size() + alphabet.size() + footer.size();
    }

    /** Centre y (px from the view's top) of the active entry, or the last touch when none is. */
    public float getActiveCenterY() {
        if (activePosition < 0 || activePosition >= itemCount()) {
            return touchY;
        }
        return baseOffset + getPaddingTop() + (activePosition + 0.5f) * itemHeight;
    }

    /** Entries shown by the bar: each item's text (its String form). */
    public void setAlphabet(List<?> items) {
        alphabet.clear();
        if (items != null) {
            for (Object item : items) {
                alphabet.add(new VIndexBarContent(String.valueOf(item)));
            }
        }
        activePosition = -1;
        requestLayout();
        invalidate();
    }

    public void setHeader(List<Bitmap> icons) {
        header.clear();
        if (icons != null) {
            header.addAll(icons);
        }
        requestLayout();
    }

    public void setFooter(List<Bitmap> icons) {
        footer.clear();
        if (icons != null) {
            footer.addAll(icons);
        }
        requestLayout();
    }

    public void setSlideListener(f_2 listener) {
        slideListener = listener;
    }

    /** Highlights the entry at the position (as the list scrolls); ignored while the user slides. */
    public void setActivePostion(int position) {
        if (sliding || !autoSwitchMode) {
            return;
        }
        onAlphabetChanged(position);
    }

    /** The active entry changed to the position. */
    public void onAlphabetChanged(int position) {
        if (activePosition != position) {
            activePosition = position;
            invalidate();
        }
    }

    /** Whether the active colour follows the system colours. */
    public void setFollowColor(boolean followColor) {
        this.followColor = followColor;
        setupListeners();
    }

    /** Whether setActivePostion moves the highlight; off, only touches do. */
    public void setEnableAutoSwitchMode(boolean enable) {
        autoSwitchMode = enable;
    }

    /** Text size of the entries in px. */
    public void setTextSize(float size) {
        textPaint.setTextSize(size);
        invalidate();
    }

    /** Corner level (0 square .. 3 round) of the active entry's highlight. */
    public void setThumbRadius(int radiusLevel) {
        this.radiusLevel = radiusLevel;
        invalidate();
    }

    public void setupViews() {
        applyThemeColors();
    }

    /** Follows the system colours (when asked to) through the theme's colour callbacks. */
    public void setupListeners() {
        VThemeIconUtils.setSystemColorOS4(getContext(), followColor, new VThemeIconUtils.ISystemColorRom14() {
            @Override
            public void setSystemColorByDayModeRom14(int[] colors) {
                setThumbSystemColorByDayModeRom14(colors);
            }

            @Override
            public void setSystemColorNightModeRom14(int[] colors) {
                setThumbSystemColorNightModeRom14(colors);
            }

            @Override
            public void setSystemColorRom13AndLess(float blend) {
                setThumbSystemColorRom13AndLess(blend);
            }

            @Override
            public void setMyDynamicColor() {
                applyDynamicColor();
            }

            @Override
            public void setMyDynamicColorNightMode() {
                applyDynamicColorAlt();
            }

            @Override
            public void setViewDefaultColor() {
                systemColorSet = false;
                applyThemeColors();
            }
        });
    }

    /** Active colour: the system colour when one is set, else the theme's main colour, else the default. */
    public void applyThemeColors() {
        if (systemColorSet) {
            activeColor = systemColor;
        } else if (!customColorSet && VThemeIconUtils.getThemeMainColor(getContext()) != -1) {
            activeColor = VThemeIconUtils.getThemeMainColor(getContext());
        }
        invalidate();
    }

    public void setThumbSystemColorByDayModeRom14(int[] colors) {
        setSystemColor(colors[2]);
    }

    public void setThumbSystemColorNightModeRom14(int[] colors) {
        setSystemColor(VThemeIconUtils.overlayColorWhite(colors[2]));
    }

    public void setThumbSystemColorRom13AndLess(float blend) {
        int color = VThemeIconUtils.getSystemPrimaryColor();
        if (color != -1) {
            setSystemColor(color);
        }
    }

    public void applyDynamicColor() {
        setSystemColor(VThemeIconUtils.getMyDynamicColorByType(getContext(), VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_40));
    }

    public void applyDynamicColorAlt() {
        setSystemColor(VThemeIconUtils.getMyDynamicColorByType(getContext(), VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_80));
    }

    private void setSystemColor(int color) {
        systemColorSet = true;
        systemColor = color;
        activeColor = color;
        invalidate();
    }

    /** A touch over the entry at index: starts, moves or ends the slide and tells the listener. */
    public void handleTouch(MotionEvent event, int index, int itemIndex, float y) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                sliding = true;
                onAlphabetChanged(index);
                if (slideListener != null && index >= 0) {
                    slideListener.c(this, index);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (index >= 0 && index != activePosition) {
                    onAlphabetChanged(index);
                    if (slideListener != null) {
                        slideListener.b(this, index);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                sliding = false;
                if (slideListener != null) {
                    slideListener.a(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemCount() == 0 || itemHeight <= 0) {
            return super.onTouchEvent(event);
        }
        touchY = event.getY();
        int index = (int) ((touchY - getPaddingTop() - baseOffset) / itemHeight);
        index = Math.max(0, Math.min(itemCount() - 1, index));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        handleTouch(event, index, index, touchY);
        return true;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = Math.round(24 * getCurrentDensity()) + getPaddingLeft() + getPaddingRight();
        int wantedHeight = Math.round(itemCount() * maxItemHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int count = itemCount();
        float available = (b - t) - getPaddingTop() - getPaddingBottom();
        itemHeight = count == 0 ? 0 : Math.min(maxItemHeight, available / count);
        baseOffset = Math.max(0, (available - itemHeight * count) / 2f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemCount();
        if (count == 0 || itemHeight <= 0) {
            return;
        }
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float top = getPaddingTop() + baseOffset;
        for (int i = 0; i < count; i++) {
            float centerY = top + (i + 0.5f) * itemHeight;
            boolean active = i == activePosition;
            if (active) {
                float half = itemHeight / 2f;
                float radius = radiusLevel <= 0 ? 2 * density : half;
                textPaint.setColor(activeColor);
                textPaint.setAlpha(40);
                canvas.drawRoundRect(centerX - half, centerY - half, centerX + half, centerY + half, radius, radius, textPaint);
                textPaint.setAlpha(255);
            }
            textPaint.setColor(active ? activeColor : textColor);
            if (i < header.size() || i >= header.size() + alphabet.size()) {
                Bitmap icon = i < header.size() ? header.get(i) : footer.get(i - header.size() - alphabet.size());
                if (icon != null) {
                    float half = itemHeight * 0.35f;
                    iconBounds.set(centerX - half, centerY - half, centerX + half, centerY + half);
                    canvas.drawBitmap(icon, null, iconBounds, textPaint);
                }
            } else {
                String text = alphabet.get(i - header.size()).getContent();
                textPaint.getTextBounds(text, 0, text.length(), textBounds);
                canvas.drawText(text, centerX, centerY - textBounds.exactCenterY(), textPaint);
            }
        }
    }
}
