/*
 * Plain holder of geometry, size, color and style parameters plus a RuntimeShader, with public
 * fields and matching getters.
 */
package graphics.shader;

import android.graphics.RuntimeShader;

import graphics.blur.PathMeshNodes;

public class ShaderConfig {
    public float centerX;
    public float centerY;
    public float angle;
    public float radius;
    public int[] colors;
    public PathMeshNodes.MeshNode style;
    public RuntimeShader shader;

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int width;
    public int height;

    public float getAngle() {
        return angle;
    }

    public float getRadius() {
        return radius;
    }

    public int[] getColors() {
        return colors;
    }

    public PathMeshNodes.MeshNode getStyle() {
        return style;
    }

    public RuntimeShader getShader() {
        return shader;
    }

    /**
     * Copies into the existing colors array instead of replacing it, so that array must be
     * non-null and at least as long as the input, or an exception is thrown. For example, a
     * 3-element input into a 4-element array overwrites the first three entries and keeps the
     * fourth. A null input leaves colors unchanged.
     */
    public void setColors(int[] colors) {
        if (colors != null) {
            for (int i = 0; i < colors.length; i++) {
                this.colors[i] = colors[i];
            }
        }
    }
}
