/*
 * Draws a stroke light effect along a shape outline from up to three layers: an outline mesh, a
 * shadow mesh and a gradient path. configure builds only the layers whose mode is nonzero, then
 * posts refreshLayers, which rebuilds each layer from the current mesh size. resizeMesh, reached
 * from onSizeChanged when autoResize is set, stores that size, sets the circle shape or the layer
 * offsets, and reapplies the angle. The angle is shared state: the sensor callback, the return
 * animation and outside callers all route it through setAngle, which feeds the shaders and either
 * renders directly or hands off to a RotateAnimator.
 */
package com.vivo.systemlighteffect.meshgradient.v2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Trace;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import androidx.annotation.NonNull;

import sensordata.AngleData;
import com.vivo.fastrenderengine.utils.ScreenUtils;
import com.vivo.systemlighteffect.base.BaseLightEffect;

import lighteffect.GradientShader;
import lighteffect.OutlineMesh;
import lighteffect.RotateAnimator;
import lighteffect.ShadowParams;
import lighteffect.ShadowShader;
import graphics.blur.PathSampler;
import graphics.blur.PathMeshNodes.MeshNode;
import graphics.blur.PathMeshNodes.PathNode;
import sensor.angle.SensorAngleManager;
import sensor.angle.SensorAngleManager.AngleCallback;
import log.AppLog;
import app.calendar2.ReflectUtils2;
import app.vibrancy.VibrancyUtils;

public class TrailInnerStrokeEffect extends BaseLightEffect {

    private static final String TAG = "TrailInnerStrokeEffect";

    public OutlineMesh outlineMesh;
    public PathNode gradientLayer;
    public MeshNode shadowLayer;

    public boolean autoResize = true;

    public GradientShader gradientShader;
    public ShadowShader shadowShader;
    /**
     * Angle in degrees. The default equals the rest position that onAnimationUpdate animates back
     * to.
     */
    public float angle = 315f;
    /**
     * Stays null unless shadowMode is 1, 2 or 3. The shadow color and width setters and
     * refreshLayers skip the shadow mesh while it is null.
     */
    public ShadowParams shadowParams = null;
    public boolean sensorRegistered = false;
    public int effectMode = 1;
    public int mainMode = 0;
    public int shadowMode = 0;
    public int gradientMode = 0;
    public float strokeWidth;
    public boolean pendingUpdate = false;
    public float scale = 1.02f;
    public int orientation = 0;
    /**
     * -1 means no stored reading. A reading is kept here only while sensorEnabled is true instead
     * of being applied.
     */
    public float lastSensorAngle = -1;
    public boolean sensorEnabled = false;
    public RotateAnimator rotateAnimator;
    public float rotateDuration = 800f;
    public boolean darkMode = false;
    /**
     * Padded mesh size written by resizeMesh. It is zero until the first resize, and setAngle
     * compares the two values to choose the mode 2 render path.
     */
    public int meshWidth;
    public int meshHeight;
    public final PathInterpolator interpolator = new PathInterpolator(0.25f, 0.45f, 0.3f, 1f);

    public TrailInnerStrokeEffect(Context context) {
        super(context);
        // Default outline width of 2dp, used by updateOutlineMesh until setLayerParam index 0
        // replaces it.
        strokeWidth = ScreenUtils.dipToPx(context, 2f);
    }

    public final AngleCallback sensorListener = new AngleCallback() {
        @Override
        public boolean shouldRemove(AngleData data) {
            // Starts the 300 ms return toward 315 degrees before reporting that the callback may
            // be removed.
            startRotateAnimation();
            return true;
        }

        @Override
        public void onAngleChanged(AngleData data) {
            float tempAngle = data.getAngle();
            // Shifts the sensor angle by 45 degrees and wraps it, for example a reading of 30
            // becomes normalizeAngle(-15) = 345.
            tempAngle = normalizeAngle(tempAngle - 45);
            if (sensorEnabled) {
                lastSensorAngle = tempAngle;
            } else {
                lastSensorAngle = -1;
                setAngle(tempAngle);
            }
        }
    };

