package com.vivo.systemlighteffect.meshgradient;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.View;

import com.vivo.fastrenderengine.utils.ScreenUtils;
import com.vivo.systemlighteffect.base.BaseLightEffect;

import app.calendar2.ReflectUtils2;
import app.vibrancy.VibrancyUtils;
import graphics.blur.PathMeshNodes;
import graphics.highlight.HighlightNode;

/**
 * Stands in for the system light library's border highlight (version 1): with plain Canvas calls it
 * draws a stroke along the outline, solid or in a diagonal gradient, and inside it an inner stroke
 * of its own color, alpha, width and blur, optionally clipped to the outline.
 */
public class BorderHighLightEffect extends BaseLightEffect {
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final HighlightNode borderNode;
    public final PathMeshNodes.PathNode innerNode;
    public int startColor = 0x99FFFFFF;
    public int endColor = 0x00FFFFFF;
    public int innerColor = 0xFFFFFFFF;
    public int innerAlpha = 0x4C;
    public float innerWidth;
    public int shapeType = 0;
    public boolean gradient = true;
    public boolean clipToOutline = false;
    public final Path outline = new Path();

    public BorderHighLightEffect(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(ScreenUtils.dipToPx(context, 1f));
        innerPaint.setStyle(Paint.Style.STROKE);
        innerWidth = ScreenUtils.dipToPx(context, 2f);
        borderNode = new HighlightNode(borderPaint, false, 0);
        innerNode = new PathMeshNodes.PathNode(innerPaint);
        addNode(borderNode);
        addNode(innerNode);
        applyInnerPaint();
    }

    /**
     * Shape 1 is a circle in the padded bounds, any other the padded rectangle. A zero edge or
     * inner config hides that stroke; a zero gradient config draws the border in the start color.
     */
    public void setShapeType(int shapeType, int edgeConfig, int innerConfig, int gradientConfig) {
        this.shapeType = shapeType;
        outlineConfig = edgeConfig;
        borderNode.visible = edgeConfig != 0;
        innerNode.visible = innerConfig != 0;
        gradient = gradientConfig != 0;
        rebuild();
    }

    public void setGradientColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        rebuild();
    }

    public void setInnerBlur(MaskFilter maskFilter) {
        innerPaint.setMaskFilter(maskFilter);
        requestRender();
    }

    public void setInnerAlpha(int alpha) {
        innerAlpha = alpha;
        applyInnerPaint();
    }

    public void setInnerColor(int color) {
        innerColor = color;
        applyInnerPaint();
    }

    public void setInnerWidth(float width) {
        innerWidth = width;
        applyInnerPaint();
        rebuild();
    }

    public void setClipPath(boolean clip) {
        clipToOutline = clip;
        requestRender();
    }

    /**
     * Vibrancy is on only when supported and of type 0; mode is the content type the view's
     * material takes.
     */
    public void setVibrancy(View view, boolean supportVibrancy, int mode, int type) {
        setVibrancyState(supportVibrancy && type == 0, mode);
        if (isVibrancyEnabled()) {
            VibrancyUtils.setVibrancy(view, getVibrancyLevel(), 1, 2);
        } else {
            VibrancyUtils.clearVibrancyEffect(view, 1, 2);
        }
        for (Paint paint : new Paint[]{borderPaint, innerPaint}) {
            ReflectUtils2.invokeMethod(paint, "setVibrancyEffect",
                    new Class[]{boolean.class}, new Object[]{isVibrancyEnabled()});
        }
        requestRender();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rebuild();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!clipToOutline) {
            super.onDraw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.translate(mPaddingLeft, mPaddingTop);
        canvas.clipPath(outline);
        canvas.translate(-mPaddingLeft, -mPaddingTop);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }

    public final void applyInnerPaint() {
        innerPaint.setColor(innerColor);
        innerPaint.setAlpha(innerAlpha);
        innerPaint.setStrokeWidth(innerWidth);
        requestRender();
    }

    // Outline, border gradient and inner stroke path for the current size and shape
    public final void rebuild() {
        float w = width - mPaddingLeft - mPaddingRight;
        float h = height - mPaddingTop - mPaddingBottom;
        if (w <= 0 || h <= 0) {
            return;
        }
        Path shape = null;
        if (shapeType == 1) {
            shape = new Path();
            shape.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        }
        shapePath = shape;
        outline.reset();
        buildOutlinePath(outline, 0f);
        borderPaint.setShader(gradient ? new LinearGradient(0, 0, w, h, startColor, endColor, Shader.TileMode.CLAMP) : null);
        // With the gradient the paint's alpha would scale it again, so it stays opaque
        borderPaint.setColor(gradient ? 0xFFFFFFFF : startColor);
        borderNode.setPath(outline);
        Path inner = new Path();
        if (shape != null) {
            inner.addCircle(w / 2f, h / 2f, Math.max(0f, Math.min(w, h) / 2f - innerWidth / 2f), Path.Direction.CW);
        } else {
            buildOutlinePath(inner, innerWidth / 2f);
        }
        innerNode.setPath(inner);
        borderNode.setOffset(mPaddingLeft, mPaddingTop);
        innerNode.setOffset(mPaddingLeft, mPaddingTop);
        requestRender();
    }
}
