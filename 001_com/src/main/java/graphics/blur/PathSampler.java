package graphics.blur;

import android.graphics.PointF;

import java.util.List;

/**
 * Turns points sampled along an outline into a triangle mesh: a band of the given width lying
 * inside the outline (inset from it by the given distance), two vertices per point, with the
 * first pair repeated at the end of a closed outline. Texture
 * coordinates run 0..1 along the outline and 0 (outer edge) to 1 (inner edge) across it; the
 * vertex alpha fades from 1 at the outer edge to 0 at the inner one. Outlines are taken to run
 * clockwise on screen, so the inside lies to the right of the direction of travel.
 */
public class PathSampler {
    // Keeps the vertex count within the short indices
    private static final int MAX_POINTS = 8000;

    public float[] vertices;
    public float[] texCoords;
    public short[] indices;
    public float[] alpha;
    public float width;

    public void sample(List<PointF> points, float width, float inset, boolean closed) {
        this.width = width;
        int total = points == null ? 0 : points.size();
        if (total < 2) {
            vertices = null;
            texCoords = null;
            indices = null;
            alpha = null;
            return;
        }
        int step = (total + MAX_POINTS - 1) / MAX_POINTS;
        int n = (total + step - 1) / step;
        PointF[] p = new PointF[n];
        for (int i = 0; i < n; i++) {
            p[i] = points.get(Math.min(i * step, total - 1));
        }
        float[] along = new float[n];
        for (int i = 1; i < n; i++) {
            along[i] = along[i - 1] + (float) Math.hypot(p[i].x - p[i - 1].x, p[i].y - p[i - 1].y);
        }
        float length = Math.max(closed
                ? along[n - 1] + (float) Math.hypot(p[0].x - p[n - 1].x, p[0].y - p[n - 1].y)
                : along[n - 1], 1f);
        int m = closed ? n + 1 : n;
        float[] verts = new float[m * 4];
        float[] texs = new float[m * 4];
        float[] alphas = new float[m * 2];
        for (int i = 0; i < n; i++) {
            PointF prev = p[i > 0 ? i - 1 : (closed ? n - 1 : 0)];
            PointF next = p[i < n - 1 ? i + 1 : (closed ? 0 : n - 1)];
            float tx = next.x - prev.x;
            float ty = next.y - prev.y;
            float len = (float) Math.hypot(tx, ty);
            float nx = len > 0 ? -ty / len : 0f;
            float ny = len > 0 ? tx / len : 0f;
            verts[i * 4] = p[i].x + nx * inset;
            verts[i * 4 + 1] = p[i].y + ny * inset;
            verts[i * 4 + 2] = p[i].x + nx * (inset + width);
            verts[i * 4 + 3] = p[i].y + ny * (inset + width);
            float u = along[i] / length;
            texs[i * 4] = u;
            texs[i * 4 + 1] = 0f;
            texs[i * 4 + 2] = u;
            texs[i * 4 + 3] = 1f;
            alphas[i * 2] = 1f;
            alphas[i * 2 + 1] = 0f;
        }
        if (closed) {
            System.arraycopy(verts, 0, verts, n * 4, 4);
            texs[n * 4] = 1f;
            texs[n * 4 + 1] = 0f;
            texs[n * 4 + 2] = 1f;
            texs[n * 4 + 3] = 1f;
            alphas[n * 2] = 1f;
            alphas[n * 2 + 1] = 0f;
        }
        int segments = closed ? n : n - 1;
        short[] idx = new short[segments * 6];
        for (int i = 0; i < segments; i++) {
            int a = i * 2;
            int b = (i + 1) * 2;
            idx[i * 6] = (short) a;
            idx[i * 6 + 1] = (short) (a + 1);
            idx[i * 6 + 2] = (short) b;
            idx[i * 6 + 3] = (short) (a + 1);
            idx[i * 6 + 4] = (short) (b + 1);
            idx[i * 6 + 5] = (short) b;
        }
        vertices = verts;
        texCoords = texs;
        indices = idx;
        alpha = alphas;
    }

    public float[] getVertices() {
        return vertices;
    }

    public float[] getTexCoords() {
        return texCoords;
    }

    public short[] getIndices() {
        return indices;
    }

    public float[] getAlpha() {
        return alpha;
    }

    public float getWidth() {
        return width;
    }
}
