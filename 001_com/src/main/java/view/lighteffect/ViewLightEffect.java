/*
 * Attaches system light effects to a View, either a border highlight or a trail stroke plus an
 * ambient light, and relays later settings to whichever effects exist. create() keeps the view
 * only through a weak reference, builds a per-instance id from a static counter and starts at 60
 * fps. Every setter goes through a with* helper that runs the action only when its reference is
 * set, the global ExpressData switch is enabled and the referent is still alive, so settings made
 * before an effect is added are dropped. Draw orders must be set before the add calls, because the
 * create methods read them when attaching.
 */
package view.lighteffect;

import android.graphics.MaskFilter;
import android.graphics.RenderNode;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.vivo.systemlighteffect.ambientlight.AmbientLightEffect;
import com.vivo.systemlighteffect.base.BaseInnerLightEffect;
import com.vivo.systemlighteffect.base.BaseOuterGrowEffect;
import com.vivo.systemlighteffect.base.BaseSurfaceLightEffect;
import com.vivo.systemlighteffect.meshgradient.BorderHighLightEffect;
import com.vivo.systemlighteffect.meshgradient.v2.TrailInnerStrokeEffect;

import effect.EffectState;

import app.canvas.CanvasEffect;
import app.canvas.EffectBinder;

import log.AppLog;
import common.ExpressData;
import common.SuperXPoolImpl;

import java.lang.ref.WeakReference;
import java.util.function.Consumer;

import vibrancy.AmbientLightSupport;
import vibrancy.CoreCache;
import app.vibrancy.VibrancyUtils;

/**
 * 为View挂载系统光效，并把各项设置转发给已创建的光效
 */
public class ViewLightEffect {

    /**
     * The view is held weakly, so this holder never keeps it alive. Once it is collected, every
     * withView call, and with it every add and draw-order call, does nothing.
     */
    public WeakReference<View> viewRef;

    /**
     * Within this class only createBorderEffect, createTrailEffect and createAmbientEffect assign
     * effect references. A non-null reference doubles as the "already added" flag, so a repeated
     * add call does not attach a second effect, even after the referent has been collected.
     */
    public WeakReference<BaseSurfaceLightEffect> surfaceEffectRef;
    public WeakReference<BaseInnerLightEffect> innerEffectRef;
    public WeakReference<BaseOuterGrowEffect> outerEffectRef;
    public WeakReference<BorderHighLightEffect> borderEffectRef;
    public WeakReference<TrailInnerStrokeEffect> trailEffectRef;
    public WeakReference<AmbientLightEffect> ambientEffectRef;
    /**
     * Frame-rate state shared by every renderer attached through setupRenderer. It is created on
     * the first attach, and setFps pushes later rates into it.
     */
    public WeakReference<EffectState> frameRateRef = null;

    //配置信息
    public int fps = 0;

    /**
     * applyDrawOrder maps effect type 0 to orderSurface, 1 to orderInner and 2 to orderOuter,
     * which is not the order in which these fields are declared.
     */
    public int orderSurface = 0;
    public int orderOuter = 2;
    public int orderInner = 3;

    // Draw order for border highlight effect
    public int borderStyle = 2;
    // Draw order for ambient light effect
    public int ambientStyle = 1;

    /**
     * Static and incremented by each create() call, so it only gives successive holders different
     * id suffixes. It is never reset.
     */
    public static int instanceCount = 0;
    public int unusedFlag = 1;

    /**
     * Set by applyDrawOrder for effect type 5. The trail effect is attached with borderStyle
     * instead.
     */
    public int drawOrderTrail = 1;

    public WeakReference<RenderNode.PositionUpdateListener> positionListenerRef = null;
    public final int[] location = new int[2];

    /**
     * The static apply, show and hide helpers each make one call on the given effect, and the
     * instance setters use them as lambda bodies inside the with* guards.
     */
    public static void applySurfaceFps(int fps, BaseSurfaceLightEffect baseSurfaceLightEffect) {
        baseSurfaceLightEffect.setFps(fps);
    }

