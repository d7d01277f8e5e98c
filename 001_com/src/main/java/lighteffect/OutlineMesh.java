package lighteffect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import graphics.blur.PathMeshNodes;
import graphics.blur.PathSampler;

/**
 * Stands in for the system light-effect renderer's outline mesh: the band mesh of an outline,
 * colored per vertex with plain Canvas.drawVertices. Around the start angle (and, with two arcs,
 * around the end angle too) the band takes the main color, fading to the secondary color over
 * rotateL turns one way and rotateR turns the other; angles are turns (0..1) around the mesh's
 * center moved by the position offset, clockwise on screen.
 */
public class OutlineMesh extends PathMeshNodes.MeshNode {
    public float[] mainColor;
    public float[] secondaryColor;
    public float progress = 1f;
    public float opacity = 1f;
    public float angleStart = 0f;
    public float angleEnd = 0.5f;
    public float rotateL = 0.25f;
    public float rotateR = 0.25f;
    public float positionX;
    public float positionY;
    public int meshWidth;
    public int meshHeight;
    public int arcCount = 1;

    public OutlineMesh(Context context, float[] mainColor) {
        super(new Paint(Paint.ANTI_ALIAS_FLAG));
        this.mainColor = mainColor;
        this.secondaryColor = mainColor;
    }

    public void setMainColor(float[] rgba) {
        mainColor = rgba;
    }

    public void setSecondaryColor(float[] rgba) {
        secondaryColor = rgba;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public void setAngleRange(float start, float end) {
        angleStart = start;
        angleEnd = end;
    }

    public void setRotateAngles(float left, float right) {
        rotateL = left;
        rotateR = right;
    }

    public void setPositionOffset(float x, float y) {
        positionX = x;
        positionY = y;
    }

    public void setSize(int width, int height) {
        meshWidth = width;
        meshHeight = height;
    }

    public void setPath(PathSampler sampler) {
        setVertices(sampler.getVertices());
        setIndices(sampler.getIndices());
        setAlpha(sampler.getAlpha());
        setWidth(sampler.getWidth());
    }

    /**
     * arcCount 2 also lights the arc around the end angle; effect mode 0 hides the outline.
     */
    public void configure(int arcCount, int effectMode) {
        this.arcCount = arcCount;
        this.visible = effectMode != 0;
    }

    @Override
    public void draw(Canvas canvas) {
        float[] verts = vertices;
        if (verts == null) {
            return;
        }
        int count = verts.length / 2;
        int[] vertexColors = new int[count];
        float cx = meshWidth / 2f + positionX;
        float cy = meshHeight / 2f + positionY;
        for (int i = 0; i < count; i++) {
            float turn = (float) (Math.toDegrees(Math.atan2(verts[i * 2 + 1] - cy, verts[i * 2] - cx)) / 360.0);
            float lit = arcLight(turn, angleStart);
            if (arcCount > 1) {
                lit = Math.max(lit, arcLight(turn, angleEnd));
            }
            lit *= Math.max(0f, Math.min(1f, progress));
            float vertexAlpha = alphas != null && i < alphas.length ? alphas[i] : 1f;
            float a = mix(secondaryColor[3], mainColor[3], lit) * opacity * vertexAlpha;
            vertexColors[i] = argb(a, mix(secondaryColor[0], mainColor[0], lit),
                    mix(secondaryColor[1], mainColor[1], lit), mix(secondaryColor[2], mainColor[2], lit));
        }
        colors = vertexColors;
        super.draw(canvas);
    }

    // 1 at the arc's center, falling to 0 at its end on either side
    public final float arcLight(float turn, float center) {
        float d = turn - center;
        d -= (float) Math.floor(d + 0.5f);
        float half = d < 0 ? rotateL : rotateR;
        return half > 0 ? Math.max(0f, 1f - Math.abs(d) / half) : 0f;
    }

    public static float mix(float from, float to, float t) {
        return from + (to - from) * t;
    }

    public static int argb(float a, float r, float g, float b) {
        return (clamp(a) << 24) | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
    }

    private static int clamp(float channel) {
        return Math.round(Math.max(0f, Math.min(1f, channel)) * 255f);
    }
}
