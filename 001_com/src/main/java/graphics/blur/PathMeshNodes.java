package graphics.blur;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import effect.EffectState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the system light-effect renderer's node tree: an effect is a list of nodes (paths
 * and triangle meshes) drawn in order with plain Canvas calls, at most fps times a second.
 */
public class PathMeshNodes {
    public final Context context;
    public final List<BaseNode> nodes = new CopyOnWriteArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public String id;
    public int width;
    public int height;
    public Runnable invalidateCallback;
    public EffectState frameState;
    public int fps = 60;
    public long lastRenderTime = 0;
    public boolean renderPending = false;

    public PathMeshNodes(Context context) {
        this.context = context;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void addNode(BaseNode node) {
        nodes.add(node);
    }

    public void setInvalidateCallback(Runnable callback) {
        this.invalidateCallback = callback;
    }

    /**
     * A frame state several effects can share, so one setFps reaches all of them.
     */
    public EffectState createFrameState() {
        return new FrameState();
    }

    public void setFrameState(EffectState state) {
        this.frameState = state;
    }

    public void setFps(int fps) {
        this.fps = fps;
        if (frameState != null) {
            frameState.setFps(fps);
        }
    }

    public int getFps() {
        return frameState instanceof FrameState ? ((FrameState) frameState).fps : fps;
    }

    /**
     * Asks the host to redraw, no more often than the frame rate allows; a request inside the
     * frame interval is delayed to its end (one pending request at a time).
     */
    public void requestRender() {
        int currentFps = getFps();
        long interval = currentFps > 0 ? 1000L / currentFps : 0;
        long wait = lastRenderTime + interval - SystemClock.uptimeMillis();
        if (wait <= 0) {
            invalidate();
            return;
        }
        synchronized (this) {
            if (renderPending) {
                return;
            }
            renderPending = true;
        }
        mainHandler.postDelayed(() -> {
            synchronized (this) {
                renderPending = false;
            }
            invalidate();
        }, wait);
    }

    public final void invalidate() {
        lastRenderTime = SystemClock.uptimeMillis();
        Runnable callback = invalidateCallback;
        if (callback != null) {
            callback.run();
        }
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        height = h;
    }

    public void onDraw(Canvas canvas) {
        for (BaseNode node : nodes) {
            if (!node.visible) {
                continue;
            }
            int save = canvas.save();
            canvas.translate(node.offsetX, node.offsetY);
            node.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    public static class FrameState implements EffectState {
        public volatile int fps = 60;

        @Override
        public void setFps(int fps) {
            this.fps = fps;
        }
    }

    /**
     * One drawing step of an effect, with its own paint and offset.
     */
    public abstract static class BaseNode {
        public final Paint paint;
        public float offsetX;
        public float offsetY;
        public boolean visible = true;

        public BaseNode(Paint paint) {
            this.paint = paint;
        }

        public Paint getPaint() {
            return paint;
        }

        public void setOffset(float x, float y) {
            offsetX = x;
            offsetY = y;
        }

        public String getNodeName() {
            return getClass().getSimpleName();
        }

        public abstract void draw(Canvas canvas);
    }

    /**
     * Draws a path with its paint, clipped to its size once one is set.
     */
    public static class PathNode extends BaseNode {
        public Path path;
        public int width;
        public int height;

        public PathNode(Paint paint) {
            super(paint);
        }

        public void setPath(Path path) {
            this.path = path;
        }

        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public void draw(Canvas canvas) {
            if (path == null) {
                return;
            }
            if (width > 0 && height > 0) {
                canvas.clipRect(0, 0, width, height);
            }
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Draws the path as a plain anti-aliased stroke without the paint's shader, for canvases the
     * shader can't be used on.
     */
    public static class FallbackNode extends PathNode {
        public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public FallbackNode(Paint paint) {
            super(paint);
            strokePaint.setStyle(Paint.Style.STROKE);
        }

        @Override
        public void draw(Canvas canvas) {
            if (path == null) {
                return;
            }
            strokePaint.setColor(paint.getColor());
            strokePaint.setStrokeWidth(Math.max(1f, paint.getStrokeWidth()));
            canvas.drawPath(path, strokePaint);
        }
    }

    /**
     * Draws a triangle mesh (vertex pairs x, y; indices three per triangle) with its paint; each
     * vertex's alpha scales the paint's color, and the texture coordinates feed the paint's shader.
     */
    public static class MeshNode extends BaseNode {
        public float[] vertices;
        public float[] texCoords;
        public short[] indices;
        public float[] alphas;
        public int[] colors;
        public float width;

        public MeshNode(Paint paint) {
            super(paint);
        }

        public void setVertices(float[] vertices) {
            this.vertices = vertices;
        }

        public void setTexCoords(float[] texCoords) {
            this.texCoords = texCoords;
        }

        public void setIndices(short[] indices) {
            this.indices = indices;
        }

        public void setAlpha(float[] alphas) {
            this.alphas = alphas;
        }

        /**
         * The band width the mesh was built with; a band under half a pixel is not drawn.
         */
        public void setWidth(float width) {
            this.width = width;
        }

        @Override
        public void draw(Canvas canvas) {
            float[] verts = vertices;
            if (verts == null || verts.length < 6 || (width > 0f && width < 0.5f)) {
                return;
            }
            int count = verts.length / 2;
            int[] vertexColors = colors;
            if (vertexColors == null && alphas != null && alphas.length >= count) {
                vertexColors = new int[count];
                // With a shader the vertex colors modulate it, so they keep white and carry only alpha
                int rgb = paint.getShader() != null ? 0x00FFFFFF : paint.getColor() & 0x00FFFFFF;
                int baseAlpha = paint.getColor() >>> 24;
                for (int i = 0; i < count; i++) {
                    int a = Math.round(baseAlpha * Math.max(0f, Math.min(1f, alphas[i])));
                    vertexColors[i] = (a << 24) | rgb;
                }
            }
            if (vertexColors != null && vertexColors.length < count) {
                vertexColors = null;
            }
            float[] texs = texCoords != null && texCoords.length >= verts.length ? texCoords : null;
            short[] idx = indices;
            canvas.drawVertices(idx == null ? Canvas.VertexMode.TRIANGLE_STRIP : Canvas.VertexMode.TRIANGLES,
                    verts.length, verts, 0, texs, 0, vertexColors, 0, idx, 0, idx == null ? 0 : idx.length, paint);
        }
    }
}