    public static void applyBorderVibrancy(View view, boolean supportVibrancy, int mode, int type, BorderHighLightEffect borderHighLightEffect) {
        borderHighLightEffect.setVibrancy(view, supportVibrancy, mode, type);
    }

    public static void applyTrailVibrancy(boolean supportVibrancy, int type, View view, int mode, TrailInnerStrokeEffect trailInnerStrokeEffect) {
        // Folds the two inputs into one level. supportVibrancy false gives 0 whatever the type.
        // True with type 0 gives 1, and true with any other type gives 2. enableBorderVibrancy
        // passes type 0, so turning it on there yields level 1.
        trailInnerStrokeEffect.onOrientationChanged(view, mode, supportVibrancy ? type == 0 ? 1 : 2 : 0);
    }

    public static void hideTrail(TrailInnerStrokeEffect trailInnerStrokeEffect) {
        trailInnerStrokeEffect.setVisible(false);
    }

    public static void applyBorderShape(int shapeType, int edgeConfig, int innerConfig, int gradientConfig, BorderHighLightEffect borderHighLightEffect) {
        borderHighLightEffect.setShapeType(shapeType, edgeConfig, innerConfig, gradientConfig);
    }

    public static void applyInnerFps(int fps, BaseInnerLightEffect baseInnerLightEffect) {
        baseInnerLightEffect.setFps(fps);
    }

    public static void applyAmbientAlpha(int type, float alpha, AmbientLightEffect ambientLightEffect) {
        ambientLightEffect.setAlpha(type, alpha);
    }

    public static void hideBorder(BorderHighLightEffect borderHighLightEffect) {
        borderHighLightEffect.setVisible(false);
    }

    public static void applyAmbientGradient(int color, float saturation, float brightness, float bloomFactor, AmbientLightEffect ambientLightEffect) {
        ambientLightEffect.setColor(color, saturation, brightness, bloomFactor);
    }

    public static void applyBorderGradientColors(int startColor, int endColor, BorderHighLightEffect borderHighLightEffect) {
        borderHighLightEffect.setGradientColors(startColor, endColor);
    }

    public static void applyOuterFps(int fps, BaseOuterGrowEffect baseOuterGrowEffect) {
        baseOuterGrowEffect.setFps(fps);
    }

    public static void applyBorderFps(int fps, BorderHighLightEffect borderHighLightEffect) {
        borderHighLightEffect.setFps(fps);
    }

    public static void applyBorderBlur(MaskFilter maskFilter, BorderHighLightEffect borderHighLightEffect) {
        borderHighLightEffect.setInnerBlur(maskFilter);
    }

    public static void applyAmbientStops(int type, int[] colors, float[] positions, float[] values, AmbientLightEffect ambientLightEffect) {
        ambientLightEffect.setGradient(type, colors, positions, values);
    }

    public static void applyBorderInnerAlpha(int alpha, BorderHighLightEffect borderHighLightEffect) {
        borderHighLightEffect.setInnerAlpha(alpha);
    }

    public static void showBorder(BorderHighLightEffect borderHighLightEffect) {
        borderHighLightEffect.setVisible(true);
    }

    public static void showTrail(TrailInnerStrokeEffect trailInnerStrokeEffect) {
        trailInnerStrokeEffect.setVisible(true);
    }

    public static void applyTrailInnerAlpha(int alpha, TrailInnerStrokeEffect trailInnerStrokeEffect) {
        // Converts the 0–255 alpha to a fraction for layer 0. For example, 255 becomes 1.0 and 128
        // becomes about 0.502.
        trailInnerStrokeEffect.setLayerValue(alpha / 255f, 0);
    }

    public static void applyTrailShape(int shapeType, int edgeConfig, int innerConfig, int gradientConfig, TrailInnerStrokeEffect trailInnerStrokeEffect) {
        trailInnerStrokeEffect.configure(shapeType, edgeConfig, innerConfig, gradientConfig);
    }