    private void initMainLayer() {
        // Colors are chosen from darkMode at creation. A later darkMode change does not recolor an
        // existing mesh.
        outlineMesh = new OutlineMesh(context, colorToFloats(getMainColor()));
        outlineMesh.setSecondaryColor(colorToFloats(getSecondaryColor()));
        addNode(outlineMesh);
    }

    private void initShadowLayer() {
        // Modes 1 to 3 each pick a preset color and width. Any other nonzero mode leaves
        // shadowParams null, so the shader keeps its default color and no shadow mesh is built.
        if (shadowMode == 1) {
            shadowParams = new ShadowParams(0x33FFFFFF, ScreenUtils.dipToPx(context, 3));
        }
        if (shadowMode == 2) {
            shadowParams = new ShadowParams(0x66FFFFFF, ScreenUtils.dipToPx(context, 8));
        }
        if (shadowMode == 3) {
            shadowParams = new ShadowParams(0xA3FFFFFF, ScreenUtils.dipToPx(context, 2));
        }

        shadowShader = new ShadowShader(context);
        shadowShader.setValue(0.1f);
        shadowShader.setScale(1f);
        if (shadowParams != null) {
            shadowShader.setColor(colorToFloats(shadowParams.getColor()));
        }
        Paint shadowPaint = new Paint();
        shadowPaint.setShader(shadowShader);
        shadowLayer = new MeshNode(shadowPaint);
        addNode(shadowLayer);
    }

