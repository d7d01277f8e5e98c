package graphics.blur;

import android.graphics.RuntimeShader;

import util.BlurFeatureFlags;

/**
 * The two passes (horizontal, then vertical) of a gaussian blur as runtime shaders: keeps the
 * radius, the size and the alpha, and writes the kernel's offsets and weights into both shaders.
 */
public class BlurShaderHelper {
    public static final int MAX_BLUR_RADIUS = 100;

    private static final String SHADER_HEAD = "uniform shader inputShader;\n" +
            "uniform int radius;\n" +
            "const int MAX_BLUR_RADIUS = 100;\n" +
            "uniform float2 texSize;\n" +
            "uniform float offset[MAX_BLUR_RADIUS];\n" +
            "uniform float weight[MAX_BLUR_RADIUS];\n" +
            "uniform float blurAlpha;\n\n" +
            "half4 sampleAt(float2 coord) {\n" +
            "    return inputShader.eval(clamp(coord, float2(0.0), max(texSize - 1.0, float2(0.0))));\n" +
            "}\n\n" +
            "half4 main(float2 fragCoord) {\n" +
            "    half4 color = sampleAt(fragCoord) * weight[0];\n" +
            "    for (int i = 1; i < MAX_BLUR_RADIUS; i++) {\n" +
            "        if (i < radius) {\n";
    private static final String SHADER_TAIL =
            "        }\n" +
            "    }\n" +
            "    return color * blurAlpha;\n" +
            "}\n";

    private final RuntimeShader horizontalShader;
    private final RuntimeShader verticalShader;
    private final float[] offsets = new float[MAX_BLUR_RADIUS];
    private final float[] weights = new float[MAX_BLUR_RADIUS];
    private float radius;
    private float hdrRadius;
    private float blurAlpha = 1.0f;

    public BlurShaderHelper() {
        if (BlurFeatureFlags.KERNEL_API_SUPPORTED) {
            horizontalShader = new RuntimeShader(SHADER_HEAD
                    + "            float2 d = float2(offset[i], 0.0);\n"
                    + "            color += (sampleAt(fragCoord + d) + sampleAt(fragCoord - d)) * weight[i];\n"
                    + SHADER_TAIL);
            verticalShader = new RuntimeShader(SHADER_HEAD
                    + "            float2 d = float2(0.0, offset[i]);\n"
                    + "            color += (sampleAt(fragCoord + d) + sampleAt(fragCoord - d)) * weight[i];\n"
                    + SHADER_TAIL);
        } else {
            horizontalShader = null;
            verticalShader = null;
        }
        setRadius(0);
        setBlurAlpha(1.0f);
    }

    public RuntimeShader getHorizontalShader() {
        return horizontalShader;
    }

    public RuntimeShader getVerticalShader() {
        return verticalShader;
    }

    public float getRadius() {
        return radius;
    }

    /** Blur radius in pixels; 0 leaves the picture as it is. */
    public void setRadius(float radius) {
        this.radius = Math.max(0, radius);
        updateKernel(this.hdrRadius > 0 ? this.hdrRadius : this.radius);
    }

    /**
     * Radius used for HDR content, which replaces the normal radius while it is set above 0.
     */
    public void setHdrRadius(float hdrRadius) {
        this.hdrRadius = Math.max(0, hdrRadius);
        updateKernel(this.hdrRadius > 0 ? this.hdrRadius : this.radius);
    }

    public void setBlurAlpha(float alpha) {
        blurAlpha = Math.max(0f, Math.min(1f, alpha));
        if (horizontalShader != null) {
            // The alpha is applied once, in the second pass.
            horizontalShader.setFloatUniform("blurAlpha", 1.0f);
            verticalShader.setFloatUniform("blurAlpha", blurAlpha);
        }
    }

    /** Size of the picture the passes read, which keeps samples inside it. */
    public void setSize(float width, float height) {
        if (horizontalShader != null) {
            horizontalShader.setFloatUniform("texSize", width, height);
            verticalShader.setFloatUniform("texSize", width, height);
        }
    }

    /**
     * One side of a gaussian kernel with sigma = radius / 3, normalised so that the centre plus
     * both sides add up to 1.
     */
    private void updateKernel(float blurRadius) {
        int taps = Math.min(MAX_BLUR_RADIUS, Math.max(1, (int) Math.ceil(blurRadius)));
        float sigma = Math.max(blurRadius / 3f, 0.0001f);
        float sum = 0;
        for (int i = 0; i < MAX_BLUR_RADIUS; i++) {
            offsets[i] = i;
            weights[i] = i < taps ? (float) Math.exp(-(i * i) / (2 * sigma * sigma)) : 0f;
            sum += i == 0 ? weights[i] : 2 * weights[i];
        }
        for (int i = 0; i < taps; i++) {
            weights[i] /= sum;
        }
        if (horizontalShader != null) {
            for (RuntimeShader shader : new RuntimeShader[]{horizontalShader, verticalShader}) {
                shader.setIntUniform("radius", taps);
                shader.setFloatUniform("offset", offsets);
                shader.setFloatUniform("weight", weights);
            }
        }
    }
}