    public static void applyBorderInnerColor(int color, BorderHighLightEffect borderHighLightEffect) {
        borderHighLightEffect.setInnerColor(color);
    }

    public static void applyTrailInnerColor(int color, TrailInnerStrokeEffect trailInnerStrokeEffect) {
        // Color and width (applyTrailInnerWidth) go to layer 1, while alpha goes to layer 0.
        trailInnerStrokeEffect.setLayerColor(color, 1);
    }

    public static void applyBorderInnerWidth(float width, BorderHighLightEffect borderHighLightEffect) {
        borderHighLightEffect.setInnerWidth(width);
    }

    public static void applyTrailInnerWidth(float width, TrailInnerStrokeEffect trailInnerStrokeEffect) {
        trailInnerStrokeEffect.setLayerParam(width, 1);
    }

    public static void applyAmbientParams(int type, float first, float second, float third, float fourth, float fifth, AmbientLightEffect ambientLightEffect) {
        ambientLightEffect.setParams(type, first, second, third, fourth, fifth);
    }

    public static void applyBorderClipPath(boolean isClip, BorderHighLightEffect borderHighLightEffect) {
        borderHighLightEffect.setClipPath(isClip);
    }

    public String effectId = null;
    public int version = -1;

    /**
     * All three conditions must hold for the action to run: the reference was assigned,
     * ExpressData reports enabled, and the view has not been collected. Otherwise the call is
     * silently skipped and the caller is not told.
     */
    public final void withView(Consumer<View> action) {
        if (viewRef != null && ExpressData.getInstance().isEnabled()) {
            View target = viewRef.get();
            if (target != null) {
                action.accept(target);
            }
        }
    }

    /**
     * Same guard as withView. When it fails, a setter call leaves the effect unchanged and nothing
     * records the value for later.
     */
    public final void withSurface(Consumer<BaseSurfaceLightEffect> action) {
        if (surfaceEffectRef != null && ExpressData.getInstance().isEnabled()) {
            BaseSurfaceLightEffect target = surfaceEffectRef.get();
            if (target != null) {
                action.accept(target);
            }
        }
    }

    public final void withInner(Consumer<BaseInnerLightEffect> action) {
        if (innerEffectRef != null && ExpressData.getInstance().isEnabled()) {
            BaseInnerLightEffect target = innerEffectRef.get();
            if (target != null) {
                action.accept(target);
            }
        }
    }

    public final void withOuterGrow(Consumer<BaseOuterGrowEffect> action) {
        if (outerEffectRef != null && ExpressData.getInstance().isEnabled()) {
            BaseOuterGrowEffect target = outerEffectRef.get();
            if (target != null) {
                action.accept(target);
            }
        }
    }

    public final void withBorder(Consumer<BorderHighLightEffect> action) {
        if (borderEffectRef != null && ExpressData.getInstance().isEnabled()) {
            BorderHighLightEffect target = borderEffectRef.get();
            if (target != null) {
                action.accept(target);
            }
        }
    }

    public final void withTrail(Consumer<TrailInnerStrokeEffect> action) {
        if (trailEffectRef != null && ExpressData.getInstance().isEnabled()) {
            TrailInnerStrokeEffect target = trailEffectRef.get();
            if (target != null) {
                action.accept(target);
            }
        }
    }

    public final void withAmbient(Consumer<AmbientLightEffect> action) {
        if (ambientEffectRef != null && ExpressData.getInstance().isEnabled()) {
            AmbientLightEffect target = ambientEffectRef.get();
            if (target != null) {
                action.accept(target);
            }
        }
    }