    /**
     * On detach, unregisters the sensor callback if it was registered, then removes itself, so it
     * fires at most once per add.
     */
    public final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(@NonNull View v) {
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull View v) {
            if (sensorRegistered) {
                AppLog.info(TAG, "onViewDetachedFromWindow(): SensorAngleManager unregisterCallback");
                SensorAngleManager.getInstance().unregisterCallback(context, sensorListener);
            }
            v.removeOnAttachStateChangeListener(this);
        }
    };

    // Wraps an angle into [0, 360)
    public final float normalizeAngle(float a) {
        // Java's % keeps the sign of the dividend, so -15 % 360 is -15, and adding 360 gives 345.
        // A value of 725 becomes 5.
        a = a % 360;
        if (a < 0) {
            a += 360;
        }
        return a;
    }

    /**
     * Sets vibrancy at view level through VibrancyUtils and at paint level by calling
     * setVibrancyEffect by name through reflection. A null paint gets only the view-level change.
     */
    public final void applyVibrancy(View v, Paint paint) {
        if (isVibrancyEnabled()) {
            VibrancyUtils.setVibrancy(v, getVibrancyLevel(), 1, 2);
        } else {
            VibrancyUtils.clearVibrancyEffect(v, 1, 2);
        }
        if (paint != null) {
            ReflectUtils2.invokeMethod(paint, "setVibrancyEffect",
                    new Class[]{boolean.class}, new Object[]{isVibrancyEnabled()});
        }
    }

    /**
     * Index 0 drives outline progress and index 1 the shadow shader value. A layer with mode 0 is
     * left unchanged, and other indices are ignored.
     */
    public void setLayerValue(float value, int layerIndex) {
        switch (layerIndex) {
            case 0:
                if (mainMode == 0) break;
                outlineMesh.setProgress(value);
                break;
            case 1:
                if (shadowMode == 0) break;
                shadowShader.setValue(value);
                break;
        }
    }

    /**
     * Index 1 checks shadowParams rather than shadowMode. It stores the color and then rebuilds
     * the whole shadow mesh, since updateShadowMesh sets the color and re-samples the path
     * together.
     */
    public void setLayerColor(int color, int layerIndex) {
        switch (layerIndex) {
            case 0:
                if (mainMode == 0) break;
                if (outlineMesh != null) {
                    outlineMesh.setMainColor(colorToFloats(color));
                }
                break;
            case 1:
                if (shadowParams != null) {
                    shadowParams.setColor(color);
                    updateShadowMesh(shadowParams.getColor(), shadowParams.getWidth());
                }
                break;
            case 2:
                if (gradientMode == 0) {
                    break;
                }
                if (gradientShader != null) {
                    gradientShader.setColor(colorToFloats(color));
                }
                break;
            default:
                break;
        }
    }

    public void setAngle(float aAngle) {
        angle = aAngle;
        if (gradientShader != null) {
            gradientShader.setAngle(angle);
        }
        if (outlineMesh != null) {
            // Passes the angle and its opposite point as fractions of a turn, for example 315
            // gives 0.875 and normalizeAngle(495) = 135 gives 0.375.
            outlineMesh.setAngleRange(angle / 360.0f, normalizeAngle(angle + 180) / 360.0f);
        }
        // Non-square layouts in mode 2 render through the rotate animator
        if (effectMode == 2 && meshWidth != meshHeight) {
            if (rotateAnimator == null) {
                // The first call creates the animator with the current mesh size. Later calls pass
                // only the new angle to the existing animator.
                rotateAnimator = new RotateAnimator(meshWidth, meshHeight, angle, this::setRotateAngle);
            } else {
                rotateAnimator.setAngle(angle);
            }
            // Returning skips requestRender here. Rendering in this path comes through
            // setRotateAngle, the callback handed to the animator.
            return;
        }
        requestRender();
    }

    /**
     * Callback given to RotateAnimator. It converts degrees to fractions of a turn (90 becomes
     * 0.25) and renders. The logged arc is the sum of both sides.
     */
    public final void setRotateAngle(float rotateL, float rotateR) {
        Trace.beginSection("TrailInnerStrokeEffect.RotateAngle");
        AppLog.info(TAG, "setRotateAngle(), arc=" + (rotateL + rotateR) + ", rotateL=" + rotateL + ", rotateR=" + rotateR);
        if (outlineMesh != null) {
            outlineMesh.setRotateAngles(rotateL / 360.0f, rotateR / 360.0f);
        }
        requestRender();
        Trace.endSection();
    }

    /**
     * Index 0 replaces the stroke width and rebuilds the outline. Index 1 changes the shadow width
     * and rebuilds the shadow only when presets exist.
     */
    public void setLayerParam(float param, int layerIndex) {
        switch (layerIndex) {
            case 0:
                strokeWidth = param;
                updateOutlineMesh();
                break;
            case 1:
                if (shadowParams == null) break;
                shadowParams.setWidth(param);
                updateShadowMesh(shadowParams.getColor(), shadowParams.getWidth());
                break;
            default:
                break;
        }
    }

    /**
     * Must run before the layer setters, which dereference the shaders and meshes this creates.
     * Layers are added in the order gradient, shadow, main.
     */
    public void configure(int aEffectMode, int aMainMode, int aShadowMode, int aGradientMode) {
        effectMode = aEffectMode;
        mainMode = aMainMode;
        shadowMode = aShadowMode;
        gradientMode = aGradientMode;

        if (aGradientMode != 0) {
            initGradientLayer();
        }

        if (aShadowMode != 0) {
            initShadowLayer();
        }

        if (aMainMode != 0) {
            initMainLayer();
        }

        // Posted rather than called, so the rebuild runs later through postTask.
        postTask(this::refreshLayers);
    }

    public void onOrientationChanged(View view, int width, int height) {
        orientation = height;
        // Updates the base vibrancy state first, so each existing layer's paint then reads the new
        // isVibrancyEnabled result in applyVibrancy.
        super.setVibrancyState(height == 1, width);

        if (gradientLayer != null) {
            applyVibrancy(view, gradientLayer.getPaint());
        }
        if (shadowLayer != null) {
            applyVibrancy(view, shadowLayer.getPaint());
        }
        if (outlineMesh != null) {
            applyVibrancy(view, outlineMesh.getPaint());
        }
    }

    public void resizeMesh(int w, int h, float dx, float dy) {
        // Positive offsets are clamped to zero, so only negative shifts move the layers. For
        // example, a left padding of 10 and dx = -4 give an x offset of 14.
        dx = dx > 0 ? 0 : dx;
        dy = dy > 0 ? 0 : dy;

        int width = w - mPaddingLeft - mPaddingRight;
        int height = h - mPaddingTop - mPaddingBottom;

        // Half the shorter side minus the larger of the left and top paddings, for example w 200,
        // h 300 and paddings 10 and 12 give 100 - 12 = 88.
        float radius = Math.min(w, h) / 2.0f - Math.max(mPaddingLeft, mPaddingTop);
        AppLog.info(TAG, "[onSizeChanged]  w:" + w + " h:" + h + "mPaddingLeft:" + mPaddingLeft + ", mPaddingRight:" + mPaddingRight + ", mPaddingTop:" + mPaddingTop
                            + ", mPaddingBottom:" + mPaddingBottom + ", radius:" + radius);

        meshWidth = width;
        meshHeight = height;
        if (effectMode == 1) {
            // The circle is built in padded coordinates, and createCirclePath clamps the radius
            // again to fit them.
            setShapePath(createCirclePath(width, height, radius));
        } else if (effectMode == 2) {
            if (outlineMesh != null) {
                outlineMesh.setOffset(mPaddingLeft - dx, mPaddingTop - dy);
            }
            if (gradientLayer != null) {
                gradientLayer.setOffset(mPaddingLeft - dx, mPaddingTop - dy);
            }
            if (shadowLayer != null) {
                shadowLayer.setOffset(mPaddingLeft - dx, mPaddingTop - dy);
            }
        }
        // Reapplied so the outline range and the rotate path see the new mesh size.
        setAngle(angle);
    }

    public final void updateOutlineMesh() {
        Trace.beginSection("TrailInnerStrokeEffect.OutlineMesh flow");
        // The sampler is built from the current shape at strokeWidth before the null check, so it
        // is created even when no outline mesh exists.
        PathSampler temp = createPathSampler(strokeWidth, 1.0f, true);
        Trace.endSection();
        if (outlineMesh == null) {
            return;
        }
        outlineMesh.setPath(temp);
        outlineMesh.setSize(meshWidth, meshHeight);
        // Rotation values are fractions of a full turn, the same unit setRotateAngle produces. In
        // mode 2 they are set here only for a square mesh.
        if (effectMode == 1) {
            outlineMesh.setRotateAngles(0.25f, 0.25f);
            outlineMesh.setPositionOffset(0.0f, 0.0f);
        } else if (effectMode == 3) {
            outlineMesh.setRotateAngles(0.1388889f, 0.1388889f);
            outlineMesh.setPositionOffset(0.0f, 0.0f);
        } else if (effectMode == 2) {
            if (meshWidth == meshHeight) {
                outlineMesh.setRotateAngles(0.25f, 0.25f);
                outlineMesh.setPositionOffset(0.0f, 0.0f);
            }
        }
        outlineMesh.configure(outlineConfig, effectMode);
        // With the main layer disabled, the mesh still gets a path but its progress is held at
        // zero.
        if (mainMode == 0) {
            outlineMesh.setProgress(0f);
        }
        outlineMesh.setOpacity(0);
    }

    /**
     * Requires initGradientLayer to have run, which configure guarantees whenever gradientMode is
     * nonzero.
     */
    public final void updateGradientPath() {
        if (gradientMode == 0) {
            return;
        }
        Path temp = new Path();
        Trace.beginSection("TrailInnerStrokeEffect.DrawPath gradient");
        buildOutlinePath(temp, 0f);
        Trace.endSection();
        gradientLayer.setPath(temp);
        gradientLayer.setSize(meshWidth, meshHeight);

        // The shader gets the same size and angle as the path node, so the gradient matches the
        // rebuilt path.
        gradientShader.setSize(meshWidth, meshHeight);
        gradientShader.setAngle(angle);
    }

    public final void updateShadowMesh(int color, float width) {
        if (shadowMode == 0) {
            return;
        }
        // The color is applied even if sampling then yields no vertices.
        shadowShader.setColor(colorToFloats(color));
        Trace.beginSection("TrailInnerStrokeEffect.OutlineMesh shadow");
        PathSampler temp = createPathSampler(width, 1f, true);
        Trace.endSection();
        // Without vertices the previous shadow mesh buffers stay in place instead of being
        // cleared.
        if (temp.getVertices() != null) {
            shadowLayer.setVertices(temp.getVertices());
            shadowLayer.setTexCoords(temp.getTexCoords());
            shadowLayer.setIndices(temp.getIndices());
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (autoResize) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Zero offsets mean mode 2 layers are shifted by padding only. With autoResize off,
            // the owner must call resizeMesh itself with its own offsets.
            resizeMesh(w, h, 0.0f, 0.0f);
        }
    }

    public final Path createCirclePath(float w, float h, float r) {
        Path temp = new Path();
        float centerX = w / 2.0f;
        float centerY = h / 2.0f;
        // The radius is capped at half the shorter side, for example w 100, h 80 and r 50 give a
        // radius of 40, centered at (50, 40).
        r = Math.min(r, Math.min(w, h) / 2.0f);
        temp.addCircle(centerX, centerY, r, Path.Direction.CW);
        return temp;
    }

    public final void initGradientLayer() {
        gradientShader = new GradientShader(context);
        gradientShader.setOffset(0.02f, 0.01f);
        // The gradient starts as a fixed near-white color until setLayerColor index 2 replaces it.
        gradientShader.setColor(colorToFloats(0xFFF7F7F7));
        Paint gradientPaint = new Paint();
        gradientPaint.setShader(gradientShader);
        gradientLayer = new PathNode(gradientPaint);
        addNode(gradientLayer);
    }

    public final void startRotateAnimation() {
        // Animates a fraction from 0 to 1 linearly over 300 ms. Each frame feeds
        // onAnimationUpdate.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(this::onAnimationUpdate);
        animator.start();
    }

    // Moves the angle back towards the 315 degree rest position
    public final void onAnimationUpdate(ValueAnimator animation) {
        float time = (float) animation.getAnimatedValue();
        // Each frame steps from the current angle, which earlier frames already moved, and at time
        // 1 it lands exactly on 315.
        float distance = 315 - angle;
        if (Math.abs(distance) > 180) {
            // Takes the shorter way round. For example, an angle of 90 gives 225, which becomes
            // -135, so the angle moves down through 0 to 315.
            distance = distance > 0 ? distance - 360 : distance + 360;
        }
        setAngle(normalizeAngle(angle + distance * time));

    }

    public final int getMainColor() {
        // Dark mode uses a smaller alpha byte over the same light gray.
        return darkMode ? 0x38EBEBEB : 0x4CEBEBEB;
    }

    public final int getSecondaryColor() {
        return darkMode ? 0x38FFFFFF : 0x4CFFFFFF;
    }

    // ARGB int to {r, g, b, a} in the range 0..1
    public final float[] colorToFloats(int color) {
        // For example, 0x33FFFFFF gives {1, 1, 1, 0.2}, since 0x33 is 51 and 51 / 255 = 0.2.
        return new float[] {
                ((color >> 16) & 0xff) / 255f,
                ((color >> 8) & 0xff) / 255f,
                (color & 0xff) / 255f,
                ((color >> 24) & 0xff) / 255f
        };
    }

    public final void refreshLayers() {
        // Each step guards its own layer: the gradient by its mode, the shadow by its presets, and
        // the outline by a null check, so a partly configured effect still refreshes.
        updateGradientPath();
        if (shadowParams != null) {
            updateShadowMesh(shadowParams.getColor(), shadowParams.getWidth());
        }
        updateOutlineMesh();
    }
}
