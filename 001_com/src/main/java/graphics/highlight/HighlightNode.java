/*
 * Draws a highlight outline for a path in one of three ways chosen at construction: a mesh rebuilt
 * by resampling the path on every draw, a plain path node, or a fallback node. In mesh mode
 * setPath must run before draw does anything, since it creates the mesh node together with its
 * paint and shader. After that, setAlpha (mode 1) and setStrokeWidth (mode 0) update the same
 * shader that setPath seeded.
 */
package graphics.highlight;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemProperties;

import app.vibrancy.PathUtils;
import com.vivo.assistant.permission.FeatureFlags;
import graphics.blur.PathMeshNodes;
import graphics.blur.PathSampler;
import shader.MeshShader;

import java.util.ArrayList;

@Deprecated
public class HighlightNode extends PathMeshNodes.BaseNode {
    public Path path;
    public float alpha;
    public float alphaScale;
    public float borderWidth;
    public MeshShader shader;
    /**
     * Returned by getNodeName; setPath switches it to drawHLPathNode, drawHLMeshNode0 or
     * drawHLMeshNode1 to match the node it creates.
     */
    public String nodeName = "drawHLPathNode";
    public PathMeshNodes.PathNode pathNode = null;
    public PathMeshNodes.MeshNode meshNode = null;
    public PathMeshNodes.FallbackNode fallbackNode = null;
    public boolean useMesh = false;
    /**
     * Selects the mesh variant: 0 samples with a fixed width of 20 and takes the shader value from
     * strokeWidth, 1 uses borderWidth and setAlpha; any other value creates and draws nothing in
     * mesh mode.
     */
    public int mode = 0;
    public final PathSampler pathSampler = new PathSampler();
    public float strokeWidth = 1.0f;

    public HighlightNode(Paint paint, boolean useMesh, int mode) {
        super(paint);
        this.alpha = 0.0f;
        this.alphaScale = 1.49f;
        this.borderWidth = 30.0f;
        this.useMesh = useMesh;
        this.mode = mode;
    }

    @Override // graphics.blur.PathMeshNodes.BaseNode
    public String getNodeName() {
        return this.nodeName;
    }

    @Override // graphics.blur.PathMeshNodes.BaseNode
    public void draw(Canvas canvas) {
        if (this.useMesh) {
            if (this.meshNode != null && this.path != null && this.mode == 0) {
                // Resampled on every draw, so the mesh follows any later change made to the Path
                // object held in path.
                ArrayList arrSamplePoints = PathUtils.samplePoints(this.path);
                this.pathSampler.sample(arrSamplePoints, 20.0f, 3.0f, true);
                this.meshNode.setVertices(this.pathSampler.getVertices());
                this.meshNode.setWidth(this.pathSampler.getWidth());
                this.meshNode.setAlpha(this.pathSampler.getAlpha());
                this.meshNode.draw(canvas);
                return;
            }
            if (this.meshNode != null && this.path != null && this.mode == 1) {
                ArrayList arrSamplePoints2 = PathUtils.samplePoints(this.path);
                // The border width can be overridden by a debug system property
                if (FeatureFlags.isEnabled()) {
                    this.borderWidth = SystemProperties.getInt("persist.debug.systemeffect.borderWidth", 30);
                }
                this.pathSampler.sample(arrSamplePoints2, this.borderWidth, 0.0f, true);
                this.meshNode.setVertices(this.pathSampler.getVertices());
                this.meshNode.setWidth(this.pathSampler.getWidth());
                this.meshNode.setAlpha(this.pathSampler.getAlpha());
                this.meshNode.draw(canvas);
                return;
            }
            // Reached in mesh mode before setPath has created meshNode, or when mode is neither 0
            // nor 1; nothing is drawn.
            return;
        }
        // Without mesh, the path node takes priority over the fallback node; setPath creates the
        // path node and clears fallbackNode.
        PathMeshNodes.PathNode pathNode = this.pathNode;
        if (pathNode != null) {
            pathNode.draw(canvas);
            return;
        }
        PathMeshNodes.FallbackNode fallbackNode = this.fallbackNode;
        if (fallbackNode != null) {
            fallbackNode.draw(canvas);
        }
    }

    public void setAlpha(int i) {
        if (this.mode == 1) {
            // Maps the 0–255 input to 0–1 and then scales it: 128 gives about 0.502, which the
            // default scale of 1.49 turns into about 0.748 on the shader. The debug property
            // replaces the scale with its value divided by 255. alpha is stored even when there is
            // no shader yet, so setPath can seed the shader with it later.
            this.alpha = i / 255.0f;
            if (this.shader != null) {
                if (FeatureFlags.isEnabled()) {
                    this.alphaScale = SystemProperties.getInt("persist.debug.systemeffect.alphaScale", 255) / 255.0f;
                }
                this.shader.setAlpha(this.alpha * this.alphaScale);
            }
        }
    }

    public void setStrokeWidth(float f) {
        if (this.mode == 0) {
            // Stored so that setPath can seed a shader created later; the value reaches the shader
            // through the shader's setAlpha call.
            this.strokeWidth = f;
            MeshShader meshShader = this.shader;
            if (meshShader != null) {
                meshShader.setAlpha(f);
            }
        }
    }

    public void setPath(Path path) {
        // Each call clears fallbackNode, so draw stops using it once setPath has run.
        this.fallbackNode = null;
        if (this.useMesh) {
            // The mesh node and its shader are built only on the first call; once meshNode exists,
            // later calls return without replacing path.
            if (this.meshNode == null && this.mode == 0) {
                Paint paint = new Paint();
                MeshShader meshShader = new MeshShader();
                this.shader = meshShader;
                meshShader.setAlpha(this.strokeWidth);
                paint.setShader(this.shader);
                this.meshNode = new PathMeshNodes.MeshNode(paint);
                this.path = path;
                this.nodeName = "drawHLMeshNode0";
                return;
            }
            if (this.meshNode == null && this.mode == 1) {
                Paint paint2 = new Paint();
                MeshShader meshShader2 = new MeshShader();
                this.shader = meshShader2;
                meshShader2.setAlpha(this.alpha * this.alphaScale);
                paint2.setShader(this.shader);
                this.meshNode = new PathMeshNodes.MeshNode(paint2);
                this.path = path;
                this.nodeName = "drawHLMeshNode1";
                return;
            }
            return;
        }
        // The path node is created once and reused, and each new path is handed to it.
        if (this.pathNode == null) {
            this.pathNode = new PathMeshNodes.PathNode(this.paint);
            this.nodeName = "drawHLPathNode";
        }
        this.pathNode.setPath(path);
    }
}