    /**
     * The pool is initialised from the view's context before anything else. For a FrameLayout
     * created while the counter is 0, the id is "[LightEffect]FrameLayout0". The setFps(60) here
     * reaches no effect, because none exists yet. It only stores 60 in fps, which setupRenderer
     * reads later.
     */
    public static ViewLightEffect create(@NonNull View view) {
        SuperXPoolImpl.init(view.getContext());
        ViewLightEffect builder = new ViewLightEffect();
        builder.viewRef = new WeakReference<>(view);
        builder.effectId = "[LightEffect]" + view.getClass().getSimpleName() + (instanceCount++);
        AppLog.debug("ViewEffect", "builder id:" + builder.effectId);
        builder.setFps(60);
        return builder;
    }

    /**
     * The order is the shared frame state first, then the fps field (so renderers attached later
     * start at this rate), then direct calls on the surface, inner, border and outer effects. The
     * trail gets no direct call here. It only holds the shared frame state passed to it in
     * setupRenderer.
     */
    public ViewLightEffect setFps(int fps) {
        AppLog.debug("ViewEffect", "setFPS fps:" + fps + " id:" + effectId);
        if (this.frameRateRef != null) {
            EffectState frameRate = this.frameRateRef.get();
            if (frameRate != null) {
                frameRate.setFps(fps);
            }
        }
        this.fps = fps;
        withSurface((effect) -> applySurfaceFps(fps, effect));
        withInner((effect) -> applyInnerFps(fps, effect));
        withBorder((effect) -> applyBorderFps(fps, effect));
        withOuterGrow((effect) -> applyOuterFps(fps, effect));
        return this;
    }

    /**
     * Only records the value; effects already attached are not re-attached. borderStyle and
     * ambientStyle take effect for effects created afterwards, and ambientStyle is also read each
     * time ambient vibrancy is set or cleared. If the view is gone or effects are disabled,
     * nothing is recorded.
     */
    public ViewLightEffect setEffectDrawOrder(int effectType, int drawOrder) {
        AppLog.debug("ViewEffect", "setEffectDrawOrder effectType:" + effectType + " drawOrder:" + drawOrder + " id:" + effectId);
        withView((view) -> applyDrawOrder(effectType, drawOrder, view));
        return this;
    }

    public final void applyDrawOrder(int effectType, int drawOrder, View view) {
        // Effect types outside 0–5 are ignored. For example, (3, 5) sets borderStyle to 5, which
        // both the border and the trail effect use when attached.
        switch (effectType) {
            case 0:
                this.orderSurface = drawOrder;
                break;
            case 1:
                this.orderInner = drawOrder;
                break;
            case 2:
                this.orderOuter = drawOrder;
                break;
            case 3:
                this.borderStyle = drawOrder;
                break;
            case 4:
                this.ambientStyle = drawOrder;
                break;
            case 5:
                this.drawOrderTrail = drawOrder;
                break;
        }
    }

    public ViewLightEffect setAmbientColor(int color, float saturation, float brightness, float bloomFactor) {
        withAmbient((effect) -> applyAmbientGradient(color, saturation, brightness, bloomFactor, effect));
        return this;
    }

    /**
     * The version is read once, with -1 meaning not yet read, and then cached, so later calls pick
     * the same branch. Version 1 creates the border effect, version 2 creates the trail effect,
     * and any other value adds nothing. An unsupported core returns before the version is read.
     */
    public ViewLightEffect addBorderHighLight() {
        if (!CoreCache.isSupported()) {
            return this;
        }
        if (this.version == -1) {
            this.version = CoreCache.getVersion();
        }
        AppLog.debug("ViewEffect", "addBorderHL id:" + effectId + ", Version:" + this.version);
        int i = this.version;
        if (1 == i) {
            withView((view) -> createBorderEffect(view));
        } else if (2 == i) {
            withView((view) -> createTrailEffect(view));
        }
        return this;
    }

    /**
     * Show and hide target both kinds of effect. Only the one that addBorderHighLight created is
     * found, and the other guard simply skips.
     */
    public ViewLightEffect showBorderHighLight() {
        AppLog.debug("ViewEffect", "showBorderHL id:" + effectId);
        withBorder((effect) -> showBorder(effect));
        withTrail((effect) -> showTrail(effect));
        return this;
    }

