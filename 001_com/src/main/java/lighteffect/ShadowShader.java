package lighteffect;

import android.content.Context;

import app.shader.BaseShader;

/**
 * Stands in for the system light-effect renderer's shadow shader: drawn on a band mesh whose
 * texture coordinates run 0 (outer edge) to 1 (inner edge) across it, it gives the color fading
 * inwards, its strength value times scale (clamped to 0..1).
 */
public class ShadowShader extends BaseShader {
    private static final String AGSL = "uniform float value;\n" +
            "uniform float scale;\n" +
            "uniform float4 color;\n" +
            "half4 main(float2 coord) {\n" +
            "    float a = color.a * clamp(value * scale, 0.0, 1.0) * (1.0 - clamp(coord.y, 0.0, 1.0));\n" +
            "    return half4(color.rgb * a, a);\n" +
            "}\n";

    public ShadowShader(Context context) {
        super(context, AGSL);
        setValue(1f);
        setScale(1f);
        setColor(new float[]{1f, 1f, 1f, 1f});
    }

    public void setValue(float value) {
        setFloatUniform("value", value);
    }

    public void setScale(float scale) {
        setFloatUniform("scale", scale);
    }

    /**
     * rgba, each 0..1.
     */
    public void setColor(float[] rgba) {
        setFloatUniform("color", rgba[0], rgba[1], rgba[2], rgba[3]);
    }
}
