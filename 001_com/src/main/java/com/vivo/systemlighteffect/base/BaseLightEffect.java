package com.vivo.systemlighteffect.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;

import app.canvas.CanvasEffect;
import app.vibrancy.PathUtils;
import common.SuperXPoolImpl;
import graphics.blur.PathSampler;

/**
 * Stands in for the system light-effect library's base effect: a canvas effect drawn along an
 * outline (the padded bounds, or a shape path set for it) that can be shown or hidden and keeps
 * its vibrancy state. Paths and meshes are built through postTask on the effects' worker thread.
 */
public abstract class BaseLightEffect extends CanvasEffect {

    /**
     * Marks the objects an effect's owner keeps for one effect.
     */
    public interface Callback {
    }

    public int mPaddingLeft;
    public int mPaddingTop;
    public int mPaddingRight;
    public int mPaddingBottom;
    /**
     * Lit arcs along the outline: 1 around the light's angle, 2 also opposite it.
     */
    public int outlineConfig = 1;
    public Path shapePath;
    public boolean visible = true;
    public boolean vibrancyEnabled = false;
    public int vibrancyLevel = 0;

    public BaseLightEffect(Context context) {
        super(context);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        requestRender();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (visible) {
            super.onDraw(canvas);
        }
    }

    public void setVibrancyState(boolean enabled, int level) {
        vibrancyEnabled = enabled;
        vibrancyLevel = level;
    }

    public boolean isVibrancyEnabled() {
        return vibrancyEnabled;
    }

    public int getVibrancyLevel() {
        return vibrancyLevel;
    }

    public void postTask(Runnable task) {
        SuperXPoolImpl.post(task);
    }

    /**
     * A shape the outline follows instead of the padded bounds; null goes back to the bounds.
     */
    public void setShapePath(Path path) {
        shapePath = path;
        requestRender();
    }

    /**
     * Adds the outline to out, in padded coordinates: the shape path, or the padded bounds inset
     * by the given distance, clockwise.
     */
    public void buildOutlinePath(Path out, float inset) {
        Path shape = shapePath;
        if (shape != null) {
            out.addPath(shape);
            return;
        }
        float right = width - mPaddingLeft - mPaddingRight - inset;
        float bottom = height - mPaddingTop - mPaddingBottom - inset;
        if (right > inset && bottom > inset) {
            out.addRect(inset, inset, right, bottom, Path.Direction.CW);
        }
    }

    /**
     * A band mesh of the given width lying inside the outline, inset from it.
     */
    public PathSampler createPathSampler(float bandWidth, float inset, boolean closed) {
        Path outline = new Path();
        buildOutlinePath(outline, 0f);
        PathSampler sampler = new PathSampler();
        sampler.sample(PathUtils.samplePoints(outline), bandWidth, inset, closed);
        return sampler;
    }
}