    public ViewLightEffect hideBorderHighLight() {
        AppLog.debug("ViewEffect", "hideBorderHL id:" + effectId);
        withBorder((effect) -> hideBorder(effect));
        withTrail((effect) -> hideTrail(effect));
        return this;
    }

    /**
     * The same four values go to whichever effect exists: setShapeType on the border, configure on
     * the trail.
     */
    public ViewLightEffect setBorderShapeType(int shapeType, int edgeConfig, int innerConfig, int gradientConfig) {
        AppLog.debug("ViewEffect", "setBorderHLShapeType id:" + effectId + " shapeType: " + shapeType + " edgeConfig:" + edgeConfig + " innerConfig:" + innerConfig + " gradientConfig:" + gradientConfig);
        withBorder((effect) -> applyBorderShape(shapeType, edgeConfig, innerConfig, gradientConfig, effect));
        withTrail((effect) -> applyTrailShape(shapeType, edgeConfig, innerConfig, gradientConfig, effect));
        return this;
    }

    @Deprecated
    public ViewLightEffect setBorderGradientColors(@ColorInt int startColor, @ColorInt int endColor) {
        AppLog.debug("ViewEffect", "setBorderHLGradientColor id:" + effectId);
        withBorder((effect) -> applyBorderGradientColors(startColor, endColor, effect));
        return this;
    }

    /**
     * Fixes type to 0, which makes the trail level 1 when supportVibrancy is true.
     */
    public ViewLightEffect enableBorderVibrancy(boolean supportVibrancy, int mode) {
        AppLog.debug("ViewEffect", "enableBorderLightVibrancy supportVibrancy:" + supportVibrancy + " id:" + effectId);
        enableBorderVibrancyInternal(supportVibrancy, mode, 0);
        return this;
    }

    /**
     * The border receives the raw 0–255 value, and the trail receives it divided by 255.
     */
    public ViewLightEffect setBorderInnerAlpha(@IntRange(from = 0, to = 255) int alpha) {
        AppLog.debug("ViewEffect", "setBorderHLInnerAlpha id:" + effectId);
        withBorder((effect) -> applyBorderInnerAlpha(alpha, effect));
        withTrail((effect) -> applyTrailInnerAlpha(alpha, effect));
        return this;
    }

    public ViewLightEffect setBorderInnerColor(int color) {
        AppLog.debug("ViewEffect", "setBorderHLInnerColor id:" + effectId);
        withBorder((effect) -> applyBorderInnerColor(color, effect));
        withTrail((effect) -> applyTrailInnerColor(color, effect));
        return this;
    }

    public ViewLightEffect setBorderInnerWidth(float width) {
        AppLog.debug("ViewEffect", "setBorderHLInnerWidth width:" + width + " id:" + effectId);
        withBorder((effect) -> applyBorderInnerWidth(width, effect));
        withTrail((effect) -> applyTrailInnerWidth(width, effect));
        return this;
    }

    /**
     * highlight is passed on as the boolean argument of EffectBinder.attachWithClip when the
     * ambient effect is created.
     */
    public ViewLightEffect addAmbientLight() {
        return addAmbientLightWithMode(false);
    }

    public ViewLightEffect addAmbientLightWithMode(boolean highlight) {
        AppLog.debug("ViewEffect", "addAmbientLight id:" + effectId);
        withView((view) -> createAmbientEffect(highlight, view));
        return this;
    }

    /**
     * Vibrancy is refreshed using the ambientStyle field before the new style is applied, so
     * refreshAmbient reads the effect's previous getStyle(). The style argument is not stored in
     * ambientStyle.
     */
    public ViewLightEffect setAmbientStyle(int style) {
        withAmbient((effect) -> refreshAmbientLight(style, effect));
        return this;
    }

