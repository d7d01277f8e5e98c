package com.torviria.widget.vbadgedrawable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.torviria.core.utils.VPixelUtils;

import java.lang.ref.WeakReference;

/**
 * A badge drawn over a corner of an anchor view: a dot, or a rounded label with a number or a
 * short text (numbers above the digit limit show as "99+"). Its bounds are the anchor's area (in
 * the anchor's or a custom parent's coordinates) and it draws at its gravity corner, moved by its
 * offsets. Scale and alpha drive its show and hide animations.
 */
public class VBadgeDrawable extends android.graphics.drawable.Drawable
        implements View.OnLayoutChangeListener, ViewTreeObserver.OnWindowFocusChangeListener {

    /** The default style of the badge text. */
    public static final int DEFAULT_STYLE_RES = R.style.TorviRia_VBadgeDrawable_TextApperance_Rom13_5;

    /** Badge types: plain dot, important dot, number badges of 16 and 18 dp. */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_IMPORTANT = 1;
    public static final int TYPE_NUMBER_16DP = 10;
    public static final int TYPE_NUMBER_18DP = 11;

    private final Context context;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();
    private int backgroundColor = Color.rgb(0xF2, 0x3F, 0x3F);
    private int textColor = Color.WHITE;
    private String numberText;
    private CharSequence contentDescription;
    private int maxDigits = 2;
    private int gravity = Gravity.END | Gravity.TOP;
    private int horizontalOffset;
    private int verticalOffset;
    private int additionalHorizontalOffset;
    private int badgeType = TYPE_NORMAL;
    /** Radius of the dot; the label's corners use the label's half height. */
    private int cornerRadius;
    private final int textPadding;
    private float scale = 1f;
    private float alphaFraction = 1f;
    private int alpha = 255;
    private boolean badgeVisible;
    private WeakReference<View> anchorRef;
    private WeakReference<ViewGroup> customParentRef;
    private ValueAnimator enterAnimator;
    private ValueAnimator exitAnimator;

    public VBadgeDrawable(Context context) {
        this.context = context;
        cornerRadius = VPixelUtils.dp2Px(context, 3);
        textPadding = VPixelUtils.dp2Px(context, 4);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(VPixelUtils.sp2px(context, 10));
        textPaint.setFakeBoldText(true);
    }

    /** Reads the badge attributes of a badge XML resource (the root element's attributes). */
    public void loadFromXml(int xmlResId) {
        if (xmlResId == 0) {
            return;
        }
        try (android.content.res.XmlResourceParser parser = context.getResources().getXml(xmlResId)) {
            int event = parser.getEventType();
            while (event != org.xmlpull.v1.XmlPullParser.START_TAG && event != org.xmlpull.v1.XmlPullParser.END_DOCUMENT) {
                event = parser.next();
            }
            if (event != org.xmlpull.v1.XmlPullParser.START_TAG) {
                return;
            }
            android.util.AttributeSet set = android.util.Xml.asAttributeSet(parser);
            TypedArray a = context.obtainStyledAttributes(set, R.styleable.VBadge, 0, set.getStyleAttribute());
            backgroundColor = a.getColor(R.styleable.VBadge_vbadgeBackgroundColor, backgroundColor);
            textColor = a.getColor(R.styleable.VBadge_vbadgeTextColor, textColor);
            gravity = a.getInt(R.styleable.VBadge_vbadgeGravity, gravity);
            horizontalOffset = a.getDimensionPixelOffset(R.styleable.VBadge_vbadgeHorizontalOffset, horizontalOffset);
            verticalOffset = a.getDimensionPixelOffset(R.styleable.VBadge_vbadgeVerticalOffset, verticalOffset);
            maxDigits = a.getInt(R.styleable.VBadge_vbadgeMaxCharacterCount, maxDigits + 1) - 1;
            cornerRadius = a.getDimensionPixelSize(R.styleable.VBadge_vbadgeRadius, cornerRadius);
            a.recycle();
        } catch (Exception e) {
            com.torviria.core.utils.VLogUtils.e("VBadgeDrawable", "loadFromXml: " + e);
        }
        invalidateSelf();
    }

    // ---- content ----

    public void setNumberText(String text) {
        numberText = text;
        invalidateSelf();
    }

    /** The text shown: the number cut to the digit limit ("99+"), or the text as given. */
    public CharSequence l() {
        if (TextUtils.isEmpty(numberText)) {
            return null;
        }
        if (TextUtils.isDigitsOnly(numberText) && maxDigits > 0 && numberText.length() > maxDigits) {
            StringBuilder most = new StringBuilder();
            for (int i = 0; i < maxDigits; i++) {
                most.append('9');
            }
            return most.append('+').toString();
        }
        return numberText;
    }

    public void setContentDescription(CharSequence description) {
        contentDescription = description;
    }

    /** The badge's description for screen readers. */
    public CharSequence m() {
        return contentDescription;
    }

    /** Whether the badge has something for screen readers (text or description). */
    public boolean q() {
        return !TextUtils.isEmpty(l()) || !TextUtils.isEmpty(contentDescription);
    }

    public void setMaxDigits(int digits) {
        maxDigits = digits;
        invalidateSelf();
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        invalidateSelf();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidateSelf();
    }

    /** The badge type (TYPE_*): dots or number badges. */
    public void O(int type) {
        badgeType = type;
        invalidateSelf();
    }

    // ---- placement ----

    /** The corner gravity. */
    public int j() {
        return gravity;
    }

    public void setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidateSelf();
    }

    /** Horizontal offset from the corner. */
    public void Q(int offset) {
        horizontalOffset = offset;
        invalidateSelf();
    }

    /** Vertical offset from the corner. */
    public void Z(int offset) {
        verticalOffset = offset;
        invalidateSelf();
    }

    /** Extra horizontal offset (for badges on toolbar menu items). */
    public void H(int offset) {
        additionalHorizontalOffset = offset;
        invalidateSelf();
    }

    /** Attaches the badge to the anchor, drawn in the custom parent when one is given. */
    public void e0(View anchor, ViewGroup customParent) {
        anchorRef = anchor == null ? null : new WeakReference<>(anchor);
        customParentRef = customParent == null ? null : new WeakReference<>(customParent);
        if (anchor != null && customParent != null && anchor != customParent) {
            // The anchor's area in the parent's coordinates.
            Rect rect = new Rect();
            anchor.getDrawingRect(rect);
            customParent.offsetDescendantRectToMyCoords(anchor, rect);
            setBounds(rect);
        }
        invalidateSelf();
    }

    public void e0(View anchor, FrameLayout customParent) {
        e0(anchor, (ViewGroup) customParent);
    }

    /** The custom parent the badge is drawn in, as its foreground. */
    public FrameLayout n() {
        ViewGroup parent = customParentRef == null ? null : customParentRef.get();
        return parent instanceof FrameLayout ? (FrameLayout) parent : null;
    }

    public View getAnchorView() {
        return anchorRef == null ? null : anchorRef.get();
    }

    /** The anchor, or null once detached. */
    public View g() {
        return getAnchorView();
    }

    /** Detaches the badge from its anchor and parent. */
    public void d() {
        anchorRef = null;
        customParentRef = null;
        badgeVisible = false;
        invalidateSelf();
    }

    public int getBadgeHeight() {
        return Math.round(badgeHeight());
    }

    // ---- animation ----

    /** Scale (0..1) of the badge, for its show and hide animations. */
    public void V(float scale) {
        this.scale = Math.max(0f, scale);
        invalidateSelf();
    }

    public void V(int scale) {
        V((float) scale);
    }

    /** Alpha (0..1) of the badge, for its fade animations. */
    public void I(float alpha) {
        alphaFraction = Math.max(0f, Math.min(1f, alpha));
        invalidateSelf();
    }

    /** Shows or hides the badge. */
    public void W(boolean visible) {
        badgeVisible = visible;
        invalidateSelf();
    }

    public ValueAnimator h() {
        return enterAnimator;
    }

    public void J(ValueAnimator animator) {
        enterAnimator = animator;
    }

    public ValueAnimator o() {
        return exitAnimator;
    }

    public void P(ValueAnimator animator) {
        exitAnimator = animator;
    }

    // ---- anchor events ----

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                               int oldRight, int oldBottom) {
        Rect rect = new Rect();
        v.getDrawingRect(rect);
        setBounds(rect);
        e0(v, customParentRef == null ? null : customParentRef.get());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            invalidateSelf();
        }
    }

    // ---- drawing ----

    private boolean isDot() {
        return badgeType == TYPE_NORMAL || badgeType == TYPE_IMPORTANT || TextUtils.isEmpty(l());
    }

    private float badgeHeight() {
        if (isDot()) {
            return 2f * cornerRadius;
        }
        int size = badgeType == TYPE_NUMBER_18DP ? 18 : 16;
        return VPixelUtils.dp2Px(context, size);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!badgeVisible || scale <= 0f || alphaFraction <= 0f) {
            return;
        }
        Rect bounds = getBounds();
        float height = badgeHeight();
        CharSequence text = isDot() ? null : l();
        textPaint.setTextSize(VPixelUtils.sp2px(context, 10));
        float width = text == null ? height : Math.max(height, textPaint.measureText(text.toString()) + 2 * textPadding);
        boolean rtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int absolute = Gravity.getAbsoluteGravity(gravity, rtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        int hOffset = horizontalOffset + additionalHorizontalOffset;
        float centerX = (absolute & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT
                ? bounds.left + hOffset : bounds.right - hOffset;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        float centerY = vertical == Gravity.BOTTOM ? bounds.bottom - verticalOffset
                : vertical == Gravity.CENTER_VERTICAL ? bounds.exactCenterY() + verticalOffset : bounds.top + verticalOffset;
        float halfW = width * scale / 2f;
        float halfH = height * scale / 2f;
        badgeRect.set(centerX - halfW, centerY - halfH, centerX + halfW, centerY + halfH);
        int drawAlpha = Math.round(alpha * alphaFraction);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAlpha(Math.round(Color.alpha(backgroundColor) * drawAlpha / 255f));
        canvas.drawRoundRect(badgeRect, halfH, halfH, backgroundPaint);
        if (text != null) {
            textPaint.setColor(textColor);
            textPaint.setAlpha(Math.round(Color.alpha(textColor) * drawAlpha / 255f));
            textPaint.setTextSize(VPixelUtils.sp2px(context, 10) * scale);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float baseline = centerY - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(text.toString(), centerX, baseline, textPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        backgroundPaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicHeight() {
        return Math.round(badgeHeight());
    }

    @Override
    public int getIntrinsicWidth() {
        return Math.round(badgeHeight());
    }
}
