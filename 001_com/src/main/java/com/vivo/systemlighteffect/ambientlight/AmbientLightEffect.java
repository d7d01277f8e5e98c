package com.vivo.systemlighteffect.ambientlight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import com.vivo.systemlighteffect.base.BaseLightEffect;

import graphics.blur.PathMeshNodes;

/**
 * Stands in for the system light library's ambient light: with plain Canvas calls it draws two
 * radial glows over the view, the ambient one (type 0) always and the highlight one (type 1) in a
 * non-zero mode. Each glow has its own gradient, alpha and placement; without a gradient it fades
 * from the ambient color to clear.
 */
public class AmbientLightEffect extends BaseLightEffect {
    public static final int TYPE_AMBIENT = 0;
    public static final int TYPE_HIGHLIGHT = 1;

    public final GlowLayer[] layers = {new GlowLayer(), new GlowLayer()};
    public int baseColor = 0x00FFFFFF;
    public float bloomFactor = 1f;
    public int mode = 0;
    public int style = 0;

    public AmbientLightEffect(Context context) {
        super(context);
        for (GlowLayer layer : layers) {
            addNode(layer);
        }
        layers[TYPE_HIGHLIGHT].visible = false;
    }

    /**
     * The ambient color with its saturation and brightness scaled; the bloom factor widens every
     * glow.
     */
    public void setColor(int color, float saturation, float brightness, float bloomFactor) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[1] = Math.max(0f, Math.min(1f, hsv[1] * saturation));
        hsv[2] = Math.max(0f, Math.min(1f, hsv[2] * brightness));
        baseColor = Color.HSVToColor(Color.alpha(color), hsv);
        this.bloomFactor = bloomFactor;
        for (GlowLayer layer : layers) {
            layer.shader = null;
        }
        requestRender();
    }

    public void setAlpha(int type, float alpha) {
        GlowLayer layer = layer(type);
        if (layer != null) {
            layer.alpha = alpha;
            requestRender();
        }
    }

    /**
     * Stop colors from the center out, their positions (0..1, or null for even spacing) and an
     * alpha scale per stop (or null).
     */
    public void setGradient(int type, int[] colors, float[] positions, float[] values) {
        GlowLayer layer = layer(type);
        if (layer != null && colors != null && colors.length >= 2) {
            int[] stops = colors.clone();
            if (values != null) {
                for (int i = 0; i < stops.length && i < values.length; i++) {
                    int a = Math.round(Color.alpha(stops[i]) * Math.max(0f, Math.min(1f, values[i])));
                    stops[i] = (a << 24) | (stops[i] & 0x00FFFFFF);
                }
            }
            layer.colors = stops;
            layer.positions = positions != null && positions.length == colors.length ? positions : null;
            layer.shader = null;
            requestRender();
        }
    }

    /**
     * Center (fractions of the width and height), radius (fraction of the longer side) and the
     * horizontal and vertical stretch of the glow.
     */
    public void setParams(int type, float centerX, float centerY, float radius, float scaleX, float scaleY) {
        GlowLayer layer = layer(type);
        if (layer != null) {
            layer.centerX = centerX;
            layer.centerY = centerY;
            layer.radius = radius;
            layer.scaleX = scaleX;
            layer.scaleY = scaleY;
            requestRender();
        }
    }

    /**
     * A non-zero mode shows the highlight glow and turns vibrancy on at that level; onApplied runs
     * once the mode is set.
     */
    public void setMode(int mode, Runnable onApplied) {
        this.mode = mode;
        layers[TYPE_HIGHLIGHT].visible = mode != 0;
        setVibrancyState(mode != 0, mode);
        requestRender();
        if (onApplied != null) {
            onApplied.run();
        }
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
        requestRender();
    }

    public final GlowLayer layer(int type) {
        return type >= 0 && type < layers.length ? layers[type] : null;
    }

    public final class GlowLayer extends PathMeshNodes.BaseNode {
        public int[] colors;
        public float[] positions;
        public float alpha = 1f;
        public float centerX = 0.5f;
        public float centerY = 0.5f;
        public float radius = 0.75f;
        public float scaleX = 1f;
        public float scaleY = 1f;
        public Shader shader;

        public GlowLayer() {
            super(new Paint(Paint.ANTI_ALIAS_FLAG));
        }

        @Override
        public void draw(Canvas canvas) {
            float r = radius * Math.max(width, height) * bloomFactor;
            if (r <= 0 || alpha <= 0) {
                return;
            }
            if (shader == null) {
                // A unit gradient, scaled on the canvas to the glow's size
                int[] stops = colors != null ? colors : new int[]{baseColor, baseColor & 0x00FFFFFF};
                shader = new RadialGradient(0f, 0f, 1f, stops, positions, Shader.TileMode.CLAMP);
            }
            paint.setShader(shader);
            paint.setAlpha(Math.round(Math.min(1f, alpha) * 255));
            canvas.translate(centerX * width, centerY * height);
            canvas.scale(r * scaleX, r * scaleY);
            canvas.drawCircle(0f, 0f, 1f, paint);
        }
    }
}
