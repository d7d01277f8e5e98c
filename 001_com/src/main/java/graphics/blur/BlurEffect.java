/*
 * Builds a two-pass blur from RenderNodes. Content drawn by a callback is recorded into a
 * horizontal node whose RenderEffect runs the horizontal shader. That node is then drawn into a
 * vertical node running the vertical shader, and the vertical node is returned for the caller to
 * draw. Sizes, offsets and rects are divided by scale, so recording happens at reduced resolution.
 * When the kernel API flag is off, both shaders are pass-throughs, so no blur is applied. The
 * radius and size setters rebuild the effects, recording builds them lazily if none exist, and
 * setSize must run first or the nodes get zero size.
 */
package graphics.blur;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.RuntimeShader;
import android.os.SystemClock;

import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.RenderNodeFactory;

import util.BlurFeatureFlags;
import app.calendar2.ReflectUtils2;

import java.lang.reflect.Method;

/**
 * RuntimeShader模糊效果封装工具类
 */
public class BlurEffect {
    public final RuntimeShader horizontalShader;
    public final RuntimeShader verticalShader;
    public RenderEffect horizontalEffect;
    public RenderEffect verticalEffect;
    public final RenderNode horizontalNode;
    public final RenderNode verticalNode;
    /**
     * Divisor applied to every size and position. For example, scale 2 turns a width of 1080 into
     * a node width of 540.
     */
    public float scale = 1;
    /**
     * Unscaled size stored by setSize; both stay 0 until it is called.
     */
    public float width;
    public float height;
    public long lastUpdateTime;  // 记录上次更新时间
    /**
     * Unscaled offset that only recordBlurNode applies; the rect variant ignores it.
     */
    public float offsetX;
    public float offsetY;
    public final BlurShaderHelper helper;

    /**
     * Handed to every DrawCallback; it carries the constructor's shader when one was given.
     */
    public final Paint paint = new Paint();

    public interface DrawCallback {
        /**
         * 需要使用用户自定义绘制内容
         * @param canvas
         * @param paint
         */
        void draw(Canvas canvas, Paint paint);
    }

    public BlurEffect(float scale) {
        this(null, null, scale);
    }

    /**
     * The shader is put on the paint only when non-null. The kernel flag picks the helper's real
     * blur shaders or the pass-through ones below.
     */
    public BlurEffect(Context context, RuntimeShader shader, float scale) {
        if (shader != null) {
            paint.setShader(shader);
        }
        helper = new BlurShaderHelper();
        if (BlurFeatureFlags.KERNEL_API_SUPPORTED) {
            verticalShader = helper.getVerticalShader();
            horizontalShader = helper.getHorizontalShader();
        } else {
            // Declares the same uniform names, with arrays sized by MAX_BLUR_RADIUS 100, but main
            // only samples inputShader, so the effect leaves content unchanged.
            verticalShader = com.torviria.core.utils.RuntimeShaderFactory.create("uniform shader inputShader;\n" +
                    "uniform int radius;\n" +
                    "const int MAX_BLUR_RADIUS = 100;\n" +
                    "uniform float2 texSize;\n" +
                    "uniform float offset[MAX_BLUR_RADIUS];\n" +
                    "uniform float weight[MAX_BLUR_RADIUS];\n\n" +
                    "float4 main(float2 fragCoord) {\n" +
                    "    return inputShader.eval(fragCoord);\n" +
                    "}\n");
            horizontalShader = com.torviria.core.utils.RuntimeShaderFactory.create("uniform shader inputShader;\n" +
                    "uniform int radius;\n" +
                    "const int MAX_BLUR_RADIUS = 100;\n" +
                    "uniform float2 texSize;\n" +
                    "uniform float offset[MAX_BLUR_RADIUS];\n" +
                    "uniform float weight[MAX_BLUR_RADIUS];\n\n" +
                    "float4 main(float2 fragCoord) {\n" +
                    "    return inputShader.eval(fragCoord);\n" +
                    "}\n");
        }
        horizontalNode = RenderNodeFactory.create("BlurRenderNode");
        verticalNode = RenderNodeFactory.create("BlurVRenderNode");
        this.scale = scale;
    }

