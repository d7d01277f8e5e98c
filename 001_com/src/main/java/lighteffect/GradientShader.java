package lighteffect;

import android.content.Context;

import app.shader.BaseShader;

/**
 * Stands in for the system light-effect renderer's gradient shader: a linear gradient over the
 * layer's size, from clear to the given color in the direction of the angle (degrees), its
 * middle moved by the offset (fractions of the size).
 */
public class GradientShader extends BaseShader {
    private static final String AGSL = "uniform float2 size;\n" +
            "uniform float angle;\n" +
            "uniform float2 offset;\n" +
            "uniform float4 color;\n" +
            "half4 main(float2 coord) {\n" +
            "    float r = radians(angle);\n" +
            "    float2 uv = coord / max(size, float2(1.0)) - 0.5 - offset;\n" +
            "    float t = clamp(dot(uv, float2(cos(r), sin(r))) + 0.5, 0.0, 1.0);\n" +
            "    return half4(color.rgb * color.a, color.a) * t;\n" +
            "}\n";

    public GradientShader(Context context) {
        super(context, AGSL);
        setSize(1, 1);
        setAngle(0f);
        setOffset(0f, 0f);
        setColor(new float[]{1f, 1f, 1f, 1f});
    }

    public void setSize(int width, int height) {
        setFloatUniform("size", width, height);
    }

    public void setAngle(float angle) {
        setFloatUniform("angle", angle);
    }

    public void setOffset(float x, float y) {
        setFloatUniform("offset", x, y);
    }

    /**
     * rgba, each 0..1.
     */
    public void setColor(float[] rgba) {
        setFloatUniform("color", rgba[0], rgba[1], rgba[2], rgba[3]);
    }
}