    /**
     * The mode reaches the effect together with a callback; see bindAmbientRefresh.
     */
    public ViewLightEffect setAmbientMode(int mode) {
        withAmbient((effect) -> bindAmbientRefresh(mode, effect));
        return this;
    }

    public ViewLightEffect setAmbientParams(int type, float first, float second, float third, float fourth, float fifth) {
        withAmbient((effect) -> applyAmbientParams(type, first, second, third, fourth, fifth, effect));
        return this;
    }

    public ViewLightEffect setAmbientGradient(int type, int[] colors, float[] positions, float[] values) {
        withAmbient((effect) -> applyAmbientStops(type, colors, positions, values, effect));
        return this;
    }

    public ViewLightEffect setAmbientAlpha(int type, float alpha) {
        withAmbient((effect) -> applyAmbientAlpha(type, alpha, effect));
        return this;
    }

    public ViewLightEffect setBorderInnerBlur(MaskFilter blurMaskFilter) {
        AppLog.debug("ViewEffect", "setBorderHLInnerBlurMaskFilter id:" + effectId);
        withBorder((effect) -> applyBorderBlur(blurMaskFilter, effect));
        return this;
    }

    public ViewLightEffect setBorderClipPath(boolean openClip) {
        AppLog.debug("ViewEffect", "setBorderHLOpenClipPath id:" + effectId);
        withBorder((effect) -> applyBorderClipPath(openClip, effect));
        return this;
    }

    /**
     * Needs the view to still be reachable even though it only configures the effect. If the view
     * was collected, no frame state or fps is set.
     */
    public final ViewLightEffect attachRenderer(@NonNull CanvasEffect effect) {
        withView((view) -> setupRenderer(effect, view));
        return this;
    }


    /**
     * Returns before touching any effect when ExpressData reports vibrancy support as 0, and logs
     * an error. Otherwise the same settings go to both the border and the trail, and only the one
     * that exists applies them.
     */
    public ViewLightEffect enableBorderVibrancyInternal(boolean supportVibrancy, int mode, int type) {
        AppLog.debug("ViewEffect", "enableBorderLightVibrancy2 supportVibrancy:" + supportVibrancy + " id:" + effectId);
        if (ExpressData.getInstance().getVibrancySupport() == 0) {
            AppLog.error("ViewEffect", "enableBorderLightVibrancy: 当前设备不支持透彩色");
            return this;
        }
        // Two separate withView calls, so each re-checks the view and the enabled switch on its
        // own.
        withView((view) -> applyBorderVibrancyMode(supportVibrancy, mode, type, view));
        withView((view) -> applyTrailVibrancyMode(supportVibrancy, type, mode, view));
        return this;
    }

    public final void applyBorderVibrancyMode(boolean supportVibrancy, int mode, int type, View view) {
        withBorder((effect) -> applyBorderVibrancy(view, supportVibrancy, mode, type, effect));
    }

    public final void applyTrailVibrancyMode(boolean supportVibrancy, int type, int mode, View view) {
        withTrail((effect) -> applyTrailVibrancy(supportVibrancy, type, view, mode, effect));
    }