    /**
     * Both effects name "inputShader" as the child that receives the node's recorded content. If
     * either shader is null, nothing is built and the effects stay as they were.
     */
    public final void updateRenderEffects() {
        if (verticalShader != null && horizontalShader != null) {
            horizontalEffect = RenderEffect.createRuntimeShaderEffect(horizontalShader, "inputShader");
            verticalEffect = RenderEffect.createRuntimeShaderEffect(verticalShader, "inputShader");
            horizontalNode.setRenderEffect(horizontalEffect);
            verticalNode.setRenderEffect(verticalEffect);
            lastUpdateTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Example: width 1080, height 600, scale 2 and offset (100,40) give a 540x300 horizontal node
     * at the origin and a vertical node at (50,20)-(590,320). Casts truncate the fractions.
     */
    public RenderNode recordBlurNode(DrawCallback callback) {
        int w = (int) (width / scale);
        int h = (int) (height / scale);
        int x = (int) (offsetX / scale);
        int y = (int) (offsetY / scale);
        // Effects are built lazily here when no setter has built them yet.
        if (horizontalEffect == null) {
            updateRenderEffects();
        }

        horizontalNode.setPosition(0, 0, w, h);
        Canvas origin = horizontalNode.beginRecording();
        // Passes 0 to setCanvasNightMode on each recording canvas before anything is drawn.
        VReflectionUtils.setCanvasNightMode(origin, 0);
        if (callback != null) {
            callback.draw(origin, paint);
        }
        horizontalNode.endRecording();

        verticalNode.setPosition(x, y, x + w, y + h);
        Canvas target = verticalNode.beginRecording();
        VReflectionUtils.setCanvasNightMode(target, 0);
        // The vertical effect's input is the horizontal node's blurred output, so the two passes
        // combine into one blur.
        target.drawRenderNode(horizontalNode);
        verticalNode.endRecording();
        return verticalNode;
    }

    /**
     * The rect is in unscaled coordinates. With scale 2, rect (200,100,600,300) gives a vertical
     * node at (100,50)-(300,150). The translate(-100,-50) then places only that region of the
     * full-size blurred content inside the 200x100 node.
     */
    public RenderNode recordBlurNodeInRect(RectF rect, DrawCallback callback) {
        int w = (int) (width / scale);
        int h = (int) (height / scale);

        int left = (int) (rect.left / scale);
        int right = (int) (rect.right / scale);
        int top = (int) (rect.top / scale);
        int bottom = (int) (rect.bottom / scale);
        if (horizontalEffect == null) {
            updateRenderEffects();
        }

        horizontalNode.setPosition(0, 0, w, h);

        Canvas origin = horizontalNode.beginRecording();
        VReflectionUtils.setCanvasNightMode(origin, 0);
        if (callback != null) {
            callback.draw(origin, paint);
        }
        horizontalNode.endRecording();

        verticalNode.setPosition(left, top, right, bottom);

        Canvas target = verticalNode.beginRecording();
        VReflectionUtils.setCanvasNightMode(target, 0);
        target.translate(-left, -top);
        target.drawRenderNode(horizontalNode);
        verticalNode.endRecording();
        return verticalNode;
    }

    /**
     * Hands the radius to the helper, then rebuilds both effects so the new value takes effect.
     */
    public void setRadius(float radius) {
        helper.setRadius(radius);
        updateRenderEffects();
    }

    /**
     * Only positive radii reach the helper, and only with the kernel flag on, but the effects are
     * rebuilt either way.
     */
    public void setHdrRadius(float radiusIn) {
        if (BlurFeatureFlags.KERNEL_API_SUPPORTED) {
            if (radiusIn >0){
                helper.setHdrRadius(radiusIn);
            }
        }
        updateRenderEffects();
    }

    /**
     * Looks up setHdrInfo(boolean,float) on each node by reflection. The horizontal node always
     * receives 1.0 and the vertical node receives hdr. Any lookup or invoke failure is ignored.
     */
    public void applyHdrInfo(float hdr) {
        if (horizontalNode != null) {
            try {
                Method setBlurHdrInfo = ReflectUtils2.findMethod(horizontalNode, "setHdrInfo", new Class[]{boolean.class, float.class});
                setBlurHdrInfo.setAccessible(true);
                setBlurHdrInfo.invoke(horizontalNode, true, 1.0F);
            } catch (Exception ignored) {

            }
        }
        if (verticalNode != null) {
            try {
                Method setHdrInfo = ReflectUtils2.findMethod(verticalNode, "setHdrInfo", new Class[]{boolean.class, float.class});
                setHdrInfo.setAccessible(true);
                setHdrInfo.invoke(verticalNode, true, hdr);
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Takes effect at the next recordBlurNode call and does not rebuild anything.
     */
    public void setOffset(float x, float y) {
        offsetX = x;
        offsetY = y;
    }

    /**
     * Passes alpha to the helper only; unlike the radius setters, it does not rebuild the effects.
     */
    public void setBlurAlpha(float alpha) {
        helper.setBlurAlpha(alpha);
    }

    /**
     * Stores the unscaled size. With the kernel flag on, the helper gets the scaled size, so
     * 1080x600 at scale 2 becomes 540x300.
     */
    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
        if (BlurFeatureFlags.KERNEL_API_SUPPORTED) {
            helper.setSize(width / scale, height / scale);
        }
        updateRenderEffects();
    }
}
