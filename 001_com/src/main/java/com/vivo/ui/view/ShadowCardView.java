/*
 * Draws its own card behind its children. Padding equal to the shadow size on each side makes room
 * for the shadow, and before the children are drawn a rounded rectangle filled with the card color
 * is painted inside that padding with a blurred shadow layer. Sizes, colors and blur are read once
 * in the constructor, from XML attributes with dp defaults. The setters only store values: the
 * drawn rectangle follows new sizes on the next draw, but the padding and the shadow layer change
 * only when applyShadow runs again.
 */
package com.vivo.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torviria.core.utils.G2CornerUtil;
import com.vivo.assistant.component.utils.R;

import app.log3.DensityUtils;

public class ShadowCardView extends FrameLayout {
    /**
     * A color resource id, not a color value; initAttributes resolves it through ContextCompat
     * when the XML gives no shadow color.
     */
    public static final int DEFAULT_SHADOW_COLOR = R.color.shadow_default_color;

    /**
     * Also a resource id; it becomes the fill color of the card when the XML gives no card color.
     */
    public static final int CARD_BG_COLOR = R.color.card_bg;


    /**
     * 阴影的圆角
     */
    public int shadowRound;

    /**
     * 阴影Color
     */
    public int shadowColor;

    /**
     * 阴影的上部的高度
     */
    public int shadowTopHeight;

    /**
     * 阴影右侧的宽度
     */
    public int shadowRightHeight;

    /**
     * 阴影左侧的宽度
     */
    public int shadowLeftHeight;

    /**
     * 阴影底部的高度
     */
    public int shadowBottomHeight;

    /**
     * 阴影的弥漫度
     */
    public int shadowRadius;

    /**
     * 阴影的横向偏移
     */
    public int shadowOffsetX;

    /**
     * 阴影的纵向偏移
     */
    public int shadowOffsetY;

    /**
     * 画阴影的画笔;
     */
    public Paint shadowPaint;

    /**
     * 绘制阴影底色
     */
    public int shadowCardColor;

    /**
     * 缓存Rect，用于优化内容
     */
    public RectF cardRect = new RectF();


    public ShadowCardView(@NonNull Context context) {
        this(context, null);
    }