    // 所有边框光效共用同一个帧率状态，首次挂载时创建
    public final void setupRenderer(CanvasEffect effect, View view) {
        // When frameRateRef is set but its referent has been collected, frameRate is null and no
        // new state is made, because the null check only covers the reference. The effect then
        // gets no frame state, though it still receives fps below. For example, the first attach
        // with fps 60 creates the state at 60, and a second effect reuses that same object.
        EffectState frameRate;
        if (this.frameRateRef == null) {
            frameRate = effect.createFrameState();
            frameRate.setFps(this.fps);
            this.frameRateRef = new WeakReference<>(frameRate);
        } else {
            frameRate = this.frameRateRef.get();
        }
        if (frameRate != null) {
            effect.setFrameState(frameRate);
        }
        effect.setFps(this.fps);
    }
    /**
     * The core support check is repeated here because this method is public and can be called
     * without going through addBorderHighLight. The id becomes effectId +
     * "#BorderHighLightEffect". The effect is attached at borderStyle and then wired to the shared
     * frame state.
     */
    public final void createBorderEffect(View view) {
        if (this.borderEffectRef == null) {
                if (CoreCache.isSupported()) {
                    BorderHighLightEffect effect = EffectBinder.attach(view, new BorderHighLightEffect(view.getContext()), borderStyle);
                    effect.setId(effectId + "#" + effect.getClass().getSimpleName());
                    this.borderEffectRef = new WeakReference<>(effect);
                    attachRenderer(effect);
                }
            }
    }
    /**
     * Unlike the border path, there is no support check here; the trail is attached with clipping
     * off at borderStyle. Its id ends in "#TrailInnerStrokeEffect".
     */
    public final void createTrailEffect(View view) {
        if (this.trailEffectRef == null) {
            TrailInnerStrokeEffect effect = EffectBinder.attachWithClip(view, new TrailInnerStrokeEffect(view.getContext()), borderStyle, false);
            effect.setId(effectId + "#" + effect.getClass().getSimpleName());
            this.trailEffectRef = new WeakReference<>(effect);
            attachRenderer(effect);
        }
    }

    /**
     * When ambient light is unsupported, the reference stays null, so a later add call checks
     * again. No renderer or frame state is attached to the ambient effect, and setFps never
     * reaches it.
     */
    public final void createAmbientEffect(boolean highlight, View view) {
        if (this.ambientEffectRef == null) {
            if (AmbientLightSupport.isSupported(view.getContext())) {
                AmbientLightEffect effect = EffectBinder.attachWithClip(view, new AmbientLightEffect(view.getContext()), ambientStyle, highlight);
                effect.setId(effectId + "#" + effect.getClass().getSimpleName());
                this.ambientEffectRef = new WeakReference<>(effect);
            } else {
                AppLog.debug("ViewEffect", "addAmbientLight: 当前环境不支持环境光 id:" + effectId);
            }
        }
    }

    /**
     * The callback keeps a strong reference to the effect. It clears vibrancy on the view only
     * when isVibrancyEnabled() returns true at the moment it fires.
     */
    public final void bindAmbientRefresh(int mode, AmbientLightEffect effect) {
        effect.setMode(mode, () -> updateAmbientView(effect));
    }

    /**
     * Goes through withView, so the clear also requires the view to be alive and effects to be
     * enabled when the callback fires.
     */
    public final void updateAmbientView(AmbientLightEffect effect) {
        if (effect.isVibrancyEnabled()) {
            withView((view) -> applyAmbientBlend(view));
        }
    }

    public final void applyAmbientBlend(View view) {
        // The content type is derived from ambientStyle at call time, so a setEffectDrawOrder(4,
        // …) made after the effect was added changes which content type is cleared.
        VibrancyUtils.clearVibrancyEffect(view, VibrancyUtils.mapContentType(this.ambientStyle), 1);
    }

    /**
     * The vibrancy refresh runs before setStyle on purpose in the shown order. Swapping the two
     * lines would make refreshAmbient pass the new style instead of the old one.
     */
    public final void refreshAmbientLight(int drawOrder, AmbientLightEffect effect) {
        withView((view) -> refreshAmbient(effect, view));
        effect.setStyle(drawOrder);
    }

    public final void refreshAmbient(AmbientLightEffect effect, View view) {
        if (effect.isVibrancyEnabled()) {
            // Passes the effect's current vibrancy level and style, plus the content type mapped
            // from ambientStyle. Nothing is set when vibrancy is off on the effect.
            VibrancyUtils.setVibrancyEffect(view, effect.getVibrancyLevel(),
                    VibrancyUtils.mapContentType(this.ambientStyle), 1, effect.getStyle());
        }
    }
}