    public ShadowCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ShadowCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Runs last in the constructor chain, so all four constructors end with the paint built
        // and the shadow applied.
        initAttributes(context, attrs);

    }

    /**
     * postInvalidate can be called from any thread. The redraw picks up new sizes and corner
     * round, but not padding or blur, which need applyShadow.
     */
    public void invalidateView() {
        postInvalidate();
    }

    /**
     * Must run before the first draw, because dispatchDraw uses shadowPaint, which is created only
     * here.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray array = null;
        try {
            // With null attrs, obtainStyledAttributes gives no values, so every field below falls
            // back to its default, for example 24 dp on the left and right and 5 dp on top.
            array = context.obtainStyledAttributes(attrs, R.styleable.ShadowCardView);

            //默认阴影圆角为0px
            shadowRound = array.getDimensionPixelSize(R.styleable.ShadowCardView_os_shadowRound, 0);

            //默认阴影的颜色
            shadowColor = array.getColor(R.styleable.ShadowCardView_os_shadowColor, ContextCompat.getColor(getContext(), DEFAULT_SHADOW_COLOR));

            //默认阴影上侧的高度
            shadowTopHeight = array.getDimensionPixelSize(R.styleable.ShadowCardView_os_shadowTopHeight, DensityUtils.dpToPx(getContext(), 5.0F));

            //默认阴影右侧的宽度
            shadowRightHeight = array.getDimensionPixelSize(R.styleable.ShadowCardView_os_shadowRightHeight, DensityUtils.dpToPx(getContext(), 24.0F));

            //默认阴影左侧的宽度
            shadowLeftHeight = array.getDimensionPixelSize(R.styleable.ShadowCardView_os_shadowLeftHeight, DensityUtils.dpToPx(getContext(), 24.0F));

            //默认阴影底部的高度
            shadowBottomHeight = array.getDimensionPixelSize(R.styleable.ShadowCardView_os_shadowBottomHeight, DensityUtils.dpToPx(getContext(), 11.0F));


            //默认阴影的纵向偏移量
            shadowOffsetY = array.getDimensionPixelSize(R.styleable.ShadowCardView_os_shadowOffsetY, DensityUtils.dpToPx(getContext(), 3.0F));

            //默认阴影的横向偏移量
            shadowOffsetX = array.getDimensionPixelSize(R.styleable.ShadowCardView_os_shadowOffsetX, DensityUtils.dpToPx(getContext(), 0.0F));

            //默认阴影的弥漫程度
            shadowRadius = array.getInteger(R.styleable.ShadowCardView_os_shadowRadius, 22);

            //默认阴影的底色
            shadowCardColor = array.getColor(R.styleable.ShadowCardView_os_shadowCardColor, ContextCompat.getColor(getContext(), CARD_BG_COLOR));
        } finally {
            // The recycle in finally returns the TypedArray even when a read throws; the paint
            // setup below then never runs.
            if (array != null) {
                array.recycle();
            }
        }

        // The fill is the card color; the shadow color is used only by the shadow layer set in
        // applyShadow.
        shadowPaint = new Paint();
        shadowPaint.setColor(shadowCardColor);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setAntiAlias(true);
        applyShadow();
    }

    public ShadowCardView applyShadow() {
        // The padding keeps the children inside the painted card. With the defaults and dp equal
        // to px, a 300 px wide view leaves 252 px for its children.
        this.setPadding(shadowLeftHeight, shadowTopHeight, shadowRightHeight, shadowBottomHeight);
        // shadowRadius is read as a plain integer, 22 by default, not as a dimension, so the blur
        // does not scale with screen density while the offsets do.
        shadowPaint.setShadowLayer(shadowRadius, shadowOffsetX, shadowOffsetY, shadowColor);

        return this;
    }

    public ShadowCardView clearShadow() {
        // Only the blur is dropped; the card fill and the padding stay, so the space kept for the
        // shadow remains empty.
        shadowPaint.clearShadowLayer();

        return this;
    }


    @Override
    public void dispatchDraw(Canvas canvas) {
        // cardRect is reused on each draw, so drawing allocates no new rect. Example with the
        // defaults at dp equal to px on a 360x200 view: the rect runs from (24,5) to (336,189).
        cardRect.left = shadowLeftHeight;
        cardRect.right = getWidth() - shadowRightHeight;
        cardRect.top = shadowTopHeight;
        cardRect.bottom = getHeight() - shadowBottomHeight;

        // Drawn before super.dispatchDraw, so the children appear on top of the card.
        G2CornerUtil.canvasDrawG2RoundRect(canvas, cardRect.left, cardRect.top, cardRect.right,
                cardRect.bottom, shadowRound, shadowRound, shadowPaint);

        canvas.save();
        super.dispatchDraw(canvas);
    }

    public ShadowCardView setShadowRound(int shadowRound) {
        this.shadowRound = shadowRound;

        return this;
    }

    public ShadowCardView setShadowTopHeight(int shadowTopHeight) {
        this.shadowTopHeight = shadowTopHeight;

        return this;
    }

    public ShadowCardView setShadowBottomHeight(int shadowBottomHeight) {
        this.shadowBottomHeight = shadowBottomHeight;

        return this;
    }


    public ShadowCardView setShadowRightHeight(int shadowRightHeight) {
        this.shadowRightHeight = shadowRightHeight;

        return this;
    }

    public ShadowCardView setShadowLeftHeight(int shadowLeftHeight) {
        this.shadowLeftHeight = shadowLeftHeight;

        return this;
    }

    public ShadowCardView setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;

        return this;
    }

    /**
     * Only stores both sides. The rectangle follows on the next draw, and the padding follows once
     * applyShadow runs.
     */
    public void setLeftAndRightShadowSize(int shadowPadding) {
        this.setShadowRightHeight(shadowPadding);
        this.setShadowLeftHeight(shadowPadding);
    }
}
